/*
 * Maps one row of the positions table through OrmLite, with per-gender statistic and rating
 * counters. The getLikes and setLikes overloads find counters by reflection, building a field name
 * from a category's string code and the gender's long code. The image and thumbnail resource names
 * come from the position name, and the drawables are looked up at runtime. The isLiked, isTried,
 * isTodo and isViewed checks ask LikeManager about the current user, using the property's toString
 * as the subtype.
 */
package com.brivorio.lovepositionsfree.model;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.brivorio.lovepositionsfree.App;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Locale;

@DatabaseTable(tableName = "positions")
public class Position {

    /**
     * Primary key; id=true means the value is stored as given, not generated by the database.
     */
    @DatabaseField(columnName="_id", id=true)
    int id;

    /**
     * Stored as an integer from the enum, so the order of PositionCategory constants is tied to
     * values already in the table.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private PositionCategory category;

    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private PositionPack pack;

    @DatabaseField
    String name;

    @DatabaseField
    String description;

    // ------ like/intension statistics -------

    @DatabaseField
    int li_view_male;
    @DatabaseField
    int li_view_female;

    /**
     * Counter fields must keep the pattern prefix_male or prefix_female, because the reflective
     * getLikes and setLikes find them by name; a renamed field makes them log an error and act as
     * 0.
     */
    @DatabaseField
    int love_it_male;
    @DatabaseField
    int love_it_female;

    @DatabaseField
    int tried_male;
    @DatabaseField
    int tried_female;

    @DatabaseField
    int todo_male;
    @DatabaseField
    int todo_female;

    @DatabaseField
    int tried_again_male;
    @DatabaseField
    int tried_again_female;

    // ------ ratings --------
    // see PositionRatingCategory

    @DatabaseField
    int li_easiness_male;
    @DatabaseField
    int li_easiness_female;

    @DatabaseField
    int li_intimacy_male;
    @DatabaseField
    int li_intimacy_female;

    @DatabaseField
    int li_orgasm_male;
    @DatabaseField
    int li_orgasm_female;

    /**
     * Only a female column exists, so this rating is read for men only if the category's
     * isDefinedFor says so.
     */
    @DatabaseField
    int li_clitoral_female;

    @DatabaseField
    int li_anal_male;
    @DatabaseField
    int li_anal_female;

    @DatabaseField
    int li_gspot_female;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        // Removes every backslash from the stored text, for example a\'b becomes a'b.
        return description.replace("\\", "");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Derives the base image resource name from the position name.
     */
    private String getObfuscatedName() {
        // For example "Side By-Side" becomes "side_by_side": the text is lowercased in the US
        // locale, spaces become underscores, and hyphens are removed.
        return getName().toLowerCase(Locale.US).replace(" ", "_").replace("-", "");
    }

    /**
     * Gets the name of the file that has the details image of this position, without the file extension.
     */
    public String getImageName() {
        // The p_ prefix separates the detail image from the t_ thumbnail built from the same base
        // name.
        return "p_" + getObfuscatedName();
    }

    /**
     * Gets the name of the file that has the thumbnail image of this position, without the file extension.
     */
    public String getThumbName() {
        return "t_" + getObfuscatedName();
    }

    @Override
    public String toString() {
        return getName();
    }

    public PositionCategory getCategory() {
        return category;
    }

    public PositionPack getPack() {
        return pack;
    }

    /**
     * Returns the amount of people who rated the given property (category)
     * and of the given gender.
     */
    public int getLikes(PositionRatingCategory category, Gender gender) {
        // For BOTH, the female and male counts are added up, skipping any gender the category is
        // not defined for. A lookup that fails is logged and adds nothing.
        if (gender == Gender.BOTH) {
            // return the sum of male and female ratings
            int sum = 0;
            for (Gender g: new Gender[]{ Gender.FEMALE, Gender.MALE }) {
                try {
                    if (category.isDefinedFor(g)) {
                        // For a category whose string code is easiness, the female pass reads
                        // li_easiness_female.
                        sum += Position.class.getDeclaredField("li_" + category.getStringCode() + "_" + g.getLongStringCode()).getInt(this);
                    }
                } catch (Exception e) {
                    Log.e("position stats", "getting position like statistics failed");
                    e.printStackTrace();
                }
            }
            return sum;
        } else if (category.isDefinedFor(gender)) {
            try {
                return
                        Position.class
                        .getDeclaredField("li_" + category.getStringCode() + "_" + gender.getLongStringCode())
                                .getInt(this);
            } catch (Exception e) {
                Log.e("position stats", "getting position like statistics failed");
                e.printStackTrace();
            }
        }

        Log.d("Position.getLikes", "Execution fell through to the return 0");
        return 0;
    }

    /**
     * No isDefinedFor check is made here. BOTH builds a field name ending in _both, which matches
     * no field, so the call only logs.
     */
    public void setLikes(PositionRatingCategory category, Gender gender, int value) {
        try {
            Position.class
                    .getDeclaredField("li_" + category.getStringCode() + "_" + gender.getLongStringCode())
                    .setInt(this, value);
        } catch (Exception e) {
            Log.e("position stats", "setting position like statistics failed");
            e.printStackTrace();
        }
    }

    /**
     * Returns the amount of people who are of the given gender who like/tried/done/etc.
     * this position.
     */
    public int getLikes(PositionPropertyCategory property, Gender gender) {
        // BOTH recurses once for each single gender and adds the two counts.
        if (gender == Gender.BOTH) {
            // return the sum of male and female ratings
            int sum = 0;
            for (Gender g: new Gender[]{ Gender.FEMALE, Gender.MALE }) {
                sum += getLikes(property, g);
            }
            return sum;
        } else {
            try {
                // The property's toString must equal a field prefix: a property whose text is
                // love_it reads love_it_male or love_it_female.
                String dbFieldName = property.toString() + "_" + gender.getLongStringCode();
                return Position.class.getDeclaredField(dbFieldName).getInt(this);
            } catch (Exception e) {
                Log.e("position stats", "getting position like statistics failed");
                e.printStackTrace();
            }
            return 0;
        }
    }

    public void setLikes(PositionPropertyCategory category, Gender gender, int value) {
        try {
            Position.class
                    .getDeclaredField(category.toString() + "_" +  gender.getLongStringCode())
                    .setInt(this, value);
        } catch (Exception e) {
            Log.e("position stats", "setting position like statistics failed");
            e.printStackTrace();
        }
    }

    /**
     * Each call runs a query on the local database for the current user, using the property's
     * toString as the subtype.
     */
    public boolean isLiked() {
        return LikeManager.exists(
                UserManager.getCurrentUser(),
                getId(),
                Like.LikeType.POSITION,
                PositionPropertyCategory.LOVE_IT.toString()
        );
    }

    /**
     * Same lookup as isLiked with the TRIED subtype.
     */
    public boolean isTried() {
        return LikeManager.exists(
                UserManager.getCurrentUser(),
                getId(),
                Like.LikeType.POSITION,
                PositionPropertyCategory.TRIED.toString()
        );
    }

    public boolean isTodo() {
        return LikeManager.exists(
                UserManager.getCurrentUser(),
                getId(),
                Like.LikeType.POSITION,
                PositionPropertyCategory.TODO.toString()
        );
    }

    /**
     * Same lookup with the VIEWED subtype.
     */
    public boolean isViewed() {
        return LikeManager.exists(
                UserManager.getCurrentUser(),
                getId(),
                Like.LikeType.POSITION,
                PositionPropertyCategory.VIEWED.toString()
        );
    }

    /**
     * getIdentifier gives 0 for an unknown name, and getDrawable(0) throws NotFoundException, so a
     * missing image returns null.
     */
    public Drawable getImage() {
        int resID;
        Drawable d;
        try {
            Resources res = App.getContext().getResources();
            resID = res.getIdentifier(this.getImageName(), "drawable", App.getContext().getPackageName());
            d = res.getDrawable(resID);
        } catch (Resources.NotFoundException e) {
            Log.e("Images", "Image " + getImageName() + " was not found in resources.");
            d = null;
        }
        return d;
    }

    /**
     * Same null-on-missing lookup as getImage, using the thumbnail name.
     */
    public Drawable getThumb() {
        int resID;
        Drawable d;
        try {
            Resources res = App.getContext().getResources();
            resID = res.getIdentifier(this.getThumbName(), "drawable", App.getContext().getPackageName());
            d = res.getDrawable(resID);
        } catch (Resources.NotFoundException e) {
            Log.e("Images", "Image " + getThumbName() + " was not found in resources.");
            d = null;
        }
        return d;
    }


}

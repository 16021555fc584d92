/*
 * Seeds like counts on named positions, then checks the first three names of the one ungrouped
 * list. It does this under alphabetical order and under ordering by love-it, tried and a chosen
 * rating, for male, female or both genders. Every pack is bought so that all positions are listed.
 * In each expected list, positions with no seeded count follow in alphabetical order, which is why
 * 69 and Amazon come after the seeded ones.
 */
package com.brivorio.lovepositionsfree.model;

import static org.junit.Assert.assertEquals;

import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Applies to every position with that name. A rating writes its male count only when it is
     * above 0, while a property writes both counts.
     */
    private static void setLikes(String name, PositionRatingCategory rating, PositionPropertyCategory property, int male, int female) {
        for (Position position : PositionManager.getAllPositionsByName()) {
            if (position.getName().equals(name)) {
                if (rating != null) {
                    position.setLikes(rating, Gender.FEMALE, female);
                    if (male > 0) {
                        position.setLikes(rating, Gender.MALE, male);
                    }
                } else {
                    position.setLikes(property, Gender.MALE, male);
                    position.setLikes(property, Gender.FEMALE, female);
                }
                LPDatabaseHelper.getHelper().getRuntimePositionDao().update(position);
            }
        }
    }

    /** The first three names of the single group, ordered as set. */
    private static List<String> firstThree(PositionOrderType type, PositionOrderInterface subtype, Gender gender) {
        // The order settings must be in place before getPositionGroups builds the list, and
        // subList(0, 3) needs at least three positions.
        PositionManager.setOrderType(type);
        PositionManager.setOrderSubtype(subtype);
        PositionManager.setOrderGender(gender);
        List<String> names = new ArrayList<String>();
        for (Position position : PositionManager.getPositionGroups().get(0).getPositions().subList(0, 3)) {
            names.add(position.getName());
        }
        return names;
    }

    @Test
    public void eachOrderTypeOrdersThePositions() {
        PositionPackManager.addPackToBought(PositionPack.ALL_PACKS);
        PositionManager.setGroupingType(PositionGroupingType.NONE);
        setLikes("Lotus", null, PositionPropertyCategory.LOVE_IT, 5, 1);
        setLikes("Spoons", null, PositionPropertyCategory.LOVE_IT, 1, 7);
        setLikes("Split", null, PositionPropertyCategory.TRIED, 2, 0);
        setLikes("Victory", null, PositionPropertyCategory.TRIED, 0, 3);
        setLikes("Lift", PositionRatingCategory.ORGASM, null, 4, 0);
        setLikes("Saddle", PositionRatingCategory.ORGASM, null, 0, 6);
        setLikes("Scorpion", PositionRatingCategory.GSPOT, null, 0, 2);

        // 69 leads because digits sort before letters.
        assertEquals(Arrays.asList("69", "Amazon", "Amazon High"), firstThree(PositionOrderType.ALPHABETICAL, null, null));
        // Male: Lotus 5 over Spoons 1. Female: Spoons 7 over Lotus 1. Both: Spoons 1 + 7 = 8 over
        // Lotus 5 + 1 = 6.
        assertEquals(Arrays.asList("Lotus", "Spoons", "69"), firstThree(PositionOrderType.LOVE_IT, null, Gender.MALE));
        assertEquals(Arrays.asList("Spoons", "Lotus", "69"), firstThree(PositionOrderType.LOVE_IT, null, Gender.FEMALE));
        assertEquals(Arrays.asList("Spoons", "Lotus", "69"), firstThree(PositionOrderType.LOVE_IT, null, Gender.BOTH));
        // Only Split has male tried votes, and with both genders Victory's 3 beats Split's 2.
        assertEquals(Arrays.asList("Split", "69", "Amazon"), firstThree(PositionOrderType.TRIED, null, Gender.MALE));
        assertEquals(Arrays.asList("Victory", "Split", "69"), firstThree(PositionOrderType.TRIED, null, Gender.BOTH));
        // Lift has 4 male orgasm votes and Saddle has 6 female, so each leads its own gender, and
        // Saddle's 6 beats Lift's 4 for both.
        assertEquals(Arrays.asList("Lift", "69", "Amazon"), firstThree(PositionOrderType.RATING, PositionRatingCategory.ORGASM, Gender.MALE));
        assertEquals(Arrays.asList("Saddle", "69", "Amazon"), firstThree(PositionOrderType.RATING, PositionRatingCategory.ORGASM, Gender.FEMALE));
        assertEquals(Arrays.asList("Saddle", "Lift", "69"), firstThree(PositionOrderType.RATING, PositionRatingCategory.ORGASM, Gender.BOTH));
        // Scorpion's only count is a female gspot 2.
        assertEquals(Arrays.asList("Scorpion", "69", "Amazon"), firstThree(PositionOrderType.RATING, PositionRatingCategory.GSPOT, Gender.FEMALE));
    }
}

/*
 * Enumerates the purchasable position packs with display name, store sku, image and description;
 * ALL_PACKS is the bundle of the three others.
 */
package com.brivorio.lovepositionsfree.model;

import com.brivorio.lovepositionsfree.R;

import java.util.Arrays;

public enum PositionPack {
    /**
     * packId and ordinal differ: ALL_PACKS has id 999 but ordinal 0, NIGHT_OF_YOUR_LIFE has id 0
     * but ordinal 1. Position queries use packId.
     */
    ALL_PACKS(999, "All Packs", "lovepositions.allpacks", R.drawable.pack_all_packs, "More than 100 positions, hundreds of places, hudreds of tips shared by users all around the world, everything included in this single pack. With a discount... Grab the deal!"),
    NIGHT_OF_YOUR_LIFE(0, "Night of Your Life", "lovepositions.night_of_your_life", R.drawable.pack_night_of_your_life, "With this position pack you are gonna enjoy the night of your life. 37 beautifully and clearly illustrated positions that will bring many hours of passionate love making and great orgasms."),
    TOUCH_OF_PASSION(1, "Touch of Passion", "lovepositions.touch_of_passion", R.drawable.pack_touch_of_passion, "38 more challenging positions are waiting for you...best illustrations on the market, lot of tips, places and comments shared by users all around the world. Of course, everything is included in this single purchase..."),
    ORAL_THERAPY(2, "Oral Therapy", "lovepositions.oral_therapy", R.drawable.pack_oral_therapy, "Only about 50% of women report having orgasm as a result of intercourse. In contrast, over 80% report experiencing orgasm through oral sex. This pack offers 27 oral positions you and your partner will surely love...");

    private String name;
    private String sku;
    int imageResource, packId;
    private String description;

    private PositionPack(int packId, String name, String sku, int imageResource, String description) {
        this.name = name;
        this.sku = sku;
        this.imageResource = imageResource;
        this.packId = packId;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return description;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getPackId() {
        return packId;
    }

    @Override
    public String toString() {
        // Lower-cased constant name, e.g. "oral_therapy", not the display name.
        return super.toString().toLowerCase();
    }

    public static PositionPack fromInt(int integer){
        // Indexes by ordinal, not packId: fromInt(0) is ALL_PACKS, and values outside 0 to 3 throw
        // ArrayIndexOutOfBoundsException.
        return PositionPack.values()[integer];
    }

    public int toInt(){
        // Same as ordinal(), the inverse of fromInt; e.g. ORAL_THERAPY gives 3 while its packId is
        // 2.
        return Arrays.asList(PositionPack.values()).indexOf(this);
    }

}

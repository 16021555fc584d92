package com.brivorio.lovepositionsfree.model;

/**
 * Stored as its ordinal in positions.category. The first constant is no group; group i of the
 * CATEGORY grouping holds category i + 1.
 */
public enum PositionCategory {

    NONE("None"),
    MAN_ON_TOP("Man on top"),
    WOMAN_ON_TOP("Woman on top"),
    REAR_ENTRY("Rear entry"),
    SIDE_BY_SIDE("Side by side"),
    SITTING("Sitting"),
    STANDING("Standing"),
    ORAL("Oral");

    private String name;

    PositionCategory(String name) {
        this.name = name;
    }

    /**
     * The names of the categories that make groups, in stored order.
     */
    public static String[] getNames() {
        PositionCategory[] categories = values();
        String[] names = new String[categories.length - 1];
        for (int i = 1; i < categories.length; i++) {
            names[i - 1] = categories[i].name;
        }
        return names;
    }
}

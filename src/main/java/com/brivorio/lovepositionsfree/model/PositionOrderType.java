/*
 * Lists the sort orders; each is either a plain column, a column split by gender, or a set of
 * rating subtypes that supply the column instead.
 */
package com.brivorio.lovepositionsfree.model;

public enum PositionOrderType implements PositionOrderInterface{

    LOVE_IT("Most loved", "love_it", Gender.values()),
    TRIED("Most tried", "tried", Gender.values()),
    RATING("Rating", PositionRatingCategory.values()),
    ALPHABETICAL("Alphabetical", "name");

    public final static PositionOrderType DEFAULT = PositionOrderType.ALPHABETICAL;

    private Gender[] supportedGender = null;
    private PositionOrderInterface[] subtypes = null;
    private String name;
    private String columnName;


	PositionOrderType(String name, String columnName) {
		this.name = name;
        this.columnName = columnName;
	}

    PositionOrderType(String name, String columnName, Gender[] supportedGender) {
        this.name = name;
        this.supportedGender = supportedGender;
        this.columnName = columnName;
    }

	/**
	 * RATING takes its column from the chosen subtype, so columnName stays null and hasSubtypes is
	 * true.
	 */
	PositionOrderType(String name, PositionOrderInterface[] subtypes) {
		this.name = name;
		this.subtypes = subtypes;
        this.columnName = null;
	}

    public String getName(){
        return name;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * True only for the types built with genders, LOVE_IT and TRIED; RATING reports false even
     * though its subtypes are gender dependent.
     */
    public boolean isGenderDependent(){
        return supportedGender != null;
    }

    public String toString(){
        return name;
    }

    public Gender[] getSupportedGender() {
        return supportedGender;
    }

    public PositionOrderInterface[] getSubtypes() {
		return subtypes;
	}

	public boolean hasSubtypes() {
		return subtypes != null;
	}

}

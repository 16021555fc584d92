/*
 * Rating criteria usable as order subtypes; each names a base column that PositionManager suffixes
 * with a gender code, and the gender it applies to.
 */
package com.brivorio.lovepositionsfree.model;

public enum PositionRatingCategory implements PositionOrderInterface {

    VIEW("View of partner", "view", "li_view", Gender.BOTH),
    ORGASM("Ability to reach orgasm", "orgasm", "li_orgasm", Gender.BOTH),
    INTIMACY("Level of intimacy", "intimacy","li_intimacy", Gender.BOTH),
    EASINESS("Easy to perform", "easiness","li_easiness", Gender.BOTH),
    ANAL("Anal penetration", "anal", "li_anal", Gender.BOTH),
    GSPOT("G-Spot stimulation", "gspot", "li_gspot", Gender.FEMALE),
    CLITORAL("Clitoral stimulation", "clitoral","li_clitoral", Gender.FEMALE);

    public static final PositionRatingCategory DEFAULT = PositionRatingCategory.VIEW;

    private String name;
    private String stringCode;
    private Gender definedFor;
    private String columnName;

    PositionRatingCategory(String name, String stringCode, String columnName, Gender definedFor){
        this.name = name;
        this.stringCode = stringCode;
        this.definedFor = definedFor;
        this.columnName = columnName;
    }

    public String getName() {
        return name;
    }

    public String getStringCode() {
        return stringCode;
    }

    public String toString(){
        return getName();
    }

    public boolean isDefinedFor(Gender forWhichGender){
        // BOTH matches any gender; GSPOT and CLITORAL match only FEMALE.
        return ((definedFor == Gender.BOTH) || (definedFor == forWhichGender));
    }

    public Gender[] getSupportedGender(){
        // BOTH yields every Gender constant, otherwise a one-element array, so PositionManager
        // always sees a non-null array here.
        return definedFor == Gender.BOTH ? Gender.values() : new Gender[] {definedFor};
    }

    public boolean isGenderDependent(){
        // Every category is split by gender, so ordering by a rating always takes a gender suffix
        // when a gender is set.
        return true;
    }

    public String getColumnName() {
        return columnName;
    }

}

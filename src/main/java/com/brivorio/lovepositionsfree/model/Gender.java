package com.brivorio.lovepositionsfree.model;

/**
 * Different gender definitions.
 */
public enum Gender {

    /**
     * withCode() finds constants by these numbers, so stored codes map to whichever constant holds
     * the number.
     */
    MALE(0, "Male", "m"), //male like
    FEMALE(1, "Female", "f"), //female like
    BOTH(2, "Both", "b");  //both, aka not relevant, any

    public static final Gender DEFAULT = BOTH;

    private int code;
    private String name;
    private String stringCode;

    private Gender(int intCode, String name, String letterCode) {
        this.code = intCode;
        this.name = name;
        this.stringCode = letterCode;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null for a code no constant uses, e.g. withCode(3).
     */
    public static Gender withCode(int aCode) {
        for (Gender o: Gender.values()) {
            if (o.getCode() == aCode) return o;
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns a string code that corresponds to the way this gender is referred
     * in database columns and data objects.
     * @return string code of this gender category
     */
    public String getLongStringCode() {
        // Lower-cased display name, e.g. FEMALE gives "female". Position builds reflective field
        // names such as "li_orgasm_female" from it.
        return name.toLowerCase();
    }

    /**
     * Returns a short string code of this gender.
     * @return short string code of this gender category
     */
    public String getStringCode() {
        return stringCode;
    }

}

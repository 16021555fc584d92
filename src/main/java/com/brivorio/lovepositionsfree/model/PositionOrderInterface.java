/*
 * Lets order types and rating categories both supply a sort column and genders.
 */
package com.brivorio.lovepositionsfree.model;

public interface PositionOrderInterface {

    public Gender[] getSupportedGender();
    public String getName();
    public String getColumnName();
    public boolean isGenderDependent();

}

/*
 * ORMLite maps each annotated field to a column of the comments table, with snake_case names for
 * the multi-word fields. The row carries its author's name, location and gender next to the text,
 * and getLoveIt adds the two vote counters.
 */
package com.brivorio.lovepositionsfree.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Row of the "comments" table: a user's comment on a position, with its love-it votes.
 */
@DatabaseTable(tableName = "comments")
public class PositionComment {

    /**
     * Not generated: setId supplies the key the row is stored under.
     */
    @DatabaseField(columnName = "_id", id = true)
    private int id;

    @DatabaseField(columnName = "position_id")
    private int positionId;

    /**
     * The author's name and location are columns of the comment itself; the row has no user id.
     */
    @DatabaseField(columnName = "user_name")
    private String userName;

    @DatabaseField(columnName = "user_location")
    private String userLocation;

    /**
     * ENUM_INTEGER stores the Gender constant's ordinal, so reordering or inserting Gender
     * constants changes what stored rows read back as.
     */
    @DatabaseField(columnName = "user_gender", dataType = DataType.ENUM_INTEGER)
    private Gender userGender;

    @DatabaseField
    private String text;

    @DatabaseField
    private Date created;

    @DatabaseField(columnName = "love_it_male")
    private int loveItMale;

    @DatabaseField(columnName = "love_it_female")
    private int loveItFemale;

    @DatabaseField
    private boolean visible;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public Gender getUserGender() {
        return userGender;
    }

    public void setUserGender(Gender userGender) {
        this.userGender = userGender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getLoveItMale() {
        return loveItMale;
    }

    public void setLoveItMale(int loveItMale) {
        this.loveItMale = loveItMale;
    }

    public int getLoveItFemale() {
        return loveItFemale;
    }

    public void setLoveItFemale(int loveItFemale) {
        this.loveItFemale = loveItFemale;
    }

    /**
     * The votes of both genders.
     */
    public int getLoveIt() {
        // For 2 male and 5 female votes it returns 7; the int sum wraps past Integer.MAX_VALUE.
        return loveItMale + loveItFemale;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

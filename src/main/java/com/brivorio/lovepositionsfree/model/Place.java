/*
 * ORMLite maps each annotated field to a column of the places table, with explicit names where
 * Java and column names differ. Callers fill a row through the setters and read its name and vote
 * counts; getLoveIt adds the two counters.
 */
package com.brivorio.lovepositionsfree.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Row of the "places" table: a place suggested for a position, with its love-it votes.
 */
@DatabaseTable(tableName = "places")
public class Place {

    /**
     * A plain id, not generated: the value given to setId is the key the row is stored under.
     */
    @DatabaseField(columnName = "_id", id = true)
    private int id;

    @DatabaseField(columnName = "position_id")
    private int positionId;

    @DatabaseField
    private String name;

    @DatabaseField(columnName = "love_it_male")
    private int loveItMale;

    @DatabaseField(columnName = "love_it_female")
    private int loveItFemale;

    @DatabaseField
    private Date created;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        // For 3 male and 4 female votes it returns 7.
        return loveItMale + loveItFemale;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

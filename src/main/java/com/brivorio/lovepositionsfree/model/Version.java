package com.brivorio.lovepositionsfree.model;

import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the "versions" table: how far the local comments, places and descriptions are updated.
 */
@DatabaseTable(tableName = "versions")
public class Version {

    @DatabaseField(columnName = "_id", id = true)
    private int id;

    @DatabaseField
    private int value;

    public static Version getVersion(VersionOf versionOf) {
        return LPDatabaseHelper.getHelper().getRuntimeVersionDao().queryForId(versionOf.getDatabaseId());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

/*
 * Names the versioned data kinds, each paired with a fixed database id.
 */
package com.brivorio.lovepositionsfree.model;

public enum VersionOf {
    DESCRIPTIONS(0),
    PLACES(1),
    COMMENTS(2);


    int databaseId;

    VersionOf(int databaseId){
        this.databaseId = databaseId;
    }

    public int getDatabaseId() {
        return databaseId;
    }
}

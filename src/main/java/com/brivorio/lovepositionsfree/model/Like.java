package com.brivorio.lovepositionsfree.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the local "likes" table: something the user marked (a position property or rating, a
 * comment or a place vote). The type is stored as its ordinal, so positions are type 0.
 */
@DatabaseTable(tableName = "likes")
public class Like {

    public enum LikeType { POSITION, COMMENT, PLACE }

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "user_id")
    private int userId;

    @DatabaseField(columnName = "entity_id")
    private int entityId;

    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private LikeType type;

    @DatabaseField
    private String subtype;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setType(LikeType type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
}

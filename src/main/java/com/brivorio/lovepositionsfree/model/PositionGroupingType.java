/*
 * Defines the ways the position list can be grouped. Each grouping has a display name, a group
 * count, group names, and a method that returns an SQL WHERE fragment for a group index. CATEGORY
 * turns the index into a category number. LISTS looks up the current user's like rows in the local
 * database and builds an _id IN or NOT IN list from them. NONE keeps the default fragment "1",
 * which matches every row. The group count and the names array are set separately, and
 * getGroupName trusts that the index is within the array.
 */
package com.brivorio.lovepositionsfree.model;

import com.brivorio.lovepositionsfree.db.LocalDatabaseHelper;
import com.brivorio.lovepositionsfree.utils.StringUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * Enum that defines how the list of positions can be grouped.
 */
public enum PositionGroupingType {

    /**
     * The group count and the names both come from PositionCategory.getNames(), so they always
     * agree.
     */
    CATEGORY("Position category", PositionCategory.getNames().length, PositionCategory.getNames()) {

        @Override
        public String getWhereConditionForGroup(int groupNumber) {
            // The index is shifted by one, so group 0 selects category = 1 and group 2 selects
            // category = 3.
            return "category = " + (groupNumber + 1);
        }
    },

    LISTS("Position lists", 5, new String[]{"Loved", "Tried", "Not tried", "TODO", "Other"}) {

        @Override
        public String getWhereConditionForGroup(int groupNumber) throws SQLException {

            // Resolved on every call, so the fragment reflects the user current at that time.
            int userId = UserManager.getCurrentUser().getId();

            // Love it, Tried, Not tried, TODO
            boolean select = true;
            PositionPropertyCategory category = PositionPropertyCategory.LOVE_IT;
            // Groups 0 to 3 pick the like subtype and whether to include or exclude the ids; group
            // 4 keeps the defaults, which the else branch does not use.
            switch (groupNumber) {
                case 0:
                    select = true;
                    category = PositionPropertyCategory.LOVE_IT;
                    break;
                case 1:
                    select = true;
                    category = PositionPropertyCategory.TRIED;
                    break;
                case 2:
                    select = false;
                    category = PositionPropertyCategory.TRIED;
                    break;
                case 3:
                    select = true;
                    category = PositionPropertyCategory.TODO;
                    break;
            }

            // Groups 0 to 3 use the likes with one subtype; group 4 uses all of the user's likes
            // with type 0.
            if (groupNumber != 4) {

                // positions with (or without) the given like of the user

                List<String[]> rows = LocalDatabaseHelper
                        .getHelper()
                        .getRuntimeLikeDao()
                        .queryRaw(
                                "SELECT entity_id from likes WHERE user_id = ? AND type = 0 AND subtype = ?",
                                String.valueOf(userId),
                                category.toString())
                        .getResults();

                // Takes the first column, entity_id, of each row as text for the id list.
                String[] idList = new String[rows.size()];
                for (int i = 0; i < idList.length; i++) {
                    idList[i] = rows.get(i)[0];
                }

                // With entity ids 3 and 7 and group 2, the result is "_id NOT IN ( 3,7 )". With no
                // likes, the parentheses hold an empty join.
                return "_id " + (select ? "IN" : "NOT IN") + " ( " + StringUtils.join(idList, ",") + " )";
            } else {
                // positions that don't have anything liked on them

                List<String[]> rows = LocalDatabaseHelper
                        .getHelper()
                        .getRuntimeLikeDao()
                        .queryRaw(
                                "SELECT entity_id from likes WHERE user_id = ? AND type = 0",
                                String.valueOf(userId))
                        .getResults();

                String[] idList = new String[rows.size()];
                for (int i = 0; i < idList.length; i++) {
                    idList[i] = rows.get(i)[0];
                }

                // Excludes every position the user has any type 0 like for, so "Other" holds
                // positions with no like of that kind at all.
                return "_id NOT IN ( " + StringUtils.join(idList, ",") + " )";
            }
        }
    },

    /**
     * Does not override the method, so it gets the inherited "1" condition.
     */
    NONE("No grouping", 1, new String[]{"All positions"});

    public static final PositionGroupingType DEFAULT = CATEGORY;

    private String name;
    private String groupNames[];
    private int groupCount;

    private PositionGroupingType(String name, int groupCount) {
        this(name, groupCount, null);
    }

    private PositionGroupingType(String name, int groupCount, String[] groupNames) {
        this.name = name;
        this.groupCount = groupCount;
        this.groupNames = groupNames;
    }

    public String getName() {
        return name;
    }

    /**
     * Constructs a dynamic WHERE condition to be used in search queries.
     * @return A where condition for the given group.
     */
    public String getWhereConditionForGroup(int groupNumber) throws SQLException {
        // The literal 1 is true for every row, so the query is not filtered.
        return "1";
    }

    public int getGroupCount() {
        return groupCount;
    }

    public String getGroupName(int groupIndex) {
        // The index must be below the length of groupNames, which callers bound with
        // getGroupCount.
        return groupNames[groupIndex];
    }

    @Override
    public String toString() {
        return getName();
    }
}

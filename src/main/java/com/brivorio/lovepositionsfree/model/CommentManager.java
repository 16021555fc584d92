/*
 * Reads PositionComment rows from the database behind LPDatabaseHelper through one runtime DAO,
 * which is resolved when the class loads. getComments loads every comment ordered by _id on its
 * first successful call and then keeps that list. getCommentsIdMap builds an id-to-comment map
 * from that list once. Nothing refreshes either cache, so rows changed later are not seen.
 * getCommentsByLikesForPosition skips the cache and queries each time.
 */
package com.brivorio.lovepositionsfree.model;

import android.util.Log;
import android.util.SparseArray;

import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Single point of access for the position comments.
 *
 * Uses simple caching to avoid rereading the same comments from the database constantly.
 */
public class CommentManager {

    /**
     * Static initializers run on first use of the class, so LPDatabaseHelper.getHelper() must
     * already work at that point.
     */
    private static LPDatabaseHelper myDbHelper = LPDatabaseHelper.getHelper();
    private static RuntimeExceptionDao<PositionComment, Integer> commentDao = myDbHelper.getRuntimeCommentDao();


    private static List<PositionComment> comments;
    private static SparseArray<PositionComment> commentIdMap;

    /**
     * Returns only visible comments of one position, ranked by total loves. A comment with 3 male
     * and 4 female loves (7) sorts before one with 5 and 0 (5).
     */
    public static List<PositionComment> getCommentsByLikesForPosition(int pos_id) throws SQLException {
        return commentDao.
                query(
                        commentDao
                                .queryBuilder()
                                .orderByRaw("( love_it_male + love_it_female ) DESC")
                                .where()
                                .eq("position_id", pos_id)
                                .and()
                                .eq("visible", true)
                                .prepare()
                );
    }

    public static List<PositionComment> getComments() {
        // If the query throws, the error is logged and the field stays null, so the next call
        // tries again.
        if (comments == null) {
            try {
                comments = commentDao
                        .query(
                                commentDao
                                        .queryBuilder()
                                        .orderBy("_id", true) // the true stands for 'ascending'
                                        .prepare()
                        );
            } catch (SQLException e) {
                Log.e("getting the comments from database", "sql error");
            }
        }
        return comments;
    }

    public static SparseArray<PositionComment> getCommentsIdMap() {
        if (commentIdMap == null) {
            // The list size is only an initial capacity. If two comments share an id, the later
            // one replaces the earlier in the map.
            commentIdMap = new SparseArray<PositionComment>(getComments().size());
            for (PositionComment comment : getComments()) {
                commentIdMap.put(comment.getId(), comment);
            }
        }
        return commentIdMap;
    }
}

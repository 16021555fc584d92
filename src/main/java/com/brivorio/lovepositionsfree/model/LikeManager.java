/*
 * Stores and checks Like rows in the local database, each keyed by user, entity id, like type and
 * subtype. Each method fills an example Like with these four values. exists and remove look rows
 * up by matching against that example, and create inserts the example itself.
 */
package com.brivorio.lovepositionsfree.model;

import com.brivorio.lovepositionsfree.db.LocalDatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class LikeManager {

    /**
     * Resolved when the class loads, through App's helper, so the local database must be available
     * by then.
     */
    private static RuntimeExceptionDao<Like, Integer> likeDao = LocalDatabaseHelper.getHelper().getRuntimeLikeDao();

    public static boolean exists(User user, int entityId, Like.LikeType type, String subtype) {
        Like where = new Like();
        where.setUserId(user.getId());
        where.setEntityId(entityId);
        where.setType(type);
        where.setSubtype(subtype);

        // queryForMatching filters only on fields that are not left at their default value, so a
        // null subtype does not narrow the match.
        List<Like> existing = likeDao.queryForMatching(where);
        return existing.size() > 0;
    }

    public static void create(User user, int entityId, Like.LikeType type, String subtype) {
        Like like = new Like();
        like.setUserId(user.getId());
        like.setEntityId(entityId);
        like.setType(type);
        like.setSubtype(subtype);

        // Inserts without looking first, so two calls store two matching rows; remove then deletes
        // both.
        likeDao.create(like);
    }

    public static void remove(User user, int entityId, Like.LikeType type, String subtype) {
        Like like = new Like();
        like.setUserId(user.getId());
        like.setEntityId(entityId);
        like.setType(type);
        like.setSubtype(subtype);

        List<Like> existing = likeDao.queryForMatching(like);
        if (existing.size() > 0) {
            // Deletes every matching row, not just the first.
            likeDao.delete(existing);
        }

    }
}

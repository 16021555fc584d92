/*
 * Opens the app's local SQLite file through OrmLite and holds lazily cached DAOs for the User and
 * Like tables. When the file is first created, onCreate builds both tables and then writes one
 * default user row through the user DAO, so table creation has to come first. The static
 * getHelper(Context) creates and keeps one shared instance. The no-argument getHelper asks the App
 * context for its helper instead. close() drops the cached DAOs so that later getter calls fetch
 * them again.
 */
package com.brivorio.lovepositionsfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.model.Like;
import com.brivorio.lovepositionsfree.model.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class LocalDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "static.sqlite";
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared instance, set only by getHelper(Context) on its first call; the no-argument getHelper
     * does not read it.
     */
    private static LocalDatabaseHelper helper = null;

    private Dao<User, Integer> userDao;
    private RuntimeExceptionDao<User, Integer> userRuntimeDao;

    private Dao<Like, Integer> likeDao;
    private RuntimeExceptionDao<Like, Integer> likeRuntimeDao;



    public LocalDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that two threads calling at the same time on first use cannot build two
     * helpers; the context from the first call is the one kept.
     */
    public static synchronized LocalDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new LocalDatabaseHelper(context);
        }
        return helper;
    }

    public static LocalDatabaseHelper getHelper() {
        // Depends on App.getContext() returning the App object itself, because the cast to App
        // needs it.
        return ((App)App.getContext()).getLocalDatabaseHelper();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.i(LocalDatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Like.class);
        } catch (SQLException e) {
            Log.e(LocalDatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrown unchecked so that opening the database fails here rather than carrying on
            // without tables.
            throw new RuntimeException(e);
        }

        // The runtime DAO wraps SQLException in an unchecked exception, so the insert below needs
        // no try block of its own.
        RuntimeExceptionDao<User, Integer> dao = getRuntimeUserDao();

        // insert the default user
        User defaultUser = new User();
        defaultUser.setBirth(0);
        // The row is written with id 1, birth 0 and no gender.
        defaultUser.setId(1);
        defaultUser.setGender(null);
        dao.create(defaultUser);

        Log.i(LocalDatabaseHelper.class.getName(), "created database and default user");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        // Only logs, so the schema is never migrated; with version 1 this runs only after
        // DATABASE_VERSION is raised.
        Log.i(LocalDatabaseHelper.class.getName(), "onUpgrade");
    }

    /**
     * Close the database connections and clear any cached DAOs.
     */
    @Override
    public void close() {
        // The cached DAOs are cleared after the parent closes, so a later getter call asks getDao
        // again instead of handing back a stale object.
        super.close();
        userDao = null;
        userRuntimeDao = null;
        likeDao = null;
        likeRuntimeDao = null;
    }



    /**
     * Built on first call and then reused until close(); this getter is not synchronized, unlike
     * getHelper(Context).
     */
    public Dao<User, Integer> getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = getDao(User.class);
        }
        return userDao;
    }

    /**
     * Same lazy caching as getUserDao, but it returns the unchecked variant and is kept in its own
     * field.
     */
    public RuntimeExceptionDao<User, Integer> getRuntimeUserDao() {
        if (userRuntimeDao == null) {
            userRuntimeDao = getRuntimeExceptionDao(User.class);
        }
        return userRuntimeDao;
    }



    /**
     * Lazily cached checked DAO for likes, cleared by close().
     */
    public Dao<Like, Integer> getLikeDao() throws SQLException {
        if (likeDao == null) {
            likeDao = getDao(Like.class);
        }
        return likeDao;
    }

    /**
     * Lazily cached unchecked DAO for likes, cleared by close().
     */
    public RuntimeExceptionDao<Like, Integer> getRuntimeLikeDao() {
        if (likeRuntimeDao == null) {
            likeRuntimeDao = getRuntimeExceptionDao(Like.class);
        }
        return likeRuntimeDao;
    }
}

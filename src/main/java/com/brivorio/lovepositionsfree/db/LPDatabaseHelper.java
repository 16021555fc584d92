/*
 * Opens a SQLite file whose tables and rows come from a script in the assets, not from ORMLite's
 * table creation. createDataBase runs that script only while the file is missing, and onCreate and
 * onUpgrade only log. Callers reach the helper through OpenHelperManager or through the App
 * object, then ask a getter for the DAO of one entity. Each getter fills its field on first use,
 * and close() empties the fields so the next getter builds a new DAO.
 */
package com.brivorio.lovepositionsfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.model.Place;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionComment;
import com.brivorio.lovepositionsfree.model.Version;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * ORMLite helper for the position database: positions, comments, places and versions. The
 * database is built on first start from the SQL script shipped in assets. Each DAO is fetched
 * lazily once and kept until close() clears it.
 */
public class LPDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The helper opens this file, and createDataBase checks for the same name, so the check looks
     * at the very file the helper opens.
     */
    private static final String DATABASE_NAME = "lovepositions.sqlite";
    private static final String DATABASE_SCRIPT = "positions.sql";
    /**
     * onUpgrade only logs, so raising this number would change no table.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    /**
     * Two caches over the same Position table: this one throws the checked SQLException, and the
     * runtime one wraps it in an unchecked exception.
     */
    private Dao<Position, Integer> positionDao;
    private RuntimeExceptionDao<Position, Integer> positionRuntimeDao;
    private RuntimeExceptionDao<PositionComment, Integer> commentRuntimeDao;
    private RuntimeExceptionDao<Place, Integer> placeRuntimeDao;
    private RuntimeExceptionDao<Version, Integer> versionRuntimeDao;

    public LPDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The one instance, counted by OpenHelperManager; App.onTerminate releases it.
     */
    public static LPDatabaseHelper getHelper(Context context) {
        return OpenHelperManager.getHelper(context, LPDatabaseHelper.class);
    }

    public static LPDatabaseHelper getHelper() {
        // Needs App.getContext() to be the App itself, since the cast fails on any other Context.
        return ((App) App.getContext()).getLPDatabaseHelper();
    }

    /**
     * Runs the shipped script when the database file does not exist yet, in one transaction.
     */
    public void createDataBase() throws IOException {
        // Must run before getWritableDatabase, which creates the file; after the first call the
        // file exists and the script is not run again.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            return;
        }
        InputStream in = context.getAssets().open(DATABASE_SCRIPT);
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            script.write(buffer, 0, read);
        }
        in.close();

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Only a semicolon directly followed by a line feed ends a statement. split drops
            // trailing empty pieces, but a script ending in a blank line leaves a piece holding
            // only a line feed, which the next check skips.
            for (String statement : script.toString("UTF-8").split(";\n")) {
                if (statement.trim().length() > 0) {
                    db.execSQL(statement);
                }
            }
            // Without this mark endTransaction rolls back; an exception from execSQL skips it, so
            // a failing statement leaves none of the script applied.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Log.i(LPDatabaseHelper.class.getName(), "created database from " + DATABASE_SCRIPT);
    }

    public void openDataBase() throws SQLException {
        // Asking for a read-write connection makes the connection source open the database; the
        // connection itself is not kept.
        getConnectionSource().getReadWriteConnection();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // The tables come from the shipped script, see createDataBase.
        Log.i(LPDatabaseHelper.class.getName(), "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        Log.i(LPDatabaseHelper.class.getName(), "onUpgrade");
    }

    @Override
    public void close() {
        // The fields are nulled after super.close(), so the next getter calls getDao again instead
        // of returning a DAO made before the close.
        super.close();
        positionDao = null;
        positionRuntimeDao = null;
        commentRuntimeDao = null;
        placeRuntimeDao = null;
        versionRuntimeDao = null;
    }

    public Dao<Position, Integer> getPositionDao() throws SQLException {
        if (positionDao == null) {
            positionDao = getDao(Position.class);
        }
        return positionDao;
    }

    public RuntimeExceptionDao<Position, Integer> getRuntimePositionDao() {
        if (positionRuntimeDao == null) {
            positionRuntimeDao = getRuntimeExceptionDao(Position.class);
        }
        return positionRuntimeDao;
    }

    public RuntimeExceptionDao<PositionComment, Integer> getRuntimeCommentDao() {
        if (commentRuntimeDao == null) {
            commentRuntimeDao = getRuntimeExceptionDao(PositionComment.class);
        }
        return commentRuntimeDao;
    }

    public RuntimeExceptionDao<Place, Integer> getRuntimePlaceDao() {
        if (placeRuntimeDao == null) {
            placeRuntimeDao = getRuntimeExceptionDao(Place.class);
        }
        return placeRuntimeDao;
    }

    public RuntimeExceptionDao<Version, Integer> getRuntimeVersionDao() {
        if (versionRuntimeDao == null) {
            versionRuntimeDao = getRuntimeExceptionDao(Version.class);
        }
        return versionRuntimeDao;
    }
}

/*
 * Initializes the application: on start it stores the application context in static fields for
 * code that has no Context, creates and opens the LP database, then logs three stored version
 * values. The two database helpers are created lazily by their getters and cached in instance
 * fields. onTerminate releases them through OpenHelperManager and clears both caches.
 */
package com.brivorio.lovepositionsfree;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.brivorio.lovepositionsfree.db.LocalDatabaseHelper;
import com.brivorio.lovepositionsfree.model.Version;
import com.brivorio.lovepositionsfree.model.VersionOf;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.IOException;
import java.sql.SQLException;

public class App extends Application {

	/**
	 * Set in onCreate; it is null before the application has been created.
	 */
	private static Context mContext;
	private volatile LPDatabaseHelper lpDatabaseHelper = null;
	private volatile LocalDatabaseHelper localDatabaseHelper = null;

	  public static String PACKAGE_NAME;

	   public static Context APP_CONTEXT;
	   
	@Override
	public void onCreate() {
		
		super.onCreate();

		mContext = this;
		PACKAGE_NAME = getApplicationContext().getPackageName();

	      APP_CONTEXT = getApplicationContext();
		
	    //
	    // init LP database
	    //
		LPDatabaseHelper myDbHelper = LPDatabaseHelper.getHelper();
	 
	 	// Creation must come before opening. An IOException aborts startup with an Error, while an
	 	// SQLException is only logged and startup goes on.
	 	try {
	 		myDbHelper.createDataBase();
	 		myDbHelper.openDataBase();
	 	} catch (IOException ioe) {
	 		throw new Error("Unable to create database");
	 	}catch(SQLException sqle){
	 		Log.e("database", sqle.toString());
	 	}

	 	// Runs only after the database has been opened; any android.database.SQLException is
	 	// rethrown unchanged.
	 	try {

	 		Log.d("versions", "comments: "+Version.getVersion(VersionOf.COMMENTS).getValue());
	 		Log.d("versions", "places: "+Version.getVersion(VersionOf.PLACES).getValue());
	 		Log.d("versions", "descs: "+Version.getVersion(VersionOf.DESCRIPTIONS).getValue());
	 	} catch (android.database.SQLException sqle) {
            throw sqle;
		}


	}

	public static Context getContext() {
		return mContext;
	}

	@Override
	public void onTerminate() {

		// Release happens only when the LP helper was fetched. Both cached helpers are dropped, so
		// a later getter call creates new ones.
		if(lpDatabaseHelper != null) {
			OpenHelperManager.releaseHelper();
			lpDatabaseHelper = null;
			localDatabaseHelper = null;
		}
		super.onTerminate();
	}

	public LPDatabaseHelper getLPDatabaseHelper() {
		if(lpDatabaseHelper == null) {
			lpDatabaseHelper = LPDatabaseHelper.getHelper(this);
		}
		return lpDatabaseHelper;
	}


	public LocalDatabaseHelper getLocalDatabaseHelper() {
		if(localDatabaseHelper == null) {
			localDatabaseHelper = LocalDatabaseHelper.getHelper(this);
		}
		return localDatabaseHelper;
	}

}

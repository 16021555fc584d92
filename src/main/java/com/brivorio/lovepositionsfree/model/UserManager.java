/*
 * Keeps the current user, loaded lazily from row id 1, and tells registered listeners when it is
 * saved. Callers needing a complete profile use requestCurrentValidUser, which either hands the
 * user over or opens the edit screen.
 */
package com.brivorio.lovepositionsfree.model;

import android.app.Activity;
import android.content.Intent;

import com.brivorio.lovepositionsfree.activities.EditUserActivity;
import com.brivorio.lovepositionsfree.db.LocalDatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;

public class UserManager {
	private static RuntimeExceptionDao<User, Integer> userDao =
			LocalDatabaseHelper.getHelper().getRuntimeUserDao();
	private static User currentUser;
	private final static int USER_EDIT_INTENT_CODE = 1; 
	private static ArrayList<UserChangeListener> userChangeListeners = new ArrayList<UserChangeListener>();
	
	public static User getCurrentUser(){
		if(currentUser == null)
			currentUser = userDao.queryForId(1);
		
		return currentUser;
	}
	
	public static boolean hasValidUser(){
		return getCurrentUser() != null && getCurrentUser().isValid();
	}
	
	public static void requestCurrentValidUser(Activity activity, RequestUserListener callback) {
		if(getCurrentUser().isValid()){
			callback.userIsAvailable(getCurrentUser());
		} else {
			Intent userEditIntent = new Intent(activity, EditUserActivity.class);
			// The callback is not invoked on this path; the result arrives in the activity's
			// onActivityResult under request code 1.
			activity.startActivityForResult(userEditIntent, USER_EDIT_INTENT_CODE );
		}
	}

	public static void saveCurrentUser(){
		// Writes the cached instance, so edits must be made on the object from getCurrentUser.
		userDao.update(currentUser);
		notifyListeners();
	}

	public static void addUserChangeListener(UserChangeListener newListener) {
		userChangeListeners.add(newListener);
	}

	public static void removeUserChangeListener(UserChangeListener listener) {
		userChangeListeners.remove(listener);
	}

	private static void notifyListeners() {
		// Listeners must not add or remove listeners inside userDidChange, since the for-each loop
		// would throw ConcurrentModificationException.
		for (UserChangeListener listener : userChangeListeners) {
			listener.userDidChange(currentUser);
		}
	}
	
	public interface RequestUserListener{
		public void userIsAvailable(User user);
	}

	public interface UserChangeListener {
		public void userDidChange(User user);
	}
}

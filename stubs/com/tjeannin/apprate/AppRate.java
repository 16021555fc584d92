/*
 * Stand-in for the AppRate library (no registry serves it): counts the app's launches and the days
 * since the first one, and once both pass their minimum asks in a dialog to rate the app. The
 * answer is kept in the app's preferences. See README.md.
 */
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRate implements DialogInterface.OnClickListener {

    private static final String PREFS_NAME = "apprate_prefs";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Activity activity;
    private final SharedPreferences preferences;
    private long minDaysUntilPrompt = 0;
    private long minLaunchesUntilPrompt = 0;

    public AppRate(Activity activity) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public AppRate setMinDaysUntilPrompt(long days) {
        minDaysUntilPrompt = days;
        return this;
    }

    public AppRate setMinLaunchesUntilPrompt(long launches) {
        minLaunchesUntilPrompt = launches;
        return this;
    }

    /**
     * Counts this launch and shows the prompt when it is due.
     */
    public void init() {
        if (preferences.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long launches = preferences.getLong(LAUNCH_COUNT, 0) + 1;
        long firstLaunch = preferences.getLong(FIRST_LAUNCH, now);
        preferences.edit().putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();

        if (launches >= minLaunchesUntilPrompt && now - firstLaunch >= minDaysUntilPrompt * DAY_MS) {
            CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
            new AlertDialog.Builder(activity)
                    .setTitle("Rate " + appName)
                    .setMessage("If you enjoy " + appName + ", please take a moment to rate it.")
                    .setPositiveButton("Rate it", this)
                    .setNeutralButton("Later", this)
                    .setNegativeButton("No, thanks", this)
                    .show();
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = preferences.edit();
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Ask again once the minimums have passed anew.
            editor.remove(LAUNCH_COUNT).remove(FIRST_LAUNCH);
        } else {
            editor.putBoolean(DONT_SHOW_AGAIN, true);
        }
        editor.commit();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
        dialog.dismiss();
    }
}

/*
 * Reads the width in dp and the orientation from the app context's current Configuration, so the
 * values follow configuration changes.
 */
package com.brivorio.lovepositionsfree.utils;

import android.content.res.Configuration;

import com.brivorio.lovepositionsfree.App;

/**
 * The current screen, as the app's resources see it.
 */
public class Screen {

    public static final int PORTRAIT = Configuration.ORIENTATION_PORTRAIT;

    public static int getWidthDp() {
        return App.getContext().getResources().getConfiguration().screenWidthDp;
    }

    public static int getOrientation() {
        return App.getContext().getResources().getConfiguration().orientation;
    }
}

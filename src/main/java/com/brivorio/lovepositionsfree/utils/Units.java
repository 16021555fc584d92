/*
 * Converts dp to pixels with the display density and rounds: 10 dp at density 1.5 gives 15 px.
 */
package com.brivorio.lovepositionsfree.utils;

import com.brivorio.lovepositionsfree.App;

public class Units {

    public static int dp2px(int dp) {
        return Math.round(dp * App.getContext().getResources().getDisplayMetrics().density);
    }
}

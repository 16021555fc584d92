package com.brivorio.lovepositionsfree.utils;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A tiled bitmap background set in XML can lose its repeat mode; this sets it again in code.
 */
public class BackgroundRepeatBug {

    public static void fixBackgroundRepeat(View view) {
        Drawable background = view.getBackground();
        if (background instanceof BitmapDrawable) {
            BitmapDrawable bitmap = (BitmapDrawable) background.mutate();
            bitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }
}

/*
 * Applies a ColorMatrix filter with saturation 0 to a mutated drawable resource, then sets it on
 * an ImageButton.
 */
package com.brivorio.lovepositionsfree.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

public class ButtonGrayer {

    /**
     * Shows the given image on the button in grey, without its colours.
     */
    public static void setImageButtonDisabled(Context context, ImageButton button, int imageResource) {
        // mutate() gives this drawable its own state, so the filter does not tint other drawables
        // from the same resource.
        Drawable image = context.getResources().getDrawable(imageResource).mutate();
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        image.setColorFilter(new ColorMatrixColorFilter(grey));
        button.setImageDrawable(image);
    }
}

package com.brivorio.lovepositionsfree.foreign.viewpageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title indicator of com.viewpagerindicator, as the app's own PageIndicator.
 */
public class TitlePageIndicator extends com.viewpagerindicator.TitlePageIndicator implements PageIndicator {

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

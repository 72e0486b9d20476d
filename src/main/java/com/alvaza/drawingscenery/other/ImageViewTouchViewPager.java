package com.alvaza.drawingscenery.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the picture screens, inflated from their layouts.
 */
public class ImageViewTouchViewPager extends ViewPager {

    public ImageViewTouchViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor; without it R.id.pager cannot be
     * inflated.
     */
    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

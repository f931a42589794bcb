/*
 * Wraps a single CommonNavigator as its only child and forwards page selections to it.
 * setNavigator with the navigator already held does nothing; otherwise it drops the old child and
 * adds the new one filling the whole view, and null leaves the indicator empty, so onPageSelected
 * is then ignored.
 */
package com.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds one navigator and hands page selections on to it.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        if (mNavigator == navigator) return;
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) mNavigator.onPageSelected(position);
    }
}

package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView inside a sliding page; with setSetLeftOrRight(true) it keeps its touches from the
 * parents (pager, slide layout) so the page itself scrolls.
 */
public class CTSlideItemWebView extends WebView {
    private boolean mLeftOrRight;

    public CTSlideItemWebView(Context context) {
        super(context);
    }

    public CTSlideItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSetLeftOrRight(boolean leftOrRight) {
        mLeftOrRight = leftOrRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLeftOrRight && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}

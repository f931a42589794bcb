/*
 * Extends ViewPager so touch interception cannot throw: interception errors count as not
 * intercepting.
 */
package com.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CTZoomViewPager extends ViewPager {
    public CTZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTZoomViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // IllegalArgumentException and ArrayIndexOutOfBoundsException from the base interception
        // become false, so the touch goes on to the children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Below Honeycomb, the parent is told not to intercept before each event is dispatched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            getParent().requestDisallowInterceptTouchEvent(true);// 旧版本系统上不让父容器拦截触摸事件
        }
        return super.dispatchTouchEvent(event);
    }
}

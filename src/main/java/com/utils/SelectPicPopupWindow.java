/*
 * Wraps a given view in a focusable popup with a semi-transparent dark background that closes when
 * a finger lifts on it, and can notify a handler. The two constructors differ only in size: full
 * screen or sized to the content. Both then call set for styling and to attach the touch listener
 * to the view.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SelectPicPopupWindow extends PopupWindow {

    public android.app.Activity context;
    /**
     * When set, this handler receives a message with what = 1 and arg1 = 1 each time the touch
     * listener dismisses the popup.
     */
    public Handler parentHandler;

    public SelectPicPopupWindow(Activity context1, View view,
                                final LinearLayout contentView,
                                int style,
                                View.OnClickListener itemsOnClick) {
        super(context1);
        this.context = context1;
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        set(view, contentView, style);
    }

    public SelectPicPopupWindow(Activity context, View view, final LinearLayout contentView, int style) {
        super(context);
        this.context = context;
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        set(view, contentView, style);
    }

    private void set(View view, final LinearLayout contentView, int style) {
        setFocusable(true);
        // A style of 0 keeps the default animation.
        if (style != 0)
            setAnimationStyle(style);

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#22000000"));
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        ontouch(view, contentView);
    }

    @Override
    public void showAsDropDown(View parent) {
        // A null anchor shows nothing.
        if (parent == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0及以上按锚点在窗口中的位置显示在其下方
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // From Android 7.0 on, the popup is placed at x = 0 just below the anchor's bottom
            // edge in window coordinates, instead of using the base drop-down.
            super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] + parent.getHeight());
        }else{
            super.showAsDropDown(parent);
        }
    }

    private void ontouch(View view, final LinearLayout contentView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The test holds for every y except one exactly equal to the content height,
                    // so nearly any release dismisses.
                    if (y < height || y > height) {
                        dismiss();

                        if (parentHandler != null) {
                            Message m = new Message();
                            m.what = 1;
                            m.arg1 = 1;
                            // handleMessage is called directly, so the handler runs at once on
                            // this thread rather than through its queue.
                            parentHandler.handleMessage(m);
                        }
                    }
                }
                // Every touch is consumed, so views beneath the listener never receive it.
                return true;
            }
        });
    }
}

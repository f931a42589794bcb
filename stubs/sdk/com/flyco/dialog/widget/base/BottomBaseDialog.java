// Stand-in for the FlycoDialog SDK, which no registry serves: a BaseDialog shown full width at the bottom of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    /** The view the real SDK animates behind the sheet; kept for callers, not animated. */
    protected View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
    }
}

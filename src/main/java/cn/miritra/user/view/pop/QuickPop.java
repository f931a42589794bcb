package cn.miritra.user.view.pop;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that knows its measured width and can close itself after a delay.
 */
public class QuickPop extends PopupWindow {
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) dismiss();
        }
    };

    QuickPop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Width the content asks for (measured unbounded when the pop's width is wrap_content).
     */
    public int getMeasureWidth() {
        if (getWidth() > 0) return getWidth();
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getContentView().getMeasuredWidth();
    }

    public void autoDismiss(long delayMillis) {
        getContentView().removeCallbacks(mDismiss);
        getContentView().postDelayed(mDismiss, delayMillis);
    }
}

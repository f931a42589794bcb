package cn.miritra.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Dialog base that tells its subclass when a touch outside the window has closed it.
 */
public abstract class MyBaseDialog extends Dialog {

    public MyBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog answers true only when the touch fell outside and cancelled it.
        boolean closed = super.onTouchEvent(event);
        if (closed) {
            onTouchOutside();
        }
        return closed;
    }

    /**
     * Called after a touch outside has cancelled the dialog.
     */
    public abstract void onTouchOutside();

    /**
     * The server's 0/1 flags: 0 is false, any other value true.
     */
    public boolean isRutrun(int flag) {
        return flag != 0;
    }
}

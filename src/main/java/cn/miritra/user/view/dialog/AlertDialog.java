/*
 * Wraps one inflated content view in a dialog window. The constructor sets the window to a
 * transparent background, bottom gravity when asked, and either full width or 80% of the screen
 * width. setText and setOnClickListener reach views by id in that content.
 */
package cn.miritra.user.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialog around one content layout; views are reached by id. Built by AlertBuilder.
 */
public class AlertDialog extends Dialog {
    private final View mContentView;

    protected AlertDialog(Context context, View contentView, boolean fromBottom, boolean fullWidth) {
        // The light device-default dialog theme without an action bar.
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        mContentView = contentView;
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background and corners show.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // When this is not set, the window keeps the theme's default gravity.
            if (fromBottom) lp.gravity = Gravity.BOTTOM;
            // If not full width, the width is 80% of the screen, so 864 px on a screen 1080 px
            // wide.
            lp.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    public View getView(int viewId) {
        // Looks only inside the content view passed in at construction.
        return mContentView.findViewById(viewId);
    }

    public AlertDialog setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public AlertDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

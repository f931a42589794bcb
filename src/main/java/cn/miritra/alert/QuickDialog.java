/*
 * Applies the settings a QuickBuilder collected to a dialog window. The constructor sets the
 * content, then background, dimming, size and gravity on the window attributes. A full width or
 * height takes priority over a scale or fixed size, and any value left unset keeps the style's
 * own. showViewCenter later repositions the same window as a drop-down under an anchor before
 * showing it.
 */
package cn.miritra.alert;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.miritra.user.R;

/**
 * Dialog built by QuickBuilder around one content layout.
 */
public class QuickDialog extends Dialog {

    private final QuickBuilder builder;

    QuickDialog(QuickBuilder builder) {
        super(builder.activity, R.style.QuickDialogStyle);
        this.builder = builder;
        setContentView(builder.layoutId);
        Window window = getWindow();
        if (builder.setBackground) window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Dimming is on unless it was turned off, so only the false case needs a change.
        if (!builder.dimEnabled) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics metrics = builder.activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        if (builder.fullWidth) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (builder.widthScale > 0) {
            // Example: a screen 1080 pixels wide with widthScale 0.8 gives a window 864 pixels
            // wide.
            params.width = (int) (metrics.widthPixels * builder.widthScale);
        }
        if (builder.fullHeight) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (builder.height > 0) {
            params.height = builder.height;
        }
        if (builder.fromBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        // The edited attributes take effect on the window only once they are passed back through
        // setAttributes.
        window.setAttributes(params);
    }

    public QuickDialog setText(int viewId, CharSequence text) {
        // findViewById searches the content set in the constructor; an id that is not there gives
        // null and fails on setText.
        TextView view = findViewById(viewId);
        view.setText(text);
        return this;
    }

    public QuickDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the dialog as a drop-down from the anchor view: full width, its top at the anchor's
     * bottom edge (or at the anchor's top when below is false), filling the screen below.
     */
    public void showViewCenter(View anchor, boolean below) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at screen y 200 that is 100 pixels tall puts the top at 300 when
        // below is true, and at 200 otherwise.
        int top = location[1] + (below ? anchor.getHeight() : 0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = top;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fills the window down to the screen bottom; a 1920-pixel screen with top 300 gives a
        // height of 1620.
        params.height = builder.activity.getResources().getDisplayMetrics().heightPixels - top;
        window.setAttributes(params);
        // Measured from the screen top, as getLocationOnScreen is.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        show();
    }
}

/*
 * Base for dialogs that name a layout id and fill in their views through hooks. onCreate passes
 * the layout to setContentView, which wraps it in a vertical LinearLayout as wide as the screen.
 * It then runs initData, initViews, initEvent and initNet in that order. Only getLayoutId and
 * initViews must be implemented. The inflated view and the display metrics are kept in public
 * fields for subclasses.
 */
package cn.miritra.user.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.miritra.user.R;
import cn.miritra.user.utils.UIUtils;

import com.flyco.dialog.utils.CornerUtils;

public abstract class MBaseDialog extends Dialog {
    public View view;
    public DisplayMetrics metrics;

    public MBaseDialog(Context context) {
        this(context, R.style.baseDialogTheme);
    }

    public MBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    @Override
    public final void setContentView(int layoutResID) {
        // metrics must be set before getParams() is called below, because getParams reads its
        // width.
        metrics = this.getContext().getResources().getDisplayMetrics();
        view = View.inflate(getContext(), layoutResID, null);
        // Gives the inflated root a transparent background with corners rounded by 5 dp.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00FFFFFF"), UIUtils.dip2px(5)));
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(view, getParams());
        super.setContentView(ll);

        // The hooks run after the content view is attached, so findViewById works inside them.
        initData();
        initViews();
        initEvent();
        initNet();
    }

    public ViewGroup.LayoutParams getParams() {
        // Full screen width in pixels, height wrapping the content. Subclasses may override this
        // to size the content differently.
        return new ViewGroup.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void initData() {
    }

    public abstract void initViews();

    public void initEvent() {
    }

    public void initNet() {
    }

}

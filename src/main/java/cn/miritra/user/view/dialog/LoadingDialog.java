/*
 * Shows a small loading box with no dimming behind it, whose message is chosen when it is shown.
 * show() uses a default wait text when no text is set, and show(String) stores the text first.
 * MBaseDialog inflates the layout and then calls initViews.
 */
package cn.miritra.user.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.flyco.dialog.utils.CornerUtils;

public class LoadingDialog extends MBaseDialog {
    public TextView tv_title;
    public String text;

    public LoadingDialog(Context context) {
        super(context);
        // Clears the window's background dimming so the screen behind stays at full brightness.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_content);
        // Gives the content area a translucent black background with corners rounded by 5 dp.
        findViewById(R.id.m_ll_content).setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#aa000000"), UIUtils.dip2px(5)));
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which inflates the
        // layout through MBaseDialog and calls initViews. Until then tv_title is null.
        super.show();
        if (StringUtils.isEmpty(text)) {
            tv_title.setText("请稍等...");
        } else {
            tv_title.setText(text);
        }
    }

    public void show(String text) {
        this.text = text;
        show();
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

}

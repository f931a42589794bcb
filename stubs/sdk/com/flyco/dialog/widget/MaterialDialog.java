// Stand-in for the FlycoDialog SDK, which no registry serves: an alert with an optional title, a message and one to three buttons.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private boolean titleShow = true;
    private String title = "温馨提示", content = "";
    private int titleColor = Color.BLACK;
    private float titleSize = 18f;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] listeners = {};
    private TextView tvTitle, tvContent;
    private LinearLayout buttons;

    public MaterialDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public MaterialDialog isTitleShow(boolean show) { titleShow = show; return this; }

    public MaterialDialog title(String title) { this.title = title; return this; }

    public MaterialDialog titleTextColor(int color) { titleColor = color; return this; }

    public MaterialDialog titleTextSize(float sp) { titleSize = sp; return this; }

    public MaterialDialog content(String content) { this.content = content; return this; }

    /** Number of buttons, 1 to 3. */
    public MaterialDialog btnNum(int num) { btnNum = Math.max(1, Math.min(3, num)); return this; }

    /**
     * Any number of texts is taken here, where FlycoDialog throws IllegalStateException for a
     * count outside 1 to 3. Likewise btnNum clamps instead of throwing, and setOnBtnClickL accepts
     * any number of listeners.
     */
    public MaterialDialog btnText(String... texts) { btnTexts = texts; return this; }

    /** Listeners in the order of btnText; a button without one dismisses the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) { this.listeners = listeners; }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp2px(16);
        root.setPadding(pad, pad, pad, dp2px(8));
        root.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(4)));
        tvTitle = new TextView(mContext);
        tvContent = new TextView(mContext);
        tvContent.setPadding(0, dp2px(10), 0, dp2px(10));
        tvContent.setTextColor(Color.DKGRAY);
        buttons = new LinearLayout(mContext);
        buttons.setGravity(Gravity.END);
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        tvTitle.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        tvContent.setText(content);
        buttons.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            Button b = new Button(mContext);
            b.setText(i < btnTexts.length ? btnTexts[i] : "确定");
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) listeners[index].onBtnClick();
                    else dismiss();
                }
            });
            buttons.addView(b);
        }
    }
}

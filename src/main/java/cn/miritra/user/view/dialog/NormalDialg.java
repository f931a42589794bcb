/*
 * A confirm dialog with a title, an optional extra line, an OK button and a cancel button.
 * Subclasses supply afterOkClick and may override the three hook methods to change the texts.
 * handleView fills the views from mTitle, okText and cancleText, which the constructors set. It
 * wires OK to run afterOkClick and then dismiss, and cancel to dismiss only.
 */
package cn.miritra.user.view.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

/**
 * 通用弹出框
 */
public abstract class NormalDialg extends BaseDialog {

    /**
     * Default title, kept only by the context-only constructor. The other constructors overwrite
     * it, and a null passed there goes straight to setText.
     */
    public String mTitle = "确定收到该订单产品？";
    public float radius;
    public String okText = "确定";
    public String cancleText = "取消";

    public NormalDialg(Context context, String title) {
        super(context);
        this.mTitle = title;
    }

    public NormalDialg(Context context) {
        super(context);
    }

    public NormalDialg(Context context, String title, String ok, String cancle) {
        super(context);
        this.mTitle = title;
        okText = ok;
        cancleText = cancle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dia_logis_confirm;
    }

    @Override
    public void handleView() {
        Button ok = (Button) findView(R.id.btn_ok);
        Button cancle = (Button) findView(R.id.btn_cancel);
        TextView tv_extra = (TextView) findView(R.id.tv_extra);
        TextView tv_title = (TextView) findView(R.id.tv_title);

        // The plain extra title is checked first. When it is non-empty, the spannable hook is
        // never consulted. Each hook is called twice here, so overrides should return the same
        // value every time.
        if (!StringUtils.isEmpty(setExtraTitle())) {
            tv_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(setExtraTitle());
        } else if (!TextUtils.isEmpty(setExtraTitleSpannable())) {
            tv_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(setExtraTitleSpannable());
        } else {
            // GONE rather than INVISIBLE, so the empty line takes no space.
            tv_extra.setVisibility(View.GONE);
        }

        tv_title.setText(mTitle);

        // A non-empty spannable title replaces the mTitle text set just above.
        if (!TextUtils.isEmpty(setDialogTitleSpannable())) {
            tv_title.setText(setDialogTitleSpannable());
        }
        ok.setText(okText);
        cancle.setText(cancleText);
        radius = UIUtils.dip2px(5);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // afterOkClick runs while the dialog is still open. If it throws, dismiss is
                // skipped.
                afterOkClick();
                dismiss();
            }
        });
        findView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 额外的标题
     */
    public String setExtraTitle() {
        // An empty string means no extra line. Return non-empty text to show tv_extra.
        return "";
    }

    /**
     * 额外的标题
     */
    public SpannableString setExtraTitleSpannable() {
        // Returning null lets handleView fall through to hiding the extra line when the plain hook
        // is also empty.
        return null;
    }

    /**
     * dialog的标题
     */
    public SpannableString setDialogTitleSpannable() {
        // Returning null keeps mTitle as the title.
        return null;
    }


    /**
     * 点击确定按钮后接下来要做的事情
     */
    public abstract void afterOkClick();
}

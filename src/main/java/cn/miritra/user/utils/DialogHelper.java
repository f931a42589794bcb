/*
 * Builds dialogs with DialogUtil's builder: a full-width bottom sheet for shipping methods, and a
 * non-cancelable privacy agreement dialog whose description gets two tappable ranges that open
 * statement pages in WebActivity.
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.WebActivity;

import com.dialog.AlertDialog;

/**
 * 一些聚合的Dialog
 */
public class DialogHelper {

    /**
     * 运输方式选择
     */
    public static AlertDialog shippingMethodsDialog(Activity act) {
        // The dialog is returned without being shown, so the caller must show it.
        return DialogUtil.build(act).setContentView(R.layout.dialog_methods).fullWidth().setContentViewBgRadius(0).fromBottom(true).create();
    }

    /**
     * 个人信息保护协议 包括法律声明
     */
    public static AlertDialog infoProtectionAgreementDialog(final Activity act, View.OnClickListener clicker) {
        // Returns null when VersionUtils.isNewVersion is true, so callers must handle null.
        // Otherwise the dialog comes back already shown.
        if (VersionUtils.isNewVersion(act)) return null;
        // The dialog cannot be dismissed by back or an outside tap. Both buttons share one
        // clicker, which must tell them apart by view id.
        AlertDialog dialog = DialogUtil.build(act)
                .setContentView(R.layout.dialog_info_protection)
                .setContentViewBgRadius(10)
                .setCancelable(false)
                .setOnClickListener(R.id.dialog_cancel, clicker)
                .setOnClickListener(R.id.dialog_commit, clicker)
                .create();
        // show() is called before the description view is fetched and filled.
        dialog.show();

        TextView tvDes2 = (TextView) dialog.getView(R.id.tv_des_2);
        // Span offsets count characters of this exact string: 4 to 16 covers 《法律声明及隐私权政策》 and 17
        // to 27 covers 《示例应用免责申明》, both with the brackets. Editing the text means recounting them.
        SpannableStringBuilder ssb = new SpannableStringBuilder("如您同意《法律声明及隐私权政策》、《示例应用免责申明》请点击 继续使用 开始使用我们的产品及服务。");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(act, WebActivity.class);
                intent.putExtra("url", "https://app.sample.example/app.php/User/statement");
                act.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling from the super call but replaces its colour.
                ds.setColor(Color.parseColor("#38A9EF"));
            }
        }, 4, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(act, WebActivity.class);
                intent.putExtra("url", "https://app.sample.example/app.php/User/userDisclaimer");
                act.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#38A9EF"));
            }
        }, 17, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDes2.setText(ssb);
        // LinkMovementMethod is required for taps to reach the ClickableSpans. Without it the
        // links render but do nothing.
        tvDes2.setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }
}

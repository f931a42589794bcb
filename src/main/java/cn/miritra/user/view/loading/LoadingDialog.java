/*
 * Loading overlay at 65% of screen width with no background dimming and a rounded translucent
 * black panel. It shows the text from setText, or a default wait message when that text is empty
 * or unset.
 */
package cn.miritra.user.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.StringUtils;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class LoadingDialog extends BaseDialog<LoadingDialog> {

    private TextView tv_title;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, boolean isPopupStyle) {
        super(context, isPopupStyle);
    }

    @Override
    public View onCreateView() {
        widthScale(0.65f);
        dimEnabled(false);
        View inflate = View.inflate(getContext(), R.layout.dialog_loading, null);
        // #aa000000 is black with alpha 0xaa, about two-thirds opaque, using 5 dp corners.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#aa000000"), dp2px(5)));
        tv_title = (TextView) inflate.findViewById(R.id.tv_content);
        return inflate;
    }

    private String text;

    @Override
    public void setUiBeforShow() {
        tv_title.setText(text);
        // Empty or never-set text falls back to the default message.
        if (StringUtils.isEmpty(text)) {
            tv_title.setText("请稍等...");
        }
    }

    /**
     * The text is applied only in setUiBeforShow, so it must be set before the dialog is shown;
     * calling this afterwards leaves the visible label unchanged.
     */
    public void setText(String text) {
        this.text = text;
    }

}

/*
 * Static information dialog: onCreateView inflates the layout and binds the close view, and
 * setUiBeforShow makes that view dismiss the dialog.
 */
package cn.miritra.user.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.utils.AppUtils;

import com.flyco.dialog.widget.base.BaseDialog;

public class CarInfoDialog extends BaseDialog<CarInfoDialog> {

    @Bind(R.id.m_iv_close)
    ImageView mIvClose;

    public CarInfoDialog(Context context) {
        super(context);
    }

    public CarInfoDialog(Context context, boolean isPopupStyle) {
        super(context, isPopupStyle);
    }

    @Override
    public View onCreateView() {
        View mView = AppUtils.inflate(R.layout.dag_car_info);
        // Must run before setUiBeforShow, which dereferences mIvClose.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void setUiBeforShow() {

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * Popup with two actions, each gated on login: when the user is not logged in, either action opens
 * LoginActivity and closes the popup. Once logged in, the first action opens InvoFrePop and the
 * second posts a BaseBean built with 5 on the default EventBus for any subscriber to handle. Both
 * then dismiss.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

/**
 * @function: 店铺清单分享
 */
public class ShopSharePop extends BasePop {
    public TextView tv1, tv2;

    public ShopSharePop(Activity activity) {
        super(activity);
    }

    @Override
    public View initContentView() {
        return UIUtils.inflate(R.layout.pop_shop_share);
    }

    @Override
    public void initViews() {

        tv1 = findView(R.id.tv_01);
        tv2 = findView(R.id.tv_02);

    }

    @Override
    public void initEvents() {

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check comes first so that neither action runs for a logged-out user.
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                    dismiss();
                    return;
                }
                InvoFrePop.show(mContext);
                dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isLogin()) {

                    OPUtil.startActivity(LoginActivity.class);
                    dismiss();
                    return;
                }
                EventBus.getDefault().post(new BaseBean(5));
                dismiss();
            }
        });
    }

    @Override
    public int setParentWidth() {
        // The popup is only as wide as its content.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}

/*
 * Shows the header of the "me" screen. initView inflates fmt_me_head and binds it with
 * ButterKnife. refreshUI ignores the string it is given and fills the header from the user info
 * read through SPUtils. Tapping the ll container opens MyInformation. initView must run before
 * showInfo because it stores the context that showInfo starts the activity from.
 */
package cn.miritra.user.holder.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.cons.Users;
import cn.miritra.user.ui.yacts.me.MyInformation;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.view.CircleImageView;

public class MeHeadHolder extends BaseHolder<String> {
    @Bind(R.id.tv_name)
    public TextView tv_name;
    @Bind(R.id.iv_icon)
    public CircleImageView iv_icon;
    private Context context;

    public MeHeadHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        this.context = context;
        View view = AppUtils.inflate(R.layout.fmt_me_head);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void refreshUI(String data) {
        Users userInfo = SPUtils.getUserInfo();
        LG.print("====" + userInfo.mobile);
        LG.print("==nickname==" + userInfo.nickName);
        // The displayed name falls back from the nickname to the mobile number, and then to a
        // login prompt when both are empty.
        if (TextUtils.isEmpty(userInfo.nickName)) {
            if (TextUtils.isEmpty(userInfo.mobile)) {
                tv_name.setText("点击立即登录");
            } else {
                tv_name.setText("" + userInfo.mobile);
            }

        } else {
            tv_name.setText(userInfo.nickName);
        }
        // Loads the avatar URL into the circular view, passing touxiang_2x as the default image
        // resource.
        BmUtils.displayImage(iv_icon, userInfo.avatar, R.mipmap.touxiang_2x);
    }

    @OnClick({R.id.ll})
    public void showInfo() {
        Intent intent = new Intent(context, MyInformation.class);
        // The stored context may not be an Activity, and starting an activity from a non-Activity
        // context requires the NEW_TASK flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

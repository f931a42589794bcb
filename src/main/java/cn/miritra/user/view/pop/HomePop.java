/*
 * Shows a wrap-width pop-up menu with four shortcuts: messages, back to home, search and browsing
 * history. It fills the BasePop hooks: initContentView supplies the layout, and initEvents wires
 * each button found on mView. Every handler also closes the pop-up.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.SearchDiscAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.me.MyMessage;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.utils.ActivityUtils;

/**
 * 首页 + pop
 */

public class HomePop extends BasePop {


    public Button rb_home;

    public HomePop(Activity activity) {
        super(activity);
    }


    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.pop_home,
                null);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int setParentWidth() {
        // Reports WRAP_CONTENT as the width, so the pop-up is sized to the menu layout rather than
        // the screen.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initEvents() {
        mView.findViewById(R.id.btn_mess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MyMessage.class));
                dismiss();
            }
        });
        mView.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToHome();
                dismiss();
            }
        });

        mView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
                dismiss();
            }
        });
        mView.findViewById(R.id.btn_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the login check, so it is gone whichever screen opens
                // next.
                dismiss();
                // A user who is not logged in gets the login screen and no history; only logged-in
                // users see GoodHistoryPop.
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                    return;
                }
                GoodHistoryPop goodHistoryPop = new GoodHistoryPop(mContext);
                goodHistoryPop.show();
            }
        });
    }

    private void search() {
        // The activity is started from the application context rather than an Activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK. The state extra is 1 here.
        Intent intent = new Intent(UIUtils.getContext(), SearchDiscAct.class);
        intent.putExtra("state", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);
    }

    /**
     * 返回到首页
     */
    private void backToHome() {
        // Finishes every activity that ActivityUtils tracks unless it is a MainActivity, so only
        // MainActivity instances stay open.
        ActivityUtils activityUtils = ActivityUtils.getInstance();
        List<Activity> activities = activityUtils.getActivities();
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                continue;
            } else {
                activity.finish();
            }

        }
    }
}

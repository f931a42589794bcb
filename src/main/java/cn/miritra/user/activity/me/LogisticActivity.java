/*
 * Shows delivery tracking for one order. onCreate reads the order id and type from the intent,
 * shows the loading overlay and requests the split deliveries. netRequestSuccessed then adds a
 * detail fragment when there is one package, or a list fragment when there are several, and addFmt
 * replaces the content with the detail of a given item. The state field records how loading went,
 * and both the back key and the left title button use it to decide between popping the fragment
 * back stack and closing the screen.
 */
package cn.miritra.user.activity.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.order.LogisDetailFragment;
import cn.miritra.user.activity.me.order.LogisListFragment;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.base.BaseFmt;
import cn.miritra.user.bean.good.LogisBean;
import cn.miritra.user.bean.good.LogisItem;

import java.util.ArrayList;

public class LogisticActivity extends BaseActivity implements View.OnClickListener {
    public static String ORDERID = "orderId";
    public static String LOGISTYPE = "logisType";

    public String orderId;
    public int logisType;
    public TextView mTvTitle;
    public FragmentManager fragmentManager;
    public FrameLayout mFlContent;
    /**
     * 0 while waiting for the response, 1 once items are shown, 2 after a failure or an empty
     * result; at 2, back actions close the screen without touching the back stack.
     */
    public int state = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logis_list);

        orderId = getIntent().getStringExtra(ORDERID);
        // logisType defaults to 0 when the extra is absent.
        logisType = getIntent().getIntExtra(LOGISTYPE, 0);

        // 初始化控件
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("物流查询");
        findViewById(R.id.tv_left).setOnClickListener(LogisticActivity.this);

        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        fragmentManager = getSupportFragmentManager();

        // 加载中
        setLoadingAndRetryManager(mFlContent, 0, "暂无物流信息", 0);
        // The answer arrives later in netRequestSuccessed or netRequestFialed.
        ajson.logisticsDeliverySplit(orderId, logisType);
    }


    @Override
    public void netRequestFialed() {
        state = 2;
        mLoadingAndRetryManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String tag, Object jo) {
        mLoadingAndRetryManager.showContent();
        if (jo instanceof LogisBean) {
            // 如果有一个数据就直接加载
            state = 1;
            LogisBean bean = (LogisBean) jo;
            ArrayList<LogisItem> data = bean.data;
            // A null or empty list, like a Boolean response below, shows the empty view and sets
            // state 2.
            if (data == null || data.size() == 0) {
                // 设置空
                mLoadingAndRetryManager.showEmpty();
                state = 2;
                return;
            }
            // 第一项记录总数
            bean.data.get(0).totalNum = bean.data.size();
            BaseFmt fmt = null;
            if (bean.data.size() == 1) {
                fmt = LogisDetailFragment.newInstance(bean.data.get(0));
            } else {
                fmt = LogisListFragment.newInstance(bean.data);
            }

            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(R.id.fl_content, fmt);
            // The first fragment also goes on the back stack, so the back handling treats a count
            // of 1 as the bottom and closes the screen rather than popping to an empty container.
            beginTransaction.addToBackStack(fmt.getClass().getSimpleName());
            beginTransaction.commitAllowingStateLoss();
        } else if (jo instanceof Boolean) {
            // 设置空
            mLoadingAndRetryManager.showEmpty();
            state = 2;
        }
    }

    public void addFmt(LogisItem item) {
        // 加载后，切换
        BaseFmt fmt = LogisDetailFragment.newInstance(item);

        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fl_content holds and pushes a new entry, so back returns to
        // the previous fragment.
        beginTransaction.replace(R.id.fl_content, fmt);
        beginTransaction.addToBackStack(fmt.getClass().getSimpleName());
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Before any response (state 0) or after one with items, back pops a fragment only
            // when more than one entry is stacked; with one entry or none, the screen finishes.
            if (state != 2) {
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    finish();
                    return true;
                }
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 单击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                if (state == 2) {
                    finish();
                } else {
                    // Mirrors onKeyDown: with list and detail stacked (count 2), the button pops
                    // back to the list, and with one entry it closes the screen.
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        finish();
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
                break;
            default:
                break;
        }
    }

}

/*
 * Every page goes into the fl_comment container as a back-stack entry named after its class, and
 * the page below is hidden. The back key and removeFragment share one path that either pops a page
 * or finishes the activity. Results of activities started by the activity itself are passed on to
 * the top page.
 */
package cn.miritra.user.base.cy;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;

/**
 * 以 Fragment 栈显示页面的 Activity：addFragment 压栈，removeFragment/返回键出栈，
 * 最后一页出栈时关闭 Activity（hideBack(true) 之后的那一次除外）。
 */
public class BaseCyFmtActivity extends AppCompatActivity {
    public boolean isHideBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmt_comment);
    }

    /**
     * 盖住当前页并入栈
     */
    public void addFragment(BaseCyFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // findFragmentById returns the most recently added fragment in the container, which is the
        // current page.
        Fragment top = fm.findFragmentById(R.id.fl_comment);
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction ft = fm.beginTransaction();
        if (top != null) ft.hide(top);
        // The tag is the class's simple name, so two pages of the same class share a tag.
        ft.add(R.id.fl_comment, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * 关闭当前页
     */
    public void removeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // addFragment commits asynchronously, so pending commits run first and the count includes
        // a page that was just added.
        fm.executePendingTransactions();
        int count = fm.getBackStackEntryCount();
        // Example: with 2 entries the top page is popped. With 1 entry and isHideBack set, the
        // page is popped and the flag cleared, so a later call with 0 entries finishes the
        // activity.
        if (count > 1 || (isHideBack && count > 0)) {
            // 最后一页出栈只放过一次
            if (count == 1) isHideBack = false;
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }

    /**
     * true: 下一次最后一页出栈时不关闭 Activity（随后会 addFragment 新页面）
     */
    public void hideBack(boolean hideBack) {
        isHideBack = hideBack;
    }

    @Override
    public void onBackPressed() {
        removeFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 页面以 Activity 发起的请求（选图、拍照），结果交给当前页
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fl_comment);
        // FragmentActivity sets the upper 16 bits for requests started from a fragment and routes
        // those itself; only requests the activity started are passed to the top page here.
        if (top != null && (requestCode & 0xffff0000) == 0) top.onActivityResult(requestCode, resultCode, data);
    }
}

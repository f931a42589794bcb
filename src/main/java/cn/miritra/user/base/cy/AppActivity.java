/*
 * Base for stack-of-pages activities that open with one page. Intent arguments are read in
 * onCreate and again on each new intent, so getFirstFragment can build its page from them.
 */
package cn.miritra.user.base.cy;

import android.content.Intent;
import android.os.Bundle;

import cn.miritra.user.activity.base.BaseCyFragment;

/**
 * 先 handleIntent(getIntent())，再以 getFirstFragment() 为第一页。
 */
public abstract class AppActivity extends BaseCyFmtActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout holding the page container before the first
        // page is added.
        handleIntent(getIntent());
        // 重建时 FragmentManager 已恢复页面栈
        if (savedInstanceState == null) addFragment(getFirstFragment());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    public abstract BaseCyFragment getFirstFragment();

    /**
     * 读取 Intent 的参数
     */
    public void handleIntent(Intent intent) {
    }
}

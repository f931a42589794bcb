/*
 * Hosts the MainFmt03 store list and, when an "id" extra is present, refreshes it with a BaseBean
 * carrying that id and the "title" extra.
 */
package cn.miritra.user.activity.shop;

import androidx.fragment.app.Fragment;

import cn.miritra.user.activity.main.MainFmt03;
import cn.miritra.user.base.cy.AppFragmentActivity;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;

// 服务站商店列表
public class ServerStoreAct extends AppFragmentActivity {


    public MainFmt03 mStoreListFragment;

    @Override
    public Fragment getFragment() {
        // Kept in a field so that initNet reaches the same instance; initNet relies on this method
        // having run first.
        mStoreListFragment = new MainFmt03();
        return mStoreListFragment;

    }

    @Override
    public void initNet() {
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // Without an id, no refresh is sent.
        if (!StringUtils.isEmpty(id)) {
            BaseBean baseBean = new BaseBean(10);
            baseBean.des = title;
            // The id travels in the weather field and the title in des, which is how
            // MainFmt03.refresh receives them.
            baseBean.weather = id;
            mStoreListFragment.refresh(baseBean);
        }

    }
}

/*
 * Builds a titled gift screen: initSucceedView inflates the layout and binds its views, then
 * bindView puts a search icon in the title bar, fills a three-tab bar from parallel title and icon
 * arrays, and places a GiftHolder's view in the content frame. Data loading reports success at
 * once, and a tap on the search icon reaches onClick, which opens the goods search page.
 */
package cn.miritra.user.ui.yacts.gift;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.holder.gift.GiftHolder;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.SearchDiscAct;
import cn.miritra.user.view.loading.PagerState;
import com.view.tab.CommonTabLayout;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;
import com.view.tab.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends TitleActivity implements View.OnClickListener {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Tab titles; index i pairs with mIconSelectIds[i] and mIconUnselectIds[i], so all three
     * arrays must keep the same length.
     */
    private String[] mTitles = {"人群", "用途", "价格"};

    private int[] mIconUnselectIds = {
            R.mipmap.xiaosanjiao_icon, R.mipmap.xiaosanjiao_icon,
            R.mipmap.xiaosanjiao_icon};
    private int[] mIconSelectIds = {
            R.mipmap.xiala_icon, R.mipmap.xiala_icon,
            R.mipmap.xiala_icon};

    @Bind(R.id.commontablayout)
    public CommonTabLayout tabLayout;
    @Bind(R.id.fl_content)
    public FrameLayout fl_content;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_gift, null);
        // Binding has to happen before bindView, which reads tabLayout and fl_content.
        ButterKnife.bind(this, view);
        bindView();
        return view;
    }

    private void bindView() {
        mTitleView.setRight01ImageResource(R.mipmap.liwuhezi_goods_search_2x);
        // This activity is the listener, so a tap on the right title icon goes to onClick and
        // opens the goods search page.
        mTitleView.setRight01ClickListener(this);
        GiftHolder holder = new GiftHolder(this);
        holder.setData(null);
        //实例化tab数据
        for (int i = 0; i < mTitles.length; i++) {
            // Each entity takes the title, the selected icon and the unselected icon, in that
            // order; for i = 1 that is the second title with xiala_icon and xiaosanjiao_icon.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                List<BaseBean> mDatas = new ArrayList<BaseBean>();
                // Builds eight beans on each tab selection: i = 0 passes 1 to the BaseBean
                // constructor, and i = 1 to 7 pass 2.
                for (int i = 0; i < 8; i++) {
                    BaseBean bean;
                    if (i == 0) {
                        bean = new BaseBean(1);
                    } else {
                        bean = new BaseBean(2);
                    }
                    mDatas.add(bean);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //添加到容器
        fl_content.addView(holder.getRootView());
    }

    @Override
    public String setActTitle() {
        return "礼物盒子";
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, so any view given this listener opens the search page
        // with state GOOD.
        startActivity(new Intent(this, SearchDiscAct.class).putExtra("state", SearchDiscAct.GOOD));
    }
}

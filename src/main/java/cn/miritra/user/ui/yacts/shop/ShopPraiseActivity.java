/*
 * Shows a store's reviews in four categories, with one radio button and one pager page for each.
 * setActTitle reads the business user id and type from the intent, and doOnLoadData sends them in
 * a ShopListRequ to fetch the count for each category. handleView writes those counts onto the
 * buttons and sets up a four-page adapter that gives each ShopPraiseFrag the same request and its
 * page index. The checked button and the pager position mirror each other through onCheckedChanged
 * and onPageSelected.
 */
package cn.miritra.user.ui.yacts.shop;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.PraiseNumsBean;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.protocol.ShopPraiseNumPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yfmts.shop.ShopPraiseFrag;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.LazyViewPager;
import cn.miritra.user.view.loading.PagerState;

/**
 * 门店评级
 */
public class ShopPraiseActivity extends TilteActivity implements RadioGroup.OnCheckedChangeListener, LazyViewPager.OnPageChangeListener {

    @Bind(R.id.rg)
    public RadioGroup rg;
    @Bind(R.id.rb_01)
    public RadioButton rb_a;
    @Bind(R.id.rb_02)
    public RadioButton rb_b;
    @Bind(R.id.rb_03)
    public RadioButton rb_c;
    @Bind(R.id.rb_04)
    public RadioButton rb_d;
    @Bind(R.id.vp)
    public LazyViewPager vp;
    PraiseNumsBean numsBean;
    /**
     * Page index from 0 to 3 matching the checked button; it keeps its last value when the id is
     * not recognized.
     */
    private int commentType;
    private String businessUserId;
    private String businessUserType;
    ShopListRequ re;

    @Override
    public PagerState doOnLoadData() {
        try {
            re = new ShopListRequ();
            re.businessUserId = businessUserId;
            re.businessUserType = businessUserType;
            ShopPraiseNumPro shopPraiseNumPro = new ShopPraiseNumPro(re);
            numsBean = shopPraiseNumPro.loadData();
            // The body is checked before the head, so a null response gives EMPTY before head is
            // read.
            if (numsBean == null || numsBean.data == null)
                return PagerState.EMPTY;
            if (numsBean.head.bcode != 1) {
                // Shows the server's message before the load fails.
                TSUtil.show(numsBean.head.bmessage);
                return PagerState.ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = LayoutInflater.from(ShopPraiseActivity.this).inflate(R.layout.activity_shop_praise, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        businessUserId = getIntent().getStringExtra("businessUserId");
        businessUserType = getIntent().getStringExtra("businessUserType");
        return "评价";
    }

    private void handleView() {

        // Each label is the category name, a line break, then its count.
        rb_a.setText("好评\n" + numsBean.data.positiveCommentCount);
        rb_b.setText("中评\n" + numsBean.data.moderateCommentCount);
        rb_c.setText("差评\n" + numsBean.data.negativeCommentCount);
        rb_d.setText("晒图\n" + numsBean.data.imageCount);


        rg.setOnCheckedChangeListener(this);
        vp.addOnPageChangeListener(this);
        vp.setAdapter(new MyAdapter(getSupportFragmentManager()));
        vp.setCurrentItem(0);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_01:
                commentType = 0;
                break;
            case R.id.rb_02:
                commentType = 1;
                break;
            case R.id.rb_03:
                commentType = 2;
                break;
            case R.id.rb_04:
                commentType = 3;
                break;
        }
        // Example: checking rb_03 sets commentType to 2 and moves the pager to page 2.
        vp.setCurrentItem(commentType);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This relies on the group's children being the four buttons in page order; checking one fires
     * onCheckedChanged, which sets the pager to the same index.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rg.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("requ", re);
            bundle.putInt("position", position);
            // Each page gets the shared request and its own index.
            return ShopPraiseFrag.getPraiseFrag(re, position);
        }

        @Override
        public int getCount() {
            // Must match the four radio buttons, because onPageSelected looks up the group's child
            // by page index.
            return 4;
        }
    }
}

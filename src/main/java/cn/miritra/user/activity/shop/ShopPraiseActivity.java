/*
 * Shows a shop's reviews in four tabs (positive, neutral, negative and with photos), each a
 * ShopPraiseFrag inside a ViewPager. onCreate reads the shop ids from the Intent and asks for the
 * count of each review type. The pager adapter is attached only when those counts come back, so no
 * list loads before then. The RadioGroup and the ViewPager listen to each other so the checked tab
 * and the shown page stay in step.
 */
package cn.miritra.user.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.PraiseNumsBean;

/**
 * 描述：评价
 */
public class ShopPraiseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.rg)
    public RadioGroup mRadioGroup;

    @Bind(R.id.tv_title)
    public TextView tvTitle;

    @Bind(R.id.vp)
    public ViewPager mViewPager;

    /**
     * Passed unchanged to every ShopPraiseFrag page; they are null when the Intent lacks these
     * extras.
     */
    public String businessUserId;
    public String businessUserType;

    @OnClick(R.id.tv_left)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_praise);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        tvTitle.setText("评价");

        businessUserId = getIntent().getStringExtra("businessUserId");
        businessUserType = getIntent().getStringExtra("businessUserType");

        // 监听事件
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);

        // 获取各类评价数量
        ajson.shopPraiseNum(businessUserId, businessUserType);
    }

    @Override
    public void netRequestSuccessed(String url, Object object) {
        // Other answer types are ignored. The first four children of the group are taken as the
        // four tabs, in this order, and each gets its label and count on two lines.
        if (object instanceof PraiseNumsBean) {
            PraiseNumsBean bean = (PraiseNumsBean) object;
            ((RadioButton) mRadioGroup.getChildAt(0)).setText("好评" + "\n" + bean.data.positiveCommentCount);
            ((RadioButton) mRadioGroup.getChildAt(1)).setText("中评" + "\n" + bean.data.moderateCommentCount);
            ((RadioButton) mRadioGroup.getChildAt(2)).setText("差评" + "\n" + bean.data.negativeCommentCount);
            ((RadioButton) mRadioGroup.getChildAt(3)).setText("晒图" + "\n" + bean.data.imageCount);

            // A new adapter is set on every count answer. getItem passes its position, so page 2
            // gets a fragment for the negative-review tab.
            mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ShopPraiseFrag.newInstance(businessUserType, businessUserId, position);
        }

        @Override
        public int getCount() {
            // Fixed at four pages, one per radio button.
            return 4;
        }
    }

    /**
     * On failure nothing is done, so the adapter is never set and the pager stays empty.
     */
    @Override
    public void netRequestFialed() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // rb_02 to rb_04 map to pages 1 to 3. Any other id, including the first button's or -1
        // when the group is cleared, goes to page 0.
        switch (i) {
            case R.id.rb_02:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_03:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_04:
                mViewPager.setCurrentItem(3);
                break;
            default:
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Swiping checks the matching button. That fires onCheckedChanged, which sets the pager to the
     * page it already shows.
     */
    @Override
    public void onPageSelected(int i) {
        ((RadioButton) mRadioGroup.getChildAt(i)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

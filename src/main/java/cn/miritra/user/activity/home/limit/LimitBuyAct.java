/*
 * Shows a flash-sale screen whose tab strip and pager are built from a list of time buckets
 * fetched for the group id passed in the launching Intent. afterSucceedView binds the views and
 * calls initNet; the reply arrives in netRequestSuccessed, which picks the first tab, builds the
 * tab adapter and a pager of LimitBuyFragment pages, and starts the countdown. The tabs and pages
 * share goodsGroupBuckets and the mCurrentTime snapshot. getPageTime turns each bucket's times
 * into a state label, and each page receives that label as its state. timeLast shows the selected
 * bucket's countdown and refreshes the snapshot.
 */
package cn.miritra.user.activity.home.limit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.home.limit.uitls.LimitLayout;
import cn.miritra.user.bean.HeadBucketListData;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.limit.TabAdapter;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class LimitBuyAct extends TitleActivity {
    /**
     * Intent extra key under which the launcher passes the group id that is sent with the bucket
     * request.
     */
    public static final String LimitBuyAct_gdGroupId = "flash_id";
    public LimitLayout limitLayout;
    public List<HeadBucketListData.LimiBuy_GoodsGroupBuckets> goodsGroupBuckets;
    public String gdGroupId;
    /**
     * Fallback tab index, used only when no bucket is flagged as default; it is clamped to the
     * last bucket once the list is known.
     */
    public int mPosition = 3;
    public CountdownView mCv;
    public TextView tvType;
    /**
     * Clock snapshot that getPageTime compares against; it is set when data arrives and reset each
     * time timeLast runs.
     */
    public Long mCurrentTime;
    public TextView tv_type_name;
    public ViewPager mViewPager;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.act_limit_buy, null);
    }

    @Override
    public String setActTitle() {
        // 设置图片居左
        StringUtils.setTextDrawable(getAppActivity(), R.drawable.time_limited_text_pic2x, mTitleView.getTvTitle(), 0);
        return "";
    }

    @Override
    public void afterSucceedView() {
        // The id must be read before initNet, which sends it as the request parameter.
        gdGroupId = getIntent().getStringExtra(LimitBuyAct_gdGroupId);
        limitLayout = (LimitLayout) findViewById(R.id.limit_layout);
        tvType = (TextView) findViewById(R.id.tv_type);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        mCv = (CountdownView) findViewById(R.id.m_cdv);
        mViewPager = (ViewPager) findViewById(R.id.m_view_pager);
        setLoadingAndRetryManager(mFlContent, 0, "", 0);
        initNet();
    }

    @Override
    public void initNet() {
        ajson.getHeadBucketList(gdGroupId);
    }

    @Override
    public void netRequestFialed() {
        mLoadingAndRetryManager.setNetOrDataFiald(getApplicationContext());
    }

    @Override
    public void netRequestSuccessed(String tag, Object bean) {
        mLoadingAndRetryManager.showContent();
        // 成功获取数据
        if (bean instanceof HeadBucketListData) {
            goodsGroupBuckets = ((HeadBucketListData) bean).data.goodsGroupBuckets;
            // 设置 头部
            if (goodsGroupBuckets != null && goodsGroupBuckets.size() > 0) {
                // Take the snapshot before any tab or page is built, so that all their labels are
                // judged against the same moment.
                mCurrentTime = StringUtils.getDateTime().getTime();
                for (int i = 0; i < goodsGroupBuckets.size(); i++) {
                    // Only the first bucket flagged "1" is taken; with no flag the default of 3 is
                    // kept.
                    if (goodsGroupBuckets.get(i).isDefaultSelect.equals("1")) {
                        mPosition = i;
                        break;
                    }
                }
                // Clamp the default index, e.g. with 2 buckets and no flag, mPosition 3 becomes 1,
                // so get(mPosition) below stays in range.
                if (mPosition >= goodsGroupBuckets.size()) {
                    mPosition = goodsGroupBuckets.size() - 1;
                }
                // The tab strip is bound to mViewPager, and its position indexes the same list as
                // the pager.
                limitLayout.setAdapter(new TabAdapter() {
                    //必须重写的方法
                    @Override
                    public int getCount() {
                        return goodsGroupBuckets != null ? goodsGroupBuckets.size() : 0;
                    }

                    @Override
                    public View getView(int position, ViewGroup parent) {
                        //取得View视图对象
                        View view = View.inflate(parent.getContext(), R.layout.tab_limit_buy, null);
                        TextView title = (TextView) view.findViewById(R.id.tv_item_tab_time);
                        TextView guidePoint = (TextView) view.findViewById(R.id.tv_item_tab_desc);
                        //设置数据
                        long startTime = goodsGroupBuckets.get(position).startTime;
                        // A bucket with no start time gets an empty title, and its state line
                        // keeps whatever the layout holds.
                        if (startTime <= 0) {
                            title.setText("");
                        } else {
                            title.setText(StringUtils.getTime(startTime, "HH:mm"));
                            guidePoint.setText(getPageTime(position));
                        }
                        //返回Item View对象
                        return view;
                    }

                    //以下可选重写方法
                    @Override
                    public void onTabReset(View view, int position) {
                        setText(view, false);
                    }

                    @Override
                    public void onTabSelected(View view, int position) {
                        setText(view, true);
                        // Switching tabs restarts the header countdown for that bucket.
                        timeLast(goodsGroupBuckets.get(position));
                    }

                    public void setText(View v, boolean isSelected) {
                        TextView title = (TextView) v.findViewById(R.id.tv_item_tab_time);
                        TextView guidePoint = (TextView) v.findViewById(R.id.tv_item_tab_desc);
                        title.setSelected(isSelected);
                        guidePoint.setSelected(isSelected);
                    }
                }, mViewPager);
                // Each page is created from the bucket at the same index, and getCount mirrors the
                // tab adapter's count.
                mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        // The label passed as state is what LimitBuyFragment compares with its own
                        // stateStrings, so the two sets of strings must stay identical.
                        return LimitBuyFragment.getInstance(goodsGroupBuckets.get(position).bucketId, getPageTime(position).toString());
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        LG.e("FragmentStatePagerAdapter----------->destroyItem");
                    }

                    @Override
                    public int getCount() {
                        return goodsGroupBuckets != null ? goodsGroupBuckets.size() : 0;
                    }
                });
                // The countdown for the first tab is started explicitly below, because this call
                // is not relied on to fire onTabSelected.
                mViewPager.setCurrentItem(mPosition);
                mCv.customTimeShow(false, true, true, true, false);
                timeLast(goodsGroupBuckets.get(mPosition));
            } else {
                mLoadingAndRetryManager.showEmpty();
            }
        }
    }

    /**
     * Picks one of three header states by comparing the fresh clock value with the bucket's start
     * and end times. Buckets with startTime 0 leave the header untouched.
     */
    private void timeLast(HeadBucketListData.LimiBuy_GoodsGroupBuckets bean) {
        mCurrentTime = StringUtils.getDateTime().getTime();
        if (bean.startTime != 0) {
            long diff;
            // Before or exactly at the start, count down to the start, e.g. a start 5000 ahead of
            // now gives diff 5000.
            if (mCurrentTime <= bean.startTime) {
                tv_type_name.setVisibility(View.VISIBLE);
                mCv.setVisibility(View.VISIBLE);
                tv_type_name.setText("距开始");
                tvType.setText("即将开抢，先到先得…");
                diff = bean.startTime - mCurrentTime;
                mCv.start(diff);
            } else if (mCurrentTime >= bean.endTime) {
                tvType.setText("活动已经结束…");
                tv_type_name.setVisibility(View.GONE);
                mCv.setVisibility(View.GONE);
            } else {
                tvType.setText("抢购中，先到先得…");
                tv_type_name.setVisibility(View.VISIBLE);
                tv_type_name.setText("距结束");
                mCv.setVisibility(View.VISIBLE);
                // While the sale is running, count down to the end instead.
                diff = bean.endTime - mCurrentTime;
                mCv.start(diff);
            }
        }
    }


    /**
     * Builds the tab and page state label from the shared mCurrentTime snapshot, not from a fresh
     * clock read, so the labels can lag behind the header.
     */
    private CharSequence getPageTime(int position) {
        HeadBucketListData.LimiBuy_GoodsGroupBuckets bean = goodsGroupBuckets.get(position);
        String state = "";
        // Only a bucket with both times zero gets an empty label. With only startTime 0 the start
        // check fails, and the bucket is labelled by its end time alone.
        if (bean.startTime == 0 && bean.endTime == 0) {
            state = "";
        } else if (mCurrentTime <= bean.startTime) {
            state = "即将开始";
        } else if (mCurrentTime >= bean.endTime) {
            state = "已结束";
        } else {
            state = "进行中";
        }
        return state;
    }
}

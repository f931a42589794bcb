/*
 * Shows a pull-to-refresh list with a header from OneBuyHeadHolder and seven locally built rows.
 * initSucceedView binds the views, configures the refresh layout, then fills the list. Refresh and
 * load-more callbacks run on a pool thread and post their end calls back through the AppUtils
 * handler, so pulling only plays the animation and no data changes. Tapping iv_me opens
 * OneBuyMyActivity.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.biz.holder.main.OneBuyHeadHolder;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;

public class OneBuyActivity extends TitleActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    @Bind(R.id.lv)
    public ListView lv;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_one_buy, null);
        ButterKnife.bind(this, view);
        initRefresh();
        handleView();

        return view;
    }

    @OnClick(R.id.iv_me)
    public void toSeeMy(View v) {
        startActivity(new Intent(this, OneBuyMyActivity.class));
    }

    private void handleView() {
        // Builds seven beans: indexes 0 to 2 get type 1 and indexes 3 to 6 get type 2, so the list
        // holds three type 1 rows followed by four type 2 rows.
        ArrayList<BaseBean> datas = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (i < 3) {
                datas.add(new BaseBean(1));
            } else {
                datas.add(new BaseBean(2));
            }
        }
        QuickAdapter<BaseBean> mAdapter = new QuickAdapter<BaseBean>(this, R.layout.item_one_buy, datas) {

            @Override
            protected void convert(BaseAdapterHelper helper, final BaseBean item) {

                // tv_com shows only for rows whose type is not 1, which here are the last four.
                helper.setVisible(R.id.tv_com, item.type != 1);

                // The listener is set again on every convert call, replacing the one from a
                // recycled row so that the captured item matches the row shown.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 would open the goods detail, OneBuyGoodDetail, which is not built (it
                        // needs classes that exist nowhere); any other type opens the completed order page.
                        if (item.type != 1) {
                            startActivity(new Intent(OneBuyActivity.this, OneBuyOrderCommplete.class));
                        }
                    }
                });
            }
        };


        // The header is added before setAdapter because older Android versions throw
        // IllegalStateException when addHeaderView comes after setAdapter.
        OneBuyHeadHolder headHolder = new OneBuyHeadHolder(OneBuyActivity.this);
        headHolder.setData("");
        lv.addHeaderView(headHolder.getRootView());


        lv.setAdapter(mAdapter);
    }

    private BGAMeiTuanRefreshViewHolder mHolder;

    private void initRefresh() {
        // The true argument turns on the holder's load-more footer, which is why
        // onBGARefreshLayoutBeginLoadingMore can be called.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        // The "car_loding" animation is looked up by name and type through AppUtils.getIdentifier,
        // and the same animation serves both the release-to-refresh and the refreshing states.
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        // The delegate routes the layout's refresh and load-more gestures to the two callbacks
        // below.
        mRefresh.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The 2-second sleep runs on a pool thread, keeping the main thread free, and
        // endRefreshing is posted back to the main handler because it changes views.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.endRefreshing();
                    }
                });
            }
        });
    }

    /**
     * Returning true tells the layout that loading has started so it shows its footer; the posted
     * endLoadingMore then hides it almost at once.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.endLoadingMore();
                    }
                });
            }
        });
        return true;
    }

    @Override
    public String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setRight01ImageResource(R.mipmap.oneyuancar_share2x);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "一元购";
    }
}

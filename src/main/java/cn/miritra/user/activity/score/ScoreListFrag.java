/*
 * Lays out a two-column grid RecyclerView of GoodsBean items. doOnLoadData returns EMPTY without
 * fetching anything. initSucceedView inflates the layout, binds mRv and attaches an adapter and a
 * grid layout manager.
 */
package cn.miritra.user.activity.score;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

/**
 * 积分商品列表
 */

public class ScoreListFrag extends NoTitleFragment {

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    public RecyclerView mRv;

    public RcyQuickAdapter<GoodsBean> mAdater;
    public List<GoodsBean> mDatas;
    public GoodListResponse response;

    public static ScoreListFrag getScoreInstance() {
        return new ScoreListFrag();
    }

    @Override
    public PagerState doOnLoadData() {
        // The result is the same on every call, and nothing in this class assigns mDatas or
        // response.
        return PagerState.EMPTY;
    }

    @Override
    public View initSucceedView() {
        View inflate = UIUtils.inflate(R.layout.score_list_frag);
        ButterKnife.bind(this, inflate);

        handleViews();
        return inflate;
    }

    private void handleViews() {
        // The adapter is handed mDatas as it stands, and nothing in this class has assigned it
        // before this point; convert writes nothing to the item views.
        mAdater = new RcyQuickAdapter<GoodsBean>(mDatas, R.layout.score_list_item) {
            @Override
            public void convert(RcyBaseHolder holder, GoodsBean o, int position) {
            }
        };

        // A span count of 2 places two items in each row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdater);
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "积分商品列表");
    }
}

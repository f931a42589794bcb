/*
 * Lays out a two-column grid of GoodsBean items using score_list_item rows. doOnLoadData fetches
 * nothing and always reports EMPTY. initSucceedView inflates the layout, binds mRv and then calls
 * handleViews, which creates the adapter over mDatas and attaches it with a grid layout manager.
 */
package cn.miritra.user.ui.yfmts;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class ScoreListFrag extends NoTitleFragment
{

        public static ScoreListFrag getScoreInstance() {
            ScoreListFrag frag = new ScoreListFrag();
            return frag;
        }
        @Override
        public PagerState doOnLoadData() {
            return PagerState.EMPTY;
        }

        @Bind(R.id.id_stickynavlayout_innerscrollview)
        RecyclerView mRv;

        GoodListResponse response;
        @Override
        protected View initSucceedView() {
            View view = AppUtils.inflate(R.layout.score_list_frag);
            ButterKnife.bind(this,view);
            handleViews();
            return view;
        }

    RcyQuickAdapter<GoodsBean> mAdater;
    List<GoodsBean> mDatas;

    private void handleViews() {
        // convert fills nothing, so each row shows the item layout exactly as inflated.
        mAdater = new RcyQuickAdapter<GoodsBean>(mDatas, R.layout.score_list_item) {
            @Override
            public void convert(RcyBaseHolder holder, GoodsBean item, int position) {
            }
        };
        // A span count of 2 puts two items in each row.
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRv.setAdapter(mAdater);
    }
}

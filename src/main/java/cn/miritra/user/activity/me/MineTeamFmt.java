/*
 * Shows one paged list of team members, either stores or car owners depending on the position
 * argument, inside the team pager. onCreateView reads that argument, builds the list with a
 * pull-to-refresh listener and a loading, empty and retry manager, then starts an automatic
 * refresh. Requests go through ajson.teammy with the page token in nextPage. netRequestSuccessed
 * clears the adapter for a first page, appends items, saves the next token and enables load-more
 * only while the server reports further pages. Tapping a row opens MineTeamDetailActivity for that
 * member.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.Teammy;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XListViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店
 * 车主
 */
public class MineTeamFmt extends BaseFragment {
    public View mView;
    public QuickAdapter<Teammy.Items> mAdapter;
    public List<Teammy.Items> mDatas;
    public LoadingAndRetryManager mManager;
    public XListViewNew mListView;
    /**
     * Page token sent with the next request; "1" marks a first-page load.
     */
    public String nextPage = "1";
    public boolean hasNextPage = true;
    /**
     * 0 lists stores and 1 lists car owners; the value also sets the badge colors and text in each
     * row.
     */
    public int position;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = View.inflate(getContext(), R.layout.main_toptab1_listview, null);
        // A missing argument falls back to 0, the store list.
        position = getArguments().getInt("position", 0);
        mDatas = new ArrayList<>();
        initViews();
        initNet();
        return mView;
    }


    private void initViews() {
        mView.findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = (XListViewNew) mView.findViewById(R.id.id_listview);
        mAdapter = new QuickAdapter<Teammy.Items>(getActivity(), R.layout.item_mine_team_mdf) {
            @Override
            public void convert(BaseAdapterHelper helper, final Teammy.Items item) {
                helper.setCircleImageView(R.id.itme_img, item.image, R.drawable.icon_team);
                TextView mTv = (TextView) helper.getView(R.id.tv_img_bj);
                GradientDrawable drawable = new GradientDrawable();
                // Badge: red fill, pink border and 车主 for car owners; blue fill, light blue border
                // and 门店 for stores.
                drawable.setColor(Color.parseColor(position == 1 ? "#FF3E3E" : "#00A1F9"));
                drawable.setCornerRadius(26);
                drawable.setStroke(1, Color.parseColor(position == 1 ? "#FFB0B0" : "#9EDEFF"));
                mTv.setBackgroundDrawable(drawable);
                mTv.setText(position == 1 ? "车主" : "门店");
                helper.setText(R.id.tv_title1, item.name + "");
                // Car owners always show a fixed approved label instead of item.status.
                helper.setText(R.id.tv_title2, position == 1 ? "审核通过" : item.status + "");
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is passed on as the detail screen's mode, so 1 opens car owner
                        // info and 0 opens store info.
                        startActivity(new Intent(getActivity(), MineTeamDetailActivity.class)
                                .putExtra(MineTeamDetailActivity.MineTeamDetailActivity_marke, position)
                                .putExtra(MineTeamDetailActivity.MineTeamDetailActivity_ID, item.id));
                    }
                });
            }
        };
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting the token makes the reply replace the list instead of appending to it.
                nextPage = "1";
                fromNet();
            }

            @Override
            public void onLoadMore() {
                fromNet();
            }
        });
        mListView.setAdapter(mAdapter);
        // Load-more stays off until a reply reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setEmptyEvent(View emptyView) {
                ((ImageView) emptyView.findViewById(R.id.id_iv_loading)).setImageResource(R.drawable.null_data_pic2x);
                ((TextView) emptyView.findViewById(R.id.id_tv_content)).setText("暂无团队");
            }

            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNet();
                    }
                });
            }
        });
        mManager.showContent();
    }

    @Override
    public void initEasyTracker() {

    }

    @Override
    public void initNet() {
        // Starts an automatic pull refresh of the list, with 50 dp converted to pixels.
        mListView.autoRefresh(UIUtils.dip2px(50));
    }


    private void fromNet() {
        // The type flag inverts position: stores (0) send 1, and car owners (1) send 0.
        ajson.teammy(nextPage, position == 0 ? 1 : 0);
    }

    @Override
    public void netRequestFialed() {
        // Both the refresh and load-more indicators are stopped, since either kind of request may
        // have failed.
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String json, Object data) {
        mManager.showContent();

        Teammy teammy = (Teammy) data;
        // nextPage still holds the requested token, because it is only overwritten below; after a
        // refresh it is "1", so the old rows are cleared.
        if ("1".equals(nextPage)) {
            mAdapter.clear();
        }
        Teammy.Data value = teammy.data;
        // Assumes the reply's data part is present; its token and flag drive the next load-more.
        nextPage = value.nextPage;
        hasNextPage = value.hasNextPage;
        List<Teammy.Items> items = value.items;
        if (items != null && items.size() > 0) {
            for (Teammy.Items item : items) {
                mAdapter.add(item);
            }
        } else if (mAdapter.getCount() == 0) {
            // A response with no items shows the empty view only when nothing is loaded.
            mManager.showEmpty();
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setPullLoadEnable(hasNextPage);
    }
}

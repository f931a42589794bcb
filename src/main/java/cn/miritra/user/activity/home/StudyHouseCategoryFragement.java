/*
 * Shows a paged list of study articles for one category, whose id comes from the fragment
 * arguments written by getInstance. initDatas reads the id, builds the views and starts a refresh.
 * Pull-to-refresh resets the page cursor to "1" and requests that page, and load-more requests
 * whatever cursor the last response left. netRequestSuccessed clears the rows when the answered
 * page was "1", stores the next cursor and whether more pages exist, and appends the items. A
 * failure switches to a retry view whose button shows loading and refreshes again.
 */
package cn.miritra.user.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.StuListBean;
import cn.miritra.user.bean.StuListItem;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客分类
 */
public class StudyHouseCategoryFragement extends BaseFragment {
    /**
     * Inflated root that initViews searches, so onCreateView must have run before initDatas calls
     * initViews.
     */
    public View mView;
    public XListViewNew mListView;
    public String catId;
    /**
     * Backing list handed to mAdapter; rows are later cleared and added through the adapter rather
     * than through this list.
     */
    public List<BaseBean> mDatas;
    public QuickAdapter<BaseBean> mAdapter;
    public LoadingAndRetryManager mManager;
    /**
     * Bundle key that getInstance writes the category id under and initDatas reads it back from.
     */
    public static String StudyHouseCategoryFragement_catId = "StudyHouseCategoryFragement_catId";
    /**
     * Page cursor sent with each request; "1" marks the first page, and after every successful
     * response it is replaced by the server's nextPage.
     */
    public String nextPage = "1";
    /**
     * Copied from each response and used to switch load-more on or off.
     */
    public boolean hasNextPage = true;

    public static StudyHouseCategoryFragement getInstance(String catId) {
        StudyHouseCategoryFragement sdf = new StudyHouseCategoryFragement();
        Bundle bundle = new Bundle();
        bundle.putString(StudyHouseCategoryFragement_catId, catId);
        sdf.setArguments(bundle);
        return sdf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mView = View.inflate(mContext, R.layout.main_toptab1_listview, null);
    }

    @Override
    public void initDatas() {
        // Requires the fragment to have been built by getInstance; otherwise getArguments()
        // returns null and this line throws.
        catId = getArguments().getString(StudyHouseCategoryFragement_catId);
        mDatas = new ArrayList<>();
        initViews();
        // Runs after initViews because initNet uses mListView, which initViews assigns.
        initNet();
    }

    /**
     * Initialize the view
     */
    public void initViews() {
        mView.findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = (XListViewNew) mView.findViewById(R.id.id_listview);
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Resetting the cursor is what makes netRequestSuccessed clear the old rows before
                // adding the new page.
                nextPage = "1";
                ajson.bbsArticlelistartCatId(nextPage, catId);
            }

            @Override
            public void onLoadMore() {
                // Uses the cursor left by the last successful response, so repeated load-more
                // calls walk forward page by page.
                ajson.bbsArticlelistartCatId(nextPage, catId);
            }

        });

        mAdapter = new QuickAdapter<BaseBean>(getActivity(), R.layout.item_study_house03_mdf, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean bean) {
                setItemDatas(helper, bean);
            }

            public void setItemDatas(BaseAdapterHelper helper, final BaseBean bean1) {
                try {
                    // The cast assumes every row is a StuListItem, which holds for rows added by
                    // netRequestSuccessed; any exception here is caught below and leaves the row
                    // partly bound.
                    final cn.miritra.user.bean.StuListItem bean = (cn.miritra.user.bean.StuListItem) bean1;
                    helper.setImageUrl(R.id.m_iv_icon, bean.middleImg, R.drawable.c_ef);
                    // String concatenation turns a null field into the text "null" instead of
                    // throwing.
                    helper.setText(R.id.m_tv_user, "" + bean._user_nick_name_);
                    helper.setText(R.id.m_tv_title, "" + bean.title);
                    helper.setText(R.id.m_tv_desc, "" + bean.summary);
                    helper.setText(R.id.m_tv_viewNum, "" + bean.viewNum);
                    helper.setText(R.id.m_tv_replyNum, "" + bean.replyNum);
                    helper.setText(R.id.m_tv_praiseNum, "" + bean.praiseNum);
                    final String date = StringUtils.getTime(bean.createTime, "yyyy年MM月dd日");
                    TextView tv_praise = (TextView) helper.getView(R.id.m_tv_praiseNum);
                    // Only the exact string "1" selects ic_study_praise2; null or any other value
                    // gets ic_study_praise1.
                    if ("1".equals(bean.myPraise)) {
                        UIUtils.setDrawableLeft(tv_praise, R.drawable.ic_study_praise2);
                    } else {
                        UIUtils.setDrawableLeft(tv_praise, R.drawable.ic_study_praise1);
                    }
                    // 跳转到详情
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes both the id and the whole item; StudyHouseDetailAct prefers
                            // the item's own articleId when the item is present.
                            startActivity(new Intent(getActivity(), StudyHouseDetailAct.class).putExtra(StudyHouseDetailAct.ARTICLE_ID, bean.articleId).putExtra(StudyHouseDetailAct.LIST_ITEM, bean));
                        }
                    });
                    helper.setText(R.id.m_tv_date, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Load-more stays off until the first successful response sets it from hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the loading view before the new request so the retry view does not
                        // stay visible while it runs.
                        mManager.showLoading();
                        initNet();
                    }
                });
            }
        });
        mManager.showContent();
    }

    /**
     * Network connection
     */
    @Override
    public void initNet() {
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    @Override
    public void netRequestFialed() {
        // Both indicators are stopped because the failed request may have come from either refresh
        // or load-more.
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String act, Object obj) {
        mManager.showContent();
        // The act argument is not checked; obj is assumed to be a StuListBean.
        StuListBean bean = (StuListBean) obj;
        // Checked before nextPage is overwritten: after a refresh sets "1", the response clears
        // the list, and then nextPage becomes the server's value, for example "2".
        if ("1".equals(nextPage)) mAdapter.clear();
        StuListBean.ListData data = bean.data;
        nextPage = data.nextPage;
        hasNextPage = data.hasNextPage;
        List<StuListItem> items = data.items;
        if (items != null && items.size() > 0) {
            for (StuListItem item : items) {
                item.type = 3;
                mAdapter.add(item);
            }
        } else if (mAdapter.getCount() == 0) {
            // The empty view is shown only when a page has no items and no rows are already shown.
            mManager.showEmpty();
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // For example, hasNextPage false on the last page disables load-more so no further request
        // is sent.
        mListView.setPullLoadEnable(hasNextPage);
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "学习园地");
    }
}

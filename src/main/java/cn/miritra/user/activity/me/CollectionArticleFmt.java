/*
 * Shows the user's favorited articles in a paged pull-to-refresh list, with loading, retry and
 * empty states. Refresh and load-more both request the page number held in nextPage, and onRefresh
 * resets it to "1" first. netRequestSuccessed clears the adapter when page "1" was asked for,
 * appends the returned items, then stores the server's next page and whether more exist. A failure
 * swaps in a retry view whose tap restarts loading, and every resume after the first reloads the
 * list.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.home.StudyHouseDetailAct;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.StuListBean;
import cn.miritra.user.bean.StuListItem;
import cn.miritra.user.utils.DateUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.Iterator;
import java.util.List;

/**
 * @desc：收藏文章
 */

public class CollectionArticleFmt extends BaseFragment {
    public XListViewNew mListView;
    public QuickAdapter<BaseBean> mAdapter;
    public LoadingAndRetryManager mManager;
    /**
     * Page number sent with the next request, replaced by each response; "1" marks a fresh load
     * whose response replaces the rows instead of appending to them.
     */
    public String nextPage = "1";
    /**
     * Copied from each response; it turns the list's pull-to-load-more on or off.
     */
    public boolean hasNextPage;

    public static CollectionArticleFmt newInstance() {
        Bundle bundle = new Bundle();
        CollectionArticleFmt instance = new CollectionArticleFmt();
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the tabbed list layout with its tab bar hidden, since this screen shows a single
        // list.
        View view = inflater.inflate(
                R.layout.main_toptab1_listview, null);
        View tab_layout = view.findViewById(R.id.tab_layout);
        tab_layout.setVisibility(View.GONE);
        mListView = (XListViewNew) view.findViewById(R.id.id_listview);
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to "1" before the request makes the success handler clear the old rows
                // rather than append to them.
                nextPage = "1";
                ajson.bbsArticleFavoriteList(nextPage);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page number stored by the last successful response.
                ajson.bbsArticleFavoriteList(nextPage);
            }
        });
        mAdapter = new QuickAdapter<BaseBean>(getActivity(), R.layout.item_study_house03_mdf, null) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {
                setItemDatas(helper, item);
            }

            public void setItemDatas(BaseAdapterHelper helper, BaseBean item) {
                try {
                    // Rows are cast to StuListItem; any exception while binding, a failed cast
                    // included, is caught below and printed, leaving the row with whatever was set
                    // before it.
                    final StuListItem bean = (StuListItem) item;
                    helper.setImageUrl(R.id.m_iv_icon, bean.middleImg, R.drawable.c_ef);

                    // Concatenating with "" turns a null field into the text "null" instead of
                    // passing null to setText.
                    helper.setText(R.id.m_tv_user, bean._user_nick_name_ + "");

                    helper.setText(R.id.m_tv_title, bean.title + "");
                    helper.setText(R.id.m_tv_desc, bean.summary + "");

                    helper.setText(R.id.m_tv_viewNum, bean.viewNum + "");
                    helper.setText(R.id.m_tv_replyNum, bean.replyNum + "");
                    helper.setText(R.id.m_tv_praiseNum, bean.praiseNum + "");

                    // 创建时间
                    String time = StringUtils.getTime(
                            bean.createTime, "MM月dd日");

                    TextView praiseNum = (TextView) helper
                            .getView(R.id.m_tv_praiseNum);
                    // 是否点过赞 1:点了赞
                    if ("1".equals(bean.myPraise)) {
                        UIUtils.setDrawableLeft(praiseNum,
                                R.drawable.ic_study_praise2);
                    } else {
                        UIUtils.setDrawableLeft(praiseNum,
                                R.drawable.ic_study_praise1);
                    }

                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // putExtra only accepts the bean if StuListItem is Serializable or
                            // Parcelable; the detail screen receives both the id and the whole
                            // item.
                            startActivity(new Intent(getActivity(),
                                    StudyHouseDetailAct.class)
                                    .putExtra("articleId", bean.articleId)
                                    .putExtra("listItem", bean));
                        }
                    });
                    // The date line joins the month-day text built above with DateUtil's relative
                    // time, separated by a space.
                    helper.setText(R.id.m_tv_date, time + " " + DateUtil.getTimeDiff(bean.createTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Load-more stays off until a response reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }

            @Override
            public View generateRetryLayout() {
                View retry = View.inflate(mContext, R.layout.act_order_empty, null);
                String retryInfo = "哎呀～加载不动了～\n请您重试下哦";
                TextView content = ((TextView) retry.findViewById(R.id.id_tv_content));
                content.setText(retryInfo);
                ImageView iv_loading = ((ImageView) retry.findViewById(R.id.id_iv_loading));
                iv_loading.setImageResource(R.drawable.anim01);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the retry view shows the loading state and restarts through
                        // initNet.
                        mManager.showLoading();
                        initNet();
                    }
                });
                return retry;
            }

            @Override
            public View generateEmptyLayout() {
                View err = View.inflate(mContext, R.layout.act_order_empty, null);
                TextView content = ((TextView) err.findViewById(R.id.id_tv_content));
                ImageView iv_loading = ((ImageView) err.findViewById(R.id.id_iv_loading));
                iv_loading.setImageResource(R.drawable.null_data_pic2x);
                content.setText("暂无收藏");
                return err;
            }
        });
        mManager.showContent();
        // Loading starts here, so the first onResume skips its own reload.
        initNet();
        return view;
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "收藏");
    }

    @Override
    public void initNet() {
        // Loading is driven through the list's autoRefresh, given 50dp converted to pixels, rather
        // than by calling the request directly.
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    /**
     * False until the first onResume, so the load already started in onCreateView is not repeated
     * on first display.
     */
    public boolean isfirst = false;

    @Override
    public void netRequestFialed() {
        // Both indicators are stopped; nextPage keeps its value, so a retried load-more asks for
        // the same page again.
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String method, Object object) {
        mManager.showContent();
        StuListBean pager = (StuListBean) object;
        // 加载首页
        if ("1".equals(nextPage)) {
            // Checked before nextPage is overwritten, so it tests the page that was just
            // requested. Example: after a refresh nextPage is "1", the old rows are cleared, and a
            // response with nextPage "2" and hasNextPage true then enables load-more for page two.
            mAdapter.clear();
        }
        // 获取数据中信息
        StuListBean.ListData data = pager.data;
        // If the response has no data object this line throws, as no check guards it.
        nextPage = data.nextPage;
        hasNextPage = data.hasNextPage;
        List<StuListItem> items = data.items;
        // A null or empty item list switches to the empty layout when no items are shown.
        if (items != null && items.size() > 0) {
            // 遍历数据
            Iterator<StuListItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                StuListItem bean = iterator.next();
                bean.type = 3;
                mAdapter.add(bean);
            }
        } else if (mAdapter.getCount() == 0) {
            mManager.showEmpty();
        }
        // Whichever request finished, both indicators stop and load-more follows the latest
        // hasNextPage.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setPullLoadEnable(hasNextPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every later resume reloads, so changes made on other screens show up when returning
        // here.
        if (isfirst) {
            initNet();
        }
        isfirst = true;
    }
}

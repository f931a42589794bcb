/*
 * Shows a forum tab: a horizontal strip of sub-categories above a pull-to-refresh, paged list of
 * articles, both filled from one request made with category artCatId and currentPage. A load
 * starts from onAfterSucceed, pull gestures or the retry button, and the response comes back in
 * netRequestSuccessed. That method refills the strip and either replaces or extends the list,
 * depending on currentPage. It also rebuilds data_paixu, which feeds the post-type popup opened
 * from the title's add button. initDatas registers with EventBus and onDestroy unregisters, so a
 * StudyTopBean event can raise the reply count of the article last opened.
 */
package cn.miritra.user.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleFragment;
import cn.miritra.user.activity.home.StudyHouseCategoryActivity;
import cn.miritra.user.activity.home.StudyHouseDetailAct;
import cn.miritra.user.activity.home.ask.AskAndAnswersAct;
import cn.miritra.user.activity.home.ask.CommitQuestionAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.me.fenli.AFaTieActivity;
import cn.miritra.user.bean.BBsArticleTypesListBean;
import cn.miritra.user.bean.StudyTopBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.utils.SelectPicPopupWindow;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFmt02 extends TitleFragment {

    /**
     * Category id sent with every list request and handed to the post editor as its category
     * extra.
     */
    public static final String artCatId = "1";
    /**
     * Adapter position of the last tapped article, stored when its detail screen opens and read
     * back by onEventMainThread.
     */
    public int clickPosition;
    public LoadingAndRetryManager mManager;
    public RecyclerView mRcyView;
    public RcyQuickAdapter<BBsArticleTypesListBean.subCats> mRcyAdapter;
    public RcyQuickAdapter<BBsArticleTypesListBean.articlesList> mListAdapter;
    public XRecyclerView mXRecyclerView;
    /**
     * Page counter starting at 1; page 1 means the list is replaced, and any higher page appends.
     */
    public int currentPage = 1;
    public SelectPicPopupWindow menuWindow_paixu = null;
    public View popWindowSelectPaiXu_view= null;
    public  LinearLayout ll_wh_listview;
    public ListView id_listview;
    public List<Map<String,String>> data_paixu = new ArrayList<>();//弹出菜单数据
    public View ll_pop_show;

    /**
     * Returns success at once, so the content view is built without waiting; the real data request
     * starts later in onAfterSucceed.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = View.inflate(getActivity(), R.layout.act_study_house, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        mTitleView.setRight01ImageResource(R.mipmap.img_add);
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the post-type popup requires a login; otherwise the login screen is
                // opened and no popup is shown.
                if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                popPostTypes();
            }
        });
        mTitleView.setBackgroundColor(UIUtils.getColor(R.color.colorPrimaryDark));
        setTitlePadding(mTitleView);
        ll_pop_show = view.findViewById(R.id.ll_pop_show);
        mRcyView = (RecyclerView) view.findViewById(R.id.m_rcy_view);
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.xrecyce_view);
        mRcyAdapter = new RcyQuickAdapter<BBsArticleTypesListBean.subCats>(null, R.layout.item_study_top) {

            @Override
            public void convert(RcyBaseHolder helper, final BBsArticleTypesListBean.subCats item, int position) {
                helper.setImageUrl(R.id.m_iv_icon, item.thumbPathTotle, R.drawable.c_ef);
                helper.getView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        // Sub-category "11" opens the question-and-answer screen directly; any
                        // other id opens the category screen with the whole item attached as
                        // "child".
                        if("11".equals(item.catId)){//问答
                            it.setClass(getActivity(), AskAndAnswersAct.class);
                        }else{//去二级页面
                            it.setClass(getActivity(), StudyHouseCategoryActivity.class);
                            it.putExtra("child", item);
                        }
                        startActivity(it);
                    }
                });
            }
        };
        // The sub-category strip scrolls horizontally, while the article list below uses a
        // vertical layout.
        mRcyView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRcyView.setAdapter(mRcyAdapter);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListAdapter = new RcyQuickAdapter<BBsArticleTypesListBean.articlesList>(null, R.layout.item_study_house03_mdf) {

            @Override
            public void convert(RcyBaseHolder helper, final BBsArticleTypesListBean.articlesList list, int position) {
                setListDatas(helper, list);
            }


            private void setListDatas(final RcyBaseHolder helper, final BBsArticleTypesListBean.articlesList bean) {
                try {
                    helper.setImageUrl(R.id.m_iv_icon, bean.thumbImg, R.drawable.c_ef);
                    helper.setText(R.id.m_tv_user, bean.userBo != null ? bean.userBo.userName + "" : "暂无数据");
                    helper.setText(R.id.m_tv_title, bean.title + "");
                    helper.setText(R.id.m_tv_desc, bean.summary + "");
                    helper.setText(R.id.m_tv_viewNum, bean.viewNum + "");
                    helper.setText(R.id.m_tv_replyNum, bean.replyNum + "");
                    helper.setText(R.id.m_tv_praiseNum, bean.praiseNum + "");
                    final TextView praiseView = (TextView) helper.getView(R.id.m_tv_praiseNum);
                    helper.getView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), StudyHouseDetailAct.class).putExtra("articleId", bean.articleId));
                            // The holder position is recorded here so a later StudyTopBean event
                            // can find this article again.
                            clickPosition = helper.getPosition();
                        }
                    });
                    helper.setText(R.id.m_tv_date, bean.createTimeString + " ");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Refresh is on from the start, but load-more stays off until a response shows that more
        // articles exist beyond the current page.
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setPullLoadEnable(false);
        mXRecyclerView.setAdapter(mListAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response clear the list before adding, rather than
                // appending.
                currentPage = 1;
                initNetxx();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response is handled as a later
                // page and appended.
                currentPage++;
                initNetxx();
            }
        });


        // Wraps the content frame with loading, retry and empty states; the retry button shows
        // loading again and repeats the request for the current page.
        mManager = LoadingAndRetryManager.generate(mFlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                TextView m_tv_name = (TextView) retryView.findViewById(R.id.m_tv_name);
                m_tv_name.setText("获取数据失败,点击屏幕刷新");
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNetxx();
                    }
                });
            }
        });
        //显示正在加载中
        mManager.showLoading();
    }

    @Override
    public void onAfterSucceed() {
        // First data request, made once the content view exists, so the adapters and mManager are
        // ready for the response.
        initNetxx();
    }

    private void initNetxx() {
        ajson.bbsArticlearticleType(artCatId, currentPage);
    }

    @Override
    public void netRequestFialed() {
        //显示重新加载
        mManager.showRetry();
        // Both pull animations are stopped, since a failure may come from either a refresh or a
        // load-more.
        mXRecyclerView.stopRefresh();
        mXRecyclerView.stopLoadMore();

    }

    @Override
    public void netRequestSuccessed(String flag, Object result) {
        // Content is shown first; an empty first page switches to the empty view further down.
        mManager.showContent();
        if (result instanceof BBsArticleTypesListBean) {

            BBsArticleTypesListBean.Data body = ((BBsArticleTypesListBean) result).data;
            try {
                List<BBsArticleTypesListBean.subCats> subCatList = body.subCats;
                // The sub-category strip is cleared and refilled on every response, load-more
                // pages included.
                mRcyAdapter.clear();
                if (subCatList != null && subCatList.size() > 0) {
                    mRcyAdapter.addAll(subCatList);
                }
                if (currentPage == 1) {//下拉刷新需要清除之前的数据
                    mListAdapter.clear();
                }
                List<BBsArticleTypesListBean.articlesList> articleList = body.articlesList;
                if (articleList != null && articleList.size() > 0) {
                    //加载到了数据
                    mListAdapter.addAll(articleList);
                } else if (currentPage == 1) {//没能加载到数据显示加载为null
                    // Only a first page without articles switches to the empty view.
                    mManager.showEmpty();
                }
                // Load-more stays on only while the total exceeds the rows fetched so far: for a
                // limit of 10 and a count of 25, page 2 gives 25 > 20 (on) and page 3 gives 25 >
                // 30 (off).
                mXRecyclerView.setPullLoadEnable(body.count > currentPage * Ajson.limit);
                // Post types are rebuilt from each response, each becoming a map with string "id"
                // and "content" entries; if building fails, the catch leaves the list as filled up
                // to that point.
                data_paixu.clear();
                for(int i=0;i<body.bbsArticleTypesList.size();i++){
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("id",""+body.bbsArticleTypesList.get(i).id);
                    map.put("content",""+body.bbsArticleTypesList.get(i).name);
                    data_paixu.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try so the pull animations stop even when a step inside it throws.
            mXRecyclerView.stopRefresh();
            mXRecyclerView.stopLoadMore();
            //把所有上啦的数量重新设置
            mXRecyclerView.setPullLoadEnable(body.count > currentPage * Ajson.limit);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 is the one the popup uses when starting the post editor; a matching
        // result code of 500 makes the list refresh so the new post can appear.
        if (requestCode == 500 && resultCode == 500) {
            mXRecyclerView.autoRefresh(UIUtils.dip2px(45));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initDatas, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(StudyTopBean bean) {
        try {
            if (bean != null && mListAdapter != null) {
                // Reads the data item at the stored holder position minus one, so position 3
                // updates item 2. A bad index or a reply count that is not a number is swallowed
                // by the empty catch.
                BBsArticleTypesListBean.articlesList article = mListAdapter.getDatas().get(clickPosition - 1);
                // Reply count is stored as text, so it is trimmed, parsed, increased by one and
                // turned back into a string.
                article.replyNum = String.valueOf(Integer.parseInt(article.replyNum.trim()) + 1);
                mListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initDatas() {
        // Registered here so onEventMainThread receives StudyTopBean events; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mTitleView.setTitleText("车主论坛");
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button closes the hosting activity, and only when the context is set.
                if(mContext != null)
                    mContext.finish();
            }
        });
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "车主论坛");
    }

    /**
     * 发帖类型弹出框，没有数据时重新请求
     */
    private void popPostTypes() {

        try {
            // With no types loaded yet, no popup is shown. Page 1 is requested again, which
            // fills data_paixu, and the user has to tap again.
            if(data_paixu != null && data_paixu.size()>0
                    ){
                // The popup's view and list are inflated once and reused on later taps; the
                // adapter below is rebuilt on every tap so it reflects the current data_paixu.
                if (popWindowSelectPaiXu_view == null) {

                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    popWindowSelectPaiXu_view = inflater.inflate(R.layout.main_wh_listview, null);
                    ll_wh_listview = (LinearLayout) popWindowSelectPaiXu_view.findViewById(R.id.ll_wh_listview);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_wh_listview.getLayoutParams();
                    // Adds a 24-pixel right margin to the list container inside the popup.
                    layoutParams.setMargins(0, 0, 24, 0);
                    ll_wh_listview.setLayoutParams(layoutParams);

                    id_listview = (ListView)popWindowSelectPaiXu_view.findViewById(R.id.id_listview);
                }


                // Only the first key, "content", is bound, since one target view is given; "id"
                // stays in the map for the click handler.
                SimpleAdapter adapter_fenxiao = new SimpleAdapter(getActivity(),
                        data_paixu,
                        R.layout.all_text,
                        new String[] {"content","id"},
                        new int[] {R.id.all_text_tv_1,});
                id_listview.setAdapter(adapter_fenxiao);
                id_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The type id decides the action: 1 opens the post editor for a result, 3
                        // opens the question form in category "11", and any other id does nothing
                        // and leaves the popup open.
                        int typeId = Integer.parseInt(data_paixu.get(position).get("id"));
                        if(typeId == 1)
                        {
                            try {
                                Intent intent = new Intent(getActivity(), AFaTieActivity.class);
                                intent.putExtra("A_faTieActivitycatId", artCatId);
                                intent.putExtra("A_faTieActivityarticleType",""+data_paixu.get(position).get("id"));
                                // Started for a result with code 500, which onActivityResult
                                // checks before refreshing the list.
                                startActivityForResult(intent, 500);
                                menuWindow_paixu.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(typeId == 3)//我要提问
                        {

                            Intent intent = new Intent(getActivity(), CommitQuestionAct.class);
                            intent.putExtra("artCatId", "11");
                            intent.putExtra("articleType", 3);
                            intent.putExtra("showType", "add");
                            startActivity(intent);
                            menuWindow_paixu.dismiss();
                        }

                    }
                });

                // The window is created once around the reused view, then shown each time below
                // ll_pop_show.
                if (menuWindow_paixu == null) {
                    menuWindow_paixu = new SelectPicPopupWindow(getActivity(),
                            popWindowSelectPaiXu_view, ll_wh_listview,0, null);
                }
                menuWindow_paixu.showAsDropDown(ll_pop_show);
            }else{

                currentPage = 1;
                ajson.bbsArticlearticleType(artCatId, currentPage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

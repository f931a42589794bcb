/*
 * Shows a paged list of goods reviews in a ListView inside a pull-to-refresh layout. refreshUI
 * takes the first page, computes the thumbnail size and builds a QuickAdapter. Each row gets the
 * reviewer's details, times, content, attribute text, a star rating, and rows of up to five
 * thumbnails that open a full image viewer. Pulling down fetches the previous page with
 * GoodPraiseListPro on a pool thread and prepends it, and loading more fetches the next page and
 * appends it. Results are applied on the main thread, and putData must provide the request before
 * paging.
 */
package cn.miritra.user.holder.good;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraiseListRes;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.GoodPraiseListPro;
import cn.miritra.user.ui.activity.ShowImagesActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodPraiseHolder extends BaseHolder<PraiseListRes> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * ButterKnife.bind in initView fills lv and mRefresh.
     */
    @Bind(R.id.id_list_view)
    public ListView lv;


    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    /**
     * Paging cursors: prebean is the earliest page loaded and nextBean the latest; both start as
     * the first response.
     */
    private PraiseListRes prebean;
    private PraiseListRes nextBean;
    private BGAMeiTuanRefreshViewHolder mHolder;
    /**
     * Created in refreshUI; the paging callbacks add rows to it directly.
     */
    QuickAdapter<PraiseListRes.OrderPraise> mAdapter;
    /**
     * Side length in pixels of each review thumbnail, computed in refreshUI before any row is
     * built.
     */
    int wh;

    public GoodPraiseHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = AppUtils.inflate(R.layout.good_praise_item);
        // Binding must come before initRefresh, which uses mRefresh.
        ButterKnife.bind(this, view);

        initRefresh();
        return view;
    }

    private WebSettings ws;

    /**
     * 初始化BGA 刷新
     */
    private void initRefresh() {
        // Configures the header like the goods list does, using the "car_loding" animation found
        // by name. The loading-more view setting is left as it is.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);

        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);
    }

    /**
     * 设置数据
     */
    @Override
    protected void refreshUI(PraiseListRes bean) {
        // Screen width minus 50dp, split five ways, leaves room for five thumbnails with 8dp left
        // margins. If dip2px(50) gives 150, a 1080-pixel screen gets (1080-150)/5 = 186 pixels per
        // thumbnail, using integer division.
        wh = (PhoneUtils.getMobileWidth(mContext) - AppUtils.dip2px(50)) / 5;
        prebean = bean;
        nextBean = bean;

        // The adapter is built on the first page's item list, and later pages are added through
        // the adapter.
        mAdapter = new QuickAdapter<PraiseListRes.OrderPraise>(mContext, R.layout.good_praise_item_item, bean.data.items) {
            @Override
            protected void convert(BaseAdapterHelper helper, PraiseListRes.OrderPraise item) {
                // 头像
                ImageView iv = helper.getView(R.id.iv_icon);
                BmUtils.displayImage(iv, item._user_avatar_);
                // 昵称
                helper.setText(R.id.tv_nickname, item._user_nick_name_);
                // 时间
                helper.setText(R.id.tv_time, StringUtils.getTime(item.createTime));
                // 评论内容
                helper.setText(R.id.tv_content, item.content);
                // 属性组合值
                helper.setText(R.id.tv_attr, item.goodsAttrVal);
                // 下单时间
                helper.setText(R.id.tv_buytime, StringUtils.getTime(item._order_create_time_));

                handleStars(helper, item.score);

                LinearLayout ll_imgs = helper.getView(R.id.id_ll_imgs);
                // A reused row may still hold another review's thumbnails, so a review with no
                // images clears the container.
                if (item.images != null && item.images.size() > 0) {
                    handlePics(ll_imgs, item.images);
                } else {
                    ll_imgs.removeAllViews();
                }
            }
        };

        lv.setAdapter(mAdapter);
    }


    //每行5张图
    private void handlePics(LinearLayout ll_imgs, final List<PraiseListRes.ImageBean> images) {
        // Removes old thumbnails first. For image indices 0, 5, 10 and so on it starts a new
        // horizontal row with an 8dp top margin, so row lines exist before images are added; index
        // 0 always creates one. Each wh-by-wh thumbnail gets an 8dp left margin, loads from
        // thumbPath, and opens the viewer at its own index. Seven images give one row for indices
        // 0–4 and one for 5–6.
        ll_imgs.removeAllViews();
        LinearLayout mLLLine = null;
        final int mar = AppUtils.dip2px(8);
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                PraiseListRes.ImageBean image = images.get(i);
                if (i % 5 == 0) {
                    mLLLine = new LinearLayout(mContext);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll.topMargin = mar;
                    mLLLine.setOrientation(LinearLayout.HORIZONTAL);
                    ll_imgs.addView(mLLLine, ll);
                }
                ImageView mIv = new ImageView(mContext);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(wh, wh);
                ll.leftMargin = mar;
                mLLLine.addView(mIv, ll);
                BmUtils.displayImage(mIv, image.thumbPath, R.drawable.c_ef);
                // The loop index is copied to a final local so the click listener captures this
                // image's position.
                final int position = i;
                mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openShowImages(images, position);
                    }
                });
            }
        }
    }


    //打开图片浏览界面
    protected void openShowImages(List<PraiseListRes.ImageBean> imgs, int position) {
        // The viewer gets the full sourcePath urls, not the thumbPath thumbnails, plus the tapped
        // index. mContext must be an Activity for the fade transition cast.
        if (imgs != null && imgs.size() > 0) {
            ArrayList<String> imgsUrl = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                imgsUrl.add(imgs.get(i).sourcePath);
            }
            Intent intent = new Intent(mContext, ShowImagesActivity.class);
            intent.putStringArrayListExtra("imgsUrl", imgsUrl);
            intent.putExtra("selPostion", position);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * Makes stars 2–5 visible first, so a reused row starts from five stars, then hides stars from
     * the top down by score. A score of 3 leaves stars 1–3 shown and 4–5 hidden. Star 1 is never
     * hidden, and a score of 5 or anything outside 1–4 shows all five. INVISIBLE keeps each star's
     * space, so row width stays the same.
     */
    private void handleStars(BaseAdapterHelper helper, int score) {
        helper.getView(R.id.id_iv_star1);
        View star2 = helper.getView(R.id.id_iv_star2);
        View star3 = helper.getView(R.id.id_iv_star3);
        View star4 = helper.getView(R.id.id_iv_star4);
        View star5 = helper.getView(R.id.id_iv_star5);
        star2.setVisibility(View.VISIBLE);
        star3.setVisibility(View.VISIBLE);
        star4.setVisibility(View.VISIBLE);
        star5.setVisibility(View.VISIBLE);

        switch (score) {
            case 1:
                star5.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);
                star2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                star5.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                star5.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                star5.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Runs on a pool thread. With no previous page it waits one second before ending, so the
        // header does not close at once. Otherwise it fetches prePage, and a response that fails
        // HUtils.isSucceed just ends the refresh.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                //-- 上面没有数据
                if (!prebean.data.hasPrePage) {
                    //没有上一页时等待一秒再结束刷新
                    SystemClock.sleep(1000);
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endRefreshing();
                        }
                    });
                } else {
                    try {
                        requ.page = prebean.data.prePage;
                        GoodPraiseListPro listPro = new GoodPraiseListPro(requ);
                        final PraiseListRes praiseListRes = listPro.loadData();
                        if (HUtils.isSucceed(praiseListRes)) {
                            //主线程
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    prebean = praiseListRes;
                                    // Inserting from the last item to the first at index 0 keeps
                                    // the page's order. [a,b,c] above [d] becomes [a,b,c,d].
                                    for (int i = praiseListRes.data.items.size() - 1; i >= 0; i--) {
                                        mAdapter.add(0, praiseListRes.data.items.get(i));
                                    }

                                    mRefresh.endRefreshing();
                                }
                            });
                        } else {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.endRefreshing();
                                }
                            });
                        }
                    } catch (Exception e) {
                        TSUtil.show();
                        e.printStackTrace();
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.endRefreshing();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // At the last page the user is told there is no more data, and loading ends
                // without a request.
                if (!nextBean.data.hasNextPage) {
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            TSUtil.show("没有更多数据了");
                            mRefresh.endLoadingMore();
                        }
                    });
                } else {
                    try {
                        //刷新下一页
                        requ.page = nextBean.data.nextPage;
                        GoodPraiseListPro listPro = new GoodPraiseListPro(requ);
                        final PraiseListRes praiseListRes = listPro.loadData();
                        if (HUtils.isSucceed(praiseListRes)) {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The cursor advances only on success, so a failed load
                                    // retries the same page next time.
                                    nextBean = praiseListRes;
                                    mAdapter.addAll(praiseListRes.data.items);

                                    mRefresh.endLoadingMore();
                                }
                            });
                        } else {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.endLoadingMore();
                                }
                            });
                        }
                    } catch (Exception e) {
                        TSUtil.show();
                        e.printStackTrace();
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.endLoadingMore();
                            }
                        });
                    }
                }
            }
        });
        // Returning true tells BGARefreshLayout that loading is under way; the posted
        // endLoadingMore calls close it.
        return true;
    }

    /**
     * Set by putData and shared by both paging directions; only page is changed before each fetch.
     */
    private GoodPraiseNumRequ requ;

    /**
     * Must be called before either refresh callback, since both read requ.
     */
    public void putData(GoodPraiseNumRequ request) {
        this.requ = request;
    }
}

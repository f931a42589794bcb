/*
 * Shows a paged list of shop reviews of one kind, chosen by the position argument. doOnLoadData
 * sets the request's commentType from that position and fetches the first page, and initList
 * builds a RecyclerView adapter over the result. Pull-to-refresh reloads page 1 and replaces the
 * rows, while load-more requests respon.data.nextPage and appends to the rows. Both run the
 * network call on a pool thread and post their UI changes to the main handler. The shared fields
 * re, url and respon carry the request and paging state between these calls. Tapping an image
 * opens ShowImagesActivity at that image.
 */
package cn.miritra.user.ui.yfmts.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.RefreshNoTiltleFragment;
import cn.miritra.user.bean.store.ImageBean;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.bean.store.ShopPraiseItem;
import cn.miritra.user.bean.store.ShopPraiseListRespon;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.ShopPraiseListPro;
import cn.miritra.user.ui.activity.ShowImagesActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class ShopPraiseFrag extends RefreshNoTiltleFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Request passed in through the factory. Its commentType is set per tab, and its page is
     * rewritten on each refresh and load-more.
     */
    ShopListRequ re;

    private List<ShopPraiseItem> datas;
    private ShopPraiseListPro protecal;
    /**
     * Latest response. Load-more reads hasNextPage and nextPage from it, so a page must have been
     * loaded before load-more runs.
     */
    private ShopPraiseListRespon respon;
    private RcyQuickAdapter<ShopPraiseItem> mAdapter;
    /**
     * Chooses the commentType filter in doOnLoadData and the row layout and empty-image handling
     * in initList.
     */
    int mPosition;
    /**
     * Side length in pixels of each square thumbnail, computed in initList.
     */
    private int wh;
    String url;

    public static ShopPraiseFrag getPraiseFrag(ShopListRequ re, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("requ", re);
        bundle.putInt("position", position);
        ShopPraiseFrag frag = new ShopPraiseFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            // Every tab uses the same endpoint and differs only in commentType; for example,
            // position 1 sends "3" and position 3 sends an empty string.
            switch (mPosition) {
                case 0:
                    re.commentType = "5";
                    url = "/capi/business/comment/listByUser.json";
                    break;
                case 1:
                    re.commentType = "3";
                    url = "/capi/business/comment/listByUser.json";
                    break;
                case 2:
                    re.commentType = "1";
                    url = "/capi/business/comment/listByUser.json";
                    break;
                case 3:
                    url = "/capi/business/comment/listByUser.json";
                    re.commentType = "";
                    break;
            }

            protecal = new ShopPraiseListPro(re, url);
            respon = protecal.loadData();
            // A response code other than 1 is shown as EMPTY rather than ERROR; only an exception
            // yields ERROR.
            if (respon.head.bcode != 1) {
                return PagerState.EMPTY;
            } else {
                if (respon.data.items == null || respon.data.items.size() == 0) {
                    return PagerState.EMPTY;
                }
                if (datas != null) {
                    datas.clear();
                }
                datas = respon.data.items;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected void initList() {
        // 5 = 晒图 其他评论
        wh = (PhoneUtils.getMobileWidth(mContext) - AppUtils.dip2px(50)) / 5;
        mAdapter = new RcyQuickAdapter<ShopPraiseItem>(datas, R.layout.item_shop_praise) {
            @Override
            public void convert(final RcyBaseHolder helper, final ShopPraiseItem item, final int position) {
                try {
                    // Position 5 renders one large sourcePath image per row instead of the avatar,
                    // name, time, text, stars and thumbnails.
                    if (mPosition != 5) {
                        ImageView iv = (ImageView) helper.getView(R.id.iv_cion);
                        BmUtils.displayImage(iv, item.userAvatar, R.drawable.trans);
                        helper.setText(R.id.tv_name, item.userNickName);
                        helper.setText(R.id.tv_time, StringUtils.getTime(item.createTime));
                        helper.setText(R.id.tv_des, item.content);

                        LinearLayout ll_star = (LinearLayout) helper.getView(R.id.ll_star);
                        StringUtils.setStars(ll_star, item.score);

                        // Both visibility states are set on every bind because RecyclerView reuses
                        // holders between tabs' row styles.
                        helper.setVisible(R.id.iv_default, false);
                        helper.setVisible(R.id.ll_default, true);

                        LinearLayout ll_imgs = (LinearLayout) helper.getView(R.id.id_ll_imgs);
                        helper.setVisible(R.id.fl_item, true);
                        if (item.images != null && item.images.size() > 0) {
                            handlePics(ll_imgs, item.images);
                        } else {
                            ll_imgs.removeAllViews();
                            // Position 3 hides the whole image frame for a review without images;
                            // other positions keep the frame visible but empty.
                            if (mPosition == 3) {
                                helper.setVisible(R.id.fl_item, false);
                            }
                        }
                    } else {// 晒图 1个
                        helper.setVisible(R.id.iv_default, true);
                        helper.setVisible(R.id.ll_default, false);

                        ImageView iv = (ImageView) helper.getView(R.id.iv_default);
                        BmUtils.displayImage(iv, item.sourcePath, R.drawable.trans);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // The viewer receives every loaded item as an image, because each
                                // ShopPraiseItem is added as an ImageBean, so the user can swipe
                                // through all of them starting at the tapped row.
                                ArrayList<ImageBean> tDtas = new ArrayList<ImageBean>();
                                for (ShopPraiseItem tIt : datas) {
                                    tDtas.add(tIt);
                                }
                                openShowImages(tDtas, helper.getPosition());
                            }
                        });
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLv.setLayoutManager(manager);
        mLv.setAdapter(mAdapter);
    }

    /**
     * Lays out thumbnails in rows of five and starts a new horizontal row whenever i % 5 is 0. For
     * example, 7 images give one row with images 0 to 4 and a second row with images 5 and 6. Each
     * thumbnail loads thumbPath, and a tap opens the full list at that index.
     */
    private void handlePics(LinearLayout ll_imgs, final List<ImageBean> images) {
        // Cleared first because the holder may still contain thumbnails from the review it last
        // showed.
        ll_imgs.removeAllViews();
        LinearLayout mLLLine = null;
        final int mar = AppUtils.dip2px(8);
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                final ImageBean image = images.get(i);
                if (i % 5 == 0) {
                    mLLLine = new LinearLayout(mContext);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.topMargin = mar;
                    ll.bottomMargin = AppUtils.dip2px(10);

                    mLLLine.setOrientation(LinearLayout.HORIZONTAL);
                    ll_imgs.addView(mLLLine, ll);
                }
                ImageView mIv = new ImageView(mContext);
                mIv.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(wh, wh);
                ll.leftMargin = mar;
                ll.bottomMargin = AppUtils.dip2px(10);
                mLLLine.addView(mIv, ll);

                BmUtils.displayImage(mIv, image.thumbPath, R.drawable.c_ef);

                final int position = i;
                mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        openShowImages(images, position);
                    }
                });
            }
        }
    }

    /**
     * Collects each image's sourcePath into "imgsUrl" and passes the tapped index as "selPostion";
     * it does nothing for a null or empty list. The cast for the fade transition requires mContext
     * to be an Activity.
     */
    protected void openShowImages(List<ImageBean> imgs, int position) {

        if (imgs != null && imgs.size() > 0) {
            ArrayList<String> imgsUrl = new ArrayList<String>();
            for (int i = 0; i < imgs.size(); i++) {
                imgsUrl.add(imgs.get(i).sourcePath);
            }
            Intent intent = new Intent(mContext, ShowImagesActivity.class);
            intent.putStringArrayListExtra("imgsUrl", imgsUrl);
            intent.putExtra("selPostion", position);
            mContext.startActivity(intent);

            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // "requ" and "position" are the keys written by getPraiseFrag.
        re = (ShopListRequ) arguments.getSerializable("requ");
        mPosition = arguments.getInt("position");
        LG.print("mPosition=" + mPosition);
    }

    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout arg0) {
        // With no next page it shows a toast and returns false without starting a request;
        // otherwise the request runs in the background and true is returned.
        if (!respon.data.hasNextPage) {
            TSUtil.show("没有更多数据了");
            return false;
        }
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The page number comes from the previous response, and respon is then
                    // overwritten, so the next load-more continues from the newly loaded page.
                    re.page = respon.data.nextPage;
                    protecal = new ShopPraiseListPro(re, url);
                    respon = protecal.loadData();
                    // Adapter and refresh-layout changes are posted to the main handler rather
                    // than made on the pool thread.
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (respon.head.bcode != 1) {
                            }

                            // Rows are appended only on success with items. If loadData throws,
                            // only endLoadingMore is posted.
                            if (respon.head.bcode == 1 && respon.data != null && respon.data.items != null && respon.data.items.size() > 0) {
                                // New items go to the end of the list.
                                mAdapter.addAll(respon.data.items);
                            }
                            // Loading-more is ended on every path, including failed codes and
                            // empty pages.
                            mRefresh.endLoadingMore();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endLoadingMore();
                        }
                    });
                }

            }
        });
        return true;
    }

    /**
     * 刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout arg0) {
        // Resets the request to page 1. When the code is not 1, the server's bmessage is shown.
        // Rows are replaced only when the new page has items, so an empty or failed refresh keeps
        // the old rows. endRefreshing is posted on every path, including when an exception occurs.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    re.page = "1";
                    protecal = new ShopPraiseListPro(re, url);
                    respon = protecal.loadData();
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (respon.head.bcode != 1) {
                                TSUtil.show(respon.head.bmessage);
                            }
                            if (respon.head.bcode == 1 && respon.data != null && respon.data.items != null && respon.data.items.size() > 0) {
                                mAdapter.clear();
                                mAdapter.addAll(respon.data.items);
                            }
                            mRefresh.endRefreshing();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endRefreshing();
                        }
                    });
                }

            }
        });
    }

}

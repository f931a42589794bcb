/*
 * Shows one tab of a product's reviews in an XRecyclerView. Tab index 3 lists review images in a
 * four-column grid, and every other index lists review rows filtered by a star value chosen from
 * the index. getInstance stores the index and product id as arguments; initDatas reads them,
 * builds the matching adapter and sends the first request through ajson. Responses arrive in
 * netRequestSuccessed, which replaces or appends rows depending on whether nextPage was "1", then
 * stores the server's nextPage and hasNextPage for the next load. Pull-to-refresh resets nextPage
 * to "1", while load-more reuses the stored value.
 */
package cn.miritra.user.activity.good;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.PraiseListRes;
import cn.miritra.user.bean.PraisePicListRes;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;

import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.utils.CtGridListView;
import com.utils.CTRatingBar;
import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 tab
 */
public class GoodsRetrunViewPFragment extends BaseFragment {
    /**
     * Bundle keys shared by getInstance and initDatas; both sides must use the same strings, or
     * the arguments read back as 0 and null.
     */
    public static String RetrunViewPageFragment_position = "RetrunViewPageFragment_position";
    public static String RetrunViewPageFragment_GoodId = "RetrunViewPageFragment_GoodId";
    public int mPosition;
    public String GoodId;
    public XRecyclerView mXRecyc;
    public View mView;
    public List<BaseBean> mDatas;
    /**
     * Page token sent with each request. "1" marks the first page, and the response handlers
     * compare against it to choose between clearing and appending.
     */
    public String nextPage = "1";
    public boolean hasNextPage;
    /**
     * Full-size image paths for the image tab, kept in the same order as the adapter's items so
     * that a tapped cell's position indexes the matching path for the preview.
     */
    public ArrayList<String> mListImgs = new ArrayList<>();
    public RcyQuickAdapter<BaseBean> mAdapter;

    /**
     * initDatas dereferences getArguments() without a null check, so the fragment has to be
     * created here with its tab index and product id.
     */
    public static GoodsRetrunViewPFragment getInstance(int position, String GoodId) {
        GoodsRetrunViewPFragment mFagment = new GoodsRetrunViewPFragment();
        Bundle bundles = new Bundle();
        bundles.putInt(RetrunViewPageFragment_position, position);
        bundles.putString(RetrunViewPageFragment_GoodId, GoodId);
        mFagment.setArguments(bundles);
        return mFagment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = View.inflate(mContext, R.layout.main_recycleview, null);
        return mView;
    }

    @Override
    public void initDatas() {
        // The arguments must be read before initViews and initNet, because both branch on
        // mPosition and the request also needs GoodId.
        mPosition = getArguments().getInt(RetrunViewPageFragment_position);
        GoodId = getArguments().getString(RetrunViewPageFragment_GoodId);
        initViews();
        initNet();
    }

    @Override
    public void initEasyTracker() {

    }

    public void initViews() {
        mXRecyc = mView.findViewById(R.id.xrecyce_view);
        LG.e("GoodsRetrunViewPFragment================initViews");
        if (mPosition == 3) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            mXRecyc.setLayoutManager(gridLayoutManager);
            mXRecyc.setHasFixedSize(true);
            mAdapter = new RcyQuickAdapter<BaseBean>(mDatas, R.layout.img_thress_item) {
                @Override
                public void convert(RcyBaseHolder helper, BaseBean item, int position) {
                    setImageList(helper, (ImageBean) item, position);
                }

                private void setImageList(RcyBaseHolder helper, ImageBean imageBean, final int position) {

                    // Falls back to the full source path when no thumbnail path is set;
                    // R.drawable.df01 is the placeholder passed to setImageUrl.
                    String url = imageBean.thumbPath;
                    if (TextUtils.isEmpty(url)) {
                        url = imageBean.sourcePath;
                        if (TextUtils.isEmpty(url)) {
                            url = imageBean.sourcePath;
                        }
                    }

                    helper.setImageUrl(R.id.id_iv_img_1, url, R.drawable.df01);
                    helper.getView(R.id.id_iv_img_1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured from convert, so the preview opens at the
                            // tapped cell within the whole mListImgs list.
                            openShowImages(position, mListImgs);
                        }
                    });
                }
            };
        } else {
            mXRecyc.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new RcyQuickAdapter<BaseBean>(mDatas, R.layout.item_tab03) {
                @Override
                public void convert(RcyBaseHolder helper, final BaseBean item, final int position) {
                    setComment(helper, (PraiseListRes.OrderPraise) item, position);
                }

                private void setComment(RcyBaseHolder helper, PraiseListRes.OrderPraise item, int position) {
                    // The divider is hidden only above the first row.
                    helper.setVisible(R.id.id_view_line, position != 0);
                    helper.setText(R.id.id_tv_attr, "属性：" + item.goodsAttrVal);
                    // An exception thrown while filling these fields is printed and swallowed, so
                    // the fields after the failing one stay unset, but the image grid below is
                    // still filled.
                    try {
                        ((CTRatingBar) helper.getView(R.id.ratingbar)).setCountSelected(item.score);
                        helper.setText(R.id.id_tv_content, item.content);
                        // Visibility is reset to visible first because rows are recycled, and a
                        // previous row may have hidden this view.
                        helper.setVisible(R.id.id_tv_content, true);
                        if (StringUtils.isEmpty(item.content)) {
                            helper.setVisible(R.id.id_tv_content, false);
                        }
                        helper.setCircleImageView(R.id.id_iv_icon, item._user_avatar_, R.drawable.account_avatar);
                        // Falls back to the anonymous label when the nickname is empty.
                        helper.setText(R.id.id_tv_nickname, !StringUtils.isEmpty(item._user_nick_name_) ? item._user_nick_name_ : "匿名");
                        helper.setText(R.id.id_tv_time, StringUtils.getTime(item.createTime));
                        helper.setText(R.id.id_tv_buytime, "购买日期：" + StringUtils.getTime(item._order_create_time_));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LG.e("RetrunViewPageFragment==============================setComment");
                    CtGridListView gridView = (CtGridListView) helper.getView(R.id.id_grid_imgs);
                    List<ImageBean> images = item.images;
                    final List<String> imgStr = new ArrayList<>();
                    final ArrayList<String> imgStrSourcePath = new ArrayList<>();
                    // Thumbnails feed the grid while source paths go into a parallel list, so the
                    // preview opened from a thumbnail shows the full image at the same index.
                    if (images != null && images.size() > 0) {
                        gridView.setVisibility(View.VISIBLE);
                        for (ImageBean image : images) {
                            imgStr.add(image.thumbPath);
                            imgStrSourcePath.add(image.sourcePath);
                        }
                        gridView.setData(getActivity(), imgStr, 5, new CtGridListView.ImageOnClickListen() {
                            @Override
                            public void setImageOnClick(int position) {
                                openShowImages(position, imgStrSourcePath);
                            }
                        });
                    } else {
                        // Clearing the recycled grid stops a reused row from showing the previous
                        // review's images.
                        gridView.removeAllViews();
                        gridView.setVisibility(View.GONE);
                    }
                }
            };
        }

        // Refresh restarts at page "1" so the success handler clears old rows; load-more sends the
        // nextPage stored from the last response.
        mXRecyc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                nextPage = "1";
                initNet();
            }

            @Override
            public void onLoadMore() {
                initNet();
            }
        });
        mXRecyc.setAdapter(mAdapter);
        setLoadingAndRetryManager(mXRecyc, 0, "", 1);
    }

    private void openShowImages(int position, ArrayList<String> params) {
        PhotoPreview.builder().setShowDeleteButton(false).setShowExtarShowOPT(true).setPhotos(params).setCurrentItem(position).start(getActivity());
    }


    @Override
    public void initNet() {
        // Tab 3 requests images. The other tabs request reviews with a star argument: index 0
        // sends "5", index 1 sends "3", and any other index, such as 2, sends "1".
        if (mPosition == 3) {
            ajson.goodsCommentImageListGoods(nextPage,GoodId);
        } else {
            String star = "1";
            if (mPosition == 0) {
                star = "5";
            }else if (mPosition == 1) {
                star = "3";
            }
            ajson.goodsCommentFindGoods(nextPage,GoodId,star);
        }
    }

    @Override
    public void netRequestFialed() {
        // Both indicators are stopped because the failed call may have come from either a refresh
        // or a load-more.
        mLoadingAndRetryManager.setNetOrDataFiald(getContext());
        mXRecyc.stopRefresh();
        mXRecyc.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String action, Object resObj) {
        // The content view is shown first; the empty branches below may switch it to the empty
        // state.
        mLoadingAndRetryManager.showContent();
        // The index check keeps an image response away from a review tab's adapter, and the type
        // check guards the cast.
        if (mPosition == 3 && resObj instanceof PraisePicListRes) {
            PraisePicListRes mBaseRes = (PraisePicListRes) resObj;
            List<ImageBean> items = mBaseRes.data.items;
            if (items != null && items.size() > 0) {
                // This runs before nextPage is overwritten below, so "1" here still means the
                // response answers a first-page request.
                if ("1".equals(nextPage)) {
                    mAdapter.clear();
                    mListImgs.clear();
                }
                // The server supplies the next page token, and the next onLoadMore sends it
                // unchanged.
                nextPage = mBaseRes.data.nextPage;
                hasNextPage = mBaseRes.data.hasNextPage;
                for (ImageBean bean : items) {
                    // Added alongside each adapter item so the two lists stay index-aligned.
                    mListImgs.add(bean.sourcePath);
                    mAdapter.add(bean);
                }
            } else {
                // An empty first page clears old rows and shows the empty state. An empty later page
                // keeps the loaded rows. Either way the indicators are stopped below.
                if ("1".equals(nextPage)) {
                    mAdapter.clear();
                    mListImgs.clear();
                    mLoadingAndRetryManager.showEmpty();
                }
                hasNextPage = false;
            }
        }else if (resObj instanceof PraiseListRes) {
            PraiseListRes mReturnViewPageRes = (PraiseListRes) resObj;
            List<PraiseListRes.OrderPraise> items = mReturnViewPageRes.data.items;
            if (items != null && items.size() > 0) {
                if ("1".equals(nextPage)) {
                    mAdapter.clear();
                }
                nextPage = mReturnViewPageRes.data.nextPage;
                hasNextPage = mReturnViewPageRes.data.hasNextPage;
                for (PraiseListRes.OrderPraise bean : items) {
                    bean.type = 100;
                    mAdapter.add(bean);
                }
            } else {
                // Same first-page rule as the image branch: a later empty page keeps the loaded
                // rows.
                if ("1".equals(nextPage)) {
                    mAdapter.clear();
                    mLoadingAndRetryManager.showEmpty();
                }
                hasNextPage = false;
            }
        }


        mXRecyc.stopRefresh();
        mXRecyc.stopLoadMore();
        // Load-more stays enabled only while the last response reported another page; an empty
        // response always turns it off.
        mXRecyc.setPullLoadEnable(hasNextPage);
    }
}

/*
 * Lists one type of shop review, page by page, for the tab given as position. Positions 0 to 2
 * send commentType "5", "3" and "1" and show review rows with a thumbnail grid. Position 3 sends
 * an empty commentType and shows one large image per row. onCreateView builds the adapter and pull
 * listeners and sends the first request. netRequestSuccessed clears the list when page is "1",
 * appends the items and keeps nextPage for the next load.
 */
package cn.miritra.user.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.ShowImagesActivity;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.store.ShopPraiseItem;
import cn.miritra.user.bean.store.ShopPraiseListRespon;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopPraiseFrag extends BaseFragment {

    public RcyQuickAdapter<ShopPraiseItem> mAdapter;
    public XRecyclerView mListView;
    /**
     * Next page to request, kept as the server gives it. The value "1" also marks a refresh, so
     * the next answer replaces the list instead of extending it.
     */
    public String page = "1";
    /**
     * Tab index from the arguments; it picks commentType and the row layout mode.
     */
    public int mPosition;
    public String businessUserType;
    public String businessUserId;
    /**
     * Set from mPosition in onCreateView; stays null for any position outside 0 to 3.
     */
    public String commentType;
    /**
     * Side length in pixels of each square comment thumbnail.
     */
    public int wh;

    public static ShopPraiseFrag newInstance(String businessUserType, String businessUserId, int type) {

        Bundle args = new Bundle();
        args.putString("businessUserId", businessUserId);
        args.putString("businessUserType", businessUserType);
        args.putInt("position", type);

        ShopPraiseFrag fragment = new ShopPraiseFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int screenWith = PhoneUtils.getMobileWidth(getContext());
        // With five thumbnails per row, 50 dp is reserved for margins. On a 1080 px screen at
        // density 3: (1080 - 150) / 5 = 186 px per thumbnail.
        wh = (screenWith - UIUtils.dip2px(50)) / 5;

        Bundle arguments = getArguments();
        businessUserType = arguments.getString("businessUserType");
        businessUserId = arguments.getString("businessUserId");
        mPosition = arguments.getInt("position");

        final View mChildView = inflater.inflate(R.layout.main_recycleview, null);
        mListView = (XRecyclerView) mChildView.findViewById(R.id.xrecyce_view);

        mAdapter = new RcyQuickAdapter<ShopPraiseItem>(null, R.layout.item_shop_praise) {
            @Override
            public void convert(final RcyBaseHolder helper, ShopPraiseItem item, int position) {

                try {
                    // On the photo tab each row is a single image. Tapping it opens the viewer on
                    // all loaded items, starting at this row.
                    if (mPosition == 3) {
                        helper.setVisible(R.id.iv_default, true);

                        helper.setVisible(R.id.ll_default, false);
                        ImageView ivImg = (ImageView) helper.getView(R.id.iv_default);
                        BitmapManager.displayImage(ivImg, item.sourcePath, R.drawable.trans);
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArrayList<ImageBean> list = new ArrayList<>();
                                // Each ShopPraiseItem is added as an ImageBean, so openShowImages
                                // reads each item's sourcePath.
                                for (ShopPraiseItem praiseItem : getDatas()) {
                                    list.add(praiseItem);
                                }
                                openShowImages(list, helper.getPosition());
                            }
                        });
                    } else {
                        ImageView ivCion = (ImageView) helper.getView(R.id.iv_cion);
                        BitmapManager.displayImage(ivCion, item.userAvatar, R.drawable.trans);
                        // 找到各个控件设置数据
                        helper.setText(R.id.tv_name, item.userNickName);
                        helper.setText(R.id.tv_time, StringUtils.getTime(item.createTime));
                        helper.setText(R.id.tv_des, item.content);

                        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_star);
                        // Draws the review's score as stars inside ll_star.
                        StringUtils.setStars(linearLayout, item.score);

                        helper.setVisible(R.id.iv_default, false);
                        helper.setVisible(R.id.ll_default, true);
                        // 装载图片的容器

                        LinearLayout layout = (LinearLayout) helper.getView(R.id.id_ll_imgs);
                        // Rows are reused, so the image container is either rebuilt or emptied;
                        // otherwise a reused row would keep another review's photos.
                        if (item.images != null && item.images.size() > 0) {
                            // 处理图片
                            handlePics(layout, item.images);
                        } else {
                            layout.removeAllViews();
                            if (mPosition == 3) {
                                helper.setVisible(R.id.fl_item, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 设置下拉刷新和加载更多
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resetting to "1" makes the answer clear the list before adding items.
                page = "1";
                ajson.commentListByUser(businessUserId, businessUserType, commentType, page);
            }

            @Override
            public void onLoadMore() {
                // Sends the page left by the last successful answer, which is its nextPage.
                ajson.commentListByUser(businessUserId, businessUserType, commentType, page);
            }
        });

        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);

        // Must run before the first request below; the listeners read commentType only when they
        // fire.
        switch (mPosition) {
            case 0:// 好评
                commentType = "5";
                break;
            case 1:// 中评
                commentType = "3";
                break;
            case 2:// 差评
                commentType = "1";
                break;
            case 3:// 晒图
                commentType = "";
                break;
        }
        // First request uses the initial page "1".
        ajson.commentListByUser(businessUserId, businessUserType, commentType, page);
        return mChildView;
    }

    /**
     * 展示评论图片，每行五张
     */
    private void handlePics(LinearLayout layout, List<ImageBean> images) {
        // Clears first, since the container belongs to a reused row.
        layout.removeAllViews();
        final int margin = UIUtils.dip2px(8);
        if (images != null && images.size() > 0) {

            LinearLayout linearLayout = null;
            for (int i = 0; i < images.size(); i++) {
                final ImageBean bean = images.get(i);
                // A new horizontal row starts at every fifth image, so 7 images give rows of 5 and
                // 2.
                if (i % 5 == 0) {
                    // 每一行布局
                    linearLayout = new LinearLayout(mContext);

                    LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llLp.topMargin = margin;
                    llLp.bottomMargin = UIUtils.dip2px(10);

                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.addView(linearLayout, llLp);
                }
                // 每一个图片
                ImageView view = new ImageView(mContext);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each thumbnail is wh pixels square, with an 8 dp left margin and a 10 dp bottom
                // margin.
                LinearLayout.LayoutParams liparams = new LinearLayout.LayoutParams(wh, wh);
                liparams.leftMargin = margin;
                liparams.bottomMargin = UIUtils.dip2px(10);
                linearLayout.addView(view, liparams);
                BitmapManager.displayImage(view, bean.thumbPath, R.drawable.c_ef);
                // Keeps the index so the viewer opens at the tapped image.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openShowImages(images, position);
                    }
                });
            }
        }
    }

    /**
     * Collects each image's sourcePath in order and starts ShowImagesActivity with that list and
     * the start index. Does nothing for a null or empty list.
     */
    public void openShowImages(List<ImageBean> images, int position) {
        if (images != null && images.size() > 0) {
            ArrayList<String> imgs = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                imgs.add(images.get(i).sourcePath);
            }
            Intent intent = new Intent(mContext, ShowImagesActivity.class);
            intent.putStringArrayListExtra("imgsUrl", imgs);
            intent.putExtra("selPostion", position);
            mContext.startActivity(intent);
            // Cross-fades into the viewer instead of using the default activity transition.
            mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "门店评论列表");
    }

    @Override
    public void netRequestSuccessed(String flag, Object o) {
        if (o instanceof ShopPraiseListRespon) {
            ShopPraiseListRespon respon = (ShopPraiseListRespon) o;
            // 设置刷新完毕
            mListView.stopRefresh();
            mListView.stopLoadMore();

            // Only bcode 1 with data is applied. Other answers leave the list unchanged.
            if (respon != null && respon.data != null && respon.head.bcode == 1) {
                // 刷新的时候清空数据
                if ("1".equals(page)) {
                    mAdapter.clear();
                }
                mAdapter.addAll(respon.data.items);
                // nextPage is what the next onLoadMore sends. For example, after page "1" returns
                // with nextPage "2", scrolling to the end requests "2".
                page = respon.data.nextPage;
                // Turns off load-more once the server reports no further page.
                mListView.setPullLoadEnable(respon.data.hasNextPage);
            }
        }
    }

    @Override
    public void netRequestFialed() {
        // Only the indicators stop; page keeps its value, so a retry asks for the same page again.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }
}

/*
 * Shows the main product tab of a goods detail screen: a ListView whose two header views carry the
 * banner, title, price, gift, attribute, set-meal, supplier and address blocks, whose rows are
 * reviews, and whose footer opens a sliding detail pane. initNet requests the detail data.
 * netRequestSuccessed walks the returned sections by layoutKey, fills the matching header views
 * and keeps price, supplier and attribute data in fields, then hands one combined GoodDetailInfo
 * plus the attribute list to the hosting GoodDetailActivity through OnSaveLisenter. The host
 * activity is also driven directly: its pager, tab bar, title and earnest display change on clicks
 * and when the slide pane opens or closes. Attribute choices made elsewhere arrive as
 * AttrListEvent over EventBus, which is registered in onAttach and unregistered in onDestroy.
 */
package cn.miritra.user.activity.good;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.adapter.normal.GirdPhotoAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.SupplierBean;
import cn.miritra.user.bean.good.AttrListEvent;
import cn.miritra.user.bean.good.CommImageBean;
import cn.miritra.user.bean.good.GiftItem;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodDetailInfo;
import cn.miritra.user.bean.good.GoodGoodBean;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BannerView;
import cn.miritra.user.view.pop.GoodsGiftPop;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.utils.RecyclerItemClickListener;
import com.utils.CTRatingBar;
import com.utils.CTSlideGoodDetailsLayout;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for its own header, footer and button views, and as the slide
 * listener of the details layout, so onClick and onStatucChanged receive those events.
 */
public class GoodsGoodsFragment extends BaseFragment implements View.OnClickListener,
        CTSlideGoodDetailsLayout.OnSlideDetailsListener {

    public static String ACXWPromptMyDialog = "ACXWPromptMyDialog";

    /**
     * Set to this in initDatas and passed as the click listener throughout initViewUi; while it is
     * still null, those setOnClickListener calls register no handler.
     */
    public GoodsGoodsFragment mFragment;
    public GoodDetailActivity mActivity;

    // API
    public Ajson ajson;

    public BannerView mViewPager;
    public TextView mTvName;
    public TextView mTvCollect;
    public TextView mTvPrice;
    public TextView mTvPriceDel;
    public TextView mTvMoq;
    public TextView mTvMax;
    public TextView mTvCommCount;
    public TextView mTvCommHao;
    public TextView mTvDesc;
    public ListView mListView;
    public View mTeamContainer;

    public FragmentManager fragmentManager;


    public RecyclerView mSetMealRcyView;
    // 收藏
    public boolean isCollect;
    public ImageView mIvBrand;
    public TextView mTvShopName;
    public TextView mTvSupplyDes;
    public TextView mTvSupplyNick;
    public TextView mTvSupplyContain;

    // 选择地址
    public LinearLayout mLlToAddress;
    public TextView mTvToAddress;
    public View mLineToAddress;
    /**
     * Hidden until the slide pane reports OPEN; tapping it scrolls the list to the top and closes
     * the pane again.
     */
    public FloatingActionButton fab_up_slide;     // 上滑  下滑
    /**
     * Review rows of the list; section "8" appends to it, and the local variable of the same name
     * in section "6" shadows it only inside that branch.
     */
    public QuickAdapter<GoodGoodBean.GoodsCommentsBean> mAdapter;
    public String mediaPath;
    public TextView tv_videoplayer;
    public CoordinatorLayout ct_coor;
    public FrameLayout fl_content;
    public CTSlideGoodDetailsLayout sv_switch;

    /**
     * The host activity itself, cast in onAttach; it receives the combined goods data after each
     * successful response and after each attribute event.
     */
    public OnSaveLisenter mLisenter;

    /**
     * Filled by section "3" and copied into goosInfo after the section loop, so it stays null when
     * no price section arrives.
     */
    public Double goodsPrice;
    public String goodsImg;
    public String goodsName;

    public TextView mTvGive;    // 满赠信息
    public LinearLayout mLLGive;    // 满赠信息
    public ImageView mIvGiveIcon;
    public TextView mTvGiftNum;    // 赠品数量
    public LinearLayout mLLGiveDesc;    // 赠品内容

    /**
     * Flattened list drawn inline under the gift block; it is cleared rather than replaced when a
     * new section "4" arrives.
     */
    public List<GiftItem> giftList;
    /**
     * The raw activity list from section "4"; the gift popup receives this list, not the flattened
     * giftList.
     */
    public List<GiftItem> actGifts;

    public ImageView mIvActIcon;
    public String activityIcon;

    /**
     * Comes from section "5", or is created empty after the loop when that section is absent;
     * either way it is the object sent to the host.
     */
    public GoodDetailInfo goosInfo;
    /**
     * Set by section "5", then replaced by each AttrListEvent that matches this screen.
     */
    public ArrayList<GoodAttrItemBean> attrList;    // 用于选择弹窗
    public TextView mTvChoseAttr;
    /**
     * Attribute names used to build the "请选择" hint; both hint builders read get(0), so it must
     * hold at least one entry.
     */
    public List goodsattrName;

    public String goodsId;
    /**
     * Non-null only when section "7" brought a supplier with an id, and in that case goodsSupplier
     * is set too, so the supplier click may read goodsSupplier.supplierId.
     */
    public String supplyId;
    public String supplyPhone;

    /**
     * Kept from section "7" so it can be attached to goosInfo after the loop.
     */
    public SupplierBean goodsSupplier;
    public LinearLayout mLLprePay;
    public TextView mTvprePayDesc;
    public TextView mTvprePay;
    public TextView mTvPrePayTime1;
    public TextView mTvPrePayTime2;

    /**
     * Binds the fragment to a GoodDetailActivity that also implements OnSaveLisenter, takes the
     * goods id from it, and subscribes to EventBus.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            ajson = new Ajson(this);
            mActivity = (GoodDetailActivity) context;
            goodsId = mActivity.goodId;
            mLisenter = (OnSaveLisenter) context;
            // Paired with the unregister in onDestroy; events are only received between these two
            // calls.
            EventBus.getDefault().register(this);

        } catch (ClassCastException e) {
            // Either failed cast ends up here, so the fragment cannot be attached to a host that
            // lacks both types.
            throw new ClassCastException(context.toString() + "must implement OnArticleSelectedListener");
        }
    }

    /**
     * Inflating with a null parent means the root's layout params from the XML are not applied
     * here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_good, null);
    }

    /**
     * Must run before initViewUi, which hands mFragment to the click listeners.
     */
    @Override
    public void initDatas() {
        mFragment = this;
    }

    /**
     * Builds the list: two inflated header views, a footer, and a QuickAdapter for review rows. It
     * then installs the loading/retry state handling on the coordinator layout.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initViewUi(View view) {
        ct_coor = (CoordinatorLayout) view.findViewById(R.id.ct_coor);
        mListView = (ListView) view.findViewById(R.id.id_listview);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
        fab_up_slide = (FloatingActionButton) view.findViewById(R.id.fab_up_slide);
        // Stays hidden until the slide pane opens.
        fab_up_slide.hide();
        sv_switch = (CTSlideGoodDetailsLayout) view.findViewById(R.id.sv_switch);

        fab_up_slide.setOnClickListener(this);
        sv_switch.setOnSlideDetailsListener(this);

        // head1
        View head1View = View.inflate(mContext, R.layout.fmt_goods01_header01, null);
        tv_videoplayer = (TextView) head1View.findViewById(R.id.tv_videoplayer);
        // This and the other mFragment listeners route taps into onClick below.
        tv_videoplayer.setOnClickListener(mFragment);
        mViewPager = (BannerView) head1View.findViewById(R.id.home_pager);
        mViewPager.setIsShowPoint(true);
        mIvActIcon = (ImageView) head1View.findViewById(R.id.id_iv_act_icon);
        // The first header holds the image banner and the activity icon.
        mListView.addHeaderView(head1View);

        //head2
        View head2View = View.inflate(mContext, R.layout.fmt_goods01_head02, null);
        mTvName = (TextView) head2View.findViewById(R.id.id_tv_title);
        mTvName.setOnClickListener(mFragment);
        mTvDesc = (TextView) head2View.findViewById(R.id.id_tv_title_desc);
        mTvCollect = (TextView) head2View.findViewById(R.id.id_tv_collect);
        mTvCollect.setOnClickListener(mFragment);

        mCkOpenCont = (CheckBox) head2View.findViewById(R.id.cbk_shanc);
        // Checking expands the description to descLineCount lines and hides the toggle, so the
        // text cannot be collapsed again from it; unchecking restores the two-line limit.
        mCkOpenCont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvDesc.setMaxLines(descLineCount);
                    mCkOpenCont.setVisibility(View.GONE);
                } else {
                    mTvDesc.setMaxLines(2);
                }

            }
        });
        // The expand toggle starts hidden; nothing in this class makes it visible again.
        mCkOpenCont.setVisibility(View.GONE);
        mTvPrice = (TextView) head2View.findViewById(R.id.id_tv_price);
        mTvPriceDel = (TextView) head2View.findViewById(R.id.id_tv_price_del);
        // The old price is drawn struck through. Section "3" fills it with the goodsDelPrice
        // value.
        mTvPriceDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mTvMoq = (TextView) head2View.findViewById(R.id.id_tv_moq);
        mTvMax = (TextView) head2View.findViewById(R.id.id_tv_max);

        mLLprePay = (LinearLayout) head2View.findViewById(R.id.ll_pre_pay);
        mTvprePay = (TextView) head2View.findViewById(R.id.tv_pre_pay);
        mTvprePayDesc = (TextView) head2View.findViewById(R.id.id_tv_price_text);
        mTvPrePayTime1 = (TextView) head2View.findViewById(R.id.tv_pre_pay_time1);
        mTvPrePayTime2 = (TextView) head2View.findViewById(R.id.tv_pre_pay_time2);
        // Both presale time lines stay hidden unless section "3" brings a non-empty description
        // for them.
        mTvPrePayTime1.setVisibility(View.GONE);
        mTvPrePayTime2.setVisibility(View.GONE);


        mLLGive = (LinearLayout) head2View.findViewById(R.id.id_ll_sell);
        mLLGive.setOnClickListener(mFragment);
        mIvGiveIcon = (ImageView) head2View.findViewById(R.id.iv_give);
        mTvGive = (TextView) head2View.findViewById(R.id.tv_give);
        // 赠品列表
        mLLGiveDesc = (LinearLayout) head2View.findViewById(R.id.ll_give_desc);

        // The gift block is only shown once a section "4" arrives.
        mLLGive.setVisibility(View.GONE);

        // 赠品数量
        mTvGiftNum = (TextView) head2View.findViewById(R.id.tv_gift_num);
        // The gift count appears only when there are more than two gifts, as the loop in section
        // "4" decides.
        mTvGiftNum.setVisibility(View.GONE);

        // 属性选择
        mTvChoseAttr = (TextView) head2View.findViewById(R.id.id_tv_chose_attr);
        mTvChoseAttr.setOnClickListener(mFragment);

        // 组合套餐
        mTeamContainer = head2View.findViewById(R.id.id_ll_set_meal);
        // The set-meal row stays hidden unless section "6" has at least one item.
        mTeamContainer.setVisibility(View.GONE);
        mSetMealRcyView = (RecyclerView) head2View.findViewById(R.id.id_rcy_set_meal);

        // 供货商
        mIvBrand = (ImageView) head2View.findViewById(R.id.id_iv_brand);
        mTvShopName = (TextView) head2View.findViewById(R.id.id_tv_shop_name);
        mTvSupplyDes = (TextView) head2View.findViewById(R.id.id_s_name);
        mTvSupplyContain = (TextView) head2View.findViewById(R.id.tv_last);
        // mTvSupplyDes and mTvSupplyNick both look up R.id.id_s_name, so text set through either
        // lands in the same view.
        mTvSupplyNick = (TextView) head2View.findViewById(R.id.id_s_name);
        View suplyerView = head2View.findViewById(R.id.id_ll_supplier);
        suplyerView.setOnClickListener(mFragment);

        // 评论
        mTvCommCount = (TextView) head2View.findViewById(R.id.id_tv_comm_count);
        mTvCommHao = (TextView) head2View.findViewById(R.id.id_tv_comm_hao);
        View commentsView = head2View.findViewById(R.id.ll_pinglun);
        commentsView.setOnClickListener(mFragment);
        // Adding the second header after its listeners are set puts it below the banner header, in
        // front of the review rows.
        mListView.addHeaderView(head2View);

        // 选择地址
        mLlToAddress = (LinearLayout) head2View.findViewById(R.id.ll_to_address);
        mTvToAddress = (TextView) head2View.findViewById(R.id.id_tv_chose_address);
        mLineToAddress = head2View.findViewById(R.id.v_addr_line);
        // The address row and its divider stay hidden unless section "9" brings a non-empty
        // default address.
        mLlToAddress.setVisibility(View.GONE);
        mLineToAddress.setVisibility(View.GONE);

        View footView = View.inflate(mContext, R.layout.good_addfoot, null);

        // The footer's pull-up area opens the sliding detail pane, and its review link switches
        // the host pager to the review tab.
        footView.findViewById(R.id.ll_pull_up).setOnClickListener(this);
        footView.findViewById(R.id.tv_to_praise).setOnClickListener(mFragment);// 直接去商品评论界面
        mListView.addFooterView(footView);


        // Created with no data; review items are only added when section "8" arrives.
        mAdapter = new QuickAdapter<GoodGoodBean.GoodsCommentsBean>(getContext(), R.layout.item_fmt_goods01, null) {
            @Override
            public void convert(BaseAdapterHelper helper, GoodGoodBean.GoodsCommentsBean item) {
                try {
                    CTRatingBar ratingbar = (CTRatingBar) helper.getView(R.id.ratingbar);
                    // An empty score counts as five stars; a non-numeric score throws in parseInt
                    // and is caught below, which leaves the rest of that row unbound.
                    ratingbar.setCountSelected(Integer.parseInt(StringUtils.isEmpty(item.score) ? "5" : item.score));
                    helper.setText(R.id.id_tv_ratingbar, item.score + ".0分");
                    helper.setText(R.id.id_tv_content, item.content);
                    helper.setVisible(R.id.id_tv_content, true);
                    if (StringUtils.isEmpty(item.content)) {
                        helper.setVisible(R.id.id_tv_content, false);
                    }
                    helper.setText(R.id.tv_name, item.user_nick_name_);
                    helper.setText(R.id.id_tv_time, StringUtils.getTime(item.createTime));
                    helper.setVisible(R.id.view_line, true);
                    helper.setCircleImageView(R.id.iv_icon, item.user_avatar_, R.drawable.img_pinlun_cir);
                    // Only the first two rows, positions 0 and 1, keep their divider line.
                    if (helper.getPosition() >= 2) {
                        helper.setVisible(R.id.view_line, false);
                    }
                    // 设置评论图片
                    final ArrayList<String> mCurrImgs = GoodDataUtil.getCommonImgList(item.images);
                    RecyclerView commentImgView = (RecyclerView) helper.getView(R.id.recycler_view);
                    if (mCurrImgs.size() > 0) {
                        commentImgView.setVisibility(View.VISIBLE);
                        GirdPhotoAdapter adapter = new GirdPhotoAdapter(getActivity(), mCurrImgs, false);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        commentImgView.setLayoutManager(layoutManager);
                        commentImgView.setAdapter(adapter);
                        // ListView reuses row views, so the touch listener added for an earlier
                        // item is stored in the view tag and removed here. Without this, listeners
                        // would pile up on the recycled strip and one tap would open previews for
                        // old image lists too.
                        Object oldTouchListener = commentImgView.getTag(R.id.recycler_view);
                        if (oldTouchListener instanceof RecyclerView.OnItemTouchListener) {
                            commentImgView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldTouchListener);
                        }
                        RecyclerItemClickListener itemTouchListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                PhotoPreview.builder()
                                        .setShowDeleteButton(false)
                                        .setShowExtarShowOPT(true)
                                        .setPhotos(mCurrImgs)
                                        .setCurrentItem(position)
                                        .start(getActivity());
                            }
                        });
                        commentImgView.addOnItemTouchListener(itemTouchListener);
                        commentImgView.setTag(R.id.recycler_view, itemTouchListener);
                    } else {
                        commentImgView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure while binding a row is only logged, so a bad review item leaves
                    // that row partly filled instead of ending the list.
                    e.printStackTrace();
                }
            }
        };
        mListView.setAdapter(mAdapter);
        fab_up_slide = (FloatingActionButton) view.findViewById(R.id.fab_up_slide);
        fab_up_slide.hide();
        sv_switch = (CTSlideGoodDetailsLayout) view.findViewById(R.id.sv_switch);
        // 上滑
        fab_up_slide.setOnClickListener(this);
        sv_switch.setOnSlideDetailsListener(this);
        // 数据状态回调
        setLoadingAndRetryManager(ct_coor, 0, "", 0);

    }

    @Override
    public void initNet() {
        // Starts the single detail request for the goods id taken from the host activity in
        // onAttach.
        ajson.goodsdetailInfov3(goodsId, null);
    }


    @Override
    public void netRequestFialed() {
        // Hides the loading indicator and switches the state view to its network/data failure
        // display.
        this.isDismissOrIsShow(false);
        mLoadingAndRetryManager.setNetOrDataFiald(getContext());
    }


    @Override
    public void netRequestSuccessed(String requestTag, Object response) {
        // Handles only GoodGoodBean responses. The body is wrapped in one try, so an exception in
        // any section stops the loop and skips the host callback for that response.
        super.netRequestSuccessed(requestTag, response);
        this.isDismissOrIsShow(false);
        try {
            if (response instanceof GoodGoodBean) {
                GoodGoodBean bean = (GoodGoodBean) response;
                // An empty section list shows the empty state and leaves all header views
                // unfilled.
                if (bean.data.size() <= 0) {
                    mLoadingAndRetryManager.showEmpty();
                    return;
                }
                // The visit is recorded through GoodDataUtil.history only for a non-empty
                // response.
                GoodDataUtil.history(goodsId);
                mLoadingAndRetryManager.showContent();

                // Each entry is one display section picked by layoutKey "1" to "9"; unknown keys
                // are ignored, and sections may come in any order.
                for (int i = 0; i < bean.data.size(); i++) {
                    GoodGoodBean.DataBean data = bean.data.get(i);
                    // Section "1" fills the banner; without images the banner keeps whatever it
                    // showed before.
                    if ("1".equals(data.layoutKey)) {
                        // 轮播图
                        if (data.goodsImages != null && data.goodsImages.size() != 0) {
                            // Final so the banner click handler can open the preview at the tapped
                            // position over the same image list.
                            final ArrayList<String> mCurrImgs = new ArrayList();
                            for (CommImageBean commImageBean : data.goodsImages) {
                                mCurrImgs.add(commImageBean.sourcePath);
                            }
                            mViewPager.refreshUIGoodsDetail(mCurrImgs);
                            mViewPager.setIsShowPoint(true);
                            mViewPager.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
                                @Override
                                public void onItemClick(int position) {
                                    PhotoPreview.builder()
                                            .setShowDeleteButton(false)
                                            .setShowLoadButton(true)
                                            .setPhotos(mCurrImgs)
                                            .setCurrentItem(position)
                                            .start(getActivity());
                                }
                            });
                        }
                    } else if ("2".equals(data.layoutKey)) {
                        //==================title==============================
                        // 收藏
                        isCollect = data.myFavorite;
                        // The collected state from the server sets the icon and label here; taps
                        // later flip it locally in onClick.
                        UIUtils.setDrawableTop(mTvCollect, isCollect ? R.drawable.good1_1 : R.drawable.good1);
                        setText(mTvCollect, isCollect ? "已收藏" : "收藏");
                        // 商品名称  desc
                        goodsName = data.goodsName;
                        // Name and thumbnail are kept in fields, though this class only reads them
                        // back for display here.
                        goodsImg = data.goodsThumb;
                        StringUtils.setBoldText(mTvName, data.goodsName);
                        setText(mTvDesc, data.goodsSpec);
                    } else if ("3".equals(data.layoutKey)) {
                        //================price=================================
                        goodsPrice = data.goodsPrice;
                        // The price string is built as "¥" plus the formatted goodsPrice before
                        // StringUtils.priceFormat styles it.
                        SpannableString priceStyle = StringUtils.priceFormat("¥" + StringUtils.format(data.goodsPrice), 14, 24);
                        mTvPrice.setText(priceStyle);
                        mTvprePayDesc.setText("" + data.priceName);

                        setText(mTvPriceDel, "¥" + StringUtils.format(data.goodsDelPrice));
                        activityIcon = data.activityIcon;
                        if (!StringUtils.isEmpty(activityIcon)) {
                            BitmapManager.displayImageView(mIvActIcon, activityIcon);
                        }
                        // 销量
                        mTvMoq.setText("销量" + data.saleCount + "件");
                        // A null or zero earnest price hides the prepay row; any other value shows
                        // it and calls mActivity.showEarnest with mode 0.
                        if (data.earnestPrice == null || data.earnestPrice == 0.0) {
                            mLLprePay.setVisibility(View.GONE);
                        } else {
                            mLLprePay.setVisibility(View.VISIBLE);
                            mTvprePay.setText("¥" + StringUtils.format(data.earnestPrice));
                            mActivity.showEarnest(data, 0);
                        }
                        if (!StringUtils.isEmpty(data.presaleActivityTimeDesc)) {
                            mTvPrePayTime1.setVisibility(View.VISIBLE);
                            mTvPrePayTime1.setText(data.presaleActivityTimeDesc);
                        }
                        if (!StringUtils.isEmpty(data.presaleDeliverTimeDesc)) {
                            mTvPrePayTime2.setVisibility(View.VISIBLE);
                            // The icon is added only when the deliver-time text lacks the marker
                            // "发货时间", so a text that already carries that label is shown without
                            // it.
                            if (!data.presaleDeliverTimeDesc.contains("发货时间")) {
                                StringUtils.setTextDrawable(mContext, R.drawable.img_good_07, mTvPrePayTime2, 0);
                            }
                            mTvPrePayTime2.setText(data.presaleDeliverTimeDesc);
                        }
                        // 不可售或无库存
                        if ("0".equals(data.saleStatus) || data.stock == 0) {
                            // A sale status of "0" or a stock of zero calls showEarnest with mode
                            // 1 and disables the collect button. This runs after the earnest
                            // check, so the host sees mode 0 and then mode 1 for an unsellable
                            // prepay item.
                            mActivity.showEarnest(data, 1);
                            mTvCollect.setEnabled(false);
                        }
                    } else if ("4".equals(data.layoutKey)) {
                        //======================ativity=====================================================
                        mLLGive.setVisibility(View.VISIBLE);
                        // The gift block becomes visible even when activitySpec is null or empty;
                        // the rows below are only built when it has entries.
                        if (data.activitySpec != null && data.activitySpec.size() > 0) {
                            actGifts = data.activitySpec;
                            // The list object is reused and cleared, so giftList keeps its
                            // identity across responses.
                            if (giftList == null) giftList = new ArrayList<>();
                            else giftList.clear();
                            // With exactly one activity of giftActivityType "1", its gift goods
                            // are listed; any other case lists the activities themselves. For
                            // example, one gift activity holding three goods yields three entries,
                            // while two activities yield two.
                            if (actGifts.size() == 1) {
                                // 仅有一个活动，判断是否赠品活动
                                if ("1".equals(actGifts.get(0).giftActivityType)) {
                                    // 赠品活动，取 giftGoodsList
                                    giftList.addAll(actGifts.get(0).giftGoodsList);
                                } else giftList.addAll(actGifts);
                            } else giftList.addAll(actGifts);

                            // Only the first two entries get rows. For five entries, indexes 0 and
                            // 1 are drawn, and indexes 2 to 4 each set the count to the full size,
                            // so it reads "5".
                            for (int ii = 0; ii < giftList.size(); ii++) {
                                if (ii >= 2) {
                                    mTvGiftNum.setVisibility(View.VISIBLE);
                                    mTvGiftNum.setText("" + giftList.size());
                                    continue;
                                }
                                // Each row is inflated from item_pre_sell with its leading image
                                // hidden.
                                View preView = LayoutInflater.from(mActivity).inflate(R.layout.item_pre_sell, null);
                                ImageView iv_pre = (ImageView) preView.findViewById(R.id.iv_pre);
                                iv_pre.setVisibility(View.GONE);

                                final TextView tvPre = (TextView) preView.findViewById(R.id.tv_pre);
                                final TextView tvPreNum = (TextView) preView.findViewById(R.id.tv_pre_num);

                                // Entries without a preferCondition show the goods name with an
                                // "x" count; entries with one show only the condition text.
                                if (StringUtils.isEmpty(giftList.get(ii).preferCondition)) {
                                    tvPreNum.setVisibility(View.VISIBLE);
                                    String preNum = "x" + giftList.get(ii).giftNumber;
                                    tvPreNum.setText(preNum);
                                    tvPre.setText("" + giftList.get(ii).goodsName);

                                    // Widths are only known after layout, so the check is posted
                                    // to run once the row has been measured.
                                    tvPre.post(new Runnable() {
                                        public void run() {
                                            int width = tvPreNum.getWidth();
                                            LG.e("width:" + width);
                                            // A zero width for the count means the name took all
                                            // the room; the name is then given MATCH_PARENT width
                                            // with weight 1 so it fills the row.
                                            if (width == 0) {
                                                // 文字占满
                                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                                                        tvPre.getLayoutParams();
                                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                lp.weight = 1;
                                                tvPre.setLayoutParams(lp);
                                            }
                                        }
                                    });
                                } else {
                                    tvPre.setText(giftList.get(ii).preferCondition);
                                }

                                // Rows are appended to the gift description container; nothing
                                // here removes rows added by an earlier response.
                                mLLGiveDesc.addView(preView);
                            }


                        }
                    } else if ("5".equals(data.layoutKey)) {
                        //==============================attrs=============================================
                        attrList = data.goodsDetailAttributeVos;

                        // goodsDetailInfoVo is used without a null check; a null value throws here
                        // and ends processing for this response.
                        goosInfo = data.goodsDetailInfoVo;
                        // The id and attribute names are stamped onto the info object so the host
                        // gets them with the rest.
                        goosInfo.goodsId = goodsId;
                        goosInfo.goodsattrName = data.attributeNames;
                        goodsattrName = data.attributeNames;
                        // 可选属性
                        mTvChoseAttr.setHint("请选择  " + goodsattrName.get(0) + "  " +
                                (goodsattrName.size() >= 2 ? goodsattrName.get(1) : ""));
                        // The limit line is filled only when isQuotaGoodsNumber is "1"; otherwise
                        // the view keeps its layout text.
                        if ("1".equals(goosInfo.isQuotaGoodsNumber)) {
                            // 是否限购
                            mTvMax.setText("限购量：" + goosInfo.quotaGoodsNumber);
                        }

                    } else if ("6".equals(data.layoutKey)) {
                        //==============================套餐=============================================
                        if (data.goodsCombinedSimpleVos != null && data.goodsCombinedSimpleVos.size() > 0) {
                            // The row is shown only when the list has at least one item.
                            mTeamContainer.setVisibility(View.VISIBLE);
                            // 设置 有无 + ，及+ 大小
                            data.goodsCombinedSimpleVos.get(0).giveDesc = "0";
                            // giveDesc is reused as a position marker: "0" on the first item hides
                            // its "+", and "last" on the final item adds a 15dp right margin. With
                            // one item, both writes hit the same object and "last" wins, so that
                            // item shows "+" and gets the margin; with three, the middle one keeps
                            // its own giveDesc.
                            data.goodsCombinedSimpleVos.get(data.goodsCombinedSimpleVos.size() - 1).giveDesc = "last";
                            // This local adapter shadows the review mAdapter field inside this
                            // branch only.
                            RcyQuickAdapter mAdapter = new RcyQuickAdapter<GiftItem>(data.goodsCombinedSimpleVos,
                                    R.layout.item_set_meal) {
                                @Override
                                public void convert(RcyBaseHolder holder, GiftItem item, int position) {
                                    // The "+" and the margin are reset on every bind, because
                                    // RecyclerView reuses holders across positions.
                                    holder.setVisible(R.id.m_tv_add, true);
                                    // 第一个不显示 +
                                    if ("0".equals(item.giveDesc))
                                        holder.setVisible(R.id.m_tv_add, false);
                                    ImageView view = (ImageView) holder.getView(R.id.m_iv_good_icon);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                    layoutParams.rightMargin = UIUtils.dip2px(0);
                                    // Only the item marked "last" gets the trailing margin, which
                                    // gives the last image space at the end of the row.
                                    if ("last".equals(item.giveDesc)) {
                                        layoutParams.rightMargin = UIUtils.dip2px(15);
                                    }
                                    view.setLayoutParams(layoutParams);
                                    holder.setImageUrl(R.id.m_iv_good_icon, item.goodsImageUrl, R.drawable.c_ef);
                                }
                            };
                            // The set meals scroll horizontally inside the header.
                            mSetMealRcyView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                            mSetMealRcyView.setAdapter(mAdapter);
                        }
                    } else if ("7".equals(data.layoutKey)) {
                        //==============================suppliers=======================================
                        if (data.supplier != null) {
                            // The supplier and its id and phone are kept for the supplier click
                            // and for the combined info sent to the host.
                            goodsSupplier = data.supplier;
                            supplyId = data.supplier.supplierId;
                            supplyPhone = data.supplier.customerServicePhone;
                            BitmapManager.displayImageView(mIvBrand, data.supplier.avatar);
                            mTvShopName.setText(data.supplier.nickName);
                            // supplierType "2" gets one label and icon, and every other value gets
                            // the other pair.
                            if ("2".equals(data.supplier.supplierType)) {
                                mTvSupplyContain.setText("淘宝商家");
                                StringUtils.setTextDrawable(mActivity, R.drawable.img_good_03, mTvSupplyContain, 0);
                            } else {
                                StringUtils.setTextDrawable(mActivity, R.drawable.img_good_02, mTvSupplyContain, 0);
                                mTvSupplyContain.setText("厂家直供");
                            }
                            // 该商品由 商家 发货并提供售后服务
                            mTvSupplyNick.setText("该商品由" + (StringUtils.isEmpty(data.supplier.nickName) ? "商家" : data.supplier.nickName) + "发货并提供售后服务");
                        }

                    } else if ("8".equals(data.layoutKey)) {
                        //==================================评论================================================
                        setText(mTvCommCount, "商品评价(" + data.commentCount + ")");
                        // An empty positive rate shows as "100%"; otherwise the value gets a "%"
                        // appended.
                        mTvCommHao.setText(StringUtils.isEmpty(data.positiveCommentRate) ? "100%" : data.positiveCommentRate + "%");
                        if (data.goodsComments != null) {
                            // Comments are appended, so a second response adds its rows after the
                            // earlier ones.
                            mAdapter.addAll(data.goodsComments);
                        }
                    } else if ("9".equals(data.layoutKey)) {
                        //===================================选择地址===============================================
                        if (!StringUtils.isEmpty(data.userDefaultAddress)) {
                            // The address row appears only for a non-empty default address; an
                            // empty value leaves it hidden.
                            mLlToAddress.setVisibility(View.VISIBLE);
                            mLineToAddress.setVisibility(View.VISIBLE);
                            mTvToAddress.setText(data.userDefaultAddress);
                        }
                    }
                    // Runs for every section, so the video button is always hidden once a
                    // non-empty response has been processed.
                    tv_videoplayer.setVisibility(View.GONE);
                }
                // goosInfo is filled by a "5" section, or made empty here when none came, so
                // supplier and price are copied onto
                // it here, after the loop. This lets the "3", "5" and "7" sections arrive in any
                // order. The host receives one combined object per response.
                if (mLisenter != null) {
                    // An empty info object still carries the goods id, so the host can identify
                    // the product even without attribute data.
                    if (goosInfo == null) {
                        goosInfo = new GoodDetailInfo();
                        goosInfo.goodsId = goodsId;
                    }
                    goosInfo.supplier = goodsSupplier;
                    goosInfo.price = goodsPrice;
                    // attrList may be null here when no section "5" arrived.
                    mLisenter.getGoodData(goosInfo, attrList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates a separate copy of the layout, binds ButterKnife to it and passes 1 to the host's
     * setSelected; the list views set up in initViewUi are not involved.
     */
    public View initSucceedView() {
        View view = View.inflate(mContext, R.layout.fragment_good, null);
        ButterKnife.bind(this, view);
        mActivity.setSelected(1);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Routes every tap registered in initViewUi; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.id_tv_chose_attr:// 选择属性
                mActivity.goBack(v);
                break;
            case R.id.fab_up_slide: //上滑
                // The list is moved to its top before the pane closes, so the product header shows
                // when the user returns.
                mListView.setSelection(0);
                sv_switch.smoothClose(true);
                break;
            case R.id.ll_pull_up: //下拉更多
                sv_switch.smoothOpen(true);
                break;
            case R.id.id_ll_supplier: // 供货商
            case R.id.id_s_name: // 供货商
                // The supplier page opens only after section "7" gave a supplier id.
                if (supplyId != null) {
                    IndexTopicItems itemBean = new IndexTopicItems();
                    itemBean.target_type = "7";
                    itemBean.targetId = goodsSupplier.supplierId;
                    // The routing key in preferences is cleared first so the opened page does not
                    // pick up a stale route.
                    SPUtils.putString(Keys.routingkey, null);
                    HeadLisenter mHeadLisenter = new HeadLisenter(mActivity, itemBean);
                    // Navigation is delegated to HeadLisenter with target type "7" and the
                    // supplier id; the null view argument is what is passed to its onClick.
                    mHeadLisenter.onClick(null);

                }
                break;
            case R.id.ll_pinglun:
            case R.id.tv_to_praise: // 去评论
                // Review links switch the host pager to page 2 and the title switches it to page
                // 1, both with animation.
                mActivity.mPager.setCurrentItem(2, true);
                break;
            case R.id.id_tv_title:
                mActivity.mPager.setCurrentItem(1, true);
                break;
            case R.id.id_tv_collect: // 收藏
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                    return;
                }
                // The state is flipped before the request, so the argument passed is the state
                // before the tap: true when the goods was collected and is now being removed,
                // false when it is being added.
                isCollect = !isCollect;
                if (!isCollect) {
                    ajson.favoriteGoodsfavorite(true, goodsId);
                } else {
                    ajson.favoriteGoodsfavorite(false, goodsId);
                }
                // The icon and label change right away, without waiting for the favorite request
                // to return.
                UIUtils.setDrawableTop(mTvCollect, isCollect ? R.drawable.good1_1 : R.drawable.good1);
                setText(mTvCollect, isCollect ? "已收藏" : "收藏");
                break;
            case R.id.id_ll_sell:
                // The popup gets the raw activity list from section "4"; it is null if that
                // section never arrived.
                new GoodsGiftPop(mContext, actGifts).show();
                break;
            case R.id.tv_videoplayer:    // 播放视频
                Intent intent = new Intent(getActivity(), CTDetailPlayer.class);

                // Concatenating with "" always yields a String extra, even when mediaPath is null.
                intent.putExtra("CTDetailPlayerUrl", mediaPath + "");
                startActivity(intent);

                break;
        }
    }

    /**
     * Ensures the detail child fragment is created only on the first opening of the slide pane.
     */
    public boolean isOnceGoodsDetailFragment = true;

    @Override
    public void onStatucChanged(CTSlideGoodDetailsLayout.Status status) {
        // Opening the pane locks host pager swiping, shows the title in place of the tab bar and
        // loads the detail content; any other status reverses the visible changes and unlocks the
        // pager.
        if (status == CTSlideGoodDetailsLayout.Status.OPEN) {

            fab_up_slide.show();
            mActivity.isOpenSecond = true;
            // Swiping is locked while the pane is open, so horizontal gestures are not taken by
            // the host pager.
            mActivity.mPager.setNoScroll(true);
            mActivity.ct_tv_title.setVisibility(View.VISIBLE);
            mActivity.mSlidingTabLayout.setVisibility(View.GONE);
            // Called on every opening, but the flag inside makes it commit only once.
            setDetailData();
        } else {
            mActivity.isOpenSecond = false;
            fab_up_slide.hide();
            mActivity.mPager.setNoScroll(false);
            mActivity.ct_tv_title.setVisibility(View.GONE);
            mActivity.mSlidingTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts a GoodsDetailFragment for index 0 into fl_content through the child fragment manager,
     * then clears the flag so later openings reuse it.
     */
    private void setDetailData() {
        if (isOnceGoodsDetailFragment) {
            GoodsDetailFragment goodsDetailFm = GoodsDetailFragment.getInstance(0);
            fragmentManager = getChildFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            // commitAllowingStateLoss lets the commit go through even after the host state was
            // saved, at the cost that this transaction may be lost on restore.
            beginTransaction.replace(R.id.fl_content, goodsDetailFm).commitAllowingStateLoss();
            isOnceGoodsDetailFragment = false;
        }
    }

    @Override
    public void initEasyTracker() {
        // Reports this screen to tracking under the name "商品详情".
        StringUtils.easyTracker(getActivity(), "商品详情");
    }


    /**
     * EventBus delivers AttrListEvent here; an event is applied only after onAttach has registered
     * this fragment and while mContext is set.
     */
    public void onEvent(AttrListEvent event) {
        if (mContext != null) {
            // Events whose fromWhere differs from the simple class name of mContext belong to
            // another screen and are dropped.
            if (!mContext.getClass().getSimpleName().equals(event.fromWhere)) return;
            attrList = event.list;
            // The host is told about the new attributes right away; goosInfo is still null if no
            // detail response has arrived yet.
            mLisenter.getGoodData(goosInfo, attrList);
            LG.e("ATTRS:" + attrList);
            String attrsETC = GoodDataUtil.getAttrString(attrList);
            // A non-empty summary is shown as chosen text; an empty one clears the text and
            // rebuilds the hint, which needs goodsattrName from section "5".
            if (!StringUtils.isEmpty(attrsETC)) mTvChoseAttr.setText("已选  " + attrsETC);
            else {
                mTvChoseAttr.setText("");
                // Restores the same hint as section "5", naming the first one or two attribute
                // names.
                mTvChoseAttr.setHint("请选择  " + goodsattrName.get(0) + "  " +
                        (goodsattrName.size() >= 2 ? goodsattrName.get(1) : ""));
            }
            mLisenter.setAttrText(attrsETC);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Must be implemented by the host activity; onAttach rejects any other host.
     */
    public interface OnSaveLisenter {
        /**
         * Receives the combined info after each successful response and each attribute event.
         */
        void getGoodData(GoodDetailInfo info, ArrayList<GoodAttrItemBean> list);

        /**
         * Receives the chosen-attribute summary, which may be empty when nothing is selected.
         */
        void setAttrText(String attrString);
    }

    /**
     * Expand/collapse toggle for the description, bound in initViewUi and hidden from the start.
     */
    public CheckBox mCkOpenCont;
    /**
     * Line count used when the description is expanded; it is not assigned anywhere in this class,
     * so it keeps the int default of 0 unless set from outside.
     */
    public int descLineCount;

}

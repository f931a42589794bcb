/*
 * Shows an account page as a four-column grid whose first row is a header with the user's name and
 * avatar, three order-category tabs and an expandable order panel, followed by menu entries and a
 * banner. initData builds the row list and the three tab beans, and initViews binds them through a
 * multi-type adapter. initViews also adds a scroll listener that fades the title bar in and
 * collapses the panel. setTopData wires the header each time it is bound, and setContentData opens
 * the panel for the tapped category. setPointData runs from initNet, onResume and the "change"
 * event; it fetches counters, writes them into the shared mTopData and bannerItem, then refreshes
 * the views.
 */
package cn.miritra.user.activity.main;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.car.MyCarActivity;
import cn.miritra.user.activity.car.TrafficRecordActivity;
import cn.miritra.user.activity.car.fuelcar.RechargeRecordAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.login.SetUserInfoAct;
import cn.miritra.user.activity.me.CouponActivity;
import cn.miritra.user.activity.me.IPSetActivity;
import cn.miritra.user.activity.me.MyCollection;
import cn.miritra.user.activity.me.MyHelpBackActivity;
import cn.miritra.user.activity.me.MyMessage;
import cn.miritra.user.activity.me.MyMsgAct;
import cn.miritra.user.activity.me.MyScoreOrderActivity;
import cn.miritra.user.activity.me.SetActivity;
import cn.miritra.user.activity.me.aftersale.ASListAct;
import cn.miritra.user.activity.me.car.MyShopCar;
import cn.miritra.user.activity.me.fenli.MineBalanceActivity;
import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.activity.score.MyScoreAct;
import cn.miritra.user.adapter.rcy.DividerGridItemDecoration;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.base.BaseFmt;
import cn.miritra.user.bean.MeItemBean;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.bean.main01.Advertisements;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.shopcar.GiftboxOrderBean;
import cn.miritra.user.bean.shopcar.GoodsOrderBean;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.bean.shopcar.ServiceOrderBean;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.presenter.CommPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.ServerUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BadgeView;
import cn.miritra.user.view.pop.InvoFrePop;

import com.view.magicindicator.FragmentContainerHelper;
import com.view.magicindicator.MagicIndicator;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFmt04_mdf extends BaseFmt {
    private RecyclerView mRecyclerView;
    private RcyQuickAdapter<MeItemBean> mAdapter;
    /**
     * Grid rows in display order: the header (type 1) first, then the menu entries, then the
     * banner item (type 3). The adapter is built on this same list, so initData must have filled
     * it before initViews runs.
     */
    private List<MeItemBean> mData;
    private RelativeLayout mRLHead;
    private ImageView mIvIcon;
    private ImageView mIvMsg;
    private ImageView mIvSet;
    private TextView mIvPoint;
    private TextView mTvTitle;
    /**
     * The three order-category tabs in the fixed order service, goods, gift box. setPointData
     * writes counters into entries 0, 1 and 2 by that order, and each entry's contentData holds
     * the sub-entries shown in the expandable panel.
     */
    private List<MeItemBean> mTopData;
    private CommonNavigator topNavigator;
    private FragmentContainerHelper topHelper;
    /**
     * mLLContent, mFlShopCar, mIvIcon and mTvTitle are taken from the header holder in setTopData.
     * They stay null until the header row is first bound, and after that they point to the most
     * recently bound header.
     */
    private View mLLContent;
    private View mFlShopCar;
    /**
     * Running total of vertical scroll in pixels, clamped to at most duration while no panel
     * animation runs; it drives the title bar colour.
     */
    private int sumY = 0;
    /**
     * Last dy seen by onScrolled. A positive value when scrolling stops means the last movement
     * scrolled the content upward, which triggers collapsing the panel.
     */
    private int mDy = 0;
    /**
     * Scroll distance over which the title bar goes from transparent to opaque; initData replaces
     * this starting value with dip2px(114).
     */
    private float duration = 350;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private CommPresenter commPresenter = new CommPresenter();
    private BadgeView mBadgeView;
    private View mBadgeTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_me;
    }

    @Override
    protected void initData() {
        // The panel's expanded height in pixels; doAnimation grows the panel from 0 to this value
        // and shrinks it back.
        end = UIUtils.dip2px(115);
        duration = UIUtils.dip2px(114);
        StringUtils.easyTracker(getActivity(), "我的");

        // Row 0 is the header item of type 1, rendered by setTopData.
        mData = new ArrayList<>();
        mData.add(new MeItemBean(1));
        String[] names = UIUtils.getStringArray(R.array.me_info);
        // When LG.getIPFlag() is false, the last name in me_info is left out, so its entry never
        // appears in the grid.
        for (int i = 0; i < (LG.getIPFlag() ? names.length : names.length - 1); i++) {
            // Icon resource names are zero-padded to three digits: index 3 looks up ic_me_003 and
            // index 12 looks up ic_me_012.
            int defIcon = UIUtils.getDrawableIdentifier(i > 9 ? "ic_me_0" + i : "ic_me_00" + i);

            String name = names[i];
            MeItemBean item = new MeItemBean(name, defIcon);

            // Keeps the index into me_info. The click handler in setItemData dispatches on this
            // value, not on the adapter position, which is shifted by the header row and by the
            // skipped entry.
            item.position = i;

            // item 8 is not added to the list
            if (i == 8) {
                item.des = "来此抽奖吧";
            } else {
                // Entry 9 is the only added entry that gets a description; setItemData shows it
                // under the name.
                if (i == 9) item.des = "邀请有礼";
                mData.add(item);
            }
        }
        // Kept in a field so setPointData can attach the advertisement to this same object and
        // re-add it if the adapter no longer holds it.
        bannerItem = new MeItemBean(3);
        mData.add(bannerItem);

        mTopData = new ArrayList<>();
        // Each top entry has a default and a pressed icon. The pressed icon is shown only while
        // the entry's isSelected flag is true.
        MeItemBean item1 = new MeItemBean("服务订单", R.drawable.ic_me_top_def1, R.drawable.ic_me_top_pres1);
        MeItemBean item2 = new MeItemBean("商品订单", R.drawable.ic_me_top_def2, R.drawable.ic_me_top_pres2);
        MeItemBean item3 = new MeItemBean("礼物盒子", R.drawable.ic_me_top_def3, R.drawable.ic_me_top_pres3);

        item1.contentData = new ArrayList<>();
        item1.contentData.add(new MeItemBean("全部", R.drawable.ic_me_con_07));
        item1.contentData.add(new MeItemBean("待使用", R.drawable.ic_me_con_02));
        item1.contentData.add(new MeItemBean("待付款", R.drawable.ic_me_con_01));
        item1.contentData.add(new MeItemBean("待评价", R.drawable.ic_me_con_04));
        item1.contentData.add(new MeItemBean("已完成", R.drawable.ic_me_con_03));

        item2.contentData = new ArrayList<>();
        item2.contentData.add(new MeItemBean("待付款", R.drawable.ic_me_con_01));
        item2.contentData.add(new MeItemBean("待发货", R.drawable.ic_me_con_02));
        item2.contentData.add(new MeItemBean("待收货", R.drawable.ic_me_con_03));
        item2.contentData.add(new MeItemBean("待评价", R.drawable.ic_me_con_04));
        item2.contentData.add(new MeItemBean("换修/退款", R.drawable.ic_me_con_05));

        item3.contentData = new ArrayList<>();
        item3.contentData.add(new MeItemBean("送出的礼物", R.drawable.ic_me_con_01));
        item3.contentData.add(new MeItemBean("收到的礼物", R.drawable.ic_me_con_06));

        mTopData.add(item1);
        mTopData.add(item2);
        mTopData.add(item3);
    }

    /**
     * Banner row of type 3, the last entry in mData.
     */
    MeItemBean bannerItem;

    @Override
    protected void initViews() {
        mRLHead = (RelativeLayout) findViewById(R.id.rl_head);
        setTitlePadding(mRLHead);

        mIvMsg = (ImageView) findViewById(R.id.iv_msg);
        mIvSet = (ImageView) findViewById(R.id.iv_set);
        mIvPoint = (TextView) findViewById(R.id.iv_point);

        mRecyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);

        // Maps item types to layouts: 1 to the header layout, 3 to the banner layout, and every
        // other type, including 100, to item_me_item02.
        final RcyMultiItemTypeSupport<MeItemBean> support = new RcyMultiItemTypeSupport<MeItemBean>() {
            @Override
            public int getLayoutId(int itemType) {
                int layoutId = R.layout.item_me_item02;
                switch (itemType) {
                    case 1:
                        layoutId = R.layout.item_me_01;
                        break;
                    case 3:
                        layoutId = R.layout.item_me_03;
                        break;
                    case 100:
                        break;
                }
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, MeItemBean meItemBean) {
                // The bean's own type field is the view type, so convert and getLayoutId see the
                // same value.
                return meItemBean.type;
            }
        };

        mAdapter = new RcyQuickAdapter<MeItemBean>(mData, support) {
            @Override
            public void convert(RcyBaseHolder helper, MeItemBean item, int position) {
                // Types other than 1, 3 and 100 are inflated but left unbound.
                switch (item.type) {
                    case 1:
                        setTopData(helper, item, position);
                        break;
                    case 3:
                        setBannerData(helper, item, position);
                        break;
                    case 100:
                        setItemData(helper, item, position);
                        break;
                }
            }
        };

        // Four columns: each plain menu entry takes one cell, so entries fill rows of four.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 100 rows take one cell, and all other types span the full width. A failed
                // lookup, such as an out-of-range position, falls back to one cell instead of
                // throwing.
                int result = 1;
                try {
                    int type = mAdapter.getDatas().get(position).type;
                    result = type == 100 ? 1 : manager.getSpanCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Collapses the open panel once scrolling stops, but only if the last movement had
                // a positive dy and the panel is shown. The collapse always starts from the full
                // height end, not from the panel's current height.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLLContent != null && mDy > 0 && mLLContent.getVisibility() == View.VISIBLE) {
                    doAnimation(end, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDy = dy;
                // sumY keeps growing even while an animation runs; only the colour update is
                // skipped then.
                sumY = sumY + dy;
                if (!isStart) {
                    // Clamping stops sumY from growing past duration, so scrolling back by
                    // duration pixels returns the bar to transparent.
                    if (sumY >= duration) sumY = (int) duration;
                    // Example: if duration is 342 px and sumY is 171, the fraction is 0.5 and
                    // ArgbEvaluator moves alpha halfway from 0x55 to 0xff, giving 0xaadd2828. At 0
                    // or below the bar is fully transparent, and from 342 on it is fully opaque.
                    int rgb = sumY <= 0 ? 0x00dd2828 : sumY >= duration ? 0xffdd2828 : (Integer) evaluator.evaluate(sumY / duration, 0x55dd2828, 0xffdd2828);
                    mRLHead.setBackgroundColor(rgb);
                }
            }
        });
    }

    private void setBannerData(RcyBaseHolder helper, final MeItemBean item, final int position) {
        // The image stays hidden until setPointData supplies an advertisement with a non-empty
        // targetId.
        if (item.advertisement == null || StringUtils.isEmpty(item.advertisement.targetId)) {
            helper.setVisible(R.id.m_iv_icon, false);
        } else {
            helper.setVisible(R.id.m_iv_icon, true);
            helper.setImageUrl(R.id.m_iv_icon, "" + item.advertisement.adFile, R.drawable.transparent);
            helper.setOnClickListener(R.id.m_iv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the advertisement into the topic item form and reuses
                    // HeadLisenter's click handling, passing null as the clicked view.
                    IndexTopicItems indexData = new IndexTopicItems();
                    indexData.target_type = "" + item.advertisement.targetType;
                    indexData.targetId = item.advertisement.targetId;
                    indexData.title = item.advertisement.adName;
                    new HeadLisenter(mActivity, indexData).onClick(null);
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        // The message and settings icons share one listener; when the user is not logged in,
        // either tap opens the login screen instead.
        View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isLogin()) {
                    if (v == mIvMsg) {
                        openActivity(MyMessage.class);
                    } else if (v == mIvSet) {
                        openActivity(SetActivity.class);
                    }
                } else openActivity(LoginActivity.class);
            }
        };
        mIvMsg.setOnClickListener(mListener);
        mIvSet.setOnClickListener(mListener);
    }


    private void setItemData(RcyBaseHolder helper, final MeItemBean item, final int position) {
        helper.setText(R.id.m_tv_name, item.name);
        helper.setImageResource(R.id.m_iv_icon, item.defIcon);
        // Visibility is set in both branches, so a reused row never keeps an earlier item's
        // description.
        if (StringUtils.isEmpty(item.des)) {
            helper.setVisible(R.id.m_tv_des, false);
        } else {
            helper.setVisible(R.id.m_tv_des, true);
            helper.setText(R.id.m_tv_des, item.des);
        }

        // The whole cell is the click target. The listener is replaced on each bind, so it always
        // refers to the item currently bound.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(item);
            }

            private void itemClick(MeItemBean item) {
                // Index 13 is the only entry that opens without login; every other entry sends a
                // logged-out user to the login screen.
                if (item.position == 13) {
                    openActivity(IPSetActivity.class);
                } else if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                } else {

                    Bundle bundle = new Bundle();
                    // Dispatches on the me_info index stored in item.position; indexes without a
                    // case do nothing.
                    switch (item.position) {
                        case 0:
                            openActivity(MineBalanceActivity.class);
                            break;
                        case 1:
                            openActivity(MyCarActivity.class);
                            break;
                        case 2:
                            openActivity(MyCollection.class);
                            break;
                        case 3:
                            openActivity(RechargeRecordAct.class);
                            break;
                        case 4:
                            openActivity(MyScoreAct.class);
                            break;
                        case 5:
                            openActivity(CouponActivity.class);
                            break;
                        case 6:
                            openActivity(TrafficRecordActivity.class);
                            break;
                        case 7:
                            ServerUtil.show(getActivity());
                            break;
                        case 8:
                            // Opens the message list with a fixed category key and id passed in
                            // the "data" extra.
                            MessageItem data = new MessageItem();
                            data.mstCatKey = "message.customer.event";
                            data.msgCatId = "9";
                            bundle.putSerializable("data", data);
                            openActivity(MyMsgAct.class, bundle);
                            break;
                        case 9:
                            InvoFrePop.showFaceToFace(getActivity());
                            break;
                        case 10:
                            openActivity(MyScoreOrderActivity.class);
                            break;
                        case 11:
                            openActivity(MyHelpBackActivity.class);
                            break;
                        case 12:
                            OPUtil.openWeb(mActivity, Keys.AUTO_INSURANCE_ORDER_URL, "车险订单");
                            break;
                    }
                }

            }
        });
    }

    /**
     * Full panel height in pixels, set in initData.
     */
    int end = 0;
    /**
     * True while doAnimation runs; onScrolled skips recolouring the title bar during that time.
     */
    boolean isStart;

    /**
     * The end parameter shadows the field of the same name, so inside this method end is the
     * target height passed in, and end == 0 means a collapse.
     */
    private void doAnimation(final int start, final int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame writes the current value into the panel's layout height.
                // The null check covers a call made before the header is bound.
                if (mLLContent != null) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = mLLContent.getLayoutParams();
                    params.height = value;
                    mLLContent.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isStart = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isStart = false;
                // After a collapse, the panel is hidden and every top tab loses its selected flag,
                // so no tab shows its pressed icon any more.
                if (end == 0) {
                    mLLContent.setVisibility(View.GONE);
                    for (MeItemBean bean : mTopData) {
                        bean.isSelected = false;
                    }

                    // Moves the indicator selection to a tab other than the last opened one (0
                    // becomes 1, anything else becomes 0). This fires onDeselected on the previous
                    // tab, turning it grey with its default icon, while the newly selected tab has
                    // isSelected false and keeps its default icon.
                    if (topHelper != null) topHelper.handlePageSelected(mPosition <= 0 ? 1 : 0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Expanding and collapsing both take 400 ms.
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Runs every time the header row is bound. It rebuilds the tab navigator and helper and stores
     * header views in fields; topNavigator becomes non-null here, and only from then on are
     * setPointData's results applied.
     */
    private void setTopData(final RcyBaseHolder helper, final MeItemBean item, int position) {
        mIvIcon = (ImageView) helper.getView(R.id.iv_icon);
        mTvTitle = (TextView) helper.getView(R.id.m_tv_title);

        // Fills in the user name and avatar now that mTvTitle and mIvIcon exist.
        setHeaderData();

        MagicIndicator topIndicator = (MagicIndicator) helper.getView(R.id.m_me_top_indicator);
        mLLContent = helper.getView(R.id.m_ll_content);
        mFlShopCar = helper.getView(R.id.m_iv_icon);

        topNavigator = new CommonNavigator(getActivity());

        topHelper = new FragmentContainerHelper(topIndicator);

        topNavigator.setAdjustMode(true);
        topNavigator.setSelected(false);

        topNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title for each entry of mTopData, which initData fills with three.
                return mTopData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView titleView = new CommonPagerTitleView(getActivity());

                // Badge text is read from the order beans when getTitleView runs. Counters set
                // later appear only after the navigator calls this again, which setPointData
                // requests through notifyDataSetChanged.
                View itemView = mInflater.inflate(R.layout.item_me_item01, null, false);
                titleView.setContentView(itemView);

                final MeItemBean item = mTopData.get(index);

                final ServiceOrderBean serviceOrder = item.serviceOrder;
                final GoodsOrderBean goodsOrder = item.goodsOrder;
                final GiftboxOrderBean giftboxOrder = item.giftboxOrder;

                final TextView mTvName = (TextView) findViewById(titleView, R.id.m_tv_name);
                mTvName.setText(item.name);

                final ImageView mTvIcon = (ImageView) findViewById(titleView, R.id.m_iv_icon);

                // The badge starts at "0" and keeps that value when the category's order bean is
                // null, for example before the first response or after logout.
                BadgeView badgeView = new BadgeView(mActivity);
                badgeView.setText("0");
                badgeView.setBadgeMargin(0, 8, 20, 0);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                badgeView.setGravity(Gravity.RIGHT | Gravity.TOP);
                badgeView.setTargetView(itemView);

                // Index 0 shows the service order sum, 1 the goods order sum and 2 the gift box
                // sum.
                switch (index) {
                    case 0:
                        if (serviceOrder != null) {
                            badgeView.setText(serviceOrder.getSum() + "");
                        }
                        break;
                    case 1:
                        if (goodsOrder != null) {
                            badgeView.setText(goodsOrder.getSum() + "");
                        }
                        break;
                    case 2:
                        if (giftboxOrder != null) {
                            badgeView.setText(giftboxOrder.getSum() + "");
                        }
                        break;
                }

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Being selected alone does not give red text and the pressed icon;
                        // setContentData must also have set isSelected. So a selection made by the
                        // helper after a collapse shows the default icon.
                        if (item.isSelected) {
                            mTvName.setTextColor(Color.parseColor("#DD2828"));
                            mTvIcon.setImageResource(item.selectedIcon);
                        } else {
                            mTvIcon.setImageResource(item.defIcon);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTvName.setTextColor(Color.parseColor("#777777"));
                        mTvIcon.setImageResource(item.defIcon);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // When logged in, a tap opens the panel for this category; otherwise the login
                // screen opens.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isLogin()) {
                            openActivity(LoginActivity.class);
                        } else {
                            setContentData(item, index, helper);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        topIndicator.setNavigator(topNavigator);

        // Tapping the user area opens the profile editor when logged in, otherwise the login
        // screen.
        helper.setOnClickListener(R.id.m_ll_top_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(SetUserInfoAct.class);
                }
            }
        });

        // The shopping cart button also requires login before opening the cart.
        helper.setOnClickListener(R.id.m_fl_shop_car, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(MyShopCar.class);
                }
            }
        });
    }

    /**
     * Index of the category whose panel was opened last. The row and sub-entry click listeners
     * read it when clicked, not when they were created.
     */
    private int mPosition;

    /**
     * Marks the category selected and expands the panel if it is hidden. It then rebuilds the
     * panel's sub-entry strip from meItemBean.contentData, with counters taken from the beans
     * captured at this call.
     */
    private void setContentData(MeItemBean meItemBean, int position, RcyBaseHolder helper) {
        // Stays true until a collapse in doAnimation clears all flags; onSelected needs it to draw
        // the pressed look.
        meItemBean.isSelected = true;

        final ServiceOrderBean serviceOrder = meItemBean.serviceOrder;
        final GoodsOrderBean goodsOrder = meItemBean.goodsOrder;
        final GiftboxOrderBean giftboxOrder = meItemBean.giftboxOrder;

        mPosition = position;

        // Only a hidden panel is animated open. When the panel is already visible, switching tabs
        // just swaps the background and entries without animation.
        if (mLLContent.getVisibility() == View.GONE) {
            mLLContent.setVisibility(View.VISIBLE);
            doAnimation(0, end);
        }
        if (position == 0) {
            mLLContent.setBackgroundResource(R.drawable.ic_me_item_bg1);
        } else if (position == 1) {
            mLLContent.setBackgroundResource(R.drawable.ic_me_item_bg2);
        } else if (position == 2) {
            mLLContent.setBackgroundResource(R.drawable.ic_me_item_bg3);
        }

        // isSelected is set before the tab is selected here, so onSelected draws red text and the
        // pressed icon.
        topHelper.handlePageSelected(position);

        // Replaces the whole header row's click listener. Once a panel has been opened, tapping
        // the row outside its own click targets opens the full order list of the category in
        // mPosition.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                switch (mPosition) {
                    case 0:
                        //服务订单
                        openActivity(BespeakListAct.class, bundle);
                        break;
                    case 1:
                        //商品订单
                        openActivity(GoodsOrderActivity.class, bundle);
                        break;
                    case 2:
                        //礼物盒子
                        bundle.putString("url", "http://m.shop.example/order/gift");
                        bundle.putString("targetType", "42");
                        openActivity(WebActivity.class, bundle);
                        break;
                }
            }
        });

        // Sub-entries of the tapped category: five for services and goods, two for the gift box.
        final List<MeItemBean> contentData = meItemBean.contentData;

        MagicIndicator mContentIndicator = (MagicIndicator) helper.getView(R.id.m_me_content_indicator);
        // A new navigator is built on every call, so the strip always matches the category just
        // tapped.
        final CommonNavigator contentNavigator = new CommonNavigator(getActivity());
        contentNavigator.setAdjustMode(true);
        contentNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return contentData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView titleView = new CommonPagerTitleView(getActivity());

                View itemView = mInflater.inflate(R.layout.item_me_item01, null, false);
                titleView.setContentView(itemView);

                MeItemBean item = contentData.get(index);

                TextView mTvName = (TextView) findViewById(titleView, R.id.m_tv_name);
                mTvName.setText(item.name);

                ImageView mTvIcon = (ImageView) findViewById(titleView, R.id.m_iv_icon);
                mTvIcon.setImageResource(item.defIcon);

                BadgeView badgeView = new BadgeView(mActivity);
                badgeView.setText("0");
                badgeView.setBadgeMargin(0, 2, 0, 0);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                badgeView.setGravity(Gravity.RIGHT | Gravity.TOP);
                badgeView.setTargetView(mTvIcon);

                // For services, index 0 shows getSum() and indexes 1 to 4 show waitingForUseCount,
                // waitingPaymentCount, waitingEvaluationCount and alreadyServiceCount. For goods,
                // indexes 0 to 4 follow the field order used below, and a null bean leaves the "0"
                // badge.
                switch (mPosition) {
                    case 0://服务订单
                        if (serviceOrder != null) {
                            switch (index) {
                                case 0:
                                    badgeView.setText(serviceOrder.getSum() + "");
                                    break;
                                case 1:
                                    badgeView.setText(serviceOrder.waitingForUseCount + "");
                                    break;
                                case 2:
                                    badgeView.setText(serviceOrder.waitingPaymentCount + "");
                                    break;
                                case 3:
                                    badgeView.setText(serviceOrder.waitingEvaluationCount + "");
                                    break;
                                case 4:
                                    badgeView.setText(serviceOrder.alreadyServiceCount + "");
                                    break;
                            }
                        }
                        break;
                    case 1://商品订单
                        if (goodsOrder != null) {
                            switch (index) {
                                case 0:
                                    badgeView.setText(goodsOrder.waitingPaymentCount + "");
                                    break;
                                case 1:
                                    badgeView.setText(goodsOrder.waitingForSendCount + "");
                                    break;
                                case 2:
                                    badgeView.setText(goodsOrder.waitingForDeliveryCount + "");
                                    break;
                                case 3:
                                    badgeView.setText(goodsOrder.waitingEvaluationCount + "");
                                    break;
                                case 4:
                                    badgeView.setText(goodsOrder.customerServiceCount + "");
                                    break;
                            }
                        }
                        break;
                    case 2://礼物盒子
                        if (giftboxOrder != null) {
                            switch (index) {
                                case 0:
                                    badgeView.setText(giftboxOrder.sendGiftCount + "");
                                    break;
                                case 1:
                                    badgeView.setText(giftboxOrder.receivedGiftCount + "");
                                    break;
                                case 2:
                                    badgeView.setText(giftboxOrder.unSendGiftCount + "");
                                    break;
                            }
                        }
                        break;
                }

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The tapped entry's index is turned into extras for the target screen,
                        // chosen by the current mPosition.
                        switch (mPosition) {
                            case 0:
                                // Index to filterType: 0 gives "1", 1 gives "10", 2 gives "50", 3
                                // gives "20", 4 gives "70"; any other index keeps "1".
                                String filterType = "1";
                                if (index == 0) {
                                    filterType = "1";
                                } else if (index == 1) {
                                    filterType = "10";
                                } else if (index == 2) {
                                    filterType = "50";
                                } else if (index == 3) {
                                    filterType = "20";
                                } else if (index == 4) {
                                    filterType = "70";
                                }

                                bundle.putString("filterType", filterType);
                                openActivity(BespeakListAct.class, bundle);
                                break;
                            case 1:
                                //售后订单
                                if (index == 4) {
                                    openActivity(ASListAct.class, bundle);
                                } else {
                                    bundle.putInt("POSITION", index + 1);
                                    openActivity(GoodsOrderActivity.class, bundle);
                                }
                                break;
                            case 2:
                                // Index 1 uses type 30 and its own title; any other index uses 20.
                                // The URL is therefore Keys.gift followed by "20" or "30".
                                int type = 20;
                                String title = "送出的礼物";
                                if (index == 1) {
                                    type = 30;
                                    title = "收到的礼物";
                                }
                                bundle.putString("url", Keys.gift + type);
                                bundle.putString("title", title);
                                openActivity(WebActivity.class, bundle);
                                break;
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        mContentIndicator.setNavigator(contentNavigator);
    }

    @Override
    protected void initNet() {
        // Loads the counters when the fragment's network setup step runs.
        setPointData();
    }

    /**
     * Does nothing until the header row has been bound. It runs from setTopData and again on a
     * "change" event.
     */
    private void setHeaderData() {
        if (null == mTvTitle || mIvIcon == null || mIvPoint == null) {
            return;
        }
        Users userInfo = SPUtils.getUserInfo();
        // The logged-in look needs both stored user info and StringUtils.isLogin(). Otherwise the
        // placeholder title and add icon are shown and the unread counter is hidden.
        if (userInfo != null && StringUtils.isLogin()) {
            mIvPoint.setVisibility(View.VISIBLE);
            setText(mTvTitle, userInfo.userName);
            BitmapManager.displayCircleImage(mIvIcon, userInfo.avatar, R.drawable.my_add);
        } else {
            setText(mTvTitle, "登录/注册");
            mIvIcon.setImageResource(R.drawable.ic_me_add);
            mIvPoint.setVisibility(View.GONE);
        }
    }

    private void setPointData() {
        LG.e("========================================setPointData");
        // Requests the counters for unread messages, orders and the shopping cart, plus the banner
        // advertisement. It then pushes them into the shared beans and views.
        commPresenter.statCommon(new CommNetListener<ScarNum>() {

            @Override
            public void onResponse(ScarNum data) {
                // Responses that arrive before the header row is bound are dropped, since the
                // views they update don't exist yet.
                if (topNavigator == null) return;
                // A positive count is written as text, with a plus appended when it is above 99;
                // zero or less hides the counter view.
                if (data.unReadMessageCount > 0) {
                    mIvPoint.setText("" + data.unReadMessageCount);
                    if (data.unReadMessageCount > 99) {
                        mIvPoint.setText(data.unReadMessageCount + "+");
                    }
                } else {
                    mIvPoint.setVisibility(View.GONE);
                }


                // Counters go into mTopData by fixed index: 0 for services, 1 for goods, 2 for the
                // gift box. notifyDataSetChanged then rebuilds the tab titles so their badges show
                // the new sums.
                ServiceOrderBean serviceOrder = data.serviceOrder;
                mTopData.get(0).serviceOrder = serviceOrder;

                GoodsOrderBean goodsOrder = data.goodsOrder;
                mTopData.get(1).goodsOrder = goodsOrder;

                GiftboxOrderBean giftboxOrder = data.giftboxOrder;
                mTopData.get(2).giftboxOrder = giftboxOrder;
                topNavigator.notifyDataSetChanged();

                // The badge belongs to the fragment, so a new one is created only when the
                // shop car view it targets changes.
                if (mBadgeView == null || mBadgeTarget != mFlShopCar) {
                    mBadgeTarget = mFlShopCar;
                    mBadgeView = new BadgeView(mActivity);
                    mBadgeView.setBadgeMargin(0, 2, 0, 0);
                    mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    mBadgeView.setGravity(Gravity.RIGHT | Gravity.TOP);
                    mBadgeView.setTargetView(mFlShopCar);
                }
                // The badge text is updated on every response, whether or not the badge was just
                // created.
                mBadgeView.setText(data.shoppingCartCount + "");

                Advertisements advertisement = data.advertisement;
                // The same bannerItem object is reused. If the adapter's data no longer holds it,
                // it is appended; otherwise the whole list is redrawn so setBannerData sees the
                // new advertisement.
                bannerItem.advertisement = advertisement;

                if (mAdapter != null) {
                    if (!mAdapter.contains(bannerItem)) {
                        mAdapter.add(bannerItem);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // When the user is logged out, the order beans just assigned are cleared again, so
                // the tab badges fall back to "0".
                if (!StringUtils.isLogin() && topNavigator != null) {
                    mTopData.get(0).serviceOrder = null;
                    mTopData.get(1).goodsOrder = null;
                    mTopData.get(2).giftboxOrder = null;
                    topNavigator.notifyDataSetChanged();
                }
            }
        });

        // Runs right away, before any response, so a logged-out user sees zeroed badges without
        // waiting for the request.
        if (!StringUtils.isLogin() && topNavigator != null) {
            mTopData.get(0).serviceOrder = null;
            mTopData.get(1).goodsOrder = null;
            mTopData.get(2).giftboxOrder = null;
            topNavigator.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the header and the counters when a "change" event arrives.
     */
    public void onEventMainThread(String tag) {
        // Any other tag is ignored.
        if ("change".equals(tag)) {
            setHeaderData();
            setPointData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters are fetched again every time the fragment resumes, in addition to the load in
        // initNet.
        setPointData();
    }
}

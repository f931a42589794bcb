/*
 * Builds the personal-center screen as one four-column RecyclerView: a full-width header row (type
 * 1) with user info and three order tabs, a grid of shortcut entries (type 100) and a full-width
 * banner row (type 3). initData fills mData and mTopData, and the adapter and tab navigator read
 * them later. setTopData runs when the header row is bound and stores its views and the tab
 * navigator in fields that setHeaderData, setPointData and doAnimation then use, so setHeaderData
 * and the count response skip their work until that row exists. setPointData fetches counts from
 * CommPresenter from initNet, onResume and the "change" event, copies them into mTopData and the
 * banner item, and redraws the tabs. Clicking a tab expands a sub-panel of status shortcuts under
 * it, stopping a downward scroll collapses it, and the scroll distance fades the header background
 * in.
 */
package cn.miritra.user.activity.main;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 我的
 */
public class MainFmt04 extends BaseFmt {

    /**
     * The three order tabs shown in the header row: index 0 is service orders, 1 goods orders, 2
     * the gift box. setPointData, getTitleView and setContentData all rely on that order.
     */
    public List<MeItemBean> mTopData;
    /**
     * Expandable sub-panel under the order tabs, taken from the header row in setTopData. Its
     * height is animated between 0 and end, and GONE means collapsed.
     */
    public View mLLContent;
    /**
     * Running total of vertical scroll deltas, capped at duration whenever no animation runs. It
     * drives the header background alpha.
     */
    public int sumY = 0;
    /**
     * Last scroll delta seen. A positive value means the list was moving down when it came to
     * rest, which is the case that triggers the collapse.
     */
    public int mDy = 0;
    /**
     * True while doAnimation's animator runs. The scroll listener leaves the header colour alone
     * during that time.
     */
    public boolean isStart;
    public RcyQuickAdapter<MeItemBean> mAdapter;
    public ImageView mIvIcon;
    public TextView mTvTitle;
    public ImageView mIvMsg;
    public ImageView mIvSet;
    /**
     * Unread-message counter text. setHeaderData hides it when logged out, and setPointData hides
     * it when the count is zero.
     */
    public TextView mIvPoint;
    public RecyclerView mRecyclerView;
    public List<MeItemBean> mData;
    public RelativeLayout mRLHead;
    /**
     * Target view for the cart-count badge, assigned in setTopData from the header row's
     * R.id.m_iv_icon.
     */
    public View mFlShopCar;
    /**
     * Selection helper for the tab indicator. Calling handlePageSelected is how the code switches
     * which tab title gets its selected or deselected callbacks.
     */
    public FragmentContainerHelper topHelper;
    /**
     * Non-null only after the header row has been bound. setPointData uses it both as a readiness
     * check and to rebuild the tab titles with fresh counts.
     */
    public CommonNavigator topNavigator;

    /**
     * Looks up the header views and wires the list. The view type picks a layout, the bean type
     * picks the binder, a span lookup lays out the grid, and a scroll listener handles the header
     * fade and the panel collapse.
     */
    @Override
    public void initViews() {
        mRLHead = (RelativeLayout) findViewById(R.id.rl_head);
        setTitlePadding(mRLHead);
        // 头部
        mIvMsg = (ImageView) findViewById(R.id.iv_msg);
        mIvSet = (ImageView) findViewById(R.id.iv_set);
        mIvPoint = (TextView) findViewById(R.id.iv_point);
        // 中间
        mRecyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);

        // 当前类型
        RcyMultiItemTypeSupport<MeItemBean> mTypeSupport = new RcyMultiItemTypeSupport<MeItemBean>() {
            @Override
            public int getItemViewType(int position, MeItemBean meItemBean) {
                // The bean's own type field is the view type, so the header and banner beans built
                // in initData as MeItemBean(1) and MeItemBean(3) map straight to their layouts.
                return meItemBean.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Type 1 uses the header layout and type 3 the banner layout. Every other type,
                // the grid entries included, falls to item_me_item02.
                switch (viewType) {
                    case 1:
                        return R.layout.item_me_01;
                    case 3:
                        return R.layout.item_me_03;
                    default:
                        return R.layout.item_me_item02;
                }
            }
        };

        // 适配器
        mAdapter = new RcyQuickAdapter<MeItemBean>(mData, mTypeSupport) {
            @Override
            public void convert(RcyBaseHolder helper, MeItemBean bean, int position) {
                // Only types 3, 1 and 100 are bound. A row of any other type keeps its layout with
                // no data set.
                switch (bean.type) {
                    // banner
                    case 3:
                        setBannerData(helper, bean, position);
                        break;
                    case 1:
                        setTopData(helper, bean, position);
                        break;
                    case 100:
                        setItemData(helper, bean, position);

                        break;
                }
            }

        };
        // 展示
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        // Grid entries of type 100 take one of the four spans, so four sit per row. The header and
        // banner rows take all four spans and fill the width. If the lookup throws, for example on
        // a position outside the data, one span is used.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    MeItemBean itemBean = mAdapter.getDatas().get(position);
                    if (itemBean.type == 100) {
                        return 1;
                    }
                    return manager.getSpanCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));

        // 设置适配器
        mRecyclerView.setAdapter(mAdapter);
        // 设置背景色
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops after a downward move while the order sub-panel is open,
                // the panel is collapsed from end to zero height.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLLContent != null && mDy > 0 && mLLContent.getVisibility() == View.VISIBLE) {
                        doAnimation(end, 0);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are summed rather than read from the list's real offset, so the fade
                // follows the total of all moves since the listener was added.
                mDy = dy;
                sumY += dy;

                // While the panel animates, the header colour is left as it is, though sumY keeps
                // accumulating.
                if (!isStart) {
                    // Capping at duration means that scrolling back up by duration pixels, from
                    // any point further down, returns the header to transparent.
                    if (sumY >= duration) {
                        sumY = (int) duration;
                    }
                    int color;
                    if (sumY <= 0) {
                        // 透明
                        color = 0x00DD2828;
                    } else if (sumY >= duration) {
                        // 实色
                        color = 0xFFDD2828;

                    } else {
                        // 渐变
                        float f = sumY / duration;
                        // sumY is an int and duration a float, so f is a real fraction between 0
                        // and 1. Only the alpha differs between the two colours, and it moves
                        // linearly from 0x55 to 0xFF, so the first downward pixel jumps from fully
                        // transparent to about one-third opacity. Example: duration 300 and sumY
                        // 150 give f 0.5 and alpha 170, which is 0xAA.
                        color = (Integer) evaluator.evaluate(f, 0x55DD2828, 0xFFDD2828);
                    }
                    mRLHead.setBackgroundColor(color);
                }

            }
        });
    }


    /**
     * Shows the banner image only when an advertisement exists and has a non-empty targetId.
     * Otherwise the image is hidden while the row stays in the list. A click copies the ad's
     * target type, id and name into an IndexTopicItems and hands it to HeadLisenter, which
     * performs the navigation, called with a null view.
     */
    private void setBannerData(RcyBaseHolder helper, final MeItemBean item, int position) {

        if (item.advertisement != null && !StringUtils.isEmpty(item.advertisement.targetId)) {
            helper.setVisible(R.id.m_iv_icon, true);
            helper.setImageUrl(R.id.m_iv_icon, item.advertisement.adFile + "", R.drawable.transparent);

            helper.setOnClickListener(R.id.m_iv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IndexTopicItems topicItem = new IndexTopicItems();

                    // 跳转  targetType 目标类型 targetId 目标id
                    topicItem.target_type = item.advertisement.targetType + "";
                    topicItem.targetId = item.advertisement.targetId;
                    topicItem.title = item.advertisement.adName;

                    new HeadLisenter(mActivity, topicItem).onClick(null);
                }
            });
        } else {
            helper.setVisible(R.id.m_iv_icon, false);
        }
    }

    /**
     * Sets the panel and fade distances and builds mData and mTopData, which the adapter and the
     * tab navigator read later.
     */
    @Override
    public void initData() {
        // 滚动的距离
        end = UIUtils.dip2px(115);
        // 滑动的总距离
        duration = UIUtils.dip2px(114);

        // 统计
        StringUtils.easyTracker(getActivity(), "我的");

        // The order in mData is the header row first, then the shortcut entries, then the banner
        // row.
        mData = new ArrayList<>();
        // 头部信息悬浮
        mData.add(new MeItemBean(1));

        String[] strItems = UIUtils.getStringArray(R.array.me_info);

        // 最后一项为IP地址设置，仅在开启时显示
        for (int i = 0; i < (LG.getIPFlag() ? strItems.length : strItems.length - 1); i++) {
            // Icon names are zero-padded to three digits: i = 3 gives ic_me_003 and i = 12 gives
            // ic_me_012. The loop bound drops the last array entry unless LG.getIPFlag() is set.
            int resId = UIUtils.getDrawableIdentifier("ic_me_0" + (i > 9 ? i : "0" + i));
            MeItemBean item = new MeItemBean(strItems[i], resId);
            // position keeps the array index, and itemClick switches on it. It is not the adapter
            // position, which is shifted by the header row.
            item.position = i;
            if (i == 8) {
                item.des = "来此抽奖吧";
            } else {
                if (i == 9) {
                    item.des = "邀请有礼";
                }
                mData.add(item);
            }
        }

        // 添加广告
        bannerItem = new MeItemBean(3);
        // bannerItem is kept in a field so setPointData can write the advertisement into this same
        // instance and find it again in the adapter.
        mData.add(bannerItem);

        // 初始化 顶部数据
        mTopData = new ArrayList<>();
        // Each tab carries a default and a pressed icon. getTitleView shows the pressed one only
        // while the bean's isSelected is set.
        MeItemBean item01 = new MeItemBean("服务订单", R.drawable.ic_me_top_def1, R.drawable.ic_me_top_pres1);
        MeItemBean item02 = new MeItemBean("商品订单", R.drawable.ic_me_top_def2, R.drawable.ic_me_top_pres2);
        MeItemBean item03 = new MeItemBean("礼物盒子", R.drawable.ic_me_top_def3, R.drawable.ic_me_top_pres3);

        // 添加子数据
        item01.contentData = new ArrayList<>();
        // The order of contentData entries is fixed, because setContentData maps each index to a
        // count and a filter. For service orders the order is all, to use, to pay, to review,
        // completed.
        item01.contentData.add(new MeItemBean("全部", R.drawable.ic_me_con_07));
        item01.contentData.add(new MeItemBean("待使用", R.drawable.ic_me_con_02));
        item01.contentData.add(new MeItemBean("待付款", R.drawable.ic_me_con_01));
        item01.contentData.add(new MeItemBean("待评价", R.drawable.ic_me_con_04));
        item01.contentData.add(new MeItemBean("已完成", R.drawable.ic_me_con_03));

        // Goods order entries are to pay, to ship, to receive, to review and after-sale. Index 4
        // opens the after-sale list instead of GoodsOrderActivity.
        item02.contentData = new ArrayList<>();
        item02.contentData.add(new MeItemBean("待付款", R.drawable.ic_me_con_01));
        item02.contentData.add(new MeItemBean("待发货", R.drawable.ic_me_con_02));
        item02.contentData.add(new MeItemBean("待收货", R.drawable.ic_me_con_03));
        item02.contentData.add(new MeItemBean("待评价", R.drawable.ic_me_con_04));
        item02.contentData.add(new MeItemBean("换修/退款", R.drawable.ic_me_con_05));

        // Three gift entries, matched by index to sendGiftCount, receivedGiftCount and
        // unSendGiftCount in setContentData.
        item03.contentData = new ArrayList<>();
        item03.contentData.add(new MeItemBean("送出的礼物", R.drawable.ic_me_con_01));
        item03.contentData.add(new MeItemBean("收到的礼物", R.drawable.ic_me_con_06));
        item03.contentData.add(new MeItemBean("未送出的礼物", R.drawable.ic_me_con_03));


        // 子标题
        mTopData.add(item01);
        mTopData.add(item02);
        mTopData.add(item03);
    }

    /**
     * Issues the count request in setPointData. The same instance is reused for every refresh.
     */
    public CommPresenter commPresenter = new CommPresenter();

    /**
     * Banner row bean created in initData. setPointData writes each response's advertisement into
     * it.
     */
    public MeItemBean bannerItem;

    /**
     * Cart badge, created on the first response and reused afterwards so later refreshes update
     * the same badge.
     */
    private BadgeView mCartBadge;

    // 获取消息数量
    private void setPointData() {

        // Requests counts and banner data and applies them in the callback. When logged out, it
        // also clears the tab counts straight away, so the tabs are reset even if no response
        // arrives.
        LG.e("========================================setPointData");
        this.commPresenter.statCommon(new CommNetListener<ScarNum>() {
            // Copy of the cached badge taken when this listener is built. If it is null, the
            // callback creates a badge and stores it back in mCartBadge for later calls.
            public BadgeView mBadgeView = mCartBadge;

            @Override
            public void onResponse(ScarNum result) {
                // The response is dropped when the header row has not been bound yet, since the
                // tab navigator and mFlShopCar come from that row.
                if (topNavigator == null) return;
                // 消息数量
                if (result.unReadMessageCount > 0) {
                    mIvPoint.setText(result.unReadMessageCount + "");
                    // Counts above 99 are shown in full with a plus sign, so 120 becomes "120+". A
                    // count of zero hides the counter.
                    if (result.unReadMessageCount > 99) {
                        mIvPoint.setText(result.unReadMessageCount + "+");
                    }
                } else {
                    mIvPoint.setVisibility(View.GONE);
                }

                // 服务订单
                ServiceOrderBean serviceOrder = result.serviceOrder;
                // The order beans go into mTopData by fixed index. notifyDataSetChanged then
                // rebuilds every title view, and getTitleView reads these beans for the tab
                // badges.
                mTopData.get(0).serviceOrder = serviceOrder;

                // 商品订单
                GoodsOrderBean goodsOrder = result.goodsOrder;
                mTopData.get(1).goodsOrder = goodsOrder;
                // 礼物盒子
                GiftboxOrderBean giftboxOrder = result.giftboxOrder;
                mTopData.get(2).giftboxOrder = giftboxOrder;

                topNavigator.notifyDataSetChanged();

                // 购物车数量
                if (mBadgeView == null) {
                    // The badge sits at the top right of mFlShopCar with 8dp text and a small top
                    // margin. It is built only once, because mBadgeView is then kept in
                    // mCartBadge.
                    mBadgeView = new BadgeView(mActivity);
                    mBadgeView.setBadgeMargin(0, 2, 0, 0);
                    mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    mBadgeView.setGravity(Gravity.RIGHT | Gravity.TOP);
                    mBadgeView.setTargetView(mFlShopCar);
                    mCartBadge = mBadgeView;
                }
                mBadgeView.setText(result.shoppingCartCount + "");
                // 广告banner
                bannerItem.advertisement = result.advertisement;
                // If the banner row is no longer in the adapter it is appended again. Otherwise a
                // full refresh redraws it with the new advertisement.
                if (mAdapter != null) {
                    if (!mAdapter.contains(bannerItem)) {
                        mAdapter.add(bannerItem);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // When logged out, the order beans set above are cleared again, so each tab shows
                // its default "0" badge.
                if (!StringUtils.isLogin()) {
                    if (topNavigator != null) {
                        mTopData.get(0).serviceOrder = null;
                        mTopData.get(1).goodsOrder = null;
                        mTopData.get(2).giftboxOrder = null;
                        topNavigator.notifyDataSetChanged();
                    }
                }
            }
        });

        if (!StringUtils.isLogin()) {
            if (topNavigator != null) {
                mTopData.get(0).serviceOrder = null;
                mTopData.get(1).goodsOrder = null;
                mTopData.get(2).giftboxOrder = null;
                topNavigator.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds one shortcut entry: its name, its icon and an optional description. It also makes the
     * whole cell open the entry's target page.
     */
    private void setItemData(final RcyBaseHolder helper, final MeItemBean bean, int position) {
        helper.setText(R.id.m_tv_name, bean.name);
        helper.setImageResource(R.id.m_iv_icon, bean.defIcon);
        // An empty or missing des hides the description view, so a recycled cell does not keep
        // text from another entry.
        if (!StringUtils.isEmpty(bean.des)) {
            helper.setVisible(R.id.m_tv_des, true);
            helper.setText(R.id.m_tv_des, bean.des);
        } else {
            helper.setVisible(R.id.m_tv_des, false);
        }

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(bean);
            }

            // Routes by the entry's array index. Index 13, the IP-address entry, is handled before
            // the login check so it works while logged out. Every other entry sends a logged-out
            // user to the login page.
            private void itemClick(MeItemBean item) {
                // IP地址设置
                if (item.position == 13) {
                    openActivity(IPSetActivity.class);
                    return;
                }
                if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle;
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
                    case 3: // 充值记录
                        openActivity(RechargeRecordAct.class);
                        break;
                    case 4: // 积分明细
                        openActivity(MyScoreAct.class);
                        break;
                    case 5: // 优惠券
                        openActivity(CouponActivity.class);
                        break;
                    case 6: // 违章
                        openActivity(TrafficRecordActivity.class);
                        break;
                    case 7: // 客服
                        ServerUtil.show(getActivity());
                        break;
                    case 8: // 活动消息
                        // Activity messages open the message list with a MessageItem carrying the
                        // category key and id, passed as a Serializable under "data".
                        bundle = new Bundle();
                        MessageItem msgAp = new MessageItem();
                        msgAp.mstCatKey = "message.customer.event";
                        msgAp.msgCatId = "9";
                        bundle.putSerializable("data", msgAp);
                        openActivity(MyMsgAct.class, bundle);
                        break;
                    case 9:
                        InvoFrePop.showFaceToFace(getActivity());
                        break;
                    case 10: // 我的积分订单
                        openActivity(MyScoreOrderActivity.class);
                        break;
                    case 11: // 我的帮助反馈
                        openActivity(MyHelpBackActivity.class);
                        break;
                    case 12: // 车险订单
                        // Insurance orders open as a web page from Keys.AUTO_INSURANCE_ORDER_URL,
                        // with the given title.
                        OPUtil.openWeb(mActivity, Keys.AUTO_INSURANCE_ORDER_URL, "车险订单");
                        break;
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // One listener serves both header icons. A logged-in user reaches messages or settings
        // depending on which view was clicked, and anyone else is sent to the login page.
        View.OnClickListener lisenter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isLogin()) {
                    if (v == mIvMsg) {
                        openActivity(MyMessage.class);
                    } else if (v == mIvSet) {
                        openActivity(SetActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }

            }
        };
        mIvMsg.setOnClickListener(lisenter);
        mIvSet.setOnClickListener(lisenter);

    }

    /**
     * 动画
     */
    private void doAnimation(int start, final int end) {
        // Animates mLLContent's height from start to end over 400 ms by rewriting its layout
        // params on each frame. Inside this method, the parameter end hides the field of the same
        // name. Calling (0, this.end) expands the panel and (this.end, 0) collapses it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mLLContent != null) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = mLLContent.getLayoutParams();
                    params.height = value;
                    mLLContent.setLayoutParams(params);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting isStart pauses the header fade while the height changes.
                isStart = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isStart = false;
                // After a collapse, the panel is hidden and every tab is unmarked. Selecting a
                // different index, 1 if the last click was tab 0 and 0 otherwise, gives the
                // clicked tab onDeselected, which restores its grey name and default icon. The
                // newly selected tab keeps its default look because isSelected is now false.
                if (end == 0) {
                    mLLContent.setVisibility(View.GONE);
                    for (MeItemBean bean : mTopData) {
                        bean.isSelected = false;
                    }
                    if (topHelper != null) {
                        topHelper.handlePageSelected(mPosition <= 0 ? 1 : 0);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setDuration(400L);
        valueAnimator.start();

    }

    /**
     * Expanded panel height in pixels, set in initData.
     */
    public int end;
    /**
     * Scroll distance for the header fade. initData replaces this default.
     */
    public float duration = 350;
    /**
     * Shared evaluator for blending the header colour in onScrolled.
     */
    public ArgbEvaluator evaluator = new ArgbEvaluator();

    // 初始化 顶部数据
    private void setTopData(final RcyBaseHolder helper, MeItemBean bean, int position) {
        // Runs on each bind of the header row. It stores the row's views in fields, fills in the
        // user info, and builds a new tab navigator and helper that replace those from any earlier
        // bind.
        mIvIcon = (ImageView) helper.getView(R.id.iv_icon);
        mTvTitle = (TextView) helper.getView(R.id.m_tv_title);

        // 设置头部
        setHeaderData();

        MagicIndicator topIndicator = (MagicIndicator) helper.getView(R.id.m_me_top_indicator);

        // mLLContent and mFlShopCar come from this row, so doAnimation, setContentData and the
        // cart badge depend on this method having run.
        mLLContent = helper.getView(R.id.m_ll_content);
        mFlShopCar = helper.getView(R.id.m_iv_icon);
        topNavigator = new CommonNavigator(getActivity());
        topHelper = new FragmentContainerHelper(topIndicator);
        // Adjust mode spreads the three tab titles evenly across the width.
        topNavigator.setAdjustMode(true);
        topNavigator.setSelected(false);
        topNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows mTopData, so the tabs are exactly the three built in
                // initData.
                return mTopData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView view = new CommonPagerTitleView(getActivity());
                View inflate = mInflater.inflate(R.layout.item_me_item01, null, false);
                view.setContentView(inflate);
                final MeItemBean item = mTopData.get(index);
                // 服务订单
                ServiceOrderBean serviceOrder = item.serviceOrder;
                // 商品订单
                GoodsOrderBean goodsOrder = item.goodsOrder;
                // 礼物盒子
                GiftboxOrderBean giftboxOrder = item.giftboxOrder;

                final TextView mTvName = (TextView) findViewById(view, R.id.m_tv_name);
                mTvName.setText(item.name);

                final ImageView imageView = (ImageView) findViewById(view, R.id.m_iv_icon);

                // Each tab gets a new badge that starts at "0". The switch below replaces that
                // with the bean's getSum() once setPointData has filled the bean.
                BadgeView badgeView = new BadgeView(mActivity);
                badgeView.setText("0");
                badgeView.setBadgeMargin(0, 8, 20, 0);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                badgeView.setGravity(Gravity.RIGHT | Gravity.TOP);

                badgeView.setTargetView(inflate);
                // 服务数量
                switch (index) {
                    case 0:
                        if (serviceOrder != null) {
                            badgeView.setText("" + serviceOrder.getSum());
                        }
                        break;
                    case 1:
                        // 商品订单
                        if (goodsOrder != null) {
                            badgeView.setText("" + goodsOrder.getSum());
                        }
                        break;
                    case 2:
                        // 礼物盒子
                        if (giftboxOrder != null) {
                            badgeView.setText("" + giftboxOrder.getSum());
                        }
                        break;
                }

                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The red name and pressed icon appear only if the tab was clicked, which
                        // sets isSelected. A selection made by doAnimation's reset leaves the
                        // default icon.
                        if (item.isSelected) {
                            //当前标题处于选中状态时调用，此时一般需要加深标题的颜色
                            mTvName.setTextColor(Color.parseColor("#DD2828"));
                            //当前图片选中
                            imageView.setImageResource(item.selectedIcon);
                        } else {
                            //默认图片
                            imageView.setImageResource(item.defIcon);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        //当前标题处于未选中状态时调用，此时一般需要恢复标题的颜色
                        mTvName.setTextColor(Color.parseColor("#777777"));

                        //默认图片
                        imageView.setImageResource(item.defIcon);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tab clicks need a login. Otherwise setContentData marks the tab and
                        // opens its sub-panel.
                        if (!StringUtils.isLogin()) {
                            openActivity(LoginActivity.class);
                            return;
                        }

                        // 设置数据
                        setContentData(item, index, helper);
                    }
                });

                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the tabs.
                return null;
            }
        });
        topIndicator.setNavigator(topNavigator);


        // 头部 点击进入个人信息界面
        helper.setOnClickListener(R.id.m_ll_top_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user-info area opens the profile editor, or the login page when logged out.
                if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openActivity(SetUserInfoAct.class);
            }
        });

        // 进入购物车
        helper.setOnClickListener(R.id.m_fl_shop_car, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart entry follows the same rule: login page first when logged out.
                if (!StringUtils.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openActivity(MyShopCar.class);
            }
        });

    }

    // 点击的位置
    public int mPosition;

    /**
     * Opens the sub-panel for the clicked tab. It marks the bean selected, records the tab in
     * mPosition, expands the panel if collapsed, sets the tab's background and selects its title.
     * It then builds a new navigator of status shortcuts whose badges and click targets depend on
     * mPosition and the entry index.
     */
    private void setContentData(MeItemBean bean, final int position, RcyBaseHolder holder) {
        bean.isSelected = true;

        // 服务订单
        ServiceOrderBean serviceOrder = bean.serviceOrder;
        // 商品订单
        GoodsOrderBean goodsOrder = bean.goodsOrder;
        // 礼物盒子
        GiftboxOrderBean giftboxOrder = bean.giftboxOrder;

        // mPosition is read later by the click listeners below and by doAnimation's reset, so it
        // is set before any of them can run.
        mPosition = position;
        // Expansion animates only from GONE. Clicking another tab while the panel is open swaps
        // the content without animating.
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

        // Selecting the title triggers its onSelected, which shows the pressed look because
        // isSelected was set above.
        topHelper.handlePageSelected(position);

        // The whole header row then opens the full list for the current tab. It reads mPosition at
        // click time.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                switch (mPosition) {
                    case 0: // 服务订单
                        openActivity(BespeakListAct.class, bundle);
                        break;
                    case 1: // 商品订单
                        openActivity(GoodsOrderActivity.class, bundle);
                        break;
                    case 2: // 礼物盒子
                        // The gift box opens in WebActivity with a fixed url and a targetType of
                        // "42".
                        bundle.putString("url", "http://m.autostore.example/order/gift");
                        bundle.putString("targetType", "42");
                        openActivity(WebActivity.class, bundle);
                        break;
                }
            }
        });

        // contentData is captured for this navigator. A new navigator replaces the indicator's
        // previous one on every tab click.
        final List<MeItemBean> contentData = bean.contentData;

        MagicIndicator indicator = (MagicIndicator) holder.getView(R.id.m_me_content_indicator);
        final CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return contentData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView view = new CommonPagerTitleView(getActivity());
                View v = mInflater.inflate(R.layout.item_me_item01, null, false);
                view.setContentView(v);
                MeItemBean item = contentData.get(index);

                final TextView mTvName = (TextView) findViewById(view, R.id.m_tv_name);
                mTvName.setText(item.name);

                final ImageView imageView = (ImageView) findViewById(view, R.id.m_iv_icon);
                imageView.setImageResource(item.defIcon);

                BadgeView badgeView = new BadgeView(mActivity);
                badgeView.setText("0");
                badgeView.setBadgeMargin(0, 2, 0, 0);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                badgeView.setGravity(Gravity.RIGHT | Gravity.TOP);

                // Here the badge attaches to the entry's icon, not to the whole cell as in the tab
                // row.
                badgeView.setTargetView(imageView);

                // Counts are picked by tab and then by entry index. With no order bean for the
                // tab, the badge keeps its "0" default. For service orders, index 0 uses getSum()
                // and the others use the individual counters.
                switch (mPosition) {
                    case 0: // 服务订单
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
                                    // 已完成
                                    badgeView.setText(serviceOrder.alreadyServiceCount + "");
                                    break;
                            }
                        }

                        break;
                    case 1: // 商品订单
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
                    case 2: // 礼物盒子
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

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        switch (mPosition) {
                            case 0: // 服务订单
                                // 全部订单：1，待使用： 10，待支付： 50，带评价: 20, 已完成：70
                                String filType = "1";
                                // The entry index becomes the list filter code: tapping the fourth
                                // entry, index 3, sends filterType "20". Any index outside 0 to 4
                                // would keep "1".
                                switch (index) {
                                    case 0:
                                        filType = "1";
                                        break;
                                    case 1:
                                        // 待使用
                                        filType = "10";
                                        break;
                                    case 2:
                                        // 待支付
                                        filType = "50";
                                        break;
                                    case 3:
                                        // 待评价
                                        filType = "20";
                                        break;
                                    case 4:
                                        // 已完成
                                        filType = "70";
                                        break;
                                }
                                bundle.putString("filterType", filType);
                                openActivity(BespeakListAct.class, bundle);
                                break;
                            case 1: // 商品订单
                                // 4为售后订单
                                if (index == 4) {

                                    openActivity(ASListAct.class, bundle);

                                } else {
                                    // Index 4 goes to the after-sale list with an empty bundle.
                                    // The other entries pass POSITION as index plus one, so to pay
                                    // (index 0) becomes 1 and to receive (index 2) becomes 3.
                                    bundle.putInt("POSITION", index + 1);
                                    openActivity(GoodsOrderActivity.class, bundle);
                                }
                                break;
                            case 2: // 礼物盒子
                                // 收到的礼物：30，其余：20
                                int filterType = 20;
                                String title = "送出的礼物";
                                // Only index 1 sets 30. Index 2 keeps the 20 default and changes
                                // just the title. The url is Keys.gift followed by that number, so
                                // received gifts use Keys.gift + "30".
                                switch (index) {
                                    case 0:
                                        filterType = 20;
                                        title = "送出的礼物";
                                        break;
                                    case 1:
                                        filterType = 30;
                                        title = "收到的礼物";
                                        break;
                                    case 2:
                                        title = "未送出的礼物";
                                        break;
                                }
                                bundle.putString("url", Keys.gift + filterType);
                                bundle.putString("title", title);
                                openActivity(WebActivity.class, bundle);
                                break;
                        }
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        // Attaching the navigator to the indicator is what shows the status entries in the panel.
        indicator.setNavigator(navigator);
    }

    /**
     * Does nothing until the header views exist. A stored user with an active login shows the name
     * and a round avatar and makes the unread counter visible. Otherwise it shows the login prompt
     * and the add icon and hides the counter.
     */
    private void setHeaderData() {
        if (mTvTitle == null || mIvIcon == null || mIvPoint == null) return;

        Users user = SPUtils.getUserInfo();
        if (user != null && StringUtils.isLogin()) {
            // 设置昵称
            mIvPoint.setVisibility(View.VISIBLE);
            setText(mTvTitle, user.userName);
            BitmapManager.displayCircleImage(mIvIcon, user.avatar, R.drawable.my_add);
        } else {
            // 设置昵称
            setText(mTvTitle, "登录/注册");
            // 设置头像
            mIvIcon.setImageResource(R.drawable.ic_me_add);
            mIvPoint.setVisibility(View.GONE);
        }
    }


    /**
     * 事件回调
     */
    public void onEventMainThread(String event) {
        // Only the "change" event is handled. It refreshes the user info first and then the
        // counts.
        if ("change".equals(event)) {
            // 设置头部
            setHeaderData();
            setPointData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are requested again each time the fragment resumes.
        setPointData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_me;
    }

    @Override
    public void initNet() {
        // Initial count request. onResume issues another.
        setPointData();
    }

}

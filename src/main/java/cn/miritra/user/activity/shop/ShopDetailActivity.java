/*
 * Shows one shop by loading its details and its service categories in two requests, and builds the
 * list headers, the tab strip and the item rows only when both have arrived. Each service category
 * becomes a tab, and the selected one decides which items fill tDatas, the list the adapter
 * renders. Scrolling measures the ad header and the last list header to fade the title bar, and
 * shows the top tab strip once the filter header reaches the bar. Clicks from headers, rows and
 * tabs come back as BaseBean events over EventBus and are dispatched by type in onEventMainThread.
 */
package cn.miritra.user.activity.shop;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.server_order.ServerPayAct;
import cn.miritra.user.adapter.normal.TempShopDetailAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ShopCommitBean;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.bean.store.ShopDeatailData;
import cn.miritra.user.bean.store.ShopDeatailLeftResponse;
import cn.miritra.user.bean.store.ShopDetailData;
import cn.miritra.user.bean.store.ShopDetailResponse;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.bean.store.SorderServiceVOs;
import cn.miritra.user.utils.ColorUtil;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.ShopSharePop;
import cn.miritra.user.view.shop.HeaderAdViewView;
import cn.miritra.user.view.shop.HeaderDetailViewView;
import cn.miritra.user.view.shop.HeaderFilterViewView;

import com.view.tab.CommonTabLayout;
import com.view.tab.CustomTabEntity;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;
import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity
{
    @Bind(R.id.fv_top_filter)
    public CommonTabLayout fvTopFilter;
    @Bind(R.id.listView)
    public ListView smoothListView;

    @Bind(R.id.rl_bar)
    public RelativeLayout rlBar;

    @Bind(R.id.view_title_bg)
    public View viewTitleBg;

    @Bind(R.id.view_action_more_bg)
    public View viewActionMoreBg;

    @Bind(R.id.tv_title)
    public TextView tvTitle;

    @Bind(R.id.fl_action_back)
    public View mBack;
    @Bind(R.id.fl_action_more)
    public View mMore;

    public HeaderAdViewView listViewAdHeaderView;
    public HeaderDetailViewView headerDetailViewView;
    public HeaderFilterViewView headerFilterViewView;

    /**
     * filterPosition is the index in services of the selected tab; filterViewPosition is the list
     * position of the last header view, set in intiViews.
     */
    public int filterPosition = 0, filterViewPosition;
    public TempShopDetailAdapter tAdatper;
    /**
     * One entry per service category; each entry supplies a tab and the item rows shown for that
     * tab.
     */
    public List<ShopDeatailData> services = new ArrayList<>();
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Rows handed to the adapter; getSecServices clears and refills this same list object, so the
     * adapter only needs notifyDataSetChanged.
     */
    public List<ShopLeftData> tDatas = new ArrayList<>();
    public String businessId;

    /**
     * Set from onScrollStateChanged; onScroll handles the settled state in a separate early
     * branch.
     */
    public boolean isScrollIdle;
    public boolean isSmooth;
    // 筛选栏是否粘滞在顶部
    public boolean isStickyTop;
    /**
     * Looked up on the first onScroll callback that finds them and reused after that, so getTop
     * always reads the same header views.
     */
    public View itemHeaderAdView;
    public View itemHeaderFilterView;

    public LoadingAndRetryManager manager;
    public ShopDetailData data;

    /**
     * Each flag is set by its own response and never cleared, so the views are built only after
     * both requests have succeeded at least once.
     */
    public boolean isDetailSucceed = false, isServiceListsSucceed = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_detail_v1);
        // Binding must come before handleLisenter, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        // Unregistered in onDestroy; events posted by the headers, the rows and this class's tab
        // listener arrive in onEventMainThread.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // businessId drives both requests, the praise and complaint screens and the order request.
        businessId = intent.getStringExtra("businessId");
        handleLisenter();

        manager = LoadingAndRetryManager.generate(this, new OnLoadingAndRetryListener()
        {
            @Override
            public void setRetryEvent(View retryView)
            {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Retry sends both requests again, and the responses are handled in
                        // netRequestSuccessed as on first load.
                        manager.showLoading();
                        if (ajson != null)
                        {
                            ajson.servicesByBusiness(businessId);
                            ajson.businessDetail(businessId);
                        }
                    }
                });
            }
        });
        manager.showLoading();
        ajson.servicesByBusiness(businessId);
        ajson.businessDetail(businessId);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // 进来默认一定不显示
        fvTopFilter.setVisibility(View.GONE);
        if (data != null)
        {
            manager.showContent();
        }
    }

    @Override
    public void initStat()
    {

    }

    private void intiViews()
    {
        // Four tabs fit across the screen: a 1080 px wide screen gives 270 px per tab, which is
        // converted to dp before it is passed.
        fvTopFilter.setTabWidth(UIUtils.px2dip(PhoneUtils.getMobileWidth(ShopDetailActivity.this) / 4));

        // Tabs are set only when handleDatas produced at least one.
        if (mTabEntities.size() >= 1)
        {
            fvTopFilter.setTabData(mTabEntities);
            fvTopFilter.setCurrentTab(0);
        }

        // Headers are created once and refilled each time the views are built.
        if (listViewAdHeaderView == null)
            listViewAdHeaderView = new HeaderAdViewView(this);

        listViewAdHeaderView.fillView(data, smoothListView);

        if (headerDetailViewView == null)
            headerDetailViewView = new HeaderDetailViewView(this);
        headerDetailViewView.fillView(data, smoothListView);


        if (headerFilterViewView == null)
            headerFilterViewView = new HeaderFilterViewView(this);

        // The filter header is filled only when there are tabs and services; with no services the
        // list shows only the placeholder row from handleDatas.
        if (mTabEntities.size() > 0 && services.size() > 0)
            headerFilterViewView.fillView(services, smoothListView);

        // The title prefers the business name, then the nickname; with neither, the title is left
        // unchanged.
        if (data != null && data.businessInfo != null && !StringUtils.isEmpty(data.businessInfo.businessName))
            setText(tvTitle, data.businessInfo.businessName);
        else if (data != null && !StringUtils.isEmpty(data.nickName))
            setText(tvTitle, data.nickName);

        tAdatper = new TempShopDetailAdapter(tDatas, this);
        smoothListView.setAdapter(tAdatper);

        // This is the position of the last header added by the fillView calls above; onScroll uses
        // it to find the filter header and to tell when the filter header has scrolled past.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;

        // 获取高度
        rlBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed on its first call, so the height is read once after layout; until then
                // titleViewHeight stays 0.
                rlBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Stored in dp, like the other measured spacings, so they compare directly.
                titleViewHeight = UIUtils.px2dip(rlBar.getHeight());
            }
        });
        // 设置top padding
        setTitlePadding(rlBar);
    }

    @Override
    public void netRequestSuccessed(String servlet, Object json)
    {
        // Each response type stores its data and sets its flag, so the two responses may arrive in
        // either order.
        if (json instanceof ShopDeatailLeftResponse)
        {
            isServiceListsSucceed = true;
            ShopDeatailLeftResponse response = (ShopDeatailLeftResponse) json;
            services = response.data;
        }
        else if (json instanceof ShopDetailResponse)
        {
            isDetailSucceed = true;
            ShopDetailResponse response = (ShopDetailResponse) json;
            data = response.data;
        }

        // A Boolean result shows the servlet string as a message and switches to the retry view.
        if (json instanceof Boolean)
        {
            TSUtil.show(servlet);
            manager.showRetry();
        }

        // handleDatas must run before intiViews, because intiViews reads the mTabEntities and
        // tDatas that handleDatas fills.
        if (isServiceListsSucceed && isDetailSucceed)
        {
            manager.showContent();
            handleDatas();
            intiViews();
        }
    }

    @Override
    public void netRequestFialed()
    {
        super.netRequestFialed();
        manager.showRetry();
    }

    private void handleDatas()
    {
        // 塞数据
        if (services != null && services.size() > 0)
        {
            // 开始页面区域
            getSecServices(0);

            // The list is emptied on the first pass, then rebuilt with one tab per service in
            // services order.
            for (int i = 0; i < mTabEntities.size(); i++)
            {
                mTabEntities.clear();
            }
            for (int i = 0; i < services.size(); i++)
            {
                mTabEntities.add(new TabEntity(services.get(i).serviceName,
                        services.get(i).iconSelected, services.get(i).iconUnselect));
            }
        }
        else
        {
            // With no services, a single type 1 row whose des is "empty" is appended to tDatas.
            ShopLeftData tShopDetailData = new ShopLeftData();
            tShopDetailData.type = 1;
            // 还有一种数据
            tShopDetailData.des = "empty";
            tDatas.add(tShopDetailData);
        }
    }

    private void handleLisenter()
    {
        // 返回
        mBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // 更多
        mMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new ShopSharePop(ShopDetailActivity.this).show(mMore, R.style.anim_pop_right_in);
            }
        });

        // 点击监听
        fvTopFilter.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                try
                {
                    //直接return
                    if (services == null || services.size() == 0)
                        return;

                    // Stored before posting, because the type 4 handler falls back to
                    // filterPosition when the event's extra is empty.
                    filterPosition = position;

                    LG.print("position=" + position);

                    // Keeps the in-list filter header on the same tab as the top strip.
                    headerFilterViewView.setCurrentTab(position);

                    // 数据修改
                    BaseBean bean = new BaseBean(4);
                    // 设置位置
                    bean.des = services.get(position).serviceId;
                    // This activity receives the event itself in onEventMainThread case 4, which
                    // rebuilds tDatas for the selected tab.
                    EventBus.getDefault().post(bean);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

        // 设置监听
        smoothListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {
                // After scrolling stops with the ad header above the top, this branch only checks
                // whether the header has come back to exactly 0, and if so resets the spacing,
                // hides the strip and restores the bar colour. It returns without measuring, so
                // the code below runs only while scrolling or while adViewTopSpace is 0 or more.
                if (isScrollIdle && adViewTopSpace < 0)
                {
                    if (itemHeaderAdView != null)
                    {
                        int itemHeaderAdViewHeaderHeight = itemHeaderAdView.getTop();
                        LG.print("top=" + itemHeaderAdViewHeaderHeight);
                        if (itemHeaderAdViewHeaderHeight == 0)
                        {
                            // headerAdView的top距离，意思就是距离控件顶部的间距
                            adViewTopSpace = 0;
                            isStickyTop = false;
                            // 设置隐藏
                            fvTopFilter.setVisibility(View.GONE);
                            // 设置颜色
                            handleTitleBarColorEvaluate();
                        }
                    }
                    return;
                }
                LG.print("adViewTopSpace=" + adViewTopSpace);

                try
                {
                    // 滚动开始返回默认距离间距
                    if (itemHeaderAdView == null)
                        itemHeaderAdView = smoothListView.getChildAt(firstVisibleItem);

                    if (itemHeaderAdView != null)
                    {
                        adViewTopSpace = UIUtils.px2dip(itemHeaderAdView.getTop());
                        adViewHeight = UIUtils.px2dip(itemHeaderAdView.getHeight());
                    }

                    if (itemHeaderFilterView == null)
                        itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);

                    if (itemHeaderFilterView != null)
                        filterViewTopSpace = UIUtils.px2dip(itemHeaderFilterView.getTop());

                    // Both values are in dp. With a 50 dp bar, a filter header top of 80 hides the
                    // strip and a top of 40 shows it.
                    if (filterViewTopSpace > titleViewHeight)
                    {
                        isStickyTop = false;
                        // 设置是否粘滞在ListView的的上面
                        fvTopFilter.setVisibility(View.GONE);
                    }
                    else
                    {
                        isStickyTop = true;
                        // 设置ListView在粘滞在上面的时候就显示
                        fvTopFilter.setVisibility(View.VISIBLE);
                    }

                    // 已滚过筛选头部时保持顶部筛选栏显示
                    if (firstVisibleItem > filterViewPosition)
                    {
                        isStickyTop = true;
                        fvTopFilter.setVisibility(View.VISIBLE);
                    }

                    // isSmooth is cleared the first time the strip becomes sticky, and the strip's
                    // tab is then moved to filterPosition.
                    if (isSmooth)
                    {
                        if (isStickyTop)
                        {
                            // 滑动完全就重置了
                            isSmooth = false;
                            if (services != null && services.size() > 0)
                                fvTopFilter.setCurrentTab(filterPosition);
                        }
                    }
                    handleTitleBarColorEvaluate();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取TitleBar高度
    public int titleViewHeight;
    // adView头部部分的距离头部的间距
    public int adViewTopSpace, adViewHeight;
    // 筛选头部部分的距离头部的间距
    public int filterViewTopSpace;

    // 滚动停止后处理颜色的渐变
    private void handleTitleBarColorEvaluate()
    {
        // Only the bar's alpha changes here: fraction = 1 - top / 60, so a top of 30 dp gives
        // alpha 0.5 and any top of 60 dp or more gives 0.
        if (adViewTopSpace > 0)//根据头部距离，判断颜色的渐变
        {
            float fraction = 1 - adViewTopSpace * 1.0f / 60;
            if (fraction < 0)
                fraction = 0;
            LG.print("fraction=" + fraction);
            rlBar.setAlpha(fraction);
            return;
        }

        // 得到渐变的值
        float fraction = Math.abs(adViewTopSpace) * 1.0f / (adViewHeight - titleViewHeight);
        // Fraction is how far the ad header has scrolled up, over its height minus the bar's: a
        // top of -100 with heights 250 and 50 gives 100 / 200 = 0.5, and the result is clamped to
        // 0..1.
        if (fraction < 0)
            fraction = 0;
        if (fraction > 1)
            fraction = 1;

        rlBar.setAlpha(1);
        LG.print("faction=" + fraction);
        // When fully scrolled or sticky, the bar is solid primary colour and both icon backgrounds
        // are transparent; isStickyTop is forced true.
        if ((fraction >= 1) || isStickyTop)
        {
            // 滑动隐藏
            isStickyTop = true;
            // 设置参数
            viewTitleBg.setAlpha(0.0f);
            viewActionMoreBg.setAlpha(0.0f);
            rlBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            return;
        }

        // In between, the icon backgrounds fade as the bar blends from transparent to primary, and
        // at fraction 0.5 both are halfway. At fraction 0 (f = 1) the title is hidden, so it
        // appears only once the header starts to scroll up.
        float f = 1f - fraction;
        if (f >= 1)
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setVisibility(View.VISIBLE);
        // 设置参数
        viewTitleBg.setAlpha(f);
        viewActionMoreBg.setAlpha(f);
        // 设置主题颜色渐变
        rlBar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(this, fraction, R.color.transparent,
                R.color.colorPrimary));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseBean bean)
    {
        // Only NumberFormatException, from the type 4 parse, is caught; other exceptions
        // propagate.
        try
        {
            switch (bean.type)
            {
                case 1://点击地址-location
                {
                    // Cases 1, 3, 6 and 8 read data, which the detail response sets. An absent
                    // businessInfo is replaced with an empty one before its address is passed.
                    if (data.businessInfo == null)
                        data.businessInfo = new BusinessInfo();
                    startActivity(new Intent(this, LoactionShop.class)
                            .putExtra("location", data.businessInfo.address));
                }
                break;
                case 2://电话
                    call();
                    break;
                case 3: //点击评价
                    startActivity(new Intent(this, ShopPraiseActivity.class)
                            .putExtra("businessUserId", businessId)
                            .putExtra("businessUserType", data.userType));
                    break;
                case 4: //筛选
                {
                    //1：点击头部过滤条件，获取位置
                    if (!StringUtils.isEmpty(bean.extra))
                    {
                        // The header supplies the tab index in extra; the strip is moved to match,
                        // and the rows are rebuilt for that index.
                        filterPosition = Integer.valueOf(bean.extra);
                        fvTopFilter.setCurrentTab(filterPosition);
                    }
                    //2.获取不同位置的二级项目
                    getSecServices(filterPosition);
                    // tDatas is the adapter's own list, so notifying is enough to redraw.
                    tAdatper.notifyDataSetChanged();
                }
                break;
                case 5: //投诉
                    startActivity(new Intent(this, ShopComplainActivity.class)
                            .putExtra("businessId", businessId));
                    break;
                case 6: //item支付
                {
                    // Payment needs a ShopLeftData row and a logged-in user; otherwise the event
                    // is dropped or the login screen opens.
                    if (!(bean instanceof ShopLeftData))
                        return;
                    if (!StringUtils.isLogin())
                    {
                        OPUtil.startActivity(LoginActivity.class);
                        return;
                    }
                    confirmOrder((ShopLeftData) bean);
                }
                break;
                case 7://隐藏
                {

                    // Only the "dismissHead" marker hides the strip and resets the bar as if the
                    // ad header were back at the top.
                    if ("dismissHead".equals(bean.des))
                    {
                        fvTopFilter.setVisibility(View.GONE);
                        adViewTopSpace = 0;
                        handleTitleBarColorEvaluate();
                    }
                }
                break;

                case 8: // 详情
                    Intent intent = new Intent(this, ShopInformation.class);
                    intent.putExtra("data", data);
                    // Shared-element transitions need API 21, so older versions start the screen
                    // without them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        startActivity(intent, ActivityOptions
                                .makeSceneTransitionAnimation(this,
                                        // 这里指定了共享的视图元素
                                        Pair.<View, String>create(listViewAdHeaderView.getShareShopNameView(),
                                                getString(R.string.share_shop_detail_name)),
                                        Pair.<View, String>create(listViewAdHeaderView.getShareShopInfoView(),
                                                getString(R.string.share_title))).toBundle());
                    }
                    else
                    {
                        startActivity(intent);
                    }
                    break;
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public void call()
    {
        // 电话
        String number = "门店暂时没有更新电话";
        if (data.businessInfo != null)
            number = !StringUtils.isEmpty(data.businessInfo.phone) ? data.businessInfo.phone : data.loginName;

        new NormalDialg(this, number, "呼叫", "取消")
        {
            @Override
            public void afterOkClick()
            {
                // The dialled number uses the business phone when set, else loginName; with no
                // businessInfo it is loginName.
                String loginName = data.loginName;
                if (data.businessInfo != null && !StringUtils.isEmpty(data.businessInfo.phone))
                    loginName = data.businessInfo.phone;
                PhoneUtils.callPhone(ShopDetailActivity.this, loginName);
            }
        }.show();
    }

    //3:获取二级项目
    private void getSecServices(int position)
    {
        // Rebuilds tDatas for services[position], and position must be a valid index into
        // services.
        tDatas.clear();
        // 塞数据
        if (services.get(position).items == null || services.get(position).items.size() == 0)
        {
            // A category without items shows a single type 1 placeholder row.
            ShopLeftData tShopDetailData = new ShopLeftData();
            tShopDetailData.type = 1;
            tDatas.add(tShopDetailData);
            return;
        }
        for (ShopLeftData itemsBean : services.get(position).items)
        {
            // Items are marked type 2 in place, so the objects inside services carry the row type
            // too.
            itemsBean.type = 2;
            tDatas.add(itemsBean);
        }
    }

    private void confirmOrder(final ShopLeftData item)
    {
        String url = Keys.BASE_URL + "/capi/sorder/confirm.json";
        CommitData commitData = new CommitData();
        commitData.serveUserType = data.userType;
        // The confirm request names this shop as the serving user and carries only the chosen
        // item's service id.
        commitData.serveUserId = businessId;

        List<SorderServiceVOs> sorderServiceVOs = new ArrayList<>();
        SorderServiceVOs sService = new SorderServiceVOs();
        sService.serviceId = item.serviceId;
        sorderServiceVOs.add(sService);
        commitData.sorderServiceVOs = sorderServiceVOs;
        OkUtils.post(url, JsonUtils.getCommitData(commitData), new BeanCallback<ShopCommitBean>()
        {
            @Override
            public void onResponse(ShopCommitBean commitBean)
            {
                RHead rhead = commitBean.head;
                // A bcode other than 1 is a business error: its message is shown and no payment
                // screen opens.
                if (rhead.bcode != 1)
                {
                    TSUtil.show(rhead.bmessage);
                    return;
                }
                // The pay screen gets a fresh CommitData built from the server's reply (fee and
                // serving user), plus the item's service id and its name as the order remark.
                CommitData cData = new CommitData();

                cData.serveFee = commitBean.data.serveFee;

                cData.serveUserType = commitBean.data.serveUserType;
                cData.serveUserId = commitBean.data.serveUserId;
                cData.userName = commitBean.data.serveUserName;
                cData.orderRemarks = item.serviceName;//订单名称
                List<SorderServiceVOs> serviceVOs = new ArrayList<>();
                SorderServiceVOs sService = new SorderServiceVOs();

                sService.serviceId = item.serviceId;

                serviceVOs.add(sService);
                cData.sorderServiceVOs = serviceVOs;
                LG.print("FEE==" + cData.serveFee);
                startActivity(new Intent(ShopDetailActivity.this, ServerPayAct.class)
                        .putExtra("data", cData));
            }

            @Override
            public void onAfter()
            {
                super.onAfter();
                // Closes dialog in the callback's after-hook rather than in onResponse.
                dialog.dismiss();
            }
        });

    }
}

/*
 * Shows a list of stores filtered by area and by service, with a two-tab strip where the first tab
 * opens an area picker and the second opens a service picker. doOnLoadData fetches and caches the
 * area list and the service list, then loads the first page of stores into datas and listResponse;
 * initSucceedView builds the tabs and hands datas to a Main04Holder. One ShopListRequest, re, is
 * shared by the first load, both pickers and paging: a picker changes its area or service and
 * reloads from the first page through changeListNet, while getMoreData moves its page forward.
 */
package cn.miritra.user.ui.yacts.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.store.CityItem;
import cn.miritra.user.bean.store.ShopData;
import cn.miritra.user.bean.store.ShopLeftData;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.bean.store.ShopListResponse;
import cn.miritra.user.bean.store.ShopServiceTabResp;
import cn.miritra.user.bean.store.StoreItem;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.bean.store.TabCityResponse;
import cn.miritra.user.holder.main.Main04Holder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ShopCityProtecal;
import cn.miritra.user.protocol.ShopListProtecal;
import cn.miritra.user.protocol.ShopServiceTabPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.ShopMainPop;
import cn.miritra.user.view.pop.ShopServicePop;
import cn.miritra.user.view.tab.CommonTabLayout;
import cn.miritra.user.view.tab.OnTabSelectListener;
import cn.miritra.user.view.tab.entity.TabEntity;
import cn.miritra.user.view.tab.lisenter.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopListActivity extends TilteActivity implements Main04Holder.MoreLisenter {
    @Bind(R.id.fl_content)
    public FrameLayout fl_content;
    @Bind(R.id.fl_empty)
    public FrameLayout fl_empty;
    @Bind(R.id.commontablayout)
    public CommonTabLayout tabLayout;
    private Main04Holder holder;
    String[] mTitles;
    // 此页的传值
    IndexTopicItems bean;
    /**
     * Index into cityDatas for the current area; 0 picks the first area the area query returns.
     */
    private int selectedCity = 0;
    private String mPc;
    private List<CityItem> cityDatas;
    private String serviceId;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The icon arrays run parallel to mTitles with one entry per tab, so mTitles can hold at most
     * two titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.mendian01, R.mipmap.mendian01};
    private int[] mIconSelectIds = {
            R.mipmap.hongsanjiao_xia, R.mipmap.hongsanjiao_xia,};
    /**
     * The screen starts on the second tab, the service tab.
     */
    private int selectedTab = 1;
    // 左侧选中
    private int selectedService = 0;
    // 右侧选中
    private int selectedServiceR = -1;
    private List<StoreItem> datas;
    private ShopListResponse listResponse;
    List<ShopLeftData> services;
    private ShopListRequest re;

    @Override
    public PagerState doOnLoadData() {
        // "chooseCity" holds an area id picked elsewhere; when it is empty, the area list is
        // looked up by the saved "CITY" name path instead.
        String selectedCityCode = SPUtils.getString("chooseCity", "");
        mPc = SPUtils.getString("CITY", "");
        try {
            // The city and service lists are cached, so a retry after a later failure skips the
            // steps that already succeeded.
            if (cityDatas == null || cityDatas.size() == 0) {
                TabCityRequest r = new TabCityRequest();
                String url;
                if (TextUtils.isEmpty(selectedCityCode)) {
                    r.areaNamePath = mPc;
                    url = "/capi/area/findThisAndChildrenByAreaNamePath.json";
                } else {
                    r.areaId = selectedCityCode;
                    url = "/capi/area/findThisAndChildrenByAreaId.json";
                }
                ShopCityProtecal shopCityProtecal = new ShopCityProtecal(r, url);
                TabCityResponse shopCityResponse = shopCityProtecal
                        .loadData();
                // Any bcode other than 1 counts as a server failure.
                if (shopCityResponse.head.bcode != 1)
                    return PagerState.ERROR;
                if (shopCityResponse.data == null
                        || shopCityResponse.data.size() == 0)
                    return PagerState.EMPTY;
                cityDatas = shopCityResponse.data;
            }
            // 服务列表 用来显示左侧列表
            if (services == null || services.size() == 0) {
                ShopServiceTabPro s = new ShopServiceTabPro();
                ShopServiceTabResp shopServiceTabResp = s
                        .loadData();
                if (shopServiceTabResp.head.bcode != 1) {
                    LG.print("服务列表出错");
                    return PagerState.ERROR;
                }
                if (shopServiceTabResp.data == null
                        || shopServiceTabResp.data.size() == 0) {
                    LG.print("服务列表为空");
                    return PagerState.EMPTY;
                }
                services = shopServiceTabResp.data;
            }

            // The request object outlives this call and is shared with the pickers and paging;
            // area and service are set here from selectedCity and the intent item.
            if (re == null) re = new ShopListRequest();
            re.areaId = cityDatas.get(selectedCity).areaId;
            // 门店列表
            re.serviceId = bean.target_global_id;
            ShopListProtecal shopListProtecal = new ShopListProtecal(re);
            listResponse = shopListProtecal.loadData();
            if (listResponse.head.bcode != 1)
                return PagerState.ERROR;
            datas = listResponse.data.items;
            if (datas == null || datas.size() == 0)
                return PagerState.EMPTY;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above ends as EMPTY, not ERROR.
            return PagerState.EMPTY;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_shop_list, null);
        // Binding has to run first because handleView uses tabLayout and fl_content.
        ButterKnife.bind(this, view);
        handleData();
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        // Reading the extra here gives doOnLoadData and handleData the bean they dereference.
        bean = (IndexTopicItems) getIntent().getSerializableExtra("data");
        return "门店";
    }

    private void handleData() {
        // Tab 0 reads "all stores" until an area is picked, and tab 1 shows the intent item's
        // title until a service is picked.
        mTitles = new String[]{"全部门店", bean.title};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities
                    .add(new TabEntity(mTitles[i], mIconSelectIds[i],
                            mIconUnselectIds[i]));
        }
        // Registered as the holder's MoreLisenter, so the holder can ask for further pages through
        // getMoreData.
        holder = new Main04Holder(ShopListActivity.this);
        holder.setMoreLisenter(this);
    }

    private void handleView() {
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(selectedTab);
        // Select and reselect both open the matching picker, so tapping the tab already showing
        // reopens its picker.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0)
                    showCityPop();
                else
                    shopServicePop();
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    showCityPop();
                } else {
                    shopServicePop();
                }
            }
        });

        // datas is the first page fetched in doOnLoadData.
        holder.setData(datas);
        fl_content.addView(holder.getRootView());
    }

    /**
     * 服务pop
     */
    private void shopServicePop() {
        final ShopServicePop pop = new ShopServicePop(ShopListActivity.this) {
            @Override
            protected void onDismessToDo() {
                // 如果没有选过右侧的就选中全部
                if (selectedServiceR == -1 && selectedService != 0) {
                    selectedService = 0;
                }
            }
        };
        pop.setDatas(services);
        pop.setSelectedItem(selectedService, selectedServiceR);
        pop.setOnItemClickLinstener(new ShopServicePop.OnItemClickLinstener() {
            @Override
            public void itemClicked(ShopLeftData item, int lPos, int rPos) {
                // Both positions are stored so the next open of the picker restores this
                // selection.
                selectedService = lPos;
                selectedServiceR = rPos;
                TabEntity msgEntity = (TabEntity) mTabEntities
                        .get(1);
                msgEntity.setTabTitle(item.serviceName);
                tabLayout.notifyDataSetChanged();
                // Only serviceId changes here; the area picked earlier stays in the request.
                re.serviceId = item.serviceId;
                changeListNet(re);
                pop.dismiss();
            }
        });
        pop.show(tabLayout);
    }

    @Override
    public List<StoreItem> getMoreData() {
        try {
            ShopData shopData = listResponse.data;
            List<StoreItem> datas;
            // 是否有下一页
            if (shopData.hasNextPage) {
                re.page = shopData.nextPage;
                ShopListProtecal shopListProtecal = new ShopListProtecal(
                        re);
                ShopListResponse loadData = shopListProtecal
                        .loadData();
                listResponse = loadData;
                if (listResponse.head.bcode == 1) {
                    datas = listResponse.data.items;
                    // The method returns null when there is no next page, when the server reports
                    // a failure, or when anything throws.
                    return datas;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示城市列表
     */
    private void showCityPop() {
        final ShopMainPop pop = new ShopMainPop(ShopListActivity.this,
                cityDatas);


        // Highlights the area chosen last, or the first area at the start.
        pop.setSelectedItem(selectedCity);
        pop.setOnItemClickLinstener(new ShopMainPop.OnItemClickLinstener() {
            @Override
            public void itemClicked(int pos) {
                selectedCity = pos;
                TabEntity msgEntity = (TabEntity) mTabEntities
                        .get(0);
                msgEntity.setTabTitle(cityDatas.get(pos).areaName);
                tabLayout.notifyDataSetChanged();
                // Only areaId changes here; the chosen service stays in the request.
                re.areaId = cityDatas.get(pos).areaId;

                changeListNet(re);
                pop.dismiss();
            }
        });
        pop.show(tabLayout);
    }

    /**
     * 筛选城市service重新加载数据
     *
     * @param re
     */
    private void changeListNet(ShopListRequest re) {
        // A fresh request's default page resets paging, so a new filter starts from its first page
        // and not from the page getMoreData last reached.
        re.page = new ShopListRequest().page;
        dialog.show();
        String url = "http://api.example/capi/business/query.json";
        // The post is asynchronous; the dialog shown above is dismissed on every outcome, errors
        // included.
        OkUtils.post(url, JsonCyUtils.getShopList(re), new BeanCallback<ShopListResponse>() {

            @Override
            public void onResponse(ShopListResponse shopListResponse) {
                // The response is stored even when it is empty, so the next getMoreData call reads
                // its paging fields; if data is null, that read throws inside getMoreData and it
                // returns null.
                listResponse = shopListResponse;
                if (shopListResponse.data == null
                        || shopListResponse.data.items == null
                        || shopListResponse.data.items.size() == 0) {
                    // With no items, the empty overlay is shown and the holder is left as it was.
                    fl_empty.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    return;
                }
                fl_empty.setVisibility(View.GONE);
                holder.setData(shopListResponse.data.items);
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dialog.dismiss();
            }
        });
    }
}

/*
 * Shows a paged, two-column product list with search, sort and brand filters, driven by a
 * BaseDataParameter taken from the launching intent. Each filter change edits that shared
 * parameter object in place and calls fromNet, which starts the list's auto-refresh. onRefresh and
 * onLoadMore send the request through Ajson. Results come back in netRequestSuccessed, which fills
 * the adapter, shows the empty view or opens the brand popup. LoadingAndRetryManager wraps the
 * list and switches between the loading, content, empty and retry views. When coudan is 2, leaving
 * the screen returns the selected goods under result code 110.
 */
package cn.miritra.user.activity.good;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.adapter.normal.GoodListAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.BrandListVo;
import cn.miritra.user.bean.GoodItemReq;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodTabBrandData;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.good.GoodListEvent;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.GoodListTab;
import cn.miritra.user.view.pop.GoodsTabPop;

import com.aldelia.base.BaseActivity;
import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener, AjsonResult {

    public XRecyclerView mListView;
    /**
     * Layout mode: every item gets type 1 in list mode and 100 in grid mode, both when a page
     * loads and when the mode is toggled.
     */
    public boolean isList = true;
    /**
     * Next page to request, kept as a string; reset to "1" on refresh and advanced only when a
     * response reports another page.
     */
    public String page = "1";
    public ImageView ivTopTab;
    /**
     * Request helper created with this activity as its AjsonResult, so every response arrives in
     * netRequestSuccessed or netRequestFialed.
     */
    public Ajson ajson;
    public EditText mEtSearch;
    public LoadingAndRetryManager manager;
    public GoodListAdapter mAdapter;
    /**
     * Request parameters read from the intent extra "data". Search, sort and brand choices mutate
     * this single object, and every request sends it as it stands.
     */
    public BaseDataParameter parameter;
    /**
     * Copied out of parameter.targetTypeToCarASupper at start. Values 2 and 7 set deliverFlag, 14
     * sets entryType to "16", and 2 also makes back navigation return the selected goods.
     */
    public Integer coudan;

    @Override
    public int getLayoutId() {
        return R.layout.act_good_list;
    }

    @Override
    public void initData() {
        ajson = new Ajson(this);
    }

    @Override
    public void initViews() {
        ivTopTab = (ImageView) findViewById(R.id.iv_scan);
        ivTopTab.setImageResource(R.mipmap.img_gv_lv);

        ivTopTab.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvTab01 = (TextView) findViewById(R.id.id_tv_01);
        mTvTab02 = (TextView) findViewById(R.id.id_tv_02);
        mTvTab03 = (TextView) findViewById(R.id.id_tv_03);

        mLlTabContainer = (LinearLayout) findViewById(R.id.id_ll_content);
        mListView = (XRecyclerView) findViewById(R.id.x_list_view);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        // The search action resets the sort tab to its default, clears the brand filter and its
        // label, stores the keyword and reloads. Returning false for other actions leaves them to
        // default handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = mEtSearch.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(mEtSearch, getAppActivity());
                    // Passing -1 deselects both tabs; the call with currTab = 1 then selects only
                    // the default tab.
                    switchChecked(-1);
                    mTvTab01.setText("默认排序");
                    currTab = 1;
                    switchChecked(currTab);
                    mTvTab03.setText("品牌");
                    mTvTab03.setTextColor(getResources().getColor(R.color.good_list_tab_normal));
                    setIcon(R.mipmap.xiasanjiao, mTvTab01);
                    setIcon(R.mipmap.xiasanjiao, mTvTab03);
                    // A fresh empty list, so the brand popup reopens with nothing checked.
                    bIndexs = new ArrayList<Integer>();
                    // A brand page keeps its own brand, as other pages keep their category or group.
                    parameter.brandIdList = "3".equals(parameter.entryType) ? parameter.targetId : "";

                    // targetType becomes "15" for a search unless it is already "5".
                    if (!"5".equals(parameter.targetType)) {
                        parameter.targetType = "15";
                    }
                    parameter.sortType = "1";// 综合排序
                    parameter.keyword = s;
                    parameter.sortType = "1";// 综合排序
                    fromNet();
                    return true;
                }
                return false;
            }
        });
        // Runs before parameter is read; currTab starts at 1, so the default tab starts out
        // selected.
        switchChecked(currTab);
        // Precondition: the intent must carry a BaseDataParameter under "data", because its fields
        // are used right away with no null check.
        parameter = (BaseDataParameter) getIntent().getSerializableExtra("data");
        coudan = parameter.targetTypeToCarASupper;
        parameter.targetTypeToCarASupper = null;

        // The first request asks for page "1" with sort "1" and 20 items per page.
        parameter.page = page;
        parameter.sortType = "1";// 综合排序
        parameter.limit = "20";
        if (coudan != null && (coudan == 2 || coudan == 7)) {
            parameter.deliverFlag = "1";
        }
        if (coudan != null && coudan == 14) {
            parameter.entryType = "16";
        }
        if (!StringUtils.isEmpty(parameter.keyword)) {
            mEtSearch.setText(parameter.keyword);
            mEtSearch.setSelection(parameter.keyword.length());
        }

        mListView.setLoadingListener(this);
        // The adapter starts with no data; items are added only through addAll in
        // netRequestSuccessed.
        mAdapter = new GoodListAdapter(null, null, this);
        mListView.setLayoutManager(new GridLayoutManager(this, 2));
        mListView.setIsMultl(isList);
        mListView.setAdapter(mAdapter);
        mListView.setBackgroundColor(getResources().getColor(isList ? R.color.white : R.color.bg));

        // The retry view shows the loading state again and reloads. The empty view's icon and text
        // depend on whether a keyword is set.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                ((TextView) retryView.findViewById(R.id.m_tv_name)).setText("获取数据失败,点击屏幕刷新");
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new
                                                                                     View.OnClickListener() {

                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                             if (manager != null) {
                                                                                                 manager.showLoading();
                                                                                             }
                                                                                             fromNet();
                                                                                         }
                                                                                     });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                TextView tvEmptyHint = (TextView) emptyView.findViewById(R.id.id_tv_content);

                if (parameter != null && !StringUtils.isEmpty(parameter.keyword)) {
                    ivEmptyIcon.setImageResource(R.drawable.null_search_pic2x);
                    tvEmptyHint.setText("暂无相关搜索");
                } else {
                    ivEmptyIcon.setImageResource(R.drawable.null_messages_pic2x);
                    tvEmptyHint.setText("暂无数据");
                }
            }

        });
        // Initial load: the loading view is shown first, and content or empty replaces it when the
        // first page arrives.
        manager.showLoading();
        fromNet();
    }

    /**
     * Sends no request itself; it asks the list to auto-refresh with a 50dp pull offset. Ajson is
     * called only from onRefresh and onLoadMore.
     */
    private void fromNet() {
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                // Same as onBackPressed: the goods with selected attributes are gathered from the
                // adapter data into a GoodListEvent. The event is returned under "coudanListData"
                // with result code 110.
                if (coudan != null && coudan == 2) {
                    LG.e("返回");
                    // 传出去
                    ArrayList<GoodItemReq> list = GoodDataUtil.getAllSelectedAttrsGoods(mAdapter.getDatas());
                    GoodListEvent event = new GoodListEvent();
                    event.list = list;
                    Intent intent = new Intent();
                    intent.putExtra("coudanListData", event);
                    setResult(110, intent);
                }
                finish();
            }
            break;
            // 展示和列表切换
            case R.id.iv_scan: {
                // Toggling rewrites the type of every loaded item and rebinds the whole adapter,
                // so items already on screen switch layout too.
                isList = !isList;
                ivTopTab.setImageResource(isList ? R.mipmap.img_gv_lv : R.mipmap.img_gv_gv);
                LG.e("mAdapter.getDatas().SIZE====" + mAdapter.getDatas().size());

                for (BaseBean entity : mAdapter.getDatas()) {
                    entity.type = isList ? 1 : 100;
                }
                mAdapter.notifyDataSetChanged();
                mListView.setBackgroundColor(getResources().getColor(isList ? R.color.white : R
                        .color.bg));
            }
            break;
            case R.id.rl_01:
                // The arrow icon differs depending on whether the sort tab is already the current
                // one.
                if (currTab != 0) {
                    setIcon(R.mipmap.shangsanjiao_hui, mTvTab01);
                } else {
                    setIcon(R.mipmap.paixu, mTvTab01);
                }
                List<BaseBean> list = new ArrayList<>();
                // Four sort options. The one at posiTab is built with type 1 and the rest with
                // type 2, which marks the last choice in the popup.
                final String[] datas = new String[]{"默认排序", "评论最多", "价格由高到低", "价格由低到高"};
                for (int i = 0; i < datas.length; i++) {
                    BaseBean entity = new BaseBean(i == posiTab ? 1 : 2);
                    entity.des = datas[i];
                    list.add(entity);
                }
                GoodListTab goodListTab = new GoodListTab(this, list) {
                    @Override
                    public void onDessmissHandle() {
                        // When the popup closes, the tab shows a red down arrow if sorting is
                        // active and a plain one otherwise.
                        if (currTab != 0) {
                            setIcon(R.mipmap.xiasanjiao, mTvTab01);
                        } else {
                            setIcon(R.mipmap.hongsanjiao_xia, mTvTab01);
                        }
                    }
                };
                goodListTab.setOnItemClickLinstener(new OnItemClickLinstener() {
                    @Override
                    public void itemClicked(int potion) {
                        // Choosing an option makes the sort tab current and remembers the option
                        // for the next time the popup opens.
                        posiTab = potion;
                        int index = 0;
                        currTab = 0;
                        // 通知刷新
                        switchChecked(currTab);

                        Drawable top = getResources().getDrawable(
                                R.mipmap.hongsanjiao_xia);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        mTvTab01.setCompoundDrawables(null, null, top, null);
                        // Position maps to sortType 0→0, 1→7, 2→3, 3→4. For example, position 2
                        // sends sortType "3" and shortens the label to its first four characters
                        // plus "...".
                        switch (potion) {
                            case 0:
                                mTvTab01.setText(datas[0]);
                                break;
                            case 1:
                                index = 7;
                                mTvTab01.setText(datas[1]);
                                break;
                            case 2:
                                index = 3;
                                mTvTab01.setText(datas[2].substring(0, 4) + "...");
                                break;
                            case 3:
                                index = 4;
                                mTvTab01.setText(datas[3].substring(0, 4) + "...");
                                break;
                        }

                        parameter.sortType = index + "";
                        // 下拉刷新
                        fromNet();

                    }
                });
                goodListTab.show(mLlTabContainer);
                break;
            // Switches to the default sort and reloads only if this tab is not already current.
            // posiTab is cleared in either case, so the sort popup opens with nothing checked.
            case R.id.rl_02: {
                if (currTab != 1) {
                    // 通知刷新
                    currTab = 1;
                    parameter.sortType = 1 + "";

                    fromNet();
                    setIcon(R.mipmap.xiasanjiao, mTvTab01);
                }
                switchChecked(currTab);
                posiTab = -1;
            }
            break;
            // Brands are cached in brandDatas. If the cache is empty they are requested by keyword
            // when one is set, otherwise by target type and id, and netRequestSuccessed opens the
            // popup when they arrive.
            case R.id.rl_03:
                posiTab = -1;
                if (currTab == 2) {
                    setIcon(R.mipmap.paixu, mTvTab03);
                } else {
                    setIcon(R.mipmap.shangsanjiao_hui, mTvTab03);
                }

                if (brandDatas != null && brandDatas.size() > 0) {
                    showBrandPop();
                } else {
                    if (!StringUtils.isEmpty(parameter.keyword)) {
                        ajson.getBandList();
                    } else {
                        ajson.listByTargetTypeAndId(parameter.targetType, parameter);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The popup is built from the cached brands and the currently checked positions in bIndexs. On
     * dismiss it restores the brand tab's arrow to match whether the brand filter is active.
     */
    private void showBrandPop() {
        GoodsTabPop goodsTabPop = new GoodsTabPop(
                GoodsListActivity.this, brandDatas, bIndexs) {
            @Override
            public void onDessmissTo() {
                if (currTab != 2) {
                    setIcon(R.mipmap.xiasanjiao, mTvTab03);
                } else {
                    setIcon(R.mipmap.hongsanjiao_xia, mTvTab03);
                }
            }
        };
        // The callback receives the checked positions into brandDatas, and they are kept as
        // bIndexs for the next opening.
        goodsTabPop.setOnItemClickLinstener(list -> {
            mTvTab03.setTextColor(getResources().getColor(R.color.colorPrimary));
            bIndexs = list;

            currTab = 2;
            // Selected brand ids are joined by commas, e.g. positions [0, 2] with ids "12" and
            // "34" give "12,34". An empty selection sends "" as the brand list and restores the
            // default tab and sort.
            String brandIdList = "";
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Integer index = list.get(i);
                    BrandBean entity = brandDatas.get(index);
                    if (i == 0) {
                        brandIdList = entity.brandId;
                    } else {
                        brandIdList += "," + entity.brandId;
                    }
                }
                // The label is the first chosen brand's name cut to four characters, plus "..."
                // when more than one brand is chosen. For example, three brands starting with
                // "ABCDEF" show "ABCD...".
                if (list.size() == 1) {
                    String brandName = brandDatas.get(list.get(0)).brandName;
                    if (brandName.length() > 4) {
                        brandName = brandName.substring(0, 4);
                    }
                    mTvTab03.setText(brandName);
                } else {
                    String brandName = brandDatas.get(list.get(0)).brandName;
                    if (brandName.length() > 4) {
                        brandName = brandName.substring(0, 4);
                    }
                    mTvTab03.setText(brandName + "...");
                }
            } else {
                mTvTab03.setText("品牌");
                setIcon(R.mipmap.xiasanjiao, mTvTab03);
                mTvTab03.setTextColor(getResources().getColor(R
                        .color.good_list_tab_normal));
                currTab = 1;
                mTvTab01.setText("默认排序");
                setIcon(R.mipmap.xiasanjiao, mTvTab01);
                switchChecked(currTab);
                parameter.sortType = "1";// 综合排序
            }

            // Set even when it is empty, so clearing every brand removes the filter on the next
            // request.
            parameter.brandIdList = brandIdList;
            // 下拉刷新
            fromNet();
        });
        goodsTabPop.show(mLlTabContainer);
    }

    @Override
    public void netRequestSuccessed(String skey, Object data) {
        // Both the refresh and load-more indicators are stopped before branching, whatever type of
        // result arrived.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (data instanceof GoodListResponse) {
            GoodListResponse resp = (GoodListResponse) data;

            List<GoodsBean> items = resp.data.items;
            // An empty page 1 shows the empty view. An empty later page returns without touching
            // the items already loaded or the load-more setting.
            if (items == null || items.size() == 0) {

                if ("1".equals(parameter.page)) {
                    manager.showEmpty();
                }
                return;
            }
            manager.showContent();

            // Page 1 replaces the adapter contents; any later page is appended.
            if ("1".equals(parameter.page)) {
                mAdapter.clear();
            }

            for (BaseBean entity : resp.data.items) {
                entity.type = isList ? 1 : 100;

                // extra becomes "2" for coudan 7 and "3" for coudan 2; continue skips the "1" that
                // any other non-null coudan gets. With a null coudan, extra is left as the
                // response set it.
                if (coudan != null) {
                    if (coudan == 7) {
                        entity.extra = "2";
                        continue;
                    }

                    if (coudan == 2) {
                        entity.extra = "3";
                        continue;
                    }
                    entity.extra = "1";
                }
            }

            mAdapter.addAll(resp.data.items);
            // page moves to nextPage only when hasNextPage is true, and load-more is enabled or
            // disabled to match.
            if (resp.data.hasNextPage) {
                page = resp.data.nextPage;
            }
            mListView.setPullLoadEnable(resp.data.hasNextPage);

        } else if (data instanceof GoodTabBrandData) {
            // The whole response list replaces brandDatas even when it is null or empty, which
            // leaves nothing cached for the next tap.
            GoodTabBrandData resp = (GoodTabBrandData) data;
            brandDatas = resp.data;
            if (brandDatas != null && brandDatas.size() > 0) {
                showBrandPop();
            } else {
                TSUtil.show("暂无对应品牌可选");
            }
        } else if (data instanceof BrandListVo) {
            // In this branch brandDatas is replaced only when the list is non-empty, so an earlier
            // cache survives an empty reply.
            BrandListVo vo = (BrandListVo) data;
            List<BrandBean> items = vo.data.items;
            if (items != null && items.size() > 0) {
                brandDatas = items;
                showBrandPop();
            } else {
                TSUtil.show("暂无对应品牌可选");
            }
        } else if (data instanceof Boolean) {
            if ("listByTargetTypeAndId".equals(skey)) {
                TSUtil.show("暂未获取到品牌列表，请稍后重试");
            } else if ("noGood".equals(skey)) {
                manager.showEmpty();
            }
        }
    }

    /**
     * The retry view appears only when nothing is loaded yet; otherwise the loaded items stay
     * visible after a failed refresh or load-more.
     */
    @Override
    public void netRequestFialed() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
            manager.showRetry();
        }
    }

    // 设置图标
    private void setIcon(int resId, TextView textView) {
        // setCompoundDrawables draws the drawable with its bounds as they are, so the bounds are
        // set to its minimum size first; the icon goes to the right of the text.
        Drawable top = getResources().getDrawable(resId);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        textView.setCompoundDrawables(null, null, top, null);
    }

    // 切换
    private void switchChecked(int position) {
        // 0 selects the sort tab and 1 selects the default tab; any other value clears both. The
        // brand tab is never selected here, and its colour is set directly instead.
        mTvTab01.setSelected(position == 0);
        mTvTab02.setSelected(position == 1);
    }

    /**
     * Current tab: 0 is the sort popup, 1 the default sort, 2 the brand filter.
     */
    public int currTab = 1;
    public TextView mTvTab01;
    public TextView mTvTab02;
    public TextView mTvTab03;
    public LinearLayout mLlTabContainer;
    /**
     * Checked positions into brandDatas, replaced on each brand selection.
     */
    public List<Integer> bIndexs = new ArrayList<Integer>();
    /**
     * Null until brands are first received, then reused each time the brand tab is opened.
     */
    public List<BrandBean> brandDatas;
    /**
     * Option checked in the sort popup; -1 means none.
     */
    public int posiTab = -1;

    @Override
    public void onDestroy() {
        // Clears the routingkey preference before the activity goes away.
        SPUtils.putString(Keys.routingkey, null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same as the back button: with coudan 2, the selected goods are returned with result code
        // 110 before the default back handling finishes the activity.
        if (coudan != null && coudan == 2) {
            LG.e("返回");
            // 传出去
            ArrayList<GoodItemReq> list = GoodDataUtil.getAllSelectedAttrsGoods(mAdapter.getDatas());
            GoodListEvent event = new GoodListEvent();
            event.list = list;
            Intent intent = new Intent();
            intent.putExtra("coudanListData", event);
            setResult(110, intent);
        }
        super.onBackPressed();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to "1" makes netRequestSuccessed clear the adapter before it adds the new
        // items.
        page = "1";
        parameter.page = page;
        ajson.getGoodList(parameter);

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Requests the page saved from the last response's nextPage.
        parameter.page = page;
        ajson.getGoodList(parameter);
    }

}

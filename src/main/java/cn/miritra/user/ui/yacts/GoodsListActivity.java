/*
 * Runs a goods list screen for a GoodPushData taken from the intent's "data" extra. The screen has
 * a search bar, a GoodListFrag and three tabs: a sort popup, a default/sales tab and a brand
 * popup. Every choice changes the one shared goodItem and posts it over EventBus in a Message with
 * what=2. The list/grid toggle instead posts what=1 with a Boolean. currTab, posiTab, bIndexs and
 * brandDatas hold the tab state between popups and decide which arrow icon and label each tab
 * shows.
 */
package cn.miritra.user.ui.yacts;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.BrandListVo;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodTabBrandData;
import cn.miritra.user.bean.TabBrand;
import cn.miritra.user.holder.SearchHolder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.ui.yfmts.good.GoodListFrag;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.GoodListTab;
import cn.miritra.user.view.pop.GoodsTabPop;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends NoTilteActivity {

    @Bind(R.id.ll_container)
    public LinearLayout ll_container;
    @Bind(R.id.id_ll_content)
    public LinearLayout ll_tab;
    @Bind(R.id.id_tv_01)
    public TextView tv_01;
    @Bind(R.id.id_tv_02)
    public TextView tv_02;
    @Bind(R.id.id_tv_03)
    public TextView tv_03;
    /**
     * 0 after a sort-popup choice, 1 for the default/sales tab, 2 after a brand choice; the popups
     * use it to pick their arrow icons.
     */
    private int currTab = 1;
    private boolean flag = false;
    /**
     * Flipped by the scan icon and given to the fragment as its starting mode.
     */
    private boolean isList = true;
    /**
     * Index of the last sort row chosen, or -1 when none. The sort popup marks that row with
     * BaseBean(1).
     */
    int posiTab = -1;
    /**
     * Brand list cache: when it is non-empty, getBrands reopens the popup without a request. A new
     * search empties it, so the next brand tap fetches again.
     */
    List<BrandBean> brandDatas;
    /**
     * Positions into brandDatas chosen in the brand popup. They are handed back to the popup so it
     * can show the current selection.
     */
    private List<Integer> bIndexs;

    /**
     * The query sent to the list; tab and search actions overwrite its fields before each post.
     */
    public GoodPushData goodItem;

    @Override
    public PagerState doOnLoadData() {
        // goodItem and bIndexs must be set before initViews puts goodItem in the fragment bundle
        // and before any tab or search handler touches them.
        goodItem = (GoodPushData) getIntent().getSerializableExtra("data");

        bIndexs = new ArrayList<>();
        return PagerState.SUCCEED;
    }

    /**
     * 获取Tab 品牌Item
     */

    private void getBrands() {
        // The cached list skips the network and the loading dialog.
        if (brandDatas != null && brandDatas.size() > 0) {
            showBrandPop();
        } else {
            // The dialog is dismissed in the onAfter of whichever request follows.
            dialog.show();
            String url = "http://api.example/capi/brand/listByTargetTypeAndId.json";
            TabBrand bean = new TabBrand();
            bean.targetType = goodItem.targetType;
            LG.print("TYPE==========" + bean.targetType);

            // Type 10, which every search sets, asks for the full brand list instead of a filtered
            // one.
            if (bean.targetType == 10) {
                getAllBrands();
            } else {
                // Picks the id the brands are filtered by. For example, type 2 with an empty catId
                // falls back to targetId. Types other than 2, 3, 5 and 7, and type 5 with both ids
                // empty, leave targetId unset.
                switch (goodItem.targetType) {
                    case 2: //分类
                        if (TextUtils.isEmpty(goodItem.catId)) {
                            bean.targetId = goodItem.targetId;
                        } else {
                            bean.targetId = goodItem.catId;
                        }
                        break;
                    case 3://品牌
                        if (!TextUtils.isEmpty(goodItem.brandId)) {
                            bean.targetId = goodItem.brandId;
                        } else {
                            bean.targetId = goodItem.targetId;
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(goodItem.goodsGroupId)) {
                            bean.targetId = goodItem.goodsGroupId;
                        } else if (!TextUtils.isEmpty(goodItem.targetId)) {
                            bean.targetId = goodItem.targetId;
                        }
                        break;
                    case 7: //供应商
                        bean.targetId = goodItem.supplierId;
                        break;
                }
                OkUtils.post(url, JsonCyUtils.getTabBrand(bean), new BeanCallback<GoodTabBrandData>() {

                    @Override
                    public void onResponse(GoodTabBrandData response) {
                        // An empty or null result leaves the cache empty, so the next tap sends
                        // the request again.
                        brandDatas = response.data;
                        if (brandDatas != null && brandDatas.size() > 0) {
                            showBrandPop();
                        } else {
                            TSUtil.show("暂无对应品牌可选");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dialog.dismiss();
                    }

                });
            }
        }
    }

    private void getAllBrands() {//获取全部品牌
        String url = "http://api.example/capi/brand/list.json";
        OkUtils.post(url, JsonUtils.getBase(), new BeanCallback<BrandListVo>() {
            @Override
            public void onResponse(BrandListVo response) {
                List<BrandBean> items = response.data.items;
                if (items != null && items.size() > 0) {
                    brandDatas = items;
                    showBrandPop();
                } else {
                    TSUtil.show("暂无对应品牌可选");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog may already be closed, so it is dismissed only while showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_goods_list, null);
        // Binding must come before initViews, which reads ll_container and the tab TextViews.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    SearchHolder searchHolder;

    private void initViews() {
        searchHolder = new SearchHolder(this);
        searchHolder.setBackVisiable(true);
        searchHolder.iv_scan.setImageResource(R.mipmap.qiehuan);
        searchHolder.iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new mode reaches the fragment only through this EventBus message; its
                // creation argument is not updated.
                isList = !isList;
                Message message = Message.obtain();
                message.what = 1;
                message.obj = isList;// true 列表  false 表格
                EventBus.getDefault().post(message);
            }
        });
        searchHolder.setonSearchLisenter(new SearchHolder.onSearchLisenter() {
            @Override
            public void getSearch(String content) {
                // A new search resets everything: sort label and currTab back to default, brand
                // selection and cache cleared. It then queries the keyword as type 10 with no
                // brand filter and sort 1.
                switchChecked(-1);
                tv_01.setText("默认排序");
                currTab = 1;
                bIndexs.clear();
                tv_03.setTextColor(getResources().getColor(R.color.good_list_tab_normal));
                switchChecked(1);
                tv_03.setText("品牌");
                if (brandDatas != null) {
                    brandDatas.clear();
                }
                setIcon(R.mipmap.xiasanjiao, tv_01);
                setIcon(R.mipmap.xiasanjiao, tv_03);
                Message message = Message.obtain();
                message.what = 2;
                goodItem.targetType = 10;
                goodItem.keyWord = content;
                goodItem.brandIdList = "";
                goodItem.sortType = 1;
                message.obj = goodItem;
                EventBus.getDefault().post(message);

            }
        });
        // Index 0 puts the search bar above the layout's existing children.
        ll_container.addView(searchHolder.getRootView(), 0);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        GoodListFrag frag = new GoodListFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", goodItem);
        bundle.putBoolean("isList", isList);
        frag.setArguments(bundle);
        // After this, the fragment learns of query changes only through EventBus messages.
        transaction.add(R.id.fl_content, frag);
        transaction.commit();
        // The default/sales tab starts selected.
        switchChecked(1);
    }

    @OnClick(R.id.rl_01)
    public void chooleAll(View v) {
        // Icon while the popup is open: grey up arrow, or the paixu icon if a sort choice is
        // already active.
        if (currTab != 0) {
            setIcon(R.mipmap.shangsanjiao_hui, tv_01);
        } else {
            setIcon(R.mipmap.paixu, tv_01);
        }
        final String datas[] = {"默认排序", "评论最多", "价格由高到低", "价格由低到高"};
        ArrayList<BaseBean> mDa = new ArrayList<BaseBean>();
        for (int i = 0; i < datas.length; i++) {
            // Only the row matching posiTab gets BaseBean(1); every other row gets 2.
            BaseBean bean = new BaseBean(i == posiTab ? 1 : 2);
            bean.des = datas[i];
            mDa.add(bean);
        }
        GoodListTab tab = new GoodListTab(this, mDa) {
            @Override
            protected void onDessmissHandle() {
                // On close, the red down arrow stays only if a sort choice is active.
                if (currTab != 0) {
                    setIcon(R.mipmap.xiasanjiao, tv_01);
                } else {
                    setIcon(R.mipmap.hongsanjiao_xia, tv_01);
                }

            }
        };
        tab.setOnItemClickLinstener(new GoodListTab.OnItemClickLinstener() {
            @Override
            public void itemClicked(int pos) {
                posiTab = pos;
                currTab = 0;
                switchChecked(0);
                Drawable drawable = getResources().getDrawable(R.mipmap.hongsanjiao_xia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_01.setCompoundDrawables(null, null, drawable, null);
                // Maps rows to sortType codes: row 0 to 0, 1 to 7, 2 to 3, 3 to 4. The two price
                // rows are cut to their first four characters plus "..." to fit the tab.
                switch (pos) {
                    case 0:
                        pushMessage(0);
                        tv_01.setText(datas[0]);
                        break;
                    case 1:
                        pushMessage(7);
                        tv_01.setText(datas[1]);
                        break;
                    case 2:
                        pushMessage(3);
                        tv_01.setText(datas[2].substring(0, 4) + "...");

                        break;
                    case 3:
                        pushMessage(4);
                        tv_01.setText(datas[3].substring(0, 4) + "...");

                        break;
                }
            }
        });
        tab.show(ll_tab);

    }

    /**
     * setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
     * minimum size first. The icon goes on the right.
     */
    private void setIcon(int res, TextView tv) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tv.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick(R.id.rl_02)
    public void chooleSale(View v) {
        // Posts sort 1 only when coming from another tab; a second tap on this tab posts nothing.
        // tv_01's label is left as it was.
        if (currTab != 1) {
            currTab = 1;
            pushMessage(1);
            setIcon(R.mipmap.xiasanjiao, tv_01);
        }
        switchChecked(1);

        // Clears the mark so the sort popup next opens with no row highlighted.
        posiTab = -1;

    }

    private void showBrandPop() {
        // The popup gets the cached brands and the current selection.
        GoodsTabPop pop = new GoodsTabPop(this, brandDatas, bIndexs) {
            @Override
            protected void onDessmissTo() {
                // On close, the red down arrow stays only if a brand filter is active.
                if (currTab != 2) {
                    setIcon(R.mipmap.xiasanjiao, tv_03);
                } else {
                    setIcon(R.mipmap.hongsanjiao_xia, tv_03);
                }

            }
        };

        pop.setOnItemClickLinstener(new GoodsTabPop.OnItemClickLinstener() {

            @Override
            public void selectedItem(List<Integer> indexs) {
                tv_03.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The ids are joined in selection order; indexes [2, 5] give "id2,id5" from
                // entries 2 and 5.
                bIndexs = indexs;
                currTab = 2;
                String brandId = "";
                String tabText = "";
                if (bIndexs.size() > 0) {
                    //将选中品牌的id用逗号拼接
                    for (int j = 0; j < indexs.size(); j++) {
                        Integer index = indexs.get(j);
                        BrandBean bean = brandDatas.get(index);
                        if (j == 0) {
                            brandId = bean.brandId;
                        } else {
                            brandId = brandId + "," + bean.brandId;
                        }
                    }
                    // The label is the first selected brand's name cut to four characters; "..."
                    // is added when more than one brand is chosen.
                    if (indexs.size() == 1) {
                        tabText = brandDatas.get(indexs.get(0)).brandName;
                        if (tabText.length() > 4) {
                            tabText = tabText.substring(0, 4);
                        }
                        tv_03.setText(tabText);
                    } else {
                        tabText = brandDatas.get(indexs.get(0)).brandName;
                        if (tabText.length() > 4) {
                            tabText = tabText.substring(0, 4);
                        }
                        tv_03.setText(tabText + "...");
                    }
                } else {
                    // An empty selection restores the default tab look. A query with an empty
                    // brandIdList is still posted below. sortType goes back to the default, 1.
                    goodItem.sortType = 1;
                    tv_03.setText("品牌");
                    setIcon(R.mipmap.xiasanjiao, tv_03);
                    tv_03.setTextColor(getResources().getColor(R.color.good_list_tab_normal));
                    currTab = 1;
                    tv_01.setText("默认排序");
                    setIcon(R.mipmap.xiasanjiao, tv_01);
                    switchChecked(1);
                }
                Message message = new Message();
                message.what = 2;
                // Types 7 and 10 are kept and every other type becomes 3. keyWord and targetId are
                // cleared so brandIdList drives the query; sortType is left as it stands.
                if (goodItem.targetType == 7) {
                    goodItem.targetType = 7;//当前页的targetType
                } else if (goodItem.targetType == 10) {
                    goodItem.targetType = 10;//当前页的targetType
                } else {
                    goodItem.targetType = 3;//当前页的targetType
                }
                goodItem.keyWord = "";
                goodItem.targetId = null;
                goodItem.brandIdList = brandId;
                message.obj = goodItem;
                EventBus.getDefault().post(message);
            }
        });
        pop.show(ll_tab);
    }

    @OnClick(R.id.rl_03)
    public void choolePrice(View v) {

        // Leaving the sort tab drops its highlighted row.
        posiTab = -1;
        // Icon while the brand popup is open: paixu if a brand filter is active, else the grey up
        // arrow.
        if (currTab == 2) {
            setIcon(R.mipmap.paixu, tv_03);
        } else {
            setIcon(R.mipmap.shangsanjiao_hui, tv_03);
        }
        getBrands();


    }

    /**
     * 设置选项的选中状态
     *
     * @param pos 选中的位置
     */
    private void switchChecked(int pos) {
        // Only tv_01 and tv_02 are toggled, so pos 2 or -1 clears both. tv_03's look is set by
        // color and icon instead.
        tv_01.setSelected(pos == 0);
        tv_02.setSelected(pos == 1);

    }

    public GoodPushData setData() {
        // Returns the shared instance itself, the same one the handlers change.
        return goodItem;
    }

    /**
     * 排序方式消息
     **/

    public void pushMessage(int sourtType) {
        Message message = new Message();
        message.what = 2;
        // Only sortType changes, so the current keyword, brand filter and target are kept in the
        // query.
        goodItem.sortType = sourtType;
        message.obj = goodItem;
        EventBus.getDefault().post(message);
    }

}

/*
 * Lets the user pick a car brand from a letter-grouped, searchable list, then a series from a
 * pop-up. doOnLoadData loads the brands, copies each brandIcon into url, adds pinyin and sorts
 * datas. initSucceedView then binds the views, and the adapter draws a letter header wherever the
 * first character changes. A row click fetches that brand's series on a pool thread and shows them
 * in MyCarTypePop on the main thread. If that fetch fails or returns a bcode other than 1, the
 * brand itself is returned under "finalBean" with result 5. Result 5 for request 5 dismisses the
 * pop-up and is passed up.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarBrandRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.CarSeriseRe;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.CarSeriesPro;
import cn.miritra.user.protocol.LoadCarBrandPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.MyCarTypePop;

import contactpicker.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车型联动选择
 */
public class ChooseCarBrand extends TilteActivity {

    /**
     * Full brand list, appended to by doOnLoadData and read by the search filter.
     */
    private ArrayList<CarInfoBean> datas = new ArrayList<>();
    private QuickAdapter<CarInfoBean> mAdapter;
    private CarBaseResponse response;

    // 选择品牌
    @Bind(R.id.school_friend_member)
    public ListView mListView;
    @Bind(R.id.school_friend_member_search_input)
    public ClearEditText mSearchInput;

    @Override
    public PagerState doOnLoadData() {
        try {
            CarBrandRequest request = new CarBrandRequest();
            LoadCarBrandPro pro = new LoadCarBrandPro(request);
            CarBaseResponse response = pro.loadData();
            // An absent or empty list gives the empty page before bcode is checked.
            if (response.data != null && response.data != null && response.data.size() != 0) {
                // bcode 1 means success. Anything else shows TSUtil's message and the error page.
                if (response.head.bcode == 1) {
                    List<CarInfoBean> items = response.data;
                    for (int i = 0; i < items.size(); i++) {
                        CarInfoBean bean = items.get(i);
                        // url is what the row image and the series step read, so it is filled from
                        // brandIcon here.
                        bean.url = bean.brandIcon;
                        // Pinyin drives both the sort order and the search match.
                        bean.setPinyin(HanziToPinyin.getPinYin(bean.brandName));
                        datas.add(bean);
                    }
                } else {
                    TSUtil.show();
                    return PagerState.ERROR;
                }
            } else {//无数据
                return PagerState.EMPTY;
            }
            // Sorted once all rows are in, so rows with the same first character sit together for
            // the letter headers.
            Collections.sort(datas);
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_choose_car_brand, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "选择车辆";
    }

    private void handleView() {
        mSearchInput.addTextChangedListener(new MyTextLisenter());

        mAdapter = new QuickAdapter<CarInfoBean>(this, R.layout.item_list_contact, datas) {
            @Override
            protected void convert(final BaseAdapterHelper holder, final CarInfoBean item) {
                // The row's position is used to compare it with the row above.
                final int position = holder.getPosition();

                holder.setText(R.id.contact_title, item.brandName);
                ImageView headImg = (ImageView) holder.getView(R.id.contact_head);
                //头像
                if (TextUtils.isEmpty(item.url)) {
                    headImg.setVisibility(View.GONE);
                } else {
                    headImg.setVisibility(View.VISIBLE);
                    BmUtils.displayImage(headImg, item.url, R.color.cf5);
                }

                //头部
                TextView tvLetter = (TextView) holder.getView(R.id.contact_catalog);
                //底部线
                TextView tvLine = (TextView) holder.getView(R.id.contact_line);

                // The first row always gets a header: "#" when its first character is not a
                // letter, otherwise that character.
                if (position == 0) {
                    if (!Character.isLetter(item.getFirstChar())) {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText("#");
                        tvLine.setVisibility(View.VISIBLE);
                    } else {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText(item.getFirstChar() + "");
                        tvLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later rows get a header and divider only when their first character differs
                    // from the row above. For example, a B row after an A row shows "B", and a
                    // second B row shows none. Rows are read from the adapter, so this follows the
                    // filtered order.
                    CarInfoBean prevData = mAdapter.getItem(position - 1);
                    if (item.getFirstChar() != prevData.getFirstChar()) {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText(item.getFirstChar() + "");
                        tvLine.setVisibility(View.VISIBLE);
                    } else {
                        tvLetter.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                    }
                }

                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the search keyboard before the series request starts.
                        KeyBoardUtils.closeKeybord(mSearchInput, ChooseCarBrand.this);
                        getSeries(holder, item);
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
    }

    private void getSeries(final BaseAdapterHelper holder, final CarInfoBean item) {
        // The loading dialog is dismissed on every outcome, always from the main thread.
        dialog.show();
        // The request runs on the pool, and views are touched only inside runInMainThread.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CarSeriseRe re = new CarSeriseRe();
                    re.brandId = item.carInfoBrandId;
                    CarSeriesPro pro = new CarSeriesPro(re);
                    final CarBaseResponse response = pro.loadData();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success needs bcode 1 and a non-null list. Each series then gets the
                            // brand's url as brandIcon and its brandName, so it carries brand
                            // details onward.
                            if (response.head.bcode == 1 && response.data != null) {
                                // 品牌系列
                                List<CarInfoBean> datas = response.data;
                                for (int i = 0; i < datas.size(); i++) {
                                    CarInfoBean seriesBean = datas.get(i);
                                    seriesBean.brandIcon = item.url;
                                    seriesBean.brandName = item.brandName;
                                }

                                // Kept in pop so that onActivityResult can dismiss it.
                                pop = new MyCarTypePop(ChooseCarBrand.this, datas, mTitleView);
                                pop.show(mTitleView);
                                dialog.dismiss();
                            } else {
                                // Without a series list, the brand alone is returned as the final
                                // choice with result 5.
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("finalBean", item);
                                setResult(5, intent);
                                finish();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // A failed request ends the same way: the brand is returned with result 5 and
                    // the screen closes.
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            e.printStackTrace();
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("finalBean", item);
                            setResult(5, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Current series pop-up. It is null until a series list has loaded.
     */
    MyCarTypePop pop;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 5 for request 5 closes the pop-up if one exists, passes the data up unchanged and
        // closes this screen.
        if (requestCode == 5 && resultCode == 5) {
            LG.e("车牌回调");
            if (pop != null)
                pop.dismiss();
            setResult(5, data);
            finish();
        }

    }

    private class MyTextLisenter extends SimpleTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty query shows all of datas. Otherwise the list holds the brands whose
            // brandName or pinyin contains the query as a case-sensitive substring.
            ArrayList<CarInfoBean> temp = new ArrayList<CarInfoBean>();
            if (TextUtils.isEmpty(s)) {
                temp = datas;
            } else {
                temp.clear();
                for (CarInfoBean data : datas) {
                    if (data.brandName.contains(s) || data.getPinyin().contains(s)) {
                        temp.add(data);
                    }
                }
            }
            if (mAdapter != null) {
                // 清楚adapter数据
                mAdapter.clear();
                // The result is sorted again so that letter headers stay grouped after filtering.
                Collections.sort(temp);
                mAdapter.refresh(temp);
            }
        }
    }
}

/*
 * Shows one month's bill: a header with a month picker, a line chart of up to five recent months
 * and a pie chart of per-type amounts, over a list of types that each open a detail screen.
 * initViews builds the header, the list adapter and the loading manager and sets the labels from
 * the intent's month, then initNet asks ajson.billMonth for that month. netRequestSuccessed fills
 * the picker entries, the line chart, the type list and the pie chart, or shows the empty view.
 * The isIncome flag decides whether income or expense figures are drawn, and toggling it redraws
 * from the cached recentList and typeList without a new request. Picking another month updates
 * courSelectMonth and the labels and requests that month.
 */
package cn.miritra.user.activity.me.fenli;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.miritra.imageloader.ImageLoaderFactory;
import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BillMonth;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.utils.CTShapePieView;
import com.utils.CTShapeSimpleLineChart;
import com.utils.SelectPicPopupWindow;
import com.view.xlistview.XListViewNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CFenLiZhangDanActivity extends TitleActivity implements View.OnClickListener {

    public CTShapePieView shapePieView;
    public TextView tv_year;
    /**
     * Set once a month is picked from the dropdown; from then on setMonth also highlights that
     * month on the line chart.
     */
    public boolean isPopYear = false;//是否选择了其他月份
    /**
     * Index of the picked entry in data_paixu; setMonth maps it onto the line chart's entries.
     */
    public int popYearPosition;
    public TextView tvLineTitle;
    public TextView tvChangeType;
    public CTShapeSimpleLineChart mSimpleLineChart;
    public List<BillMonth.Recent> recentList;
    public TextView tvShapePieTitle;
    public View ll_pop_show;
    public ListView id_listview;
    /**
     * curMonth is the month part shown in the titles; courSelectMonth is the full month string
     * used for retries and passed to the detail screens.
     */
    public String curMonth, courSelectMonth;
    public List<CTShapePieView.BaseMessage> mList;
    /**
     * Each map holds one month string under the key "city", which the dropdown's SimpleAdapter
     * binds to its text view.
     */
    public List<Map<String, String>> data_paixu;//可选月份列表
    public LinearLayout ll_wh_listview;
    public View popWindowSelectPaiXu_view = null;
    public XListViewNew mListView;
    /**
     * Intent extra key for the month this screen opens on.
     */
    public static String C_FenLiZhangDanActivityMonth = "C_FenLiZhangDanActivityMonth";
    public String month;
    public SelectPicPopupWindow menuWindow_paixu = null;
    public LoadingAndRetryManager mManager;
    public List<BillMonth.Type> typeList;
    /**
     * False only when setOther drew the grey placeholder slice, in which case the type list stays
     * empty.
     */
    public Boolean isAmount = true;
    /**
     * Shared by setMonth, setPipeChartData and the titles: true draws income figures, false draws
     * expense figures.
     */
    public boolean isIncome = true;
    public QuickAdapter<BillMonth.Type> mAdapter;


    @Override
    public String setActTitle() {
        // Reads the starting month from the intent; setInitMonth and initNet both use this field,
        // and it stays null if the extra is absent.
        month = getIntent().getStringExtra(C_FenLiZhangDanActivityMonth);
        return "月账单";
    }

    @Override
    public void afterSucceedView() {
        // Views, adapter and mManager must exist before the request, because both response
        // handlers use them.
        initViews();
        initNet();
    }

    @Override
    public PagerState doOnLoadData() {
        // Reports success at once so the content view is built; the bill itself is fetched
        // afterwards through initNet.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.main_toptab1_listview, null);
    }

    public void initViews() {
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = findViewById(R.id.id_listview);
        mListView.setDividerHeight(0);
        // Charts and the month filter live in a header view, so they scroll with the type list.
        View view = LayoutInflater.from(this).inflate(R.layout.c_fenlizhangdan_act, null);
        ll_pop_show = view.findViewById(R.id.ll_pop_show);
        tv_year = view.findViewById(R.id.tv_year);
        view.findViewById(R.id.tvFilter).setOnClickListener(this);
        tvLineTitle = view.findViewById(R.id.tvLineTitle);
        tvChangeType = view.findViewById(R.id.tvChangeType);
        tvShapePieTitle = view.findViewById(R.id.tvShapePieTitle);
        mSimpleLineChart = (CTShapeSimpleLineChart) view.findViewById(R.id.simpleLineChart);
        shapePieView = (CTShapePieView) view.findViewById(R.id.shapepieview);
        mListView.addHeaderView(view);

        mAdapter = new QuickAdapter<BillMonth.Type>(this, R.layout.c_fenli_pirview_item) {
            @Override
            public void convert(BaseAdapterHelper helper, final BillMonth.Type bean) {
                // Type 3 rows show a divider, relabel the expense figure and hide the income
                // figure.
                boolean isTransfer = bean.type == 3;
                helper.setVisible(R.id.view_lien1, isTransfer);
                if (isTransfer) {
                    helper.setText(R.id.tvExpensesLabel, "共转出");
                    helper.setVisible(R.id.tvIncome, false);
                    helper.setVisible(R.id.tvIncomeLabel, false);
                }
                helper.setImageByUrl(R.id.imgType, bean.image);
                helper.setText(R.id.tvName, bean.name);
                helper.setText(R.id.tvIncome, bean.amount);
                helper.setText(R.id.tvExpenses, bean.expenses);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // Type 1 opens the detail screen; types 2 to 5 open CFenliActivity with
                        // the type number as an extra; any other type leaves intent null, so
                        // tapping does nothing.
                        switch (bean.type) {
                            case 1:
                                intent = new Intent(CFenLiZhangDanActivity.this, CFenliDetailDetailActivity.class);
                                // String concatenation makes the extra a String even when
                                // courSelectMonth is null.
                                intent.putExtra(CFenliDetailDetailActivity.C_FenliDetailDetailActivityMonth, "" + courSelectMonth);
                                break;
                            case 2:
                                intent = new Intent(CFenLiZhangDanActivity.this, CFenliActivity.class);
                                intent.putExtra("C_FenliActivitytype", 2);
                                intent.putExtra("C_FenliActivityMonth", "" + courSelectMonth);
                                break;
                            case 3:
                                intent = new Intent(CFenLiZhangDanActivity.this, CFenliActivity.class);
                                intent.putExtra("C_FenliActivitytype", 3);
                                intent.putExtra("C_FenliActivityMonth", "" + courSelectMonth);
                                break;
                            case 4:
                                intent = new Intent(CFenLiZhangDanActivity.this, CFenliActivity.class);
                                intent.putExtra("C_FenliActivitytype", 4);
                                intent.putExtra("C_FenliActivityMonth", "" + courSelectMonth);
                                break;
                            case 5:
                                intent = new Intent(CFenLiZhangDanActivity.this, CFenliActivity.class);
                                intent.putExtra("C_FenliActivitytype", 5);
                                intent.putExtra("C_FenliActivityMonth", "" + courSelectMonth);
                                break;
                        }
                        if (intent != null)
                            startActivity(intent);
                    }
                });
            }
        };

        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);

        // Needs tv_year and the title views found above, so it must run after they are assigned.
        setInitMonth();

        // Retry shows the loading view and reloads the currently selected month.
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        formNet(courSelectMonth);
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                TextView tvContent = emptyView.findViewById(R.id.id_tv_content);
                tvContent.setText("暂无账单收益");
            }
        });
        mManager.showLoading();
        tvChangeType.setOnClickListener(this);
    }

    @Override
    public void initNet() {
        formNet(month);
    }

    /**
     * The parameter shadows the field month, so reloading a picked month leaves the field at the
     * intent's value.
     */
    private void formNet(String month) {
        ajson.billMonth(month);
    }

    @Override
    public void netRequestFialed() {
        mManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String url, Object result) {
        // Content is shown before the data is checked; the empty view replaces it when the month
        // list is missing or empty.
        mManager.showContent();
        BillMonth bill = (BillMonth) result;
        // The month list decides emptiness: with no months, no charts or types are drawn even if
        // other data is present.
        if (bill != null && bill.data != null && bill.data.list != null && bill.data.list.size() > 0) {
            setDial(bill);
            recentList = bill.data.recent;
            setMonth(recentList);
            typeList = bill.data.types;
            try {
                // Finds the type 3 entry and swaps it with the last entry. For types [A(3), B, C]
                // the swap gives [C, B, A], so the other entries can change order too.
                int position = -1;
                for (BillMonth.Type type : typeList) {
                    if (type.type == 3) {
                        position = typeList.indexOf(type);
                    }
                }
                if (position >= 0)
                    Collections.swap(typeList, position, typeList.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setOther(typeList);
        } else
            mManager.showEmpty();
    }

    /**
     * Fills the dropdown entries with the response's month strings, one map per month.
     */
    private void setDial(BillMonth bill) {
        List<String> list = bill.data.list;
        if (list != null && list.size() > 0) {
            data_paixu = new ArrayList<>();
            // If the list is empty, data_paixu keeps its previous entries.
            data_paixu.clear();
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("city", list.get(i));
                data_paixu.add(map);
            }
        }
    }


    private void setInitMonth() {
        try {
            //初始化月份选择器
            courSelectMonth = month;
            if (!StringUtils.isEmpty(courSelectMonth)) {
                // For a month string "Y年M月", splitting on 年 gives "Y" and "M月", so tv_year shows
                // "M/Y" and curMonth becomes "M". A string with nothing after 年 throws on
                // strings[1]; the exception is swallowed and the labels stay unset.
                if (courSelectMonth.contains("年") && courSelectMonth.contains("月")) {
                    String[] strings = courSelectMonth.split("年");
                    String year = strings[0].replace("年", "");
                    // This local month hides the field of the same name.
                    String month = strings[1].replace("月", "");
                    tv_year.setText(month + "/" + year);
                    curMonth = month;
                    tvLineTitle.setText(curMonth + "月总收入情况");
                    tvChangeType.setText("切换到支出情况");
                    tvShapePieTitle.setText("收入概况图");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置饼状图和列表数据
     */
    private void setOther(List<BillMonth.Type> typeList) {
        try {

            // With no types, a grey placeholder slice of 0.0001 lets the pie chart still draw. The
            // adapter is cleared and not refilled then.
            isAmount = true;
            // The placeholder replaces only the local list; the field typeList keeps the server's
            // empty or null value, which onClick later passes to setPipeChartData.
            if (typeList == null || typeList.size() <= 0) {
                typeList = new ArrayList<>();
                isAmount = false;
                BillMonth.Type amount = new BillMonth.Type();
                amount.amount = "0.0001";
                amount.color = "#cccccc";
                amount.desc = "暂无";
                amount.type = 0;
                amount.name = "暂无";   //暂无
                typeList.add(amount);
            }
            mAdapter.clear();
            if (isAmount) {
                mAdapter.addAll(typeList);
            }

            //饼状图
            setPipeChartData(typeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 饼状图数据
     */
    private void setPipeChartData(List<BillMonth.Type> typeList) {

        // Works on a copy, so dropping the transfer entry does not touch typeList or the adapter's
        // rows.
        List<BillMonth.Type> paramsTypeList = new ArrayList<>(typeList);
        if (paramsTypeList.size() > 0) {
            //判断是收入还是支出，如果是收入，则移除额度转出数据
            if (isIncome) {
                for (int i = 0; i < paramsTypeList.size(); i++) {
                    if (paramsTypeList.get(i).type == 3) {
                        paramsTypeList.remove(i);
                        break;
                    }
                }
            }

            shapePieView.setTextColor(Color.parseColor("#000000"));

            // If the list held only a transfer entry, length is 0 and the pie gets an empty list.
            int length = paramsTypeList.size();
            float[] content_float = new float[length];
            String[] content_String = new String[length];
            int[] content_int = new int[length];
            String[] content_String1 = new String[length];
            String[] content_String2 = new String[length];
            String[] content_String3 = new String[length];
            for (int i = 0; i < length; i++) {
                try {
                    float amount;
                    if (isIncome) {
                        amount = Float.parseFloat(paramsTypeList.get(i).amount);
                    } else {
                        amount = Float.parseFloat(paramsTypeList.get(i).expenses);
                    }
                    // Every slice gets at least 0.0001, so zero, negative or unparsable amounts
                    // still form a thin slice. An empty-list placeholder in expense mode has no
                    // expenses value, so parsing fails and it falls back to 0.0001.
                    if (amount < 0.0001f) {
                        content_float[i] = 0.0001f;
                    } else
                        content_float[i] = amount;
                } catch (Exception e) {
                    content_float[i] = 0.0001f;
                }
                content_String[i] = "" + paramsTypeList.get(i).name;
                content_String1[i] = "" + paramsTypeList.get(i).image;


                try {
                    // Unparsable or missing colours fall back to grey #cccccc.
                    content_int[i] = Color.parseColor(paramsTypeList.get(i).color);
                } catch (Exception e) {
                    content_int[i] = Color.parseColor("#cccccc");
                }
                content_String2[i] = "" + paramsTypeList.get(i).desc;
                content_String3[i] = "" + paramsTypeList.get(i).type;
            }

            mList = new ArrayList<CTShapePieView.BaseMessage>();
            mList.clear();
            for (int i = 0; i < length; i++) {
                final CTShapePieView.BaseMessage mes = new CTShapePieView.BaseMessage();
                mes.percent = content_float[i];
                mes.content = content_String[i];
                mes.image = content_String1[i];
                mes.color = content_int[i];
                mes.midtitle = content_String2[i];
                mes.id = content_String3[i];

                // The icon loads asynchronously and is stored into its slice whenever the load
                // finishes, which can be after setCakeData has run.
                ImageLoaderFactory.getInstance().displayTargetImage(this, content_String1[i], new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap imageBtm, @Nullable Transition<? super Bitmap> transition) {
                        mes.imageBtm = imageBtm;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

                mList.add(mes);
            }
            shapePieView.setStartAngle(180f);
            shapePieView.setCakeData(mList);
        }
    }


    /**
     * 设置月账单收入或者支出
     */
    private void setMonth(List<BillMonth.Recent> list) {
        if (list != null && list.size() > 0) {
            try {
                // At most the first five entries are charted.
                int count = (list.size() > 5) ? 5 : list.size();
                String[] items = new String[count];
                List<Double> itemsum = new ArrayList<Double>();
                for (int i = 0; i < (list.size() > 5 ? 5 : list.size()); i++) {

                    BillMonth.Recent recent = list.get(i);
                    if (!StringUtils.isEmpty(recent.month) && recent.month.contains("月")) {
                        // Takes characters 5 and 6, the month digits of a "YYYY年MM月" string, where
                        // the year fills indexes 0 to 3 and 年 is index 4. Any string without 月
                        // becomes "1".
                        items[i] = recent.month.substring(5, 7);
                    } else {
                        items[i] = "1";
                    }
                    try {
                        if (isIncome) {
                            itemsum.add(Double.parseDouble(recent.income));
                        } else {
                            itemsum.add(Double.parseDouble(recent.expenses));
                        }
                    } catch (Exception e) {
                        // An unparsable figure is charted as 0.
                        itemsum.add(0.00);
                    }
                }
                mSimpleLineChart.setItem(items);
                mSimpleLineChart.setData(itemsum);

                if (isPopYear) {
                    // The dropdown and the chart run in opposite orders: with five entries,
                    // dropdown index 0 selects items[4]. A picked index at or above count gives a
                    // negative index, which throws; the exception is caught and printed.
                    int position = count - 1 - popYearPosition;
                    // Integer.parseInt drops the leading zero, so "05" selects month 5.
                    mSimpleLineChart.setSelectMonth(Integer.parseInt(items[position]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void popYear() {
        try {
            // Does nothing until a successful response has filled data_paixu.
            if (data_paixu != null && data_paixu.size() > 0) {
                // The dropdown view is inflated once and reused; the adapter and click listener
                // are rebuilt on each open from the current data_paixu.
                if (popWindowSelectPaiXu_view == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    popWindowSelectPaiXu_view = inflater.inflate(R.layout.main_wh_listview, null);
                    ll_wh_listview = popWindowSelectPaiXu_view.findViewById(R.id.ll_wh_listview);
                    id_listview = (ListView) popWindowSelectPaiXu_view.findViewById(R.id.id_listview);
                }

                SimpleAdapter simpleAdapter_wh = new SimpleAdapter(this, data_paixu, R.layout.all_text,
                        new String[]{"city"}, new int[]{R.id.all_text_tv_1});

                id_listview.setAdapter(simpleAdapter_wh);
                //添加选中监听事件
                id_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                        try {
                            // courSelectMonth is updated first so that retries and the row taps
                            // use the picked month.
                            courSelectMonth = data_paixu.get(position).get("city");
                            isPopYear = true;
                            popYearPosition = position;

                            if (!StringUtils.isEmpty(courSelectMonth) && courSelectMonth.contains("年") && courSelectMonth.contains("月")) {
                                String[] strings = courSelectMonth.split("年");
                                String year = strings[0].replace("年", "");
                                String month = strings[1].replace("月", "");
                                tv_year.setText(month + "/" + year);
                                curMonth = month;
                                // Titles keep the current income or expense mode, which picking a
                                // month does not reset.
                                tvChangeType.setText(isIncome ? "切换到支出情况" : "切换到收入情况");
                                tvLineTitle.setText(isIncome ? curMonth + "月总收入情况" : curMonth + "月总支出情况");
                                tvShapePieTitle.setText(isIncome ? "收入概况图" : "支出概况图");
                            }

                            // Loads the picked month without changing the field month.
                            formNet(data_paixu.get(position).get("city") + "");
                            // menuWindow_paixu is non-null here, because it is created below
                            // before the dropdown is first shown.
                            menuWindow_paixu.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Created once with the lazily inflated view and reused on later opens.
                if (menuWindow_paixu == null) {
                    menuWindow_paixu = new SelectPicPopupWindow(this, popWindowSelectPaiXu_view, ll_wh_listview, 0, null);
                }
                menuWindow_paixu.showAsDropDown(ll_pop_show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvFilter) {
            popYear();

        } else if (i == R.id.tvChangeType) {
            try {
                // Redraws both charts from cached data without a request. Before the first
                // successful response typeList is null, so copying it throws, the exception is
                // caught, and setMonth is skipped; only the labels change.
                isIncome = !isIncome;
                tvChangeType.setText(isIncome ? "切换到支出情况" : "切换到收入情况");
                tvLineTitle.setText(isIncome ? curMonth + "月总收入情况" : curMonth + "月总支出情况");
                tvShapePieTitle.setText(isIncome ? "收入概况图" : "支出概况图");
                setPipeChartData(typeList);
                setMonth(recentList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}

/*
 * Lets the user pick a car brand from a searchable, sorted list, and then a series for that brand.
 * onCreate shows a loading state and requests the brand list. netRequestSuccessed tells the two
 * responses apart by URL: brands rebuild the list, and series open MyCarTypePop. Tapping a brand
 * row stores it in itemBean and requests its series; if there are none, the brand goes to
 * EditCarActivity or, when the editor extra is set, out through EventBus. A posted
 * "add_car_succeed" string closes the popup and the screen.
 */
package cn.miritra.user.activity.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.main01.QueryDatasUtils;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.MyCarTypePop;
import cn.miritra.utils.TSUtils;

import com.aldelia.comm.SimpleTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CarBrandActivity extends BaseActivity {

    /**
     * Intent extra key. A non-empty value means a brand with no series is posted through EventBus
     * instead of opening EditCarActivity.
     */
    public static final String EDITOR_CAR_BRANK = "editor_car_brank";
    public MyCarTypePop pop;
    public Context mContext;

    /**
     * 整个页面滑动的ListView
     */
    public ListView mListView;

    /**
     * 搜索输入框
     */
    public ClearEditText mSearchInput;

    /**
     * Full sorted brand list. The search filter always reads from this, while the adapter shows
     * the filtered copy.
     */
    public List<CarInfoBean> datas = new ArrayList<>();
    public QuickAdapter<CarInfoBean> mAdapter;
    public TextView mTvTitle;
    public RelativeLayout mRhHead;

    public String editor_car_brank;
    public LoadingAndRetryManager manager;
    /**
     * Brand row last tapped. The series result is paired with it, whether the series are shown or
     * the brand is forwarded or posted.
     */
    public CarInfoBean itemBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_brand);

        EventBus.getDefault().register(this);
        mContext = this;
        editor_car_brank = getIntent().getStringExtra(EDITOR_CAR_BRANK);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("选择车辆");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.school_friend_member);
        mSearchInput = (ClearEditText) findViewById(R.id.school_friend_member_search_input);
        mRhHead = (RelativeLayout) findViewById(R.id.rl_head);

        // 添加加载中...
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                View view = retryView.findViewById(R.id.id_btn_retry);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry only repeats the brand request, whichever request failed.
                        manager.showLoading();
                        ajson.carBrandList();
                    }
                });
            }
        });
        manager.showLoading();
        ajson.carBrandList();

        handleView();
    }

    @Override
    public void netRequestFialed() {
        // The failure toast appears only when a dialog exists. The retry view is shown in every
        // case, replacing the list.
        if (dialog != null) {
            dialog.dismiss();
            TSUtils.show("获取信息失败");
        }
        manager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String url, Object result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (result instanceof CarBaseResponse) {
            CarBaseResponse response = (CarBaseResponse) result;
            if (response.data != null && response.data.size() != 0) {
                manager.showContent();
                // Any URL other than the series list is handled as the brand list.
                if (!"/capi/user/carinfo/series/list.json".equals(url)) {
                    datas = QueryDatasUtils.sortCarBrandList(response.data);
                    handleView();
                } else {
                    // Series are sorted together with the tapped brand and shown in a popup
                    // anchored to the header.
                    pop = new MyCarTypePop(this, QueryDatasUtils.sortCarSeriesList(response.data,itemBean), mRhHead);
                    pop.show(mRhHead);
                }
            } else {
                if (!"/capi/user/carinfo/series/list.json".equals(url)) {
                    manager.showEmpty();
                } else {
                    // A brand with no series skips the popup. Without the editor extra it opens
                    // EditCarActivity with the brand and finishes; with it, it posts the brand on
                    // EventBus and finishes.
                    if (StringUtils.isEmpty(editor_car_brank)) {
                        Intent intent = new Intent(mContext, EditCarActivity.class);
                        intent.putExtra("carinfobean", itemBean);
                        startActivity(intent);
                        finish();
                    } else {
                        EventBus.getDefault().post(itemBean);
                        finish();
                    }

                }
            }
        }
    }

    /**
     * 处理视图
     */

    private void handleView() {
        mSearchInput.addTextChangedListener(new MyTextLisenter());


        MultiItemTypeSupport<CarInfoBean> itemTypeSupport = new MultiItemTypeSupport<CarInfoBean>() {

            @Override
            public int getLayoutId(int position, CarInfoBean carInfoBean) {
                // Type 1 rows are brands in the contact layout. Any other type uses the letter
                // layout, including type-2 rows, which get no icon and ignore taps.
                if (carInfoBean.type != 1) {
                    return R.layout.item_brand_letter;
                } else {
                    return R.layout.item_list_contact;
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int postion, CarInfoBean item) {
                return item.type;
            }
        };

        // Rebuilt on each call so it wraps the current datas list: first the empty list from
        // onCreate, then the sorted list from the brand response.
        mAdapter = new QuickAdapter<CarInfoBean>(this, datas, itemTypeSupport) {
            @Override
            public void convert(BaseAdapterHelper helper, final CarInfoBean item) {

                helper.setText(R.id.contact_title, item.brandName);
                if (item.type != 2) {
                    helper.setImageUrl(R.id.contact_head, item.brandIcon, R.color.cf5);
                }
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before requesting the series, the progress dialog is shown, the keyboard
                        // closed and the brand kept in itemBean, so the response can refer back to
                        // it.
                        if (item.type == 2) return;
                        dialog.show();
                        KeyBoardUtils.closeKeybord(mSearchInput, CarBrandActivity.this);
                        itemBean = item;
                        ajson.carseriesList(item.carInfoBrandId);
                    }
                });

            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus subscriber for plain strings. Only "add_car_succeed" acts, closing the series popup
     * if there is one and then the screen.
     */
    public void onEvent(String msg) {

        if ("add_car_succeed".equals(msg)) {
            LG.e("接受："+CarBrandActivity.class.getSimpleName());
            if (pop != null) {
                pop.dismiss();
            }
            finish();
        }
    }

    public class MyTextLisenter extends SimpleTextWatcher {
        private MyTextLisenter() {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Builds matches from the full datas list each time, dropping type-2 rows. An empty
            // query keeps every other row; otherwise a row matches when its brandName or pinyin
            // contains the text, e.g. "B" keeps rows whose name or pinyin includes an uppercase B.
            // Matches are re-sorted before the adapter is refreshed.
            List<CarInfoBean> contacts = new ArrayList<>();
            for (CarInfoBean carInfoBean : datas) {
                if (carInfoBean.type != 2) {
                    if (TextUtils.isEmpty(s)) {
                        contacts.add(carInfoBean);
                    } else {
                        if (carInfoBean.brandName.contains(s) || carInfoBean.getPinyin().contains(s)) {
                            contacts.add(carInfoBean);
                        }
                    }
                }
            }

            // 查询结果
            if (mAdapter != null) {
                mAdapter.clear();
                contacts = QueryDatasUtils.sortCarBrandList(contacts);
                mAdapter.refresh(contacts);
            }
        }
    }
}

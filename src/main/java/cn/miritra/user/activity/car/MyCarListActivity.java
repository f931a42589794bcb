/*
 * Lists the user's saved cars, with swipe-to-delete and buttons to add a new one. doOnLoadData
 * fetches the cars through CarsProtecal and returns a PagerState, and initSucceedView builds the
 * list, adapter and listeners. Deletion asks for confirmation, then posts to the delete endpoint.
 * The screen registers on EventBus and closes itself when "add_car_succeed" arrives, which
 * EditCarActivity sends after a save.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.swipe.MyCarsAdapterV1;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.MyCarsBean;
import cn.miritra.user.protocol.CarsProtecal;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class MyCarListActivity extends TitleActivity implements MyCarsAdapterV1.ItemChildClickLisenter {


    @Bind(R.id.lv)
    public ListView lv;
    public MyCarsAdapterV1 mAdapter;
    public List<CarInfoBean> datas;

    /**
     * Read from the intent in setActTitle; 1 turns row taps into a selection that is returned to
     * the caller.
     */
    public int type;

    @OnClick(R.id.ll_add)
    public void addCar(View view) {
        startActivity(new Intent(this, CarBrandActivity.class));
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            CarsProtecal mCarsProtecal = new CarsProtecal();
            MyCarsBean myCarsBean = mCarsProtecal.loadData();
            if (myCarsBean.data == null || myCarsBean.data.items == null || myCarsBean.data.items.size() == 0) {
                // With no cars, a blank CarInfoBean is stored under Keys.carInfoBean in place of
                // any saved car, and the empty page is shown.
                SPUtils.saveObject(Keys.carInfoBean, new CarInfoBean());
                return PagerState.EMPTY;
            }
            datas = myCarsBean.data.items;

            for (int i = 0; i < datas.size(); i++) {
                // Only the first row gets des "line", and every row gets type 1; the adapter
                // receives the list already marked.
                if (i == 0) {
                    datas.get(i).des = "line";
                }
                datas.get(i).type = 1;
            }
        } catch (Exception e) {
            // Any failure in loading or marking, including a null myCarsBean, yields the error
            // page.
            e.printStackTrace();
            return PagerState.ERROR;
        }
        // Posts the adapter refresh to a Runnable through UIUtils.post; if the adapter is not
        // built yet, nothing is refreshed and handleView later builds it from datas.
        updateUi();
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_my_car, null);
        // Binding must happen before handleView, which uses lv.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    public String setActTitle() {
        // Read here so that type is set before the list's click listener consults it.
        type = getIntent().getIntExtra("type", 0);
        return "我的爱车";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void updateUi() {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.clear();
                    mAdapter.addAll(datas);
                }
            }
        });
    }

    private void handleView() {
        // Built over the datas list from doOnLoadData.
        mAdapter = new MyCarsAdapterV1(this, R.layout.my_car_item, datas);

        mAdapter.setItemClickLisenter(new MyCarsAdapterV1.MyItemClickLisenter() {
            @Override
            public void itemClicked(CarInfoBean bean) {
                // In selection mode (type 1) the tapped bean goes back under "data" with result
                // code 5 and the screen closes; otherwise a tap does nothing.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    setResult(5, intent);
                    finish();
                }
            }
        });
        //listView监听器--ListView 滑动时候关闭侧滑菜单
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //1表示开始滑动
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    mAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //点击删除监听
        mAdapter.setonItemChildClickLisenter(this);
        lv.setAdapter(mAdapter);
        //添加一个FootView
        lv.addFooterView(UIUtils.inflate(R.layout.car_list_foot));
    }

    /**
     * 删除一辆车
     */
    @Override
    public void onItemChildClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_item_swipe_delete:
                mAdapter.closeOpenedSwipeItemLayout();
                // Confirmation dialog; only afterOkClick deletes. The open swipe row was closed
                // just before it appears.
                NormalDialg normalDialg = new NormalDialg(this, "您删除后将不再收到相关车辆的服务通知了哦", "确认删除", "我再想想") {
                    @Override
                    public void afterOkClick() {
                        removeCar(position);
                    }
                };
                normalDialg.show();
                break;
        }
    }

    private void removeCar(int position) {
        dialog.show();
        // The row is resolved from its position when the request starts, so its userCarInfoId is
        // fixed before the network call.
        final CarInfoBean item = mAdapter.getItem(position);
        final String url = Keys.BASE_URL + "/capi/user/carinfo/delete.json";
        DeleteCarRequest deleteCarRequest = new DeleteCarRequest();
        deleteCarRequest.userCarInfoId = item.userCarInfoId;
        final String carRequest = JsonUtils.deleteCar(deleteCarRequest);
        OkUtils.post(url, carRequest, new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                    // A failed delete also overwrites Keys.carInfoBean with a blank bean before
                    // the message is shown.
                    SPUtils.saveObject(Keys.carInfoBean, new CarInfoBean());
                    dialog.dismiss();
                } else {
                    removeSucceed();
                    // After a successful delete the list is reloaded from the server rather than
                    // edited locally.
                    loadData();
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering first means this instance does not receive its own "add_car_succeed",
        // while any other registered subscriber does and finishes.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post("add_car_succeed");
        super.onDestroy();
    }

    public void onEventMainThread(String event) {
        // The event string is the one EditCarActivity posts after a successful save; any other
        // string is ignored.
        if ("add_car_succeed".equals(event)) {
            LG.print("刷新");
            finish();
        }
    }

    @Override
    public View getMyEmptyView() {
        View view = UIUtils.inflate(R.layout.car_list_empty);
        // The empty page has its own ll_add button, wired here to the same CarBrandActivity screen
        // as addCar.
        view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCarListActivity.this, CarBrandActivity.class));
            }
        });
        return view;
    }

}

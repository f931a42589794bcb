/*
 * Shows the user's saved cars in a swipeable list, where they can add a car, delete one, or pick
 * one when started with type 1. doOnLoadData fetches the list through CarsProtecal into datas, and
 * updateUi copies it into the adapter that handleView creates. Adding goes through ChooseCarBrand
 * with request code 5. onActivityResult then posts the add request and, on success, an EventBus
 * "success" string, which onEventMainThread turns into loadData. Deleting runs from the row's
 * delete button through a confirmation dialog to removeCar, which also reloads on success. The
 * EventBus registration made in setActTitle is undone in onDestroy.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.swipe.MyCarsAdapter;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.MyCarsBean;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.CarsProtecal;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.car.ChooseCarBrand;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 我的爱车
 */
public class MyCarListActivity extends TilteActivity implements MyCarsAdapter.ItemChildClickLisenter {
    @Bind(R.id.lv)
    public ListView lv;

    /**
     * Latest car list from the server; doOnLoadData sets every item's type to 1 before it is
     * shown.
     */
    List<CarInfoBean> datas;
    MyCarsAdapter mAdapter;
    // 1:选择车型
    private int type;

    @Override
    public PagerState doOnLoadData() {
        try {
            CarsProtecal protecal = new CarsProtecal();
            MyCarsBean mcarsBean = protecal.loadData();
            // Null data, null items or an empty list all return EMPTY before datas is assigned or
            // updateUi runs.
            if (mcarsBean.data == null || mcarsBean.data.items == null || mcarsBean.data.items.size() == 0)
                return PagerState.EMPTY;
            datas = mcarsBean.data.items;
            // Marks every row as type 1, so getLayoutId inflates my_car_item and getItemViewType
            // reports 1 for it.
            for (int i = 0; i < datas.size(); i++)
                datas.get(i).type = 1;
        } catch (Exception e) {
            // Any failure in loading or reading the result ends in ERROR, including a null
            // mcarsBean.
            e.printStackTrace();
            return PagerState.ERROR;
        }
        updateUi();
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_my_car, null);
        // Binding must come before handleView, which uses lv.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        // Registered here and unregistered in onDestroy; without it onEventMainThread would never
        // receive the "success" string.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        mTitleView.setRightText("添加爱车");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 is the one onActivityResult checks. The same chooser also opens
                // from ll_add and from the empty view.
                startActivityForResult(new Intent(MyCarListActivity.this, ChooseCarBrand.class), 5);
            }
        });
        return "我的爱车";
    }

    private void updateUi() {
        // Refills only when handleView has already created mAdapter, and clears first so a reload
        // replaces the rows rather than appending to them.
        AppUtils.post(new Runnable() {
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
        MultiItemTypeSupport<CarInfoBean> support = new MultiItemTypeSupport<CarInfoBean>() {
            @Override
            public int getLayoutId(int position, CarInfoBean item) {
                int layoutId = 0;
                // Example: a car from doOnLoadData has type 1 and gets my_car_item, type 2 gets
                // the gray text row, and any other value falls back to ll_empty.
                switch (item.type) {
                    case 1:
                        layoutId = R.layout.my_car_item;
                        break;
                    case 2:
                        layoutId = R.layout.normal_gray_text;
                        break;
                    default:
                        layoutId = R.layout.ll_empty;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int postion, CarInfoBean item) {
                // The item's type value is returned directly as the view type.
                return item.type;
            }
        };
        mAdapter = new MyCarsAdapter(this, datas, support);
        mAdapter.setItemClickLisenter(new MyCarsAdapter.MyItemClickLisenter() {
            @Override
            public void itemClicked(CarInfoBean item) {
                // 选择车型去下单
                if (type == 1) {
                    // Only in pick mode (type 1): the tapped car goes back to the caller under
                    // "data" with result code 5 and the screen closes. In any other mode a tap
                    // does nothing.
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    setResult(5, intent);
                    finish();
                }
            }
        });
        // 上拉发生改变的时候，关闭
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a finger-driven scroll closes an opened row; other scroll
                // states leave it open.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    mAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Routes taps on child views such as tv_item_swipe_delete to onItemChildClick.
        mAdapter.setonItemChildClickLisenter(this);
        lv.setAdapter(mAdapter);
        // 添加底部
        lv.addFooterView(AppUtils.inflate(R.layout.car_list_foot));

    }

    @Override
    public void onItemChildClick(View childView, final int position) {
        // 控件的id，位置
        if (childView.getId() == R.id.tv_item_swipe_delete) {
            // The swiped row is closed before the dialog appears. position is final, so the
            // confirmation removes the row that was tapped.
            mAdapter.closeOpenedSwipeItemLayout();
            NormalDialg normalDialg = new NormalDialg(this) {
                @Override
                public void afterOkClick() {
                    removeCar(position);
                }

                @Override
                protected String setOkText() {
                    return "确认删除";
                }

                @Override
                protected String setCancleText() {
                    return "我再想想";
                }

                @Override
                protected String setDialogTitle() {
                    return "删除后将不再收到相关车辆的服务通知";
                }
            };
            normalDialg.show();
        }
    }

    /**
     * 删除车辆
     *
     * @param position
     */
    private void removeCar(final int position) {
        dialog.show();
        // Reads the car from the adapter by position, so the list must not change between the
        // dialog and this call.
        final CarInfoBean item = mAdapter.getItem(position);
        String url = "https://capi.shop.example/capi/user/carinfo/delete.json";
        DeleteCarRequest request = new DeleteCarRequest();
        request.userCarInfoId = item.userCarInfoId;
        OkUtils.post(url, JsonCyUtils.deleteCar(request), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // bcode 1 means success. Any other code shows bmessage and leaves the list as it
                // is.
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                    dialog.dismiss();
                } else {
                    // After the success hook, loadData fetches the list again instead of removing
                    // the row locally.
                    removeSucceed();
                    loadData();
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The loading dialog is also dismissed on error, after the base callback has
                // handled it.
                super.onError(call, e);
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts "result" on every pause. This activity's own onEventMainThread ignores it, because
        // only "success" triggers a reload.
        EventBus.getDefault().post("result");
    }

    public void onEventMainThread(String result) {
        // Sent by onActivityResult after a car is added; reloads the list.
        if ("success".equals(result)) {
            LG.print("刷新");
            loadData();
        }
    }

    @OnClick(R.id.ll_add)
    public void addCar(View v) {
        startActivityForResult(new Intent(this, ChooseCarBrand.class), 5);
    }

    @Override
    protected View getMyEmptyView() {
        View view = AppUtils.inflate(R.layout.car_list_empty);
        view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyCarListActivity.this, ChooseCarBrand.class), 5);
            }
        });
        return view;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 5. Every add entry point uses 5 as the request code, and the chooser
        // must return 5 with a CarInfoBean under "finalBean".
        if (requestCode == 5 && resultCode == 5) {
            CarInfoBean carBean = (CarInfoBean) data.getSerializableExtra("finalBean");
            String url = "https://capi.shop.example/capi/user/carinfo/add.json";
            AddCarRequest request = new AddCarRequest();
            request.carInfoBrandId = carBean.carInfoBrandId;
            request.carInfoEngineId = carBean.carInfoEngineId;
            request.carInfoSeriesId = carBean.carInfoSeriesId;
            request.carInfoSpecId = carBean.carInfoSpectId;
            request.carInfoYearId = carBean.carInfoYearId;
            request.isDefault = "0";
            OkUtils.post(url, JsonCyUtils.addCar(request), new BeanCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.head.bcode != 1) {
                        TSUtil.show(response.head.bmessage);
                        return;
                    }
                    // The list is not updated here. The "success" event reaches onEventMainThread,
                    // which reloads it.
                    EventBus.getDefault().post("success");
                }
            });
        }
    }
}

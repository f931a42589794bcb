/*
 * Middle step of a car picker: lists the model years for the engine and series in the "car" extra.
 * Tapping a year copies the earlier choices onto it and opens CarTypeActivity with request code 5.
 * When that returns result 5, this screen passes the same Intent on with code 5 and finishes, so
 * the final choice travels back through both screens. A failed load returns the incoming bean with
 * code 5, as CarTypeActivity does.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.CarYearRequest;
import cn.miritra.user.protocol.CarYearPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

/**
 * 选择年份的页面
 */
public class CarYearActivity extends TilteActivity {
    /**
     * Selection from the previous screen; also the fallback result on failure.
     */
    private CarInfoBean bean;
    private List<CarInfoBean> datas;
    @Bind(R.id.lv)
    public ListView lv;

    @Override
    public PagerState doOnLoadData() {
        try {
            // Only the engine and series are sent here; the year is what this screen selects.
            CarYearRequest request = new CarYearRequest();
            request.carInfoEngineId = bean.carInfoEngineId;
            request.carInfoSeriesId = bean.carInfoSeriesId;
            CarYearPro pro = new CarYearPro(request);
            CarBaseResponse response = pro.loadData();
            if (response.head.bcode == 1) {
                datas = response.data;
            } else {
                Intent intent = new Intent();
                intent.putExtra("finalBean", bean);
                setResult(5, intent);
                finish();
                return PagerState.ERROR;
            }
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.putExtra("finalBean", bean);
            setResult(5, intent);
            finish();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_car_year, null);
        ButterKnife.bind(this, view);
        hanleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        bean = (CarInfoBean) getIntent().getSerializableExtra("car");
        return "请选择汽车年份";
    }

    private void hanleView() {
        QuickAdapter<CarInfoBean> mAdapter = new QuickAdapter<CarInfoBean>(this, R.layout.item_car_emission, datas) {

            @Override
            protected void convert(BaseAdapterHelper helper, final CarInfoBean item) {
                // Rows show yearType, while CarTypeActivity's rows show specName.
                helper.setText(R.id.tv_name, item.yearType);
                helper.setVisible(R.id.iv_choose, false);
                if (item.type == 1) {
                    helper.setVisible(R.id.iv_choose, true);
                }
                helper.getView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Single selection, where all rows get type 2 and the tapped one gets 1.
                        for (CarInfoBean tmp : datas) {
                            tmp.type = 2;
                        }
                        item.type = 1;
                        // 把上一页的车辆信息带到选中项上
                        item.carInfoBrandId = bean.carInfoBrandId;
                        // The engine, series and year ids that CarTypeActivity queries with are
                        // not copied, so they are whatever the listed item already holds.
                        item.userCarInfoId = bean.userCarInfoId;
                        item.brandIcon = bean.brandIcon;
                        item.brandName = bean.brandName;
                        item.seriesIcon = bean.seriesIcon;
                        item.seriesName = bean.seriesName;
                        item.fctName = bean.fctName;

                        notifyDataSetChanged();
                        
					    // Request code 5 matches the check in onActivityResult.
					    startActivityForResult(new Intent(mContext, CarTypeActivity.class)
					                .putExtra("car", item),5);
                    }
                });
            }
        };
        lv.setAdapter(mAdapter);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 5/5 pair is forwarded, with data passed on as-is. Backing out of
        // CarTypeActivity without a result gives RESULT_CANCELED and leaves this screen open.
        if(requestCode == 5 && resultCode == 5){
            setResult(5, data);
            finish();
        }
    }
    
}

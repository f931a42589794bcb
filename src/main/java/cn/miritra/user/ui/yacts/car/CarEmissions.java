/*
 * Shows the engine displacements for the series of the car passed in the "car" extra, and lets the
 * user tick one and continue to the year screen. doOnLoadData uses the series id from bean, so
 * setActTitle must already have read that extra. A chosen row gets the brand and series fields of
 * bean copied in, then goes to CarYearActivity with request 5. Result 5 from there is forwarded
 * unchanged and closes this screen. If the lookup fails or returns a bcode other than 1, bean
 * itself is returned under "finalBean" with result 5.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarEmotionRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.protocol.CarEmotionPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.me.CarYearActivity;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

/**
 * 车型联动选择
 */
public class CarEmissions extends TilteActivity {

    @Bind(R.id.lv)
    public ListView lv;

    /**
     * Set only by a successful load, and the adapter in handleView is built on it.
     */
    private List<CarInfoBean> datas;
    CarInfoBean bean;

    @Override
    public PagerState doOnLoadData() {
        try {
            CarEmotionRequest re = new CarEmotionRequest();
            re.seriesId = bean.carInfoSeriesId;

            CarEmotionPro pro = new CarEmotionPro(re);
            CarBaseResponse response = pro.loadData();
            LG.print("bcode=============" + response.head.bcode);
            // Any bcode but 1 means there is no displacement step. The incoming car goes back as
            // the final choice with result 5 and this screen closes.
            if (response.head.bcode != 1) {
                Intent intent = new Intent();
                LG.print("DATA=============" + bean.url);
                intent.putExtra("finalBean", bean);
                setResult(5, intent);
                finish();
                return PagerState.ERROR;
            }

            datas = response.data;
            for (int i = 0; i < datas.size(); i++) {
                CarInfoBean temp = datas.get(i);
                // type 2 means unticked and 1 means ticked, so every row starts unticked.
                temp.type = 2;//全部标记为没有点过
            }
        } catch (Exception e) {
            // An exception takes the same way out as a bad bcode: the incoming car is returned
            // with result 5.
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
        View view = mInflater.inflate(R.layout.activity_car_emissions, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        // 上一级传入的车辆信息
        bean = (CarInfoBean) getIntent().getSerializableExtra("car");
        return "发动机排量";
    }

    private void handleView() {
        QuickAdapter<CarInfoBean> mAdapter = new QuickAdapter<CarInfoBean>(this, R.layout.item_car_emission, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CarInfoBean item) {
                helper.setText(R.id.tv_name, item.displacement);
                helper.setVisible(R.id.iv_choose, false);
                // Only the row with type 1 shows the tick.
                if (item.type == 1) {
                    helper.setVisible(R.id.iv_choose, true);
                }
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All ticks are cleared first, so at most one row is type 1 afterwards.
                        for (BaseBean temp : CarEmissions.this.datas) {
                            temp.type = 2;
                        }
                        item.type = 1;
                        // 保存数据
                        item.carInfoBrandId = bean.carInfoBrandId;
                        item.brandIcon = bean.brandIcon;
                        item.brandName = bean.brandName;
                        item.fctName = bean.fctName;
                        item.seriesIcon = bean.seriesIcon;
                        item.seriesName = bean.seriesName;
                        item.carInfoSeriesId = bean.carInfoSeriesId;
                        item.userCarInfoId = bean.userCarInfoId;

                        // Redraws the rows so the tick moves to this one.
                        notifyDataSetChanged();
                        // 带上车辆信息进入年份选择
                        CarEmissions.this.startActivityForResult(new Intent(CarEmissions.this.mContext, CarYearActivity.class).putExtra("car", item), 5);
                    }
                });
            }
        };
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 5 for request 5 closes this screen and hands the year screen's data up the
        // chain. Any other result leaves it open for another pick.
        if (requestCode == 5 && resultCode == 5) {
            setResult(5, data);
            finish();
        }
    }
}

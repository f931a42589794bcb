/*
 * Lists model years from the "datas" extra and writes the tapped one into the car passed as "car".
 * In "edit_year" mode the chosen year is posted together with the car's displacement, and the
 * screen closes. Otherwise car types are requested for the engine, series and year, and
 * CarTypeActivity opens with them. If that request fails, the car is finished without a type,
 * through EditCarActivity or EventBus depending on editor_car_brank.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CarYearActivity extends BaseActivity {

	public TextView mTvTitle;
	public ListView lv;
	public CarYearActivity mContext;
	public String fromWhere;
	public String editor_car_brank;
	public CarInfoBean bean;
	public ArrayList<CarInfoBean> datas;
	@Override
	public void initStat() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_year);
		EventBus.getDefault().register(this);
		mContext = this;
		fromWhere = getIntent().getStringExtra("fromWhere");
		editor_car_brank = getIntent().getStringExtra("editor_car_brank");
		bean = (CarInfoBean) getIntent().getSerializableExtra("car");
		datas = (ArrayList<CarInfoBean>) getIntent().getSerializableExtra("datas");
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("请选择汽车年份");
		View view = findViewById(R.id.tv_left);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv = (ListView) findViewById(R.id.lv);
		hanleView();
	}



	@Override
	public void netRequestFialed() {
		// This screen finishes in both branches; with editor_car_brank set, posting
		// add_car_succeed also closes the earlier selection screens.
		dialog.dismiss();
		if(StringUtils.isEmpty(editor_car_brank)){
			Intent intent = new Intent(mContext, EditCarActivity.class);
			intent.putExtra("carinfobean", bean);
			intent.putExtra("fromWhere", fromWhere);
			startActivity(intent);
		}else{
			EventBus.getDefault().post("add_car_succeed");
			EventBus.getDefault().post(bean);
		}
		finish();
	}

	@Override
	public void netRequestSuccessed(String act, Object bean) {
		// The bean parameter here is the response, while this.bean is the car; this screen stays
		// open under CarTypeActivity until add_car_succeed arrives.
		dialog.dismiss();
		CarBaseResponse response = (CarBaseResponse) bean;
		Intent intent = new Intent(mContext, CarTypeActivity.class);
		intent.putExtra("car", this.bean).putExtra("fromWhere", fromWhere);
		intent.putExtra("datas", response.data);
		intent.putExtra("editor_car_brank",editor_car_brank);
		startActivity(intent);
	}
	private void hanleView() {
		// Clears any selected flag, so no check mark shows before a tap.
		for (int i = 0; i < datas.size(); i++) {
			CarInfoBean bean = datas.get(i);
			bean.type = 2;
		}
		QuickAdapter adapter = new QuickAdapter<CarInfoBean>(this, R.layout.item_car_emission, datas) {

			@Override
			public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
				helper.setText(R.id.tv_name, item.yearType);
				helper.setVisible(R.id.iv_choose, false);
				// 哪个选中
				if (item.type == 1) {
					helper.setVisible(R.id.iv_choose, true);
				}
				helper.getView().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 全部设置为未选中
						for (CarInfoBean bean : datas) {
							bean.type = 2;
						}
						item.type = 1;
						// Only the year id and year text are set here; the engine and series ids
						// come from the earlier screens.
						CarYearActivity.this.bean.carInfoYearId = item.carInfoYearId;
						CarYearActivity.this.bean.yearType= item.yearType;
						notifyDataSetChanged();// 刷新适配器
						if ("edit_year".equals(fromWhere)) {
							// The posted object is the option, not the car, so the displacement is
							// copied onto it to travel with the year.
							item.displacement = CarYearActivity.this.bean.displacement;
							EventBus.getDefault().post(item);
							finish();
						} else {
							hasCarType();
						}
					}
				});
			}
		};
		lv.setAdapter(adapter);
	}


	private void hasCarType() {
		// Needs the engine and series ids from the earlier screens and the year id set by the tap;
		// either callback dismisses the dialog.
		dialog.show();
		ajson.carTypeList(bean.carInfoEngineId, bean.carInfoSeriesId,bean.carInfoYearId);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(String result) {
		if ("add_car_succeed".equals(result)) {
			LG.e("接受：" + CarYearActivity.class.getSimpleName());
			finish();
		}
	}
}

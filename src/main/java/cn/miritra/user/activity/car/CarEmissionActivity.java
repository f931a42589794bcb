/*
 * Lists the engine displacements passed in "datas" and records the tapped one in the car passed as
 * "car". In "edit_engine" mode the chosen option is posted on EventBus and the screen closes.
 * Otherwise the year list is requested for that engine and series; the callbacks then open
 * CarYearActivity with the years or, on failure, finish the car without the year and type steps.
 * The screen finishes when it receives the "add_car_succeed" string.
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

public class CarEmissionActivity extends BaseActivity {

	public TextView mTvTitle;
	public ListView lv;
	public CarEmissionActivity mContext;
	public String fromWhere;
	/**
	 * When empty, a finished car opens EditCarActivity; otherwise the car is posted back over
	 * EventBus.
	 */
	public String editor_car_brank;
	public CarInfoBean bean;
	/**
	 * Options from the previous screen; type 1 marks the selected row and type 2 marks the rest.
	 */
	public ArrayList<CarInfoBean> datas;
	@Override
	public void initStat() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_emissions);
		EventBus.getDefault().register(this);
		mContext = this;
		fromWhere = getIntent().getStringExtra("fromWhere");
		editor_car_brank = getIntent().getStringExtra("editor_car_brank");
		bean = (CarInfoBean) getIntent().getSerializableExtra("car");
		datas = (ArrayList<CarInfoBean>) getIntent().getSerializableExtra("datas");
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("发动机排量");
		View view = findViewById(R.id.tv_left);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv = (ListView) findViewById(R.id.lv);
		handleView();
	}



	@Override
	public void netRequestFialed() {
		// Without a year list the car is finished as it stands, the same way CarTypeActivity
		// finishes it after the last choice, and this screen closes in both branches.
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
		// The bean parameter here is the response, while this.bean is the car being built; this
		// screen stays open under CarYearActivity.
		dialog.dismiss();
		CarBaseResponse response = (CarBaseResponse) bean;
		Intent intent = new Intent(mContext, CarYearActivity.class);
		intent.putExtra("car", this.bean).putExtra("fromWhere", fromWhere);
		intent.putExtra("datas", response.data);
		intent.putExtra("editor_car_brank",editor_car_brank);
		startActivity(intent);
	}

	private void handleView() {
		for (int i = 0; i < datas.size(); i++) {
			CarInfoBean bean = datas.get(i);
			bean.type = 2;
		}
		QuickAdapter adapter = new QuickAdapter<CarInfoBean>(this, R.layout.item_car_emission, datas) {

			@Override
			public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
				helper.setText(R.id.tv_name, item.displacement);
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
						// Only the engine id and displacement go into the car; the year request
						// reuses the series id the car already carries.
						CarEmissionActivity.this.bean.carInfoEngineId = item.carInfoEngineId;
						CarEmissionActivity.this.bean.displacement = item.displacement;
						notifyDataSetChanged();
						// In edit_engine mode the option itself is posted, not the car, and no
						// request is made.
						if ("edit_engine".equals(fromWhere)) {
							EventBus.getDefault().post(item);
							finish();
						} else {
							hasYears();
						}
					}
				});
			}
		};
		lv.setAdapter(adapter);
	}

	private void hasYears() {
		// Either network callback dismisses the dialog shown here.
		dialog.show();
		ajson.carYearList(bean.carInfoEngineId, bean.carInfoSeriesId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(String result) {
		if ("add_car_succeed".equals(result)) {
			LG.e("接受：" + CarEmissionActivity.class.getSimpleName());
			finish();
		}
	}
}

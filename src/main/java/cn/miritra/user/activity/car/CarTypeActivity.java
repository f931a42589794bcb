/*
 * Lists car types from the "datas" extra by spec name and writes the tapped one into the car
 * passed as "car". With no editor_car_brank it opens EditCarActivity with that car; otherwise it
 * posts the "add_car_succeed" string and then the car on EventBus. The string reaches this
 * screen's onEvent and that of any earlier selection screens still open, and each of them then
 * finishes.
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
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CarTypeActivity extends BaseActivity {

	public TextView mTvTitle;
	public ListView lv;
	public CarTypeActivity mContext;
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
		setContentView(R.layout.activity_car_type);
		EventBus.getDefault().register(this);
		mContext = this;
		fromWhere = getIntent().getStringExtra("fromWhere");
		editor_car_brank = getIntent().getStringExtra("editor_car_brank");
		bean = (CarInfoBean) getIntent().getSerializableExtra("car");
		datas = (ArrayList<CarInfoBean>) getIntent().getSerializableExtra("datas");
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("请选择车型");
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


	/**
	 * 车型
	 */
	private void hanleView() {
		// Every option starts unselected, whatever type value it carried from the previous screen.
		for (int i = 0; i < datas.size(); i++) {
			CarInfoBean bean = datas.get(i);
			bean.type = 2;
		}
		QuickAdapter adapter = new QuickAdapter<CarInfoBean>(this, R.layout.item_car_emission, datas) {

			@Override
			public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
				helper.setText(R.id.tv_name, item.specName);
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
						// Spec id and name are copied into the car, which already holds the
						// choices made on the earlier screens.
						CarTypeActivity.this.bean.carInfoSpectId = item.carInfoSpectId;
						CarTypeActivity.this.bean.specName = item.specName;
						notifyDataSetChanged();// 刷新适配器
						// This screen does not finish after opening EditCarActivity; it closes on
						// back or on a later add_car_succeed event.
						if(StringUtils.isEmpty(editor_car_brank)){
							Intent intent = new Intent(mContext, EditCarActivity.class);
							intent.putExtra("carinfobean", CarTypeActivity.this.bean);
							intent.putExtra("fromWhere", fromWhere);
							startActivity(intent);
						}else{
							EventBus.getDefault().post("add_car_succeed");
							EventBus.getDefault().post(CarTypeActivity.this.bean);
						}
					}
				});
			}
		};
		lv.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only the exact "add_car_succeed" string closes the screen; other string events are ignored.
	 */
	public void onEvent(String result) {
		if ("add_car_succeed".equals(result)) {
			LG.e("接受：" + CarTypeActivity.class.getSimpleName());
			finish();
		}
	}
}

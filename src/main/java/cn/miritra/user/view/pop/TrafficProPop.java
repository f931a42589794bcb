/*
 * Popup that lays out 31 single-character labels in a FlowLayout and reports the tapped one. Each
 * label is its own inflated view; a tap passes the label text and its index to
 * ChoosedTextLisenter, stores the index in pos and dismisses. The choose button only dismisses.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.FlowLayout;

public class TrafficProPop extends BasePop{
	public FlowLayout fl;
	public Button btn_choose;
	public ChoosedTextLisenter lisenter;
	public TrafficProPop(Activity activity) {
		super(activity);
	}

	@Override
	public View initContentView() {
		return View.inflate(mContext, R.layout.traffic_pro_pop, null);
	}

	@Override
	public void initViews() {
		fl = findView(R.id.fl);
		btn_choose = findView(R.id.btn_choose);

		// Sets 10dp gaps between chips in both directions.
		fl.setSpace(UIUtils.dip2px(10), UIUtils.dip2px(10));
		initFlowView();
	}

	private void initFlowView() {
		final String pros[] = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙","津","贵","云","桂","琼","青","新","藏"};
		for(int i = 0; i < pros.length;i++ ){
			// Copied to a final local so that each click handler keeps its own index.
			final int posistion = i;
			View view = LayoutInflater.from(mContext).inflate(R.layout.gift_pop_type, null);
			TextView btn = (TextView) view.findViewById(R.id.id_tv);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(lisenter != null){
						lisenter.getChoosed(pros[posistion],posistion);
					}
					pos=posistion;
					dismiss();
				}
			});

			btn.setText(pros[i]);

			// Splits the screen width minus 20dp and 50dp into six columns. Example: on a
			// 1080-pixel screen where those two values convert to 60 and 150, each chip is 870/6 =
			// 145 pixels wide.
			int mobileWidth = PhoneUtils.getMobileWidth(mContext)- UIUtils.dip2px(20)-UIUtils.dip2px(50);
			int width=mobileWidth/6;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity= Gravity.CENTER;
			fl.addView(view, params);

		}
	}
	/**
	 * Index of the last tapped label; it starts at 0, and only the label click handlers write it.
	 */
	public int pos=0;
	@Override
	public void initEvents() {
		btn_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public int setParentHeight() {
		int mobileHeight = PhoneUtils.getMobileHeight(mContext);
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	public void setChoosedTextLisenter(ChoosedTextLisenter lisenter){
		this.lisenter = lisenter;
	}
	public int num=0;
	/**
	 * Needs initViews to have run, since fl is set there; the selection itself is left to the
	 * FlowLayout.
	 */
	public  void  setSelected(final int position){
		fl.setChildSelected(position);
	}
	public interface ChoosedTextLisenter{
		void getChoosed(String text,int postion);
	}
}

/*
 * Builds a fixed-size placeholder data set, then builds the view. The view holds a three-tab bar
 * above a content frame, and the frame shows a Main04Holder. Selecting or reselecting a tab opens
 * a CitysPop anchored to the tab bar. Tabs 0 and 1 get a two-column popup of store or service
 * lists, and tab 2 gets a single distance list. Picking an item renames the tab that opened the
 * popup and toasts the picked text. The lists filled in doOnLoadData and the isCity flag are
 * shared by all popup callbacks and getRightDatas, so the lists must be filled before any tab is
 * tapped.
 */
package cn.miritra.user.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.holder.main.Main04Holder;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.CitysPop;
import cn.miritra.user.view.tab.CommonTabLayout;
import cn.miritra.user.view.tab.OnTabSelectListener;
import cn.miritra.user.view.tab.entity.TabEntity;
import cn.miritra.user.view.tab.lisenter.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class MainFmt04 extends TitleFragment {
	@Bind(R.id.commontablayout)
	public CommonTabLayout tabLayout;
	@Bind(R.id.fl_content)
	public FrameLayout  fl_content;
	/**
	 * Rewritten on every tap of tab 0 or 1 and read again at item-click time and in getRightDatas,
	 * so it follows the last of those two tabs tapped.
	 */
	private boolean isCity = true;
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
	/**
	 * mTitles and both icon arrays are read at the same index per tab, so all three must keep the
	 * same length.
	 */
	private String mTitles[] = new String[]{"全部门店", "所有服务", "第三个"};
	private int mIconUnselectIds[] = {
			R.mipmap.mendian01,R.mipmap.mendian01,
			R.mipmap.mendian01};
	private int mIconSelectIds[] = {
			R.mipmap.mendian01_sel,R.mipmap.mendian01_sel,
			R.mipmap.mendian01_sel};
	/**
	 * 左:全部里面
	 * 右:全部城市
	 */
	private ArrayList<BaseBean> lDatas = new ArrayList<BaseBean>();
	private ArrayList<BaseBean> rDatas = new ArrayList<BaseBean>();
	/**
	 * The service popup's two lists, five entries each.
	 */
	private ArrayList<BaseBean> rServiceDatas = new ArrayList<BaseBean>();
	private ArrayList<BaseBean> lServiceDatas = new ArrayList<BaseBean>();
	/**
	 * Entries for the tab 2 popup, five in all.
	 */
	private ArrayList<BaseBean> disTances = new ArrayList<BaseBean>();

	@Override
	public PagerState doOnLoadData() {
		// Each pass adds one entry to lDatas and rDatas, 20 in all, and for i below 5 one entry
		// each to the service and distance lists. Only the first left entry is built with 1; every
		// other left entry gets 2.
		for (int i = 0; i < 20; i++) {
			BaseBean bean = new BaseBean(i == 0 ? 1 : 2);
			bean.des = "测试" + i;
			lDatas.add(bean);

			BaseBean bean2 = new BaseBean();
			// The int 0 is concatenated as text, so i = 3 yields "0市区3".
			bean2.des = 0 + "市区" + i;
			rDatas.add(bean2);

			if(i<5){
				BaseBean bean3 = new BaseBean(i == 0 ? 1 : 2);
				bean3.des = "服务" + i;
				lServiceDatas.add(bean3);
				BaseBean bean4 = new BaseBean();
				bean4.des = 0 + "座位" + i;
				rServiceDatas.add(bean4);
				//距离
				BaseBean bean5 = new BaseBean();
				bean5.des = "距离" +  i;
				disTances.add(bean5);
			}
		}
		return PagerState.SUCCEED;
	}

	@Override protected View initSucceedView() {
		View view = AppUtils.inflate(R.layout.main_fmt04);
		// Must run before handleView, which dereferences tabLayout and fl_content.
		ButterKnife.bind(this, view);
		handleTitle();
		handleView();
		return view;
	}

	private void handleTitle() {
		// The title bar from TitleFragment is hidden, leaving the tab bar at the top.
		mTitleView.setVisibility(View.GONE);
	}

	private void handleView() {
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		tabLayout.setTabData(mTabEntities);
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(final int position) {
				// Position 2 is the distance tab; 0 and 1 share one two-list popup path.
				if(position != 2){
					// Position 0 picks the store lists and position 1 the service lists.
					isCity = (position == 0);
					final  CitysPop pop = new CitysPop(MainFmt04.this, isCity?lDatas:lServiceDatas, isCity?rDatas:rServiceDatas);
					pop.setOnItemClickLinstener(new CitysPop.OnItemClickLinstener() {
						@Override
						public void itemClicked(int pos) {
							// position is the outer tab index captured by the closure, so the tab
							// that opened this popup is retitled. On tab 0, picking pos 2 sets its
							// title to "0市区2".
							TabEntity entity = (TabEntity) mTabEntities.get(position);
							// isCity is read at click time, not when the popup was built.
							entity.setTabTitle((isCity?rDatas:rServiceDatas).get(pos).des);
							Toast.makeText(getActivity(), (isCity?rDatas:rServiceDatas).get(pos).des, Toast.LENGTH_SHORT).show();

						}
					});
					pop.show(tabLayout);
				}else{

					final  CitysPop pop = new CitysPop(MainFmt04.this, disTances);
					pop.setOnItemClickLinstener(new CitysPop.OnItemClickLinstener() {
						@Override
						public void itemClicked(int pos) {
							TabEntity entity = (TabEntity) mTabEntities.get(position);
							entity.setTabTitle(disTances.get(pos).des);
							Toast.makeText(getActivity(), disTances.get(pos).des, Toast.LENGTH_SHORT).show();
							// The distance popup closes itself after a pick; the two-list branch
							// makes no dismiss call.
							pop.dismiss();
						}
					});
					pop.show(tabLayout);
				}
			}

			@Override
			public void onTabReselect(final int position) {
				if(position != 2){
					isCity = (position == 0);
					final  CitysPop pop = new CitysPop(MainFmt04.this, isCity?lDatas:lServiceDatas, isCity?rDatas:rServiceDatas);
					pop.setOnItemClickLinstener(new CitysPop.OnItemClickLinstener() {
						@Override
						public void itemClicked(int pos) {
							TabEntity entity = (TabEntity) mTabEntities.get(position);
							entity.setTabTitle((isCity?rDatas:rServiceDatas).get(pos).des);
							Toast.makeText(getActivity(), (isCity?rDatas:rServiceDatas).get(pos).des, Toast.LENGTH_SHORT).show();

						}
					});
					pop.show(tabLayout);
				}else{

					final  CitysPop pop = new CitysPop(MainFmt04.this, disTances);
					pop.setOnItemClickLinstener(new CitysPop.OnItemClickLinstener() {
						@Override
						public void itemClicked(int pos) {
							TabEntity entity = (TabEntity) mTabEntities.get(position);
							entity.setTabTitle(disTances.get(pos).des);
							Toast.makeText(getActivity(), disTances.get(pos).des, Toast.LENGTH_SHORT).show();
							pop.dismiss();
						}
					});
					pop.show(tabLayout);
				}
			}
		});
		// The holder gets null data; its root view fills the frame below the tabs.
		Main04Holder mMain04Holder = new Main04Holder(getActivity());
		mMain04Holder.setData(null);
		fl_content.addView(mMain04Holder.getRootView());
	}

	/**
	 * Builds a fresh list on each call: 15 entries when isCity, otherwise only i below 5, so 5.
	 * The "+ +i" applies unary plus to i, so position 3 with isCity and i = 4 gives "3市区4".
	 */
	public List<BaseBean> getRightDatas(int position) {
		List<BaseBean> rightDatas = new ArrayList<BaseBean>();
		for (int i = 0; i < 15; i++) {
			BaseBean bean2 = new BaseBean();
			bean2.des = position + (isCity ? "市区" : "服务") + +i;
			if(isCity){
				rightDatas.add(bean2);
			}else{
				if(i<5){
					rightDatas.add(bean2);
				}
			}
		}
		return rightDatas;
	}

}

/*
 * Runs the app's main screen: a four-page ViewPager kept in step with a radio-button tab bar, and
 * a centre button that opens a MainPop02 popup. onCreate binds the views, sets up the pager and
 * listeners, uploads the push id when a token is stored, and watches the chat connection;
 * onDestroy undoes the EventBus and connection registrations. Tab checks move the pager through
 * onCheckedChanged, page changes re-check tabs through onPageSelected, and mPosition holds the
 * shared index. Other screens steer it through EventBus strings and getData, and getReList passes
 * the chosen serviceId on.
 */
package cn.miritra.user.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.JpushData;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.ui.fragment.FragmentFactory;
import cn.miritra.user.ui.fragment.main.MainFmt05;
import cn.miritra.user.ui.fragment.main.StoreFmt;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.ExLoginUtil;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.pop.MainPop02;
import cn.jpush.android.api.JPushInterface;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	@Bind(R.id.id_viewpager)
	protected ViewPager mViewPager;
	@Bind(R.id.id_rg_main)
	protected RadioGroup mRadioGroup;
	@Bind(R.id.m_tv_center)
	protected TextView mTvCenter;
	View mView;
	private String selected = "#dd3838";
	private int mPosition = 0;
	private boolean isFlagSys = true;
	private int flagArticle = 0;
	/**
	 * Holds the times of the last two back presses, oldest first, for the double-press exit in
	 * onBackPressed.
	 */
	long[] mHits = new long[2];
	private MyConnectionListener mConnectionListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the adapter exists, so FragmentFactory is cleared before the pager asks it
		// for any page.
		FragmentFactory.clearFrags();
		flagArticle = getIntent().getIntExtra("targetType", 0);
		mView = View.inflate(this, R.layout.activity_main, null);
		setContentView(mView);
		// Must follow setContentView, because binding looks the views up in the inflated layout;
		// initViewDatas and initEnvent then rely on the bound fields.
		ButterKnife.bind(this);
		EventBus.getDefault().register(MainActivity.this);
		initViewDatas();
		initEnvent();
		//如果本地有token，才发送
		if (!TextUtils.isEmpty(SPUtils.getUserInfo().user_token)) {
			pushJpushId();
		}
		//监听环信
		mConnectionListener = new MyConnectionListener();
		EMClient.getInstance().addConnectionListener(mConnectionListener);
		BDAutoUpdateSDK.uiUpdateAction(this, new UICheckUpdateCallback() {
			@Override
			public void onCheckComplete() {
			}
		});
		//判断是否显示随机咋金蛋
		openZajindan();


	}

	/**
	 * 判断是否显示随机咋金蛋
	 */
	private void openZajindan() {
		//先取本地的，存储是否显示过一次
		boolean isZa = SPUtils.getBoolean("isShowZa", false);
		// isShowZa defaults to false, so with nothing stored ZajinDaoAct is opened.
		if (!isZa) {
			// 还没显示过，打开
			OPUtil.startActivity(ZajinDaoAct.class);
		}


	}

	@Override
	protected void onResume() {
		super.onResume();
		//返回App执行检测
		if (StringUtils.isLogin()) {
			ExLoginUtil.exLogin();
		}
		// Page 3 is the MainFmt05 page, so coming back to the app on that page also refreshes the
		// login cache.
		if (mPosition == 3) {
			LoginCacheUtils.cache();
		}
	}

	/**
	 * 被踢出
	 */
	public void goExit() {
		// Clears the stored login and profile values and marks the user logged out, then finishes
		// every open activity that is not a MainActivity.
		LoginCacheUtils.exLogin(this);
		SPUtils.putString("defaultNickName", "");
		SPUtils.putString("defaultPhone", "");
		SPUtils.putString("http://capi.car-house.cn/capi/index/carSecretary.json", "");
		SPUtils.putBoolean("IS_LOGIN", false);
		ExLoginUtil.logout();
		//关闭是打开的 activity
		List<Activity> list = AppUtils.getOpenActivitys();
		for (Activity act : list) {
			if (!(act instanceof MainActivity)) {
				act.finish();
			}
		}
	}

	/**
	 * 上传pushId到服务器
	 */
	private void pushJpushId() {
		//从Jpush 获取jpushid
		String jpushId = JPushInterface.getRegistrationID(this);

		LG.print("PUSHiD==" + jpushId);
		// The upload is skipped while JPush has no registration id, whether it is null or empty.
		if (!TextUtils.isEmpty(jpushId)) {

			JpushData.sendPushId(jpushId);
		}
	}

	protected void initViewDatas() {

		mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));

		// targetType picks the start: 6 opens page 1; 8 opens page 2 and checks radio child 3, its
		// tab; 400 only shows the popup; 0, the value when the extra is absent, stays on page 0.
		if (flagArticle == 6) {
			mViewPager.setCurrentItem(1, true);
		} else if (flagArticle == 8) {
			((RadioButton) mRadioGroup.getChildAt(3)).setChecked(true);
			mViewPager.setCurrentItem(2, true);
		} else if (flagArticle == 400) {
			MainPop02 pop = new MainPop02(this);
			pop.show();
		}
	}

	protected void initEnvent() {
		mRadioGroup.setOnCheckedChangeListener(this);
		mViewPager.addOnPageChangeListener(this);
		mTvCenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainPop02 pop = new MainPop02(MainActivity.this);
				pop.show();
			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps tabs to pages: rb01 to 0, rb02 to 1, rb04 to 2, rb05 to 3. Any other id, such as
		// rb03, leaves mPosition unchanged, so the pager is set back to the current page.
		switch (checkedId) {
			case R.id.id_tab_rb01:
				mPosition = 0;
				selected = "#dd3838";
				break;
			case R.id.id_tab_rb02:
				mPosition = 1;
				selected = "#dd3838";
				break;
			case R.id.id_tab_rb05:
				mPosition = 3;
				selected = "#84A9AC";
				break;
			case R.id.id_tab_rb04:
				mPosition = 2;
				selected = "#dd3838";
				break;
			default:
				break;
		}
		mViewPager.setCurrentItem(mPosition, true);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		RadioButton mRg;
		// Child 2 of the group is the extra rb03 button, so pages 0 and 1 use children 0 and 1,
		// while pages 2 and 3 use children 3 and 4. For example, page 3 checks child 4.
		if (position < 2) {
			mRg = (RadioButton) mRadioGroup.getChildAt(position);
		} else {
			mRg = (RadioButton) mRadioGroup.getChildAt(position + 1);
		}
		mRg.setChecked(true);
		// Pages 2 and 3 reload each time they are selected. The casts expect FragmentFactory to
		// hold a StoreFmt at index 2 and a MainFmt05 at index 3.
		if (position == 2) {
			StoreFmt fragment = (StoreFmt) FragmentFactory.getFragment(2);
			fragment.refresh();
		}
		if (position == 3) {
			MainFmt05 fragment = (MainFmt05) FragmentFactory.getFragment(3);
			fragment.refresh();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private class MainAdapter extends FragmentStatePagerAdapter {
		public MainAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return FragmentFactory.getFragment(position);
		}

		@Override
		public int getCount() {
			return 4;
		}
	}


	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(MainActivity.this);
		if (mConnectionListener != null) {
			EMClient.getInstance().removeConnectionListener(mConnectionListener);
		}
		super.onDestroy();
	}

	/**
	 * "rebuild" finishes the other open activities, installs a new adapter and returns to page 0
	 * and the first tab. "notLogin" re-checks the tab for the current page with the same child
	 * offset as onPageSelected, so page 2 re-checks child 3. Any other string is ignored.
	 */
	public void onEventMainThread(String type) {
		if ("rebuild".equals(type)) {
			List<Activity> openActivitys = AppUtils.getOpenActivitys();
			for (Activity item : openActivitys) {
				if (!item.getClass().equals(MainActivity.class)) {
					item.finish();
				}
			}
			mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
			mViewPager.setCurrentItem(0, true);
			((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
		} else if ("notLogin".equals(type)) {
			int currentItem = mViewPager.getCurrentItem();
			if (currentItem < 2) {
				((RadioButton) mRadioGroup.getChildAt(currentItem)).setChecked(true);
			} else {
				((RadioButton) mRadioGroup.getChildAt(currentItem + 1)).setChecked(true);
			}
		}
	}

	String serviceId = "0";

	/**
	 * target_type "8" stores the topic's global id for getReList and shows page 2 with its tab;
	 * "6" shows page 1; "400" shows the popup, and any exception is only printed. Other values do
	 * nothing.
	 */
	public void getData(IndexTopicItems data) {
		switch (data.target_type) {
			case "8":
				serviceId = data.target_global_id;
				mViewPager.setCurrentItem(2);
				((RadioButton) (mRadioGroup.getChildAt(3))).setChecked(true);
				break;
			case "6":
				mViewPager.setCurrentItem(1);
				((RadioButton) (mRadioGroup.getChildAt(1))).setChecked(true);
				break;
			case "400":
				try {
					MainPop02 pop = new MainPop02(this);
					pop.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	// 双击退出
	@Override
	public void onBackPressed() {
		// Shifts the older press into slot 0 and stores the new one in slot 1; the app exits only
		// if the older press is within the last 2000 ms. For example, presses at 5000 and 6200
		// give [5000, 6200], and 5000 >= 4200, so it exits. A first press leaves 0 in slot 0, so
		// only the toast shows.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
			finish();
			AppUtils.exit();
		} else {
			TSUtil.show("再按一次退出爱车小屋");
		}
	}

	@OnClick(R.id.id_tab_rb03)
	public void showCarSalary(View view) {
		selected = "#aaffffff";
	}


	/**
	 * 监听联网状态
	 */
	private class MyConnectionListener implements EMConnectionListener {
		private static final int PEER_REMOVED = 207;
		private static final int USER_KICKED_BY_CHANGE_PASSWORD = 206;

		@Override
		public void onConnected() {
			// 连接上的操作
		}

		@Override
		public void onDisconnected(final int error) {
			// The handling runs on the UI thread because it shows toasts and finishes activities.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only PEER_REMOVED and USER_KICKED_BY_CHANGE_PASSWORD log the user out; any
					// other code leaves the session as it is, with or without network.
					if (error == PEER_REMOVED) {
						TSUtil.show("您的帐号已经被移除");
						goExit();
					} else if (error == USER_KICKED_BY_CHANGE_PASSWORD) {
						TSUtil.show("您的帐号在其它手机登录");
						goExit();
					} else {
						if (NetUtils.hasNetwork(MainActivity.this)) {
							//连接不到聊天服务器
						} else {
							//当前网络不可用，请检查网络设置
						}
					}
				}
			});
		}
	}

	/**
	 * Each call builds a new request carrying the serviceId stored by getData, which is "0" until
	 * a type-8 topic has been opened.
	 */
	public ShopListRequest getReList() {
		ShopListRequest model = new ShopListRequest();
		model.serviceId = serviceId;
		return model;
	}
}

/*
 * Entry login screen: on create it registers with EventBus and calls ExLoginUtil.logout, shows a
 * LoginDefHolder as its content, and offers a title link to LoginPwdAct. It finishes itself when
 * the password, bind-phone or invitation-registration screen posts its own instance on EventBus.
 */
package cn.miritra.user.ui.activity.login;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.holder.LoginDefHolder;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.ExLoginUtil;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

public class LoginActivity extends TilteActivity {

	private LoginDefHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here pairs with the unregister in onDestroy; EventBus picks among the
		// onEventMainThread handlers by the type of the posted object.
		EventBus.getDefault().register(this);
		ExLoginUtil.logout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// holder stays null if initSucceedView never ran.
		if (holder != null) {
			holder.unBund();
		}
	}

	// 从密码登录典型过来的，关闭
	public void onEventMainThread(LoginPwdAct act) {
		// A non-null LoginPwdAct posted after a password login ends this screen as well.
		if (act != null) {
			finish();
		}
	}

	// 绑定手机号过来的，关闭
	public void onEventMainThread(BundPhoneAct act) {
		if (act != null) {
			finish();
		}
	}

	// 从邀请码注册过来的，关闭
	public void onEventMainThread(InvoRegiesterAct act) {
		if (act != null) {
			finish();
		}
	}

	@Override
	public PagerState doOnLoadData() {
		return PagerState.SUCCEED;
	}

	@Override
	protected View initSucceedView() {
		holder = new LoginDefHolder(this);
		// The right title text opens LoginPwdAct while this screen stays beneath it until one of
		// the events above closes it.
		setTitleRight();
		return holder.getRootView();
	}

	private void setTitleRight() {
		mTitleView.setRightText("密码登录");
		mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OPUtil.startActivity(LoginPwdAct.class);
			}
		});
	}

	@Override
	protected String setActTitle() {
		return "登录";
	}
}

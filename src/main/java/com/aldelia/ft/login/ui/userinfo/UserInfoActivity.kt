/*
 * Shows the signed-in user's account details and lets the user bind or unbind QQ and WeChat
 * accounts. initData copies user and login info from LoginManager into the two fields. initViews
 * pushes them into UserInfoViewModel's LiveData, which the layout reads through binding.vm. The
 * click handlers in UserInfoClick pass each account through changeBindPhone: a bound account gets
 * an unbind request, and an unbound one goes through third-party authorization and then a bind
 * request. On success the account's isBound is changed in place, the login info is saved and
 * setThirdAccounts refreshes the labels.
 */
package com.aldelia.ft.login.ui.userinfo

import cn.miritra.imageloader.ImageLoaderFactory
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.DensityUtils
import cn.miritra.utils.TSUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.miritra.mob.AuthorizeManager
import com.aldelia.base.BindActivity
import com.aldelia.comm.arouter.AConst
import com.aldelia.comm.ft_login.bean.LoginInfo
import com.aldelia.comm.ft_login.bean.UserInfo
import com.aldelia.comm.ft_login.bean.UserThirdAccount
import com.aldelia.comm.http.bean.AppResponseData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.DialogCallback
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.LoginData
import com.aldelia.ft.login.bean.UnBindData
import com.aldelia.ft.login.comm.manager.LoginManager
import com.aldelia.ft.login.databinding.ActivityLoginUserinfoBinding
import com.aldelia.ft.login.presenter.BindPresenter

@Route(path = "/login/user_info_activity", extras = AConst.EXTRA_LOGIN)
class UserInfoActivity : BindActivity<UserInfoViewModel, ActivityLoginUserinfoBinding>() {
  /**
   * Stays null when LoginManager has no user, and initViews and setAvatarUrl then skip their
   * updates.
   */
  var userInfo: UserInfo? = null
  /**
   * Its third-account entries are what setThirdAccounts reads and what the bind and unbind
   * callbacks change before saving.
   */
  var loginInfo: LoginInfo? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_login_userinfo
  }

  override fun initTitle(titleBar: DefTitleBar) {
    titleBar.setTitle("帐户信息")
  }

  override fun onBind(
    binding: ActivityLoginUserinfoBinding,
    viewModel: UserInfoViewModel
  ) {
    binding.vm = viewModel
    // UserInfoClick is an inner class, so its handlers reach this activity's loginInfo and
    // setThirdAccounts.
    binding.click = UserInfoClick()
  }

  override fun isNeedLoading(): Boolean {
    return false
  }

  override fun initData() {
    userInfo = LoginManager.instance.getUserInfo()
    loginInfo = LoginManager.instance.getLoginInfo()
  }

  override fun initViews() {
    // With no user info, the view model keeps its default labels.
    userInfo?.let {
      viewModel.name.value = it.userName
      viewModel.phone.value = it.showMobile
      viewModel.isSetPass.value = !it.isSetPass
      if (it.isSetPass) {
        viewModel.bindPhone.value = "已设置"
      } else {
        viewModel.bindPhone.value = "未设置"
      }
    }
    // Runs even when userInfo is null, since it depends only on loginInfo.
    setThirdAccounts()
    setAvatarUrl()
  }

  private fun setAvatarUrl() {
    userInfo?.apply {
      // Draws the avatar as a circle 44dp square, converted to pixels for the device density.
      ImageLoaderFactory.getInstance().displayCircleImage(
          binding.xtlAvatar.ivRight,
          userInfo?.avatar,
          DensityUtils.dp2px(44f),
          DensityUtils.dp2px(44f)
      )
    }
  }

  fun setThirdAccounts() {
    // Id "1" is read as QQ and "2" as WeChat, the same ids authorize checks; a missing entry
    // leaves that row's defaults untouched.
    loginInfo?.apply {
      //QQ三方绑定信息
      val qqInfo = getUserThirdAccountById("1")
      qqInfo?.let {
        viewModel.qq.value = if (it.isBind) "已绑定" else "未绑定"
        // The flag is the inverse of isBind, so it is true while the account is unbound.
        viewModel.qqBind.value = !it.isBind
      }

      //微信三方绑定信息
      val wxInfo = getUserThirdAccountById("2")
      wxInfo?.let {
        viewModel.wx.value = if (it.isBind) "已绑定" else "未绑定"
        viewModel.wxBind.value = !it.isBind
      }
    }
  }

  inner class UserInfoClick {

    fun setAvatar() {
    }

    fun setUserName() {
    }

    fun openBindPhone() {
    }

    fun openAddress() {

    }

    fun setPass() {
    }

    fun bindQQ() {
      // A null account, or a null loginInfo, makes changeBindPhone do nothing.
      changeBindPhone(loginInfo?.getUserThirdAccountById("1"))
    }

    fun bindWx() {
      changeBindPhone(loginInfo?.getUserThirdAccountById("2"))
    }

    private fun changeBindPhone(account: UserThirdAccount?) {
      account?.also {
        // The unbind request carries only the account's type id.
        val unBindData = UnBindData(it.accountTypeId)
        if (it.isBind) {
          BindPresenter.unBindPhone(getAppActivity(), unBindData,
              object : DialogCallback<AppResponseData>(getAppActivity()) {
                override fun onSucceed(
                  head: ResponseHead,
                  data: AppResponseData
                ) {
                  TSUtils.show("解绑成功")
                  // The account object is changed in place, then the login info is saved and the
                  // labels are rebuilt from loginInfo.
                  it.isBound = "0"
                  LoginManager.instance.saveLoginInfo()
                  setThirdAccounts()
                }
              })
        } else {
          authorize(it)
        }
      }
    }

    private fun authorize(account: UserThirdAccount) {
      // Account types other than "1" and "2" match neither branch, so nothing happens.
      if ("1" == account.accountTypeId) {
        // The SDK callback supplies its own Int accountTypeId, and that value is sent in the bind
        // request rather than the account's string id.
        AuthorizeManager().qqAuthorize() { accountTypeId: Int, openId: String, token: String ->
          //QQ授权登录
          authorizeLogin(account, accountTypeId, openId, token)
        }
      } else if ("2" == account.accountTypeId) {
        AuthorizeManager().wxAuthorize() { accountTypeId: Int, openId: String, token: String ->
          //微信授权登录
          authorizeLogin(account, accountTypeId, openId, token)
        }
      }
    }

    //授权后绑定三方账号
    fun authorizeLogin(
      account: UserThirdAccount,
      accountTypeId: Int,
      openId: String,
      accessToken: String
    ) {
      // The request is built only from the authorization results; the account argument is used
      // only to update local state on success.
      val data = LoginData()
      data.accountTypeId = accountTypeId
      data.accessToken = accessToken
      data.openId = openId
      BindPresenter.bindThirdAccount(getAppActivity(), data,
          object : DialogCallback<AppResponseData>(getAppActivity()) {
            override fun onSucceed(head: ResponseHead, data: AppResponseData) {
              TSUtils.show("绑定成功")
              // Mirrors the unbind callback, with "1" marking the account as bound.
              account.isBound = "1"
              LoginManager.instance.saveLoginInfo()
              setThirdAccounts()
            }
          })
    }
  }
}

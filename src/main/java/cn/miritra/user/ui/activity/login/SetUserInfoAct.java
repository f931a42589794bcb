/*
 * Account information screen that fills its rows from the user and third-party account list cached
 * in SPUtils. Row taps open editing screens, start QQ or WeChat authorization through ShareSDK, or
 * ask SetUserInfoBiz to unbind an account. Biz results come back through the ISetUserInfoView
 * callbacks, which update the cached list, save it and redraw the row. EventBus events posted by
 * the editing screens reload the cached user and refresh single rows. The fields users and list
 * hold the shared state, and biz must exist (onCreateBefore) before any click can use it.
 */
package cn.miritra.user.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.UserThirdAccount;
import cn.miritra.user.biz.SetUserInfoBiz;
import cn.miritra.user.clip.ClipImageActivity;
import cn.miritra.user.cons.Users;
import cn.miritra.user.presenter.IBundPhoneView;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.presenter.ISetUserInfoView;
import cn.miritra.user.presenter.IUserNameView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.me.MyAddress;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.CircleImageView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 账户信息
 *
 */
public class SetUserInfoAct extends TilteActivity implements PlatformActionListener, ISetUserInfoView {
    /**
     * Request code handed to ClipImageActivity; onActivityResult only reads a cropped image when
     * the result carries this code.
     */
    public static final int PHOTO_REQUEST_CUT = 111;

    private SetUserInfoBiz biz;
    @Override
    protected void onCreateBefore() {
        biz=new SetUserInfoBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        // Nothing is fetched remotely; the page is reported as loaded straight away.
        return PagerState.SUCCEED;
    }

    @Bind(R.id.m_tv_r01)
    TextView mTvR01;
    @Bind(R.id.m_iv_icon)
    CircleImageView mIvIcon;
    @Bind(R.id.m_tv_username)
    TextView mTvUsername;
    @Bind(R.id.m_tv_phone)
    TextView mTvPhone;
    @Bind(R.id.m_tv_wx)
    TextView mTvWx;
    @Bind(R.id.m_tv_QQ)
    TextView mTvQQ;
    @Bind(R.id.m_tv_login_pass)
    TextView mTvLoginPass;

    private View mView;
    private Users users;
    @Override
    protected View initSucceedView() {
        mView = AppUtils.inflate(R.layout.act_set_user_info);
        // Binding must come before setViewDatas, which writes to the bound fields.
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Posted before unregistering so other subscribers refresh their user data when this
        // screen closes.
        EventBus.getDefault().post("change");
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fired after the password screens change the password flag; reloads the cached user and
     * redraws only the password row.
     */
    public void onEventMainThread(IPassView bean) {
        users = SPUtils.getUserInfo();
        setPassUI();
    }

    /**
     * Redraws the username and passes the change on with a "change" post so other screens reload
     * too.
     */
    public void onEventMainThread(IUserNameView bean) {
        users = SPUtils.getUserInfo();
        if (users != null) {
            setText(mTvUsername, users.userName);
        }
        EventBus.getDefault().post("change");
    }

    public void onEventMainThread(IBundPhoneView bean) {
        users = SPUtils.getUserInfo();
        if (users != null) {
            setPhone();
        }
        EventBus.getDefault().post("change");
    }

    private void setPassUI() {
        // Only the "1" flag changes the row to "已设置" in grey; any other value leaves the layout's
        // default text.
        if ("1".equals(users.isLoginPassSet)) {
            setText(mTvLoginPass, "已设置");
            mTvLoginPass.setTextColor(AppUtils.getColor(R.color.c99));
        }
    }

    /**
     * Third-party accounts from SPUtils; the bind and unbind callbacks change entries in place and
     * save the whole list back.
     */
    private List<UserThirdAccount> list;
    private void setViewDatas() {
        users = SPUtils.getUserInfo();
        list=SPUtils.getThirdAccounts();
        if (users != null) {
            setText(mTvUsername, users.userName);
            // Measures the icon with unspecified size before handing it to the image loader, with
            // the same placeholder used for loading and error.
            mIvIcon.measure(0, 0);
            BmUtils.displayImage(mIvIcon,users.avatar,R.mipmap.oneyuancar_gools_wode2x,R.mipmap.oneyuancar_gools_wode2x);
            setPhone();
            setPassUI();
        }
        // With a null or empty list the QQ and WeChat rows keep their layout text.
        if(list!=null&&list.size()>0){
            setQQUI();
            setWxUI();
        }
    }

    private void setPhone() {
        // An empty mobile leaves the phone row as laid out; otherwise the value from
        // StringUtils.getMoblie is shown in grey.
        if (!StringUtils.isEmpty(users.mobile)) {
            String mobile = StringUtils.getMoblie(users.mobile);
            setText(mTvPhone, mobile);
            mTvPhone.setTextColor(AppUtils.getColor(R.color.c99));
        }
    }

    /**
     * Type id "2" is WeChat. The row is first reset to "未绑定" in blue, then overwritten with "已绑定"
     * in grey when isBound is "1", so calling it again after a change fully redraws the row.
     */
    private void setWxUI(){
        UserThirdAccount account= getUserThirdAccount("2");
        if(account!=null) {//微信
            setText(mTvWx, "未绑定");
            mTvWx.setTextColor(AppUtils.getColor(R.color.c_blue_9cff));
            if ("1".equals(account.isBound)) {
                setText(mTvWx, "已绑定");
                mTvWx.setTextColor(AppUtils.getColor(R.color.c99));
            }
        }
    }

    private void setQQUI(){
        // Same two-step redraw as the WeChat row, for type id "1" (QQ).
        UserThirdAccount account= getUserThirdAccount("1");
        if(account!=null) {//QQ
            setText(mTvQQ, "未绑定");
            mTvQQ.setTextColor(AppUtils.getColor(R.color.c_blue_9cff));
            if ("1".equals(account.isBound)) {
                setText(mTvQQ, "已绑定");
                mTvQQ.setTextColor(AppUtils.getColor(R.color.c99));
            }
        }
    }

  /**
   * Linear search that returns the first entry whose accountTypeId equals typeId. It returns null
   * for a null or empty list or when nothing matches. typeId must not be null because equals is
   * called on it.
   */
  public UserThirdAccount getUserThirdAccount(String typeId){
      if(list!=null&&list.size()>0){
          for(UserThirdAccount account:list){
              LG.e("accountTypeId========"+account.accountTypeId+"===typeId=="+typeId);
              if(typeId.equals(account.accountTypeId)){
                  return account;
              }
          }
      }
      return null;
  }

    @Override
    protected String setActTitle() {
        return "账户信息";
    }

    @OnClick(R.id.m_rl_avatar)
    public void mdfAvatar(View view) {
        // Only the first picked photo goes to the crop screen; a picker failure shows its error
        // message.
        PhotoPop pop=new PhotoPop(this, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if(resultList!=null&&resultList.size()>0){
                    ClipImageActivity.startActivity(SetUserInfoAct.this,resultList.get(0).getPhotoPath(),PHOTO_REQUEST_CUT);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                TSUtil.show(errorMsg);
            }
        });
        pop.setType(PhotoPop.PhotoState.TYPE_EDITOR);
        pop.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropped file path comes back in the "crop_image" extra. The avatar is shown locally
        // first and uploaded only when decoding succeeded, the view is bound and a user is cached;
        // userId is turned into a string by concatenation.
        if (requestCode == PHOTO_REQUEST_CUT && data != null) {
            String path = data.getStringExtra("crop_image");
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            if (mBitmap != null&&mIvIcon!=null) {
                mIvIcon.setImageBitmap(mBitmap);
                if(users!=null){
                    biz.uploadAvatar(path,""+users.userId);
                }
            }
        }
    }


    @OnClick(R.id.m_rl_username)
    public void mdfUsername(View view) {
        if(users!=null){
            // The name can be edited only while userNameIsModified is "0"; any other value, null
            // included, shows the "only once" toast.
            if("0".equals(users.userNameIsModified)){
                OPUtil.startActivity(MdfUserNameAct.class);
            }else{
                TSUtil.show("用户名只能修改一次");
            }
        }
    }

    @OnClick(R.id.m_rl_addr)
    public void mdfAddr(View view) {
        OPUtil.startActivity(MyAddress.class);
    }

    @OnClick(R.id.m_rl_phone)
    public void mdfPhone(View view) {
        if(users!=null){
            String mobile=users.mobile;
            Intent intent=new Intent(this,BundPhoneAct.class);
            // BundPhoneAct gets state 0 when no mobile is cached and 2 when one is.
            if(StringUtils.isEmpty(mobile)){
                intent.putExtra("state",0);
            }else{
                intent.putExtra("state",2);
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.m_rl_wx)
    public void mdfWx(View view) {
        // A bound WeChat entry is unbound at once through biz; an unbound one starts
        // authorization. With no entry the tap does nothing.
        UserThirdAccount account= getUserThirdAccount("2");
        if(account!=null) {//微信
            if ("1".equals(account.isBound)) {
                biz.unbundThirdAccount(2);
            } else {
                Wechat wehcat = new Wechat(this);
                authorize(wehcat);
            }
        }
    }

    @OnClick(R.id.m_rl_QQ)
    public void mdfQQ(View view) {
        UserThirdAccount account= getUserThirdAccount("1");
        if(account!=null) {//QQ
            // Same decision for QQ: bound means unbind with type 1, otherwise authorize.
            if ("1".equals(account.isBound)) {
                biz.unbundThirdAccount(1);
            }else{
                QQ qq = new QQ(this);
                authorize(qq);
            }
        }
    }

    private void authorize(Platform plat) {
        // Dropping any cached authorization makes showUser ask for a fresh login, so the token
        // sent to the server is new.
        if (plat.isValid()) {
            // 校验、删除用户
            plat.removeAccount();
        }
        //设置事件回调
        plat.setPlatformActionListener(this);
        //获取用户资料
        plat.showUser(null);
    }


    /**
     * 授权成功的回调
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the platform user id and token are sent on; the platform name picks type 1 for QQ
        // and 2 for WeChat, and any other platform is ignored.
        if (platform != null) {
            PlatformDb platDB = platform.getDb();//获取平台数据DB
            String userId = platDB.getUserId();//获取用户信息
            String token = platDB.getToken();
            String nickname = platDB.getUserName();
            String header = platDB.getUserIcon();
            if (QQ.NAME.equals(platform.getName())) {
                bund(1,userId,token);
            } else if (Wechat.NAME.equals(platform.getName())) {
                bund(2,userId,token);
            }
        }

    }
    // 1 QQ 2 微信
    public void bund(final int type, final String userId, final String token) {
        // The biz request is posted to the main thread because this may be called from a ShareSDK
        // thread, and the request shows a dialog.
        AppUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                biz.bundThirdAccount(type,userId,token);
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        // Clearing the authorization lets the next tap start a clean login.
        platform.removeAccount();
        TSUtil.show("绑定失败");
    }

    /**
     * 取消授权的回调
     */
    @Override
    public void onCancel(Platform platform, int i) {
        platform.removeAccount();
        // The toast appears only for action code 8; other cancellations are silent.
        if(i==8){
            TSUtil.show("授权取消");
        }
    }

    @OnClick(R.id.m_rl_login_pass)
    public void mdfLoginPass(View view) {
        if(users!=null) {
            // Any value other than "1", null included, opens the set-password screen; "1" opens
            // the change-password screen.
            if (!"1".equals(users.isLoginPassSet)) {
                OPUtil.startActivity(SetLoginPassAct.class);
            } else {
                OPUtil.startActivity(MdfLoginPassAct.class);
            }
        }
    }

//    回调
    @Override
    public void mdfAvatarSucceed(BaseResponse bean) {
        TSUtil.show("修改头像成功");
    }

    @Override
    public void bundThirdSucced(int accountTypeId) {
        TSUtil.show("绑定成功");
        // Example: accountTypeId 1 finds entry "1", sets isBound to "1", saves the list and
        // redraws, so the QQ row reads "已绑定". Other ids only show the toast.
        switch (accountTypeId) {
            case 1://QQ
                UserThirdAccount qq= getUserThirdAccount("1");
                if(qq!=null) {
                    qq.isBound="1";
                    SPUtils.saveThirdAccounts(list);
                    setQQUI();
                }
                break;
            case 2://微信
                UserThirdAccount wx= getUserThirdAccount("2");
                if(wx!=null) {
                    wx.isBound="1";
                    SPUtils.saveThirdAccounts(list);
                  setWxUI();
                }
                break;
        }
    }

    @Override
    public void unbundThirdSucced(int accountTypeId) {
        // Mirror of the bind callback: the flag is set to "0" and the row reverts to "未绑定" in
        // blue, with no toast.
        switch (accountTypeId){
            case 1://QQ
                UserThirdAccount qq= getUserThirdAccount("1");
                if(qq!=null) {
                    qq.isBound="0";
                    SPUtils.saveThirdAccounts(list);
                    setQQUI();
                }
                break;
            case 2://微信
                UserThirdAccount wx= getUserThirdAccount("2");
                if(wx!=null) {
                    wx.isBound="0";
                    SPUtils.saveThirdAccounts(list);
                    setWxUI();
                }
                break;
        }
    }

    @Override
    public void onBefore() {
        // onBefore and onAfter bracket each biz request with the inherited progress dialog.
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {

    }

    @Override
    public void onFailed(String msg) {
        // The biz failure message is shown as a toast.
        TSUtil.show(msg);
    }
}

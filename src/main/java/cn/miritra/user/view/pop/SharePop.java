/*
 * Offers a share sheet whose buttons pick QQ, Qzone, Weibo, WeChat, WeChat Moments or a
 * face-to-face QR code. Callers fill the share content through the chained setters. onClick checks
 * that the needed client app is installed before calling share with a type number from 0 to 5.
 * Types 0 to 4 build ShareSDK ShareParams from the stored fields and send them through the chosen
 * Platform, whose callbacks all close the popup. Type 5 instead opens a dialog showing a QR code
 * built from the user's referral code.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.MyDialog;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aldelia.comm.utils.CreateBitMap;

import java.util.HashMap;

public class SharePop extends BasePop implements View.OnClickListener {
    public View mRlShare01, mRlShare02, mRlShare03, mRlShare04, mRlShare05, mRlSharemianduimain, mBtnCancle;
    /**
     * Set by the boolean overload of setGoneWeiBoAndisVisBFaceToFace; nothing in this class reads
     * it back.
     */
    public boolean isGoneWeiBoAndisVisBFaceToFace = false;//是否隐藏微博,是否显示面对面
    /**
     * Stored by the int overload, where 1 means every button stays as laid out.
     */
    public int isGoneWeiBoAndisVisBFaceToF = 1;//是否隐藏微博,显示面对面或者其他

    public String dialogTitle;
    public String dialogDes;
    public TextView tv_title;
    public TextView tv_des;

    public String ImageUrl;
    public String Url;
    public String TitleUrl;
    public String Text;
    public String Title;
    /**
     * Holds the platform from the latest share call and is never reset, so it stays non-null after
     * the first platform share.
     */
    public Platform pm = null;

    public SharePop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.pop_share_gift, null);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        mRlShare01 = mView.findViewById(R.id.id_rl_share01);
        mRlShare02 = mView.findViewById(R.id.id_rl_share02);
        mRlShare03 = mView.findViewById(R.id.id_rl_share03);
        mRlShare04 = mView.findViewById(R.id.id_rl_share04);
        mRlShare05 = mView.findViewById(R.id.id_rl_share05);
        mRlSharemianduimain = mView.findViewById(R.id.id_rl_share0mianduimain);
        mBtnCancle = mView.findViewById(R.id.btn_cancle);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_des = (TextView) mView.findViewById(R.id.m_tv_des);

        // All seven buttons route to onClick, which dispatches by view id.
        mRlShare01.setOnClickListener(this);
        mRlShare02.setOnClickListener(this);
        mRlShare03.setOnClickListener(this);
        mRlShare04.setOnClickListener(this);
        mRlShare05.setOnClickListener(this);
        mRlSharemianduimain.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_share01://qq
                // Without the client installed, a toast is shown and the popup stays open, because
                // the return skips dismiss.
                if (!PhoneUtils.isInstalled("com.tencent.mobileqq")) {
                    TSUtil.show("哎呀，您还没有安装QQ客户端哦");
                    return;
                }
                share(0);
                dismiss();
                break;
            case R.id.id_rl_share02://qq空间
                if (!PhoneUtils.isInstalled("com.tencent.mobileqq")) {
                    TSUtil.show("哎呀，您还没有安装QQ客户端哦");
                    return;
                }
                share(1);
                dismiss();
                break;
            case R.id.id_rl_share03://微博
                if (!PhoneUtils.isInstalled("com.sina.weibo")) {
                    TSUtil.show("哎呀，您还没有安装微博客户端哦");
                    return;
                }
                share(2);
                dismiss();
                break;
            case R.id.id_rl_share04://微信
                if (!PhoneUtils.isInstalled("com.tencent.mm")) {
                    TSUtil.show("哎呀，您还没有安装微信客户端哦");
                    return;
                }
                share(3);
                dismiss();
                break;
            case R.id.id_rl_share05://朋友圈
                if (!PhoneUtils.isInstalled("com.tencent.mm")) {
                    TSUtil.show("哎呀，您还没有安装微信客户端哦");
                    return;
                }
                share(4);
                dismiss();
                break;
            case R.id.id_rl_share0mianduimain://面对面
                // The QR option needs no installed app, so it has no install check.
                share(5);
                dismiss();
                break;
            case R.id.btn_cancle://取消
                dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * qq 0  qq空间  1  新浪微博2   微信3  朋友圈4  面对面生成二维码5
     *
     * @param shareType 分享类型
     * @return SharePop
     */
    public SharePop share(int shareType) {
        // sp stays null for type 5 and for unknown types, which makes the guard below return
        // before any platform call.
        Platform.ShareParams sp = null;
        switch (shareType) {
            case 0:
                //分享到QQ
                pm = new QQ();
                sp = new Platform.ShareParams();
                break;
            case 1:
                //分享到qq空间
                pm = new QZone();
                sp = new Platform.ShareParams();
                break;
            case 2:
                //分享到新浪微博
                pm = new SinaWeibo();
                sp = new Platform.ShareParams();
                break;
            case 3:
                //分享到微信
                pm = new Wechat();
                sp = new Platform.ShareParams();
                break;
            case 4:
                //分享到朋友圈
                pm = new WechatMoments();
                sp = new Platform.ShareParams();
                break;
            case 5:
                //生成二维码展示
                MyDialog dialog = new MyDialog();
                ImageView imageView = (ImageView) dialog
                        .setDialog(mContext, R.layout.dag_qrcode, R.style.dialogct_add, Gravity.CENTER, true)
                        .findViewById(R.id.id_iv_qrcode);
                //取到邀请码
                String code = SPUtils.getUserInfo().referralCode;
                // The QR content is Keys.QR_URL followed directly by the stored referral code.
                String QR_Url = Keys.QR_URL + SPUtils.getUserInfo().referralCode;
                Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_app);
                // The code is drawn square, with 187dp converted to pixels used for both sides and
                // the app icon passed as its logo.
                int px = UIUtils.dip2px(187);
                Bitmap map_qr_code = CreateBitMap.createQRCode(QR_Url, logo, px, px);
                imageView.setImageBitmap(map_qr_code);
                break;
            default:
                break;
        }
        // 没有分享参数时(二维码或未知类型)不执行分享
        if (pm == null || sp == null) {
            return this;
        }
        // SSO is enabled on each new platform instance before the share parameters are filled.
        pm.SSOSetting(true);
        // 网页分享
        sp.setShareType(4);
        // Concatenating with "" always yields a String, so a field that was never set is sent as
        // the text null.
        sp.setImageUrl("" + ImageUrl);
        sp.setUrl("" + Url);
        sp.setTitleUrl("" + TitleUrl);
        // Only Weibo gets the link joined onto the text. For example, Text "Look" and Url "u" give
        // "Looku".
        if (shareType == 2) {
            sp.setText(Text + Url + "");
        } else {
            sp.setText(Text + "");

        }
        sp.setTitle("" + Title);
        // 分享回调
        pm.setPlatformActionListener(new PlatformActionListener() {
            // 分享成功
            @Override
            public void onComplete(Platform pl, int act, HashMap<String, Object> res) {
                dismiss();
            }

            @Override
            public void onError(Platform pl, int act, Throwable t) {
                t.printStackTrace();
                dismiss();
            }

            @Override
            public void onCancel(Platform pl, int act) {
                dismiss();
            }
        });
        // 执行图文分享
        pm.share(sp);

        return this;
    }

    public SharePop setDialogTitle(String Title) {
        dialogTitle = Title;
        // When the views are not bound yet, only the field is stored. An empty title clears and
        // hides the view; a non-empty one sets its text.
        if (tv_title != null) {
            //不为空 才显示
            if (StringUtils.isEmpty(dialogTitle)) {
                tv_title.setText("");
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(dialogTitle + "");
            }
        }
        return this;
    }

    public SharePop setDialogDes(String Des) {
        dialogDes = Des;
        if (tv_des != null) {
            //不为空 才显示
            if (StringUtils.isEmpty(dialogDes)) {
                tv_des.setVisibility(View.GONE);
            } else {
                tv_des.setText(dialogDes + "");

            }
        }
        return this;
    }

    /**
     * setImageUrl
     *
     * @param imageUrl
     * @return SharePop
     */
    public SharePop setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
        return this;
    }

    /**
     * setisGoneWeiBoAndisVisBFaceToFace
     *
     * @param isGoneWeiBo 默认显示微博,不强制的不用调用该方法
     * @return SharePop
     */
    public SharePop setGoneWeiBoAndisVisBFaceToFace(boolean isGoneWeiBo) {
        isGoneWeiBoAndisVisBFaceToFace = isGoneWeiBo;
        // Only true changes visibility, hiding Weibo and showing face-to-face; false leaves the
        // buttons as they are.
        if (mRlShare03 != null && mRlSharemianduimain != null) {
            if (isGoneWeiBo) {
                mRlShare03.setVisibility(View.GONE);
                mRlSharemianduimain.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * setGoneWeiBoAndisVisBFaceToFace
     *
     * @param type 1 不隐藏(默认)  2 隐藏微博并显示面对面  3 隐藏微博和qq
     * @return SharePop
     */
    public SharePop setGoneWeiBoAndisVisBFaceToFace(int type) {
        isGoneWeiBoAndisVisBFaceToF = type;
        if (mRlShare03 != null && mRlSharemianduimain != null) {
            // Type 2 swaps Weibo for face-to-face, and type 3 hides both Weibo and QQ. Any other
            // value, including 1, changes nothing.
            if (type == 2) {
                mRlShare03.setVisibility(View.GONE);
                mRlSharemianduimain.setVisibility(View.VISIBLE);
            } else if (type == 3) {
                mRlShare03.setVisibility(View.GONE);
                mRlShare01.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * setUrl
     *
     * @param url
     * @return SharePop
     */
    public SharePop setUrl(String url) {
        Url = url;
        return this;
    }

    public SharePop setTitleUrl(String titleUrl) {
        TitleUrl = titleUrl;
        return this;
    }

    public SharePop setText(String text) {
        Text = text;
        return this;
    }

    public SharePop setTitle(String title) {
        Title = title;
        return this;
    }
}

/*
 * Static helpers that open a SharePop for inviting friends. They fill in default dialog and share
 * texts and a share link that carries the current user's referral code. The overloads differ in
 * where the link comes from and whether the face-to-face option is shown. Each one builds a new
 * SharePop and calls show on it.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;

public class InvoFrePop {
    public static final String DEF_DIALOG_TITLE = "邀请好友";
    public static final String DEF_DIALOG_DES = "点击注册为好友邀请用户，爱车小屋平台一站式在线车品商城、线下到店服务预约等养车项目等你来体验哦";
    public static final String DEF_SHARE_DES = "爱车小屋";
    public static final String DEF_SHARE_TITLE = "亲！来爱车小屋开启您无忧车生活";
    public static final String DEF_IMAGE_URL = "http://img.shop.example/Upload/customer/icon-app/icon_app.png";

    /**
     * Same as show(activity, false): the invite link comes from getStringCode, without the
     * face-to-face option.
     */
    public static void show(Activity activity) {
        show(activity, false);
    }

    /**
     * isVisBFaceToFace goes to SharePop's boolean setter, and both the link and the title URL use
     * the referral link.
     */
    public static void show(Activity activity, boolean isVisBFaceToFace) {
        String s = getStringCode();
        new SharePop(activity)
                .setGoneWeiBoAndisVisBFaceToFace(isVisBFaceToFace)
                .setDialogTitle(DEF_DIALOG_TITLE)
                .setDialogDes(DEF_DIALOG_DES)
                .setImageUrl(DEF_IMAGE_URL)
                .setUrl(s)
                .setTitleUrl(s)
                .setText(DEF_SHARE_DES)
                .setTitle(DEF_SHARE_TITLE).show();
    }

    public static void show(Activity activity, String shareUrl, String shareTitle) {
        Users userInfo = SPUtils.getUserInfo();
        // With no stored user the code is empty, so the link still gets the parameter, with no
        // value.
        String referralCode = "";
        if (userInfo != null) {
            referralCode = userInfo.referralCode;
        }
        // The code is joined with & when the URL already has a query and with ? otherwise: "a/b"
        // becomes "a/b?referralCode=X", and "a/b?id=1" becomes "a/b?id=1&referralCode=X". shareUrl
        // must not be null, since contains is called on it.
        String s = shareUrl + "&referralCode=" + referralCode;
        if (!shareUrl.contains("?")) {
            s = shareUrl + "?referralCode=" + referralCode;
        }
        new SharePop(activity)
                .setDialogTitle(DEF_DIALOG_TITLE)
                .setDialogDes(DEF_DIALOG_DES)
                .setImageUrl(DEF_IMAGE_URL)
                .setUrl(s)
                .setTitleUrl(s)
                .setText(DEF_SHARE_DES)
                .setTitle(StringUtils.isEmpty(shareTitle) ? DEF_SHARE_TITLE : shareTitle)
                .show();
    }

    /**
     * The caller supplies every text. Null or empty texts become empty strings rather than
     * defaults, and the int flag goes to SharePop's int overload of the setter.
     */
    public static void show(int isVisBFaceToFace, Activity activity, String dialogTitle, String dialogDes, String shareTitle, String shareDes, String imageUrl, String shareUrl) {

        new SharePop(activity)
                .setGoneWeiBoAndisVisBFaceToFace(isVisBFaceToFace)
                .setDialogTitle(StringUtils.isEmpty(dialogTitle) ? "" : dialogTitle)
                .setDialogDes(StringUtils.isEmpty(dialogDes) ? "" : dialogDes)
                .setImageUrl("" + imageUrl)
                .setUrl(shareUrl)
                .setTitleUrl(shareUrl)
                .setText(StringUtils.isEmpty(shareDes) ? "" : shareDes)
                .setTitle(StringUtils.isEmpty(shareTitle) ? "" : shareTitle).show();
    }

    @NonNull
    public static String getStringCode() {
        Users userInfo = SPUtils.getUserInfo();
        String referralCode = "";
        if (userInfo != null) {
            referralCode = userInfo.referralCode;
        }
        return Keys.QR_URL + referralCode;
    }

    public static void showOne(Activity activity, int showType) {
        String s = getStringCode();
        // share(showType) is applied before show; what showType selects is decided by SharePop.
        new SharePop(activity).
                setDialogTitle(DEF_DIALOG_TITLE)
                .setDialogDes(DEF_DIALOG_DES)
                .setImageUrl(DEF_IMAGE_URL)
                .setUrl(s)
                .setTitleUrl(s)
                .setText(DEF_SHARE_DES)
                .setTitle(DEF_SHARE_TITLE)
                .share(showType).show();
    }

    public static void showFaceToFace(Activity activity) {
        show(activity, true);
    }

    /**
     * defShow passes 1 and faceToFaceShow passes 2 as the int flag, both with the default dialog
     * texts.
     */
    public static void defShow(Activity activity, String shareTitle, String shareDes, String imageUrl, String shareUrl) {
        show(1, activity, DEF_DIALOG_TITLE, DEF_DIALOG_DES, shareTitle, shareDes, imageUrl, shareUrl);
    }

    public static void faceToFaceShow(Activity activity, String shareTitle, String shareDes, String imageUrl, String shareUrl) {
        show(2, activity, DEF_DIALOG_TITLE, DEF_DIALOG_DES, shareTitle, shareDes, imageUrl, shareUrl);

    }
}

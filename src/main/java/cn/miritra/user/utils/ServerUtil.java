/*
 * Customer-service entry point. show() sends logged-out users to the login screen; otherwise it
 * opens a popup offering online chat, a phone call or the feedback screen. openIM starts the chat
 * screen addressed to the service account saved with the login data. showMobileDia opens the call
 * dialog for the default or a given number.
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Intent;

import cn.miritra.user.activity.ChatActivity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.me.MyHelpBackActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AdminIMInfo;
import cn.miritra.user.view.pop.ImagePops;

/**
 * 服务
 */
public class ServerUtil {

    public static void show(final Activity activity) {
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
            return;
        }
        final ImagePops pops = new ImagePops(activity);
        pops.setHelperVisible();
        pops.setLineOne("在线客服");
        pops.setLineTwo("客服电话");
        pops.setOnHelperListener(new ImagePops.OnHelperListener() {
            @Override
            public void onHelperListener() {
                Intent intent = new Intent(activity, MyHelpBackActivity.class);
                activity.startActivity(intent);
            }
        });
        pops.setOnServerClickLintener(new ImagePops.OnServerClickLintener() {
            @Override
            public void onCameraClick() {
                // The popup's first callback is used for online chat and the second for the phone
                // dialog, whatever their names say. Each closes the popup after acting.
                openIM();
                pops.dismiss();
            }

            @Override
            public void onGralleryClick() {
                showMobileDia(activity);
                pops.dismiss();
            }
        });
        pops.show();
    }


    public static void openIM() {
        openIM(null, null);
    }

    /**
     * Uses the service account's IM name and nickname from stored preferences. It starts from the
     * application context, hence the new-task flag. The no-argument form puts null receiver and
     * type extras.
     */
    public static void openIM(String receiverId, String username) {
        // 与客服聊天：客服的IM账号来自登录信息
        AdminIMInfo admin = SPUtils.getAdminIMInfo();
        Intent intent = new Intent(UIUtils.getContext(), ChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", admin.adminUserName).putExtra("showUserNick", admin.adminNickName);
        intent.putExtra("targetId", receiverId).putExtra("msgtype", username);
        UIUtils.getContext().startActivity(intent);
    }

    public static void showMobileDia(final Activity activity) {
        // Uses the default service number from Keys.
        GeneralUtils.setDialogCall(activity, Keys.phoneNum);
    }

    public static void showMobileDia(final Activity activity, final String phoneNum) {
        GeneralUtils.setDialogCall(activity, phoneNum);
    }


}

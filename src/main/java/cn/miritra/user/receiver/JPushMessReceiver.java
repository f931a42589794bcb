/*
 * Handles push broadcasts: each broadcast first logs the registration ID, then reads the extra
 * payload string. A received notification whose msgKey is "msgPopup" has its targetInfo text
 * stored under the home-pop preference key. An opened notification is parsed into IndexTopicItems
 * and turned into a target intent by TargetInfoUtils, which also decides whether login is needed
 * and whether the target is the main screen. Errors inside either branch are caught and printed,
 * so a bad payload simply launches nothing.
 */
package cn.miritra.user.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TargetInfoUtils;
import cn.miritra.utils.ActivityUtils;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMessReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LG.print("收到消息");
        //打印推送注册ID
        cachePushId(context);
        //获取推送的数据
        String str = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
        // org.json getString throws JSONException when msgKey or targetInfo is absent; that is
        // caught, so such a payload stores nothing.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            try {
                JSONObject json = new JSONObject(str);
                String msgKey = json.getString("msgKey");
                if ("msgPopup".equals(msgKey)) {
                    LG.e("保存数据");
                    SPUtils.putString(Keys.homePopInfo, json.getString("targetInfo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LG.print("[MyReceiver] 用户点击打开了通知");
            LG.print("消息内容：" + str);
            try {
                //解析数据
                IndexTopicItems items = new Gson().fromJson(str, IndexTopicItems.class);
                Intent intentTarget = new Intent();
                // NEW_TASK is required because a receiver context has no task of its own to start
                // activities in.
                intentTarget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TargetInfoUtils.getIntent(intentTarget, items, context);
                boolean isTargetMainAct = TargetInfoUtils.isTargetMainAct(items);
                boolean intentAvailable = TargetInfoUtils.isIntentAvailable(context, intentTarget);
                boolean needLogin = TargetInfoUtils.isNeedLogin(items);
                // For any target other than the main screen, MainActivity is started first, so it
                // is launched along with the target.
                if (!isTargetMainAct) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
                // If login is not required or the user is logged in, the target starts only when
                // its intent resolves. Otherwise the else branch starts intentTarget directly,
                // without the availability check.
                if (!needLogin || StringUtils.isLogin()) {
                    if (intentAvailable) {
                        List<Activity> list = ActivityUtils.getInstance().getActivities();
                        // The loop finishes only the first MainActivity found, and only when the
                        // main screen is itself the target, so the new one replaces it; for other
                        // targets nothing is finished.
                        for (Activity childAct : list) {
                            //如果是一级页面，销毁主页
                            if (isTargetMainAct && childAct instanceof MainActivity) {
                                childAct.finish();
                                break;
                            }
                        }
                        context.startActivity(intentTarget);
                    }
                } else {
                    context.startActivity(intentTarget);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Reads the registration ID and logs it. The empty check has an empty body, so logging is the
     * only effect.
     */
    private void cachePushId(Context context) {
        String pushId = JPushInterface.getRegistrationID(context);
        LG.print("pushid-----------------------" + pushId);
        if (!StringUtils.isEmpty(pushId)) {
        }
    }
}

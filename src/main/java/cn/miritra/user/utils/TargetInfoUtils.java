/*
 * Turns a topic item's target type and id into a destination: it either fills a caller-supplied
 * Intent with an activity class and extras, or performs a side effect such as an EventBus post, a
 * preference write or a direct jump. targetClick builds a bare IndexTopicItems from a type and an
 * id and lets getIntent fill a fresh Intent. It then starts that Intent only if PackageManager
 * resolves an activity for it. getIntent calls isNeedLogin before routing, so login-gated codes go
 * to LoginActivity when the user is logged out. Each type-reading method repeats the same
 * targetType-to-target_type fallback, so a change to that rule must be made in all four places.
 */
package cn.miritra.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.WorkingAct;
import cn.miritra.user.activity.car.TrafficSearchActivity;
import cn.miritra.user.activity.car.fuelcar.RechargeFuelCarAct;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.GoodsListActivity;
import cn.miritra.user.activity.home.AbroadBoutiqueAct;
import cn.miritra.user.activity.home.ActivityAct;
import cn.miritra.user.activity.home.BrandActivity;
import cn.miritra.user.activity.home.EggWebActivity;
import cn.miritra.user.activity.home.EverydaySuggest;
import cn.miritra.user.activity.home.NewCarNecessaryAct;
import cn.miritra.user.activity.home.SpecialAct;
import cn.miritra.user.activity.home.StudyHouseDetailAct;
import cn.miritra.user.activity.home.ask.AnswerDetailAct;
import cn.miritra.user.activity.home.ask.AskAndAnswersAct;
import cn.miritra.user.activity.home.limit.LimitBuyAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.main.FindActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.me.CouponActivity;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.MyHelpBackActivityAFragment;
import cn.miritra.user.activity.me.MyMessage;
import cn.miritra.user.activity.me.aftersale.ASListAct;
import cn.miritra.user.activity.me.order.GoodsOrderDesActivity;
import cn.miritra.user.activity.road.RoadRescueAct;
import cn.miritra.user.activity.score.MyScoreAct;
import cn.miritra.user.activity.score.ScoreOrderDetailActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.MessageBean;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.presenter.TrafficPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TargetInfoUtils {
    /**
     * Fills the given Intent in place and starts nothing itself, except in case 602. For codes
     * 210, 400, 602, 100000 and 100001 no class is set and the work is done as a side effect
     * instead, so the caller's Intent may come back without a component.
     */
    @SuppressLint("WrongConstant")
    public static void getIntent(Intent intent, IndexTopicItems indexTopicItems, Context context) {
        // Falls back to target_global_id only when targetId is empty and the global id is not; for
        // example targetId "" with target_global_id "77" gives "77", while both empty keeps the
        // original, possibly null, value.
        String targetId = indexTopicItems.targetId;
        if (StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(indexTopicItems.target_global_id)) {
            targetId = indexTopicItems.target_global_id;
        }

        // Same fallback for the type, so items that carry only target_type still route;
        // isTargetMainAct, hasTargetAct and isNeedLogin repeat this exact rule.
        String targetType = indexTopicItems.targetType;
        if (StringUtils.isEmpty(targetType) && !StringUtils.isEmpty(indexTopicItems.target_type)) {
            targetType = indexTopicItems.target_type;
        }
        // The login gate runs before any routing and returns early, so a logged-out user opening
        // type "10" gets LoginActivity with no orderId extra and none of the side effects below.
        if (isNeedLogin(indexTopicItems) && !StringUtils.isLogin()) {
            intent.setClass(context, LoginActivity.class);
            return;
        }
        // One parameter object is shared by the list cases; only the fields a case sets are filled
        // before it is attached as the "data" extra.
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        LG.e("targetType==============================" + targetType);
        LG.e("targetId================================" + targetId);

        //跳转指定类型页面
        switch (targetType == null ? "" : targetType) {
            // The switch turns a null type into "" because switching on a null String throws
            // NullPointerException; "" matches no case and falls to the default WorkingAct.
            case "1": //商品详情及普通爱车批发
            case "533":
                intent.setClass(context, GoodDetailActivity.class).putExtra("goodsId", targetId);
                break;
            case "2":// 用品分类及爱车普通批发
            case "532":
                // A category list sends entryType "2" with targetType "15" and passes the category
                // id both as goodsCatId and as targetId.
                baseDataParameter.entryType = "2";
                baseDataParameter.targetType = "15";
                baseDataParameter.goodsCatId = targetId;
                baseDataParameter.targetId = targetId;
                intent.setClass(context, GoodsListActivity.class).putExtra("data", baseDataParameter);
                break;
            case "3"://    品牌用品及品牌爱车批发
            case "534":
                // A brand list uses entryType "3", and brandIdList holds the single brand id as a
                // plain string.
                baseDataParameter.entryType = "3";
                baseDataParameter.targetType = "15";
                baseDataParameter.targetId = targetId;
                baseDataParameter.brandIdList = targetId;
                intent.setClass(context, GoodsListActivity.class).putExtra("data", baseDataParameter);
                break;
            case "5"://促销活动，爱车现货,爱车定制
            case "530":
            case "535":
                // Promotion groups keep targetType "5" instead of "15", with the id passed as
                // goodsGroupId.
                baseDataParameter.targetType = "5";
                baseDataParameter.goodsGroupId = targetId;
                baseDataParameter.targetId = targetId;
                intent.setClass(context, GoodsListActivity.class).putExtra("data", baseDataParameter);
                break;
            case "7"://   供应商
                baseDataParameter.targetType = "15";
                // The supplier flag is copied only when the item carries one; otherwise
                // BaseDataParameter keeps its own default.
                if (indexTopicItems.targetTypeToCarASupper != null)
                    baseDataParameter.targetTypeToCarASupper = indexTopicItems.targetTypeToCarASupper;
                baseDataParameter.targetId = targetId;
                baseDataParameter.supplierId = targetId;
                intent.setClass(context, GoodsListActivity.class).putExtra("data", baseDataParameter);
                break;
            case "13"://  任意关键字
                baseDataParameter.targetType = "15";
                baseDataParameter.keyword = targetId;
                // For a keyword search, the id field carries the search text, so targetId is
                // forced to "0" rather than reusing it.
                baseDataParameter.targetId = "0";
                intent.setClass(context, GoodsListActivity.class).putExtra("data", baseDataParameter);
                break;
            case "6"://  文章
                intent.setClass(context, StudyHouseDetailAct.class).putExtra("articleId", targetId);
                break;
            case "4"://  H5连接
            case "990":
            case "531":
            case "42":
            case "7001":
                // All five web codes share this branch. The title stays empty unless the type is
                // 7001, and the url is the target id itself, so for 4, 990, 531 and 42 the id must
                // already be a full URL. For 7001 the id is replaced with the insurance path under
                // Keys.H5_URLS.
                intent.setClass(context, WebActivity.class);
                String title = "";
                if ("7001".equals(targetType)) {
                    targetId = Keys.H5_URLS + "/insurance";
                    title = "车险服务";
                }
                intent.putExtra("title", title);
                intent.putExtra("url", targetId);
                intent.putExtra("targetType", targetType);
                break;
            case "10"://  订单详情
                intent.setClass(context, GoodsOrderDesActivity.class).putExtra("orderId", targetId);
                break;
            case "12"://  物流信息
                intent.setClass(context, LogisticActivity.class).putExtra("orderId", targetId);
                break;
            case "11"://  售后列表
                intent.setClass(context, ASListAct.class);
                break;
            case "100"://  预约
                intent.setClass(context, BespeakListAct.class);
                break;
            case "210"://  首页分类
                // No class is set here; the string event "mainCategory" is posted on the default
                // EventBus for whatever subscribes to it.
                EventBus.getDefault().post("mainCategory");
                break;
            case "211"://发现分类的轮播
            case "212"://发现分类的底部栏目
                // Reads target_global_id and title straight from the item rather than the resolved
                // targetId, so an item built by targetClick passes null for both extras.
                intent.setClass(context, NewCarNecessaryAct.class).putExtra("targetGlobalId", indexTopicItems.target_global_id).putExtra("title", indexTopicItems.title);
                break;
            case "220"://  工单服务打开H5
                intent.setClass(context, WorkingAct.class).putExtra("title", indexTopicItems.title);
                break;
            case "221":
            case "505"://  首页用品
                // Uses the raw target_type field, not the resolved targetType. When only
                // targetType was set, as in targetClick, the list receives a null targetType.
                baseDataParameter.targetType = indexTopicItems.target_type;
                baseDataParameter.goodsGroupId = targetId;
                baseDataParameter.targetId = targetId;
                intent.setClass(context, GoodsListActivity.class).putExtra("data", baseDataParameter);
                break;
            case "400":
                EventBus.getDefault().post("openCarAide");
                break;
            case "662":// 发现
            case "665":// 发现
                intent.setClass(context, FindActivity.class);
                break;
            case "501":// 首页
                // Ignores the id and always opens the fixed Keys.EGG address.
                intent.setClass(context, EggWebActivity.class).putExtra("url", Keys.EGG);
                break;
            case "502":// 首页-专场活动
                intent.setClass(context, SpecialAct.class)
                        .putExtra("targetGlobalId", targetId)
                        .putExtra("title", StringUtils.isEmpty(indexTopicItems.title) ? "专场" : indexTopicItems.title);
                break;
            case "503":// 首页-特惠
                intent.setClass(context, SpecialAct.class).putExtra("targetGlobalId", targetId)
                        .putExtra("title", StringUtils.isEmpty(indexTopicItems.title) ? "特惠" : indexTopicItems.title);
                break;
            case "504":
                intent.setClass(context, AbroadBoutiqueAct.class).putExtra("targetGlobalId", targetId);
                break;
            case "510"://  首页限时购
                intent.setClass(context, LimitBuyAct.class).putExtra("flash_id", targetId);
                break;
            case "520"://  首页当日推荐
                // Always sends "3" as the global id, whatever targetId holds.
                intent.setClass(context, EverydaySuggest.class).putExtra("targetGlobalId", "3");
                break;
            case "600"://  道路救援
                intent.setClass(context, RoadRescueAct.class).putExtra("title", indexTopicItems.title);
                break;
            case "601"://  查违章搜索
                intent.setClass(context, TrafficSearchActivity.class);
                break;
            case "603"://  加油充值
                intent.setClass(context, RechargeFuelCarAct.class);
                break;
            case "604"://  代驾
                intent.setClass(context, WorkingAct.class).putExtra("title", StringUtils.isEmpty(indexTopicItems.title) ? "代驾" : indexTopicItems.title);
                break;
            case "605"://  车险
                intent.setClass(context, WorkingAct.class).putExtra("title", StringUtils.isEmpty(indexTopicItems.title) ? "车险" : indexTopicItems.title);
                break;
            case "606"://  消息中心
                intent.setClass(context, MyMessage.class);
                break;
            case "602"://  违章信息
                // messageData is parsed as JSON. Malformed JSON is swallowed and leaves data null,
                // and a null messageData also yields null from Gson. The status is passed only
                // when both are non-null, otherwise "". The context is cast to Activity, so this
                // type requires an Activity context.
                MessageBean.MessageItemData data = null;
                try {
                    Gson gson = new Gson();
                    data = gson.fromJson(indexTopicItems.messageData, MessageBean.MessageItemData.class);
                } catch (JsonSyntaxException e) {
                }
                TrafficPresenter.jumpToDetail((Activity) context, targetId, indexTopicItems.messageData != null && data != null ? data.status : "");
                break;
            case "703"://      问答详情
                // Reads the raw targetId, not the fallback. An empty id opens article 1; otherwise
                // the id is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException, which targetClick catches and prints.
                intent.setClass(context, AnswerDetailAct.class).putExtra("articleId", TextUtils.isEmpty(indexTopicItems.targetId) ? 1 : Integer.valueOf(indexTopicItems.targetId));
                break;
            case "702"://   下面的id为问答的分类id
                // The category id goes through as a String extra, unlike 703, which sends an
                // Integer.
                intent.setClass(context, AskAndAnswersAct.class).putExtra("artCatId", indexTopicItems.targetId);
                break;
            case "40"://   优惠券
                intent.setClass(context, CouponActivity.class);
                break;
            case "60"://   积分商城
                intent.setClass(context, MyScoreAct.class);
                break;
            case "80"://   品牌专区
                intent.setClass(context, BrandActivity.class);
                break;
            case "100000"://   顾问接入的消息
                // Opens the IM conversation with the item's msgtype; no activity class is set.
                ServerUtil.openIM(targetId, indexTopicItems.msgtype);
                break;
            case "100001"://   开启售后咨询菜单
                // Only sets the preference flag that enables the after-sale consult menu; nothing
                // is opened.
                SPUtils.putBoolean(MyHelpBackActivityAFragment.MyHelpBackActivityFragmentBoole, true);
                break;
            case "720"://  反馈
                intent.setClass(context, WebActivity.class);
                // The feedback URL is built by appending the target id directly to
                // Keys.feedbackURl.
                intent.putExtra("url", Keys.feedbackURl + targetId);
                intent.putExtra("targetType", targetType);
                break;
            case "62"://  积分订单详情
                intent.setClass(context, ScoreOrderDetailActivity.class);
                intent.putExtra("orderId", targetId);
                break;
            case "1000"://   广告活动
                // The nested ifs clear the stored home popup info only when this item's targetInfo
                // is non-empty and equal to it. The "info" extra is attached in every case,
                // including when targetInfo is empty.
                if (!StringUtils.isEmpty(indexTopicItems.targetInfo))
                    if (indexTopicItems.targetInfo.equals(SPUtils.getString(Keys.homePopInfo, "")))
                        SPUtils.putString(Keys.homePopInfo, "");
                intent.setClass(context, ActivityAct.class).putExtra("info", indexTopicItems.targetInfo);
                break;
            case "7002"://   车险订单详情
                intent.setClass(context, WebActivity.class)
                        .putExtra("url", Keys.H5_URLS + "/insurance/order/detail/" + targetId)
                        .putExtra("targetType", targetType)
                        .putExtra("title", "车险订单");
                break;
            case "7003"://   车险订单列表
                intent.setClass(context, WebActivity.class)
                        .putExtra("url", Keys.H5_URLS + "/insurance/order/list")
                        .putExtra("targetType", targetType)
                        .putExtra("title", "车险订单");
                break;
            case "8"://   主分类
                // Type 8 sends targetType as an int, not a String. The service id, parent id and
                // title are written to preferences before "mainStore" is posted, so anything
                // reacting to that event and reading these keys sees the new values.
                intent.setClass(context, MainActivity.class).putExtra("targetType", 8);
                SPUtils.putString("shop_serviceId", targetId);
                SPUtils.putString("shop_serviceParentId", indexTopicItems.serviceParentId);
                SPUtils.putString("shop_serviceTitle", indexTopicItems.title);
                EventBus.getDefault().post("mainStore");
                break;
            default:
                // Any unlisted type, including "" from a null type, opens WorkingAct with no
                // extras.
                intent.setClass(context, WorkingAct.class);
                break;
        }

    }

    /**
     * True only when the resolved type is exactly "8"; a null or empty type gives false.
     */
    public static boolean isTargetMainAct(IndexTopicItems indexTopicItems) {
        String targetType = indexTopicItems.targetType;
        if (StringUtils.isEmpty(targetType) && !StringUtils.isEmpty(indexTopicItems.target_type)) {
            targetType = indexTopicItems.target_type;
        }
        return "8".equals(targetType);
    }

    /**
     * False only for 400, 606 and 0. Every other value, including null and empty, counts as having
     * a target.
     */
    public static boolean hasTargetAct(IndexTopicItems indexTopicItems) {
        String targetType = indexTopicItems.targetType;
        if (StringUtils.isEmpty(targetType) && !StringUtils.isEmpty(indexTopicItems.target_type)) {
            targetType = indexTopicItems.target_type;
        }
        boolean has = !("400".equals(targetType) || "606".equals(targetType)
                || "0".equals(targetType));
        return has;
    }

    /**
     * 是否需要登录，true为需要， false为不需要
     *
     * @param indexTopicItems
     */
    public static boolean isNeedLogin(IndexTopicItems indexTopicItems) {

        // Returns true for exactly the nineteen codes listed below; a null type matches none of
        // them and needs no login.
        String targetType = indexTopicItems.targetType;
        if (StringUtils.isEmpty(targetType) && !StringUtils.isEmpty(indexTopicItems.target_type)) {
            targetType = indexTopicItems.target_type;
        }
        return "10".equals(targetType)
                || "12".equals(targetType)
                || "11".equals(targetType)
                || "40".equals(targetType)//优惠券
                || "42".equals(targetType)
                || "60".equals(targetType) //积分
                || "100".equals(targetType)
                || "501".equals(targetType)
                || "531".equals(targetType)
                || "601".equals(targetType)
                || "602".equals(targetType)
                || "603".equals(targetType)
                || "606".equals(targetType)
                || "702".equals(targetType)
                || "703".equals(targetType)
                || "1000".equals(targetType)
                || "7001".equals(targetType)
                || "100000".equals(targetType)
                || "100001".equals(targetType)
                ;
    }

    /**
     * Returns false when no PackageManager is available or the query returns null. Otherwise it
     * returns true when at least one activity resolves, which for the explicit intents built by
     * setClass means the component exists.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null)
            return false;
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        if (list == null) {
            return false;
        }
        return list.size() > 0;
    }

    public static boolean isMainAct(Context context, Intent intent) {
        isIntentAvailable(context, intent);
        return true;
    }

    /**
     * 通用的跳转
     *
     * @param context
     * @param tyep
     * @param targetId
     */
    public static void targetClick(Context context, String tyep, String targetId) {

        // Everything runs inside one try, so any exception, including one thrown by getIntent, is
        // printed and swallowed and the click does nothing.
        try {
            LG.print("type==" + tyep + "targetId============" + targetId);
            // Returns silently on a null context or an empty type or id, so even types that ignore
            // the id need a non-empty one to get through here.
            if (context == null || StringUtils.isEmpty(tyep) || StringUtils.isEmpty(targetId))
                return;
            Intent intent = new Intent();
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // CLEAR_TOP is added alongside it.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Only targetType and targetId are set, so cases that read title, target_global_id,
            // target_type or messageData get the defaults of a fresh IndexTopicItems.
            IndexTopicItems indexTopicItems = new IndexTopicItems();
            indexTopicItems.targetType = tyep;
            indexTopicItems.targetId = targetId;
            getIntent(intent, indexTopicItems, context);
            // The Intent is started only if it resolves. Side-effect-only types have already done
            // their work inside getIntent whether or not anything starts here.
            if (isIntentAvailable(context, intent))
                context.startActivity(intent);

        } catch (Exception e) {
            // The stack trace is the only trace of a failed click; the caller is not told.
            e.printStackTrace();
        }
    }
}

/*
 * Builds request bodies for the server: each public method puts a new Head under "head" and its
 * request object under "data" in one shared map, serializes the map with Gson and returns that
 * JSON Base64-encoded. All public methods are static synchronized, so they share the class lock,
 * which keeps one call's clear, put and serialize steps from interleaving with another call's on
 * the shared map. Some methods also print the JSON through LG before encoding it. For a request R
 * the result is the Base64 of a JSON object such as {"head":{...},"data":R}, with key order left
 * to the map.
 */
package cn.miritra.user.utils;

import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.AfterSaleRequest;
import cn.miritra.user.bean.AfterSaleRequestBean;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.ChangePhoneOne;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.bean.CommitTrafficRequest;
import cn.miritra.user.bean.ExchangeRequest;
import cn.miritra.user.bean.FeedbackData;
import cn.miritra.user.bean.GoodListRequest;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.GoodsRequest;
import cn.miritra.user.bean.Head;
import cn.miritra.user.bean.JPshRequest;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.ReasonRequest;
import cn.miritra.user.bean.RegistRequest;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.ScorePayData;
import cn.miritra.user.bean.SearchRequest;
import cn.miritra.user.bean.TabBrand;
import cn.miritra.user.bean.TrafficCommitRequest;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarBrandRequest;
import cn.miritra.user.bean.mycar.CarEmotionRequest;
import cn.miritra.user.bean.mycar.CarSeriseRe;
import cn.miritra.user.bean.mycar.CarTypeRequest;
import cn.miritra.user.bean.mycar.CarYearRequest;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.protocol.MessDetalRequest;

import com.aldelia.comm.utils.Base64;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

public class JsonCyUtils {
    /**
     * Scratch map reused by every method and left holding the last call's entries.
     * ConcurrentHashMap rejects null values, so a null data argument makes put throw
     * NullPointerException in every method except getMyOrder.
     */
    private static ConcurrentHashMap<String, Object> maps = new ConcurrentHashMap<String, Object>();
    /**
     * One Gson shared by all calls; map values are serialized by their runtime type, so each
     * request's own fields appear under "data".
     */
    private static Gson gson = new Gson();
    private static String LIMIT = "20";

    /**
     * 好评数量
     */
    public static synchronized String getPraiseNums(GoodPraiseNumRequ data) {
        // Clearing first keeps entries from an earlier call out of this body; the map only ever
        // ends up with the two keys.
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        // Serialization runs after both puts; callers get the Base64 text, never the raw JSON.
        return encode(gson.toJson(maps));
    }

    public static synchronized String getGoodList(GoodListRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        // The log line comes from a second toJson call on the same map under the same lock, so it
        // shows exactly the JSON that is then encoded.
        LG.print("求求：" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String collect(GoodCollectRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * The argument is named requet but is placed under "data" like the others; the JSON is logged
     * with the RES== prefix.
     */
    public static synchronized String commitScore(ScoreCommitRequet requet) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", requet);
        LG.print("RES==" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String getFeedbackData(FeedbackData data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String search(SearchRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * getCarSer, getCarEmotion, getCarBrand, getCarYear and getCarType differ only in the request
     * type placed under "data".
     */
    public static synchronized String getCarSer(CarSeriseRe data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getCarEmotion(CarEmotionRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String scorePay(ScorePayData data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getCommentPic(CommData data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * Only method that accepts null data: it puts a new MyOrderListRequ in its place, so the body
     * always carries a "data" object with that class's default field values.
     */
    public static synchronized String getMyOrder(MyOrderListRequ data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        // The substitution has to happen before put, since the ConcurrentHashMap throws on a null
        // value.
        if (data == null) {
            data = new MyOrderListRequ();
        }
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getCarBrand(CarBrandRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getCarYear(CarYearRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getCarType(CarTypeRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * Logs the JSON with no prefix before encoding it.
     */
    public static synchronized String addCar(AddCarRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String deleteCar(DeleteCarRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String changeOrder(BaseOrderRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * The parameter is named request, but it still goes under "data".
     */
    public static synchronized String getGoods(GoodsRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * 改号第一步
     */
    public static synchronized String getPhoneOne(ChangePhoneOne data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getTabBrand(TabBrand data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getChangeCode(RegistRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * getMainMore and getScoreList log with the same main_page=== prefix, so their log lines
     * cannot be told apart by prefix.
     */
    public static synchronized String getMainMore(BaseRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("main_page===" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String getScoreList(ExchangeRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("main_page===" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String getReason(ReasonRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getCity(TabCityRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getShopList(ShopListRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("请求参数=====" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String getDetaiShop(ShopDetailRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("DETAIL==" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    /**
     * getAfterSaleData wraps an AfterSaleRequest while getAfterSaleRequest wraps an
     * AfterSaleRequestBean; method names and types do not line up, so pick by parameter type.
     */
    public static synchronized String getAfterSaleData(AfterSaleRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * Logged with the PRAISE== prefix; the parameter type is ShopListRequ, a different type from
     * the ShopListRequest used by getShopList.
     */
    public static synchronized String getListShopPraise(ShopListRequ data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("PRAISE==" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String getAfterSaleRequest(AfterSaleRequestBean data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getMesDetail(MessDetalRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    public static synchronized String getPushData(JPshRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * commitTraffic takes a TrafficCommitRequest and payTraffic a CommitTrafficRequest; the two
     * similarly named types are easy to swap.
     */
    public static synchronized String commitTraffic(TrafficCommitRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("违章查询：" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    public static synchronized String payTraffic(CommitTrafficRequest data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        LG.print("支付：" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    /**
     * Base64 编码
     */
    private static String encode(String str) {
        // getBytes() uses the platform default charset, UTF-8 on Android, so non-ASCII text such
        // as Chinese values becomes UTF-8 bytes before Base64 encoding.
        return Base64.encode(str.getBytes());
    }

}

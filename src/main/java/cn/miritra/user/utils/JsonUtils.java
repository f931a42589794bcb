/*
 * Builds the request bodies the client sends. Each builder puts its argument under "data" and a
 * fresh Head under "head" in the shared maps, turns that map into JSON with the shared gson, and
 * returns encode's Base64 of that text. Builders differ only in how the data object is got: passed
 * in as is, or assembled here from loose arguments (article detail, reply, the getMore family,
 * registration code). Every builder except getBaseRequestData refills maps and holds the class
 * lock until encode returns. Several also log the plain JSON through LG, which writes only while
 * LG.flag is set.
 */
package cn.miritra.user.utils;

import cn.miritra.user.activity.car.BaseRequestBean;
import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.AddressAddRequest;
import cn.miritra.user.bean.AfterSaleRequest;
import cn.miritra.user.bean.AfterSaleRequestBean;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.CarServiceRequest;
import cn.miritra.user.bean.ChangePhoneOne;
import cn.miritra.user.bean.ChangePwdRequest;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.bean.CommitOrderData;
import cn.miritra.user.bean.CommitTrafficRequest;
import cn.miritra.user.bean.CoupCommitData;
import cn.miritra.user.bean.DelShopCarData;
import cn.miritra.user.bean.EditAddressRequest;
import cn.miritra.user.bean.ExchangeRequest;
import cn.miritra.user.bean.GoodBean;
import cn.miritra.user.bean.GoodData;
import cn.miritra.user.bean.GoodListRequest;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.GoodsRequest;
import cn.miritra.user.bean.Head;
import cn.miritra.user.bean.ImageUpLoadParameter;
import cn.miritra.user.bean.InvoData;
import cn.miritra.user.bean.JPshRequest;
import cn.miritra.user.bean.LoginDefData;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.MoreData;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.NewCarMore;
import cn.miritra.user.bean.NickNameRequest;
import cn.miritra.user.bean.OrderMsgData;
import cn.miritra.user.bean.QueryTrafficRequ;
import cn.miritra.user.bean.ReasonRequest;
import cn.miritra.user.bean.RegistRequest;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.ScorePayData;
import cn.miritra.user.bean.SearchRequest;
import cn.miritra.user.bean.ServerOrderPayData;
import cn.miritra.user.bean.ShopcarNumData;
import cn.miritra.user.bean.TabBrand;
import cn.miritra.user.bean.ThridAcountBindRequest;
import cn.miritra.user.bean.TrafficCommitRequest;
import cn.miritra.user.bean.ZYAfterSaleData;
import cn.miritra.user.bean.ZYArticleData;
import cn.miritra.user.bean.ZYArticleDetailData;
import cn.miritra.user.bean.aftersale.PayBackRequest;
import cn.miritra.user.bean.ask.AskAnswerReq;
import cn.miritra.user.bean.ask.AskDelReq;
import cn.miritra.user.bean.ask.AskDetailReq;
import cn.miritra.user.bean.ask.AskListReq;
import cn.miritra.user.bean.ask.AskPayReq;
import cn.miritra.user.bean.ask.AskTypeReq;
import cn.miritra.user.bean.ask.AskTypeSaveReq;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.good.GoodDetailDataBean;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.shopcar.CollectShopCarData;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.bean.store.ComplainRequest;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.protocol.MessDetalRequest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.aldelia.comm.utils.Base64;
import com.aldelia.ft.login.bean.LoginData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    /**
     * Shared by every builder and refilled on each call: clear, then put "head" and "data". Every
     * builder is synchronized on JsonUtils.class, so builders called from different threads take
     * turns with this one map. HashMap keeps no insertion order, so "head" need not come first in
     * the text.
     */
    public static Map<String, Object> maps = new HashMap<String, Object>();
    // 初始化gson
    public static Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Passed as the first constructor argument of MoreData and NewCarMore by getMore, both
     * getMoreSort overloads and getNewCarMore, so changing it changes all of those bodies at once.
     * It is not final, so any code can reassign it, and builders called afterwards use the new
     * value.
     */
    public static String LIMIT = "20";

    /**
     *通用的数据序列化;
     *
     * @return
     */
    synchronized public static String getBaseData(BaseDataParameter data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * 商品详情加车
     *
     * @return
     */
    synchronized public static String getShopCar(GoodDetailDataBean data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        // A null data leaves no "data" key at all, because Gson omits null values unless
        // serializeNulls is set, which this gson does not do.
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * 订单确认
     *
     * @return
     */
    synchronized public static String confirmOrder(OrderConfirmQeq data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * 文章详情
     *
     * @return
     */
    synchronized public static String getarticleDetail(String id, String userId, String info_id) {
        maps.clear();
        Head head = new Head();
        ZYArticleDetailData data = new ZYArticleDetailData();
        // The three arguments land in limit, page and sortType in that order: id goes to limit,
        // userId to page and info_id to sortType, so callers must pass the values meant for those
        // data fields in these positions.
        data.limit = id;
        data.page = userId;
        data.sortType = info_id;
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }
    /**
     * 登录
     *
     * @return
     */
    synchronized public static String getLogin(LoginData data) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * 回复过程
     *
     * @param parent_cmt_id
     * @return
     */
    synchronized public static String getReplyData(int parent_cmt_id, String content, String toUserId, String articleId) {
        maps.clear();
        Head head = new Head();
        ZYArticleData data = new ZYArticleData();
        // The only builder that reads the signed-in user itself, through SPUtils.getUserInfo(),
        // instead of taking the id as an argument; + "" turns that id into text whatever its
        // declared type.
        data.userId = SPUtils.getUserInfo().userId + "";
        data.userType = "0";
        data.content = content;
        // parentId takes the int argument as given, while toUserId and articleId are copied from
        // the String arguments.
        data.parentId = parent_cmt_id;
        data.toUserId = toUserId;
        data.articleId = articleId;
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    /**
     * 通用的数据序列化
     *
     * @return
     */
    synchronized public static String getRequestObjectCT(Object obj) {
        // Takes any object, so it can stand in for every builder whose data is passed in
        // unchanged; because the map's value type is Object, Gson picks the fields to write from
        // the runtime class of obj.
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", obj);
        return encode(gson.toJson(maps));
    }

    /**
     * 获取更多
     *
     * @return
     */
    synchronized public static String getMore(String type) {
        // Only the LIMIT value and type go in; every other MoreData field keeps whatever the
        // constructor leaves, so sortType, cardSortType and filterType carry nothing chosen here.
        maps.clear();
        Head head = new Head();
        MoreData more = new MoreData(LIMIT, type);
        maps.put("head", head);
        maps.put("data", more);
        return encode(gson.toJson(maps));
    }

    /**
     * 获取更多
     *
     * @return
     */
    synchronized public static String getMoreSort(String type, String sortType, String cardSortType) {
        maps.clear();
        Head head = new Head();
        MoreData more = new MoreData(LIMIT, type);
        // The two sort values are copied as given with no check; a null one is simply left out of
        // the JSON.
        more.sortType = sortType;
        more.cardSortType = cardSortType;
        maps.put("head", head);
        maps.put("data", more);
        return encode(gson.toJson(maps));
    }

    /***
     * 汽车更多
     *
     * @param type
     * @param targetGlobalId
     * @param brandId
     * @param userCarInfoId
     * @param goodsCatId
     * @return
     */
    synchronized public static String getNewCarMore(String type, String targetGlobalId, String brandId, String userCarInfoId, String goodsCatId) {
        maps.clear();
        Head head = new Head();
        NewCarMore more = new NewCarMore(LIMIT, type);
        // The four ids are copied as given; any that is null is dropped from the JSON rather than
        // sent as null, since this gson omits nulls.
        more.targetGlobalId = targetGlobalId;
        more.brandId = brandId;
        more.userCarInfoId = userCarInfoId;
        more.goodsCatId = goodsCatId;
        maps.put("head", head);
        maps.put("data", more);
        // The argument to LG.e is built before LG checks its flag, so the map is serialized twice
        // on every call even with logging off; both texts come from the same map under the same
        // lock.
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    /**
     * 获取更多
     *
     * @return
     */
    synchronized public static String getMore(String type, String filterType) {
        maps.clear();
        Head head = new Head();
        MoreData more = new MoreData(LIMIT, type);
        // Differs from getMore(type) only by filterType; the other MoreData fields stay as the
        // constructor leaves them.
        more.filterType = filterType;
        maps.put("head", head);
        maps.put("data", more);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    /**
     * 获取更多
     *
     * @return
     */
    synchronized public static String getMoreSort(String type) {
        maps.clear();
        Head head = new Head();
        MoreData more = new MoreData(LIMIT, type);
        // Fixed values: getMoreSort("x") yields the same data as getMoreSort("x", "0", "1"), and
        // in addition logs the JSON.
        more.sortType = "0";
        more.cardSortType = "1";
        maps.put("head", head);
        maps.put("data", more);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }


    /**
     * 注册获取验证码
     *
     * @param type 请求类型
     * @return
     */
    synchronized public static String getRegisCode(String type) {
        maps.clear();
        Head head = new Head();
        RegistRequest request = new RegistRequest();
        // Only request_key is set; every other RegistRequest field keeps its default and, when
        // null, is left out of the JSON.
        request.request_key = type;
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * 注册
     *
     * @param request
     * @return
     */
    synchronized public static String regist(RegistRequest request) {
        // Same RegistRequest class as getRegisCode and getChangeCode, but here the caller fills
        // every field it needs.
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * 修改密码
     *
     * @param request
     * @return
     */
    synchronized public static String changePwd(ChangePwdRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * Sends an empty data object: Gson writes a plain new Object() as {}, so data is an empty JSON
     * object next to head.
     */
    synchronized public static String getBase() {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        Object object = new Object();
        maps.put("data", object);
        return encode(gson.toJson(maps));
    }

    /**
     * Produces the same text as getBase; the empty Object is just created inline.
     */
    synchronized public static String baseJson() {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", new Object());
        return encode(gson.toJson(maps));
    }

    synchronized public static String editAddress(EditAddressRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String changeNickName(NickNameRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String addAddress(AddressAddRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String unbindThrid(ThridAcountBindRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * The list is not put in the map directly: it is first wrapped in a GoodData, so data is that
     * object rather than the list itself.
     */
    synchronized public static String addToShopCar(List<GoodBean> request) {
        maps.clear();
        Head head = new Head();
        GoodData data = new GoodData(request);
        maps.put("head", head);
        maps.put("data", data);
        return encode(gson.toJson(maps));
    }

    synchronized public static String confirn(ConfirnData request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String updateShocarNum(ShopcarNumData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        // As in getNewCarMore, this log line costs one extra serialization even when LG.flag is
        // off.
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String commitOrder(CommitOrderData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getAppliyOrder(AppliyPayData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String delShopCarData(DelShopCarData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String invoData(InvoData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }


    synchronized public static String getOrderMsgData(OrderMsgData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getCollectShopCarData(CollectShopCarData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getCoupCommit(CoupCommitData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    /**
     * Takes MdfCarInfoData, while updateCarInfoData below takes CarInfoBean; apart from the class,
     * the two bodies are built the same way.
     */
    synchronized public static String getMdfCarInfoData(MdfCarInfoData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        return encode(gson.toJson(maps));
    }

    synchronized public static String updateCarInfoData(CarInfoBean date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        return encode(gson.toJson(maps));
    }

    synchronized public static String queryTraffic(QueryTrafficRequ date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        // Logs only engineNo, through LG.print under tag "result"; reading date.engineNo throws
        // NullPointerException for a null date, after maps has already been refilled.
        LG.print("ENid==" + date.engineNo);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getBaseRData(BaseRData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getCommitData(CommitData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getLoginDefData(LoginDefData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    // Base64 编码
    public static String encode(String str) {
        // Not synchronized and reads no shared state, so it can be called on its own; the plain
        // text is logged under tag "encode" before encoding.
        LG.e("encode", str);
        // getBytes() uses the platform default charset (UTF-8 on Android), so a non-ASCII
        // character such as a Chinese one becomes several bytes before Base64; a null str throws
        // NullPointerException here.
        return Base64.encode(str.getBytes());
    }

    /**
     * Works like getRequestObjectCT, accepting any object, but also logs the JSON first.
     */
    synchronized public static String getRBaseData(Object date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getServerOrderPayData(ServerOrderPayData date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        LG.e(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String getPraiseNums(GoodPraiseNumRequ date) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getGoodList(GoodListRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        // Unlike the other logging builders, this one prefixes the log text with "request=====".
        LG.e("request=====" + gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String collect(GoodCollectRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * The ask builders from here down to askAnswer build identical bodies; the request class only
     * decides which fields end up inside data.
     */
    synchronized public static String askType(AskTypeReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String askDelete(AskDelReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String askPay(AskPayReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String asklist(AskListReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String askTypeSave(AskTypeSaveReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String askDetail(AskDetailReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String askAnswer(AskAnswerReq request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String showComplain(ComplainRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String commitScore(ScoreCommitRequet request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String search(SearchRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String payBackWay(PayBackRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String scorePay(ScorePayData request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }


    synchronized public static String getCommentPic(CommData request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getMyOrder(MyOrderListRequ request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        // A null request is replaced with a new MyOrderListRequ, so "data" is always present with
        // default fields; in the other typed builders a null argument lets Gson drop the key
        // instead.
        if (request == null) {
            request = new MyOrderListRequ();
        }
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getServiceList(CarServiceRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String addCar(AddCarRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        // Logs through LG.print, so the text appears under tag "result" rather than "LG".
        LG.print(gson.toJson(maps));
        return encode(gson.toJson(maps));
    }

    synchronized public static String deleteCar(DeleteCarRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String changeOrder(BaseOrderRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getGoods(GoodsRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }


    synchronized public static String getPhoneOne(ChangePhoneOne request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getTabBrand(TabBrand request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }
    /**
     * Same RegistRequest class as regist and getRegisCode; the caller decides which fields, such
     * as request_key, are filled.
     */
    synchronized public static String getChangeCode(RegistRequest request){
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getMainMore(BaseRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getScoreList(ExchangeRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getReason(ReasonRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getCity(TabCityRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getShopList(ShopListRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getDetaiShop(ShopDetailRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * getAfterSaleData and getAfterSaleDataV1 differ only in their request class, AfterSaleRequest
     * versus ZYAfterSaleData.
     */
    synchronized public static String getAfterSaleData(AfterSaleRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getAfterSaleDataV1(ZYAfterSaleData request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * Takes ShopListRequ, while getShopList above takes ShopListRequest; the two bodies are
     * otherwise built the same way.
     */
    synchronized public static String getListShopPraise(ShopListRequ request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getAfterSaleRequest(AfterSaleRequestBean request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getMesDetail(MessDetalRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String getPushData(JPshRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * commitTraffic takes TrafficCommitRequest and payTraffic below takes CommitTrafficRequest;
     * the bodies differ only in that class.
     */
    synchronized public static String commitTraffic(TrafficCommitRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    synchronized public static String payTraffic(CommitTrafficRequest request) {
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", request);
        return encode(gson.toJson(maps));
    }

    /**
     * The only builder that skips maps and Head: m is serialized alone, so the body carries no
     * head entry added here. It is still synchronized although it touches no shared map, and like
     * the others it serializes twice because of the log line.
     */
    synchronized public static String getBaseRequestData(BaseRequestBean m) {
        LG.e(gson.toJson(m));
        return encode(gson.toJson(m));
    }

    /**
     * 通用的数据序列化;
     *
     * @return
     */
    synchronized public static String getBaseDataImage(ImageUpLoadParameter date) {
        // Image upload parameters get the same head and data wrapping, pretty printing and Base64
        // encoding as every other body.
        maps.clear();
        Head head = new Head();
        maps.put("head", head);
        maps.put("data", date);
        return encode(gson.toJson(maps));
    }
}

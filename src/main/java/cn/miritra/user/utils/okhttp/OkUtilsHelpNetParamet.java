/*
 * Rewrites outgoing request bodies that arrive as Base64 JSON text. getInstance fills the shared
 * static map of URL fragments to key strings when it is empty. ParameterJudgement then decodes the
 * body, and if the text holds a head object and the URL contains one of the map keys, setdata adds
 * that key's string as a _key_ field at the front of head. Every path with non-null input returns
 * the text Base64-encoded again, so callers get the encoded form whether or not anything changed.
 */
package cn.miritra.user.utils.okhttp;

import cn.miritra.user.utils.LG;

import com.aldelia.comm.utils.Base64;

import java.util.HashMap;
import java.util.Map;

public class OkUtilsHelpNetParamet {

    /**
     * Static and shared by all callers; keys are matched as substrings of the URL, so entries
     * ending in "/" or "_" also cover paths with an ID appended.
     */
    public static Map<String, String> map = new HashMap<String, String>();
    /**
     * Exact text searched for in the decoded JSON, including the single space after the colon;
     * "head":{ without that space is not matched and goes out unchanged.
     */
    public         String       headJsonOldR = "\"head\": {";
    /**
     * Start and end text wrapped around the key string; with "C-Address-Add", "head": {"a":1}
     * becomes "head": {"_key_": "C-Address-Add","a":1}.
     */
    public         String       headJsonNewRStart = "\"head\": {\"_key_\": \"";
    public         String       headJsonNewREnd = "\",";

    private OkUtilsHelpNetParamet() {

    }

    /**
     * Holder class; its static field is created when the holder is first used, which gives one
     * shared instance.
     */
    public static class InstanceOkUtilsHelpNetParamet {
        public static OkUtilsHelpNetParamet instance = new OkUtilsHelpNetParamet();
    }

    public static OkUtilsHelpNetParamet getInstance() {
        // Fills the map on the first call, or again whenever it is empty.
        if (map.size() == 0) {
            setMap(map);
        }
        return InstanceOkUtilsHelpNetParamet.instance;
    }

    /**
     * @param url  地址
     * @param json 参数  不加密但加密base-64  Base64
     * @return 加密base-64  Base64
     */
    public String ParameterJudgement(String url, String json) {
        // A null URL or body skips all work and the body is returned as passed in, null included.
        if (url != null && json != null) {
            // The body is expected to be Base64; it is decoded with the platform default charset
            // so the head text can be searched.
            byte[] binaryData = Base64.decode(json);
            String json_string = new String(binaryData);
            LG.e("OkUtilsHelpNetParamet=========请求网络0=url===========" + url);
            LG.e("OkUtilsHelpNetParamet=========请求网络1=json===========" + json_string);
            // Only bodies with a head object can take a key; all others fall through to plain
            // re-encoding.
            if (json_string.contains(headJsonOldR)) {
                // HashMap iteration order is unspecified, so if two keys both occur in one URL,
                // either may be picked; the loop stops at the first match.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Substring test: a URL such as ".../capi/order/find/detail/123.json" matches
                    // the key "/capi/order/find/detail/" and gets "C-Goods-Order-Detail".
                    if (url.contains(entry.getKey())) {
                        LG.e("OkUtilsHelpNetParamet===================Key = " + entry.getKey() + ", Value = " + entry.getValue());
                        json = setdata(url, json_string, entry.getValue());
                        return json;
                    }
                }
            }
            // No matching key: the decoded text is encoded back to Base64 unchanged, so the result
            // has the same form as a rewritten body.
            json_string = Base64.encode(json_string.getBytes());
            return json_string;
        }
        return json;
    }

    /**
     * @param Src    url  地址
     * @param Data   json不加密
     * @param valude 加密参数
     * @return 加密base-64  Base64
     */
    private String setdata(String Src, String Data, String valude) {
        // With no usable key string, setdata returns the body encoded but unmodified.
        if (valude != null && valude != "") {
            // String.replace changes every occurrence, so a body with several matching head
            // objects gets the key inserted into each.
            String data = Data.replace(headJsonOldR, headJsonNewRStart + valude + headJsonNewREnd);
            LG.e("OkUtilsHelpNetParamet==========处理过的json===========" + data);
            return Base64.encode(data.getBytes());
        }
        return Base64.encode(Data.getBytes());
    }

    //处理需要加密请求头的参数

    public static void setMap(Map<String, String> map) {
        LG.e("OkUtilsHelpNetParamet=setMap");
        map.put("/capi/user/login/loginOnV2.json", "C-LogRegist-Login");
        map.put("/capi/user/regist/registOnInvite.json", "C-LogRegist-InviteRegist");
        map.put("/capi/user/forgetLoginPass/", "C-LogRegist-RetrievePwd");
        map.put("/capi/index/stat/common.json", "C-My-SetUp-Message");
        map.put("/capi/user/login/logout.json", "C-My-SetUp-LogOut");
        map.put("/capi/user/update/avatar/", "C-EditUserInfo-Account-DataVC");
        map.put("/capi/user/update/username.json", "C-EditUserInfo-Account-UpdateUsername");
        map.put("/capi/user/update/password.json", "C-EditUserInfo-EditPWD");
        map.put("/capi/user/save/password.json", "C-EditUserInfo-SetPWD");
        map.put("/capi/user/phone/save/onBind/V2.json", "C-EditUserInfo-BoundPhone");
        map.put("/capi/user/phone/deleteThirdAccountOnLeaveBind.json", "C-EditUserInfo-UnboundThirdAccount");
        map.put("/capi/user/address/list.json", "C-Address-Manage-List");
        map.put("/capi/user/address/update.json", "C-Address-Update");
        map.put("/capi/user/address/add.json", "C-Address-Add");
        map.put("/capi/order/list.json", "C-Goods-Order-List");
        map.put("/capi/logistics/findByOrder.json", "C-Goods-Order-Check");
        map.put("/capi/order/afs/service/scheduleRefundDetail.json", "C-Goods-Order-Refund");
        map.put("/capi/order/find/detail/", "C-Goods-Order-Detail");
        map.put("/capi/goods/comment/create.json", "C-Goods-Order-Comment");
        // Same key as an earlier line, so this value replaces "C-Goods-Order-List" and
        // "/capi/order/list.json" maps to "C-AfterSale-ServiceList".
        map.put("/capi/order/list.json", "C-AfterSale-ServiceList");
        map.put("/capi/order/afs/service/scheduleList.json", "C-AfterSale-ScheduleList");
        map.put("/capi/order/afs/service/scheduleDetail.json", "C-AfterSale-ScheduleDetail");
        map.put("/capi/order/afs/service/comment.json", "C-AfterSale-Comment");
        map.put("/capi/order/afs/service/saveExpress.json", "C-AfterSale-WriteLogisticsInfo");
        map.put("/capi/order/afs/service/listByOrderGoodsId.json", "C-AfterSale-Apply-MessageList");
        map.put("/capi/order/afs/apply/orderGoodsId_", "C-AfterSale-GoodsReturn-Apply");
        map.put("/capi/sorder/list.json", "C-ServiceOrder-List");
        map.put("/capi/sorder/find/detail.json", "C-ServiceOrder-Detial");
        map.put("/capi/shoppingCart/list.json", "C-ShoppingCart-List");
        map.put("/capi/user/carinfo/add.json", "C-Carinfo-Add");
        map.put("/capi/user/carinfo/list.json", "C-Carinfo-List");
        map.put("/capi/user/carinfo/brand/list.json", "C-Carinfo-Choose-BrandList");
        map.put("/capi/user/carinfo/series/list.json", "C-Carinfo-Choose-SeriesList");
        map.put("/capi/user/carinfo/engine/list.json", "C-Carinfo-Engine-Displacement");
        map.put("/capi/user/carinfo/year/list.json", "C-Carinfo-SelectYears");
        map.put("/capi/user/carinfo/spec/list.json", "C-Carinfo-CarStyle");
        map.put("/capi/favorite/goods/list.json", "C-Collection-Goods");
        map.put("/capi/bbsArticle/favorite/list.json", "C-Collection-Article");
        map.put("/capi/fuelcard/order/list.json", "C-Oil-OrderList");
        map.put("/capi/coupon/list.json", "C-Coupon-List");
        map.put("/capi/cps/goods/list.json", "C-CreditsExchange-GoodsList");
        map.put("/capi/cps/goods/detail.json", "C-CreditsExchange-GoodsDetail");
        map.put("/capi/cps/order/create.json", "C-CreditsExchange-CreateOrder");
        map.put("/cpay/payment/cps/order/createPayment.json", "C-CreditsExchange-CreatePayment");
        map.put("/capi/point/log/list.json", "C-CreditsExchange-DetailList");
        map.put("/capi/redeem/checkRedeemCode.json", "C-CreditsExchange-CheckRedeemCode");
        map.put("/capi/cps/order/list.json", "C-CreditsExchange-OrderList");
        // Maps to the same string as the point log list URL; values need not be unique.
        map.put("/capi/cps/order/findDetail.json", "C-CreditsExchange-DetailList");
        map.put("/capi/goods/cat/target/relation/cats.json", "C-NewCarNecessary-ClassifyList");
        map.put("/capi/user/car/illegal/query.json", "C-Illegal-Query");
        map.put("/capi/user/car/illegal/order/confirmOrder.json", "C-Illegal-ConfirmOrder");
        map.put("/cpay/payment/carillegal/createPayment.json", "C-Illegal-ConfirmPayment");
        map.put("/capi/user/car/illegal/order/list.json", "C-Illegal-Paid-List");
        map.put("/capi/feedback/add.json", "C-Feedback-Add");
        map.put("/capi/team/my.json", "C-MyTeam-List");
        // Repeats the key used for "C-NewCarNecessary-ClassifyList", so that URL ends up with
        // "C-GoodsRecommen-Tital".
        map.put("/capi/goods/cat/target/relation/cats.json", "C-GoodsRecommen-Tital");
        map.put("/capi/message/cat/list.json", "C-Message-List");
        map.put("/capi/message/listByMsgCat.json", "C-Message-Detail");
        map.put("/capi/my/wealth.json", "C-Wealth");
        map.put("/capi/bill/list.json", "C-Wealth-Bill-List");
        map.put("/capi/withdraw/queryTotalBalance.json", "C-Wealth-Withdraw-QueryTotalBalance");
        map.put("/capi/userBank/list.json", "C-Wealth-UserBank-List");
        map.put("/capi/goods/cat/root.json", "C-GoodsManage-CartShopping");
        map.put("/capi/goods/cat/list/goods/", "C-GoodsManage-Shopping-CatList");
        map.put("/capi/brand/list.json", "C-GoodsManage-BrandList");
        map.put("/capi/goods/detail/", "C-GoodsDetail-FindByID");
        map.put("/capi/order/confirm.json", "C-Goods-Order-Confirm");
        map.put("/capi/order/app/paidSuccess.json", "C-Goods-Order-PaidSuccess");
        map.put("/capi/business/query.json", "C-Stores-List");
        map.put("/capi/business/detail.json", "C-Stores-Detail");
        map.put("/capi/business/comment/listByUser.json", "C-Stores-Comment");
        map.put("/capi/index/index.json", "C-HomePageView-Index");
        map.put("/capi/index/carSecretary.json", "C-CarSecretary");
        map.put("/capi/bbsArticle/articleType/to_bar_index_page.json", "C-Discover-Bbs-IndexPage");
        map.put("/capi/bbsArticle/list/artCatId_", "C-Discover-Bbs-SubIndexPage");
        map.put("/capi/bbsArticle/creat/save_article_post_bar.json", "C-Discover-Bbs-PostingVC");
        map.put("/capi/bbsArticle/favorite/disFavorite.json", "C-Discover-Bbs-disFavoriteArticle");
        map.put("/capi/bbsArticle/favorite/favorite.json", "C-Discover-Bbs-FavoriteArticle");
        // A full URL rather than a path, so only request URLs that contain this whole address
        // match it.
        map.put("http://m.car-house.cn/wx/#/find/detail/", "C-Discover-Bbs-ContentLink");
        map.put("/cpay/payment/bbsArticle/createPayment.json", "C-Discover-Bbs-ArticleCreatePayment");
        map.put("/capi/bbsArticle/reply/create.json", "C-Discover-Bbs-ArticleComment");
        map.put("/capi/bbsArticle/articleType/to_cat_index_ask_page.json", "C-Discover-Bbs-AskAnswer");
        map.put("/capi/bbsArticle/query/query_article_detail.json", "C-Discover-Bbs-AskAnswerDetail");
        map.put("/capi/bbsArticle/reply/reply_article_detail.json", "C-Discover-Bbs-AskAnswerReply");
        map.put("/capi/bbsArticle/creat/to_article_post_ask.json", "C-Discover-Bbs-AskAnswerPublish");
    }

}

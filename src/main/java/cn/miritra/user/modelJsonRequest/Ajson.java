/*
 * Wraps the app's server API as one method per endpoint. Each method fills a request object, turns
 * it into a body with JsonUtils and posts it through OkUtils to a path under Keys.BASE_URL, with
 * an AjsonCallBack handling the reply. The reply is parsed with GsonUtils, checked on its head
 * (string code "1", int bcode 1, or isSuccessJson), then passed to the single AjsonResult listener
 * through netRequestSuccessed(tag, value) or netRequestFialed(). Tags and value types differ
 * between endpoints (raw JSON, a fixed path, a prefix plus JSON, or a message), so listeners must
 * tell replies apart by tag and value type. The listener and the static page size are the only
 * shared state, and several list screens keep the last good JSON in SPUtils keyed by URL and
 * replay it when the request errors.
 */
package cn.miritra.user.modelJsonRequest;

import android.content.Context;
import android.text.TextUtils;

import cn.miritra.user.activity.me.CouponActivityFragement;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.AlsoLikeResponse;
import cn.miritra.user.bean.AppUpdataModel;
import cn.miritra.user.bean.BBsArticleCatsBean;
import cn.miritra.user.bean.BBsArticleTypesListBean;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BaseRes;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.BaseResult;
import cn.miritra.user.bean.BaseResultImage;
import cn.miritra.user.bean.BillDetail;
import cn.miritra.user.bean.BillGoods;
import cn.miritra.user.bean.BillGoodsDetail;
import cn.miritra.user.bean.BillList;
import cn.miritra.user.bean.BillMonth;
import cn.miritra.user.bean.BrandListVo;
import cn.miritra.user.bean.CarTypeData;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.CityListBean;
import cn.miritra.user.bean.CollectionVO;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodTabBrandData;
import cn.miritra.user.bean.GoodsCatlistCatForGoodsGroup;
import cn.miritra.user.bean.GoodsListBean;
import cn.miritra.user.bean.GoodsOrderBean1;
import cn.miritra.user.bean.HeadBucketListData;
import cn.miritra.user.bean.HeadListGoodsByBucket;
import cn.miritra.user.bean.HelpType;
import cn.miritra.user.bean.HelpTypeBack;
import cn.miritra.user.bean.HelpTypeRes;
import cn.miritra.user.bean.IconBean;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.ImageBeanCT;
import cn.miritra.user.bean.ImageCt;
import cn.miritra.user.bean.ImageUpLoadParameter;
import cn.miritra.user.bean.LogisCompanyBean;
import cn.miritra.user.bean.Main01Response;
import cn.miritra.user.bean.Main02Left;
import cn.miritra.user.bean.Main02RightData;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.MessDetailRespon;
import cn.miritra.user.bean.MessRespon;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.bean.MyWealth;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.bean.OrdGdsSubBean;
import cn.miritra.user.bean.OssBean;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.PraiseListRes;
import cn.miritra.user.bean.PraiseNumsBean;
import cn.miritra.user.bean.PraisePicListRes;
import cn.miritra.user.bean.ScarNumData;
import cn.miritra.user.bean.ScorePayData;
import cn.miritra.user.bean.ServicecommentTags;
import cn.miritra.user.bean.ServicereturnTypeList;
import cn.miritra.user.bean.ServicescheduleDetail;
import cn.miritra.user.bean.ServicescheduleList;
import cn.miritra.user.bean.ServicescheduleRefundDetai;
import cn.miritra.user.bean.StuListBean;
import cn.miritra.user.bean.StudyTopBean;
import cn.miritra.user.bean.TeamDe;
import cn.miritra.user.bean.Teammy;
import cn.miritra.user.bean.ZYAfterSaleData;
import cn.miritra.user.bean.aftersale.ASApplyBean;
import cn.miritra.user.bean.aftersale.ASLogisListBean;
import cn.miritra.user.bean.aftersale.AfsApplyData;
import cn.miritra.user.bean.ask.AskAnswerReq;
import cn.miritra.user.bean.ask.AskBaseData;
import cn.miritra.user.bean.ask.AskDelReq;
import cn.miritra.user.bean.ask.AskDetailData;
import cn.miritra.user.bean.ask.AskDetailReq;
import cn.miritra.user.bean.ask.AskListData;
import cn.miritra.user.bean.ask.AskListReq;
import cn.miritra.user.bean.ask.AskPayData;
import cn.miritra.user.bean.ask.AskPayReq;
import cn.miritra.user.bean.ask.AskTypeData;
import cn.miritra.user.bean.ask.AskTypeReq;
import cn.miritra.user.bean.ask.AskTypeSaveReq;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.car.OtherBean;
import cn.miritra.user.bean.car.RSCarBean;
import cn.miritra.user.bean.car.RSGiftGoodsListBean;
import cn.miritra.user.bean.car.RequestCarGift;
import cn.miritra.user.bean.car.RequestDelBean;
import cn.miritra.user.bean.coup.CoupRData;
import cn.miritra.user.bean.good.CommitOrderResp;
import cn.miritra.user.bean.good.CommitOrderSucceedResp;
import cn.miritra.user.bean.good.GoodDataBean;
import cn.miritra.user.bean.good.GoodDetailDataBean;
import cn.miritra.user.bean.good.GoodGoodBean;
import cn.miritra.user.bean.good.LogisBean;
import cn.miritra.user.bean.good.OrderConfirmQeqResult;
import cn.miritra.user.bean.money.AliData;
import cn.miritra.user.bean.money.BankListData;
import cn.miritra.user.bean.money.BankTypeListData;
import cn.miritra.user.bean.money.WithDrawData;
import cn.miritra.user.bean.money.WithdrawPoundData;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarListData;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.QueryTraffData;
import cn.miritra.user.bean.shopcar.CollectShopCarData;
import cn.miritra.user.bean.store.CarServiceBean;
import cn.miritra.user.bean.store.ShopDeatailLeftResponse;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopDetailResponse;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.bean.store.ShopPraiseListRespon;
import cn.miritra.user.bean.store.ShopServiceTabResp;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.bean.store.TabCityResponse;
import cn.miritra.user.presenter.ImagePresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.aldelia.comm.utils.Base64;
import com.aldelia.comm.utils.MD5;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Methods return nothing; every outcome reaches the caller through the AjsonResult given to the
 * constructor, so one Ajson instance serves one listener and its requests all report to it in
 * whatever order their replies arrive.
 */
public class Ajson {

    /**
     * Page size shared by every instance through the static field, sent as the limit of the paged
     * comment, bill, team, forum and after-sale requests; changing it at runtime changes the page
     * size of later requests in all screens.
     */
    public static int limit = 20;

    /**
     * Listener that receives every result; it may be null, because the private report helpers
     * check it before each call.
     */
    public AjsonResult ajsonResult;

    /**
     * No request is sent here; the listener is only stored, and the public methods each start one
     * request when called.
     */
    public Ajson(AjsonResult ajsonResult) {
        this.ajsonResult = ajsonResult;
    }

    /**
     * 判断是否成功
     */
    public boolean isSuccessJson(String json) {
        // Null or empty input returns false without a message, which lets the cache paths pass
        // SPUtils' "" default straight in.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parsed with org.json rather than Gson so the check does not depend on a bean
                // type; a body without a head object throws and is caught below as a plain false.
                JSONObject data = new JSONObject(json);
                JSONObject head = data.getJSONObject("head");
                // getString also accepts a numeric bcode, since org.json turns it into text, so
                // both {"bcode":1} and {"bcode":"1"} count as success.
                if ("1".equals(head.getString("bcode"))) {
                    return true;
                } else {
                    // A false result has a visible side effect: the server's bmessage is passed to
                    // TSUtil.show, so calling this method twice on one failed reply shows the
                    // message twice.
                    TSUtil.show("" + head.getString("bmessage"));
                }
            } catch (Exception e) {
                // Malformed JSON, a missing head or a missing bcode or bmessage ends here and the
                // method returns false with no message shown.
                LG.e("Ajson===Exception=========isSuccessJson");
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 网络请求失败
     */
    private void netRequestFialed() {
        // Failure path shared by the endpoints; the call carries no tag, so a listener with
        // several requests in flight cannot tell which one failed.
        if (ajsonResult != null) {
            try {
                // A listener exception is caught so a bad handler cannot reach the network
                // callback that called this.
                ajsonResult.netRequestFialed();
            } catch (Exception e) {
                LG.e("Ajson===Exception=========netRequestFialed");
                e.printStackTrace();
            }
        }

    }

    private void netRequestSuccessed(String url, Object response) {
        if (ajsonResult != null) {
            try {
                // The tag argument is not always a URL: callers pass the raw reply, a fixed path,
                // a prefix plus reply, or a server message, and the value may be a bean, a
                // Boolean, a String, an array or null.
                ajsonResult.netRequestSuccessed(url, response);
            } catch (Exception e) {
                LG.e("Ajson===Exception=========netRequestSuccessed");
                e.printStackTrace();
                // If the listener throws while handling a success, it is then told the request
                // failed, so one reply can produce a success call followed by a failure call.
                netRequestFialed();
            }
        }

    }

    private void netRequestSuccessedNoFialed(String url, Object response) {
        if (ajsonResult != null) {
            try {
                // Delegates to netRequestSuccessed, which already catches listener exceptions and
                // reports failure itself, so this outer catch only sees exceptions thrown outside
                // that call.
                netRequestSuccessed(url, response);
            } catch (Exception e) {
                LG.e("Ajson===Exception=========netRequestSuccessedNoFialed");
                e.printStackTrace();
            }
        }

    }

    /**
     * 确认收货(type 为 0)或删除订单
     */
    public void commitReceived(String orderId, int type) {
        // A type of 0 confirms receipt; any other value deletes the order. The bare path, not the
        // full URL, becomes the tag so the listener can tell the two actions apart.
        final String path = type == 0 ? "/capi/cps/order/confirm/confirmReceipt.json" : "/capi/cps/order/delete.json";
        // The full URL is used only for the post; the reply is reported under the shorter path
        // built above.
        String url = Keys.BASE_URL + path;
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.orderId = orderId;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                try {
                    LG.e("Ajson====获取所有品牌列表======" + json);
                    BaseResponse data = GsonUtils.json2Bean(json, BaseResponse.class);
                    // Outcome is carried by the value type: a String means failure and a
                    // BaseResponse means success. For example, bcode 0 with an empty bmessage
                    // reports the empty string.
                    if (data.head.bcode != 1) {
                        netRequestSuccessed(path, StringUtils.isEmpty(data.head.bmessage) ? "" : data.head.bmessage);
                    } else {
                        netRequestSuccessed(path, data);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the head, including a null bean, is
                    // reported as an empty-string failure under the same path rather than through
                    // netRequestFialed.
                    netRequestSuccessed(path, "");
                }
            }
        });
    }

    /**
     * 获取积分订单列表
     */
    public void getScoreOrderList(BaseDataParameter baseDataParameter) {
        // The caller's parameter object is serialized as given, so paging and filter fields must
        // already be set on it.
        String url = Keys.BASE_URL + "/capi/cps/order/list.json";
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                try {
                    LG.e("Ajson====获取所有品牌列表======" + json);
                    MyOrderListResponse data = GsonUtils.json2Bean(json, MyOrderListResponse.class);
                    // Success needs a parsed bean with int bcode 1; the raw reply text is the tag
                    // and the whole MyOrderListResponse is the value.
                    if (data != null && 1 == data.head.bcode) {
                        netRequestSuccessed(json, data);
                        return;
                    }
                    // Reached when the bean is null or bcode is not 1; a throw from GsonUtils or a
                    // missing head goes to the catch and ends the same way.
                    netRequestFialed();
                } catch (Exception e) {
                    netRequestFialed();
                }
            }
        });
    }

    /**
     * 获取所有品牌列表
     */
    public void getBandList() {
        // JsonUtils.getBase() supplies the body, so the brand list takes no filter from the
        // caller.
        String url = Keys.BASE_URL + "/capi/brand/list.json";
        String requestJson = JsonUtils.getBase();
        OkUtils.post(url, requestJson, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson====获取所有品牌列表======" + json);
                BrandListVo data = GsonUtils.json2Bean(json, BrandListVo.class);
                // Success reports the raw reply as tag with a BrandListVo value.
                if (data != null && 1 == data.head.bcode) {
                    netRequestSuccessed(json, data);
                    return;
                }
                // A failed brand list is reported with the tag "listByTargetTypeAndId" and the
                // value true, the same pair listByTargetTypeAndId sends on failure, so a listener
                // handling both sees no difference.
                netRequestSuccessed("listByTargetTypeAndId", true);
            }
        });
    }

    // 按目标类型获取品牌列表
    public void listByTargetTypeAndId(String listByTargetType, BaseDataParameter baseDataParameter) {
        String url = Keys.BASE_URL + "/capi/brand/listByTargetTypeAndId.json";
        BaseDataParameter parameter = new BaseDataParameter();
        parameter.targetType = listByTargetType;
        parameter.entryType = baseDataParameter.entryType;
        parameter.targetId = baseDataParameter.targetId;
        // The body is built from the caller's baseDataParameter, so its targetType, entryType and
        // targetId are the values sent.
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson====获取品牌列表======" + json);
                GoodTabBrandData data = GsonUtils.json2Bean(json, GoodTabBrandData.class);
                // A parsed GoodTabBrandData with bcode 1 is sent with the raw reply as tag.
                if (data != null && 1 == data.head.bcode) {
                    netRequestSuccessed(json, data);
                    return;
                }
                // Failure is reported through the success channel as ("listByTargetTypeAndId",
                // true) so the listener can show an empty state instead of an error.
                netRequestSuccessed("listByTargetTypeAndId", true);
            }
        });
    }

    // 获取对应品牌商品
    public void getGoodList(BaseDataParameter baseDataParameter) {
        // Same endpoint as goodslist, but this one sends a caller-built parameter and parses into
        // GoodListResponse.
        String url = Keys.BASE_URL + "/capi/goods/list.json";
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson====获取商品列表======" + json);
                GoodListResponse data = GsonUtils.json2Bean(json, GoodListResponse.class);
                // Three outcomes are possible: bcode 1 gives the parsed list under the raw reply,
                // bcode 28201 gives ("noGood", false), and anything else, including a null bean,
                // calls netRequestFialed.
                if (data != null && 1 == data.head.bcode) {
                    netRequestSuccessed(json, data);
                } else if (data != null && 28201 == data.head.bcode) {
                    netRequestSuccessed("noGood", false);
                } else {
                    netRequestFialed();
                }
            }
        });
    }

    /**
     * 物流详情
     */
    public void logisticsDeliverySplit(String orderId, final int type) {
        // type 0 queries delivery by order on this default path; 1 switches to after-sale
        // logistics by service id; 2 switches to the points-order endpoint; any other value keeps
        // the default.
        String url = Keys.BASE_URL + "/capi/logistics/deliverySplit/findByOrder.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.orderId = orderId;
        // 售后物流
        if (type == 1) {
            // For after-sale logistics the incoming id is a service id, so it moves from orderId
            // to serviceId and orderId is cleared before the body is built.
            url = Keys.BASE_URL + "/capi/order/afs/service/listExpressNew.json";
            baseDataParameter.orderId = null;
            baseDataParameter.serviceId = orderId;
        }
        else if (type == 2) {
            // Type 2 keeps orderId as set above and only changes the path.
            url = Keys.BASE_URL + "/capi/logistics/shopPointsFindByOrder.json";
        }
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=5.10 查看物流-根据订单编号查询======" + json);
                try {
                    LogisBean bean = GsonUtils.json2Bean(json, LogisBean.class);
                    // A LogisBean with bcode 1 is the success value; the raw reply is the tag in
                    // both branches.
                    if (bean != null && 1 == bean.head.bcode) {
                        netRequestSuccessed(json, bean);
                    } else {
                        // Failures reach the listener as Boolean true through the success channel,
                        // so the listener must check the value type before casting to LogisBean.
                        netRequestSuccessed(json, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    netRequestSuccessed(json, true);
                }
            }
        });
    }

    /**
     * 立即结算--生成订单接口
     */
    public void orderCreate(OrderConfirmQeq result) {
        // The OrderConfirmQeq built for confirmation is sent again here through getRequestObjectCT
        // to create the order.
        String url = Keys.BASE_URL + "/capi/order/v2/create.json";
        OkUtils.post(url, JsonUtils.getRequestObjectCT(result), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson====生成订单======" + json);
                // Two checks must pass: isSuccessJson on the string head (showing bmessage if not
                // "1"), then the bean's int bcode; failing either calls netRequestFialed.
                if (isSuccessJson(json)) {
                    CommitOrderSucceedResp resp = GsonUtils.json2Bean(json, CommitOrderSucceedResp.class);
                    if (resp != null && 1 == resp.head.bcode) {
                        netRequestSuccessed(json, resp);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 立即结算接口
     */
    public void orderConfirmV2(final OrderConfirmQeq result, final int type) {
        // The body comes from JsonUtils.confirmOrder, a different builder from the one orderCreate
        // uses for the same request type.
        String url = Keys.BASE_URL + "/capi/order/v2/confirm.json";
        OkUtils.post(url, JsonUtils.confirmOrder(result), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson====商品信息======" + json);
                // type 0 is the strict flow that needs a CommitOrderResp with data and string code
                // "1"; any other type reports the outcome as a flag instead of failing.
                if (type == 0) {
                    if (isSuccessJson(json)) {
                        CommitOrderResp resp = GsonUtils.json2Bean(json, CommitOrderResp.class);
                        if (resp != null && resp.data != null && "1".equals(resp.head.code)) {
                            netRequestSuccessed(json, resp);
                            return;
                        }
                    }
                    netRequestFialed();
                } else {
                    // The original request travels back with the success flag inside
                    // OrderConfirmQeqResult, so the caller can retry or continue with the same
                    // object; isSuccessJson still shows bmessage when the flag is false.
                    netRequestSuccessed(json, new OrderConfirmQeqResult(result, isSuccessJson(json)));
                }
            }
        });
    }

    /**
     * 确认收货
     */
    public void orderreceiptuserconfirm(String orderId) {
        // The order id is wrapped in BaseOrderRequest and serialized by JsonUtils.changeOrder, the
        // builder shared with cancel and delete below.
        String url = Keys.BASE_URL + "/capi/order/receipt/user/confirm.json";
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(orderId)), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=确认收货=========orderreceiptuserconfirm======" + json);
                // The tag is "orderComfirm" followed by the raw reply, so a listener has to match
                // on that prefix; the Boolean value carries the outcome.
                if (isSuccessJson(json)) {
                    netRequestSuccessedNoFialed("orderComfirm" + json, true);
                } else {
                    netRequestSuccessedNoFialed("orderComfirm" + json, false);
                }
            }
        });
    }

    // 已支付完成取消订单
    public void orderunpaid(String bean) {
        // The parameter is an order id despite its name; it goes into BaseOrderRequest just as in
        // orderreceiptuserconfirm.
        String url = Keys.BASE_URL + "/capi/order/cancel/unpaid.json";
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(bean)), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=已支付完成取消订单=========cancelOrderId======" + json);
                // Reported under the prefix "cancelOrderId" plus the raw reply, with true or false
                // for the outcome.
                if (isSuccessJson(json)) {
                    netRequestSuccessedNoFialed("cancelOrderId" + json, true);
                } else {
                    netRequestSuccessedNoFialed("cancelOrderId" + json, false);
                }
            }
        });
    }

    // 商品订单删除
    public void orderdelete(String orderId) {
        String url = Keys.BASE_URL + "/capi/order/delete.json";
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(orderId)), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=商品订单删除=========orderdelete======" + json);
                // Uses netRequestSuccessed directly, with prefix "orderDelete" and a Boolean; a
                // listener exception therefore turns into a failure call.
                if (isSuccessJson(json)) {
                    netRequestSuccessed("orderDelete" + json, true);
                } else {
                    netRequestSuccessed("orderDelete" + json, false);
                }
            }
        });
    }

    /**
     * 订单列表详情
     */
    public void orderListV2Detail(final String orderId) {
        // The order id is part of the URL path, so the body is only the base request from
        // getBase().
        String url = Keys.BASE_URL + "/capi/order/v2/find/detail/" + orderId + ".json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=订单列表详情===========/mapi/order/v2/find/detail/========" + json);
                if (isSuccessJson(json)) {
                    OrdGdsSubBean currentBean = GsonUtils.json2Bean(json, OrdGdsSubBean.class);
                    // setDealData prepares the bean's data before it is checked and reported, so
                    // the listener receives the processed form.
                    currentBean.setDealData();
                    // Besides the string code, the reply must have data; the head int bcode was
                    // already checked by isSuccessJson.
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 订单查询新接口
     */
    public void orderv2list(String status, int page, String keyword) {
        // Status and page go through the MyOrderListRequ constructor; keyword is set afterwards
        // and may be null.
        String url = Keys.BASE_URL + "/capi/order/v2/list.json";
        MyOrderListRequ request = new MyOrderListRequ(page, status);
        request.keyword = keyword;
        // This list pages by 8, not by the shared limit of 20.
        request.limit = 8;
        OkUtils.post(url, JsonUtils.getRequestObjectCT(request), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=订单查询新接口===========orderv2list========" + json);
                if (isSuccessJson(json)) {
                    GoodsOrderBean1 goodsOrderBean1 = GsonUtils.json2Bean(json, GoodsOrderBean1.class);
                    // setDealData runs before the checks below, as in orderListV2Detail.
                    goodsOrderBean1.setDealData();
                    if (goodsOrderBean1 != null && goodsOrderBean1.data != null && "1".equals(goodsOrderBean1.head.code)) {
                        netRequestSuccessed(json, goodsOrderBean1);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    // 商品-收藏-取消
    public void favoriteGoodsfavorite(boolean isCancel, String goodsId) {
        // isCancel true removes the favorite and false adds it; both post the same
        // GoodCollectRequest body.
        String url = isCancel ? Keys.BASE_URL + "/capi/favorite/goods/disFavorite.json" : Keys.BASE_URL + "/capi/favorite/goods/favorite.json";
        GoodCollectRequest request = new GoodCollectRequest();
        request.goodsId = goodsId;
        // The reply is not passed on to the listener, so callers update their own state without
        // waiting for confirmation.
        OkUtils.post(url, JsonUtils.collect(request), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson====商品收藏favoriteGoodsfavorite======" + json);
            }
        });
    }

    // 商品详情
    public void goodsdetailInfov3(String goodId, List<GoodDataBean> list) {
        // The goods id is part of the path, and the list of GoodDataBean is sent in the body
        // inside GoodDetailDataBean.
        String url = Keys.BASE_URL + "/capi/goods/detailV3/" + goodId + ".json";
        OkUtils.post(url, JsonUtils.getShopCar(new GoodDetailDataBean(list)), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                try {
                    LG.e("Ajson====商品信息======" + json);
                    GoodGoodBean bean = GsonUtils.json2Bean(json, GoodGoodBean.class);
                    // Success needs data and string code "1"; a throw while parsing is caught
                    // below and reported as failure.
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                    } else {
                        netRequestFialed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    netRequestFialed();
                }
            }
        });
    }

    /**
     * 购物车商品列表 / 删除购物车商品
     */
    public void shoppingCartv3(final int makeType, final boolean isCancel, RequestDelBean rsBean) {
        String url;
        String json;
        String titleLg;
        // makeType 为 2 时获取商品列表，否则删除
        if (makeType == 2) {
            url = Keys.BASE_URL + "/capi/shoppingCart/v3/business/list.json";
            // The list request sends only the nested shoppingCartParamBo, while the delete request
            // sends the whole RequestDelBean.
            json = JsonUtils.getRequestObjectCT(rsBean.shoppingCartParamBo);
            titleLg = "购物车 商品列表";
        } else {
            url = Keys.BASE_URL + "/capi/shoppingCart/v3/delete/item.json";
            json = JsonUtils.getRequestObjectCT(rsBean);
            titleLg = "购物车 删除购物车商品或清空失效商品";

        }
        OkUtils.post(url, json, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                // titleLg is captured by the callback, so it must be definitely assigned in both
                // branches above.
                LG.e(titleLg + json);
                if (isSuccessJson(json)) {
                    RSCarBean shoppingCarRequestBean = GsonUtils.json2Bean(json, RSCarBean.class);
                    // setDeaLData receives the mode and the cancel flag so the bean can build its
                    // view data before the listener sees it.
                    shoppingCarRequestBean.setDeaLData(makeType, isCancel);
                    if (shoppingCarRequestBean != null && shoppingCarRequestBean.data != null && "1".equals(shoppingCarRequestBean.head.code)) {
                        netRequestSuccessed(json, shoppingCarRequestBean);
                        return;
                    }
                }

                // On failure a list request reports netRequestFialed, while a delete shows "删除失败!"
                // and reports false; isSuccessJson may already have shown the server message, so
                // two messages can appear.
                if (makeType == 2) {
                    netRequestFialed();
                } else {
                    TSUtil.show("删除失败!");
                    netRequestSuccessed(json, false);
                }
            }
        });
    }

    /**
     * 购物车 活动
     */
    public void shoppingCartv2businessactivtygiftlist(final int shopCartactivityButton, final int shopCartGroupPos, final int shopCarPos, RequestCarGift bean) {
        // The three positions are sent back with the reply so the listener can find the cart row
        // that opened the gift list.
        String url = Keys.BASE_URL + "/capi/shoppingCart/v3/business/activty/gift/list.json";
        OkUtils.post(url, JsonUtils.getRequestObjectCT(bean), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=购物车活动 ===shoppingCartv2businessactivtygiftlist======" + json);

                if (isSuccessJson(json)) {
                    RSGiftGoodsListBean bean = GsonUtils.json2Bean(json, RSGiftGoodsListBean.class);
                    // An empty or missing gift list counts as no data even when the head reports
                    // success.
                    if (bean != null && bean.data != null && bean.data.giftGoodsList != null && bean.data.giftGoodsList.size() > 0) {
                        // 记录位置
                        OtherBean otherBean = new OtherBean();
                        otherBean.shopCartactivityButton = shopCartactivityButton;
                        otherBean.groupPosition = shopCartGroupPos;
                        otherBean.childPosition = shopCarPos;
                        otherBean.giftActivityType = bean.data.giftActivityType;
                        otherBean.preferCondition = bean.data.preferCondition;
                        bean.data.otherBean = otherBean;
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                // No-data and failure both show a message and report null through the success
                // channel, so the listener must handle a null value.
                TSUtil.show("暂无数据! 请稍等!");
                netRequestSuccessed(json, null);
            }
        });
    }

    // 加入收藏夹-收藏所有商品
    public void favoritegoodsfavoritegoodsList(String goodsIds) {

        // goodsIds is passed as one string to CollectShopCarData; its separator is whatever that
        // class expects.
        String url = Keys.BASE_URL + "/capi/favorite/goods/favorite/goodsList.json";
        CollectShopCarData requestBean = new CollectShopCarData(goodsIds);
        OkUtils.post(url, JsonUtils.getRequestObjectCT(requestBean), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=购物车　收藏 ===favoritegoodsfavoritegoodsList======" + json);
                // The outcome is shown only through TSUtil.show; nothing reaches the listener.
                if (isSuccessJson(json)) {
                    TSUtil.show("收藏商品成功");
                    return;
                }
                TSUtil.show("收藏商品失败! 请稍等!");
            }
        });
    }

    /**
     * 图片上传公共接口
     */
    public void uploadImageupdate(String targeId, final int imageType, final String[] sourcePath, final String filePaths) {
        // The target id is part of the path; imageType decides both the request content and how
        // the reply is reported.
        String url = Keys.BASE_URL + "/capi/uploadImage/update/" + targeId + ".json";
        ImageUpLoadParameter parameter = new ImageUpLoadParameter();
        parameter.imageType = imageType;
        parameter.sourcePath = sourcePath;
        OkUtils.post(url, JsonUtils.getBaseDataImage(parameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=图片上传公共接口=========uploadImageupdate======" + json);

                // Types 1 and 2 report the caller's sourcePath array on success and null on
                // failure, so the listener matches the reply to the paths it uploaded.
                if (imageType == 2 || imageType == 1) {
                    if (isSuccessJson(json)) {
                        netRequestSuccessed(json, sourcePath);
                        return;
                    }
                    netRequestSuccessed(json, null);
                } else if (imageType == 3 || imageType == 4) {
                    if (isSuccessJson(json)) {
                        ImageCt getImage = GsonUtils.json2Bean(json, ImageCt.class);
                        if (getImage != null && getImage.data != null && "1".equals(getImage.head.bcode)) {
                            netRequestSuccessed(json, getImage);
                            return;
                        }
                    }
                    netRequestFialed();

                }
            }
        });
    }

    /**
     * oss图片直传
     */
    public void ossPostPolicyGetOssPolicy(int imageId, String imageCoulr) {
        // Shortcut that passes an empty path suffix, so the tag is the bare reply.
        ossPostPolicyGetOssPolicyP("", imageId, imageCoulr);
    }

    /**
     * oss图片直传
     */
    public void ossPostPolicyGetOssPolicyP(final String path, int imageId, final String imageLocal) {
        // imageId picks the policy in the path; no image data is sent here, only a request for
        // upload parameters.
        String url = Keys.BASE_URL + "/capi/ossPostPolicy/getOssPolicy/" + imageId + ".json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= oss图片直传=========ossPostPolicyGetOssPolicy======" + json);

                OssBean bean = GsonUtils.json2Bean(json, OssBean.class);

                if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                    // The directory from the server is extended with the value of
                    // MD5.getUUIDByRules32Image(), so two uploads under the same policy get
                    // different target directories.
                    bean.data.dir = bean.data.dir + MD5.getUUIDByRules32Image();
                    // The local file path is stored on the bean so the listener can upload that
                    // file with these parameters.
                    bean.data.imageLocal = imageLocal;
                    // path is appended to the reply to form the tag, so a caller can label several
                    // parallel policy requests and tell their replies apart.
                    netRequestSuccessed(json + path, bean);

                } else {
                    // A missing bean, missing data or non-"1" code shows a message and then
                    // reports failure.
                    TSUtil.show("网络异常，暂不能上传图片");
                    netRequestFialed();
                }
            }
        });
    }

    /**
     * 判断手机是否被注册
     */
    public void usercheckMobileExist(String mobile) {
        // The phone number is placed in the URL path, so characters that are not valid in a path
        // must not reach this call.
        String url = Keys.BASE_URL + "/capi/user/checkMobileExist/" + mobile + ".json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=判断手机是否被注册=========usercheckMobileExist======" + json);
                if (isSuccessJson(json)) {
                    BaseResult bean = GsonUtils.json2Bean(json, BaseResult.class);
                    // A BaseResult with data and code "1" is the success value; what data says
                    // about the number is left to the listener.
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessedNoFialed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 查看最新APP版本信息
     */
    public void appversiongetLatestVersionInfo() {
        // The request carries only the base body; the server decides the latest version.
        String url = Keys.BASE_URL + "/capi/sys/app/version/getLatestVersionInfo.json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=查看最新APP版本信息=========appversiongetLatestVersionInfo======" + json);
                if (isSuccessJson(json)) {
                    AppUpdataModel bean = GsonUtils.json2Bean(json, AppUpdataModel.class);
                    // The AppUpdataModel is sent through the NoFialed wrapper; failure reaches
                    // netRequestFialed.
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessedNoFialed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 获取所有评论数目
     */
    public void shopPraiseNum(String businessUserId, String businessUserType) {
        // Same request object as commentListByUser, with commentType and page nulled so the count
        // covers all comment types without paging.
        String url = Keys.BASE_URL + "/capi/business/comment/findCommentCount.json";
        ShopListRequ request = new ShopListRequ();
        request.businessUserId = businessUserId;
        request.businessUserType = businessUserType;
        request.commentType = null;
        request.page = null;
        // Both comment calls build the body with getListShopPraise.
        OkUtils.post(url, JsonUtils.getListShopPraise(request), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  获取门店评论===commentListByUser======" + json);
                PraiseNumsBean bean = GsonUtils.json2Bean(json, PraiseNumsBean.class);
                // The count bean must have data as well as code "1".
                if (bean != null && "1".equals(bean.head.code) && bean.data != null) {
                    netRequestSuccessed(json, bean);
                    return;
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 获取门店评论
     */
    public void commentListByUser(String businessUserId, String businessUserType, String commentType, final String page) {
        // commentType filters the list and page selects the page; the page is a String and is
        // passed through unchanged.
        String url = Keys.BASE_URL + "/capi/business/comment/listByUser.json";
        ShopListRequ request = new ShopListRequ();
        request.businessUserId = businessUserId;
        request.businessUserType = businessUserType;
        request.commentType = commentType;
        request.page = page;
        OkUtils.post(url, JsonUtils.getListShopPraise(request), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  获取门店评论===commentListByUser======" + json);
                ShopPraiseListRespon bean = GsonUtils.json2Bean(json, ShopPraiseListRespon.class);
                // This check does not require data, so an empty page with code "1" is still a
                // success.
                if (bean != null && "1".equals(bean.head.code)) {
                    netRequestSuccessed(json, bean);
                    return;
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 客服-记录客服类别服务
     */
    public void customerServiceOrder(int serviceType, int objectId, String customerServiceName) {
        // Records which customer-service entry was opened; the reply is not passed on.
        String url = Keys.BASE_URL + "/capi/customerService/customerServiceOrder.json";
        BaseDataParameter parameter = new BaseDataParameter();
        parameter.serviceType = serviceType;
        parameter.objectId = objectId;
        parameter.customerServiceName = customerServiceName;
        OkUtils.post(url, JsonUtils.getBaseData(parameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  客服-记录客服类别服务===customerServiceOrder======" + json);
            }
        });
    }

    /**
     * 获取车品超市子分类--右边
     */
    public void goodsCatChildren(String catId) {
        // The category id is part of the path; the body is only the base request.
        String url = Keys.BASE_URL + "/capi/goods/cat/children/" + catId + ".json";
        String jsons = JsonUtils.getBase();
        LG.e("Ajson=  车品超市右边数据================jsons======" + jsons);
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  车品超市右边数据===goodsCatRoot======" + json);
                Main02RightData bean = GsonUtils.json2Bean(json, Main02RightData.class);
                // Both supermarket calls accept only a bean with data and int bcode 1.
                if (bean != null && bean.data != null && bean.head.bcode == 1) {
                    netRequestSuccessed(json, bean);
                    return;
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 获取一级车品超市(分类)--左边
     */
    public void goodsCatRoot() {
        // Root categories need no id; the left panel loads these and then calls goodsCatChildren
        // with the chosen id.
        String url = Keys.BASE_URL + "/capi/goods/cat/root.json";
        String jsons = JsonUtils.getBase();
        LG.e("Ajson=  车品超市左边数据================jsons======" + jsons);

        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  车品超市左边数据===goodsCatRoot======" + json);
                Main02Left bean = GsonUtils.json2Bean(json, Main02Left.class);
                if (bean != null && bean.data != null && bean.head.bcode == 1) {
                    netRequestSuccessed(json, bean);
                    return;
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 根据商品Id查询评论-列表
     */
    public void goodsCommentFindGoods(String page, String targetId, String level) {
        String url = Keys.BASE_URL + "/capi/goods/comment/findByGoods.json";
        BaseDataParameter parameter = new BaseDataParameter();
        // targetId is sent as goodsId and level as commentType; the page size is the shared limit.
        parameter.goodsId = targetId;
        parameter.commentType = level;
        parameter.limit = "" + limit;
        parameter.page = page;
        OkUtils.post(url, JsonUtils.getBaseData(parameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 取值为：5=好评(默认，不传时)，3=中评，1=差评===goodsCommentFindGoods======" + json);
                // isSuccessJson checks the string head, then the bean's data and int bcode are
                // checked again.
                if (isSuccessJson(json)) {
                    PraiseListRes getImage = GsonUtils.json2Bean(json, PraiseListRes.class);
                    if (getImage != null && getImage.data != null && getImage.head.bcode == 1) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }


    /**
     * 商品详情 评论 图片集合
     */
    public void goodsCommentImageListGoods(String page, String goodsId) {
        String url = Keys.BASE_URL + "/capi/goods/comment/image/list.json";
        BaseDataParameter parameter = new BaseDataParameter();
        // Image comments page with the shared limit like text comments, but without a level
        // filter.
        parameter.goodsId = goodsId;
        parameter.limit = "" + limit;
        parameter.page = page;
        OkUtils.post(url, JsonUtils.getBaseData(parameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=* 商品详情 评论 图片集合===goodsCommentImageListGoods======" + json);
                if (isSuccessJson(json)) {
                    PraisePicListRes getImage = GsonUtils.json2Bean(json, PraisePicListRes.class);
                    if (getImage != null && getImage.data != null && getImage.head.bcode == 1) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 获取所有消息类型
     */
    public void messageCatList() {
        // The local json is the request body and is shadowed by the reply inside the callback.
        String url = Keys.BASE_URL + "/capi/message/cat/list.json";
        String json = JsonUtils.getBase();
        OkUtils.post(url, json, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取所有消息类型===messageCatList======" + json);
                MessRespon bean = GsonUtils.json2Bean(json, MessRespon.class);
                // Success reports the MessRespon under the raw reply.
                if (bean != null &&  bean.data != null && bean.head.bcode == 1) {
                    netRequestSuccessed(json, bean);
                }else{
                    // Failure goes through the success channel with tag "messageCatList_failed"
                    // plus the reply and the server message, or null when the reply did not parse.
                    netRequestSuccessed("messageCatList_failed"+json, bean == null ? null : bean.head.bmessage);
                }
            }
        });
    }

    /**
     * 门店服务列表
     */
    public void servicesByBusiness(String businessId) {
        // Only businessId is sent; the body is built by getDetaiShop, the same builder
        // businessDetail uses.
        String url = Keys.BASE_URL + "/capi/business/services/find/services/byBusiness.json";
        ShopDetailRequest request = new ShopDetailRequest();
        request.businessId = businessId;
        String jsons = JsonUtils.getDetaiShop(request);
        // The posted body is the string from JsonUtils; Base64.decode is applied only to make it
        // readable for LG.e.
        LG.e("Ajson=服务列表================servicesByBusiness========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson================服务列表========businessDetail======" + json);
                ShopDeatailLeftResponse bean = GsonUtils.json2Bean(json, ShopDeatailLeftResponse.class);
                // This check does not look at data, so a reply with bcode 1 and no data still
                // counts as success.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                // On failure the server message, or "服务器繁忙" when it is empty, is the tag and false
                // is the value, so the message arrives in the tag slot.
                netRequestSuccessedNoFialed(TextUtils.isEmpty(bean.head.bmessage) ? "服务器繁忙" : bean.head.bmessage, false);
            }
        });
    }


    /**
     * 意见反馈类型
     */
    public void feedbacktypes() {
        // An empty BaseDataParameter still goes through getBaseData, so the body has the common
        // request fields.
        String url = Keys.BASE_URL + "/capi/feedback/types.json";
        OkUtils.post(url, JsonUtils.getBaseData(new BaseDataParameter()), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=获取所有意见反馈类型===feedbacktypes======" + json);
                if (isSuccessJson(json)) {
                    HelpType bean = GsonUtils.json2Bean(json, HelpType.class);
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }


    /**
     * 图片上传
     */
    public void feedbackimageupload(String localPath) {
        // The user id from SPUtils.getUserInfo() is built into the path, so a user must be signed
        // in before this is called.
        String url = Keys.BASE_URL + "/capi/feedback/image/upload/userType_0_userId_" + SPUtils.getUserInfo().userId + ".json";
        // The path is replaced by the compressed file's path before upload.
        localPath = StringUtils.setCompressBiamp(localPath);
        // This upload bypasses OkUtils and uses ImagePresenter with the form field "feedBackImg";
        // only onResponse is overridden here, so failures are handled by CommNetListener.
        new ImagePresenter<ImageBean>().uploadNormalImage(url, localPath, "feedBackImg", new CommNetListener<ImageBean>() {

            @Override
            public void onResponse(ImageBean bean) {
                // The parsed ImageBean is reported with the fixed tag "feedbackimageupload".
                netRequestSuccessed("feedbackimageupload", bean);
            }
        });
    }

    /**
     * 添加意见反馈
     */
    public void feedbackadd(String phone, String content, List<Integer> selBackIds, List<ImageBeanCT> mRongCanl) {

        String url = Keys.BASE_URL + "/capi/feedback/add.json";

        BaseDataParameter parameter = new BaseDataParameter();
        //联系电话
        parameter.contact = phone + "";
        // 具体描述
        parameter.content = content + "";
        // 反馈的类型
        Integer[] selB = new Integer[selBackIds.size()];
        // The type ids are copied into an Integer array in list order; selBackIds must not be
        // null.
        for (int i = 0; i < selBackIds.size(); i++) {
            selB[i] = selBackIds.get(i);
        }
        parameter.types = selB;

        //图片集合 上传完返回的bean
        parameter.images = mRongCanl;

        OkUtils.post(url, JsonUtils.getBaseData(parameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=添加意见反馈===feedbackadd======" + json);
                // The result is only a Boolean: true when both head checks pass, false otherwise,
                // with the raw reply as tag in both cases.
                if (isSuccessJson(json)) {
                    HelpTypeRes bean = GsonUtils.json2Bean(json, HelpTypeRes.class);
                    if (bean != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, true);
                        return;
                    }
                }
                netRequestSuccessed(json, false);
            }
        });
    }

    /**
     * 历史反馈记录
     */
    public void feedbacklist(String bank) {
        // The argument is not used; the request sends an empty parameter and lists this user's
        // feedback history.
        String url = Keys.BASE_URL + "/capi/feedback/list.json";
        OkUtils.post(url, JsonUtils.getBaseData(new BaseDataParameter()), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=历史反馈记录===feedbacklist======" + json);
                if (isSuccessJson(json)) {
                    HelpTypeBack bean = GsonUtils.json2Bean(json, HelpTypeBack.class);
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 优惠券兑换激活码兑换优惠券
     */
    public void redeemexchangeCuponRedeemCode(String code, final CouponActivityFragement myDiscountF) {

        String url = Keys.BASE_URL + "/capi/redeem/exchangeCuponRedeemCode.json";
        BaseDataParameter parameter = new BaseDataParameter();
        // The code is sent as text; null becomes "null".
        parameter.redeemCode = code + "";
        OkUtils.post(url, JsonUtils.getBaseData(parameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=兑换码兑换优惠券===redeemexchangeCuponRedeemCode======" + json);
                // Success reports the BaseResult; when isSuccessJson fails, the fragment is told
                // to hide its dialog instead of the listener being told.
                if (isSuccessJson(json)) {
                    BaseResult bean = GsonUtils.json2Bean(json, BaseResult.class);
                    if (bean != null && "1".equals(bean.head.code)) {
                        netRequestSuccessedNoFialed(json, bean);
                        return;
                    }
                } else {
                    // myDiscountF may be null, so only a non-null fragment receives
                    // isDismissOrIsShow(false).
                    if (myDiscountF != null) {
                        myDiscountF.isDismissOrIsShow(false);
                    }
                }

            }
        });
    }

    /**
     * 优惠券
     */
    public void listByUserUserType(String page, String filterType) {
        String url = Keys.BASE_URL + "/capi/coupon/list.json";
        BaseDataParameter parameter = new BaseDataParameter();
        // Page and filter type are both sent as text.
        parameter.page = page + "";
        parameter.filterType = filterType + "";
        OkUtils.post(url, JsonUtils.getBaseData(parameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=优惠券===listByUserUserType======" + json);
                if (isSuccessJson(json)) {
                    CoupRData carRBeam = GsonUtils.json2Bean(json, CoupRData.class);
                    // The coupon list must have non-null items as well as data and code "1".
                    if (carRBeam != null && carRBeam.data != null && "1".equals(carRBeam.head.code) && carRBeam.data.items != null) {
                        netRequestSuccessed(json, carRBeam);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 门店详情
     */
    public void businessDetail(String businessId) {
        // Same request as servicesByBusiness but for the store detail, and it reports through
        // netRequestSuccessed.
        String url = Keys.BASE_URL + "/capi/business/detail.json";
        ShopDetailRequest request = new ShopDetailRequest();
        request.businessId = businessId;
        String jsons = JsonUtils.getDetaiShop(request);
        LG.e("Ajson=门店详情================jsons========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson================门店详情========businessDetail======" + json);
                ShopDetailResponse bean = GsonUtils.json2Bean(json, ShopDetailResponse.class);
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessed(json, bean);
                    return;
                }

                // The failure message or "服务器繁忙" becomes the tag with value false, matching
                // servicesByBusiness.
                netRequestSuccessed(TextUtils.isEmpty(bean.head.bmessage) ? "服务器繁忙" : bean.head.bmessage, false);
            }
        });
    }

    /**
     * 文章支付
     */
    public void createBbsPay(AskPayReq bean) {
        // The AskPayReq supplied by the caller is serialized with JsonUtils.askPay.
        String url = Keys.BASE_URL + "/capi/bbsArticle/pay/createBbsPay.json";
        String jsons = JsonUtils.askPay(bean);
        LG.e("Ajson=文章支付================jsons========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson================文章支付========createBbsPay======" + json);
                PayResData bean = GsonUtils.json2Bean(json, PayResData.class);
                // A PayResData with bcode 1 is reported through the NoFialed wrapper.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                // Failure puts the message, or "服务器繁忙" when it is empty, in the tag with false as
                // the value.
                netRequestSuccessedNoFialed(TextUtils.isEmpty(bean.head.bmessage) ? "服务器繁忙" : bean.head.bmessage, false);
            }
        });
    }

    /**
     * 删除回复
     */
    public void delete_reply(int articleId) {
        // The article id is wrapped in AskDelReq and sent through askDelete, the builder
        // createPraise also uses.
        String url = Keys.BASE_URL + "/capi/bbsArticle/delete/delete_reply.json";
        String jsons = JsonUtils.askDelete(new AskDelReq(articleId));
        LG.e("Ajson=删除回复（提问，报价，贴）================jsons========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson================删除回复（提问，报价，贴）========delete_reply======" + json);
                AskBaseData bean = GsonUtils.json2Bean(json, AskBaseData.class);
                // Deleting a reply reports only true on success.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, true);
                    return;
                }

                netRequestSuccessedNoFialed(TextUtils.isEmpty(bean.head.bmessage) ? "服务器繁忙" : bean.head.bmessage, false);
            }
        });
    }

    /**
     * 文章点赞(点赞 ,取消点赞)
     */
    public void createPraise(AskDelReq askParameter, int isPraise) {
        // 点赞
        String url = Keys.BASE_URL + (isPraise == 1 ? "/capi/bbsArticle/praise/createPraise.json" : "/capi/bbsArticle/praise/cancelPraise.json");
        LG.e("url====" + url);
        String jsons = JsonUtils.askDelete(askParameter);
        LG.e("Ajson=文章/评论取消点赞================jsons========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson================文章/评论取消点赞========quotation_price_adopt======" + json);
                AskBaseData bean = GsonUtils.json2Bean(json, AskBaseData.class);
                // Success reports true, just as delete_reply does, so a listener handling both
                // must tell them apart by the raw reply in the tag.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, true);
                    return;
                }

                netRequestSuccessedNoFialed(TextUtils.isEmpty(bean.head.bmessage) ? "服务器繁忙" : bean.head.bmessage, false);
            }
        });
    }

    /**
     * 文章支付(打赏)
     */
    public void createPayment(ScorePayData askParameter) {
        // This posts to the /cpay path, not /capi, and builds the body with scorePay.
        String url = Keys.BASE_URL + "/cpay/payment/bbsArticle/createPayment.json";
        String jsons = JsonUtils.scorePay(askParameter);
        LG.e("Ajson=文章打赏================jsons========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson================文章打赏========createPayment======" + json);
                PayResData bean = GsonUtils.json2Bean(json, PayResData.class);
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                // Failure keeps the raw reply as tag and sends the server message as value, unlike
                // createBbsPay, which moves the message into the tag.
                netRequestSuccessedNoFialed(json, bean.head.bmessage);
            }
        });
    }

    /**
     * 问答回复(回复)
     */
    public void reply_article_detail(AskAnswerReq askParameter) {
        // The reply content is serialized with askAnswer.
        String url = Keys.BASE_URL + "/capi/bbsArticle/reply/reply_article_detail.json";
        String jsons = JsonUtils.askAnswer(askParameter);
        LG.e("Ajson=回复（贴吧，求购，提问）=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=回复（贴吧，求购，提问）===reply_article_detail======" + json);
                AskBaseData bean = GsonUtils.json2Bean(json, AskBaseData.class);
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, true);
                    return;
                }

                // Failure reports the bare server message as tag and false as value.
                netRequestSuccessedNoFialed(bean.head.bmessage, false);
            }
        });
    }

    /**
     * 文章详情
     */
    public void query_article_detail(AskDetailReq askParameter) {
        // The detail request is serialized with askDetail.
        String url = Keys.BASE_URL + "/capi/bbsArticle/query/query_article_detail.json";
        String jsons = JsonUtils.askDetail(askParameter);
        LG.e("Ajson=24.3 20详情页面=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 20详情页面===query_article_detail======" + json);

                AskDetailData bean = GsonUtils.json2Bean(json, AskDetailData.class);
                // Success hands over the full AskDetailData; this check does not require data.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                netRequestSuccessedNoFialed(bean.head.bmessage, false);
            }
        });
    }

    /**
     * 编辑提问保存
     */
    public void update_article_post_ask(AskTypeSaveReq askParameter) {
        // Edits go through askTypeSave, the same builder save_article_post_ask uses for new
        // questions.
        String url = Keys.BASE_URL + "/capi/bbsArticle/edit/update_article_post_ask.json";
        String jsons = JsonUtils.askTypeSave(askParameter);
        LG.e("Ajson=24.3 编辑提问保存=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 编辑提问保存===update_article_post_ask======" + json);
                // The reply is parsed as AskPayData, the same type the new-question save returns,
                // so the listener can take one path for both.
                AskPayData bean = GsonUtils.json2Bean(json, AskPayData.class);
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                netRequestSuccessedNoFialed(bean.head.bmessage, false);
            }
        });
    }

    /**
     * 进入编辑提问页面
     */
    public void edit_article_post_ask(int articleId) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/edit/edit_article_post_ask.json";
        // Only articleId is set; the AskPayReq type is reused as a carrier for the id.
        AskPayReq askParameter = new AskPayReq();
        askParameter.articleId = articleId;
        String jsons = JsonUtils.askPay(askParameter);
        LG.e("Ajson=24.3 编辑提问页面=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 编辑提问页面===to_article_post_ask======" + json);
                AskTypeData bean = GsonUtils.json2Bean(json, AskTypeData.class);
                // Opening the edit page also needs data, which holds the types and fields the page
                // shows.
                if (bean != null && bean.data != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                // Failure keeps the raw reply as tag and passes the message as value.
                netRequestSuccessedNoFialed(json, bean.head.bmessage);
            }
        });
    }

    /**
     * 删除文章
     */
    public void delete_article(int articleId) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/delete/delete_article.json";
        // Deletion uses the same id-only AskPayReq as the edit page.
        AskPayReq askParameter = new AskPayReq();
        askParameter.articleId = articleId;
        String jsons = JsonUtils.askPay(askParameter);
        LG.e("Ajson=24.3 删除文章（提问，求购，贴）=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 删除文章（提问，求购，贴）===delete_article======" + json);
                AskBaseData bean = GsonUtils.json2Bean(json, AskBaseData.class);
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, true);
                    return;
                }

                // On failure the message is both the tag and the value.
                netRequestSuccessedNoFialed(bean.head.bmessage, bean.head.bmessage);
            }
        });
    }

    /**
     * 支付发布提问（贴吧，求购，提问）
     */
    public void save_article_post_ask_pay(int articleId) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/creat/save_article_post_ask_pay.json";
        // Sends the article id to publish a paid question; the reply is not passed on, so the
        // caller gets no result from this method.
        AskPayReq askParameter = new AskPayReq();
        askParameter.articleId = articleId;
        String jsons = JsonUtils.askPay(askParameter);
        LG.e("Ajson=24.3 支付发布提问=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 支付发布提问===save_article_post_ask_pay======" + json);
            }
        });
    }

    /**
     * 发布提问保存
     */
    public void save_article_post_ask(AskTypeSaveReq askParameter) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/creat/save_article_post_ask.json";
        // New questions are serialized with askTypeSave, the same builder edits use.
        String jsons = JsonUtils.askTypeSave(askParameter);
        LG.e("Ajson=24.3 发布提问保存=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 发布提问保存===to_article_post_ask======" + json);
                AskPayData bean = GsonUtils.json2Bean(json, AskPayData.class);
                // Success reports the AskPayData; failure reports the message as tag with false.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                netRequestSuccessedNoFialed(bean.head.bmessage, false);
            }
        });
    }


    /**
     * 进入发布提问页面
     */
    public void to_article_post_ask(int articleType) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/creat/to_article_post_ask.json";
        // articleType picks which post form the server describes; the id-only AskTypeReq is
        // serialized with askType.
        AskTypeReq askParameter = new AskTypeReq();
        askParameter.articleType = articleType;
        String jsons = JsonUtils.askType(askParameter);
        LG.e("Ajson=24.3 进入发布提问页面=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 进入发布提问页面===to_article_post_ask======" + json);
                AskTypeData bean = GsonUtils.json2Bean(json, AskTypeData.class);
                // The form description must be present in data for success.
                if (bean != null && bean.data != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                netRequestSuccessedNoFialed(json, bean.head.bmessage);
            }
        });
    }

    /**
     * 问答主页
     */
    public void bbsArticleAskMain(AskListReq askParameter) {
        // The paging and filter fields of AskListReq are serialized with asklist.
        String url = Keys.BASE_URL + "/capi/bbsArticle/articleType/to_cat_index_ask_page.json";
        String jsons = JsonUtils.asklist(askParameter);
        LG.e("Ajson=24.3 问答主页=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 问答主页===bbsArticleAskMain======" + json);

                AskListData bean = GsonUtils.json2Bean(json, AskListData.class);
                if (bean != null && bean.data != null && bean.head.bcode == 1) {
                    netRequestSuccessedNoFialed(json, bean);
                    return;
                }

                // Failure keeps the raw reply as tag and sends the message, or "服务器繁忙", as value.
                netRequestSuccessedNoFialed(json, TextUtils.isEmpty(bean.head.bmessage) ? "服务器繁忙" : bean.head.bmessage);
            }
        });
    }

    /**
     * 获取对应消息类型列表
     */
    public void msgDetailList(BaseDataParameter bean) {
        // The caller's parameter carries the message category and paging.
        String url = Keys.BASE_URL + "/capi/message/listByMsgCat.json";
        String jsons = JsonUtils.getBaseData(bean);
        LG.e("Ajson=24.3 获取对应消息类型列表=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=24.3 获取对应消息类型列表===msgDetailList======" + json);
                // Three outcomes: a parsed list; null through the success channel when the head
                // passes but the bean lacks data or code; failure when isSuccessJson fails.
                if (isSuccessJson(json)) {
                    MessDetailRespon currentBean = GsonUtils.json2Bean(json, MessDetailRespon.class);
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }
                    netRequestSuccessed(json, null);

                } else {
                    netRequestFialed();
                }
            }
        });
    }

    /**
     * 我的财富
     */
    public void myWealth() {
        String url = Keys.BASE_URL + "/capi/my/wealth.json";
        // An empty parameter is enough because the server knows the user from the common request
        // fields.
        String requestJson = JsonUtils.getBaseData(new BaseDataParameter());
        LG.e("Ajson=21.1 我的财富=====jsons======" + new String(Base64.decode(requestJson)));
        OkUtils.post(url, requestJson, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=21.1 我的财富===mywealth======" + json);

                if (isSuccessJson(json)) {
                    MyWealth currentBean = GsonUtils.json2Bean(json, MyWealth.class);
                    // The wealth bean must carry data and code "1".
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 查看团队产生分利的商品信息
     */
    public void billGoods(String page, String currentYearM, int beginDay, int endDay, int orderBy, int userType) {
        String url = Keys.BASE_URL + "/capi/bill/goods.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // month goes out unchanged, while the day bounds are built by joining strings.
        baseDataParameter.month = "" + currentYearM;
        // Days are joined as text, not added: if currentYearM is text T and beginDay is 3,
        // beginDate becomes T followed by "3日", so currentYearM must end where a day number
        // belongs.
        baseDataParameter.beginDate = currentYearM + beginDay + "日";
        baseDataParameter.endDate = currentYearM + endDay + "日";
        // orderBy and userType are sent as decimal text, as are page and the shared limit.
        baseDataParameter.orderBy = "" + orderBy;
        baseDataParameter.userType = "" + userType;
        baseDataParameter.page = "" + page;
        baseDataParameter.limit = "" + limit;
        String requestJson = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=11.18 查看团队成员分利统计信息=====jsons======" + new String(Base64.decode(requestJson)));
        OkUtils.post(url, requestJson, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=11.18 查看团队成员分利统计信息===billGoods======" + json);
                if (isSuccessJson(json)) {
                    // Bill goods replies need data and code "1" after isSuccessJson.
                    BillGoods getImage = GsonUtils.json2Bean(json, BillGoods.class);
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 查看月份账单信息
     */
    public void billMonth(String month) {
        String url = Keys.BASE_URL + "/capi/bill/month.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The month is the only filter; its format must match what the server expects in
        // billMonth.
        baseDataParameter.month = "" + month;
        String requestJson = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=11.17 查看月份账单信息=====jsons======" + new String(Base64.decode(requestJson)));
        OkUtils.post(url, requestJson, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=11.17 查看月份账单信息===billMonth======" + json);
                if (isSuccessJson(json)) {
                    BillMonth getImage = GsonUtils.json2Bean(json, BillMonth.class);
                    // This check requires head instead of data, so a month with no data but code
                    // "1" still counts as success.
                    if (getImage != null && getImage.head != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 查看账单详情
     */
    public void billDetail(final int id, final int userId) {
        String url = Keys.BASE_URL + "/capi/bill/detail.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The id parameter becomes the bill id and the userId parameter is sent in the type field.
        baseDataParameter.id = "" + id;
        baseDataParameter.type = "" + userId;
        String requestJson = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=11.16 查看账单详情=====jsons======" + new String(Base64.decode(requestJson)));
        OkUtils.post(url, requestJson, new AjsonCallBack(ajsonResult) {

            @Override

            public void onSucceed(String json) {
                LG.e("Ajson=11.16 查看账单详情===billDetail======" + json);

                if (isSuccessJson(json)) {
                    BillDetail getImage = GsonUtils.json2Bean(json, BillDetail.class);
                    // A BillDetail with data and code "1" is the success value.
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();

            }
        });
    }

    /**
     * 查看团队成员产生分利的商品信息
     */
    public void billGoodsDetail(String str, int type, int flow, String currentYearM, String month, String dayRemove) {
        String url = Keys.BASE_URL + "/capi/bill/order/detail.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Fields are remapped: type becomes id, flow becomes type, and str becomes page.
        baseDataParameter.id = "" + type;
        baseDataParameter.type = "" + flow;
        baseDataParameter.page = "" + str;
        baseDataParameter.limit = "" + limit;
        baseDataParameter.month = "" + currentYearM;
        // month and dayRemove are day numbers joined after currentYearM with "日", as in billGoods.
        baseDataParameter.beginDate = currentYearM + month + "日";
        baseDataParameter.endDate = currentYearM + dayRemove + "日";
        String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=11.19 查看团队成员产生分利的商品信息=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=11.19 查看团队成员产生分利的商品信息===billGoodsDetail======" + json);
                if (isSuccessJson(json)) {
                    BillGoodsDetail getImage = GsonUtils.json2Bean(json, BillGoodsDetail.class);
                    // The detail bean must carry data and code "1".
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();

            }
        });
    }

    /**
     * 查看总账单(包括团队和个人的)
     */
    public void billList(String stuId, final int type, String currentYearM, String beginDate, String endDate, int form, int page_start) {
        String url = Keys.BASE_URL + "/capi/bill/list.json";

        final BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.type = "" + type;
        baseDataParameter.limit = "" + limit;
        // stuId is the page number despite its name.
        baseDataParameter.page = "" + stuId;
        // month is sent only when currentYearM is not empty, so an empty value asks for bills
        // regardless of month.
        if (!TextUtils.isEmpty(currentYearM)) {
            baseDataParameter.month = "" + currentYearM;
        }
        // 指定了用户和日期范围时才按用户与日期查询
        if (form != -1 && page_start != -1 && !TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
            baseDataParameter.userId = "" + form;
            baseDataParameter.userType = "" + page_start;
            baseDataParameter.beginDate = "" + beginDate;
            baseDataParameter.endDate = "" + endDate;
        }
        String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=11.15 查看总账单=====jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=11.15 查看总账单===billList======" + json);
                if (isSuccessJson(json)) {
                    BillList bean = GsonUtils.json2Bean(json, BillList.class);
                    // The bill list bean needs data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();

            }
        });
    }

    /**
     * 查看团队成员信息
     */
    public void teammember(int id, final String currentYearM) {

        // The month is part of the path, so it must be text that is valid in a URL; id is sent as
        // type.
        String url = Keys.BASE_URL + "/capi/team/member/" + currentYearM + ".json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.type = "" + id;
        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        LG.e("Ajson= 11.14 查看团队成员信息===jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {

                LG.e("Ajson= 11.14 查看团队成员信息===jsons======" + json);
                if (isSuccessJson(json)) {
                    TeamDe bean = GsonUtils.json2Bean(json, TeamDe.class);
                    // A TeamDe with data and code "1" is the success value.
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {

                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 查询我的团队累计分利信息
     */
    public void teammy(String stuId, int type) {
        String url = Keys.BASE_URL + "/capi/team/my.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.limit = "" + limit;
        // stuId is the page, paged by the shared limit; type is sent as given.
        baseDataParameter.page = "" + stuId;
        baseDataParameter.type = "" + type;
        String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson= 11.8 查询我的团队累计分利信息===jsons======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=11.8 查询我的团队累计分利信息===teammy======" + json);
                if (isSuccessJson(json)) {
                    Teammy getImage = GsonUtils.json2Bean(json, Teammy.class);
                    // The team summary must carry data and code "1".
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    // 获取首页底部Icon
    public void appBottomIcon() {
        String url = Keys.BASE_URL + "/capi/index/appBottom.json";
        String jsons = JsonUtils.getBase();
        LG.e("Ajson=  首页底部Icon请求================jsons======" + jsons);
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  首页底部Icon请求===appBottomIcon======" + json);

                IconBean bean = GsonUtils.json2Bean(json, IconBean.class);
                // Only success is reported; a failed or unparsed reply calls neither listener
                // method, so the icons the caller already has stay in place.
                if (bean != null && bean.head.bcode == 1) {
                    netRequestSuccessed(json, bean);
                }
            }
        });
    }

    /**
     * 提交提现金额提取申请
     */
    public void withdrawBySMS(String bankId, String money, String smsCode) {

        String url = Keys.BASE_URL + "/capi/withdraw/withdrawBySMS.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The bank id, amount and SMS code are sent as the caller supplies them; this call submits
        // the withdrawal.
        baseDataParameter.userBankId = bankId;
        baseDataParameter.withDrawValue = money;
        baseDataParameter.validate_code = smsCode;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  30.3 提交提现金额提取申请===withdrawBySMS======" + json);

                BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                // Success passes the BaseResult; data is not required.
                if (baseResult != null && baseResult.head.bcode == 1) {
                    netRequestSuccessed(json, baseResult);

                } else {
                    // Failure sends the message as text under the raw reply; if the reply did not
                    // parse, "" + null gives the text "null".
                    netRequestSuccessed(json, "" + (baseResult == null ? null : baseResult.head.bmessage));
                }
            }
        });
    }

    /**
     * 获取提现短信验证码(提现时发送短信验证码)
     */
    public void sendOnWithdraw(String string) {
        String url = Keys.BASE_URL + "/capi/sms/withdraw/sendOnWithdraw.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The caller's string is sent as request_key; the SMS code is then entered and passed to
        // withdrawBySMS.
        baseDataParameter.request_key = string;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  30.3 提现时发送短信验证码===sendOnWithdraw======" + json);

                BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                if (baseResult != null && baseResult.head.bcode == 1) {
                    // Success is only true; failure uses the tag "sendOnWithdraw_failed" plus the
                    // reply and the message as value.
                    netRequestSuccessed(json, true);

                } else {
                    netRequestSuccessed("sendOnWithdraw_failed" + json, baseResult.head.bmessage);
                }
            }
        });
    }

    /**
     * 提现收费信息(提现收费提示)
     */
    public void withdrawPoundage(String bankId, String money) {
        String url = Keys.BASE_URL + "/capi/withdraw/withdrawPoundage.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Same bank id and amount as the withdrawal, sent first so the fee can be shown before
        // submitting.
        baseDataParameter.userBankId = bankId;
        baseDataParameter.withDrawValue = money;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  30.2 提现收费提示===withdrawPoundage======" + json);

                WithdrawPoundData getImage = GsonUtils.json2Bean(json, WithdrawPoundData.class);
                // The fee bean needs data and int bcode 1; failure uses the
                // "withdrawPoundage_failed" prefix with the message as value.
                if (getImage != null && getImage.data != null && getImage.head.bcode == 1) {
                    netRequestSuccessed(json, getImage);

                } else {
                    netRequestSuccessed("withdrawPoundage_failed" + json, getImage.head.bmessage);
                }
            }
        });
    }

    /**
     * 查看提现余额(查看可提现金额)
     */
    public void withdrawqueryTotalBalance() {
        String url = Keys.BASE_URL + "/capi/withdraw/queryTotalBalance.json";
        // An empty parameter; the server returns the balance for the user in the common request
        // fields.
        OkUtils.post(url, JsonUtils.getBaseData(new BaseDataParameter()), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  30.1 查看提现余额===withdrawqueryTotalBalance======" + json);
                WithDrawData getImage = GsonUtils.json2Bean(json, WithDrawData.class);
                if (getImage != null && getImage.data != null && getImage.head.bcode == 1) {
                    netRequestSuccessed(json, getImage);

                } else {
                    // Failure adds "" to the message, so a null message arrives as the text "null"
                    // under the "withdrawqueryTotalBalance_failed" prefix.
                    netRequestSuccessed("withdrawqueryTotalBalance_failed" + json, "" + getImage.head.bmessage);
                }
            }
        });
    }

    /**
     * 删除银行卡-多张
     */
    public void userBankdelete(String ids) {
        String url = Keys.BASE_URL + "/capi/userBank/delete/idList.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The ids arrive as one string, so several cards can be deleted in one request.
        baseDataParameter.userBankIdList = ids;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  删除银行卡-多张===userBankdelete======" + json);

                BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                if (baseResult != null && baseResult.head.bcode == 1) {
                    // Success is true; failure uses the "userBankdelete_failed" prefix with the
                    // message as value.
                    netRequestSuccessed(json, true);

                } else {
                    netRequestSuccessed("userBankdelete_failed" + json, baseResult.head.bmessage);
                }
            }
        });
    }

    /**
     * 加载支付宝信息
     */
    public void banklistAliBank() {
        String url = Keys.BASE_URL + "/capi/bank/listAliBank.json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  加载支付宝信息===banklistAliBank======" + json);

                // The reply is parsed as AliData, not as a bank list, although it reports under
                // the same tag pattern as the bank methods.
                AliData bankListData = GsonUtils.json2Bean(json, AliData.class);
                if (bankListData != null && bankListData.data != null && bankListData.head.bcode == 1) {
                    netRequestSuccessed(json, bankListData);

                } else {
                    // Failure prefix "banklistAliBank_failed" plus the reply, with the message as
                    // value.
                    netRequestSuccessed("banklistAliBank_failed" + json, bankListData.head.bmessage);
                }
            }
        });
    }

    /**
     * 添加银行卡
     */
    public void userBankadd(String id, String bankNo, String type, String phoneNo, String bankUserName) {
        String url = Keys.BASE_URL + "/capi/userBank/add.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // id is the bank type id, bankNo the card number, type the deposit bank, plus the phone
        // number and the holder's name.
        baseDataParameter.bankId = id;
        baseDataParameter.cardNumber = bankNo;
        baseDataParameter.depositBank = type;
        baseDataParameter.mobile = phoneNo;
        baseDataParameter.userName = bankUserName;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  添加银行卡===userBankadd======" + json);

                BankTypeListData bankListData = GsonUtils.json2Bean(json, BankTypeListData.class);
                // The reply is parsed as BankTypeListData only to read the head; success is
                // reported as true.
                if (bankListData != null && bankListData.head.bcode == 1) {
                    netRequestSuccessed(json, true);

                } else {
                    netRequestSuccessed("userBankadd_failed" + json, bankListData.head.bmessage);
                }
            }
        });
    }

    /**
     * 加载银行列表信息
     */
    public void userBankTypelist() {
        String url = Keys.BASE_URL + "/capi/bank/list.json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  加载银行列表===userBankTypelist======" + json);

                BankTypeListData bankListData = GsonUtils.json2Bean(json, BankTypeListData.class);
                // The bank type list needs data and int bcode 1; failure uses the
                // "userBankTypelist_failed" prefix.
                if (bankListData != null && bankListData.data != null && bankListData.head.bcode == 1) {
                    netRequestSuccessed(json, bankListData);

                } else {
                    netRequestSuccessed("userBankTypelist_failed" + json, bankListData.head.bmessage);
                }
            }
        });
    }

    /**
     * 我的银行卡信息
     */
    public void userBanklist() {
        String url = Keys.BASE_URL + "/capi/userBank/list.json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  银行卡列表===userBanklist======" + json);

                BankListData bankListData = GsonUtils.json2Bean(json, BankListData.class);
                // The user's cards need data and int bcode 1; failure uses the
                // "userBanklist_failed" prefix.
                if (bankListData != null && bankListData.data != null && bankListData.head.bcode == 1) {
                    netRequestSuccessed(json, bankListData);

                } else {
                    netRequestSuccessed("userBanklist_failed" + json, bankListData.head.bmessage);
                }
            }
        });
    }

    /**
     * 提交申请售后请求
     */
    public void commitASData(ZYAfterSaleData requestStr, String orderGoodsId) {
        // The order goods id is part of the path and the form is serialized with
        // getAfterSaleDataV1.
        String url = Keys.BASE_URL + "/capi/order/afs/apply/orderGoodsId_" + orderGoodsId + ".json";
        OkUtils.post(url, JsonUtils.getAfterSaleDataV1(requestStr), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=  提交申请售后请求===commitASData======" + json);

                ASApplyBean asApplyBean = GsonUtils.json2Bean(json, ASApplyBean.class);
                // Success passes the ASApplyBean without requiring data; failure uses the
                // "commitASData_failed" prefix with the message as value.
                if (asApplyBean != null && asApplyBean.head.bcode == 1) {
                    netRequestSuccessed(json, asApplyBean);

                } else {
                    netRequestSuccessed("commitASData_failed" + json, asApplyBean.head.bmessage);
                }
            }
        });
    }

    /**
     * 获取对应商品的售后进度
     */
    public void getAfsServiceListByOrderGoodsId(String orderId, String orderGoodsId) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/listByOrderGoodsId.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Both the order id and the order goods id are sent to select one item's after-sale
        // records.
        baseDataParameter.orderId = orderId;
        baseDataParameter.orderGoodsId = orderGoodsId;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 11.15 申请售后详细信息===getAfsServiceListByOrderGoodsId======" + json);

                AfsApplyData getImage = GsonUtils.json2Bean(json, AfsApplyData.class);
                // Success needs int bcode 1 and data; failure uses the
                // "getAfsServiceListByOrderGoodsId_failed" prefix.
                if (getImage != null && getImage.head.bcode == 1 && getImage.data != null) {
                    netRequestSuccessed(json, getImage);

                } else {
                    netRequestSuccessed("getAfsServiceListByOrderGoodsId_failed" + json, getImage.head.bmessage);
                }
            }

        });
    }

    /**
     * 海外精品页商品列表
     */
    public void getRelationGoods(BaseDataParameter requestModel) {
        String url = Keys.BASE_URL + "/capi/goods/cat/target/relation/goods.json";
        // The caller's object is changed here: its limit is set to "20" before posting, whatever
        // it held before.
        requestModel.limit = "20";
        OkUtils.post(url, JsonUtils.getBaseData(requestModel), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 海外精品-列表数据===getRelationGoods======" + json);
                if (isSuccessJson(json)) {
                    NewCarBean bean = GsonUtils.json2Bean(json, NewCarBean.class);
                    // After isSuccessJson, only data is checked; the head code is not tested
                    // again.
                    if (bean != null && bean.data != null) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 海外精品获取头部数据
     */
    public void getRelationCats(String targetGlobalId) {
        String url = Keys.BASE_URL + "/capi/goods/cat/target/relation/cats.json";
        // BaseRData with targetGlobalId is serialized by getBaseRData, not by getBaseData.
        BaseRData baseDataParameter = new BaseRData();
        baseDataParameter.targetGlobalId = targetGlobalId;

        OkUtils.post(url, JsonUtils.getBaseRData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 海外精品-获取头部数据===getRelationCats======" + json);

                if (isSuccessJson(json)) {
                    CatBean bean = GsonUtils.json2Bean(json, CatBean.class);
                    // Header categories need data only after isSuccessJson.
                    if (bean != null && bean.data != null) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    // 商品-取消收藏
    public void favoritegoodsdisFavorite(String goodsId) {
        String url = Keys.BASE_URL + "/capi/favorite/goods/disFavorite.json";

        // Same body and endpoint as the cancel branch of favoriteGoodsfavorite, but this method
        // reports the result.
        GoodCollectRequest request = new GoodCollectRequest();
        request.goodsId = goodsId;

        OkUtils.post(url, JsonUtils.collect(request), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=31.7 售后返货确认收货===favoritegoodsdisFavorite======" + json);

                if (isSuccessJson(json)) {
                    BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                    // Success reports true; anything else reports failure.
                    if (baseResult != null && baseResult.head.bcode == 1) {
                        netRequestSuccessed(json, true);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 商品收藏-我的收藏夹列表
     */
    public void favoritegoodslist(final String currentPage) {
        String url = Keys.BASE_URL + "/capi/favorite/goods/list.json";
        // getMore builds the paged body from the page text alone, so the page size is set by
        // JsonUtils, not by limit.
        String jsons = JsonUtils.getMore(currentPage);

        LG.e("Ajson= ===favoritegoodslist======" + jsons);
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= ===favoritegoodslist====onSucceed========" + json);

                CollectionVO getImage = GsonUtils.json2Bean(json, CollectionVO.class);
                // The collection list needs data and code "1".
                if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                    netRequestSuccessed(json, getImage);
                    return;
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 我的收藏夹-文章列表
     */
    public void bbsArticleFavoriteList(String currentPage) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/favorite/list.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.page = "" + currentPage;
        // The page size is a literal 20, not the shared limit.
        baseDataParameter.limit = "" + 20;
        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        LG.e("Ajson=我的收藏夹-文章列表===bbsArticleFavoriteList======" + jsons);
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=我的收藏夹-文章列表===bbsArticleFavoriteList====onSucceed========" + json);

                StuListBean getImage = GsonUtils.json2Bean(json, StuListBean.class);
                // Favorite articles parse into StuListBean, the same type the study-garden list
                // uses, so one adapter can show both.
                if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                    netRequestSuccessed(json, getImage);
                    return;
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 文章收藏 / 取消文章收藏
     */
    public void bbsArticleFavorite(boolean isCollect, String stuId) {
        // isCollect true adds the favorite and false removes it.
        String url = Keys.BASE_URL + (isCollect ? "/capi/bbsArticle/favorite/favorite.json" : "/capi/bbsArticle/favorite/disFavorite.json");

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The stuId argument is the article id.
        baseDataParameter.articleId = "" + stuId;
        final String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=15.15 文章收藏，15.16 文章取消收藏===bbsArticleFavorite======" + jsons);
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=15.15 文章收藏，15.16 文章取消收藏===bbsArticleFavorite======" + json);
                if (isSuccessJson(json)) {
                    BaseResult getImage = GsonUtils.json2Bean(json, BaseResult.class);
                    // Unlike the goods favorite, this requires data in the BaseResult and reports
                    // the bean, not a Boolean.
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 贴吧主页
     */
    public void bbsArticlearticleType(String currentPage, int size) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/articleType/to_bar_index_page.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The parameter names are shifted: currentPage is the category id and size is the page
        // number; the page size is the shared limit.
        baseDataParameter.artCatId = "" + currentPage;
        baseDataParameter.currentPage = "" + size;
        baseDataParameter.pageSize = "" + limit;
        String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=25.11 贴吧主页===bbsArticlearticleType======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=25.11 贴吧主页===bbsArticlearticleType======" + json);
                if (isSuccessJson(json)) {
                    BBsArticleTypesListBean currentBean = GsonUtils.json2Bean(json, BBsArticleTypesListBean.class);
                    // The forum home bean must carry data and code "1".
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 进入发帖页面
     */
    public void bbsArticlecreat(String id, String type) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/creat/to_article_post_bar.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Both strings must be decimal integers, or Integer.parseInt throws before any request is
        // sent.
        baseDataParameter.catId = Integer.parseInt(id);
        baseDataParameter.articleType = Integer.parseInt(type);
        final String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=25.12 进入发帖页面===bbsArticlecreat======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=25.12 进入发帖页面===bbsArticlecreat======" + json);
                if (isSuccessJson(json)) {
                    // The reply gives the categories for the post form in BBsArticleCatsBean.
                    BBsArticleCatsBean currentBean = GsonUtils.json2Bean(json, BBsArticleCatsBean.class);
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }

    // 贴吧发贴
    public void bbsArticlecreatSave(String string, String articleTypeName, String title, String mReplyContent, String imagePath2) {

        String url = Keys.BASE_URL + "/capi/bbsArticle/creat/save_article_post_bar.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The first argument is the category id; articleTypeName must be a decimal integer, since
        // it is parsed before sending.
        baseDataParameter.artCatId = "" + string;
        baseDataParameter.articleType = Integer.parseInt(articleTypeName);
        baseDataParameter.title = "" + title;
        baseDataParameter.content = "" + mReplyContent;
        // platformId is fixed at "1" for every post from this method.
        baseDataParameter.platformId = "1";
        // imagePath2 is the uploaded thumbnail path; a null becomes the text "null".
        baseDataParameter.thumbImg = "" + imagePath2;

        final String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson= 25.13 发帖保存===bbsArticlecreatSave======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 25.13 发帖保存===bbsArticlecreatSave======" + json);
                if (isSuccessJson(json)) {
                    BaseResultImage currentBean = GsonUtils.json2Bean(json, BaseResultImage.class);
                    // The save must return data with code "1", and the whole BaseResultImage is
                    // reported.
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }

                }
                netRequestFialed();
            }
        });

    }

    /**
     * 贴吧压缩图片 保存图片
     */
    public void bbsArticlecreatSaves(final int index, String localPath) {
        // 直传图片
        localPath = StringUtils.setCompressBiamp(localPath);
        // The image is compressed first and then uploaded through ImagePresenter under
        // "/bbsArticlecreatSaves"; only onResponse is overridden here.
        new ImagePresenter<>().uploadSingleImage(localPath, "/bbsArticlecreatSaves", new CommNetListener<ImageBean>() {

            @Override
            public void onResponse(ImageBean imageBeanCT) {
                // index 0 reports under "ct_image0"; any other index shares "ct_image1", so the
                // listener can tell the first image from the rest only.
                if (index == 0) {
                    netRequestSuccessed("ct_image0", imageBeanCT);
                } else {
                    netRequestSuccessed("ct_image1", imageBeanCT);
                }

            }
        });
    }

    /**
     * 学习园地  上面头部的
     */
    public void bbsArticleCatlistparent(final Context context, String id) {
        // The parent id is in the path, and the full URL is also the SPUtils cache key, so each
        // parent has its own cached copy.
        final String url = Keys.BASE_URL + "/capi/bbs/article/cat/list/parent_" + id + ".json";
        String jsons = JsonUtils.getBase();
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=学习园地  上面头部的===bbsArticleCatlistparent======" + json);
                if (isSuccessJson(json)) {
                    StudyTopBean bean = GsonUtils.json2Bean(json, StudyTopBean.class);
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        // 集合 缓存
                        SPUtils.putString(url, json);
                        return;
                    }
                }
                netRequestFialed();
            }

            @Override
            public void onError(Call arg0, Exception arg1) {
                // On a network error the last good reply for this URL is replayed; with nothing
                // cached, isSuccessJson gets "" and returns false without a message, leading to
                // failure.
                String jsonLocal = SPUtils.getString(url, "");

                if (isSuccessJson(jsonLocal)) {
                    StudyTopBean bean = GsonUtils.json2Bean(jsonLocal, StudyTopBean.class);
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(jsonLocal, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 学习园地  下面对应的列表数据
     */
    public void bbsArticlelistartCatId(final String id, String string) {
        // The category id is in the path; getMoreSort sends id as the page together with two fixed
        // "1" values.
        final String url = Keys.BASE_URL + "/capi/bbsArticle/list/artCatId_" + string + ".json";
        final String requestJson = JsonUtils.getMoreSort(id, "1", "1");

        LG.e("Ajson=  学习园地  下面列表数据的URL===bbsArticlelistartCatId=====request=" + requestJson);

        OkUtils.post(url, requestJson, new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=  学习园地  下面列表数据的URL===bbsArticlelistartCatId====onResponse==" + json);

                if (isSuccessJson(json)) {
                    StuListBean currentBean = GsonUtils.json2Bean(json, StuListBean.class);
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        // 集合 缓存
                        SPUtils.putString(url, json);
                        return;
                    }
                }
                netRequestFialed();
            }

            @Override
            public void onError(Call arg0, Exception arg1) {

                String jsonLocal = SPUtils.getString(url, "");

                if (isSuccessJson(jsonLocal)) {
                    StuListBean currentBean = GsonUtils.json2Bean(jsonLocal, StuListBean.class);
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        // A replayed cache entry is marked as having no next page so the list
                        // stops asking for more while offline.
                        currentBean.data.hasNextPage = false;
                        netRequestSuccessed(jsonLocal, currentBean);
                        return;
                    }
                }
                netRequestFialed();

            }
        });
    }

    /**
     * 售后返货确认收货
     */
    public void getASConfirm(String serviceId) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/confirm.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The service id is sent as text; a null becomes "null".
        baseDataParameter.serviceId = "" + serviceId;

        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        LG.e("Ajson=11.14 售后返货确认收货================getASConfirm========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=31.7 售后返货确认收货===getASConfirm======" + json);
                if (isSuccessJson(json)) {
                    BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                    // Confirming receipt of a returned item reports true under the prefix
                    // "comfirm" plus the reply.
                    if (baseResult != null && baseResult.head.bcode == 1) {
                        netRequestSuccessed("comfirm" + json, true);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 售后物流信息查询
     */
    public void getlistExpress(String serviceId, String serviceLogId) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/listExpress.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // serviceId and serviceLogId together select one shipment of the service.
        baseDataParameter.serviceId = serviceId;
        baseDataParameter.serviceLogId = serviceLogId;

        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        LG.e("Ajson=  11.13 售后物流信息查询================getlistExpress========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=11.13 售后物流信息查询===========getlistExpress======" + json);

                if (isSuccessJson(json)) {
                    ASLogisListBean bean = GsonUtils.json2Bean(json, ASLogisListBean.class);
                    // ASLogisListBean must carry data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 获取一级服务
     */
    public void getRootService() {
        String url = Keys.BASE_URL + "/capi/services/list/root.json";
        // Root services need only the base body.
        String jsons = JsonUtils.getBase();
        LG.e("Ajson= 获取一级服务================getRootService========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取一级服务===========getRootService======" + json);

                if (isSuccessJson(json)) {
                    ShopServiceTabResp bean = GsonUtils.json2Bean(json, ShopServiceTabResp.class);
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                // A failed reply is still passed on through the success channel as true, so the
                // service tabs screen can continue without data.
                netRequestSuccessed(json, true);
            }

            @Override
            public void onError(Call call, Exception e) {
                // 数据为null继续走
                netRequestSuccessed("", true);
            }
        });
    }

    /**
     * 获取门店列表
     */
    public void getShopList(ShopListRequest platformId) {
        String url = Keys.BASE_URL + "/capi/business/query.json";
        // All filters come from the caller's ShopListRequest, serialized by getShopList.
        String jsons = JsonUtils.getShopList(platformId);
        LG.e("Ajson= 获取门店列表================getRootService========================" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取门店列表===========getShopList======" + json);

                CarServiceBean bean = GsonUtils.json2Bean(json, CarServiceBean.class);
                // The store list needs data and code "1".
                if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                    netRequestSuccessed(json, bean);
                    return;
                }
                netRequestFialed();
            }
        });
    }


    /**
     * 获取当前定位的城市信息
     */
    public void getCityList() {
        String url = "";
        // A saved city id is used first; only when it is empty is the saved city name sent as an
        // area name path.
        String chooseCityId = SPUtils.getString(Keys.chooseCity, "");
        String chooseCityName = SPUtils.getString(Keys.city, "");
        TabCityRequest request = new TabCityRequest();
        if (!StringUtils.isEmpty(chooseCityId)) {
            url = Keys.BASE_URL + "/capi/area/findThisAndChildrenByAreaId.json";
            // Each branch fills one key and nulls the other so the request carries only the chosen
            // lookup.
            request.areaId = chooseCityId;
            request.areaNamePath = null;
        } else if (!StringUtils.isEmpty(chooseCityName)) {
            url = Keys.BASE_URL + "/capi/area/findThisAndChildrenByAreaNamePath.json";
            request.areaNamePath = chooseCityName;
            request.areaId = null;
        }
        // With neither value saved, no request is sent and failure is reported at once, before
        // this method returns.
        if (StringUtils.isEmpty(url)) {
            netRequestFialed();
            return;
        }
        String jsons = JsonUtils.getCity(request);
        LG.e("Ajson= 获取城市列表===getCityListetCityList==tCityList======" + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 2.6 获取城市列表===========getCityList======" + json);

                if (isSuccessJson(json)) {
                    TabCityResponse bean = GsonUtils.json2Bean(json, TabCityResponse.class);
                    // TabCityResponse must carry data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 根据商品组查询商品分类列表
     */
    public void goodscatlistCatForGoodsGroup(String targetType, String platformId) {
        String url = Keys.BASE_URL + "/capi/goods/cat/listCatForGoodsGroup.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.targetType = "" + targetType;
        // The platformId argument is sent as goodsGroupId.
        baseDataParameter.goodsGroupId = "" + platformId;

        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        LG.e("Ajson=  6.12 根据商品组查询商品分类列表================goodscatlistCatForGoodsGroup========================" + new String(Base64.decode(jsons)));

        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {

                LG.e("Ajson= 6.12 根据商品组查询商品分类列表===goodscatlistCatForGoodsGroup======" + json);

                if (isSuccessJson(json)) {
                    GoodsCatlistCatForGoodsGroup bean = GsonUtils.json2Bean(json, GoodsCatlistCatForGoodsGroup.class);
                    // The category list must carry data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 根据查询条件查询商品列表
     */
    public void goodslist(String page, String pageLimit, String sortType, String targetType, String goodsCatId, String catIdList, String brandIdList, String supplierId, String goodsGroupId, String keyword) {
        String url = Keys.BASE_URL + "/capi/goods/list.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Every value goes through "" + value, so a null filter is sent as the text "null" rather
        // than left out.
        baseDataParameter.page = "" + page;
        baseDataParameter.limit = "" + pageLimit;
        baseDataParameter.sortType = "" + sortType;
        baseDataParameter.targetType = "" + targetType;
        baseDataParameter.goodsCatId = "" + goodsCatId;
        baseDataParameter.catIdList = "" + catIdList;
        baseDataParameter.brandIdList = "" + brandIdList;
        baseDataParameter.supplierId = "" + supplierId;
        baseDataParameter.goodsGroupId = "" + goodsGroupId;
        baseDataParameter.keyword = "" + keyword;

        final String jsons = JsonUtils.getBaseData(baseDataParameter);
        LG.e("Ajson=  6.11 根据查询条件查询商品列表================goodscatlistCatForGoodsGroup=============="
                + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=6.11 根据查询条件查询商品列表===goodslist======" + json);

                if (isSuccessJson(json)) {
                    // The goods list parses into GoodsListBean, unlike getGoodList on the same
                    // endpoint.
                    GoodsListBean bean = GsonUtils.json2Bean(json, GoodsListBean.class);
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }


    /**
     * 售后申请-商品退回方式列表
     */
    public void servicereturnTypeList() {

        String url = Keys.BASE_URL + "/capi/order/afs/service/returnTypeList.json";
        // An empty parameter returns the return methods offered for after-sale requests.
        String jsons = JsonUtils.getBaseData(new BaseDataParameter());

        LG.e("Ajson= 31.5 售后申请-商品退回方式列表================servicereturnTypeList========================" + new String(Base64.decode(jsons)));

        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=31.5 售后申请-商品退回方式列表===servicereturnTypeList======" + json);

                if (isSuccessJson(json)) {

                    ServicereturnTypeList bean = GsonUtils.json2Bean(json, ServicereturnTypeList.class);
                    // The list also needs non-null items.
                    if (bean != null && bean.data != null && "1".equals(bean.head.code) && bean.data.items != null) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 售后申请-进度查询
     */
    public void servicescheduleList(String currPage) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/scheduleList.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Paged by the shared limit; currPage is sent as text.
        baseDataParameter.limit = "" + limit;
        baseDataParameter.page = "" + currPage;

        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        LG.e("Ajson= 31.6 售后进度查询================servicescheduleList======request=================="
                + new String(Base64.decode(jsons)));
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=31.6 售后进度查询===servicescheduleList===onresponse===" + json);

                ServicescheduleList getImage = GsonUtils.json2Bean(json, ServicescheduleList.class);
                // Any parsed bean counts as success here, whatever its head code, so the listener
                // must check the head itself.
                if (getImage != null) {
                    netRequestSuccessed(json, getImage);
                } else {
                    netRequestFialed();
                }
            }

        });
    }

    // 商品售后申请-取消申请

    public void servicecancelServiceApply(String bean) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/cancelServiceApply.json";


        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The argument is the service id of the application to cancel.
        baseDataParameter.serviceId = "" + bean;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=31.7 售后申请-取消申请===servicecancelServiceApply======" + json);

                if (isSuccessJson(json)) {
                    BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                    // Cancellation reports true on success.
                    if (baseResult != null && baseResult.head.bcode == 1) {
                        netRequestSuccessed(json, true);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    // 商品售后申请-进度详情
    public void servicescheduleDetail(String string) {

        String url = Keys.BASE_URL + "/capi/order/afs/service/scheduleDetail.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The detail is selected by service id only.
        baseDataParameter.serviceId = "" + string;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 31.8 售后申请-进度详情===servicescheduleDetail======" + json);
                if (isSuccessJson(json)) {
                    ServicescheduleDetail getImage = GsonUtils.json2Bean(json, ServicescheduleDetail.class);
                    // ServicescheduleDetail must carry data and code "1".
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 催发货
     */
    public void orderRemindDeliver(String orderId) {
        // The order id is part of the path; this asks the server to remind the supplier to ship.
        String url = Keys.BASE_URL + "/capi/order/remind/deliver/" + orderId + ".json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("短信提醒供应商发货==============="+json);
                if (isSuccessJson(json)) {
                    // The tag is "orderDeliversRemind" plus the reply, and a Boolean gives the
                    // outcome.
                    netRequestSuccessed("orderDeliversRemind" + json, true);
                } else {
                    netRequestSuccessed("orderDeliversRemind" + json, false);
                }
            }
        });
    }

    /**
     * 售后申请-退款详情
     */
    public void servicescheduleRefundDetail(String serviceId, String id) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/scheduleRefundDetail.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The refund detail is looked up by service id and order id together.
        baseDataParameter.serviceId = serviceId;
        baseDataParameter.orderId = id;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {

            @Override
            public void onSucceed(String json) {

                LG.e("Ajson=31.9 售后申请-退款详情===servicescheduleRefundDetail======" + json);

                if (isSuccessJson(json)) {
                    ServicescheduleRefundDetai getImage = GsonUtils.json2Bean(json, ServicescheduleRefundDetai.class);
                    // The refund bean must carry data and code "1".
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        return;
                    }
                }
                netRequestFialed();

            }


        });

    }

    /**
     * 商品售后申请-填写物流
     */

    public void servicesaveExpress(String serviceId, String code, String deliveryComm, String recerveUser, String recervePhone, String moreDesc) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/saveExpress.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.serviceId = "" + serviceId;
        // code is sent as expressId and deliveryComm as expressNo, then the contact name, phone
        // and remarks.
        baseDataParameter.expressId = "" + code;
        baseDataParameter.expressNo = "" + deliveryComm;
        baseDataParameter.userName = "" + recerveUser;
        baseDataParameter.userPhone = "" + recervePhone;
        baseDataParameter.remarks = "" + moreDesc;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 31.10 售后申请-填写物流===vservicesaveExpress======" + json);

                BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                // Success reports true; failure uses the tag "error_msg" plus the reply with the
                // message as value.
                if (baseResult != null && baseResult.head.bcode == 1) {
                    netRequestSuccessed(json, true);

                } else {
                    netRequestSuccessed("error_msg" + json, baseResult.head.bmessage);
                }
            }
        });
    }

    /**
     * 售后申请-售后评价
     */
    public void servicecomment(String serviceId, int rating, int ratingMin, String checks, String evaContent) {
        String url = Keys.BASE_URL + "/capi/order/afs/service/comment.json";

        BaseDataParameter baseDataParameter = new BaseDataParameter();
        baseDataParameter.serviceId = "" + serviceId;
        // The two ratings are sent as text, and checks is the tag id string chosen by the user.
        baseDataParameter.commentScore = "" + rating;
        baseDataParameter.serviceScore = "" + ratingMin;
        baseDataParameter.commentTagIds = "" + checks;
        baseDataParameter.content = "" + evaContent;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 31.11 售后申请-售后评价===servicecomment======" + json);

                if (isSuccessJson(json)) {
                    BaseResult baseResult = GsonUtils.json2Bean(json, BaseResult.class);
                    // A BaseResult with bcode 1 reports true.
                    if (baseResult != null && baseResult.head != null && 1 == baseResult.head.bcode) {
                        netRequestSuccessed(json, true);
                        return;
                    }
                    if (baseResult != null && baseResult.head != null && 1 != baseResult.head.bcode) {
                        netRequestSuccessed(json, baseResult.head.bmessage);
                        return;
                    }
                }

                // Failure here includes a head that did not pass isSuccessJson.
                netRequestFialed();


            }
        });
    }

    /**
     * 售后申请-评价标签列表
     */

    public void servicecommentTags(int currentCheckStar) {

        String url = Keys.BASE_URL + "/capi/order/afs/service/commentTags.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();

        // The selected star count is sent so the server returns the tags for that rating.
        baseDataParameter.commentScore = "" + currentCheckStar;
        final String jsons = JsonUtils.getBaseData(baseDataParameter);

        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=31.12 售后申请-评价标签列表===servicecommentTags======" + json);

                if (isSuccessJson(json)) {
                    ServicecommentTags bean = GsonUtils.json2Bean(json, ServicecommentTags.class);
                    // ServicecommentTags must carry data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 快递公司列表
     */
    public void companylist() {
        String url = Keys.BASE_URL + "/capi/express/company/list.json";

        // The body comes from JsonUtils.baseJson(), a different builder from getBase().
        OkUtils.post(url, JsonUtils.baseJson(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=7.12 售后申请-快递公司列表===companylist======" + json);

                if (isSuccessJson(json)) {
                    LogisCompanyBean currentBean = GsonUtils.json2Bean(json, LogisCompanyBean.class);
                    // LogisCompanyBean must carry data and code "1".
                    if (currentBean != null && currentBean.data != null && "1".equals(currentBean.head.code)) {
                        netRequestSuccessed(json, currentBean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 限时抢购
     */

    public void getHeadBucketList(String gdGroupId) {

        String url = Keys.BASE_URL + "/capi/marketing/flashsale/getHeadBucketList.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The goods group id selects the set of flash-sale time slots.
        baseDataParameter.gdGroupId = gdGroupId;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=限时抢购===头部lim_======" + json);
                if (isSuccessJson(json)) {
                    HeadBucketListData data = GsonUtils.json2Bean(json, HeadBucketListData.class);
                    // After isSuccessJson only data is checked.
                    if (data != null && data.data != null) {
                        netRequestSuccessed(json, data);
                        return;
                    }
                }
                netRequestFialed();

            }
        });

    }

    /**
     * 限时抢购
     */
    public void listGoodsByBucketId(String bucketId, String page) {

        // The slot id returned by getHeadBucketList goes in the path; the page goes through
        // getMore.
        String url = Keys.BASE_URL + "/capi/goods/group/relation/listGoodsByBucketId/" + bucketId + ".json";

        OkUtils.post(url, JsonUtils.getMore("" + page), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=限时抢购=底部==lim_======" + json);
                if (isSuccessJson(json)) {
                    HeadListGoodsByBucket bean = GsonUtils.json2Bean(json, HeadListGoodsByBucket.class);
                    // The slot's goods need data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();

            }
        });

    }

    /**
     * 刷新ScarNum
     */
    public void indexstatcommon() {
        // Fetches the counts shown on the home screen and reports ScarNumData.
        String url = Keys.BASE_URL + "/capi/index/stat/common.json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                if (isSuccessJson(json)) {
                    ScarNumData bean = GsonUtils.json2Bean(json, ScarNumData.class);
                    // data is not required here; bcode 1 is enough.
                    if (bean != null && bean.head.bcode == 1) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 联网首页
     */
    public void indexIndex() {
        final String url = Keys.BASE_URL + "/capi/index/index.json";
        String jsons = JsonUtils.getBase();

        // A cached home page is reported before the request starts, so the listener can get two
        // successes: the cached copy first, then the fresh one.
        String jsonLocal = SPUtils.getString(url, "");
        if (!StringUtils.isEmpty(jsonLocal) && isSuccessJson(jsonLocal)) {
            Main01Response getImage = GsonUtils.json2Bean(jsonLocal, Main01Response.class);
            if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                netRequestSuccessed(jsonLocal, getImage);
            }
        }
        // The request is posted whether or not the cache was reported above.
        OkUtils.post(url, jsons, new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson=   首页===indexIndex====onResponse==" + json);
                if (isSuccessJson(json)) {
                    Main01Response getImage = GsonUtils.json2Bean(json, Main01Response.class);
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(json, getImage);
                        // 集合 缓存
                        SPUtils.putString(url, json);
                        return;
                    }
                }
                netRequestFialed();
            }

            @Override
            public void onError(Call arg0, Exception arg1) {

                // On a network error the cached page is reported again; with nothing cached,
                // failure is reported.
                String jsonLocal = SPUtils.getString(url, "");
                if (isSuccessJson(jsonLocal)) {
                    Main01Response getImage = GsonUtils.json2Bean(jsonLocal, Main01Response.class);
                    if (getImage != null && getImage.data != null && "1".equals(getImage.head.code)) {
                        netRequestSuccessed(jsonLocal, getImage);
                        return;
                    }
                }
                netRequestFialed();

            }
        });

    }

    /**
     * 猜你喜欢
     */
    public void getMoreAlsoLike(String page) {
        String url = Keys.BASE_URL + "/capi/index/moreAlsoLike.json";
        // Paged through getMore, so the page size comes from JsonUtils.
        OkUtils.post(url, JsonUtils.getMore("" + page), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 2.6 首页-猜你喜欢===========getMoreAlsoLike======" + json);
                if (isSuccessJson(json)) {
                    AlsoLikeResponse bean = GsonUtils.json2Bean(json, AlsoLikeResponse.class);
                    // AlsoLikeResponse must carry data and code "1".
                    if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                        netRequestSuccessed(json, bean);
                        return;
                    }
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 车型分类
     */
    public void carinfo_type_list() {
        String url = Keys.BASE_URL + "/capi/user/carinfo/type/list.json";
        OkUtils.post(url, JsonUtils.getBase(), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 2.6 首页-获取爱车详情===========carinfoDetail======" + json);
                try {
                    CarTypeData data = GsonUtils.json2Bean(json, CarTypeData.class);
                    // Failure shows the server message and returns without telling the listener,
                    // so the caller must not wait for a reply.
                    if (data.head.bcode != 1) {
                        TSUtil.show("" + data.head.bmessage);
                        return;
                    } else {
                        // An empty type list is treated as failure, with its own message and no
                        // callback.
                        if (data.data == null || data.data.size() == 0) {
                            TSUtil.show("暂无对应车型可选");
                            return;
                        }
                        netRequestSuccessed(json, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows the same no-type message as an empty list.
                    TSUtil.show("暂无对应车型可选");
                }
            }
        });
    }

    /**
     * 更新爱车信息
     */
    public void updateCarInfo(MdfCarInfoData bean) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/update.json";

        // The body is serialized with getMdfCarInfoData.
        OkUtils.post(url, JsonUtils.getMdfCarInfoData(bean), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                try {
                    LG.e("Ajson= 更新爱车信息===========updateCarInfo======" + json);
                    BaseRes res = GsonUtils.json2Bean(json, BaseRes.class);
                    // The listener is called directly, not through the helper, so its exceptions
                    // land in the catch below, which then reports false under the same path; a
                    // missing data object reports false.
                    Ajson.this.ajsonResult.netRequestSuccessed("/capi/user/carinfo/update.json", res.data == null ? false : res.data.result);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure reports false under the bare path, the tag used for success
                    // as well.
                    netRequestSuccessed("/capi/user/carinfo/update.json", false);
                }
            }
        });

    }

    /**
     * 查询违章信息
     */
    public void queryTraffic(String carInfoId) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/v2/query.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The car info id selects which car's violations are queried.
        baseDataParameter.userCarInfoId = carInfoId;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 查询违章信息===========queryTraffic======" + json);
                QueryTraffData data = GsonUtils.json2Bean(json, QueryTraffData.class);
                if (data != null && data.data != null && "1".equals(data.head.code)) {
                    // Success is tagged with the bare path instead of the raw reply.
                    netRequestSuccessed("/capi/user/car/illegal/v2/query.json", data);
                    return;
                }
                netRequestFialed();
            }
        });

    }

    /**
     * 改变订阅状态（违章提醒，保险到期提醒）
     */
    public void subscribedStatusChange(String isIllegalSubscribed, String isCarInsSubscribed, String subscribedStatusChangeType, String userCarInfoId) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/update/subscribedStatusChange.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Both subscription flags are sent with a change type telling the server which one the
        // user changed; the reply is not passed on.
        baseDataParameter.isIllegalSubscribed = isIllegalSubscribed;
        baseDataParameter.isCarInsSubscribed = isCarInsSubscribed;
        baseDataParameter.subscribedStatusChangeType = subscribedStatusChangeType;
        baseDataParameter.userCarInfoId = userCarInfoId;
        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 改变订阅状态（违章提醒，保险到期提醒）===========subscribedStatusChange======" + json);
            }
        });
    }

    /**
     * 查询地级市
     */
    public void findPrefectureLevelCity() {
        // An empty DeleteCarRequest is used only to get a base body from deleteCar.
        DeleteCarRequest carInfoIdList = new DeleteCarRequest();
        String url = Keys.BASE_URL + "/capi/user/carinfo/getInsuranceCity.json";
        OkUtils.post(url, JsonUtils.deleteCar(carInfoIdList), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 城市级联查询地级市===========findPrefectureLevelCity======" + json);

                CityListBean bean = GsonUtils.json2Bean(json, CityListBean.class);
                // CityListBean must carry data and code "1".
                if (bean != null && bean.data != null && "1".equals(bean.head.code)) {
                    netRequestSuccessed(json, bean);
                    return;
                }

                netRequestFialed();
            }
        });
    }

    /**
     * 获取爱车详情
     */
    public void carinfoDetail() {
        String url = Keys.BASE_URL + "/capi/user/carinfo/detail.json";
        // The same empty DeleteCarRequest serves as the body for the detail request.
        DeleteCarRequest carInfoIdList = new DeleteCarRequest();
        OkUtils.post(url, JsonUtils.deleteCar(carInfoIdList), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 2.6 首页-获取爱车详情===========carinfoDetail======" + json);

                CarListData data = GsonUtils.json2Bean(json, CarListData.class);
                // CarListData must carry data and code "1".
                if (data != null && data.data != null && "1".equals(data.head.code)) {
                    netRequestSuccessed(json, data);
                    return;
                }
                netRequestFialed();
            }
        });
    }

    /**
     * 获取车系列表
     */

    public void carseriesList(String id) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/series/list.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The brand id selects the series.
        baseDataParameter.brandId = id;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取车系列表===========carseriesList======" + json);

                CarBaseResponse bean = GsonUtils.json2Bean(json, CarBaseResponse.class);
                // The parsed bean is reported under the bare path with no checks, so a null bean
                // or a failed head reaches the listener as a success.
                netRequestSuccessed("/capi/user/carinfo/series/list.json", bean);

            }
        });
    }

    /**
     * 获取发动机类型列表
     */
    public void caremossionsList(String id) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/engine/list.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // The series id selects the engine list.
        baseDataParameter.seriesId = id;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取车系列表===========carseriesList======" + json);

                CarBaseResponse bean = GsonUtils.json2Bean(json, CarBaseResponse.class);
                // Failure covers a null bean, missing head, bcode other than 1, or an empty list.
                if (bean == null || bean.head == null || bean.head.bcode != 1 || bean.data == null || bean.data.size() == 0) {
                    netRequestFialed();
                    return;
                }
                netRequestSuccessed(json, bean);

            }
        });
    }

    /**
     * 获取发动机年份列表
     */
    public void carYearList(String sizeType, String currentCar) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/year/list.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Both the engine id and the series id are needed to list model years.
        baseDataParameter.carInfoEngineId = sizeType;
        baseDataParameter.carInfoSeriesId = currentCar;

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取发动机年份列表===========carYearList======" + json);

                try {
                    CarBaseResponse bean = GsonUtils.json2Bean(json, CarBaseResponse.class);
                    // An empty year list is reported as failure; a null bean throws into the catch
                    // and fails the same way.
                    if (bean.data == null || bean.data.size() == 0) {
                        netRequestFialed();
                        return;
                    }
                    netRequestSuccessed(json, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    netRequestFialed();
                }
            }
        });
    }

    /***
     * 获取发动机类型列表
     */
    public void carTypeList(String sizeType, String min, String currentId) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/spec/list.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // Engine, series and year together select the specification list.
        baseDataParameter.carInfoEngineId = sizeType;
        baseDataParameter.carInfoSeriesId = min;
        baseDataParameter.carInfoYearId = currentId;


        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取发动机类型列表===========carTypeList======" + json);

                CarBaseResponse bean = GsonUtils.json2Bean(json, CarBaseResponse.class);
                // The reply is passed on unchecked under the raw reply.
                netRequestSuccessed(json, bean);

            }
        });

    }

    /**
     * 获取品牌列表
     */
    public void carBrandList() {
        String url = Keys.BASE_URL + "/capi/user/carinfo/brand/list.json";
        BaseDataParameter baseDataParameter = new BaseDataParameter();
        // An empty keyword asks for brands without a search term.
        baseDataParameter.keyword = "";

        OkUtils.post(url, JsonUtils.getBaseData(baseDataParameter), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 获取品牌列表===========carBrandList======" + json);

                CarBaseResponse bean = GsonUtils.json2Bean(json, CarBaseResponse.class);
                // As in carTypeList, the brand bean is reported unchecked.
                netRequestSuccessed(json, bean);

            }
        });
    }

    /**
     * 获取爱车详情
     */
    public void carinfoList() {
        String url = Keys.BASE_URL + "/capi/user/carinfo/v2/detail.json";
        // Uses the v2 detail endpoint with an empty DeleteCarRequest body.
        DeleteCarRequest carInfoIdList = new DeleteCarRequest();
        OkUtils.post(url, JsonUtils.deleteCar(carInfoIdList), new AjsonCallBack(ajsonResult) {
            @Override
            public void onSucceed(String json) {
                LG.e("Ajson= 2.6 首页-获取爱车详情===========carinfoDetail======" + json);

                CarListData data = GsonUtils.json2Bean(json, CarListData.class);
                if (data != null && data.data != null && "1".equals(data.head.code)) {
                    // Success is tagged with the bare path; a failed reply calls neither listener
                    // method.
                    netRequestSuccessed("/capi/user/carinfo/v2/detail.json", data);
                }
            }
        });
    }
}

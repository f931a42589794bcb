/*
 * One shared request body whose many optional fields cover orders, goods, forum posts, banking,
 * bills, messages and car data; each call fills only the fields it needs and leaves the rest null.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公用请求拼送参数
 */
public class BaseDataParameter implements Serializable {
    //新添参数
    public String orderId;
    public String orderGoodsId;
    public String id;
    public String customerServiceName;
    public String contact;
    public String userId;
    /**
     * 搜索关键字
     */
    public String keyword;

    public String remarks;
    public String goodsId;
    public String goodsGroupId;
    public String supplierId;
    public String userPhone;
    /**
     * request_token, request_key and validate_code use underscore names, so they must match the
     * payload keys as written.
     */
    public String request_token;
    public String request_key;
    public String validate_code;
    public String serviceScore;

    public String userCarInfoId;
    public String expressNo;
    public String serviceId;
    public String content;

    /**
     * catId, articleType, objectId and serviceType are boxed Integers starting at null, so an
     * unset value can be told apart from zero.
     */
    public Integer catId = null;
    public String title;
    public String thumbImg;
    public Integer articleType = null;
    public String goodsCatId;

    //支付
    public String mobile;


    /**
     * orderBy, sortType and filterType are all Strings, so the numeric codes listed for sortType
     * and filterType are sent as text.
     */
    public String orderBy;
    //  类型 :   0待审核    1 正常    2打回( 不通过)  3第二次打回     字段需根据业务确定
    public String sortType;

    //过滤条件: 1.未打回（待审核、正常） 2.打回
    public String filterType;
    public String isIllegalSubscribed;  //是否违章记录:0,否, 1,是，传null为全部，
    public Integer objectId = null;
    public String depositBank;  //收款方银行
    public String cardNumber;  //收款方银行卡号
    /**
     * limit, page, pageSize and currentPage are Strings, so paging values travel as text here,
     * unlike BaseRequest, whose limit is an int.
     */
    public String limit;
    public String page;
    public String month;




    /***
     * 话题类型
     T01	发布
     T02	专题
     T03	网页
     T04	品牌
     */
    public String targetType;

    /*
     * 话题Id
     */
    public String targetId;
    public String targetGlobalId;
    public String brandIdList;
    public String catIdList;
    public String userBankIdList;
    //银行ID
    public String userBankId;    //提现用的

    public String artCatId;//版块ID


    /**
     * Images here use ImageBeanCT, not the ImageBean list used by CommData and AfterSaleRequest.
     */
    public List<ImageBeanCT> images;

    public String giftActivityId;
    public String redeemCode;
    public String platformId;

    public Integer targetTypeToCarASupper;

    public String articleId;  // 文章ID

    public String commentScore; //商品评分

    public String commentType;//0 为快速评价，1 为标签评价

    public String commentTagIds;//备注ID

    public String serviceLogId; // 项目日志 ID
    //deliverFlag 是否配送（1是，0否）
    //null时查询全部，01全部配送，02部分配送
    public String deliverFlag;
    //银行卡ID
    public String bankId;
    /**
     * The withdrawal amount is a String, and nothing here checks that it is numeric.
     */
    public String withDrawValue;//提现金额
    public String beginDate;
    public String endDate;
    public String userName;
    public String userType;
    /**
     * 类型	说明
     * all	全部
     * index	首页
     * order	订单
     * service	维修
     */
    public String entryType;

    public String expressId;

    /**
     *  	查询类型 （0：全部，1可提现，2：充值，3：提现，4：需调账）
     */
    public Integer types[];

    public String gdGroupId;

    public String pageSize;
    public String carInfoSeriesId;
    public String carInfoYearId;
    public String carInfoEngineId;
    public String seriesId;

    public String subscribedStatusChangeType;
    public String isCarInsSubscribed;

    public String insCityAreaId;

    public String msgCatId;
    public String msgPeriodType;
    public String currentPage;
    public String type;
    public Integer serviceType = null;
    public String brandId;
}

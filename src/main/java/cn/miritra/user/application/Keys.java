/*
 * Global configuration shared as mutable static fields: the API base address, web page addresses
 * built from an H5 root or a PHP root, and many fixed key strings. The H5 root depends on
 * position, and each address built from H5_URLS or PHP_URL is concatenated once during class
 * initialization, so a later edit to a root does not reach the derived fields on its own.
 * change(int) switches environment: it resets position, asks URLSUtil for the new base address and
 * rebuilds the derived addresses in dependency order.
 */
package cn.miritra.user.application;

/**
 * 全局变量
 */
public class Keys {

    /**
     * 半URL
     */
    public static String BASE_URL = URLSUtil.getURL(0).BASE_URL;
    public static String H5_ONLINE = "http://m.vehiclehub.example/wx/#";
    public static String H5_TEST = "http://m.vehiclehub.example/test/#";
    //当前环境：0 为正式，其他为测试
    public static int position = 0;
    /**
     * Static fields initialize in textual order and this reads position and both H5 roots set
     * above; with position 0 at load time it resolves to H5_ONLINE, and the H5 addresses below
     * copy that value then.
     */
    public static String H5_URLS = position == 0 ? H5_ONLINE : H5_TEST;

    /**
     * OSS上传图片网址
     */
    public static String AliyunOssImageNetIp = "http://img.vehiclehub.example/";


    /**
     * OSS、正式服
     */
    public static String AliyunOssEndpoint = "http://img-cn-beijing.aliyuncs.com";
    /**
     * Together with AliyunOssEndpoint this names the bucket BaseActivity uploads into when a
     * request returns an OssBean.
     */
    public static String AliyunOssBucketname = "vehiclehub";

    /**
     * 自动保险订单页面地址
     */
    public static String AUTO_INSURANCE_ORDER_URL = H5_URLS + "/insurance/order/list";
    /**
     * 意见反馈详情地址
     */
    public static String feedbackURl = H5_URLS + "feedback/detail?feedbackId=";
    /**
     * 我的礼品卡
     */
    public static String gift = H5_URLS + "/order/gift/";
    /**
     * 发现详情地址
     */
    public static String AIRTICT_URL = H5_URLS + "/find/detail/";
    /**
     * 理财的特权（邀请好朋友）
     */
    public static String benefit = H5_URLS + "/wealth/inviteFriends/";

    /**
     * PHP地址
     */
    public static String PHP_ONLINE = "http://app.vehiclehub.example/app.php";
    /**
     * Holds the same address as PHP_ONLINE, but every PHP page address below and in change(int) is
     * built from PHP_URL, so only reassigning PHP_URL moves them.
     */
    public static String PHP_URL = "http://app.vehiclehub.example/app.php";
    /**
     *   PHP的车生活列表的数据详情
     */
    public static String PHP_CAR_INFO_DESC = PHP_URL + "/App/article/id/54";

    /**
     * 商品详情页
     */
    public static String URL01 = PHP_URL + "/Goods/detail/id/";
    /**
     * 规格参数
     */
    public static String URL02 = PHP_URL + "/Goods/param/id/";
    /**
     * 服务评价
     */
    public static String URL03 = PHP_URL + "/Goods/service/id/";

    /**
     * 二维码地址
     */
    public static String QR_URL = PHP_URL + "/User/userReg/code/";

    /**
     * 积分活动
     */
    public static String Score_URL = PHP_URL + "/App/article/id/21";
    /**
     * 积分兑换
     */
    public static String Score_Exchage_URL = PHP_URL + "/App/article/id/22";

    /**
     * 服务说明
     */
    public static String Score_Exchage_Des_URL = PHP_URL + "/App/article/id/23";
    /**
     * 支付说明
     */
    public static String PAYMENT_INSTRUCTIONS = PHP_URL + "/App/article/id/37";
    /**
     * 充无忧说明
     */
    public static String RECHARGE_MSG = PHP_URL + "/App/article/id/25";
    //金蛋
    public static String EGG = "http://t.vehiclehub.example/activity.php/Home/GoldenEgg/index";


    /**
     * From here on most fields hold key names rather than addresses; the string value, not the
     * field name, is what code passes as the key, so for example nickName holds "nickname" in
     * lower case and city holds "CITY".
     */
    public static String thridwx = "thridwx";
    public static String IS_LOGIN = "IS_LOGIN";
    public static String userToken = "userToken";

    /**
     * 延迟时间（毫秒）
     */
    public static long DELAYED_TIME = 1000 * 60 * 10;


    /****
     * 用户信息
     */
    public static String businessId = "businessId";
    public static String userType = "userType";
    public static String avatar = "avatar";
    public static String nickName = "nickname";
    public static String mobile = "mobile";

    public static String userId = "userId";
    public static String loginName = "loginName";
    public static String loginPwd = "loginPwd";
    public static String qqAccess_token = "qqAccess_token";
    public static String qqOpenId = "qqOpenId";
    public static String wxAccess_token = "wxAccess_token";
    public static String wxOpenId = "wxOpenId";
    /**
     * Unlike the neighbouring keys, this one and URL_KEY are final, so they cannot be reassigned
     * at runtime.
     */
    public static final String _session_id_ = "_session_id_";
    /**
     * URLSUtil.getURL(-1) reads the custom API base address saved under this key, falling back to
     * the production entry when nothing is saved.
     */
    public static final String URL_KEY = "URL_KEY";



    /**
     * qq是否第一次集成 和微信一样（是：true，否：false）
     */
    public static String isQQFirst = "isQQFirst";
    public static String isWXFirst = "isWXFirst";


    public static String sCarNum = "sCarNum";
    /****
     *
     *开票信息设置
     */
    public static String invoiceClient = "invoiceClient";
    public static String invoiceContent = "invoiceContent";
    public static String INVO_BIZ_BEAN = "InvoBizBean";
    /***
     * 城市
     */
    public static String city = "CITY";
    public static String chooseCity = "chooseCity";
    public static String homeCity = "homeCity";
    public static String chooseUsedCity = "chooseUsedCity";

    public static String userThirdAccount = "UserThirdAccount";


    public static String routingkey = "routingkey";

    public static String order = "order";
    public static String track = "track";
    public static String isShowZa = "isShowZa";

    //首页热线
    public static String phoneNum = "400-000-0000";

    /**
     * 记录当前是否定位成功
     */
    public static String isLocationSucceed = "isLocationSucceed";

    public static String homePopInfo = "homePopInfo";

    /**
     * H5中跳转商品详情
     */
    public static String goodsId_h5 = "goodsId_h5";

    public static String activity_item = "activity_item";
    public static String is_show_activity = "is_show_activity";
    public static String activity_file_path = "activity_file_path";
    public static String is_click_activity = "is_click_activity";
    public static String icon = "icon";
    public static String carInfoBean = "carInfoBean";

    public static String carSecretaryList = "carSecretaryList";

    /**
     * 地理位置
     */
    public static String LOCATION_INFO = "location_info";
    public static String IPSwitching = "IPSwitching";//ip切换


    public static int RESULT_CODE = 110;

    /**
     * Switches every environment-dependent field to the given position, using the same ids as
     * URLSUtil.getURL: 0 to 3 pick a fixed server and -1 a saved custom address. Fields not
     * assigned here, such as AliyunOssEndpoint and the key strings, keep their values.
     */
    public static void change(int position) {
        // The parameter shadows the field, hence the class-qualified assignment; it must run
        // before H5_URLS is recomputed, because that line reads Keys.position.
        Keys.position = position;
        BASE_URL = URLSUtil.getURL(position).BASE_URL;
        // Any position other than 0, including -1 and the test ids, selects H5_TEST, so change(2)
        // makes H5_URLS equal to H5_TEST and the H5 page addresses below all start with it.
        H5_URLS = Keys.position == 0 ? H5_ONLINE : H5_TEST;
        //自动保险订单页面地址
        AUTO_INSURANCE_ORDER_URL = H5_URLS + "/insurance/order/list";
        //意见反馈详情地址
        feedbackURl = H5_URLS + "feedback/detail?feedbackId=";
        //我的礼品卡
        gift = H5_URLS + "/order/gift/";
        //发现详情地址
        AIRTICT_URL = H5_URLS + "/find/detail/";
        //理财的特权（邀请好朋友）
        benefit = H5_URLS + "/wealth/inviteFriends/";

        //积分商城跳转商品详情页的地址
        URL01 = PHP_URL + "/Goods/detail/id/";
        //规格参数
        URL02 = PHP_URL + "/Goods/param/id/";
        //服务评价
        URL03 = PHP_URL + "/Goods/service/id/";
        //二维码地址
        QR_URL = PHP_URL + "/User/userReg/code/";
        //积分活动
        Score_URL = PHP_URL + "/App/article/id/21";
        //积分兑换
        Score_Exchage_URL = PHP_URL + "/App/article/id/22";
        //服务说明
        Score_Exchage_Des_URL = PHP_URL + "/App/article/id/23";
        //支付说明
        PAYMENT_INSTRUCTIONS = PHP_URL + "/App/article/id/37";
        //充无忧说明
        RECHARGE_MSG = PHP_URL + "/App/article/id/25";

        // The PHP addresses are rebuilt even though PHP_URL is not touched here, so they pick up
        // whatever value PHP_URL holds at the time of the call.
        PHP_CAR_INFO_DESC = PHP_URL + "/App/article/id/54";
    }

    /**
     * 发票信息
     */
    public static String taxpayerId = "taxpayerId";
    public static String taxAddr = "taxAddr";
    public static String taxPhone = "taxPhone";
    public static String bankName = "bankName";
    public static String bankAccount = "bankAccount";
    public static String businessLicence = "businessLicence";
    public static String taxRegistration = "taxRegistration";

}

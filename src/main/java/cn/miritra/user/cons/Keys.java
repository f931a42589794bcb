/*
 * Shared string constants used as lookup names across the app, plus a phone-number string and one
 * long value. Several names differ from their values, so lookups must always go through the
 * constant and not a typed literal.
 */
package cn.miritra.user.cons;

public interface Keys {

    String USER = "USER";
    String IS_LOGIN = "IS_LOGIN";
    String GUIDE = "guide";
    String LOCATION = "location";
    String VERSION_CODE = "VersionCode";
    /**
     * The name is lower case but the value is "CITY"; matching on the literal "city" would miss
     * it.
     */
    String city = "CITY";

    String userTokenId = "userTokenId";
    String userToken = "userToken";

    String sCarNum = "sCarNum";

    // 邮寄的信息
    String INVO_BIZ_BEAN = "InvoBizBean";
    // 当前判断是否是发票
    String invoiceClient = "invoiceClient";

    /**
     * Not a lookup key: this holds a displayable phone number string.
     */
    String phoneNum = "400-123-4567";

    String tokenStatus = "tokenStatus";

    // QQ
    String qqName = "QQ_NAME";
    String qqGender = "qqGender";
    String qqAccess_token = "qqAccess_token";
    String qqOpenId = "qqOpenId";
    String isQQFirst = "isQQFirst";

    // 微信
    String wxName = "wx_NAME";
    String wxGender = "wxGender";
    String wxAccess_token = "wxAccess_token";
    String wxOpenId = "wxOpenId";
    String isWXFirst = "isWXFirst";

    //免密登录
    String thridwx = "thridwx";
    String loginName = "loginName";
    String loginPwd = "loginPwd";


    //用户头像
    String avatar="avatar";
    //用户昵称
    String nickName="nickname";
    //记住密码
    String isRemember="isRemember";

    String userId="userId";

    String userType="userType";
    //编辑
    String isEditor="isEditor";

    /**
     * 10 * 60 * 1000 is computed in int arithmetic and widened to 600000; larger factors could
     * overflow int before widening.
     */
    long DELAYED_TIME = 10 * 60 * 1000;

    // IM第三方账号
    String userThirdAccount = "UserThirdAccount";

    String businessId="businessId";

    String adminIMInfo="adminIMInfo";
    //手机
    String mobile="mobile";
    //是否显示 发票 专属优惠
    String isShowZa="isShowZa";

    String userIMRelation="userIMRelation";
    //是否选择当前城市
    String chooseCity="chooseCity";
    //是否选择视频顾问当前城市
    String homeCity="homeCity";

    String invoiceContent="invoiceContent";

    String track="track";
    String order ="order";

    // 定位发的广播

    String LOCATION_ACTION = "locationAction";
}

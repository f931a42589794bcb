package cn.miritra.user.bean.ask;

/**
 * 问答提问，活动问题，问题咨询，选择打赏
 */

public class BbsArticeExtAskReq {
    // 问题分类id。
    public Integer askTypeId = null;

    // 打赏金额
    public double rewardAmount;
    /**
     * ID, 编辑的时候用
     * 活动问题和问题咨询选择打赏的时候不传导
     */
    public Integer id = null;
}

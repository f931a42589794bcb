package cn.miritra.user.bean.ask;

/**
 * Inherits articleId, replyId and the reward fields from AskPayReq, listed below.
 */
public class AskDetailReq extends AskPayReq{

    public int currentPage;
    public int pageSize;
    /**
     * 说明: 1问：询问，点赞，打赏 2回复：“@”回复，点赞，打赏
     */
    public int requestType;

    /*   articleId: 问题ID
    replyId: 回复问题ID
    rewardOrderType: 1创建打赏订单 4保存打赏结果
    orderId:订单ID
    payType:支付类型 */

}

/*
 * Carries the confirmation data of a score-mall order: the source and delivery type, goods
 * quantity, fee totals, the cash-pay flag, the user address and the goods items.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.UserAddressBean;

import java.io.Serializable;
import java.util.List;

public class ScoreGoodConfirmData implements Serializable {
    public String orderSourceType;//"orderSourceType":"ScoreMall",
    public String deliverType;
    public String totalGoodsQuantity;//"totalGoodsQuantity": 1,
    /**
     * The boxed Double fee fields stay null, not 0, when they are never assigned, so unboxing them
     * without a check throws.
     */
    public Double totalPayFee;//"totalPayFee": 0,
    public Double totalGoodsCashFee; //"totalGoodsCashFee": 0,
    public Double totalFreightPrice; //"totalFreightPrice": 0,
    public String totalIntergralPrice; //"totalIntergralPrice": 0,
    public int isNeedCashPay; //"isNeedCashPay": true,
    public UserAddressBean userAddress;
    public List<GoodsBean> goodsItems;

}

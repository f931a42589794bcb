package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description
 * 联系人地址Id	userAddressId	string	1
 * 总积分	redeemCode	string
 *商品Id	goodsId	string	1
 *商品数量	goodsNum	string	1
 */
public class ScoreCommitRequet implements Serializable {
    //订单备注
    public String remarks;
    public String userAddressId;
    /**
     * Starts as an empty string, so it is null only if set to null.
     */
    public String redeemCode = "";
    public List<ScoreNumData> goodsItems;
}

/*
 * Response holder that adds a ScoreGoodConfirmData payload named data to the BaseData fields.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.store.ScoreGoodConfirmData;

/**
 * 兑换积分订单确认
 */
public class ScoreGoodConfirmBean extends BaseData {
	public ScoreGoodConfirmData data;
}

/*
 * Callbacks through which the order list adapter hands button, review and product row taps to its
 * host.
 */
package cn.miritra.user.activity.me.order.utils;

public interface ExListAdaptOrderFCallBackListener {
	/**
	 * @param type
	 *            0，左按钮 1，右按钮 2，评论
	 */
	void onCallBackLeftOrRigthOrPingLun(int type, int groupPosition, int childPosition);

	void onStartOrderDes(int orderId);

	void onStartGoodsDes(int goodsId);

}

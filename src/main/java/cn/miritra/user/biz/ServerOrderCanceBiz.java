/*
 * Submits a service-order refund request and reports to the INet passed in. The outcome comes from
 * data.result, and a missing data object counts as failure through the catch.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRes;
import cn.miritra.user.bean.ServerReturnRData;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

public class ServerOrderCanceBiz {

	public INet iNet;
	public ServerOrderCanceBiz(INet iNet) {
		this.iNet=iNet;
	}
	/**
	 * iNet is called without a null check, so it must be set before any callback runs; the
	 * endpoint is built on each call.
	 */
	public void orderCancel(ServerReturnRData data){
		String BASE_URL=Keys.BASE_URL+"/capi/sorder/aftersale/submitRefundInfo.json";
		String afterEncode=JsonUtils.getRBaseData(data);
		
		OkUtils.post(BASE_URL, afterEncode, new BeanCallback<BaseRes>() {
			@Override
			public void onResponse(BaseRes response) {
				try {
					if(response.data.result){
						iNet.onSussued();
					}else{
						iNet.onFailed("取消服务订单失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					iNet.onFailed("取消服务订单失败");
				}
				
			}

			@Override
			public void onAfter() {
				iNet.onAfter();
			}

			@Override
			public void onError(Call call, Exception e) {
				iNet.onFailed("访问网络失败，请检查网络");
			}

			@Override
			public void onBefore(Request request) {
				iNet.onBefore();
			}
		});
	}
}

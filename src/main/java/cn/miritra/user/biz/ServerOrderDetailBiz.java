/*
 * Posts a review of a service centre and parses the raw reply with org.json to choose between
 * success and failure on the INet listener.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerOrderDetailBiz {

	public INet iNet;
	public String url;
	public ServerOrderDetailBiz(INet iNet) {
		this.iNet=iNet;
		// Set in the constructor and public, so callers may point ping at another endpoint after
		// construction.
		url=Keys.BASE_URL+"/capi/business/comment/create.json";
	}
	
	// 评价服务中心
	public void ping(String afterEncode){

		// The body arrives already encoded; building it is the caller's job.
		LG.e(afterEncode);
		OkUtils.post(url, afterEncode, new StrCallback() {
			@Override
			public void onSucceed(String result) {
				try {
					LG.e(result);
					JSONObject jsonObject = new JSONObject(result);
					JSONObject jsonObject2 = jsonObject.getJSONObject("head");
					// bcode is read as text and compared with "1"; a missing head, bcode or
					// bmessage throws JSONException and gives the generic retry message.
					String code = jsonObject2.getString("bcode");

					if("1".equals(code)){
						iNet.onSussued();
					}else{
						String message = jsonObject2.getString("bmessage");
						iNet.onFailed(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					iNet.onFailed("评价失败，请重新评价");
				}
				
			}

			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				iNet.onFailed("访问网络失败，请查检网络");
			}

			@Override
			public void onBefore(Request request) {
				iNet.onBefore();
			}

			@Override
			public void onAfter() {
				iNet.onAfter();  
			}
		});
	}
}

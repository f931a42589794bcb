/*
 * Fetches one car's details: the DeleteCarRequest passed to the constructor is serialized by
 * JsonUtils.deleteCar into the body, sent to the carinfo detail path, and the reply is parsed as
 * CarListData.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.CarListData;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.utils.JsonUtils;

/**
 * 获取车辆详情
 *
 */
public class MyCarDetailPro extends BaseProtocol<CarListData> {
	public DeleteCarRequest request;

	public MyCarDetailPro(DeleteCarRequest request) {
		this.request = request;
	}

	@Override
	public String getJons() {
		return JsonUtils.deleteCar(request);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/carinfo/detail.json";
	}

}

/*
 * Loads categories related to one target: targetGlobalId, set through setTargetGlobalId, is copied
 * into a fresh BaseRData on each getJons call and serialized by JsonUtils.getBaseRData.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.utils.JsonUtils;

/**
 * 获取分类
 *
 */
public class CatPct extends BaseProtocol<CatBean> {
	public String targetGlobalId;

	@Override
	public String getJons() {
		// A new BaseRData per call means no values carry over from a previous request built here.
		BaseRData baseData = new BaseRData();
		baseData.targetGlobalId = targetGlobalId;
		return JsonUtils.getBaseRData(baseData);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/goods/cat/target/relation/cats.json";
	}

	public void setTargetGlobalId(String targetGlobalId) {
		this.targetGlobalId = targetGlobalId;
	}

}

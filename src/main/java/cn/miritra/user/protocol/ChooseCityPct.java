/*
 * Fetches a city list from one of two endpoints chosen by state, optionally filtered by keyword.
 * getJons wraps the keyword in a fresh BaseRData and getUrl picks the path. Both read the fields
 * at call time, so setKeyword and setState must run before the request is built.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.ChoseCityBean;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;

/**
 * 城市列表
 *
 */
public class ChooseCityPct extends BaseProtocol<ChoseCityBean> {
    public String keyword;
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    // 0 时请求违章查询城市列表，否则请求城市列表
    public int state = 0;
    public void setState(int state) {
		this.state = state;
	}

	@Override
    public String getJons() {
        BaseRData baseData = new BaseRData();
        // When StringUtils.isEmpty reports the keyword empty, the keyword field on baseData is
        // left untouched instead of being assigned.
        if(!StringUtils.isEmpty(keyword)){
            baseData.keyword = keyword;
        }
        return JsonUtils.getBaseRData(baseData);
    }

    @Override
    public String getUrl() {
    	String bspath = Keys.BASE_URL
                + "/capi/user/car/illegal/list/cities.json";
    	String sortPath = Keys.BASE_URL+ "/capi/area/cityList.json";
    	// Only exactly 0 picks the illegal-cities path; any other value, such as 1 or -1, selects
    	// cityList.
    	return state==0?bspath:sortPath;
    }

}

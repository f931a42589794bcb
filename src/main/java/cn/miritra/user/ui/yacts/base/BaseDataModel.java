/*
 * Base for network models: it holds the AfterNetLisenter that results go to and posts a JSON body
 * to a URL through OkUtils, handled either by this object, whose onResponse does nothing, or by a
 * callback the caller supplies.
 */
package cn.miritra.user.ui.yacts.base;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;

public class BaseDataModel extends BeanCallback<BaseData> {
    protected AfterNetLisenter lisenter;
    protected String url;

    public BaseDataModel(AfterNetLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void getData(String url, String json) {
        OkUtils.post(url,json,this);
    }
    public void getData(String url, String json,BeanCallback callback) {
        OkUtils.post(url,json,callback);
    }

    @Override
    public void onResponse(BaseData response) {

    }
}

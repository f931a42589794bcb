/*
 * Response wrapper whose data is a list of ImageBean entries.
 */
package cn.miritra.user.bean;

import java.util.List;

////////////////////////////////上传图像//////////////////////////////

public class UpTrafficPicBean extends BaseData {
    public List<ImageBean> data;
}

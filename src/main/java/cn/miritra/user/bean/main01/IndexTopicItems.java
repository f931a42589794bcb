/*
 * Child row of a topic section, extending BaseBean; the getHeadData methods flatten daily-sale
 * children into type 8 rows and set their inherited des and weather, while 3-3-3-3 children are
 * retagged as type 1 or 3. Ids and types are strings, except targetTypeToCarASupper.
 */
package cn.miritra.user.bean.main01;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class IndexTopicItems extends BaseBean implements Serializable
{
    public String title;
    public String msgtype;
    public String title_ext;
    public String messageData;
    public String targetId;
    public String targetInfo;
    public String serviceParentId;
    public String targetType;
    public TargetDetail targetDetail;
    public String supplierId;
    // 专区模式
    public String layout_style;

    // 图片
    public String tip_pic;
    // 图片
    public String pic_path;
    //顶部角标
    public String  activityIcon;

    /**O2O下单与服务下单区分*/
    public Integer targetTypeToCarASupper;

    /**模块id*/
    public String target_global_id;
    /**自定义模块唯一性标识*/
    public String target_type;

}

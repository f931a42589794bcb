/*
 * Home topic section extending BaseBean. The getHeadData methods read its name and layout_key to
 * choose its type, and then either add it as one row or expand indexTopicItems into rows.
 * advertisements and targetDetail are passed along unchanged.
 */
package cn.miritra.user.bean.main01;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicItem extends BaseBean implements Serializable
{
    /**
     * 服务,O2O,商品
     */
    public String name;
    public String target_id;
    public String target_type;
    //图片
    public String tip_pic;
    //图片
    public String pic_path;
    //模式
    public String layout_key;
    public String bg_url;
    //子项的list
    public ArrayList<IndexTopicItems> indexTopicItems;
    //商品轮播的list
    public List<Advertisements> advertisements;
    /**顶部角标*/
    public String  activityIcon;
    /**详情*/
    public TargetDetail targetDetail;
}

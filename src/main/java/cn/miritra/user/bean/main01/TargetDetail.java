/*
 * Detail payload attached to a topic or child row. Goods fields, including price, discount and
 * favourites, are held as strings, and startTime and endTime are the only numeric fields, held as
 * long values.
 */
package cn.miritra.user.bean.main01;

import java.io.Serializable;

public class TargetDetail implements Serializable
{
    public String _response_server_time_;
    /**列表*/
    public String goodsName;
    /**详情*/
    public String name;
    /**分享信息*/
    public String description;

    public String goodsThumb;

    public String retailPrice;
    public String catId;
    public String isActivity;
    public String goodsId;
    public String goodsImg;
    public String myFavorite;
    public long startTime;
    public long endTime;
    public String favoriteCount;
    public String isHot;
    public String discount;
    /**专区id*/
    public String gdGroupId;
    /**专区类型*/
    public String groupType;

    /**专区图标*/
    public String groupIcon;
}

/*
 * Home response data holding the banner, topic sections, recommended goods and a routing key;
 * getHeadData reads only banner and topics.
 */
package cn.miritra.user.bean.main01;

import java.io.Serializable;

/**
 * 首页二级大数据
 */
public class Main01Data implements Serializable {
    public BannerData banner;
    public TopicsData topics;
    public AlsoLikeGoods alsoLikeGoods;
    public String routingKey;//跳转唯一标识
}

/*
 * Comment submission body: the constructor sets anonymity, content, images and score, and the
 * target ids are assigned afterwards.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CommData {

    /**
     * Starts as "0" unless a caller replaces it.
     */
    public String businessUserType = "0";
    /**
     * 是否匿名
     * _anonymous = 1
     */
    public String anonymous;
    /**
     * 内容
     */
    public String content;
    public List<ImageBean> images;
    public String orderGoodsId;
    public String score;
    public String sorderServiceId;
    public String businessUserId;
    public String ip;

    /**
     * This leaves orderGoodsId, sorderServiceId, businessUserId and ip null until they are set.
     */
    public CommData(String anonymous, String content, List<ImageBean> images, String score) {
        this.anonymous = anonymous;
        this.content = content;
        this.images = images;
        this.score = score;
    }
}

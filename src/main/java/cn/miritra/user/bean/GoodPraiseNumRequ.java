/*
 * Request built on BaseRequest that names a goods id and an int comment level filter.
 */
package cn.miritra.user.bean;

public class GoodPraiseNumRequ extends BaseRequest {
    public String goodsId;
    /**
     * 评论级数
     */
    public int commentType;
}

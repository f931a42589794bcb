/*
 * Describes one comment on a business: its text, author, times, score and attached images, built
 * on ImageBean.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.ImageBean;

import java.util.List;

public class ShopPraiseItem extends ImageBean {
    public String content;
    public String userAvatar;
    public String userNickName;
    public String createTime;
    public String orderCreateTime;
    public List<ImageBean> images;
    public String score;
}

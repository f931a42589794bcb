/*
 * One page of recommended goods; handleData copies recommendIcon and recommendTime onto the first
 * item of page one, and the paging fields come from PagerBean.
 */
package cn.miritra.user.bean.main01;

import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.PagerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 小分页
 */
public class AlsoLikeGoods extends PagerBean implements Serializable {
    public List<GoodsBean> items;
    public String recommendTime;
    public String recommendIcon;
}

/*
 * Row model that extends the recycler BaseBean and carries display text, icon resource ids, a
 * selection flag and optional advertisement and order objects. contentData nests further
 * MeItemBean rows inside one item.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.main01.Advertisements;
import cn.miritra.user.bean.shopcar.GiftboxOrderBean;
import cn.miritra.user.bean.shopcar.GoodsOrderBean;
import cn.miritra.user.bean.shopcar.ServiceOrderBean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class MeItemBean extends BaseBean {
    //名称
    public String name;
    //说明
    public String des;
    //默认ICON
    public int defIcon;
    //选中的ICON
    public int selectedIcon;
    //位置
    public int position;
    //是否选择了此条目
    public boolean isSelected;
    //广告数据
    public Advertisements advertisement;
    //用于保存二维码 和 购物卡编号
    public List<MeItemBean> contentData;
    //商品订单
    public GoodsOrderBean goodsOrder;
    //保养单
    public ServiceOrderBean serviceOrder;
    //团购单
    public GiftboxOrderBean  giftboxOrder;

    public MeItemBean() {
    }

    /**
     * Only this constructor passes a fixed type, 100, to BaseBean through super(100).
     */
    public MeItemBean(String name, int defIcon) {
        super(100);
        this.name = name;
        this.defIcon = defIcon;

    }

    /**
     * Makes no super(type) call, so the item keeps whatever type BaseBean's no-argument
     * constructor gives it.
     */
    public MeItemBean(String name, int defIcon, int selectedIcon) {
        this.name = name;
        this.defIcon = defIcon;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Sets only the type; name and the icon ids stay null or 0.
     */
    public MeItemBean(int type) {
        super(type);
    }
}

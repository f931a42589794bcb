package cn.miritra.user.bean.good;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class OrderDeliverSplitsBean extends BaseBean implements Serializable{

    /**
     * createTime : 1486716438000
     * deliverNum : 1
     * goodsNum : 1
     * id : 130
     * isComplimentary : N
     * line : 商品编号:91440001426665230L电阀 小图标:附件 活动赠品200121127
     * orderDeliverId : 1252178676018999296
     * orderGoodAttrVal :
     * orderGoodId : 1239869183645040640
     * orderGoodName : 91440001426665230L电阀 小图标:附件 活动赠品
     * orderGoodThumb : 20170112/3ef83211-bb3e-4dd8-93f2-03b39f1ca9abd.JPG
     */

    public long createTime;
    /**
     * deliverNum and goodsNum are strings. Parse them before comparing, because as strings "10"
     * sorts before "9".
     */
    public String deliverNum;
    public String goodsNum;
    public String id;
    public String isComplimentary;
    public String line;
    public String orderDeliverId;
    public String orderGoodAttrVal;
    public String orderGoodId;
    public String orderGoodName;
    public String orderGoodThumb;


}

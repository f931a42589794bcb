package cn.miritra.user.bean;

/**
 * A single card entry, as held in FuelCarListBean.FuelCarListData.items.
 */
public class FuelCard {
    public String cardNo;//卡号
    public String chargeTypeId;//加油卡类型ID
    public String typeIcon;//加油卡类型图标
    public String typeName;//加油卡类型名称
    public String userFuelCardId;//用户加油卡ID
    public String cardUserName;//车主姓名
    public String  cardUserPhone;//车主电话
}

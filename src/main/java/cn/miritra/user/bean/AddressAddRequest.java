package cn.miritra.user.bean;

public class AddressAddRequest {
    public  String address;//	详细地址						O	O
    public  String addressId;//	地址编号
    public  String areaId;//	地区编号            必填				O	O
    public  int isDefault;//	是否默认（0：否，1：是）						O	O
    public  String postCode;//	邮编						O	O
    public  String userName; //	姓名（收货人姓名）						O	O
    public  String userPhone; //	电话（收货人电话）	            必填				O	O
    /**
     * An unset sex is 0, which the note maps to male, not the -1 for unknown.
     */
    public  int sex;//	性别 -1 未知 0 男 1 女						O	O
}

package cn.miritra.user.bean;

/**
 * 汽车服务参数
 */
public class CarServiceRequest extends BaseRequest {
    /**
     * sortType below starts at 0, the comprehensive order per its note.
     */
    public String serviceId;
    //区域位置
    public String areaId;
    //纬度	String	No
    public String mapLat;
    //经度	String	No
    public String mapLng;
    //排序方式（0综合，1离我最近，2价格）	Integer	No
    public int sortType;


}

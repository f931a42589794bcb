package cn.miritra.user.bean;

import java.io.Serializable;

public class MdfCarInfoData implements Serializable {

    public String carInfoSpecId;//可空 string 车型规格id
    public String carInfoYearId;//可空 string 年款id
    public String travelMileage;//可空 string 已行驶里程
    public String carInfoSeriesId;//可空 string 车系id
    public String licensePlate;//必填 string 车牌号

    public String cityCode;
    public String carNo;
    public String frameNo;
    public String engineNo;
    public String drivingLicence;
    public String isIllegalSubscribed;//是否订阅违章
    public String startOffTime;//车辆出厂时间
    /**
     * This is a boxed Integer, so it can be null, and unboxing it while it is null throws a
     * NullPointerException.
     */
    public Integer insCityAreaId;//买保险时：保险所在城市areaId
    public String carInfoBrandId;//车品牌id
    public String carInfoEngineId;//车引擎id
    public String fileNumber;//档案编号
    /**
     * enginNo and engineNo are separate fields. Filling one of them leaves the other unset.
     */
    public String enginNo;//发动机号
    public String userCarInfoId;
    public String carType;
}

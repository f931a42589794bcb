/*
 * Plain data holder for one city record, with public fields and no behaviour; times are longs and
 * flags are ints.
 */
package cn.miritra.user.activity.car.bean;

public class CityBean {
    public int cityId;
    public String cityShort;
    public long createTime;
    public int cheCarCityId;
    public int provinceId;
    public int engineLength;
    public String fixName;
    public int isenable;
    public int frameLength;
    public String cityName;
    public String fullCityName;
    public int isDelete;
    public int id;
    public long updateTime;
}

/*
 * Car entity that combines catalogue fields such as brand, series, year, spec and level with a
 * user's own car data such as plate, mileage, insurance area and subscription flags. Sorting and
 * equality both rest on a pinyin key. setPinyin converts the given text with HanziToPinyin, stores
 * the result and derives firstChar from its first letter, and compareTo and equals then read that
 * stored pinyin. setPinyin therefore has to run on each entity before a list of them is sorted or
 * compared.
 */
package cn.miritra.user.bean.mycar;

import com.view.xrecycleview.BaseBean;

import contactpicker.HanziToPinyin;

import java.io.Serializable;
import java.util.List;

/**
 * 车型数据实体
 */

public class CarInfoBean extends BaseBean implements Serializable, Comparable<CarInfoBean> {


    public String carInfoSpectId;

    public String yearType;
    public String fctName;
    public String seriesIcon;
    public String bFirstLetter;
    public String url;

    public String userCarInfoId;
    public String carInfoBrandId;
    public String carInfoSeriesId;
    public String carInfoEngineId;
    public String carInfoYearId;
    public String carInfoSpecId;

    public String brandName;
    public String brandIcon;
    public String seriesName;
    public String displacement;

    //里程
    public String travelMileage;
    public String lastServiceTime;
    public String isDefault;
    public String year;
    //车型等级  carInfoLevelId
    public String carInfoLevelId;
    public String levelName;

    public String licensePlate;
    public String engineNo;
    public String frameNo;
    public String startOffTime;
    public String specName;
    public String carNo;
    public String fileNumber;
    public String drivingLicence;
    public String carType;
    public String carTypeDesc;

    public Integer carInsCityAreaId;
    public String carInsCityAreaName;
    public String carInsProvince;
    public Integer isCarInsSubscribed;
    public String provinceName;


    public Integer isIllegalSubscribed;//0:关闭，1：开
    public Long createTime;
    public String isDelete;
    public String updateTime;
    public String userId;
    public String userType;
    public String icon;

    /**
     * bFirstLetter is kept apart from firstChar; setPinyin never writes it.
     */
    public String getbFirstLetter() {
        return bFirstLetter;
    }

    public void setbFirstLetter(String bFirstLetter) {
        this.bFirstLetter = bFirstLetter;
    }


    /**
     * Index letter set by setPinyin: an uppercase A to Z or '#'. It holds the char zero value
     * until setPinyin or setFirstChar runs.
     */
    public char firstChar;

    public char getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    /**
     * Stores the converted text in pinyin, then maps its first character. "aodi" gives 'A', "Bmw"
     * gives 'B', and "3xi" gives '#' because only ASCII letters match. If the converted string is
     * empty, substring(0, 1) throws.
     */
    public void setPinyin(String pinyin) {

        this.pinyin = HanziToPinyin.getPinYin(pinyin);


        //取出拼音的第一个字母 检查是否为字母 不是为 # 是则赋值给它
        String sortString = this.pinyin.substring(0, 1);

        if (sortString.matches("[A-Za-z]")) {
            this.firstChar = sortString.toUpperCase().charAt(0);
        } else {
            this.firstChar = '#';
        }


    }






    /**
     * Plain, case-sensitive String comparison of the stored pinyin. A null pinyin on either side
     * throws NullPointerException, so every element needs setPinyin first.
     */
    @Override
    public int compareTo(CarInfoBean another) {
        return getPinyin().compareTo(another.getPinyin());
    }


    public String pinyin;//拼音转换

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Two CarInfoBean objects count as equal when their pinyin strings match, including both being
     * null, even if every other field differs. Other types fall back to the inherited equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CarInfoBean) {
            String otherPinyin = ((CarInfoBean) o).getPinyin();
            return pinyin == null ? otherPinyin == null : pinyin.equals(otherPinyin);
        } else {
            return super.equals(o);
        }

    }

    /**
     * A service offered for the car, with id, name and fee held as Strings. It is non-static, so
     * each instance refers to its enclosing CarInfoBean.
     */
    public class BottomServices implements Serializable {
        public String serviceId;

        public String serviceName;

        public String sorderServeFee;//服务费
    }

    public List<BottomServices> bottomServices;

    /**
     * carTypeDesc, carInsCityAreaId, carInsCityAreaName, carInsProvince, isCarInsSubscribed and
     * provinceName are left out of this string.
     */
    @Override
    public String toString() {
        return "CarInfoBean{" +
                "carInfoSpectId='" + carInfoSpectId + '\'' +
                ", yearType='" + yearType + '\'' +
                ", fctName='" + fctName + '\'' +
                ", seriesIcon='" + seriesIcon + '\'' +
                ", bFirstLetter='" + bFirstLetter + '\'' +
                ", url='" + url + '\'' +
                ", userCarInfoId='" + userCarInfoId + '\'' +
                ", carInfoBrandId='" + carInfoBrandId + '\'' +
                ", carInfoSeriesId='" + carInfoSeriesId + '\'' +
                ", carInfoEngineId='" + carInfoEngineId + '\'' +
                ", carInfoYearId='" + carInfoYearId + '\'' +
                ", carInfoSpecId='" + carInfoSpecId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandIcon='" + brandIcon + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", displacement='" + displacement + '\'' +
                ", travelMileage='" + travelMileage + '\'' +
                ", lastServiceTime='" + lastServiceTime + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", year='" + year + '\'' +
                ", carInfoLevelId='" + carInfoLevelId + '\'' +
                ", levelName='" + levelName + '\'' +
                ", licensePlate='" + licensePlate + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", frameNo='" + frameNo + '\'' +
                ", startOffTime='" + startOffTime + '\'' +
                ", specName='" + specName + '\'' +
                ", carNo='" + carNo + '\'' +
                ", fileNumber='" + fileNumber + '\'' +
                ", drivingLicence='" + drivingLicence + '\'' +
                ", carType='" + carType + '\'' +
                ", isIllegalSubscribed=" + isIllegalSubscribed +
                ", createTime=" + createTime +
                ", isDelete='" + isDelete + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userType='" + userType + '\'' +
                ", icon='" + icon + '\'' +
                ", bottomServices=" + bottomServices +
                ", pinyin='" + pinyin + '\'' +
                ", firstChar=" + firstChar +
                '}';
    }
}

/*
 * Request fields for adding a car: catalogue ids from brand down to spec, plate, engine and frame
 * numbers, last service time, mileage, car type, default flag and licence data. Every value,
 * including mileage and isDefault, is a String.
 */
package cn.miritra.user.bean.mycar;

public class AddCarRequest {
    public String carInfoBrandId;
    public String carInfoSeriesId;
    public String carInfoEngineId;

    public String carInfoYearId;
    public String carInfoSpecId;

    public String licensePlate;
    public String engineNo;
    public String frameNo;
    public String lastServiceTime;
    //里程
    public String travelMileage;
    public String carType;

    public String isDefault;

    public String fileNumber;
    public String enginNo;
    public String drivingLicence;


    public String userCarInfoId;
}

/*
 * Holds the series and engine ids as strings for the car-year request.
 */
package cn.miritra.user.bean.mycar;

public class CarYearRequest {
	public String carInfoSeriesId;// 车系Id
	public String carInfoEngineId;// 车排量Id
}

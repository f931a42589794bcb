/*
 * Engine, series and year ids as strings, turned into JSON by JsonCyUtils.getCarType for
 * CarTypeProtecal.
 */
package cn.miritra.user.bean.mycar;

public class CarTypeRequest {
	public String carInfoEngineId;// "车排量id",
	public String carInfoSeriesId;// "车系id",
	public String carInfoYearId;// "车款id"
}

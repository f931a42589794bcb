/*
 * Request holding one seriesId; the no-argument constructor leaves it null, while the other
 * constructor sets it.
 */
package cn.miritra.user.bean.mycar;

/**
 * 车辆赛车的年款
 */
public class CarEmotionRequest {
    public String seriesId;// 车系id",

    public CarEmotionRequest(String carSeriesId) {
        seriesId = carSeriesId;
    }

    public CarEmotionRequest() {

    }
}

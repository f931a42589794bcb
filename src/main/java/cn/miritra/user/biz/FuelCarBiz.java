/*
 * Adds or deletes a fuel card on the server and reports to an IFuelCarView. Both entry points set
 * statu before sending through fromNet. Its shared callback reads statu, and for deletes the
 * fuelCard field, to pick the success callback or failure message. These fields belong to the
 * instance and are read when the reply arrives, so if a second request starts before the first
 * returns, both replies are handled as the later operation.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.presenter.IFuelCarView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

//增加和删除加油卡
public class FuelCarBiz {
    public IFuelCarView iView;

    public FuelCarBiz(IFuelCarView iView) {
        this.iView = iView;
    }

    /**
     * data is any object that JsonUtils.getRBaseData serializes; on success, the new card's
     * userFuelCardId from the reply goes to onAddFuelCarSucceed.
     */
    public void addFuelCar(Object data) {// 新增加油卡
        statu = ADD;
        String rBaseData = JsonUtils.getRBaseData(data);
        String url = Keys.BASE_URL + "/capi/user/fuelcard/add.json";
        fromNet(rBaseData, url);
    }

    public FuelCard fuelCard;

    public void delFuelCar(FuelCard fuelCard) {// 删除加油卡
        // Kept so the delete success callback can hand this same card object back to the view.
        this.fuelCard = fuelCard;
        statu = DEL;

        BaseRData data = new BaseRData();
        data.userFuelCardId = fuelCard.userFuelCardId;

        String rBaseData = JsonUtils.getBaseRData(data);
        String url = Keys.BASE_URL + "/capi/user/fuelcard/delete.json";
        fromNet(rBaseData, url);
    }

    private void fromNet(String rBaseData, String url) {
        OkUtils.post(url, rBaseData, new BeanCallback<BaseResponse>() {
            @Override
            public void onBefore(Request request) {
                iView.onBefore();
            }

            @Override
            public void onAfter() {
                iView.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                iView.onFailed("请求失败，请检查网络");
            }

            @Override
            public void onResponse(BaseResponse response) {
                try {
                    if (response.head.bcode == 1) {
                        // statu picks the success callback; a value other than ADD or DEL calls no
                        // view method.
                        switch (statu) {
                            case ADD:
                                iView.onAddFuelCarSucceed(response.data.userFuelCardId);
                                break;
                            case DEL:
                                iView.onDelFuelCarSucceed(fuelCard);
                                break;
                        }
                    } else {
                        iView.onFailed(response.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply without a head or data throws above and ends here with a failure
                    // message for the current operation.
                    switch (statu) {
                        case ADD:
                            iView.onFailed("添加加油卡不成功");
                            break;
                        case DEL:
                            iView.onFailed("删除加油卡不成功");
                            break;
                    }

                }

            }
        });
    }

    /**
     * Holds ADD or DEL for the last request sent; it is 0 until the first call.
     */
    public int statu;
    public static final int ADD = 1;
    public static final int DEL = 2;
}

/*
 * Shows the fixed car maintenance screen titled "爱车保养". Loading does no work and always reports
 * SUCCEED, so the succeed view is simply activity_car_repair, inflated and bound with ButterKnife.
 */
package cn.miritra.user.activity.car;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

// 爱车保养
public class CarRepairActivity extends TitleActivity {

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootView = mInflater.inflate(R.layout.activity_car_repair, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String setActTitle() {
        return "爱车保养";
    }
}

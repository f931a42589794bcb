/*
 * Shows a plain car maintenance screen under a fixed title. Loading reports success at once, and
 * the succeed view is inflated from its layout and bound with ButterKnife, which leaves no empty
 * or error state to handle.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.view.loading.PagerState;

/**
 * 爱车保养
 */
public class CarRepairActivity extends TilteActivity {

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_car_repair, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected String setActTitle() {
        return "爱车保养";
    }

}

/*
 * Tab that always reports a successful load and shows the car_salary layout at half opacity under
 * the inherited title bar.
 */
package cn.miritra.user.ui.fragment.main;

import android.view.LayoutInflater;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.view.loading.PagerState;

public class MainFmt03 extends TitleFragment {


    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.car_salary,null);
        view.setAlpha(0.5f);
        return view;
    }

}

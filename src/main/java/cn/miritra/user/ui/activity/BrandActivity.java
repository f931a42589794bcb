/*
 * Shows the brand hall from one request. doOnLoadData stores the reply in brandListVo, and
 * initSucceedView passes its items to a BrandHoler and returns that holder's root view.
 */
package cn.miritra.user.ui.activity;

import android.view.View;

import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.BrandListVo;
import cn.miritra.user.holder.BrandHoler;
import cn.miritra.user.protocol.BrandPtc;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class BrandActivity extends TilteActivity {

    private BrandListVo brandListVo;

    @Override
    public PagerState doOnLoadData() {
        BrandPtc ptc = new BrandPtc();
        try {
            brandListVo = ptc.loadData();
            // Success here needs only a non-empty item list, with no check of a head code, and a
            // null reply leads to EMPTY.
            if (brandListVo != null
                    && brandListVo.data != null
                    && brandListVo.data.items != null
                    && brandListVo.data.items.size() > 0
                    ) {
                return PagerState.SUCCEED;
            }
        } catch (Exception e) {
            // Only an exception gives ERROR.
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.EMPTY;
    }

    @Override
    protected View initSucceedView() {
        BrandHoler holer = new BrandHoler(this);
        // Relies on brandListVo being set and non-empty, which is only true after doOnLoadData
        // returned SUCCEED.
        List<BrandBean> items = brandListVo.data.items;
        holer.setData(items);
        return holer.getRootView();
    }

    @Override
    protected String setActTitle() {
        return "品牌馆";
    }
}

/*
 * Shows the brand hall. doOnLoadData loads a BrandListVo through BrandPtc and maps the outcome to
 * a PagerState. initSucceedView then gives the items to a BrandHoler and returns its root view.
 */
package cn.miritra.user.activity.home;

import android.view.View;

import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.BrandListVo;
import cn.miritra.user.biz.holder.BrandHoler;
import cn.miritra.user.protocol.BrandPtc;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class BrandActivity extends TitleActivity {
    public BrandListVo brandListVo;

    @Override
    public String setActTitle() {
        return "品牌馆";
    }

    @Override
    public PagerState doOnLoadData() {
        BaseProtocol<BrandListVo> protocol = new BrandPtc();
        try {
            brandListVo = protocol.loadData();
            // A null at any level, or an empty item list below, yields EMPTY, so initSucceedView
            // can rely on the items being present and non-empty.
            if (brandListVo == null || brandListVo.data == null || brandListVo.data.items == null) {
                return PagerState.EMPTY;
            }
            if (brandListVo.data.items.size() <= 0) {
                return PagerState.EMPTY;
            }
            return PagerState.SUCCEED;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
    }

    @Override
    public View initSucceedView() {
        BaseHolder<List<BrandBean>> holder = new BrandHoler(this);
        holder.setData(brandListVo.data.items);
        return holder.getRootView();
    }

}

/*
 * Supplies banner holders that show one CarInfoBean per page: brand icon, brand name with licence
 * plate, and displacement, inflated from the layout id given to the constructor.
 */
package cn.miritra.user.view.banner;

import android.app.Activity;
import android.content.Context;

import cn.miritra.user.R;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.StringUtils;

public class CarBannerHolderCreator implements ViewPagerHolderCreator {

    public Activity mActivity;
    public int mLayoutId;
    public int radius;

    public CarBannerHolderCreator(Activity activity, int layoutId) {
        this(activity, layoutId, 0);
    }

    public CarBannerHolderCreator(Activity activity, int layoutId, int radius) {
        this.mActivity = activity;
        this.mLayoutId = layoutId;
        this.radius = radius;
    }

    @Override
    public ViewPagerHolder createViewPagerHolder() {
        // Returns a new holder each time; QuickPagerAdapter calls this only when no detached page
        // view is free for reuse.
        return new BannerHolder();
    }

    public class BannerHolder extends QuickViewPagerHolder<CarInfoBean> {

        private BannerHolder() {
        }

        @Override
        public int getLayoutId() {
            // As an inner class, the holder reads the creator's mLayoutId, so every holder from
            // one creator uses the same layout.
            return mLayoutId;
        }

        @Override
        public void onBind(QuickViewPagerHolder<CarInfoBean> pagerHolder, Context context, final int posInList, final CarInfoBean info) {
            pagerHolder.setImageUrl(R.id.iv_car, info.brandIcon, R.mipmap.shouye_wodeaiche_moren_2x);
            // An empty plate leaves the brand name followed by one space.
            pagerHolder.setText(R.id.tv_name, info.brandName + " " + (StringUtils.isEmpty(info.licensePlate) ? "" : info.licensePlate));
            // setText ignores empty text, so an empty displacement leaves a reused view showing
            // its earlier text.
            pagerHolder.setText(R.id.tv_car_des, info.displacement);
        }
    }
}

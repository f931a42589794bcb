/*
 * Builds a new BadgeView on the application context with red text, a white oval background and a
 * 10dip font, so every caller gets its own styled badge.
 */
package cn.miritra.user.factory;

import android.util.TypedValue;

import cn.miritra.user.R;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.BadgeView;

public class BadgeViewFactory {

    public static BadgeView getBadgeView() {
        BadgeView mBadgeView = new BadgeView(AppUtils.getContext());
        mBadgeView.setTextColor(AppUtils.getColor(R.color.color_red_dd38));//字体颜色
        mBadgeView.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.oval_white));//背景颜色图片
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);//字体大小
        return mBadgeView;
    }

}

/*
 * Builds a new BadgeView on each call, using the app context, the primary color for text, a white
 * oval background and 8dp text.
 */
package cn.miritra.user.view;

import android.util.TypedValue;

import cn.miritra.user.R;
import cn.miritra.user.utils.UIUtils;

public class BadgeViewFactory {

    public static BadgeView getBadgeView() {
        BadgeView badgeView = new BadgeView(UIUtils.getContext());
        badgeView.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        badgeView.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.oval_white));
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        return badgeView;
    }

}

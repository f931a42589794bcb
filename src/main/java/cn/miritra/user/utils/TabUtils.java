/*
 * Gives a SlidingTabLayout one fixed look: a red indicator sized to each title, equally spaced
 * tabs, size-14 text that is red when selected and dark grey otherwise, and a thin light grey
 * underline.
 */
package cn.miritra.user.utils;

import android.graphics.Color;

import com.view.tab.SlidingTabLayout;

public class TabUtils {
    /**
     * tab_layout must not be null, since each setter is called on it directly.
     */
    public static void initTab(SlidingTabLayout tab_layout) {
        // 设置滑块颜色
        tab_layout.setIndicatorColor(Color.parseColor("#dd3838"));
        // 设置滑块的高度
        tab_layout.setIndicatorHeight(3);
        // 设置滑块的宽度
        tab_layout.setIndicatorWidth(28);
        // 设置滑块的宽度是否为文字的宽度
        tab_layout.setIndicatorWidthEqualTitle(true);

        // 设置Tab间隔多少
        tab_layout.setTabPadding(1);
        // 设置平均每一个Tab，是否有间隔
        tab_layout.setTabSpaceEqual(true);
        // 设置Text文字的大小
        tab_layout.setTextsize(14);
        // 设置Text的选中颜色
        tab_layout.setTextSelectColor(Color.parseColor("#dd2828"));
        // 设置Text的颜色
        tab_layout.setTextUnselectColor(Color.parseColor("#333333"));
        // 设置Tab底部分割线的颜色
        tab_layout.setUnderlineColor(Color.parseColor("#e5e5e5"));
        // 设置Tab底部分割线的高度
        tab_layout.setUnderlineHeight(1);
    }

}

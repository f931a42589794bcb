/*
 * Minimal title bar with no layout of its own: getLayoutId stays 0, so a view is inflated only
 * when the Builder's three-argument constructor supplies a layout id. Texts and clicks come only
 * from the generic Builder maps.
 */
package cn.miritra.user.base.cy.titlebar;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 自定义title快速使用管理栏
 */
public class TitleBar extends ITitleBar {

    public static class Builder extends ITitleBar.Builder {

        /**
         * This constructor and the two-argument one pass layout id 0, so no bar view is inflated.
         */
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        public Builder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public TitleBar builder() {
            // Building inflates and attaches the bar immediately through the ITitleBar
            // constructor.
            return new TitleBar(this);
        }
    }

    public TitleBar(Builder parms) {
        super(parms);
    }
}

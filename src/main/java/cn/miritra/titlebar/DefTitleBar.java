package cn.miritra.titlebar;

import android.widget.TextView;

import cn.miritra.user.R;

/**
 * The app's default title bar (cn.miritra.user.base.cy.titlebar.DefTitleBar) under the name the
 * Kotlin modules use, with its title readable as well as settable.
 */
public class DefTitleBar extends cn.miritra.user.base.cy.titlebar.DefTitleBar {

    public DefTitleBar(Builder builder) {
        super(builder);
    }

    public CharSequence getTitle() {
        TextView title = findViewById(R.id.m_bar_tv_title);
        return title == null ? null : title.getText();
    }
}

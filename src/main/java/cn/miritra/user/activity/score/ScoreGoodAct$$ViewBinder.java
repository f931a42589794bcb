/*
 * Connects ScoreGoodAct to its layout: it finds the tab layout and view pager by id and stores
 * them in the activity's fields, then wires four views to goBack, share, addCar and help through
 * ButterKnife's debouncing click listeners. Every lookup is required, so a missing id stops
 * binding, and the description string names the field or method involved. unbind clears only the
 * two view fields; the click listeners stay on their views.
 */
package cn.miritra.user.activity.score;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

import com.view.tab.SlidingTabLayout;

public class ScoreGoodAct$$ViewBinder<T extends ScoreGoodAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks that the found view fits the field type before it is assigned.
        view = (View) finder.findRequiredView(source, R.id.m_tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (SlidingTabLayout) finder.castView(view, R.id.m_tab_layout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.m_view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.m_view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.m_iv_back, "method 'goBack'");
        // Each handler captures target, so clicks call the activity instance passed to bind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_add_shop, "method 'addCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_rl_server, "method 'help'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are nulled; the click listeners set in bind are not removed.
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

/*
 * Wires MainActivity's views for ButterKnife. bind finds each required view by id in the source,
 * casts it into the matching target field, and hooks the rb03 tab to showCarSalary. unbind clears
 * the three fields again.
 */
package cn.miritra.user.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MainActivity$$ViewBinder<T extends cn.miritra.user.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.id_rg_main, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.id_rg_main, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.m_tv_center, "field 'mTvCenter'");
    target.mTvCenter = finder.castView(view, R.id.m_tv_center, "field 'mTvCenter'");
    // The rb03 button is not stored in any field. Only its debouncing click listener is attached,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_tab_rb03, "method 'showCarSalary'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCarSalary(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mTvCenter = null;
  }
}

/*
 * Binds ShopPraiseActivity's views for ButterKnife. bind looks up rg, tv_title and vp in source
 * and casts them into the target's fields. It then puts a debounced click listener on tv_left that
 * calls onBack. unbind clears the three fields but leaves the click listener in place.
 */
package cn.miritra.user.activity.shop;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ShopPraiseActivity$$ViewBinder<T extends ShopPraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name appears in the
        // error message.
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'mRadioGroup'");
        target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rg, "field 'mRadioGroup'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_left, "method 'onBack'");
        // The debouncing listener ignores extra clicks until the current one has been posted
        // through, so a fast double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onBack(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRadioGroup = null;
        target.tvTitle = null;
        target.mViewPager = null;
    }
}

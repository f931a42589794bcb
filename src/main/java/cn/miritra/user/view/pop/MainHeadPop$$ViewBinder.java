/*
 * Binds MainHeadPop's seven annotated view fields to views found in the inflated head card, and
 * clears them again on unbind. For each id, bind asks the ButterKnife finder for the view in
 * source, which fails with the quoted field description when the id is missing, and then casts it
 * to the field's type.
 */
package cn.miritra.user.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MainHeadPop$$ViewBinder<T extends MainHeadPop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = (View) finder.findRequiredView(source, R.id.ll_head_left, "field 'llHeadLeft'");
        target.llHeadLeft = finder.castView(view, R.id.ll_head_left, "field 'llHeadLeft'");
        view = (View) finder.findRequiredView(source, R.id.ll_head_right, "field 'llHeadRight'");
        target.llHeadRight = finder.castView(view, R.id.ll_head_right, "field 'llHeadRight'");
        view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
        view = (View) finder.findRequiredView(source, R.id.iv_sanjiao, "field 'iv_sanjiao'");
        target.iv_sanjiao = finder.castView(view, R.id.iv_sanjiao, "field 'iv_sanjiao'");
    }

    @Override
    public void unbind(T target) {
        // Only nulls the references; the views and the popup themselves are left as they are.
        target.ivIcon = null;
        target.tvName = null;
        target.tvYear = null;
        target.llHeadLeft = null;
        target.llHeadRight = null;
        target.llMain = null;
        target.iv_sanjiao = null;
    }
}

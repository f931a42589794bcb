/*
 * Copies the web view and progress bar of an inflated EggWebActivity layout into its fields by
 * resource id, and nulls both fields on unbind so the activity no longer holds the views.
 */
package cn.miritra.user.activity.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.tencent.smtt.sdk.WebView;

public class EggWebActivity$$ViewBinder<T extends EggWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife reports when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.wv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
        target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.wv = null;
        target.myProgressBar = null;
    }
}

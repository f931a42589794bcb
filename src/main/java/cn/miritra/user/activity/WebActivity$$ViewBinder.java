/*
 * Butter Knife binder for WebActivity. bind looks up the required wv and myProgressBar views in
 * source, casts them to WebView and ProgressBar, and stores them on the target's public fields.
 * unbind clears both fields so the views can be released.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.tencent.smtt.sdk.WebView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.wv, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
        target.myProgressBar = (ProgressBar) finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.myProgressBar = null;
    }
}

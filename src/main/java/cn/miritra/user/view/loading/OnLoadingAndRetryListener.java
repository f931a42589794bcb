package cn.miritra.user.view.loading;

import android.view.View;

import cn.miritra.user.R;

/**
 * Supplies the state views of a LoadingAndRetryManager and wires their events. A generate*Layout()
 * that returns a view wins over the matching generate*LayoutId(). Each set*Event runs once, when
 * that state view is first built.
 */
public abstract class OnLoadingAndRetryListener {

    public abstract void setRetryEvent(View retryView);

    public void setLoadingEvent(View loadingView) {
    }

    public void setEmptyEvent(View emptyView) {
    }

    public void setDataErrorEvent(View dataErrorView) {
    }

    public int generateLoadingLayoutId() {
        return R.layout.loading_retry_loading;
    }

    public int generateRetryLayoutId() {
        return R.layout.loading_retry_retry;
    }

    public int generateEmptyLayoutId() {
        return R.layout.loading_retry_empty;
    }

    public int generateDataErrorLayoutId() {
        return R.layout.loading_retry_data_error;
    }

    public View generateLoadingLayout() {
        return null;
    }

    public View generateRetryLayout() {
        return null;
    }

    public View generateEmptyLayout() {
        return null;
    }

    public View generateDataErrorLayout() {
        return null;
    }
}

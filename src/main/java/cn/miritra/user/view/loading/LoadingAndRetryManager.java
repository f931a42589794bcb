/*
 * Wraps a content view in a new FrameLayout that takes the content's place in its parent, then
 * shows one child of that frame at a time. The content is the first child of an Activity's content
 * root, a Fragment's view, or the target cast to View. The loading, retry, empty and data-error
 * views are built lazily by stateView from the listener and stacked over the content. show hides
 * every view built so far except the chosen one, and calls from other threads are reposted to the
 * main thread.
 */
package cn.miritra.user.view.loading;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Puts a target (a view, an Activity's content or a Fragment's view) into a frame that shows one
 * of: the content, a loading view, a retry (network error) view, an empty view or a data-error
 * view. State views are built on first use from the listener.
 */
public class LoadingAndRetryManager {
    /**
     * Indices into mViews; DATA_ERROR is also what the default branch of stateView builds.
     */
    private static final int CONTENT = 0, LOADING = 1, RETRY = 2, EMPTY = 3, DATA_ERROR = 4;

    private final FrameLayout mLayout;
    private final View mContentView;
    private final OnLoadingAndRetryListener mListener;
    /**
     * One slot per state, null until that state is first shown; only CONTENT is filled in the
     * constructor.
     */
    private final View[] mViews = new View[5];

    private LoadingAndRetryManager(Object target, OnLoadingAndRetryListener listener) {
        mListener = listener;
        View content;
        if (target instanceof Activity) {
            // android.R.id.content holds the view given to setContentView, and its first child is
            // taken as the content, so setContentView must already have run.
            ViewGroup root = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            content = root.getChildAt(0);
        } else if (target instanceof Fragment) {
            // A Fragment's view is null before onCreateView, and content.getContext() below would
            // then throw a NullPointerException.
            content = ((Fragment) target).getView();
        } else {
            content = (View) target;
        }
        mContentView = content;
        Context context = content.getContext();
        mLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        // Index and layout params are kept so the wrapper takes the content's exact slot and size
        // in the parent; with no parent this code attaches the frame nowhere.
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(mLayout, index, lp);
        }
        mLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViews[CONTENT] = content;
    }

    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(target, listener);
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showRetry() {
        show(RETRY);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    public void showDataError() {
        show(DATA_ERROR);
    }

    /**
     * After a failed request: the retry view when there is no network, else the data-error view.
     */
    public void setNetOrDataFiald(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected network means the request failed on its data, so the data-error view is
        // shown. No network info, or no connectivity service, shows the retry view.
        if (info != null && info.isConnected()) showDataError();
        else showRetry();
    }

    private void show(final int state) {
        // Views may only be changed on the main thread, so other threads post the same state to
        // the frame. That state then appears later, not when the call returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mLayout.post(new Runnable() {
                @Override
                public void run() {
                    show(state);
                }
            });
            return;
        }
        View target = stateView(state);
        // Only views built so far are visited. The first showLoading, for example, builds the
        // loading view, makes it VISIBLE and sets the content GONE.
        for (View v : mViews) {
            if (v != null) v.setVisibility(v == target ? View.VISIBLE : View.GONE);
        }
    }

    private View stateView(int state) {
        // Each state view is built once, so the listener's matching set*Event also runs once.
        if (mViews[state] != null) return mViews[state];
        View view;
        switch (state) {
            case LOADING:
                view = build(mListener.generateLoadingLayout(), mListener.generateLoadingLayoutId());
                mListener.setLoadingEvent(view);
                break;
            case RETRY:
                view = build(mListener.generateRetryLayout(), mListener.generateRetryLayoutId());
                mListener.setRetryEvent(view);
                break;
            case EMPTY:
                view = build(mListener.generateEmptyLayout(), mListener.generateEmptyLayoutId());
                mListener.setEmptyEvent(view);
                break;
            // CONTENT never reaches this switch because its slot is filled in the constructor.
            default:
                view = build(mListener.generateDataErrorLayout(), mListener.generateDataErrorLayoutId());
                mListener.setDataErrorEvent(view);
                break;
        }
        mViews[state] = view;
        return view;
    }

    private View build(View view, int layoutId) {
        // A view from the listener is used as is; otherwise the layout id is inflated with no
        // parent, so the frame params below decide its size.
        if (view == null) view = View.inflate(mLayout.getContext(), layoutId, null);
        // Views added later draw above the content and above earlier state views.
        mLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}

/*
 * Collects a layout id, position, width, cancelable flag and per-view texts, then builds the
 * dialog in create. create inflates the layout, constructs the AlertDialog around it, and apply
 * copies the texts and the flag onto it; show builds and shows in one call.
 */
package cn.miritra.user.view.dialog;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

/**
 * Builds an AlertDialog from a layout: where it sits, its width and the texts of its views.
 */
public class AlertBuilder {
    protected final Activity mActivity;
    protected int mLayoutId;
    /**
     * By default the dialog is centred, 80% of the screen wide, and cancelable.
     */
    protected boolean mFromBottom, mFullWidth, mCancelable = true;
    /**
     * Keyed by view id, so setting the same id twice keeps only the last text.
     */
    protected final SparseArray<CharSequence> mTexts = new SparseArray<>();

    protected AlertBuilder(Activity activity) {
        mActivity = activity;
    }

    public static AlertBuilder create(Activity activity) {
        return new AlertBuilder(activity);
    }

    public AlertBuilder setContentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public AlertBuilder fromBottom(boolean fromBottom) {
        mFromBottom = fromBottom;
        return this;
    }

    public AlertBuilder fullWidth() {
        mFullWidth = true;
        return this;
    }

    public AlertBuilder setText(int viewId, CharSequence text) {
        mTexts.put(viewId, text);
        return this;
    }

    public AlertBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    protected View inflate() {
        // No parent is passed, so the layout's root layout parameters are not applied here.
        return View.inflate(mActivity, mLayoutId, null);
    }

    /**
     * Applies the texts and cancelable flag to a newly built dialog.
     */
    protected <D extends AlertDialog> D apply(D dialog) {
        // This runs only after the dialog holds the inflated content. Each stored id must name a
        // TextView in that layout.
        for (int i = 0; i < mTexts.size(); i++) dialog.setText(mTexts.keyAt(i), mTexts.valueAt(i));
        dialog.setCancelable(mCancelable);
        return dialog;
    }

    public AlertDialog create() {
        // Position and width are fixed when the dialog is constructed. Texts and cancelable are
        // applied afterwards.
        return apply(new AlertDialog(mActivity, inflate(), mFromBottom, mFullWidth));
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}

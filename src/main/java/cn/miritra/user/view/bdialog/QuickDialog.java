/*
 * Builds centred dialogs through an AlertBuilder subclass. Its overrides give the chained setters
 * a return type of Builder, so a chain keeps the QuickDialog type through to create or show.
 */
package cn.miritra.user.view.bdialog;

import android.app.Activity;
import android.view.View;

import cn.miritra.user.view.dialog.AlertBuilder;
import cn.miritra.user.view.dialog.AlertDialog;

/**
 * Centred dialog on a layout the caller fills (dialog_one, dialog_two, ...). Built through
 * DialogUtil.build(activity).
 */
public class QuickDialog extends AlertDialog {

    protected QuickDialog(Activity activity, View contentView) {
        // Not from the bottom and not full width, so the window is centred at 80% of the screen
        // width.
        super(activity, contentView, false, false);
    }

    public static class Builder extends AlertBuilder {

        Builder(Activity activity) {
            super(activity);
        }

        /**
         * The override only narrows the return type, which lets the next call in a chain still
         * reach QuickDialog's create.
         */
        @Override
        public Builder setContentView(int layoutId) {
            super.setContentView(layoutId);
            return this;
        }

        @Override
        public Builder setText(int viewId, CharSequence text) {
            super.setText(viewId, text);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public QuickDialog create() {
            // Inflates the chosen layout first. apply can then find the views its stored texts go
            // to.
            return apply(new QuickDialog(mActivity, inflate()));
        }

        @Override
        public QuickDialog show() {
            // Builds and shows in one step, and returns the dialog so the caller can wire clicks
            // or dismiss it.
            QuickDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

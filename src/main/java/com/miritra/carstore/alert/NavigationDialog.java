/*
 * Bottom-anchored dialog that offers to open a driving route to a stored location in one of two
 * map apps. The constructor builds the QuickDialog from its layout and then binds the title and
 * three button views, so initView must run after mDialog exists. Callers set a location with
 * setLocation before show, because show does nothing while mLocation is null. A click on a map
 * entry delegates to NavigationUtils and closes the dialog only when that call reports success.
 */
package com.miritra.carstore.alert;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.miritra.alert.QuickBuilder;
import cn.miritra.alert.QuickDialog;

import com.miritra.carstore.R;

public class NavigationDialog implements View.OnClickListener {

    public Activity mActivity;
    public QuickDialog mDialog;

    public NavigationBean mLocation;
    public TextView mTvTitle;
    public TextView mTvBaidu;
    public TextView mTvGaoDe;
    public TextView mTvCancel;

    public NavigationDialog(Activity activity) {
        mActivity = activity;
        mDialog = QuickBuilder.crate(activity)
                .setContentView(R.layout.dialog_comm_navigation)
                .isSetBackground(false)
                .setWidthScale(0.85f)
                .fromBottom(true)
                .build();

        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvBaidu = findViewById(R.id.tv_baidu);
        mTvGaoDe = findViewById(R.id.tv_gaode);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvBaidu.setOnClickListener(this);
        mTvGaoDe.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Returns the dialog's view as the type the caller assigns it to; a mismatched type fails with
     * ClassCastException at that assignment.
     */
    private <V extends View> V findViewById(int resId) {
        return mDialog.findViewById(resId);
    }

    public void setTitle(String title) {
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvBaidu) {
            // On a false result, such as the map app not being installed, the dialog stays open
            // with both choices still available.
            boolean result = NavigationUtils.openBaidu(mActivity, mLocation);
            if (result) dismiss();
        } else if (v == mTvGaoDe) {
            boolean result = NavigationUtils.openGaoDe(mActivity, mLocation);
            if (result) dismiss();
        } else if (v == mTvCancel) {
            dismiss();
        }
    }

    public void setLocation(NavigationBean location) {
        mLocation = location;
        // Relies on mTvTitle having been found by initView; a null location or an empty city
        // leaves the title unchanged.
        if (mLocation != null && !TextUtils.isEmpty(mLocation.getCity())) {
            mTvTitle.setText("导航前往 " + mLocation.getCity());
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        // Without a location the map buttons would have no destination, so the dialog is not shown
        // at all.
        if (mLocation == null) return;
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}

/*
 * A bottom-anchored dialog that asks how to navigate to a destination, titled with that
 * destination, and offers two options and a cancel button. Views are found and listeners set in
 * onCreate, which the Dialog runs when it is first created or shown. Each option calls the
 * listener if one is set and then dismisses.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.miritra.user.R;

public class LocationPops extends Dialog {

    public TextView mTvBaidu;
    public TextView mTvCancel;
    public TextView mTvGDe;
    public TextView mTvMsg;
    public OnServerClickLintener mLintener;
    public Activity mContext;
    public String mTitle;

    public LocationPops(Activity activity, String title) {
        // The title is kept until onCreate builds the message line from it.
        super(activity, R.style.AddressDialogTheme);
        mContext = activity;
        mTitle = title;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_location);
        initViews();
        initEvents();
        // The window gravity is set after the content, so the dialog sits at the bottom centre of
        // the screen.
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);
    }


    public void initViews() {
        mTvBaidu = (TextView) findViewById(R.id.pop_tv_fen);
        mTvGDe = (TextView) findViewById(R.id.pop_tv_server_phone);
        mTvCancel = (TextView) findViewById(R.id.pop_tv_cancel);
        mTvMsg = (TextView) findViewById(R.id.pop_tv_msg);
        // For example, the title "X" shows "导航前往 X".
        mTvMsg.setText("导航前往 " + mTitle);
    }


    public void initEvents() {
        mTvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLintener != null) {
                    mLintener.onCameraClick();
                }
                dismiss();
            }
        });
        mTvGDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLintener != null) {
                    mLintener.onGralleryClick();
                }
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The views exist only after onCreate, so call this once the dialog has been shown; a null
     * message is ignored.
     */
    public void setMsg(String msg) {
        if (msg != null) {
            mTvMsg.setText(msg);
        }
    }

    public void setOnServerClickLintener(OnServerClickLintener linstener) {
        this.mLintener = linstener;
    }

    /**
     * onCameraClick fires for the first option and onGralleryClick for the second.
     */
    public interface OnServerClickLintener {
        void onCameraClick();

        void onGralleryClick();
    }
}

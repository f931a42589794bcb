/*
 * Shows a photo-source choice with camera, gallery and cancel entries, reusing the pop_service
 * layout and relabeling its first two entries. initViews finds the views in mView, and initEvents
 * wires their clicks to the OnServerClickLintener given to the constructor. The popup closes after
 * each handled choice.
 */
package cn.miritra.user.view.pop;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.miritra.user.R;

public class PhotoPop extends BasePop {

    public TextView mTvMsg;
    public TextView mCamera;
    public TextView mGallery;
    public TextView mTvCancel;
    public OnServerClickLintener mLintener;

    public PhotoPop(Activity context, OnServerClickLintener mLintener) {
        super(context);
        this.mLintener = mLintener;
    }

    @Override
    public void initEvents() {
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission this only requests it and returns, leaving the popup
                // open and the listener uncalled. The user must tap again once permission is
                // granted.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 1);  //1-RequestCode
                    return;
                }
                if (mLintener != null)
                    mLintener.onCameraClick();
                dismiss();
            }
        });
        mGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with a null one the tap only closes the popup.
                if (mLintener != null)
                    mLintener.onGralleryClick();
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.pop_service, null);
    }

    @Override
    public void initViews() {
        mCamera = ((TextView) mView.findViewById(R.id.pop_tv_fen));
        mGallery = ((TextView) mView.findViewById(R.id.pop_tv_server_phone));
        mTvCancel = (TextView) mView.findViewById(R.id.pop_tv_cancel);
        mCamera.setText("拍照");
        mGallery.setText("相册");
        mTvMsg = ((TextView) mView.findViewById(R.id.pop_tv_msg));
    }

    /**
     * A null message leaves mTvMsg's visibility and text as they were.
     */
    public void setMsg(String msg) {
        if (msg != null) {
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(msg);
        }
    }

    /**
     * Callbacks for the two choices; cancel has none.
     */
    public interface OnServerClickLintener {
        void onCameraClick();

        void onGralleryClick();
    }

    public boolean isct = false;

    public void ct(boolean isct) {
        this.isct = isct;
    }

}

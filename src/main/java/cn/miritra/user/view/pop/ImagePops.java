/*
 * A chooser on top of BasePop with two main rows, labelled for camera and album by default, plus a
 * helper row, a message line and cancel. Each row calls its listener if one is set and then
 * dismisses. The labels and message can be changed only after initViews has located the views.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;

public class ImagePops extends BasePop {

    public TextView mTvCancel;
    public TextView mTvFen;
    public TextView mTvHelper;
    public TextView mTvServer;
    public TextView mTvMsg;
    public OnServerClickLintener mLintener;
    public View line;
    public View line02;
    public OnHelperListener onHelperListener;

    public ImagePops(Activity activity) {
        super(activity);
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.pop_service,
                null);
    }

    @Override
    public void initViews() {
        mTvFen = (TextView) mView.findViewById(R.id.pop_tv_fen);
        mTvHelper = (TextView) mView.findViewById(R.id.pop_tv_helper);
        mTvServer = (TextView) mView.findViewById(R.id.pop_tv_server_phone);
        mTvCancel = (TextView) mView.findViewById(R.id.pop_tv_cancel);
        mTvMsg = (TextView) mView.findViewById(R.id.pop_tv_msg);
        line = mView.findViewById(R.id.line);
        line02 = mView.findViewById(R.id.line02);

        // The message is shown by default; setHelperVisible hides it again.
        mTvMsg.setVisibility(View.VISIBLE);

        mTvFen.setText("拍照");

        mTvServer.setText("相册");
    }


    /**
     * A null or empty title keeps the current label. Call this only after initViews, since mTvFen
     * is assigned there.
     */
    public void setLineOne(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTvFen.setText(title);
    }

    /**
     * Follows the same rule as setLineOne, for the second row.
     */
    public void setLineTwo(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTvServer.setText(title);
    }

    @Override
    public void initEvents() {
        mTvHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callbacks are optional; the pop-up closes whether or not one is set.
                if (onHelperListener != null) {
                    onHelperListener.onHelperListener();
                }
                dismiss();
            }
        });
        mTvFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLintener != null) {
                    mLintener.onCameraClick();
                }
                dismiss();
            }
        });
        mTvServer.setOnClickListener(new View.OnClickListener() {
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
     * Hides both the helper row and the message line, and makes line02 visible.
     */
    public void setHelperVisible() {
        mTvHelper.setVisibility(View.GONE);
        mTvMsg.setVisibility(View.GONE);
        line02.setVisibility(View.VISIBLE);
    }

    /**
     * A null message leaves the text as it is; an empty string clears it.
     */
    public void setMsg(String msg) {
        if (msg != null) {
            mTvMsg.setText(msg);
        }
    }

    public void setOnServerClickLintener(OnServerClickLintener linstener) {
        this.mLintener = linstener;
    }

    public void setOnHelperListener(OnHelperListener onHelperListener) {
        this.onHelperListener = onHelperListener;
    }


    public interface OnHelperListener {
        void onHelperListener();
    }

    /**
     * onCameraClick fires for the first row and onGralleryClick for the second, whatever text
     * setLineOne and setLineTwo put on them.
     */
    public interface OnServerClickLintener {
        void onCameraClick();

        void onGralleryClick();
    }
}

/*
 * Bottom pop with two action buttons, an optional message line and a cancel button; by default the
 * first button takes a photo with the camera and the second picks one from the gallery. Subclasses
 * relabel the buttons through setContents and replace their click handling through
 * setFirstLisenter and setSecondLisenter. Camera and gallery results return to the hosting
 * activity's onActivityResult under the request codes below. The camera's output file is kept in
 * the static mFile, so setPicToView can later write a bitmap into that same file.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.FileUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import java.io.File;
import java.io.FileOutputStream;

public class AvatarPop extends BasePop {
    public TextView mCamera;
    public TextView mGallery;
    public TextView mTvCancel;
    public TextView mTitle;

    /* 请求识别码 */
    public static final int PHOTO_REQUEST_GALLERY = 111;
    /* 请求识别码 */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 110;
    /* 请求识别码 */
    public static final int PHOTO_REQUEST_CUT = 112;

    public AvatarPop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.pop_service, null);
    }

    @Override
    public void initViews() {
        mCamera = (TextView) mView.findViewById(R.id.pop_tv_fen);
        mGallery = (TextView) mView.findViewById(R.id.pop_tv_server_phone);
        mTvCancel = (TextView) mView.findViewById(R.id.pop_tv_cancel);
        mTitle = (TextView) mView.findViewById(R.id.pop_tv_msg);

        mCamera.setText("拍照");
        mGallery.setText("相册");

        // setContents is called up to five times, so overrides should return the same array on
        // every call. Length 2 relabels both buttons; length 3 also shows its third entry as the
        // title; null, empty or any other length keeps 拍照 and 相册.
        if (setContents() == null || setContents().length == 0) {

        } else if (setContents().length == 2) {
            mCamera.setText(setContents()[0]);
            mGallery.setText(setContents()[1]);
        } else if (setContents().length == 3) {
            mCamera.setText(setContents()[0]);
            mGallery.setText(setContents()[1]);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(setContents()[2]);
        }

    }

    public View.OnClickListener setFirstLisenter() {
        return null;
    }

    public View.OnClickListener setSecondLisenter() {
        return null;
    }

    public String[] setContents() {
        return null;
    }

    @Override
    public void initEvents() {
        // A null from setFirstLisenter keeps the built-in camera action; a non-null listener
        // replaces it entirely, including the dismiss.
        if (setFirstLisenter() == null) {
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拍照
                    openPhoto();
                    dismiss();
                }
            });

        } else {
            mCamera.setOnClickListener(setFirstLisenter());
        }
        // Same rule for the second button: a non-null listener replaces the gallery action and its
        // dismiss.
        if (setSecondLisenter() == null) {
            mGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 相册
                    openGrallery();
                    dismiss();
                }
            });
        } else {
            mGallery.setOnClickListener(setSecondLisenter());
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void openGrallery() {
        if (FileUtils.checkSDExist()) {
            // The hosting activity receives the picked image under PHOTO_REQUEST_GALLERY; without
            // a storage card only a toast is shown.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            mContext.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            TSUtil.show("没有内存卡");
        }
    }

    /**
     * Static, so the path is still there when the activity handles PHOTO_REQUEST_TAKEPHOTO; it is
     * shared by every AvatarPop and replaced on each openPhoto call.
     */
    public static File mFile;
    public static int type;

    public void openPhoto() {
        if (FileUtils.checkSDExist()) {
            // 指定调用相机拍照后照片的存储路径
            File file = FileUtils.createPath(FileUtils.mDir);
            mFile = new File(file, StringUtils.getFileName());
            if (mFile != null) {
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera app writes the full image to mFile instead of
                // returning a thumbnail in the result intent.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                mContext.startActivityForResult(intentFromCapture, PHOTO_REQUEST_TAKEPHOTO);
            }
        } else {
            TSUtil.show("没有内存卡");
        }


    }

    /**
     * Returns without writing when there is no storage card or no capture file was prepared. The
     * JPEG, at quality 100, goes to mFile.
     */
    public void setPicToView(Bitmap mBitmap) {
        if (!FileUtils.checkSDExist() || mFile == null) {
            return;
        }
        FileOutputStream stream = null;
        try {
            // FileOutputStream truncates mFile, so any photo already there is replaced by this
            // bitmap.
            stream = new FileOutputStream(mFile);

            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.flush();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

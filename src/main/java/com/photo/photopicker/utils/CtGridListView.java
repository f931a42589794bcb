/*
 * Lays out a list of image URLs as a grid of square thumbnails built from plain LinearLayouts.
 * setData rebuilds all rows, one horizontal row per columns images. Each image is an equal-weight
 * cell loaded with Glide and wired to report its index.
 */
package com.photo.photopicker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritra.user.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of square thumbnails, columns per row, that grow with the list (no scrolling of its own, so
 * it sits inside list items). A tap reports the image's index.
 */
public class CtGridListView extends LinearLayout {

    public interface ImageOnClickListen {
        void setImageOnClick(int position);
    }

    public CtGridListView(Context context) {
        this(context, null);
    }

    public CtGridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(Context context, List<String> imgs, int columns, final ImageOnClickListen listen) {
        // Each call replaces earlier content; null images or a non-positive column count leave the
        // view empty.
        removeAllViews();
        if (imgs == null || columns <= 0) return;
        // 4 dp margin on each side of every cell.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < imgs.size(); i++) {
            // Starts a new row at indices 0, columns, 2*columns and so on; with 5 images and 3
            // columns, row two holds indices 3 and 4.
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                // The weight sum stays at columns even for a short last row, so its cells keep the
                // same width as full rows instead of stretching.
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView iv = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Measuring with the width spec for both dimensions makes each cell as tall as
                    // it is wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(iv, lp);
            // A fresh copy per iteration, so each click reports its own index.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listen != null) listen.setImageOnClick(position);
                }
            });
            if (AndroidLifecycleUtils.canLoadImage(context)) {
                Glide.with(context).load(imgs.get(i)).centerCrop()
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp).into(iv);
            }
        }
    }
}

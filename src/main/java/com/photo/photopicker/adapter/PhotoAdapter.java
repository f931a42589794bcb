/*
 * Backs a RecyclerView that lists picked photo paths as image cells followed by one add cell.
 * getItemCount decides whether the add cell exists, and getItemViewType identifies it as the
 * position equal to the photo count. onBindViewHolder shows the add icon there and loads the path
 * with Glide into each other cell. The constructor stores the caller's list without copying, so
 * the caller changes it and notifies the adapter; the adapter only reads it.
 */
package com.photo.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;

import com.bumptech.glide.Glide;
import com.photo.photopicker.utils.AndroidLifecycleUtils;

import java.util.ArrayList;

/**
 * Grid of the chosen photos followed by one "add" cell at position == photoPaths.size(). With
 * hideAddWhenFull the add cell is left out once maxCount photos are there; without it the add
 * cell always shows and the caller checks the limit.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * View types from getItemViewType; both use the same layout in onCreateViewHolder.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private final ArrayList<String> photoPaths;
    private final LayoutInflater inflater;
    private final boolean hideAddWhenFull;
    private final int maxCount;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, boolean hideAddWhenFull, int maxCount) {
        this.photoPaths = photoPaths;
        this.hideAddWhenFull = hideAddWhenFull;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list counts as no photos, so the grid then shows only the add cell.
     */
    private int photoCount() {
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public int getItemCount() {
        int n = photoCount();
        // Example with maxCount 9: 9 photos and hideAddWhenFull give 9 items and no add cell,
        // while 5 photos give 6 items with the add cell at position 5.
        return (hideAddWhenFull && n >= maxCount) ? n : n + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == photoCount() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.photopicker_item, parent, false);
        // Cell height is a quarter of the screen width for either view type, e.g. 270 px on a 1080
        // px wide screen.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
        view.getLayoutParams().height = side;
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The selection mark is hidden on every bind because holders are reused.
        holder.vSelected.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_ADD) {
            // Clearing cancels any Glide load left from a photo this recycled holder showed, so
            // that load can't later replace the add icon.
            Glide.clear(holder.ivPhoto);
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.ivPhoto.setImageResource(R.mipmap.img_add);
        } else if (AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext())) {
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(holder.ivPhoto.getContext()).load(photoPaths.get(position)).centerCrop().thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.ivPhoto);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;
        public View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.photopicker_iv);
            vSelected = itemView.findViewById(R.id.photopicker_check);
        }
    }
}

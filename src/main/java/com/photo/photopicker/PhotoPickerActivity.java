/*
 * Shows the device's images in a four-column grid and keeps the user's picks in selected, which
 * starts with any paths passed in. Reading MediaStore waits for the media read permission. A grant
 * reloads the grid, and a refusal shows the empty view. Tapping a cell toggles its path up to
 * maxCount, and the done label and the marks redraw after each change. Both "done" and a finished
 * camera capture end in returnPhotos, which sends selected back as RESULT_OK.
 */
package com.photo.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;

import com.bumptech.glide.Glide;
import com.photo.photopicker.adapter.PhotoAdapter;
import com.photo.photopicker.utils.AndroidLifecycleUtils;
import com.photo.photopicker.utils.ImageCaptureManager;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Gallery picker: lists the device's images (MediaStore, newest first), a tap toggles a photo up to
 * the max count, "done" returns RESULT_OK with the picked paths. With the camera shown, cell 0 takes
 * a photo and returns it with the picks; with preview enabled, a long press previews the photo.
 */
public class PhotoPickerActivity extends Activity {
    /**
     * Request code for the read permission, checked in onRequestPermissionsResult so that other
     * results are ignored.
     */
    private static final int REQUEST_READ = 11;
    private int maxCount;
    private boolean showCamera, previewEnabled;
    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private ImageCaptureManager captureManager;
    private TextView tvDone;
    private RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity);
        Intent in = getIntent();
        // These defaults apply when the builder left an option unset: nine photos, the camera cell
        // shown and preview on.
        maxCount = in.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showCamera = in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        previewEnabled = in.getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        ArrayList<String> original = in.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (original != null) selected.addAll(original);

        tvDone = (TextView) findViewById(R.id.photopicker_done);
        findViewById(R.id.photopicker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, done does nothing and the picker stays open.
                if (!selected.isEmpty()) returnPhotos();
            }
        });
        RecyclerView grid = (RecyclerView) findViewById(R.id.photopicker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        updateDone();
        loadPhotos();
    }

    private void loadPhotos() {
        // From TIRAMISU on, images need READ_MEDIA_IMAGES; earlier SDKs need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Loading stops here. A grant returns through onRequestPermissionsResult, which calls
            // this method again.
            requestPermissions(new String[]{permission}, REQUEST_READ);
            return;
        }
        // Clearing first keeps a second load from listing every path twice.
        photos.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) photos.add(path);
            }
            cursor.close();
        }
        // The empty view appears only when there are no photos and no camera cell, since the
        // camera cell alone still gives the grid one cell.
        findViewById(R.id.photopicker_empty).setVisibility(photos.isEmpty() && !showCamera ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ) return;
        // An empty result array counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            findViewById(R.id.photopicker_empty).setVisibility(View.VISIBLE);
        }
    }

    private void updateDone() {
        // The label takes the picked count and the limit, and it is refreshed after every toggle.
        tvDone.setText(getString(R.string.photopicker_done, selected.size(), maxCount));
    }

    private void returnPhotos() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
        finish();
    }

    private void toggle(String path) {
        // If remove returns true, the path was already picked and the tap deselects it. Otherwise
        // the path is added only if the limit allows. For example, with maxCount 9 and nine
        // picked, tapping a picked photo drops the count to eight, while tapping a new one only
        // shows the limit toast.
        if (!selected.remove(path)) {
            if (isFull()) return;
            selected.add(path);
        }
        updateDone();
        // Redraws the whole grid so every mark and every dimmed photo matches the new selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the limit toast as a side effect, so callers simply return on true.
     */
    private boolean isFull() {
        if (selected.size() < maxCount) return false;
        Toast.makeText(this, getString(R.string.photopicker_over_max, maxCount), Toast.LENGTH_SHORT).show();
        return true;
    }

    private void takePhoto() {
        if (isFull()) return;
        // Kept in a field so that onActivityResult can read the path of the photo it writes.
        captureManager = new ImageCaptureManager(this);
        try {
            captureManager.start(captureManager.dispatchTakePictureIntent(), this);
        } catch (IOException e) {
            Toast.makeText(this, R.string.photopicker_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && captureManager != null) {
            // The captured photo joins the picks and the picker closes at once. The limit was
            // already checked before the camera opened.
            selected.add(captureManager.getCurrentPhotoPath());
            returnPhotos();
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private int offset() {
            // When shown, the camera cell takes position 0 and shifts the photos by one, so grid
            // position 5 shows photos[4].
            return showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return photos.size() + offset();
        }

        @Override
        public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.photopicker_item, parent, false);
            // Cell height is a quarter of the screen width, matching the four columns so cells
            // come out about square. On a screen 1080 pixels wide, each cell is 270 pixels tall.
            view.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 4;
            return new PhotoAdapter.PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PhotoAdapter.PhotoViewHolder holder, int position) {
            if (position < offset()) {
                // Clearing cancels any photo load started for this recycled holder, which would
                // otherwise replace the camera icon when it finished.
                Glide.clear(holder.ivPhoto);
                holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.ivPhoto.setAlpha(1f);
                holder.ivPhoto.setImageResource(R.drawable.__picker_ic_photo_black_48dp);
                holder.vSelected.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                // A recycled holder may still carry a photo's long-press listener, so it is
                // cleared here.
                holder.itemView.setOnLongClickListener(null);
                return;
            }
            final String path = photos.get(position - offset());
            boolean isSelected = selected.contains(path);
            holder.vSelected.setVisibility(View.VISIBLE);
            ((ImageView) holder.vSelected).setImageResource(isSelected ? R.mipmap.pictures_selected : R.mipmap.picture_unselected);
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.ivPhoto.setAlpha(isSelected ? 0.6f : 1f);
            if (AndroidLifecycleUtils.canLoadImage(PhotoPickerActivity.this)) {
                // thumbnail(0.1f) shows a tenth-size load while the full image loads.
                Glide.with(PhotoPickerActivity.this).load(path).centerCrop().thumbnail(0.1f)
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp).into(holder.ivPhoto);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
            // With preview off, the long-press listener is set to null, which clears any listener
            // left from an earlier bind.
            holder.itemView.setOnLongClickListener(!previewEnabled ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read when the cell is pressed, not when it was bound, so it
                    // stays right if the grid changed since binding. The preview gets every listed
                    // photo, not only the picked ones.
                    int index = holder.getAdapterPosition() - offset();
                    PhotoPreview.builder().setPhotos(photos).setCurrentItem(index).start(PhotoPickerActivity.this);
                    return true;
                }
            });
        }
    }
}

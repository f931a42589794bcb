/*
 * Shows a list of photo paths one page at a time and lets the user delete or save the photo on
 * screen. The paths from the intent go into a private mutable list. The pager adapter reads its
 * count and pages from that list, and deleteCurrent edits it. The overridden finish returns that
 * list, so the caller gets the photos left after any deletions. Saving loads the bitmap with
 * Glide, inserts it into MediaStore and reports the outcome with a toast.
 */
package com.photo.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

/**
 * Full-screen pager over the given photos, opened at the current item. Delete drops the shown
 * photo, save stores it in the gallery; leaving returns RESULT_OK with the whole remaining list.
 */
public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private ViewPager pager;
    private TextView tvTitle;
    /**
     * When set, a tap on any page closes the activity.
     */
    private boolean closeOnTap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_preview);
        Intent in = getIntent();
        ArrayList<String> given = in.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // A missing list becomes an empty one, so the other methods never check for null.
        photos = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        closeOnTap = in.getBooleanExtra(PhotoPreview.EXTRA_SHOW_EXTRA_OPT, false);
        tvTitle = (TextView) findViewById(R.id.photopicker_title);
        View delete = findViewById(R.id.photopicker_delete);
        View save = findViewById(R.id.photopicker_save);
        // Delete is shown unless it is turned off; save is shown only when it is turned on.
        delete.setVisibility(in.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true) ? View.VISIBLE : View.GONE);
        save.setVisibility(in.getBooleanExtra(PhotoPreview.EXTRA_SHOW_LOAD, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.photopicker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrent();
            }
        });

        pager = (ViewPager) findViewById(R.id.photopicker_pager);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // ViewPager clamps an index past the end to the last page, and false skips the scroll
        // animation.
        pager.setCurrentItem(in.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0), false);
        // The page listener fires only when the page changes, so the title for the opening page is
        // set here.
        updateTitle();
    }

    private void updateTitle() {
        // Shows the one-based position: page index 2 of 5 photos reads "3/5". An empty list shows
        // nothing.
        tvTitle.setText(photos.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + photos.size());
    }

    private void deleteCurrent() {
        if (photos.isEmpty()) return;
        // Removing the last photo finishes at once and returns an empty list. Otherwise the pager
        // redraws and the title is recomputed. For example, deleting page 3 of 3 leaves the pager
        // on page 2 of 2.
        photos.remove(pager.getCurrentItem());
        if (photos.isEmpty()) {
            finish();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    private void saveCurrent() {
        if (photos.isEmpty()) return;
        // The path is fixed before the asynchronous load starts, so paging away in the meantime
        // does not change which photo is saved.
        final String path = photos.get(pager.getCurrentItem());
        Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // insertImage returns null when the insert fails, which selects the failure
                // message.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), path);
                Toast.makeText(PhotoPagerActivity.this, uri != null ? R.string.photopicker_saved
                        : R.string.photopicker_save_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                Toast.makeText(PhotoPagerActivity.this, R.string.photopicker_save_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void finish() {
        // The result is RESULT_OK even when nothing was deleted, so every exit through finish
        // hands back the current list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        super.finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (closeOnTap) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            Glide.with(PhotoPagerActivity.this).load(photos.get(position)).fitCenter()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp).into(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Cancels any load still running into the page before the page is dropped.
            Glide.clear((View) object);
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged. Without
            // it, pages after a deleted photo would keep showing stale images.
            return POSITION_NONE;
        }
    }
}

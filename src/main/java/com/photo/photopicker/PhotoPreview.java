package com.photo.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens {@link PhotoPagerActivity} for a result with request code {@link #REQUEST_CODE}. On leaving,
 * the result is RESULT_OK with the whole remaining list under PhotoPicker.KEY_SELECTED_PHOTOS.
 */
public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";
    static final String EXTRA_SHOW_LOAD = "SHOW_LOAD";
    static final String EXTRA_SHOW_EXTRA_OPT = "SHOW_EXTRA_OPT";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /** Shows a delete button that drops the current photo from the list. */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            intent.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        /** Shows a save button that stores the current photo in the device gallery. */
        public PhotoPreviewBuilder setShowLoadButton(boolean showLoadButton) {
            intent.putExtra(EXTRA_SHOW_LOAD, showLoadButton);
            return this;
        }

        /** Viewer mode: a tap on the photo closes the preview. */
        public PhotoPreviewBuilder setShowExtarShowOPT(boolean showExtarShowOPT) {
            intent.putExtra(EXTRA_SHOW_EXTRA_OPT, showExtarShowOPT);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}

/*
 * Groups the storage read and write permissions so callers can request them together.
 */
package cn.miritra.permission;

import android.Manifest;

/**
 * Runtime permission groups.
 */
public final class Permission {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permission() {
    }
}

package com.permission;

import android.Manifest;

/** Permission names that callers ask XPermission for. */
public final class Permission {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permission() {
    }
}

package com.permission;

/** Callbacks of XPermission.request; override the ones needed. */
public class PermissionListenerAdapter {
    public void onSucceed() {
    }

    public void onFailed(String[] deniedPermissions) {
    }
}

package cn.miritra.permission.callback;

import java.util.List;

/**
 * Listener whose callbacks do nothing until overridden.
 */
public abstract class PermissionListenerAdapter implements PermissionListener {

    @Override
    public void onSucceed() {
    }

    @Override
    public void onFailed(List<String> denied) {
    }
}

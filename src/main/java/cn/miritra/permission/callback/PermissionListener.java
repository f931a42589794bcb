package cn.miritra.permission.callback;

import java.util.List;

/**
 * Result of one XPermission request.
 */
public interface PermissionListener {

    /** Every requested permission is granted. */
    void onSucceed();

    /** At least one permission was refused; denied lists those. */
    void onFailed(List<String> denied);
}

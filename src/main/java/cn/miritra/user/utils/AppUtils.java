package cn.miritra.user.utils;

/**
 * The older name of UIUtils; its callers get the same helpers.
 */
public class AppUtils extends UIUtils {
}

/*
 * Single-method callback, without arguments, for reaching a bottom.
 */
package cn.miritra.user.lisenter;

public interface OnBottomListener {
    void onBottom();
}

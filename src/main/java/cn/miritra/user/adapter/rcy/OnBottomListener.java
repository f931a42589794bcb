/*
 * Callback with a single onBottom hook, taking no arguments.
 */
package cn.miritra.user.adapter.rcy;

public interface OnBottomListener {

	void onBottom();

}

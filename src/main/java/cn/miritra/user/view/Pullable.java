/*
 * Lets a view report whether it currently allows pulling down and pulling up.
 */
package cn.miritra.user.view;

public interface Pullable {

	boolean canPullDown();

	boolean canPullUp();
}

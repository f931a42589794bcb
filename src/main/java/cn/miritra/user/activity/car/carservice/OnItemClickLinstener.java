/*
 * Callback that receives the position of a clicked item.
 */
package cn.miritra.user.activity.car.carservice;

public interface OnItemClickLinstener {
    void itemClicked(int position);
}

/*
 * Defines the contract for BottomLayout tabs. The count and the per-position views are required.
 * The underline view and the reset and select callbacks default to doing nothing, so subclasses
 * override only what they need.
 */
package cn.miritra.user.view.limit;

import android.view.View;
import android.view.ViewGroup;

public abstract class TabAdapter<V extends View> {

    /**
     * 获取总数
     */
    public abstract int getCount();
    /**
     * 获取布局视图
     */
    public abstract View getView(int position, ViewGroup parent);
    /**
     * 获取tab的下划线
     */
    public View getTabBottomLineView() {
        return null;
    }
    /**
     * 选项卡 切换为 正常状态, 同样也是默认状态
     */
    public void onTabReset(V itemView, int position) {

    }
    /**
     * 选项卡被选中
     */
    public void onTabSelected(V itemView, int position) {

    }
}

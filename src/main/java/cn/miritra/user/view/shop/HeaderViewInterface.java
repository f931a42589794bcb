/*
 * Base for the shop list headers: it holds the activity and its LayoutInflater, and fillView
 * stores the data and calls the subclass's getView. fillView returns false without building
 * anything for null data or an empty List.
 */
package cn.miritra.user.view.shop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class HeaderViewInterface<T> {
    public LayoutInflater mInflate;
    public Activity mContext;
    public T mEntity;

    public HeaderViewInterface(Activity context) {
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T info, ListView listView) {
        if (info == null) {
            return false;
        }
        if (info instanceof List) {
            List list = (List) info;
            if (list.size() == 0) {
                return false;
            }
        }
        mEntity = info;
        getView(info, listView);
        return true;
    }

    // 获取view
    public abstract void getView(T info, ListView listView);

}

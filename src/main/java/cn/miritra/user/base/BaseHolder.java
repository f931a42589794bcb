/*
 * Base for view holders that build their own root view and redraw it from a data item. The
 * constructor gets the inflater, calls initView to create the root and then calls initViews on it.
 * Both run before any subclass field initializers or constructor body.
 */
package cn.miritra.user.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

public abstract class BaseHolder<T> {
    public View mRootView;
    public LayoutInflater mInflater;
    public Context mContext;

    public BaseHolder(Context context) {
        this.mContext = context;
        this.mInflater = UIUtils.getInflater();
        mRootView = initView(mContext);
        initViews(mRootView);
    }

    /**
     * 子类必须重写,设置 view
     *
     * @param context
     * @return
     */
    public abstract View initView(Context context);

    public View getRootView() {
        return this.mRootView;
    }

    /**
     * 子类可以初始化控件
     *
     * @param view
     */
    public void initViews(View view) {

    }

    public void setData(final T data) {
        // refreshUI is posted through UIUtils instead of running inline, so the view updates after
        // setData returns.
        UIUtils.post(new Runnable() {
            public void run() {
                refreshUI(data);
            }
        });
    }

    /**
     * 自定义更新ui
     *
     * @param data
     */
    public abstract void refreshUI(T data);


    public void setText(TextView tv, String str) {
        if (tv != null && !StringUtils.isEmpty(str)) {
            tv.setText("" + str);
        }
    }
}

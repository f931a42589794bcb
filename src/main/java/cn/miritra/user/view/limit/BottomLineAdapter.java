/*
 * Tab adapter base that supplies a fixed-colour underline view 28 dp wide and 3 dp high, converted
 * to pixels with UIUtils.dip2px. Subclasses still provide the count, the tab views and the state
 * callbacks.
 */
package cn.miritra.user.view.limit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.miritra.user.utils.UIUtils;

public abstract class BottomLineAdapter<V extends View> extends TabAdapter<V> {
    public Context context;

    public BottomLineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getTabBottomLineView() {
        // Builds a new view on each call, using the context passed to the constructor.
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#dd2828"));
        // 设置宽高
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UIUtils.dip2px(28),
                UIUtils.dip2px(3));
        view.setLayoutParams(params);
        return view;
    }
}

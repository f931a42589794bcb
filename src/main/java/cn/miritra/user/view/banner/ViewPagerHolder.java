package cn.miritra.user.view.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a QuickPagerAdapter: makes its view once, then binds an item to it.
 */
public interface ViewPagerHolder<T> {

    View onCreateView(Context context);

    void onBind(Context context, int posInList, T info);
}

/*
 * Lets a caller choose a view type, layout id and span size for each item and position.
 */
package cn.miritra.adapter;

public interface XQuickMultiSupport<T> {

    int getViewTypeCount();

    int getItemViewType(T item, int position);

    boolean isSpan(T item);

    int getSpanSize(T item, int position);

    int getLayoutId(T item, int position);
}

/*
 * Tells a multi-type list each item's view type and layout.
 */
package com.view.xrecycleview;

public interface RcyMultiItemTypeSupport<T> {

    int getItemViewType(int position, T t);

    int getLayoutId(int itemType);
}

/*
 * Swaps the constructor arguments to layout id first, then the data list; rows still bind in
 * convert.
 */
package com.view.xrecycleview;

import java.util.List;

/**
 * RcyQuickAdapter taking the layout first.
 */
public abstract class RcyAdapterHelper<T> extends RcyQuickAdapter<T> {

    public RcyAdapterHelper(int layoutId, List<T> datas) {
        super(datas, layoutId);
    }
}

/*
 * Tab click callbacks: a new tab, or the one already selected.
 */
package com.view.tab;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

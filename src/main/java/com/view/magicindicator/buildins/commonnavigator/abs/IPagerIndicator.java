package com.view.magicindicator.buildins.commonnavigator.abs;

/** A view drawn under the titles that follows the selected page. */
public interface IPagerIndicator {
    void onPageSelected(int position);
}

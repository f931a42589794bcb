package com.view.magicindicator;

/**
 * Drives indicators from code (no ViewPager): handlePageSelected selects a page on each of them.
 */
public class FragmentContainerHelper {
    private final MagicIndicator[] mIndicators;

    public FragmentContainerHelper(MagicIndicator... indicators) {
        mIndicators = indicators;
    }

    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : mIndicators) indicator.onPageSelected(selectedIndex);
    }
}

package cn.miritra.user.view.banner;

/**
 * Makes a new ViewPagerHolder for each page view that QuickPagerAdapter creates.
 */
public interface ViewPagerHolderCreator {

    ViewPagerHolder createViewPagerHolder();
}

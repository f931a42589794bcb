/*
 * Tab data for CommonTabLayout: a title plus selected and unselected icons, as resource ids or
 * image urls.
 */
package com.view.tab;

public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    /** Icons given as image urls (e.g. a service's icons from the server) in place of resources. */
    public String selectedIconUrl;
    public String unSelectedIconUrl;

    /**
     * The icon ids stay 0 here, which makes CommonTabLayout use the urls.
     */
    public TabEntity(String title, String selectedIconUrl, String unSelectedIconUrl) {
        this.title = title;
        this.selectedIconUrl = selectedIconUrl;
        this.unSelectedIconUrl = unSelectedIconUrl;
    }

    /**
     * The url fields stay null here, so only the resource icons are shown.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    /**
     * Field changes show only once CommonTabLayout restyles or rebuilds its tabs.
     */
    public void setTabTitle(String title) {
        this.title = title;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }
}

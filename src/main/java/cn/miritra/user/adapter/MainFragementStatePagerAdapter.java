/*
 * Pager adapter whose page count is the number of titles, with a null array giving no pages.
 * getItem asks the subclass's setFragment for each position's fragment, and getPageTitle returns
 * the matching title.
 */
package cn.miritra.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One page per title; subclasses make each page's fragment in setFragment.
 */
public abstract class MainFragementStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    public MainFragementStatePagerAdapter(FragmentManager fm, String[] titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint calls on pages as they scroll in
        // and out.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles == null ? new String[0] : titles;
    }

    public abstract Fragment setFragment(int position);

    @Override
    public Fragment getItem(int position) { return setFragment(position); }

    @Override
    public int getCount() { return titles.length; }

    @Override
    public CharSequence getPageTitle(int position) { return titles[position]; }
}

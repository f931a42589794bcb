/*
 * Serves a fixed set of fragments to a ViewPager: page index N shows the Nth fragment of the list
 * given at construction.
 */
package cn.miritra.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of fragments, one page each.
 */
public class XFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public XFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible page reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list do not change the pages.
        this.fragments.addAll(fragments);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

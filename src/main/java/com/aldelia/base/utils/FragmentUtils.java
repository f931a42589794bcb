/*
 * Adds, shows, swaps and removes fragments in a FragmentManager, tagging each one by its class
 * name plus hash code so the same instance can be found again. changeFragment hides every
 * fragment, then shows the target or adds it, and commits at once. The replace and remove helpers
 * commit asynchronously with state loss allowed.
 */
package com.aldelia.base.utils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {

  public static final void changeFragment(FragmentManager manager, @IdRes int containerId, Fragment to) {
    if (manager == null || to == null) return;
   FragmentTransaction ft =  manager.beginTransaction();
    List<Fragment> list = manager.getFragments();
    for (Fragment item : list) {
      ft.hide(item);
    }
    String toTag = getTag(to);
    // A tag hit means this instance was added earlier, so it is shown instead of being added a
    // second time.
    Fragment target = manager.findFragmentByTag(toTag);
    if (target == null) {
      ft.add(containerId, to, toTag);
    } else {
      ft.show(target);
    }
    ft.commitNowAllowingStateLoss();
  }

  public static final void replaceFragment(FragmentManager mFragmentManager, @IdRes int containerViewId, Fragment target) {
    if (mFragmentManager == null || target == null) return;
    FragmentTransaction ft = mFragmentManager.beginTransaction();
    ft.replace(containerViewId, target, getTag(target)).commitAllowingStateLoss();
  }

  public static final void removeAllFragments(FragmentManager fragmentManager) {
    List<Fragment> fragments = fragmentManager.getFragments();
    if (fragments.isEmpty()) return;
    // Walks from the end and clears each fragment's child manager before removing the fragment, so
    // nested fragments go first.
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment fragment = fragments.get(i);
      if (fragment != null) {
        removeAllFragments(fragment.getChildFragmentManager());
        removeFragment(fragmentManager, fragment);
      }
    }
  }

  public static final void removeFragment(FragmentManager fragmentManager, Fragment currentFragment) {
    if (fragmentManager == null || currentFragment == null) return;
    // Skips fragments already being removed, so no second remove is queued.
    if (currentFragment != null && currentFragment.isRemoving()) return;
    fragmentManager.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
  }

  public static final String getTag(@NonNull Fragment fragment) {
    // For example, HomeFragment with hash 12345 gives "HomeFragment12345".
    return fragment.getClass().getSimpleName() + fragment.hashCode();
  }
}

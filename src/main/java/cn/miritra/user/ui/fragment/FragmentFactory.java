/*
 * Hands out the main tab fragments by position and keeps the first instance made for each position
 * in a static cache. Position 1 gets a new MainFmt02 on every call after its first. Any position
 * other than 0 to 3 yields null, which is also stored.
 */
package cn.miritra.user.ui.fragment;

import androidx.collection.SparseArrayCompat;

import cn.miritra.user.ui.fragment.main.MainFmt01;
import cn.miritra.user.ui.fragment.main.MainFmt02;
import cn.miritra.user.ui.fragment.main.MainFmt05;
import cn.miritra.user.ui.fragment.main.StoreFmt;

/**
 * 创建fragment的工厂类
 */
public class FragmentFactory {
	// 缓存对象
	private static SparseArrayCompat<TitleFragment> mCaches = new SparseArrayCompat<TitleFragment>();

	public static void clearFrags() {
		mCaches.clear();
	}

	public static TitleFragment getFragment(int position) {
		TitleFragment fragment = mCaches.get(position);

		if (fragment != null) {
			// The new MainFmt02 is not put into the cache, so the cached entry only marks that
			// position 1 was seen before.
			if (position == 1) {
				// 让它刷新
				fragment = new MainFmt02();
			}

		} else {
			switch (position) {
			case 0:
				fragment = new MainFmt01();
				break;
			case 1:
				fragment = new MainFmt02();
				break;
			case 2:
				fragment = new StoreFmt();
				break;
			case 3:
				fragment = new MainFmt05();
				break;

			default:
				break;
			}

			// For unknown positions this stores null, and the next call also returns null.
			mCaches.put(position, fragment);
		}

		return fragment;
	}
}

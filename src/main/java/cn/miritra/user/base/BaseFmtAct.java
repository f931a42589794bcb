/*
 * Titled screen with no loading step: doOnLoadData reports success at once. initSucceedView makes
 * a frame and puts getFragment's fragment into it.
 */
package cn.miritra.user.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

/**
 * A titled screen whose whole content is the fragment from getFragment().
 */
public abstract class BaseFmtAct extends TitleActivity {
    /**
     * Generated once per process, so every instance of these screens uses the same container id.
     */
    private static final int CONTAINER_ID = View.generateViewId();

    public abstract Fragment getFragment();

    @Override
    public PagerState doOnLoadData() { return PagerState.SUCCEED; }

    @Override
    public View initSucceedView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        // replace drops any fragment already in the container, and committing with state loss
        // allowed lets this run even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), getFragment()).commitAllowingStateLoss();
        return container;
    }
}

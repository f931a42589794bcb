/*
 * Hosts a StudyHouseCategoryFragement for the subCats passed in the intent extra child, with no
 * data of its own to load.
 */
package cn.miritra.user.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.BBsArticleTypesListBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

public class StudyHouseCategoryActivity extends TitleActivity {

    public BBsArticleTypesListBean.subCats child;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public String setActTitle() {
        // Left blank here; afterSucceedView replaces it with child's catName when that is
        // non-empty.
        return "";
    }

    @Override
    public View initSucceedView() {
        // The layout must contain R.id.container, which receives the fragment.
        return View.inflate(this, R.layout.activity_chat, null);
    }

    @Override
    public void afterSucceedView() {
        Intent intent = getIntent();
        child = (BBsArticleTypesListBean.subCats) intent.getSerializableExtra("child");
        if (child != null && !StringUtils.isEmpty(child.catName)) {
            mTitleView.setTitleText(child.catName);
        }
        // With no child extra the container stays empty; catId reaches the fragment as a string.
        if (child != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, StudyHouseCategoryFragement.getInstance("" + child.catId));
            ft.commit();
        }
    }
}

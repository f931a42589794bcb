/*
 * Binds the four required views of MyImagesActivity by id from a source view, casting each one to
 * its field's type. unbind clears the same fields. findRequiredView fails when an id is missing,
 * and the field description is passed for its error message.
 */
package cn.miritra.user.view.imgs;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MyImagesActivity$$ViewBinder<T extends MyImagesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mGirdView = finder.castView((View) finder.findRequiredView(source, R.id.id_gridView, "field 'mGirdView'"), R.id.id_gridView, "field 'mGirdView'");
        target.mChooseDir = finder.castView((View) finder.findRequiredView(source, R.id.id_choose_dir, "field 'mChooseDir'"), R.id.id_choose_dir, "field 'mChooseDir'");
        target.mImageCount = finder.castView((View) finder.findRequiredView(source, R.id.id_total_count, "field 'mImageCount'"), R.id.id_total_count, "field 'mImageCount'");
        target.mBottomLy = finder.castView((View) finder.findRequiredView(source, R.id.id_bottom_ly, "field 'mBottomLy'"), R.id.id_bottom_ly, "field 'mBottomLy'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each reference so the target no longer holds the views after unbinding.
        target.mGirdView = null;
        target.mChooseDir = null;
        target.mImageCount = null;
        target.mBottomLy = null;
    }
}

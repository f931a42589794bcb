/*
 * Fills StorePing's star layout, text field, image container, add button and anonymous checkbox by
 * id, and attaches two click handlers. Clicks on iv_add call addPic and clicks on btn_login call
 * commit. Both go through DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * nulls the five fields but leaves the click listeners on the views.
 */
package cn.miritra.user.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.StartLinearLayout;

// Generated code from Butter Knife. Do not modify!
public class StorePing$$ViewBinder<T extends cn.miritra.user.ui.activity.StorePing> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_star, "field 'mStartLayout'");
    target.mStartLayout = finder.castView(view, R.id.id_star, "field 'mStartLayout'");
    view = finder.findRequiredView(source, R.id.id_et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.id_et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
    target.mLLImgs = finder.castView(view, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
    // This one view supplies both the mIvAdd field and the addPic click target; the description
    // string names both.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'addPic'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_cb_anonymous, "field 'mCbAnon'");
    target.mCbAnon = finder.castView(view, R.id.id_cb_anonymous, "field 'mCbAnon'");
    // btn_login gets only a click handler; no field holds the view.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.commit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStartLayout = null;
    target.mEtContent = null;
    target.mLLImgs = null;
    target.mIvAdd = null;
    target.mCbAnon = null;
  }
}

/*
 * Wires an AddressAdd screen's layout to its fields and click handlers. bind looks up each
 * required view in the source by resource id and casts it into the matching public field. It then
 * attaches debounced click listeners that forward to setDefault, saveAdd and chooseCity. unbind
 * nulls the seven view fields so the target no longer holds those views; the click listeners stay
 * on the views themselves. Each description string passed to the finder names the field or method
 * that needs the view, so a missing view can be reported by name.
 */
package cn.miritra.user.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class AddressAdd$$ViewBinder<T extends AddressAdd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
    target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    // rl_default is looked up only to receive a click; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_default, "method 'setDefault'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double
    // tap on the row toggles the default flag once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDefault(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'saveAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city, "method 'chooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCity(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_default = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_city = null;
    target.et_address = null;
    target.et_code = null;
    target.rg_sex = null;
  }
}

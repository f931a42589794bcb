/*
 * Wires the after-sale form's views into an AfterSaleActivity. bind looks up each required view by
 * id in source through the finder, casts it to the field's declared type and stores it on the
 * target. It also attaches debounced click listeners that forward to the activity's handler
 * methods. unbind clears the same fields afterwards. The activity must keep these field names and
 * types and handler signatures taking a View, because the binder writes the fields and calls the
 * methods directly.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ExtendedEditText;
import cn.miritra.user.view.RippleView;

/**
 * The type parameter lets one binder serve AfterSaleActivity and any subclass, since every access
 * goes through target.
 */
public class AfterSaleActivity$$ViewBinder<T extends AfterSaleActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted description when an id is missing from the inflated
     * layout. Every id here must therefore exist there, and the description text only feeds that
     * error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
        target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_which_back, "field 'tv_which_back'");
        target.tv_which_back = finder.castView(view, R.id.tv_which_back, "field 'tv_which_back'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_detail_which, "field 'tv_detail_which'");
        target.tv_detail_which = finder.castView(view, R.id.tv_detail_which, "field 'tv_detail_which'");
        // The description names both the field and showServiceType because this one view is stored
        // and also used as the click source. The listener is attached to the same view instance
        // that was stored.
        view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType' and method 'showServiceType'");
        target.rlServiceType = finder.castView(view, R.id.rl_service_type, "field 'rlServiceType'");
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has re-enabled them. That flag is shared by all such listeners, so quick taps on
        // two of these rows do not both fire.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showServiceType(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_good_logis, "field 'rlGoodLogis' and method 'goodReceivedState'");
        target.rlGoodLogis = finder.castView(view, R.id.rl_good_logis, "field 'rlGoodLogis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goodReceivedState(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_good_isReceived, "field 'tv_good_isReceived'");
        target.tv_good_isReceived = finder.castView(view, R.id.tv_good_isReceived, "field 'tv_good_isReceived'");
        view = finder.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'showReason'");
        target.rlReason = finder.castView(view, R.id.rl_reason, "field 'rlReason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showReason(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.et_des, "field 'etDes'");
        target.etDes = finder.castView(view, R.id.et_des, "field 'etDes'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
        target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // view_line is declared as a plain View, so it is stored without a castView call.
        target.view_line = view;
        view = finder.findRequiredView(source, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
        target.mLLImgs = finder.castView(view, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
        view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type'");
        target.tv_service_type = finder.castView(view, R.id.tv_service_type, "field 'tv_service_type'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
        target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
        view = finder.findRequiredView(source, R.id.pop_et_num, "field 'et_nums'");
        target.et_nums = finder.castView(view, R.id.pop_et_num, "field 'et_nums'");
        // The plus and minus icons are bound only for their clicks. No field holds them, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.pop_iv_jia, "method 'addNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNum(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pop_iv_jian, "method 'removeNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.removeNum(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvBrand = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tv_which_back = null;
        target.tvNum = null;
        target.tv_detail_which = null;
        target.rlServiceType = null;
        target.rlGoodLogis = null;
        target.tv_good_isReceived = null;
        target.rlReason = null;
        target.etPrice = null;
        target.etDes = null;
        target.btnCommit = null;
        target.ll_price = null;
        target.view_line = null;
        target.mLLImgs = null;
        target.tv_service_type = null;
        target.tv_reason = null;
        target.et_nums = null;
    }
}

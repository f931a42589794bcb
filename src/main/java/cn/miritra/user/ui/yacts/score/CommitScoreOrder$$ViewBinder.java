/*
 * Connects CommitScoreOrder's view fields and click handlers to the inflated layout, and later
 * releases the fields. bind uses the finder to look up each view in source by resource id, casts
 * it to the field's type and stores it on target. Two more ids get click listeners that call back
 * into target's chooseAddr and commit. unbind clears the same thirteen fields, so the activity
 * holds no views after teardown, while the click listeners stay attached to their views.
 */
package cn.miritra.user.ui.yacts.score;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.MyListView;

public class CommitScoreOrder$$ViewBinder<T extends CommitScoreOrder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from source, and castView fails when a view is
     * not of the field's type. The quoted text names the field or method in that error. So every
     * id here must exist in the layout the activity binds, with the matching widget class.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_addr, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'mLLAddress'");
        target.mLLAddress = finder.castView(view, R.id.ll_address, "field 'mLLAddress'");
        view = finder.findRequiredView(source, R.id.tv_choose, "field 'mAddrChoose'");
        target.mAddrChoose = finder.castView(view, R.id.tv_choose, "field 'mAddrChoose'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_logis_price, "field 'mTvLogisPrice'");
        target.mTvLogisPrice = finder.castView(view, R.id.tv_logis_price, "field 'mTvLogisPrice'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mType'");
        target.mType = finder.castView(view, R.id.tv_type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.tv_logis, "field 'mTvLogis'");
        target.mTvLogis = finder.castView(view, R.id.tv_logis, "field 'mTvLogis'");
        view = finder.findRequiredView(source, R.id.mLv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.mLv, "field 'mLv'");
        // The layout id editText feeds etDes, the remarks input that commit reads and trims.
        view = finder.findRequiredView(source, R.id.editText, "field 'etDes'");
        target.etDes = finder.castView(view, R.id.editText, "field 'etDes'");
        view = finder.findRequiredView(source, R.id.fl_addr, "method 'chooseAddr'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and clicks are re-enabled on the next main-thread pass, so a quick double tap opens the
        // address picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chooseAddr(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
        // The same debouncing guards the submit view, so two taps in quick succession do not both
        // reach commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.commit(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mLLAddress = null;
        target.mAddrChoose = null;
        target.mTvNum = null;
        target.mTvScore = null;
        target.mTvPrice = null;
        target.mTvLogisPrice = null;
        target.mType = null;
        target.mTvLogis = null;
        target.mLv = null;
        target.etDes = null;
    }
}

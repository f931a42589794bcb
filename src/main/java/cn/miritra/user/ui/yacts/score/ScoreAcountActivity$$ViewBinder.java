/*
 * Binds ScoreAcountActivity's four annotated view fields to views in an inflated layout, and
 * clears them again on unbind. bind looks up each id with findRequiredView, which requires the
 * view to exist, then casts it to the field's type. unbind sets the same four fields to null so
 * the activity no longer holds those views.
 */
package cn.miritra.user.ui.yacts.score;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.CircleImageView;

public class ScoreAcountActivity$$ViewBinder<T extends ScoreAcountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a temporary for each lookup before the cast into the target field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_score_detail_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_score_detail_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_score_detail_total_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score_detail_total_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    }

    @Override
    public void unbind(final T target) {
        target.ivIcon = null;
        target.tvNickname = null;
        target.tvScore = null;
        target.rcv = null;
    }
}

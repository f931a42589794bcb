/*
 * Binds the detail-screen views into ScoreAcountActivity's fields: bind looks up each required id
 * in the source view and casts it to the field's type, and unbind clears the same fields.
 */
package cn.miritra.user.activity.score;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ScoreAcountActivity$$ViewBinder<T extends cn.miritra.user.activity.score.ScoreAcountActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, so each of these ids must exist in the
		// inflated layout.
		view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
		target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
		view = (View) finder.findRequiredView(source, R.id.tv_score_detail_nickname, "field 'tvNickname'");
		target.tvNickname = (TextView) finder.castView(view, R.id.tv_score_detail_nickname, "field 'tvNickname'");
		view = (View) finder.findRequiredView(source, R.id.tv_score_detail_total_score, "field 'tvScore'");
		target.tvScore = (TextView) finder.castView(view, R.id.tv_score_detail_total_score, "field 'tvScore'");
		view = (View) finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
		target.rcv = (RecyclerView) finder.castView(view, R.id.rcv, "field 'rcv'");
		view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'eView'");
		target.eView = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'eView'");
		view = (View) finder.findRequiredView(source, R.id.id_tv_content, "field 'tvEmpty'");
		target.tvEmpty = (TextView) finder.castView(view, R.id.id_tv_content, "field 'tvEmpty'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, so the target no longer holds the views.
		target.ivIcon = null;
		target.tvNickname = null;
		target.tvScore = null;
		target.rcv = null;
		target.eView = null;
		target.tvEmpty = null;
	}
}

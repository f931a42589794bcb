/*
 * Binds TrafficDetailAct's icon, three text labels, time label and RecyclerView by id. Clicks on
 * tv_phone go to phone through a debouncing listener. Each lookup is required, so a missing id
 * fails in bind with the quoted field or method name. unbind nulls the six fields and leaves the
 * click listener on its view.
 */
package cn.miritra.user.ui.yacts.car;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.CircleImageView;

public class TrafficDetailAct$$ViewBinder<T extends TrafficDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // The ids tv_score_detail_nickname and tv_score_detail_total_score fill the differently named
    // fields tvNickname and tvScore.
    view = finder.findRequiredView(source, R.id.tv_score_detail_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_score_detail_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_score_detail_total_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score_detail_total_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrdreNum'");
    target.tvOrdreNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrdreNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    // tv_phone is only a click target, so no field holds it.
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phone(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvNickname = null;
    target.tvScore = null;
    target.tvOrdreNum = null;
    target.tvTime = null;
    target.rcv = null;
  }
}

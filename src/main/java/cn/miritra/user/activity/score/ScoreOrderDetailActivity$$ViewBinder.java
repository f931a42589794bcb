/*
 * Wires the score order detail screen's views into the activity's fields and hooks up its two
 * buttons. bind searches the source for each view by id, casts it to the field's type and stores
 * it on the target. The two buttons also get a listener that forwards clicks to graySet or redSet.
 * unbind clears the same fields. Every lookup is required: a missing id fails with the description
 * string, which names the field, and for buttons the method, that needed it.
 */
package cn.miritra.user.activity.score;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.countdown.CountdownView;

/**
 * Typed on T, so the activity or any subclass can be bound, and its public view fields can be
 * assigned directly.
 */
public class ScoreOrderDetailActivity$$ViewBinder<T extends ScoreOrderDetailActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * The activity passes its freshly inflated success view as source, so ids are looked up inside
     * that layout rather than the whole window.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.tv_state = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'"), R.id.tv_state, "field 'tv_state'");
        // The button is kept in a local because it is used twice: once cast into the field and
        // once given the click listener.
        View view = (View) finder.findRequiredView(source, R.id.btn_gray, "field 'btn_gray' and method 'graySet'");
        target.btn_gray = (Button) finder.castView(view, R.id.btn_gray, "field 'btn_gray'");
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so one
        // tap leads to a single graySet call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.graySet(v);
            }
        });
        // Same pattern as the gray button, with clicks forwarded to redSet.
        View view1 = (View) finder.findRequiredView(source, R.id.btn_red, "field 'btn_red' and method 'redSet'");
        target.btn_red = (Button) finder.castView(view1, R.id.btn_red, "field 'btn_red'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redSet(v);
            }
        });

        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        // The layout id and the field name differ here: tv_orderId fills tv_order_id.
        target.tv_order_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_order_id'"), R.id.tv_orderId, "field 'tv_order_id'");
        target.tv_price_logis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_logis, "field 'tv_price_logis'"), R.id.tv_price_logis, "field 'tv_price_logis'");
        target.tv_price_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_total, "field 'tv_price_total'"), R.id.tv_price_total, "field 'tv_price_total'");
        // The ids tv_name, tv_phone and tv_addr feed the address name, phone and detail fields.
        target.tv_Addrname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_Addrname'"), R.id.tv_name, "field 'tv_Addrname'");
        target.tv_AddrPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_AddrPhone'"), R.id.tv_phone, "field 'tv_AddrPhone'");
        target.tv_AddrDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tv_AddrDetail'"), R.id.tv_addr, "field 'tv_AddrDetail'");
        target.tv_pay_way = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'"), R.id.tv_pay_way, "field 'tv_pay_way'");

        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tvTimeType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_type, "field 'tvTimeType'"), R.id.tv_time_type, "field 'tvTimeType'");
        // This slot is cast to CountdownView rather than TextView, so the layout must declare that
        // view type at this id.
        target.tvTimeLast = (CountdownView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_last, "field 'tvTimeLast'"), R.id.tv_time_last, "field 'tvTimeLast'");
        target.ll_time = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time, "field 'll_time'"), R.id.ll_time, "field 'll_time'");

        // The id tv_total_price fills tvTotalMoney, not tv_price_total, which is bound above from
        // its own id.
        target.tvTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalMoney'"), R.id.tv_total_price, "field 'tvTotalMoney'");
        target.lv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
    }


    @Override
    public void unbind(T target) {

        // Clears all seventeen fields that bind assigned, so the activity stops referring to the
        // released view tree.
        target.tv_state = null;
        target.btn_gray = null;
        target.btn_red = null;
        target.tv_time = null;
        target.tv_order_id = null;
        target.tv_price_logis = null;
        target.tv_price_total = null;
        target.tv_Addrname = null;
        target.tv_AddrPhone = null;
        target.tv_AddrDetail = null;
        target.tv_pay_way = null;
        target.tvRemark = null;
        target.tvTimeType = null;
        target.tvTimeLast = null;
        target.ll_time = null;
        target.tvTotalMoney = null;
        target.lv = null;
    }
}

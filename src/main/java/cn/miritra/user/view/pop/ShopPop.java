/*
 * Popup content for picking a time slot and a quantity. initContentView inflates the layout and
 * binds gv, et_num and the four click handlers through ButterKnife. initViews fills the grid with
 * six single-choice slots whose labels come from the one_buy_time array. add and remove first read
 * et_num back into num, then step it and write it back, so typed and tapped changes stay in sync.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ShopPop extends BasePop {

    @Bind(R.id.gv)
    public GridView gv;
    @Bind(R.id.et_num)
    public EditText et_num;

    public ShopPop(Activity mContext) {
        super(mContext);
    }

    @Override
    public int setParentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View initContentView() {
        View rootView = View.inflate(mContext, R.layout.pop_shop_header, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Six beans are made with only the first at type 1, so the first slot starts selected; times
     * must have at least six entries, as each row reads times[position].
     */
    @Override
    public void initViews() {
        final String[] times = UIUtils.getStringArray(R.array.one_buy_time);
        final List<BaseBean> datas = new ArrayList<BaseBean>();
        for (int i = 0; i < 6; i++) {
            if (i == 0)
                datas.add(new BaseBean(1));
            else
                datas.add(new BaseBean(2));
        }
        QuickAdapter<BaseBean> adapter = new QuickAdapter<BaseBean>(mContext, R.layout.shop_pop_type, datas) {
            @Override
            public void convert(final BaseAdapterHelper helper, final BaseBean item) {

                helper.getView(R.id.id_tv).setSelected(false);
                helper.setText(R.id.id_tv, times[helper.getPosition()]);
                if (item.type == 1) {
                    helper.getView(R.id.id_tv).setSelected(true);
                }
                helper.getView(R.id.id_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a slot makes it the only type 1 item, e.g. tapping position 3
                        // leaves types 2,2,2,1,2,2.
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == helper.getPosition()) {
                                datas.get(helper.getPosition()).type = 1;
                            } else {
                                datas.get(i).type = 2;
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        gv.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }

    // 点击添加
    @OnClick(R.id.tv_add)
    public void add(View view) {
        getDefaultNum();
        // Starting from typed text "4", num becomes 4 and then 5, which is written back with the
        // cursor at the end; at Integer.MAX_VALUE, num++ wraps to Integer.MIN_VALUE.
        num++;
        et_num.setText(num + "");
        et_num.setSelection(et_num.getText().toString().length());
    }

    /**
     * Last count read from or written to et_num; starts at 0 before any input.
     */
    public int num = 0;

    // 点击减少
    @OnClick(R.id.tv_remove)
    public void remove(View view) {

        getDefaultNum();
        // The count never goes below zero through this button: with num at 0, or a typed negative
        // such as -3, the method returns and the text is left as it is.
        if (num <= 0) {
            return;
        }
        num--;
        et_num.setText(num + "");
        et_num.setSelection(et_num.getText().toString().length());
    }

    @OnClick(R.id.tv_order)
    public void getOrder(View view) {

    }

    @OnClick(R.id.pop_iv_delete)
    public void outPop(View view) {
        dismiss();
    }

    /**
     * Syncs num with what the user typed. Empty text keeps the previous num. Text that is not an
     * int also keeps the previous num.
     */
    private void getDefaultNum() {
        String s = et_num.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            try {
                num = Integer.valueOf(s);
            } catch (NumberFormatException e) {
                return;
            }
            et_num.setSelection(s.length());
        }
    }
}

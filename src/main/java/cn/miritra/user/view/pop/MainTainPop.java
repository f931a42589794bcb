/*
 * Shows a popup 5/6 of the screen high holding a two-column vertical grid of nine item_maintain
 * cells. initViews finds the grid in mView and initEvents fills it, so rc must be assigned before
 * initEvents runs.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.utils.PhoneUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;

public class MainTainPop extends BasePop {

    public RecyclerView rc;

    public MainTainPop(Activity context) {
        super(context);
    }

    @Override
    public void initEvents() {
        // The nine BaseBean entries carry no data; they only set how many cells appear, and
        // convert leaves each cell as its layout inflates.
        ArrayList<BaseBean> list = new ArrayList<>();
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        list.add(new BaseBean());
        RcyQuickAdapter<BaseBean> adapter = new RcyQuickAdapter<BaseBean>(list, R.layout.item_maintain) {
            @Override
            public void convert(RcyBaseHolder helper, BaseBean item, int position) {
            }
        };
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rc.setLayoutManager(manager);
        rc.setAdapter(adapter);
    }

    @Override
    public int setParentHeight() {
        // A 1920-pixel-high screen gives 1920 * 5 / 6 = 1600; multiplying first keeps integer
        // division from truncating early.
        int mobileHeight = PhoneUtils.getMobileHeight(mContext);
        return mobileHeight * 5 / 6;
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.item_main_tain_pop, null);
    }

    @Override
    public void initViews() {
        rc = (RecyclerView) mView.findViewById(R.id.gv);
    }
}

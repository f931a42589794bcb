/*
 * Pop that shows a list of strings, one per row, and closes after any row is tapped, first passing
 * the tap to the listener set through setOnItemClickListener.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;

import java.util.List;

public class BaseListPop extends BasePop {

    public ListView mListView;
    public BaseListAdapter mAdapter;

    public BaseListPop(Activity activity) {
        super(activity);
    }

    /**
     * Replaces every row; mAdapter already exists because the BasePop constructor runs initViews.
     */
    public void setDatas(List<String> msg) {

        mAdapter.clear();
        mAdapter.addAll(msg);
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.pop_base_list, null);
    }

    @Override
    public void initViews() {
        mListView = (ListView) mView.findViewById(R.id.lv);

        // The adapter starts with no data, so rows come only from setDatas.
        mAdapter = new BaseListAdapter(mContext, R.layout.item_text_center, null);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initEvents() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The listener is optional; without one the tap only closes the pop.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }

    public AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class BaseListAdapter extends QuickAdapter<String> {

        public BaseListAdapter(Context context, int layoutResId, List<String> data) {
            super(context, layoutResId, data);
        }

        @Override
        public void convert(BaseAdapterHelper helper, String item) {
            helper.setText(R.id.tv, item);
            // The line shows only on the last row, e.g. with three items only position 2 shows it.
            helper.setVisible(R.id.line, helper.getPosition() == getData().size() - 1);
        }

    }
}

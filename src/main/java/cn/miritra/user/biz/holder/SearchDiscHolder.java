/*
 * Shows a list of strings as tappable tags in a FlowLayout. Each refreshUI rebuilds the layout
 * from scratch, inflating one item_tv_search view per string. A tap on a tag hands its string to
 * the registered OnItemClickListener. The listener is read at click time, so it can be set before
 * or after refreshUI.
 */
package cn.miritra.user.biz.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.FlowLayout;

import java.util.List;

public class SearchDiscHolder extends BaseHolder<List<String>> {

    @Bind(R.id.m_fl_layout)
    public FlowLayout mFlLayout;

    public SearchDiscHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View v = UIUtils.inflate(R.layout.act_search_content);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void refreshUI(List<String> histories) {

        // Removing the old tags first makes each call show exactly the given list; an empty list
        // leaves the layout empty.
        mFlLayout.removeAllViews();
        for (final String item : histories) {
            View v = UIUtils.inflate(R.layout.item_tv_search);
            TextView tv = (TextView) v.findViewById(R.id.id_tv);
            tv.setText(item);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on every click, so taps made before a listener is set do nothing.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(item);
                }
            });
            mFlLayout.addView(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}

/*
 * Lists rows in a ListView below a fixed header, with the rows striped by position. The rows come
 * from 15 default BaseBean objects built locally, with no remote fetch.
 */
package cn.miritra.user.ui.yfmts.onebuy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class OneBuyPicFrag extends NoTitleFragment {
    private String mTitle = "Defaut Value";
    public static final String TITLE = "title";
    private ListView mListView;
    private List<BaseBean> mDatas = new ArrayList<BaseBean>();

    @Override
    public PagerState doOnLoadData() {
        // Adds to mDatas without clearing it, so each call grows the list by 15 and always reports
        // SUCCEED.
        for (int i = 0; i < 15; i++) {
            mDatas.add(new BaseBean());
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_tab, null);
        mListView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);


        QuickAdapter<BaseBean> mAdapter = new QuickAdapter<BaseBean>(mContext, R.layout.item_record, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, BaseBean item) {
                // Even positions get white and odd positions get bg_app, so position 0 is white, 1
                // is bg_app and 2 is white again.
                helper.getView().setBackgroundColor(getResources().getColor(helper.getPosition() % 2 == 0 ? R.color.white : R.color.bg_app));
            }
        };
        View headView = View.inflate(mContext, R.layout.record_item_head, null);
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(headView);
        mListView.setAdapter(mAdapter);

        return view;
    }
}

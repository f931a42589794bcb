/*
 * Comment page that shows CommentListHolder filled with 50 default BaseBean entries built in
 * memory, with no network request.
 */
package cn.miritra.user.ui.activity;

import android.view.View;

import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.holder.CommentListHolder;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;

/**
 * 评论
 */
public class CommentAct extends TilteActivity {

    @Override
    public PagerState doOnLoadData() {
        // There is nothing to fetch, so the page is ready at once.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        ArrayList<BaseBean> mDatas = new ArrayList<>();
        // Builds exactly 50 default-constructed entries, indices 0 to 49.
        for (int i = 0; i < 50; i++) {
            BaseBean baseBean = new BaseBean();
            mDatas.add(baseBean);
        }

        // The holder receives the list and supplies the whole view of the page.
        CommentListHolder holder = new CommentListHolder(this);
        holder.setData(mDatas);
        return holder.getRootView();
    }

    @Override
    protected String setActTitle() {
        return "评论";
    }
}

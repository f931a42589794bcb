/*
 * A titled "评论" screen whose load step always returns SUCCEED and whose content is a
 * CommentListHolder fed fifty empty BaseBean objects, so the list shows fixed rows rather than
 * loaded comments.
 */
package cn.miritra.user.activity;

import android.view.View;

import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.biz.holder.CommentListHolder;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

// 评论
public class CommentAct extends TitleActivity {


    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        List<BaseBean> datas = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            BaseBean bean = new BaseBean();
            datas.add(bean);
        }
        BaseHolder holder = new CommentListHolder(this);
        holder.setData(datas);
        return holder.getRootView();
    }

    @Override
    public String setActTitle() {
        return "评论";
    }
}

/*
 * Shows a daily-suggestion page through DaySuggHolder, filled with six BaseBean objects that are
 * each built from position plus one. getSFInstance stores the caller's Bundle as arguments.
 * onCreate reads its "position" int, doOnLoadData builds the list, and initSucceedView hands that
 * list to the holder.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.miritra.user.biz.holder.DaySuggHolder;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推荐
 */
public class DaySuggestFrag extends NoTitleFragment {
    public List<BaseBean> datas = new ArrayList<>();
    public DaySuggHolder holder;

    @Override
    public PagerState doOnLoadData() {

        for (int i = 0; i < 6; i++) {
            BaseBean bean = new BaseBean(position + 1);
            datas.add(bean);
        }

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        holder = new DaySuggHolder(mContext);

        handleView();

        return holder.getRootView();
    }

    private void handleView() {
        holder.setData(datas);
    }

    public int position;

    public static DaySuggestFrag getSFInstance(Bundle curInfo) {
        DaySuggestFrag fragment = new DaySuggestFrag();
        fragment.setArguments(curInfo);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getInt returns 0 when the key is absent, so the beans then get 1. The arguments must be
        // non-null, which getSFInstance ensures.
        position = arguments.getInt("position");
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "每日推荐");
    }
}

/*
 * Search screen that replaces the title bar contents with a search header and lists a fixed set of
 * keywords below it. Picking a keyword hands it to sh.searchGoods and closes the screen. The
 * intent extras are read in the onCreateBefore hook so they are ready when sh is set up after the
 * base onCreate.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.biz.holder.SearchDiscHolder;
import cn.miritra.user.biz.holder.SearchHeader;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.Arrays;

public class SearchDiscAct extends TitleActivity {

    public static final int GOOD = 1;// 商品
    public static final int DISC = 2;// 分类
    public SearchDiscHolder holder;
    public SearchHeader sh;
    /**
     * Holds GOOD or DISC from the intent, or 0 when the extra is missing.
     */
    public int state;// 状态，商品搜索，分类搜索
    public String routingkey;

    @Override
    public void onCreateBefore() {
        // Runs inside TitleActivity.onCreate before any view is built, so state and routingkey are
        // set before sh receives them.
        state = getIntent().getIntExtra("state", 0);
        routingkey = getIntent().getStringExtra(Keys.routingkey);
    }

    /**
     * 标题为空
     */
    @Override
    public String setActTitle() {
        return "";
    }

    @Override
    public PagerState doOnLoadData() {
        // There is nothing to fetch, so the page always goes straight to its success view.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        holder = new SearchDiscHolder(this);
        return holder.getRootView();
    }

    @Override
    public void afterSucceedView() {
        String data[] = new String[]{"香水", "香百年", "总统一号", "毛巾", "玻璃水", "雨刷", "导航仪", "车载充电器",
                "汽车音响", "车载空气净化器", "儿童安全座椅", "挂饰"};
        holder.refreshUI(Arrays.asList(data));
        holder.setOnItemClickListener(new SearchDiscHolder.OnItemClickListener() {
            @Override
            public void onItemClick(String keyword) {
                // sh is read only at click time, after onCreate has assigned it.
                sh.searchGoods(keyword);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sh = new SearchHeader(this);
        sh.setState(state);
        sh.setRoutingKey(routingkey);
        // The default title content is removed so that the header fills the title bar.
        mTitleView.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTitleView.addView(sh.getRootView(), params);
        mTitleView.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }
}

/*
 * Product search screen. A SearchHolder bar is inserted at the top of fl, a grid shows a fixed
 * list of labels, and the keyboard's search action posts the trimmed keyword to the goods search
 * endpoint. A reply with bcode 1 clears llContainer and passes both the response and the request
 * to SearchListHolder. Any other code shows the server message and keeps the earlier results.
 */
package cn.miritra.user.ui.yacts;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.SearchRequest;
import cn.miritra.user.holder.SearchHolder;
import cn.miritra.user.holder.good.SearchListHolder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import java.util.Arrays;

public class SearchActivity extends NoTilteActivity {
    SearchHolder holder;
    @Bind(R.id.fl)
    public LinearLayout fl;
    @Bind(R.id.gv)
    public GridView gv;
    SearchListHolder listholder;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    @Override
    public PagerState doOnLoadData() {
        // Nothing is fetched before showing the page, so the content view is always built.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_search, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        //初始化 商品列表
        listholder = new SearchListHolder(this);
        // 顶部搜索栏目
        holder = new SearchHolder(this);
        holder.iv_back.setImageResource(R.mipmap.group_back_2x);
        holder.setRightText("取消");
        // The right-hand "取消" text closes the screen.
        holder.setRightClienter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.setBackGround(R.color.colorPrimary);
        // 设置提交事情 搜索框
        holder.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only IME_ACTION_SEARCH starts a search, and returning true consumes it.
                // Returning false lets the editor handle every other action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Index 0 puts the search bar above whatever fl already holds from the layout.
        fl.addView(holder.getRootView(), 0);

        String[] temps = {"测试", "正价", "可以",
                "测试", "正价", "可以",
                "测试", "正价", "可以",
                "测试", "正价", "可以",
                "测试", "正价", "可以",
                "测试", "正价", "可以"
        };
        // 搜索框下面的gridview 设置
        QuickAdapter<String> mAdapter = new QuickAdapter<String>(this, R.layout.item_pop_goods, Arrays.asList(temps)) {
            // convert sets nothing, so each cell shows item_pop_goods exactly as inflated. The
            // strings only fix the cell count, which is 18.
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {

            }
        };
        gv.setAdapter(mAdapter);
    }

    private void search() {
        // The keyboard closes before the text is read, and an empty keyword is still sent.
        KeyBoardUtils.closeKeybord(holder.et_search, this);
        // 获取输入的内容
        String search = holder.et_search.getText().toString().trim();
        String searUrl = "http://api.shop.example/capi/goods/search/list.json";
        LG.print("SEARCH=" + search);

        final SearchRequest request = new SearchRequest();
        request.keyword = search;
        // sortType is fixed at 3 for every search.
        request.sortType = 3;
        OkUtils.post(searUrl, JsonCyUtils.search(request), new BeanCallback<GoodListResponse>() {

            @Override
            public void onResponse(GoodListResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                    return;
                } else {
                    // llContainer is cleared only after a successful reply. listholder receives
                    // the result together with the request that produced it.
                    llContainer.removeAllViews();
                    listholder.setData(response);
                    listholder.putData(request);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the annotated fields against the activity's own window.
        ButterKnife.bind(this);
    }
}

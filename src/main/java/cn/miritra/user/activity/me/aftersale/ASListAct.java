/*
 * An activity that lists orders for an after-sale application, with paging, keyword search and
 * pull-to-refresh. page holds the page token as a string, and "1" marks a fresh first load.
 * initNet and search request 40 rows. netRequestSuccessed clears the adapter on page "1", appends
 * otherwise, and stores data.nextPage for the next load. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy; a "refresh" string event reloads from page "1".
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.adapter.normal.AfterSaleListAdapter;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.GoodsOrderBean1;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;

import com.view.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ASListAct extends BaseActivity {
    public ClearEditText etSearch;
    public XRecyclerView mListView;
    public AfterSaleListAdapter mAdapter;
    /**
     * onLoadMore leaves this unchanged because it already holds nextPage from the previous
     * response; only refresh, search and the refresh event reset it to "1".
     */
    public String page = "1";
    public TextView mTvRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_after_sale_list);
        // This registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("申请售后");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setText("进度查询");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.startActivity(ASProgressAct.class);
            }
        });
        etSearch = (ClearEditText) findViewById(R.id.id_tv_main_header_search);
        mListView = (XRecyclerView) findViewById(R.id.x_list_view);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = "1";
                initNet();
            }

            @Override
            public void onLoadMore() {
                initNet();
            }
        });
        mAdapter = new AfterSaleListAdapter(this, R.layout.item_refund, null);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Sets up the empty-state picture and text that showEmpty displays when the first page has
        // no rows.
        setLoadingAndRetryManager(mListView, R.drawable.null_order_pic2x, "暂无相关订单", 0);
        initNet();
    }

    @Override
    public void initStat() {
    }

    @Override
    public void initNet() {
        // The current search text is sent with every request, so refresh and load-more keep any
        // filter still typed in the box.
        ajson.orderv2list(page, 40, etSearch.getText().toString().trim());
    }

    @Override
    public void netRequestSuccessed(String method, Object object) {
        // 显示内容
        mLoadingAndRetryManager.showContent();
        isDismissOrIsShow(false);
        if (object instanceof GoodsOrderBean1) {
            try {
                GoodsOrderBean1 bean = (GoodsOrderBean1) object;
                GoodsOrderBean1.Data data = bean.data;
                List<GoodsOrderBean1.Item> items = data.items;

                // 数据和空界面
                if (items == null || items.size() <= 0) {
                    // An empty result on a later page leaves the rows already shown; the empty
                    // view only appears for page "1".
                    if ("1".equals(page)) {
                        mLoadingAndRetryManager.showEmpty();
                    }
                } else {
                    if ("1".equals(page)) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(items);
                }

                // 刷新
                page = data.nextPage;
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Load-more stays enabled only while the server reports another page.
                mListView.setPullLoadEnable(data.hasNextPage);
            } catch (Exception e) {
                // Any exception while reading the response, such as a null data object, is caught
                // and printed here.
                e.printStackTrace();
            }
        }
    }

    // 失败
    @Override
    public void netRequestFialed() {
        super.netRequestFialed();
        // 加载数据失败点击重试
        mLoadingAndRetryManager.setNetOrDataFiald(this);
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 收到刷新事件后,刷新列表
     */
    public void onEventMainThread(String evenType) {
        // Any event string other than "refresh" is ignored.
        if ("refresh".equals(evenType)) {
            page = "1";
            initNet();
        }
    }

    private void search() {
        KeyBoardUtils.closeKeybord(etSearch, this);
        String key = etSearch.getText().toString().trim();
        // An empty keyword is refused; refreshing with an empty box reloads the full list instead.
        if (StringUtils.isEmpty(key)) {
            TSUtil.show("搜索关键字不能为空");
            etSearch.requestFocus();
            return;
        }
        // Resetting to "1" makes the search results replace the current rows instead of being
        // appended.
        page = "1";
        ajson.orderv2list(page, 40, key);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

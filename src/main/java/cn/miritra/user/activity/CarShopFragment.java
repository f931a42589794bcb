/*
 * Shows a two-pane category browser: a ListView of root categories on the left and a three-column
 * RecyclerView of the selected category's children on the right, with a search bar above. initNet
 * asks Ajson for the root categories, and each reply comes back through netRequestSuccessed, which
 * tells the two reply kinds apart by the type of resultObject. A root reply fills the left list,
 * highlights its first entry and requests that entry's children. A child reply replaces the right
 * list. Clicking another left entry moves the highlight and requests its children the same way.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.adapter.normal.CateRightAdapter;
import cn.miritra.user.base.cy.AppFragment;
import cn.miritra.user.base.cy.TitleBarUtil;
import cn.miritra.user.bean.Main02Left;
import cn.miritra.user.bean.Main02LeftItem;
import cn.miritra.user.bean.Main02RightData;
import cn.miritra.user.bean.RootGoodsCat;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.main01.QueryDatasUtils;
import cn.miritra.user.biz.holder.SearchHolder;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class CarShopFragment extends AppFragment implements AjsonResult {

    public ListView mLvLeft;
    public RecyclerView mLvRight;
    public FrameLayout mFlSearch;
    public SearchHolder searchHolder;
    /**
     * Created in initData with this fragment as the callback, so replies to goodsCatRoot and
     * goodsCatChildren arrive in netRequestSuccessed or netRequestFialed.
     */
    public Ajson ajson;
    public QuickAdapter<Main02LeftItem> mLAdapter;
    public CateRightAdapter mRightAdapter;
    /**
     * Compared with Integer.parseInt(item.catId) on each click, so catIds have to be numeric
     * strings; stays 0 until the first click.
     */
    public int marked_id = 0;//当前选中数据选中item
    public String mTitleFlag; //非空时不显示返回并且需要增加状态栏高度
    public LinearLayout mLLContainer;

    @Override
    public void initData() {
        ajson = new Ajson(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.act_car_shop;
    }

    @Override
    public Object getTargetView() {
        mLLContainer = (LinearLayout) findViewById(R.id.ll_container);
        return mLLContainer;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mLvLeft = (ListView) findViewById(R.id.lv_left);
        mLvRight = (RecyclerView) findViewById(R.id.lv_right);
        mFlSearch = (FrameLayout) findViewById(R.id.fl_search);
        searchHolder = new SearchHolder(getAppActivity());
        // A search from the bar becomes an IndexTopicItems with target type "13" and the entered
        // text as targetId, handed straight to HeadLisenter.onClick with no view.
        searchHolder.setonSearchLisenter(new SearchHolder.onSearchLisenter() {
            @Override
            public void getSearch(String mCurrentCounter) {
                IndexTopicItems item = new IndexTopicItems();
                item.target_type = "13";//目标类型
                item.targetId = mCurrentCounter;
                new HeadLisenter(getAppActivity(), item).onClick(null);
            }
        });
        mFlSearch.addView(searchHolder.getRootView());


        mLAdapter = new QuickAdapter<Main02LeftItem>(getAppActivity(), R.layout.item_cate_left_item, null) {
            @Override
            public void convert(BaseAdapterHelper helper, final Main02LeftItem item) {
                helper.setText(R.id.tv, item.catName);
                helper.setVisible(R.id.id_tv_cgy_line, false);
                // Type 1 gets the white background and any other value gets the f8 colour, so
                // after a click only one entry looks selected.
                helper.setBackgroundColor(R.id.id_ll_cgy_content, getResources().getColor(item.type == 1 ? R.color.white : R.color.f8));

                helper.setOnClickListener(R.id.tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the entry already recorded in marked_id does nothing, so
                        // repeated taps send no duplicate request.
                        if (marked_id == Integer.parseInt(item.catId)) {
                            return;
                        }
                        //改变当前点击项的
                        List<Main02LeftItem> data = getData();
                        // Every entry is reset to 2 before the clicked one is set to 1. For
                        // example, with catIds 5, 7 and 9, clicking 7 leaves only 7 as type 1 and
                        // sets marked_id to 7.
                        for (Main02LeftItem m : data) {
                            m.type = 2;
                        }
                        marked_id = Integer.parseInt(item.catId);
                        item.type = 1;
                        notifyDataSetChanged();
                        //发起网络请求
                        ajson.goodsCatChildren(item.catId);
                    }
                });
            }
        };
        mLvLeft.setAdapter(mLAdapter);

        mRightAdapter = new CateRightAdapter(getAppActivity(), null);
        final GridLayoutManager layoutManager = new GridLayoutManager(getAppActivity(), 3);
        // With 3 spans, one row of another type followed by five type-2 items lays out as a
        // full-width row, then a row of three, then a row of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型2的条目3个占一行,其余的独占一行
                if (mRightAdapter.getItemViewType(position) == 2) {
                    return 1;
                }
                return 3;
            }
        });
        mLvRight.setLayoutManager(layoutManager);
        mLvRight.setAdapter(mRightAdapter);

        mLoadingLayout.showLoading();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, or with an empty value under this key, the search bar keeps its
            // back button and default padding.
            mTitleFlag = arguments.getString("CarShopFragment");
            if (!TextUtils.isEmpty(mTitleFlag)) {
                //添加padding值
                TitleBarUtil.setTitlePadding(getAppActivity(), mFlSearch);
                searchHolder.setBackVisiable(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // searchHolder is only created in initView, hence the null checks here and in onDestroy.
        if (null != searchHolder) {
            searchHolder.refreshUI("");
        }
    }

    @Override
    public void onDestroy() {
        if (null != searchHolder) {
            searchHolder.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initNet() {
        // Only the root categories are requested here; children are requested after the root reply
        // or after a click.
        ajson.goodsCatRoot();
    }

    @Override
    public void netRequestFialed() {
        // Handles failures of both the root and the child request, so a failed child load also
        // switches the layout to the retry view.
        mLoadingLayout.showRetry();
    }

    @Override
    public void netRequestSuccessed(String result, Object resultObject) {
        if (resultObject instanceof Main02Left) {
            Main02Left mLeftData = (Main02Left) resultObject;
            RootGoodsCat rootGoodsCat = mLeftData.data.rootGoodsCat;

            // A missing or empty category list shows the empty view and sends no child request.
            if (rootGoodsCat == null || rootGoodsCat.items == null || rootGoodsCat.items.size() <= 0) {// 没有数据返回
                mLoadingLayout.showEmpty();
                return;
            }

            mLoadingLayout.showContent();
            // clear followed by addAll replaces the left list. The first item is set to type 1
            // beforehand so it is drawn highlighted, and its catId picks what the right pane first
            // shows.
            mLAdapter.clear();

            //先请求右边的数据---默认显示第一条的右边数据
            mLeftData.data.rootGoodsCat.items.get(0).type = 1;
            mLAdapter.addAll(mLeftData.data.rootGoodsCat.items);
            List<Main02LeftItem> items = mLeftData.data.rootGoodsCat.items;
            showRightData(items.get(0).catId);
        } else if (resultObject instanceof Main02RightData) {
            mLoadingLayout.showContent();
            Main02RightData data = (Main02RightData) resultObject;
            mRightAdapter.clear();
            // The child reply is turned into a list of BaseBean rows that replaces the previous
            // right-hand list.
            List<BaseBean> beans = QueryDatasUtils.getCateRightList(data.data);
            mRightAdapter.addAll(beans);
        }
    }


    private void showRightData(String cat) {
        ajson.goodsCatChildren(cat);
    }
}

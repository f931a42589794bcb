/*
 * Shows a full-screen popup with a four-column grid of car secretary topics grouped under
 * full-width title rows. initViews first fills the grid from the JSON list cached in SPUtils under
 * Keys.carSecretaryList. It then asks CarSecretaryPresenter for a fresh list, caches it and
 * redraws, and on a network error it redraws from the cache again. initListData flattens each
 * CarcalaryItem into a title item of type 100 followed by its children, and both the span lookup
 * and the layout chooser key off that type. Tapping a normal cell goes through HeadLisenter, and
 * the back icon posts "notLogin" on EventBus and closes.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.CarcalaryItem;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.presenter.CarSecretaryPresenter;
import cn.miritra.user.presenter.base.CommNetListener;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainPop02 extends BasePop {

    @Bind(R.id.rl_root)
    public RelativeLayout mRoot;
    @Bind(R.id.ll_sec_root)
    public LinearLayout mSecondRoot;
    @Bind(R.id.rcy)
    public RecyclerView rcy;
    @Bind(R.id.tv_pre)
    public TextView tv_pre;
    @Bind(R.id.line)
    public View line;
    /**
     * Optional callback; onDismiss calls it after the base dismissal handling when it is set.
     */
    public onDismissListener onDismissListener;
    public CarSecretaryPresenter mPresenter;

    public MainPop02(Activity context) {
        super(context);
        // Type 100 marks a section title; every other type value renders with the normal cell
        // layout.
        support = new RcyMultiItemTypeSupport<IndexTopicItems>() {
            @Override
            public int getItemViewType(int position, IndexTopicItems indexTopicItems) {
                return indexTopicItems.type;
            }

            @Override
            public int getLayoutId(int t) {
                if (t == 100) {
                    return R.layout.item_car_sal_title;
                }
                return R.layout.item_car_sal_nor;
            }
        };
        // The adapter starts without data; initListData fills it later.
        mAdapter = new RcyQuickAdapter<IndexTopicItems>(null, support) {
            @Override
            public void convert(RcyBaseHolder helper, IndexTopicItems item, int position) {
                // A failure while binding one row is printed and swallowed, so that row stays as
                // far as it got instead of breaking the list.
                try {
                    helper.setText(R.id.tv_theme, item.title);
                    // Title rows only get their text; normal cells also load pic_path into iv_icon
                    // with the trans drawable as placeholder and get a click listener.
                    if (item.type != 100) {
                        ImageView imageView01 = (ImageView) helper.getView(R.id.iv_icon);
                        BitmapManager.displayImage(imageView01, item.pic_path, R.drawable.trans);
                        LG.e(item.pic_path);
                        // A new listener is made on each bind so it carries the item currently
                        // shown in that recycled holder.
                        HeadLisenter headLisenter01 = new HeadLisenter(MainPop02.this.mContext, item, MainPop02.this);
                        helper.getView(R.id.ll_01).setOnClickListener(headLisenter01);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public RcyMultiItemTypeSupport<IndexTopicItems> support;
    public RcyQuickAdapter<IndexTopicItems> mAdapter;

    @Override
    public void initEvents() {
    }

    @Override
    public View initContentView() {
        // rcy and the other bound fields stay null until this bind, so initViews depends on it
        // having run first.
        View view = UIUtils.inflate(R.layout.fmt03_salary);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        initRecyclerView();
        // Cached data is shown at once so the grid is not empty while the request is in flight; a
        // cache that fails to parse is only printed.
        String carSecretaryList = SPUtils.getString(Keys.carSecretaryList, "");
        if (!StringUtils.isEmpty(carSecretaryList)) {
            try {
                List<CarcalaryItem> carcalaryItems = GsonUtils.fromJsonArray(carSecretaryList, CarcalaryItem.class);
                initListData(carcalaryItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPresenter = new CarSecretaryPresenter();
        mPresenter.carSecretary(new CommNetListener<List<CarcalaryItem>>() {
            @Override
            public void onResponse(List<CarcalaryItem> response) {
                // The fresh response replaces the cache before the redraw, so a later opening or
                // error fallback sees it.
                SPUtils.saveObject(Keys.carSecretaryList, response);
                initListData(response);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                String carSecretaryList = SPUtils.getString(Keys.carSecretaryList, "");
                if (!StringUtils.isEmpty(carSecretaryList)) {
                    try {
                        List<CarcalaryItem> carcalaryItems = GsonUtils.fromJsonArray(carSecretaryList, CarcalaryItem.class);
                        initListData(carcalaryItems);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // With 4 spans, span size 4 makes a full-width title row and span size 1 fits four cells
        // in a row.
        GridLayoutManager manager = new GridLayoutManager(UIUtils.getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 标题行占满 4 列，其余各占 1 列
                try {
                    // For data [A, a1, a2, a3, B, b1], positions 0 and 4 return 4 and the rest
                    // return 1. So a1 to a3 share one row with a free cell, and b1 starts a new
                    // row under B. An out-of-range position is caught and falls back to 1.
                    if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0 && mAdapter.getDatas().get(position).type == 100) {
                        return 4;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            }
        });
        rcy.setLayoutManager(manager);
        rcy.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the adapter's list from scratch: two items with 3 and 2 children end as 7 entries,
     * A, its 3 children, B, its 2 children.
     */
    private void initListData(List<CarcalaryItem> carcalaryItems) {
        if (mAdapter != null) {
            mAdapter.clear();
        }

        for (int i = 0; i < carcalaryItems.size(); i++) {
            CarcalaryItem carcalaryItem = carcalaryItems.get(i);
            IndexTopicItems indexTopicItems = new IndexTopicItems();
            indexTopicItems.title = carcalaryItem.title;
            indexTopicItems.type = 100;
            if (mAdapter != null) {
                mAdapter.add(indexTopicItems);
                // Children keep their own type value, so any child whose type is not 100 draws as
                // a normal cell.
                mAdapter.addAll(carcalaryItem.childIndexTopicItems);
            }
        }
        if (mAdapter != null) {
            // Setting the adapter again makes the RecyclerView rebind every row against the new
            // list.
            rcy.setAdapter(mAdapter);
        }
    }

    @OnClick(R.id.iv_back)
    public void goBack(View v) {
        // Subscribers receive the plain string "notLogin"; the popup then closes.
        EventBus.getDefault().post("notLogin");
        dismiss();
    }

    @OnClick(R.id.tv_pre)
    public void goPre(View v) {
        // Hides the tv_pre text and its divider line; nothing here shows them again.
        tv_pre.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    public int setParentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setParentHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The base handling runs before the optional callback.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.onDismissListener = listener;
    }

    public interface onDismissListener {
        void onDismiss();
    }

}

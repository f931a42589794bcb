/*
 * Grid pop of brands in two columns, with an extra 所有品牌 entry that has id "-1" inserted first. The
 * row whose id equals the given string is highlighted. Tapping any row reports the brand to the
 * OnBrandPopLinstener and closes the pop. show places the window just below a parent view and dims
 * the activity the same way BasePop does. onDismiss tells the listener before the base class
 * restores the activity's brightness.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class BrandPop extends BasePop {
    public RecyclerView mRcyView;
    public RcyQuickAdapter<BrandBean> mAdpter;

    public BrandPop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        View view = UIUtils.inflate(R.layout.pop_cat);
        // mRcyView is set here, inside initContentView, because the BasePop constructor runs this
        // before any other hook.
        mRcyView = (RecyclerView) view.findViewById(R.id.m_rcy_view);
        return view;
    }

    @Override
    public void initViews() {

    }

    /**
     * 设置数据源 自动选中
     * @param list
     */
    public void setData(List<BrandBean> list, String brandList) {
        // A null or empty list returns early and leaves any earlier adapter in place.
        if (list == null || list.size() <= 0)
            return;
        BrandBean bean = new BrandBean();
        bean.brandId = "-1";
        bean.brandName = "所有品牌";

        // This adds to the caller's own list, so each call makes that list one entry longer.
        list.add(0, bean);

        mAdpter = new RcyQuickAdapter<BrandBean>(
                list, R.layout.pop_item_cat) {
            @Override
            public void convert(final RcyBaseHolder holder, final BrandBean item, int position) {
                holder.setText(R.id.m_tv_name, item.brandName);
                final TextView view = holder.getView(R.id.m_tv_name);
                view.setTextColor(UIUtils.getColor(R.color.c33));
                View m_iv_selected = holder.getView(R.id.m_iv_selected);
                m_iv_selected.setVisibility(View.INVISIBLE);

                // brandList is compared as a single brand id, e.g. "-1" highlights the 所有品牌 entry,
                // and a null matches no row.
                if (item.brandId.equals(brandList)) {
                    m_iv_selected.setVisibility(View.VISIBLE);
                    view.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                }

                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (linstener != null) {
                            linstener.catPopLinstener(item);
                        }
                        dismiss();
                    }
                });

            }
        };
        // Two columns.
        mRcyView.setLayoutManager(new GridLayoutManager(UIUtils.getContext(), 2));
        mRcyView.setAdapter(mAdpter);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void show(View parent) {
        // From API 24 on, the window goes to the parent's y in the window plus its height, e.g. a
        // parent at y 200 with height 50 gives y 250; older versions use showAsDropDown. No
        // animation style is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            mPopupWindow.showAtLocation(parent, 0, 0, location[1] + parent.getHeight());
        } else {
            mPopupWindow.showAsDropDown(parent);
        }
        WindowManager.LayoutParams params = mContext.getWindow()
                .getAttributes();
        params.alpha = (float) 0.7;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss() {
        // The listener hears of the close before super.onDismiss posts the restoring of the
        // activity's brightness.
        if (linstener != null)
            linstener.onDismiss();
        super.onDismiss();
    }

    public OnBrandPopLinstener linstener;

    public interface OnBrandPopLinstener {
        void catPopLinstener(BrandBean bean);

        void onDismiss();
    }

    public void setOnCatPopLinstener(OnBrandPopLinstener linstener) {
        this.linstener = linstener;
    }

}

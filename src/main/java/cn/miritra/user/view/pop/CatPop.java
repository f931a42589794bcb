/*
 * Shows a drop-down category picker. setData puts an extra entry with id "-1" at the top of the
 * list and fills a two-column grid, marking the row whose id matches the current selection.
 * Tapping a row reports it through OnCatPopLinstener and closes the pop, and closing also calls
 * onDismiss on the same listener. show anchors the pop below a view and dims the host activity
 * window.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class CatPop extends BasePop
{
    public RecyclerView mRcyView;
    public RcyQuickAdapter<GoodsCatListBean> mAdpter;
    public OnCatPopLinstener linstener;

    public CatPop(Activity context)
    {
        super(context);
    }

    /**
     * Does nothing for null or empty data, so no adapter is attached in that case. The extra entry
     * goes into the caller's own list at index 0, which moves every original item down by one.
     * This relies on mRcyView having been set by initContentView.
     */
    public void setData(List<GoodsCatListBean> data, final String goodsCatId)
    {
        if (data != null && data.size() > 0)
        {
            GoodsCatListBean selectedBean = new GoodsCatListBean();
            selectedBean.goodsCatId = "-1";
            selectedBean.goodsCatName = "全部品类";
            data.add(0, selectedBean);
            mAdpter = new RcyQuickAdapter<GoodsCatListBean>(data, R.layout.pop_item_cat)
            {
                @Override
                public void convert(RcyBaseHolder helper, final GoodsCatListBean item, int position)
                {
                    helper.setText(R.id.m_tv_name, item.goodsCatName);
                    TextView nameView = (TextView) helper.getView(R.id.m_tv_name);
                    // Colour and marker are reset on every bind because a recycled holder still
                    // carries the previous row's state. Example: with goodsCatId "-1", only the
                    // extra top entry shows the marker and the colorPrimary text.
                    nameView.setTextColor(UIUtils.getColor(R.color.c33));
                    View selectedView = helper.getView(R.id.m_iv_selected);
                    selectedView.setVisibility(View.INVISIBLE);
                    if (item.goodsCatId.equals(goodsCatId))
                    {
                        selectedView.setVisibility(View.VISIBLE);
                        nameView.setTextColor(UIUtils.getColor(R.color.colorPrimary));
                    }

                    helper.getView().setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The listener receives the tapped item before dismiss() closes the
                            // pop.
                            if (linstener != null) linstener.catPopLinstener(item);
                            dismiss();
                        }
                    });
                }
            };
            mRcyView.setLayoutManager(new GridLayoutManager(UIUtils.getContext(), 2));
            mRcyView.setAdapter(mAdpter);
        }
    }

    @Override
    public View initContentView()
    {
        View inflate = UIUtils.inflate(R.layout.pop_cat);
        mRcyView = (RecyclerView) inflate.findViewById(R.id.m_rcy_view);
        return inflate;
    }

    @Override
    public void initViews()
    {

    }

    @Override
    public void initEvents()
    {

    }

    @Override
    public void show(View parent)
    {
        mPopupWindow.showAsDropDown(parent);
        // 设置背景颜色
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Alpha 0.7 and FLAG_DIM_BEHIND are applied to the whole activity window, not to the pop
        // itself.
        lp.alpha = 0.7f;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss()
    {
        // The listener is told before the base class handles the dismissal.
        if (linstener != null) linstener.onDismiss();
        super.onDismiss();
    }

    public void setOnCatPopLinstener(OnCatPopLinstener catPopLinstener)
    {
        this.linstener = catPopLinstener;
    }

    /**
     * Callbacks for a chosen category and for the pop closing.
     */
    public interface OnCatPopLinstener
    {
        void catPopLinstener(GoodsCatListBean item);

        void onDismiss();
    }
}

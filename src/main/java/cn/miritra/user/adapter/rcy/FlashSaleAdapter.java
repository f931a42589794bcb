/*
 * Tab strip adapter for a ViewPager. Each tab shows the title and description that the pager's own
 * adapter reports, and the tab count equals that adapter's page count. The tab at the inherited
 * current indicator position is drawn in white, and the others in c99. Tapping a tab switches the
 * pager to that page, except for the first two and last two tabs, whose taps are only logged.
 */
package cn.miritra.user.adapter.rcy;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.ui.yacts.base.FlashLimitAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.tablayout.RecyclerTabLayout;

public class FlashSaleAdapter extends RecyclerTabLayout.Adapter<FlashSaleAdapter.ViewHolder> {
    private FlashLimitAct.MainFmtAdapter mAdapter;

    public FlashSaleAdapter(ViewPager viewPager) {
        super(viewPager);
        // The pager must already have a FlashLimitAct.MainFmtAdapter set, or this cast fails. The
        // adapter is read only once, so a later adapter swap is not seen.
        mAdapter = (FlashLimitAct.MainFmtAdapter) mViewPager.getAdapter();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_view02_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CharSequence des = mAdapter.getPageDes(position);
        CharSequence chars = mAdapter.getPageTitle(position);
        holder.tvTime.setText(chars);
        holder.tvState.setText(des);
        // Both lines pick white for the selected tab and c99 otherwise, written with opposite
        // tests.
        holder.tvTime.setTextColor(AppUtils.getColor(position == getCurrentIndicatorPosition() ? R.color.white : R.color.c99));
        holder.tvState.setTextColor(AppUtils.getColor(position != getCurrentIndicatorPosition() ? R.color.c99 : R.color.white));
    }

    @Override
    public int getItemCount() {
        return mAdapter.getCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvState;
        public LinearLayout llBg;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            llBg = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPos = getAdapterPosition();
                    LG.print("POS==" + mPos);
                    // 前两个和后两个条目点击时不切换页面
                    if (mPos != 0 && mPos != 1 && mPos != getItemCount() - 1 && (getItemCount() - 2) != mPos) {
                        getViewPager().setCurrentItem(getAdapterPosition());
                    }
                }
            });
        }
    }

    private int mPos;

}

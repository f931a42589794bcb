/*
 * Shows a row of service tabs for a shop, one per ShopDeatailData, with a sliding indicator image
 * and a highlighted background cell under the current tab. getView inflates and binds the layout,
 * builds tabs from the list and adds it as a ListView header. Selecting a tab posts a BaseBean
 * with code 4 carrying the service id and position, then moves the indicator. services and
 * mTabEntities hold the same order, so one tab position indexes both.
 */
package cn.miritra.user.view.shop;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.store.ShopDeatailData;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.tab.CommonTabLayout;
import com.view.tab.CustomTabEntity;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;
import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @作用:商户推荐条目
 */
public class HeaderFilterViewView extends HeaderViewInterface<List<ShopDeatailData>> implements OnTabSelectListener {
    @Bind(R.id.fv_filter)
    public CommonTabLayout fvFilter;
    @Bind(R.id.iv_bg)
    public ImageView ivBg;
    @Bind(R.id.fl_content)
    public FrameLayout flContent;
    @Bind(R.id.ll_bg)
    public LinearLayout llBg;
    public List<ShopDeatailData> services = new ArrayList<>();
    /**
     * Pixel width of one eighth of the screen, computed on the first changeIv and reused; 0 means
     * not yet computed.
     */
    public int left;

    public HeaderFilterViewView(Activity context) {
        super(context);
    }

    @Override
    public void getView(List<ShopDeatailData> info, ListView listView) {
        View inflate = mInflate.inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, inflate);
        dealWithTheView(info);
        listView.addHeaderView(inflate);
    }

    /**
     * A null or empty list returns before any tab is set, so the tab layout stays empty.
     * mTabEntities is cleared, so each call replaces the tabs.
     */
    private void dealWithTheView(List<ShopDeatailData> info) {
        if (info == null || info.size() == 0) {
            return;
        }
        services.clear();
        services.addAll(info);
        mTabEntities.clear();
        for (int i = 0; i < info.size(); i++) {
            mTabEntities.add(new TabEntity(info.get(i).serviceName,
                    info.get(i).iconSelected, info.get(i).iconUnselect));
        }
        // Each tab gets a quarter of the screen width, converted to dip, matching the eighth-width
        // steps used by changeIv.
        fvFilter.setTabWidth(UIUtils.px2dip(PhoneUtils.getMobileWidth(mContext) / 4));
        fvFilter.setTabData(mTabEntities);
        fvFilter.setCurrentTab(0);
        setCurrentTab(0);
        fvFilter.setOnTabSelectListener(this);
        changeIv(0);
    }

    public void showFilterLayout(int position) {
        fvFilter.setCurrentTab(position);
    }

    // 保存tab集合
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void onTabSelect(int position) {
        if (services != null && services.size() > 0) {
            BaseBean baseBean = new BaseBean(4);
            baseBean.des = services.get(position).serviceId;

            // 位置
            baseBean.extra = position + "";
            EventBus.getDefault().post(baseBean);
            changeIv(position);
        }
    }

    private void changeIv(int position) {
        try {
            if (left == 0) {
                left = PhoneUtils.getMobileWidth(mContext) / 8;
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivBg.getLayoutParams();
            // Centers the indicator on the tab: tab p spans two eighths starting at 2p eighths, so
            // its center is left*(2p+1); on a 1080-pixel screen left is 135, and tab 1 gives 405
            // pixels minus 10 dp.
            params.leftMargin = left * (position * 2 + 1) - UIUtils.dip2px(10);
            ivBg.setLayoutParams(params);
            int childCount = llBg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = llBg.getChildAt(i);
                // Only the child at the tab's index gets the highlight and all others get the
                // shadow image, so llBg's children line up with tabs by index.
                if (position == i) {
                    childAt.setBackgroundResource(R.drawable.shop_tab_color_change);
                } else {
                    childAt.setBackgroundResource(R.mipmap.mendian_yinying);
                }
            }
        } catch (Exception e) {
            // Any exception while repositioning is printed and dropped, leaving the indicator and
            // backgrounds as they were.
            e.printStackTrace();
        }
    }

    public void setCurrentTab(int position) {
        // Before binding, or before any tabs exist, the call does nothing.
        if (fvFilter != null && fvFilter.getTabCount() > 0) {
            fvFilter.setCurrentTab(position);
            changeIv(position);
        }
    }

    public boolean getVisiable() {
        return fvFilter.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTabReselect(int position) {

    }
}

/*
 * Shows the user's cars in a single-layout swipeable list. Each row shows the brand image, brand
 * and spec text, a divider driven by the des field, and a 默认 label plus icon for the default car.
 * Open rows are tracked in a shared list so opening one closes the others. Delete taps and row
 * taps go to caller-set listeners. Tapping the icon of a non-default car closes any open rows,
 * then posts a set-default request. On success, all flags are cleared and the tapped car is marked
 * before the list redraws. Every bind runs inside a try that prints and swallows any exception.
 */
package cn.miritra.user.adapter.swipe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

public class MyCarsAdapterV1 extends QuickAdapter<CarInfoBean> {
    public Context mContext;
    /**
     * 打开的SwipeItemLayout
     */
    public List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();


    /**
     * Unlike MyCarsAdapter, every item uses the one layout given here, with no header rows.
     */
    public MyCarsAdapterV1(Context context, int layoutResId, List<CarInfoBean> data) {
        super(context, layoutResId, data);
        this.mContext = context;

    }

    @Override
    public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
        // Any exception while binding is printed, and the row may be left partly bound without its
        // row-click listener.
        try {
            handleCarItem(helper, item);
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemLisenter != null) {
                        itemLisenter.itemClicked(item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCarItem(final BaseAdapterHelper helper, final CarInfoBean item) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_swipe_root);
        // On open or start of opening, the tracked rows close. On open, the new row becomes the
        // only entry.
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {

            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        // The divider shows only when StringUtils.isEmpty reports des as empty.
        helper.setVisible(R.id.v_line, StringUtils.isEmpty(item.des));

        ImageView ivCar = helper.getView(R.id.iv_car);
        BitmapManager.displayImage(ivCar, item.brandIcon, R.drawable.trans);


        helper.setText(R.id.tv_brand, item.brandName);
        // Falls back to the brand name when specName is null or empty.
        if (TextUtils.isEmpty(item.specName)) {
            helper.setText(R.id.tv_car, item.brandName);
        } else {
            helper.setText(R.id.tv_car, item.specName);
        }

        // Forwards a delete tap with the position read from the helper at click time. It is
        // ignored while no listener is set.
        helper.setOnClickListener(R.id.tv_item_swipe_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childLisenter != null) {
                    View v2 = helper.getView(R.id.tv_item_swipe_delete);
                    childLisenter.onItemChildClick(v2, helper.getPosition());

                }
            }
        });


        // "1".equals tolerates a null flag, treating it as not default, so the label is empty.
        helper.setText(R.id.tv_default, "1".equals(item.isDefault) ? "默认" : "");

        ImageView ivDefalt = helper.getView(R.id.iv_is_default);
        ivDefalt.setImageResource("1".equals(item.isDefault) ? R.mipmap.addr_selected : R.mipmap.addr_normal);
        ivDefalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current default sends no request and leaves open rows as they are.
                if ("1".equals(item.isDefault)) {
                    return;
                }
                // Swiped-open rows are closed with animation before the request is sent.
                closeOpenedSwipeItemLayoutWithAnim();
                setDefault(item);
            }
        });

    }

    /**
     * Posts the car's userCarInfoId, wrapped in DeleteCarRequest and serialized by
     * JsonUtils.deleteCar, to the set-default endpoint. Nothing changes locally unless bcode is 1.
     */
    private void setDefault(final CarInfoBean item) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/setDefault.json";
        DeleteCarRequest request = new DeleteCarRequest();
        request.userCarInfoId = item.userCarInfoId;
        OkUtils.post(url, JsonUtils.deleteCar(request), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    List<CarInfoBean> data = getData();
                    // Every flag is reset before the tapped item is marked, so exactly one car is
                    // default afterwards. For example, "0","1","0" with the first car tapped
                    // becomes "1","0","0".
                    for (CarInfoBean carInfoBean : data) {
                        carInfoBean.isDefault = "0";
                    }

                    item.isDefault = "1";
                    notifyDataSetChanged();
                    TSUtil.show("设置成功啦");
                }
            }
        });
    }

    /**
     * Implemented by the caller to act on a delete tap, given the delete view and the row
     * position.
     */
    public interface ItemChildClickLisenter {
        void onItemChildClick(View v, int position);
    }

    public ItemChildClickLisenter childLisenter;

    public void setonItemChildClickLisenter(ItemChildClickLisenter childLisenter) {
        this.childLisenter = childLisenter;
    }

    /**
     * 关闭打开的SwipeItemLayout
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout swipeItemLayout : mOpenedSil) {
            swipeItemLayout.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * 关闭打开的SwipeItemLayout
     */
    public void closeOpenedSwipeItemLayout() {
        for (BGASwipeItemLayout swipeItemLayout : mOpenedSil) {
            swipeItemLayout.close();
        }
        mOpenedSil.clear();
    }

    /**
     * Receives the bound item when a row is tapped.
     */
    public interface MyItemClickLisenter {
        void itemClicked(CarInfoBean item);
    }

    public MyItemClickLisenter itemLisenter;

    public void setItemClickLisenter(MyItemClickLisenter itemLisenter) {
        this.itemLisenter = itemLisenter;
    }
}

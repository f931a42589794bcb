/*
 * Shows the user's cars in a list with two row kinds, chosen per item by the MultiItemTypeSupport
 * passed in. Items of type 1 are swipeable car rows, and every other type is a header labelled by
 * its position. Car rows share an open-row list so only the latest swiped row stays open, and
 * forward delete taps and row taps to caller-set listeners. Tapping the default icon of a
 * non-default car posts a set-default request. On success, every car's flag is cleared and the
 * tapped car is marked before the list redraws.
 */
package cn.miritra.user.adapter.swipe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;
import java.util.List;

public class MyCarsAdapter extends QuickAdapter<CarInfoBean> {
    public Context mContext;
    /**
     * Swipe rows currently open, maintained by the delegate and cleared by the two close methods.
     */
    public List<BGASwipeItemLayout> mOpenedSil = new ArrayList<BGASwipeItemLayout>();


    /**
     * The MultiItemTypeSupport decides the layout for each item, so header and car rows can
     * differ.
     */
    public MyCarsAdapter(Context context, List<CarInfoBean> data, MultiItemTypeSupport<CarInfoBean> multiItemSupport) {
        super(context, data, multiItemSupport);
        this.mContext = context;

    }

    @Override
    public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
        // Type 1 means a car row, and any other type is bound as a header. A header at position 0
        // reads 默认车辆 and any other header reads 其他车辆. For example, the list [header, car, header,
        // car] labels the first header 默认车辆 and the second 其他车辆.
        if (item.type == 1) {
            handleCarItem(helper, item);
        } else {
            TextView tvDes = helper.getView(R.id.tv_des);
            if (helper.getPosition() == 0) {
                tvDes.setText("默认车辆");
            } else {
                tvDes.setText("其他车辆");
            }
        }

        // Set for both row kinds, so a header tap also reaches itemLisenter with its item.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemLisenter != null) {
                    itemLisenter.itemClicked(item);
                }
            }
        });

    }

    /**
     * Binds a car row: the swipe delegate, the default icon and its tap, the brand image and text,
     * and the delete button.
     */
    private void handleCarItem(final BaseAdapterHelper helper, final CarInfoBean item) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_swipe_root);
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

        ImageView ivDefalt = helper.getView(R.id.iv_default);
        // The string "1" marks the default car, and any other value shows the normal icon.
        ivDefalt.setImageResource(item.isDefault.equals("1") ? R.mipmap.addr_selected : R.mipmap.addr_normal);
        ivDefalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current default sends no request.
                if (item.isDefault.equals("1")) {
                    return;
                }
                setDefault(item);
            }
        });


        BitmapManager.displayImage((ImageView) helper.getView(R.id.iv_car), item.brandIcon, R.drawable.trans);
        helper.setText(R.id.tv_brand, item.brandName);
        // When specName is null or empty, the brand name fills the car line as well.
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

    }

    /**
     * Posts the car's userCarInfoId, built through DeleteCarRequest and JsonUtils.deleteCar, to
     * the set-default endpoint. Only a response with bcode 1 changes local state or shows a
     * message. Any other response leaves the flags as they were.
     */
    private void setDefault(final CarInfoBean item) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/setDefault.json";
        DeleteCarRequest request = new DeleteCarRequest();
        request.userCarInfoId = item.userCarInfoId;
        OkUtils.post(url, JsonUtils.deleteCar(request), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    // Clearing every flag before marking the tapped item keeps exactly one
                    // default. For example, flags "1","0","0" with the third car tapped become
                    // "0","0","1".
                    List<CarInfoBean> data = getData();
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
     * Receives the bound item when any row, header or car, is tapped.
     */
    public interface MyItemClickLisenter {
        void itemClicked(CarInfoBean item);
    }

    public MyItemClickLisenter itemLisenter;

    public void setItemClickLisenter(MyItemClickLisenter itemLisenter) {
        this.itemLisenter = itemLisenter;
    }
}

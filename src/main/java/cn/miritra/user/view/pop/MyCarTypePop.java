/*
 * Shows a side popup listing car series for the hosting CarBrandActivity, and on a row tap asks
 * the server for that series' engine displacements. init builds the list and the PopupWindow once;
 * show dims the activity window and slides the popup in, and onDismiss restores full alpha. A
 * successful request opens CarEmissionActivity with the results. A failed one either opens
 * EditCarActivity or, when the activity's editor_car_brank is set, posts the item and
 * "add_car_succeed" on EventBus and finishes the activity.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.CarBrandActivity;
import cn.miritra.user.activity.car.CarEmissionActivity;
import cn.miritra.user.activity.car.EditCarActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyCarTypePop implements PopupWindow.OnDismissListener {

    public Activity mContext;
    public PopupWindow mPopupWindow;
    @Bind(R.id.lv)
    public ListView lv;
    public List<CarInfoBean> datas;

    /**
     * datas is the list the adapter reads, so it must be set before init runs.
     */
    public MyCarTypePop(Activity activity, List<CarInfoBean> s, View btn_add_car) {
        this.datas = s;
        mContext = activity;
        init(btn_add_car);
    }

    private void init(View btn_add_car) {
        View view = View.inflate(mContext, R.layout.my_car_type_pop, null);
        ButterKnife.bind(this, view);
        // Type 1 rows use the contact layout and every other type the letter layout;
        // getItemViewType hands back the type unchanged.
        MultiItemTypeSupport<CarInfoBean> support = new MultiItemTypeSupport<CarInfoBean>() {
            @Override
            public int getLayoutId(int position, CarInfoBean indexTopicItems) {
                if (indexTopicItems.type == 1) {
                    return R.layout.item_list_contact;
                } else {
                    return R.layout.item_brand_letter;
                }
            }

            @Override
            public int getItemViewType(int position, CarInfoBean indexTopicItems) {
                return indexTopicItems.type;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        };
        QuickAdapter<CarInfoBean> adapter = new QuickAdapter<CarInfoBean>(mContext, datas, support) {
            @Override
            public void convert(BaseAdapterHelper helper, final CarInfoBean item) {
                helper.setText(R.id.contact_title, item.seriesName);
                // contact_head is hidden on every row whose type is not 2.
                if (item.type != 2) {
                    helper.setVisible(R.id.contact_head, false);
                }
                // The listener is set on each bind so a recycled row opens the item it currently
                // shows.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isHasMore(item);
                    }
                });
            }
        };
        lv.setAdapter(adapter);
        int mobileWidth = PhoneUtils.getMobileWidth(mContext);
        int mobileHeight = PhoneUtils.getMobileHeight(mContext);
        // Width divides first: a 1080-pixel screen gives 1080 / 3 * 2 = 720, a 1000-pixel one
        // gives 333 * 2 = 666. Height leaves 1.5 times the button's measured height, e.g. 1920 -
        // 100 * 1.5 = 1770. An unmeasured button reads 0, giving full screen height.
        mPopupWindow = new PopupWindow(view, mobileWidth / 3 * 2, (int) (mobileHeight - btn_add_car.getMeasuredHeight() * 1.5));
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        // Together with the background drawable set above, these let an outside tap close the
        // popup and let it take focus.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.anim_pop_slide);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * A loading dialog covers the request and both result paths dismiss it. Both paths cast
     * mContext to CarBrandActivity, so the popup must be hosted by that activity.
     */
    private void isHasMore(final CarInfoBean item) {
        final LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();
        // 判断当前车辆是否有多个排量
        new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                mLoadingDialog.dismiss();
                TSUtil.show("暂无发动机排量");
                // An empty editor_car_brank opens EditCarActivity with the chosen item. Otherwise
                // the popup closes, the item and then "add_car_succeed" are posted, and the
                // activity finishes.
                if (StringUtils.isEmpty(((CarBrandActivity) MyCarTypePop.this.mContext).editor_car_brank)) {
                    Intent intent = new Intent(MyCarTypePop.this.mContext, EditCarActivity.class);
                    intent.putExtra("carinfobean", item);
                    MyCarTypePop.this.mContext.startActivity(intent);
                } else {
                    MyCarTypePop.this.dismiss();
                    EventBus.getDefault().post(item);
                    EventBus.getDefault().post("add_car_succeed");
                    MyCarTypePop.this.mContext.finish();
                }
            }

            @Override
            public void netRequestSuccessed(String result, Object object) {
                mLoadingDialog.dismiss();
                CarBaseResponse carBaseResponse = (CarBaseResponse) object;
                Intent intent = new Intent(MyCarTypePop.this.mContext, CarEmissionActivity.class);
                intent.putExtra("car", item);
                intent.putExtra("editor_car_brank", ((CarBrandActivity) MyCarTypePop.this.mContext).editor_car_brank);
                intent.putExtra("car", item);
                // carBaseResponse.data is the displacement list handed to the next screen.
                intent.putExtra("datas", carBaseResponse.data);
                MyCarTypePop.this.mContext.startActivity(intent);
            }
        }).caremossionsList(item.carInfoSeriesId);
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.7 dimming applied in show.
        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        mContext.getWindow().setAttributes(attributes);
    }

    public void show(View parent) {
        // Calling show while the popup is already showing does nothing, so the dim is not applied
        // twice.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Replaces the animation style set in init for this showing.
            mPopupWindow.setAnimationStyle(R.style.anim_pop_right_in);
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, PhoneUtils.getMobileWidth(mContext) / 3, 0);
            WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(layoutParams);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


}

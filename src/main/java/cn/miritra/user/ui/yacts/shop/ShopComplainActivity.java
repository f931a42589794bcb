/*
 * Shows a complaint screen with a single-choice list of reasons loaded from a string array, where
 * the first reason starts selected. The type value marks state: 1 is selected and 2 is unselected.
 * The complain button opens a confirmation dialog whose OK button closes the screen.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;

/**
 * 投诉
 */
public class ShopComplainActivity extends TilteActivity {

    @Bind(R.id.lv)
    public ListView lv;
    private ArrayList<BaseBean> datas;
    private QuickAdapter<BaseBean> mAdapter;

    @Override
    public PagerState doOnLoadData() {
        String[] complains = AppUtils.getStringArray(R.array.complains);
        datas = new ArrayList<>();
        for (int i = 0; i < complains.length; i++) {
            // Only the first reason starts with type 1 (selected); every other reason starts at 2.
            BaseBean bean = new BaseBean(i == 0 ? 1 : 2);
            bean.des = complains[i];
            datas.add(bean);
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shop_complain, null);
        // Binding must come before handleView, because it is what assigns lv.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "投诉";
    }


    private void handleView() {
        mAdapter = new QuickAdapter<BaseBean>(this, R.layout.item_complain, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BaseBean item) {
                // The icon reflects the selection state: type 1 shows the selected image and any
                // other type shows the default one.
                helper.setImageResource(R.id.iv_icon, item.type == 1 ? R.mipmap.dui2x : R.mipmap.dui_moren);  //选中 两种状态
                helper.setText(R.id.tv_title, item.des);

                // Rows are recycled, so the listener is set again on each convert. The captured
                // item makes a click select the item the row currently shows.
                helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重置datas中所有type属性，设当前type=1
                        for (BaseBean bean : datas) {
                            // Clearing every item before marking the clicked one keeps exactly one
                            // reason selected. notifyDataSetChanged then redraws all the icons.
                            bean.type = 2;
                        }
                        item.type = 1;
                        notifyDataSetChanged();

                    }

                });
            }
        };
        lv.setAdapter(mAdapter);
    }


    @OnClick(R.id.btn_complain)
    public void complain(View v) {
        NormalDialg dialog = new NormalDialg(this) {
            @Override
            public void afterOkClick() {
                // Choosing OK closes the complaint screen.
                finish();
            }

            @Override
            protected String setDialogTitle() {
                return "爱车小屋已经收到您的投诉建议，给您带来的不便表示深深的歉意！";
            }

            @Override
            protected String setCancleText() {
                return "留在当前页";
            }

            @Override
            protected String setOkText() {
                return "返回门店";
            }
        };
        dialog.show();
    }
}

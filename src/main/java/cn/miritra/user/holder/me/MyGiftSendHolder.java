/*
 * Shows a list of BaseBean rows in a RecyclerView inside a pull-to-refresh layout. Each row gets a
 * "to"/"from" label, a gray button, an optional red button and a row click that opens a detail
 * screen. What a row shows depends on a type code from 1 to 5, which is either fixed by the
 * constructor or derived from the row position. Refresh and load-more each finish two seconds
 * later on the main thread. initView must run before refreshUI, because refreshUI uses the bound
 * lv.
 */
package cn.miritra.user.holder.me;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.ui.yacts.me.MyGiftOrderDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.dialog.NormalDialg;

import java.util.List;

public class MyGiftSendHolder extends BaseHolder<List<BaseBean>> implements
        BGARefreshLayout.BGARefreshLayoutDelegate{
    @Bind(R.id.id_list_view)
    public RecyclerView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;
    RcyQuickAdapter<BaseBean> mAdapter;
    /**
     * Indexed by type - 1, so only type codes 1 to 5 are valid here. The third entry is empty
     * because rows of type 3 hide the button block.
     */
    private String[] states = new String[] { "取消订单", "取消订单", "", "查看物流",
            "删除订单" };
    /**
     * Zero means each row takes its type from its position. Any other value must be in 1..5, or
     * states[type - 1] goes out of range.
     */
    private int type;
    /**
     * Read each time a row is bound, so changing it through setIsSend affects only rows bound
     * after the change.
     */
    private boolean isSend=true;

    public MyGiftSendHolder(Context context) {
        super(context);
    }

    public MyGiftSendHolder(Context context,int type) {
        super(context);
        this.type=type;
    }

    @Override
    protected View initView(Context context) {
        View rootv = LayoutInflater.from(context).inflate(
                R.layout.item_my_order, null);
        // The bind must come before initRefresh, which dereferences mRefresh and would otherwise
        // hit a null field.
        ButterKnife.bind(this, rootv);
        initRefresh();
        return rootv;
    }

    @Override
    protected void refreshUI(List<BaseBean> datas) {
        mAdapter = new RcyQuickAdapter<BaseBean>(datas,
                R.layout.item_my_gift) {
            @Override
            public void convert(RcyBaseHolder helper, final BaseBean item,
                    int position) {
                // With type 0 the code cycles through all five layouts. Position 7 gives 7 % 5 + 1
                // = 3, so that row hides its buttons; position 8 gives 4.
                if (type!=0) {
                    handleItem(helper, item, type);
                }else{
                    handleItem(helper, item, helper.getPosition()%5+1);
                }
            }
        };
        lv.setAdapter(mAdapter);
    }
    /**
     * Applies one type code to a row. ll_btn is hidden only for 3, the red button shows only for 1
     * and 4, and the gray button takes its text from states.
     */
    private void handleItem(RcyBaseHolder helper,final BaseBean item,final int type){
        helper.setText(R.id.tv_isSend, isSend ? "送给：" : "来自：");
        helper.setVisible(R.id.ll_btn, type != 3);
        helper.setVisible(R.id.btn_red, type == 1||type==4);
        // Sets the text even when the button is hidden. Only types 1 and 4 reach the user, and
        // every type other than 1 gets the second label.
        helper.setText(R.id.btn_red, type==1?"立即付款":"确认收货");
        helper.setText(R.id.btn_gray, states[type - 1]);

        /**
         * 右边橙色按钮点击
         */
        helper.setOnClickListener(R.id.btn_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 has a case but does nothing when clicked. Only type 4 opens a dialog,
                // with custom OK and cancel labels.
                switch (type) {
                    case 1:
                        break;
                    case 4:
                        // 确认收货
                        NormalDialg dialog = new NormalDialg(mContext) {
                            @Override
                            public void afterOkClick() {
                            }

                            @Override
                            protected String setOkText() {
                                return "我已收到";

                            }

                            @Override
                            protected String setCancleText() {
                                return "我未收到";

                            }

                        };
                        dialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        MyGiftOrderDetailActivity.class);
                // Passes the zero-based code, so the detail screen receives 0 to 4 for types 1 to
                // 5.
                intent.putExtra("order_type",
                        type-1);
                mContext
                        .startActivity(intent);
            }
        });
    }
        /**
         * 初始化刷新控件
         */
    private void initRefresh() {
            // Uses the application-wide context, not mContext, for the header's view holder.
            mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
            // 设置下拉刷新时的中间图片资源
            mHolder.setPullDownImageResource(R.mipmap.anim01);
            // Looks up the "car_loding" animation by name at run time. Both the release-to-refresh
            // and refreshing states use the same animation.
            mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
            mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));

            mRefresh.setRefreshViewHolder(mHolder);
            // From here the layout calls this holder's delegate methods on pull and on load-more.
            mRefresh.setDelegate(this);


        }

        /**
         *
         * 每次刷新请求的入口
         */
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Sleeps on a pool thread rather than the main thread. The layout is then told
                    // to stop refreshing through the main-thread handler, since views must be
                    // touched only there.
                    SystemClock.sleep(2000);
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //请求结束
                            mRefresh.endRefreshing();
                        }
                    });
                }
            });
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(2000);
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //请求结束
                            mRefresh.endLoadingMore();
                        }
                    });
                }
            });
            // Returning true lets the layout show its loading-more state until endLoadingMore is
            // posted two seconds later.
            return true;
        }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }
}

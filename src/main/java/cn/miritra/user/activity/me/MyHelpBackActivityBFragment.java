/*
 * Shows the user's submitted feedback as a timeline list. Every load, whether from
 * pull-to-refresh, load-more, the retry button or initNet, requests page "1", and the reply
 * replaces all adapter content, so only that page is shown and load-more stays disabled. Each row
 * shows the time, type names, content and a reply-status badge. Tapping a row opens the feedback
 * detail in WebActivity.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.HelpTypeBack;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XListViewNew;

import java.util.List;

/***
 * 反馈列表
 */
public class MyHelpBackActivityBFragment extends BaseFragment {
    public LoadingAndRetryManager mManager;
    public XListViewNew mListView;
    public QuickAdapter<HelpTypeBack.DataBean> mAdapter;
    /**
     * Reset to "1" before every request.
     */
    public String nextPage = "1";

    public static MyHelpBackActivityBFragment getInstance() {
        MyHelpBackActivityBFragment fragment = new MyHelpBackActivityBFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_toptab2_listview, null);
        // Hides the tab strip that this shared list layout includes.
        view.findViewById(R.id.toptab_commontab_weight).setVisibility(View.GONE);
        mListView = (XListViewNew) view.findViewById(R.id.id_listview);
        mListView.setDividerHeight(0);
        mAdapter = new QuickAdapter<HelpTypeBack.DataBean>(mContext, R.layout.d_helpback_item, null) {
            @Override
            public void convert(BaseAdapterHelper helper, final HelpTypeBack.DataBean item) {
                LinearLayout rl = (LinearLayout) helper.getView(R.id.ll_1);
                // The first row gets top padding and the last row bottom padding; a single-row
                // list takes only the top padding because the first branch wins.
                if (helper.getPosition() == 0) {
                    rl.setPadding(0, UIUtils.dip2px(10), 0, 0);
                } else if (helper.getPosition() == mAdapter.getData().size() - 1) {
                    rl.setPadding(0, 0, 0, UIUtils.dip2px(10));
                } else {
                    rl.setPadding(0, 0, 0, 0);
                }
                // Only the first row gets the highlighted dot drawable; the rest share the other
                // one.
                helper.setBackgroundRes(R.id.img_cir, helper.getPosition() == 0 ? R.drawable.c_fangkui_hongdian2x : R.drawable.c_fangkui_huidian2x);
                // The connecting line is hidden on the last row, so the timeline ends at the final
                // dot.
                helper.setVisible(R.id.view_line, helper.getPosition() == mAdapter.getData().size() - 1 ? false : true);
                String type = "";
                helper.setText(R.id.tv_time, "" + StringUtils.getTime(item.createTime));
                helper.setText(R.id.tv_stuats, item.replyStatus + "");
                TextView tv_stuats = (TextView) helper.getView(R.id.tv_stuats);
                // Badge colours depend only on whether replyStatus is 0; statuses 1 and 2 share
                // one colour set.
                GradientDrawable b = new GradientDrawable();
                b.setColor(Color.parseColor(item.replyStatus == 0 ? "#E2FEE6" : "#FFF2E8"));
                b.setStroke(1, Color.parseColor(item.replyStatus == 0 ? "#E2FEE6" : "#FFF2E8"));
                tv_stuats.setBackgroundDrawable(b);
                int status = item.replyStatus;
                // The numeric status text set above is replaced here: 0 and 2 each get their own
                // label, and any other value gets the third label.
                tv_stuats.setText(status == 0 ? "受理中" : (status == 2 ? "已解决" : "已受理"));
                tv_stuats.setTextColor(Color.parseColor(item.replyStatus == 0 ? "#22B71C" : "#FF7D20"));

                List<HelpTypeBack.DataBean.TypesBean> itemType = item.types;
                if (itemType != null) {
                    try {
                        if (itemType.size() > 0) {
                            if (itemType.size() > 1) {
                                for (int i = 0; i < itemType.size(); i++) {
                                    // Type names are wrapped in brackets and joined with commas;
                                    // for example, names A and B give "[A],[B]", and a single name
                                    // A gives "[A]".
                                    type = type + "[" + itemType.get(i).name + "]" + (i == itemType.size() - 1 ? "" : ",");
                                }
                            } else {
                                type = "[" + itemType.get(0).name + "]";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                helper.setText(R.id.tv_type, type + "");
                helper.setText(R.id.tv_content, item.content + "");
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // The detail page URL is the feedback base URL from Keys with the feedback
                        // id appended.
                        intent.putExtra("url", Keys.feedbackURl + item.feedbackId);
                        intent.putExtra("title", "反馈详情");
                        startActivity(intent);
                    }
                });

            }
        };
        // Refresh and load-more both reload the first page through initNet.
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                initNet();
            }

            @Override
            public void onLoadMore() {
                initNet();
            }
        });
        // Load-more is disabled here and again after every reply, so only pull-to-refresh and
        // retry trigger reloads.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);


        // Loading, retry and empty states are laid over the list; retry shows loading and reloads.
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNet();
                    }
                });
            }
        });
        mManager.showContent();
        return view;
    }


    @Override
    public void initNet() {
        nextPage = "1";
        ajson.feedbacklist(nextPage);
    }

    @Override
    public void netRequestFialed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A failed request shows the retry view and stops both pull indicators so the list does
        // not stay stuck in a loading state.
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String tag, Object data) {
        mManager.showContent();
        super.netRequestSuccessed(tag, data);
        if (data instanceof HelpTypeBack) {
            HelpTypeBack bean = (HelpTypeBack) data;
            // The adapter is cleared before adding, so each reply replaces the list instead of
            // extending it.
            mAdapter.clear();
            List<HelpTypeBack.DataBean> datas = bean.data;
            if (datas != null && datas.size() > 0) {
                mAdapter.addAll(datas);
            } else {
                // A null or empty reply list shows the empty state over the cleared list.
                mManager.showEmpty();
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setPullLoadEnable(false);
        }
    }

    /**
     * Called by the submit fragment after a successful submission; passes 50dp converted to pixels
     * to the list's automatic refresh.
     */
    public void twoautoRefresh() {
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

}

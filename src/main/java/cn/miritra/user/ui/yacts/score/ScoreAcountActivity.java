/*
 * Shows the user's points statement: avatar, nickname and available balance above a vertical list
 * of point changes. doOnLoadData loads the account summary and the detail list synchronously into
 * data, response and mDatas. initSucceedView then inflates the layout, binds the views with
 * ButterKnife and calls handleData to fill them, so loading must finish first. Each row can open
 * ScoreOrderDetailActivity for its order.
 */
package cn.miritra.user.ui.yacts.score;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.score.MyScoreBean;
import cn.miritra.user.bean.score.ScoreDetailBean;
import cn.miritra.user.bean.score.ScoreDetailItem;
import cn.miritra.user.protocol.MyScorePro;
import cn.miritra.user.protocol.ScoreDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.CircleImageView;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class ScoreAcountActivity extends TilteActivity {

    /**
     * These four views are filled by ButterKnife.bind in initSucceedView and are null before that.
     */
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_score_detail_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_score_detail_total_score)
    TextView tvScore;
    @Bind(R.id.rcv)
    RecyclerView rcv;

    private MyScoreBean.MyScoreData data;

    ScoreDetailBean response;
    List<ScoreDetailItem> mDatas;
    RcyQuickAdapter<ScoreDetailItem> mAdater;

    /**
     * Returns EMPTY when the account has no data, when the detail list's bcode is not 1 (after
     * showing bmessage), or when it has no items; any exception gives ERROR. SUCCEED means both
     * data and at least one item are present.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            MyScorePro pct = new MyScorePro();
            MyScoreBean bean = pct.loadData();

            data = bean.data;

            if (data == null) {
                return PagerState.EMPTY;
            }


            ScoreDetailPro pro = new ScoreDetailPro();
            response = pro.loadData();

            if (response.head.bcode != 1) {
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }

            if (response.data == null || response.data.items == null || response.data.items.size() == 0) {
                return PagerState.EMPTY;
            }

            mDatas = response.data.items;

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }


        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = AppUtils.inflate(R.layout.activity_score_detail);
        // Binding has to come before handleData, which writes into the bound views.
        ButterKnife.bind(this, view);
        handleData();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "积分明细";
    }

    /**
     * Header values are set only when non-empty, so the layout's own defaults remain otherwise.
     */
    private void handleData() {
        if (!StringUtils.isEmpty(data.availableAmount)) tvScore.setText(data.availableAmount);

        if (!StringUtils.isEmpty(data.nickName)) tvNickname.setText(data.nickName);

        if (!StringUtils.isEmpty(data.userAvatar))
            BmUtils.displayImage(ivIcon, data.userAvatar, R.drawable.trans);

        mAdater = new RcyQuickAdapter<ScoreDetailItem>(mDatas, R.layout.item_score_detail) {

            @Override
            public void convert(RcyBaseHolder holder, final ScoreDetailItem item, final int position) {
                // The connector lines depend on position: the first row passes false for line_head
                // and the last row (getItemCount() - 1) passes false for line_foot; with one item
                // both are false.
                holder.setInVisible(R.id.line_head, position != 0);
                holder.setInVisible(R.id.line_foot, position != mAdater.getItemCount() - 1);
                holder.setText(R.id.tv_title, item.opTrigger);
                holder.setText(R.id.tv_des, StringUtils.getTime(item.createTime));
                holder.setText(R.id.tv_content, item.opAmount);
                // The query icon is shown only when isOrderShow equals 1.
                holder.setVisible(R.id.iv_query, item.isOrderShow == 1);
                LG.print("RES==" + item.opAmount.contains("-"));
                // Amounts containing "-" are coloured c33 and all others colorPrimary, e.g. "-50"
                // uses c33 and "20" uses colorPrimary.
                holder.setTextColor(R.id.tv_content, getResources().getColor(item.opAmount.contains("-") ? R.color.c33 : R.color.colorPrimary));

                holder.setOnClickListener(R.id.iv_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ScoreOrderDetailActivity.class).putExtra("orderId", item.orderId));
                    }
                });

            }
        };
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdater);
    }
}

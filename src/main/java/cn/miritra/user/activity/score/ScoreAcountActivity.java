/*
 * Shows the user's points account: an avatar, nickname and available total above a timeline list
 * of point changes, or an empty message when there are none. doOnLoadData fetches the stats and
 * the detail list in blocking calls and stores them in data and response; initSucceedView binds
 * the views and handleData fills them from those fields. Each detail row can open an order detail
 * screen when its order flag is set.
 */
package cn.miritra.user.activity.score;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.score.MyScoreBean;
import cn.miritra.user.bean.score.ScoreDetailBean;
import cn.miritra.user.bean.score.ScoreDetailItem;
import cn.miritra.user.protocol.MyScorePro;
import cn.miritra.user.protocol.ScoreDetailPro;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class ScoreAcountActivity extends TitleActivity {


    @Bind(R.id.iv_icon)
    public ImageView ivIcon;
    @Bind(R.id.tv_score_detail_nickname)
    public TextView tvNickname;
    @Bind(R.id.tv_score_detail_total_score)
    public TextView tvScore;
    @Bind(R.id.rcv)
    public RecyclerView rcv;
    public RcyQuickAdapter<ScoreDetailItem> mAdater;
    public List<ScoreDetailItem> mDatas;
    public MyScoreBean.MyScoreData data;
    public ScoreDetailBean response;
    @Bind(R.id.ll_empty)
    public LinearLayout eView;
    @Bind(R.id.id_tv_content)
    public TextView tvEmpty;

    @Override
    public PagerState doOnLoadData() {
        try {
            // Any exception in either request, such as a null bean or head, is turned into ERROR
            // by the catch below.
            MyScorePro pro = new MyScorePro();
            MyScoreBean bean = pro.loadData();
            data = bean.data;
            // data is assigned before the bcode check, but a failed stats call still yields ERROR.
            if (bean.head.bcode != 1) {
                return PagerState.ERROR;
            }
            // A missing stats body shows EMPTY; the detail list result is not checked here but in
            // handleData.
            if (data == null) {
                return PagerState.EMPTY;
            }
            ScoreDetailPro pro1 = new ScoreDetailPro();
            response = pro1.loadData();
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.activity_score_detail);
        // Binding must come before handleData, which writes to the bound views.
        ButterKnife.bind(this, view);
        try {
            handleData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void handleData() {
        // Each field is set only when non-empty, so the layout's own text or image stays in place
        // otherwise.
        if (!StringUtils.isEmpty(data.availableAmount)) {
            tvScore.setText(data.availableAmount);
        }
        if (!StringUtils.isEmpty(data.userName)) {
            tvNickname.setText(data.userName);
        }
        if (!StringUtils.isEmpty(data.userAvatar)) {
            BitmapManager.displayCircleImage(ivIcon, data.userAvatar, R.drawable.trans);
        }

        // Any missing or failed link in the detail response shows the empty message instead of a
        // list, while the header fields above are still filled.
        if (response == null || response.head == null || response.head.bcode != 1 || response.data == null || response.data.items == null || response.data.items.size() == 0) {
            tvEmpty.setText("您暂时还没有积分明细哦\n快去赚取积分吧");
            eView.setVisibility(View.VISIBLE);
            return;
        }

        mDatas = response.data.items;

        mAdater = new RcyQuickAdapter<ScoreDetailItem>(mDatas, R.layout.item_score_detail) {
            @Override
            public void convert(RcyBaseHolder holder, final ScoreDetailItem item, int position) {
                // Row 0 and the other rows pass different values to setInVisible for the top
                // connector, and the last row differs likewise for the bottom one.
                holder.setInVisible(R.id.line_head, position == 0 ? false : true);
                holder.setInVisible(R.id.line_foot, position == mAdater.getItemCount() - 1 ? false : true);

                holder.setText(R.id.tv_title, item.opTrigger);
                holder.setText(R.id.tv_des, StringUtils.getTime(item.createTime));
                holder.setText(R.id.tv_content, item.opAmount);
                holder.setVisible(R.id.iv_query, item.isOrderShow == 1);
                LG.print("RES==" + item.opAmount.contains("-"));
                // Amounts containing a minus sign, such as "-20", use color c33; others, such as
                // "+20", use colorPrimary.
                holder.setTextColor(R.id.tv_content, getResources().getColor(item.opAmount.contains("-") ? R.color.c33 : R.color.colorPrimary));
                // The query icon is shown only when isOrderShow is 1; tapping it opens the order
                // detail for the row's orderId.
                holder.setOnClickListener(R.id.iv_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ScoreAcountActivity.this.mContext, ScoreOrderDetailActivity.class).putExtra("orderId", item.orderId));
                    }
                });
            }
        };
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdater);
    }

    @Override
    public String setActTitle() {
        return "积分明细";
    }
}

/*
 * Binds question list items into a RecyclerView. An item carrying a non-empty adList is treated as
 * a banner row, and every other item as a question card. Question cards show the reward amount,
 * asker, status and counts, and open AnswerDetailAct on a tap. They offer delete and edit only for
 * the user's own unfinished questions that have no replies. Delete asks for confirmation and then
 * sends a request through a one-off Ajson client, whose result posts an EventBus event on success
 * or shows the returned message; edit reopens CommitQuestionAct in edit mode.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.activity.home.ask.AnswerDetailAct;
import cn.miritra.user.activity.home.ask.CommitQuestionAct;
import cn.miritra.user.bean.ask.AskListItem;
import cn.miritra.user.bean.main01.Advertisements;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.BannerView;
import cn.miritra.user.view.dialog.NormalDialg;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AskAAMineAdatper extends RcyQuickAdapter<AskListItem> {

    public AskAAMineAdatper(List<AskListItem> mDatas, int layoutId, Context mContext) {
        super(mDatas, layoutId, mContext);
    }

    @Override
    public void convert(RcyBaseHolder holder,final AskListItem item, int position) {

        // The banner shows only for a first item with ads, while the content frame is hidden for
        // any first item whether or not it has ads.
        boolean showBanner = item.isFirst && item.adList != null && item.adList.size() > 0;
        holder.setVisible(R.id.banner_view,showBanner);
        // The divider shows whenever the item has ads, even when it is not the first item.
        holder.setVisible(R.id.line,!(item.adList==null||item.adList.size()==0));
        holder.setVisible(R.id.fl_content,!item.isFirst);
        // Any item with ads binds its banner and returns early, so none of the question fields
        // below are set for it.
        if (item.adList != null && item.adList.size() > 0) {
            final BannerView bannerView = (BannerView) holder.getView(R.id.banner_view);
            refreshBanner(item.adList, bannerView);
            return;
        }
        //悬赏金额
        holder.setVisible(R.id.iv_is_report, false);

        if (item.bbsArticeExtAsk != null) {
            holder.setText(R.id.tv_money, "¥" + StringUtils.format(item.bbsArticeExtAsk.rewardAmount));
            // The icon shows the adopted or not-adopted image according to isAdopt. The next line
            // makes it visible only for another user's question that has been adopted.
            BitmapManager.displayImage((ImageView) holder.getView(R.id.iv_is_report), item.bbsArticeExtAsk.isAdopt == 1 ? R.mipmap.aaa_iv_isadopt : R.mipmap.aaa_iv_not_adopt);
            //自己的提问
            holder.setVisible(R.id.iv_is_report, item.isMy == 1 ? false : item.bbsArticeExtAsk.isAdopt == 1);
        }

        // Falls back to the user id as the name; it is overwritten when userBo is present.
        holder.setText(R.id.tv_name, item.userId + "");
//      普通用户和vip会员
        if (item.userBo != null) {
            holder.setText(R.id.tv_name, item.userBo.userName + "");
            holder.setText(R.id.tv_time, item.userBo.userTypeName + "");
            BitmapManager.displayCircleImage((ImageView) holder.getView(R.id.iv), item.userBo.avatar, R.mipmap.oneyuancar_gools_wode2x);
        }

        //状态进行中是橙色，完成是绿色
        holder.setText(R.id.tv_states, item.bizStatus == 100 ? "已完成" : "进行中");
        // bizStatus 100 is the finished state, with green text and background; any other value is
        // shown in orange as in progress.
        holder.setBackgroundRes(R.id.tv_states, item.bizStatus == 100 ? R.drawable.bg_e2fee6_e2fee6_10r : R.drawable.bg_feebe2_feebe2_10r);
        holder.setTextColor(R.id.tv_states, mTContext.getResources().getColor(item.bizStatus == 100 ? R.color.color_22b71c : R.color.color_ff7d20));
        // Delete and edit share one rule: bizStatus is not 100, isMy is 1 and replyTotalNum is 0.
        // For example, the user's own unfinished question with one reply hides both buttons.
        holder.setVisible(R.id.tv_del, item.bizStatus != 100 && item.isMy == 1 && item.replyTotalNum == 0);
        holder.setVisible(R.id.tv_edit, item.bizStatus != 100 && item.isMy == 1 && item.replyTotalNum == 0);
        holder.setText(R.id.tv_ask_content, item.content);
        holder.setText(R.id.tv_see_num, item.viewNum);
        holder.setText(R.id.tv_msg_num, item.replyNum + "");

        // Tapping anywhere on the card opens the answer detail for this article.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTContext.startActivity(new Intent(mTContext, AnswerDetailAct.class).putExtra("articleId", item.articleId));
            }
        });

        holder.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NormalDialg(mTContext, "您确定要删除问题吗？") {
                    @Override
                    public void afterOkClick() {
                        // Each delete builds its own Ajson with an anonymous callback, so the
                        // result is handled here and not by the adapter. A Boolean triggers
                        // article_delete_succeed, and a String is shown as the server message.
                        new Ajson(new AjsonResult() {
                            @Override
                            public void netRequestFialed() {
                                TSUtil.show();
                            }

                            @Override
                            public void netRequestSuccessed(String methodName, Object loadResult) {
                                if (loadResult instanceof Boolean) {
                                    EventBus.getDefault().post("article_delete_succeed");
                                } else if (loadResult instanceof String) {
                                    TSUtil.show((String) loadResult);
                                }
                            }
                        }).delete_article(item.articleId);
                    }
                }.show();
            }
        });

        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the article id, category and type plus showType "edit" so the question
                // screen opens in edit mode for this article.
                mTContext.startActivity(new Intent(mTContext, CommitQuestionAct.class)
                        .putExtra("articleId", item.articleId)
                        .putExtra("artCatId", item.artCatId)
                        .putExtra("articleType", item.articleType)
                        .putExtra("showType", "edit")
                );
            }
        });
    }

    /**
     * Collects each ad's adFile into a url list, hands the list to the banner, switches to bottom
     * indicator dots and starts it. The caller only reaches this with a non-empty list.
     */
    private void refreshBanner(List<Advertisements> mDas, BannerView bannerView) {
        // 初始化图片
        final List<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < mDas.size(); i++) {
            imageUrls.add(mDas.get(i).adFile);
        }

        bannerView.refreshUI(imageUrls);
        bannerView.setIsShowPoint(false);
        bannerView.setIsShowBottomPoint(true);
        bannerView.start();
    }
}

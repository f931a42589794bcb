/*
 * Binds each top-level answer to a question: header and divider, author, content, one action
 * button, a praise toggle and a nested list of follow-up comments. setType supplies the question
 * type and state, which decide the header text and which action the button offers. The button's
 * label text then decides what a tap does. Replies nested two levels deep are flattened into one
 * list for an inner adapter, which isShowTotalNum trims to ten rows or restores in full. Praise,
 * delete and adopt calls go through Ajson, and each success posts the same "reply_delete_succeed"
 * EventBus string so a subscriber can reload the data.
 */
package cn.miritra.user.adapter.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.home.ask.AskPayAct;
import cn.miritra.user.activity.home.ask.CommitAnswerAct;
import cn.miritra.user.base.SpannableClickable;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.ask.AskAnswerReq;
import cn.miritra.user.bean.ask.AskDelReq;
import cn.miritra.user.bean.ask.AskPayReq;
import cn.miritra.user.bean.ask.ReplyListBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UrlUtils;
import cn.miritra.user.view.CircleMovementMethod;
import cn.miritra.user.view.RichTextView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.pop.BaseListPop;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Ask_AnswerDetailAdapter extends RcyQuickAdapter<ReplyListBean> {
    /**
     * 问答类型
     */
    public int mQuesType = 0;
    /**
     * 问答状态(100:已采纳)
     */
    public int mBizStates;

    public Ask_AnswerDetailAdapter(List<ReplyListBean> datas, int layoutResId, Context mContext) {
        super(datas, layoutResId, mContext);

    }

    /**
     * @param mQuesType
     * @param questState
     */
    public void setType(int mQuesType, int questState) {
        // Stores both values without notifying the adapter, so they affect only rows bound
        // afterwards; a caller changing them on a shown list has to trigger a rebind itself.
        this.mQuesType = mQuesType;
        this.mBizStates = questState;
    }


    @Override
    public void convert(final RcyBaseHolder helper, final ReplyListBean item, final int position) {

        // With state 100, position 0 is labelled as the adopted answer (header "被采纳", no divider,
        // adopt badge) and position 1 opens the "未被采纳" group; positions 2 and later show no
        // header. Otherwise only position 0 shows a header, reading "回答".
        helper.setVisible(R.id.head_type, (position == 0) || (position == 1 && mBizStates == 100));
        if (mBizStates == 100) {
            helper.setVisible(R.id.v_line, position != 0);
            helper.setText(R.id.tv_quest_type, position == 0 ? "被采纳" : "未被采纳");
        } else {
            helper.setVisible(R.id.v_line, true);
            helper.setText(R.id.tv_quest_type, "回答");
        }
        // Applied after the branches above so the last row never shows a divider, whatever the
        // state.
        if (position == getItemCount() - 1) {
            helper.setVisible(R.id.v_line, false);
        }
        helper.setVisible(R.id.iv_is_adopt, mBizStates == 100 && position == 0);
        // The button is hidden only for the user's own answer on a question in state 100.
        helper.setVisible(R.id.tv_pay, mBizStates != 100 || item.isMy != 1);
        // Label choice traced: someone else's answer on an adopted question, or on an open
        // question whose type is not 1, gets "打赏"; the user's own answer on an open question gets
        // "删除". What remains is someone else's answer on an open type-1 question, which gets "采纳"
        // (own answers on adopted questions also land here, but their button was hidden above).
        if ((mBizStates == 100 && item.isMy != 1) || (mBizStates != 100 && item.isMy != 1 && mQuesType != 1)) {
            helper.setBackgroundRes(R.id.tv_pay, R.drawable.bg_white_red_10r);
            helper.setText(R.id.tv_pay, "打赏");
            helper.setTextColor(R.id.tv_pay, mTContext.getResources().getColor(R.color.colorPrimary));
        } else if (mBizStates != 100 && item.isMy == 1) {
            helper.setBackgroundRes(R.id.tv_pay, R.drawable.bg_feebe2_feebe2_10r);
            helper.setText(R.id.tv_pay, "删除");
            helper.setTextColor(R.id.tv_pay, mTContext.getResources().getColor(R.color.color_ff7d20));
        } else {
            helper.setBackgroundRes(R.id.tv_pay, R.drawable.bg_white_red_10r);
            helper.setText(R.id.tv_pay, "采纳");
            helper.setTextColor(R.id.tv_pay, mTContext.getResources().getColor(R.color.colorPrimary));
        }
        helper.setText(R.id.tv_time, "" + StringUtils.getTime(item.createTime, "MM-dd HH:mm"));

        helper.setText(R.id.tv_praise, "" + item.praiseNum);
        // The name falls back to the user id and is replaced when userBo is present; the final
        // value is also captured for the content menu below.
        String mUserName = "" + item.userId;
        helper.setText(R.id.tv_name, mUserName);
        if (item.userBo != null) {
            mUserName = "" + item.userBo.userName;
            helper.setText(R.id.tv_name, mUserName);
            helper.setText(R.id.tv_user_type, "" + item.userBo.userTypeName);
            BitmapManager.displayCircleImage((ImageView) helper.getView(R.id.iv), item.userBo.avatar, R.mipmap.oneyuancar_gools_wode2x);
        }
        final RichTextView richTextView = helper.getView(R.id.tv_rtv);

        //设置内容
        richTextView.setText("" + UrlUtils.formatUrlString(item.content));
        richTextView.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
        richTextView.setFocusable(true);
        final String finalMUserName = mUserName;
        // Tapping the answer text opens a menu whose first entry quotes the answer. The prepared
        // request uses this answer's replyId as parentId, so a reply attaches under this answer.
        // The menu has no delete entry; the action button is the delete path for answers.
        richTextView.setOnContentClickListener(new RichTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                List<String> datas = new ArrayList<>();

                datas.add(finalMUserName + ": " + item.content);
                datas.add("回复");
                datas.add("复制");
                datas.add("取消");

                //字段
                AskAnswerReq askAnswerReq = new AskAnswerReq();
                askAnswerReq.articleId = item.articleId;
                askAnswerReq.requestType = 1;
                askAnswerReq.toUserId = item.userId;
                askAnswerReq.toUserType = item.userType;
                askAnswerReq.parentId = item.replyId;
                showDiaogList(datas, askAnswerReq, item.content, finalMUserName, item.replyId);
            }
        });

        // A fresh layout manager and inner adapter are built on every bind, so a recycled row
        // never keeps another answer's comments.
        RecyclerView xrcv = helper.getView(R.id.xrcv);
        xrcv.setLayoutManager(new LinearLayoutManager(mTContext));
        final List<ReplyListBean> itemData = new ArrayList<>();
        //第二级回答
        if (item.bbsArticleReply != null && item.bbsArticleReply.size() > 0) {
            for (int i = 0; i < item.bbsArticleReply.size(); i++) {
                ReplyListBean itemBean = item.bbsArticleReply.get(i);
                itemData.add(itemBean);
                //第三级回复
                if (itemBean.bbsArticleReply != null && itemBean.bbsArticleReply.size() > 0) {
                    for (int j = 0; j < itemBean.bbsArticleReply.size(); j++) {
                        itemData.add(itemBean.bbsArticleReply.get(j));
                    }
                }
            }
        }
        final Ask_AnswerDetailItemAdapter mItemAdapter = new Ask_AnswerDetailItemAdapter(itemData,
                R.layout.item_ask_answer_detail_item, mTContext);
        xrcv.setAdapter(mItemAdapter);
        helper.setVisible(R.id.ll_answer, itemData.size() != 0);
        final TextView tvTotal = helper.getView(R.id.tv_total);
        // The expand/collapse toggle appears only when more than 10 replies exist.
        tvTotal.setVisibility(itemData.size() == 0 || itemData.size() <= 10 ? View.GONE : View.VISIBLE);
        // Called once at bind time to apply the initial collapsed state; each later tap on the
        // toggle calls it again to flip between ten rows and all rows.
        isShowTotalNum(item, tvTotal, itemData, mItemAdapter);

        tvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowTotalNum(item, tvTotal, itemData, mItemAdapter);

            }
        });

        // Dispatches on the button's current label, so these strings must stay identical to those
        // set in the branches above; any other label does nothing.
        helper.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String payTxt = ((TextView) helper.getView(R.id.tv_pay)).getText().toString().trim();
                switch (payTxt) {
                    case "打赏":
                        // FLAG_ACTIVITY_NEW_TASK lets this start work from a non-Activity context;
                        // the answer's id travels as the "replyId" extra.
                        mTContext.startActivity(new Intent(mTContext, AskPayAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("replyId", item.replyId));
                        break;
                    case "采纳":
                        String msg = "确定要采纳答案吗？";
                        new NormalDialg(mTContext, msg, "采纳", "取消") {
                            @Override
                            public void afterOkClick() {
                                receiveAnswer(item.replyId);
                            }
                        }.show();
                        break;
                    case "删除":
                        new NormalDialg(mTContext, "确定要删除回答吗？") {
                            @Override
                            public void afterOkClick() {
                                deleteReply(item.replyId);
                            }
                        }.show();
                        break;
                }
            }
        });
        TextView tvPraise = helper.getView(R.id.tv_praise);
        // Icon and text colour both follow isMyPriase, where 1 shows the praised state.
        setleftImgResource(tvPraise, item.isMyPriase == 1 ? R.mipmap.aaa_zan : R.drawable.ic_study_praise1);
        tvPraise.setTextColor(mTContext.getResources().getColor(item.isMyPriase == 1 ? R.color.colorPrimary : R.color.c_aa));
        helper.setOnClickListener(R.id.tv_praise, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点赞类型(0取消赞 1赞)
                int praiseType = item.isMyPriase == 1 ? 0 : 1;
                // The toggle direction comes from isMyPriase (already praised sends 0, otherwise
                // 1) and is passed to createPraise as its second argument.
                AskDelReq req = new AskDelReq();

                req.articleId = item.articleId;//文章Id
                req.replyId = item.replyId;//回复Id
                req.praiseType = 1;//点赞类型
                new Ajson(new AjsonResult() {
                    @Override
                    public void netRequestFialed() {
                        TSUtil.show();
                    }

                    @Override
                    public void netRequestSuccessed(String des, Object data) {
                        // Nothing local changes on success; the row updates only when a subscriber
                        // to "reply_delete_succeed" reloads the data.
                        if (data instanceof Boolean) {
                            if ((Boolean) data) {
                                //发送给所有的
                                EventBus.getDefault().post("reply_delete_succeed");
                            } else {
                                TSUtil.show(des);
                            }
                        }
                    }
                }).createPraise(req, praiseType);
            }
        });
    }

    /**
     * 删除回答
     *
     * @param replyId
     */
    private void deleteReply(int replyId) {
        // A non-Boolean payload is ignored; true broadcasts the refresh event, false shows the
        // server's message des.
        new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                TSUtil.show();
            }

            @Override
            public void netRequestSuccessed(String des, Object data) {
                if (data instanceof Boolean) {
                    if ((Boolean) data) {
                        //发送给所有 都能收到
                        EventBus.getDefault().post("reply_delete_succeed");
                    } else {
                        TSUtil.show(des);
                    }
                }
            }
        }).delete_reply(replyId);
    }

    /**
     * 采纳
     *
     * @param replyId
     */
    private void receiveAnswer(int replyId) {
        // Adopting is sent as a bbs pay request keyed by reply id. Success is recognised by a
        // PayResData payload, while a Boolean payload shows des instead.
        AskPayReq askPayReq = new AskPayReq();
        askPayReq.replyId = replyId;
        askPayReq.rewardOrderType = 7200;
        new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                TSUtil.show();
            }

            @Override
            public void netRequestSuccessed(String des, Object data) {
                if (data instanceof PayResData) {
                    //发送给所有 都能收到
                    EventBus.getDefault().post("reply_delete_succeed");
                } else if (data instanceof Boolean) {
                    TSUtil.show(des);
                }
            }
        }).createBbsPay(askPayReq);

    }

    @NonNull
    private SpannableString setClickableSpan(final String reply, final int articleId, final int toUserId, final int toUserType, final int parentId) {

        // Both spans cover the whole string, so a tap anywhere on the name opens CommitAnswerAct
        // with request code 110, the request and the name. The cast means the result reaches the
        // hosting Activity only when mTContext is an Activity; any other context throws
        // ClassCastException at tap time.
        final SpannableString ss = new SpannableString(reply);
        ss.setSpan(new SpannableClickable(R.color.color_5574dd) {

            @Override
            public void onClick(View view) {
                AskAnswerReq askAnswerReq = new AskAnswerReq();
                askAnswerReq.articleId = articleId;
                askAnswerReq.requestType = 1;
                askAnswerReq.toUserId = toUserId;
                askAnswerReq.toUserType = toUserType;
                askAnswerReq.parentId = parentId;
                //进入评论界面
                ((Activity) mTContext).startActivityForResult(new Intent(mTContext, CommitAnswerAct.class).putExtra("askAnswerReq", askAnswerReq).putExtra("name", reply), 110);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ss and ssSpannableString are the same object, so both spans end up on the returned
        // string.
        SpannableString ssSpannableString = ss;
        ssSpannableString.setSpan(new ForegroundColorSpan(mTContext.getResources().getColor(R.color.color_5574dd)), 0, reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssSpannableString;
    }

    /**
     * 弹出评论操作列表
     *
     * @param datas
     * @param askAnswerReq
     * @param mUserName
     * @param replyId
     */
    private void showDiaogList(final List<String> datas, final AskAnswerReq askAnswerReq, final String content, final String mUserName, final int replyId) {
        // The popup needs an Activity, so mTContext must be one here as well.
        BaseListPop baseListPop = new BaseListPop((Activity) mTContext);
        baseListPop.setDatas(datas);
        baseListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches on the tapped entry's text. The quoted first line and "取消" match no case
                // and do nothing here. "回复" uses request code 110, the same as the name spans.
                String replyString = datas.get(position);
                switch (replyString) {
                    case "删除":
                        deleteReply(replyId);
                        break;
                    case "复制":
                        StringUtils.copyTextToBoard(content);
                        break;
                    case "回复":
                        ((Activity) mTContext).startActivityForResult(new Intent(mTContext, CommitAnswerAct.class).putExtra("askAnswerReq", askAnswerReq).putExtra("name", mUserName), 110);
                        break;
                }
            }
        });
        baseListPop.show();
    }

    /**
     * 超过10条时只显示前10条并显示评论总数，否则显示全部并显示"收起"
     *
     * @param ll_answer
     */
    public void isShowTotalNum(ReplyListBean item, TextView ll_answer, List<ReplyListBean> itemData, Ask_AnswerDetailItemAdapter mItemAdapter) {
        // Decides by the inner adapter's current size rather than the data size, which makes it a
        // toggle. With 15 comments, if the adapter starts with all 15, the bind call shows
        // "共15条评论" with a down arrow and keeps rows 0 to 9. A tap then sees 10, restores all 15
        // and shows "收起" with an up arrow, and the next tap trims again. With ten or fewer it
        // always takes the second branch, while the toggle stays hidden.
        if (mItemAdapter.getItemCount() > 10) {
            ll_answer.setText("共" + itemData.size() + "条评论");
            setImgResource(ll_answer, R.mipmap.aaa_detail_item_down);
            //只添加10条
            mItemAdapter.clear();
            for (int i = 0; i < 10; i++) {
                mItemAdapter.add(itemData.get(i));
            }
        } else {
            setImgResource(ll_answer, R.mipmap.aaa_detail_item_up);
            ll_answer.setText("收起");
            mItemAdapter.clear();
            mItemAdapter.addAll(itemData);

        }
    }

    /**
     * Puts the arrow on the right. Bounds are set from the minimum size because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with whatever bounds the
     * drawable already has.
     */
    private void setImgResource(TextView tvTotal, int resId) {
        Drawable top = mTContext.getResources().getDrawable(resId);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tvTotal.setCompoundDrawables(null, null, top, null);
    }

    /**
     * Same as setImgResource but places the icon on the left, used for the praise count.
     */
    private void setleftImgResource(TextView tvTotal, int resId) {
        Drawable top = mTContext.getResources().getDrawable(resId);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tvTotal.setCompoundDrawables(top, null, null, null);
    }

    /**
     * Renders each flattened comment as one spannable line, "author 回复 target: content", where
     * both names are tappable and open a reply to that person under the comment's parentId.
     */
    public class Ask_AnswerDetailItemAdapter extends RcyQuickAdapter<ReplyListBean> {

        public Ask_AnswerDetailItemAdapter(List<ReplyListBean> datas, int layoutResId, Context mContext) {
            super(datas, layoutResId, mContext);

        }

        @Override
        public void convert(RcyBaseHolder helper, final ReplyListBean item, final int position) {
            TextView view = helper.getView(R.id.commentTv);
            // Both names fall back to raw ids when the user objects are missing.
            String mUserName = "" + item.userId;
            if (item.userBo != null) {
                mUserName = item.userBo.userName;
            }
            String mRepName = "" + item.toUserId;
            if (item.toUserBo != null) {
                mRepName = "" + item.toUserBo.userName;
            }
            final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(mTContext);
            SpannableStringBuilder mBuilder = new SpannableStringBuilder();
            final String finalMUserName = mUserName;
            mBuilder.append(setClickableSpan(finalMUserName + "", item.articleId, item.userId, item.userType, item.parentId));
            if (!TextUtils.isEmpty(mRepName)) {
                mBuilder.append(" 回复 ");
                // The reply target comes from toUserBo when present; without it the span addresses
                // the comment's own author, although the label shows toUserId.
                mBuilder.append(setClickableSpan(mRepName, item.articleId, item.toUserBo == null ? item.userId : item.toUserBo.userId, item.toUserBo == null ? item.userType : item.toUserBo.userType, item.parentId));
            }

            mBuilder.append(": ");
            mBuilder.append(UrlUtils.formatUrlString(item.content));
            view.setText(mBuilder);
            view.setMovementMethod(circleMovementMethod);
            final String finalMTouserName = mUserName;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu opens only when isPassToTv() is true. Own comments get "删除" in
                    // place of "回复". The request reuses the comment's parentId, so replying to a
                    // nested comment files the reply under that comment's parent.
                    if (circleMovementMethod.isPassToTv()) {
                        List<String> datas = new ArrayList<>();
                        datas.add(finalMTouserName + ": " + item.content);
                        datas.add("复制");
                        if (item.isMy == 1) {
                            datas.add("删除");
                        } else {
                            datas.add("回复");
                        }
                        datas.add("取消");
                        //字段
                        AskAnswerReq askAnswerReq = new AskAnswerReq();
                        askAnswerReq.articleId = item.articleId;
                        askAnswerReq.requestType = 1;
                        askAnswerReq.toUserId = item.userId;
                        askAnswerReq.toUserType = item.userType;
                        askAnswerReq.parentId = item.parentId;
                        showDiaogList(datas, askAnswerReq, item.content, finalMTouserName, item.replyId);
                    }
                }
            });
        }

    }
}

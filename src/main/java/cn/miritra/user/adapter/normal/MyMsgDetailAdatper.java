/*
 * Binds message rows: an optional image with a status label, a title, content and a time header
 * shown only when the formatted time changes from the row above. Each row's content area starts an
 * activity chosen by TargetInfoUtils from the item's target type and id, unless the item is an
 * image message whose period type is not "2". Any exception while binding or clicking is caught
 * and printed.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.bean.MessageBean;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TargetInfoUtils;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class MyMsgDetailAdatper extends RcyQuickAdapter<MessageBean> {


    public MyMsgDetailAdatper(List<MessageBean> mDatas, int mLayoutId, Context context) {
        super(mDatas, mLayoutId, context);
    }

    @Override
    public void convert(final RcyBaseHolder holder, final MessageBean item, int position) {
        try {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);

            BitmapManager.displayImage(imageView, item.msgImage, R.drawable.trans);

            // The image visibility, colour filter and label text are reset on every bind because
            // holders are reused, so a row must not keep the previous item's dimming or label.
            imageView.setVisibility(item.isMsgImageExist == 1 ? View.VISIBLE : View.GONE);
            imageView.setColorFilter(Color.parseColor("#00000000"));
            holder.setText(R.id.m_tv_type,"");
            // Period type "2" hides the label. "1" and "3" dim the image and set their label text.
            // Any other non-empty value dims the image and shows the label with the empty text set
            // above. An empty value leaves the label's visibility as it was.
            if (item.isMsgImageExist == 1) {

                if ("2".equals(item.msgPeriodType)) {
                    holder.setVisible(R.id.m_tv_type, false);
                } else {

                    if (!StringUtils.isEmpty(item.msgPeriodType)) {
                        imageView.setColorFilter(Color.parseColor("#77000000"));
                        holder.setVisible(R.id.m_tv_type, true);

                        if ("1".equals(item.msgPeriodType)) {
                            holder.setText(R.id.m_tv_type, "— 即将开始 —");

                        } else if ("3".equals(item.msgPeriodType)) {
                            holder.setText(R.id.m_tv_type, "— 已结束 —");
                        }
                    }
                }
            }

            holder.setText(R.id.tv_title,item.msgTitle);
            holder.setText(R.id.tv_content,item.msgContent);

            if(!TextUtils.isEmpty(item.createTime)){
                holder.setVisible(R.id.tv_time,true);
                // Rows are grouped by the formatted time. For example, if rows 4 and 5 format to
                // the same string, row 5 hides its time and row 4 shows it. Formatting both values
                // before comparing is what lets differing raw times share a header.
                if(position == 0){
                    holder.setText(R.id.tv_time, StringUtils.setTime(item.createTime));
                }else{
                    MessageBean last = getDatas().get(position - 1);
                    if (StringUtils.setTime(item.createTime).equals(StringUtils.setTime(last.createTime))) {
                        holder.setVisible(R.id.tv_time, false);
                    } else {
                        holder.setText(R.id.tv_time,StringUtils.setTime(item.createTime));
                    }
                }
            }else{
                holder.setVisible(R.id.tv_time,false);
            }


            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Image messages whose period type is not "2" do nothing on click.
                        // Otherwise only the target type and id are copied into an IndexTopicItems
                        // for TargetInfoUtils to build the intent.
                        if (item.isMsgImageExist == 1 && !"2".equals(item.msgPeriodType)) {
                            return;
                        }
                        LG.print("type==" + item.targetType + "targetId============" + item.targetId);
                        Intent intent = new Intent();

                        IndexTopicItems itemTemp = new IndexTopicItems();
                        itemTemp.targetType = item.targetType;
                        itemTemp.targetId = item.targetId;

                        TargetInfoUtils.getIntent(intent, itemTemp, mTContext);
                        // The activity is started only when something can handle the intent, so an
                        // unresolvable target is silently ignored.
                        boolean available = TargetInfoUtils.isIntentAvailable(mTContext, intent);
                        if (available) {
                            mTContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

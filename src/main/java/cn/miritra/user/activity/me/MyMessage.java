package cn.miritra.user.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.MessRespon;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.protocol.MessDetalRequest;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class MyMessage extends BaseActivity {
    public TextView mTvTitle;
    public RelativeLayout mRlHead;
    public ListView mLv;
    public QuickAdapter<MessageItem> mAdapter;
    public LoadingAndRetryManager manager;

    @Override
    public void initStat() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlHead = (RelativeLayout) findViewById(R.id.rl_title);
        setTitlePadding(mRlHead);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLv = (ListView) findViewById(R.id.lv);

        handleData();
    }

    private void handleData() {
        mTvTitle.setText("消息中心");
        mAdapter = new QuickAdapter<MessageItem>(this, R.layout.item_mess, null) {
            @Override
            public void convert(BaseAdapterHelper helper, final MessageItem item) {
                try {
                    helper.setText(R.id.tv_title, item.msgCatName);
                    // 图标
                    ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                    // 默认小图标
                    if (!TextUtils.isEmpty(item.msgCatIcon)) {
                        BitmapManager.displayImage(iv_icon, item.msgCatIcon, R.drawable.trans);
                    } else {
                        BitmapManager.displayImage(iv_icon, R.mipmap.mess_kefu);
                    }

                    if (item._newestMessage != null) {
                        // 时间
                        helper.setText(R.id.tv_time, StringUtils.showTime(item._newestMessage.createTime));
                        // 内容
                        if (TextUtils.isEmpty(item._newestMessage.msgContent)) {
                            helper.setText(R.id.tv_des, "暂无消息");
                        } else {
                            helper.setText(R.id.tv_des, item._newestMessage.msgContent);
                        }
                    }
                    // 未读数
                    if (!TextUtils.isEmpty(item._unReadCount) && Integer.valueOf(item._unReadCount) > 0) {
                        helper.setVisible(R.id.tv_num, true);
                        helper.setText(R.id.tv_num, item._unReadCount);
                        if (Integer.valueOf(item._unReadCount) > 99) {
                            helper.setText(R.id.tv_num, "99+");
                        }
                    } else {
                        helper.setVisible(R.id.tv_num, false);
                    }
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(item._unReadCount) && Integer.valueOf(item._unReadCount) > 0) {
                                setReaded(item.msgCatId);
                            }
                            LG.e("item.mstCatKey==" + item.mstCatKey);
                            if (!TextUtils.isEmpty(item.msgCatIcon)) {
                                Intent intent = new Intent();
                                if ("message.customer.event".equals(item.mstCatKey)) {
                                    intent
                                            .setClass(MyMessage.this, MyMsgAct.class)
                                            .putExtra("data", item);
                                } else if ("message.customer.score".equals(item.mstCatKey)) {
                                    String url = Keys.H5_URLS + "/messageCenter/" + item.msgCatId + "/msgPoint";
                                    intent.setClass(MyMessage.this, WebActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "积分税换消息");
                                } else {
                                    intent
                                            .setClass(MyMessage.this, MyMessageDetail.class)
                                            .putExtra("data", item);
                                }

                                startActivity(intent);
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mLv.setAdapter(mAdapter);

        manager = LoadingAndRetryManager.generate(mLv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        loadMessageCatList();
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.mess_empty;
            }
        });
        manager.showLoading();
    }

    private void loadMessageCatList() {
        ajson.messageCatList();
    }

    @Override
    public void netRequestSuccessed(String tag, Object obj) {
        if (obj instanceof MessRespon) {
            MessRespon respon = (MessRespon) obj;

            List<MessageItem> data = respon.data;
            if (data != null && data.size() > 0) {
                mAdapter.clear();
                manager.showContent();
                mAdapter.addAll(respon.data);
            } else {
                manager.showEmpty();
            }
        }
    }

    @Override
    public void netRequestFialed() {
        manager.showRetry();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessageCatList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post("messChange");
        super.onDestroy();
    }

    /**
     * 全部适读
     */
    private void setReaded(String msgid) {
        String url = Keys.BASE_URL + "/capi/message/readAllMsg.json";
        String post = JsonUtils.getMesDetail(new MessDetalRequest(msgid));
        OkUtils.post(url, post, new StrCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onSucceed(String s) {

            }
        });
    }
}

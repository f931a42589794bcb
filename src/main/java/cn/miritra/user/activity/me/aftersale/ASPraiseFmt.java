/*
 * A fragment for rating a finished after-sale service. It shows the goods from the passed
 * ServicescheduleList.Items and loads comment tags. The user picks one tag, gives two star ratings
 * and writes text, then submits. One Ajson in mModel, with an anonymous AjsonResult, handles both
 * the tag load and the submit. The result type tells them apart: ServicecommentTags builds the tag
 * list, Boolean means success, and String means failure. commentTagId is set by tag taps and read
 * by commit.
 */
package cn.miritra.user.activity.me.aftersale;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.ServicecommentTags;
import cn.miritra.user.bean.ServicescheduleList;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.utils.CTRatingBar;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ASPraiseFmt extends BaseCyFragment implements View.OnClickListener {
    public ImageView mIv;
    public TextView mTvName;
    public TextView mTvNum;
    public EditText mDes;
    public CTRatingBar mStar, mServiceStar;
    public TextView tvBack;
    public TextView tvTitle;
    public LoadingAndRetryManager mLoadingManager;
    public LinearLayout mLLContent;
    /**
     * Holds the tag adapter. Its item type fields (0 or 1) mark which tag is selected.
     */
    public QuickAdapter<ServicecommentTags.Items> mApdater;
    public ServicescheduleList.Items mData;
    public String commentTagId;
    public ListView mLv;
    public TextView mTvPrice;
    public Ajson mModel;
    public TextView btnCommit;

    public static ASPraiseFmt newInstance(ServicescheduleList.Items mDatas) {
        Bundle args = new Bundle();
        args.putSerializable("data", mDatas);
        ASPraiseFmt fragment = new ASPraiseFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = (ServicescheduleList.Items) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_as_praise;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mIv = (ImageView) view.findViewById(R.id.iv_icon);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvNum = (TextView) view.findViewById(R.id.tv_num);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvBack = (TextView) view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLLContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mLv = (ListView) view.findViewById(R.id.lv);
        mDes = (EditText) view.findViewById(R.id.id_et_content);
        mStar = (CTRatingBar) view.findViewById(R.id.ratingbar);
        mServiceStar = (CTRatingBar) view.findViewById(R.id.service_ratingbar);
        btnCommit = (TextView) view.findViewById(R.id.btn_login);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void handleData() {
        tvTitle.setText("售后评价");
        mLoadingManager = LoadingAndRetryManager.generate(mLLContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry button only switches back to content; it does not request the
                        // tags again.
                        mLoadingManager.showContent();
                    }
                });
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        initEvents();
    }

    private void initEvents() {
        mStar.setOnRatingChangeListener(new CTRatingBar.OnRatingChangeListener() {
            public void onChange(int countNum) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 显示内容
        mLoadingManager.showContent();
        // 赋值
        try {
            BitmapManager.displayImage(mIv, mData.orderGoods.goodsThumb);
            mTvName.setText(mData.orderGoods.goodsName);
            mTvNum.setText("x" + mData.orderGoods.goodsNum);
            mTvPrice.setText("¥ " + StringUtils.format(mData.orderGoods.retailPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //标签
        if (mModel == null) {
            mModel = new Ajson(new AjsonResult() {
                @Override
                public void netRequestFialed() {
                    // A failure of either the tag load or the submit re-enables the button and
                    // switches to the retry view.
                    dismissDialog();
                    btnCommit.setEnabled(true);
                    mLoadingManager.showRetry();
                }

                @Override
                public void netRequestSuccessed(String method, Object object) {
                    dismissDialog();
                    btnCommit.setEnabled(true);
                    if (object instanceof Boolean) {
                        TSUtil.show("评价成功");

                        // Posts a string event for other screens before closing this one.
                        EventBus.getDefault().post("canleOrderCompletedandrefresh");

                        removeFragment();
                    } else if (object instanceof String) {
                        TSUtil.show("评价失败，请重试");
                        return;
                    } else if (object instanceof ServicecommentTags) {
                        mLoadingManager.showContent();
                        ServicecommentTags tags = (ServicecommentTags) object;
                        mApdater = new QuickAdapter<ServicecommentTags.Items>(mActivity, R.layout.item_praise_reason, tags.data.items) {
                            @Override public void convert(final BaseAdapterHelper helper, ServicecommentTags.Items item) {
                                final TextView tvName = (TextView) helper.getView(R.id.rb_01);
                                helper.setText(R.id.rb_01, item.commentTagName);
                                // Type 0 draws the unselected icon and any other value draws the
                                // selected one. setBounds is needed because setCompoundDrawables
                                // does not size the drawable itself.
                                Drawable drawable = getResources().getDrawable(item.type == 0 ? R.mipmap.addr_normal : R.mipmap.addr_selected);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvName.setCompoundDrawables(drawable, null, null, null);
                                helper.getView().setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        List<ServicecommentTags.Items> datas = getData();
                                        // Keeps a single selection by resetting every item to 0
                                        // and then setting the tapped one to 1. For example,
                                        // tapping position 2 of 4 gives types 0, 0, 1, 0.
                                        for (int i = 0; i < datas.size(); i++) {
                                            datas.get(i).type = 0;
                                            if (helper.getPosition() == i)
                                                datas.get(i).type = 1;
                                        }
                                        mApdater.notifyDataSetChanged();
                                        // If no tag is ever tapped, commentTagId stays null and
                                        // commit sends it as is.
                                        commentTagId = datas.get(helper.getPosition()).commentTagId;
                                    }
                                });
                            }
                        };
                        mLv.setAdapter(mApdater);
                    }
                }
            });
        }
        // The tag request passes the current star count from mStar.
        mModel.servicecommentTags(mStar.getCountNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                commit();
                break;
        }
    }

    private void commit() {
        int countNum = mStar.getCountNum();
        // Both ratings must be non-zero. For example, 4 stars with a service rating of 0 shows the
        // toast and sends nothing.
        if (countNum == 0 || mServiceStar.getCountNum() == 0) {
            TSUtil.show("请先对售后和服务打分");
            return;
        } else {
            showDialog();
            // The button stays disabled until the callback re-enables it, which blocks duplicate
            // submissions.
            btnCommit.setEnabled(false);
            String content = mDes.getText().toString().trim();
            mModel.servicecomment(mData.serviceId, countNum, mServiceStar.getCountNum(), commentTagId, content);
        }
    }
}

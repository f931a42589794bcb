package cn.miritra.user.holder.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.DividerGridItemDecoration;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.MyMessageConn;
import cn.miritra.user.bean.ScarNumData;
import cn.miritra.user.cons.Users;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.BespeakListAct;
import cn.miritra.user.ui.activity.WorkingAct;
import cn.miritra.user.ui.activity.fuelcar.RechargeRecordAct;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.activity.login.SetUserInfoAct;
import cn.miritra.user.ui.yacts.car.TrafficHandle;
import cn.miritra.user.ui.yacts.me.HelpBackActivity;
import cn.miritra.user.ui.yacts.me.MyCarActivity;
import cn.miritra.user.ui.yacts.me.MyCollection;
import cn.miritra.user.ui.yacts.me.MyDiscount;
import cn.miritra.user.ui.yacts.me.MyMessage;
import cn.miritra.user.ui.yacts.me.MyOrderActivity;
import cn.miritra.user.ui.yacts.me.MyShopCar;
import cn.miritra.user.ui.yacts.me.SettingActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.ServerUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.RecyclerViewHeader;
import cn.miritra.user.view.pop.InvoFrePop;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeHolder extends BaseHolder<String> {
    @Bind(R.id.id_rcyview)
    RecyclerView mRcyview;
    private List<String> titles;
    private RcyQuickAdapter<String> mAdapter;
    private int[] reSources = new int[]{
            R.mipmap.ic_me01,
            R.mipmap.ic_me02,
            R.mipmap.ic_me03,
            R.mipmap.ic_me04,
            R.mipmap.ic_me05,
            R.mipmap.ic_me06,
            R.mipmap.ic_me07,
            R.mipmap.ic_me08,
            R.mipmap.ic_me10,
            R.mipmap.ic_me11,
            R.mipmap.ic_me12,
            R.mipmap.ic_me13,
            R.mipmap.ic_me14};
    private ImageView mIvIcon;
    private ImageView mIvMsg;
    private ImageView mIvPoint;
    private TextView mTvTitle;

    public MeHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = AppUtils.inflate(R.layout.fmt_me);
        ButterKnife.bind(this, view);
        initListView(context);
        return view;
    }

    @Override
    protected void refreshUI(String data) {
    }

    private void initListView(final Context context) {
        String[] categorys = AppUtils.getStringArray(R.array.me_info);
        titles = new ArrayList<String>(Arrays.asList(categorys));
        mAdapter = new RcyQuickAdapter<String>(titles, R.layout.item_fmt_me) {
            @Override
            public void convert(RcyBaseHolder helper, String item, int position) {
                handleItem(helper, item, mContext, position);
            }
        };

        mRcyview.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL,
                false));
        mRcyview.addItemDecoration(new DividerGridItemDecoration(mContext));
        RecyclerViewHeader header = RecyclerViewHeader.fromXml(AppUtils.getContext(), R.layout
                .fmt_me_head);
        initHeader(header);
        mRcyview.setAdapter(mAdapter);
        header.attachTo(mRcyview);
    }

    private void initHeader(RecyclerViewHeader header) {

        mIvIcon = (ImageView) header.findViewById(R.id.iv_icon);
        mIvMsg = (ImageView) header.findViewById(R.id.iv_msg);
        mIvPoint = (ImageView) header.findViewById(R.id.iv_point);
        ImageView mIvSet = (ImageView) header.findViewById(R.id.iv_set);
        mTvTitle = (TextView) header.findViewById(R.id.m_tv_title);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                } else {
                    OPUtil.startActivity(SetUserInfoAct.class);
                }
            }
        });
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                } else {
                    OPUtil.startActivity(SetUserInfoAct.class);
                }
            }
        });
        mIvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                } else {
                    OPUtil.startActivity(SettingActivity.class);
                }
            }
        });
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isLogin()) {
                    OPUtil.startActivity(LoginActivity.class);
                } else {
                    OPUtil.startActivity(MyMessage.class);
                }
            }
        });
        setHeaderData();
    }

    public void showMessPoint() {
        if (!StringUtils.isLogin()) {
            mIvPoint.setVisibility(View.GONE);
        } else {
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    final ScarNumData distributionBean = MyMessageConn.isHasUnRead();
                    if (distributionBean != null) {
                        final String messageCount =
                                distributionBean.data.unReadMessageCount;
                        if (!TextUtils.isEmpty(messageCount)) {
                            AppUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mIvPoint != null) {
                                            if (Integer.valueOf(messageCount) > 0 || EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0) {
                                                mIvPoint.setVisibility(View.VISIBLE);
                                            } else {
                                                mIvPoint.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    public void setHeaderData() {
        Users userInfo = SPUtils.getUserInfo();
        setText(mTvTitle, "登录/注册");
        if (null != userInfo) {
            setText(mTvTitle, userInfo.userName);

            if (StringUtils.isEmpty(userInfo.avatar)) {
                mIvIcon.setImageResource(R.mipmap.my_add);
            } else {
                OkUtils.displayImage(mIvIcon, userInfo.avatar, R
                        .mipmap.my_add);
            }
            showMessPoint();
        }
    }

    private void handleItem(final RcyBaseHolder helper, final String item, final Context context,
                            final int posotion) {
        helper.setText(R.id.tv_title, item);
        helper.setImageResource(R.id.iv_icon, reSources[posotion]);
        helper.setOnClickListener(R.id.rv_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick(helper, context, posotion);
            }
        });
        helper.setVisible(R.id.iv_jiao_icon, false);
        if ("邀请好友".equals(item)) {
            helper.setVisible(R.id.iv_jiao_icon, true);
        }
    }

    /**
     * item点击
     */
    private void itemClick(RcyBaseHolder helper, Context context, int position) {
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (position) {
                case 0://我的订单
                    intent.setClass(context, MyOrderActivity.class);
                    break;
                case 1://我的预约
                    intent.setClass(context, BespeakListAct.class);
                    break;
                case 2://我的收藏
                    intent.setClass(context, MyCollection.class);
                    break;
                case 3://购物车
                    intent.setClass(context, MyShopCar.class);
                    break;
                case 4://优惠券
                    intent.setClass(context, MyDiscount.class);
                    break;
                case 5:
                    intent.setClass(context, MyOrderActivity.class);
                    intent.putExtra("type", 1);

                    break;
                case 6://发票助手
                    invoFre();
                    return;
                case 7://加油卡充值记录
                    intent.setClass(context, RechargeRecordAct.class);
                    break;
                case 8://我的车
                    intent.setClass(context, MyCarActivity.class);
                    break;
                case 9://客服热线
                    showPhoneServe();
                    return;
                case 10://帮助与回馈
                    intent.setClass(context, HelpBackActivity.class);
                    break;
                case 11://礼物盒
                    intent.setClass(context, WorkingAct.class);
                    intent.putExtra("title", "礼物盒");
                    break;
                case 12://车辆服务
                    intent.setClass(context, TrafficHandle.class);
                    break;
                default:
                    break;
            }
            context.startActivity(intent);
        }
    }

    /**
     * 客服热线
     */
    private void showPhoneServe() {
        ServerUtil.show((Activity) mContext);
    }

    /***
     * 发票助手
     **/
    private void invoFre() {
        InvoFrePop.show((Activity) mContext);
    }
}

/*
 * Lists the user's saved withdrawal accounts (bank cards and Alipay) and lets the user add them,
 * select several and delete them, or pick one to return to the caller. initSucceedView binds the
 * views, wires the listeners, then sets up the adapter and sends the first list request. List
 * replies are handled in netRequestSuccessed, which refills the adapter and leaves edit mode. The
 * shared flag field is the edit-mode switch: the title's right text toggles it, showDelete redraws
 * for it, and card taps read it to decide whether to return the account. While editing, each
 * BankItem's type doubles as its selection mark: 1 means selected, 2 means not.
 */
package cn.miritra.user.activity.money;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.money.BankItem;
import cn.miritra.user.bean.money.BankListData;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

/**
 * Description：我的银行卡
 */
public class MineBankCarActivity extends TitleActivity {

    /**
     * Read from the CHOSE extra; tapping a card returns it to the caller only while this is empty.
     */
    public String chose;

    public static final String CHOSE = "chose";

    public Button mBtnDel;

    public LoadingAndRetryManager manager;
    public ImageView ivAddBank;
    public ImageView ivAddAli;
    public ListView mListView;
    public QuickAdapter<BankItem> mAdapter;
    /**
     * Edit mode: true shows the selection icons and the delete button and hides the add row. It is
     * reset to false after every list load.
     */
    public boolean flag = false;
    public LinearLayout mLAdd;
    public View llContent;
    /**
     * Comma-joined ids of the rows marked for deletion; rebuilt on each delete click and read
     * later by the confirm dialog's request.
     */
    public String userBankIdList;
    public View rootView;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // Inflated first because every lookup in findViews goes through rootView; findViews must
        // then run before initEvents and initDatas, which use the views it finds.
        rootView = LayoutInflater.from(MineBankCarActivity.this).inflate(R.layout.act_mine_bank_car, null);
        findViews();
        initEvents();
        initDatas();
        return rootView;
    }

    public void findViews() {
        chose = getIntent().getStringExtra(CHOSE);

        mTitleView.setRightText("编辑");

        mListView = (ListView) rootView.findViewById(R.id.id_listview);
        mBtnDel = (Button) rootView.findViewById(R.id.ll_delete);
        mLAdd = (LinearLayout) rootView.findViewById(R.id.ll_add);
        ivAddBank = (ImageView) rootView.findViewById(R.id.iv_add_bank);
        ivAddAli = (ImageView) rootView.findViewById(R.id.iv_add_ali);
        llContent = rootView.findViewById(R.id.ll_root);
    }

    private void initEvents() {
        ivAddAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add screens use request code 120; onActivityResult reloads the list only if
                // they also answer with result code 120.
                startActivityForResult(new Intent(mContext, AddAliAct.class), 120);
            }
        });
        ivAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddBankCarActivity.class), 120);
            }
        });
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode; showDelete then swaps the title text, the bottom controls and
                // the row icons.
                flag = !flag;
                showDelete();
            }
        });

        mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with type 1 are the selected ones, and their ids are joined in list order;
                // for example, selected ids 7 and 9 give "7,9".
                userBankIdList = "";
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    List<BankItem> listData = mAdapter.getData();
                    for (int i = 0; i < listData.size(); i++) {
                        BankItem dataBean = listData.get(i);
                        if (dataBean.type == 1) {
                            if (StringUtils.isEmpty(userBankIdList)) {
                                userBankIdList = dataBean.userBankId;
                            } else {
                                userBankIdList = userBankIdList + "," + dataBean.userBankId;
                            }
                        }
                    }
                    // Nothing selected only shows a toast; no request is sent.
                    if (StringUtils.isEmpty(userBankIdList)) {
                        TSUtil.show("请选择您要删除的帐号");
                    } else {
                        new NormalDialg(MineBankCarActivity.this, "确定删除所选提现账号？") {
                            @Override
                            public void afterOkClick() {
                                new Ajson(new AjsonResult() {
                                    @Override
                                    public void netRequestFialed() {
                                        TSUtil.show();
                                    }

                                    @Override
                                    public void netRequestSuccessed(String tag, Object obj) {
                                        // A Boolean reply means the delete succeeded, so the list
                                        // is fetched again, and that reload also leaves edit mode.
                                        // A String reply carries a message to show.
                                        if (obj instanceof Boolean) {
                                            ajson.userBanklist();
                                        } else if (obj instanceof String) {
                                            TSUtil.show((String) obj);
                                        }
                                    }
                                }).userBankdelete(userBankIdList);
                            }
                        }.show();
                    }
                } else {
                    // Reached when the adapter or its data is missing or empty.
                    TSUtil.show("您还没有任何帐号");
                }
            }
        });
    }

    private void initDatas() {
        // Wraps the list view with loading, retry and empty states; the retry button shows loading
        // and repeats the list request.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        ajson.userBanklist();
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                ((ImageView) emptyView.findViewById(R.id.id_iv_loading)).setImageResource(R.drawable.null_data_pic2x);
                ((TextView) emptyView.findViewById(R.id.id_tv_content)).setText("暂无银行卡和支付宝");
            }
        });

        mAdapter = new QuickAdapter<BankItem>(MineBankCarActivity.this, R.layout.item_mine_bank_car01, null) {

            @Override
            public void convert(BaseAdapterHelper helper, final BankItem item) {
                try {
                    // 是否显示删除
                    helper.setVisible(R.id.iv_choose, flag);
                    // type doubles as the selection state: 1 draws the checked icon, and any other
                    // value draws the empty one.
                    helper.setImageResource(R.id.iv_choose, item.type == 1 ? R.drawable.gou_yellow : R.drawable.kong_yellow);
                    helper.setOnClickListener(R.id.iv_choose, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking the icon flips type between 1 and 2 and redraws all rows so
                            // the icon updates; the delete button later collects the rows with
                            // type 1.
                            if (item.type == 1) {
                                item.type = 2;
                            } else {
                                item.type = 1;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    // Acts as a group header. It is shown on the first row and whenever cardType
                    // differs from the previous row's; for example, cardTypes 1, 1, 10 show it on
                    // rows 0 and 2. If either row has no bank, it is shown.
                    int position = helper.getPosition();
                    // 是否显示cartType
                    if (position == 0) {
                        helper.setVisible(R.id.tv_cardType, true);
                    } else {
                        BankItem item1 = mAdapter.getItem(position - 1);
                        // 这条和上一条类型一样就不显示文字
                        if (item1.bank != null && item.bank != null && item1.bank.cardType.equals(item.bank.cardType)) {
                            helper.setVisible(R.id.tv_cardType, false);
                        } else {
                            helper.setVisible(R.id.tv_cardType, true);
                        }
                    }

                    helper.setText(R.id.tv_bank_card_number, item.cardNumber);
                    if (item.bank != null) {
                        // cardType "1" is labelled bank card and any other value Alipay; rows
                        // without a bank set neither the label nor the background.
                        helper.setText(R.id.tv_cardType, "1".equals(item.bank.cardType) ? "银行卡" : "支付宝");
                        helper.setImageUrl(R.id.id_iv_bg, item.bank.bgUrl, R.color.ccc);
                    }

                    // 非编辑状态下点击卡片，返回所选账号
                    helper.setOnClickListener(R.id.id_iv_bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In edit mode a card tap does nothing, so selection happens only
                            // through the icon.
                            if (flag) {
                                return;
                            }
                            if (StringUtils.isEmpty(chose)) {
                                // Result code 99 with the item under the "BankItem" extra is what
                                // WithdrawActivity waits for on request code 99.
                                setResult(99, getIntent().putExtra("BankItem", item));
                                finish();
                            }
                        }
                    });

                } catch (Exception e) {
                    // An exception while binding a row is printed, and the row is left partly
                    // bound.
                    e.printStackTrace();
                }
            }
        };

        mListView.setAdapter(mAdapter);
        // Starts outside edit mode, shows the loading state and requests the list;
        // netRequestSuccessed handles the reply.
        mBtnDel.setVisibility(View.GONE);
        manager.showLoading();
        ajson.userBanklist();
    }

    private void showDelete() {
        // Called after each change to flag; the adapter refresh is what shows or hides each row's
        // selection icon.
        mTitleView.getTvRight().setText(flag ? "取消" : "编辑");
        mAdapter.notifyDataSetChanged();
        mBtnDel.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLAdd.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void netRequestSuccessed(String tag, Object result) {
        // A failed list load shows the empty state and toasts the result, which is cast to String.
        if (tag.startsWith("userBanklist_failed")) {
            manager.showEmpty();
            TSUtil.show((String) result);
            return;
        }
        if (result instanceof BankListData) {
            BankListData bankListData = (BankListData) result;
            List<BankItem> data = bankListData.data.items;
            // Both branches clear the adapter and leave edit mode; only a non-empty list shows the
            // content.
            if (data == null || data.size() == 0) {
                manager.showEmpty();
                flag = false;
                mAdapter.clear();
                showDelete();
            } else {
                manager.showContent();
                flag = false;
                mAdapter.clear();
                mAdapter.addAll(bankListData.data.items);
                showDelete();
            }
        }
    }

    @Override
    public void netRequestFialed() {
        // A network failure shows the retry view, whose button repeats the list request.
        manager.showRetry();
    }

    @Override
    public String setActTitle() {
        return "绑定提现方式";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after an add screen returns; any other request or result code is ignored.
        if (requestCode == 120 && resultCode == 120) {
            ajson.userBanklist();
        }
    }

}

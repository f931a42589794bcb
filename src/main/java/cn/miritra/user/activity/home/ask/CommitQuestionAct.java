/*
 * Lets the user write a question, pick a question type and a reward amount, and then either create
 * a new question or update an existing one. On start it reads the intent extras, shows a loading
 * state and asks ajson for the type list, using the edit request when showType is "edit" and the
 * create request otherwise. netRequestSuccessed branches on the response type. AskTypeData fills
 * the type names, the reward hint and, when editing, the stored content and a locked reward;
 * AskPayData closes an edit or opens QuestPayActivity for a new question. The index carTypeFlag is
 * shared by the picker, the edit prefill and the submit request. EventBus registration in
 * afterSucceedView is paired with unregistering in onDestroy, and the "question_commit_finish"
 * event closes this screen.
 */
package cn.miritra.user.activity.home.ask;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.ask.AskListItem;
import cn.miritra.user.bean.ask.AskListItemType;
import cn.miritra.user.bean.ask.AskPayData;
import cn.miritra.user.bean.ask.AskTypeData;
import cn.miritra.user.bean.ask.AskTypeSaveReq;
import cn.miritra.user.bean.ask.BbsArticeExtAskBean;
import cn.miritra.user.bean.ask.BbsArticeExtAskReq;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MoneyView;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.wheel.OptionPicker;

import com.aldelia.comm.SimpleTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 问题发布
 */
public class CommitQuestionAct extends TitleActivity implements View.OnClickListener {
    /**
     * Holds the two-style reward caption built by showDanWei.
     */
    public TextView tvDanwei;
    /**
     * Shows the chosen type name; submit refuses to go on while its trimmed text is blank.
     */
    public TextView tvQuestType;
    /**
     * Submit button; it is disabled while a save or update request is pending and re-enabled by
     * both network callbacks.
     */
    public TextView tvCommit;
    /**
     * 字数长度
     */
    public TextView tvTotalLength;
    /**
     * 内容
     */
    public EditText etContent;
    /**
     * Amount field read at submit; preset chips write into it, and it is locked when an existing
     * reward is shown.
     */
    public EditText etMoney;
    /**
     * 当前选中的问题类型下标
     */
    public int carTypeFlag = 0;
    /**
     * Switches the content area between its loading, content, empty and retry states.
     */
    public LoadingAndRetryManager manager;
    /**
     * List from the latest AskTypeData; carTypeFlag indexes into it, and types holds its names in
     * the same order.
     */
    public List<AskListItemType> askTypes;
    /**
     * Picker labels, index-aligned with askTypes.
     */
    public String[] types;
    public MoneyView moneyView;
    /**
     * From the "articleType" extra, defaulting to 3; it is sent in the type-list request and again
     * in the save request.
     */
    public int articleType;
    /**
     * "edit" selects the update path for both loading and submit; "add" skips the edit prefill;
     * any other value, null included, loads through the create request but still reaches the
     * prefill branch.
     */
    public String showType;
    /**
     * Category id as text from the intent, parsed with Integer.valueOf only at submit time.
     */
    public String artCatId;
    /**
     * Server reward limits, used only to build the amount hint as "min~max".
     */
    public Double minMoney, maxMoney;
    /**
     * Amount of the last submitted request, forwarded to QuestPayActivity as the "money" extra.
     */
    public Double payMoney;
    /**
     * -1 when the extra is absent; in edit mode it names the article to load and update, and for a
     * new question it is overwritten by the id in AskPayData.
     */
    public int articleId;
    /**
     * Id of the stored ask record from the edit response, copied into the update request's
     * bbsArticeExtAsk.id.
     */
    public int bbsArticeExtAskId;

    /**
     * No local data is loaded here, so success is reported at once; the network load starts in
     * afterSucceedView.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.act_aaa_commit_ques, null);
    }

    @Override
    public String setActTitle() {
        return "发布问题";
    }


    /**
     * Binds views and listeners, reads the intent extras and styles the caption, then shows
     * loading and sends the first request.
     */
    @Override
    public void afterSucceedView() {
        EventBus.getDefault().register(this);

        tvDanwei = (TextView) findViewById(R.id.tv_danwei);
        tvQuestType = (TextView) findViewById(R.id.tv_quest_type);
        tvCommit = (TextView) findViewById(R.id.btn_add_shop);
        tvTotalLength = (TextView) findViewById(R.id.tv_total_length);
        etContent = (EditText) findViewById(R.id.et_content);
        etMoney = (EditText) findViewById(R.id.et_money);
        moneyView = (MoneyView) findViewById(R.id.tv_money_view);
        tvQuestType.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // The counter shows the current length against 400; for example, 25 typed characters give
        // "（25/400字）", and an empty field gives 0.
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    tvTotalLength.setText("（" + 0 + "/400字）");
                } else {
                    tvTotalLength.setText("（" + s.length() + "/400字）");
                }
            }
        });

        // A picked preset chip replaces the amount field text, which is the value submit validates
        // and sends.
        moneyView.setOnMoneySelectedLisenter(new MoneyView.OnMoneySelectedLisenter() {
            @Override
            public void onMoneySelected(String text) {
                etMoney.setText(text);
            }
        });
        articleType = getIntent().getIntExtra("articleType", 3);
        artCatId = getIntent().getStringExtra("artCatId");
        articleId = getIntent().getIntExtra("articleId", -1);
        showType = getIntent().getStringExtra("showType");

        showDanWei();
        // The retry button repeats the same edit-or-create choice as the first load, so the two
        // branches must stay in step.
        manager = LoadingAndRetryManager.generate(mFlContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        if ("edit".equals(showType)) {
                            ajson.edit_article_post_ask(articleId);
                        } else {
                            ajson.to_article_post_ask(articleType);
                        }
                    }
                });
            }
        });
        manager.showLoading();
        if ("edit".equals(showType)) {
            ajson.edit_article_post_ask(articleId);
        } else {
            ajson.to_article_post_ask(articleType);
        }
    }

    @Override
    public void netRequestSuccessed(String url, Object o) {
        // Submit and the progress dialog are reset on every response, whatever its type.
        tvCommit.setEnabled(true);
        dialog.dismiss();
        if (o instanceof AskTypeData) {
            // 问题类型
            AskTypeData askTypeData = (AskTypeData) o;
            manager.showContent();
            askTypes = askTypeData.data.askTypes;
            // For a null or empty list, types keeps any earlier labels; onClick blocks the picker
            // in that case.
            if (askTypes != null && askTypes.size() > 0) {
                // The array is created on the first response and recreated whenever the list
                // length changes, so its length always matches the latest list.
                if (types == null || types.length != askTypes.size()) {
                    types = new String[askTypes.size()];
                }
                for (int i = 0; i < types.length; i++) {
                    types[i] = askTypes.get(i).name;
                }
            }
            // Preset reward values; the edit branch finds the stored reward's index among them.
            String nums[] = new String[]{"0", "10", "20", "50", "100", "200"};
            minMoney = askTypeData.data.minRewarkConfigs;
            maxMoney = askTypeData.data.maxRewarkConfigs;
            etMoney.setHint(minMoney + "~" + maxMoney);
            if ("add".equals(showType)) {
                // A new question passes index 1 ("10") as the selected preset and returns before
                // the edit prefill.
                moneyView.setMoneyData(nums, 1);
                return;
            }
            // 编辑 问题
            AskListItem bbsArticle = askTypeData.data.bbsArticle;
            if (bbsArticle != null) {
                etContent.setText(bbsArticle.content);
                BbsArticeExtAskBean bbsArticeExtAsk = askTypeData.data.bbsArticle.bbsArticeExtAsk;
                if (bbsArticeExtAsk != null) {
                    bbsArticeExtAskId = bbsArticeExtAsk.id;
                    int i;
                    // Linear search over the six presets: a stored reward of 50.0 stops at i = 3,
                    // while 30.0 runs to i = 6 and falls back to 0.
                    for (i = 0; i < 6; i++) {
                        double aDouble = Double.valueOf(nums[i]);
                        if (aDouble == askTypeData.data.bbsArticle.bbsArticeExtAsk.rewardAmount) {
                            break;
                        }
                    }
                    // 金额不在候选列表中时选中第一项
                    if (i >= 6) {
                        i = 0;
                    }
                    moneyView.setMoneyData(new String[]{"0", "10", "20", "50", "100", "200"}, i);
                    // An existing reward cannot be changed here, so the field and the presets are
                    // disabled. The field shows the stored double as text, so 50.0 reads "50.0".
                    etMoney.setEnabled(false);
                    moneyView.setCouldEnable(false);
                    etMoney.setText(askTypeData.data.bbsArticle.bbsArticeExtAsk.rewardAmount + "");
                    // The type name from the response is shown first, then replaced by the
                    // askTypes entry whose id matches, which also sets carTypeFlag; with no match,
                    // carTypeFlag keeps its old value.
                    tvQuestType.setText(askTypeData.data.bbsArticleTypes.name);
                    for (i = 0; i < askTypes.size(); i++) {
                        if (askTypes.get(i).id == askTypeData.data.bbsArticle.bbsArticeExtAsk.askTypeId) {
                            carTypeFlag = i;
                            tvQuestType.setText(askTypes.get(i).name);
                            break;
                        }
                    }
                }
            }
        } else if (o instanceof String) {
            // A String result is shown as a toast, and the page switches to its empty state.
            TSUtil.show((String) o);
            manager.showEmpty();
        } else if (o instanceof AskPayData) {
            // 编辑问题
            if ("edit".equals(showType)) {
                // Edit done: posts "article_delete_succeed" on EventBus and closes without opening
                // payment.
                EventBus.getDefault().post("article_delete_succeed");
                finish();
                return;
            }
            // 打赏问题
            AskPayData askPayData = (AskPayData) o;
            try {
                // For a new question, the returned article id, the order id and payMoney go to the
                // payment screen; this form stays open until "question_commit_finish" arrives.
                articleId = askPayData.data.articleId;
                startActivity(new Intent(this, QuestPayActivity.class)
                        .putExtra("articleId", articleId)
                        .putExtra("orderId", askPayData.data.bbsArticleRewardOrderId)
                        .putExtra("money", payMoney));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (o != null && o instanceof Boolean) {
            // For a Boolean result the url argument itself is shown as the toast.
            TSUtil.show(url);
        }
    }

    @Override
    public void netRequestFialed() {
        // On failure, submit is re-enabled, the dialog hidden and the retry view shown; its button
        // repeats the initial load request.
        super.netRequestFialed();
        tvCommit.setEnabled(true);
        dialog.dismiss();
        manager.showRetry();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quest_type:
                if (askTypes == null || askTypes.size() == 0) {
                    TSUtil.show("暂无相应类型");
                    return;
                }
                showTypes();
                break;
            case R.id.btn_add_shop:
                // 打赏
                String content = etContent.getText().toString().trim();
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    TSUtil.show("请输入问题内容");
                    etContent.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(tvQuestType.getText().toString().trim())) {
                    TSUtil.show("请先选择问题类型");
                    return;
                }
                if (StringUtils.setDouble(money) <= 0) {
                    TSUtil.show("请先选择悬赏金额");
                    return;
                }
                // The button stays disabled until netRequestSuccessed or netRequestFialed runs, so
                // a second tap can't resend while waiting.
                tvCommit.setEnabled(false);
                dialog.show();
                AskTypeSaveReq req = new AskTypeSaveReq();
                req.articleType = articleType;
                req.artCatId = Integer.valueOf(artCatId);
                req.content = content;
                BbsArticeExtAskReq requestBean = new BbsArticeExtAskReq();
                // carTypeFlag starts at 0, so the first type is sent unless the picker or the edit
                // prefill changed it.
                requestBean.askTypeId = askTypes.get(carTypeFlag).id;
                requestBean.rewardAmount = Double.valueOf(money);
                payMoney = requestBean.rewardAmount;
                req.bbsArticeExtAsk = requestBean;
                // Edit adds the article id and the ask record id and calls
                // update_article_post_ask; other modes call save_article_post_ask.
                if ("edit".equals(showType)) {
                    req.articleId = articleId;
                    requestBean.id = bbsArticeExtAskId;
                    ajson.update_article_post_ask(req);
                } else {
                    ajson.save_article_post_ask(req);
                }
                break;

        }
    }

    /*问题类型*/
    private void showTypes() {
        // The picker opens on carTypeFlag. On a pick, the index is found by comparing names, so
        // with duplicate names the first match wins.
        OptionPicker picker = new OptionPicker(this, types);
        picker.setOffset(2);
        picker.setSelectedIndex(carTypeFlag);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tvQuestType.setText(option);
                for (int i = 0; i < types.length; i++) {
                    if (types[i].equals(option)) {
                        carTypeFlag = i;
                        break;
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * 设置单位
     */
    private void showDanWei() {
        // The caption is split at index 4: the first four characters use 12dip dark grey, and the
        // bracketed unit uses 10dip light grey.
        SpannableString ss = new SpannableString("悬赏金额（单位：元）");
        // 设置字体大小 true表示前面的字体大小单位为dip
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDanwei.setText(ss);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * QuestPayActivity posts "question_commit_finish" when payment completes, and that string
     * closes this form.
     */
    public void onEventMainThread(String s) {
        if ("question_commit_finish".equals(s)) {
            finish();
        }
    }
}

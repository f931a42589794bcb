/*
 * Covers the wallet. It shows the balance, then binds and deletes a bank card and an Alipay
 * account. It also runs a withdrawal confirmed by an SMS code with a 1% fee. The static helpers
 * move between screens as Android would. `next` opens the screen that was started, `back` delivers
 * a finished child's result to its parent, and `tapRow` clicks a list row by its text. Server
 * state is set up first, either with `card()` or through the screens. Each flow then ends with
 * assertions on both the UI and the server's rows.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.fenli.MineBalanceActivity;
import cn.miritra.user.activity.money.AddAliAct;
import cn.miritra.user.activity.money.AddBankCarActivity;
import cn.miritra.user.activity.money.ChoseBankCarActivity;
import cn.miritra.user.activity.money.MineBankCarActivity;
import cn.miritra.user.activity.money.WithdrawActivity;
import cn.miritra.user.activity.money.WithdrawSuccueedAct;
import stubs.server.State;

public class WalletTest extends MeTestBase {
    /** Opens the screen the given one started, as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void back(Activity from, Activity child) {
        // A result is handed back only from a child that has called `finish`, so a child that
        // failed to finish stops the test here.
        assertTrue(child.isFinishing());
        // The child's own intent is passed back so its request can be matched, along with the
        // result code and data the child set.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the list row that shows this text (the rows listen on the whole row). */
    static void tapRow(android.view.ViewGroup list, String text) {
        // `find` may return a nested text view, not the row itself.
        android.view.View v = find(list, text);
        if (v == null) throw new AssertionError("no row shows " + text + " in " + texts(list));
        while (v.getParent() != list) v = (android.view.View) v.getParent();
        v.performClick();
    }

    private void card() {
        // User 1001's card, number ending in 1234 with bankId 1, is what the withdrawal screen
        // shows as its bank and card tail.
        server.state.add("userBanks", State.obj("userBankId", "801", "userId", "1001", "userType", "0", "bankId", "1", "bankType", "1",
                "userName", "测试车主", "cardNumber", "6222020200001234", "depositBank", "武汉分行", "mobile", "13800000001", "createTime", 1700000000000L));
    }

    @Test
    public void balanceAndBindABankCardAndAnAlipayAccount() {
        login();
        MineBalanceActivity me = open(MineBalanceActivity.class);
        waitFor("the balance", () -> "100.00".equals(me.mTvTotal.getText().toString()));
        assertTrue(texts(me.mListView).containsAll(java.util.Arrays.asList("余额提现", "绑定提现方式", "我的团队", "邀请得分利")));
        tapRow(me.mListView, "绑定提现方式");
        MineBankCarActivity cards = next(me, MineBankCarActivity.class);
        // With no account bound yet, the screen shows its empty message.
        waitFor("no account yet", () -> texts(cards.findViewById(android.R.id.content)).contains("暂无银行卡和支付宝"));

        cards.ivAddBank.performClick();
        AddBankCarActivity add = next(cards, AddBankCarActivity.class);
        // Submitting before a card type is chosen gives the type prompt.
        add.btnOk.performClick();
        waitToast("请选择银行卡类型");
        add.mTvChoseCar.performClick();
        ChoseBankCarActivity banks = next(add, ChoseBankCarActivity.class);
        waitFor("the banks", () -> banks.mListView.getChildCount() == 2);
        tapRow(banks.mListView, "招商银行");
        // The chooser's result fills the bank name, and the mobile field is already filled from
        // the user's phone.
        back(add, banks);
        assertEquals("招商银行", add.mTvChoseCar.getText().toString());
        assertEquals("13800000001", add.mEtMobile.getText().toString());
        add.mEtUserName.setText("测试车主");
        add.mEtDepositBank.setText("武汉分行");
        // A five-digit number fails the card-number format check; the 16-digit one below passes.
        add.mEtBankNumber.setText("62148");
        add.btnOk.performClick();
        waitToast("银行卡号格式不正确");
        add.mEtBankNumber.setText("6214830200005678");
        add.btnOk.performClick();
        waitFor("the added card", () -> add.isFinishing());
        // Choosing "招商银行" from the chooser stores bankId "2" with the card.
        assertEquals("2", server.state.find("userBanks", "cardNumber", "6214830200005678").get("bankId").getAsString());
        back(cards, add);
        waitFor("the card in the list", () -> cards.mAdapter.getCount() == 1 && texts(cards.mListView).contains("银行卡"));

        cards.ivAddAli.performClick();
        AddAliAct ali = next(cards, AddAliAct.class);
        ali.etName.setText("测试车主");
        ali.etAcount.setText("not-an-account");
        // The submit button is looked up by its text, which appears only once the page has loaded.
        waitFor("the form", () -> texts(ali.findViewById(android.R.id.content)).contains("提交"));   // shown once its page has loaded
        tapText(ali.findViewById(android.R.id.content), "提交");
        waitToast("账号格式不正确");
        ali.etAcount.setText("driver@example.com");
        // `aliItem` is loaded asynchronously, and the account can only be saved once it is set.
        waitFor("the Alipay bank", () -> ali.aliItem != null);
        tapText(ali.findViewById(android.R.id.content), "提交");
        waitFor("the added account", () -> ali.isFinishing());
        // Alipay accounts are stored as bank rows with bankId "9" and the account in `cardNumber`.
        assertEquals("9", server.state.find("userBanks", "cardNumber", "driver@example.com").get("bankId").getAsString());
        back(cards, ali);
        waitFor("both accounts", () -> cards.mAdapter.getCount() == 2 && texts(cards.mListView).containsAll(java.util.Arrays.asList("银行卡", "支付宝")));

        // edit mode: tick the bank card and delete it
        cards.mTitleView.getTvRight().performClick();
        // Deleting with nothing ticked gives a prompt, not a dialog.
        cards.mBtnDel.performClick();
        waitToast("请选择您要删除的帐号");
        // Row 0 is the bank card, so the Alipay account is the one left, as the checks below show.
        cards.mListView.getChildAt(0).findViewById(R.id.iv_choose).performClick();
        cards.mBtnDel.performClick();
        confirmDialog();
        waitFor("one account left", () -> cards.mAdapter.getCount() == 1);
        assertEquals(1, server.state.where("userBanks", "userId", "1001").size());
        assertEquals("driver@example.com", cards.mAdapter.getItem(0).cardNumber);

        // deleting the last one leaves edit mode, so an account can be added again
        cards.mTitleView.getTvRight().performClick();
        cards.mListView.getChildAt(0).findViewById(R.id.iv_choose).performClick();
        cards.mBtnDel.performClick();
        confirmDialog();
        waitFor("no account left", () -> texts(cards.findViewById(android.R.id.content)).contains("暂无银行卡和支付宝"));
        // After the last account is deleted, the add area is visible again.
        assertTrue(cards.mLAdd.isShown());
    }

    @Test
    public void withdrawWithAnSmsCodeAndFee() {
        login();
        card();
        WithdrawActivity w = open(WithdrawActivity.class);
        // `bean` is set once the balance and bank data have loaded.
        waitFor("the balance", () -> w.bean != null);
        assertEquals("中国工商银行", w.tvBankName.getText().toString());
        assertEquals("尾号1234储蓄卡", w.tvBankNum.getText().toString());
        // 100.00 with a 1% fee: at most 99.00
        w.etCash.setText("99.5");
        // Worked: 99.5 plus its 1% fee of 0.995 is 100.495, over the 100.00 balance, so submit
        // stays disabled.
        assertFalse(w.mBtnCommit.isEnabled());
        w.etCash.setText("50");
        assertTrue(w.mBtnCommit.isEnabled());
        w.mBtnCommit.performClick();
        waitFor("the fee dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_ssf) != null);
        Dialog fee = ShadowDialog.getLatestDialog();
        // For 50, the fee is 50 × 1% = 0.50, and the second field shows 50 − 0.50 = 49.50.
        assertEquals("¥ 0.50", ((TextView) fee.findViewById(R.id.m_tv_ssf)).getText().toString());
        assertEquals("¥ 49.50", ((TextView) fee.findViewById(R.id.m_tv_xyje)).getText().toString());
        fee.findViewById(R.id.m_btn_ok).performClick();
        // The code dialog and the SMS code are waited for together, so `getLastCode` below is not
        // null.
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_et) != null && cn.smssdk.SMSSDK.getLastCode("13800000001") != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        // The title shows the phone with its middle four digits masked.
        assertEquals("138****0001", ((TextView) sms.findViewById(R.id.tvTitle)).getText().toString());
        // The wrong code entered is always different from the real one: "8888" if the real code is
        // "9999", otherwise "9999".
        String code = cn.smssdk.SMSSDK.getLastCode("13800000001");
        ((EditText) sms.findViewById(R.id.btn_et)).setText(code.equals("9999") ? "8888" : "9999");
        sms.findViewById(R.id.btn_ok).performClick();
        waitToast("验证码错误");
        // A rejected code leaves the balance at 100.0.
        assertEquals(100.0, server.state.find("users", "userId", "1001").get("balance").getAsDouble(), 0.001);

        // the code again, from a new dialog as a user would after the failed try
        w.mBtnCommit.performClick();
        // The new fee dialog must be neither of the earlier dialogs, so the old, closed ones are
        // not tapped again.
        waitFor("the fee dialog again", () -> ShadowDialog.getLatestDialog() != fee && ShadowDialog.getLatestDialog() != sms && ShadowDialog.getLatestDialog().findViewById(R.id.m_btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_btn_ok).performClick();
        waitFor("the second code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_et) != null && ShadowDialog.getLatestDialog() != sms);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.btn_et)).setText(cn.smssdk.SMSSDK.getLastCode("13800000001"));
        // The code typed into the second code dialog is the latest one sent to the phone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The withdrawal screen finishes when it starts the result screen.
        waitFor("the result screen", () -> w.isFinishing());
        WithdrawSuccueedAct done = next(w, WithdrawSuccueedAct.class);
        assertEquals("提现申请已提交", done.mTvMsg.getText().toString());
        // The balance drops by the amount plus the fee: 100 − 50 − 0.50 = 49.50.
        assertEquals(49.5, server.state.find("users", "userId", "1001").get("balance").getAsDouble(), 0.001);
        // The withdrawal row stores the fee, 0.5, as `poundage`.
        assertEquals(0.5, server.state.where("withdraws", "userId", "1001").get(0).get("poundage").getAsDouble(), 0.001);
    }
}

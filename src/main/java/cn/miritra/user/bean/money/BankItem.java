/*
 * Serializable bank card a user has bound, with owner, card and deposit details and the nested
 * BankBean.
 */
package cn.miritra.user.bean.money;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

/**
 * 主要做bean
 */
public class BankItem extends BaseBean implements Serializable {
    public String userBankId;
    public String userId;
    public String userType;
    public String bankId;
    public String userName;
    public String bankType;
    public String cardNumber;
    public String depositBank;
    public String mobile;
    public long createTime;
    public BankBean bank;

    /**
     * Returns the last four characters, so "1234567890" gives "7890". For "123" the start index is
     * -1, substring throws, and the whole "123" comes back; a null cardNumber throws inside the
     * try and null is returned.
     */
    public String getCardNumber() {
        try {
            return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        } catch (Exception e) {
            return cardNumber;
        }
    }
}

/*
 * Withdrawal data: the user's bound BankItem, total balance, withdrawal cap and notice text.
 */
package cn.miritra.user.bean.money;

import cn.miritra.user.bean.BaseData;

/**
 * 主要做bean
 */
public class WithDrawData extends BaseData {


    public WithDrawBean data;

    public class WithDrawBean {
        public BankItem userBank;
        /**
         * Boxed Double amounts, so either may be null.
         */
        public Double totalBalance;
        public Double maxWithdrawAmount;
        public String notice;
    }

}

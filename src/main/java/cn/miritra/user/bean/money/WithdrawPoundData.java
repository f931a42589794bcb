/*
 * Result of a withdrawal fee check: remaining and requested amounts, fee, cap, validation result
 * text and remark.
 */
package cn.miritra.user.bean.money;

import cn.miritra.user.bean.BaseData;

/**
 * 主要做bean
 */
public class WithdrawPoundData extends BaseData {
    public WithdrawPoundBean data;

    public class WithdrawPoundBean {
        /**
         * Amounts are primitive doubles, so they start at 0.0 rather than null.
         */
        public double remainingAmount;
        public double withDrawValue;
        public String validateResult;
        public String remark;
        public double maxWithdrawAmount;
        public double poundageAmount;
    }

}

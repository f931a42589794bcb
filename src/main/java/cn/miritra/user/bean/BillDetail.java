/*
 * Bill detail response with a title, an amount, progress steps and key–value detail rows.
 */
package cn.miritra.user.bean;

import java.util.List;

/**
 * 账单详情
 */
public class BillDetail {

    public RHead head;
    public Data data;

    /**
     * Data extends PagerBean, so the paging fields come along with it.
     */
    public class Data extends PagerBean {
        public String amount;
        public List<BillDetailProgress> progress;
        public List<BillDetailDetails> detail;
        public String title;
    }

    public class BillDetailDetails {
        public String key;
        public String value;
    }

    public class BillDetailProgress {
        public String id;
        public String desc;
        public String name;
        public String time;
        public int status;
    }
}

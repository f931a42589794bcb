/*
 * Paged bill list; each BillListItems row carries month, date, week, amount, status and result
 * fields.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class BillList {

    public RHead head;
    public Data data;

    public class Data extends PagerBean {
        public List<BillListItems> items;
    }

    public class BillListItems extends BaseBean {

        public String month;
        /**
         * success is a boolean kept apart from the int status, and both are read from the payload.
         */
        public boolean success;
        public int status;
        public String amount;
        public int id;
        public String desc;
        public String date;
        public String icon;
        public String week;
        public String result;

    }
}

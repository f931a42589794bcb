/*
 * Monthly bill summary: a total, recent per-month income and expenses, spending types, and a plain
 * list of strings.
 */
package cn.miritra.user.bean;

import java.util.List;

/**
 * 账单
 */
public class BillMonth {
    public RHead head;
    public Data data;

    /**
     * Type is static, while Data and Recent are inner classes; amounts here stay as Strings.
     */
    public static class Type {
        public String expenses;
        public int type;
        public String name;
        public String color;
        public String image;
        public String amount;
        public String desc;

    }

    public class Data {
        public List<Recent> recent;
        public String total;
        public List<Type> types;
        public List<String> list;
    }

    public class Recent {
        public String income;//收入
        public String expenses;//支出
        public String month;//月份
    }
}

/*
 * Holds selectable bank types under data.items, each with id, name, card type, bank type, logo and
 * background image.
 */
package cn.miritra.user.bean.money;

import cn.miritra.user.bean.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 主要做bean
 */
public class BankTypeListData extends BaseData {
    public BankTypeListBean data;

    public class BankTypeListBean {
        public List<BankTypeListItem> items;
    }

    /**
     * Serializable and, as a non-static inner class, each item holds a reference to its enclosing
     * BankTypeListData.
     */
    public class BankTypeListItem implements Serializable {
        public String bankId;
        public String bankName;
        public String cardType;
        public String bankType;
        public String bankLogo;
        //顶部背景图
        public String bgUrl;
    }
}

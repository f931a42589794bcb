/*
 * Holds bank entries nested as data.items, each with bank id, name, card type, bank type, logo and
 * background image.
 */
package cn.miritra.user.bean.money;

import cn.miritra.user.bean.BaseData;

import java.util.List;

/**
 * 主要做bean
 */
public class AliData extends BaseData {
    public AliBean data;

    public class AliBean {
        public List<AliItem> items;
    }

    public class AliItem {

        public String bankId;

        public String bankName;
        public String cardType;
        public String bankType;
        public String bankLogo;
        //顶部背景图
        public String bgUrl;
    }
}

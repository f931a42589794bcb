/*
 * Paged bank card list: data extends PagerBean and adds the BankItem entries.
 */
package cn.miritra.user.bean.money;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.PagerBean;

import java.util.List;

/**
 * 主要做bean
 */
public class BankListData extends BaseData {
    public BankListBean data;

    public class BankListBean extends PagerBean{
        public List<BankItem> items;
    }
}

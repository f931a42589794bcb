/*
 * One supplier with its display rows; items starts empty so setDeaLData can append to it directly.
 */
package cn.miritra.user.bean.car;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商 及其 商品
 */

public class DealCarGoodsBean {
    public CarSupplierBean supplier;
    public List<DealCarGoodsActivityBean> items = new ArrayList<>();


}

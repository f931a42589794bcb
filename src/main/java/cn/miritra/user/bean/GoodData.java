/*
 * Request wrapping GoodBean lines; the constructor stores the given list itself, not a copy.
 */
package cn.miritra.user.bean;

import java.util.List;

public class GoodData {
    public List<GoodBean> items;

    public GoodData(List<GoodBean> mMBeans) {
        items = mMBeans;
    }
}

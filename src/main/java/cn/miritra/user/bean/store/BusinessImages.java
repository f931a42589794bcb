package cn.miritra.user.bean.store;

/**
 * 门店 详情
 */
public class BusinessImages {
}

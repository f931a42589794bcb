/*
 * Response wrapper adding a FlashTitleData payload to the fields inherited from BaseData.
 */
package cn.miritra.user.bean;

/**
 * 顶部筛选滑动栏
 */
public class FlashTitleBean extends BaseData {
    public FlashTitleData data;
}

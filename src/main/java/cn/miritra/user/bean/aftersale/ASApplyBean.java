/*
 * Response that pairs a head with the after-sale application result held in ASApplyData.
 */
package cn.miritra.user.bean.aftersale;

import cn.miritra.user.bean.RHead;

public class ASApplyBean {
    public RHead head;
    public ASApplyData data;
}

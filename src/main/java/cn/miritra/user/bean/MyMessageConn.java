/*
 * Reports unread messages by loading ScarNumData through MessagesProtecal and returning it only
 * when head.bcode equals 1; any other code, or any exception, including one from a null result,
 * yields null.
 */
package cn.miritra.user.bean;

import cn.miritra.user.protocol.MessagesProtecal;

/**
 * <p>ClassName:MyMessageConn</p>
 * <p>Description: 个人中心</p>
 */
public class MyMessageConn {
    /**
     * 是否有未读消息
     */
    public static ScarNumData isHasUnRead() {
        ScarNumData scarNumBean = null;
        try {

            MessagesProtecal protecal = new MessagesProtecal();
            scarNumBean =  protecal.loadData();
            if (scarNumBean.head.bcode != 1) {
                scarNumBean = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            scarNumBean = null;
        }
        return scarNumBean;
    }
}

/*
 * Tracking response: the head status plus a list of LogisItem entries.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.RHead;

import java.util.ArrayList;

public class LogisBean {

    public RHead head;
    public ArrayList<LogisItem> data;


}

/*
 * Row model with six text slots, one int and first/last flags.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

public class MineBalanceBean extends BaseBean {
    public String name1;
    public String name2;
    public String name3;
    public String name4;
    public String name5;
    public String name6;
    public int nameINT;
    public boolean isFirstSize;
    public boolean islastSize;

}

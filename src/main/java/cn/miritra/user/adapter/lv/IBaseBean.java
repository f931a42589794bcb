/*
 * Shared int constants that list beans can use as type values; BaseBean implements this interface,
 * so its subclasses can use them unqualified.
 */
package cn.miritra.user.adapter.lv;

public interface IBaseBean {
    public static final int IS_SPAN = 100;
    public final static int ZORE = 0;
    public final static int ONE = 1;
    public final static int TWO = 2;
    public final static int THREE = 3;
    public final static int FOUR = 4;
    public final static int FIVE = 5;
    public final static int SIX = 6;
    public final static int SEVEN = 7;
    public final static int EIGHT = 8;
    public final static int NINE = 9;
    public final static int TEN = 10;
    public final static int ELEVN = 11;
}

/*
 * Generic reply envelope; the constructor sets only action, so data stays null until assigned.
 */
package cn.miritra.user.bean.html5;

public class H5ReturnData<T>
{
    public T data;
    public String action;
    public H5ReturnData(String action) {
        this.action = action;
    }

}

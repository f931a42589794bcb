/*
 * Generic envelope that pairs an action string with a typed data payload.
 */
package cn.miritra.user.bean.html5;

public class H5Data<T>
{
    public String action;
    public T data;

}

/*
 * Request envelope: the data constructor pairs the payload with a new Head, and the empty
 * constructor leaves both null.
 */
package cn.miritra.user.activity.car;

import cn.miritra.user.bean.Head;

public class BaseRequestBean<T> {
    public Head head;
    public T data;
    public BaseRequestBean(){};
    public BaseRequestBean(T data) {
        this.data = data;
        head = new Head();
    }
}

package cn.miritra.user.bean;

import cn.miritra.user.bean.html5.ParameterizedTypeImpl;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A server reply: head (bcode 1 = success) and data of type T.
 */
public class CommRspBean<T> implements Serializable {
    public RHead head;
    public T data;

    /** The type raw&lt;args&gt;, e.g. type(CommRspBean.class, Bean.class) to parse a reply with Bean data. */
    public static ParameterizedType type(Class<?> raw, Type... args) { return new ParameterizedTypeImpl(raw, args); }
}

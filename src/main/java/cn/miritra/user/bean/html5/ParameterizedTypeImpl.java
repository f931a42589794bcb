/*
 * Describes a parameterized type such as List of String, built at run time from a raw class and
 * its type arguments, in a form Gson can read. It has no owner type, and it compares equal to any
 * other ParameterizedType that has the same raw type and arguments and no owner.
 */
package cn.miritra.user.bean.html5;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type built at run time (e.g. H5Data&lt;clazz&gt;) for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null argument array becomes an empty one, so the other methods never have to check for
        // null.
        this.args = args == null ? new Type[0] : args;
    }

    /**
     * Returns a copy, so a caller that changes the returned array cannot change this type.
     */
    @Override
    public Type[] getActualTypeArguments() { return args.clone(); }

    @Override
    public Type getRawType() { return raw; }

    @Override
    public Type getOwnerType() { return null; }

    /**
     * Matches the ParameterizedType of any other class with the same raw type, no owner type and
     * equal arguments.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                && ((ParameterizedType) o).getOwnerType() == null && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
    }

    @Override
    public int hashCode() { return raw.hashCode() ^ Arrays.hashCode(args); }
}

/*
 * Defaults every item to span size 1 and not spanning, leaving view types and layouts to
 * subclasses.
 */
package cn.miritra.adapter;

public abstract class XQuickSupport<T> implements XQuickMultiSupport<T> {


    @Override
    public int getSpanSize(T item, int position) {
        return 1;
    }

    @Override
    public boolean isSpan(T item) {
        return false;
    }
}

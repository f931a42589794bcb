/*
 * Lets multi-layout list adapters take each row's view type from the bean's type field, while
 * subclasses still supply layout IDs and the type count.
 */
package cn.miritra.user.adapter.lv;

/**
 * listview多布局的抽象支持类，条目类型取自BaseBean.type
 */
public  abstract class BaseBeanSupport implements MultiItemTypeSupport<BaseBean> {

    @Override
    public abstract int getLayoutId(int position, BaseBean t);

    @Override
    public abstract int getViewTypeCount();

    @Override
    public int getItemViewType(int postion, BaseBean t) {
        return t.type;
    }
}

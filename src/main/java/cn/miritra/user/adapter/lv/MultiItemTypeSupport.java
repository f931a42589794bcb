package cn.miritra.user.adapter.lv;

/**
 * 通用ListView适配器
 */
public interface	MultiItemTypeSupport<T>{
	
	/**
	 * 条目类型数量
	 */
	public int getViewTypeCount();
	
	/**
	 * Index对应的条目类型布局，与getView中viewType对应
	 */
	public int getLayoutId(int position,T t);
	
	/**
	 * 条目类型 注意：viewType取值范围 0~getViewTypeCount()
	 * @param position  条目位置
	 * @param t 条目Javabean
	 */
	public int getItemViewType(int position, T t);
	
	
}

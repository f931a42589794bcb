/*
 * Builds six BaseBean items for one page and passes them to a DaySuggHolder for display. The page
 * index comes from the "position" argument read in onCreate, so the fragment needs a Bundle
 * holding that key, as getSFInstance supplies.
 */
package cn.miritra.user.ui.yfmts;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.holder.DaySuggHolder;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class DaySuggestFrag extends NoTitleFragment  {

	int position;
	// 用于在ui展现的数据
	List<BaseBean> datas = new ArrayList<>();

	@Override
	public PagerState doOnLoadData() {
		// Each of the six beans gets the one-based page number; for example, position 2 gives six
		// beans built with 3. Items are appended to datas, not replacing what is already there.
		for (int i = 0; i < 6; i++) {
			BaseBean bean = new BaseBean((position + 1) );
			datas.add(bean);
		}
		return PagerState.SUCCEED;
	}

	DaySuggHolder holder;

	@Override
	protected View initSucceedView() {
		holder = new DaySuggHolder(mContext);
		handleView();
		return holder.getRootView();
	}

	private void handleView() {
		holder.setData(datas);
	}



	public static DaySuggestFrag getSFInstance(Bundle data) {
		DaySuggestFrag f = new DaySuggestFrag();
		f.setArguments(data);
		return 	f;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
	}
}

/*
 * Drives a search bar that starts a goods search and then closes its screen. Both the keyboard
 * search action and the search button run the private search(), which checks the trimmed query
 * and, when state is 1, opens the goods list with that keyword. mContext must be an Activity,
 * because closing the keyboard and finishing both cast it. setState(1) must be called before a
 * search, because state starts at 0 and no other value leads anywhere.
 */
package cn.miritra.user.holder;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;

//商品搜索
public class SearchHeader extends BaseHolder<String> {

    @Bind(R.id.m_et_search)
    ClearEditText mEtSearch;

    public SearchHeader(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.tab_search);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initViews(View view) {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, and other IME actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the search button, the keyboard action does not finish the activity
                    // afterwards.
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String content = mEtSearch.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            TSUtil.show("请输入搜索内容");
        } else {
            // This cast throws ClassCastException if the holder was built from a context that is
            // not an Activity.
            KeyBoardUtils.closeKeybord((Activity) mContext);
            // Any state other than 1, including the default 0, closes the keyboard but starts no
            // search.
            switch (state) {
                case 1: {
                    // 商品
                    searchGoods(content);
                    break;
                }
            }
        }
    }


    /**
     * 跳转到商品列表
     */
    private void searchGoods(String content) {
        GoodPushData data = new GoodPushData();
        data.targetType = 10;
        data.keyWord = content;
        OPUtil.startGoodsListActivity(data);
    }

    @Override
    protected void refreshUI(String data) {

    }

    /**
     * 搜索按钮
     *
     * @param view
     */
    @OnClick(R.id.m_tv_search)
    public void search(View view) {
        // finish() runs after search() only when the query held content, so a blank query keeps
        // the screen open after its toast.
        search();
        if (!StringUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            finish();
        }
    }

    /**
     * 后退按钮
     *
     * @param view
     */
    @OnClick(R.id.m_iv_back)
    public void back(View view) {
        finish();
    }

    private void finish() {
        // Closes the keyboard, then ends the host activity, and both steps depend on the same
        // Activity cast of mContext.
        KeyBoardUtils.closeKeybord((Activity) mContext);
        Activity act = (Activity) mContext;
        act.finish();
    }

    private int state; // 1 商品


    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Runs a search bar. The keyboard's search action and the search button both call the private
 * search, which trims the input and shows a toast if it is empty. Otherwise it hides the keyboard
 * and, only when state is 1, saves routingKey with SPUtils and opens GoodsListActivity with the
 * keyword. The button and the back arrow also finish the hosting screen. mContext must be an
 * Activity, because finish and closeKeybord cast it to one. setState and setRoutingKey need to be
 * called before a search for anything to be started.
 */
package cn.miritra.user.biz.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodsListActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;

public class SearchHeader extends BaseHolder<String> {
    @Bind(R.id.m_et_search)
    public ClearEditText mEtSearch;

    public SearchHeader(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View v = UIUtils.inflate(R.layout.tab_search);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Returning true for IME_ACTION_SEARCH consumes the action; other actions return false and
     * keep the editor's default handling. Unlike the button, this path leaves the screen open.
     */
    @Override
    public void initViews(View v) {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索按键action
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String keyword = mEtSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            TSUtil.show("请您先输入要搜索的内容哦");
            return;
        }
        KeyBoardUtils.closeKeybord((Activity) mContext);
        // With any other state, the keyboard still closes but nothing is saved or started.
        if (state == 1) {
            SPUtils.putString(Keys.routingkey, routingKey);
            searchGoods(keyword);
        }
    }

    /**
     * Being public, this can be called directly, which skips the empty check, the state test and
     * the saving of the routing key.
     */
    public void searchGoods(String keyword) {
        BaseDataParameter p = new BaseDataParameter();
        p.keyword = keyword;
        // targetType is the same fixed value for every keyword search; the routing key travels as
        // an intent extra as well as being stored.
        p.targetType = "15";
        mContext.startActivity(new Intent(mContext, GoodsListActivity.class).putExtra("data", p).putExtra(Keys.routingkey, routingKey));
    }

    /**
     * Left empty: the header shows no data passed in from outside.
     */
    @Override
    public void refreshUI(String data) {

    }

    @OnClick(R.id.m_tv_search)
    public void search(View view) {
        // The screen closes after this call unless the keyword is empty.
        search();
        if (!StringUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            finish();
        }
    }

    @OnClick(R.id.m_iv_back)
    public void back(View v) {
        finish();
    }

    private void finish() {
        KeyBoardUtils.closeKeybord((Activity) mContext);
        ((Activity) mContext).finish();
    }

    /**
     * 1搜索商品
     */
    public int state;
    /**
     * Written to SPUtils and added to the intent under Keys.routingkey by search and searchGoods.
     */
    public String routingKey;

    public void setState(int state) {
        this.state = state;
    }

    public void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }
}

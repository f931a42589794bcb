/*
 * Lets a user switch the server the app talks to, either by picking one of the URLSUtil.map
 * entries shown in a three-column grid or by entering a custom host and port. The chosen index is
 * stored under Keys.IPSwitching, with -1 meaning the custom URL saved under "URL_KEY". Both paths
 * end in exit, which applies the index through Keys.change, clears the login and several cached
 * values, and finishes every tracked activity except MainActivity. doOnLoadData reports success at
 * once, so the page needs no loading step before initViews runs.
 */
package cn.miritra.user.activity.me;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.good.attrs.GoodsAttrDialog;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.URLSUtil;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.utils.ActivityUtils;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.Arrays;
import java.util.List;

public class IPSetActivity extends TitleActivity {

    public EditText mEtIp;
    public EditText mEtPort;
    public RadioGroup mRadioGroup;
    public RecyclerView mRecyclerView;
    public TextView tvDesc;
    /**
     * Index of the active entry in URLSUtil.map, or -1 for a custom URL; it decides which grid
     * label is drawn in red.
     */
    public int selectedPosition = 0;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return LayoutInflater.from(this).inflate(R.layout.ipset, null);
    }

    @Override
    public void afterSucceedView() {
        initViews();
    }

    @Override
    public String setActTitle() {
        return "IP切换";
    }

    public void initViews() {
        // Falls back to Keys.position when nothing has been stored yet.
        selectedPosition = SPUtils.getInt(Keys.IPSwitching, Keys.position);

        mRadioGroup = findViewById(R.id.radio_group);

        mEtIp = findViewById(R.id.et_ip);
        mEtPort = findViewById(R.id.et_port);
        tvDesc = findViewById(R.id.tv_text);

        mRecyclerView = findViewById(R.id.rcv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Builds one label per map key, reading keys 0 up to the count minus one; for example,
        // entry 2 appears as "2=>" followed by its desc and "; ".
        String[] data = new String[URLSUtil.map.keySet().size()];

        for (int i = 0; i < URLSUtil.map.keySet().size(); i++) {
            data[i] = i + "=>" + URLSUtil.map.get(i).desc + "; ";
            if (selectedPosition == i) {
                tvDesc.setText(data[i]);
            }
        }
        // A custom URL has no grid entry, so the saved URL text is shown instead.
        if (selectedPosition == -1) {
            tvDesc.setText(SPUtils.getString("URL_KEY", ""));
        }
        RcyQuickAdapter<String> mAdapter = new RcyQuickAdapter<String>(Arrays.asList(data), android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RcyBaseHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item + "");
                holder.setTextColor(android.R.id.text1, getResources().getColor(selectedPosition != position ? R.color.c_4d : R.color.red_dack));
                holder.setOnClickListener(android.R.id.text1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the entry already in use does nothing; tapping any other entry
                        // switches at once.
                        if (selectedPosition != position) {
                            exit(position);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.btn_test).setOnClickListener(v -> test());

    }

    private void test() {
        new GoodsAttrDialog(this).show();
    }

    /**
     * The new index is stored first, so the value Keys.change reads back is the one just chosen.
     */
    private void exit(int position) {
        selectedPosition = position;
        SPUtils.putInt(Keys.IPSwitching, position);

        Keys.change(SPUtils.getInt(Keys.IPSwitching, 2));

        TSUtil.show("IP地址切换成功，为保证数据完整。请重新登录!");

        // 退出登录
        LoginCacheUtils.exLogin(UIUtils.getContext());
        SPUtils.putString("defaultNickName", "");
        SPUtils.putString("defaultPhone", "");
        SPUtils.putString(Keys.chooseUsedCity, "");
        SPUtils.putString(Keys.BASE_URL + "/capi/index/carSecretary.json", "");
        SPUtils.putBoolean(Keys.IS_LOGIN, false);

        // 处理关闭
        List<Activity> activities = ActivityUtils.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                continue;
            }
            activity.finish();
        }
    }

    public void changeHttp(View view) {
        String preSuffix;

        // The scheme comes from the radio group: https when rb_https is checked, http for any
        // other choice.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_https) {
            preSuffix = "https" + "://";
        } else {
            preSuffix = "http" + "://";
        }
        String ip = mEtIp.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            TSUtil.show("输入URL");
            return;
        }
        String port = mEtPort.getText().toString().trim();
        // A blank port becomes 8080, and a port containing a colon loses its first character, so
        // ":9000" becomes "9000". The value saved is the scheme, the host, a colon and the port.
        if (TextUtils.isEmpty(port)) {
            port = "8080";
        }
        if (port.contains(":")) {
            port = port.substring(1, port.length());
        }

        SPUtils.putString("URL_KEY", preSuffix + ip + ":" + port);
        exit(-1);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}

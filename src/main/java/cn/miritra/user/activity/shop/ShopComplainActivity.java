/*
 * Lets the user file a complaint against a business. Preset complaint reasons are loaded through
 * ShopComplainPro and shown as rows that toggle on tap. A free-text box shows a running count out
 * of 150. The business id is read from the intent in setActTitle. Submitting gathers the ids of
 * rows whose type is 1 into a comma-separated string, requires either those ids or some text, and
 * posts a ComplainRequest. A successful reply shows a toast and closes the screen.
 */
package cn.miritra.user.activity.shop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.store.ComplainRequest;
import cn.miritra.user.bean.store.ComplaintsBean;
import cn.miritra.user.bean.store.ShopComplainBean;
import cn.miritra.user.protocol.ShopComplainPro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.SimpleTextWatcher;

import java.util.List;

public class ShopComplainActivity extends TitleActivity {

    @Bind(R.id.et)
    public EditText mEt;

    @Bind(R.id.tv_nums)
    public TextView mTvNum;

    @Bind(R.id.lv)
    public ListView lv;

    /**
     * Holds the server's complaint objects directly. Their type field doubles as the selection
     * flag, with 1 meaning chosen, and both the adapter and complain read it.
     */
    public List<ComplaintsBean> datas;
    /**
     * Set only in setActTitle from the "businessId" extra. If the extra is absent it stays null
     * and is sent as null.
     */
    public String bussinessId;
    public QuickAdapter<ComplaintsBean> mAdapter;

    @Override
    public PagerState doOnLoadData() {
        // 门店投诉首页数据
        try {
            ShopComplainPro protocol = new ShopComplainPro();
            ShopComplainBean bean = protocol.loadData();
            // A non-1 bcode shows the server's message and ends as ERROR before the list is
            // examined.
            if (bean.head.bcode != 1) {
                TSUtil.show(bean.head.bmessage);
                return PagerState.ERROR;
            }
            // A missing or empty complaint list shows the empty page. An exception ends as
            // ERROR.
            if (bean.data == null || bean.data.complaints == null || bean.data.complaints.size() == 0)
                return PagerState.EMPTY;

            // datas is the bean's own list. Later toggles change these same objects, and complain
            // reads them.
            datas = bean.data.complaints;
            return PagerState.SUCCEED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PagerState.ERROR;
    }

    @Override
    public View initSucceedView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_shop_complain, null);
        // This fills the @Bind fields and wires the button to complain, so handleView must run
        // after it.
        ButterKnife.bind(this, inflate);
        handleView();
        return inflate;
    }

    @Override
    public String setActTitle() {
        Intent intent = getIntent();
        bussinessId = intent.getStringExtra("businessId");

        return "投诉";
    }

    private void handleView() {
        mEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String text = s.toString();
                // The counter only displays the length; for example, 12 characters show
                // "(12/150)". Any cap on length depends on the layout.
                mTvNum.setText("(" + text.length() + "/150)");
            }
        });

        mAdapter = new QuickAdapter<ComplaintsBean>(this, R.layout.item_complain, datas) {
            @Override
            public void convert(BaseAdapterHelper helper, final ComplaintsBean item) {
                // The selected icon shows when type is 1 and the normal icon for any other value.
                helper.setImageResource(R.id.iv_icon,
                        item.type == 1 ? R.mipmap.tousu_selected : R.mipmap.tousu_normal);
                helper.setText(R.id.tv_title, item.title);
                helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips the row between 1 and 0. Any value other than 1 becomes 1.
                        if (item.type != 1) {
                            item.type = 1;
                        } else {
                            item.type = 0;
                        }

                        // Redraws all rows so the icon reflects the new type.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        lv.setAdapter(mAdapter);
    }

    /**
     * 中心投诉服务
     */
    @OnClick(R.id.btn_complain)
    public void complain(View view) {

        String complaintids = "";
        // For example, if the rows with ids 3 and 7 are selected, the loop builds "3,7,".
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).type == 1)
                complaintids += datas.get(i).id + ",";
        }

        // 投诉文本
        String remark = mEt.getText().toString().trim();


        // Submitting is blocked only when no id was chosen and the text is blank. Either one alone
        // is enough to submit.
        if ((StringUtils.isEmpty(complaintids) || complaintids.length() <= 1) && StringUtils.isEmpty(remark)) {
            TSUtil.show("请选择或填写投诉理由");
            return;
        }

        // 去掉末尾的逗号
        if (!StringUtils.isEmpty(complaintids) && complaintids.length() > 1)
            complaintids = complaintids.substring(0, complaintids.length() - 1);

        String url = Keys.BASE_URL + "/capi/complaint/business/save.json";

        ComplainRequest bean = new ComplainRequest();
        bean.complaintIdList = complaintids;
        bean.remark = remark;
        bean.businessId = bussinessId;

        String json = JsonUtils.showComplain(bean);

        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                RHead head = response.head;
                // On failure the server's message is shown and the screen stays open so the user
                // can try again.
                if (head.bcode != 1) {
                    TSUtil.show(head.bmessage);
                    return;
                }

                TSUtil.show("已收到您的投诉，我们将尽快处理");
                finish();
            }
        });
    }

    /**
     * Builds a two-button dialog whose confirm action closes the screen.
     */
    private void showCompleteDia() {
        NormalDialg dialog = new NormalDialg(this, "样例汽修已经收到您的投诉建议，给您带来的不便表示深深的歉意！", "返回门店", "留在当前页") {

            @Override
            public void afterOkClick() {
                finish();
            }
        };
        dialog.show();
    }


}

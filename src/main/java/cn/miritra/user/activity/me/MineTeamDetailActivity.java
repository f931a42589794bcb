/*
 * Shows one team member's profile, either a store or a car owner, as a list of label and value
 * rows under an avatar header. setActTitle reads the mode (marke) and the user ID from the intent.
 * afterSucceedView builds the list and starts the request through ajson, and netRequestSuccessed
 * turns the reply into rows. A failed request shows a retry view whose button repeats the request.
 */
package cn.miritra.user.activity.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BeneData;
import cn.miritra.user.bean.MineBalanceBean;
import cn.miritra.user.bean.TeamDe;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.BitmapManager;

import java.util.List;

/**
 * 门店、车主信息
 */
public class MineTeamDetailActivity extends TitleActivity {
    public List<BaseBean> mDatas;
    public static final String MineTeamDetailActivity_marke = "MineTeamDetailActivity_marke";
    public static final String MineTeamDetailActivity_ID = "MineTeamDetailActivity_ID";
    /**
     * 1 means car owner and any other value means store; the intent default is 0.
     */
    public int marke = 0;
    public String userId;
    public ImageView itme_img;
    public TextView tv_title2;
    public QuickAdapter<BaseBean> mAdapter;
    public BeneData mData;
    public String[] title;
    public String[] content;
    public LoadingAndRetryManager mManager;
    public XListViewNew mListView;

    /**
     * Returns success at once; the real load happens in initNet after the views exist.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.main_toptab1_listview);
    }

    @Override
    public String setActTitle() {
        marke = getIntent().getIntExtra(MineTeamDetailActivity_marke, 0);
        userId = getIntent().getStringExtra(MineTeamDetailActivity_ID);
        return marke == 1 ? "车主信息" : "团队信息";
    }

    @Override
    public void afterSucceedView() {
        initViews();
        initNet();
    }

    public void initViews() {
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = (XListViewNew) findViewById(R.id.id_listview);
        mListView.setDividerHeight(1);
        final View headerView = LayoutInflater.from(this).inflate(R.layout.item_left_img, null);
        itme_img = (ImageView) headerView.findViewById(R.id.itme_img);
        tv_title2 = (TextView) headerView.findViewById(R.id.tv_title2);
        mListView.addHeaderView(headerView);

        mAdapter = new QuickAdapter<BaseBean>(this, R.layout.item_left_text) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {

                // Every row comes from netRequestSuccessed, which only adds MineBalanceBean
                // objects, so the cast holds.
                MineBalanceBean data = (MineBalanceBean) item;

                // Only a row marked type 1 shows the item_view_lien view.
                helper.setVisible(R.id.item_view_lien, data.type == 1);
                helper.setText(R.id.tv_title1, data.name1 + "");
                helper.setText(R.id.tv_title2, data.name3 + "");
            }

        };

        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setAdapter(mAdapter);
        // The retry button shows the loading view again and repeats initNet.
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNet();
                    }
                });
            }
        });
        // The list stays in the loading state until netRequestSuccessed or netRequestFialed
        // switches it.
        mManager.showLoading();
    }

    @Override
    public void initNet() {
        // The request flag inverts the mode: a store view (marke 0) sends 1, and a car owner view
        // (marke 1) sends 0.
        ajson.teammember(marke == 0 ? 1 : 0, userId);
    }

    @Override
    public void netRequestFialed() {
        mManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String json, Object data) {
        // Assumes data is a TeamDe whose data part is present.
        mManager.showContent();
        TeamDe teamDe = (TeamDe) data;
        TeamDe.Data storeDetail = teamDe.data;
        BitmapManager.displayCircleImage(itme_img, storeDetail.image, R.drawable.account_avatar);
        tv_title2.setText(storeDetail.name + "");
        // Car owners get two rows with a fixed approved status; stores get five rows, with the
        // phone passed through StringUtils.getPhone.
        if (marke == 1) {
            title = new String[]{"车主电话", "审核状态"};
            content = new String[]{storeDetail.phone + "", "审核通过"};
        } else {
            title = new String[]{"门店名称", "联系方式", "营业时间", "门店地址", "审核状态"};
            content = new String[]{storeDetail.storeName + "", StringUtils.getPhone(storeDetail.phone) + "", storeDetail.businessHours + "", storeDetail.address + "", storeDetail.status + ""};
        }
        for (int i = 0; i < title.length; i++) {
            MineBalanceBean detail = new MineBalanceBean();
            // The second-to-last row gets type 1: for a car owner that is row 0 (phone), and for a
            // store it is row 3 (address).
            if (i == (title.length - 2)) {
                detail.type = 1;
            }
            try {
                detail.name1 = title[i] + "";
                detail.name3 = content[i] + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rows are appended to whatever the adapter already holds.
            mAdapter.add(detail);
        }
    }
}

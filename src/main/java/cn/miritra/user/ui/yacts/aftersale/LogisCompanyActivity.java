/*
 * Loads the express-company list and shows it sorted, with letter section headers. A row tap posts
 * that company on the default EventBus and closes the screen. For each company, doOnLoadData
 * builds a Contact for display and an ExpressCompany for the event, linked through an identity
 * map. The row click looks up that map with the row's own Contact instance. Pull-to-refresh and
 * load-more stop straight away without reloading.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.LogisCompanyBean;
import cn.miritra.user.bean.logis.ExpressCompany;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.protocol.LogisCompanyPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import contactpicker.Contact;
import contactpicker.HanziToPinyin;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class LogisCompanyActivity extends TilteActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Shared by the adapter and the header logic, which compares each row with the one before it,
     * so the list must stay sorted after loading.
     */
    private List<Contact> datas = new ArrayList<>();
    /**
     * Keys are compared by reference, so two contacts with equal fields stay separate. A lookup
     * only succeeds with the exact instance stored in datas.
     */
    private Map<Contact, ExpressCompany> companies = new IdentityHashMap<>();

    @Bind(R.id.id_rcyview)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;
    private QuickAdapter<Contact> mAdapter;

    @Override
    public PagerState doOnLoadData() {
        try {
            LogisCompanyPro pro = new LogisCompanyPro();
            LogisCompanyBean bean = pro.loadData();
            // The empty check runs before the status check, so an empty list with an error code
            // shows the empty page. A null bean throws and falls into the catch as ERROR.
            if (bean.data == null || bean.data.size() == 0) {
                return PagerState.EMPTY;
            }
            // Any status other than 1 is treated as a failed request.
            if (bean.head.bcode != 1) {
                TSUtil.show();
                return PagerState.ERROR;
            }
            for (int i = 0; i < bean.data.size(); i++) {
                LogisCompanyBean.ExpressCompany data = bean.data.get(i);
                Contact item = new Contact();
                item.setName(data.expressName);
                item.setUrl("");
                // A non-numeric expressId throws NumberFormatException, and the catch turns the
                // whole load into ERROR.
                item.setId(Integer.parseInt(data.expressId));
                item.setPinyin(HanziToPinyin.getPinYin(item.getName()));
                datas.add(item);
                // The form subscribes to this ExpressCompany, not to the bean's own class.
                ExpressCompany company = new ExpressCompany();
                company.expressId = data.expressId;
                company.expressName = data.expressName;
                companies.put(item, company);
            }
            // Sorting puts rows that share a first character next to each other, which the
            // section-header logic relies on.
            Collections.sort(datas);
        } catch (Exception E) {
            E.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = mInflater.inflate(R.layout.activity_logis_company, null);
        ButterKnife.bind(this, rootView);
        initRefresh();
        handleView();

        return rootView;
    }

    @Override
    protected String setActTitle() {
        return "物流公司";
    }

    private void handleView() {

        mAdapter = new QuickAdapter<Contact>(this, R.layout.item_list_contact, datas) {

            @Override
            protected void convert(BaseAdapterHelper holder, Contact item) {
                // The adapter position is used to find the previous row in datas and decide
                // whether a header starts here.
                int position = holder.getPosition();
                holder.setText(R.id.contact_title, item.getName());
                holder.setVisible(R.id.contact_head, false);
                ImageView headImg = holder.getView(R.id.contact_head);
                // Every contact built in doOnLoadData has an empty url, so for loaded companies
                // the head image stays hidden.
                if (TextUtils.isEmpty(item.getUrl())) {
                    headImg.setVisibility(View.GONE);
                } else {
                    headImg.setVisibility(View.VISIBLE);
                    BmUtils.displayImage(headImg, R.color.cf5);
                }

                TextView tvLetter = holder.getView(R.id.contact_catalog);
                TextView tvLine = holder.getView(R.id.contact_line);
                // The first row always shows a header; a non-letter first character is grouped
                // under "#".
                if (position == 0) {
                    if (!Character.isLetter(item.getFirstChar())) {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText("#");
                        tvLine.setVisibility(View.VISIBLE);
                    } else {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText(item.getFirstChar() + "");
                        tvLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    Contact preItem = datas.get(position - 1);
                    // A header appears only where the first character changes. For first
                    // characters A, A, B, rows 0 and 2 show a header and row 1 does not. Past row
                    // 0, a non-letter shows the character itself.
                    if (item.getFirstChar() != preItem.getFirstChar()) {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText(item.getFirstChar() + "");
                        tvLine.setVisibility(View.VISIBLE);
                    } else {
                        tvLetter.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                    }
                }

                // The listener is set again on each bind because row views are reused, and it
                // captures this row's item.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The ExpressCompany behind this row is the event, so a subscriber must
                        // take an ExpressCompany parameter to receive it.
                        EventBus.getDefault().post(companies.get(item));
                        // The event is posted before finishing, so a registered
                        // LogisticsDetailActivity receives the company as this screen closes.
                        finish();
                    }
                });
            }
        };


        lv.setAdapter(mAdapter);
    }


    private void initRefresh() {
        dialog = new LoadingDialog(mContext);
        // 实例化下拉刷新的Holder
        // 这里使用的是美团的样例
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        // 设置下拉刷新的图标
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        // Registering this activity as delegate routes pull and load-more gestures to the two
        // callbacks below.
        mRefresh.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh ends at once; no new data is requested.
        mRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        mRefresh.endLoadingMore();
        // Returning false tells the layout that no load-more is in progress.
        return false;
    }
}

/*
 * Main goods page shown inside GoodDetailActivity. doOnLoadData loads the goods synchronously
 * through GoodDetailPro, keeps the response in a field and maps it to a PagerState.
 * initSucceedView then builds a ListView whose headers are a banner, a description and either a
 * sold-out notice or a praise summary, with comment rows below. The data is then passed to the
 * host activity. onAttach requires the host to be a GoodDetailActivity that also implements
 * OnSaveLisenter.
 */
package cn.miritra.user.ui.yfmts.good;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.holder.good.GoodBannaerHolder;
import cn.miritra.user.holder.good.GoodDesHolder;
import cn.miritra.user.holder.good.GoodPraiseListHolder;
import cn.miritra.user.protocol.GoodDetailPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class GoodFragment extends NoTitleFragment {
    /**
     * Lets the host receive the loaded response; it is called at the start of handleView.
     */
    public interface OnSaveLisenter {
        public void getGoodData(GoodResponse response);
    }

    @Bind(R.id.id_list_view)
    ListView mListView;
    @Bind(R.id.ll_container)
    public LinearLayout ll_container;
    private GoodResponse response;
    private GoodDetailActivity act;
    private OnSaveLisenter mLisenter;

    @Override
    public PagerState doOnLoadData() {
        // SUCCEED when HUtils.isSucceed accepts the response; otherwise HUtils.isOk decides the
        // state. Any exception, including a missing argument or a failed load, gives ERROR.
        PagerState state = null;
        try {
            String goodsId = getArguments().getString("goodsId");
            GoodDetailPro pro = new GoodDetailPro(goodsId);
            // Kept in a field because handleView reads it later, after the success state.
            response = pro.loadData();
            state = HUtils.isSucceed(response) ? PagerState.SUCCEED
                    : HUtils.isOk(response);
        } catch (Exception e) {
            e.printStackTrace();
            state = PagerState.ERROR;
        }
        return state;
    }

    @Override
    protected View initSucceedView() {
        View rootView = AppUtils.inflate(R.layout.fragment_good);
        // Binding must come before handleView, which uses mListView.
        ButterKnife.bind(this, rootView);
        handleView();
        return rootView;
    }

    private void handleView() {
        mLisenter.getGoodData(response);

        GoodBannaerHolder goodBannaerHolder = new GoodBannaerHolder(
                getActivity());

        // Assumes goodsImages.items is non-null; the loop keeps the image order for the banner.
        List<GoodResponse.GoodImgItem> goodImgItems = response.data.goodsImages.items;

        ArrayList<String> imgs = new ArrayList<String>();
        for (GoodResponse.GoodImgItem item : goodImgItems) {
            imgs.add(item.sourcePath);
        }

        goodBannaerHolder.setData(imgs);
        // All headers are added before setAdapter is called on the list.
        mListView.addHeaderView(goodBannaerHolder.getRootView());

        GoodDesHolder goodDesHolder = new GoodDesHolder(getActivity());
        goodDesHolder.setData(response);
        goodDesHolder
                .setOnGoodDesLinstener(new GoodDesHolder.OnGoodDesLinstener() {
                    @Override
                    public void toGoodDetail() {
                        // Asks the host to select index 1.
                        act.setSelected(1);
                    }
                });
        mListView.addHeaderView(goodDesHolder.getRootView());

        LG.print("isSale="+response.data.isSale+",isDelete="+response.data.isDelete);
        // Example: isSale 0 or isDelete 1 adds the sold-out layout instead of the praise summary;
        // isSale 1 with isDelete 0 adds the clickable praise summary.
        if (response.data.isSale == 0 || response.data.isDelete == 1) {
            mListView.addHeaderView(AppUtils
                    .inflate(R.layout.act_out_good));
        } else {
            GoodPraiseListHolder goodPraiseListHolder = new GoodPraiseListHolder(getActivity());
            goodPraiseListHolder.setData(response);
            View mPLHView = goodPraiseListHolder.getRootView();
            mPLHView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the host to select index 2.
                    act.setSelected(2);
                }
            });
            mListView.addHeaderView(mPLHView);
        }

        // Comment rows come from goodsComments.items, shown after all headers.
        QuickAdapter<GoodResponse.GoodComments> mAdapter = new QuickAdapter<GoodResponse.GoodComments>(
                mContext, R.layout.item_good_bottom_praise,
                response.data.goodsComments.items) {

            @Override
            protected void convert(BaseAdapterHelper helper, GoodResponse.GoodComments item) {
                helper.setText(R.id.tv_name, item.userNickName);
                helper.setText(R.id.tv_time,
                        StringUtils.getTime(item.createTime));
                helper.setText(R.id.tv_content, item.content);

                // Each row's stars are set from the comment's score.
                handleScor(helper, item.score);
            }
        };

        mListView.setAdapter(mAdapter);

        // Only these four fields are copied into the bean passed to the host's bottom data.
        GoodsBean goodItem = new GoodsBean();
        goodItem.goodsId=response.data.goodsId;
        goodItem.myFavorite=response.data.myFavorite;
        goodItem.isDelete=response.data.isDelete;
        goodItem.isSale=response.data.isSale;
        act.setBottomData(goodItem);
        act.setPopData(response.data);
    }

    /**
     * star1 is never hidden, and score n keeps the first n stars. Example: score 3 hides star4 and
     * star5. Scores of 5, or outside 1 to 4, hit default and leave all five visible.
     */
    private void handleScor(BaseAdapterHelper helper, int score) {
        View star1 = helper.getView(R.id.id_iv_star1);
        View star2 = helper.getView(R.id.id_iv_star2);
        View star3 = helper.getView(R.id.id_iv_star3);
        View star4 = helper.getView(R.id.id_iv_star4);
        View star5 = helper.getView(R.id.id_iv_star5);
        // 列表项会被复用，先恢复全部星星
        star2.setVisibility(View.VISIBLE);
        star3.setVisibility(View.VISIBLE);
        star4.setVisibility(View.VISIBLE);
        star5.setVisibility(View.VISIBLE);
        switch (score) {
            case 1:
                star5.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);
                star2.setVisibility(View.INVISIBLE);
                break;
            case 2:

                star5.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);

                break;
            case 3:

                star5.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);

                break;
            case 4:
                star5.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that is not a GoodDetailActivity implementing OnSaveLisenter fails here, with its
        // toString prepended to the message.
        try {
            act = (GoodDetailActivity) context;
            mLisenter = (OnSaveLisenter) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }
}

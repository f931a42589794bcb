/*
 * Shows a product's reviews under four radio tabs whose labels carry counts fetched for that
 * product. doOnLoadData loads the counts for the goodsId argument into numsBean. initSucceedView
 * then inflates the layout, binds the views and calls handleView, which labels the tabs and puts a
 * GoodPraiseView into fl_content with one shared request object. Switching tabs changes only that
 * request's commentType and hands it back to the same view.
 */
package cn.miritra.user.ui.yfmts.good;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraiseNumsBean;
import cn.miritra.user.protocol.GoodPraiseNumbersPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.GoodPraiseView;
import cn.miritra.user.view.loading.PagerState;

public class GoodPraiseFragment extends NoTitleFragment implements
        RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.fl_content)
    public FrameLayout fl_content;
    @Bind(R.id.rg)
    public RadioGroup rg;
    @Bind(R.id.rb_01)
    public RadioButton rb_a;
    @Bind(R.id.rb_02)
    public RadioButton rb_b;
    @Bind(R.id.rb_03)
    public RadioButton rb_c;
    @Bind(R.id.rb_04)
    public RadioButton rb_d;

    private String goodsId;
    PraiseNumsBean numsBean;
    GoodPraiseView praiseView;
    GoodPraiseNumRequ requ;

    @Override
    public PagerState doOnLoadData() {
        try {
            // Falls back to "0" when the key is absent. A missing arguments bundle throws here,
            // and the catch below reports it as ERROR.
            goodsId = getArguments().getString("goodsId", "0");
            GoodPraiseNumbersPro pro = new GoodPraiseNumbersPro(goodsId);
            numsBean = pro.loadData();
            if (numsBean == null || numsBean.data == null) {
                return PagerState.EMPTY;
            } else {
                // A reply that has data but a bcode other than 1 shows the server's bmessage as a
                // toast and counts as an error.
                if (numsBean.head.bcode != 1) {
                    TSUtil.show(numsBean.head.bmessage);
                    return PagerState.ERROR;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = AppUtils.inflate(R.layout.fragment_good_praise);
        ButterKnife.bind(this, rootView);
        handleView();
        return rootView;
    }

    private void handleView() {
        // Reads numsBean.data without a null check, so it depends on doOnLoadData having returned
        // SUCCEED, which happens only when data is non-null.
        praiseView = new GoodPraiseView(getActivity());
        rb_a.setText("好评\n" + numsBean.data.positiveCommentCount);
        rb_b.setText("中评\n" + numsBean.data.moderateCommentCount);
        rb_c.setText("差评\n" + numsBean.data.negativeCommentCount);
        rb_d.setText("晒图\n" + numsBean.data.imageCount);
        requ = new GoodPraiseNumRequ();
        requ.goodsId = goodsId;
        requ.commentType = 5;
        praiseView.setRequest(requ);
        fl_content.addView(praiseView);

        rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_01:
                // Tabs map to commentType as follows: rb_01 gives 5, rb_02 gives 3, rb_03 gives 1
                // and rb_04 gives 0. An unknown ID keeps the current type but still passes the
                // request to the view again.
                requ.commentType = 5;
                break;
            case R.id.rb_02:
                requ.commentType = 3;
                break;
            case R.id.rb_03:
                requ.commentType = 1;
                break;
            case R.id.rb_04:
                requ.commentType = 0;
                break;
        }
        praiseView.setRequest(requ);
    }
}

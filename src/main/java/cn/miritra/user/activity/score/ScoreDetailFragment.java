/*
 * Shows a goods description page in a WebView with a progress bar. newInstance stores goodsId in
 * the fragment arguments, onCreate reads it back, and initSucceedView binds the views and loads a
 * page address built from that id.
 */
package cn.miritra.user.activity.score;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.tencent.smtt.sdk.WebView;

public class ScoreDetailFragment extends NoTitleFragment {

    @Bind(R.id.wv)
    public WebView wv;
    public String goodsId;
    @Bind(R.id.myProgressBar)
    public ProgressBar mPb;

    /**
     * Passing the id through arguments rather than a constructor lets the fragment recover it when
     * it is recreated.
     */
    public static ScoreDetailFragment newInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        ScoreDetailFragment fragment = new ScoreDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PagerState doOnLoadData() {
        // Nothing is loaded in the background; the web view fetches its own content once shown.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.good_detail_intro);
        ButterKnife.bind(this, view);
        handleViews();
        return view;
    }

    private void handleViews() {
        // The address is a fixed base with goodsId appended; GeneralUtils.setwebView also receives
        // the progress bar.
        GeneralUtils.setwebView(getActivity(), mPb, wv, "http://admin.shop.example/app.php/Cps/detail/id/" + goodsId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        goodsId = arguments.getString("goodsId");
    }

    @Override
    public void initEasyTracker() {
        // Passes the screen label for points details to StringUtils.easyTracker.
        StringUtils.easyTracker(getActivity(), "积分详情");
    }


}

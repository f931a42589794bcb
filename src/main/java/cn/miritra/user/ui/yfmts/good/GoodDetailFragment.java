/*
 * Shows a goods page through a GoodDetailHolder placed in fl_content, with a RadioGroup switching
 * the holder between the detail, parameter and after-sale pages for goodsId. doOnLoadData reports
 * success without fetching, so the succeed view is built straight away. goodsId comes from the
 * arguments in onCreate.
 */
package cn.miritra.user.ui.yfmts.good;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.holder.good.GoodDetailHolder;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.view.loading.PagerState;

public class GoodDetailFragment extends NoTitleFragment {

    String goodsId;
    GoodDetailHolder introHolder;

    @Bind(R.id.rg)
    public RadioGroup rg;
    @Bind(R.id.fl_content)
    public FrameLayout fl_content;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {

        // Inflated with no parent, so layout parameters from the root of the XML are not applied.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_good_detail, null);

        // Binding must come before handleViews, which uses rg and fl_content.
        ButterKnife.bind(this, rootView);
        handleViews();
        return rootView;
    }

    private void handleViews() {
        introHolder = new GoodDetailHolder(getActivity(),this);
        // The detail page is loaded first, before any radio button changes.
        introHolder.setData("http://app.shop.example/app.php/Goods/detail/id/" + goodsId);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: goodsId "42" with rb_param checked loads ".../Goods/param/id/42"; ids
                // other than these three cases leave the holder unchanged.
                switch (rg.getCheckedRadioButtonId()) {
                    case R.id.rb_intro:
                        introHolder.setData("http://app.shop.example/app.php/Goods/detail/id/" + goodsId);
                        break;
                    case R.id.rb_param:
                        introHolder.setData("http://app.shop.example/app.php/Goods/param/id/" + goodsId);
                        break;
                    case R.id.rb_afterSale:
                        introHolder.setData("http://app.shop.example/app.php/Goods/service/id/" + goodsId);
                        break;
                }
            }
        });

        fl_content.addView(introHolder.getRootView());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initSucceedView runs; if the argument is absent, goodsId is null and the
        // addresses end in "null".
        goodsId = getArguments().getString("goodsId");
    }
}

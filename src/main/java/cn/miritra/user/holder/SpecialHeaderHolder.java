/*
 * Shows a single header image. initView inflates the layout and looks up the ImageView, and
 * refreshUI loads the given image address into it through BmUtils with R.color.cf5 as the extra
 * argument.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;

public class SpecialHeaderHolder extends BaseHolder<String> {


    private ImageView mIvBanner;

    public SpecialHeaderHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.item_special_header);
        // mIvBanner is set only here, so refreshUI relies on initView having run first.
        mIvBanner = (ImageView) mView.findViewById(R.id.m_iv_banner);
        return mView;
    }

    @Override
    protected void refreshUI(String data) {
        LG.e("data==========================" + data);
        BmUtils.displayImage(mIvBanner, data, R.color.cf5);
    }
}

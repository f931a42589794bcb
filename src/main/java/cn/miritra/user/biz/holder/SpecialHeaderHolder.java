/*
 * Shows a single banner image. initView inflates the header layout and keeps its ImageView, and
 * refreshUI logs the given URL and loads it into that view through BitmapManager, so initView must
 * run before refreshUI.
 */
package cn.miritra.user.biz.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BitmapManager;

public class SpecialHeaderHolder extends BaseHolder<String> {
    public ImageView mIvBanner;

    public SpecialHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.item_special_header);
        mIvBanner = (ImageView) view.findViewById(R.id.m_iv_banner);
        return view;
    }

    @Override
    public void refreshUI(String data) {
        LG.e("data==========================" + data);
        BitmapManager.displayImage(mIvBanner, data, R.color.cf5);
    }
}

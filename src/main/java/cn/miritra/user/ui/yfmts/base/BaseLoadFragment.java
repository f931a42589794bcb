/*
 * Turns network callbacks into UI: onBefore and onAfter show and dismiss the loading dialog, and
 * the loading, succeed, empty and failed callbacks choose which of the four frames is visible,
 * showing a toast where a message applies.
 */
package cn.miritra.user.ui.yfmts.base;

import android.view.View;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

public abstract class BaseLoadFragment extends BaseCyFragment implements
        AfterNetLisenter {

    /**
     * State codes are 0 loading, 1 succeed, 2 empty and 3 error; exactly one frame is shown, and
     * any other value hides all four.
     */
    public void setVisiableView(int state) {
        mLoading.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        mSucceed.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        mEmpty.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        mError.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAfter() {
        dismissDialog();
    }

    @Override
    public void onBefore() {
        showDialog();
    }

    @Override
    public void onLoading() {
        setVisiableView(0);
    }

    @Override
    public void onEmpty() {
        setVisiableView(2);
    }
    @Override
    public void onEmpty(String msg) {
        TSUtil.show(msg);
        setVisiableView(2);
    }

    @Override
    public void onSucceed(String url,BaseData response) {
        setVisiableView(1);
    }

    @Override
    public void onFailed(String msg,boolean isShow) {
        // isShow only decides whether a toast appears; an empty message falls back to TSUtil's
        // default toast. The error frame is shown in every case.
        if (isShow) {
            if (StringUtils.isEmpty(msg)) {
                TSUtil.show();
            } else {
                TSUtil.show(msg);
            }
        }
        setVisiableView(3);
    }

}

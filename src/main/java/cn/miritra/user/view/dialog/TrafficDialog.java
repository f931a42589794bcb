/*
 * A dialog that shows one of two help images. type 0 selects wenhao1 and any other value selects
 * wenhao2. type is read in handleView, so it must be set before handleView runs.
 */
package cn.miritra.user.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import cn.miritra.user.R;

public class TrafficDialog extends BaseDialog {
    public int type;

    public TrafficDialog(Context context) {
        super(context);
    }

    @Override
    public void handleView() {
        ImageView iv_wenhao = (ImageView) findView(R.id.iv_wenhao);
        iv_wenhao.setImageResource(type == 0 ? R.mipmap.wenhao1 : R.mipmap.wenhao2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.traffic_wenhao;
    }
}

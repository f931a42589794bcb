/*
 * A small menu popup of three radio buttons. Any change of the checked button runs the matching
 * action and then closes the popup. Home posts a "rebuild" event on EventBus and finishes the host
 * activity. Scan starts the capture activity for a result, and search does nothing. The width
 * wraps its content.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.miritra.user.R;
import cn.miritra.user.ui.yacts.gift.GiftDetailActivity;

import com.app.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

public class GiftPop extends BasePop {

    private static final int SCANNIN_GREQUEST_CODE = 1;

    RadioGroup rg;
    private RadioButton rb_home;
    private RadioButton rb_search;
    private RadioButton rb_scan;

    public GiftPop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.gift_top_pop, null);
    }

    @Override
    public void initViews() {
        rg = (RadioGroup) mView.findViewById(R.id.rg);
        rb_home = (RadioButton) mView.findViewById(R.id.rb_home);
        rb_search = (RadioButton) mView.findViewById(R.id.rb_search);
        rb_scan = (RadioButton) mView.findViewById(R.id.rb_scan);

    }

    @Override
    public void initEvents() {

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup calls this only when the checked button changes, so tapping the
                // button that is already checked does nothing. A cleared check falls to default,
                // and the popup still closes.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_home:
                        backToHome();
                        break;

                    case R.id.rb_search:
                        search();
                        break;

                    case R.id.rb_scan:
                        goScan();
                        break;

                    default:
                        break;
                }
                dismiss();
            }
        });
    }

    private void search() {
    }

    private void backToHome() {
        // The event is posted before finish, so subscribers receive it while this activity is
        // still finishing.
        EventBus.getDefault().post("rebuild");
        mContext.finish();
    }

    public void goScan() {
        // 用于实现activity跳转的意图
        GiftDetailActivity activity = (GiftDetailActivity) mContext;
        Intent intent = new Intent();
        intent.setClass(activity, MipcaActivityCapture.class);
        // If the capture activity is already in the task, the activities above it are cleared
        // rather than a second copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The scan result returns to the host activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

    }

    @Override
    public int setParentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}

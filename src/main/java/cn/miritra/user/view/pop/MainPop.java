/*
 * Presents a full-screen popup whose content frame shows a first panel, with a second panel that
 * holds a grid of named icons. initContentView inflates car_salary and binds the fields. initViews
 * then fills fl_content, so it depends on that binding having happened first. contentViewTwo and
 * its grid are built up front, but this class never adds them to fl_content itself.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class MainPop extends BasePop {
    @Bind(R.id.line)
    public View line;
    @Bind(R.id.tv_pre)
    public TextView tv_pre;
    @Bind(R.id.fl_content)
    public FrameLayout fl_content;

    @Bind(R.id.blurred_view)
    public View blurred_view;

    public View contentViewOne;
    public View contentViewTwo;
    public QuickAdapter<String> mAdapter;

    @OnClick(R.id.iv_back)
    public void goBack(View v) {
        // Posts the plain string "notLogin" on the default EventBus, where subscribers to String
        // events receive it, and then closes the popup.
        EventBus.getDefault().post("notLogin");
        dismiss();
    }

    @OnClick(R.id.tv_pre)
    public void goPre(View v) {
        // Swaps back to the first panel and hides the previous-step control and its divider.
        fl_content.removeAllViews();
        fl_content.addView(contentViewOne);
        tv_pre.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }


    public MainPop(Activity activity) {
        super(activity);
    }

    @Override
    public View initContentView() {
        View view = View.inflate(mContext, R.layout.car_salary, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        fl_content.removeAllViews();
        contentViewOne = View.inflate(mContext, R.layout.car_salary_one, null);
        fl_content.addView(contentViewOne);
        // Alpha 0.6 makes the whole frame partly transparent, including any panel swapped in
        // later.
        fl_content.setAlpha(0.6f);

        contentViewTwo = View.inflate(mContext, R.layout.car_salary_two, null);
        GridView gv = (GridView) contentViewTwo.findViewById(R.id.gv);
        // The adapter picks icons from pics by position, so this array can have at most 19
        // entries; entry 0 pairs with sa1 and entry 18 with sa19.
        final String[] strs = UIUtils.getResources().getStringArray(R.array.car_salary_one);

        final int[] pics = new int[]{R.mipmap.sa1, R.mipmap.sa2, R.mipmap.sa3,
                R.mipmap.sa4, R.mipmap.sa5, R.mipmap.sa6, R.mipmap.sa7, R.mipmap.sa8,
                R.mipmap.sa9, R.mipmap.sa10, R.mipmap.sa11, R.mipmap.sa12, R.mipmap.sa13,
                R.mipmap.sa14, R.mipmap.sa15, R.mipmap.sa16, R.mipmap.sa17, R.mipmap.sa18, R.mipmap.sa19};

        gv.setAdapter(mAdapter = new QuickAdapter<String>(mContext, R.layout.item_main02, Arrays.asList(strs)) {
            @Override
            public void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                helper.setImageResource(R.id.iv_icon, pics[helper.getPosition()]);
            }
        });

    }

    @Override
    public void initEvents() {

    }

    /**
     * Both size hooks return MATCH_PARENT for height and width.
     */
    @Override
    public int setParentHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setParentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}

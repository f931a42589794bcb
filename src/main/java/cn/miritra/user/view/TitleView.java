/*
 * Builds a reusable title bar by inflating one layout into itself and exposing its text, image,
 * line and background slots through setters. After inflation the left and right texts, the second
 * left image, both right images and the divider line are GONE until a setter gives them content.
 * The first left image gets a back icon. A click on it closes the keyboard and finishes the host
 * Activity, but only after setForActivity() and only when the view was built with an Activity
 * context.
 */
package cn.miritra.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.UIUtils;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    public TextView mTvLeft;
    public TextView mTvTitle;
    public TextView mTvRight;
    /**
     * Host activity. It stays null when the view is built with the context UIUtils.getContext()
     * returns, and onClick then does nothing.
     */
    public Activity context;
    public View view_height;
    public ImageView mIvLeft01;
    public ImageView mIvLeft02;
    public ImageView mIvRight;
    /**
     * Set only by setForActivity(). It gates the back-click behaviour in onClick.
     */
    public boolean isActivity;
    public ImageView mIvRight2;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any other context is cast to Activity, so it must be one or this line throws
        // ClassCastException.
        if (context != UIUtils.getContext()) {
            this.context = (Activity) context;
        }
        // initViews must run first, because initEvent attaches listeners to the image views it
        // looks up.
        initViews();
        initEvent();
    }

    public RelativeLayout mTitleBg;

    private void initViews() {
        // Inflates tab_title with this view as parent, so the findViewById calls below search the
        // children just added.
        inflate(getContext(), R.layout.tab_title, this);
        mTvLeft = (TextView) findViewById(R.id.id_tab_title_left);
        mTvTitle = (TextView) findViewById(R.id.id_tab_title_title);
        mTvRight = (TextView) findViewById(R.id.id_tab_title_right);
        mIvLeft01 = (ImageView) findViewById(R.id.id_iv_tab_left01);
        mIvLeft02 = (ImageView) findViewById(R.id.id_iv_tab_left02);
        mIvRight = (ImageView) findViewById(R.id.id_iv_tab_right);
        mIvRight2 = (ImageView) findViewById(R.id.id_iv_tab_right2);
        mIvLeft01.setImageResource(R.mipmap.img_back);
        mTvLeft.setVisibility(GONE);
        mTvRight.setVisibility(GONE);
        mIvLeft02.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mIvRight2.setVisibility(View.GONE);
        mTitleBg = (RelativeLayout) findViewById(R.id.rl_title);
        mLine=findViewById(R.id.line);
        mLine.setVisibility(GONE);

        view_height=findViewById(R.id.view_height);

    }

    private void initEvent() {
        // These three images route to onClick, which only acts for the first left image. The
        // second right image gets a listener only through setRight02ClickListener.
        mIvLeft01.setOnClickListener(this);
        mIvLeft02.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
    }

    public void setLeftText(String text) {
        setText(mTvLeft, text);
    }

    public void setTitleText(String text) {
        setText(mTvTitle, text);
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setTitleColor(int colorId) {
        // getColor resolves colorId as a color resource id, so passing a raw ARGB value here does
        // not work; the same holds for setRightTextColor and sestTitleBgColor.
        mTvTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setRightText(String text) {
        setText(mTvRight, text);
    }

    public void setRightTextColor(int colorId) {
        mTvRight.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Null text leaves the view and its visibility untouched, so a hidden slot stays hidden. Any
     * non-null text, even empty, makes it visible.
     */
    private void setText(TextView tv, String text) {
        if (tv != null && text != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_tab_left01:
                // Both checks are needed: isActivity comes only from setForActivity, and context
                // is null for the UIUtils context.
                if (isActivity) {// 非activity没有实现效果
                    if (context != null) {
                        KeyBoardUtils.closeKeybord(context);
                        context.finish();
                    }
                }
                break;
        }
    }
    /**
     * The line starts hidden in initViews, so it shows only after this is called with true.
     */
    public void setLineVisiable(boolean b){
        mLine.setVisibility(b?View.VISIBLE:View.GONE);
    }
    public View mLine;

    public View getmLine() {
        return mLine;
    }

    public void setForActivity() {
        isActivity = true;
    }

    public void setRightTextClickLisenter(OnClickListener onClickListener) {
        mTvRight.setOnClickListener(onClickListener);
    }

    public void setLeft01ClickListener(OnClickListener l) {
        // Replaces this view as the listener, so the built-in back behaviour in onClick no longer
        // runs for this image.
        mIvLeft01.setOnClickListener(l);
    }

    public void setLeft02ClickListener(OnClickListener l) {
        mIvLeft02.setOnClickListener(l);
    }

    public void setRight01ClickListener(OnClickListener l) {
        mIvRight.setOnClickListener(l);
    }

    public void setRight02ClickListener(OnClickListener l) {
        mIvRight2.setOnClickListener(l);
    }

    public void setRight01ImageResource(int resId) {
        // Any resId, including 0, makes the image visible. setRight02ImageResource differs here.
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setImageResource(resId);
    }

    public void setRight02ImageResource(int resId) {
        // 0 is treated as no image and hides the slot instead of loading a resource.
        if(resId==0){
            mIvRight2.setVisibility(GONE);
        }else{
            mIvRight2.setVisibility(VISIBLE);
            mIvRight2.setImageResource(resId);
        }

    }

    public View getIvRight2() {
        return mIvRight2;
    }

    public void setLeft01ImageResource(int resId) {
        mIvLeft01.setVisibility(VISIBLE);
        mIvLeft01.setImageResource(resId);
    }

    public void setLeft02ImageResource(int resId) {
        mIvLeft02.setVisibility(VISIBLE);
        mIvLeft02.setImageResource(resId);
    }

    /**
     * Both left images are toggled together, including the second one that starts hidden.
     */
    public void setLeftImageVisible(boolean show) {
        mIvLeft01.setVisibility(show ? View.VISIBLE : View.GONE);
        mIvLeft02.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightImageVisible(boolean show) {
        mIvRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void sestTitleBgColor(int resId) {
        mTitleBg.setBackgroundColor(getResources().getColor(resId));
    }

    public void setHeightVisiable(boolean b){
        view_height.setVisibility(b?View.VISIBLE:View.GONE);
    }

    public void setIvLeft01Hide(){
       mIvLeft01.setVisibility(View.GONE);
    }
    public void setRightTextMargin(){
        // The cast assumes mTvRight's parent in tab_title is a RelativeLayout. dip2px turns 45 dp
        // into pixels for the screen density, and setLayoutParams is needed so the new margin
        // triggers a layout pass.
        RelativeLayout.LayoutParams params = (LayoutParams) mTvRight.getLayoutParams();
        params.rightMargin = UIUtils.dip2px(45);
        mTvRight.setLayoutParams(params);
    }
    public TextView getTvRight(){
        return mTvRight;
    }

}

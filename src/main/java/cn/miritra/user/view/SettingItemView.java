/*
 * Builds a settings row from view_setting_item: a title on the left, an optional left icon, an
 * optional right-hand text and an on/off toggle image. The two-argument constructor inflates the
 * layout, applies the SettingItemView XML attributes and then draws the toggle in its initial off
 * state; after that, callers change the row through the setters. The toggle only tracks a boolean
 * and swaps between the on and off images; no click handling is attached in this class.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BitmapManager;

public class SettingItemView extends RelativeLayout {
    public static final int
            /**
             * 第一个条目的背景
             */
    BKG_FIRST = 0,
    /**
     * 中间的条目
     */
    BKG_MIDDLE = 1,
    /**
     * 最后一个条目的背景
     */
    BKG_LAST = 2;

    /**
     * True unless the siv_toggle_enable attribute says otherwise; it only controls whether the
     * toggle image is visible.
     */
    public boolean isToggleEnable = true;
    public TextView mTvTitle;
    public ImageView mIvToggle;
    /**
     * Starts false, so every new row shows the off image until setToggleOn or toggle is called.
     */
    public boolean isToggleOn;
    public ImageView mIvLeft;
    public TextView mTvRight;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 加载布局
        View.inflate(context, R.layout.view_setting_item, this);
        // 设置标题
        mTvTitle = findViewById(R.id.view_tv_title);
        mIvToggle = findViewById(R.id.view_iv_toggle);

        mIvLeft = findViewById(R.id.view_iv_left);
        mTvRight = findViewById(R.id.view_tv_right);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SettingItemView);

        // 左边
        String title = array.getString(R.styleable.SettingItemView_siv_title);
        int titleTextColor = array.getColor(R.styleable.SettingItemView_siv_title_color, Color.parseColor("#333333"));
        mTvTitle.setTextColor(titleTextColor);
        // getDimension returns pixels; the fallback is 14dp converted by UIUtils.dip2px, and the
        // result is truncated to an int for the margin.
        float left = array.getDimension(R.styleable.SettingItemView_siv_title_margin_left, UIUtils.dip2px(14));
        // The cast needs the title's layout params to be RelativeLayout params; any other type
        // throws ClassCastException.
        LayoutParams layoutParams = (LayoutParams) mTvTitle.getLayoutParams();
        layoutParams.leftMargin = (int) left;
        mTvTitle.setLayoutParams(layoutParams);

        isToggleEnable = array.getBoolean(R.styleable.SettingItemView_siv_toggle_enable, isToggleEnable);
        mTvTitle.setText(title);

        // 中间
        Drawable left_image = array.getDrawable(R.styleable.SettingItemView_siv_left_image);
        mIvLeft.setImageDrawable(left_image);
        // Both visibility attributes default to true, so the icon and the right text show unless
        // the XML turns them off.
        boolean isVisiblePic = array.getBoolean(R.styleable.SettingItemView_siv_left_image_visible, true);
        mIvLeft.setVisibility(isVisiblePic ? View.VISIBLE : View.GONE);

        // 右边
        String right_text = array.getString(R.styleable.SettingItemView_siv_right_text);
        mTvRight.setText(right_text);
        boolean isVisibleRight_text = array.getBoolean(R.styleable.SettingItemView_siv_right_text_visible, true);
        mTvRight.setVisibility(isVisibleRight_text ? View.VISIBLE : View.GONE);
        int right_text_color = array.getColor(R.styleable.SettingItemView_siv_right_text_color, Color.parseColor("#000000"));
        mTvRight.setTextColor(right_text_color);


        // Recycled after the last attribute read; the TypedArray must not be used past this point.
        array.recycle();

        setToggleOn(isToggleOn);
        mIvToggle.setVisibility(isToggleEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置状态
     *
     * @param isToggleOn
     */
    public void setToggleOn(boolean isToggleOn) {
        // 记录结果
        this.isToggleOn = isToggleOn;

        if (isToggleOn) {
            mIvToggle.setImageResource(R.mipmap.on);
        } else {
            mIvToggle.setImageResource(R.mipmap.off);
        }
    }

    /**
     * 改变切换的状态
     */
    public void toggle() {
        //对点击事件取反
        setToggleOn(!isToggleOn);
    }

    public boolean isToggleOn() {
        return isToggleOn;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through getResources().
     */
    public void setRightTextColor(int id) {
        mTvRight.setTextColor(getResources().getColor(id));
    }

    public void setLeftText(String text) {
        mTvTitle.setText(text);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }

    public void setLeftImage(int resID) {
        mIvLeft.setImageResource(resID);
    }

    public void setLeftImage(String pic) {
        BitmapManager.displayImage(mIvLeft, pic);
    }
}

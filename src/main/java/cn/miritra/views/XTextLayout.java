/*
 * Builds a horizontal row in code from a left label that takes the remaining width, a right label
 * and a right icon, filled from XML attributes. The setters change the two texts and the right
 * text colour, and getIvRight gives access to the icon so another image can be loaded into it.
 */
package cn.miritra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;

/**
 * A settings-style row: left text, right text and a right icon (an arrow, or an avatar).
 * Attributes: xtl_leftText, xtl_rightText, xtl_rightIcon.
 */
public class XTextLayout extends LinearLayout {

    private final TextView tvLeft;
    private final TextView tvRight;
    private final ImageView ivRight;

    public XTextLayout(Context context) {
        this(context, null);
    }

    public XTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLeft = new TextView(context);
        tvRight = new TextView(context);
        ivRight = new ImageView(context);
        // Zero width with weight 1 pushes the right text and the icon to the end of the row.
        addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(ivRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTextLayout);
        tvLeft.setText(a.getString(R.styleable.XTextLayout_xtl_leftText));
        tvRight.setText(a.getString(R.styleable.XTextLayout_xtl_rightText));
        int icon = a.getResourceId(R.styleable.XTextLayout_xtl_rightIcon, 0);
        // Without xtl_rightIcon the ImageView stays in the row with no image, rather than being
        // hidden.
        if (icon != 0) ivRight.setImageResource(icon);
        a.recycle();
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setLeftText(CharSequence text) {
        tvLeft.setText(text);
    }

    public void setRightText(CharSequence text) {
        tvRight.setText(text);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
}

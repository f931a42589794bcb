/*
 * A red, rounded count badge that sits in a corner of a FrameLayout and shows only while its text
 * holds a count. The constructor sets the default style and top-right placement, and setText
 * switches visibility on each text change. setTargetView attaches the badge, wrapping a target
 * that is not a FrameLayout. The margin and gravity setters edit the FrameLayout.LayoutParams set
 * in the constructor, so they depend on those params still being of that type.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count bubble laid over a target view. It hides itself while its text is empty or "0".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default placement is the top-right corner of the host FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // Padding is in dp: at density 2, 5dp becomes 10px across and 1dp becomes 2px up and down.
        setPadding(dip2px(5), dip2px(1), dip2px(5), dip2px(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip2px(9));
        bg.setColor(Color.parseColor("#DD2828"));
        setBackgroundDrawable(bg);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Hidden for null, empty or exactly "0"; text such as "00" or " 0" stays visible.
        setVisibility(text == null || text.length() == 0 || "0".equals(text.toString()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Margins in dp from the corner the badge sits in.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // The cast relies on the FrameLayout.LayoutParams set in the constructor.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(dip2px(left), dip2px(top), dip2px(right), dip2px(bottom));
        setLayoutParams(lp);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    /**
     * Puts the badge over target: inside it when it is a FrameLayout, else the target is wrapped
     * in a new FrameLayout that takes its place in its parent.
     */
    public void setTargetView(View target) {
        // Detaches the badge from any earlier host so it can be moved; with a null target it
        // simply ends up detached.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (target == null) return;
        // A target that is neither a FrameLayout nor inside a ViewGroup cannot be wrapped, so the
        // badge stays detached.
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // Saves the target's index and params so the wrapper takes its exact slot and size in
            // the parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout holder = new FrameLayout(getContext());
            // The target fills the wrapper, and the badge is added after it so it draws on top.
            holder.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.addView(this);
            parent.addView(holder, index, params);
        }
    }

    private int dip2px(float dp) {
        // Rounds dp to px: 5dp at density 1.5 gives 7.5 + 0.5 = 8px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

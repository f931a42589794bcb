package cn.miritra.user.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for comment text: a pressed link gets a background colour, and a touch that hits
 * no link is left to the TextView's own click (isPassToTv()).
 */
public class CircleMovementMethod extends LinkMovementMethod {
    private final int mClickedColor;
    private BackgroundColorSpan mBgSpan;
    private ClickableSpan[] mPressed;
    private boolean isPassToTv = true;

    public CircleMovementMethod(Context context) {
        mClickedColor = 0xFFCCCCCC;
    }

    /**
     * clickedColorRes: background of a pressed link; textColorRes is the link's own colour,
     * which the spans set themselves.
     */
    public CircleMovementMethod(Context context, int clickedColorRes, int textColorRes) {
        mClickedColor = context.getResources().getColor(clickedColorRes);
    }

    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int off = widget.getLayout().getOffsetForHorizontal(line, x);
            mPressed = buffer.getSpans(off, off, ClickableSpan.class);
            isPassToTv = mPressed.length == 0;
            if (!isPassToTv) {
                mBgSpan = new BackgroundColorSpan(mClickedColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mPressed[0]), buffer.getSpanEnd(mPressed[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(mPressed[0]), buffer.getSpanEnd(mPressed[0]));
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mBgSpan != null) {
                buffer.removeSpan(mBgSpan);
                mBgSpan = null;
            }
            Selection.removeSelection(buffer);
            if (action == MotionEvent.ACTION_UP && mPressed != null && mPressed.length > 0) {
                mPressed[0].onClick(widget);
            }
            mPressed = null;
            // With no link under the finger the TextView's own click listener handles the tap.
            return true;
        }
        return true;
    }
}

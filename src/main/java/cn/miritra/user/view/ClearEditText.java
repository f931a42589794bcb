/*
 * An EditText whose right compound drawable serves as a clear button. The icon is shown only while
 * the box has focus and holds text; the focus listener and the text watcher keep that in sync
 * through setClearIconVisible. A tap released inside the right drawable area empties the box.
 * Every text change is also passed to an optional OnTextChangedListener. A right drawable given in
 * the attributes becomes the clear icon and is hidden along with it.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end: the icon shows while the box has focus and text,
 * and a tap on it empties the box.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {
    private Drawable mClearDrawable;
    private boolean hasFocus;
    private OnTextChangedListener mListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right drawable, present only when the attributes set one.
        mClearDrawable = getCompoundDrawables()[2];
        // Falls back to a drawn 18dp icon.
        if (mClearDrawable == null) mClearDrawable = new ClearIcon((int) (18 * getResources().getDisplayMetrics().density));
        // Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, uses the drawable's own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener; a caller who later sets another one replaces it, and
        // the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Toggles only while focused, so text set in an unfocused box does not show the
                // icon.
                if (hasFocus) setClearIconVisible(s.length() > 0);
                if (mListener != null) mListener.textChanged(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is null while the icon is hidden, so taps clear the box only when the
        // icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone is the horizontal strip between the right total padding and the inner
            // padding, at any height. With width 300, total right padding 50 and padding 10, x
            // must fall between 250 and 290.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing fires the watcher, which hides the icon and sends "" to the listener.
                setText("");
            }
        }
        // The event still goes to the EditText so focus and cursor handling work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Losing focus hides the icon; gaining it shows the icon only when text is present.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        // The left, top and bottom drawables are kept as they are.
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], right, d[3]);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mListener = listener;
    }

    public interface OnTextChangedListener {
        void textChanged(String text);
    }

    /**
     * Placeholder clear icon: a grey disc with a white cross.
     */
    private static class ClearIcon extends LayerDrawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        ClearIcon(int size) {
            super(new Drawable[]{disc(size)});
            mSize = size;
            mPaint.setColor(Color.WHITE);
            // The cross stroke is a ninth of the icon: 18dp at density 2 is 36px, giving a 4px
            // stroke.
            mPaint.setStrokeWidth(size / 9f);
        }

        private static Drawable disc(int size) {
            GradientDrawable g = new GradientDrawable();
            g.setShape(GradientDrawable.OVAL);
            g.setColor(Color.parseColor("#BBBBBB"));
            g.setSize(size, size);
            return g;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // The cross runs from 32% to 68% of the size on both diagonals; at 36px that is 11.52
            // to 24.48.
            float a = mSize * 0.32f, b = mSize * 0.68f;
            canvas.drawLine(a, a, b, b, mPaint);
            canvas.drawLine(a, b, b, a, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            // Fixed intrinsic size, so the bounds set in the constructor form a size-by-size
            // square.
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }
    }
}

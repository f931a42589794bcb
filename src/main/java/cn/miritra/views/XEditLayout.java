/*
 * Builds a horizontal input row in code: a left icon, an edit field that takes the remaining
 * width, and a right icon, all set up from XML attributes. Callers read and write the text through
 * getEditText and setEditText, or reach the field and the right icon directly. changePassInputType
 * switches between showing and masking the characters.
 */
package cn.miritra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritra.user.R;

/**
 * An input row: optional left icon, the edit field, optional right icon (e.g. a password eye).
 * Attributes: android:hint, android:inputType, android:maxLength, xel_leftIcon, xel_rightIcon.
 */
public class XEditLayout extends LinearLayout {

    private final ImageView leftIcon;
    private final EditText editContent;
    private final ImageView rightIcon;

    public XEditLayout(Context context) {
        this(context, null);
    }

    public XEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        editContent = new EditText(context);
        // A null background removes the EditText's default underline drawable, so the row's own
        // background shows through.
        editContent.setBackground(null);
        rightIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the field fill whatever width the two icons leave.
        addView(editContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XEditLayout);
        editContent.setHint(a.getString(R.styleable.XEditLayout_android_hint));
        // Without android:inputType the field takes plain text.
        editContent.setInputType(a.getInt(R.styleable.XEditLayout_android_inputType, InputType.TYPE_CLASS_TEXT));
        int maxLength = a.getInt(R.styleable.XEditLayout_android_maxLength, 0);
        // A missing maxLength, or one of 0 or less, leaves the field with no length filter.
        if (maxLength > 0) editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setIcon(leftIcon, a.getResourceId(R.styleable.XEditLayout_xel_leftIcon, 0));
        setIcon(rightIcon, a.getResourceId(R.styleable.XEditLayout_xel_rightIcon, 0));
        a.recycle();
    }

    private static void setIcon(ImageView view, int resId) {
        // An icon with no resource is set to GONE, so it takes no space in the row.
        if (resId != 0) view.setImageResource(resId);
        else view.setVisibility(GONE);
    }

    public EditText getEditContent() {
        return editContent;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public String getEditText() {
        return editContent.getText().toString();
    }

    public void setEditText(String text) {
        editContent.setText(text);
        // After new text is set, the cursor is placed at its end.
        editContent.setSelection(editContent.length());
    }

    public void setOnRightClick(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * Shows the password as plain text when show is true, hidden otherwise; the cursor stays at
     * the end.
     */
    public void changePassInputType(boolean show) {
        // The text class stays the same, and only the variation decides masking: VISIBLE_PASSWORD
        // shows the characters and PASSWORD hides them.
        editContent.setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editContent.setSelection(editContent.length());
    }
}

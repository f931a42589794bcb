package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input box of the add-fuel-card form (phone and card number); callers strip spaces when
 * they read it.
 */
public class XEditText extends EditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * EditText that forwards two events to one optional listener. The first is the back key pressed
 * while the soft keyboard is showing, caught in onKeyPreIme before the keyboard handles it. The
 * second is every editor action from the keyboard.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText that reports the back key pressed while the keyboard is up, and its editor action.
 */
public class CTKeyBoardBackEditText extends EditText {
    public interface KeyBoardBackCTListener {
        void keyBoardBackCT(EditText editText);

        void keyBoardonEditorActionCT(EditText v, TextView t, int actionId, KeyEvent event);
    }

    private KeyBoardBackCTListener mListener;

    public CTKeyBoardBackEditText(Context context) {
        this(context, null);
    }

    public CTKeyBoardBackEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look when the view is inflated from XML.
        super(context, attrs, android.R.attr.editTextStyle);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Without a listener the action is not consumed, so default handling such as
                // moving focus applies; with one, the action is always consumed.
                if (mListener == null) return false;
                mListener.keyBoardonEditorActionCT(CTKeyBoardBackEditText.this, v, actionId, event);
                return true;
            }
        });
    }

    public void setBackListener(KeyBoardBackCTListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up is reported, so one press gives one call; super still runs so the
        // keyboard closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mListener != null) {
            mListener.keyBoardBackCT(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

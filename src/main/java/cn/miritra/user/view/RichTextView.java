/*
 * Shows text in a TextView capped at showLines lines, with a second TextView below that switches
 * between the capped and full views. setText stores the text and registers a one-shot pre-draw
 * check that, once the text is laid out, decides whether the toggle is needed and which label it
 * shows, based on the isExpand flag. Tapping the toggle flips the line limit, label and isExpand,
 * then reports the new state to the ExpandStatusListener. Taps on the text body reach the
 * OnContentClickListener only when the movement method reports them as passed to the text view.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.miritra.user.R;
import cn.miritra.user.base.SpannableClickable;
import cn.miritra.user.utils.TSUtil;

/**
 * 简介: 可点击全文 和显示更多的 TextView
 */
public class RichTextView extends LinearLayout {
    /**
     * Line limit used by the one-argument constructor, which reads no attributes.
     */
    public static final int DEFAULT_MAX_LINES = 3;

    public TextView contentText;
    public TextView plusText;
    public int showLines;
    /**
     * Last text passed to setText; the shown code only stores it here.
     */
    public CharSequence mContent;
    public OnContentClickListener mClickLisenter;
    public CircleMovementMethod movementMethod;
    public ExpandStatusListener expandStatusListener;
    /**
     * Kept across setText calls, so new text laid out while expanded stays fully shown with the
     * collapse label.
     */
    public boolean isExpand;

    public RichTextView(Context context) {
        super(context);
        showLines = DEFAULT_MAX_LINES;
        initView();
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    /**
     * Runs after initAttrs in the two- and three-argument constructors, so showLines is already
     * read. With the one-argument constructor showLines is set to DEFAULT_MAX_LINES before this
     * runs.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_rich, this);
        contentText = (TextView) findViewById(R.id.contentText);
        plusText = (TextView) findViewById(R.id.tv_plus);

        // A value of zero or less from the attribute leaves the TextView's own line limit in
        // place.
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }

        plusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label, not isExpand, picks the branch: a trimmed label equal to the
                // collapsed one means expand, and any other label collapses.
                if ("... 全文".equals(plusText.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    plusText.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    SpannableString spannableString = new SpannableString("... 全文");
                    // Span 0..3 covers only the three dots of "... 全文", so they are drawn grey
                    // while 全文 keeps plusText's own colour.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    plusText.setText(spannableString);
                    setExpand(false);
                }

                if (expandStatusListener != null) {
                    // Called after setExpand so the listener receives the new state.
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        // The line limit falls back to DEFAULT_MAX_LINES (3) when the attribute is absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = a.getInt(R.styleable.ExpandTextView_etv_show_lines, DEFAULT_MAX_LINES);
        } finally {
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        mContent = text;

        // Registered before the text is set so the check runs on the next draw, after the new text
        // has been laid out and getLineCount reflects it.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so it runs once per setText; each setText call adds a fresh
                // listener.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example with showLines 3: five laid-out lines show the toggle, while three or
                // fewer hide it with GONE.
                if (contentText.getLineCount() > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        // Expanded text gets a label built by setClickableSpan rather than the
                        // plain label that the toggle's click handler sets.
                        plusText.setText(setClickableSpan("收起"));
                    } else {
                        SpannableString spannableString = new SpannableString("... 全文");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        plusText.setText(spannableString);
                        contentText.setMaxLines(showLines);
                    }
                    plusText.setVisibility(View.VISIBLE);
                } else {
                    plusText.setVisibility(View.GONE);
                }
                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });

        contentText.setText(text);

        // Every setText replaces the movement method, and the click listener below reads whichever
        // one is current.
        movementMethod = new CircleMovementMethod(getContext(), R.color.ccc, R.color.ccc);
        contentText.setMovementMethod(movementMethod);
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movementMethod.isPassToTv()) {
                    if (mClickLisenter != null) {
                        mClickLisenter.onClick();
                    }
                }
            }
        });
    }

    public void setOnContentClickListener(OnContentClickListener lisenter) {
        mClickLisenter = lisenter;
    }

    public interface OnContentClickListener {
        public void onClick();
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }


    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        public void statusChange(boolean isExpand);
    }

    @NonNull
    private SpannableString setClickableSpan(String textStr) {
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new SpannableClickable(R.color.color_5574dd) {
                                    @Override
                                    public void onClick(View view) {
                                        TSUtil.show(textStr + " &id = ", Toast.LENGTH_SHORT);
                                    }
                                }
                , 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

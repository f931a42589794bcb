/*
 * Keeps every part as a child of one vertical LinearLayout inside the ScrollView. A text part is
 * an EditText; an image part is a FrameLayout holding an ImageView and a close label, with the
 * image path stored as the frame's tag. All fields share one TextWatcher and one focus listener,
 * so text edits and each insert, removal or clear reach the optional CTTextWatcher, and focus
 * records the field that insertImage splits. buildEditData reads the children back in order.
 */
package com.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.miritra.user.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of text fields and images. An image goes in at the cursor of the text field
 * last in focus (the text after the cursor moves to a new field below it), or at the end when no
 * field has had focus; its "×" removes it. buildEditData lists the parts in order.
 */
public class RichTextEditor extends ScrollView {

    /**
     * Called with no details of what changed, after text edits and after each structural change; a
     * listener that needs the content reads buildEditData.
     */
    public interface CTTextWatcher {
        void onTextChanged();
    }

    /**
     * buildEditData sets exactly one field per part: inputStr for a text field (possibly ""),
     * imagePath for an image; the other stays null.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    /**
     * Not cleared when focus leaves, so insertImage still targets a field after it loses focus;
     * reset by clearAllLayout and moved by removeImage when its field is merged away.
     */
    private EditText lastFocusEdit;
    private CTTextWatcher ctTextWatcher;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also fires for setText, so one insertImage into a field notifies three times: once
            // for the shortened field's setText, once in addEditTextAtIndex and once at its own
            // end.
            notifyChanged();
        }
    };

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) lastFocusEdit = (EditText) v;
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("");
        first.setHint(R.string.richtext_hint);
        allLayout.addView(first);
    }

    public void setCTTextWatcher(CTTextWatcher watcher) {
        this.ctTextWatcher = watcher;
    }

    private void notifyChanged() {
        if (ctTextWatcher != null) ctTextWatcher.onTextChanged();
    }

    private EditText createEditText(String text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setTextSize(16);
        // Text is set before the watcher is attached, so a new field's initial text does not
        // notify by itself.
        edit.setText(text);
        edit.addTextChangedListener(textWatcher);
        edit.setOnFocusChangeListener(focusListener);
        return edit;
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, String text) {
        allLayout.addView(createEditText(text), index,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyChanged();
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
        notifyChanged();
    }

    /** Inserts the image (shown at most width x height) at the cursor, see the class comment. */
    public void insertImage(String imagePath, int width, int height) {
        EditText edit = lastFocusEdit;
        // A null field, or one not currently in allLayout, falls back to appending at the end.
        if (edit == null || edit.getParent() != allLayout) {
            addImageViewAtIndex(getLastIndex(), imagePath, width, height);
        } else {
            String text = edit.getText().toString();
            int cursor = edit.isFocused() ? edit.getSelectionStart() : text.length();
            // getSelectionStart is -1 with no selection; any value outside the text is clamped to
            // its end.
            if (cursor < 0 || cursor > text.length()) cursor = text.length();
            int index = allLayout.indexOfChild(edit);
            // Example: a field at index 0 holding "abcdef" with the cursor at 2 keeps "ab", the
            // image goes to index 1 and a new field with "cdef" to index 2; adding the image first
            // is what puts the new field after it.
            edit.setText(text.substring(0, cursor));
            addImageViewAtIndex(index + 1, imagePath, width, height);
            addEditTextAtIndex(index + 2, text.substring(cursor));
        }
        notifyChanged();
    }

    private void addImageViewAtIndex(int index, String imagePath, int width, int height) {
        final FrameLayout frame = new FrameLayout(getContext());
        // buildEditData treats any child that is not an EditText as an image and casts its tag to
        // String, so the tag must be the path.
        frame.setTag(imagePath);
        ImageView image = new ImageView(getContext());
        // setMaxWidth and setMaxHeight only take effect with adjustViewBounds on, which also keeps
        // the image's aspect ratio.
        image.setAdjustViewBounds(true);
        image.setMaxWidth(width);
        image.setMaxHeight(height);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#88000000"));
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(frame);
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 8, 0, 8);
        allLayout.addView(frame, index, lp);
        // Glide loads asynchronously: the placeholder shows meanwhile and the error drawable if
        // the path fails, while the tag keeps the path either way.
        Glide.with(getContext()).load(imagePath).fitCenter()
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp).into(image);
    }

    /** Removes an image; the text fields around it are joined into one. */
    private void removeImage(View frame) {
        int index = allLayout.indexOfChild(frame);
        allLayout.removeView(frame);
        // After removal the frame's old index names the view that followed it. Example: in [field,
        // image, field], removing index 1 gives prev at 0 and next at 1, which are joined; at
        // index 0, getChildAt(-1) returns null, so nothing is joined.
        View prev = allLayout.getChildAt(index - 1), next = allLayout.getChildAt(index);
        if (prev instanceof EditText && next instanceof EditText) {
            EditText edit = (EditText) prev;
            String joined = edit.getText().toString() + ((EditText) next).getText();
            allLayout.removeView(next);
            edit.setText(joined);
            if (lastFocusEdit == next) lastFocusEdit = edit;
        }
        notifyChanged();
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        // Example: after an image is inserted at the end of the only field, the list has three
        // entries, the last with inputStr "".
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }
}

package cn.miritra.user.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that remembers its TextWatchers so a recycled row can drop them all at once.
 */
public class ExtendedEditText extends EditText {
    private final List<TextWatcher> mWatchers = new ArrayList<>();

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The super constructor may add watchers before the list exists.
        if (mWatchers != null) mWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mWatchers != null) mWatchers.remove(watcher);
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        for (TextWatcher watcher : mWatchers) super.removeTextChangedListener(watcher);
        mWatchers.clear();
    }
}

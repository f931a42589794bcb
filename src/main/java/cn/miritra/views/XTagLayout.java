package cn.miritra.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of tags: an XFlowLayout kept to one line, so tags that don't fit are left out.
 */
public class XTagLayout extends XFlowLayout {

    public XTagLayout(Context context) {
        this(context, null);
    }

    public XTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = 1;
    }
}

package cn.miritra.user.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays tags out left to right, wrapping to a new row when one is full; TagFlowLayout fills it.
 */
public class FlowLayout extends cn.miritra.user.view.FlowLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

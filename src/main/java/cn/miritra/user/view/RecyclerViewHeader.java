/*
 * A RelativeLayout that serves as the container for a list header; fromXml inflates a layout
 * resource straight into a new instance.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Header block for a RecyclerView list, built from a layout.
 */
public class RecyclerViewHeader extends RelativeLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        // With the header as root, the inflated views are attached as its children and their
        // params are resolved against this RelativeLayout.
        View.inflate(context, layoutRes, header);
        return header;
    }
}

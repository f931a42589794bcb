// Stand-in for the FlycoDialog SDK, which no registry serves: an action sheet item's click listener.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}

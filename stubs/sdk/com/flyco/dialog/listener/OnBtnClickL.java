// Stand-in for the FlycoDialog SDK, which no registry serves: a dialog button's click listener.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}

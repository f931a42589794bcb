/*
 * Wraps an AddressPicker built from a province tree and exposes show, isShowing and dimiss around
 * it. Each show call replaces any earlier picker with a new one built from the given provinces.
 * Until show has run once, isShowing returns false and dimiss does nothing. The select listener is
 * only stored here.
 */
package cn.miritra.user.biz.city;

import android.app.Activity;

import cn.miritra.user.view.wheel.AddressPicker;

import java.util.ArrayList;

public class CyPop {
    public AddressPicker picker;
    public CyInfo mCityinfo;
    public String text;

    public void show(Activity mActivity, ArrayList<AddressPicker.Province> provinces) {
        picker = new AddressPicker(mActivity, provinces);
    }

    public boolean isShowing() {
        if (picker != null) {
            return picker.isShowing();
        }
        return false;
    }

    public void dimiss() {
        if (picker != null) {
            picker.dismiss();
        }
    }

    public OnPopSelectListener mLinstener;

    public void setOnPopSelectListener(OnPopSelectListener linstener) {
        this.mLinstener = linstener;
    }

    public interface OnPopSelectListener {
        void onPopSelected(CyInfo info, String text);
    }
}

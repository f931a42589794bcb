/*
 * Three-level cascading picker over a province, city and county tree. addWheels fills each wheel
 * from the first entry of the level above. Listeners then refill the city wheel when the province
 * changes and the county wheel when the city changes, each reset to index 0. onSubmit follows the
 * three selected indices back through the same tree. at and names turn null lists and out-of-range
 * indices into null and empty lists, so an empty level does not throw.
 */
package cn.miritra.user.view.wheel;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, one of its cities and one of that city's counties; the lower wheels follow the
 * upper ones. A level with no entries is reported as null / "".
 */
public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> mProvinces;
    private WheelView mProvinceWheel, mCityWheel, mCountyWheel;
    private OnAddressPickListener mListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        mProvinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    /**
     * A null list gives an empty list, so the wheel shows no items instead of failing.
     */
    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) for (Area a : areas) names.add(a.areaName);
        return names;
    }

    /**
     * Bounds-checked get: a null list, index -1 or index 0 of an empty list all give null.
     */
    private static <T> T at(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        // Every level starts at index 0 on each show; no earlier choice is restored.
        mProvinceWheel = newWheel(row, names(mProvinces), 0);
        Province p = at(mProvinces, 0);
        mCityWheel = newWheel(row, names(p == null ? null : p.cities), 0);
        City c = p == null ? null : at(p.cities, 0);
        mCountyWheel = newWheel(row, names(c == null ? null : c.counties), 0);
        mProvinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserAction, int selectedIndex, String item) {
                Province p = at(mProvinces, selectedIndex);
                // The city wheel is refilled from the newly selected province and starts again at
                // its first city.
                mCityWheel.setItems(names(p == null ? null : p.cities));
                mCityWheel.setSelectedIndex(0);
            }
        });
        mCityWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserAction, int selectedIndex, String item) {
                // The listener receives only the city index, so the province index is read back
                // from its wheel.
                Province p = at(mProvinces, mProvinceWheel.getSelectedIndex());
                City c = p == null ? null : at(p.cities, selectedIndex);
                mCountyWheel.setItems(names(c == null ? null : c.counties));
                mCountyWheel.setSelectedIndex(0);
            }
        });
    }

    @Override
    protected void onSubmit() {
        // With no listener set, confirm just closes the sheet.
        if (mListener == null) return;
        Province p = at(mProvinces, mProvinceWheel.getSelectedIndex());
        City c = p == null ? null : at(p.cities, mCityWheel.getSelectedIndex());
        County county = c == null ? null : at(c.counties, mCountyWheel.getSelectedIndex());
        // Both overloads run on each submit, strings first: a missing level is "" in the first
        // call and null in the second.
        mListener.onAddressPicked(p == null ? "" : p.areaName, c == null ? "" : c.areaName, county == null ? "" : county.areaName);
        mListener.onAddressPicked(p, c, county);
    }

    /**
     * cities starts as an empty list, but setCities may store null, which names and at both
     * accept.
     */
    public static class Province extends Area {
        public ArrayList<City> cities = new ArrayList<>();

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        public ArrayList<County> counties = new ArrayList<>();

        public void setCounties(ArrayList<County> counties) {
            this.counties = counties;
        }
    }

    public static class County extends Area {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);

        void onAddressPicked(Province province, City city, County county);
    }
}

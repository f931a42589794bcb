/*
 * Loads the region hierarchy for the address picker from a cache or the server, and builds
 * provinces, cities and counties from a flat list of Area records. loadCity runs on a pool thread.
 * When the cached copy succeeds, it is parsed at once and then refreshed from the server;
 * otherwise the server response is saved and then parsed. parseData rebuilds the shared province
 * list and two lookup maps, links them into a tree and hands the list to the registered listener.
 */
package cn.miritra.user.city;

import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.utils.CacheUtil;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.view.wheel.AddressPicker;
import cn.miritra.user.view.wheel.Area;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载城市
 */
public class CityUtil {

    /**
     * Single instance created eagerly; the province list and both maps live on it, so every
     * loadCity call rebuilds the same shared state.
     */
    private static CityUtil mCityUtil = new CityUtil();

    private ArrayList<AddressPicker.Province> provinces = new ArrayList<AddressPicker.Province>();
    private Map<String, ArrayList<AddressPicker.City>> cityMap = new LinkedHashTreeMap<String, ArrayList<AddressPicker.City>>();
    private Map<String, ArrayList<AddressPicker.County>> countMap = new LinkedHashTreeMap<String, ArrayList<AddressPicker.County>>();

    private CacheUtil mCacheUtil = new CacheUtil();

    public static CityUtil getInstance() {
        return mCityUtil;
    }

    /**
     * Returns nothing; results arrive only through OnCityLoadedLinstener, so the listener should
     * be set before this is called.
     */
    public void loadCity() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cache is keyed by the endpoint string, the same key that saveData writes
                    // under.
                    CityRData data = mCacheUtil.getDataFromCache("http://api.shop.example/capi/area/list.json", CityRData.class);
                    if (HUtils.isSucceed(data)) {
                        parseData(data);
                        // Cached data has already been parsed, so the fresh response is only saved
                        // here, not parsed, and it is used on the next load.
                        OkUtils.post("http://api.shop.example/capi/area/list.json", JsonUtils.baseJson(), new
                                BeanCallback<CityRData>() {
                                    @Override
                                    public void onResponse(CityRData data) {
                                        saveData(data);
                                    }
                                });
                        // Returning skips the network fetch below; an exception while reading or
                        // parsing the cache falls through to that fetch instead.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OkUtils.post("http://api.shop.example/capi/area/list.json", JsonUtils.baseJson(), new
                        BeanCallback<CityRData>() {
                            @Override
                            public void onResponse(CityRData data) {
                                // Saving before parsing keeps the cache updated even if parsing
                                // throws, for example on a null parentId.
                                saveData(data);
                                parseData(data);
                            }
                        });
            }
        });
    }

    /**
     * Only responses that pass HUtils.isSucceed are written, so a failed fetch leaves the previous
     * cache in place.
     */
    private void saveData(CityRData data) {
        if (HUtils.isSucceed(data)) {
            mCacheUtil.saveCache("http://api.shop.example/capi/area/list.json", new Gson().toJson(data));
        }
    }

    /**
     * Makes three passes over the flat list: areas whose trimmed parentId is "0" become provinces,
     * areas whose parent is a province become its cities, and areas whose parent is a city become
     * its counties; deeper levels and areas without a matching parent are dropped. Example:
     * records 1 (parent "0"), 10 (parent "1") and 100 (parent "10") give province 1 holding city
     * 10, which holds county 100. Each pass rescans the whole list for every parent.
     */
    private void parseData(CityRData data) {
        if (HUtils.isSucceed(data)) {
            // Clearing first makes each parse replace the previous result rather than extend it;
            // the listener receives this same list object, which the next parse clears.
            provinces.clear();
            cityMap.clear();
            countMap.clear();

            List<Area> cilys = data.data;
            for (int i = 0; i < cilys.size(); i++) {
                Area ci = cilys.get(i);
                if ("0".equals(ci.parentId.trim())) {
                    AddressPicker.Province p = new AddressPicker.Province();
                    p.setAreaId(ci.areaId);
                    p.setAreaName(ci.areaName);
                    provinces.add(p);
                }
            }

            ArrayList<AddressPicker.City> list;
            for (AddressPicker.Province ci : provinces) {
                // After the clear this is non-null only when two provinces share an areaId; the
                // second one then appends its matches to the first one's list.
                list = cityMap.get(ci.areaId);
                if (list == null) {
                    list = new ArrayList<AddressPicker.City>();
                }

                for (Area cif : cilys) {
                    if (ci.areaId.equals(cif.parentId.trim())) {
                        AddressPicker.City city = new AddressPicker.City();
                        city.areaId = cif.areaId;
                        city.areaName = cif.areaName;
                        city.parentId = cif.parentId;
                        list.add(city);
                    }
                }
                cityMap.put(ci.areaId, list);
            }


            // Visits every city of every province and collects counties under the city's areaId.
            for (Map.Entry<String, ArrayList<AddressPicker.City>> me : cityMap.entrySet()) {
                String key = me.getKey();
                ArrayList<AddressPicker.City> value = me.getValue();
                for (AddressPicker.City city : value) {
                    ArrayList<AddressPicker.County> counties = countMap.get(city.areaId);
                    if (counties == null) {
                        counties = new ArrayList<>();
                    }
                    for (Area area : cilys) {
                        if (city.areaId.equals(area.parentId.trim())) {
                            AddressPicker.County cou = new AddressPicker.County();
                            cou.areaId = area.areaId;
                            cou.areaName = area.areaName;
                            cou.parentId = area.parentId;
                            counties.add(cou);
                        }
                    }

                    countMap.put(city.areaId, counties);
                }
            }

            ArrayList<AddressPicker.City> cities;
            ArrayList<AddressPicker.County> counties;
            // Every province and every city got a map entry above, possibly an empty list, so
            // these lookups do not return null.
            for (AddressPicker.Province ci : provinces) {
                cities = cityMap.get(ci.areaId);
                ci.setCities(cities);

                for (AddressPicker.City city : cities) {
                    counties = countMap.get(city.areaId);
                    city.setCounties(counties);
                }
            }
            // The callback runs on whichever thread called parseData: the pool thread for cached
            // data, or the thread on which BeanCallback delivers the response.
            if (mLinstener != null)
                mLinstener.onCityLoaded(provinces);
        }
    }

    public interface OnCityLoadedLinstener {
        void onCityLoaded(ArrayList<AddressPicker.Province> provinces);
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns notification off.
     */
    private OnCityLoadedLinstener mLinstener;

    public void setOnCityLoadedLinstener(OnCityLoadedLinstener mLinstener) {
        this.mLinstener = mLinstener;
    }
}

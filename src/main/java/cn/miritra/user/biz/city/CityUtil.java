/*
 * Loads a flat area list, from a local cache or from the area list endpoint, and turns it into a
 * three-level province, city and county tree for AddressPicker. loadCity runs on a ThreadManager
 * pool thread. With a usable cached copy it parses that copy at once and refreshes the cache from
 * the network without reparsing; otherwise it fetches, saves and parses the reply. parseData fills
 * provinces, cityMap and countMap, links each level to the next, then hands the province list to
 * the registered OnCityLoadedLinstener. One shared instance holds this state, so set the listener
 * before loading.
 */
package cn.miritra.user.biz.city;

import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.CacheUtil;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.wheel.AddressPicker;
import cn.miritra.user.view.wheel.Area;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityUtil {
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    public static CityUtil mCityUtil = new CityUtil();

    public static CityUtil getInstance() {
        return mCityUtil;
    }

    public ArrayList<AddressPicker.Province> provinces = new
            ArrayList<>();
    /**
     * Cities keyed by province areaId; countMap keys county lists by city areaId.
     */
    public Map<String, ArrayList<AddressPicker.City>> cityMap =
            new LinkedHashTreeMap<>();
    public Map<String, ArrayList<AddressPicker.County>> countMap =
            new LinkedHashTreeMap<>();

    public CacheUtil mCacheUtil = new CacheUtil();

    public void loadCity() {
        // 加载缓存
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The endpoint URL is also the cache key, the same key saveData writes under.
                    CityRData data = mCacheUtil.getDataFromCache(Keys.BASE_URL + "/capi/area/list.json", CityRData.class);
                    if (HUtils.isSucceed(data)) {
                        // 解析缓存数据
                        parseData(data);
                        // This refresh only saves; the newly fetched data is first parsed on a
                        // later load.
                        OkUtils.post(Keys.BASE_URL + "/capi/area/list.json", JsonUtils.baseJson(), new BeanCallback<CityRData>() {
                            @Override
                            public void onResponse(CityRData data) {
                                // 保存数据
                                saveData(data);
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    // A failure while reading the cache falls through to the network fetch below.
                    e.printStackTrace();
                }
                // 网络获取
                OkUtils.post(Keys.BASE_URL + "/capi/area/list.json", JsonUtils.baseJson(), new BeanCallback<CityRData>() {
                    @Override
                    public void onResponse(CityRData data) {
                        // 保存数据
                        saveData(data);
                        // 解析数据
                        parseData(data);
                    }
                });
            }
        });
    }

    public void initData() {
        try {
            // Reads the same cache key as loadCity, but on the calling thread.
            CityRData data = mCacheUtil.getDataFromCache(Keys.BASE_URL + "/capi/area/list.json", CityRData.class);
            if (!HUtils.isSucceed(data)) {
                // 解析缓存数据
                parseData(data);
                // 网络获取
                OkUtils.post(Keys.BASE_URL + "/capi/area/list.json", JsonUtils.baseJson(), new BeanCallback<CityRData>() {
                    @Override
                    public void onResponse(CityRData data) {
                        // 保存数据
                        saveData(data);
                    }
                });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveData(CityRData data) {
        // Only successful replies are cached, so a failed fetch leaves the cached copy untouched.
        if (HUtils.isSucceed(data)) {
            mCacheUtil.saveCache(Keys.BASE_URL + "/capi/area/list.json", new Gson().toJson(data));
        }
    }

    private void parseData(CityRData data) {
        // 是否成功
        if (HUtils.isSucceed(data)) {
            // 重置
            provinces.clear();
            // Clearing before refilling makes a second parse replace the earlier entries instead
            // of adding to them.
            cityMap.clear();
            countMap.clear();
            // 把数据分类
            List<Area> dataAreas = data.data;

            // 1 配置省份
            for (Area dt : dataAreas) {
                // Top-level areas are those whose trimmed parentId is "0"; for example a parentId
                // of " 0 " still makes a province.
                if ("0".equals(dt.parentId.trim())) {
                    AddressPicker.Province province = new AddressPicker.Province();
                    province.setAreaId(dt.areaId);
                    province.setAreaName(dt.areaName);
                    provinces.add(province);
                }
            }
            // 2 配置市
            for (AddressPicker.Province province : provinces) {
                ArrayList<AddressPicker.City> cities = cityMap.get(province.areaId);
                if (cities == null) {
                    cities = new ArrayList<>();
                }
                // 把市放到集合中
                for (Area area : dataAreas) {
                    // Children match by trimmed parentId: a province with areaId "11" collects
                    // every area whose parentId trims to "11". Each province scans the whole list.
                    if (province.areaId.equals(area.parentId.trim())) {

                        AddressPicker.City city = new AddressPicker.City();
                        city.areaId = area.areaId;
                        city.areaName = area.areaName;
                        // The stored parentId keeps its untrimmed value.
                        city.parentId = area.parentId;
                        cities.add(city);
                    }
                }
                cityMap.put(province.areaId, cities);
            }
            // 3 配置区
            for (Map.Entry<String, ArrayList<AddressPicker.City>> entry : cityMap.entrySet()) {
                String key = entry.getKey();
                // 把区放到集合中
                for (AddressPicker.City city : entry.getValue()) {
                    ArrayList<AddressPicker.County> citys = countMap.get(city.areaId);
                    if (citys == null) {
                        citys = new ArrayList<AddressPicker.County>();
                    }
                    for (Area area : dataAreas) {
                        // Same trimmed match one level down; each city scans the full area list
                        // again.
                        if (city.areaId.equals(area.parentId.trim())) {
                            AddressPicker.County county = new AddressPicker.County();
                            county.areaId = area.areaId;
                            county.areaName = area.areaName;
                            county.parentId = area.parentId;
                            citys.add(county);
                        }
                    }
                    countMap.put(city.areaId, citys);
                }
            }
            // 设为树状结构
            for (AddressPicker.Province p : provinces) {
                // The tree links the lists already in the maps, so provinces, cityMap and countMap
                // share the same City and County objects.
                ArrayList<AddressPicker.City> cities = cityMap.get(p.areaId);
                p.setCities(cities);

                for (AddressPicker.City city : cities) {
                    ArrayList<AddressPicker.County> counties = countMap.get(city.areaId);
                    city.setCounties(counties);
                }
            }
            // Called only after a successful parse; data that fails isSucceed gives no
            // notification.
            if (mLinstener != null) {
                mLinstener.onCityLoaded(provinces);
            }
        }
    }


    /**
     * When data comes from the cache, this is called on the ThreadManager pool thread that runs
     * loadCity.
     */
    public OnCityLoadedLinstener mLinstener;

    public void setOnCityLoadedLinstener(OnCityLoadedLinstener linstener) {
        this.mLinstener = linstener;
    }

    public interface OnCityLoadedLinstener {
        void onCityLoaded(ArrayList<AddressPicker.Province> provinces);
    }
}

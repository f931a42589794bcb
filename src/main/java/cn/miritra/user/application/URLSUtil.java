/*
 * Resolves an environment id to a server base address with a readable label. A static table maps
 * ids 0 to 3 to fixed addresses; id -1 instead uses a custom address saved through SPUtils under
 * Keys.URL_KEY. Keys calls getURL to fill BASE_URL, both at class load and from change(int).
 */
package cn.miritra.user.application;

import android.text.TextUtils;

import cn.miritra.user.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class URLSUtil {
    /**
     * 正式
     */
    private static final String BASE_URL_XS = "https://api.vehiclehub.example";

    /**
     * 预发布
     */
    private static final String BASE_URL_XS_YZS = "https://preapi.vehiclehub.example";

    /**
     * TEST服务器、测试
     */
    private static final String BASE_URL_XS_CS = "https://testapi.vehiclehub.example";

    /**
     * DEV服务器、开发
     */
    private static final String BASE_URL_XS_KF = "https://dev-api.vehiclehub.example";

    /**
     * 纯静态map
     */
    public static Map<Integer, URL> map = new HashMap<Integer, URL>();

    static {
        // Id 0 is the production entry that every fallback in getURL returns.
        map.put(0, new URL(BASE_URL_XS, "正式"));
        map.put(1, new URL(BASE_URL_XS_YZS, "预正式"));
        map.put(2, new URL(BASE_URL_XS_CS, "测试Test"));
        map.put(3, new URL(BASE_URL_XS_KF, "测试Dev"));
    }

    public static class URL {
        public URL(String BASE_URL) {
            this.BASE_URL = BASE_URL;
        }

        public URL(String BASE_URL, String desc) {
            this.BASE_URL = BASE_URL;
            this.desc = desc;
        }

        public String BASE_URL;
        public String desc;
    }

    /**
     * -1 表示使用本地保存的自定义地址，没有则用正式地址
     */
    public static URL getURL(int envId) {
        URL url = null;
        try {
            if (envId == -1) {
                // An empty default makes a missing key and an empty saved value alike: both fall
                // through to envId 0.
                String custom = SPUtils.getString(Keys.URL_KEY, "");
                if (!TextUtils.isEmpty(custom)) {
                    return new URL(custom, "输入的地址");
                } else {
                    envId = 0;
                }
            }
            // Ids with no entry, such as 7, get null here and are caught by the null check below.
            url = map.get(envId);
        } catch (Throwable e) {
            url = map.get(0);
        }
        if (url == null) {
            url = map.get(0);
        }
        return url;
    }
}

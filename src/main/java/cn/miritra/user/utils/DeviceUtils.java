package cn.miritra.user.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtils {
    private static final String KEY = "device_unique_id";

    /** A stable id for this install: the Android id, else a UUID kept in the settings. */
    public static String getUniqueId(Context ctx) {
        String id = SPUtils.getString(KEY, "");
        if (!StringUtils.isEmpty(id)) return id;
        id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "");
        SPUtils.putString(KEY, id);
        return id;
    }
}

package cn.miritra.user.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /** Null for empty or malformed text. */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bean2Json(Object bean) { return gson.toJson(bean); }

    /** Parses a JSON array into a list of clazz; an empty or malformed text gives an empty list. */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (StringUtils.isEmpty(json)) return list;
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : array) list.add(gson.fromJson(e, clazz));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

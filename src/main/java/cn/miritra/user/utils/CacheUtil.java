/*
 * Stores JSON strings in one cache file per key and reads them back as beans. saveCache writes on
 * a ThreadManager pool thread and returns at once, so a read right after a save may still see the
 * old file or none. getDataFromCache reads on the caller's thread and parses only the first line
 * with Gson. Write errors are printed and dropped.
 */
package cn.miritra.user.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 缓存工具
 */
public class CacheUtil {
    /**
     * 异步保存数据到文件
     */
    public void saveCache(final String key, final String json) {

        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheFile = FileUtils.getCacheFile(key);

                    BufferedWriter writer = null;
                    try {
                        // FileWriter without append replaces any earlier contents for the key.
                        writer = new BufferedWriter(new FileWriter(cacheFile));
                        writer.write(json);
                    } finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 从缓存文件中获取数据
     */
    public <T> T getDataFromCache(String key, Class<T> clazz) throws Exception {

        File cacheFile = FileUtils.getCacheFile(key);
        // A key that was never saved, or whose file is gone, yields null.
        if (!cacheFile.exists()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(cacheFile));
            // Only the first line is read, so JSON containing line breaks would be cut at the
            // first newline. An empty file gives a null line, which Gson turns into a null result.
            String json = reader.readLine();
            return json2Bean(json, clazz);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }


    public <T> T json2Bean(String jsonStr, Class<T> clazz) {
        Gson gson = new Gson();
        T t = null;
        try {
            // Syntax errors are printed and give null. Other exceptions propagate to the caller.
            t = gson.fromJson(jsonStr, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
}

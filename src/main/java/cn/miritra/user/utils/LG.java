/*
 * Wraps android.util.Log behind one switch: each method writes only while flag is true; the
 * one-argument forms use tag "LG", and print uses "result".
 */
package cn.miritra.user.utils;

import android.util.Log;

public class LG {

    /**
     * Starts false as a static boolean, so nothing is logged until other code sets it.
     */
    public static boolean flag;
    public static boolean IPFlag = false;

    public static void i(String key, String log) {
        if (flag) {
            Log.i(key, log);
        }
    }

    public static void i(String log) {
        if (flag) {
            Log.i("LG", log);
        }
    }

    public static void e(String log) {
        if (flag) {
            Log.e("LG", log);
        }
    }

    public static void e(String key, String log) {
        if (flag) {
            Log.e(key, log);
        }
    }

    public static void print(String log){
        if (flag) {
            Log.e("result", "" + log);
        }
    }

    public static boolean getIPFlag(){
        return IPFlag;
    }
}

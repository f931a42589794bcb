/*
 * Answers device and app questions from a Context: screen size in pixels, this package's version,
 * and whether a network, mounted external storage, a location provider or another package is
 * present; it also opens the dialler. Each query null-checks or catches its failure and returns a
 * neutral value (empty string, 0 or false) instead of throwing. getVersionName and getVersionCode
 * share one package lookup. isInstalled instead uses UIUtils' application context, so UIUtils.init
 * must have run before it is called.
 */
package cn.miritra.user.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

public class PhoneUtils {
    public static int getMobileWidth(Context ctx) { return ctx.getResources().getDisplayMetrics().widthPixels; }

    public static int getMobileHeight(Context ctx) { return ctx.getResources().getDisplayMetrics().heightPixels; }

    /**
     * Looks up this app's own package with no extra flags; it gives null only when the package
     * manager reports the name missing, and both version getters turn that into a default.
     */
    private static PackageInfo info(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context ctx) {
        PackageInfo i = info(ctx);
        // A package found without a versionName still yields "" rather than null, so callers can
        // append or compare it directly.
        return i == null || i.versionName == null ? "" : i.versionName;
    }

    public static int getVersionCode(Context ctx) {
        PackageInfo i = info(ctx);
        return i == null ? 0 : i.versionCode;
    }

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a null active network (no connection at all) both end as false.
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isSDcardExist() { return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); }

    /** True when the app with that package name is installed. */
    public static boolean isInstalled(String packageName) {
        try {
            UIUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when GPS or network location is switched on. */
    public static boolean isOPen(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so a phone with only network location switched on counts as
        // open.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the dialler with the number filled in. */
    public static void call(Context ctx, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK lets the dial screen start even when ctx is an application
        // context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no dialer on this device
        }
    }

    public static void callPhone(Context ctx, String phone) { call(ctx, phone); }
}

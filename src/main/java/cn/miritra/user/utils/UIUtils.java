/*
 * Holds the Application passed to init and serves it as the shared Context for resources,
 * inflation, colours, strings and drawables; every such getter dereferences it, so init must come
 * first. init also registers lifecycle callbacks that keep a list of live activities, which
 * getOpenActivitys exposes, isOpenAct counts and exit finishes. A Handler on the main looper lets
 * any thread post work to the UI thread, and runInMainThread runs the work inline when it is
 * already there. The remaining helpers set compound drawables, strike-through text and password
 * visibility on views.
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;
import java.util.List;

/**
 * Application-wide view and resource helpers; init(application) is called once at start.
 */
public class UIUtils {
    /**
     * Set only by init, and null until then.
     */
    private static Application sApp;
    /**
     * Bound to the main looper when the class loads, so work posted from any thread runs on the UI
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /** Activities currently open, oldest first (kept by registerActivityLifecycleCallbacks). */
    private static final List<Activity> sActivities = new LinkedList<>();

    public static void init(Application application) {
        // A repeat call with the same application returns early, so the callbacks are registered
        // once and no activity is added twice.
        if (sApp == application) return;
        sApp = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Added on create and removed only on destroy, so stopped activities still in the back
            // stack stay in the list.
            public void onActivityCreated(Activity a, android.os.Bundle b) { sActivities.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(Activity a) { sActivities.remove(a); }
        });
    }

    public static Context getContext() { return sApp; }

    public static Resources getResources() { return getContext().getResources(); }

    public static Handler getHandler() { return sHandler; }

    /**
     * Returns the live list itself, not a copy, so a caller that changes it changes the tracker.
     */
    public static List<Activity> getOpenActivitys() { return sActivities; }

    /** True while another activity than the caller is open (the app was already running). */
    public static boolean isOpenAct() { return sActivities.size() > 1; }

    /** Finishes every open activity. */
    public static void exit() {
        // Loops over a copy so that removals made by onActivityDestroyed cannot disturb the
        // iteration.
        for (Activity a : new LinkedList<>(sActivities)) a.finish();
        // Cleared at once, because the destroy callbacks arrive later; their remove calls then
        // find nothing to remove.
        sActivities.clear();
    }

    /**
     * Rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dip2px(float dip) { return (int) (dip * getResources().getDisplayMetrics().density + 0.5f); }

    /**
     * The inverse, also rounded: 5 px at density 1.5 gives 3.33 + 0.5, which truncates to 3.
     */
    public static int px2dip(float px) { return (int) (px / getResources().getDisplayMetrics().density + 0.5f); }

    public static LayoutInflater getInflater() { return LayoutInflater.from(getContext()); }

    /**
     * With a null root, the layout_ attributes of the XML root are not applied until the view is
     * added to a parent.
     */
    public static View inflate(int layoutId) { return getInflater().inflate(layoutId, null); }

    public static int getColor(int id) { return ContextCompat.getColor(getContext(), id); }

    public static ColorStateList getColorStateList(int id) { return ContextCompat.getColorStateList(getContext(), id); }

    public static Drawable getDrawable(int id) { return ContextCompat.getDrawable(getContext(), id); }

    public static String getString(int id, Object... args) { return getResources().getString(id, args); }

    public static String[] getStringArray(int id) { return getResources().getStringArray(id); }

    public static String getPackageName() { return getContext().getPackageName(); }

    public static String getPackageVersion() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 0 when this package has no resource with that name and type.
     */
    public static int getIdentifier(String name, String type) { return getResources().getIdentifier(name, type, getPackageName()); }

    public static int getDrawableIdentifier(String name) { return getIdentifier(name, "drawable"); }

    public static boolean isRunInMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }

    public static void runInMainThread(Runnable r) {
        // On the main thread r runs before this method returns; elsewhere it is queued and runs
        // later.
        if (isRunInMainThread()) r.run(); else post(r);
    }

    public static boolean post(Runnable r) { return sHandler.post(r); }

    public static boolean postDelayed(Runnable r, long delay) { return sHandler.postDelayed(r, delay); }

    public static void removeParent(View v) {
        // Detaches v so it can be added to another parent; addView throws for a view that still
        // has a parent.
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    private static Drawable bounded(int resId) {
        Drawable d = getDrawable(resId);
        // setCompoundDrawables draws nothing visible without bounds, so each drawable is sized to
        // its minimum width and height.
        if (d != null) d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }

    /**
     * Each of these setters replaces all four compound drawables, so the sides not given are
     * cleared.
     */
    public static void setDrawableLeft(TextView tv, int resId) { tv.setCompoundDrawables(bounded(resId), null, null, null); }

    /** Left drawable kept with the text's other compound drawables untouched apart from the right one. */
    public static void setDrawableLeftR(TextView tv, int resId) { tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0); }

    public static void setDrawableTop(TextView tv, int resId) { tv.setCompoundDrawables(null, bounded(resId), null, null); }

    public static void setDrawableRight(TextView tv, int resId) { tv.setCompoundDrawables(null, null, bounded(resId), null); }

    public static void setDrawableNull(TextView tv) { tv.setCompoundDrawables(null, null, null, null); }

    /** Draws a line through the text (e.g. an old price). */
    public static void setStrikeText(TextView tv) { tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); }

    /** Shows or hides the password in et, keeps the cursor at the end and selects the eye icon when visible. */
    public static void setEditTextPassVisible(EditText et, boolean visible, ImageView eye) {
        // HideReturnsTransformationMethod shows the text plainly, while
        // PasswordTransformationMethod masks each character.
        et.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        if (eye != null) eye.setSelected(visible);
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        et.setSelection(et.getText().length());
    }
}

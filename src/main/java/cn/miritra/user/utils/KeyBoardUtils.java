/*
 * Shows or hides the soft keyboard through the InputMethodManager service. The hide calls work
 * either from a given EditText's window token or from whichever view of an activity has focus.
 * closeInputMethod and hideInputMethod do the same as closeKeybord(Context).
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    private static InputMethodManager imm(Context ctx) { return (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE); }

    public static void openKeybord(EditText et, Context ctx) {
        et.requestFocus();
        // The EditText takes focus first, so the keyboard opens for this field. SHOW_FORCED asks
        // for the keyboard even when the system would not show it by itself.
        imm(ctx).showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText et, Context ctx) { imm(ctx).hideSoftInputFromWindow(et.getWindowToken(), 0); }

    /** Hides the keyboard from whatever view of the activity has focus. */
    public static void closeKeybord(Context ctx) {
        // A context that is not an Activity has no window to read a token from, so nothing
        // happens.
        if (!(ctx instanceof Activity)) return;
        View v = ((Activity) ctx).getCurrentFocus();
        // When no view has focus, the decor view still gives a usable window token.
        if (v == null) v = ((Activity) ctx).getWindow().getDecorView();
        imm(ctx).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void closeInputMethod(Context ctx) { closeKeybord(ctx); }

    public static void hideInputMethod(Context ctx) { closeKeybord(ctx); }
}

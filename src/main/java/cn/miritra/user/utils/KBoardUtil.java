package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KBoardUtil {
    public interface KeyBoardListener {
        void keyboardShowingChanged(boolean isShowing);

        /** The keyboard's height in pixels each time it changes, 0 once it is closed. */
        void keyboardHeight(int height);
    }

    /** Calls listener whenever the soft keyboard of the activity opens or closes (the visible frame shrinks by over a quarter). */
    public static void attach(Context ctx, final KeyBoardListener listener) {
        if (!(ctx instanceof Activity)) return;
        final View root = ((Activity) ctx).getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean showing;
            int keyboardHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = root.getRootView().getHeight();
                boolean now = height > 0 && height - r.height() > height / 4;
                if (now != showing) {
                    showing = now;
                    listener.keyboardShowingChanged(now);
                }
                int kb = now ? height - r.height() : 0;
                if (kb != keyboardHeight) {
                    keyboardHeight = kb;
                    listener.keyboardHeight(kb);
                }
            }
        });
    }
}

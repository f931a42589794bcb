package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KBoardUtil {
    public interface KeyBoardListener {
        void keyboardShowingChanged(boolean isShowing);
    }

    /** Calls listener whenever the soft keyboard of the activity opens or closes (the visible frame shrinks by over a quarter). */
    public static void attach(Context ctx, final KeyBoardListener listener) {
        if (!(ctx instanceof Activity)) return;
        final View root = ((Activity) ctx).getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean showing;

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
            }
        });
    }
}

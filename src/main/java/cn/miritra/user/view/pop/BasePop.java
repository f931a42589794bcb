/*
 * Base class for the app's popup windows. The constructor inflates the content view, wraps it in a
 * focusable PopupWindow and only then lets the subclass bind views and listeners. The show methods
 * open the window with a slide animation and dim the activity by setting its window alpha to 0.7
 * with FLAG_DIM_BEHIND. onDismiss, which the PopupWindow calls on every close, posts the reverse
 * of that and then runs the onDismessToDo hook.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.miritra.user.R;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.UIUtils;

public abstract class BasePop implements PopupWindow.OnDismissListener {

    public PopupWindow mPopupWindow;
    public Activity mContext;
    public View mView;

    public BasePop(Activity activity) {
        mContext = activity;
        // These hooks run inside the super constructor, before subclass field initializers, so a
        // subclass field with an initializer would overwrite what a hook stored in it.
        mView = initContentView();
        init();
        initViews();
        initEvents();
    }

    /**
     * 将View进行转换
     *
     * @return
     */
    public abstract View initContentView();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 设置Listener
     */
    public abstract void initEvents();

    /**
     * 进行初始化PopupWindow
     */
    private void init() {
        // mView must already exist, and the width and height methods are read only once, here.
        mPopupWindow = new PopupWindow(mView, setParentWidth(),
                setParentHeight());
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * 设置高度
     *
     * @return
     */
    public int setParentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置宽度
     *
     * @return
     */
    public int setParentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void show() {
        // Does nothing while the window is already showing, so repeated calls do not dim the
        // activity twice.
        if (mPopupWindow != null && mContext != null && !mPopupWindow.isShowing()
                && mContext.getWindow() != null && mContext.getWindow().getDecorView() != null) {
            mPopupWindow.setAnimationStyle(R.style.anim_pop_slide);
            mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            WindowManager.LayoutParams params = mContext.getWindow()
                    .getAttributes();
            params.alpha = (float) 0.7;
            mContext.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(params);
        }
    }

    /**
     * 关闭的时候要进行的操作
     */
    public void dismiss() {
        if (mContext != null) {
            // Hides the keyboard before closing; the dismiss call then triggers onDismiss, which
            // restores the brightness.
            KeyBoardUtils.closeInputMethod(mContext);
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void onDismessToDo() {

    }

    /**
     * 父类实现监听
     */
    @Override
    public void onDismiss() {
        // Posted, so the activity's alpha is set back to 1 after the dismissal, and onDismessToDo
        // runs only after that.
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = mContext.getWindow()
                        .getAttributes();
                mContext.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
                onDismessToDo();
            }
        });

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int e) {
        return (T) mView.findViewById(e);
    }


    public void show(View parent) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.setAnimationStyle(R.style.anim_pop_slide);

            // The window opens at the top right, 1.7 times the parent's height down, e.g. a parent
            // measured at 100 px gives a y offset of 170; an unmeasured parent gives 0.
            double h = parent.getMeasuredHeight() * 1.7;

            mPopupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, (int) h);

            WindowManager.LayoutParams params = mContext.getWindow()
                    .getAttributes();
            params.alpha = (float) 0.7;
            mContext.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(params);
        }
    }

    /**
     * Same placement and dimming as show(View), but with the caller's animation style.
     */
    public void show(View parent, int animStyle) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.setAnimationStyle(animStyle);
            double h = parent.getMeasuredHeight() * 1.7;

            mPopupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, (int) h);
            WindowManager.LayoutParams params = mContext.getWindow()
                    .getAttributes();
            params.alpha = (float) 0.7;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(params);
        }
    }

}

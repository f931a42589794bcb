package cn.miritra.user.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.miritra.user.R;

/**
 * Base class for small dialogs built from a layout id: the layout is set when the dialog is first
 * created (on its first show), then handleView fills it. findView looks a view up in that layout.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.baseDialogTheme);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        handleView();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void handleView();
}

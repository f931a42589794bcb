/*
 * Shows a non-cancelable quantity dialog holding an editable CustomView, and on commit reports the
 * chosen number to the caller's ClickListener with type 1. The constructor does all the work: it
 * shows the dialog, wires the cancel, commit and keyboard-back handlers, sets up the embedded
 * stepper in direct mode with the given stock and limit, and schedules openKeybord. Cancel,
 * keyboard back and the editor action only close the dialog and never call the listener.
 */
package cn.miritra.user.activity.me.car.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.view.bdialog.DialogUtil;
import cn.miritra.user.view.bdialog.QuickDialog;

import com.utils.CTKeyBoardBackEditText;

public class ExListAdaptCustomViewDialog {

    public long number = 1L;
    public long stock = 0L;
    public long goodsMaxNum = 0L;
    public CustomView id_ct_customview;
    public Activity activity;

    public ExListAdaptCustomViewDialog(Context context, long number, long stock, long goodsMaxNum, final CustomView.ClickListener listener) {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        activity = (Activity) context;
        this.number = number;
        this.stock = stock;
        this.goodsMaxNum = goodsMaxNum;
        final QuickDialog dialog = DialogUtil.build(activity)
                .setContentView(R.layout.dag_chose_num0)
                .setCancelable(false)
                .show();
        // These handlers read id_ct_customview, which is assigned below. They run only on a click
        // after the constructor returns, so the field is set by then. A caught exception before
        // dismiss leaves the dialog open.
        dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClose();
            }

            private void setClose() {
                try {
                    KeyBoardUtils.closeKeybord(id_ct_customview.getEditText(), activity);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCommit();
            }

            private void setCommit() {
                try {
                    KeyBoardUtils.closeKeybord(id_ct_customview.getEditText(), activity);
                    dialog.dismiss();
                    // The listener is called after dismiss, with the number already clamped by the
                    // stepper's watcher.
                    listener.click(1, id_ct_customview.getNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        id_ct_customview = (CustomView) dialog.getView(R.id.id_ct_customview);
        // Stock and limit are set before setNumberAndIsListenerCallBack, which reads them for the
        // starting box states; false puts the stepper in direct mode, so edits are clamped in
        // place.
        id_ct_customview.setStock(stock)
                .setGoodsMaxNum(goodsMaxNum)
                .setNumberAndIsListenerCallBack(number, false);
        id_ct_customview.getEditText().setBackListener(new CTKeyBoardBackEditText.KeyBoardBackCTListener() {

            @Override
            public void keyBoardBackCT(EditText editText) {
                close(editText);
            }

            @Override
            public void keyBoardonEditorActionCT(EditText v, TextView t, int a,
                                                 KeyEvent k) {
                close(v);
            }

            private void close(EditText editText) {
                try {
                    KeyBoardUtils.closeKeybord(editText, activity);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // MyRunnable calls openKeybord on the field 250 ms later instead of during construction.
        id_ct_customview.getEditText().postDelayed(new MyRunnable(id_ct_customview.getEditText(), activity), 250);
    }

    /**
     * A static class holding only the field and activity it is given, so it keeps no reference to
     * the dialog object.
     */
    public static class MyRunnable implements Runnable {
        public EditText meditText;
        public Activity mactivity;

        public MyRunnable(EditText editText, Activity activity) {
            meditText = editText;
            mactivity = activity;
        }

        @Override
        public void run() {
            KeyBoardUtils.openKeybord(meditText, mactivity);
        }
    }
}

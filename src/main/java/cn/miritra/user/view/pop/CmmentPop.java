/*
 * Bottom dialog for typing and sending a comment. onCreateView inflates the layout and binds
 * mEtContent, so that field is null until then. show raises the soft keyboard on the field and
 * dismiss hides it again. send closes the dialog and passes the typed text to TSUtil.show.
 */
package cn.miritra.user.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;

import com.flyco.dialog.widget.base.BottomBaseDialog;

public class CmmentPop extends BottomBaseDialog<CmmentPop>
{
    @Bind(R.id.m_et_content)
    public EditText mEtContent;

    public CmmentPop(Context context, View animateView)
    {
        super(context, animateView);
    }

    public CmmentPop(Context context)
    {
        super(context);
    }

    @OnClick(R.id.m_btn_send)
    public void send(View view){
        dismiss();
        TSUtil.show(mEtContent.getText().toString());
    }

    @Override
    public void setUiBeforShow()
    {

    }

    @Override
    public View onCreateView()
    {
        View view = UIUtils.inflate(R.layout.pop_comment);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss()
    {
        // Hides the keyboard first, so it does not stay open after the dialog has gone.
        KeyBoardUtils.closeKeybord(mEtContent, mContext);
        super.dismiss();
    }

    @Override
    public void show()
    {
        super.show();
        // The 300 ms delay makes the keyboard request run after super.show() has put the dialog
        // up. Focus then moves to the field.
        UIUtils.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                KeyBoardUtils.openKeybord(mEtContent, mContext);
                mEtContent.requestFocus();
            }
        }, 300);
    }

}

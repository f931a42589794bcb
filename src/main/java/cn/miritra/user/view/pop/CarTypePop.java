/*
 * Bottom pop with a wheel picker and cancel and confirm buttons. setDatas fills the wheel and
 * preselects an entry. Confirming hands the wheel's selected index to the MyWheelListener and
 * closes the pop.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.miritra.user.R;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.wheel.WheelView;

import java.util.ArrayList;

public class CarTypePop extends BasePop {

    public WheelView mWv;
    public Button btnCancel, btnSubmit;

    public CarTypePop(Activity context) {
        super(context);
    }


    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.car_type_pop, null);
    }

    @Override
    public void initViews() {
        mWv = (WheelView) mView.findViewById(R.id.wv);
        btnCancel = (Button) mView.findViewById(R.id.btnCancel);
        btnSubmit = (Button) mView.findViewById(R.id.btnSubmit);
    }

    @Override
    public void initEvents() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping confirm does nothing and the pop stays open.
                if (mLisenter != null) {
                    mLisenter.getText(mWv.getSelectedIndex());
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置数据源
     *
     * @param mList
     */
    public void setDatas(ArrayList<String> mList, int selectedIndes) {
        // A null or empty list returns early and leaves the wheel as it was.
        if (mList == null || mList.size() <= 0)
            return;
        mWv.setItems(mList);
        mWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserAction, int selectedIndex, String item) {

            }

        });
        // selectedIndes must be between 0 and size minus 1, or get throws
        // IndexOutOfBoundsException; e.g. three entries accept 0, 1 or 2.
        mWv.setSelectedItem(mList.get(selectedIndes));
        mWv.setTextSize(UIUtils.dip2px(6));
    }

    public MyWheelListener mLisenter;

    public void setMyWheelListener(MyWheelListener wheelListener) {
        this.mLisenter = wheelListener;
    }

    public interface MyWheelListener {
        /**
         * Receives the selected index, not the item text.
         */
        void getText(int text);
    }

}

/*
 * Screen for entering a shipping address, or for editing or deleting one when a UserAddressBean
 * arrives in the "item" intent extra. setActTitle reads that extra and picks the mode, so
 * handleView, which prefills the form from bean, relies on setActTitle having run first. The
 * form's state is held in sex, flag and mCyInfo, and the views are updated alongside them. saveAdd
 * checks the fields in a fixed order and then posts to the add or update endpoint. chooseCity
 * loads the region list and shows an AddressPicker that sets mCyInfo, and a successful save or
 * delete posts the string "address" on EventBus and finishes.
 */
package cn.miritra.user.ui.yacts.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.AddressAddRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.EditAddressRequest;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.city.CityUtil;
import cn.miritra.user.city.CyInfo;
import cn.miritra.user.city.CyPop;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.wheel.AddressPicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Request;

public class AddressAdd extends TilteActivity {
    @Bind(R.id.iv_default)
    public ImageView iv_default;
    @Bind(R.id.et_name)
    public EditText et_name;
    @Bind(R.id.et_phone)
    public EditText et_phone;
    @Bind(R.id.tv_city)
    public TextView tv_city;

    /**
     * Region the user selected. It stays null until a pick includes a county or an existing
     * address is loaded, and saveAdd refuses to submit while it is null. Only areaId is ever sent.
     */
    private CyInfo mCyInfo;

    @Bind(R.id.et_address)
    public EditText et_address;
    @Bind(R.id.et_code)
    public EditText et_code;
    @Bind(R.id.rg_sex)
    public RadioGroup rg_sex;
    /**
     * sex - 1 is also the child index of the matching radio button in rg_sex.
     */
    private int sex = 1;// 1 表示先生，2表示女士
    private boolean flag = false;// 是否设为默认地址
    private CyPop pop;
    private AddressPicker picker;
    /**
     * Address being edited; null means add mode, and this choice decides the title, the delete
     * action and the save URL.
     */
    private UserAddressBean bean;

    /**
     * The form has nothing to fetch before showing, so the base page goes straight to its success
     * view.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // The layout is inflated without a parent, and the base class attaches the returned view.
        View view = mInflater.inflate(R.layout.activity_address_add, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity itself is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    protected String setActTitle() {
        // bean is assigned here and not in handleView, so the title, the delete button and the
        // later prefill all see the same value.
        bean = (UserAddressBean) getIntent().getSerializableExtra("item");
        if (bean != null) {
            mTitleView.setRightText("删除");
            mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only when the user confirms in this dialog;
                    // cancelling does nothing.
                    NormalDialg dialg = new NormalDialg(mContext) {

                        @Override
                        public void afterOkClick() {
                            deleteAddress(bean.addressId);
                        }

                        @Override
                        protected String setDialogTitle() {
                            return "您确定删除这条地址吗？";
                        }

                        @Override
                        protected String setOkText() {
                            return "删除";
                        }

                        @Override
                        protected String setCancleText() {
                            return "取消";
                        }
                    };
                    dialg.show();
                }
            });
            // Edit-mode title; add mode gets its own title in the else branch.
            return "修改地址";
        } else {
            return "添加地址";
        }
    }

    private void handleView() {
        if (bean != null) {
            // A CyInfo holding only areaId is enough, because saveAdd reads nothing else from it;
            // this lets an unchanged region pass validation.
            mCyInfo = new CyInfo();
            mCyInfo.areaId = bean.areaId;
            et_name.setText(bean.userName);
            et_phone.setText(bean.userPhone);
            tv_city.setText(bean.area_full_path);
            et_address.setText(bean.address);
            et_code.setText(bean.postCode);
            // The server marks the default address with 1; any other value loads as not default.
            flag = bean.isDefault == 1;
            // Any value other than "先生" maps to 2. For example, a stored "女士" gives sex 2 and
            // checks radio child 1.
            sex = "先生".equals(bean.sex) ? 1 : 2;
            ((RadioButton) rg_sex.getChildAt(sex - 1)).setChecked(true);
            iv_default.setImageResource(flag ? R.mipmap.on : R.mipmap.off);
        }
        // Keeps sex in step with the radio group; an unknown checked id leaves the previous value
        // in place.
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyBoardUtils.closeKeybord(mContext);
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_man:
                        sex = 1;
                        break;
                    case R.id.rb_weman:
                        sex = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.rl_default)
    public void setDefault(View v) {
        // Only the local flag changes; it is sent as isDefault when the address is saved.
        flag = !flag;
        iv_default.setImageResource(flag ? R.mipmap.on : R.mipmap.off);
    }

    /**
     * 保存地址
     */
    @OnClick(R.id.btn_save)
    public void saveAdd(View v) {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        tv_city.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // The else-if chain stops at the first failing check, shows one toast and focuses that
        // field; the postcode is never checked and may be sent empty.
        if (TextUtils.isEmpty(name)) {
            TSUtil.show("请输入收货人姓名");
            et_name.requestFocus();
        } else if (StringUtils.checkEnjoy(name)) {
            TSUtil.show("用户名不能包含表情");
            et_name.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            TSUtil.show("请输入收货人联系电话");
            et_phone.requestFocus();
        } else if (!StringUtils.checkMobile(phone)) {
            TSUtil.show("联系电话不正确");
            et_phone.requestFocus();
        } else if (mCyInfo == null) {
            TSUtil.show("请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {
            TSUtil.show("请输入详细地址");
            et_address.requestFocus();
        } else {
            String url;
            // Edit mode sends to update and add mode to add, with the same body built below.
            if (bean != null) {
                url = "http://api.example/capi/user/address/update.json";
            } else {
                url = "http://api.example/capi/user/address/add.json";
            }
            AddressAddRequest request = new AddressAddRequest();
            request.userName = name;
            request.userPhone = phone;
            request.areaId = mCyInfo.areaId;
            request.address = address;
            request.postCode = code;
            request.sex = sex;
            // The address id is included only when editing, so the server knows which record to
            // replace.
            if (bean != null) {
                request.addressId = bean.addressId;
            }
            // The toggle becomes 1 or 0 in the request.
            request.isDefault = flag ? 1 : 0;

            OkUtils.post(url, JsonUtils.addAddress(request), new BeanCallback<BaseResponse>() {

                @Override
                public void onBefore(Request request) {
                    // The loading dialog covers the request from start to end, and onAfter
                    // dismisses it.
                    dialog.show();
                }

                @Override
                public void onAfter() {
                    dialog.dismiss();
                }

                @Override
                public void onResponse(BaseResponse response) {
                    // bcode 1 means success; any other code shows the server's bmessage and keeps
                    // the form open for correction.
                    if (response.head.bcode == 1) {
                        // Sends the plain string "address" on the default bus before finishing.
                        EventBus.getDefault().post("address");
                        if (bean != null) {
                            TSUtil.show("修改成功");
                        } else {
                            TSUtil.show("添加成功");
                        }
                        finish();
                    } else {
                        TSUtil.show(response.head.bmessage);
                    }
                }

            });
        }
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.rl_city)
    public void chooseCity(View v) {
        // The loading dialog stays up until the region list arrives and the picker is shown.
        KeyBoardUtils.closeKeybord(this);
        dialog.show();
        // The listener is registered before loadCity is called, so the loaded list has a receiver
        // when it is delivered.
        CityUtil.getInstance().setOnCityLoadedLinstener(new CityUtil.OnCityLoadedLinstener() {

            @Override
            public void onCityLoaded(final ArrayList<AddressPicker.Province> provinces) {
                AppUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        showPop(provinces);
                        dialog.dismiss();
                    }
                });

            }
        });
        CityUtil.getInstance().loadCity();
    }

    /**
     * 显示选择城市窗口
     */
    private void showPop(ArrayList<AddressPicker.Province> list) {

        // A new picker is built on every tap from the freshly delivered list.
        picker = new AddressPicker(this, list);
        picker.setOffset(2);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

            @Override
            public void onAddressPicked(String province, String city, String county) {
                String cityName = "";
                if (!StringUtils.isEmpty(province)) cityName += province;
                if (!StringUtils.isEmpty(city)) cityName += city;
                if (!StringUtils.isEmpty(county)) cityName += county;
                if (!StringUtils.isEmpty(cityName)) {
                    tv_city.setText(cityName);
                }
            }

            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city,
                    AddressPicker.County county) {
                CyInfo info = null;
                if (county != null) {
                    info = new CyInfo();
                    info.areaId = county.areaId;
                    info.areaName = county.areaName;
                    info.parentId = county.parentId;
                }
                if (info != null) {
                    mCyInfo = info;
                }
            }
        });
        picker.show();
    }

    @Override
    public void onBackPressed() {
        // While pop is showing, back closes it and keeps the screen open.
        if (pop != null && pop.isShowing()) {
            pop.dimiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 删除某条地址
     */
    private void deleteAddress(String addressId) {
        // Unlike saveAdd, no loading dialog is shown. On success it broadcasts "address" and
        // finishes, as a save does.
        final String url = "http://api.example/capi/user/address/delete.json";
        final EditAddressRequest request = new EditAddressRequest();
        request.addressId = addressId;
        OkUtils.post(url, JsonUtils.editAddress(request), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    EventBus.getDefault().post("address");
                    TSUtil.show("删除成功");
                    finish();
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }
        });
    }
}

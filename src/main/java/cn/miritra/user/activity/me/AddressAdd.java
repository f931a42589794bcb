/*
 * Screen for adding a new delivery address or editing an existing one; the mode depends on whether
 * the launching Intent carries a serializable "item" extra. handleView prefills the form from
 * bean, and within this class only setActTitle assigns bean, adding a delete action to the title
 * bar when editing. The region comes from chooseCity, which loads province data through CityUtil
 * and opens an AddressPicker whose callbacks fill tv_city and mCyInfo. saveAdd validates the form
 * and posts to the update or add endpoint. On success, as with delete, it posts the "address"
 * event on EventBus and closes the screen.
 */
package cn.miritra.user.activity.me;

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
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AddressAddRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.EditAddressRequest;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.biz.city.CityUtil;
import cn.miritra.user.biz.city.CyInfo;
import cn.miritra.user.biz.city.CyPop;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.wheel.AddressPicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Request;

public class AddressAdd extends TitleActivity{

    @Bind(R.id.iv_default)
    public ImageView iv_default;

    @Bind(R.id.et_name)
    public EditText et_name;

    @Bind(R.id.et_phone)
    public EditText et_phone;

    @Bind(R.id.tv_city)
    public TextView tv_city;

    @Bind(R.id.et_address)
    public EditText et_address;

    @Bind(R.id.et_code)
    public EditText et_code;

    @Bind(R.id.rg_sex)
    public RadioGroup rg_sex;

    /**
     * Holds 1 or 2, matching rb_man and rb_weman and also the child index in rg_sex plus one; it
     * is sent unchanged as the request's sex, and defaults to 1.
     */
    public int sex = 1;


    /**
     * Whether this address is the default one; setDefault toggles it and saveAdd sends it as
     * isDefault 1 or 0.
     */
    public boolean flag = false;

    public CyPop pop;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // The layout is inflated with no parent and ButterKnife.bind then fills the @Bind fields;
        // handleView must run after bind because it uses those fields.
        View view = mInflater.inflate(R.layout.activity_address_add, null);
        ButterKnife.bind(this, view);
        // 处理View
        handleView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the CityUtil listener drops the singleton's reference to this activity's
        // anonymous listener, so a late city load cannot reach showPop on a destroyed screen.
        ButterKnife.unbind(this);
        CityUtil.getInstance().setOnCityLoadedLinstener(null);
    }


    @Override
    public String setActTitle() {
        // The assignment inside the condition sets bean as a side effect; from then on bean being
        // non-null is the edit-mode switch for handleView, saveAdd and the success message.
        if ((bean = (UserAddressBean) getIntent().getSerializableExtra("item")) != null) {
            mTitleView.setRightText("删除");
            mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteAddress runs only from afterOkClick, so the request is sent only after
                    // the user confirms in the dialog.
                    new NormalDialg(mContext, "您确定删除这条地址吗？", "删除", "取消") {
                        @Override
                        public void afterOkClick() {
                            deleteAddress(bean.addressId);
                        }
                    }.show();
                }
            });
            return "修改地址";
        }
        return "添加地址";
    }

    public AddressPicker picker;

    public UserAddressBean bean;

    /**
     * 处理View
     */
    private void handleView() {
        if (bean != null) {
            // In edit mode mCyInfo is seeded with only the stored areaId. This lets saveAdd's
            // region check pass and resends the same area unless the user picks a new one, while
            // tv_city shows the stored full path.
            mCyInfo = new CyInfo();
            mCyInfo.areaId = bean.areaId;
            et_name.setText(bean.userName);
            et_phone.setText(bean.userPhone);
            tv_city.setText(bean.area_full_path);
            et_address.setText(bean.address);
            et_code.setText(bean.postCode);
            flag = bean.isDefault == 1;
            // Any value other than "先生" maps to 2; for example "女士" or null both give 2 and check
            // the second radio child.
            sex = "先生".equals(bean.sex) ? 1 : 2;
            // getChildAt(sex - 1) relies on the man and woman radio buttons being the first two
            // children of rg_sex, in that order.
            RadioButton childAt = (RadioButton) rg_sex.getChildAt(sex - 1);
            childAt.setChecked(true);
            iv_default.setImageResource(flag ? R.mipmap.on : R.mipmap.off);
        }
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyBoardUtils.closeKeybord(mContext);
                // The checked id is read from the group; an id matching neither button leaves sex
                // unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_man:
                        sex = 1;
                        break;
                    case R.id.rb_weman:
                        sex = 2;
                        break;

                }
            }
        });
    }

    @OnClick(R.id.rl_default)
    public void setDefault(View v) {
        // Only local state and the icon change here; nothing is sent until saveAdd.
        flag = !flag;
        iv_default.setImageResource(flag ? R.mipmap.on : R.mipmap.off);
    }

    @OnClick(R.id.btn_save)
    public void saveAdd(View v) {
        // The postcode is trimmed and sent without any check, so it may be empty.
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String city = tv_city.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // Validation stops at the first failing check, shows a toast and focuses that field. The
        // order is: name present, no emoji in name, phone present, phone format, region chosen,
        // detailed address present.
        if (TextUtils.isEmpty(name)) {
            TSUtil.show("请输入收货人姓名");
            et_name.requestFocus();
            return;
        }
        if(StringUtils.checkEnjoy(name)){
            TSUtil.show("用户名不能包含表情");
            et_name.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("请输入收货人联系电话");
            et_phone.requestFocus();
            return;
        }
        if (!StringUtils.checkMobile(phone)) {
            TSUtil.show("联系电话不正确");
            et_phone.requestFocus();
            return;
        }
        // The region is checked through mCyInfo rather than tv_city's text, because the picker's
        // string callback can change the text without supplying a county-level selection.
        if (mCyInfo == null) {
            TSUtil.show("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            TSUtil.show("请输入详细地址");
            et_address.requestFocus();
            return;
        }

        // bean selects the endpoint, update when editing and add otherwise; only in edit mode is
        // addressId set on the request.
        String path = (bean != null)? Keys.BASE_URL+"/capi/user/address/update.json"
                : Keys.BASE_URL + "/capi/user/address/add.json";

        AddressAddRequest addRequest = new AddressAddRequest();
        addRequest.userName = name;
        addRequest.userPhone = phone;
        addRequest.areaId = mCyInfo.areaId;
        addRequest.address = address;
        addRequest.postCode = code;
        addRequest.sex = sex;
        if(bean != null)
        addRequest.addressId = bean.addressId;
        addRequest.isDefault = flag ? 1 : 0;

        // onBefore and onAfter show and hide the loading dialog around the request; a bcode of 1
        // posts "address" to EventBus subscribers and finishes, and any other code shows the
        // server's bmessage.
        OkUtils.post(path, JsonUtils.addAddress(addRequest), new BeanCallback<BaseResponse>() {
            @Override
            public void onBefore(Request request) {
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onResponse(BaseResponse response) {
                RHead head = response.head;
                if (head.bcode == 1) {
                    EventBus.getDefault().post("address");
                    if(bean != null){
                        TSUtil.show("修改成功");
                    }else {
                        TSUtil.show("添加成功");
                    }
                    finish();
                } else {
                    TSUtil.show(head.bmessage);
                }

            }
        });
    }

    public CyInfo mCyInfo;

    @OnClick(R.id.rl_city)
    public void chooseCity(View v) {
        // The loading dialog stays up until the province data arrives. The listener is registered
        // before loadCity, so a result delivered during that call is not missed.
        KeyBoardUtils.closeKeybord(this);
        dialog.show();
        CityUtil.getInstance().setOnCityLoadedLinstener(new CityUtil.OnCityLoadedLinstener() {
            @Override
            public void onCityLoaded(final ArrayList<AddressPicker.Province> provinces) {
                // showPop and the dialog dismissal run in a Runnable posted through UIUtils rather
                // than directly inside the loader's callback.
                UIUtils.post(new Runnable() {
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

    private void showPop(ArrayList<AddressPicker.Province> provinces) {
        picker = new AddressPicker(this, provinces);
        picker.setOffset(2);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                // Non-empty parts are joined with no separator: for example, province "广东省", city
                // "深圳市" and county "南山区" give "广东省深圳市南山区". If all three are empty, tv_city keeps
                // its previous text.
                String address = "";
                if (!StringUtils.isEmpty(province)) {
                    address = address + province;
                }
                if (!StringUtils.isEmpty(city)) {
                    address = address + city;
                }
                if (!StringUtils.isEmpty(county)) {
                    address = address + county;
                }
                if (!StringUtils.isEmpty(address)) {
                    tv_city.setText(address);
                }
            }

            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                // mCyInfo changes only when a county is supplied, so a pick without a county keeps
                // the earlier selection, or null, even if tv_city's text was updated.
                CyInfo cyInfo = null;
                if (county != null) {
                    cyInfo = new CyInfo();
                    cyInfo.areaId = county.areaId;
                    cyInfo.areaName = county.areaName;
                    cyInfo.parentId = county.parentId;
                }
                if (cyInfo != null) {
                    mCyInfo = cyInfo;
                }
            }
        });
        picker.show();

    }


    @Override
    public void onBackPressed() {
        // An open pop consumes the back press and is closed instead of leaving the screen.
        if (pop != null && pop.isShowing()) {
            pop.dimiss();
            return;
        }
        super.onBackPressed();
    }

    /*
    删除地址
     */
    private void deleteAddress(String addressId){
        // The delete request shows no loading dialog. Its success path posts the same "address"
        // event as saveAdd before finishing.
        String path = Keys.BASE_URL + "/capi/user/address/delete.json";
        EditAddressRequest addressRequest = new EditAddressRequest();
        addressRequest.addressId = addressId;
        OkUtils.post(path, JsonUtils.editAddress(addressRequest), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                RHead head = response.head;
                if (head.bcode == 1) {
                    EventBus.getDefault().post("address");
                    TSUtil.show("删除成功");
                    finish();
                }else {
                    TSUtil.show(head.bmessage);
                }
            }
        });
    }

}

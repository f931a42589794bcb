/*
 * Shows a form where the user picks one of the invoice kinds a supplier offers, fills in buyer and
 * bank details, and for one kind uploads two certificate images, then posts the filled
 * SupplierItem on EventBus and finishes. onCreate reads the allowed types and the previous invoice
 * from the intent, shows only the offered radio buttons, restores the earlier choice, then wires
 * listeners and fills fields from per-user preferences. An image upload runs in steps: a tap on
 * iv1 or iv2 sets state, mdfAvatar opens the photo chooser, onActivityResult starts the OSS
 * upload, and onSuccessOSSImage uses state to decide which image key to keep. The fields taxPoint,
 * taxNormal, businessLicence and taxRegistration carry values from loading and upload into the
 * commit step.
 */
package cn.miritra.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.InvoiceItemBean;
import cn.miritra.user.bean.good.SupplierItem;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.pop.PhotoPop;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Description : 发票信息页面
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ONE and TWO are the values of state; they tell onSuccessOSSImage whether an upload belongs
     * to iv1 (businessLicence) or iv2 (taxRegistration).
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public Drawable drawable;
    /**
     * Read from the intent extra "invoincelist" and iterated with size() in onCreate, so the extra
     * must be present.
     */
    public ArrayList<InvoiceItemBean> supplierInvoiceTypes;
    /**
     * taxPoint comes from the entry with invoicesTypeId 4 and taxNormal from the entry with id 2;
     * each stays 0 when the list has no such entry, and if an id repeats the last entry wins.
     */
    public double taxPoint;
    public double taxNormal;
    public TextView mTvTitle;
    /**
     * Hold OSS object keys, not URLs: loaded from preferences in setViewDatas, replaced after an
     * upload, and both required before a type "4" invoice can be committed.
     */
    public String businessLicence, taxRegistration;
    public String userId;
    public Button btn_commit;
    public RadioButton mRbType1, mRbType2, mRbType3;
    public RadioGroup rg_type, rg_content;
    public LinearLayout ll_detail, ll_comp;
    public View line, line1;
    public LinearLayout ll_imgs;
    public View line3;


    public View line2;
    public LinearLayout ll_type;
    public ImageView iv1;
    public ImageView iv2;
    /**
     * Stays 0 until one of the two images is tapped, and with 0 a finished upload changes neither
     * image.
     */
    public int state = 0;
    public SupplierItem mSupplierItem;
    public EditText et_TaiTou;
    public EditText et_taxpayerId, et_address, et_phone, et_bankName, et_bankAccount;
    /**
     * Created only in onCameraClick; onActivityResult reads the photo path from this instance for
     * camera results.
     */
    public ImageCaptureManager imageCaptureManager = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invoice_v1);

        // Unchecked cast of the serialized extra; a list of any other element type would fail
        // later, when the loop reads invoicesTypeId.
        supplierInvoiceTypes = (ArrayList<InvoiceItemBean>) getIntent().getSerializableExtra("invoincelist");

        mSupplierItem = (SupplierItem) getIntent().getSerializableExtra("invoiceData");
        // userId is appended to the preference keys, so each user's title, taxpayer and bank
        // fields are stored separately.
        userId = SPUtils.getUserInfo().userId + "";


        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("发票信息");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rg_type = (RadioGroup) findViewById(R.id.rg_type);
        mRbType1 = findViewById(R.id.rb_type1);
        mRbType2 = findViewById(R.id.rb_type2);
        mRbType3 = findViewById(R.id.rb_type3);

        // All three buttons start disabled and hidden; the loop re-enables only the offered kinds.
        // For example, a list with ids 2 and 4 shows rb_type1 and rb_type2 while rb_type3 stays
        // gone.
        mRbType1.setEnabled(false);
        mRbType1.setBackgroundResource(R.drawable.invoice_type_unable_bg);
        mRbType1.setVisibility(View.GONE);

        mRbType2.setEnabled(false);
        mRbType2.setBackgroundResource(R.drawable.invoice_type_unable_bg);
        mRbType2.setVisibility(View.GONE);

        mRbType3.setEnabled(false);
        mRbType3.setBackgroundResource(R.drawable.invoice_type_unable_bg);
        mRbType3.setVisibility(View.GONE);
        for (int i = 0; i < supplierInvoiceTypes.size(); i++) {
            InvoiceItemBean bean = supplierInvoiceTypes.get(i);
            int invoicesTypeId = bean.invoicesTypeId;
            // Type ids map to buttons as 1 to rb_type3, 2 to rb_type1 and 4 to rb_type2; any other
            // id is ignored.
            if (invoicesTypeId == 1) {
                mRbType3.setEnabled(true);
                mRbType3.setBackgroundResource(R.drawable.invoice_type_selector);
                mRbType3.setVisibility(View.VISIBLE);
            } else if (invoicesTypeId == 2) {
                mRbType1.setEnabled(true);
                mRbType1.setBackgroundResource(R.drawable.invoice_type_selector);
                mRbType1.setVisibility(View.VISIBLE);
                taxNormal = bean.taxPoint;
            } else if (invoicesTypeId == 4) {
                mRbType2.setEnabled(true);
                mRbType2.setBackgroundResource(R.drawable.invoice_type_selector);
                mRbType2.setVisibility(View.VISIBLE);
                taxPoint = bean.taxPoint;
            }
        }

        rg_content = (RadioGroup) findViewById(R.id.rg_content);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        line = findViewById(R.id.line);
        ll_comp = (LinearLayout) findViewById(R.id.ll_comp);
        line1 = findViewById(R.id.line1);
        ll_type = (LinearLayout) findViewById(R.id.ll_invoice_type);
        line2 = findViewById(R.id.line2);
        ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
        line3 = findViewById(R.id.line3);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        iv1 = (ImageView) findViewById(R.id.iv_yingye);
        iv2 = (ImageView) findViewById(R.id.iv_shuiwu);
        et_TaiTou = (EditText) findViewById(R.id.et_invoiceClient);
        et_taxpayerId = (EditText) findViewById(R.id.et_taxpayerId);
        et_address = (EditText) findViewById(R.id.et_address);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_bankName = (EditText) findViewById(R.id.et_bankName);
        et_bankAccount = (EditText) findViewById(R.id.et_bankAccount);
        // Prefills the fields from the incoming item; setViewDatas runs later and passes its
        // stored values through setText after these.
        if (mSupplierItem.invoiceClient != null) et_TaiTou.setText(mSupplierItem.invoiceClient);
        if (mSupplierItem.taxpayerId != null) et_taxpayerId.setText(mSupplierItem.taxpayerId);
        if (mSupplierItem.address != null) et_address.setText(mSupplierItem.address);
        if (mSupplierItem.telphone != null) et_phone.setText(mSupplierItem.telphone);
        if (mSupplierItem.bankName != null) et_bankName.setText(mSupplierItem.bankName);
        if (mSupplierItem.bankAccount != null) et_bankAccount.setText(mSupplierItem.bankAccount);


        if (mSupplierItem != null) {

            // invoiceContent is parsed as an int: 1 checks rb_1 and any other number checks rb_2.
            int i = Integer.valueOf(mSupplierItem.invoiceContent);
            rg_content.check(i == 1 ? R.id.rb_1 : R.id.rb_2);

            // Restores the earlier kind. The rg_type listener is attached later in initEvents, so
            // these check calls do not trigger it, and each case repeats the listener's visibility
            // settings by hand.
            switch (mSupplierItem.invoiceType) {
                case "1":
                    rg_type.check(R.id.rb_type3);
                    ll_comp.setVisibility(View.GONE);
                    ll_detail.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    ll_type.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    // Kind "1" always checks rb_1, overriding the content restored above.
                    rg_content.check(R.id.rb_1);
                    setDrawableLeftPic(R.id.rb_type3);
                    ll_imgs.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    break;
                case "2":
                    rg_type.check(R.id.rb_type1);
                    ll_comp.setVisibility(View.VISIBLE);
                    ll_detail.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    line1.setVisibility(View.VISIBLE);
                    ll_type.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    setDrawableLeftPic(R.id.rb_type1);
                    ll_imgs.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    break;
                case "4":
                    rg_type.check(R.id.rb_type2);
                    line2.setVisibility(View.VISIBLE);
                    ll_comp.setVisibility(View.VISIBLE);
                    ll_detail.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    ll_type.setVisibility(View.VISIBLE);
                    setDrawableLeftPic(R.id.rb_type2);
                    ll_imgs.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Listeners are attached only after the restored selection is set. Stored preferences are
        // applied last.
        initEvents();
        setViewDatas();
    }

    private void initEvents() {
        // Each kind has its own layout: rb_type1 shows the company block without the detail block
        // or images, rb_type2 shows everything including the image row, and rb_type3 hides all of
        // it.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_type1: //普通发票
                        ll_comp.setVisibility(View.VISIBLE);
                        ll_detail.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        line1.setVisibility(View.VISIBLE);
                        ll_type.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        setDrawableLeftPic(R.id.rb_type1);
                        ll_imgs.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);

                        break;
                    case R.id.rb_type2:    //专用
                        line2.setVisibility(View.VISIBLE);
                        ll_comp.setVisibility(View.VISIBLE);
                        ll_detail.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        ll_type.setVisibility(View.VISIBLE);
                        setDrawableLeftPic(R.id.rb_type2);
                        ll_imgs.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);


                        break;
                    case R.id.rb_type3: //个人
                        ll_imgs.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        ll_comp.setVisibility(View.GONE);
                        ll_detail.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        ll_type.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);

                        setDrawableLeftPic(R.id.rb_type3);

                        break;
                }

            }
        });

        btn_commit.setOnClickListener(this);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
    }

    /**
     * Puts the check icon on the button with the given id and clears it from the other two, so
     * only one button shows the mark. setBounds is needed because setCompoundDrawables draws a
     * drawable with its own bounds.
     */
    public void setDrawableLeftPic(int id) {
        drawable = getResources().getDrawable(
                R.drawable.iconfont_dagou_2x);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mRbType1.setCompoundDrawables(R.id.rb_type1 == id ? drawable : null,
                null, null, null);
        mRbType2.setCompoundDrawables(R.id.rb_type2 == id ? drawable : null,
                null, null, null);
        mRbType3.setCompoundDrawables(R.id.rb_type3 == id ? drawable : null,
                null, null, null);

        mRbType1.setCompoundDrawablePadding(6);
        mRbType2.setCompoundDrawablePadding(6);
        mRbType3.setCompoundDrawablePadding(6);

    }


    /**
     * Taxpayer and bank values are read under keys suffixed with userId, while the two image keys
     * are read without that suffix.
     */
    private void setViewDatas() {
        String taxpayerId = SPUtils.getString(Keys.taxpayerId + userId, "");
        String address = SPUtils.getString(Keys.taxAddr + userId, "");
        String phone = SPUtils.getString(Keys.taxPhone + userId, "");
        String bankName = SPUtils.getString(Keys.bankName + userId, "");
        String bankAccount = SPUtils.getString(Keys.bankAccount + userId, "");
        businessLicence = SPUtils.getString(Keys.businessLicence, "");
        taxRegistration = SPUtils.getString(Keys.taxRegistration, "");

        setText(et_TaiTou, "");

        setText(et_taxpayerId, taxpayerId);

        setText(et_address, address);
        setText(et_phone, phone);

        setText(et_bankName, bankName);
        setText(et_bankAccount, bankAccount);


        // Each image URL is the OSS host prefix plus the stored object key; the placeholder
        // resource is passed alongside it.
        BitmapManager.displayImage(iv1, Keys.AliyunOssImageNetIp + businessLicence, R.drawable.yinyezhezhao_2x);

        BitmapManager.displayImage(iv2, Keys.AliyunOssImageNetIp + taxRegistration, R.drawable.suiwudengji_2x);

    }

    @Override
    public void onClick(final View v) {
        // Commit validates according to the checked kind, saves valid input to preferences, builds
        // a new SupplierItem and returns it through EventBus.
        if (v.getId() == R.id.btn_commit) {
            String tt = et_TaiTou.getText().toString().trim();
            // The title is required only for rb_type1 and rb_type2; when it is present it is saved
            // under invoiceClient plus userId before the other checks run.
            if (rg_type.getCheckedRadioButtonId() == R.id.rb_type2 || rg_type.getCheckedRadioButtonId() == R.id.rb_type1) {
                if (TextUtils.isEmpty(tt)) {
                    et_TaiTou.requestFocus();
                    TSUtil.show("请输入个人或者公司名称");
                    return;
                } else {
                    SPUtils.putString(Keys.invoiceClient + userId, tt);

                }
            }
            String taxpayerId = et_taxpayerId.getText().toString().trim();
            String address = et_address.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            String bankName = et_bankName.getText().toString().trim();
            String bankAccount = et_bankAccount.getText().toString().trim();
            // For rb_type2 the five fields are checked in order; the first empty one gets focus
            // and a toast, and the method returns. Nothing is saved unless all five are filled.
            if (rg_type.getCheckedRadioButtonId() == R.id.rb_type2) {
                if (TextUtils.isEmpty(taxpayerId)) {
                    et_taxpayerId.requestFocus();
                    TSUtil.show("请输入纳税人识别号");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    et_address.requestFocus();
                    TSUtil.show("请输入公司地址");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    et_phone.requestFocus();
                    TSUtil.show("请输入联系电话");
                    return;
                } else if (TextUtils.isEmpty(bankName)) {
                    et_bankName.requestFocus();
                    TSUtil.show("请输入开户银行");
                    return;
                } else if (TextUtils.isEmpty(bankAccount)) {
                    et_bankAccount.requestFocus();
                    TSUtil.show("请输入银行账号");
                    return;
                } else {
                    //保存数据
                    SPUtils.putString(Keys.taxpayerId + userId, taxpayerId);
                    SPUtils.putString(Keys.taxAddr + userId, address);
                    SPUtils.putString(Keys.taxPhone + userId, phone);
                    SPUtils.putString(Keys.bankName + userId, bankName);
                    SPUtils.putString(Keys.bankAccount + userId, bankAccount);
                }

            }

            String invoiceType, invoicesTypeCode;
            // Maps the checked button to invoiceType and invoicesTypeCode: rb_type1 gives
            // "2"/"10", rb_type2 gives "4"/"10", rb_type3 gives "1"/"0", and no selection gives
            // "3"/"0".
            switch (rg_type.getCheckedRadioButtonId()) {
                case R.id.rb_type1:
                    invoiceType = "2";
                    invoicesTypeCode = "10";
                    break;
                case R.id.rb_type2:
                    invoiceType = "4";
                    invoicesTypeCode = "10";
                    break;
                case R.id.rb_type3:
                    invoiceType = "1";
                    invoicesTypeCode = "0";
                    break;
                default:
                    invoiceType = "3";
                    invoicesTypeCode = "0";
                    break;
            }
            String invoiceContent;

            // For kind "1" the content is always "3". For other kinds it is "1" or "2" from
            // rg_content, or "3" if nothing there is checked.
            if (!"1".equals(invoiceType)) {
                switch (rg_content.getCheckedRadioButtonId()) {
                    case R.id.rb_1:
                        invoiceContent = "1";
                        break;
                    case R.id.rb_2:
                        invoiceContent = "2";
                        break;
                    default:
                        invoiceContent = "3";
                        break;
                }
            } else {
                invoiceContent = "3";
            }

            // Kind "4" needs both image keys, which come from preferences or a finished upload;
            // either one missing stops the commit with a toast.
            if ("4".equals(invoiceType)) {
                if (StringUtils.isEmpty(businessLicence)) {
                    TSUtil.show("请上传营业执照图片");
                    return;
                }
                if (StringUtils.isEmpty(taxRegistration)) {

                    TSUtil.show("请上传税务登记图片");
                    return;
                }

                SPUtils.putString(Keys.businessLicence, businessLicence);
                SPUtils.putString(Keys.taxRegistration, taxRegistration);
            }


            // The new item copies supplierId, remarks, isNeedLogistic and position from the
            // incoming item, so those values pass through unchanged.
            SupplierItem invoiceData = new SupplierItem(invoicesTypeCode, "", mSupplierItem.supplierId, address, bankAccount, bankName, tt, invoiceContent, invoiceType, mSupplierItem.remarks, taxpayerId, phone);
            invoiceData.isNeedLogistic = mSupplierItem.isNeedLogistic;
            invoiceData.businessLicence = businessLicence;
            invoiceData.taxRegistration = taxRegistration;
            invoiceData.position = mSupplierItem.position;

            // The tax rate follows the kind. For example, kind "2" takes taxNormal, which was read
            // from the list entry with id 2, and kind "1" gets 0.
            if ("4".equals(invoiceType)) {
                invoiceData.taxPoint = taxPoint;
            } else if ("2".equals(invoiceType)) {
                invoiceData.taxPoint = taxNormal;
            } else {
                invoiceData.taxPoint = 0;
            }
            LG.i("tax=" + taxPoint);
            // The result reaches the caller through EventBus, not setResult, so a receiver must
            // subscribe to SupplierItem events.
            EventBus.getDefault().post(invoiceData);
            finish();

        } else if (v.getId() == R.id.iv_yingye) {
            // state must be set before the chooser opens, because the upload callback reads it to
            // pick the target image.
            state = ONE;
            mdfAvatar();
        } else if (v.getId() == R.id.iv_shuiwu) {
            state = TWO;
            mdfAvatar();
        }
    }

    /**
     * The camera path starts a capture through ImageCaptureManager. The gallery path opens
     * PhotoPicker limited to one photo, with no camera tile and no preview.
     */
    private void mdfAvatar() {
        PhotoPop pop = new PhotoPop(this, new PhotoPop.OnServerClickLintener() {
            @Override
            public void onCameraClick() {

                imageCaptureManager = new ImageCaptureManager(InvoiceActivity.this);
                try {
                    // If building the capture intent throws IOException, the trace is printed and
                    // no capture starts.
                    Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                    imageCaptureManager.start(intent, InvoiceActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // 本地照片
            @Override
            public void onGralleryClick() {
                int MAX = 1;
                PhotoPicker.builder().setPhotoCount(MAX)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .start(InvoiceActivity.this);

            }
        });
        pop.ct(true);
        pop.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For requestCode 1 the path comes from the imageCaptureManager created in onCameraClick.
        // All codes need RESULT_OK.
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The path comes from the manager created in onCameraClick. isDismissOrIsShow(true)
            // here is matched by calls with false in netRequestFialed and onSuccessOSSImage.
            String currentPhotoPath = imageCaptureManager.getCurrentPhotoPath();
            isDismissOrIsShow(true);
            ajson.ossPostPolicyGetOssPolicy(1150, currentPhotoPath);
        } else if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                // 获取图片
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is uploaded.
                if (photos != null && photos.get(0) != null) {
                    String photo = photos.get(0);
                    isDismissOrIsShow(true);
                    ajson.ossPostPolicyGetOssPolicy(1150, photo);
                }
            }
        }
    }

    @Override
    public void netRequestFialed() {
        // Turns off what isDismissOrIsShow(true) turned on when the upload started.
        isDismissOrIsShow(false);
    }

    @Override
    public void netRequestSuccessed(String flag, Object obj) {
        super.netRequestSuccessed(flag, obj);
    }


    @Override
    public void onSuccessOSSImage(final String filePath, PutObjectRequest request, PutObjectResult result) {
        isDismissOrIsShow(false);

        // The object key is what gets stored and later submitted; the full URL built from it is
        // used only to display the image.
        final String avatarUrl = Keys.AliyunOssImageNetIp + request.getObjectKey();
        final String objectKey = request.getObjectKey();
        LG.e("CT===OSS=======" + avatarUrl);

        // The field, view and preference updates run on the main thread, whichever thread delivers
        // this callback.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The slot is chosen by the last image tapped. For example, after a tap on iv2,
                // state is TWO and the key becomes taxRegistration.
                if (state == ONE) {
                    businessLicence = objectKey;
                    BitmapManager.displayImageView(iv1, avatarUrl);
                    SPUtils.putString(Keys.businessLicence, objectKey);
                } else if (state == TWO) {
                    taxRegistration = objectKey;
                    BitmapManager.displayImageView(iv2, avatarUrl);
                    SPUtils.putString(Keys.taxRegistration, objectKey);
                }
            }
        });
    }

    @Override
    public void initStat() {

    }
}

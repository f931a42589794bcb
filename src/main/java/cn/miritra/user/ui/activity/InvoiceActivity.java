/*
 * Lets the user pick an invoice type for one supplier's order, fill in the invoice fields, and
 * hand the result back as a SupplierItemsDataBean posted on EventBus. doOnLoadData reads the
 * supplierId and invoiceType extras and fetches the supplier's allowed invoice types through
 * InvoPct. initSucceedView then binds the layout, and setViewDatas enables the matching radio
 * buttons, restores the last saved values from InvoBiz or SPUtils, and checks the starting type.
 * The invoiceType field follows the checked type button and decides which validation and save path
 * commit runs. The two licence images are picked with PhotoPop, uploaded through InvoBiz and
 * reported back in onSussued.
 */
package cn.miritra.user.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.InvoBean;
import cn.miritra.user.bean.InvoBizBean;
import cn.miritra.user.bean.InvoData;
import cn.miritra.user.bean.InvoiceTypeBean;
import cn.miritra.user.bean.LoadImgData;
import cn.miritra.user.bean.SupplierItemsDataBean;
import cn.miritra.user.biz.InvoBiz;
import cn.miritra.user.presenter.IInvoView;
import cn.miritra.user.protocol.InvoPct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.AvatarPop;
import cn.miritra.user.view.pop.PhotoPop;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 订单发票
 */
public class InvoiceActivity extends TilteActivity implements IInvoView {

    /**
     * Tags passed with an upload and returned in onSussued: ONE marks the ivYingye image, whose
     * path goes to businessLicence, and TWO the ivShuiwu image, whose path goes to
     * taxRegistration.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    @Bind(R.id.rb_type1)
    RadioButton mRbType1;
    @Bind(R.id.rb_type2)
    RadioButton mRbType2;
    @Bind(R.id.rb_type3)
    RadioButton rbType3;
    @Bind(R.id.rg_type)
    RadioGroup rgType;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.et_invoiceClient)
    EditText etInvoiceClient;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.ll_comp)
    LinearLayout llComp;
    @Bind(R.id.et_taxpayerId)
    EditText etTaxpayerId;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_bankName)
    EditText etBankName;
    @Bind(R.id.et_bankAccount)
    EditText etBankAccount;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rg_content)
    RadioGroup rgContent;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    @Bind(R.id.id_ll_no)
    View mLLNo;

    private String supplierId;

    /**
     * Current invoice type id, one of "1", "2" or "4" when set from the radio group. It starts as
     * "1" and may be replaced by the invoiceType extra.
     */
    private String invoiceType = "1";
    /**
     * Allowed types from the server; assigned only on the success path of doOnLoadData and read by
     * setViewDatas and getInvoiceTypeBean.
     */
    private List<InvoiceTypeBean> invoiceTypes;

    @Override
    public PagerState doOnLoadData() {

        try {
            supplierId = getIntent().getStringExtra("supplierId");
            String type = getIntent().getStringExtra("invoiceType");
            // A missing extra keeps the default; a present one is used as is, even if it matches
            // none of the known ids.
            if (type != null) invoiceType = type;
            if (supplierId == null) return PagerState.EMPTY;

            InvoData invoData = new InvoData(supplierId);

            InvoPct invoPct = new InvoPct(invoData);

            InvoBean result = invoPct.loadData();

            // Only a response with head.bcode 1 and a non-empty invoiceTypes list counts as
            // success; anything else returns the empty state, and any exception thrown here
            // returns the error state.
            if (result != null
                    && result.head != null
                    && result.head.bcode == 1) {
                if (result.data == null
                        || result.data.invoiceTypes == null
                        || result.data.invoiceTypes.size() <= 0)
                    return PagerState.EMPTY;

                invoiceTypes = result.data.invoiceTypes;

            } else return PagerState.EMPTY;

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_invoice);
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        // biz must exist before getInvoBizBean is called further down.
        biz = new InvoBiz(this);
        // 发票类型
        mRbType1.setEnabled(false);
        mRbType2.setEnabled(false);
        mRbType1.setBackgroundResource(R.drawable.invoice_type_unable_bg);
        mRbType2.setBackgroundResource(R.drawable.invoice_type_unable_bg);

        // Only ids "2" and "4" unlock mRbType1 and mRbType2; "1" and unknown ids change nothing,
        // and rbType3 is never disabled. Example: a list of "1" and "4" leaves mRbType1 greyed out
        // and enables only mRbType2.
        for (InvoiceTypeBean itb : invoiceTypes) {
            switch (itb.invoicesTypeId) {
                case "1":
                    break;
                case "2":
                    mRbType1.setEnabled(true);
                    mRbType1.setBackgroundResource(R.drawable.invoice_type_selector);
                    break;
                case "4":
                    mRbType2.setEnabled(true);
                    mRbType2.setBackgroundResource(R.drawable.invoice_type_selector);
                    break;
            }
        }
        // The listener is attached before any button is checked, so the initial check below also
        // runs it and sets invoiceType and the section visibility. Choosing rb_type3 hides only
        // mLLNo and leaves llDetail and llImgs as they were.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type1:
                        invoiceType = "2";
                        mLLNo.setVisibility(View.VISIBLE);
                        llDetail.setVisibility(View.GONE);
                        llImgs.setVisibility(View.GONE);
                        break;
                    case R.id.rb_type2:
                        invoiceType = "4";
                        llDetail.setVisibility(View.VISIBLE);
                        llImgs.setVisibility(View.VISIBLE);
                        mLLNo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_type3:
                        invoiceType = "1";
                        mLLNo.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }
        });

        // Maps the requested type to a button, falling back to rbType3 when that type's button is
        // disabled. Example: invoiceType "4" with no "4" entry in invoiceTypes checks rbType3, and
        // the listener then resets invoiceType to "1". An unknown value leaves no button checked
        // and invoiceType unchanged, so commit does nothing.
        int dwNum = -1;
        switch (invoiceType) {
            case "1":
                dwNum = 0;
                break;
            case "2":
                dwNum = 1;
                break;
            case "4":
                dwNum = 2;
                break;
        }
        switch (dwNum) {
            case 0:
                rbType3.setChecked(true);
                break;
            case 1:
                if (mRbType1.isEnabled()) mRbType1.setChecked(true);
                else rbType3.setChecked(true);
                break;
            case 2:
                if (mRbType2.isEnabled()) mRbType2.setChecked(true);
                else rbType3.setChecked(true);
                break;
        }

        // Local preferences give the fallback client and content. A stored InvoBizBean, when
        // present, replaces both even if its own values are empty, and also restores the tax
        // fields and uploaded image paths.
        String invoiceContent = SPUtils.getString("invoiceContent", "");
        String invoiceClient = SPUtils.getString("invoiceClient", "");

        InvoBizBean bizBean = biz.getInvoBizBean();
        if (bizBean != null) {
            invoiceClient = bizBean.invoiceClient;
            setText(etTaxpayerId, bizBean.taxpayerId);
            setText(etAddress, bizBean.taxAddr);
            setText(etPhone, bizBean.taxPhone);
            setText(etBankName, bizBean.bankName);
            setText(etBankAccount, bizBean.bankAccount);
            businessLicence = bizBean.businessLicence;
            blSourcePathUrl = bizBean.blSourcePathUrl;
            taxRegistration = bizBean.taxRegistration;
            taSourcePathUrl = bizBean.taSourcePathUrl;
            BmUtils.displayImage(ivYingye, blSourcePathUrl, R.mipmap.yinyezhezhao_2x);
            BmUtils.displayImage(ivShuiwu, taSourcePathUrl, R.mipmap.suiwudengji_2x);

            invoiceContent = bizBean.invoiceContent;
        }

        // Content "1" checks rb1 and "2" checks rb2; other values leave rgContent as it was, and
        // invoIceContent then reports "1".
        if (!StringUtils.isEmpty(invoiceContent)) {
            dwNum = -1;
            switch (invoiceContent) {
                case "1":
                    dwNum = 0;
                    break;
                case "2":
                    dwNum = 1;
                    break;
            }
            switch (dwNum) {
                case 0:
                    rb1.setChecked(true);
                    break;
                case 1:
                    rb2.setChecked(true);
                    break;
            }
        }

        setText(etInvoiceClient, invoiceClient);
    }

    @Override
    protected String setActTitle() {
        return "发票信息";
    }

    private SupplierItemsDataBean supp;


    @OnClick(R.id.btn_commit)
    public void commit(View view) {
        // A fresh bean per tap carries only supplierId until a path fills it. Type "1" posts it
        // bare and closes; "2" and "4" close only if validation passes.
        supp = new SupplierItemsDataBean(supplierId);
        switch (invoiceType) {
            case "1":
                EventBus.getDefault().post(supp);
                finish();
                break;
            case "2":
                normalInvo();
                break;
            case "4":
                taxInvo();
                break;
            default:
                break;
        }

    }

    private void taxInvo() {

        // This local biz shadows the InvoBiz field, so this.biz below is the validator and saver
        // while biz is the form data. It carries the uploaded businessLicence and taxRegistration
        // paths, not the display URLs.
        InvoBizBean biz = new InvoBizBean(
                getEtStr(etInvoiceClient),
                getEtStr(etTaxpayerId),
                getEtStr(etAddress),
                getEtStr(etPhone),
                getEtStr(etBankName),
                getEtStr(etBankAccount), businessLicence, taxRegistration);

        if (this.biz.check(biz)) {
            // invoiceType is "4" only after rb_type2 was checked, which needs a "4" entry to have
            // enabled it, so the lookup finds that entry.
            InvoiceTypeBean bean = getInvoiceTypeBean();
            supp.invoiceClient = biz.invoiceClient;
            supp.invoiceContent = invoIceContent();
            supp.invoiceType = bean.invoicesTypeId;
            supp.taxPoint = bean.taxPoint;
            supp.invoiceStatus = "10";
            supp.address = biz.taxAddr;
            supp.bankAccount = biz.bankAccount;
            supp.bankName = biz.bankName;
            supp.telphone = biz.taxPhone;
            supp.taxpayerId = biz.taxpayerId;
            supp.businessLicence = biz.businessLicence;
            supp.taxRegistration = biz.taxRegistration;


            // Copied back so the saved bean holds the content and display URLs that setViewDatas
            // reads from getInvoBizBean on the next visit.
            biz.invoiceClient = supp.invoiceClient;
            biz.invoiceContent = supp.invoiceContent;
            biz.taSourcePathUrl = taSourcePathUrl;
            biz.blSourcePathUrl = blSourcePathUrl;
            this.biz.save(biz);

            EventBus.getDefault().post(supp);
            finish();
        }
    }

    private void normalInvo() {
        String invoiceClient = getEtStr(etInvoiceClient);
        // Only the client name is validated and saved along with the content; no tax fields or
        // images are sent for this type.
        if (biz.check(invoiceClient)) {
            InvoiceTypeBean bean = getInvoiceTypeBean();
            supp.invoiceClient = invoiceClient;
            supp.invoiceContent = invoIceContent();
            supp.invoiceType = bean.invoicesTypeId;
            supp.invoiceStatus = "10";
            supp.taxPoint = bean.taxPoint;
            biz.save(invoiceClient, supp.invoiceContent);
            EventBus.getDefault().post(supp);
            finish();
        }
    }

    /**
     * Maps the checked content button to its id, defaulting to "1" when neither is checked.
     */
    private String invoIceContent() {
        String id = "1";
        switch (rgContent.getCheckedRadioButtonId()) {
            case R.id.rb_1:
                id = "1";
                break;
            case R.id.rb_2:
                id = "2";
                break;
        }
        return id;
    }

    private String getEtStr(EditText et) {
        if (et != null) {
            return et.getText().toString().trim();
        }
        return "";
    }

    /**
     * Linear search by id; returns the first match, or null when invoiceType is not in the list.
     */
    private InvoiceTypeBean getInvoiceTypeBean() {
        for (InvoiceTypeBean bean : invoiceTypes) {
            if (bean.invoicesTypeId.equals(invoiceType))
                return bean;
        }
        return null;
    }

    @Override
    public void failed(String err) {
        TSUtil.show(err);
    }

    /**
     * Shows the progress dialog inherited from the base activity; onAfter dismisses it.
     */
    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    private String businessLicence;
    private String blSourcePathUrl;
    private String taxRegistration;
    private String taSourcePathUrl;

    /**
     * Result of an image upload. sourcePath is kept for submission and sourcePathUrl for display,
     * under the slot given by stu. A response without bcode 1 or without data only shows a toast
     * and keeps the previous image.
     */
    @Override
    public void onSussued(LoadImgData result, int stu) {
        if (result != null &&
                result.data != null &&
                result.head != null &&
                result.head.bcode == 1) {

            if (stu == ONE) {
                businessLicence = result.data.sourcePath;
                blSourcePathUrl = result.data.sourcePathUrl;
                BmUtils.displayImage(ivYingye, blSourcePathUrl, R.mipmap.yinyezhezhao_2x);

            } else if (stu == TWO) {
                taxRegistration = result.data.sourcePath;
                taSourcePathUrl = result.data.sourcePathUrl;
                BmUtils.displayImage(ivShuiwu, taSourcePathUrl, R.mipmap.suiwudengji_2x);

            }

        } else {
            TSUtil.show("上传图片失败");
        }
    }

    @Bind(R.id.iv_yingye)
    ImageView ivYingye;
    @Bind(R.id.iv_shuiwu)
    ImageView ivShuiwu;

    private InvoBiz biz;
    private AvatarPop pop;
    /**
     * Set by yingYe or shuiWu and read when the gallery callback fires, so the upload is tagged
     * for whichever image was tapped last.
     */
    private int state = 0;

    @OnClick(R.id.iv_yingye)
    public void yingYe(View v) {
        state = ONE;
        mdfAvatar();
    }

    @OnClick(R.id.iv_shuiwu)
    public void shuiWu(View v) {
        state = TWO;
        mdfAvatar();
    }

    /**
     * Opens a photo picker. On success the first selected photo is decoded from its path into a
     * bitmap and uploaded with the current state; an empty selection does nothing.
     */
    private void mdfAvatar() {
        PhotoPop pop = new PhotoPop(this, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> list) {
                if (list != null && list.size() > 0) {

                    PhotoInfo photoInfo = list.get(0);
                    String patch = photoInfo.getPhotoPath();
                    Bitmap mBitmap = BitmapUtils.getUsableBitmap(InvoiceActivity.this.getApplication(), patch);
                    biz.uploadBitmap(mBitmap, state);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                TSUtil.show(errorMsg);
            }
        });
        pop.show();

    }
}

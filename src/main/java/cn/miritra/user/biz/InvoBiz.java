/*
 * Supports an invoice form: it validates the fields, keeps invoice details in shared preferences
 * as plain strings or Gson JSON, and uploads an invoice image. Validation reports the first
 * problem it finds to the IInvoView through failed. The upload compresses the image on a pool
 * thread, posts it under the field name orderInvoiceImage and reports the reply together with the
 * caller's state value.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.InvoBizBean;
import cn.miritra.user.bean.LoadImgData;
import cn.miritra.user.presenter.IInvoView;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

import okhttp3.Call;

public class InvoBiz {

    public String url = Keys.BASE_URL + "/capi/order/invoice/image/upload.json";

    public InvoBiz(IInvoView invoView) {
        this.invoView = invoView;
    }

    public IInvoView invoView;

    /**
     * Checks the fields in a fixed order and stops at the first empty one, so the view gets at
     * most one message per call; for example, a bean whose only empty field is taxAddr reports the
     * address message. true means every field is filled.
     */
    public boolean check(InvoBizBean sizes) {
        if (sizes == null) {
            invoView.failed("内容不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sizes.invoiceClient)) {
            invoView.failed("发票抬头不能为空");
            return false;
        }

        if (StringUtils.isEmpty(sizes.taxpayerId)) {
            invoView.failed("纳税人识别号不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sizes.taxAddr)) {
            invoView.failed("地址不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sizes.taxPhone)) {
            invoView.failed("电话不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sizes.bankName)) {
            invoView.failed("开户行不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sizes.bankAccount)) {
            invoView.failed("银行账号不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sizes.businessLicence)) {
            invoView.failed("营业执照图片");
            return false;
        }
        if (StringUtils.isEmpty(sizes.taxRegistration)) {
            invoView.failed("税务登记图片不能为空");
            return false;
        }
        return true;
    }

    /**
     * Overload for the simple invoice, which needs only a title.
     */
    public boolean check(String invoiceClient) {
        if (StringUtils.isEmpty(invoiceClient)) {
            invoView.failed("发票抬头不能为空");
            return false;
        }
        return true;
    }

    /**
     * Stores the simple invoice title and content under their own keys; the full bean is stored by
     * the other save.
     */
    public void save(String invoiceClient, String invoiceContent) {
        SPUtils.putString(Keys.invoiceClient, invoiceClient);
        SPUtils.putString(Keys.invoiceContent, invoiceContent);
    }

    /**
     * A null bean leaves the stored JSON unchanged.
     */
    public void save(InvoBizBean bean) {
        if (bean != null) {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            SPUtils.putString(Keys.INVO_BIZ_BEAN, json);
        }
    }

    /**
     * When the stored text is not valid JSON for the bean, the parse error is printed rather than
     * thrown and null is returned.
     */
    public InvoBizBean getInvoBizBean() {
        Gson gson = new Gson();
        String json = SPUtils.getString(Keys.INVO_BIZ_BEAN, "");
        InvoBizBean bean = null;
        try {
            bean = gson.fromJson(json, InvoBizBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    // 在线程池中压缩图片后上传
    public void uploadBitmap(final String path, final int state) {
        // onBefore runs on the caller's thread before the work is queued; the matching onAfter
        // comes from the upload callback.
        invoView.onBefore();
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                final String fileName = StringUtils.getFileName();
                // Compression runs off the calling thread; the upload sends the compressed file,
                // not the original at path, under a name from StringUtils.getFileName.
                final String compressedPath = StringUtils.setCompressBiamp(path);
                OkUtils.postFile(url, "orderInvoiceImage", fileName, new File(compressedPath), new BeanCallback<LoadImgData>() {
                    @Override
                    public void onResponse(LoadImgData data) {
                        // state is passed back unchanged so the view can match the reply to the
                        // upload that started it.
                        invoView.onSussued(data, state);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        invoView.failed("访问网络失败");
                    }

                    @Override
                    public void onAfter() {
                        invoView.onAfter();
                    }
                });
            }
        });
    }


}

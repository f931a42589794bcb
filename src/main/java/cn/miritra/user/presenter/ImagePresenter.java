/*
 * Uploads local image files through BasePresenter.postFile: each method turns a path into a File,
 * picks the form key and file name, and passes the listener on. The single and multi uploads use
 * fixed endpoints and a type code; uploadImage and uploadNormalImage take any URL, and
 * uploadMultiFile reuses uploadImage with the passportImages key. The class parameter T is used
 * only by uploadNormalImage's listener.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.presenter.base.BasePresenter;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ImagePresenter<T> extends BasePresenter {

    /**
     * 上传图片
     */
    public void uploadImage(String url, String file, String key, OnNetListener<List<ImageBean>> listener) {
        // The part's file name comes from StringUtils.getFileName, not from the local path.
        BasePresenter.postFile(url, key, StringUtils.getFileName(), new File(file), listener);
    }

    /**
     * 上传图片
     */
    public void uploadNormalImage(String url, String file, String key, OnNetListener<T> listener) {
        BasePresenter.postFile(url, key, StringUtils.getFileName(), new File(file), listener);
    }

    /**
     * 上传一张图片
     */
    public void uploadSingleImage(String file, String name, String type, OnNetListener<ImageBean> listener) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/upload/avatorImage.json";
        // Here the caller's name plus a .jpg suffix is sent as the file name, and type goes
        // through without the check the other overload applies.
        BasePresenter.postFile(url, "image", name + ".jpg", type, new File(file), listener);
    }

    /**
     * 上传一张图片
     */
    public void uploadSingleImage(String file, String type, OnNetListener<ImageBean> listener) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/upload/avatorImage.json";
        // 只接受 "1" 或 "2"，其余按 "1" 处理
        type = "1".equals(type) || "2".equals(type) ? type : "1";
        BasePresenter.postFile(url, "image", StringUtils.getFileName(), type, new File(file), listener);

    }

    /**
     * 多个图片的
     */
    public void uploadMultiImages(List<String> files, String type, OnNetListener<List<ImageBean>> listener) {
        String url = Keys.BASE_URL + "/capi/bbsArticle/upload/multiImages.json";
        // Same rule as the single upload: null, "3" or anything but "1" and "2" goes out as "1".
        type = "1".equals(type) || "2".equals(type) ? type : "1";
        BasePresenter.postFile(url, "multiImages", files, type, listener);
    }

    /**
     * 上传图片
     */
    public void uploadMultiFile(String file, OnNetListener<List<ImageBean>> listener) {
        String url = Keys.BASE_URL + "/capi/car/illegal/order/image/uploadMultiFile.json";
        uploadImage(url, file, "passportImages", listener);
    }


}

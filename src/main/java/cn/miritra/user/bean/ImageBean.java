/*
 * Stored image record that is a BaseBean and Serializable, holding relative paths and matching
 * full URLs for each size.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class ImageBean extends BaseBean implements Serializable {

    public String businessImageId;
    public String businessCommentId;
    public String commentId;
    public String businessId;
    public String sourcePath;
    public String thumbPath;
    /**
     * MiddlePath and middlePath are separate fields whose names differ only in case.
     */
    public String MiddlePath;
    public String middlePath;
    public String fileType;
    public String imgPath;
    public String isDelete;
    public String updateTime;
    public String imgPathUrl;
    public String thumbPathUrl;
    public String middlePathUrl;
    public String sourcePathUrl;

}

/*
 * Same image fields as ImageBean, but without extending BaseBean.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class ImageBeanCT implements Serializable{
    public String businessImageId;
    public String businessCommentId;
    public String commentId;
    public String businessId;
    public String sourcePath;
    public String thumbPath;
    /**
     * MiddlePath and middlePath are distinct fields whose names differ only in case.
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

/*
 * Image paths in three sizes (source, thumbnail, middle), each with a matching URL field.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class ShopDetailBean implements Serializable {
    public String sourcePath;//原图路径 
    public String thumbPath;// 缩略图路径
    public String middlePath;//中图路径
    public String sourcePathUrl;
    public String thumbPathUrl;
    public String middlePathUrl;
}

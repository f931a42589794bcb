/*
 * Upload parameters: target business, image id, integer type and an array of source paths.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class ImageUpLoadParameter implements Serializable {

    public String businessId;
    public String businessImageId;
    public int imageType;
    public String[] sourcePath;
}

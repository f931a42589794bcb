/*
 * Upload result with source, middle and thumbnail paths and their full URLs; LoadImgBean is an
 * inner class tied to its LoadImgData.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class LoadImgData extends BaseData implements Serializable {

    public LoadImgBean data;

    public class LoadImgBean implements Serializable {
        public String sourcePath;
        public String middlePath;
        public String thumbPath;
        public String sourcePathUrl;
        public String middlePathUrl;
        public String thumbPathUrl;
    }
}

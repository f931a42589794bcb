/*
 * Response listing a business's images with source, middle and thumbnail paths; Data and ImageList
 * are non-static inner classes.
 */
package cn.miritra.user.bean;

import java.util.List;

public class ImageCt {

    public RHead head;
    public Data data;

    public class Data {
        public List<ImageList> imageList;

    }

    public class ImageList {
        public String middlePath;
        public String businessId;
        public String sourcePath;
        public String businessImageId;
        public String thumbPath;

    }
}

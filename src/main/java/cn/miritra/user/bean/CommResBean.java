/*
 * Upload response giving source, thumb, middle and image paths, each paired with a URL field, all
 * as Strings.
 */
package cn.miritra.user.bean;

public class CommResBean extends BaseData{

    public CommResData data;


    public class CommResData {
        public String sourceImg;
        public String thumbImg;
        public String middleImg;
        public String imgPath;
        public String sourcePath;
        public String sourcePathUrl;
        public String thumbPath;
        public String thumbPathUrl;
        public String middlePath;
        public String middlePathUrl;
        public String imgPathUrl;
    }
}

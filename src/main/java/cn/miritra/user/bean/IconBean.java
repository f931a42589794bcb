/*
 * Response giving a background image, an icon visibility flag and bottom icons, each with default
 * and selected images, a name and a string sort value.
 */
package cn.miritra.user.bean;

import java.util.List;

public class IconBean {

    public RHead head;
    public DataBean data;

    public static class DataBean {
        public String backgroudImage;
        public String isIconShow;

        public List<BottomIconsBean> bottomIcons;

        public static class BottomIconsBean {
            public String iconDefault;
            public String iconSelected;
            public String name;
            public String sort;
        }
    }
}

/*
 * Topic layout item with titles, pictures, a style and a target type.
 */
package cn.miritra.user.bean;

public class ChildIndexTopicItems {
    public String title_ext;
    public String layout_style;
    public String tip_pic;
    public String pic_path;
    public String target_type;
    public String title;
}

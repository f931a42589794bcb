/*
 * One layout block with a title, pictures and a layout style, nesting IndexTopicItems children.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.main01.IndexTopicItems;

import java.util.List;

public class CarcalaryItem {
    public String layout_style;
    public String tip_pic;
    public String pic_path;
    public String title;
    public String title_ext;
    public List<IndexTopicItems> childIndexTopicItems;
}

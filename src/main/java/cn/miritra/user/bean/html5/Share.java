/*
 * Share payload holding a placement type, title, description, links and popup title and
 * description, all as strings.
 */
package cn.miritra.user.bean.html5;

/**
 * 分享数据
 */
public class Share
{

    public String type;//分享位置
    public String title;
    public String des;
    public String actionUrl;
    public String imgUrl;
    public String popTitle;
    public String popDes;
}

/*
 * Title text with its text colour and background colour, all held as strings.
 */
package cn.miritra.user.bean.html5;

public class Title
{
    public String title;
    public String titleColor;
    public String titleBgColor;
}

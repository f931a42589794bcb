/*
 * Title bar payload: one Title plus a list of H5Action icon buttons.
 */
package cn.miritra.user.bean.html5;

import java.util.List;

public class TitleData
{
    public Title title;
    public List<H5Action> icons;
}

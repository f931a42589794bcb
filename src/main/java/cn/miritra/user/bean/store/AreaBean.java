/*
 * Describes one area: its id, parent id, name and full path.
 */
package cn.miritra.user.bean.store;

import java.io.Serializable;

public class AreaBean implements Serializable {
    public int areaId;
    public String _area_full_path_;
    public int parentId;
    public String areaName;

}

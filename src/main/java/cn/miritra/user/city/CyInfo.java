/*
 * Serializable area record; its picker text is the areaName, returned unchanged even when null.
 */
package cn.miritra.user.city;

import java.io.Serializable;

public class CyInfo implements Serializable {

    public String areaId;
    public String areaName;
    public String parentId;

    public String getPickerViewText() {
        return areaName;
    }
}

/*
 * Response whose data is a direct list of car type name and code pairs.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CarTypeData extends  BaseData {
    public List<CarTypeItem> data;

    public static class CarTypeItem {
        public String typeName;
        public String carType;
    }
}

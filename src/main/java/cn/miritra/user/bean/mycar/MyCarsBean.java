/*
 * Serializable response listing cars as CarInfoBean items under data.items; CarData is static, so
 * it needs no enclosing instance.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.BaseData;

import java.io.Serializable;
import java.util.List;

public class MyCarsBean extends BaseData implements Serializable {

    public CarData data;

    public static class CarData implements Serializable {
        public List<CarInfoBean> items;
    }

}

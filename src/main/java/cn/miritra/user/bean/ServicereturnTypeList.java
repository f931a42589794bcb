package cn.miritra.user.bean;

import java.util.List;

/**
 * Function: 施工退货类型
 *         1.没有按预约时间上门服务 2.没有及时联系 3.没有完成服务 4.外观质量有缺陷
 *
 */
public class ServicereturnTypeList {

    public RHead head;
    public Data data;
    public class Data {
        public List<Items> items;
    }
    /**
     * Non-static inner class; an instance needs an enclosing ServicereturnTypeList object.
     */
    public class Items {
        public String returnTypeId;//服务退款编号ID
        public String returnTypeName;//服务退款原因名称
    }
}

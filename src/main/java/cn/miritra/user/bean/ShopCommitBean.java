/*
 * Response for confirming a store order. Data holds the serving person's image, name, id and type,
 * the fee and hours, the user's address, and the chosen services.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCommitBean extends BaseData {

    /**
     * serveUserImg :
     * serveUserName :
     * serveFee : 0
     * serveUserType : 3
     * serveHours : 0
     * sorderService : []
     * userAddress : {"userAddressId":"","userId":"","userName":"","userPhone":"","sex":"","email":"","postCode":"","status":"","isDefault":1,"area_full_path":"","area_full_path_":"","address":"","areaId":"","createTime":1525233434000}
     */

    public DataBean data;

    /**
     * Serializable, and so are UserAddressBean and SorderServiceBean, so the whole block can be
     * serialized together.
     */
    public static class DataBean implements Serializable {
        public String serveUserImg;
        public String serveUserName;
        public double serveFee;
        public String serveUserId;
        public String serveUserType;
        /**
         * serveHours is a string, though the sample sends the number 0.
         */
        public String serveHours;
        public UserAddressBean userAddress;
        /**
         * The sample sends this list empty, so expect zero services.
         */
        public List<SorderServiceBean> sorderService;
    }
}

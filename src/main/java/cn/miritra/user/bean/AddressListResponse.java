/*
 * Address list response: an RHead plus a Serializable Data holding the UserAddressBean items.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListResponse implements Serializable {
    public RHead head;
    public Data data;
    public class  Data  implements  Serializable{
      public List<UserAddressBean> items;
    }
}

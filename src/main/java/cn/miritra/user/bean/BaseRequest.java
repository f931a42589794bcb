/*
 * Paging base for requests: page starts at "1" and limit at 20 unless set.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    public String page = "1";
    public int limit = 20;

    public BaseRequest() {
    }

    public BaseRequest(String page) {
        this.page = page;
    }
}

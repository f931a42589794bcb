/*
 * Holds a total count as text and a list of order id strings.
 */
package cn.miritra.user.bean;

import java.util.ArrayList;

public class OrderRData {

    /**
     * totalCount :
     * orderIds : []
     */

    public String totalCount;
    public ArrayList<String> orderIds;
}

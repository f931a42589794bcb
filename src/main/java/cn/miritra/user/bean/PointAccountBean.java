/*
 * Points-account record; availableAmount and the other fields are strings, so callers parse the
 * amount.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class PointAccountBean implements Serializable{
    public String userId;
    public String availableAmount;
    public String expiringDesc;
    public String title;
}

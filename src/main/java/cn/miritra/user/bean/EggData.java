/*
 * Plain session record: app, device type, user id and type, token, token id, status and start
 * time, all strings.
 */
package cn.miritra.user.bean;

public class EggData {
    public String appId;
    public String deviceType;
    public String startTime;
    public String tokenStatus;
    public String userId;
    public String userToken;
    public String userTokenId;
    public String userType;

}

// Stand-in for the ShareSDK, which no registry serves: the stored authorization of one platform.
package cn.sharesdk.framework;

public class PlatformDb {
    String token, userId, userName, userIcon;

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getUserIcon() { return userIcon; }

    public boolean isValid() { return token != null && userId != null; }
}

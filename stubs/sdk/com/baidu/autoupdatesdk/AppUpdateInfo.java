// Stand-in for the Baidu AutoUpdate SDK, which no registry serves: a newer version found by the update service.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
    public String appVersionName;
    public String appUrl;
}

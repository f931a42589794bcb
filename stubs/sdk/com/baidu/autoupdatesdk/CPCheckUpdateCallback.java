// Stand-in for the Baidu AutoUpdate SDK, which no registry serves: receives an update check result.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}

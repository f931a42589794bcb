// Stand-in for the Baidu AutoUpdate SDK, which no registry serves: a newer version already downloaded and ready to install.
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
    public String installPath;
}

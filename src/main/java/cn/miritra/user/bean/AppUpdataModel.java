/*
 * App update check response: an RHead plus an AppInfoModel with version data, file size and
 * download URL.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class AppUpdataModel implements Serializable {
    public RHead head;
    public AppInfoModel data;

    public class AppInfoModel {
        public int id;
        public int appType;
        public String version;
        public int appVersion;
        public int platform;
        public String downloadUrl;
        public String remark;
        /**
         * isRelease and isForceUpdate are ints rather than booleans, so callers compare them with
         * numeric codes.
         */
        public int isRelease;
        public int isForceUpdate;
        public String createTime;
        public String updateTime;
        public long fileSize;
    }
}

package cn.miritra.update.bean;

/**
 * What to download: the APK's address, the file name it is saved under and its version code.
 */
public class AppUpdateBean {

    private final String downloadUrl;
    private final String fileName;
    private final int versionCode;

    public AppUpdateBean(String downloadUrl, String fileName, int versionCode) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}

// Stand-in for the Baidu AutoUpdate SDK, which no registry serves: told when the SDK's own update check and UI are done.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}

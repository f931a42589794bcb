// Stand-in for the ShareSDK, which no registry serves: the Wechat platform.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
    }

    public Wechat(Context context) {
    }

    @Override
    public String getName() {
        return NAME;
    }
}

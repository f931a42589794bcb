// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), which no registry serves: a request to or from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}

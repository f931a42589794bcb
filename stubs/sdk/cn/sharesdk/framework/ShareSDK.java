// Stand-in for the ShareSDK, which no registry serves: looks platforms up by name.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Only five names resolve here; the real ShareSDK offers many more platforms.
 */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) return new QQ();
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (QZone.NAME.equals(name)) return new QZone();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }
}

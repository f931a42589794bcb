// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), which no registry serves: makes IWXAPI objects that hand on to the served WeChat OpenSDK (com.tencent.mm.opensdk), converting requests and answers between the two packages.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, checkSignature);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
                return api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
                    @Override
                    public void onReq(final com.tencent.mm.opensdk.modelbase.BaseReq r) {
                        // The handler gets a plain BaseReq carrying only type, transaction and
                        // openId, never the typed request object the WeChat SDK would pass on.
                        BaseReq req = new BaseReq() {
                            @Override
                            public int getType() {
                                return r.getType();
                            }
                        };
                        req.transaction = r.transaction;
                        req.openId = r.openId;
                        handler.onReq(req);
                    }

                    @Override
                    public void onResp(final com.tencent.mm.opensdk.modelbase.BaseResp r) {
                        BaseResp resp;
                        if (r instanceof com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) {
                            SendAuth.Resp auth = new SendAuth.Resp();
                            auth.code = ((com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) r).code;
                            auth.state = ((com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) r).state;
                            resp = auth;
                        } else {
                            // Only sign-in answers keep their SendAuth.Resp type here; any other
                            // answer becomes a bare BaseResp that loses the fields of its own
                            // type.
                            resp = new BaseResp() {
                                @Override
                                public int getType() {
                                    return r.getType();
                                }
                            };
                        }
                        resp.errCode = r.errCode;
                        resp.errStr = r.errStr;
                        resp.transaction = r.transaction;
                        resp.openId = r.openId;
                        handler.onResp(resp);
                    }
                });
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only sign-in requests are sent and any other request returns false here, whereas
                // the WeChat SDK sends every request type.
                if (!(req instanceof SendAuth.Req)) return false;
                com.tencent.mm.opensdk.modelmsg.SendAuth.Req auth = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
                auth.scope = ((SendAuth.Req) req).scope;
                auth.state = ((SendAuth.Req) req).state;
                auth.transaction = req.transaction;
                auth.openId = req.openId;
                return api.sendReq(auth);
            }
        };
    }
}

// Stand-in for the WeChat SDK's api factory: the api talks to WeChatApp, the stand-in for the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String mAppId = appId;

            public boolean registerApp(String id) {
                mAppId = id;
                return isWXAppInstalled() && id != null && id.length() > 0;
            }

            public boolean isWXAppInstalled() {
                return WeChatApp.isInstalled(context);
            }

            // The SDK checks the installed WeChat's API level here, but this stub accepts any
            // installed WeChat.
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            public boolean sendReq(BaseReq req) {
                return isWXAppInstalled() && mAppId != null && mAppId.length() > 0
                        && WeChatApp.answer(context, mAppId, req);
            }

            // Only answers reach the handler, because this stub never passes requests coming from
            // WeChat to onReq.
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) {
                    return false;
                }
                BaseResp resp;
                switch (extras.getInt(BaseResp.KEY_TYPE)) {
                    case BaseResp.COMMAND_SENDAUTH: resp = new SendAuth.Resp(); break;
                    case BaseResp.COMMAND_SENDMESSAGE_TO_WX: resp = new SendMessageToWX.Resp(); break;
                    case BaseResp.COMMAND_PAY_BY_WX: resp = new PayResp(); break;
                    default: return false;
                }
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

/*
 * Routes WeChat SDK answers by their type: sign-in and share answers go to the WXAgent singleton,
 * and pay answers go to the WeChatPayApi singleton. Requests started by WeChat and answers of any
 * other type are ignored.
 */
package com.ralbeFen.WeChat;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Hands WeChat's answers on: sign-in and share to WXAgent, pay to WeChatPayApi. */
public class WeChatEventHandler implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case BaseResp.COMMAND_SENDAUTH:
                WXAgent.getInstance().onResp_SendAuth(resp);
                break;
            case BaseResp.COMMAND_SENDMESSAGE_TO_WX:
                WXAgent.getInstance().onResp_SendMessage(resp);
                break;
            case BaseResp.COMMAND_PAY_BY_WX:
                WeChatPayApi.getInstance().onResp_Pay(resp);
                break;
            default:
                break;
        }
    }
}

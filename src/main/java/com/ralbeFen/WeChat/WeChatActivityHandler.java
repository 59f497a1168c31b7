/*
 * Routes a WeChat callback activity's intents. With no static callback set, they go to the SDK
 * with a new WeChatEventHandler; otherwise the callback gets them. api is created only in
 * onCreate, so onCreate must precede onNewIntent on that path.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatActivityHandler {
    private IWXAPI api;

    /**
     * WXAgent.share and login set this back to null.
     */
    public static WeChatActivityHandlerCallback
    mWeChatActivityHandlerCallback = null;

    public interface WeChatActivityHandlerCallback {
        public void
        onCreate(Context context);

        public void
        onNewIntent(Intent intent);
    }

    public WeChatActivityHandler()
    {
    }

    public void
    onCreate(Context context) {
        if (mWeChatActivityHandlerCallback == null) {
            api = WXAPIFactory.createWXAPI(context, WXAgent.APP_ID);
            api.handleIntent(((Activity)context).getIntent(), new WeChatEventHandler());
        } else {
            mWeChatActivityHandlerCallback.onCreate(context);
        }
    }

    public void
    onNewIntent(Intent intent) {
        if (mWeChatActivityHandlerCallback == null) {
            api.handleIntent(intent, new WeChatEventHandler());
        } else {
            mWeChatActivityHandlerCallback.onNewIntent(intent);
        }
    }
}

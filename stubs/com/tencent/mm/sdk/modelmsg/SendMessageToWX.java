// Stand-in for the WeChat SDK's share request and answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {
    /**
     * Unlike the SDK's Req, this stub has no checkArgs on its message.
     */
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        public int getType() {
            return BaseResp.COMMAND_SENDMESSAGE_TO_WX;
        }
    }

    public static class Resp extends BaseResp {
        public int getType() {
            return COMMAND_SENDMESSAGE_TO_WX;
        }
    }
}

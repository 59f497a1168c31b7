/*
 * Holds the access token that parseFrom reads from WeChat's token or refresh JSON. localRetCode
 * tells whether the token was read, WeChat returned an error, or the JSON was bad.
 */
package com.ralbeFen;

import org.json.JSONException;
import org.json.JSONObject;

/** WeChat's access token for a signed-in user, from its token or refresh answer. */
public class WeChatLoginAccessTokenParam extends ResultParam {
    public enum LocalRetCode {
        ERR_OK, ERR_HTTP, ERR_JSON, ERR_WECHAT
    }

    public String accessToken;
    public long expiresIn;
    public String refreshToken;
    public String openid;
    public long loginTimeMillis;
    public LocalRetCode localRetCode = LocalRetCode.ERR_OK;

    /** Reads WeChat's answer: the token, or {"errcode":..,"errmsg":..}, which sets ERR_WECHAT. */
    public void parseFrom(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing errcode counts as 0. On a WeChat error the token fields keep whatever
            // values they held before.
            if (json.optInt("errcode", 0) != 0) {
                localRetCode = LocalRetCode.ERR_WECHAT;
                return;
            }
            // getString and getLong throw when a field is missing, which gives ERR_JSON; fields
            // read before the missing one stay set.
            accessToken = json.getString("access_token");
            expiresIn = json.getLong("expires_in");
            refreshToken = json.getString("refresh_token");
            openid = json.getString("openid");
            // The local time of parsing, which is the point expiresIn counts from.
            loginTimeMillis = System.currentTimeMillis();
            localRetCode = LocalRetCode.ERR_OK;
        } catch (JSONException e) {
            localRetCode = LocalRetCode.ERR_JSON;
        }
    }
}

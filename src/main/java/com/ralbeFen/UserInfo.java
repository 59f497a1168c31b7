package com.ralbeFen;

import org.json.JSONObject;

/** The signed-in user's profile from WeChat; ret is 0 once it has been read, else WeChat's error code or -1. */
public class UserInfo {
    private int mRet = -1;
    public String openid;
    public String nickname;

    public int getRet() {
        return mRet;
    }

    public void parse(JSONObject json) {
        mRet = json.optInt("errcode", 0);
        if (mRet == 0) {
            openid = json.optString("openid");
            nickname = json.optString("nickname");
        }
    }
}

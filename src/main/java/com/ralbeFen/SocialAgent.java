package com.ralbeFen;

import android.content.Context;

/** Base of a social network's agent: keeps the context and the callbacks of the last sign-in and share. */
public class SocialAgent {
    protected Context mContext = null;
    protected boolean mInit = false;
    protected int mLoginFlag = 0;
    protected SocialLoginParam mLoginParams = null;
    protected ResultCallBack mLoginCallBack = null;
    protected ResultCallBack mShareCallBack = null;
    protected UserInfo mUserInfo = new UserInfo();

    public void init(Context context) {
        mContext = context;
    }

    public void login(ResultCallBack callBack) {
        mLoginCallBack = callBack;
    }

    public void share(String url, String title, String content, int scene, ResultCallBack callBack) {
        mShareCallBack = callBack;
    }
}

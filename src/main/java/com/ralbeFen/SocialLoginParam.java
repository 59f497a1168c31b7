package com.ralbeFen;

/** A sign-in's result, with WeChat's sign-in answer and the access token it was exchanged for. */
public class SocialLoginParam extends ResultParam {
    private final WeChatLoginAuthParam mAuthParam = new WeChatLoginAuthParam();
    private final WeChatLoginAccessTokenParam mAccessTokenParam = new WeChatLoginAccessTokenParam();

    public WeChatLoginAuthParam getWeChatLoginAuthParam() { return mAuthParam; }
    public WeChatLoginAccessTokenParam getWeChatLoginAccessTokenParam() { return mAccessTokenParam; }
}

package com.ralbeFen;

/** WeChat's answer to a sign-in request. */
public class WeChatLoginAuthParam extends ResultParam {
    public String code;
    public String state;
    public String url;
    public String lang;
    public String country;
}

package com.ralbeFen.WeChat;

/** A WeChat pay's result: 1 paid, 0 failed, 2 cancelled, with its reason and code. */
public class WeChatPayParam {
    private int mResult = 0;
    private String mReason = "";
    private String mReasonCode = "";

    public int getResult() { return mResult; }
    public void setResult(int result) { mResult = result; }
    public String getReason() { return mReason; }
    public void setReason(String reason) { mReason = reason; }
    public String getReasonCode() { return mReasonCode; }
    public void setReasonCode(String reasonCode) { mReasonCode = reasonCode; }
}

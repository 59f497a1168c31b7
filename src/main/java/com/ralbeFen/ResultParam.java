package com.ralbeFen;

/** The result of a social call: for sign-in and share 1 done, 2 cancelled, 0 failed, with its reason. */
public class ResultParam {
    private int mResult = 0;
    private String mReason = "";

    public int getResult() { return mResult; }
    public void setResult(int result) { mResult = result; }
    public String getReason() { return mReason; }
    public void setReason(String reason) { mReason = reason; }
}

// Stand-in for the GDT ad SDK's interstitial: loadAD answers received (app id and position id given) or no ad,
// later on the main looper; show opens a plain dialog (opened, exposure) and reports closed when it closes.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import standin.PlainAd;

public class InterstitialAD {
    public static final int ERROR_NO_ID = 4001;
    private final Activity mActivity;
    private final String mAppId;
    private final String mPosId;
    private InterstitialADListener mListener;
    private boolean mReceived;

    public InterstitialAD(Activity activity, String appId, String posId) {
        mActivity = activity;
        mAppId = appId;
        mPosId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        PlainAd.answerLater(PlainAd.given(mAppId, mPosId), () -> {
            mReceived = true;
            mListener.onADReceive();
        }, () -> mListener.onNoAD(ERROR_NO_ID));
    }

    public void show() {
        if (!mReceived) {
            return;
        }
        PlainAd.show(mActivity, "GDT interstitial " + mPosId, () -> mListener.onADClosed());
        mListener.onADOpened();
        mListener.onADExposure();
    }
}

// Stand-in for the Baidu ad SDK's interstitial: loadAd answers ready (app sid and code given) or failed,
// later on the main looper; showAd shows a plain dialog, reports present, and dismissed when it closes.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

import standin.PlainAd;

public class InterstitialAd {
    private final String mCode;
    private InterstitialAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Context context, String code) {
        mCode = code;
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        PlainAd.answerLater(PlainAd.given(AdView.sAppSid, mCode), () -> {
            mReady = true;
            mListener.onAdReady();
        }, () -> mListener.onAdFailed("no app sid or ad code"));
    }

    public void showAd(Activity activity) {
        if (!mReady) {
            mListener.onAdFailed("ad not ready");
            return;
        }
        PlainAd.show(activity, "Baidu interstitial " + mCode, () -> mListener.onAdDismissed());
        mListener.onAdPresent();
    }
}

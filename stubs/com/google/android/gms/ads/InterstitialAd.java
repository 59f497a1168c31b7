// Stand-in for AdMob's interstitial: loads as AdRequest.answer says; show opens a plain dialog (opened) once
// loaded, and only once per load, and reports closed when it closes.
package com.google.android.gms.ads;

import android.content.Context;

import standin.PlainAd;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(mAdUnitId, mAdListener, () -> mLoaded = true);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        PlainAd.show(mContext, "AdMob interstitial " + mAdUnitId, () -> mAdListener.onAdClosed());
        mAdListener.onAdOpened();
    }
}

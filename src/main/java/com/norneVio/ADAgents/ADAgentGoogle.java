/*
 * Adapts the Google Mobile Ads SDK to the ADAgent contract for interstitial and banner ads; every
 * other format and lifecycle call does nothing. For each ADParam key, one map keeps the newest
 * param and another keeps the SDK object from the last load. Load calls start an SDK request and
 * store both entries, AdListener callbacks update the stored param's status by key, and open and
 * close calls store the newer param, act on the stored object and report the result. Banners go
 * into a full-screen overlay added once to the Activity, so the context must be an Activity.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norneVio.ADAgent;
import com.norneVio.ADParam;

import java.util.HashMap;

public class ADAgentGoogle extends ADAgent {
    final private static String AgentName = "Admob";
    final private static String TAG = "AD-GOOGLE";

    /**
     * Overlay created on the first banner load; openBanner reports Fail while it is null, and
     * closeBanner does nothing.
     */
    private RelativeLayout mBannerAdContainer = null;

    /**
     * Per-key interstitial state: the latest param, which the callbacks read, and the ad from the
     * last load.
     */
    private HashMap<Integer, ADParam> mInterstitialADParamMap = new HashMap<Integer, ADParam>();
    private HashMap<Integer, InterstitialAd> mInterstitialAdMap = new HashMap<Integer, InterstitialAd>();

    private HashMap<Integer, ADParam> mBannerADParamMap = new HashMap<Integer, ADParam>();
    private HashMap<Integer, AdView> mBannerAdMap = new HashMap<Integer, AdView>();

    @Override
    public String getAgentName() {
        return this.AgentName;
    }

    @Override
    public boolean init(Context pContext) {
        this.mContext = pContext;
        if (loadConfigFile(pContext, "ADConfig_Google.xml"))
        {
        }
        this.initFinish();
        return true;
    }

    @Override
    public void loadSplash(ADParam adParam) {
    }

    @Override
    public void openSplash(ADParam adParam) {
    }

    @Override
    public void loadIntersitial(ADParam adParam) {
        final int ADKey = adParam.getADKey();
        String code = adParam.get("code");

        final InterstitialAd mInterstitialAd = new InterstitialAd(this.mContext);
        mInterstitialAd.setAdUnitId(code);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Log.i(TAG, "ON InterstitialAD Closed");
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                // Closed is set from any status, with no check for Opened.
                if (curADParam != null) {
                    setADStatus(curADParam, ADItemStaus_Closed);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                // A failure moves only a Loading param to LoadFail.
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadFail);
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                // Open success is reported from this callback after show is called, and only while
                // the param is Opening.
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Opening) {
                    setADStatus(curADParam, ADItemStaus_Opened);
                    openADResult(curADParam, ADOpenResult_Success);
                }
            }

            @Override
            public void onAdLoaded() {
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                // A load result is ignored unless the param is still Loading, so a late load does
                // not overwrite an open or close state.
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadSuccess);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        // The entries are stored after loadAd is called. The callbacks look them up by key when
        // they run, and a later load of the key replaces them.
        mInterstitialADParamMap.put(ADKey, adParam);
        mInterstitialAdMap.put(ADKey, mInterstitialAd);
    }

    @Override
    public void openIntersitial(ADParam adParam) {
        int ADKey = adParam.getADKey();
        mInterstitialADParamMap.put(ADKey, adParam);
        InterstitialAd mInterstitialAd = mInterstitialAdMap.get(ADKey);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            // No ad is ready for this key (none loaded, still loading, failed or already shown),
            // so show would do nothing, no callback will follow and the failure is reported directly.
            openADResult(adParam, ADOpenResult_Fail);
        }
    }

    @Override
    public void closeIntersitial(ADParam adParam) {
    }

    @Override
    public void loadBanner(ADParam adParam) {
        if (mBannerAdContainer == null) {
            mBannerAdContainer = new RelativeLayout(this.mContext);
            ((Activity) this.mContext).addContentView(mBannerAdContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final int ADKey = adParam.getADKey();
        String code = adParam.get("code");
        AdView mBannerAdview = new AdView(mContext);
        mBannerAdview.setAdUnitId(code);
        mBannerAdview.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBannerAdview.setLayoutParams(layout);
        mBannerAdview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ADParam curADParam = mBannerADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading){
                    setADStatus(curADParam, ADItemStaus_LoadFail);
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Both leaving the app and opening the banner's content call resetGameFocus, while
                // closing does nothing.
                resetGameFocus();
            }

            @Override
            public void onAdOpened() {
                resetGameFocus();
            }

            @Override
            public void onAdLoaded() {
                ADParam curADParam = mBannerADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading){
                    setADStatus(curADParam, ADItemStaus_LoadSuccess);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mBannerAdview.loadAd(adRequest);
        // A banner of an earlier load that is still shown for this key leaves the overlay with it.
        AdView oldBannerAdview = mBannerAdMap.get(ADKey);
        if (oldBannerAdview != null && oldBannerAdview.getParent() != null) {
            ((ViewGroup) oldBannerAdview.getParent()).removeView(oldBannerAdview);
        }
        mBannerADParamMap.put(ADKey, adParam);
        mBannerAdMap.put(ADKey, mBannerAdview);
    }


    @Override
    public void openBanner(ADParam adParam) {
        int ADKey = adParam.getADKey();
        mBannerADParamMap.put(ADKey, adParam);
        AdView mBannerAdview = mBannerAdMap.get(ADKey);
        if (mBannerAdContainer == null || mBannerAdview == null ) {
            openADResult(adParam, ADOpenResult_Fail);
        }
        else {
            if (adParam.getStatus() == ADItemStaus_Opening) {
                // Detaching first avoids the IllegalStateException Android throws when addView is
                // given a view that already has a parent.
                if (mBannerAdview.getParent() != null) {
                    ((ViewGroup) mBannerAdview.getParent()).removeView(mBannerAdview);
                }
                setADStatus(adParam, ADItemStaus_Opened);
                openADResult(adParam, ADOpenResult_Success);

                mBannerAdContainer.addView(mBannerAdview);
            }
        }
    }

    @Override
    public void closeBanner(ADParam adParam) {
        int ADKey = adParam.getADKey();
        mBannerADParamMap.put(ADKey, adParam);
        AdView mBannerAdview = mBannerAdMap.get(ADKey);
        if (mBannerAdContainer != null && mBannerAdview != null && adParam.getStatus() == ADItemStaus_Closing){
            setADStatus(adParam, ADItemStaus_Closed);
            if (mBannerAdview.getParent() != null) {
                ((ViewGroup)mBannerAdview.getParent()).removeView(mBannerAdview);
            }
        }
    }
    @Override
    public void loadVideo(ADParam adParam) {
    }

    @Override
    public void openVideo(ADParam adParam) {
    }

    @Override
    public void closeVideo(ADParam adParam) {
    }

    @Override
    public void loadOfferWall(ADParam adParam) {

    }

    @Override
    public void openOfferWall(ADParam adParam) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

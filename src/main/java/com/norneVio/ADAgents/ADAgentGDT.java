/*
 * Adapts the com.qq.e ad SDK to the ADAgent contract for interstitial, banner and native banner
 * ads, while splash, video and offer-wall calls do nothing. Each ad unit is tracked by the integer
 * key of its ADParam in two maps per format: one holds the latest ADParam passed in for that key,
 * the other holds the SDK ad or view. A load call creates the ad, starts loading and stores both
 * entries. SDK callbacks later look the param up by key and move its status, while open and close
 * calls store the newer param, show or hide the stored ad and report the outcome. The context
 * given to init must be an Activity, because it is cast both to build ads and to add the overlay
 * containers.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norneVio.ADAgent;
import com.norneVio.ADParam;
import com.norneVio.nativeAD.NativeBannerView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.HashMap;
import java.util.List;

public class ADAgentGDT extends ADAgent {
    final private static String AgentName = "gdt";
    final private static String TAG = "AD-GDT";

    /**
     * Full-screen overlay added once to the Activity content on the first banner load. Opened
     * banners are added to it, pinned at the bottom centre. It stays null until then, and
     * openBanner reports Fail while it is null.
     */
    private RelativeLayout mBannerAdContainer = null;

    /**
     * Interstitial state per ADKey: the most recent ADParam for the key, and the SDK ad from the
     * last load. Open and close calls replace the param entry, so they decide which param object a
     * later callback updates.
     */
    private HashMap<Integer, ADParam> mInterstitialADParamMap = new HashMap<Integer, ADParam>();
    private HashMap<Integer, InterstitialAD> mInterstitialAdMap = new HashMap<Integer, InterstitialAD>();

    /**
     * The same per-key pair for SDK banners; each reload of a key replaces both entries.
     */
    private HashMap<Integer, ADParam> mBannerADParamMap = new HashMap<Integer, ADParam>();
    private HashMap<Integer, BannerView> mBannerAdMap = new HashMap<Integer, BannerView>();

    /**
     * Native banners have their own overlay and maps, separate from the SDK banner ones, so the
     * two formats are shown and removed independently.
     */
    private RelativeLayout mNativeBannerAdContainer = null;
    private HashMap<Integer, ADParam> mNativeBannerADParamMap = new HashMap<Integer, ADParam>();
    private HashMap<Integer, NativeBannerView> mNativeBannerAdMap = new HashMap<Integer, NativeBannerView>();

    @Override
    public String getAgentName() {
        return this.AgentName;
    }

    @Override
    public boolean init(Context pContext) {
        this.mContext = pContext;
        this.initFinish();
        return true;
    }

    /**
     * Splash ads have no behaviour in this agent; load and open return without reporting anything.
     */
    @Override
    public void loadSplash(ADParam adParam) {
    }

    @Override
    public void openSplash(ADParam adParam) {
    }

    @Override
    public void loadIntersitial(ADParam adParam) {
        final int ADKey = adParam.getADKey();
        String appid = adParam.get("appid");
        String code = adParam.get("code");

        final InterstitialAD mInterstitialAd = new InterstitialAD((Activity)this.mContext, appid, code);
        mInterstitialAd.setADListener(new InterstitialADListener() {
            @Override
            public void onADReceive() {
                // Status only moves from Loading to LoadSuccess. A param that is already opening,
                // closed or failed is left unchanged, and a key with no stored param is ignored.
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadSuccess);
                }
            }

            @Override
            public void onNoAD(int errCode) {
                Log.i(TAG, "LoadInterstitialAd Fail:" + errCode);
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadFail);
                }
            }

            @Override
            public void onADOpened() {
                Log.i(TAG, "ON InterstitialAD Opened");
                // Success of an open is reported here rather than in openIntersitial, and only for
                // a param whose status is Opening.
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Opening) {
                    setADStatus(curADParam, ADItemStaus_Opened);
                    openADResult(curADParam, ADOpenResult_Success);
                }
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "ON InterstitialAD Exposure");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "ON InterstitialAD Clicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "ON InterstitialAD LeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "ON InterstitialAD Closed");
                // Closed is set whatever the current status is.
                ADParam curADParam = mInterstitialADParamMap.get(ADKey);
                if (curADParam != null) {
                    setADStatus(curADParam, ADItemStaus_Closed);
                }
            }
        });
        mInterstitialAd.loadAD();
        // Entries for the key are overwritten, so only the newest load is tracked.
        mInterstitialADParamMap.put(ADKey, adParam);
        mInterstitialAdMap.put(ADKey, mInterstitialAd);
    }

    @Override
    public void openIntersitial(ADParam adParam) {
        int ADKey = adParam.getADKey();
        // Storing the param first lets the listener's status checks see this call's param and its
        // Opening status.
        mInterstitialADParamMap.put(ADKey, adParam);
        InterstitialAD mInterstitialAd = mInterstitialAdMap.get(ADKey);
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
        else {
            openADResult(adParam, ADOpenResult_Fail);
        }
    }

    @Override
    public void closeIntersitial(ADParam adParam) {
    }

    @Override
    public void loadBanner(ADParam adParam) {
        // The overlay container is created only once and then reused for every banner key.
        if (mBannerAdContainer == null) {
            mBannerAdContainer = new RelativeLayout(this.mContext);
            ((Activity) this.mContext).addContentView(mBannerAdContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        final int ADKey = adParam.getADKey();
        String appid = adParam.get("appid");
        String code = adParam.get("code");

        BannerView mBannerAdview = new BannerView((Activity)this.mContext, ADSize.BANNER, appid, code);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBannerAdview.setLayoutParams(layout);

        mBannerAdview.setADListener(new BannerADListener(){

            public void onADReceiv() {
                Log.i(TAG, "ONBannerReceive");
                ADParam curADParam = mBannerADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading){
                    setADStatus(curADParam, ADItemStaus_LoadSuccess);
                }
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onNoAD(int errCode) {
                Log.i(TAG, "BannerNoAD，eCode=" + errCode);
                ADParam curADParam = mBannerADParamMap.get(ADKey);
                // A failure moves only a Loading param to LoadFail, so an already opened banner
                // keeps its status.
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadFail);
                }
            }


        });
        mBannerAdview.loadAD();
        // A banner of an earlier load that is still shown for this key leaves the overlay with it.
        BannerView oldBannerAdview = mBannerAdMap.get(ADKey);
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
        BannerView mBannerAdview = mBannerAdMap.get(ADKey);
        if (mBannerAdContainer == null || mBannerAdview == null ) {
            openADResult(adParam, ADOpenResult_Fail);
        }
        else {
            if (adParam.getStatus() == ADItemStaus_Opening) {
                // The view is detached first because Android throws IllegalStateException when
                // addView is given a child that already has a parent. This also lets a repeated
                // open re-attach the same view.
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
        BannerView mBannerAdview = mBannerAdMap.get(ADKey);
        if (mBannerAdview != null && adParam.getStatus() == ADItemStaus_Closing){
            setADStatus(adParam, ADItemStaus_Closed);
            if (mBannerAdview.getParent() != null) {
                ((ViewGroup)mBannerAdview.getParent()).removeView(mBannerAdview);
            }
        }
    }

    @Override
    public void loadNativeBanner(ADParam adParam) {
        if (mNativeBannerAdContainer == null) {
            mNativeBannerAdContainer = new RelativeLayout(this.mContext);
            ((Activity) this.mContext).addContentView(mNativeBannerAdContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        final int ADKey = adParam.getADKey();
        String appid = adParam.get("appid");
        String code = adParam.get("code");

        NativeBannerView mBannerAdview = new NativeBannerView(this.mContext);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBannerAdview.setLayoutParams(layout);

        mBannerAdview.loadInProcess(mContext, appid, code, mBannerAdview.new AdListener() {
            @Override
            public void onNoAD(int i) {
                Log.i(TAG, "loadNativeBanner onNoAD，i=" + i);
                ADParam curADParam = mNativeBannerADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadFail);
                }
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                // The base handler in NativeBannerView still runs before the status is changed.
                super.onADLoaded(list);
                Log.i(TAG, "loadNativeBanner onADLoaded");
                ADParam curADParam = mNativeBannerADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadSuccess);
                }
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                super.onADStatusChanged(nativeADDataRef);
            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, int i) {
                Log.i(TAG, "loadNativeBanner onADError，i=" + i);
                ADParam curADParam = mNativeBannerADParamMap.get(ADKey);
                if (curADParam != null && curADParam.getStatus() == ADItemStaus_Loading) {
                    setADStatus(curADParam, ADItemStaus_LoadFail);
                }
            }
        });

        // These entries are stored after loading starts. The callbacks read them by key when they
        // fire. A native banner of an earlier load that is still shown for this key is removed.
        NativeBannerView oldNativeBanner = mNativeBannerAdMap.get(ADKey);
        if (oldNativeBanner != null && oldNativeBanner.getParent() != null) {
            ((ViewGroup) oldNativeBanner.getParent()).removeView(oldNativeBanner);
        }
        mNativeBannerADParamMap.put(ADKey, adParam);
        mNativeBannerAdMap.put(ADKey, mBannerAdview);
    }

    @Override
    public void openNativeBanner(ADParam adParam) {
        Log.i(TAG, "openNativeBanner ");
        int ADKey = adParam.getADKey();
        mNativeBannerADParamMap.put(ADKey, adParam);
        NativeBannerView mNativeBanner = mNativeBannerAdMap.get(ADKey);
        if (mNativeBannerAdContainer == null || mNativeBanner == null ) {
            openADResult(adParam, ADOpenResult_Fail);
        }
        else {
            if (adParam.getStatus() == ADItemStaus_Opening) {
                if (mNativeBanner.getParent() != null) {
                    ((ViewGroup) mNativeBanner.getParent()).removeView(mNativeBanner);
                }
                setADStatus(adParam, ADItemStaus_Opened);
                openADResult(adParam, ADOpenResult_Success);

                mNativeBannerAdContainer.addView(mNativeBanner);
            }
        }
    }

    @Override
    public void closeNativeBanner(ADParam adParam) {
        int ADKey = adParam.getADKey();
        mNativeBannerADParamMap.put(ADKey, adParam);
        Log.i(TAG, "closeNativeBanner adParam.getStatus() = "+adParam.getStatus());
        NativeBannerView mNativeBannerAdview = mNativeBannerAdMap.get(ADKey);
        if (mNativeBannerAdview != null && adParam.getStatus() == ADItemStaus_Closing){
            setADStatus(adParam, ADItemStaus_Closed);
            if (mNativeBannerAdview.getParent() != null) {
                ((ViewGroup)mNativeBannerAdview.getParent()).removeView(mNativeBannerAdview);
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

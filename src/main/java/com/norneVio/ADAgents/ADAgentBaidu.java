/*
 * Adapts the Baidu Mobads SDK to the ADAgent contract for splash, interstitial and banner ads,
 * while the video and offer wall calls do nothing. Splash and banner views live in full-screen
 * RelativeLayout overlays that are added once to the Activity held in mContext. For interstitials
 * and banners, it keeps the latest ADParam and the SDK object for each ad key. SDK callbacks look
 * the param up by key, move its status only from expected states, and report open results through
 * the base helpers. Each load must run before the matching open, which otherwise fails with
 * ADOpenResult_Fail.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.norneVio.ADAgent;
import com.norneVio.ADManager;
import com.norneVio.ADParam;

import java.util.HashMap;

import org.json.JSONObject;

public class ADAgentBaidu extends ADAgent
{
	private static final String TAG = "AD-Baidu";
	private static final String AgentName = "baidu";
	
	private RelativeLayout mSplashAdContainer = null;
	private SplashAdListener mSplashAdListener = null;
	
	private RelativeLayout mBannerAdContainer = null;
	
	/**
	 * Keyed by ADParam.getADKey(). Each load or open replaces the param, so callbacks act on the
	 * param from the latest call for that key.
	 */
	private HashMap<Integer, ADParam> mInterstitialADParamMap = new HashMap<Integer, ADParam>();
	private HashMap<Integer, InterstitialAd> mInterstitialAdMap = new HashMap<Integer, InterstitialAd>();

	private HashMap<Integer, ADParam> mBannerADParamMap = new HashMap<Integer, ADParam>();
	private HashMap<Integer, AdView> mBannerAdMap = new HashMap<Integer, AdView>();
	
	@Override
	public String getAgentName() {
		return AgentName;
	}
	
	@Override
	public boolean init(Context context) {
		// Kept for the later casts to Activity in the load and open calls, so init must receive an
		// Activity.
		mContext = context;
		BaiduManager.init(context);
		
		this.initFinish();
		return true;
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

	//****************************Splash****************************
	//=====================================================
	@Override
	public void loadSplash(final ADParam adParam) {
		// The overlay is created on the first splash load and reused afterwards. It fills the
		// screen so the SDK can draw the splash over the game.
		if( mSplashAdContainer==null ) {
			mSplashAdContainer = new RelativeLayout(mContext);
			((Activity)mContext).addContentView(mSplashAdContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		
		String appid = adParam.get("appid");
		// The status stays LoadUnknow until a callback reports. onAdPresent moves it to
		// LoadSuccess and reports open success, onAdFailed moves it to LoadFail, and onAdDismissed
		// moves it to Closed.
		setADStatus(adParam, ADItemStaus_LoadUnknow);
        SplashAd.setAppSid(mContext, appid);
        
        ADManager.getInstance().requestAddLogoWait(this);//用于logo延时
		// Only the listener is built here; no request goes out until openSplash creates the
		// SplashAd with it.
		mSplashAdListener = new SplashAdListener() {
			public void onAdDismissed() {
				Log.i(TAG, "SplashAd onAdDismissed");
				// Clears the splash view but keeps the overlay for later splash loads.
				if( mSplashAdContainer!=null ) {
					mSplashAdContainer.removeAllViews();
				}
				
				//for waiting logo
				ADManager.getInstance().requestRemoveLogoWait(ADAgentBaidu.this);
				
				setADStatus(adParam, ADItemStaus_Closed);
			}
			public void onAdFailed(String reason) {
				Log.i(TAG, "SplashAd onAdFailed  reason = "+reason);
				if( mSplashAdContainer!=null ) {
					mSplashAdContainer.removeAllViews();
				}
				
				// Releases the logo wait taken in loadSplash, as the dismiss path does, so a
				// failed splash does not keep holding it.
				ADManager.getInstance().requestRemoveLogoWait(ADAgentBaidu.this);
								
				setADStatus(adParam, ADItemStaus_LoadFail);
			}
			public void onAdPresent() {
				Log.i(TAG, "SplashAd onAdPresent");
				setADStatus(adParam, ADItemStaus_LoadSuccess);
				openADResult(adParam, ADOpenResult_Success);
			}
			public void onAdClick() {
				Log.i(TAG, "SplashAd onAdClick");
			}
		};
	}
	
	//=====================================================
	@Override
	public void openSplash(final ADParam adParam) {
		// Without a prior loadSplash there is neither overlay nor listener, so the open fails at
		// once.
		if( (mSplashAdContainer == null) || (mSplashAdListener==null) ) {
			openADResult(adParam, ADOpenResult_Fail);
			return;
		}
		String code = adParam.get("code");
	    // Creating the SplashAd starts the request. The object is not stored, so results arrive
	    // only through mSplashAdListener.
	    new SplashAd(mContext, mSplashAdContainer, mSplashAdListener, code, true);
	}
	
	
	//****************************Intersitial****************************
	//=====================================================
	@Override
	public void loadIntersitial(final ADParam adParam) {
		// Captured by the callbacks so each one looks up the current param for this key, not the
		// one passed to this call.
		final int ADKey = adParam.getADKey();
		
		String appid = adParam.get("appid");
		String code = adParam.get("code");
		
		AdView.setAppSid(mContext, appid);
		InterstitialAd mInterstitialAd = new InterstitialAd(mContext, code);
		mInterstitialAd.setListener(new InterstitialAdListener() {
			public void onAdClick(InterstitialAd arg0) {
				Log.i("InterstitialAd", "onAdClick");
			}

			public void onAdDismissed() {
				Log.i(TAG, "InterstitialAd onAdDismissed");
				resetGameFocus();
				
				ADParam item = mInterstitialADParamMap.get(ADKey);
				if( item != null ) {
					setADStatus(item, ADItemStaus_Closed);
				}
			}

			// This method sets no status itself, so failure and readiness only take effect if the
			// caller left the item in Loading; a failure while an open is pending fails that open too.
			// That also stops late callbacks from overwriting a later state.
			public void onAdFailed(String reason) {
				Log.i("InterstitialAd", "InterstitialAd onAdFailed   reason = "+reason);
				
				ADParam item = mInterstitialADParamMap.get(ADKey);
				if( item!=null ) {
					// For example, a failure during loading moves Loading (1) to LoadFail (4). If
					// openIntersitial already set the param to Opening (6), the open is also
					// reported as failed.
					if( item.getStatus() == ADItemStaus_Loading) {
						setADStatus(item, ADItemStaus_LoadFail);
					} else if( item.getStatus() == ADItemStaus_Opening) {
						setADStatus(item, ADItemStaus_LoadFail);
						openADResult(item, ADOpenResult_Fail);
					}
				}
			}

			// An open is reported only while the item is Opening, so a present with no pending
			// open reports nothing.
			public void onAdPresent() {
				Log.i(TAG, "InterstitialAd onAdPresent");
				
				ADParam item = mInterstitialADParamMap.get(ADKey);
				if( item!=null ) {
					if( item.getStatus() == ADItemStaus_Opening) {
						setADStatus(item, ADItemStaus_Opened);
						openADResult(item, ADOpenResult_Success);
					}				
				}
			}

			public void onAdReady() {				
				Log.i(TAG, "InterstitialAd onAdReady");
				
				ADParam item = mInterstitialADParamMap.get(ADKey);
				if( item!=null ) {
					// Readiness counts only for a param still in Loading, so a late ready event
					// cannot undo LoadFail or an opened state.
					if( item.getStatus() == ADItemStaus_Loading) {
						setADStatus(item, ADItemStaus_LoadSuccess);
					}
				}
			}
		});
		
		// Stored before loadAd so that callbacks fired by the request find both the param and the
		// ad.
		mInterstitialADParamMap.put(ADKey, adParam);
		mInterstitialAdMap.put(ADKey, mInterstitialAd);		
		mInterstitialAd.loadAd();
	}
	
	@Override
	public void openIntersitial(final ADParam adParam) {
		int ADKey = adParam.getADKey();
		// Replaces the stored param so the show callbacks update the param passed to this open.
		mInterstitialADParamMap.put(ADKey, adParam);
		InterstitialAd mInterstitialAd = mInterstitialAdMap.get(ADKey);
		// A missing ad means loadIntersitial never ran for this key. showAd is called whether or
		// not onAdReady has fired yet.
		if( mInterstitialAd!=null ) {
			mInterstitialAd.showAd((Activity)mContext);
		} else {
			openADResult(adParam, ADOpenResult_Fail);
		}		
	}
	//=====================================================
	@Override
	public void closeIntersitial(final ADParam adParam){
		
	}

	//****************************Banner****************************
	//=====================================================
	@Override
	public void loadBanner(final ADParam adParam) {
		// As with splash, one full-screen overlay holds every banner, and each AdView is placed at
		// its bottom centre.
		if(mBannerAdContainer==null) {
			mBannerAdContainer = new RelativeLayout(mContext);
			((Activity)mContext).addContentView(mBannerAdContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		
		// The banner flow runs from LoadUnknow (2) to LoadSuccess (3) when onAdReady fires, then
		// to Opened (7) with open success when onAdShow fires after openBanner.
		setADStatus(adParam, ADItemStaus_LoadUnknow);
		
		final int ADKey = adParam.getADKey();
		String appid = adParam.get("appid");
		String code = adParam.get("code");
		AdView.setAppSid(mContext, appid);
        AdSettings.setKey(new String[]{"baidu","中国"});
        
        // The AdView is created here but attached to the overlay only in openBanner.
        AdView mBannerAdview = new AdView(mContext, code);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBannerAdview.setLayoutParams(layoutParams);
        mBannerAdview.setListener(new AdViewListener() {
            public void onAdSwitch() {
            	Log.w(TAG, "BannerAd onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
            	Log.w(TAG, "BannerAd onAdShow "+info.toString());
            	resetGameFocus();
            	
            	ADParam item = mBannerADParamMap.get(ADKey);
            	if( item!=null ) {
            		// Only a LoadSuccess param counts as opened, so later show events report
            		// nothing once the param is Opened.
            		if( item.getStatus() == ADItemStaus_LoadSuccess) {
    					setADStatus(item, ADItemStaus_Opened);
    					openADResult(item, ADOpenResult_Success);
    				}
            	}
            }

            public void onAdReady(AdView adView) {
            	Log.w(TAG, "BannerAd onAdReady "+adView);
            	ADParam item = mBannerADParamMap.get(ADKey);
            	if( item!=null ) {
            		// Opening is accepted as well, so an open issued before the ad is ready still
            		// reaches LoadSuccess here and then Opened on the next show.
            		if( (item.getStatus() == ADItemStaus_LoadUnknow) ||
           				(item.getStatus() == ADItemStaus_Opening) ) 
            		{		
            			setADStatus(item, ADItemStaus_LoadSuccess);
            		}
            	}
            }

            public void onAdFailed(String reason) {
            	Log.w(TAG, "BannerAd onAdFailed "+reason);
            	ADParam item = mBannerADParamMap.get(ADKey);
            	if( item!=null ) {
            		if( (item.getStatus() == ADItemStaus_LoadUnknow) ||
            			(item.getStatus() == ADItemStaus_Opening) ) 
            		{		
            			setADStatus(item, ADItemStaus_LoadFail);
            		}				
            	}
            }

            public void onAdClick(JSONObject info) {
            	Log.w(TAG, "BannerAd onAdClick "+info.toString());
            	resetGameFocus();
            }

			public void onVideoStart() {
				Log.w(TAG, "BannerAd onVideoStart");
				resetGameFocus();
			}

			public void onVideoFinish() {
				Log.w(TAG, "BannerAd onVideoFinish");
				resetGameFocus();
			}
        });
        
        // A banner of an earlier load that is still shown for this key leaves the overlay with it.
        AdView oldBannerAdview = mBannerAdMap.get(ADKey);
        // The old view is detached from its parent, and its map entries are then replaced by the
        // new param and view.
        if( (oldBannerAdview!=null) && (oldBannerAdview.getParent()!=null) ) {
        	((ViewGroup)oldBannerAdview.getParent()).removeView(oldBannerAdview);
        }
        mBannerADParamMap.put(ADKey, adParam);
        mBannerAdMap.put(ADKey, mBannerAdview);
	}
	
	@Override
	public void openBanner(final ADParam adParam){
		int ADKey = adParam.getADKey();
		// Stores this param so the listener created in loadBanner updates it.
		mBannerADParamMap.put(ADKey, adParam);
		AdView mBannerAdview = mBannerAdMap.get(ADKey);
		if( (mBannerAdContainer!=null) && (mBannerAdview!=null) ) {
			// The view is attached only while the caller has set the param to Opening. In any
			// other state nothing is shown and no result is reported here; success comes later
			// from onAdShow.
			if( adParam.getStatus() == ADItemStaus_Opening ) {
				// A View may have only one parent, and addView throws if it already has one, so
				// any earlier attachment is removed first.
				if(mBannerAdview.getParent()!=null) {
					((ViewGroup)mBannerAdview.getParent()).removeView(mBannerAdview);
				}			
				mBannerAdContainer.addView(mBannerAdview);
			}
		} else {
			// Reached when loadBanner never ran for this key.
			openADResult(adParam, ADOpenResult_Fail);
		}
	}
	//=====================================================
	@Override
	public void closeBanner(final ADParam adParam) {
		int ADKey = adParam.getADKey();
		mBannerADParamMap.put(ADKey, adParam);
		AdView mBannerAdview = mBannerAdMap.get(ADKey);
		if( (mBannerAdContainer!=null) && (mBannerAdview!=null)) {
			// Only a param set to Closing is closed, with its status set to Closed before the view
			// is detached. In any other state the banner stays up.
			if( adParam.getStatus() == ADItemStaus_Closing ) {
				setADStatus(adParam, ADItemStaus_Closed);
				if(mBannerAdview.getParent() != null) {
					((ViewGroup)mBannerAdview.getParent()).removeView(mBannerAdview);
				}							
			}
		}
	}
	

	//****************************Video****************************
	//=====================================================
	@Override
	public void loadVideo(final ADParam adParam) {
								
	}
	
	//=====================================================
	@Override
	public void openVideo(final ADParam adParam) {
		
	}
	
	//=====================================================
	@Override
	public void closeVideo(final ADParam adParam) {
				
	}
	
	//****************************OfferWall****************************
	//=====================================================
	@Override
	public void loadOfferWall(final ADParam adParam) {
		
	}

	//=====================================================
	@Override
	public void openOfferWall(final ADParam adParam) {
		
	}

}

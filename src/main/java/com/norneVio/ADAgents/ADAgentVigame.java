/*
 * Adapts an ad library's web dialogs and logo views to the ADAgent lifecycle, serving
 * interstitials and banners, while the splash, video and offer wall calls do nothing. Each load
 * reads appid, code, SID and apiurl from the ADParam, initializes the library with apiurl, builds
 * the ad, and stores both the ad and the param in maps under the param's ADKey. Open and close
 * look the ad up by that key and store the param again, so the listener callbacks, which fetch the
 * param by key, act on whichever param was passed last. The callbacks change status and report
 * open results only when the current status matches the expected stage. Opening a key that was
 * never loaded reports a failed open.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norneVio.ADAgent;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.fenvirix.android.common.logging.Log;
import com.fenvirix.appunion.sdk.AppUnionSDK;
import com.fenvirix.appunion.sdk.DialogListener;
import com.fenvirix.appunion.sdk.LogoListener;
import com.fenvirix.appunion.sdk.dialog.WebDialog;
import com.fenvirix.appunion.sdk.logo.LogoType;
import com.fenvirix.appunion.sdk.logo.WbLogo;
import com.fenvirix.appunion.sdk.logo.WbSuspensionLogo;

import java.util.HashMap;

public class ADAgentVigame extends ADAgent {
	private static final String TAG = "AD-"+"Qpay";
	private static final String AgentName = "Qpay";

	/**
	 * Created on the first banner load and added over the whole Activity, so mContext must be an
	 * Activity or the cast there throws ClassCastException.
	 */
	private RelativeLayout mBannerAdContainer = null;

	/**
	 * The param maps hold the latest ADParam passed to load, open or close for each key; the ad
	 * maps hold the last ad built for that key.
	 */
	private HashMap<Integer, ADParam> mInterstitialADParamMap = new HashMap<Integer, ADParam>();
	private HashMap<Integer, WebDialog> mInterstitialAdMap = new HashMap<Integer, WebDialog>();
	private HashMap<Integer, ADParam> mBannerADParamMap = new HashMap<Integer, ADParam>();
	private HashMap<Integer, WbLogo> mBannerAdMap = new HashMap<Integer, WbLogo>();

	public ADAgentVigame() {
	}

	public String getAgentName() {
		return AgentName;
	}
	@Override
	public boolean init(Context context) {
		mContext = context;

		Log.setLogEnabled(true);

		// Completion is reported at once; the library itself is initialized in each load with that
		// ad's apiurl.
		initFinish();
		return true;
	}

	@Override
	public void loadSplash(ADParam param) {
	}

	@Override
	public void openSplash(ADParam param) {
	}

	@Override
	public void loadIntersitial(ADParam param) {
		final int ADKey = param.getADKey();

		String appid = param.get("appid");
		String code =  param.get("code");
		String SID =  param.get("SID");
		String apiurl =  param.get("apiurl");

		AppUnionSDK.getInstance().initSdk(mContext,apiurl);

		WebDialog ad = new WebDialog(mContext, appid, code, SID,
                new DialogListener(){
			
			@Override
			public void onDialogReady() {
				// Only a param still Loading becomes LoadSuccess, so a ready event that arrives
				// after a failure or an open is ignored.
				ADParam param = mInterstitialADParamMap.get(ADKey);
				if(param!=null&&param.getStatus()==ADAgent.ADItemStaus_Loading)
					setADStatus(param,ADAgent.ADItemStaus_LoadSuccess);


			}

			@Override
			public void onDialogPresent() {
				ADParam param = mInterstitialADParamMap.get(ADKey);
				if(param!=null&&param.getStatus()==ADAgent.ADItemStaus_Opening){
					setADStatus(param,ADAgent.ADItemStaus_Opened);
					openADResult(param,ADAgent.ADOpenResult_Success);
				}

			}

			@Override
			public void onDialogDismissed() {
			}

			@Override
			public void onDialogFailed(String message) {
				// A failure during load only marks LoadFail; a failure while Opening also reports
				// the open as failed.
				ADParam param = mInterstitialADParamMap.get(ADKey);
				if(param!=null&&param.getStatus()==ADAgent.ADItemStaus_Loading)
					setADStatus(param,ADAgent.ADItemStaus_LoadFail);
				else if(param!=null&&param.getStatus()==ADAgent.ADItemStaus_Opening){
					setADStatus(param,ADAgent.ADItemStaus_LoadFail);
					openADResult(param,ADAgent.ADOpenResult_Fail);
				}

			}
		},false);

		// A later load with the same key replaces the earlier dialog and param.
		mInterstitialADParamMap.put(ADKey,param);
		mInterstitialAdMap.put(ADKey,ad);
	}

	@Override
	public void openIntersitial(ADParam param) {
		int ADKey = param.getADKey();

		// Storing the param first lets onDialogPresent and onDialogFailed see it; success is
		// reported only if its status is Opening.
		mInterstitialADParamMap.put(ADKey,param);
		WebDialog ad = mInterstitialAdMap.get(ADKey);
		if (ad != null) {
			ad.show();
		}else{
			openADResult(param, ADOpenResult_Fail);
		}
	}

	@Override
	public void closeIntersitial(ADParam param) {
	}

	@Override
	public void loadBanner(ADParam param) {
		if (mBannerAdContainer == null) {
			mBannerAdContainer = new RelativeLayout(mContext);
			((Activity) mContext).addContentView(mBannerAdContainer, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		// The logo data is fetched only in openBanner, so the callbacks accept LoadUnknow or
		// Opening as the waiting states.
		setADStatus(param, ADAgent.ADItemStaus_LoadUnknow);
		
		final int ADKey = param.getADKey();

		String appid = param.get("appid");
		String code =  param.get("code");
		String SID =  param.get("SID");
		String apiurl =  param.get("apiurl");




		AppUnionSDK.getInstance().initSdk(mContext,apiurl);
		WbLogo  mBannerAd ;
		// "BannerType" == "1" selects the floating (suspension) logo
		String bannerType = ADManager.getInstance().getProperty("BannerType");
		if(bannerType.equals("1"))
			 mBannerAd = new WbSuspensionLogo(mContext, null, appid, code, SID,true);
		else
			mBannerAd = new WbLogo(mContext,appid,code,SID,true);

		mBannerAd.setBannerType(LogoType.IMAGE_ONLY);
		mBannerAd.setListener(new LogoListener(){

			@Override
			public void onLogoClick() {
				resetGameFocus();
			}


			@Override
			public void onLogoFailed(String message) {
				ADParam param = mBannerADParamMap.get(ADKey);
				if(param!=null&&(param.getStatus() == ADAgent.ADItemStaus_LoadUnknow||
						param.getStatus() == ADAgent.ADItemStaus_Opening ))
					setADStatus(param, ADAgent.ADItemStaus_LoadFail);

			}

			@Override
			public void onLogoReady() {
				ADParam param = mBannerADParamMap.get(ADKey);
				if(param!=null&&(param.getStatus() == ADAgent.ADItemStaus_LoadUnknow||
						param.getStatus() == ADAgent.ADItemStaus_Opening ))
					setADStatus(param, ADAgent.ADItemStaus_LoadSuccess);

			}

			@Override
			public void onLogoShow() {
				ADParam param = mBannerADParamMap.get(ADKey);
				// Needs onLogoReady first: an Opening param goes Opening to LoadSuccess on ready,
				// then LoadSuccess to Opened on show, with success reported.
				if(param!=null&&param.getStatus()== ADAgent.ADItemStaus_LoadSuccess) {
					setADStatus(param, ADAgent.ADItemStaus_Opened);
					openADResult(param, ADAgent.ADOpenResult_Success);
				};
			}

		});

		
		// Places the logo at the bottom-left corner of the shared container.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mBannerAd.setLayoutParams(layoutParams);

		// A banner of an earlier load that is still shown for this key leaves the container with it.
		WbLogo oldBannerAd = mBannerAdMap.get(ADKey);
		if(oldBannerAd != null && oldBannerAd.getParent() != null)
			((ViewGroup) oldBannerAd.getParent()).removeView(oldBannerAd);
		mBannerADParamMap.put(ADKey,param);
		mBannerAdMap.put(ADKey, mBannerAd);
	}

	@Override
	public void openBanner(ADParam param) {
		int ADKey = param.getADKey();

		mBannerADParamMap.put(ADKey,param);
		WbLogo mBannerAd = mBannerAdMap.get(ADKey);
		if (mBannerAdContainer == null || mBannerAd == null) {
			openADResult(param, ADAgent.ADOpenResult_Fail);
		} else {
			// For any status other than Opening nothing is added and no open result is reported.
			if (param.getStatus() == ADAgent.ADItemStaus_Opening) {
				// Detaching first avoids the IllegalStateException that addView throws for a view
				// that already has a parent.
				if(mBannerAd.getParent() != null) {
					((ViewGroup)mBannerAd.getParent()).removeView(mBannerAd);
				}

				// The fetch started here drives onLogoReady or onLogoFailed.
				mBannerAd.loadLogoData();

				mBannerAdContainer.addView(mBannerAd);
			}
		}
	}

	@Override
	public void closeBanner(ADParam param) {
		int ADKey = param.getADKey();

		this.mBannerADParamMap.put(ADKey , param);
		WbLogo mBannerAd = this.mBannerAdMap.get(ADKey);
		if (mBannerAd == null)
			return;
		
		// Only a Closing param becomes Closed; the view stays in the map, so a later openBanner
		// for the key can add it again without a new load.
		if(param.getStatus() == ADAgent.ADItemStaus_Closing) {
			setADStatus(param, ADAgent.ADItemStaus_Closed);
			if(mBannerAd.getParent() != null)
				((ViewGroup) mBannerAd.getParent()).removeView(mBannerAd);
		}
	}

	@Override
	public void loadVideo(ADParam param) {
	}

	@Override
	public void openVideo(ADParam param) {
	}

	@Override
	public void closeVideo(ADParam param) {
	}

	@Override
	public void loadOfferWall(ADParam param) {
	}

	@Override
	public void openOfferWall(ADParam param) {
	}

	@Override
	public void onResume(Context activity) {

	}
	@Override
	public void onPause(Context activity) {
	}
	@Override
	public void onDestroy(Context context) {
		// Shuts the library down once, for both ad types.
		AppUnionSDK.getInstance().quitSdk();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

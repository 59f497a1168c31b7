/*
 * Sets out the base every ad network agent extends: shared status and open-result codes, a default
 * init that marks the agent ready and tells ADManager, and helpers that store a status on an
 * ADParam and forward status, open results and coin rewards to native code under the param's
 * "adKey". Subclasses implement the lifecycle hooks and the load/open/close calls for each ad
 * type, and they report progress through these helpers.
 */
package com.norneVio;

import android.content.Context;
import android.content.Intent;

public abstract class ADAgent 
{
	private static final String AgentName = "";
	/**
	 * These status codes are written into each ADParam by setADStatus. A load moves from Loading
	 * (1) through LoadSuccess (3) or LoadFail (4), and a shown ad goes on to Opened (7) and Closed
	 * (9).
	 */
	public static int ADItemStaus_Loading = 1;
	public static int ADItemStaus_LoadUnknow = 2;
	public static int ADItemStaus_LoadSuccess = 3;
	public static int ADItemStaus_LoadFail = 4;
	public static int ADItemStaus_PreOpening = 5;
	public static int ADItemStaus_Opening = 6;
	public static int ADItemStaus_Opened = 7;
	public static int ADItemStaus_Closing = 8;
	public static int ADItemStaus_Closed = 9;
	
	/**
	 * Passed to openADResult to tell native code whether an open request showed the ad.
	 */
	public static int ADOpenResult_Success = 0;
	public static int ADOpenResult_Fail = 1;
	
    protected Context mContext = null;
    protected boolean mIsInited = false;
	
	public void resetGameFocus()
	{
		ADManager.getInstance().resetGameFocus();
	}
	
	public String getAgentName()
	{
		return AgentName;
	}
	
	/**
	 * The default needs no setup and finishes at once. An override that does setup should still
	 * end in initFinish, or mIsInited stays false and ADManager is never told.
	 */
	public boolean init(Context context)
	{
		this.initFinish();
		return true;
	}
	
	public void initFinish()
	{
		mIsInited = true;
		ADManager.getInstance().onADAgentInitFinish(this);
	}
	
	public boolean IsInited()
	{
		return mIsInited;
	}
	
	public boolean loadConfigFile(Context context, String configFile)
	{
		return false;
	}
	
	/**
	 * Stores the status on the param as a decimal string under "adStatus" and mirrors it to native
	 * code, so both sides see the same state.
	 */
	public void setADStatus(final ADParam adParam, int status)
	{
		adParam.put("adStatus", String.valueOf(status));
		ADManager.nativeSetADStatus(adParam.get("adKey"), status);
	}
	
	public void openADResult(final ADParam adParam, int result)
	{
		ADManager.nativeOpenADResult(adParam.get("adKey"), result);
	}
	
	public void addGameCoin(final ADParam adParam, int type, int num, String extData)
	{
		ADManager.nativeAddGameCoin(adParam.get("adKey"), type, num, extData);
	}
	
	public abstract void onResume(Context context);
	public abstract void onPause(Context context);
	public abstract void onDestroy(Context context);
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	
	//Splash
	public abstract void loadSplash(final ADParam adParam);
	public abstract void openSplash(final ADParam adParam);
	
	//Intersitial
	public abstract void loadIntersitial(final ADParam adParam);
	public abstract void openIntersitial(final ADParam adParam);
	public abstract void closeIntersitial(final ADParam adParam);
	
	//Banner
	public abstract void loadBanner(final ADParam adParam);
	public abstract void openBanner(final ADParam adParam);
	public abstract void closeBanner(final ADParam adParam);
	
	//NativeBanner
	public void loadNativeBanner(final ADParam adParam)	{return;}
	public void openNativeBanner(final ADParam adParam)	{return;}
	public void closeNativeBanner(final ADParam adParam){return;}
	
	//Video
	public abstract void loadVideo(final ADParam adParam);
	public abstract void openVideo(final ADParam adParam);
	public abstract void closeVideo(final ADParam adParam);
	
	//OfferWall
	public abstract void loadOfferWall(final ADParam adParam);
	public abstract void openOfferWall(final ADParam adParam);
}

/*
 * A process-wide singleton that reads the ad settings from assets and creates four ad agents.
 * Agents report through onADAgentInitFinish when they are ready, and only ready agents, found by
 * the agent name in ADParam, serve load, open and close. The ADParam type string picks the agent
 * method to call. Statuses and open results reach the game engine through the native methods. The
 * class also tracks which agents hold the start logo. Lifecycle calls go to every created agent,
 * ready or not.
 */
package com.norneVio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norneVio.ADAgents.ADAgentBaidu;
import com.norneVio.ADAgents.ADAgentGDT;
import com.norneVio.ADAgents.ADAgentGoogle;
import com.norneVio.ADAgents.ADAgentVigame;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Creates the ad agents on the game's activity and runs the game's ad items through the agent each item
 * names. The game engine implements the native methods: it receives every status and open result.
 */
public class ADManager {
	private static final String TAG = "ADManager";
	public static final String SETTINGS_FILE = "ad_settings.properties";
	private static ADManager mInstance = null;

	/**
	 * Kept only so focus can be handed back to the game after an ad; it is null before init.
	 */
	private View mGameView = null;
	/**
	 * Holds every agent that was created, ready or not.
	 */
	private final List<ADAgent> mAgents = new ArrayList<ADAgent>();
	/**
	 * Holds only the agents that finished init, keyed by name, so a later agent with the same name
	 * replaces an earlier one.
	 */
	private final HashMap<String, ADAgent> mReadyAgents = new HashMap<String, ADAgent>();
	/**
	 * Tracked by agent name: adding an agent twice and removing it once clears its wait.
	 */
	private final Set<String> mLogoWaitAgents = new HashSet<String>();
	/**
	 * Stays empty when the settings file is missing, and getProperty then returns "" for every
	 * name.
	 */
	private final Properties mProperties = new Properties();

	public static native void nativeSetADStatus(String adKey, int status);
	public static native void nativeOpenADResult(String adKey, int result);
	public static native void nativeAddGameCoin(String adKey, int type, int num, String extData);

	public static ADManager getInstance() {
		if (mInstance == null) {
			mInstance = new ADManager();
		}
		return mInstance;
	}

	/** Reads the ad settings, then creates and initialises the agents on the game's activity. */
	public void init(Activity activity, View gameView) {
		mGameView = gameView;
		// A missing settings file is only logged, and the agents are still created.
		try (InputStream in = activity.getAssets().open(SETTINGS_FILE)) {
			mProperties.load(in);
		} catch (IOException e) {
			Log.e(TAG, "no " + SETTINGS_FILE, e);
		}
		ADAgent[] agents = {new ADAgentBaidu(), new ADAgentGDT(), new ADAgentGoogle(), new ADAgentVigame()};
		for (ADAgent agent : agents) {
			mAgents.add(agent);
			agent.init(activity);
		}
	}

	public void onADAgentInitFinish(ADAgent agent) {
		// Until this runs for an agent, load and open for its items fail at once.
		mReadyAgents.put(agent.getAgentName(), agent);
	}

	public Set<String> getReadyAgentNames() {
		// Returns a live view of the map's keys, so agents that become ready later show up in it.
		return mReadyAgents.keySet();
	}

	public String getProperty(String name) {
		return mProperties.getProperty(name, "");
	}

	public void resetGameFocus() {
		if (mGameView != null) {
			mGameView.requestFocus();
		}
	}

	public void requestAddLogoWait(ADAgent agent) {
		mLogoWaitAgents.add(agent.getAgentName());
	}

	public void requestRemoveLogoWait(ADAgent agent) {
		mLogoWaitAgents.remove(agent.getAgentName());
	}

	/** True while an agent still holds the game's start logo. */
	public boolean isLogoWaiting() {
		return !mLogoWaitAgents.isEmpty();
	}

	public void loadAD(ADParam adParam) {
		ADAgent agent = mReadyAgents.get(adParam.getAgentName());
		if (agent == null) {
			// The LoadFail status is written into the param and reported to the engine, and no
			// agent method runs.
			adParam.put("adStatus", String.valueOf(ADAgent.ADItemStaus_LoadFail));
			nativeSetADStatus(adParam.get("adKey"), ADAgent.ADItemStaus_LoadFail);
			return;
		}
		// The Loading status is set before the type is checked, so an item whose type matches none
		// of the six gets that status but no load call.
		agent.setADStatus(adParam, ADAgent.ADItemStaus_Loading);
		String type = adParam.getType();
		if (ADParam.TYPE_SPLASH.equals(type)) agent.loadSplash(adParam);
		else if (ADParam.TYPE_INTERSITIAL.equals(type)) agent.loadIntersitial(adParam);
		else if (ADParam.TYPE_BANNER.equals(type)) agent.loadBanner(adParam);
		else if (ADParam.TYPE_NATIVEBANNER.equals(type)) agent.loadNativeBanner(adParam);
		else if (ADParam.TYPE_VIDEO.equals(type)) agent.loadVideo(adParam);
		else if (ADParam.TYPE_OFFERWALL.equals(type)) agent.loadOfferWall(adParam);
	}

	public void openAD(ADParam adParam) {
		ADAgent agent = mReadyAgents.get(adParam.getAgentName());
		if (agent == null) {
			// Only the open result Fail is reported; the item's status is left unchanged.
			nativeOpenADResult(adParam.get("adKey"), ADAgent.ADOpenResult_Fail);
			return;
		}
		agent.setADStatus(adParam, ADAgent.ADItemStaus_Opening);
		String type = adParam.getType();
		if (ADParam.TYPE_SPLASH.equals(type)) agent.openSplash(adParam);
		else if (ADParam.TYPE_INTERSITIAL.equals(type)) agent.openIntersitial(adParam);
		else if (ADParam.TYPE_BANNER.equals(type)) agent.openBanner(adParam);
		else if (ADParam.TYPE_NATIVEBANNER.equals(type)) agent.openNativeBanner(adParam);
		else if (ADParam.TYPE_VIDEO.equals(type)) agent.openVideo(adParam);
		else if (ADParam.TYPE_OFFERWALL.equals(type)) agent.openOfferWall(adParam);
	}

	public void closeAD(ADParam adParam) {
		ADAgent agent = mReadyAgents.get(adParam.getAgentName());
		// Closing an item whose agent is not ready is silently ignored.
		if (agent == null) {
			return;
		}
		agent.setADStatus(adParam, ADAgent.ADItemStaus_Closing);
		String type = adParam.getType();
		// Splash and OfferWall have no close method, so for them only the Closing status is set.
		if (ADParam.TYPE_INTERSITIAL.equals(type)) agent.closeIntersitial(adParam);
		else if (ADParam.TYPE_BANNER.equals(type)) agent.closeBanner(adParam);
		else if (ADParam.TYPE_NATIVEBANNER.equals(type)) agent.closeNativeBanner(adParam);
		else if (ADParam.TYPE_VIDEO.equals(type)) agent.closeVideo(adParam);
	}

	public void onResume(Context context) {
		// Goes to every created agent, including agents that never became ready.
		for (ADAgent agent : mAgents) agent.onResume(context);
	}

	public void onPause(Context context) {
		for (ADAgent agent : mAgents) agent.onPause(context);
	}

	public void onDestroy(Context context) {
		for (ADAgent agent : mAgents) agent.onDestroy(context);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ADAgent agent : mAgents) agent.onActivityResult(requestCode, resultCode, data);
	}
}

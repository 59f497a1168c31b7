package com.norneVio;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's values for one ad item, as strings by name ("adKey", "adStatus", "appid", "code", "SID",
 * "apiurl", ...), and the agent and the ad type that the item is for.
 */
public class ADParam {
	public static final String TYPE_SPLASH = "Splash";
	public static final String TYPE_INTERSITIAL = "Intersitial";
	public static final String TYPE_BANNER = "Banner";
	public static final String TYPE_NATIVEBANNER = "NativeBanner";
	public static final String TYPE_VIDEO = "Video";
	public static final String TYPE_OFFERWALL = "OfferWall";

	private final String mAgentName;
	private final String mType;
	private final HashMap<String, String> mValues = new HashMap<String, String>();

	public ADParam(String agentName, String type, Map<String, String> values) {
		mAgentName = agentName;
		mType = type;
		mValues.putAll(values);
	}

	public String getAgentName() {
		return mAgentName;
	}

	public String getType() {
		return mType;
	}

	public String get(String name) {
		return mValues.get(name);
	}

	public void put(String name, String value) {
		mValues.put(name, value);
	}

	public int getADKey() {
		return Integer.parseInt(get("adKey"));
	}

	public int getStatus() {
		return Integer.parseInt(get("adStatus"));
	}
}

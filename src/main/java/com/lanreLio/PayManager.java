/*
 * A process-wide singleton that registers three pay agents by pay type and initialises each with a
 * PayParams that carries only the activity and the type. It routes each pay to the agent of its
 * type and forwards lifecycle calls and activity results to every agent in registration order.
 * Results reach the game engine through nativeOnPayFinish. init must run before pay, or every pay
 * ends at once with result -2.
 */
package com.lanreLio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanreLio.PayAgents.EgameAgent;
import com.lanreLio.PayAgents.QPAgent;
import com.lanreLio.PayAgents.WeChatAgent;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Creates the pay agents on the game's activity and routes each pay to the agent of its pay type. The
 * game engine implements the native methods: it receives every pay result and the confirmed exit.
 */
public class PayManager {
	private static final String TAG = "PayManager";
	/**
	 * Created on the first getInstance call and kept afterwards.
	 */
	private static PayManager mInstance = null;

	/**
	 * A LinkedHashMap keeps insertion order, so lifecycle calls reach the agents as Egame, QP,
	 * then WeChat. An agent whose pay type equals an earlier one's replaces it in the map, but
	 * both still get init.
	 */
	private final LinkedHashMap<Integer, PayAgent> mPayAgents = new LinkedHashMap<Integer, PayAgent>();
	private Runnable mOpenMoreGameCallback = null;
	private Runnable mOpenExitGameCallback = null;

	public static native void nativeOnPayFinish(int payType, int payId, int payResult, String reason);
	public static native void nativeOnConfirmExitGame();

	public static PayManager getInstance() {
		if (mInstance == null) {
			mInstance = new PayManager();
		}
		return mInstance;
	}

	public void init(Activity activity) {
		PayAgent[] agents = {new EgameAgent(), new QPAgent(), new WeChatAgent()};
		for (PayAgent agent : agents) {
			mPayAgents.put(agent.getPayType(), agent);
			// The init params carry id 0 and price 0 because no fee point is being paid yet.
			agent.init(new PayParams(activity, agent.getPayType(), 0, 0));
		}
	}

	public Collection<PayAgent> getPayAgents() {
		return mPayAgents.values();
	}

	public void onInitPayAgentFinish(PayAgent agent) {
		Log.i(TAG, "pay agent " + agent.getPayType() + " inited");
	}

	public void pay(PayParams payParams) {
		PayAgent agent = mPayAgents.get(payParams.getPayType());
		if (agent == null) {
			// Per PayParams, -2 means the agent is not ready. The result is reported at once on
			// the caller's thread, before pay returns, and no agent is called.
			payParams.setPayResult(-2);
			onPayFinish(payParams);
			return;
		}
		agent.pay(payParams);
	}

	public void onPayFinish(PayParams payParams) {
		nativeOnPayFinish(payParams.getPayType(), payParams.getPayId(), payParams.getPayResult(), payParams.getReason());
	}

	public void setOpenMoreGameCallback(Runnable callback) {
		mOpenMoreGameCallback = callback;
	}

	public void setOpenExitGameCallback(Runnable callback) {
		mOpenExitGameCallback = callback;
	}

	/**
	 * Both callbacks are optional: while one is unset, its open call does nothing.
	 */
	public void openMoreGame() {
		if (mOpenMoreGameCallback != null) {
			mOpenMoreGameCallback.run();
		}
	}

	public void openExitGame() {
		if (mOpenExitGameCallback != null) {
			mOpenExitGameCallback.run();
		}
	}

	public void onConfirmExitGame() {
		nativeOnConfirmExitGame();
	}

	public void onResume(Context context) {
		for (PayAgent agent : mPayAgents.values()) agent.onResume(context);
	}

	public void onPause(Context context) {
		for (PayAgent agent : mPayAgents.values()) agent.onPause(context);
	}

	public void onDestroy(Context context) {
		for (PayAgent agent : mPayAgents.values()) agent.onDestroy(context);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (PayAgent agent : mPayAgents.values()) agent.onActivityResult(requestCode, resultCode, data);
	}
}

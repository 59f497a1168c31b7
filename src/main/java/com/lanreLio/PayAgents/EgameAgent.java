/*
 * Payment channel built on the EgamePay SDK, with pay type 7 and fee points from
 * feedata_egame.xml. init checks that the SDK class can be loaded, loads a native library and the
 * fee table, and starts the SDK with the context cast to Activity. It then registers more-game and
 * exit callbacks with PayManager before marking the agent ready. pay looks up the fee item by id
 * and price and hands its code to the SDK as an SMS payment. The SDK listener maps success,
 * failure and cancel to results 0, 1 and 2, and every path ends in onPayFinish.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.content.Context;

import com.lanreLio.FeeInfo;
import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * e游支付agent
 * 
 */
public class EgameAgent extends PayAgent {
	private static final String	TAG = "EgameAgent";
	private final int		mPayType = 7;
	
	/**
	 * The subclass field does not replace the base class's static one; only this override makes
	 * getPayType report 7.
	 */
	@Override public int getPayType() { return mPayType; }
	public String 	getFeeInfoFileName() { return "feedata_egame.xml"; }

	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean init(PayParams payParams) {
		if (mIsInited) {
			return true;
		}
		
		// Probing the class first lets init return false, instead of throwing, when the SDK is not
		// packaged with the app.
		try {
			Class.forName("cn.egame.terminal.paysdk.EgamePay");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		
		// 加载支付SDK所需的本地库
		System.loadLibrary("megjb");
		
		// The context must be an Activity, because the SDK calls and both callbacks below cast it.
		final Context context = payParams.getContext();
		// Init continues whatever this returns, so an empty table only shows up later as -3
		// results from pay.
		if (!initFeeInfo(context)) {
		}
		cn.egame.terminal.paysdk.EgamePay.init((Activity)context);
		PayManager.getInstance().setOpenMoreGameCallback(new Runnable() {
			@Override public void run() {
				cn.egame.terminal.paysdk.EgamePay.moreGame((Activity)context);
			}
		});
		PayManager.getInstance().setOpenExitGameCallback(new Runnable() {
			@Override
			public void run() {
				// On confirm, PayManager is notified first, then the activity finishes and the
				// process exits with status 0. Cancel does nothing, so the game keeps running.
				cn.egame.terminal.paysdk.EgamePay.exit((Activity)context, new cn.egame.terminal.paysdk.EgameExitListener() {
					@Override
					public void exit() {
						PayManager.getInstance().onConfirmExitGame();
						((Activity)context).finish();
						System.exit(0);
					}
					
					@Override
					public void cancel() {
					}
				});
			}
			
		});
		
		// A later init call returns true at once and does not register the callbacks again.
		PayManager.getInstance().onInitPayAgentFinish(this);
		mIsInited = true;
		return true;
	}	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void pay(final PayParams payParams) {
		if (!mIsInited) {
			// -2 means the agent is not initialized.
			payParams.setPayResult(-2);
			onPayFinish(payParams);
			return;
		}
		
		final Context context = payParams.getContext();
		final int payId = payParams.getPayId();
		final int payPrice = payParams.getPayPrice();
		FeeInfo.FeeItem feeItem = mFeeInfo.getFeeItem(payId, payPrice);	
		// -3 covers both an unknown id and price pair and an item whose code is empty.
		if (feeItem == null) {
			payParams.setPayResult(-3);
			onPayFinish(payParams);
			return;
		}

		final String payCode = feeItem.getCode();
		final String payDesc = feeItem.getDesc();		
		// The code and description are stored before the empty check, so a -3 result still carries
		// them.
		payParams.setPayCode(payCode);
		payParams.setPayDesc(payDesc);
		if (payCode == null || payCode.length() == 0) {
			payParams.setPayResult(-3);
			onPayFinish(payParams);
			return;
		}
		
		HashMap<String ,String> payParamsEgame = new HashMap<String ,String>();
		payParamsEgame.put("toolsAlias",payCode);	// 计费代码
		payParamsEgame.put("priority","sms");		// 短信
					
		cn.egame.terminal.paysdk.EgamePay.pay((Activity)context, payParamsEgame,new cn.egame.terminal.paysdk.EgamePayListener() {	
				@Override
				public void paySuccess(Map<String,String> params) {
					payParams.setPayResult(0);
					// The reason text uses the toolsAlias value echoed back by the SDK, not the
					// local payCode.
					payParams.setReason(params.get("toolsAlias")+"支付成功");
					onPayFinish(payParams);
				}	
				@Override
				public void payFailed(Map<String,String> params,int errorInt) {
					payParams.setPayResult(1);
					payParams.setReason(params.get("toolsAlias")+"支付失败："+errorInt);
					payParams.setReasonCode(""+errorInt);
					onPayFinish(payParams);
				}
				@Override
				public void payCancel(Map<String,String> params) {
					payParams.setPayResult(2);
					payParams.setReason(params.get("toolsAlias")+"支付已取消");
					onPayFinish(payParams);
				}
		});	
	}
}

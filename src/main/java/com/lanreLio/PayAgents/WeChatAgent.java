/*
 * WeChat payment channel with pay type 11 and descriptions from feedata_wx.xml. init loads the fee
 * table and starts WeChatPayApi, but the agent becomes ready only when the SDK's init callback
 * fires, so init returns true before it can pay. pay needs a description, taken either from
 * payParams or from the fee item for the id and price. It forwards the price and description to
 * WeChatPayApi and maps the result to this module's codes.
 */
package com.lanreLio.PayAgents;

import android.content.Context;

import com.lanreLio.FeeInfo;
import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.ralbeFen.WeChat.WeChatPayApi;
import com.ralbeFen.WeChat.WeChatPayParam;

/**
 * 微信支付
 * 
 */
public class WeChatAgent extends PayAgent {
	private final int		mPayType = 11;
	
	@Override public int getPayType() { return mPayType; }
	public String 	getFeeInfoFileName() { return "feedata_wx.xml"; }

	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean init(PayParams payParams) {
		if (mIsInited) {
			return true;
		}
		
		Context context = payParams.getContext();
		// The return value is ignored; an empty table only matters when a payment arrives without
		// its own description.
		initFeeInfo(context);
		
		WeChatPayApi.getInstance().init(context, new WeChatPayApi.WeChatPayInitCallback() {
			@Override
			public void onInitFinish() {
				PayManager.getInstance().onInitPayAgentFinish(WeChatAgent.this);
				mIsInited = true;
			}
		
		});
		
		return true;
	}	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void pay(final PayParams payParams) {
		if (!mIsInited) {
			// A payment made before the agent is ready triggers init and still fails at once with
			// -2, so the caller must retry after the init callback.
			init(payParams);
			payParams.setPayResult(-2);
			onPayFinish(payParams);
			return;
		}
		
		int payId = payParams.getPayId();
		int payPrice = payParams.getPayPrice();
		FeeInfo.FeeItem feeItem = null;
		String payDesc = payParams.getPayDesc();
		// A description supplied by the caller skips the fee lookup entirely, so the id and price
		// pair need not exist in the table.
		if (payDesc == null || payDesc.length() <= 0) {
			feeItem = mFeeInfo.getFeeItem(payId, payPrice);	
			if (feeItem != null) {
				payDesc = feeItem.getDesc();
				payParams.setPayDesc(payDesc);
			}
		}
		
		if (payDesc != null && payDesc.length() > 0) {
			WeChatPayApi.getInstance().pay(payPrice, payDesc, new WeChatPayApi.WeChatPayCallback() {
				@Override
				public void onResult(WeChatPayParam result) {
					payParams.setReason(result.getReason());
					payParams.setReasonCode(result.getReasonCode());
					
					// 微信结果：1 成功，0 失败，2 取消
					int payResult = result.getResult();
					// The mapping is 1 to 0, 0 to 1, and 2 to 2. Any other value leaves payResult
					// as it was, but onPayFinish still runs.
					if (payResult == 1) {
						payParams.setPayResult(0);
					}
					else if (payResult == 0) {
						payParams.setPayResult(1);
					}
					else if (payResult == 2) {
						payParams.setPayResult(2);
					}
					onPayFinish(payParams);
				}
			});
		} 
		else {
			payParams.setPayResult(-3);
			onPayFinish(payParams);
		}
	}
}

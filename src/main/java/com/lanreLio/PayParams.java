/*
 * Holds one pay request: the context, type, id and price fixed at construction, plus the
 * description, code, result, reason, reason code and trade id that the pay code fills in through
 * setters before the game reads them back.
 */
package com.lanreLio;

import android.content.Context;

/**
 * One pay the game asks for, and its result: 0 paid, 1 failed, 2 cancelled, -2 agent not ready,
 * -3 no such fee point.
 */
public class PayParams {
	private final Context mContext;
	private final int mPayType;
	private final int mPayId;
	private final int mPayPrice;
	/**
	 * Text fields start empty rather than null, so getters give null only after a setter is passed
	 * null.
	 */
	private String mPayDesc = "";
	private String mPayCode = "";
	/**
	 * Starts at 1, failed, so a pay that never sets a result reads as failed.
	 */
	private int mPayResult = 1;
	private String mReason = "";
	private String mReasonCode = "";
	private String mTradeId = "";

	public PayParams(Context context, int payType, int payId, int payPrice) {
		mContext = context;
		mPayType = payType;
		mPayId = payId;
		mPayPrice = payPrice;
	}

	public Context getContext() { return mContext; }
	public int getPayType() { return mPayType; }
	public int getPayId() { return mPayId; }
	public int getPayPrice() { return mPayPrice; }
	public String getPayDesc() { return mPayDesc; }
	public void setPayDesc(String payDesc) { mPayDesc = payDesc; }
	public String getPayCode() { return mPayCode; }
	public void setPayCode(String payCode) { mPayCode = payCode; }
	public int getPayResult() { return mPayResult; }
	public void setPayResult(int payResult) { mPayResult = payResult; }
	public String getReason() { return mReason; }
	public void setReason(String reason) { mReason = reason; }
	public String getReasonCode() { return mReasonCode; }
	public void setReasonCode(String reasonCode) { mReasonCode = reasonCode; }
	public String getTradeId() { return mTradeId; }
	public void setTradeId(String tradeId) { mTradeId = tradeId; }
}

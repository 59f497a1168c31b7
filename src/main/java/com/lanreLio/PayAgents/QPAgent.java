/*
 * Payment channel over the Purchase SDK, with pay type 1 and two fee tables: feedata_qpay.xml for
 * the carrier path and feedata_qpay_ali.xml for the Alipay path. init loads both tables, reads the
 * app id and key from the main one, and starts Purchase with a PayAgentListener. pay(payParams)
 * takes the carrier path, and payZfb takes the Alipay path through pay(payParams, 1). Orders are
 * asynchronous: PayAgentListener.onBillingFinish maps the SDK status to 0, 1 or 2 and calls
 * onPayFinish, while synchronous failures end with -2 or -3.
 */
package com.lanreLio.PayAgents;

import android.content.Context;
import android.util.Log;

import com.google.dmservice.Util;
import com.google.extra.platform.Utils;
import com.google.purchase.OnPurchaseListener;
import com.google.purchase.Purchase;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayAgent;
import com.lanreLio.PayParams;

import java.util.HashMap;

/**
 * QPaySDK支付agent
 * 
 * 另从feedata_qpay_ali.xml加载支付宝计费点（mFeeInfo_ali）
 */
public class QPAgent extends PayAgent {
	private static final String	TAG = "QpayListener";
	private final int		mPayType = 1;
	
	@Override public int getPayType() { return mPayType; }
	public String 	getFeeInfoFileName() { return "feedata_qpay.xml"; }

	/**
	 * Stays null until init gets past the main fee table, so both haveFeeItem_ali overloads answer
	 * false before then.
	 */
	private FeeInfo 	mFeeInfo_ali = null;
	public boolean	haveFeeItem_ali(int payId) {
		return mFeeInfo_ali != null && mFeeInfo_ali.getFeeItemList(payId) != null ? true : false;
	}
	// 是否有指定计费点
	public boolean	haveFeeItem_ali(int payId, int payPrice) {
		return mFeeInfo_ali != null && mFeeInfo_ali.getFeeItem(payId, payPrice) != null ? true : false;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean init(PayParams payParams) {
		if (mIsInited) {
			return true;
		}
		
		Context context = payParams.getContext();
		// Unlike the Alipay table, the main table must hold at least one item or init fails.
		if (!initFeeInfo(context)) {
			return false;
		}
		
		// 初始化支付宝计费点
		mFeeInfo_ali = new FeeInfo();
		// The load result is not checked; an empty Alipay table only means descriptions cannot be
		// filled in on that path.
		mFeeInfo_ali.loadXmlFile(context, "feedata_qpay_ali.xml");
		
		// The app id and key come from the main fee XML, and both must be non-null and non-empty.
		String appid = mFeeInfo.getAppId();
		String appKey = mFeeInfo.getAppKey();
		if (appid == null || appKey == null || appid.length() == 0 || appKey.length() == 0) {
			return false;
		}
		
        //Step1: 调用api获取Purchase的实例
		try {
		    Purchase purchase = Purchase.getInstance();
		    //Step2：初始化数据
		    purchase.setAppInfo(appid, appKey);
		    //Step3：初始化purchase
		    
		    PayAgentListener qpayListener = new PayAgentListener(payParams);
		    purchase.init(context, qpayListener);
		    // Set as soon as purchase.init returns; onInitFinish sets it again when the SDK calls
		    // back.
		    mIsInited = true;
		    return true;
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	    // Reached only when a Purchase call threw.
	    return false;
	}


	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void pay(PayParams payParams) {
		pay(payParams, 0);
	}
	
	/**	payMethod：
	 * 		0：表示电信； 1：表示支付宝
	 */
	public void pay(PayParams payParams, int payMethod) {
		if (!mIsInited) {
			payParams.setPayResult(-2);
			onPayFinish(payParams);
			return;
		}

		Context context = payParams.getContext();
		int payId = payParams.getPayId();
		int payPrice = payParams.getPayPrice();
		
		if (payMethod == 0) {	// QPay电信计费
			FeeInfo.FeeItem feeItem = mFeeInfo.getFeeItem(payId, payPrice);
			if (feeItem == null) {
				payParams.setPayResult(-3);
				onPayFinish(payParams);
				return;
			}
			
			String payCode = feeItem.getCode();
			payParams.setPayCode(payCode);
			// A description already in payParams wins; the fee item's description is used only
			// when payParams has none.
			String payDesc = payParams.getPayDesc();
			if (payDesc == null || payDesc.length() <= 0) {
				payDesc = feeItem.getDesc();
			}
			payParams.setPayDesc(payDesc);
			if (payCode == null || payCode.length() <= 0) {
				payParams.setPayResult(-3);
				onPayFinish(payParams);
				return;
			}
		
			try {
			    int projectId = Util.gbmcGetProjectId();
		        String imsi = Utils.get_imsi();	
			    PayAgentListener qpayListener = new PayAgentListener(payParams);
				Purchase.getInstance().order(context, payCode, imsi,
			    		projectId+"", qpayListener);
		        // This return makes the -3 fallback at the end run only if the order call threw.
		        return;
		    }
		    catch (Exception e) {
		        e.printStackTrace();
		    }
		}
		else if (payMethod == 1) {	// QPay支付宝计费
            String payDesc = payParams.getPayDesc();
            if (payDesc == null || payDesc.length() <= 0) {
                // On this path the fee item only supplies a description. The order goes by price,
                // so an id and price pair missing from the table still pays.
                FeeInfo.FeeItem feeItem = mFeeInfo_ali.getFeeItem(payId, payPrice);
                if (feeItem != null && (payDesc == null || payDesc.length() <= 0)) {
                    payDesc = feeItem.getDesc();
                    payParams.setPayDesc(payDesc);
                }
            }
			
			try {
				int projectId = Util.gbmcGetProjectId();
	            String imsi = Utils.get_imsi();
	            PayAgentListener qpayListener = new PayAgentListener(payParams);
				// orderByAlixWebAlone takes no listener, so this init is what routes the billing
				// result to this payParams.
				Purchase.getInstance().init(context, qpayListener);
	            Purchase.getInstance().orderByAlixWebAlone(context, imsi, payPrice, 0, projectId+"");
	            return;
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
		}
		// Reached for any payMethod other than 0 or 1, and when either order call threw.
		payParams.setPayResult(-3);
		onPayFinish(payParams);
	}
	
	public void payZfb(PayParams payParams) {	// QPay支付宝计费
		pay(payParams, 1);

	}
		
	//////////////////////////////////////////////////////////////////////////////////////////////////	
	private class PayAgentListener implements OnPurchaseListener {
		/**
		 * Each listener is bound to one PayParams, so billing results land on the request that
		 * created it.
		 */
		private PayParams mPayParams = null;
		
		public PayAgentListener(PayParams payParams) {
			mPayParams = payParams;
		}
		
		public void onBillingFinish(int statusCode, HashMap arg1) {
			Log.d(TAG, "billing finish, status code = " + statusCode);	
			
			String tradeId = "";			// 通道返回的tradeid
			String payCode = (String)arg1.get("Paycode");
			tradeId = (String)arg1.get("TradeID");
			String paymode_ = (String)arg1.get("Paymode");
			
			// tradeId is null when the result map has no TradeID entry.
			mPayParams.setTradeId(tradeId);
			
			// 102、104 视为成功，401 视为取消，其余为失败
			
			mPayParams.setReason(Purchase.getReason(statusCode));
			mPayParams.setReasonCode("" + statusCode);
			// For example, status 401 gives the reason Purchase.getReason(401), the reason code
			// "401" and result 2. Status 102 or 104 gives result 0, and any other status gives 1.
			if (statusCode == 102 || statusCode == 104) {
				mPayParams.setPayResult(0);
			}
			else if (statusCode == 401) {
				mPayParams.setPayResult(2);
			}
			else {
				mPayParams.setPayResult(1);
			}
			onPayFinish(mPayParams);
		}
		
	    public void onQueryFinish(int _statusCode, HashMap<String, String> arg1) { 
	    }
		
        public void onAfterApply()      { }
        public void onAfterDownload()   { }
	    public void onBeforeApply() {
	    }
	    public void onBeforeDownload() {
	    }
	    public void onInitFinish(int statusCode) {
	    	// Marks the agent ready whatever statusCode the SDK reports.
	    	mIsInited = true;
	    }
	}
}

/*
 * Base class for payment channels. A subclass overrides init, pay and getFeeInfoFileName, and
 * loads its fee points from an XML file into mFeeInfo through initFeeInfo. It reports each outcome
 * by handing the PayParams to onPayFinish, which forwards it to the PayManager singleton. The
 * lifecycle and activity-result hooks are empty here, so a channel overrides only the ones it
 * needs.
 */
package com.lanreLio;

import android.content.Context;
import android.content.Intent;

/**
 * 支付代理基类
 * 需要继承本类来实现支付功能
 */
public class PayAgent {
	private static final int mPayType = 0;		// 支付方式ID，需要继承类子类重载
	private static final int mPayTypeAttribute = -1;
	
	protected FeeInfo		mFeeInfo;			// 计费信息
	protected boolean		mIsInited;			// 是否已初始化
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// 获取本支付方式支付类型
	public int 		getPayType() { return mPayType; }
	// 是否已初始化
	public boolean	isInited() { return mIsInited; }
	// 获取支付方式标识，需要子类实现
	public int getPayTypeAttribute() { return mPayTypeAttribute; }
	// 初始化
	public boolean 	init(PayParams payParams) { return false; };
	
	// 获取计费信息XML文件名，应子类重载（如果需要）
	public String 	getFeeInfoFileName() { return ""; }
	// 初始化计费信息，如果初始化成功返回true，否则false
	protected boolean initFeeInfo(Context context) {
		return initFeeInfo(context, getFeeInfoFileName());
	}
	// 从指定的XML文件初始化计费信息，如果初始化成功返回true，否则false
	protected boolean initFeeInfo(Context context, String fileName) {
		// mFeeInfo is replaced even when loading yields nothing, so a failed call leaves an empty
		// table rather than the previous one.
		mFeeInfo = new FeeInfo();
		mFeeInfo.loadXmlFile(context, fileName);
		int feeNum = mFeeInfo.getFeeItemNumber();
		// Success means the file produced at least one fee item.
		return feeNum > 0 ? true : false;
	}
	// 获取FeeInfo
	public FeeInfo 	getFeeInfo() {
		return mFeeInfo;
	}
	// 是否有指定计费点
	public boolean	haveFeeItem(int payId) {
		// False both before initFeeInfo has run, when mFeeInfo is null, and when no item list
		// exists for payId.
		return mFeeInfo != null && mFeeInfo.getFeeItemList(payId) != null ? true : false;
	}
	// 是否有指定计费点
	public boolean	haveFeeItem(int payId, int payPrice) {
		return mFeeInfo != null && mFeeInfo.getFeeItem(payId, payPrice) != null ? true : false;
	}
	// 调用支付方式计费，需要子类实现，参数为计费点ID
	public void pay(PayParams payParams) {
		
	}
	// 生命周期
	public void onResume(Context context) {
		
	};
	public void onPause(Context context) {
		
	};
	public void onDestroy(Context context) {
		
	};
	// 支持登录功能，默认为不支持
	public boolean isSupportLogin() { return false; };
	// 处理ActivityResult
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	};
	// 传递支付结果
	public void onPayFinish(PayParams payParams) {
		// Every agent's result path ends here, so PayManager sees successes, failures and early
		// rejections alike.
		PayManager.getInstance().onPayFinish(payParams);
	}
}

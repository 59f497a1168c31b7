// Stand-in for the QPay SDK (a billing service): init answers through the listener; an order or an Alipay order
// answers unpaid (BILL_FAILED) later on the main looper, unless a test's own call to answerNext says otherwise.
package com.google.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
    public static final int INIT_OK = 100;
    public static final int ORDER_OK = 102;
    public static final int AUTH_OK = 104;
    public static final int BILL_FAILED = 203;
    public static final int NO_APP_INFO = 301;
    public static final int BILL_CANCELLED = 401;
    private static final Purchase sInstance = new Purchase();
    private static int sNextAnswer = BILL_FAILED;

    private String mAppId = "";
    private OnPurchaseListener mListener;
    private int mTrade = 0;

    public static Purchase getInstance() {
        return sInstance;
    }

    /** For tests only: the status code of the next order's answer. */
    public static void answerNext(int statusCode) {
        sNextAnswer = statusCode;
    }

    public static String getReason(int statusCode) {
        switch (statusCode) {
            case ORDER_OK: return "订购成功";
            case AUTH_OK: return "已订购";
            case BILL_CANCELLED: return "用户取消";
            case NO_APP_INFO: return "未设置应用信息";
            default: return "订购失败";
        }
    }

    public void setAppInfo(String appId, String appKey) {
        // Only appId is kept and the key is ignored, so any key works here; an empty appId makes
        // init and every order answer NO_APP_INFO.
        mAppId = appId;
    }

    public void init(Context context, final OnPurchaseListener listener) {
        mListener = listener;
        post(new Runnable() {
            public void run() {
                listener.onInitFinish(mAppId.length() > 0 ? INIT_OK : NO_APP_INFO);
            }
        });
    }

    public void order(Context context, String payCode, String imsi, String projectId, OnPurchaseListener listener) {
        answer(payCode, "sms", listener);
    }

    public void orderByAlixWebAlone(Context context, String imsi, int price, int type, String projectId) {
        answer("", "alipay", mListener);
    }

    private void answer(String payCode, String payMode, final OnPurchaseListener listener) {
        final int status = mAppId.length() > 0 ? sNextAnswer : NO_APP_INFO;
        sNextAnswer = BILL_FAILED;
        final HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", payCode);
        result.put("Paymode", payMode);
        // Trade ids are made up here as appId plus a counter, e.g. A-1 then A-2; other statuses
        // get an empty id.
        result.put("TradeID", status == ORDER_OK || status == AUTH_OK ? mAppId + "-" + (++mTrade) : "");
        post(new Runnable() {
            public void run() {
                listener.onBillingFinish(status, result);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

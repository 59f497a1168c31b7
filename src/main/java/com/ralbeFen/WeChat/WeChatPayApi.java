/*
 * Runs a WeChat pay. pay starts a thread on which placeOrder builds and signs the unified order,
 * posts it, parses the XML answer, signs a PayReq, and posts sendReq to the UI thread. WeChat's
 * later answer arrives through WeChatEventHandler at onResp_Pay. Every path ends in finish, which
 * hands the result to the stored callback and clears it. init must run before pay, with an
 * Activity as the context.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ralbeFen.Util;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat pay: places WeChat's app order with the merchant settings that WXAgent fetched, sends the pay
 * request through WXAgent's IWXAPI, and reports WeChat's answer, which comes back through the pay entry activity.
 */
public class WeChatPayApi {
    private static final String TAG = "WeChatPayApi";
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
    private static WeChatPayApi mInstance = null;

    /**
     * Must be an Activity, because pay and placeOrder cast it to run code on the UI thread.
     */
    private Context mContext = null;
    private WeChatPayCallback mPayCallback = null;

    public interface WeChatPayInitCallback extends WXAgent.WeChatInitCallback {
    }

    public interface WeChatPayCallback {
        void onResult(WeChatPayParam result);
    }

    public static WeChatPayApi getInstance() {
        if (mInstance == null) {
            mInstance = new WeChatPayApi();
        }
        return mInstance;
    }

    public void init(Context context, WeChatPayInitCallback callback) {
        mContext = context;
        // Reuses the WXAgent singleton when one exists, so pay and sign-in share its IWXAPI.
        WXAgent agent = WXAgent.getInstance() != null ? WXAgent.getInstance() : new WXAgent();
        agent.init(context, callback);
    }

    /** Pays price (in fen) for desc; the callback gets the result on the main thread. */
    public void pay(final int price, final String desc, WeChatPayCallback callback) {
        // Only one callback is held. A second pay before the first one finishes replaces it, and
        // the next finish call, from either pay, reaches only the newest callback.
        mPayCallback = callback;
        // The order is placed over the network, so it must run off the main thread.
        new Thread() {
            @Override
            public void run() {
                final String failure = placeOrder(price, desc);
                // A null failure means the request was sent; the result then comes from onResp_Pay
                // or from the sendReq check.
                if (failure != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            finish(0, failure, "");
                        }
                    });
                }
            }
        }.start();
    }

    /** Places the order and sends the pay request; null once sent, else why not. */
    private String placeOrder(int price, String desc) {
        // A TreeMap keeps the keys sorted, which sign needs, and the XML is written in the same
        // order.
        TreeMap<String, String> order = new TreeMap<String, String>();
        order.put("appid", WXAgent.APP_ID);
        order.put("mch_id", WXAgent.MCH_ID);
        order.put("nonce_str", nonce());
        order.put("body", desc);
        // A fresh 32-hex-digit nonce, so every call places a new order.
        order.put("out_trade_no", nonce());
        order.put("total_fee", String.valueOf(price));
        order.put("spbill_create_ip", "127.0.0.1");
        order.put("notify_url", WXAgent.NOTIFYURL);
        order.put("trade_type", "APP");
        // sign runs before "sign" is added, so the signature does not cover itself.
        order.put("sign", sign(order));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : order.entrySet()) {
            // Each value is wrapped in CDATA, so characters such as < or & in desc don't break the
            // XML.
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
        }
        byte[] buf = Util.httpPost(UNIFIED_ORDER_URL, xml.append("</xml>").toString());
        // new String(buf) uses the platform charset, which is UTF-8 on Android.
        Map<String, String> answer = buf == null ? null : Util.decodeXml(new String(buf));
        if (answer == null) {
            return "微信下单失败，网络错误";
        }
        // return_code is checked before result_code, and each failure reports its own message
        // field. A missing field shows up as the text "null" in the reason.
        if (!"SUCCESS".equals(answer.get("return_code"))) {
            return "微信下单失败：" + answer.get("return_msg");
        }
        if (!"SUCCESS".equals(answer.get("result_code"))) {
            return "微信下单失败：" + answer.get("err_code_des");
        }
        final PayReq req = new PayReq();
        req.appId = WXAgent.APP_ID;
        req.partnerId = WXAgent.MCH_ID;
        req.prepayId = answer.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce();
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The second signature uses the lower-case field names of the pay request, such as
        // partnerid rather than mch_id, and a new nonce and timestamp.
        TreeMap<String, String> fields = new TreeMap<String, String>();
        fields.put("appid", req.appId);
        fields.put("partnerid", req.partnerId);
        fields.put("prepayid", req.prepayId);
        fields.put("package", req.packageValue);
        fields.put("noncestr", req.nonceStr);
        fields.put("timestamp", req.timeStamp);
        req.sign = sign(fields);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                // sendReq returns false when WeChat can't be opened, and the pay then ends as
                // failed at once.
                if (!WXAgent.getInstance().getIWXAPI().sendReq(req)) {
                    finish(0, "微信支付失败，无法打开微信", "");
                }
            }
        });
        return null;
    }

    /**
     * ERR_OK maps to 1, user cancel to 2, and every other code to 0. The reason code is errCode as
     * decimal text.
     */
    public void onResp_Pay(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                finish(1, "微信支付成功", "" + resp.errCode);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish(2, "微信支付取消", "" + resp.errCode);
                break;
            default:
                finish(0, "微信支付失败", "" + resp.errCode);
                break;
        }
    }

    private void finish(int result, String reason, String reasonCode) {
        Log.d(TAG, "pay result " + result + " " + reason);
        WeChatPayParam param = new WeChatPayParam();
        param.setResult(result);
        param.setReason(reason);
        param.setReasonCode(reasonCode);
        // The callback is cleared before it is called, so it fires at most once per pay; a later
        // answer finds null and is only logged.
        WeChatPayCallback callback = mPayCallback;
        mPayCallback = null;
        if (callback != null) {
            callback.onResult(param);
        }
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** WeChat's pay signature: MD5 of the sorted non-empty fields and the API key, in upper case. */
    private static String sign(TreeMap<String, String> fields) {
        // Null and empty values are skipped. For example, {appid=a, body=, mch_id=m} gives
        // "appid=a&mch_id=m&key=" followed by the API key.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue() != null && e.getValue().length() > 0) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=").append(WXAgent.API_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // Two upper-case hex digits per byte, so the 16-byte MD5 digest gives 32
                // characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // The Java platform must provide MD5 and UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

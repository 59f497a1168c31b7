// Stand-in for the Baidu ad SDK's banner view: a plain view that loads once it is attached to a window,
// answering ready and shown when the app sid and the ad code are given, failed when one is empty.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import org.json.JSONObject;

import standin.PlainAd;

public class AdView extends TextView {
    static String sAppSid = "";
    private final String mCode;
    private AdViewListener mListener;

    public AdView(Context context, String code) {
        super(context);
        mCode = code;
        setText("Baidu banner " + code);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x2d, 0x5b, 0xe3));
    }

    public static void setAppSid(Context context, String appSid) {
        sAppSid = appSid;
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PlainAd.answerLater(PlainAd.given(sAppSid, mCode), () -> {
            mListener.onAdReady(this);
            mListener.onAdShow(new JSONObject());
        }, () -> mListener.onAdFailed("no app sid or ad code"));
    }
}

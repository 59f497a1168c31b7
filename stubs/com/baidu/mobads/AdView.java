// Stand-in for the Baidu ad SDK's banner view: a plain view that loads once it is attached to a window,
// answering ready and shown when the app sid and the ad code are given, failed when one is empty.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONObject;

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

    static boolean given(String... ids) {
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
        }
        return true;
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final boolean ok = given(sAppSid, mCode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (!ok) {
                    mListener.onAdFailed("no app sid or ad code");
                    return;
                }
                mListener.onAdReady(AdView.this);
                mListener.onAdShow(new JSONObject());
            }
        });
    }
}

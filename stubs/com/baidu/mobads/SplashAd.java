// Stand-in for the Baidu ad SDK's splash: the constructor requests the ad; later on the main looper it puts a
// plain view into the container and reports present (app sid and code given) or failed, and it is dismissed
// after DISPLAY_MILLIS.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.PlainAd;

public class SplashAd {
    public static final long DISPLAY_MILLIS = 5000;

    public SplashAd(Context context, final ViewGroup container, final SplashAdListener listener, final String code, boolean canClick) {
        final TextView view = new TextView(context);
        view.setText("Baidu splash " + code);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1b, 0x3a, 0x8c));
        PlainAd.answerLater(PlainAd.given(AdView.sAppSid, code), () -> {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, DISPLAY_MILLIS);
        }, () -> listener.onAdFailed("no app sid or ad code"));
    }

    public static void setAppSid(Context context, String appSid) {
        AdView.sAppSid = appSid;
    }
}

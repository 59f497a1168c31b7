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

public class SplashAd {
    public static final long DISPLAY_MILLIS = 5000;

    public SplashAd(Context context, final ViewGroup container, final SplashAdListener listener, final String code, boolean canClick) {
        final boolean ok = AdView.given(AdView.sAppSid, code);
        final Handler handler = new Handler(Looper.getMainLooper());
        final TextView view = new TextView(context);
        view.setText("Baidu splash " + code);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1b, 0x3a, 0x8c));
        handler.post(new Runnable() {
            public void run() {
                if (!ok) {
                    listener.onAdFailed("no app sid or ad code");
                    return;
                }
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, DISPLAY_MILLIS);
            }
        });
    }

    public static void setAppSid(Context context, String appSid) {
        AdView.sAppSid = appSid;
    }
}

// Stand-in for the Baidu ad SDK's interstitial: loadAd answers ready (app sid and code given) or failed,
// later on the main looper; showAd shows a plain dialog, reports present, and dismissed when it closes.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {
    private final Context mContext;
    private final String mCode;
    private InterstitialAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Context context, String code) {
        mContext = context;
        mCode = code;
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final boolean ok = AdView.given(AdView.sAppSid, mCode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mReady = ok;
                if (ok) {
                    mListener.onAdReady();
                } else {
                    mListener.onAdFailed("no app sid or ad code");
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!mReady) {
            mListener.onAdFailed("ad not ready");
            return;
        }
        Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText("Baidu interstitial " + mCode);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                mListener.onAdDismissed();
            }
        });
        dialog.show();
        mListener.onAdPresent();
    }
}

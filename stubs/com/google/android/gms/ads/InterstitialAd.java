// Stand-in for AdMob's interstitial: loads as AdRequest.answer says; show opens a plain dialog (opened) once
// loaded and reports closed when it closes.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(mAdUnitId, mAdListener, new Runnable() {
            public void run() {
                mLoaded = true;
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        Dialog dialog = new Dialog(mContext);
        TextView view = new TextView(mContext);
        view.setText("AdMob interstitial " + mAdUnitId);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                mAdListener.onAdClosed();
            }
        });
        dialog.show();
        mAdListener.onAdOpened();
    }
}

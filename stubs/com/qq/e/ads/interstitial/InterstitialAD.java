// Stand-in for the GDT ad SDK's interstitial: loadAD answers received (app id and position id given) or no ad,
// later on the main looper; show opens a plain dialog (opened, exposure) and reports closed when it closes.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class InterstitialAD {
    public static final int ERROR_NO_ID = 4001;
    private final Activity mActivity;
    private final String mAppId;
    private final String mPosId;
    private InterstitialADListener mListener;
    private boolean mReceived;

    public InterstitialAD(Activity activity, String appId, String posId) {
        mActivity = activity;
        mAppId = appId;
        mPosId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        final boolean ok = !TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mPosId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mReceived = ok;
                if (ok) {
                    mListener.onADReceive();
                } else {
                    mListener.onNoAD(ERROR_NO_ID);
                }
            }
        });
    }

    public void show() {
        if (!mReceived) {
            return;
        }
        Dialog dialog = new Dialog(mActivity);
        TextView view = new TextView(mActivity);
        view.setText("GDT interstitial " + mPosId);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                mListener.onADClosed();
            }
        });
        dialog.show();
        mListener.onADOpened();
        mListener.onADExposure();
    }
}

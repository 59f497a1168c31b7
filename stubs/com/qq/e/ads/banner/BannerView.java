// Stand-in for the GDT ad SDK's banner view: a plain view; loadAD answers received (app id and position id
// given) or no ad, later on the main looper, and an attached banner reports its exposure.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import standin.PlainAd;

public class BannerView extends TextView {
    public static final int ERROR_NO_ID = 4001;
    private final String mAppId;
    private final String mPosId;
    private BannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        mAppId = appId;
        mPosId = posId;
        setText("GDT banner " + posId);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x0b, 0x8a, 0x4d));
    }

    public void setADListener(BannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        PlainAd.answerLater(PlainAd.given(mAppId, mPosId), () -> mListener.onADReceiv(), () -> mListener.onNoAD(ERROR_NO_ID));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onADExposure();
        }
    }
}

// Stand-in for AdMob's banner view: a plain view that loads as AdRequest.answer says.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xf4, 0xb4, 0x00));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        setText("AdMob banner " + adUnitId);
    }

    /**
     * The size is ignored here; AdMob's AdView throws from loadAd if no size was set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(mAdUnitId, mAdListener, () -> { });
    }
}

// Stand-in for the GDT ad SDK's native ad loader: loadAD answers, later on the main looper, the asked number of
// plain ads (app id and position id given) or no ad.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.PlainAd;

public class NativeAD {
    public static final int ERROR_NO_ID = 4001;

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);
        void onNoAD(int errCode);
        void onADStatusChanged(NativeADDataRef ref);
        void onADError(NativeADDataRef ref, int errCode);
    }

    private final String mAppId;
    private final String mPosId;
    private final NativeAdListener mListener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        mAppId = appId;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD(final int count) {
        PlainAd.answerLater(PlainAd.given(mAppId, mPosId), () -> {
            List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
            for (int i = 1; i <= count; i++) {
                list.add(new NativeADDataRef("GDT native ad " + i, "Position " + mPosId));
            }
            mListener.onADLoaded(list);
        }, () -> mListener.onNoAD(ERROR_NO_ID));
    }
}

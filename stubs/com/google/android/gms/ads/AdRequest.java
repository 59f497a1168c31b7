// Stand-in for AdMob's ad request; the stand-in ads need nothing from it.
package com.google.android.gms.ads;

import standin.PlainAd;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers loaded (the ad unit id is given) or failed, later on the main looper. */
    static void answer(String adUnitId, final AdListener listener, final Runnable onLoaded) {
        PlainAd.answerLater(PlainAd.given(adUnitId), () -> {
            onLoaded.run();
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST));
    }
}

// Stand-in for the app-union ad SDK's logo banner: a plain view; loadLogoData answers ready (sdk url and ids
// given) or failed later on the main looper, and a ready logo that is attached reports that it shows.
package com.fenvirix.appunion.sdk.logo;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.fenvirix.appunion.sdk.AppUnionSDK;
import com.fenvirix.appunion.sdk.LogoListener;

import standin.PlainAd;

public class WbLogo extends TextView {
    private final String mAppId;
    private final String mCode;
    private final String mSid;
    private LogoListener mListener;

    public WbLogo(Context context, String appid, String code, String sid, boolean closable) {
        super(context);
        mAppId = appid;
        mCode = code;
        mSid = sid;
        setText("App-union logo " + code);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0xc6, 0x28, 0x28));
    }

    public void setBannerType(LogoType type) {
    }

    public void setListener(LogoListener listener) {
        mListener = listener;
    }

    public void loadLogoData() {
        PlainAd.answerLater(PlainAd.given(AppUnionSDK.getInstance().getApiUrl(), mAppId, mCode, mSid), () -> {
            mListener.onLogoReady();
            if (getParent() != null) {
                mListener.onLogoShow();
            }
        }, () -> mListener.onLogoFailed("no sdk url or ad ids"));
    }
}

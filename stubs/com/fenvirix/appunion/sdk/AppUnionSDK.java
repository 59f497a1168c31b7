// Stand-in for the app-union ad SDK's entry point: keeps the ad server's url that initSdk is given, which the
// stand-in ads need before they answer ready.
package com.fenvirix.appunion.sdk;

import android.content.Context;

public class AppUnionSDK {
    private static final AppUnionSDK sInstance = new AppUnionSDK();
    private String mApiUrl = "";

    public static AppUnionSDK getInstance() {
        return sInstance;
    }

    public void initSdk(Context context, String apiUrl) {
        mApiUrl = apiUrl;
    }

    public void quitSdk() {
        mApiUrl = "";
    }

    /** The ad server's url that initSdk was given, "" before. */
    public String getApiUrl() {
        return mApiUrl;
    }
}

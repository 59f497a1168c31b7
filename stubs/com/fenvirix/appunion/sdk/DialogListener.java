// Stand-in for the app-union ad SDK's interstitial dialog listener.
package com.fenvirix.appunion.sdk;

public interface DialogListener {
    void onDialogReady();
    void onDialogPresent();
    void onDialogDismissed();
    void onDialogFailed(String message);
}

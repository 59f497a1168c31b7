// Stand-in for the app-union ad SDK's logo (banner) listener.
package com.fenvirix.appunion.sdk;

public interface LogoListener {
    void onLogoClick();
    void onLogoFailed(String message);
    void onLogoReady();
    void onLogoShow();
}

// Stand-in for the GDT ad SDK's banner listener (onADReceiv is the SDK's own spelling).
package com.qq.e.ads.banner;

public interface BannerADListener {
    void onADReceiv();
    void onNoAD(int errCode);
    void onADExposure();
    void onADClosed();
    void onADClicked();
    void onADLeftApplication();
    void onADOpenOverlay();
    void onADCloseOverlay();
}

// Stand-in for the QPay SDK's purchase listener.
package com.google.purchase;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onBillingFinish(int statusCode, HashMap arg1);
    void onQueryFinish(int statusCode, HashMap<String, String> arg1);
    void onAfterApply();
    void onAfterDownload();
    void onBeforeApply();
    void onBeforeDownload();
    void onInitFinish(int statusCode);
}

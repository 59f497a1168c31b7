// Stand-in for the Baidu ad SDK's BaiduManager: there is no ad service here, so init has nothing to start.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    public static void init(Context context) {
    }
}

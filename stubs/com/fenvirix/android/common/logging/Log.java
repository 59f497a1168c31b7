// Stand-in for the app-union SDK's logger: hands on to android.util.Log while logging is enabled.
package com.fenvirix.android.common.logging;

public class Log {
    private static boolean sEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.i(tag, msg);
        }
    }
}

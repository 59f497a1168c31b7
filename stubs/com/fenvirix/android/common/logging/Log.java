// Stand-in for the app-union SDK's logger switch; the stand-in SDK logs nothing.
package com.fenvirix.android.common.logging;

public class Log {
    public static void setLogEnabled(boolean enabled) {
    }
}

// Stand-in for the platform library's device and build values: the device here is a host without a SIM, so the
// SIM and device ids are fixed placeholders; the package name is the running app's.
package com.google.extra.platform;

import android.app.ActivityThread;

public class Utils {
    public static String get_prjid() {
        return "1001";
    }

    public static String get_appid() {
        return "1001";
    }

    public static String get_lsn() {
        return "0";
    }

    public static String get_mmid() {
        return "3003000001";
    }

    public static String get_imsi() {
        return "460000000000000";
    }

    public static String get_imei() {
        return "000000000000000";
    }

    public static String get_package_name() {
        return ActivityThread.currentApplication().getPackageName();
    }
}

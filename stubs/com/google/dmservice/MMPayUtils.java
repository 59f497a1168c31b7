// Stand-in for the platform library's SMS pay channel id.
package com.google.dmservice;

import android.content.Context;

import com.google.extra.platform.Utils;

public class MMPayUtils {
    public static String getMMChannelID(Context context) {
        return Utils.get_mmid();
    }
}

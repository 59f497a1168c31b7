// Stand-in for the Baidu ad SDK's AdSettings: targeting keywords mean nothing to the stand-in ads.
package com.baidu.mobads;

public class AdSettings {
    public static void setKey(String[] keys) {
    }
}

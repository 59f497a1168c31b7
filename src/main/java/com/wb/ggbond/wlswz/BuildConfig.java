package com.wb.ggbond.wlswz;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
    public final static String APPLICATION_ID = "com.wb.ggbond.tower";
    public final static String BUILD_TYPE = "debug";
    public final static String FLAVOR = "platform_Egame";
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0";
}

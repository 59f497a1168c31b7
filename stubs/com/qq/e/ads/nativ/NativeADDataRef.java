// Stand-in for the GDT ad SDK's native ad data: the title and description of one native ad.
package com.qq.e.ads.nativ;

public class NativeADDataRef {
    private final String mTitle;
    private final String mDesc;

    public NativeADDataRef(String title, String desc) {
        mTitle = title;
        mDesc = desc;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }
}

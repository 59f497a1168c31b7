// Stand-in for the app-union ad SDK's floating logo banner: the same plain logo in its own colour.
package com.fenvirix.appunion.sdk.logo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class WbSuspensionLogo extends WbLogo {
    public WbSuspensionLogo(Context context, AttributeSet attrs, String appid, String code, String sid, boolean closable) {
        super(context, appid, code, sid, closable);
        setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
    }
}

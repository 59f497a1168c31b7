// Stand-in for the platform library's project id.
package com.google.dmservice;

import com.google.extra.platform.Utils;

public class Util {
    public static int gbmcGetProjectId() {
        return Integer.parseInt(Utils.get_prjid());
    }
}

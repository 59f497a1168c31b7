// Stand-in for the app-union ad SDK's logo kinds.
package com.fenvirix.appunion.sdk.logo;

public enum LogoType {
    IMAGE_ONLY
}

/*
 * Receives the result of one social call, such as sign-in or share.
 */
package com.ralbeFen;

public interface ResultCallBack {
    void onResult(ResultParam resultParam);
}

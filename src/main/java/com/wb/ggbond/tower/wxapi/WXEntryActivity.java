/*
 * Started by WeChat with its answer. The activity passes that answer to WeChatActivityHandler,
 * both on create and on a new intent, then finishes at once so it never stays on screen.
 */
package com.wb.ggbond.tower.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralbeFen.WeChat.WeChatActivityHandler;

/** The activity WeChat starts with its answer; WeChatActivityHandler hands the answer on. */
public class WXEntryActivity extends Activity {
    private final WeChatActivityHandler mHandler = new WeChatActivityHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler.onCreate(this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns this answer rather than the one the
        // activity was created with.
        setIntent(intent);
        mHandler.onNewIntent(intent);
        finish();
    }
}

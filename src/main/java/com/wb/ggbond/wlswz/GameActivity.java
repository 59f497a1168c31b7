/*
 * Creates a plain focusable view as the content, hands this activity to the ADManager and
 * PayManager singletons (and the view to ADManager), then relays resume, pause, destroy and
 * activity results to both, always to the ad manager first.
 */
package com.wb.ggbond.wlswz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lanreLio.PayManager;
import com.norneVio.ADManager;

/**
 * The game's launcher activity. Its content view stands in for the game engine's view; it starts the ad
 * and pay managers on itself and forwards the activity's life cycle to both.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(0x10, 0x30, 0x20));
        gameView.setFocusable(true);
        gameView.setFocusableInTouchMode(true);
        setContentView(gameView);
        // Both managers are initialised only after setContentView, so the view passed to ADManager
        // is already the activity's content when it receives it.
        ADManager.getInstance().init(this, gameView);
        PayManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ADManager.getInstance().onResume(this);
        PayManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ADManager.getInstance().onPause(this);
        PayManager.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ADManager.getInstance().onDestroy(this);
        PayManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both managers whatever its request code, so each one has to tell
        // its own results apart from the other's.
        super.onActivityResult(requestCode, resultCode, data);
        ADManager.getInstance().onActivityResult(requestCode, resultCode, data);
        PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}

package com.torsalio.fruiteria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Splash screen that opens the fruiteria activity three seconds after it is created.
 */
public class splash_screen extends Activity {

    public static final String TAG = "level1_groupActivity";
    public void HideNavigationBar()
    {
        // BEGIN_INCLUDE (get_current_ui_flags)
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Each flag below is set with OR on the current value, so every call hides
        // navigation and status bar and sets sticky immersive mode together.
        int newUiOptions = uiOptions;
        // END_INCLUDE (get_current_ui_flags)
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive sticky mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Handler handler = new Handler();
        // Posted on a handler for the main thread. The 3000 ms delay is how long the splash stays
        // up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(splash_screen.this, fruiteria.class);
                finish();
                startActivity(i);
            }
        }, 3000);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        TextView loading = (TextView) findViewById(R.id.loading);
        loading.setTypeface(custom_font);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume so the bars are hidden again whenever the screen comes back.
        HideNavigationBar();
    }
}

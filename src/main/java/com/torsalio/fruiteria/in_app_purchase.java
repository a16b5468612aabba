/*
 * Runs the booster shop screen: the handlers buy_booster1 to buy_booster6 each pass their number
 * to purchase_booster, and back_to_map returns to the map. The music and sound flags are read once
 * in onCreate, so changes made elsewhere apply only after the screen is created again. The
 * application object's background player is paused with the activity and restarted from the
 * beginning on each resume.
 */
package com.torsalio.fruiteria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * Shop screen that buys boosters through the billing service. Only a paid purchase adds one to
 * that booster's count in the shared preferences file.
 */
public class in_app_purchase extends AppCompatActivity {
    public static final String TAG = "in_app_purchase";
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;

    public void HideNavigationBar () {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // This checks whether the sticky flag is already set, and only the log message depends on
        // it.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The flags are OR'd onto the current ones, so repeated calls from onResume keep the
            // bars hidden.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);

        // These flags are read only here, so a setting changed while this screen exists has no
        // effect until it is created again.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        // The custom font is applied to each of the six buy buttons by id.
        int[] buy_buttons = {R.id.buy_booster1, R.id.buy_booster2, R.id.buy_booster3,
                R.id.buy_booster4, R.id.buy_booster5, R.id.buy_booster6};
        for (int id : buy_buttons) {
            ((Button) findViewById(id)).setTypeface(custom_font);
        }
    }
    protected void onPause() {
        super.onPause();   // Always call the superclass method first
        Globals g = (Globals) getApplication();
        MediaPlayer background_player;
        background_player = g.getIntermediate_background_media_player();
        if(background_player != null) {
            background_player.pause();  // Pause background music
        }
    }
    protected void onResume() {
        super.onResume();  // Always call the superclass method first

        HideNavigationBar();
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player;
            background_player = g.getIntermediate_background_media_player();
            // The music restarts from the beginning on every resume instead of continuing from
            // where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }
    }
    /**
     * Asks the billing service for booster n. A booster count that was never stored starts at 2.
     */
    void purchase_booster(int n) {
        // The count changes only when the billing call returns true. A false return leaves the
        // preferences untouched.
        if (Billing.service.purchase(this, "booster" + n)) {
            SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
            // The key is built from n, so booster 4 uses the booster4_counts key. Example: with no
            // stored count the default 2 is read, and the first purchase stores 3. The default
            // matches the one the level screen's getData uses.
            int booster_counts = settings.getInt("com.torsalio.fruiteria.booster" + n + "_counts", 2);
            booster_counts++;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.booster" + n + "_counts", booster_counts);
            // commit writes synchronously, so the new count is stored before this handler returns.
            editor.commit();
        }
    }
    public void buy_booster1(View v) {
        purchase_booster(1);
    }
    public void buy_booster2(View v) {
        purchase_booster(2);
    }
    public void buy_booster3(View v) {
        purchase_booster(3);
    }
    public void buy_booster4(View v) {
        purchase_booster(4);
    }
    public void buy_booster5(View v) {
        purchase_booster(5);
    }
    public void buy_booster6(View v) {
        purchase_booster(6);
    }
    /**
     * Called from the layout's onClick. It goes back to the map.
     */
    public void back_to_map(View v) {
        // The press sound plays only while sounds are not paused.
        if (!issoundpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer Light_Button_Press_MediaPlayer;
            Light_Button_Press_MediaPlayer = g.getButton_press_media_player();
            Light_Button_Press_MediaPlayer.start();
        }
        Intent intent;
        intent = new Intent (in_app_purchase.this, main_activity.class);
        // finishActivity(1) closes only an activity this one started for result with request code
        // 1. It does not finish this shop screen.
        finishActivity(1);
        startActivity(intent);
    }
}

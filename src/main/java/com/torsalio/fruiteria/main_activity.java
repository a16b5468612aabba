/*
 * Drives the game's map screen. It builds a scrolling map with a logo and six hill views, then
 * places one button per unlocked level and a star rating under each crossed level. It also pans
 * both scroll containers from finger drags. Settings and progress live in one private
 * SharedPreferences file. onCreate reads the toggles, onResume creates the shared editor that the
 * handlers write through (setData uses its own), queues the popups and rebuilds the buttons.
 * Credits, purchase, no-network, rating and daily-booster popups all follow one show pattern and
 * play a sound when their grow animation ends.
 */
package com.torsalio.fruiteria;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Map screen activity. It builds the scrolling map views in code, reads sound and star settings
 * from shared preferences, and listens for connection events on the GoogleApiClient held by
 * Globals.
 *
 * Main screen activity: popup and dialog handlers, the internet check that
 * opens the purchase screen, and the rate-the-app and daily booster flows
 * that award random boosters.
 *
 * The map screen. On each resume it adds the level buttons unlocked by levels_crossed and the star
 * ratings of crossed levels. It also restores the music, sound and vibration toggles from the
 * in-memory flags and queues the daily booster and rate-us popups. It declares the GoogleApiClient
 * connection and failure callback interfaces.
 */
public class main_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag for the Games connection callbacks and the immersive-mode messages. The
     * view-building code and the date checks in onResume log under their own literal tags instead.
     */
    public final static String TAG = "main_activity";

    /**
     * True while a connection-failure resolution is under way. It is set from the return value of
     * BaseGameUtils.resolveConnectionFailure, so further onConnectionFailed calls during that
     * resolution only log.
     */
    private boolean mIsResolving = false;
    /**
     * Together with mAutoStartSignIn, this decides whether a failure starts a resolution.
     * onConnectionFailed clears it, so one sign-in request leads to at most one resolution
     * attempt.
     */
    private boolean mSignInClicked = false;
    /**
     * Starts true, so the first connection failure after creation tries to resolve. That attempt
     * clears it, so later failures do not retry by themselves.
     */
    private boolean mAutoStartSignIn = true;

    /**
     * Request code handed to the resolution helper, so the outcome of the sign-in flow comes back
     * tagged with 9001.
     */
    private final static int RC_SIGN_IN = 9001;
    private final static int RC_SELECT_SNAPSHOT = 9002;
    /**
     * With makeSnapshotName, key 0 gives the snapshot name Snapshot-0.
     */
    private final static int APP_STATE_KEY = 0;

    private ProgressDialog mProgressDialog;

    /**
     * Taken from the Globals application object in onCreate rather than built here.
     * onConnectionSuspended reconnects it and savedGamesLoad opens snapshots through it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Vertical and horizontal scroll containers. onTouchEvent feeds the same drag delta to both so
     * the map can be panned in two dimensions.
     */
    ScrollView vScroll;
    HorizontalScrollView hScroll;


    /**
     * Each flag is set with OR, so calling this twice keeps the bars hidden. The immersive check
     * only decides which message is logged.
     */
    public void HideNavigationBar(){

        // Reads the flags already set on the decor view, so the new flags are added to them rather
        // than replacing them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Immersive is on when OR-ing its bit leaves the value unchanged, which happens only when
        // that bit is already set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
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

// Immersive mode flag, set on API 18 and above.
// Note that this flag doesn't do anything by itself, it only augments the behavior
// of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        // Applies the combined flags in one call. On an API 16 or 17 device only hide-navigation
        // and fullscreen are added, because the immersive bit needs API 18.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    /**
     * Background map view, 500 by 1232 dp before width scaling. It is built in onCreate's runnable
     * and pinned at the container's origin.
     */
    View map;
    /**
     * Logo view that starts 400 dp above the top edge and is slid down to -50 dp by slideanim in
     * LongOperation.
     */
    View fruiteria_logo;
    /**
     * The smaller of screen width and height in dp, set in onCreate. applyDimension picks its
     * scale factor from it. Before onCreate sets it the value is 0, which falls into the no-scale
     * case.
     */
    float smallestWidth;

    /**
     * Three white hill views sharing the 100 by 60 dp size. Their x is set in onCreate, while
     * their vertical place comes only from the looping TranslateAnimations built in LongOperation.
     */
    View white_hill1;
    View white_hill2;
    View white_hill3;

    /**
     * Green hill views, built like the white ones with the same size but the green drawable, at x
     * 5, 20 and 370 dp.
     */
    View green_hill1;
    View green_hill2;
    View green_hill3;

    /**
     * Bounce range in pixels, converted from 10 dp and -6 dp in LongOperation.onPreExecute. Each
     * looping translation swings between its base plus py_bounce_1 and its base plus py_bounce_2.
     */
    float py_bounce_1;
    float py_bounce_2;

    /**
     * Scrolling RelativeLayout that receives the map, logo and hills. onResume looks up the same
     * id again as MyLayout_scroll and adds the level buttons to it.
     */
    RelativeLayout MyLayout;

    /**
     * Vibration preference, default on. On this screen only the vibrate button in onResume reads
     * and toggles it.
     */
    boolean isvibrator_on;
    /**
     * Toggle buttons looked up and wired in onResume. Their backgrounds show the active or paused
     * state of music, sound and vibration.
     */
    Button pausebackgroundmusic;
    Button pausesound;
    Button vibrate_button;
    /**
     * Map music player obtained from Globals in onResume when music is on, or by the music toggle.
     * onPause pauses it only once it has been set.
     */
    MediaPlayer background_player;
    /**
     * Resources cached in onCreate. applyDimension and the popup methods fetch their own copy and
     * do not use this field.
     */
    Resources r;


    /**
     * Private preferences file, opened in onCreate. It holds the toggles, booster counts,
     * levels_crossed, per-level star ratings, the daily date and the rate-us flags.
     */
    SharedPreferences settings;
    /**
     * Single shared editor, created again on every onResume. Methods that write through it,
     * including onConnectionFailed, depend on onResume having run first. Each commit writes every
     * change pending on it so far.
     */
    SharedPreferences.Editor editor;


    /**
     * Converts a design size to this screen. The value is first multiplied by 2, 1.5 or 1.2 when
     * the smallest width is over 720, 600 or 480 dp. For COMPLEX_UNIT_DIP it is then turned into
     * pixels with the display density. For COMPLEX_UNIT_SP the scaled number is returned as is.
     * Any other unit string returns 0. The cast truncates toward zero, so -50 dp at density 2.625
     * gives -131.25 and then -131.
     */
    public int applyDimension(String unit,double value){

        // Local lookup that shadows the field r. The display metrics come from here.
        Resources r = getResources();

        // Stays 0 when the unit string matches neither branch, so an unknown unit yields a zero
        // size.
        int converted_value=0;

        // Compared against the two literal unit names this class passes. The thresholds are
        // strict, so a smallest width of exactly 720 gets 1.5 and exactly 600 gets 1.2.
        if(unit=="COMPLEX_UNIT_DIP"){
            if(smallestWidth > 720){
                value = value*2;
            }
            else if(smallestWidth > 600){
                value = value*1.5;
            }
            else if(smallestWidth > 480){
                value = value*1.2;
            }
            // Example: 30 dp on a 411 dp phone at density 2.625 stays 30, becomes 78.75 px and is
            // cast to 78. On an 800 dp tablet at density 2 it doubles to 60 dp, which gives 120
            // px.
            converted_value = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        }
        else if(unit=="COMPLEX_UNIT_SP"){
            if(smallestWidth > 720){
                value = value*2;
            }
            else if(smallestWidth > 600){
                value = value*1.5;
            }
            else if(smallestWidth > 480){
                value = value*1.2;
            }
            // No density conversion here. 15 on a 640 dp screen becomes 22.5 and is cast to 22,
            // which onResume passes to setTextSize as sp, so the system still applies the user's
            // font scale.
            converted_value = (int)value;
        }
        return converted_value;

    }


    /**
     * Sets up the screen once. It measures the smallest width first, because every applyDimension
     * call below depends on it. It then reads the toggles from preferences and builds the
     * decorative views. The star counter is filled here, so it shows the value stored when the
     * activity was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any of the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.main_activity);

        // Globals is the Application subclass. The cast only works when the manifest names it as
        // the application class.
        Globals g = (Globals)getApplication();
        mGoogleApiClient  = g.getGoogleApiClient();

        // getMetrics reports the current display size, so the orientation at creation decides
        // which side counts as width.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Example: 1080 by 1920 px at density 3 is 360 by 640 dp, so smallestWidth is 360 and no
        // extra scaling applies.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Taking the minimum makes the value the same in portrait and landscape.
        smallestWidth = Math.min(widthDp, heightDp);


        vScroll = (ScrollView) findViewById(R.id.activity_main_activity_scroll);
        hScroll = (HorizontalScrollView)findViewById(R.id.activity_main_activity_scroll_horizontal);

        vScroll.setSmoothScrollingEnabled(true);
        hScroll.setSmoothScrollingEnabled(true);

        // Opened in private mode. setData opens the same file name, so cloud data and local
        // settings meet in one store.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // Defaults used when a key has never been written: music and sound not paused, vibration
        // on, and 50 yellow stars.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        int yellow_star_counts = settings.getInt("com.torsalio.fruiteria.yellow_star_counts", 50);


        // Container for the map and its decoration. The level buttons join the same container in
        // onResume.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_main_activity_scroll_layout);

        r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread executes this block
        // immediately. The views therefore exist when onCreate returns, which LongOperation relies
        // on when it reads their positions in onResume.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Created in code rather than in the layout so its size can go through
                // applyDimension.
                map = new View(main_activity.this);


                // 500 by 1232 dp before scaling. On a tablet over 720 dp it becomes 1000 by 2464
                // dp. The level positions scale by the same factor, so they stay over the artwork.
                int map_width = applyDimension("COMPLEX_UNIT_DIP",500);
                int map_height = applyDimension("COMPLEX_UNIT_DIP",1232);

                // These params carry only width and height. The RelativeLayout gets no placement
                // rules, so position comes entirely from setX and setY.
                DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(map_width,map_height);
                map.setLayoutParams(lp);
                map.setId(R.id.map);
                // setBackground exists only from API 16, so older versions fall back to the
                // deprecated setBackgroundDrawable. The same pair repeats for every background set
                // in this class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    map.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.map, null));
                else
                    map.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.map, null));
                MyLayout.addView(map);

                // Pinned to the origin, so the level button coordinates are measured from the
                // map's top-left corner.
                map.setX(0);
                map.setY(0);

                // The logo is added after the map, so it draws on top of it.
                fruiteria_logo = new View(main_activity.this);
                int fruiteria_logo_width = applyDimension("COMPLEX_UNIT_DIP",250);
                int fruiteria_logo_height = applyDimension("COMPLEX_UNIT_DIP",273);

                DrawerLayout.LayoutParams lp_fruiteria_logo = new DrawerLayout.LayoutParams(fruiteria_logo_width,fruiteria_logo_height);
                fruiteria_logo.setLayoutParams(lp_fruiteria_logo);
                fruiteria_logo.setId(R.id.fruiteria_logo);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    fruiteria_logo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.fruiteria_logo, null));
                else
                    fruiteria_logo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fruiteria_logo, null));


                MyLayout.addView(fruiteria_logo);

                int px_fruiteria_logo_position = applyDimension("COMPLEX_UNIT_DIP", 25);
                fruiteria_logo.setX(px_fruiteria_logo_position);

                // Starts 400 dp above the top edge, out of view. slideanim later animates its y to
                // -50 dp.
                int py_fruiteria_logo_position = applyDimension("COMPLEX_UNIT_DIP",-400);
                fruiteria_logo.setY(py_fruiteria_logo_position);

                // The hill size is computed once here and reused for all six hills.
                white_hill1 = new View(main_activity.this);
                int white_hill1_width = applyDimension("COMPLEX_UNIT_DIP",100);
                int white_hill1_height = applyDimension("COMPLEX_UNIT_DIP",60);

                DrawerLayout.LayoutParams lp_white_hill1 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                white_hill1.setLayoutParams(lp_white_hill1);
                white_hill1.setId(R.id.white_hill1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    white_hill1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));
                else
                    white_hill1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));

                // Each hill is added after the logo, so the hills draw above the logo and the map.
                MyLayout.addView(white_hill1);

                // White hill x positions are 5, 190 and 20 dp. Their y is left at 0, and the
                // translation deltas in LongOperation carry them down the map.
                int white_hill1_position_x = applyDimension("COMPLEX_UNIT_DIP",5);
                white_hill1.setX(white_hill1_position_x);


                white_hill2 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_white_hill2 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                white_hill2.setLayoutParams(lp_white_hill2);
                white_hill2.setId(R.id.white_hill2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    white_hill2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));
                else
                    white_hill2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));

                MyLayout.addView(white_hill2);

                int white_hill2_position_x = applyDimension("COMPLEX_UNIT_DIP",190);
                white_hill2.setX(white_hill2_position_x);


                white_hill3 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_white_hill3 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                white_hill3.setLayoutParams(lp_white_hill3);
                white_hill3.setId(R.id.white_hill3);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    white_hill3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));
                else
                    white_hill3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_hill, null));

                MyLayout.addView(white_hill3);

                int white_hill3_position_x = applyDimension("COMPLEX_UNIT_DIP",20);
                white_hill3.setX(white_hill3_position_x);


                // Green hills reuse the white hill size. Their x positions are 5, 20 and 370 dp,
                // converted like every other position.
                green_hill1 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_green_hill1 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                green_hill1.setLayoutParams(lp_green_hill1);
                green_hill1.setId(R.id.green_hill1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    green_hill1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));
                else
                    green_hill1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));

                MyLayout.addView(green_hill1);

                int green_hill1_position_x = applyDimension("COMPLEX_UNIT_DIP",5);
                green_hill1.setX(green_hill1_position_x);



                green_hill2 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_green_hill2 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                green_hill2.setLayoutParams(lp_green_hill2);
                green_hill2.setId(R.id.green_hill2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    green_hill2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));
                else
                    green_hill2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));

                MyLayout.addView(green_hill2);

                int green_hill2_position_x = applyDimension("COMPLEX_UNIT_DIP",20);
                green_hill2.setX(green_hill2_position_x);


                green_hill3 = new View(main_activity.this);

                DrawerLayout.LayoutParams lp_green_hill3 = new DrawerLayout.LayoutParams(white_hill1_width,white_hill1_height);
                green_hill3.setLayoutParams(lp_green_hill3);
                green_hill3.setId(R.id.green_hill3);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    green_hill3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));
                else
                    green_hill3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_hill, null));

                MyLayout.addView(green_hill3);

                // 370 dp plus the 100 dp width reaches 470 dp, still inside the 500 dp map at the
                // same scale.
                int green_hill3_position_x = applyDimension("COMPLEX_UNIT_DIP",370);
                green_hill3.setX(green_hill3_position_x);

            }});


        // Loaded from assets each time the activity is created. It styles only the star counter.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        TextView yellow_star_count_view = (TextView) findViewById(R.id.yellow_star_count);
        yellow_star_count_view.setTypeface(custom_font);
        // Shows the stored star count as plain decimal text. It is not refreshed in onResume, so
        // changes made on other screens appear only after the activity is recreated.
        yellow_star_count_view.setText(Integer.toString(yellow_star_counts));




    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pauses rather than stops the shared music player, so onResume can rewind it and play again
     * without preparing a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Null until onResume or the music toggle has fetched the player. If music was off at
        // every resume so far, there is nothing to pause.
        if(background_player != null){
            background_player.pause();
        }



    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * A successful connection is only logged. No snapshot is loaded from here.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    /**
     * Reconnects straight away after a suspension. The cause code is only logged.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
        mGoogleApiClient.connect();
    }

    /**
     * Records that the client is not connected, then decides whether to start a resolution. A
     * resolution begins only when none is running and either the user asked to sign in or the
     * automatic first attempt is still allowed.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        // Stages the flag on the shared editor without committing. It is written at the next
        // commit on that editor. The editor is created in onResume, so this path needs onResume to
        // have run.
        editor.putBoolean("com.torsalio.fruiteria.isconnectedpreviously",false);

        // A failure that arrives while a resolution is running is ignored apart from the log line.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a second failure after this attempt does
            // not start another automatic resolution.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, so later failures are only logged
            // while it reports true.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }


    /**
     * Opens the named cloud snapshot without creating it. When the result arrives, the callback
     * copies its bytes into local preferences through setData. The method returns at once and the
     * callback runs later, so the data is not yet local when a caller continues.
     */
    private void savedGamesLoad(String snapshotName) {
        // The false argument means a missing snapshot comes back as a failed status instead of
        // being created.
        PendingResult< Snapshots.OpenSnapshotResult> pendingResult = Games.Snapshots.open(mGoogleApiClient,snapshotName,false);
        Log.d(TAG, "/////////////////////// savedGamesLoad");
        ResultCallback< Snapshots.OpenSnapshotResult> callback
        = new ResultCallback< Snapshots.OpenSnapshotResult>() {

            @Override
            public void onResult(Snapshots.OpenSnapshotResult openSnapshotResult) {

                // A failed status, such as no saved snapshot, leaves local data untouched.
                if (openSnapshotResult.getStatus().isSuccess()) {
                    //Snapshot is open !!!

                    try {
                        // readFully returns the whole snapshot as bytes. setData reads the first
                        // seven of them.
                        byte[] data = openSnapshotResult.getSnapshot().getSnapshotContents().readFully();
                            // copy the cloud data into local shared preferences
                            setData(data);
                            Log.d(TAG, "/////////////////////// setting DATA in savedGamesLoad");
                    }
                    catch (IOException e) {
                    }

                }

            }
        };
        // Registered after the callback is built. The result is delivered to it when the open
        // completes.
        pendingResult.setResultCallback(callback);

    }

    /**
     * Generates the Snapshot name based on the state key of the app.
     *
     * @param appStateKey The state key of the app.
     * @return The Snapshot name.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Sets the file data from the cloud into the file's key/value pairs.
     *
     * @param data The data to set in the file.
     */
    private void setData(byte[] data) {
        // Widening keeps the sign: a stored byte 5 becomes 5, and each value can only be from -128
        // to 127.
        int ret[] = new int[data.length];
        for (int i=0; i<data.length; i++)
            ret[i] = (int) data[i];

        // The local settings and editor shadow the fields, so this works even before onResume has
        // created the shared editor.
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // Byte layout: indexes 0 to 5 are the six booster counts and index 6 is levels_crossed.
        // The snapshot must hold at least seven bytes.
        editor.putInt("com.torsalio.fruiteria.booster1_counts", ret[0]);
        editor.putInt("com.torsalio.fruiteria.booster2_counts",ret[1]);
        editor.putInt("com.torsalio.fruiteria.booster3_counts",ret[2]);
        editor.putInt("com.torsalio.fruiteria.booster4_counts",ret[3]);
        editor.putInt("com.torsalio.fruiteria.booster5_counts",ret[4]);
        editor.putInt("com.torsalio.fruiteria.booster6_counts",ret[5]);
        // Overwrites progress outright, so a snapshot with a lower level count moves the map back
        // to that level on the next onResume.
        editor.putInt("com.torsalio.fruiteria.levels_crossed",ret[6]);
        // commit writes synchronously. Its success result is not checked.
        editor.commit();

        // Logs the booster3 count, index 2, as a quick check that the load wrote data.
        Log.d(TAG, " SET DATA /////////////888888888 : " + Integer.toString(ret[2]));


    }

    /**
     * Each popup field holds the window currently shown, so the matching close handler can dismiss
     * it. The credits, purchase and internet popups dismiss any earlier window before replacing
     * their field.
     */
    PopupWindow purchase_popup;
    PopupWindow rate_us_popup;
    PopupWindow credits_popup;
    PopupWindow internet_popup;
    PopupWindow daily_boosters_popup;

    /**
     * slideanim moves the logo's y once. slideanim_2 to slideanim_8 loop the logo and the six
     * hills. LongOperation builds and starts all of them.
     */
    ObjectAnimator slideanim;
    TranslateAnimation slideanim_2;
    TranslateAnimation slideanim_3;
    TranslateAnimation slideanim_4;
    TranslateAnimation slideanim_5;
    TranslateAnimation slideanim_6;
    TranslateAnimation slideanim_7;
    TranslateAnimation slideanim_8;

    /**
     * Touch tracking for onTouchEvent: mx and my hold the last anchor point, and curX and curY
     * hold the newest point.
     */
    float curX;
    private float mx;
    float curY;
    private float my;
    /**
     * Target logo y in pixels, from -50 dp. It is set in LongOperation.onPreExecute and is also
     * the base of the logo's bob.
     */
    float py;

    /**
     * Click handler for the invite screen. With no network it shows the internet popup and goes no
     * further. With a network, or one still connecting, it opens firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet=isInternetAvailable();
        if(!internet){

            // Inflated with no parent, so the content has no container layout params and the
            // window sizes to its content.
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            // Dismissing the old window first keeps a single internet popup on screen. The field
            // then points at the new one, which close_internet_popup dismisses.
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false);

            getResources();
            // 0 dp converts to 0 px on every screen, so this popup is exactly centred.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0);

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);


            // Without pivot arguments the scale grows from the view's top-left corner, from size 0
            // to full over 400 ms.
            final ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            // Attaching the animation and then starting it makes the grow begin immediately.
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){

                }
                @Override
                public void onAnimationEnd(Animation animation){
                    // The popup sound plays after the grow finishes, and only while sound effects
                    // are on. The player is the shared one from Globals.
                    if (!issoundpaused) {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else{

            Intent intent = new Intent(this,firebase_app_invites.class);

            // finishActivity(1) ends any activity this one started for result with request code 1.
            // With none, it has no effect, and the new screen then starts.
            finishActivity(1);
            startActivity(intent);



        }
    }


    /**
     * Same network gate as goto_gamerequest_activity. The online path opens the in_app_purchase
     * screen instead of the invite screen.
     */
    public void go_to_in_app_purchase(View v) {

        boolean isInternetAvailable = isInternetAvailable();

        if (isInternetAvailable == false) {


            LayoutInflater layoutInflater = getLayoutInflater();
            // Uses the same internet popup layout and field as the invite gate, so either close
            // button dismisses whichever of the two was shown last.
            final View popUpView = layoutInflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

            Resources r = getResources();
            int dpvalue = 0;
            // 0 dp again yields a 0 px offset, so the popup is centred.
            float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

            // Grows from the top-left corner over 400 ms with deceleration, matching the other
            // popups.
            ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
            anim.setDuration(400);
            anim.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(anim);
            popUpView.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // issoundpaused is read when the animation ends, so toggling sound while a
                    // popup grows takes effect for that popup.
                    if (issoundpaused == false) {

                        Globals globals = ((Globals) getApplication());
                        MediaPlayer mp_popup = globals.getPopup_media_player();

                        mp_popup.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Intent i;
            // Fully qualified class name. The purchase screen opens only on the online path.
            i = new Intent(this, com.torsalio.fruiteria.in_app_purchase.class);
            finishActivity(1);
            startActivity(i);
        }
    }

    /**
     * Expects internet_popup to have been shown by one of the two network gates. It dismisses the
     * latest window stored there.
     */
    public void close_internet_popup(View v) {

        internet_popup.dismiss();

    }


    /**
     * Shows the credits window 40 dp above centre, with the shared grow animation and sound. Any
     * earlier credits window is dismissed first.
     */
    public void credits_popup(View v) {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.credits_popup_layout, null); // inflating popup layout
        if (credits_popup != null) {
            credits_popup.dismiss();
        }
        credits_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        // -40 dp becomes, for example, -105 px at density 2.625 with no width scaling, so the
        // popup sits above centre. On a screen over 720 dp the offset doubles to 80 dp.
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        credits_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Dismisses the window stored by credits_popup(View). Opening the credits again dismisses the
     * earlier window first, so the stored one is the only one open.
     */
    public void close_credits_popup(View v) {

        credits_popup.dismiss();

    }


    /**
     * Dismisses the window last stored by trade_point_popup, which must have run first.
     */
    public void close_booster_purchase_popup(View v) {

        purchase_popup.dismiss();

    }

    /**
     * Opens the star exchange screen after the same finishActivity(1) step used by the other
     * navigation handlers.
     */
    public void gotostarexchange(View v) {
        Intent i;
        i = new Intent(this, com.torsalio.fruiteria.exchange_stars_activity.class);
        finishActivity(1);
        startActivity(i);
    }

    /**
     * Shows the booster purchase popup 40 dp above centre. The earlier purchase window is
     * dismissed first, so only one is tracked.
     */
    public void trade_point_popup(View v) {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
        if (purchase_popup != null) {
            purchase_popup.dismiss();
        }
        purchase_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Dismisses the rate-us window stored by rate_us_popup. Neither neverrate nor any booster
     * changes here, so only the per-milestone flags keep this prompt from returning.
     */
    public void close_rate_us_popup(View v) {

        rate_us_popup.dismiss();

    }

    /**
     * Shows the rating prompt 40 dp above centre. It is called from runnables that onResume posts
     * at level milestones. Unlike credits_popup, it does not dismiss a previous window first, and
     * the field always holds the newest one.
     */
    public void rate_us_popup() {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.rate_us_popup_layout, null); // inflating popup layout
        rate_us_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        // Same -40 dp offset as the credits and purchase popups, converted by applyDimension.
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        rate_us_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Opens this app's store page. Only if some app handles that link does it mark the user as
     * never to be asked again, close the prompt and award two random boosters. Without a handler a
     * toast appears and nothing is saved.
     */
    public void rate_the_app(View v) {

        // The market scheme resolves only when a store app is installed. The package name makes
        // the link point at this app's own listing.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // If no activity can handle the link this throws before any line below runs, so no
            // reward is given and no flag is saved.
            startActivity(myAppLinkToMarket);

            // Set first and committed at once, so later milestone checks in onResume skip the
            // level 12, 30 and 40 prompts.
            editor.putBoolean("com.torsalio.fruiteria.neverrate", true);
            editor.commit();

            // Needs rate_us_popup to have set the field earlier.
            rate_us_popup.dismiss();

            Random random_booster_1 = new Random(); // picks a random booster to award
            // nextInt(6) returns 0 to 5, so the draw is 1 to 6 inclusive.
            int randint_booster_1 = random_booster_1.nextInt(6) + 1;

            // Each branch reads the current count with a default of 2, adds one and commits. A
            // booster that was never stored therefore ends at 3.
            if (randint_booster_1 == 1) {
                int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                booster1_counts = booster1_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                editor.commit();
            } else if (randint_booster_1 == 2) {
                int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                booster2_counts = booster2_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                editor.commit();
            } else if (randint_booster_1 == 3) {
                int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                booster3_counts = booster3_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                editor.commit();
            } else if (randint_booster_1 == 4) {
                int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                booster4_counts = booster4_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                editor.commit();
            } else if (randint_booster_1 == 5) {
                int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                booster5_counts = booster5_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                editor.commit();
            } else if (randint_booster_1 == 6) {
                int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                booster6_counts = booster6_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                editor.commit();
            }


            // A second, independent draw. It can pick the same booster as the first, which then
            // gains 2 in total; for example, a count of 2 becomes 4.
            Random random_booster_2 = new Random(); // picks a second random booster to award
            int randint_booster_2 = random_booster_2.nextInt(6) + 1;

            // Reads from settings again, so it sees the value that the first draw has just
            // committed.
            if (randint_booster_2 == 1) {
                int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                booster1_counts = booster1_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                editor.commit();
            } else if (randint_booster_2 == 2) {
                int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                booster2_counts = booster2_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                editor.commit();
            } else if (randint_booster_2 == 3) {
                int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                booster3_counts = booster3_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                editor.commit();
            } else if (randint_booster_2 == 4) {
                int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                booster4_counts = booster4_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                editor.commit();
            } else if (randint_booster_2 == 5) {
                int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                booster5_counts = booster5_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                editor.commit();
            } else if (randint_booster_2 == 6) {
                int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                booster6_counts = booster6_counts + 1;
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                editor.commit();
            }


        } catch (ActivityNotFoundException e) {
            // Shown only when no activity handles the market link. The prompt stays open and no
            // flag or booster is saved.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Declines rating. It sets neverrate, which stops the level 12, 30 and 40 prompts, and closes
     * the window. The level 6 prompt does not check this flag.
     */
    public void never_rate_the_app(View v) {

        editor.putBoolean("com.torsalio.fruiteria.neverrate", true);
        editor.commit();

        rate_us_popup.dismiss();

    }


    /**
     * Shows the daily booster window and awards two random boosters when its grow animation ends,
     * before the player taps claim. Each draw paints one slot with the chosen booster's drawable
     * and adds one to that booster's stored count.
     */
    public void daily_boosters_popup() {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popUpView = layoutInflater.inflate(R.layout.daily_boosters_popup, null); // inflating popup layout
        // The field is replaced without dismissing an earlier window. onResume shows this popup at
        // most once per calendar day.
        daily_boosters_popup = new PopupWindow(popUpView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false); // Creation of popup

        Resources r = getResources();
        int dpvalue = -40;
        float px = (float) applyDimension("COMPLEX_UNIT_DIP", dpvalue);

        daily_boosters_popup.showAtLocation(popUpView, Gravity.CENTER, 0, (int) px);

        ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f);
        anim.setDuration(400);
        anim.setInterpolator(new DecelerateInterpolator());
        popUpView.setAnimation(anim);
        popUpView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (issoundpaused == false) {

                    Globals globals = ((Globals) getApplication());
                    MediaPlayer mp_popup = globals.getPopup_media_player();

                    mp_popup.start();
                }

                // Looked up inside the inflated popup view, not the activity, because the slots
                // belong to that layout.
                View daily_booster_1, daily_booster_2;
                daily_booster_1 = popUpView.findViewById(R.id.daily_booster_1);
                daily_booster_2 = popUpView.findViewById(R.id.daily_booster_2);


                // Same 1-to-6 draw as in rate_the_app. The chosen index decides both the slot's
                // drawable and which stored count gains one.
                Random random_booster_1 = new Random();
                int randint_booster_1 = random_booster_1.nextInt(6) + 1;

                // Branch k shows drawable boosterk in slot 1 and raises booster k's count. For
                // example, a draw of 4 shows booster4 and turns a stored 5 into 6. A missing count
                // starts from 2.
                if (randint_booster_1 == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                    booster1_counts = booster1_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                    editor.commit();
                } else if (randint_booster_1 == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                    booster2_counts = booster2_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                    editor.commit();
                } else if (randint_booster_1 == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                    booster3_counts = booster3_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                    editor.commit();
                } else if (randint_booster_1 == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                    booster4_counts = booster4_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                    editor.commit();
                } else if (randint_booster_1 == 5) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                    booster5_counts = booster5_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                    editor.commit();
                } else if (randint_booster_1 == 6) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        daily_booster_1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                    booster6_counts = booster6_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                    editor.commit();
                }


                // The second slot uses its own draw. If it repeats the first draw, the same
                // booster appears twice and gains two.
                Random random_booster_2 = new Random();
                int randint_booster_2 = random_booster_2.nextInt(6) + 1;

                // Mirrors the first slot's branches for daily_booster_2. It reads the count again
                // after the first commit, so a double award is counted correctly.
                if (randint_booster_2 == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                    booster1_counts = booster1_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                    editor.commit();
                } else if (randint_booster_2 == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                    booster2_counts = booster2_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                    editor.commit();
                } else if (randint_booster_2 == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                    booster3_counts = booster3_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                    editor.commit();
                } else if (randint_booster_2 == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                    booster4_counts = booster4_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                    editor.commit();
                } else if (randint_booster_2 == 5) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                    booster5_counts = booster5_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                    editor.commit();
                } else if (randint_booster_2 == 6) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        daily_booster_2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        daily_booster_2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                    booster6_counts = booster6_counts + 1;
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                    editor.commit();
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Only closes the window. The boosters were already saved when the popup finished growing.
     */
    public void claim_daily_boosters(View v) {

        daily_boosters_popup.dismiss();

    }

    /**
     * Music and sound-effect pause flags. onCreate overwrites these defaults from preferences, and
     * the toggles in onResume keep the fields and the file in step.
     */
    boolean isbackgroundmusicpaused = false;
    boolean issoundpaused = false;
    /**
     * Number of levels crossed, reloaded from preferences on every onResume. It decides which
     * level buttons exist, which star views appear and which popups are queued.
     */
    int levels_crossed=0;
    /**
     * Star rating of level 1, read in onResume. The other levels use local variables instead.
     */
    int level1_stars=0;


    /**
     * Refreshes what can change while another screen is on top. It hides the system bars, creates
     * the shared editor and queues the daily booster and rate-us popups. It then resets the three
     * toggles, restarts the music, starts the intro animations and adds the level buttons and star
     * views for the stored progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // A new editor on each resume. Every handler below, the popup handlers and
        // onConnectionFailed write through this one.
        editor = settings.edit();
        // Default 0 for a new player, which shows only the level 1 button and no stars.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // Day key in yyyy-MM-dd form, using the device's default time zone, so a new day starts at
        // local midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String currentDateandTime = simpleDateFormat.format(new Date());

        Log.d("Main activity","//////////////**** current date : "+currentDateandTime);
        // The default is the text "null", which never equals a formatted date, so the first resume
        // with progress shows the popup.
        final String previous_date = settings.getString("com.torsalio.fruiteria.date","null");
        Log.d("Main activity","//////////////**** previous_date : "+previous_date);

        // Daily boosters need at least one crossed level and a stored date other than today.
        if(levels_crossed>0 && !previous_date.equals(currentDateandTime))
        {
            // Posted to the root view, so the popup is shown after onResume returns rather than
            // during it.
            findViewById(R.id.activity_main_activity).post(new Runnable() {
                public void run() {
                    daily_boosters_popup();
                    // The date is stored only inside the posted runnable, after the popup has been
                    // shown.
                    editor.putString("com.torsalio.fruiteria.date",currentDateandTime);
                    editor.commit();
                }

            });
        }

        // neverrate is set by both rating buttons. It blocks the prompts at 12, 30 and 40 crossed
        // levels.
        boolean neverrate = settings.getBoolean("com.torsalio.fruiteria.neverrate",false);
        boolean islevel5rateuspopupshown = settings.getBoolean("com.torsalio.fruiteria.level5rateuspopup",false);

        // Level 6 milestone. It is shown once, tracked by the level5rateuspopup key, and is not
        // gated by neverrate. The flag is committed now, before the posted popup runs.
        if(levels_crossed == 6 && !islevel5rateuspopupshown){
            findViewById(R.id.activity_main_activity).post(new Runnable() {
                public void run() {
                    rate_us_popup();
                }

            });
            editor.putBoolean("com.torsalio.fruiteria.level5rateuspopup",true);
            editor.commit();
        }

        boolean islevel12rateuspopupshown = settings.getBoolean("com.torsalio.fruiteria.level12rateuspopup",false);
        // Equality test, so this prompt appears only on a resume where the count is exactly 12 and
        // neither its flag nor neverrate is set.
        if(levels_crossed==12 && !islevel12rateuspopupshown && !neverrate){
            findViewById(R.id.activity_main_activity).post(new Runnable() {
                public void run() {
                    rate_us_popup();
                }

            });
            editor.putBoolean("com.torsalio.fruiteria.level12rateuspopup",true);
            editor.commit();
        }

        boolean islevel30rateuspopupshown = settings.getBoolean("com.torsalio.fruiteria.level30rateuspopup",false);
        // The same once-only pattern at exactly 30 crossed levels, with its own key.
        if(levels_crossed==30 && !islevel30rateuspopupshown && !neverrate){
            findViewById(R.id.activity_main_activity).post(new Runnable() {
                public void run() {
                    rate_us_popup();
                }

            });
            editor.putBoolean("com.torsalio.fruiteria.level30rateuspopup",true);
            editor.commit();
        }

        boolean islevel40rateuspopupshown = settings.getBoolean("com.torsalio.fruiteria.level40rateuspopup",false);
        // The same once-only pattern at exactly 40 crossed levels, with its own key.
        if(levels_crossed==40 && !islevel40rateuspopupshown && !neverrate){
            findViewById(R.id.activity_main_activity).post(new Runnable() {
                public void run() {
                    rate_us_popup();
                }

            });
            editor.putBoolean("com.torsalio.fruiteria.level40rateuspopup",true);
            editor.commit();
        }


        // The button state is reset from the in-memory flag on each resume, so it matches the last
        // toggle.
        pausebackgroundmusic = (Button) findViewById(R.id.pause_music_button);
        // When music is on, the shared player is fetched, rewound to 0 ms and started. Each return
        // to the map therefore restarts the tune from the beginning.
        if (isbackgroundmusicpaused == false) {
            Globals g = (Globals) getApplication();
            background_player = g.getMap_media_player();
            background_player.seekTo(0);
            background_player.start();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                pausebackgroundmusic.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button, null));
            }
            else{
                pausebackgroundmusic.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button, null));
            }

        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                pausebackgroundmusic.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button_pause, null));
            }
            else{
                pausebackgroundmusic.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button_pause, null));
            }

        }



        // A new listener replaces the previous one on each resume. Pausing saves the flag, swaps
        // the icon and pauses the player if one is held. Unpausing fetches the player again and
        // continues from its current position without rewinding.
        pausebackgroundmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isbackgroundmusicpaused == false)
                {
                    isbackgroundmusicpaused = true;

                    editor.putBoolean("com.torsalio.fruiteria.back_music_pause", isbackgroundmusicpaused);
                    editor.commit();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        pausebackgroundmusic.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button_pause, null));
                    }
                    else{
                        pausebackgroundmusic.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button_pause, null));
                    }
                    // Covers the case where music was off at resume, so no player has been fetched
                    // yet.
                    if (background_player != null)
                        background_player.pause();
                }
                else if (isbackgroundmusicpaused == true){
                    isbackgroundmusicpaused = false;
                    editor.putBoolean("com.torsalio.fruiteria.back_music_pause", isbackgroundmusicpaused);
                    editor.commit();
                    Globals g = (Globals) getApplication();
                    background_player = g.getMap_media_player();
                    background_player.start();

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        pausebackgroundmusic.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button, null));
                    }
                    else{
                        pausebackgroundmusic.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.background_music_button, null));
                    }
                }
            }
        });

        // The sound toggle changes only the flag and the icon. The popup handlers read
        // issoundpaused when their animations end.
        pausesound = (Button) findViewById(R.id.pause_sound_button);
        if(issoundpaused==false)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                pausesound.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button, null));
            }
            else{
                pausesound.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button, null));
            }

        }
        else if(issoundpaused == true)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                pausesound.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button_pause, null));
            }
            else{
                pausesound.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button_pause, null));
            }

        }



        // Toggles and saves sound_pause immediately, so popups opened after the tap follow the new
        // setting.
        pausesound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if (issoundpaused == false)
                {
                    issoundpaused = true;
                    editor.putBoolean("com.torsalio.fruiteria.sound_pause", issoundpaused);
                    editor.commit();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        pausesound.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button_pause, null));
                    }
                    else{
                        pausesound.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button_pause, null));
                    }

                }
                else if (issoundpaused == true){
                    issoundpaused = false;
                    editor.putBoolean("com.torsalio.fruiteria.sound_pause", issoundpaused);
                    editor.commit();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        pausesound.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button, null));
                    }
                    else{
                        pausesound.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.in_game_sound_button, null));
                    }

                }
            }
        });

        // The vibrate button only stores its setting. Nothing on this screen vibrates.
        vibrate_button = (Button) findViewById(R.id.vibrate);
        if(isvibrator_on == true){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                vibrate_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button, null));
            }
            else{
                vibrate_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button, null));
            }
        }
        else if(isvibrator_on == false)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                vibrate_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button_pause, null));
            }
            else{
                vibrate_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button_pause, null));
            }
        }

        // Flips isvibrator_on and commits it at once under vibrator_on, the key onCreate reads.
        vibrate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isvibrator_on == true){
                    isvibrator_on = false;
                    editor.putBoolean("com.torsalio.fruiteria.vibrator_on",isvibrator_on);
                    editor.commit();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    {
                        vibrate_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button_pause, null));
                    }
                    else{
                        vibrate_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button_pause, null));
                    }
                }
                else if(isvibrator_on == false)
                {
                    isvibrator_on = true;
                        editor.putBoolean("com.torsalio.fruiteria.vibrator_on",isvibrator_on);
                        editor.commit();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    {
                        vibrate_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button, null));
                    }
                    else{
                        vibrate_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_button, null));
                    }
                }
            }
        });


        // Builds and starts the logo and hill animations. A new task runs on every resume.
        new LongOperation().execute("");

        // Text size in sp for the setTextSize calls: 15, or 30, 22 or 18 after the 2, 1.5 or 1.2
        // width scaling.
        int level_button_textsize = applyDimension("COMPLEX_UNIT_SP",15);


        // The same container as MyLayout, looked up again here.
        RelativeLayout MyLayout_scroll = (RelativeLayout) findViewById(R.id.activity_main_activity_scroll_layout);

        // The literal 03 is octal 3, the same value as decimal 3. It gives 3 dp of bottom padding
        // on every level button.
        int pad = applyDimension("COMPLEX_UNIT_DIP",03);
        // Vertical offset from a level button's top to the star view drawn under it: 30 dp, the
        // button's own height.
        int star_padding = applyDimension("COMPLEX_UNIT_DIP",30);

        // Level 1 is always present. Every later button depends on levels_crossed.
        Button level1_button = new Button(main_activity.this);
        level1_button.setText("1");
        level1_button.setTextSize(TypedValue.COMPLEX_UNIT_SP,level_button_textsize);
        level1_button.setGravity(Gravity.CENTER);
        level1_button.setPadding(0, 0, 0, pad);
        level1_button.setTypeface(Typeface.SERIF);
        level1_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            level1_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
        }
        else{
            level1_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
        }
        // Buttons are 30 by 30 dp before scaling. Later blocks pass height and width in swapped
        // order, which makes no difference while both are equal.
        int level_button_height = applyDimension("COMPLEX_UNIT_DIP",30);
        int level_button_width = applyDimension("COMPLEX_UNIT_DIP",30);
        level1_button.setLayoutParams(new ActionBar.LayoutParams(level_button_width, level_button_height));
        // Computed outside any condition because the level 2 block reuses this position for the
        // level 1 star view.
        int level1_button_position_x = applyDimension("COMPLEX_UNIT_DIP",110);
        int level1_button_position_y = applyDimension("COMPLEX_UNIT_DIP",360);
        level1_button.setX(level1_button_position_x);
        level1_button.setY(level1_button_position_y);

        MyLayout_scroll.addView(level1_button);
        // Each level button opens that level's info screen, after the finishActivity(1) step.
        level1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent level_intent = new Intent(main_activity.this, level1_info_activity.class);
                finishActivity(1);
                startActivity(level_intent);
            }
        });
        // The level 2 position is also needed by the level 3 block for level 2's stars, so it is
        // computed even while level 2 is locked.
        int level2_button_position_x = applyDimension("COMPLEX_UNIT_DIP",100);
        int level2_button_position_y = applyDimension("COMPLEX_UNIT_DIP",430);
        // Level 2 unlocks once one level is crossed. In general, level k's block runs when
        // levels_crossed exceeds k minus 2, and it also adds the stars of level k minus 1, the
        // level just crossed.
        if(levels_crossed>0) {
            Button level2_button = new Button(main_activity.this);
            level2_button.setText("2");
            level2_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level2_button.setGravity(Gravity.CENTER);
            level2_button.setPadding(0, 0, 0, pad);
            level2_button.setTypeface(Typeface.SERIF);
            level2_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level2_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level2_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level2_button.setLayoutParams(new ActionBar.LayoutParams(level_button_width, level_button_height));
            level2_button.setX(level2_button_position_x);
            level2_button.setY(level2_button_position_y);

            MyLayout_scroll.addView(level2_button);
            level2_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level2_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });

            // Stored in the field rather than a local. Values other than 1 to 3, including the
            // default 0, leave the star view without a background.
            level1_stars = settings.getInt("com.torsalio.fruiteria.level1_stars",0);
            View level1_stars_view= new View(main_activity.this);
            if(level1_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level1_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level1_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level1_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level1_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level1_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level1_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level1_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level1_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            // Star views are 35 by 25 dp before scaling. They are placed at the button's x and 30
            // dp lower.
            int level1_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level1_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level1_stars_view.setLayoutParams(new ActionBar.LayoutParams(level1_stars_view_width,level1_stars_view_height));
            level1_stars_view.setX(level1_button_position_x);
            // Example with no width scaling at density 2: level 1 sits at (220, 720) px and its
            // stars at y 780.
            level1_stars_view.setY(level1_button_position_y+star_padding);

            MyLayout_scroll.addView(level1_stars_view);
        }


        // Level 3 sits at (180, 415) dp. The position is computed even when locked because the
        // level 4 block places level 3's stars here.
        int level3_button_position_x = applyDimension("COMPLEX_UNIT_DIP",180);
        int level3_button_position_y = applyDimension("COMPLEX_UNIT_DIP",415);
        // Unlocked once two levels are crossed. This block also adds the stars earned on level 2.
        if(levels_crossed>1) {
            Button level3_button = new Button(main_activity.this);
            level3_button.setText("3");
            level3_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level3_button.setGravity(Gravity.CENTER);
            level3_button.setPadding(0, 0, 0, pad);
            level3_button.setTypeface(Typeface.SERIF);
            level3_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level3_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level3_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            // Width and height arguments are swapped from here on. Both are 30 dp, so the size is
            // unchanged.
            level3_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level3_button.setX(level3_button_position_x);
            level3_button.setY(level3_button_position_y);

            MyLayout_scroll.addView(level3_button);
            level3_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level3_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 2's rating of 1 to 3 stars. The default 0 for a level with no rating leaves
            // the view blank.
            int level2_stars = settings.getInt("com.torsalio.fruiteria.level2_stars",0);
            View level2_stars_view= new View(main_activity.this);
            if(level2_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level2_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level2_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level2_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level2_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level2_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level2_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level2_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level2_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level2_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level2_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level2_stars_view.setLayoutParams(new ActionBar.LayoutParams(level2_stars_view_width,level2_stars_view_height));
            level2_stars_view.setX(level2_button_position_x);
            level2_stars_view.setY(level2_button_position_y+star_padding);

            MyLayout_scroll.addView(level2_stars_view);
        }

        // Level 4 sits at (230, 363) dp, which is also where level 4's stars are anchored by the
        // level 5 block.
        int level4_button_position_x = applyDimension("COMPLEX_UNIT_DIP",230);
        int level4_button_position_y = applyDimension("COMPLEX_UNIT_DIP",363);
        // Needs three crossed levels. With levels_crossed at 3, buttons 1 to 4 exist and levels 1
        // to 3 show stars.
        if(levels_crossed>2) {
            Button level4_button = new Button(main_activity.this);
            level4_button.setText("4");
            level4_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level4_button.setGravity(Gravity.CENTER);
            level4_button.setPadding(0, 0, 0, pad);
            level4_button.setTypeface(Typeface.SERIF);
            level4_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level4_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level4_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level4_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level4_button.setX(level4_button_position_x);
            level4_button.setY(level4_button_position_y);

            MyLayout_scroll.addView(level4_button);
            level4_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level4_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 3's stored rating chooses one_stars, two_stars or three_stars. Any other
            // number adds an empty view.
            int level3_stars = settings.getInt("com.torsalio.fruiteria.level3_stars",0);
            View level3_stars_view= new View(main_activity.this);
            if(level3_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level3_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level3_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level3_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level3_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level3_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level3_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level3_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level3_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level3_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level3_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level3_stars_view.setLayoutParams(new ActionBar.LayoutParams(level3_stars_view_width,level3_stars_view_height));
            level3_stars_view.setX(level3_button_position_x);
            level3_stars_view.setY(level3_button_position_y+star_padding);

            MyLayout_scroll.addView(level3_stars_view);
        }



        // Level 5 sits at (285, 310) dp, the highest point on the first stretch. With 1.2 scaling
        // that becomes 342 by 372 dp.
        int level5_button_position_x = applyDimension("COMPLEX_UNIT_DIP",285);
        int level5_button_position_y = applyDimension("COMPLEX_UNIT_DIP",310);
        // Needs four crossed levels. This block also shows level 4's stars under its button.
        if(levels_crossed>3) {
            Button level5_button = new Button(main_activity.this);
            level5_button.setText("5");
            level5_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level5_button.setGravity(Gravity.CENTER);
            level5_button.setPadding(0, 0, 0, pad);
            level5_button.setTypeface(Typeface.SERIF);
            level5_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level5_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level5_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level5_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level5_button.setX(level5_button_position_x);
            level5_button.setY(level5_button_position_y);

            MyLayout_scroll.addView(level5_button);
            level5_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level5_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 4's rating is read only here, on each resume, so a new rating shows the next
            // time the map returns.
            int level4_stars = settings.getInt("com.torsalio.fruiteria.level4_stars",0);
            View level4_stars_view= new View(main_activity.this);
            if(level4_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level4_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level4_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level4_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level4_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level4_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level4_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level4_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level4_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level4_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level4_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level4_stars_view.setLayoutParams(new ActionBar.LayoutParams(level4_stars_view_width,level4_stars_view_height));
            level4_stars_view.setX(level4_button_position_x);
            level4_stars_view.setY(level4_button_position_y+star_padding);

            MyLayout_scroll.addView(level4_stars_view);
        }


        // Level 6 sits at (355, 320) dp. At 2x scaling that is 710 dp across a 1000 dp wide map.
        int level6_button_position_x = applyDimension("COMPLEX_UNIT_DIP",355);
        int level6_button_position_y = applyDimension("COMPLEX_UNIT_DIP",320);
        // Needs five crossed levels, and adds level 5's stars under its button.
        if(levels_crossed>4) {
            Button level6_button = new Button(main_activity.this);
            level6_button.setText("6");
            level6_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level6_button.setGravity(Gravity.CENTER);
            level6_button.setPadding(0, 0, 0, pad);
            level6_button.setTypeface(Typeface.SERIF);
            level6_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level6_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level6_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level6_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level6_button.setX(level6_button_position_x);
            level6_button.setY(level6_button_position_y);

            MyLayout_scroll.addView(level6_button);
            level6_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level6_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 5's stars are placed at level 5's position plus star_padding, such as y 310 +
            // 30 = 340 dp before scaling.
            int level5_stars = settings.getInt("com.torsalio.fruiteria.level5_stars",0);
            View level5_stars_view= new View(main_activity.this);
            if(level5_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level5_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level5_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level5_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level5_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level5_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level5_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level5_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level5_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level5_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level5_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level5_stars_view.setLayoutParams(new ActionBar.LayoutParams(level5_stars_view_width,level5_stars_view_height));
            level5_stars_view.setX(level5_button_position_x);
            level5_stars_view.setY(level5_button_position_y+star_padding);

            MyLayout_scroll.addView(level5_stars_view);
        }


        // Level 7 sits at (345, 385) dp, and is kept for the level 8 block's star view.
        int level7_button_position_x = applyDimension("COMPLEX_UNIT_DIP",345);
        int level7_button_position_y = applyDimension("COMPLEX_UNIT_DIP",385);
        // Needs six crossed levels. That is also the count at which onResume queues the first
        // rate-us prompt.
        if(levels_crossed>5) {
            Button level7_button = new Button(main_activity.this);
            level7_button.setText("7");
            level7_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level7_button.setGravity(Gravity.CENTER);
            level7_button.setPadding(0, 0, 0, pad);
            level7_button.setTypeface(Typeface.SERIF);
            level7_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level7_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level7_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level7_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level7_button.setX(level7_button_position_x);
            level7_button.setY(level7_button_position_y);

            MyLayout_scroll.addView(level7_button);
            level7_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level7_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 6's rating. A value like 4 matches no branch and leaves the view blank.
            int level6_stars = settings.getInt("com.torsalio.fruiteria.level6_stars",0);
            View level6_stars_view= new View(main_activity.this);
            if(level6_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level6_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level6_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level6_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level6_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level6_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level6_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level6_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level6_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level6_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level6_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level6_stars_view.setLayoutParams(new ActionBar.LayoutParams(level6_stars_view_width,level6_stars_view_height));
            level6_stars_view.setX(level6_button_position_x);
            level6_stars_view.setY(level6_button_position_y+star_padding);

            MyLayout_scroll.addView(level6_stars_view);
        }


        // Level 8 sits at (270, 398) dp.
        int level8_button_position_x = applyDimension("COMPLEX_UNIT_DIP",270);
        int level8_button_position_y = applyDimension("COMPLEX_UNIT_DIP",398);
        // Needs seven crossed levels, and adds level 7's stars.
        if(levels_crossed>6) {
            Button level8_button = new Button(main_activity.this);
            level8_button.setText("8");
            level8_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level8_button.setGravity(Gravity.CENTER);
            level8_button.setPadding(0, 0, 0, pad);
            level8_button.setTypeface(Typeface.SERIF);
            level8_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level8_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level8_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level8_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level8_button.setX(level8_button_position_x);
            level8_button.setY(level8_button_position_y);

            MyLayout_scroll.addView(level8_button);
            level8_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level8_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 7's rating comes from the level7_stars key. The default of 0 leaves the view
            // blank.
            int level7_stars = settings.getInt("com.torsalio.fruiteria.level7_stars",0);
            View level7_stars_view= new View(main_activity.this);
            if(level7_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level7_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level7_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level7_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level7_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level7_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level7_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level7_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level7_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level7_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level7_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level7_stars_view.setLayoutParams(new ActionBar.LayoutParams(level7_stars_view_width,level7_stars_view_height));
            level7_stars_view.setX(level7_button_position_x);
            level7_stars_view.setY(level7_button_position_y+star_padding);

            MyLayout_scroll.addView(level7_stars_view);
        }


        // Level 9 sits at (295, 450) dp.
        int level9_button_position_x = applyDimension("COMPLEX_UNIT_DIP",295);
        int level9_button_position_y = applyDimension("COMPLEX_UNIT_DIP",450);
        // Needs eight crossed levels, and adds level 8's stars.
        if(levels_crossed>7) {
            Button level9_button = new Button(main_activity.this);
            level9_button.setText("9");
            level9_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level9_button.setGravity(Gravity.CENTER);
            level9_button.setPadding(0, 0, 0, pad);
            level9_button.setTypeface(Typeface.SERIF);
            level9_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level9_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level9_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level9_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level9_button.setX(level9_button_position_x);
            level9_button.setY(level9_button_position_y);

            MyLayout_scroll.addView(level9_button);
            level9_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level9_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 8's rating selects the star drawable in the same three-way branch used for
            // every level.
            int level8_stars = settings.getInt("com.torsalio.fruiteria.level8_stars",0);
            View level8_stars_view= new View(main_activity.this);
            if(level8_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level8_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level8_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level8_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level8_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level8_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level8_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level8_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level8_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level8_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level8_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level8_stars_view.setLayoutParams(new ActionBar.LayoutParams(level8_stars_view_width,level8_stars_view_height));
            level8_stars_view.setX(level8_button_position_x);
            level8_stars_view.setY(level8_button_position_y+star_padding);

            MyLayout_scroll.addView(level8_stars_view);
        }



        // Level 10 sits at (378, 445) dp. With its 30 dp width it ends at 408 dp, inside the 500
        // dp map.
        int level10_button_position_x = applyDimension("COMPLEX_UNIT_DIP",378);
        int level10_button_position_y = applyDimension("COMPLEX_UNIT_DIP",445);
        // Needs nine crossed levels. This is the first button with two-digit text, still at the
        // same 15 sp base size.
        if(levels_crossed>8) {
            Button level10_button = new Button(main_activity.this);
            level10_button.setText("10");
            level10_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level10_button.setGravity(Gravity.CENTER);
            level10_button.setPadding(0, 0, 0, pad);
            level10_button.setTypeface(Typeface.SERIF);
            level10_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level10_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level10_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level10_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level10_button.setX(level10_button_position_x);
            level10_button.setY(level10_button_position_y);

            MyLayout_scroll.addView(level10_button);
            level10_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level10_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 9's rating, read from level9_stars.
            int level9_stars = settings.getInt("com.torsalio.fruiteria.level9_stars",0);
            View level9_stars_view= new View(main_activity.this);
            if(level9_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level9_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level9_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level9_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level9_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level9_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level9_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level9_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level9_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level9_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level9_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level9_stars_view.setLayoutParams(new ActionBar.LayoutParams(level9_stars_view_width,level9_stars_view_height));
            level9_stars_view.setX(level9_button_position_x);
            level9_stars_view.setY(level9_button_position_y+star_padding);

            MyLayout_scroll.addView(level9_stars_view);
        }


        // Level 11 sits at (380, 515) dp, the rightmost button so far.
        int level11_button_position_x = applyDimension("COMPLEX_UNIT_DIP",380);
        int level11_button_position_y = applyDimension("COMPLEX_UNIT_DIP",515);
        // Needs ten crossed levels, and adds level 10's stars.
        if(levels_crossed>9) {
            Button level11_button = new Button(main_activity.this);
            level11_button.setText("11");
            level11_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level11_button.setGravity(Gravity.CENTER);
            level11_button.setPadding(0, 0, 0, pad);
            level11_button.setTypeface(Typeface.SERIF);
            level11_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level11_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level11_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level11_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level11_button.setX(level11_button_position_x);
            level11_button.setY(level11_button_position_y);

            MyLayout_scroll.addView(level11_button);
            level11_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level11_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 10's rating. Its star view is placed at (378, 475) dp before scaling.
            int level10_stars = settings.getInt("com.torsalio.fruiteria.level10_stars",0);
            View level10_stars_view= new View(main_activity.this);
            if(level10_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level10_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level10_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level10_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level10_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level10_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level10_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level10_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level10_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level10_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level10_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level10_stars_view.setLayoutParams(new ActionBar.LayoutParams(level10_stars_view_width,level10_stars_view_height));
            level10_stars_view.setX(level10_button_position_x);
            level10_stars_view.setY(level10_button_position_y+star_padding);

            MyLayout_scroll.addView(level10_stars_view);
        }


        // Level 12 sits at (310, 520) dp.
        int level12_button_position_x = applyDimension("COMPLEX_UNIT_DIP",310);
        int level12_button_position_y = applyDimension("COMPLEX_UNIT_DIP",520);
        // Needs eleven crossed levels. Level 12 is also the count at which the second rate-us
        // prompt is checked.
        if(levels_crossed>10) {
            Button level12_button = new Button(main_activity.this);
            level12_button.setText("12");
            level12_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level12_button.setGravity(Gravity.CENTER);
            level12_button.setPadding(0, 0, 0, pad);
            level12_button.setTypeface(Typeface.SERIF);
            level12_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level12_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level12_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level12_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level12_button.setX(level12_button_position_x);
            level12_button.setY(level12_button_position_y);

            MyLayout_scroll.addView(level12_button);
            level12_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level12_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 11's rating, from level11_stars.
            int level11_stars = settings.getInt("com.torsalio.fruiteria.level11_stars",0);
            View level11_stars_view= new View(main_activity.this);
            if(level11_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level11_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level11_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level11_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level11_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level11_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level11_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level11_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level11_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level11_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level11_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level11_stars_view.setLayoutParams(new ActionBar.LayoutParams(level11_stars_view_width,level11_stars_view_height));
            level11_stars_view.setX(level11_button_position_x);
            level11_stars_view.setY(level11_button_position_y+star_padding);

            MyLayout_scroll.addView(level11_stars_view);
        }


        // Level 13 sits at (235, 490) dp.
        int level13_button_position_x = applyDimension("COMPLEX_UNIT_DIP",235);
        int level13_button_position_y = applyDimension("COMPLEX_UNIT_DIP",490);
        // Needs twelve crossed levels, and adds level 12's stars.
        if(levels_crossed>11) {
            Button level13_button = new Button(main_activity.this);
            level13_button.setText("13");
            level13_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level13_button.setGravity(Gravity.CENTER);
            level13_button.setPadding(0, 0, 0, pad);
            level13_button.setTypeface(Typeface.SERIF);
            level13_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level13_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level13_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }

            level13_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level13_button.setX(level13_button_position_x);
            level13_button.setY(level13_button_position_y);

            MyLayout_scroll.addView(level13_button);
            level13_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level13_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });int level12_stars = settings.getInt("com.torsalio.fruiteria.level12_stars",0);
            // Level 12's star view. The rating it shows was read into level12_stars just above.
            View level12_stars_view= new View(main_activity.this);
            if(level12_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level12_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level12_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level12_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level12_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level12_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level12_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level12_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level12_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level12_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level12_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level12_stars_view.setLayoutParams(new ActionBar.LayoutParams(level12_stars_view_width,level12_stars_view_height));
            level12_stars_view.setX(level12_button_position_x);
            level12_stars_view.setY(level12_button_position_y+star_padding);

            MyLayout_scroll.addView(level12_stars_view);

        }


        // Level 14 sits at (165, 470) dp.
        int level14_button_position_x = applyDimension("COMPLEX_UNIT_DIP",165);
        int level14_button_position_y = applyDimension("COMPLEX_UNIT_DIP",470);
        // Needs thirteen crossed levels, and adds level 13's stars.
        if(levels_crossed>12) {
            Button level14_button = new Button(main_activity.this);
            level14_button.setText("14");
            level14_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level14_button.setGravity(Gravity.CENTER);
            level14_button.setPadding(0, 0, 0, pad);
            level14_button.setTypeface(Typeface.SERIF);
            level14_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level14_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level14_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level14_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level14_button.setX(level14_button_position_x);
            level14_button.setY(level14_button_position_y);

            MyLayout_scroll.addView(level14_button);
            level14_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level14_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 13's rating, read on each resume from level13_stars.
            int level13_stars = settings.getInt("com.torsalio.fruiteria.level13_stars",0);
            View level13_stars_view= new View(main_activity.this);
            if(level13_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level13_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level13_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level13_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level13_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level13_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level13_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level13_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level13_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level13_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level13_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level13_stars_view.setLayoutParams(new ActionBar.LayoutParams(level13_stars_view_width,level13_stars_view_height));
            level13_stars_view.setX(level13_button_position_x);
            level13_stars_view.setY(level13_button_position_y+star_padding);

            MyLayout_scroll.addView(level13_stars_view);

        }

        // Level 15 sits at (100, 500) dp, back near the left edge.
        int level15_button_position_x = applyDimension("COMPLEX_UNIT_DIP",100);
        int level15_button_position_y = applyDimension("COMPLEX_UNIT_DIP",500);
        // Needs fourteen crossed levels, and adds level 14's stars.
        if(levels_crossed>13) {
            Button level15_button = new Button(main_activity.this);
            level15_button.setText("15");
            level15_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level15_button.setGravity(Gravity.CENTER);
            level15_button.setPadding(0, 0, 0, pad);
            level15_button.setTypeface(Typeface.SERIF);
            level15_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level15_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level15_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level15_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level15_button.setX(level15_button_position_x);
            level15_button.setY(level15_button_position_y);

            MyLayout_scroll.addView(level15_button);
            level15_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level15_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 14's rating selects one of the three star drawables.
            int level14_stars = settings.getInt("com.torsalio.fruiteria.level14_stars",0);
            View level14_stars_view= new View(main_activity.this);
            if(level14_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level14_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level14_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level14_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level14_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level14_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level14_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level14_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level14_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level14_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level14_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level14_stars_view.setLayoutParams(new ActionBar.LayoutParams(level14_stars_view_width,level14_stars_view_height));
            level14_stars_view.setX(level14_button_position_x);
            level14_stars_view.setY(level14_button_position_y+star_padding);

            MyLayout_scroll.addView(level14_stars_view);

        }

        // Level 16 sits at (160, 555) dp.
        int level16_button_position_x = applyDimension("COMPLEX_UNIT_DIP",160);
        int level16_button_position_y = applyDimension("COMPLEX_UNIT_DIP",555);
        // Needs fifteen crossed levels, and adds level 15's stars.
        if(levels_crossed>14) {
            Button level16_button = new Button(main_activity.this);
            level16_button.setText("16");
            level16_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level16_button.setGravity(Gravity.CENTER);
            level16_button.setPadding(0, 0, 0, pad);
            level16_button.setTypeface(Typeface.SERIF);
            level16_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level16_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level16_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level16_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level16_button.setX(level16_button_position_x);
            level16_button.setY(level16_button_position_y);

            MyLayout_scroll.addView(level16_button);
            level16_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level16_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 15's rating, from level15_stars, defaulting to 0.
            int level15_stars = settings.getInt("com.torsalio.fruiteria.level15_stars",0);
            View level15_stars_view= new View(main_activity.this);
            if(level15_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level15_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level15_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level15_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level15_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level15_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level15_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level15_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level15_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level15_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level15_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level15_stars_view.setLayoutParams(new ActionBar.LayoutParams(level15_stars_view_width,level15_stars_view_height));
            level15_stars_view.setX(level15_button_position_x);
            level15_stars_view.setY(level15_button_position_y+star_padding);

            MyLayout_scroll.addView(level15_stars_view);

        }

        // Level 17 sits at (240, 545) dp.
        int level17_button_position_x = applyDimension("COMPLEX_UNIT_DIP",240);
        int level17_button_position_y = applyDimension("COMPLEX_UNIT_DIP",545);
        // Needs sixteen crossed levels, and adds level 16's stars.
        if(levels_crossed>15) {
            Button level17_button = new Button(main_activity.this);
            level17_button.setText("17");
            level17_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level17_button.setGravity(Gravity.CENTER);
            level17_button.setPadding(0, 0, 0, pad);
            level17_button.setTypeface(Typeface.SERIF);
            level17_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level17_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level17_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level17_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level17_button.setX(level17_button_position_x);
            level17_button.setY(level17_button_position_y);

            MyLayout_scroll.addView(level17_button);
            level17_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level17_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 16's rating. Its stars land at (160, 585) dp before scaling.
            int level16_stars = settings.getInt("com.torsalio.fruiteria.level16_stars",0);
            View level16_stars_view= new View(main_activity.this);
            if(level16_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level16_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level16_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level16_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level16_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level16_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level16_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level16_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level16_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level16_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level16_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level16_stars_view.setLayoutParams(new ActionBar.LayoutParams(level16_stars_view_width,level16_stars_view_height));
            level16_stars_view.setX(level16_button_position_x);
            level16_stars_view.setY(level16_button_position_y+star_padding);

            MyLayout_scroll.addView(level16_stars_view);

        }

        // Level 18 sits at (285, 595) dp.
        int level18_button_position_x = applyDimension("COMPLEX_UNIT_DIP",285);
        int level18_button_position_y = applyDimension("COMPLEX_UNIT_DIP",595);
        // Needs seventeen crossed levels, and adds level 17's stars.
        if(levels_crossed>16) {
            Button level18_button = new Button(main_activity.this);
            level18_button.setText("18");
            level18_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level18_button.setGravity(Gravity.CENTER);
            level18_button.setPadding(0, 0, 0, pad);
            level18_button.setTypeface(Typeface.SERIF);
            level18_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level18_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level18_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level18_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level18_button.setX(level18_button_position_x);
            level18_button.setY(level18_button_position_y);

            MyLayout_scroll.addView(level18_button);
            level18_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level18_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 17's rating, from level17_stars.
            int level17_stars = settings.getInt("com.torsalio.fruiteria.level17_stars",0);
            View level17_stars_view= new View(main_activity.this);
            if(level17_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level17_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level17_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level17_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level17_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level17_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level17_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level17_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level17_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level17_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level17_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level17_stars_view.setLayoutParams(new ActionBar.LayoutParams(level17_stars_view_width,level17_stars_view_height));
            level17_stars_view.setX(level17_button_position_x);
            level17_stars_view.setY(level17_button_position_y+star_padding);

            MyLayout_scroll.addView(level17_stars_view);

        }

        // Level 19 sits at (225, 630) dp.
        int level19_button_position_x = applyDimension("COMPLEX_UNIT_DIP",225);
        int level19_button_position_y = applyDimension("COMPLEX_UNIT_DIP",630);
        // Needs eighteen crossed levels, and adds level 18's stars.
        if(levels_crossed>17) {
            Button level19_button = new Button(main_activity.this);
            level19_button.setText("19");
            level19_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level19_button.setGravity(Gravity.CENTER);
            level19_button.setPadding(0, 0, 0, pad);
            level19_button.setTypeface(Typeface.SERIF);
            level19_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level19_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level19_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level19_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level19_button.setX(level19_button_position_x);
            level19_button.setY(level19_button_position_y);

            MyLayout_scroll.addView(level19_button);
            level19_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level19_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 18's rating selects the star drawable for the view below button 18.
            int level18_stars = settings.getInt("com.torsalio.fruiteria.level18_stars",0);
            View level18_stars_view= new View(main_activity.this);
            if(level18_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level18_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level18_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level18_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level18_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level18_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level18_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level18_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level18_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level18_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level18_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level18_stars_view.setLayoutParams(new ActionBar.LayoutParams(level18_stars_view_width,level18_stars_view_height));
            level18_stars_view.setX(level18_button_position_x);
            level18_stars_view.setY(level18_button_position_y+star_padding);

            MyLayout_scroll.addView(level18_stars_view);

        }

        // Level 20 sits at (145, 605) dp, the last green button.
        int level20_button_position_x = applyDimension("COMPLEX_UNIT_DIP",145);
        int level20_button_position_y = applyDimension("COMPLEX_UNIT_DIP",605);
        // Needs nineteen crossed levels, and adds level 19's stars.
        if(levels_crossed>18) {
            Button level20_button = new Button(main_activity.this);
            level20_button.setText("20");
            level20_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level20_button.setGravity(Gravity.CENTER);
            level20_button.setPadding(0, 0, 0, pad);
            level20_button.setTypeface(Typeface.SERIF);
            level20_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level20_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            else{
                level20_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.green_level_button_press, null));
            }
            level20_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level20_button.setX(level20_button_position_x);
            level20_button.setY(level20_button_position_y);

            MyLayout_scroll.addView(level20_button);
            level20_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level20_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 19's rating, from level19_stars.
            int level19_stars = settings.getInt("com.torsalio.fruiteria.level19_stars",0);
            View level19_stars_view= new View(main_activity.this);
            if(level19_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level19_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level19_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level19_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level19_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level19_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level19_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level19_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level19_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level19_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level19_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level19_stars_view.setLayoutParams(new ActionBar.LayoutParams(level19_stars_view_width,level19_stars_view_height));
            level19_stars_view.setX(level19_button_position_x);
            level19_stars_view.setY(level19_button_position_y+star_padding);

            MyLayout_scroll.addView(level19_stars_view);

        }

        // Level 21 sits at (165, 755) dp, starting the lower part of the map.
        int level21_button_position_x = applyDimension("COMPLEX_UNIT_DIP",165);
        int level21_button_position_y = applyDimension("COMPLEX_UNIT_DIP",755);
        // Needs twenty crossed levels, and adds level 20's stars.
        if(levels_crossed>19) {
            Button level21_button = new Button(main_activity.this);
            level21_button.setText("21");
            level21_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level21_button.setGravity(Gravity.CENTER);
            level21_button.setPadding(0, 0, 0, pad);
            level21_button.setTypeface(Typeface.SERIF);
            level21_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // From level 21 on, buttons use the blue drawable instead of the green one; size,
                // text and padding stay the same.
                level21_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level21_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level21_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level21_button.setX(level21_button_position_x);
            level21_button.setY(level21_button_position_y);

            MyLayout_scroll.addView(level21_button);
            level21_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level21_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 20's rating, from level20_stars.
            int level20_stars = settings.getInt("com.torsalio.fruiteria.level20_stars",0);
            View level20_stars_view= new View(main_activity.this);
            if(level20_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level20_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level20_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level20_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level20_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level20_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level20_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level20_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level20_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level20_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level20_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level20_stars_view.setLayoutParams(new ActionBar.LayoutParams(level20_stars_view_width,level20_stars_view_height));
            level20_stars_view.setX(level20_button_position_x);
            level20_stars_view.setY(level20_button_position_y+star_padding);

            MyLayout_scroll.addView(level20_stars_view);

        }

        // Level 22 sits at (245, 730) dp.
        int level22_button_position_x = applyDimension("COMPLEX_UNIT_DIP",245);
        int level22_button_position_y = applyDimension("COMPLEX_UNIT_DIP",730);
        // Needs twenty-one crossed levels, and adds level 21's stars.
        if(levels_crossed>20) {
            Button level22_button = new Button(main_activity.this);
            level22_button.setText("22");
            level22_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level22_button.setGravity(Gravity.CENTER);
            level22_button.setPadding(0, 0, 0, pad);
            level22_button.setTypeface(Typeface.SERIF);
            level22_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level22_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level22_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level22_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level22_button.setX(level22_button_position_x);
            level22_button.setY(level22_button_position_y);

            MyLayout_scroll.addView(level22_button);
            level22_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level22_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 21's rating, the first star view under a blue button.
            int level21_stars = settings.getInt("com.torsalio.fruiteria.level21_stars",0);
            View level21_stars_view= new View(main_activity.this);
            if(level21_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level21_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level21_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level21_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level21_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level21_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level21_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level21_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level21_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level21_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level21_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level21_stars_view.setLayoutParams(new ActionBar.LayoutParams(level21_stars_view_width,level21_stars_view_height));
            level21_stars_view.setX(level21_button_position_x);
            level21_stars_view.setY(level21_button_position_y+star_padding);

            MyLayout_scroll.addView(level21_stars_view);

        }


        // Level 23 sits at (320, 705) dp.
        int level23_button_position_x = applyDimension("COMPLEX_UNIT_DIP",320);
        int level23_button_position_y = applyDimension("COMPLEX_UNIT_DIP",705);
        // Needs twenty-two crossed levels, and adds level 22's stars.
        if(levels_crossed>21) {
            Button level23_button = new Button(main_activity.this);
            level23_button.setText("23");
            level23_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level23_button.setGravity(Gravity.CENTER);
            level23_button.setPadding(0, 0, 0, pad);
            level23_button.setTypeface(Typeface.SERIF);
            level23_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level23_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level23_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level23_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level23_button.setX(level23_button_position_x);
            level23_button.setY(level23_button_position_y);

            MyLayout_scroll.addView(level23_button);
            level23_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level23_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 22's rating, from level22_stars.
            int level22_stars = settings.getInt("com.torsalio.fruiteria.level22_stars",0);
            View level22_stars_view= new View(main_activity.this);
            if(level22_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level22_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level22_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level22_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level22_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level22_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level22_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level22_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level22_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level22_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level22_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level22_stars_view.setLayoutParams(new ActionBar.LayoutParams(level22_stars_view_width,level22_stars_view_height));
            level22_stars_view.setX(level22_button_position_x);
            level22_stars_view.setY(level22_button_position_y+star_padding);

            MyLayout_scroll.addView(level22_stars_view);

        }
        // Level 24 sits at (395, 725) dp. Plus the 30 dp width it reaches 425 dp, and at 2x
        // scaling 850 of 1000 dp.
        int level24_button_position_x = applyDimension("COMPLEX_UNIT_DIP",395);
        int level24_button_position_y = applyDimension("COMPLEX_UNIT_DIP",725);
        // Needs twenty-three crossed levels, and adds level 23's stars.
        if(levels_crossed>22) {
            Button level24_button = new Button(main_activity.this);
            level24_button.setText("24");
            level24_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level24_button.setGravity(Gravity.CENTER);
            level24_button.setPadding(0, 0, 0, pad);
            level24_button.setTypeface(Typeface.SERIF);
            level24_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level24_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level24_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level24_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level24_button.setX(level24_button_position_x);
            level24_button.setY(level24_button_position_y);

            MyLayout_scroll.addView(level24_button);
            level24_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level24_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 23's rating, from level23_stars.
            int level23_stars = settings.getInt("com.torsalio.fruiteria.level23_stars",0);
            View level23_stars_view= new View(main_activity.this);
            if(level23_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level23_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level23_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level23_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level23_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level23_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level23_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level23_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level23_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level23_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level23_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level23_stars_view.setLayoutParams(new ActionBar.LayoutParams(level23_stars_view_width,level23_stars_view_height));
            level23_stars_view.setX(level23_button_position_x);
            level23_stars_view.setY(level23_button_position_y+star_padding);

            MyLayout_scroll.addView(level23_stars_view);

        }

        // Level 25 sits at (385, 805) dp.
        int level25_button_position_x = applyDimension("COMPLEX_UNIT_DIP",385);
        int level25_button_position_y = applyDimension("COMPLEX_UNIT_DIP",805);
        // Needs twenty-four crossed levels, and adds level 24's stars.
        if(levels_crossed>23) {
            Button level25_button = new Button(main_activity.this);
            level25_button.setText("25");
            level25_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level25_button.setGravity(Gravity.CENTER);
            level25_button.setPadding(0, 0, 0, pad);
            level25_button.setTypeface(Typeface.SERIF);
            level25_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level25_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level25_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level25_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level25_button.setX(level25_button_position_x);
            level25_button.setY(level25_button_position_y);

            MyLayout_scroll.addView(level25_button);
            level25_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level25_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 24's rating. Its star view is placed at (395, 755) dp before scaling.
            int level24_stars = settings.getInt("com.torsalio.fruiteria.level24_stars",0);
            View level24_stars_view= new View(main_activity.this);
            if(level24_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level24_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level24_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level24_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level24_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level24_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level24_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level24_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level24_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level24_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level24_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level24_stars_view.setLayoutParams(new ActionBar.LayoutParams(level24_stars_view_width,level24_stars_view_height));
            level24_stars_view.setX(level24_button_position_x);
            level24_stars_view.setY(level24_button_position_y+star_padding);

            MyLayout_scroll.addView(level24_stars_view);

        }

        // Level 26 sits at (305, 810) dp.
        int level26_button_position_x = applyDimension("COMPLEX_UNIT_DIP",305);
        int level26_button_position_y = applyDimension("COMPLEX_UNIT_DIP",810);
        // Needs twenty-five crossed levels, and adds level 25's stars.
        if(levels_crossed>24) {
            Button level26_button = new Button(main_activity.this);
            level26_button.setText("26");
            level26_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level26_button.setGravity(Gravity.CENTER);
            level26_button.setPadding(0, 0, 0, pad);
            level26_button.setTypeface(Typeface.SERIF);
            level26_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level26_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level26_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level26_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level26_button.setX(level26_button_position_x);
            level26_button.setY(level26_button_position_y);

            MyLayout_scroll.addView(level26_button);
            level26_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level26_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 25's rating, from level25_stars.
            int level25_stars = settings.getInt("com.torsalio.fruiteria.level25_stars",0);
            View level25_stars_view= new View(main_activity.this);
            if(level25_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level25_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level25_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level25_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level25_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level25_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level25_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level25_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level25_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level25_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level25_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level25_stars_view.setLayoutParams(new ActionBar.LayoutParams(level25_stars_view_width,level25_stars_view_height));
            level25_stars_view.setX(level25_button_position_x);
            level25_stars_view.setY(level25_button_position_y+star_padding);

            MyLayout_scroll.addView(level25_stars_view);

        }

        // Level 27 sits at (225, 800) dp.
        int level27_button_position_x = applyDimension("COMPLEX_UNIT_DIP",225);
        int level27_button_position_y = applyDimension("COMPLEX_UNIT_DIP",800);
        // Needs twenty-six crossed levels, and adds level 26's stars.
        if(levels_crossed>25) {
            Button level27_button = new Button(main_activity.this);
            level27_button.setText("27");
            level27_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level27_button.setGravity(Gravity.CENTER);
            level27_button.setPadding(0, 0, 0, pad);
            level27_button.setTypeface(Typeface.SERIF);
            level27_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level27_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level27_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level27_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level27_button.setX(level27_button_position_x);
            level27_button.setY(level27_button_position_y);

            MyLayout_scroll.addView(level27_button);
            level27_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level27_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 26's rating, from level26_stars.
            int level26_stars = settings.getInt("com.torsalio.fruiteria.level26_stars",0);
            View level26_stars_view= new View(main_activity.this);
            if(level26_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level26_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level26_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level26_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level26_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level26_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level26_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level26_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level26_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level26_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level26_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level26_stars_view.setLayoutParams(new ActionBar.LayoutParams(level26_stars_view_width,level26_stars_view_height));
            level26_stars_view.setX(level26_button_position_x);
            level26_stars_view.setY(level26_button_position_y+star_padding);

            MyLayout_scroll.addView(level26_stars_view);

        }

        // Level 28 sits at (150, 800) dp, level with button 27.
        int level28_button_position_x = applyDimension("COMPLEX_UNIT_DIP",150);
        int level28_button_position_y = applyDimension("COMPLEX_UNIT_DIP",800);
        // Needs twenty-seven crossed levels, and adds level 27's stars.
        if(levels_crossed>26) {
            Button level28_button = new Button(main_activity.this);
            level28_button.setText("28");
            level28_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level28_button.setGravity(Gravity.CENTER);
            level28_button.setPadding(0, 0, 0, pad);
            level28_button.setTypeface(Typeface.SERIF);
            level28_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level28_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level28_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level28_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level28_button.setX(level28_button_position_x);
            level28_button.setY(level28_button_position_y);

            MyLayout_scroll.addView(level28_button);
            level28_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level28_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 27's rating, from level27_stars.
            int level27_stars = settings.getInt("com.torsalio.fruiteria.level27_stars",0);
            View level27_stars_view= new View(main_activity.this);
            if(level27_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level27_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level27_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level27_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level27_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level27_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level27_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level27_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level27_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level27_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level27_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level27_stars_view.setLayoutParams(new ActionBar.LayoutParams(level27_stars_view_width,level27_stars_view_height));
            level27_stars_view.setX(level27_button_position_x);
            level27_stars_view.setY(level27_button_position_y+star_padding);

            MyLayout_scroll.addView(level27_stars_view);

        }

        // Level 29 sits at (85, 840) dp.
        int level29_button_position_x = applyDimension("COMPLEX_UNIT_DIP",85);
        int level29_button_position_y = applyDimension("COMPLEX_UNIT_DIP",840);
        // Needs twenty-eight crossed levels, and adds level 28's stars.
        if(levels_crossed>27) {
            Button level29_button = new Button(main_activity.this);
            level29_button.setText("29");
            level29_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level29_button.setGravity(Gravity.CENTER);
            level29_button.setPadding(0, 0, 0, pad);
            level29_button.setTypeface(Typeface.SERIF);
            level29_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level29_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level29_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level29_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level29_button.setX(level29_button_position_x);
            level29_button.setY(level29_button_position_y);

            MyLayout_scroll.addView(level29_button);
            level29_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level29_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 28's rating, from level28_stars.
            int level28_stars = settings.getInt("com.torsalio.fruiteria.level28_stars",0);
            View level28_stars_view= new View(main_activity.this);
            if(level28_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level28_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level28_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level28_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level28_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level28_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level28_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level28_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level28_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level28_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level28_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level28_stars_view.setLayoutParams(new ActionBar.LayoutParams(level28_stars_view_width,level28_stars_view_height));
            level28_stars_view.setX(level28_button_position_x);
            level28_stars_view.setY(level28_button_position_y+star_padding);

            MyLayout_scroll.addView(level28_stars_view);

        }

        // Level 30 sits at (105, 900) dp.
        int level30_button_position_x = applyDimension("COMPLEX_UNIT_DIP",105);
        int level30_button_position_y = applyDimension("COMPLEX_UNIT_DIP",900);
        // Needs twenty-nine crossed levels. Thirty crossed levels is the count at which the third
        // rate-us prompt is checked.
        if(levels_crossed>28) {
            Button level30_button = new Button(main_activity.this);
            level30_button.setText("30");
            level30_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level30_button.setGravity(Gravity.CENTER);
            level30_button.setPadding(0, 0, 0, pad);
            level30_button.setTypeface(Typeface.SERIF);
            level30_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level30_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level30_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level30_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level30_button.setX(level30_button_position_x);
            level30_button.setY(level30_button_position_y);

            MyLayout_scroll.addView(level30_button);
            level30_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level30_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 29's rating, from level29_stars.
            int level29_stars = settings.getInt("com.torsalio.fruiteria.level29_stars",0);
            View level29_stars_view= new View(main_activity.this);
            if(level29_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level29_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level29_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level29_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level29_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level29_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level29_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level29_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level29_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level29_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level29_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level29_stars_view.setLayoutParams(new ActionBar.LayoutParams(level29_stars_view_width,level29_stars_view_height));
            level29_stars_view.setX(level29_button_position_x);
            level29_stars_view.setY(level29_button_position_y+star_padding);

            MyLayout_scroll.addView(level29_stars_view);

        }

        // Level 31 sits at (175, 900) dp, level with button 30.
        int level31_button_position_x = applyDimension("COMPLEX_UNIT_DIP",175);
        int level31_button_position_y = applyDimension("COMPLEX_UNIT_DIP",900);
        // Needs thirty crossed levels, and adds level 30's stars.
        if(levels_crossed>29) {
            Button level31_button = new Button(main_activity.this);
            level31_button.setText("31");
            level31_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level31_button.setGravity(Gravity.CENTER);
            level31_button.setPadding(0, 0, 0, pad);
            level31_button.setTypeface(Typeface.SERIF);
            level31_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level31_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level31_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level31_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level31_button.setX(level31_button_position_x);
            level31_button.setY(level31_button_position_y);

            MyLayout_scroll.addView(level31_button);
            level31_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level31_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 30's rating, from level30_stars.
            int level30_stars = settings.getInt("com.torsalio.fruiteria.level30_stars",0);
            View level30_stars_view= new View(main_activity.this);
            if(level30_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level30_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level30_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level30_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level30_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level30_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level30_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level30_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level30_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level30_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level30_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level30_stars_view.setLayoutParams(new ActionBar.LayoutParams(level30_stars_view_width,level30_stars_view_height));
            level30_stars_view.setX(level30_button_position_x);
            level30_stars_view.setY(level30_button_position_y+star_padding);

            MyLayout_scroll.addView(level30_stars_view);

        }


        // Level 32 sits at (255, 865) dp.
        int level32_button_position_x = applyDimension("COMPLEX_UNIT_DIP",255);
        int level32_button_position_y = applyDimension("COMPLEX_UNIT_DIP",865);
        // Needs thirty-one crossed levels, and adds level 31's stars.
        if(levels_crossed>30) {
            Button level32_button = new Button(main_activity.this);
            level32_button.setText("32");
            level32_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level32_button.setGravity(Gravity.CENTER);
            level32_button.setPadding(0, 0, 0, pad);
            level32_button.setTypeface(Typeface.SERIF);
            level32_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level32_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level32_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level32_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level32_button.setX(level32_button_position_x);
            level32_button.setY(level32_button_position_y);

            MyLayout_scroll.addView(level32_button);
            level32_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level32_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 31's rating, from level31_stars.
            int level31_stars = settings.getInt("com.torsalio.fruiteria.level31_stars",0);
            View level31_stars_view= new View(main_activity.this);
            if(level31_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level31_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level31_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level31_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level31_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level31_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level31_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level31_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level31_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level31_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level31_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level31_stars_view.setLayoutParams(new ActionBar.LayoutParams(level31_stars_view_width,level31_stars_view_height));
            level31_stars_view.setX(level31_button_position_x);
            level31_stars_view.setY(level31_button_position_y+star_padding);

            MyLayout_scroll.addView(level31_stars_view);

        }



        // Level 33 sits at (330, 860) dp.
        int level33_button_position_x = applyDimension("COMPLEX_UNIT_DIP",330);
        int level33_button_position_y = applyDimension("COMPLEX_UNIT_DIP",860);
        // Needs thirty-two crossed levels, and adds level 32's stars.
        if(levels_crossed>31) {
            Button level33_button = new Button(main_activity.this);
            level33_button.setText("33");
            level33_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level33_button.setGravity(Gravity.CENTER);
            level33_button.setPadding(0, 0, 0, pad);
            level33_button.setTypeface(Typeface.SERIF);
            level33_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level33_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level33_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level33_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level33_button.setX(level33_button_position_x);
            level33_button.setY(level33_button_position_y);

            MyLayout_scroll.addView(level33_button);
            level33_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level33_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 32's rating, from level32_stars.
            int level32_stars = settings.getInt("com.torsalio.fruiteria.level32_stars",0);
            View level32_stars_view= new View(main_activity.this);
            if(level32_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level32_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level32_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level32_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level32_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level32_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level32_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level32_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level32_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level32_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level32_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level32_stars_view.setLayoutParams(new ActionBar.LayoutParams(level32_stars_view_width,level32_stars_view_height));
            level32_stars_view.setX(level32_button_position_x);
            level32_stars_view.setY(level32_button_position_y+star_padding);

            MyLayout_scroll.addView(level32_stars_view);

        }


        // Level 34 sits at (360, 910) dp.
        int level34_button_position_x = applyDimension("COMPLEX_UNIT_DIP",360);
        int level34_button_position_y = applyDimension("COMPLEX_UNIT_DIP",910);
        // Needs thirty-three crossed levels, and adds level 33's stars.
        if(levels_crossed>32) {
            Button level34_button = new Button(main_activity.this);
            level34_button.setText("34");
            level34_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level34_button.setGravity(Gravity.CENTER);
            level34_button.setPadding(0, 0, 0, pad);
            level34_button.setTypeface(Typeface.SERIF);
            level34_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level34_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level34_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level34_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level34_button.setX(level34_button_position_x);
            level34_button.setY(level34_button_position_y);

            MyLayout_scroll.addView(level34_button);
            level34_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level34_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 33's rating, from level33_stars.
            int level33_stars = settings.getInt("com.torsalio.fruiteria.level33_stars",0);
            View level33_stars_view= new View(main_activity.this);
            if(level33_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level33_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level33_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level33_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level33_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level33_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level33_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level33_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level33_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level33_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level33_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level33_stars_view.setLayoutParams(new ActionBar.LayoutParams(level33_stars_view_width,level33_stars_view_height));
            level33_stars_view.setX(level33_button_position_x);
            level33_stars_view.setY(level33_button_position_y+star_padding);

            MyLayout_scroll.addView(level33_stars_view);

        }


        // Level 35 sits at (300, 955) dp.
        int level35_button_position_x = applyDimension("COMPLEX_UNIT_DIP",300);
        int level35_button_position_y = applyDimension("COMPLEX_UNIT_DIP",955);
        // Needs thirty-four crossed levels, and adds level 34's stars.
        if(levels_crossed>33) {
            Button level35_button = new Button(main_activity.this);
            level35_button.setText("35");
            level35_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level35_button.setGravity(Gravity.CENTER);
            level35_button.setPadding(0, 0, 0, pad);
            level35_button.setTypeface(Typeface.SERIF);
            level35_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level35_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level35_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level35_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level35_button.setX(level35_button_position_x);
            level35_button.setY(level35_button_position_y);

            MyLayout_scroll.addView(level35_button);
            level35_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level35_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 34's rating, from level34_stars.
            int level34_stars = settings.getInt("com.torsalio.fruiteria.level34_stars",0);
            View level34_stars_view= new View(main_activity.this);
            if(level34_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level34_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level34_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level34_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level34_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level34_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level34_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level34_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level34_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level34_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level34_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level34_stars_view.setLayoutParams(new ActionBar.LayoutParams(level34_stars_view_width,level34_stars_view_height));
            level34_stars_view.setX(level34_button_position_x);
            level34_stars_view.setY(level34_button_position_y+star_padding);

            MyLayout_scroll.addView(level34_stars_view);

        }


        // Level 36 sits at (220, 945) dp.
        int level36_button_position_x = applyDimension("COMPLEX_UNIT_DIP",220);
        int level36_button_position_y = applyDimension("COMPLEX_UNIT_DIP",945);
        // Needs thirty-five crossed levels, and adds level 35's stars.
        if(levels_crossed>34) {
            Button level36_button = new Button(main_activity.this);
            level36_button.setText("36");
            level36_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level36_button.setGravity(Gravity.CENTER);
            level36_button.setPadding(0, 0, 0, pad);
            level36_button.setTypeface(Typeface.SERIF);
            level36_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level36_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level36_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level36_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level36_button.setX(level36_button_position_x);
            level36_button.setY(level36_button_position_y);

            MyLayout_scroll.addView(level36_button);
            level36_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level36_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 35's rating, from level35_stars.
            int level35_stars = settings.getInt("com.torsalio.fruiteria.level35_stars",0);
            View level35_stars_view= new View(main_activity.this);
            if(level35_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level35_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level35_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level35_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level35_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level35_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level35_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level35_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level35_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level35_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level35_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level35_stars_view.setLayoutParams(new ActionBar.LayoutParams(level35_stars_view_width,level35_stars_view_height));
            level35_stars_view.setX(level35_button_position_x);
            level35_stars_view.setY(level35_button_position_y+star_padding);

            MyLayout_scroll.addView(level35_stars_view);

        }

        // Level 37 sits at (140, 945) dp, level with button 36.
        int level37_button_position_x = applyDimension("COMPLEX_UNIT_DIP",140);
        int level37_button_position_y = applyDimension("COMPLEX_UNIT_DIP",945);
        // Needs thirty-six crossed levels, and adds level 36's stars.
        if(levels_crossed>35) {
            Button level37_button = new Button(main_activity.this);
            level37_button.setText("37");
            level37_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level37_button.setGravity(Gravity.CENTER);
            level37_button.setPadding(0, 0, 0, pad);
            level37_button.setTypeface(Typeface.SERIF);
            level37_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level37_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level37_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level37_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level37_button.setX(level37_button_position_x);
            level37_button.setY(level37_button_position_y);

            MyLayout_scroll.addView(level37_button);
            level37_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level37_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 36's rating, from level36_stars.
            int level36_stars = settings.getInt("com.torsalio.fruiteria.level36_stars",0);
            View level36_stars_view= new View(main_activity.this);
            if(level36_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level36_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level36_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level36_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level36_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level36_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level36_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level36_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level36_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level36_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level36_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level36_stars_view.setLayoutParams(new ActionBar.LayoutParams(level36_stars_view_width,level36_stars_view_height));
            level36_stars_view.setX(level36_button_position_x);
            level36_stars_view.setY(level36_button_position_y+star_padding);

            MyLayout_scroll.addView(level36_stars_view);

        }


        // Level 38 sits at (85, 995) dp.
        int level38_button_position_x = applyDimension("COMPLEX_UNIT_DIP",85);
        int level38_button_position_y = applyDimension("COMPLEX_UNIT_DIP",995);
        // Needs thirty-seven crossed levels, and adds level 37's stars.
        if(levels_crossed>36) {
            Button level38_button = new Button(main_activity.this);
            level38_button.setText("38");
            level38_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level38_button.setGravity(Gravity.CENTER);
            level38_button.setPadding(0, 0, 0, pad);
            level38_button.setTypeface(Typeface.SERIF);
            level38_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level38_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level38_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level38_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level38_button.setX(level38_button_position_x);
            level38_button.setY(level38_button_position_y);

            MyLayout_scroll.addView(level38_button);
            level38_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level38_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 37's rating, from level37_stars.
            int level37_stars = settings.getInt("com.torsalio.fruiteria.level37_stars",0);
            View level37_stars_view= new View(main_activity.this);
            if(level37_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level37_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level37_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level37_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level37_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level37_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level37_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level37_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level37_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level37_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level37_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level37_stars_view.setLayoutParams(new ActionBar.LayoutParams(level37_stars_view_width,level37_stars_view_height));
            level37_stars_view.setX(level37_button_position_x);
            level37_stars_view.setY(level37_button_position_y+star_padding);

            MyLayout_scroll.addView(level37_stars_view);

        }

        // Level 39 sits at (135, 1035) dp, the lowest button. Its stars end at 1035 + 30 + 25 =
        // 1090 dp, inside the 1232 dp map.
        int level39_button_position_x = applyDimension("COMPLEX_UNIT_DIP",135);
        int level39_button_position_y = applyDimension("COMPLEX_UNIT_DIP",1035);
        // Needs thirty-eight crossed levels, and adds level 38's stars.
        if(levels_crossed>37) {
            Button level39_button = new Button(main_activity.this);
            level39_button.setText("39");
            level39_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level39_button.setGravity(Gravity.CENTER);
            level39_button.setPadding(0, 0, 0, pad);
            level39_button.setTypeface(Typeface.SERIF);
            level39_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level39_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level39_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level39_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level39_button.setX(level39_button_position_x);
            level39_button.setY(level39_button_position_y);

            MyLayout_scroll.addView(level39_button);
            level39_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level39_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 38's rating, from level38_stars.
            int level38_stars = settings.getInt("com.torsalio.fruiteria.level38_stars",0);
            View level38_stars_view= new View(main_activity.this);
            if(level38_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level38_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level38_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level38_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level38_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level38_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level38_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level38_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level38_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level38_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level38_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level38_stars_view.setLayoutParams(new ActionBar.LayoutParams(level38_stars_view_width,level38_stars_view_height));
            level38_stars_view.setX(level38_button_position_x);
            level38_stars_view.setY(level38_button_position_y+star_padding);

            MyLayout_scroll.addView(level38_stars_view);

        }


        // Level 40 sits at (205, 1010) dp.
        int level40_button_position_x = applyDimension("COMPLEX_UNIT_DIP",205);
        int level40_button_position_y = applyDimension("COMPLEX_UNIT_DIP",1010);
        // Needs thirty-nine crossed levels. Forty crossed levels is the count at which the last
        // rate-us prompt is checked.
        if(levels_crossed>38) {
            Button level40_button = new Button(main_activity.this);
            level40_button.setText("40");
            level40_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level40_button.setGravity(Gravity.CENTER);
            level40_button.setPadding(0, 0, 0, pad);
            level40_button.setTypeface(Typeface.SERIF);
            level40_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level40_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level40_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level40_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level40_button.setX(level40_button_position_x);
            level40_button.setY(level40_button_position_y);

            MyLayout_scroll.addView(level40_button);
            level40_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent level_intent = new Intent(main_activity.this, level40_info_activity.class);
                    finishActivity(1);
                    startActivity(level_intent);
                }
            });
            // Level 39's rating, from level39_stars.
            int level39_stars = settings.getInt("com.torsalio.fruiteria.level39_stars",0);
            View level39_stars_view= new View(main_activity.this);
            if(level39_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level39_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level39_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level39_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level39_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level39_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level39_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level39_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level39_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level39_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level39_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level39_stars_view.setLayoutParams(new ActionBar.LayoutParams(level39_stars_view_width,level39_stars_view_height));
            level39_stars_view.setX(level39_button_position_x);
            level39_stars_view.setY(level39_button_position_y+star_padding);

            MyLayout_scroll.addView(level39_stars_view);

        }

        // Position for a further button, just left of and above level 40.
        int level41_button_position_x = applyDimension("COMPLEX_UNIT_DIP",185);
        int level41_button_position_y = applyDimension("COMPLEX_UNIT_DIP",1005);
        // Shares the level 40 threshold, so this block runs exactly when the level 40 block does.
        // The star view it adds belongs to level 40.
        if(levels_crossed>38) {
            // This button is built but never added to the layout
            Button level41_button = new Button(main_activity.this);
            level41_button.setText("40");
            level41_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_button_textsize);
            level41_button.setGravity(Gravity.CENTER);
            level41_button.setPadding(0, 0, 0, pad);
            level41_button.setTypeface(Typeface.SERIF);
            level41_button.setTextColor(ContextCompat.getColor(main_activity.this, R.color.white_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                level41_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            else{
                level41_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_level_button, null));
            }
            level41_button.setLayoutParams(new ActionBar.LayoutParams(level_button_height, level_button_width));
            level41_button.setX(level41_button_position_x);
            level41_button.setY(level41_button_position_y);

            // The click listener has an empty body, so this button does nothing when clicked.
            level41_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Level 40's rating view is added, at level 40's position, once more than 38 levels
            // are crossed. Until a rating of 1 to 3 is stored, the default 0 leaves it blank.
            int level40_stars = settings.getInt("com.torsalio.fruiteria.level40_stars",0);
            View level40_stars_view= new View(main_activity.this);
            if(level40_stars == 1) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level40_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                } else {
                    level40_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.one_stars, null));
                }
            }
            else if(level40_stars == 2){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level40_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                } else {
                    level40_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.two_stars, null));
                }
            }
            else if(level40_stars == 3){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    level40_stars_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                } else {
                    level40_stars_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.three_stars, null));
                }
            }
            int level40_stars_view_height = applyDimension("COMPLEX_UNIT_DIP",25);
            int level40_stars_view_width = applyDimension("COMPLEX_UNIT_DIP",35);
            level40_stars_view.setLayoutParams(new ActionBar.LayoutParams(level40_stars_view_width,level40_stars_view_height));
            level40_stars_view.setX(level40_button_position_x);
            level40_stars_view.setY(level40_button_position_y+star_padding);

            MyLayout_scroll.addView(level40_stars_view);

        }

    }


    /**
     * True when the system reports an active network that is connected or still connecting. A null
     * active network, as with no connection at all, gives false. It does not test whether any
     * server is reachable.
     */
    public boolean isInternetAvailable(){
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;

    }
    /**
     * Pans the map with finger drags that no child view consumed. Down stores the anchor. Each
     * move scrolls both containers by the anchor minus the current point and then moves the
     * anchor. Up applies the last remaining delta. For example, down at (100, 500) then a move to
     * (90, 460) scrolls by (10, 40). Returning true consumes every event.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // onTouchEvent already runs on the UI thread, so runOnUiThread runs this at once, and the
        // event is read before onTouchEvent returns.
        Runnable new_action= new Runnable()
        {
            @Override
            public void run()
            {
                Log.d("UI thread", "I am the UI thread");

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        mx = event.getX();
                        my = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:

                        curX = event.getX();
                        curY = event.getY();
                        // The up event applies any movement since the last move. The anchor is not
                        // updated, because the next gesture starts with a new down.
                        vScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        // Both containers receive the same x and y deltas. Each one clamps the
                        // scroll to its own child's bounds.
                        hScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        break;

                    case MotionEvent.ACTION_MOVE:

                        curX = event.getX();
                        curY = event.getY();
                        vScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        hScroll.scrollBy((int) (mx - curX), (int) (my - curY));
                        // Moving the anchor makes the next move scroll only by the new increment,
                        // not by the whole distance since the finger went down.
                        mx = curX;
                        my = curY;
                        break;
                }

            }
        };
        this.runOnUiThread(new_action);
        return true;
    }
    /**
     * Builds the intro and idle animations across the AsyncTask phases. onPreExecute creates them
     * on the UI thread from the views' current positions. doInBackground only sets durations and
     * repeat modes on a worker thread. onPostExecute attaches the looping ones and starts the logo
     * slide back on the UI thread. It needs the views from onCreate to exist.
     */
    class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Example with no width scaling at density 2: py is -100 px, and the bounces are 20
            // and -12 px.
            py = applyDimension("COMPLEX_UNIT_DIP", -50);
            py_bounce_1 = applyDimension("COMPLEX_UNIT_DIP", 10);
            py_bounce_2 = applyDimension("COMPLEX_UNIT_DIP", -6);

            // Only one value is given, so the animator starts from the logo's current y of -400 dp
            // and ends at py.
            slideanim = ObjectAnimator.ofFloat(fruiteria_logo, "y", py);

            // The logo's bob swings its Y delta between py plus py_bounce_1 and py plus
            // py_bounce_2, for example -80 and -112 px at density 2. The X delta uses the logo's x
            // for both ends.
            slideanim_2 = new TranslateAnimation(fruiteria_logo.getX(), fruiteria_logo.getX(),
                    py + py_bounce_1, py + py_bounce_2);

            // hp is reused for each hill as a dp base converted to px. For example, 1050 dp
            // becomes 2100 px at density 2, so white hill 1 swings between 2120 and 2088 px of Y
            // delta.
            int hp = 1050;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_3 = new TranslateAnimation(white_hill1.getX(), white_hill1.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            // White hill 2 swings around a base of 850 dp.
            hp = 850;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_4 = new TranslateAnimation(white_hill2.getX(), white_hill2.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            // White hill 3 swings around a base of 770 dp.
            hp = 770;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_5 = new TranslateAnimation(white_hill3.getX(), white_hill3.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            // The green hill bases are 350, 570 and 380 dp, in that order.
            hp = 350;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_6 = new TranslateAnimation(green_hill1.getX(), green_hill1.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 570;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_7 = new TranslateAnimation(green_hill2.getX(), green_hill2.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

            hp = 380;
            hp = applyDimension("COMPLEX_UNIT_DIP", hp);
            slideanim_8 = new TranslateAnimation(green_hill3.getX(), green_hill3.getX(),
                    hp + py_bounce_1, hp + py_bounce_2);

        }

        @Override
        protected String doInBackground(String... strings) {
            // The logo slide takes 800 ms with an overshoot, after a 1 s delay. The overshoot
            // carries it briefly past py before it settles.
            slideanim.setDuration(800);
            slideanim.setInterpolator(new OvershootInterpolator());
            slideanim.setStartDelay(1000);

            slideanim_2.setDuration(2000);
            // INFINITE with REVERSE makes each translation run forward and back without end. The
            // durations differ from 2 to 3.5 s, so the views do not move in step.
            slideanim_2.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_2.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_3.setDuration(3000);
            slideanim_3.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_3.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_4.setDuration(3500);
            slideanim_4.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_4.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_5.setDuration(2500);
            slideanim_5.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_5.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_6.setDuration(3000);
            slideanim_6.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_6.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_7.setDuration(3500);
            slideanim_7.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_7.setRepeatMode(ValueAnimator.REVERSE);

            slideanim_8.setDuration(2500);
            slideanim_8.setRepeatCount(ValueAnimator.INFINITE);
            slideanim_8.setRepeatMode(ValueAnimator.REVERSE);
            // No result is needed. onPostExecute does nothing with its argument beyond the super
            // call.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // setAnimation attaches each looping translation to its view on the UI thread.
            fruiteria_logo.setAnimation(slideanim_2);
            white_hill1.setAnimation(slideanim_3);
            white_hill2.setAnimation(slideanim_4);
            white_hill3.setAnimation(slideanim_5);
            green_hill1.setAnimation(slideanim_6);
            green_hill2.setAnimation(slideanim_7);
            green_hill3.setAnimation(slideanim_8);

            // The logo slide starts last, and its 1 s delay counts from this call.
            slideanim.start();
        }

    }

}

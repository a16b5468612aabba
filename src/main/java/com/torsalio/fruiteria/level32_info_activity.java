/*
 * Shows the pre-level screen for level 32: a play button built in code, six booster toggles, and
 * popups for locked boosters, empty boosters and a missing network connection. onCreate reads the
 * booster counts and levels crossed from shared preferences. Boosters 1-3 unlock once
 * levels_crossed is at least 1, and boosters 4-6 once it is at least 3. Selecting a booster lowers
 * its working count and commits it to preferences at once, and deselecting raises it again.
 * onPause deselects whatever is still chosen if the screen finishes without the level starting.
 * Tapping play writes a seven-byte save to a Play Games snapshot on a background task, slides the
 * button away and then opens level32_activity.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public class level32_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Tag for every log call here except the two "UI thread" messages inside the runnables.
     */
    public static final String TAG = "saved";

    /**
     * Request code handed to the sign-in resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT= 9002;

    /**
     * Turned into the snapshot name by makeSnapshotName, so the save always goes to "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    private ProgressDialog mProgressDialog;

    /**
     * Taken from the application object at the end of onCreate and not created here. It can be
     * null, which savedGamesUpdate checks before any snapshot work.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Only onConnectionFailed writes these three flags. While mIsResolving is true, later failures
     * return early. mAutoStartSignIn lets the first failure start a resolution and is then
     * cleared.
     */
    private boolean mIsResolving       = false;
    private boolean mSignInClicked     = false;
    private boolean mAutoStartSignIn   = true;

    /**
     * Read once in onCreate with a default of 0. It decides which boosters are unlocked (1-3 at 1
     * or more, 4-6 at 3 or more) and which count getData sends for each booster.
     */
    int levels_crossed;
    /**
     * Stored counts read in onCreate with a default of 2 when the key is absent. Nothing in this
     * class changes them afterwards, so each keeps the value it had when the screen opened.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * True while a booster is selected. The click handlers flip it, onPause reads it to undo
     * selections, and onResume reads it to avoid selecting boosters 4 and 6 twice.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set when play is tapped, so that onPause, which then runs, does not give back the boosters
     * the level is about to use.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;

    /**
     * Show the remaining count, or "+" when the stored count is 0. The click handlers rewrite the
     * text with the working count.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Working counts that selection decrements and deselection restores. These, not the *_counts
     * fields, are written to preferences and to the snapshot. They stay 0 for boosters that are
     * still locked, whose *_counts go to the snapshot instead.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;
    /**
     * Each holds the popup last shown; a new one dismisses it first. The matching close_* method
     * dismisses it.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;

    /**
     * Built in code in onCreate, not taken from the layout. onResume and the click listener
     * animate its y position.
     */
    Button play_button;
    RelativeLayout MyLayout;
    /**
     * Assigned in the onResume runnable. onCreate uses its own local Resources instead.
     */
    Resources r;
    /**
     * Smaller screen side in dp, set in onCreate before the first applyDimension call, which reads
     * it to pick a scale factor.
     */
    float smallestWidth;

    /**
     * One shared editor for every commit made by the booster handlers.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Set in onCreate only when at least one booster is unlocked. The handlers use it only in
     * their unlocked branch, which needs levels_crossed of 1 or more, so it is assigned by then.
     */
    Globals g;
    /**
     * Read once in onCreate. It gates the button and popup sounds, so a change made elsewhere
     * while this screen is open is not seen here.
     */
    boolean issoundpaused;

    /**
     * Each call ORs in the hide-navigation, fullscreen and sticky-immersive flags, so a second call
     * with no change in between keeps them set. The flags are only set on the API levels that
     * define them.
     */
    public void HideNavigationBar(){
        // Starts from the current flags so that bits already set are kept.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled;
        // Only chooses which log line is written. The flags below are set either way.
        isImmersiveModeEnabled = ((uiOptions | 4096) == uiOptions);
        if(isImmersiveModeEnabled){
            Log.i(TAG, "Turning immersive mode mode off. ");
        }else{
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Scales a size by screen class before converting it. The factor is 2 above 720 dp smallest
     * width, 1.5 above 600, 1.2 above 480, and 1 otherwise. For the DIP unit it converts to pixels
     * with the activity's own display metrics; the metrics argument is not read. For SP it returns
     * the scaled number truncated, with no density conversion. Any other unit gives 0.
     */
    public int applyDimension(String unit, double value, DisplayMetrics metrics)
    {
        Resources r = getResources();
        int px=0;
        if (unit=="COMPLEX_UNIT_DIP"){
            // Example: smallestWidth 600 fails the 600 test, so 150 becomes 180 dip, which is 360
            // px at density 2. At 800 dp and density 2, 150 becomes 300 dip, which is 600 px.
            if(smallestWidth > 720){
                value *= 2;
            }else if(smallestWidth > 600){
                value *= 1.5;
            }else if(smallestWidth > 480){
                value *= 1.2;
            }
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());

        }else if(unit=="COMPLEX_UNIT_SP"){
            if(smallestWidth > 720){
                value *= 2;
            }else if(smallestWidth > 600){
                value *= 1.5;
            }else if(smallestWidth > 480){
                value *= 1.2;
            }
            px = (int) value;
        }

        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The root view and all booster views below are looked up in this layout.
        setContentView(R.layout.activity_level1_info_activity);

        // Example: 1080x1920 px at density 3 is 360x640 dp, so smallestWidth is 360 and
        // applyDimension uses a factor of 1. This must come before the runnable below, which
        // already calls applyDimension.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = width/scaleFactor;
        float heightDp = height/scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        // The same file and keys are read by getData and rewritten by the booster handlers.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        final Resources r = getResources();

        // onCreate already runs on the UI thread, so this runnable runs right away and play_button
        // exists before the code below and before onResume.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level32_info_activity.this);

                // Base size 150x60 dip, scaled by applyDimension.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);

                // Starts the button at 750 scaled dip. onResume slides it up to 500, and the play
                // tap slides it back to 650.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // Turns off the system click sound, since the touch listener plays its own sounds.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // The release player starts on finger down and the press player on finger
                        // up, as the getters are named. Both are skipped when sound is paused.
                        int action = event.getAction();

                        switch(action){
                            case MotionEvent.ACTION_DOWN:
                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer button_release_player = g.getButton_release_media_player();
                                    button_release_player.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if(!issoundpaused){
                                    Globals g = (Globals)getApplication();
                                    MediaPlayer button_press_player = g.getButton_press_media_player();
                                    button_press_player.start();
                                }
                                break;

                            default:
                                break;
                        }

                        // Returning false leaves the event unconsumed, so the click listener below
                        // still fires.
                        return false;
                    }
                });


                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the snapshot save first. It returns at once when the client is
                        // missing or not connected, and the level opens either way.
                        savedGamesUpdate();
                        // Blocks a second tap from starting the level twice. onResume makes the
                        // button clickable again.
                        v.setClickable(false);
                        level_started = true;

                        // Slide the button down before opening the level
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        // Waits 1 s, then moves for 800 ms. The anticipate interpolator pulls back
                        // slightly before moving.
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // Adding the listener after start() still catches the end, which comes at
                        // least 1.8 s later on the UI thread.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // finishActivity(1) only closes an activity this one started for
                                // result with request code 1. This screen itself is not finished,
                                // so its onPause sees isFinishing false.
                                Intent intent = new Intent(level32_info_activity.this, level32_activity.class);
                                finishActivity(1);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                });
            }
        });

        // Default 0 leaves every booster locked on first run.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = "+Integer.toString(levels_crossed));

        // booster values initialization
        final Button booster1 = (Button)findViewById(R.id.booster1);

        // Found before the unlock test so the field is set even for a locked booster.
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Only the unlocked branch copies the stored count into the working count and sets g. A
        // locked booster keeps a working count of 0 and its layout background.
        if(levels_crossed >= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals)getApplication();
            // Passes the current flag, which is false on a new instance.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha(1);

            // 3 dip of bottom padding, scaled by applyDimension.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A stored count of 0 shows "+" in place of a number.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster1_count_view.setPadding(0, 0, 0, pad);
            Typeface font = Typeface.SERIF;
            booster1_count_view.setTypeface(font);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        final Button booster2 = (Button)findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        // Same unlocking steps as booster 1, for booster 2 and its own keys.
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals)getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster2_count_view.setPadding(0, 0, 0, pad);
            Typeface font = Typeface.SERIF;

            booster2_count_view.setTypeface(font);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        final Button booster3 = (Button)findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        // Booster 3 also unlocks at 1 level crossed.
        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals)getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster3_count_view.setPadding(0, 0, 0, pad);
            Typeface font = Typeface.SERIF;

            booster3_count_view.setTypeface(font);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        final Button booster4 = (Button)findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4-6 need at least 3 levels crossed. Below that their working counts stay 0, so
        // onResume will not auto-select booster 4 or 6.
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals)getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster4_count_view.setPadding(0, 0, 0, pad);
            Typeface font = Typeface.SERIF;

            booster4_count_view.setTypeface(font);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        final Button booster5 = (Button)findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals)getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster5_count_view.setPadding(0, 0, 0, pad);
            Typeface font = Typeface.SERIF;

            booster5_count_view.setTypeface(font);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        final Button booster6 = (Button)findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals)getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster6_count_view.setPadding(0, 0, 0, pad);
            Typeface font = Typeface.SERIF;

            booster6_count_view.setTypeface(font);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Read after the booster setup. savedGamesUpdate is the only method here that uses it for
        // snapshot work.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Only logs, as does onConnectionSuspended.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // Stops a second resolution from starting while one is under way.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }
        // Both flags are cleared before resolving, so this branch can run once per instance unless
        // a flag is set again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // The resolution's boolean result becomes mIsResolving and so decides whether later
            // failures are ignored.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Snapshot I/O needs a connected client. Without one the method does nothing and nothing is
     * retried.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Always "Snapshot-0".
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);

        // Get the data byte[]
        final byte[] data = getData();

        Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Passing true creates the snapshot if it does not exist. await() blocks, which is
                // allowed only because this runs on the background thread.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                snapshot.getSnapshotContents().writeBytes(data);

                // The commit also closes the snapshot. It is reached only after a successful open.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                // Logged before the status check, so it also appears when the commit fails.
                Log.d(TAG,"C////////////////************ snapshot commited!");

                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }
                // No failures
                return true;
            }

            @Override
            protected void onPostExecute(Boolean success) {

            }
        };
        updateTask.execute();
    }

    // Builds the snapshot name for the given state key
    private String makeSnapshotName(int number) {
        // Example: 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(number);
    }

    /**
     * Byte order is booster1-6 working counts (the stored count for a locked booster), then levels
     * crossed. Each (byte) cast keeps only the low 8 bits, so 200 becomes -56 and 300 becomes 44.
     */
    private byte[] getData(){

        // Levels crossed is read fresh from preferences for the last byte, while the unlock choice
        // for each booster uses the field read in onCreate.
        SharedPreferences get_settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed_local = get_settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Example: with levels_crossed 2, booster1_counts_temp 1 after a selection, booster2 and
        // booster3 working counts 2, and booster4-6 stored counts 2, the bytes are 1,2,2,2,2,2,2.
        byte[] temp_data = {(byte)(levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte)(levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),
                (byte)(levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte)(levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte)(levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte)levels_crossed_local};
        return  temp_data;
    }

    @Override
    protected void onPause() {

        // Music is paused on every pause, not only when the screen is finishing.
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Only boosters still selected are clicked, so each click takes the deselect path,
            // raises the working count and commits it back to preferences.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        // Guards against a missing background player.
        if (background_player!=null) {
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reapplied on each resume so the bars hide again after returning to this screen.
        HideNavigationBar();

        // Read on every resume, unlike the sound flag, so a change made on another screen takes
        // effect here.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if(!isbackgroundmusicpaused) {
            Globals g = (Globals)getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // Restarts the music from the beginning on every resume.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx=(TextView)findViewById(R.id.timelevel);
        // The asset font is loaded on each resume and applied to the three labels.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3=(TextView)findViewById(R.id.target);
        // Fixed target text for this level.
        tx3.setText("55,000");
        tx3.setTypeface(custom_font);

        TextView tx4=(TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                r = getResources();

                // Slides the button from its start position up to 500 scaled dip after 1 s, over
                // 800 ms, overshooting slightly before settling.
                float py = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Squeezes the width to 92% and back around the button's centre, leaving the
                // height alone. It repeats forever in reverse mode, giving a steady pulse.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1, (float) 0.92, 1, 1,
                        ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5, ScaleAnimation.RELATIVE_TO_SELF, (float)0.5);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(ScaleAnimation.INFINITE);
                play_button_scale_anim.setRepeatMode(ScaleAnimation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) made by the play tap, so returning to this screen
                // allows another start.
                play_button.setClickable(true);
            }
        });

        // Boosters 6 and 4 are selected automatically whenever some are left and they are not
        // already selected. For a locked booster the working count is still 0, so no click
        // happens.
        if(booster6_counts_temp > 0 && !booster6_click){
            // Runs on every resume. A booster the user deselected before leaving for another
            // screen is selected again on return, lowering and committing its count once more.
            // Example: working count 2 becomes 1.
            Button click_button6 = (Button)findViewById(R.id.booster6);
            click_button6.performClick();
        }

        if(booster4_counts_temp > 0 && !booster4_click){
            Button click_button4 = (Button)findViewById(R.id.booster4);
            click_button4.performClick();
        }

    }

    /**
     * Locked (levels_crossed below 1): shows the question popup. Unlocked: toggles the selection,
     * moving the working count down or up by one and committing it. Either way, a stored count of
     * 0 at screen open then shows the purchase popup. Example: stored 2, so a tap gives working 1
     * and commits 1, and a second tap gives 2 and commits 2.
     */
    public void booster1_click(View v){

        if(levels_crossed < 1){
            // Only one question popup stays on screen at a time.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            // Not focusable, so touches outside it still reach the activity's buttons.
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // Placed 50 scaled dip below the screen centre.
            int y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            // Grows from nothing to full size. With no pivot given, the growth starts from the
            // view's top-left corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The popup sound plays once the grow animation ends.
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            final Button booster1 = (Button) findViewById(R.id.booster1);
            final Button booster_tick = (Button)findViewById(R.id.booster1_tick);

            if (!booster1_click) {
                // With a working count of 0 the tap changes nothing. Only the purchase check below
                // can react.
                if(booster1_counts_temp > 0){
                    // g is set here, because this branch needs levels_crossed of at least 1, the
                    // same test that assigned g in onCreate.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp--;

                    booster_tick.setAlpha(1);

                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // commit() writes synchronously. The stored count drops as soon as the booster
                    // is selected; onPause gives it back if the level is never started.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else{
                // A selection always lowered a count that was at least 1, so while selected the
                // working count is at least 0 and this test holds.
                if(booster1_click && booster1_counts_temp > -1){
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    // Gives back the unit taken on selection.
                    booster1_counts_temp++;

                    booster_tick.setAlpha(0);

                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }

            // Compares the count stored when the screen opened, not the working count. A booster
            // that opened with 0 shows this popup on every tap, and one that reaches 0 by being
            // selected does not.
            if(booster1_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                // Placed 85 scaled dip above the screen centre.
                int y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }

    /**
     * Same flow as booster1_click, for booster 2, its tick view and its preference key.
     */
    public void booster2_click(View v){

        // Booster 2 unlocks at 1 level crossed, like booster 1.
        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            final Button booster2 = (Button) findViewById(R.id.booster2);
            final Button booster_tick = (Button)findViewById(R.id.booster2_tick);

            if (!booster2_click) {
                if(booster2_counts_temp > 0){
                    // g was assigned in onCreate under the same unlock test.
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;

                    booster_tick.setAlpha(1);

                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);

                    editor.commit();
                }
            } else{
                if(booster2_click && booster2_counts_temp > -1){
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }
                    booster2_click = false;
                    booster2_counts_temp++;

                    booster_tick.setAlpha(0);

                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }

            // Uses the stored count from screen open, as for booster 1.
            if(booster2_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                int y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }

    /**
     * Same flow as booster1_click, for booster 3 and its key.
     */
    public void booster3_click(View v){

        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            final Button booster3 = (Button) findViewById(R.id.booster3);
            final Button booster_tick = (Button)findViewById(R.id.booster3_tick);

            if (!booster3_click) {
                if(booster3_counts_temp > 0){
                    // Safe to call here for the same reason as in booster1_click: the unlock test
                    // already assigned g.
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp--;

                    booster_tick.setAlpha(1);

                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);

                    editor.commit();
                }
            } else{
                if(booster3_click && booster3_counts_temp > -1){
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }
                    booster3_click = false;
                    booster3_counts_temp++;

                    booster_tick.setAlpha(0);

                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }

            // Checks the stored count from screen open, not the working count.
            if(booster3_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                int y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }

    /**
     * Same toggle flow, but booster 4 needs at least 3 levels crossed. onResume may already have
     * selected it, so the first tap after opening can be a deselect.
     */
    public void booster4_click(View v){

        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            final Button booster4 = (Button) findViewById(R.id.booster4);
            final Button booster_tick = (Button)findViewById(R.id.booster4_tick);

            if (!booster4_click) {
                if(booster4_counts_temp > 0){
                    // Reaching this branch needs levels_crossed of at least 3, which also passed
                    // the first unlock test that set g.
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp--;

                    booster_tick.setAlpha(1);

                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);

                    editor.commit();
                }
            } else{
                if(booster4_click && booster4_counts_temp > -1){
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }
                    booster4_click = false;
                    booster4_counts_temp++;

                    booster_tick.setAlpha(0);

                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);

                    editor.commit();
                }
            }

            // Checks the stored count from screen open, not the working count.
            if(booster4_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                int y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }

    /**
     * Same toggle flow as booster 4, with the same 3-level unlock. onResume does not auto-select
     * it.
     */
    public void booster5_click(View v){

        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            final Button booster5 = (Button) findViewById(R.id.booster5);
            final Button booster_tick = (Button)findViewById(R.id.booster5_tick);

            if (!booster5_click) {
                if(booster5_counts_temp > 0){
                    // g was set in onCreate, since levels_crossed is at least 3 here.
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp--;

                    booster_tick.setAlpha(1);

                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);

                    editor.commit();
                }
            } else{
                if(booster5_click && booster5_counts_temp > -1){
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }
                    booster5_click = false;
                    booster5_counts_temp++;

                    booster_tick.setAlpha(0);

                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }

            // Checks the stored count from screen open, not the working count.
            if(booster5_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                int y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }

    /**
     * Same toggle flow as booster 4, with the same 3-level unlock. onResume selects it before
     * booster 4 whenever it is unselected and has some left.
     */
    public void booster6_click(View v){

        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            final Button booster6 = (Button) findViewById(R.id.booster6);
            final Button booster_tick = (Button)findViewById(R.id.booster6_tick);

            if (!booster6_click) {
                if(booster6_counts_temp > 0){
                    // g was set in onCreate, since levels_crossed is at least 3 here.
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp--;

                    booster_tick.setAlpha(1);

                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else{
                if(booster6_click && booster6_counts_temp > -1){
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }
                    booster6_click = false;
                    booster6_counts_temp++;

                    booster_tick.setAlpha(0);

                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }

            // Checks the stored count from screen open, not the working count.
            if(booster6_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                int y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }

    /**
     * Dismisses the purchase popup last shown by a booster handler. The three close methods each
     * take the tapped view as their single argument.
     */
    public void close_booster_purchase_popup(View v){
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the question popup last shown for a locked booster.
     */
    public void close_question_popup(View v){
        question_popup.dismiss();
    }

    /**
     * With no network it shows the internet popup. Otherwise it opens in_app_purchase without
     * finishing this screen, so onPause's isFinishing test fails and any selected boosters stay
     * committed.
     */
    public void go_to_in_app_purchase(View v){
        boolean internet = isInternetAvailable();
        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // An offset of 0 scales to 0, so the popup sits at the exact centre.
            int y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    public boolean isInternetAvailable() {
        // Looks only at the active network's state. It does not test whether any remote service
        // can be reached.
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Dismisses the internet popup shown by either network-gated navigation method.
     */
    public void close_internet_popup(View v){
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen with no network check. This screen stays open and booster
     * selections remain.
     */
    public void gotostarexchange(View v){
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network gate as go_to_in_app_purchase, but it opens firebase_app_invites when a network
     * is active.
     */
    public void goto_gamerequest_activity(View v){
        boolean internet = isInternetAvailable();
        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else{
            // finishActivity(1) only closes a child started for result with request code 1, and
            // this activity stays on the back stack.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Only calls super. The API client is not connected or disconnected here, as with onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();

    }

}

/*
 * Runs the pre-level screen for level 37. It loads booster counts and the number of crossed levels
 * from the shared preferences file, unlocks boosters 1 to 3 once at least one level is crossed and
 * boosters 4 to 6 once at least three are, and lets taps select or release boosters. Each booster
 * has a stored count, a working count and a selected flag; a select or release moves the working
 * count by one, writes it straight to preferences and mirrors the flag into the Globals
 * application object. onResume slides the play button in and pre-selects boosters 5 and 4. A play
 * tap uploads the counts as a seven-byte Play Games snapshot on a background task, then slides the
 * button away and opens level37_activity, while finishing without play makes onPause release every
 * selected booster.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

/**
 * Implements the Google API client callbacks; of the three, only onConnectionFailed does more than
 * log, by starting a single sign-in resolution.
 */
public class level37_info_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Log tag for the immersive-mode and save messages; the connection callbacks and the save task
     * log under the same text written as a literal.
     */
    public static final String TAG = "saved";
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Request code passed to BaseGameUtils.resolveConnectionFailure when a failed connection
     * starts a resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key turned into the snapshot name by makeSnapshotName; 0 gives "Snapshot-0", the one slot
     * that every save from this screen overwrites.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Sign-in bookkeeping for onConnectionFailed: mIsResolving blocks a second resolution while
     * one is open, and mAutoStartSignIn lets the first failure start a resolution without any
     * click. Both start flags are cleared once a resolution begins.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    Button booster1_count_view;
    /**
     * booster1_counts is the count read from preferences in onCreate and is never reassigned
     * afterwards; booster1_counts_temp is the working count that taps move by one and commit. The
     * working count is only copied in when the booster is unlocked, so a locked booster keeps 0.
     * Boosters 2 to 6 use the same pairing.
     */
    int booster1_counts;
    int booster1_counts_temp;

    Button booster2_count_view;
    int booster2_counts;
    int booster2_counts_temp;

    Button booster3_count_view;
    int booster3_counts;
    int booster3_counts_temp;

    Button booster4_count_view;
    int booster4_counts;
    int booster4_counts_temp;

    Button booster5_count_view;
    int booster5_counts;
    int booster5_counts_temp;


    Button booster6_count_view;
    int booster6_counts;
    int booster6_counts_temp;

    /**
     * One editor from settings is reused for every booster write, and each put is followed by
     * commit, so the new count is on disk before the tap handler returns.
     */
    SharedPreferences.Editor editor;
    /**
     * Assigned in onCreate only inside an unlocked booster block. The booster handlers use it only
     * in their unlocked branches, and any unlocked booster implies the booster 1 block ran, so it
     * is set whenever they reach it.
     */
    Globals g;
    RelativeLayout MyLayout;
    Button play_button;
    /**
     * Filled from getResources in the onResume runnable; onCreate works with its own local r
     * instead.
     */
    Resources r;

    /**
     * Selected flag per booster. True means one use is held out of the working count; onPause
     * reads the flags to return uses, and onResume reads two of them to avoid selecting twice.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play button click; once true, onPause no longer returns selected boosters when
     * the screen finishes.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;

    SharedPreferences settings;
    /**
     * Loaded once in onCreate. The tap handlers and the unlock tests in getData read this copy, so
     * a change to the stored value while the screen is open shows only in byte 6 of the save.
     */
    int levels_crossed;
    /**
     * Sets the navigation, fullscreen and sticky-immersive flags with OR. If the flags are
     * already set, a call keeps them set. The log line reports the sticky flag as it was before
     * the change.
     */
    public void HideNavigationBar() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing the sticky bit leaves uiOptions unchanged only when that bit is already set,
        // which is how the check reads the current state.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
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

        // Sticky immersive mode; this flag only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Every step above only adds bits to the value read from the decor view, so applying it
        // keeps all flags that were already on.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }
    /**
     * Shorter screen side in dp, set in onCreate before the first applyDimension call. For
     * example, 1080 by 1920 pixels at density 3 gives 360 by 640 dp and a value of 360. While it
     * is still 0, no scaling band applies.
     */
    float smallestWidth;
    /**
     * Scales a dp or sp value up for wider screens, then converts it. The thresholds are strict:
     * above 720 dp the value doubles, above 600 it is multiplied by 1.5, above 480 by 1.2, and
     * otherwise it is unchanged. For dip, 150 on a 600 dp screen falls in the 1.2 band, giving 180
     * dp, which is 360 pixels at density 2. The unit is compared with ==, which matches the string
     * literals every caller here passes because Java interns literals; any other unit returns 0.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics metrics) {
        Resources r = getResources();
        int px = 0;
        if(unit == "COMPLEX_UNIT_DIP") {
            if(smallestWidth > 720) {
                dp *= 2;
            }
            else if(smallestWidth > 600) {
                dp *= 1.5;
            }
            else if(smallestWidth > 480) {
                dp *= 1.2;
            }
            // The int cast truncates toward zero, so 3 dp at density 1.5 on a screen of 480 dp or
            // less gives 4 pixels, and -85 dp at density 2 on the same screen gives -170.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP") {
            if(smallestWidth > 720) {
                dp *= 2;
            }
            else if(smallestWidth > 600) {
                dp *= 1.5;
            }
            else if(smallestWidth > 480) {
                dp *= 1.2;
            }
            // No density conversion happens in this branch: 14 on a screen above 480 dp but at
            // most 600 dp becomes 16.8 and is returned as 16.
            px = (int) dp;
        }
        return px;
    }

    boolean issoundpaused;

    /**
     * Reads screen size, preferences and booster counts, builds the play button in code and
     * prepares each unlocked booster. The order matters: smallestWidth must be set before the
     * first applyDimension call, and the preference reads come before the booster blocks that use
     * them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This content view supplies the booster, count, tick and text views that are found by id
        // below and in the handlers.
        setContentView(R.layout.activity_level1_info_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Taking the minimum makes the scaling band the same in portrait and landscape.
        smallestWidth = Math.min(widthDp, heightDp);


        // Other screens read the same file through the same keys.
        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        editor = settings.edit();
        // Read once here. Later touch and popup sounds check this copy, so a change to the sound
        // setting made elsewhere takes effect the next time this screen is created.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);


        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();

        // onCreate runs on the UI thread, where runOnUiThread executes the Runnable at once.
        // play_button therefore exists before the booster setup below and before onResume animates
        // it.
        runOnUiThread(new Runnable() {

            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level37_info_activity.this);
                // 150 by 60 dp, scaled by applyDimension; on a 360 dp wide screen at density 3 no
                // band applies, so the button is 450 by 180 pixels.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                } else
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                MyLayout.addView(play_button);
                // Starting y of 750 dp. onResume slides the button to 500 dp, and a play tap later
                // moves it to 650 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // The default click sound is off because the touch listener plays its own sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Plays the release player on press and the press player on lift, each
                        // only when sound is not paused.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                        }

                        // Returning false leaves the event unconsumed, so the button's normal
                        // click handling still reaches the click listener below.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The save runs first, so the snapshot holds the working counts as they
                        // stand after this screen's selections.
                        savedGamesUpdate();
                        // Disabling the button blocks repeat taps and duplicate saves; onResume
                        // enables it again. Setting level_started stops onPause from returning the
                        // selected boosters once the level is opened.
                        v.setClickable(false);
                        level_started = true;

                        // After a 1 second delay, the button moves to 650 dp over 800 ms with an
                        // anticipate curve, which pulls it back slightly before it moves.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        // The listener is attached after start, but the 1 second delay means the
                        // animation cannot have ended yet, so onAnimationEnd still fires.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Level 37 opens only when the slide ends. finishActivity(1)
                                // finishes an activity this one started for a result with request
                                // code 1, if one exists.
                                Intent intent = new Intent(level37_info_activity.this, level37_activity.class);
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

        // Crossed-level count, default 0, gates every booster: boosters 1 to 3 unlock at 1 and
        // boosters 4 to 6 at 3.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        Log.i(TAG,"////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Stored count, with a default of 2 when the key is missing. It is read even while the
        // booster is locked because getData saves this value for locked boosters.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        // Locked boosters skip this block, so their working count stays 0, their background is
        // left as the layout sets it and the count view keeps its layout alpha.
        if(levels_crossed >= 1) {
            Log.i(TAG,"////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));

            // The working count starts equal to the stored one, and from here on taps change only
            // this copy.
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is still false here, so Globals starts this screen with the booster
            // off.
            g.setBooster1(booster1_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));

            booster1_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 or below shows a plus sign instead of the number.
            if(booster1_counts > 0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");

            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // Booster 2 repeats booster 1's setup with its own key, drawable and Globals flag, under
        // the same gate of at least 1 crossed level.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));

            booster2_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0)
                booster2_count_view.setText(Integer.toString(booster2_counts));
            else
                booster2_count_view.setText("+");

            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // Booster 3 follows the same pattern and gate as boosters 1 and 2.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));

            booster3_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts > 0)
                booster3_count_view.setText(Integer.toString(booster3_counts));
            else
                booster3_count_view.setText("+");

            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Boosters 4 to 6 use the same setup but unlock only once levels_crossed reaches 3; below
        // that, their working counts stay 0.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // With 1 or 2 crossed levels, boosters 1 to 3 are ready but this block and the two after
        // it are skipped.
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));

            booster4_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts > 0)
                booster4_count_view.setText(Integer.toString(booster4_counts));
            else
                booster4_count_view.setText("+");

            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Same setup as booster 4, gated at 3 crossed levels.
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

            booster5_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if(booster5_counts > 0)
                booster5_count_view.setText(Integer.toString(booster5_counts));
            else
                booster5_count_view.setText("+");

            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Same setup as boosters 4 and 5, gated at 3 crossed levels.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

            booster6_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if(booster6_counts > 0)
                booster6_count_view.setText(Integer.toString(booster6_counts));
            else
                booster6_count_view.setText("+");

            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // A local g shadows the field here. It fetches the Google API client shared through
        // Globals, which savedGamesUpdate checks for null and for a connection before use.
        Globals g = ((Globals) getApplication());
        mGoogleApiClient = g.getGoogleApiClient();

    }

    /**
     * Only logs; nothing on this screen waits for the connection, since the save checks
     * isConnected at the moment of the play tap.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d("saved", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("saved", "onConnectionSuspended: " + cause);
    }

    /**
     * Starts at most one sign-in resolution. While mIsResolving is set, further failures are only
     * logged, and a failure with neither the click flag nor the auto-start flag set is ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("saved", "onConnectionFailed");

        if (mIsResolving) {
            Log.d("saved", "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a later failure starts another
            // resolution only if one of them is set again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d("saved", "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, which marks whether a resolution is
            // now in progress.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Uploads the save bytes to the Play Games snapshot slot. Without a client, or with one that
     * is not connected, it returns at once and nothing is saved, but the play click still goes on
     * to open the level.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Name and bytes are built here on the UI thread, so the background task writes the counts
        // as they were at the tap even if booster taps change them while it runs.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d("saved", "/////////////////////// GETTING DATA in savedGamesUpdate");

        // The blocking await calls must run off the UI thread, so open, write and commit all
        // happen in doInBackground. The pre- and post-execute steps are empty, and the Boolean
        // result is not read.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }
            @Override
            protected Boolean doInBackground(Void... params) {
                // Passing true asks Play Games to create the snapshot when none of that name
                // exists; await blocks the worker thread until the open completes.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                // Any non-success status ends the task with false and leaves the saved data
                // unchanged.
                if (!open.getStatus().isSuccess()) {
                    Log.d("saved", "Could not open Snapshot for update.");
                    return false;
                }

                Snapshot snapshot = open.getSnapshot();
                // writeBytes replaces the snapshot contents with the seven bytes built by getData.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE commits the data without touching the snapshot's metadata, and
                // commitAndClose also closes the snapshot.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d("saved", "C////////////////************ snapshot commited!");
                if (!commit.getStatus().isSuccess()) {
                    Log.d("saved", "Failed to commit Snapshot.");
                    return false;
                }

                return true;
            }
            @Override
            protected void onPostExecute(Boolean result) {
            }
        };

        updateTask.execute();
    }

    /**
     * Joins the fixed prefix and the key, so 0 gives "Snapshot-0".
     */
    private static String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Builds the seven-byte save payload: bytes 0 to 5 are the working counts of boosters 1 to 6,
     * byte 6 is levels_crossed re-read from preferences. Each cast keeps only the low 8 bits, so a
     * count of 300 is stored as 44 and 200 reads back as -56 in a signed byte. Boosters still
     * locked keep a working count of 0, so their stored counts are saved instead.
     */
    private byte[] getData() {
        // The local settings and levels_crossed shadow the fields: the fresh value goes into byte
        // 6, while the unlock tests use this.levels_crossed from onCreate, so they match which
        // boosters received a working copy.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // Example: with levels_crossed 2, every stored count 2 and booster 1 selected, boosters 1
        // to 3 give working counts 1, 2, 2 and the locked boosters 4 to 6 give stored counts 2, 2,
        // 2, so the bytes are 1, 2, 2, 2, 2, 2, 2.
        byte[] createdArray = new byte[] { (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),
                (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),
                (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),
                (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),
                (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),
                (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                (byte) levels_crossed
        };
        return createdArray;
    }

    /**
     * Pauses the background music on every pause and, when the screen is finishing without play,
     * returns booster uses.
     */
    @Override protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing is false for a pause that keeps the activity alive, such as going to the
            // background, so selections survive it and onResume later sees their flags set. For a
            // set flag, the click takes the release branch of that booster's handler, which adds 1
            // back to the working count, commits it and clears the Globals flag. Example: stored
            // 2, selected down to 1, leaving restores 2.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        // The pause is skipped when Globals returns no player.
        if(background_player != null)
            background_player.pause();

    }

    /**
     * Restores immersive mode, restarts the music, styles the level texts, animates the play
     * button in and pre-selects boosters 5 and 4. All of this repeats on every resume.
     */
    @Override protected void onResume() {
        super.onResume();

        // Called on each resume so the hide flags are set again whenever the screen returns.
        HideNavigationBar();

        // Unlike issoundpaused, this setting is read fresh on each resume. Unless it is true, the
        // music rewinds to 0 and starts again.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if(isbackgroundmusicpaused == false) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The asset font is loaded on each resume and applied to the time, target and target title
        // texts.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target text is set in code on each resume rather than taken from the layout.
        tx3.setText("95,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // onResume also runs on the UI thread, so this Runnable executes immediately.
        runOnUiThread(new Runnable() {

            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();

                // After a 1 second delay, the button moves from its current y to 500 dp over 800
                // ms, overshooting before it settles. That y is 750 dp on first show, or 650 dp if
                // a play tap moved it before the screen came back.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Width scales between 1.0 and 0.92 around the button's centre while height stays
                // at 1.0. With infinite reverse repeats, the button pulses, taking 800 ms each
                // way.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) from an earlier play tap when the player returns
                // to this screen.
                play_button.setClickable(true);
            }
        });

        // performClick goes through the button's click handling exactly as a tap would. Booster 5
        // is handled before booster 4, and only when its working count is above 0 and it is not
        // already selected.
        if (booster5_counts_temp > 0 && !booster5_click) {
            // Locked boosters keep a working count of 0, so below 3 crossed levels neither
            // pre-selection fires and no locked popup appears from here. A selection kept from an
            // earlier non-finishing pause still has its flag set and is not taken twice.
            Button click_button2 = (Button) findViewById(R.id.booster5);
            click_button2.performClick();
        }

        // Example: booster 4 unselected with working count 2 becomes selected with 1 left, and 1
        // is committed as its stored count.
        if (booster4_counts_temp > 0 && !booster4_click) {
            Button click_button2 = (Button) findViewById(R.id.booster4);
            click_button2.performClick();
        }
    }

    /**
     * Most recent locked-booster popup. Each new one first dismisses the previous one, so only one
     * is shown at a time, and close_question_popup dismisses it.
     */
    PopupWindow question_popup;
    /**
     * Handles booster 1 taps. Below 1 crossed level, it only shows the locked popup. Otherwise a
     * tap toggles: a select takes one use from the working count if any remain, and a release
     * gives it back, with each change committed at once and mirrored into Globals. If the screen
     * opened with a stored count of 0, every tap also shows the purchase popup.
     */
    public void booster1_click(View view) {

        if(levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // With Gravity.CENTER, a y of 50 scaled dp places the popup below the screen centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Scales from 0 to 1 on both axes around the top-left corner, the default pivot, over
            // 400 ms with a decelerating curve.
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
                    // The popup sound plays when the grow animation ends, unless sounds are
                    // paused.
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);

            if (booster1_click == false) {

                // With a working count of 0, nothing happens, so an empty booster can never be
                // selected.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    booster1_click = true;

                    // Example: working count 2 becomes 1, the count view shows 1 and 1 is
                    // committed as the stored count, so the use is already spent in preferences
                    // before the level starts.
                    booster1_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click == true && booster1_counts_temp > -1) {

                // A selected booster always had one use taken, so its working count is at least 0
                // here. Example: 1 goes back to 2, the tick hides and 2 is committed.
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                } else
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                booster1_click = false;
                booster1_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }

            // Tests the count loaded in onCreate, not the working count. A booster that opened at
            // 0 shows the purchase popup on every tap, while one emptied by a selection here does
            // not; for example, opened with 1 and selected down to 0 shows no popup.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                // A y of -85 scaled dp places the purchase popup above the screen centre, after
                // any earlier purchase popup has been dismissed.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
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
     * Same toggle as booster1_click for booster 2, with the same 1-level unlock and its own key,
     * tick view and Globals flag.
     */
    public void booster2_click(View view) {
        if(levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // Locked path: the same popup, position and sound as for booster 1.
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (booster2_click == false) {
                // A select needs a remaining use; for example, 2 becomes 1 and is committed at
                // once.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    booster2_click = true;

                    booster2_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }

            } else if (booster2_click == true && booster2_counts_temp > -1) {

                // A release returns the use; for example, 1 becomes 2 and is committed.
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                } else
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                booster2_click = false;
                booster2_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }

            // The purchase popup depends on the count loaded in onCreate being 0, as for booster
            // 1.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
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
     * Booster 3's toggle, identical to boosters 1 and 2, including the unlock at 1 crossed level.
     */
    public void booster3_click(View view) {
        if(levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {

            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);

            if (booster3_click == false) {

                // Same select rule: a working count of 0 leaves the booster unselected and
                // unchanged.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    booster3_click = true;

                    booster3_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click == true && booster3_counts_temp > -1) {

                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                } else
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                booster3_click = false;
                // The released use is added back and committed, so the stored count again matches
                // the count before this screen's selection.
                booster3_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }

            // The purchase popup shows only when the count loaded in onCreate is 0.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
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
     * Booster 4's toggle. It works like booster 1 but stays locked until 3 levels are crossed, so
     * with 1 or 2 crossed levels a tap still shows the locked popup.
     */
    public void booster4_click(View view) {
        if(levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);

            if (booster4_click == false) {

                // onResume's pre-selection only starts this select path when the working count is
                // above 0 and the booster is not yet selected.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));

                    booster4_click = true;

                    booster4_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click == true && booster4_counts_temp > -1) {

                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                } else
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                booster4_click = false;
                // Adds back the use the select path took and commits it.
                booster4_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

            // The purchase popup shows only when the count loaded in onCreate is 0.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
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
     * Booster 5's toggle, locked until 3 crossed levels like booster 4; onResume pre-selects this
     * booster before booster 4.
     */
    public void booster5_click(View view) {
        if(levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);

            if (booster5_click == false) {

                // A select needs a remaining use and commits the reduced working count straight
                // away.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));

                    booster5_click = true;

                    booster5_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click == true && booster5_counts_temp > -1) {

                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                } else
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

                booster5_click = false;

                // Adds back the use the select path took and commits it.
                booster5_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

            // The purchase popup shows only when the count loaded in onCreate is 0.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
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
     * Booster 6's toggle, locked until 3 crossed levels; unlike boosters 4 and 5, onResume never
     * selects it on its own.
     */
    public void booster6_click(View view) {

        if(levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);

            if (booster6_click == false) {

                // A select needs a remaining use and commits the reduced working count straight
                // away.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));

                    booster6_click = true;

                    booster6_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click == true && booster6_counts_temp > -1) {

                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                } else
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

                booster6_click = false;

                // Adds back the use the select path took and commits it.
                booster6_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

            // The purchase popup shows only when the count loaded in onCreate is 0.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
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
     * Most recent purchase popup; each booster tap that shows one first dismisses the previous
     * one.
     */
    PopupWindow purchase_popup;
    /**
     * Dismisses the last purchase popup. purchase_popup is dereferenced without a null check, so a
     * booster tap must already have created one.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the last locked-booster popup; question_popup must already exist, since there is
     * no null check.
     */
    public void close_question_popup (View view) {
        question_popup.dismiss();
    }

    /**
     * When offline, shows the connectivity popup; when online, opens in_app_purchase. A connection
     * that is still connecting counts as online.
     */
    public void go_to_in_app_purchase (View view) {
        boolean internet = isInternetAvailable();
        if(internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // applyDimension of 0 is 0 at any scale, so this popup sits exactly at the screen
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            // This activity is not finished here, so its onPause sees isFinishing as false and any
            // selected boosters stay selected.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * True when an active network exists and is connected or still connecting; no active network
     * gives false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    PopupWindow internet_popup;
    /**
     * Dismisses the connectivity popup, which must first have been shown by one of the two actions
     * gated on connectivity.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens exchange_stars_activity without a connectivity check; selected boosters stay selected
     * because this activity does not finish here.
     */
    public void gotostarexchange(View view) {

        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connectivity gate as go_to_in_app_purchase, opening firebase_app_invites when online.
     */
    public void goto_gamerequest_activity(View view) {

        boolean internet = isInternetAvailable();
        if(internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }


    }

    /**
     * Only calls super; this screen neither connects nor disconnects the Google API client.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls super; music and booster returns are handled in onPause instead.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}

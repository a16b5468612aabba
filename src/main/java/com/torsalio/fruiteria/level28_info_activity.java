/*
 * Runs the screen shown before level 28, where the player picks boosters and then starts the
 * level. onCreate measures the display for applyDimension and reads the sound flag, level progress
 * and six booster counts from one preference file. It unlocks boosters 1 to 3 after one crossed
 * level and 4 to 6 after three, and builds the play button in code. Each booster tap toggles a
 * selection, moves one unit between a *_counts_temp field and preferences at once, and copies the
 * flag into Globals. The play tap first sends getData's bytes to a Play Games snapshot on a
 * background thread, then slides the button away and opens level28_activity. onResume restarts
 * music and animations and clicks boosters 6 and 4, while onPause clicks selected boosters again
 * when the screen finishes without a level start.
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

/**
 * Implements the GoogleApiClient connection callbacks; of the three, only onConnectionFailed acts,
 * and the client itself is taken from Globals at the end of onCreate.
 */
public class level28_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{


    /**
     * Log tag shared by the connection, snapshot, immersive-mode and progress logs in this class.
     */
    public static final String TAG = "saved";

    /**
     * Shared client from Globals; savedGamesUpdate skips all work while it is null or not
     * connected.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Request code passed to BaseGameUtils.resolveConnectionFailure when onConnectionFailed starts
     * a resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Set from the resolution result; while true, onConnectionFailed returns at once, so a second
     * resolution does not start over one already running.
     */
    private boolean mIsResolving = false;

    private ProgressDialog mProgressDialog;

    /**
     * Either of these two flags lets onConnectionFailed start a resolution; both are cleared
     * before it does, so with neither set again a later failure is only logged.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    /**
     * Key turned into the snapshot name by makeSnapshotName: 0 gives "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;


    /**
     * Root RelativeLayout of the content view, looked up in onCreate; the play button is built in
     * code and added here.
     */
    RelativeLayout MyLayout;
    /**
     * Scales value by a screen bucket chosen from smallestWidth, then converts it. The buckets use
     * strict comparisons: above 720 dp doubles, above 600 multiplies by 1.5, above 480 by 1.2, and
     * 480 or less leaves it as is, so exactly 720 falls in the 1.5 bucket. smallestWidth must be
     * set first, as onCreate does before any call; at its default 0 nothing is scaled. Example:
     * smallestWidth 640 and value 150 give 225 dp, which at density 2 returns 450 pixels.
     */
    public int applyDimension(String Unit, double value,DisplayMetrics m) {
        
        Resources r = getResources();
        int returnValue=0;
        // DIP branch: the scaled value goes through TypedValue with the current display density;
        // every call in this class passes this unit.
        if (Unit == "COMPLEX_UNIT_DIP") {

            if (smallestWidth > 720) {
                value = value * 2;
            } else if (smallestWidth > 600) {
                value = value * 1.5;
            } else if (smallestWidth > 480) {
                value = value * 1.2;
            }
            // The float result is truncated by the int cast, not rounded: 3 dp at smallestWidth
            // 500 becomes 3.6 dp, which at density 1 returns 3 pixels.
            returnValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());

        }
        else if(Unit=="COMPLEX_UNIT_SP"){
            // Same bucket thresholds as the DIP branch.
            if (smallestWidth > 720) {
                value = value * 2;
            } else if (smallestWidth > 600) {
                value = value * 1.5;
            } else if (smallestWidth > 480) {
                value = value * 1.2;
            }
            // SP branch returns the scaled number cut to an int with no density conversion, so 20
            // at smallestWidth 700 returns 30.
            returnValue=(int)value;


        }

        // A unit string that matches neither branch leaves the result at 0.
        return returnValue;
    }

    /**
     * One preference file opened in onCreate; the editor is reused by all six booster handlers,
     * each of which commits right after its put.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Set in onCreate only inside an unlocked booster block, which needs at least one crossed
     * level; each click handler reaches g only past its own levels_crossed check of 1 or 3, so g
     * is assigned by then.
     */
    Globals g;
    /**
     * Count views for the six boosters, assigned in onCreate and rewritten by the click handlers
     * with the working count.
     */
    Button booster1_count_view;
    /**
     * Read once in onCreate; while true, the button and popup sounds are skipped.
     */
    boolean issoundpaused;
    /**
     * Progress read once in onCreate; it gates unlocking in onCreate, the question popup in the
     * click handlers and the count choice in getData.
     */
    int levels_crossed;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Assigned in onResume's runnable; onCreate uses a local of the same name instead.
     */
    Resources r;
    /**
     * Created in onCreate's runnable and animated in onResume and by its own click, so onCreate
     * must have run first.
     */
    Button play_button;

    /**
     * Sets the hide-navigation, fullscreen and immersive flags with OR, so every call turns each
     * one on whatever its current state; flags that are already set stay set. Each flag is touched
     * only from the SDK level checked before it. onResume calls this on every resume.
     */
    public void HideNavigationBar() {
        // Starts from the current visibility flags, so bits set elsewhere are kept.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        int newUiOptions = uiOptions;

        // Tested only to choose the log message; the flags set below do not depend on it.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |=  View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        // Writes the merged flags back in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }
    /**
     * Smallest screen side in dp, set once in onCreate and read by every applyDimension call.
     */
    float smallestWidth;
    /**
     * Order matters here: smallestWidth is set before any applyDimension call, preferences are
     * opened before the booster blocks read them, and the play button is built before onResume
     * animates it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id looked up in this class: booster1 to booster6, their count
        // and tick views, timelevel, target, target_title and the root
        // activity_level1_info_activity.
        setContentView(R.layout.activity_level1_info_activity);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;
        // Example: 1080 by 1920 pixels at density 3 is 360 by 640 dp, so smallestWidth is 360 and
        // applyDimension leaves values unscaled; 1600 by 2560 at density 2 gives 800 and doubles
        // them.
        float dpWidth = width / density;
        float dpHeight = height / density;
        // Taking the minimum puts the screen in the same bucket in portrait and landscape.
        smallestWidth = Math.min(dpWidth, dpHeight);

        // The preference file and the "com.torsalio.fruiteria." key prefix are shared with
        // the keys read elsewhere in this class, including getData.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        // Read once here, so a sound setting changed elsewhere is seen only when this screen is
        // created again.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout=(RelativeLayout)findViewById(R.id.activity_level1_info_activity);
        // This local shadows the field r for the rest of onCreate, including the runnable and the
        // booster blocks.
        final Resources r=getResources();
        (this).runOnUiThread(new Runnable() {

            public void run() {

                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level28_info_activity.this);
                // Button size is 150 by 60 dp before bucket scaling.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Centered horizontally by the layout rule; its vertical place comes from setY
                // instead.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // Gives the code-built button a resource id.
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // setBackground needs API 16; older versions take the same drawable through
                    // setBackgroundDrawable, and the same split recurs for every background below.
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Starts at y 750 dp scaled; onResume slides it up to 500 dp, and the play tap
                // moves it to 650 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // The platform click sound is off because this touch listener plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            // Down plays the player from getButton_release_media_player and up the
                            // one from getButton_press_media_player, each only while sound is not
                            // paused.
                            case MotionEvent.ACTION_DOWN: {
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer button_release_player = g.getButton_release_media_player();
                                    button_release_player.start();
                                }

                                break;
                            }
                            case MotionEvent.ACTION_UP:

                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer button_press_player = g.getButton_press_media_player();
                                    button_press_player.start();
                                }

                                break;

                        }
                        // Returning false leaves the event unconsumed, so the click listener below
                        // still fires on release.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Saved first, so the snapshot holds the working counts with any selected
                        // boosters already taken out.
                        savedGamesUpdate();
                        // Blocks a second tap during the exit animation; onResume makes the button
                        // clickable again.
                        v.setClickable(false);
                        // Tells onPause not to click selected boosters again once this screen
                        // finishes.
                        level_started = true;
                        // Moves to 650 dp scaled after a 1000 ms delay over 800 ms, so the level
                        // opens about 1.8 seconds after the tap.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // This end listener is the only path from this screen into the level.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // finishActivity(1) acts only on an activity started from here for
                                // a result with request code 1; this screen itself is not finished
                                // by it.
                                Intent intent = new Intent(level28_info_activity.this, level28_activity.class);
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

        // The default of 0 on a fresh install keeps every booster locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = "+Integer.toString(levels_crossed));
        Button booster1 = (Button)findViewById(R.id.booster1);

        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // Stored count, 2 when the key is absent; it is kept as read and used later for the
        // purchase popup check and for locked slots in getData.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Boosters 1 to 3 unlock after one crossed level; when locked, the temp count stays 0, no
        // Globals flag is written and the layout's own look is kept.
        if (levels_crossed >= 1) {
        Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
        // Working copy that the click handlers change and write back; booster1_counts keeps the
        // value read here.
        booster1_counts_temp = booster1_counts;

        g = ((Globals) getApplication());
        // booster1_click is still false from its initializer, so this clears the Globals flag for
        // every new screen.
        g.setBooster1(booster1_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
        } else {
            booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
        }

            // Makes the count view fully opaque, and only for an unlocked booster.
            booster1_count_view.setAlpha(1);

            // Bottom padding of 3 dp before scaling.
            int pad=applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
            // A count of zero shows "+" instead of 0.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }
            else{
                booster1_count_view.setText("+");

            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));


    }   Button booster2 = (Button)findViewById(R.id.booster2);

        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        // Same steps as booster 1, with the booster2 key and the same threshold of one crossed
        // level.
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if (levels_crossed >= 1) {

            booster2_counts_temp = booster2_counts;

            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1);
            int pad=applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else{
                booster2_count_view.setText("+");

            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));


        } Button booster3 = (Button)findViewById(R.id.booster3);

        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        // Booster 3 follows the booster 1 steps, with its own key and the same threshold of one
        // level.
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;

            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1);
            int pad=applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }
            else{
                booster3_count_view.setText("+");

            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));


        }


        Button booster4 = (Button)findViewById(R.id.booster4);

        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        // Boosters 4 to 6 need three crossed levels; with fewer, their temp counts stay 0, which
        // also keeps onResume from clicking the booster4 or booster6 button.
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1);
            int pad=applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }
            else{
                booster4_count_view.setText("+");

            }

            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        Button booster5 = (Button)findViewById(R.id.booster5);

        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        // Same steps as booster 4, with the booster5 key.
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;

            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1);
            int pad=applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }
            else{
                booster5_count_view.setText("+");

            }

            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        } Button booster6 = (Button)findViewById(R.id.booster6);

        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        // Same steps as booster 4, with the booster6 key.
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;

            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1);
            int pad=applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }
            else{
                booster6_count_view.setText("+");

            }



            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Taken last; only savedGamesUpdate uses it, when the play button is tapped.
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();





    }

    /**
     * Selection flags, false on every new screen; each handler flips its own and copies it to
     * Globals.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play tap and read by onPause.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Counts read in onCreate; nothing in this class changes them afterward.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Working counts changed by the click handlers; they stay 0 for locked boosters.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * Only logs; nothing runs on connect.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");


    }

    /**
     * Only logs the cause code.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);

    }

    /**
     * Returns at once while a resolution is running, starts one only when a sign-in tap or the
     * automatic first attempt is pending, and otherwise only logs.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The failure, RC_SIGN_IN and an error string go to BaseGameUtils, whose boolean
            // result becomes mIsResolving.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));

        }
    }



    /**
     * Uploads getData's seven bytes to the snapshot "Snapshot-0", and does nothing while the
     * client is null or not connected. The name and bytes are built on the calling thread before
     * the task starts, so later taps cannot change what this task writes. The blocking await calls
     * run in doInBackground, off the main thread. Failures are only logged, and preferences have
     * already been written either way.
     */
    private void savedGamesUpdate() {
        if(mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                final String snapshotName = makeSnapshotName(APP_STATE_KEY);
                // getData reads preferences here, on the calling thread.
                final byte[] data = getData();
                Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");


                AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // Opening with true creates the snapshot when none exists under that name.
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                                mGoogleApiClient,
                                snapshotName,
                                true
                        ).await();

                        // A failed open returns early without writing anything.
                        if (!open.getStatus().isSuccess()) {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        Snapshot snapshot = open.getSnapshot();
                        // Writes the bytes into the opened snapshot's contents before the commit.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // EMPTY_CHANGE commits the contents with no metadata change; await blocks
                        // this background thread until the result arrives.
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                                mGoogleApiClient,
                                snapshot,
                                SnapshotMetadataChange.EMPTY_CHANGE
                        ).await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        if (!commit.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            return false;
                        }

                        // No failures
                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {

                    }
                };

                // Runs once with no parameters; onPostExecute ignores the boolean result.
                updateTask.execute();
            }
        }
    }
    /**
     * The parameter shadows the constant of the same name; 0 yields "Snapshot-0".
     */
    private String makeSnapshotName(final int APP_STATE_KEY) {
        return "Snapshot-" + String.valueOf(APP_STATE_KEY);
    }

    /**
     * Save format of seven bytes: indexes 0 to 5 hold boosters 1 to 6 from the *_counts_temp
     * fields, and index 6 holds levels_crossed, read fresh from preferences. The byte cast keeps
     * only the low 8 bits, so a value above 127 comes out negative. For example, 200 becomes -56
     * and 256 becomes 0. A booster still locked keeps its temp field at the default 0, so its slot
     * is written with the count stored for it instead.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // This local shadows the field; only index 6 uses it, while the choices below use
        // this.levels_crossed from onCreate.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        byte[] array = new byte[7];
        // Example: with 2 levels crossed, indexes 0 to 2 take the working counts and indexes 3 to
        // 5 the counts read in onCreate.
        array[0] =(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        array[1] = (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        array[2] = (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        array[3] = (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        array[4] = (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        array[5] = (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        array[6] = (byte)levels_crossed;
        return array;
}
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Only selected boosters are clicked, so each click here stands for a deselect; a
            // pause without finishing, such as opening the purchase screen, keeps the selections.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // Pauses the shared forest music, after a null check, whenever this screen pauses;
        // onResume starts it again.
        Globals g = ((Globals) this.getApplication());
        MediaPlayer player = g.getForest_media_player();
        if (player != null) {
            player.pause();

        }

    }
    /**
     * Latest connection popup, shared by both connection-checked navigation methods so each one
     * dismisses an earlier popup first.
     */
    PopupWindow internet_popup;

    /**
     * Runs on first show and on each return: immersive flags, music, fonts, the play button's
     * entrance and pulse, then the clicks on boosters 6 and 4.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // Read on each resume, unlike the sound flag, so a music setting changed elsewhere applies
        // on return.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if(!isbackgroundmusicpaused) {

            Globals g = ((Globals) this.getApplication());
            MediaPlayer player = g.getForest_media_player();

            // Music restarts from the beginning on every resume instead of continuing.
            player.seekTo(0);
            player.start();
        }

        TextView tx=(TextView)findViewById(R.id.timelevel);
        // The asset font is loaded again on each resume.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        TextView tx3=(TextView)findViewById(R.id.target);
        // The target text is fixed in code; timelevel and target_title only get the font.
        tx3.setText("55,000");
        tx3.setTypeface(custom_font);
        TextView tx4=(TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        // Slide the play button in and start its pulsing animation
        (this).runOnUiThread(new Runnable() {

            public void run() {

                Log.d("UI thread", "I am the UI thread");



                // Fills the field r; onCreate's own r was a local.
                r = getResources();

                // Slides to 500 dp scaled after a 1000 ms delay over 800 ms, overshooting before
                // it settles.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                // Animates the y property, the same one the play tap animates, so either animation
                // starts from wherever the button is.
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Width goes from 1.0 to 0.92 while height stays 1.0, pivoting on the center;
                // infinite reverse repeats give an 800 ms squeeze and release with no end.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(ObjectAnimator.INFINITE);
                play_button_scale_anim.setRepeatMode(ObjectAnimator.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes setClickable(false) from an earlier play tap, so returning to this screen
                // allows another start.
                play_button.setClickable(true);



            }
        });

        // Boosters 6 and 4 are clicked in code whenever units remain and they are not already
        // selected, booster 6 first. Any click handling those buttons have runs just as for a tap.
        if(booster6_counts_temp > 0 && !booster6_click){
            // Locked boosters keep temp at 0 and are never clicked here; the flag check means a
            // later resume does not click an already selected booster again.
            Button click_button2 = (Button)findViewById(R.id.booster6);
            click_button2.performClick();
        }

        // Runs after booster 6, so when both have units both buttons get clicked on the same
        // resume.
        if(booster4_counts_temp > 0 && !booster4_click) {
            Button click_button2 = (Button) findViewById(R.id.booster4);
            click_button2.performClick();
        }



    }
    /**
     * Latest question popup, shared by all six handlers so a new one replaces any that is open.
     */
    PopupWindow question_popup;
    /**
     * Before one level is crossed, this only shows the question popup and returns. After that,
     * each tap toggles the selection. Selecting needs at least one unit: it takes one and writes
     * the new count to preferences at once. Deselecting returns the unit and writes again.
     * Example: with 2 stored, selecting stores 1 and deselecting stores 2 again. A booster still
     * selected when the level starts therefore stays deducted in preferences.
     */
    public void booster1_click(View view) {


        // Booster 1 is locked: any earlier question popup is dismissed before a new one is shown,
        // so only one stays open.
        if(levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            // Wrap-content popup that is not focusable; close_question_popup dismisses it.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            // Grows from 0 to full size over 400 ms, pivoting at the popup's top-left corner, and
            // plays the popup sound when it ends unless sound is paused.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }

        // The booster and its tick are looked up on each tap; the tick's alpha shows the
        // selection.
        Button booster1 = (Button)findViewById(R.id.booster1);
        Button booster_tick = (Button)findViewById(R.id.booster1_tick);
        if(booster1_click == false) {
            // With no working units the tap selects nothing, but the purchase check below still
            // runs.
            if(booster1_counts_temp > 0) {
                // The Globals flag is set before the local flag and the count change.
                g.setBooster1(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                }
                booster1_click = true;
                // The drop is written at once, so preferences already show the selection even if
                // the level never starts and onPause does not click the booster again.
                booster1_counts_temp --;
                booster_tick.setAlpha(1);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }
        }

        else if(booster1_click == true && booster1_counts_temp > -1) {
            g.setBooster1(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_click = false;
            booster1_counts_temp ++;
            // Alpha 0 hides the tick again.
            booster_tick.setAlpha(0);
            booster1_count_view.setText(Integer.toString(booster1_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
            // commit writes synchronously, so the stored count matches the view before the handler
            // goes on.
            editor.commit();

        }

        // Uses the count read in onCreate, not the working one. Example: stored 0 shows the
        // purchase popup on every tap, while stored 1 then selected leaves temp at 0 but shows no
        // popup.
        if(booster1_counts == 0){
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }



            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // The purchase popup sits -85 dp, scaled, from center, and any earlier one was
            // dismissed just above.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });






    }

    }
    /**
     * Same steps as booster1_click with booster 2's views, Globals flag and preference key; it is
     * locked below one crossed level and shows the purchase popup when the count read in onCreate
     * is 0.
     */
    public void booster2_click(View view) {


        // Same locked path as booster1_click, with a threshold of one level.
        if(levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }

        Button booster2 = (Button)findViewById(R.id.booster2);
        Button booster_tick = (Button)findViewById(R.id.booster2_tick);
        // Select takes one unit and commits; the deselect branch below gives it back and commits
        // again.
        if(booster2_click == false) {
            if(booster2_counts_temp > 0) {
                g.setBooster2(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                }
                booster2_click = true;
                booster2_counts_temp --;
                booster_tick.setAlpha(1);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }
        }

        else if(booster2_click == true && booster2_counts_temp > -1) {
            g.setBooster2(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_click = false;
            booster2_counts_temp ++;
            booster_tick.setAlpha(0);
            booster2_count_view.setText(Integer.toString(booster2_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
            editor.commit();
        }

        // As in booster1_click, the onCreate count, not the working one, decides the popup.
        if(booster2_counts == 0 ){
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

    }
    /**
     * Mirrors booster1_click for booster 3, with the same one-level threshold and its own key.
     */
    public void booster3_click(View view) {

        if(levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }

        Button booster3 = (Button)findViewById(R.id.booster3);
        Button booster_tick = (Button)findViewById(R.id.booster3_tick);
        if(booster3_click == false) {
            if(booster3_counts_temp > 0) {
                g.setBooster3(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                } else {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                }
                booster3_click = true;
                booster3_counts_temp --;
                booster_tick.setAlpha(1);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }
        }

        else if(booster3_click == true && booster3_counts_temp >-1) {
            g.setBooster3(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_click = false;
            booster3_counts_temp ++;
            booster_tick.setAlpha(0);
            booster3_count_view.setText(Integer.toString(booster3_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
            editor.commit();
        }

        if(booster3_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

    }
    /**
     * Mirrors booster1_click for booster 4, but stays locked until three levels are crossed.
     */
    public void booster4_click(View view) {

        // The threshold is three crossed levels here, matching the unlock check in onCreate.
        if(levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }


        Button booster4 = (Button)findViewById(R.id.booster4);
        Button booster_tick = (Button)findViewById(R.id.booster4_tick);
        // Select needs a unit and commits the decrement at once, just as for booster 1.
        if(booster4_click == false) {
            if(booster4_counts_temp > 0) {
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
        }

        else if(booster4_click == true && booster4_counts_temp > -1) {
            g.setBooster4(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_click = false;
            booster4_counts_temp ++;
            booster_tick.setAlpha(0);
            booster4_count_view.setText(Integer.toString(booster4_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
            editor.commit();
        }

        if(booster4_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

    }
    /**
     * Mirrors booster1_click for booster 5, locked below three crossed levels.
     */
    public void booster5_click(View view) {

        if(levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }


        Button booster5 = (Button)findViewById(R.id.booster5);
        Button booster_tick = (Button)findViewById(R.id.booster5_tick);
        if(booster5_click == false) {
            if(booster5_counts_temp > 0) {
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
        }

        else if(booster5_click == true && booster5_counts_temp >-1) {
            g.setBooster5(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_click = false;
            booster5_counts_temp ++;
            booster_tick.setAlpha(0);
            booster5_count_view.setText(Integer.toString(booster5_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
            editor.commit();
        }
        if(booster5_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }

    }
    /**
     * Mirrors booster1_click for booster 6, locked below three crossed levels.
     */
    public void booster6_click(View view) {

        if(levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return;
        }


        Button booster6 = (Button)findViewById(R.id.booster6);
        Button booster_tick = (Button)findViewById(R.id.booster6_tick);
        if(booster6_click == false) {
            if(booster6_counts_temp > 0) {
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
        }

        else if(booster6_click == true && booster6_counts_temp >-1) {
            g.setBooster6(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_click = false;
            booster6_counts_temp ++;
            booster_tick.setAlpha(0);
            booster6_count_view.setText(Integer.toString(booster6_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
            editor.commit();
        }
        if(booster6_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }

    }
    /**
     * Holds the latest purchase popup so the next one can dismiss it first.
     */
    PopupWindow purchase_popup;

    /**
     * Dismisses the purchase popup. The field stays null until one has
     * been shown.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }


    /**
     * Dismisses the question popup. The field stays null until one has
     * been shown.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }
    /**
     * Shows the connection popup when no network is active, and otherwise opens in_app_purchase.
     * This screen is not finished, so onPause leaves current selections in place.
     */
    public void go_to_in_app_purchase(View view) {
        boolean internet = isInternetAvailable();
        if(internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // A 0 dp offset puts the connection popup exactly at center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            // finishActivity(1) only affects an activity started for a result with code 1;
            // in_app_purchase opens on top of this screen.
            final Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);

        }

    }
    /**
     * No active network gives false; a network that is connected or still connecting counts as
     * available, so a connection in progress passes the check.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
    /**
     * Dismisses the connection popup. The field stays null until one
     * has been shown.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen with no connection check; this screen is not finished, so
     * selections stay.
     */
    public void gotostarexchange(View view){
        final Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connection check and popup as go_to_in_app_purchase, then opens firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view){

        boolean internet = isInternetAvailable();
        if(internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = (Globals)getApplication();
                        MediaPlayer button_release_player = g.getPopup_media_player();
                        button_release_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            // firebase_app_invites opens on top of this screen, which is not finished here.
            final Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);

        }

    }

    /**
     * Only calls through; the shared client is neither connected nor disconnected here.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Only calls through; music is paused in onPause instead.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }
}

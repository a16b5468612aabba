/*
 * Runs the screen shown before a level starts: the player picks boosters, sees the score target,
 * and launches level23_activity from an animated play button. onCreate reads booster counts and
 * progress from the shared preferences file, unlocks boosters 1 to 3 once one level is crossed and
 * 4 to 6 once three are, and builds the play button in code. Each booster handler moves one unit
 * between the stored count and a selection, kept in step across the _temp fields, the *_click
 * flags and the Globals flags. Pressing play uploads the counts to a saved-games snapshot before
 * the level opens, and finishing without playing hands selections back in onPause.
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
 * Implements the Games client callbacks, but only the failure callback does more than log. The
 * client itself is taken from Globals at the end of onCreate.
 */
public class level23_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * One tag is shared by the saved-games, booster and immersive-mode log lines.
     */
    public static final String TAG = "saved";

    /**
     * Set from the result of BaseGameUtils.resolveConnectionFailure; while true,
     * onConnectionFailed only logs instead of starting another resolution.
     */
    private boolean mIsResolving = false;
    /**
     * Either this flag or mAutoStartSignIn lets a failure start resolution. Both are cleared at
     * that moment, so a later failure with neither flag set is only logged.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Key used to build the snapshot name; with 0, makeSnapshotName yields "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Request code handed to the sign-in resolution call.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Shared client held by Globals. savedGamesUpdate returns early when it is null or not
     * connected, so an upload depends on that shared client being connected.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Created in code inside onCreate's runnable. onResume and the click handler animate it, so it
     * must exist before onResume runs.
     */
    Button play_button;

    /**
     * Assigned only inside the unlock branches of onCreate. The booster handlers use it only past
     * the same or a stricter level check, so it is set whenever they reach it.
     */
    Globals g;
    /**
     * Root layout of this screen; the play button is added to it as a child.
     */
    RelativeLayout MyLayout;
    /**
     * Scales a size by the screen's smallest width in dp and returns whole pixels for dp, or a
     * plain int for sp. Any other unit string returns 0. Density comes from this activity's
     * resources. smallestWidth must already be set, which onCreate does before its first call.
     */
    public int applyDimension(String unit, double value, DisplayMetrics metrics)
    {
        Resources r = this.getResources();
        int value_converted = 0;
        if(unit=="COMPLEX_UNIT_DIP")
        {
            // Bands use strict comparisons: above 720 doubles, above 600 multiplies by 1.5, above
            // 480 by 1.2, and anything at or below 480 leaves the value as is. A width of exactly
            // 720 therefore takes the 1.5 factor.
            if(smallestWidth > 720)
            {
                value = value * 2.0;
            }
            else if (smallestWidth > 600)
            {
                value = value * 1.5;
            }
            else if (smallestWidth > 480)
            {
                value = value * 1.2;
            }

            // Example: 150 dp with smallestWidth 650 becomes 225 dp, which at density 2.0 gives
            // 450 px. The cast truncates any fraction of a pixel.
            value_converted = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) value, r.getDisplayMetrics());
        }

        else if(unit=="COMPLEX_UNIT_SP")
        {
            if(smallestWidth > 720)
            {
                value = value * 2.0;
            }
            else if (smallestWidth > 600)
            {
                value = value * 1.5;
            }
            else if (smallestWidth > 480)
            {
                value = value * 1.2;
            }
            value_converted = (int) value;
        }
        return value_converted;
    }
    /**
     * Assigned in onResume's runnable. onCreate declares a local of the same name and uses that
     * instead.
     */
    Resources r;
    /**
     * Shorter screen side in dp, set in onCreate. Until then it is 0, and applyDimension would
     * apply no band.
     */
    float smallestWidth;
    /**
     * Each popup field keeps the most recent instance, so the next show or the matching close
     * handler can dismiss it.
     */
    PopupWindow internet_popup;
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    /**
     * Adds the hide-navigation, fullscreen and sticky immersive flags to the decor view and keeps
     * any flags already set. Each flag is gated to the API level that defines it. It is called
     * from onResume, so the flags are reapplied whenever the screen returns.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The check only decides the log message. The OR steps below set each flag, so if
        // immersive mode is already on, this call leaves it on.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled){
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * In each pair, the first field is the count read from preferences in onCreate. The _temp copy
     * is the live count that selections change and that the handlers commit back to preferences.
     */
    int booster1_counts,booster1_counts_temp;
    int booster2_counts,booster2_counts_temp;
    int booster3_counts,booster3_counts_temp;
    int booster4_counts,booster4_counts_temp;
    int booster5_counts,booster5_counts_temp;
    int booster6_counts,booster6_counts_temp;
    /**
     * Levels crossed, read once in onCreate. The unlock checks in onCreate and in the booster
     * handlers compare against this value.
     */
    int levels_crossed;

    /**
     * Badges over each booster that show the live count, or "+" when it is zero.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    /**
     * Selection flags. True means one unit of that booster has been taken from its count. onPause,
     * onResume and the handlers branch on them.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play button so that onPause keeps the chosen boosters when this screen finishes.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Both point at the same preferences file that getData reads. The editor is opened once here
     * and reused by every booster handler, and commit writes synchronously on the UI thread.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the layout resource named for level 1. The booster buttons, ticks, count views and
        // target texts are looked up from it.
        setContentView(R.layout.activity_level1_info_activity);

        // Width and height in dp are pixel sizes divided by density. For example, 1080x1920 px at
        // density 3.0 gives 360x640 dp, so smallestWidth is 360 and no scaling band applies.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // The sound setting is cached once here. The touch, popup and click sounds all test this
        // cached value.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();
        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once,
        // before the booster setup below.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level23_info_activity.this);
                // The button is 150x60 dp before the width band is applied.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(layoutParams);
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // It starts 750 dp down. onResume slides it up to 500 dp, so the button enters
                // from below.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);


                // The system click sound is turned off so that only the players below are heard.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Finger down plays the player from getButton_release_media_player, and
                        // finger up plays the one from getButton_press_media_player.
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:{
                                if(!issoundpaused)
                                {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:{
                                if(!issoundpaused)
                                {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                            default:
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
                        // The snapshot is built from the counts as they stand at the moment of the
                        // tap. The upload itself runs in the background.
                        savedGamesUpdate();
                        // Disabled so a second tap cannot start another upload and launch.
                        // onResume makes it clickable again.
                        v.setClickable(false);
                        level_started = true;
                        // Exit animation: after a 1000 ms delay the button moves to 650 dp over
                        // 800 ms, swinging back before it leaves.
                        float py2  = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The level opens only when the exit animation ends, about 1800 ms
                                // after the tap (1000 ms delay plus 800 ms run).
                                Intent intent = new Intent(level23_info_activity.this, level23_activity.class);
                                // finishActivity closes an activity this one started for a result
                                // with request code 1. It does not finish this screen.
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

        // A missing key defaults to 0, which leaves all six boosters locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        Log.i(TAG,"////////////////////**** levels crossed = "+Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // With no stored count, a player starts with 2 of each booster.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        // Boosters 1 to 3 unlock after one level is crossed. While locked, booster1_counts_temp
        // stays 0 and the button keeps the background given in the layout.
        if(levels_crossed >= 1)
        {
            Log.i(TAG,"////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is still false at this point, so this clears any selection flag that
            // Globals kept from an earlier visit.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha(1.0f);
            // Bottom padding of 3 dp, scaled by the same width bands as every other size here.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of zero shows a plus sign instead of a number.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // Same setup as booster 1, with the same one-level threshold.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        if(levels_crossed >= 1)
        {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0)
            {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else
            {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }
        // Same setup again for booster 3, still unlocked at one level crossed.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        if(levels_crossed >= 1)
        {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // Boosters 4 to 6 need three levels crossed. With fewer, their _temp counts stay 0, which
        // also keeps onResume from preselecting booster 4 or 6.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        if(levels_crossed >= 3)
        {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // Booster 5 follows the three-level rule.
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        if(levels_crossed >= 3)
        {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // Booster 6 follows the three-level rule.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        if(levels_crossed >= 3)
        {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Taken last in onCreate. The play button can only be clicked after onCreate returns, so
        // savedGamesUpdate sees this value.
        mGoogleApiClient= ((Globals) getApplication()).getGoogleApiClient();
    }
    /**
     * Changes made to the sound setting elsewhere are not seen until this screen is created again.
     */
    boolean issoundpaused;

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);

    }

    /**
     * Starts at most one resolution. While one is active the failure is only logged, and a failure
     * arriving with neither start flag set is ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            // The flags are cleared before resolving, so a repeated failure does not start sign-in
            // again on its own.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The result of the call becomes mIsResolving. RC_SIGN_IN and a fallback error string
            // are passed along with it.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }

    /**
     * Uploads the seven-byte record from getData to the snapshot named by makeSnapshotName.
     * Without a connected client nothing is uploaded and the counts exist only in preferences.
     * getData runs here on the UI thread, so taps made after this point do not change what is
     * sent.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        // Get saved game data
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

         // open and commitAndClose are awaited, which blocks, so both calls sit in doInBackground
         // rather than on the UI thread.
         AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The third argument creates the snapshot when none exists under this name, so the
                // very first upload also works.
                Snapshots.OpenSnapshotResult open =
                        Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG,"Could not open Snapshot for update.");
                    return false;
                }
                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // The snapshot contents are replaced with the seven bytes; nothing stored before
                // is merged in.
                snapshot.getSnapshotContents().writeBytes(data);

                SnapshotMetadataChange metadataChange =  SnapshotMetadataChange.EMPTY_CHANGE;
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, metadataChange).await();
                Log.d(TAG,"C////////////////************ snapshot commited!");

                // A failed open or commit is only logged. onPostExecute ignores the returned flag.
                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG,"Failed to commit Snapshot.");
                    return false;
                }
                // No failures
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            }
        };
        updateTask.execute();
    }
    /**
     * Example: key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
            return "Snapshot-"+String.valueOf(appStateKey);
        }
    // Snapshot layout: the six booster counts followed by the number of levels crossed
    private byte[] getData() {
        // This local shadows the field. Byte 6 takes the fresh preference value, while the unlock
        // tests below name this.levels_crossed as read in onCreate.
        SharedPreferences sp = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        int levels_crossed = sp.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // Each value is narrowed to a byte, so values outside -128 to 127 wrap around; for
        // example, 200 would be stored as -56.
        byte[] data = new byte[7];
        // The _temp values already reflect selections made on this screen, because each toggle
        // raises or lowers them. A locked booster's _temp was never copied in onCreate, so its
        // stored count is written instead.
        data[0] = (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        data[1] = (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        data[2] = (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        data[3] = (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        data[4] = (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        data[5] = (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        data[6] = (byte) levels_crossed;
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each selected booster takes its handler's deselect branch, which adds one to the
            // _temp count and commits it, undoing the deduction. isFinishing stays false when
            // another screen is started on top of this one, so in that case the deductions remain.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music pauses on every pause, whether or not the screen is finishing; onResume
        // starts it again.
        Globals g = ((Globals) getApplication());
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player != null) {
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();

        // Unless music is muted, the forest track is rewound to the start and played on every
        // resume.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if(!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        // The target text and fonts are set on each resume, and the font file is loaded from
        // assets every time.
        TextView tx = (TextView)findViewById(R.id.timelevel);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        TextView tx3 = (TextView)findViewById(R.id.target);
        tx3.setText("45,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // onResume already runs on the UI thread, so this block runs immediately.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Entry animation: after 1000 ms the button rises to 500 dp over 800 ms,
                // overshooting and then settling.
                float py2  = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2=ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Pulses the width between 100% and 92% around the centre, 800 ms each way,
                // repeating forever; the height stays at 100%.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1f,0.92f,1.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                play_button_scale_anim.setDuration(800L);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Restores the clicks that the play handler disabled, for when this screen is
                // shown again.
                play_button.setClickable(true);
            }
        });

        // performClick fires the button's click listener as if the user had tapped it, so boosters
        // 6 and 4 are preselected when any remain. Each resume fires it again for a booster that
        // is not already selected, as the handler toggles selection on every call.
        if(booster6_counts_temp>0 && !booster6_click)
        {
            Button click_button2 = (Button)findViewById(R.id.booster6);
            click_button2.performClick();
        }
        if(booster4_counts_temp>0 && !booster4_click)
        {
            Button click_button2 = (Button)findViewById(R.id.booster4);
            click_button2.performClick();
        }
    }
    /**
     * Tap handler for booster 1; its View parameter matches the signature that layout click
     * attributes call. When locked it shows the question popup. When unlocked it moves one unit
     * between the count and the selection, then may offer a purchase.
     */
    public void booster1_click (View v)
    {
        Button booster_tick;
        booster_tick = (Button) findViewById(R.id.booster1_tick);
        // Below one level crossed the booster is locked, and nothing is counted or stored.
        if(levels_crossed<1) {
            // Any earlier question popup is dismissed first, so only one is on screen and the
            // field always holds the visible one.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // The false argument makes the popup non-focusable.
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            // Placed 50 dp below the screen centre, because with CENTER gravity the y value is an
            // offset from the middle.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            // Grows from nothing to full size in 400 ms. No pivot is given, so it scales out from
            // its top-left corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new ScaleAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The popup sound plays when the grow animation ends, not when the popup first
                    // appears.
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster1 = (Button) findViewById(R.id.booster1);
            if (!booster1_click) {
                // A selection needs at least one unit left. At zero the tap changes nothing, but
                // the purchase check below still runs.
                if (booster1_counts_temp > 0) {
                    // Globals holds the selection flag outside this activity, alongside the local
                    // booster1_click.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example with 2 stored: selecting gives temp 1, shows "1" and saves 1;
                    // deselecting gives temp 2 and saves 2.
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // The reduced count is committed right away. onPause gives it back if this
                    // screen is left without playing.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }
                booster1_click = false;
                booster1_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }

            // Tests the count loaded in onCreate, not the live one. A screen opened with 0 shows
            // the purchase popup on every tap, while using up the last unit here does not show it.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
                // Placed 85 dp above the centre, higher than where the question popup sits.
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
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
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
     * Same flow as booster1_click, using booster 2's views, flag, Globals setter and preference
     * key; it is locked below one level crossed.
     */
    public void booster2_click (View v)
    {
        Button booster_tick;
        booster_tick = (Button) findViewById(R.id.booster2_tick);
        if(levels_crossed<1) {
            // Dismissing first keeps a single question popup on screen and in the field.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new ScaleAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster2 = (Button) findViewById(R.id.booster2);
            if (!booster2_click) {
                // Selecting takes one unit only if one remains; the reduced count is committed at
                // once.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click && booster2_counts_temp > -1) {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                booster2_click = false;
                booster2_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                editor.commit();
            }

            // The purchase offer depends on the count read at onCreate, not on
            // booster2_counts_temp.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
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
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 3, locked below one level crossed.
     */
    public void booster3_click (View v)
    {
        Button booster_tick;
        booster_tick = (Button) findViewById(R.id.booster3_tick);
        if(levels_crossed<1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new ScaleAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster3 = (Button) findViewById(R.id.booster3);
            if (!booster3_click) {
                // The live count drops by one on select and rises by one on deselect, and both
                // paths commit.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click && booster3_counts_temp > -1) {
                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                } else {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                booster3_click = false;
                booster3_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                editor.commit();
            }

            // Shows the purchase popup whenever booster 3 started this visit at zero.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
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
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 4, but locked below three levels crossed, so a player with fewer
     * levels always gets the question popup.
     */
    public void booster4_click (View v)
    {
        Button booster_tick;
        booster_tick = (Button) findViewById(R.id.booster4_tick);
        if(levels_crossed<3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster4 = (Button) findViewById(R.id.booster4);
            if (!booster4_click) {
                // When onResume preselects booster 4 through performClick, this branch runs and
                // commits the reduced count immediately.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click && booster4_counts_temp > -1) {
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                } else {
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                booster4_click = false;
                booster4_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                editor.commit();
            }

            // Tests the count read in onCreate.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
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
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 5, locked below three levels crossed. onResume does not preselect it.
     */
    public void booster5_click (View v)
    {
        Button booster_tick;
        booster_tick = (Button) findViewById(R.id.booster5_tick);
        if(levels_crossed<3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster5 = (Button) findViewById(R.id.booster5);
            if (!booster5_click) {
                // Select takes one unit from booster5_counts_temp and commits it.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click && booster5_counts_temp > -1) {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                } else {
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                booster5_click = false;
                booster5_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                editor.commit();
            }

            // Purchase popup shown when booster 5 started this visit at zero.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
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
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 6, locked below three levels crossed. onResume preselects it first
     * when any remain.
     */
    public void booster6_click (View v)
    {
        Button booster_tick;
        booster_tick = (Button) findViewById(R.id.booster6_tick);
        if(levels_crossed<3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster6 = (Button) findViewById(R.id.booster6);
            if (!booster6_click) {
                // Preselection from onResume passes through here and commits the reduced count.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click && booster6_counts_temp > -1) {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                } else {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                booster6_click = false;
                booster6_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                editor.commit();
            }

            // Tests the count read in onCreate.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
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
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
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
     * Each new purchase popup first dismisses the one shown before, so this dismisses the one
     * still shown. This expects a booster tap to have created it first.
     */
    public void close_booster_purchase_popup(View v)
    {
        purchase_popup.dismiss();
    }
    /**
     * Dismisses the question popup, which a tap on a locked booster creates.
     */
    public void close_question_popup(View v)
    {
        question_popup.dismiss();
    }
    /**
     * Opens the in-app purchase screen when a network is up; otherwise it shows the internet popup
     * and stays on this screen. Starting the purchase screen does not make isFinishing true, so
     * current selections stay deducted.
     */
    public void go_to_in_app_purchase(View v)
    {
        boolean internet = isInternetAvailable();
        if(!internet)
        {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            // 0 dp stays 0 after scaling, so the popup sits exactly at the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new ScaleAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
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
            Intent intent = new Intent(this, in_app_purchase.class);
            // Request code 1, as in the other navigation handlers.
            finishActivity(1);
            startActivity(intent);
        }
    }
    /**
     * Counts a network as available while it is still connecting, and returns false when there is
     * no active network.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
    /**
     * Expects the internet popup to have been created first by one of the two network checks.
     */
    public void close_internet_popup(View v)
    {
        internet_popup.dismiss();
    }
    /**
     * Opens the star exchange screen without checking the network.
     */
    public void gotostarexchange (View v)
    {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }
    /**
     * Same network check and popup as go_to_in_app_purchase; with a network it opens
     * firebase_app_invites.
     */
    public void goto_gamerequest_activity (View v)
    {
        boolean internet = isInternetAvailable();
        if(!internet)
        {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new ScaleAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused)
                    {
                        Globals g = ((Globals) getApplication());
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
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

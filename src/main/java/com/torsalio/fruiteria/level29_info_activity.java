/*
 * Runs the pre-level screen where the player picks boosters and then starts the level. onCreate
 * reads each booster's stored count and the number of levels crossed from shared preferences,
 * unlocks boosters 1 to 3 after one crossed level and 4 to 6 after three, and builds a play button
 * in code. Each booster tap moves one unit between the working count and the selection, commits
 * the new count to preferences at once, and copies the choice into the Globals application object.
 * onResume slides the play button in, starts music and preselects boosters 4 and 5. A play tap
 * saves a 7-byte snapshot to Google Play Games and opens level29_activity once the slide-out
 * animation ends, while leaving without playing clicks the selected boosters again to refund them.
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

/**
 * Implements the two GoogleApiClient callback interfaces; here they only log, except that a
 * connection failure can start one sign-in resolution.
 */
public class level29_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * One preferences file and one editor serve the whole activity; every booster toggle writes
     * through this editor and commits at once, so counts on disk follow each tap.
     */
    SharedPreferences settings;
    public static final String TAG = "saved";
    private GoogleApiClient mGoogleApiClient;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    /**
     * Guards used only by onConnectionFailed. mIsResolving blocks a second resolution while one
     * runs; mSignInClicked or mAutoStartSignIn must be true for a resolution to start, and both
     * are cleared when it does.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    /**
     * Assigned in onCreate only when at least one level is crossed, because every unlock branch
     * assigns it and boosters 4 to 6 need a higher count than 1 to 3. The booster handlers use it
     * only inside their unlocked branches, so it is set whenever they touch it.
     */
    Globals g;
    RelativeLayout MyLayout;
    Button play_button;
    Resources r;
    SharedPreferences.Editor editor;
    /**
     * Smaller side of the display in dp, computed once in onCreate; applyDimension reads it to
     * choose a size factor.
     */
    float smallestWidth;
    /**
     * True while a booster is chosen for the coming level. The booster handlers flip these,
     * onPause reads them to refund, and onResume reads the flags of boosters 4 and 5 so it does
     * not select them twice.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play tap; it stops onPause from refunding selected boosters when the screen
     * finishes after the level has started.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;

    /**
     * Counts as stored in preferences when onCreate ran, default 2. Taps never change these; the
     * booster handlers compare them with 0 to decide whether to show the purchase popup.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;
    /**
     * Working counts that taps decrement and increment and that are written back to preferences.
     * They are copied from the stored counts only for unlocked boosters, so a locked booster keeps
     * 0 here.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;
    /**
     * Levels crossed, read once in onCreate with default 0. Values of 1 or more unlock boosters 1
     * to 3 and values of 3 or more unlock 4 to 6; the same thresholds pick the branch in each
     * booster handler.
     */
    int levels_crossed;

    /**
     * Each handler dismisses the popup already held in a field before it creates a new one, so at
     * most one popup of each kind is on screen and the field refers to it.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    /**
     * Badge buttons that show each booster's count; onCreate fills them for unlocked boosters and
     * every toggle rewrites the text.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Read once in onCreate; a change to the sound setting is seen only after the activity is
     * created again. It gates the touch, popup and button sounds, not the background music.
     */
    boolean issoundpaused;

    /**
     * Sets the three flags with OR, so a call while they are already set keeps them set. onResume
     * calls this on every resume. The log line records whether the sticky flag was already on.
     */
    public void HideNavigationBar(){

        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True only when the sticky bit is already present in uiOptions, because ORing in a bit
        // that is set leaves the value unchanged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Set the hide-navigation, fullscreen and sticky immersive flags together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //noinspection all
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Each flag is gated on the API level it needs: hide-navigation from ICE_CREAM_SANDWICH,
        // fullscreen from JELLY_BEAN, sticky from JELLY_BEAN_MR2. Below ICE_CREAM_SANDWICH no bit
        // is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection all
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //noinspection all
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Writes the combined flags back, so flags already set by the system or an earlier call
        // stay on alongside the new ones.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Converts a size into an int, first enlarging it by a factor chosen from smallestWidth: more
     * than 720 dp doubles it, more than 600 multiplies by 1.5, more than 480 by 1.2, and 480 or
     * less leaves it unchanged. The unit argument is compared with the same literal strings its
     * callers pass, and any other string returns 0. The DisplayMetrics argument is not read; the
     * method uses the activity's own resources.
     */
    public int applyDimension( String unit, double value, DisplayMetrics m ) {

        // This local shadows the field r; the field is assigned separately in onResume.
        Resources r = getResources();
        int final_int = 0;
        if (unit == "COMPLEX_UNIT_DIP") {

            // scale up for larger screens by smallest width
            if (smallestWidth > 720) {
                // Each test is strictly greater than, so exactly 720 dp falls into the 1.5 branch.
                // Example: 150 dp becomes 300 on an 800 dp device, 225 at 700 dp, 180 at 500 dp,
                // and stays 150 at 480 dp or less.
                value = value*2.00;
            }
            else if (smallestWidth > 600) {
                value = value*1.5;
            }
            else if (smallestWidth > 480) {
                value = value*1.2;
            }
            // TypedValue turns the scaled dp into pixels with the display density, and the cast
            // truncates. For example 180 dp at density 2.0 gives 360 px, and 3 dp at density 1.5
            // gives 4 px from 4.5.
            final_int = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            // The SP branch applies the same width factor but no density conversion, so it returns
            // a scaled number rather than pixels.
            if (smallestWidth > 720) {
                value = value*2.00;
            }
            else if (smallestWidth > 600) {
                value = value*1.5;
            }
            else if (smallestWidth > 480) {
                value = value*1.2;
            }
            // The cast drops any fraction: 14 on a 500 dp device gives 16 from 16.8, and 14 on a
            // 650 dp device gives 21.
            final_int = (int) value;
        }

        return final_int;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // Metrics come from the default display; widthPixels and heightPixels follow the current
        // orientation.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;
        float widthInDP = width / density;
        float heightInDP = height / density;
        // The smaller of the two sides in dp. Example: 1080 by 1920 px at density 3.0 gives 360 by
        // 640 dp, so smallestWidth is 360 and applyDimension applies no size factor.
        smallestWidth = (widthInDP < heightInDP) ? widthInDP : heightInDP;

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        // The sound-pause flag is read here; onResume reads a different key for the background
        // music.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        // Root layout of the screen; the play button is added to it in code below.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        final Resources r = getResources();
        // onCreate already runs on the UI thread, and in that case runOnUiThread runs the Runnable
        // at once. play_button therefore exists before onResume's animation Runnable uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level29_info_activity.this);
                // 150 by 60 dp before the width factor; on a 700 dp device the button is 225 by 90
                // dp before conversion to pixels.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only the horizontal position comes from a layout rule; the vertical position is
                // set with setY and later animated.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                // The button is added before setY, so the Y value is measured within MyLayout.
                MyLayout.addView(play_button);

                // Starts 750 scaled dp down; onResume animates it to 500 and the play tap to 650.
                play_button.setY(applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics()));
                // The framework click sound is turned off so that only the sounds from the touch
                // listener play.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // ACTION_DOWN starts the player returned by getButton_release_media_player
                        // and ACTION_UP the one from getButton_press_media_player. Other actions,
                        // such as move or cancel, play nothing, and no sound plays while
                        // issoundpaused is true.
                        switch (event.getAction()) {


                            case MotionEvent.ACTION_DOWN:

                                //play sound
                                if (!issoundpaused) {

                                    Globals g = (Globals) getApplication();
                                    MediaPlayer mediaplayer = g.getButton_release_media_player();
                                    mediaplayer.start();

                                }

                                break;

                            case MotionEvent.ACTION_UP:

                                //play sound
                                if (!issoundpaused) {

                                    Globals g = (Globals) getApplication();
                                    MediaPlayer mediaplayer = g.getButton_press_media_player();
                                    mediaplayer.start();

                                }

                        }
                        // Returning false leaves the event unconsumed, so the button's own click
                        // handling, and with it the click listener below, still runs after the
                        // sounds.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The save runs before the slide-out starts. getData reads the working
                        // counts now, so units already spent by selections on this screen are what
                        // gets saved; without a connected client the call returns at once.
                        savedGamesUpdate();

                        // Turning clicks off stops a second tap from saving again and stacking
                        // another slide-out and activity start during the 1.8 s before the next
                        // screen opens. onResume turns clicking back on when this screen returns.
                        play_button.setClickable(false);
                        // With level_started set, onPause no longer refunds the selected boosters.
                        level_started = true;
                        // The button moves from its current Y to 650 scaled dp; the anticipate
                        // interpolator first pulls it slightly back the other way.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        final ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        // Start delay 1000 ms plus duration 800 ms: the next screen opens about
                        // 1.8 s after the tap.
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is attached after start(), which still catches the end
                        // because the animation is held by its 1 s start delay.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // The level screen opens only when the slide-out ends; if the
                                // animation is cancelled, onAnimationEnd is still called and the
                                // level starts anyway.
                                Intent intent = new Intent(level29_info_activity.this, level29_activity.class);
                                // finishActivity(1) closes only an activity this one started for a
                                // result with request code 1; this activity is not finished and
                                // stays below the level screen.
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

        // With no saved value every booster stays locked, since all unlock tests need at least 1.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // A booster never saved before counts as 2. The stored count is read for locked and
        // unlocked boosters alike and is never changed after this.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Unlocking copies the stored count into the working count, resets the shared selection
        // flag in Globals to false, swaps in the booster's own image and shows its count badge.
        if (levels_crossed >= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            // booster1_click is still false here, so the shared flag is cleared for this screen
            // before any tap.
            g = (Globals) getApplication();
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // The badge is made fully opaque; locked boosters skip this block and keep the
            // appearance their layout gives them.
            booster1_count_view.setAlpha((float) 1.0);


            // A 3 dp bottom padding before the width factor, so a 700 dp device pads by 4.5 dp.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A positive count shows as its number and zero shows a plus sign. Later taps rewrite
            // this with the working count, which never drops below 0 because a selection needs a
            // count above 0.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }
            else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // Boosters 2 and 3 go through the same steps as booster 1 and unlock at the same single
        // crossed level.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }
            else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 unlock only after three crossed levels. With one or two crossed, their
        // working counts stay 0 and their handlers show the question popup instead.
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }
            else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }
            else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }
            else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // The client is shared through the application object; savedGamesUpdate checks it for null
        // and for a live connection before each save.
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();

    }

    /**
     * Only logs; no other state changes when the connection comes up.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * A sign-in resolution starts only when none is running and either a sign-in was requested or
     * automatic start is still allowed. Both flags are cleared before resolving, and
     * mAutoStartSignIn starts true, so the first failure resolves and later ones without a new
     * request only log.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // mIsResolving takes the boolean returned by BaseGameUtils.resolveConnectionFailure,
            // so while it is true further failures only log.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Folded into the snapshot name by makeSnapshotName; with 0, every save goes to the same
     * snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;
    /**
     * Saves the current booster counts and crossed-level count to one Play Games snapshot in the
     * background. It is fire and forget: the play tap continues without waiting, and the result
     * reaches only the log.
     */
    private void savedGamesUpdate() {

        // Without a connected client nothing is saved and no error is shown.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Name and bytes are built on the UI thread before the task starts, so the background
        // thread uses only these final locals and never reads the activity's count fields.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // await() blocks until the service answers, which is why the open and commit run
                // in doInBackground and not on the UI thread. The true argument creates the
                // snapshot when none with this name exists yet.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // The 7 bytes from getData replace the snapshot's contents.
                snapshot.getSnapshotContents().writeBytes(data);

                // commitAndClose is reached only after a successful open, and it blocks like the
                // open does.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                // A failed open or commit returns false; since onPostExecute ignores the result,
                // failures show only in the log.
                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                // No failures
                return true;
            }

            // Does nothing with the result, so the UI never reports whether the save worked.
            @Override
            protected void onPostExecute(Boolean success) {
            }
        };

        // execute() returns at once; the slide-out and the next screen can start before the commit
        // completes.
        updateTask.execute();
    }
    /**
     * With appStateKey 0 this gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    /**
     * Packs the save payload into 7 bytes: bytes 0 to 5 are the working counts of boosters 1 to 6,
     * and byte 6 is levels_crossed. Each int cast to byte keeps only its low 8 bits, so 200
     * becomes -56 and 256 becomes 0. For example, counts 2,1,2,0,0,0 with 5 levels crossed give
     * {2,1,2,0,0,0,5}. A locked booster contributes its stored count, because its working count
     * is never copied from preferences.
     */
    private byte[] getData() {

        // Byte 6 is read back from preferences here, not taken from the levels_crossed field
        // loaded in onCreate; both default to 0.
        int levels_crossed_from_settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE).getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // The array holds 7 entries: six counts and the crossed-level byte.
        byte[] data = new byte[7];
        data[0] = (byte)(levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        data[1] = (byte)(levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        data[2] = (byte)(levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        data[3] = (byte)(levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        data[4] = (byte)(levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        data[5] = (byte)(levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        data[6] = (byte)levels_crossed_from_settings;

        return data;
    }

    /**
     * Runs both when the screen is left for good and when another screen covers it; isFinishing
     * tells the two apart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick runs the same handler as a tap. Because the flag is true, the handler
            // takes its deselect branch, adds one to the working count and commits it; for
            // example, stored 2, selected, then Back leaves 2 in preferences. When the activity is
            // only covered, isFinishing is false and the selections stay.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // Music is paused, not stopped; onResume rewinds it with seekTo(0) when it starts again.
        Globals g = (Globals) getApplication();
        MediaPlayer backgroundmusic = g.getForest_media_player();
        if (backgroundmusic != null) {
            backgroundmusic.pause();
        }

    }

    /**
     * Runs after onCreate and again each time the screen returns, so the music restart, the texts,
     * the slide-in and the booster preselection all repeat on every return.
     */
    @Override
    protected void onResume(){
        super.onResume();
        HideNavigationBar();

        //begin the background music
        boolean is_sound_pause=settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        // back_music_pause is a separate key from the sound_pause flag that gates the button and
        // popup sounds.
        if ( !is_sound_pause ) {

            Globals g = (Globals) getApplication();
            MediaPlayer mediaplayer=g.getForest_media_player();
            // Rewinding to 0 makes every resume play the track from its beginning.
            mediaplayer.seekTo(0);
            mediaplayer.start();
        }

        TextView tx=(TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and applied to the title and target
        // texts.
        Typeface custom_font = Typeface.createFromAsset(this.getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        tx=(TextView)findViewById(R.id.timelevelinfo);
        tx.setText(R.string.hurdles_level_info);

        tx=(TextView)findViewById(R.id.target);
        // The target is fixed text here, not computed from level data.
        tx.setText("60,000");
        tx.setTypeface(custom_font);

        tx = (TextView) findViewById(R.id.target_title);
        tx.setTypeface(custom_font);

        // The button slides from its current Y to 500 scaled dp after a 1 s delay, with the
        // overshoot interpolator carrying it slightly past before it settles.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Assigns the field r, which applyDimension does not read; applyDimension uses its
                // own local resources.
                r = getResources();
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                final ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // The button's width squeezes to 92% and back around its center, 800 ms each way,
                // repeating forever; its height stays at full scale.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Clicking is turned back on here after the play tap turned it off, so returning
                // from the level leaves the button usable.
                play_button.setClickable(true);
            }
        });

        // Boosters 4 and 5 are selected automatically whenever any remain and they are not already
        // selected, through the button's normal click handling. That path decrements and saves the
        // count just like a tap does. It tests the working count, so a locked booster, which has
        // 0, is skipped.
        if (booster4_counts_temp > 0 && !booster4_click) {
            // performClick on a booster that is not selected takes the select branch of
            // booster4_click, which decrements the working count and commits it, exactly as a tap
            // would.
            Button click_button=(Button)this.findViewById(R.id.booster4);
            click_button.performClick();
        }
        if (booster5_counts_temp > 0 && !booster5_click) {
            Button click_button=(Button)this.findViewById(R.id.booster5);
            click_button.performClick();
        }

        // Booster 3 is set to half opacity and made unclickable on every resume, after onCreate
        // gave it its unlocked image when at least one level is crossed.
        Button clock_booster_button = (Button)this.findViewById(R.id.booster3);
        clock_booster_button.setAlpha((float) 0.5);
        clock_booster_button.setClickable(false);

    }

    /**
     * Toggles booster 1 for the coming level. When unlocked, a tap on an unselected booster with
     * units left selects it and spends one unit, and a tap on a selected booster deselects it and
     * returns the unit; each change updates the image, tick, badge, Globals flag and stored count
     * together. It also shows the purchase popup when the booster's count was 0 at onCreate, and
     * when locked it shows the question popup.
     */
    public void booster1_click(View view) {
        // Uses the same threshold as onCreate, so a booster with the unlocked image always takes
        // this branch.
        if (levels_crossed >= 1) {

            Button booster1 = (Button)this.findViewById(R.id.booster1);
            Button booster_tick = (Button)this.findViewById(R.id.booster1_tick);

            if (!booster1_click) {
                // With 0 units left the selection branch changes nothing, and only the popup check
                // below reacts to the tap.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }

                    booster1_click = true;
                    // Example: a stored count of 2 drops to 1, the badge reads 1 and 1 is
                    // committed at once, so the unit stays spent even if the app is closed before
                    // the level starts.
                    booster1_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else {
                // Deselecting returns the unit: working count 1 becomes 2, 2 is committed, the
                // tick is hidden and the shared flag cleared. onPause relies on this branch to
                // refund selections.
                if (booster1_click && booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    booster1_click = false;
                    booster1_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }

            // This tests the count read in onCreate, not the working count. A booster that started
            // this screen at 0 shows the popup on every tap, and one that reaches 0 through a tap
            // here does not: stored 1, tapped, leaves 0 and shows no popup.
            if (booster1_counts == 0) {
                // The previous purchase popup is dismissed first, so repeated taps do not stack
                // popups and the field keeps the visible one.
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values
                // given to the PopupWindow. The false argument makes the popup not focusable.
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                // A negative offset moves the popup up from the screen center. It passes through
                // the width factor like any other value, so on a 700 dp device -85 becomes -127.5
                // dp before conversion.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                // Grows the content from 0 to full size over 400 ms; with no pivot given, it grows
                // from the view's top-left corner.
                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The popup sound plays only once the grow animation ends and sound
                        // effects are not paused.
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer mediaplayer = g.getPopup_media_player();
                            mediaplayer.start();
                        }
                    }
                });
            }

        }
        else
        {
            // A locked booster shows the question popup instead, after dismissing any earlier one.
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // 50 scaled dp below the screen center, the opposite side from the purchase popup.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });
        }

    }

    /**
     * Same toggle, popup and refund logic as booster1_click, using booster 2's fields, preference
     * key and tick view; it unlocks after one crossed level.
     */
    public void booster2_click(View view) {
        if (levels_crossed >= 1) {

            Button booster2 = (Button)this.findViewById(R.id.booster2);
            Button booster_tick = (Button)this.findViewById(R.id.booster2_tick);

            if (!booster2_click) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }

                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster2_click && booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    booster2_click = false;
                    booster2_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }

            if (booster2_counts == 0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer mediaplayer = g.getPopup_media_player();
                            mediaplayer.start();
                        }
                    }
                });

            }

        }
        else
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });
        }

    }

    /**
     * Same logic as booster1_click for booster 3. onResume makes booster 3 unclickable, so once
     * the screen has resumed taps no longer reach this handler.
     */
    public void booster3_click(View view) {
        if (levels_crossed >= 1) {

            Button booster3 = (Button)this.findViewById(R.id.booster3);
            Button booster_tick = (Button)this.findViewById(R.id.booster3_tick);

            if (!booster3_click) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }

                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster3_click && booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    booster3_click = false;
                    booster3_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }

            if (booster3_counts == 0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer mediaplayer = g.getPopup_media_player();
                            mediaplayer.start();
                        }
                    }
                });

            }

        }
        else
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });
        }

    }

    /**
     * Same logic as booster1_click for booster 4, but it unlocks only after three crossed levels.
     * onResume also calls it through performClick to preselect the booster whenever units remain.
     */
    public void booster4_click(View view) {
        if (levels_crossed >= 3) {

            Button booster4 = (Button)this.findViewById(R.id.booster4);
            Button booster_tick = (Button)this.findViewById(R.id.booster4_tick);

            if (!booster4_click) {
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }

                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
               }
            } else {
                if (booster4_click && booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    booster4_click = false;
                    booster4_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }

            if (booster4_counts == 0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer mediaplayer = g.getPopup_media_player();
                            mediaplayer.start();
                        }
                    }
                });

            }

        }
        else
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });
        }
    }

    /**
     * Same logic as booster4_click for booster 5, with the same three-level threshold and the same
     * automatic preselection from onResume.
     */
    public void booster5_click(View view) {
        if (levels_crossed >= 3) {

            Button booster5 = (Button)this.findViewById(R.id.booster5);
            Button booster_tick = (Button)this.findViewById(R.id.booster5_tick);

            if (!booster5_click) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }

                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster5_click && booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    booster5_click = false;
                    booster5_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }

            if (booster5_counts == 0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer mediaplayer = g.getPopup_media_player();
                            mediaplayer.start();
                        }
                    }
                });

            }

        }
        else
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });
        }

    }

    /**
     * Same logic as booster4_click for booster 6; unlike boosters 4 and 5, onResume does not
     * preselect it.
     */
    public void booster6_click(View view) {
        if (levels_crossed >= 3) {

            Button booster6 = (Button)this.findViewById(R.id.booster6);
            Button booster_tick = (Button)this.findViewById(R.id.booster6_tick);

            if (!booster6_click) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }

                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster6_click && booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    booster6_click = false;
                    booster6_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }

            if (booster6_counts == 0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer mediaplayer = g.getPopup_media_player();
                            mediaplayer.start();
                        }
                    }
                });

            }

        }
        else
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });
        }

    }

    /**
     * Dismisses the last purchase popup a booster handler created; purchase_popup must be non-null
     * when this runs.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the last question popup; question_popup must be non-null when this runs.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }

    /**
     * Opens the in-app purchase screen when a network is available, otherwise shows the internet
     * popup.
     */
    public void go_to_in_app_purchase(View view) {

        // Only the presence of an active network is checked; nothing is sent to a server here.
        boolean internet = isInternetAvailable();

        if (!internet) {
            if (internet_popup != null)
            {
                internet_popup.dismiss();
            }

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // An offset of 0 stays 0 after scaling, so the internet popup sits at the screen
            // center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });

        } else {
            // This activity is not finished, so when the purchase screen covers it isFinishing is
            // false and onPause keeps the boosters selected here.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * Returns false when there is no active network and true when one is connected or still
     * connecting, so a connection that has not finished setting up already counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Dismisses the internet popup; internet_popup must be non-null when this runs.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Unlike the purchase and invite paths, this opens its screen without checking the network.
     */
    public void gotostarexchange(View view) {

        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);

    }

    /**
     * Same connectivity check as go_to_in_app_purchase, reusing the same internet popup field when
     * offline.
     */
    public void goto_gamerequest_activity(View view) {

        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null)
            {
                internet_popup.dismiss();
            }

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer mediaplayer = g.getPopup_media_player();
                        mediaplayer.start();
                    }
                }
            });

        } else {
            // When online, this opens firebase_app_invites above this screen; the activity stays
            // alive and keeps its selections.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Only calls through to the superclass; the shared API client is neither connected nor
     * disconnected here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls through to the superclass; music is already paused in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}

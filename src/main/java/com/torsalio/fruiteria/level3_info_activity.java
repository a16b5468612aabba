/*
 * Runs the screen shown before level 3. It offers a play button that slides in, six booster
 * toggles, the target score, and links to the store, the star exchange and invites. onCreate reads
 * progress and booster counts from shared preferences, builds the play button in code, and styles
 * the boosters that levels_crossed unlocks: boosters 1 to 3 from one crossed level, 4 to 6 from
 * three. Each booster handler toggles a selection, moves one unit between the working count and
 * the stored count at once, and copies the flag into the Globals application object. Pressing play
 * writes the counts and progress to a Play Games snapshot when the shared client is connected,
 * then starts level3_activity once the slide-out ends. Finishing the screen without playing
 * re-clicks the selected boosters in onPause to give them back.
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
 * Takes the Google API connection callbacks so that a failed connection can start one sign-in
 * resolution; the other two callbacks only log.
 */
public class level3_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root RelativeLayout of the inflated layout; the play button built in onCreate is added to it
     * as a child.
     */
    RelativeLayout MyLayout;
    /**
     * Built in code rather than taken from the layout. It starts low on screen, slides up in
     * onResume and slides down again on click before the level opens.
     */
    Button play_button;

    /**
     * Number of levels the player has finished, read from preferences once in onCreate. It decides
     * which boosters are unlocked and which path every booster handler takes.
     */
    int levels_crossed;

    /**
     * Owned counts as loaded in onCreate (default 2). They are not changed afterwards, and the
     * handlers use them only to decide whether to show the purchase popup.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Working counts that go down on selecting a booster and back up on deselecting, and are
     * written to the same preference keys. Each stays 0 while its booster is locked because it is
     * assigned only inside the unlock blocks.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * Buttons from the layout that show each booster's working count, or "+" when the loaded count
     * is zero.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    /**
     * Both point at the "com.torsalio.fruiteria" preference file. The one editor is reused by
     * every booster handler, and each commit() writes the file at once.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Read once in onCreate. Every button and popup sound checks it, so a change made elsewhere
     * takes effect only when this activity is created again.
     */
    boolean issoundpaused;

    /**
     * Assigned only in onResume's runnable. onCreate declares its own local r, which hides this
     * field there.
     */
    Resources r;

    /**
     * Shortest screen side in dp, set in onCreate before any applyDimension call. applyDimension
     * picks its scale factor from it.
     */
    float smallestWidth;

    /**
     * Each field keeps the latest popup so the next show can dismiss the previous one, and the
     * close handlers act on it.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;

    PopupWindow internet_popup;

    /**
     * Log tag shared with the snapshot task's log calls.
     */
    public static final String TAG = "saved";

    /**
     * Slot number turned into the snapshot name, giving "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;


    /**
     * Sets hide-navigation, fullscreen and immersive-sticky together. The flags are OR-ed in, so
     * on a window where they are already set, a call leaves them set.
     */
    public void HideNavigationBar()
    {
        // The sticky check only chooses the log message. The flags below are set either way.
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if(isImmersiveModeEnabled)    Log.i(TAG, "Turning immersive mode mode off. ");
        else    Log.i(TAG, "Turning immersive mode mode on.");

        // Each flag is added only on API levels that define it. On a device below 14 none is
        // added, and the old visibility value is written back as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Applying to the decor view affects the whole window. onResume calls this method every
        // time, because the system can clear these flags while the activity is away.
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Turns a size into pixels, scaled up on larger screens. With smallestWidth 360 there is no
     * extra scale, so 150 dp at density 3 gives 450 px; with smallestWidth 800, 150 becomes 300
     * dp, which is 600 px at density 2. Density comes from getResources(), not from the metrics
     * argument. A unit other than the two names leaves px at 0.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m) {
        Resources r = getResources();
        int px = 0;
        if(unit == "COMPLEX_UNIT_DIP") {
            // The checks are strict and run from the top: exactly 600 dp falls through to the 480
            // band, giving ×1.2, and exactly 480 gets no scaling.
            if (smallestWidth > 720) dp *= 2.0;
            else if (smallestWidth > 600) dp *= 1.5;
            else if (smallestWidth > 480) dp *= 1.2;
            // The float result is cut toward zero by the int cast, so -85 dp at density 2.625
            // gives -223 px, not -224.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) dp *= 2.0;
            else if (smallestWidth > 600) dp *= 1.5;
            else if (smallestWidth > 480) dp *= 1.2;
            // The SP branch applies only the band factor and no density or font scale: 20 at
            // smallestWidth 700 becomes 30 and is returned as 30 px.
            px = (int)dp;
        }
        return px;
    }

    /**
     * Loads preferences, builds the play button and sets up booster visuals. The boosters'
     * selected state is always false here; onResume may then select booster 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level 3 screen reuses the level 1 layout, so every view id looked up below comes
        // from that layout.
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // For a 1080×1920 screen at density 3 this gives min(360, 640) = 360 dp, the same in
        // either orientation.
        smallestWidth = Math.min(widthDp, heightDp);

        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor = settings.edit();

        // Read before any listener is attached, because the touch listener and the popup callbacks
        // read the field when they fire.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        // Local copy captured by the runnable and the click listener below. The field of the same
        // name stays null until onResume.
        Resources r = getResources();

        // onCreate already runs on the main thread, so runOnUiThread runs this block at once, and
        // play_button exists before the booster setup and onResume use it.
        runOnUiThread(new Runnable() {
            public void run() {
                // Stuff that updates the UI
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level3_info_activity.this);
                // 150 by 60 dp before the screen band factor. On a 700 dp tablet that is 225 by 90
                // dp.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60.0, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only horizontal placement comes from the layout rules; the vertical position is
                // set directly with setY and then animated.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Do something for 16 and above versions
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else{
                    // do something for phones running an SDK before 16
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);

                // Initial y is 750 dp (scaled) from the top of the layout, below where onResume
                // moves it to at 500 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750.0, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // The platform click sound is off because the touch listener plays the app's own
                // players.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // ACTION_DOWN starts the player from getButton_release_media_player and
                        // ACTION_UP the one from getButton_press_media_player. Other actions, such
                        // as MOVE or CANCEL, play nothing.
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN: {
                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the button's own
                        // handling still runs and the click listener below still fires.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Runs first, so the snapshot holds the counts after the player's
                        // selections. It returns at once when the client is missing or not
                        // connected.
                        savedGamesUpdate();
                        // Stops a second tap from queuing another save and another level start
                        // during the 1.8 s exit animation. onResume makes the button clickable
                        // again.
                        v.setClickable(false);
                        // Marks the level as started so onPause will not give back the selected
                        // boosters.
                        level_started = true;

                        // Target y is 650 dp (scaled). AnticipateInterpolator pulls the button
                        // back briefly before it moves there.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650.0, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800L);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        // The 1000 ms delay plus the 800 ms duration mean the level starts about
                        // 1.8 s after the tap.
                        slideanim2.setStartDelay(1000L);
                        slideanim2.start();

                        // Adding the listener after start() is enough, because the start delay
                        // means onAnimationEnd cannot fire before this call returns.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Intent intent = new Intent(level3_info_activity.this, level3_activity.class);
                                // finishActivity only ends an activity this one started with
                                // startActivityForResult and request code 1. This screen is not
                                // finished, so its later onPause sees isFinishing() false.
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

        // Defaults to 0 when the key is absent, so a new install leaves every booster locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // An absent key reads as 2, which gives each booster two units on first launch.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Only unlocked boosters get their picture, their count display and the Globals flag. A
        // locked booster keeps whatever the layout defines and its temp count stays 0.
        if (levels_crossed >= 1) {

            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;

            // The g field is set only here, inside the unlock blocks. The handlers touch g only on
            // their unlocked path, which uses the same test on the same levels_crossed, so g is
            // set whenever they use it. booster1_click is still false, so this clears the shared
            // flag.
            g = (Globals) this.getApplication();
            g.setBooster1(booster1_click);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do something for 16 and above versions
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else{
                // do something for phones running an SDK before 16
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            // Makes the count badge fully opaque; nothing else in this activity sets its alpha.
            booster1_count_view.setAlpha(1.0f);

            // Bottom padding of 3 dp (scaled) lifts the number slightly inside the badge.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());

            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // Zero shows "+", which is also the case in which the handler opens the purchase
            // popup.
            if(booster1_counts > 0)    booster1_count_view.setText(Integer.toString(booster1_counts));
            else booster1_count_view.setText("+");
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        // Same default of 2 as booster 1.
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Booster 2 unlocks at the same point as booster 1: one crossed level.
        if (levels_crossed >= 1) {

            booster2_counts_temp = booster2_counts;

            g = (Globals) this.getApplication();
            g.setBooster2(booster2_click);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do something for 16 and above versions
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else{
                // do something for phones running an SDK before 16
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());

            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0)    booster2_count_view.setText(Integer.toString(booster2_counts));
            else booster2_count_view.setText("+");
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        // Booster 3 also unlocks at one crossed level, though onResume then dims it and turns its
        // clicks off on every resume.
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        if (levels_crossed >= 1) {

            booster3_counts_temp = booster3_counts;

            g = (Globals) this.getApplication();
            g.setBooster3(booster3_click);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do something for 16 and above versions
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else{
                // do something for phones running an SDK before 16
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }

            booster3_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());

            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts > 0)    booster3_count_view.setText(Integer.toString(booster3_counts));
            else booster3_count_view.setText("+");
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters 4 to 6 need three crossed levels; the same threshold of 3 appears in getData
        // and in their handlers.
        if (levels_crossed >= 3) {

            booster4_counts_temp = booster4_counts;

            g = (Globals) this.getApplication();
            g.setBooster4(booster4_click);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do something for 16 and above versions
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else{
                // do something for phones running an SDK before 16
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());

            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts > 0)    booster4_count_view.setText(Integer.toString(booster4_counts));
            else booster4_count_view.setText("+");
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

            g = (Globals) this.getApplication();
            g.setBooster5(booster5_click);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do something for 16 and above versions
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else{
                // do something for phones running an SDK before 16
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());

            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if(booster5_counts > 0)    booster5_count_view.setText(Integer.toString(booster5_counts));
            else booster5_count_view.setText("+");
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

            g = (Globals) this.getApplication();
            g.setBooster6(booster6_click);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do something for 16 and above versions
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else{
                // do something for phones running an SDK before 16
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());

            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if(booster6_counts > 0)    booster6_count_view.setText(Integer.toString(booster6_counts));
            else booster6_count_view.setText("+");
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // The client is owned by the Globals application object and shared with other screens. It
        // may be null or disconnected, which savedGamesUpdate checks before use.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();
    }

    private GoogleApiClient mGoogleApiClient;

    /**
     * True while a resolution started by onConnectionFailed is pending, so that further failures
     * only log.
     */
    private boolean mIsResolving = false;

    /**
     * Set by a manual sign-in request, which lets a later failure start resolution again.
     */
    private boolean mSignInClicked = false;

    /**
     * Starts true, so the first connection failure seen here starts a resolution without user
     * action.
     */
    private boolean mAutoStartSignIn = true;

    /**
     * Request code passed to the resolution flow; the result would come back to onActivityResult
     * with this code.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Only logs. The snapshot save checks isConnected() itself rather than relying on this
     * callback.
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
     * Resolves at most one failure at a time. For example, with both flags cleared after a first
     * attempt, a second failure takes neither branch and is only logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {

            Log.d(TAG, "onConnectionFailed: already resolving");
        }

        else if (mSignInClicked || mAutoStartSignIn) {

            // Both flags are cleared before resolving, so a repeated failure does not open the
            // sign-in flow again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // The helper's boolean return becomes the resolving state; false means no resolution
            // started, and the next failure is only logged.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }

    }

    private ProgressDialog mProgressDialog;

    /**
     * Saves this screen's booster counts and progress to the cloud snapshot on a background task.
     * The caller is not told whether it worked.
     */
    private void savedGamesUpdate()
    {
        // Returns quietly when offline from Play Games, so pressing play never waits on the
        // network.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {

            return;
        }

        // Always the same slot name, so each save replaces the previous snapshot contents.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);

        // The bytes are built on the main thread before the task starts, so later changes to the
        // booster fields do not reach this upload.
        final byte[] data = getData();

        Log.d(level3_info_activity.TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        // Perform the update operation in the background thread,
        // since it may take a while.
        AsyncTask<Void, Void, Boolean> updateTask =
                new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected void onPreExecute()
                    {

                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {

                        // await() blocks until the service answers, which is why this runs in
                        // doInBackground. The true argument creates the snapshot when it does not
                        // exist yet.
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                                mGoogleApiClient, snapshotName, true).await();

                        if (!open.getStatus().isSuccess()) {

                            Log.d(level3_info_activity.TAG, "Could not open Snapshot for update.");

                            return false;
                        }

                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();

                        // The new bytes replace the whole contents, so nothing from a previous
                        // save is kept or merged.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // EMPTY_CHANGE commits the data and leaves description, cover image and
                        // played time as they were.
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                                mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                        Log.d(level3_info_activity.TAG, "C////////////////************ snapshot commited!");

                        if (!commit.getStatus().isSuccess()) {

                            Log.d(level3_info_activity.TAG, "Failed to commit Snapshot.");

                            return false;
                        }

                        // No failures
                        return true;
                    }

                    // Empty, so the true or false result is seen only in the log lines written in
                    // doInBackground.
                    @Override
                    protected void onPostExecute(Boolean result)
                    {

                    }

                };

        // Execute the update.
        updateTask.execute();

    }

    /**
     * Joins the fixed prefix and the key, so 0 becomes "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {

        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the save into seven bytes. With three levels crossed, two of every booster owned and
     * booster 1 selected, it returns {1, 2, 2, 2, 2, 2, 3}. For a locked booster the loaded count
     * is stored instead of the temp value, which stays 0.
     */
    private byte[] getData()
    {
        SharedPreferences settings;
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Layout: indexes 0–5 hold the counts of boosters 1–6 (the temp count once unlocked, the
        // loaded count while locked), and index 6 holds
        // levels_crossed read fresh from preferences (this local shadows the field). A selected
        // booster appears as one less than owned. Each value keeps only its low 8 bits: 200 is
        // stored as -56 and 300 as 44.
        byte[] bytes = new byte[]{ (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte)levels_crossed };

        return bytes;
    }

    @Override
    protected void onStart()
    {

        super.onStart();

    }

    @Override
    protected void onStop()
    {

        super.onStop();
    }

    /**
     * Pauses the shared background music on every pause and gives back booster selections only
     * when the screen is really closing.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each re-click goes through the selected booster's toggle. With two owned and booster
            // 1 selected, the deselect path raises the count from 1 back to 2 and commits it. A
            // pause that is not finishing, such as opening the store, keeps the selections and the
            // lowered stored counts.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // The forest player comes from Globals and is shared, so pausing it here stops it for the
        // app until the next onResume starts it.
        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player != null)    background_player.pause();
    }

    /**
     * Reapplies fullscreen, restarts music, fills in level texts, slides the play button into
     * place and may pre-select booster 1. It runs after onCreate and again each time the screen
     * comes back.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        HideNavigationBar();

        boolean isbackgroundmusicpaused;
        // Unlike the sound setting, this flag is read from preferences on each resume, so a change
        // made on another screen applies on return.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused)    {
            Globals g = (Globals)getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // Seeking to 0 starts the track from the beginning on every return rather than
            // resuming where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);
        String fontpath = "fonts/myfont.ttf";
        // The asset font is loaded again on every resume and applied to the title, the target and
        // the target title.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), fontpath);
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        TextView tx2 = (TextView)findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.hurdles_level_info);

        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target score is a fixed string here, not taken from resources or preferences.
        tx3.setText("20,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // onResume is on the main thread, so this block also runs at once, before the booster
        // pre-selection below.
        runOnUiThread(new Runnable() {
            public void run() {
                // Stuff that updates the UI
                Log.d("UI thread", "I am the UI thread");

                float py2;
                ObjectAnimator slideanim2;

                r = getResources();

                // Slides from the current y to 500 dp (scaled) after a 1 s delay, and
                // OvershootInterpolator carries it past the target before it settles. After
                // returning from a level it starts from 650 dp instead of 750 dp.
                py2 = applyDimension("COMPLEX_UNIT_DIP", 500.0, r.getDisplayMetrics());
                slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800L);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000L);
                slideanim2.start();

                // Only the width pulses: a 150 dp button narrows to 138 dp and widens back around
                // its center every 800 ms, while the height stays the same.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0F, 0.92F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                play_button_scale_anim.setDuration(800L);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                // With INFINITE repeats the width pulses in and out for
                // as long as the view shows it.
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) from the click listener, so the button works
                // again when the player comes back from the level.
                play_button.setClickable(true);
            }
        });

        // Simulates a tap on booster 1 on resume whenever the temp count still has at least one
        // and booster 1 is not selected yet.
        if(booster1_counts_temp > 0 && !booster1_click)    {
            Button click_button1 = (Button)findViewById(R.id.booster1);
            click_button1.performClick();
        }

        // Applied on every resume whatever the unlock state: booster 3 is drawn at half opacity
        // and touches no longer produce clicks on it.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
    }

    /**
     * Selection state of each booster, mirrored into Globals through the setBoosterN calls.
     * onPause uses it to decide which boosters to give back.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set only by the play button's click listener and never cleared here. Once play is pressed,
     * onPause no longer gives boosters back.
     */
    boolean level_started = false;

    boolean question_booster_clicked = false;

    /**
     * Application object cast to Globals, assigned only in onCreate's unlock blocks.
     */
    Globals g;

    /**
     * Toggles booster 1, or explains why it is locked. With one crossed level and two owned, the
     * first tap selects it (count 1, saved 1), the next deselects it (count 2, saved 2). With zero
     * owned, selection is refused and the purchase popup appears.
     */
    public void booster1_click(View view)
    {

        // Locked means fewer than one crossed level; in that case the counts, the flags and the
        // preferences are not touched.
        if(levels_crossed < 1)  {
            // Only one question popup exists at a time, because a second tap replaces the one
            // already shown.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            // Passing false as the last constructor argument makes the popup non-focusable. It is
            // drawn 50 dp (scaled) off the window's center.
            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics()));

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // With no pivot arguments the scale is taken about the view's top-left corner, so the
            // popup grows out from that corner over 400 ms.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The pop sound plays when the grow animation ends, not when the popup
                    // appears, and only when sound was on at onCreate.
                    if(!issoundpaused) {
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

            // Select path, taken only while the booster is not selected, so repeated taps
            // alternate between selecting and deselecting.
            if (booster1_click == false) {

                // A working count of 0 blocks selection, so the count never goes below 0 through
                // this path.
                if (booster1_counts_temp > 0) {

                    // Sets the shared flag that the level screen can read through Globals.
                    g.setBooster1(true);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }

                    booster1_click = true;

                    // commit() writes synchronously, so the spent booster is stored at once.
                    // onPause gives it back if the player leaves without starting the level.
                    booster1_counts_temp--;

                    booster_tick.setAlpha(1.0f);

                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click == true) {

                // After the select path the count is at least 0, so this test always passes when
                // the booster is selected, and each deselect undoes exactly one select.
                if (booster1_counts_temp > -1) {

                    g.setBooster1(false);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    booster1_click = false;

                    booster1_counts_temp++;

                    booster_tick.setAlpha(0.0f);

                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }
            // Uses the count loaded in onCreate, not the working count. With one owned, selecting
            // drops the working count to 0 but shows no popup; with zero owned, every tap shows
            // it.
            if (booster1_counts == 0) {

                LayoutInflater layoutInflater = getLayoutInflater();
                final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);


                // The purchase popup sits 85 dp (scaled) on the opposite side of center from the
                // question popup's offset.
                int popup_y = (applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics()));

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
                scaleanimation.setDuration(400L);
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
     * Same toggle as booster1_click, using booster 2's fields, tick view, drawables and preference
     * key, with the same one-level unlock.
     */
    public void booster2_click(View view)
    {
        if(levels_crossed < 1)  {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics()));

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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

            // Selecting needs a working count above 0; the chosen unit is committed to preferences
            // right away.
            if (booster2_click == false) {

                if (booster2_counts_temp > 0) {

                    g.setBooster2(true);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }

                    booster2_click = true;

                    booster2_counts_temp--;

                    booster_tick.setAlpha(1.0f);

                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click == true) {

                if (booster2_counts_temp > -1) {

                    g.setBooster2(false);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    booster2_click = false;

                    booster2_counts_temp++;

                    booster_tick.setAlpha(0.0f);

                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }
            // Compares the value loaded at onCreate, so the popup follows what was owned on entry,
            // not the current selection.
            if (booster2_counts == 0) {

                LayoutInflater layoutInflater = getLayoutInflater();
                final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);


                int popup_y = (applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics()));

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
                scaleanimation.setDuration(400L);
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
     * Same toggle for booster 3, unlocked at one crossed level. Taps on its view no longer produce
     * clicks after onResume, and only a direct performClick still reaches this handler.
     */
    public void booster3_click(View view)
    {
        if(levels_crossed < 1)  {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics()));

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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

            // The tick view is shown at full alpha on select and hidden at alpha 0 on deselect.
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);

            if (booster3_click == false) {

                if (booster3_counts_temp > 0) {

                    g.setBooster3(true);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }

                    booster3_click = true;

                    booster3_counts_temp--;

                    booster_tick.setAlpha(1.0f);

                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click == true) {

                if (booster3_counts_temp > -1) {

                    g.setBooster3(false);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    booster3_click = false;

                    booster3_counts_temp++;

                    booster_tick.setAlpha(0.0f);

                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            if (booster3_counts == 0) {

                LayoutInflater layoutInflater = getLayoutInflater();
                final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);


                int popup_y = (applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics()));

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
                scaleanimation.setDuration(400L);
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
     * Same toggle for booster 4, but the lock test needs three crossed levels, matching the
     * threshold in onCreate and getData.
     */
    public void booster4_click(View view)
    {
        // With one or two crossed levels this booster still shows the question popup while
        // boosters 1 to 3 are already usable.
        if(levels_crossed < 3)  {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics()));

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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

                if (booster4_counts_temp > 0) {

                    g.setBooster4(true);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }

                    booster4_click = true;

                    booster4_counts_temp--;

                    booster_tick.setAlpha(1.0f);

                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click == true) {

                if (booster4_counts_temp > -1) {

                    g.setBooster4(false);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    booster4_click = false;

                    booster4_counts_temp++;

                    booster_tick.setAlpha(0.0f);

                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }
            if (booster4_counts == 0) {

                LayoutInflater layoutInflater = getLayoutInflater();
                final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);


                int popup_y = (applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics()));

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
                scaleanimation.setDuration(400L);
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
     * Same toggle for booster 5, unlocked at three crossed levels and saved under its own
     * preference key.
     */
    public void booster5_click(View view)
    {
        if(levels_crossed < 3)  {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics()));

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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

                if (booster5_counts_temp > 0) {

                    g.setBooster5(true);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }

                    booster5_click = true;

                    booster5_counts_temp--;

                    booster_tick.setAlpha(1.0f);

                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click == true) {

                if (booster5_counts_temp > -1) {

                    g.setBooster5(false);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    booster5_click = false;

                    booster5_counts_temp++;

                    booster_tick.setAlpha(0.0f);

                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }
            if (booster5_counts == 0) {

                LayoutInflater layoutInflater = getLayoutInflater();
                final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);


                int popup_y = (applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics()));

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
                scaleanimation.setDuration(400L);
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
     * Same toggle for booster 6, unlocked at three crossed levels.
     */
    public void booster6_click(View view)
    {
        if(levels_crossed < 3)  {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics()));

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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

                if (booster6_counts_temp > 0) {

                    g.setBooster6(true);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }

                    booster6_click = true;

                    booster6_counts_temp--;

                    booster_tick.setAlpha(1.0f);

                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click == true) {

                if (booster6_counts_temp > -1) {

                    g.setBooster6(false);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Do something for 16 and above versions
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        // do something for phones running an SDK before 16
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    booster6_click = false;

                    booster6_counts_temp++;

                    booster_tick.setAlpha(0.0f);

                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }
            if (booster6_counts == 0) {

                LayoutInflater layoutInflater = getLayoutInflater();
                final View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);


                // The int -85 widens to double, so the offset comes out the same as the -85.0 used
                // by the other handlers.
                int popup_y = (applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics()));

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
                scaleanimation.setDuration(400L);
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
     * Assumes a purchase popup has been shown, because the field is null until a booster handler
     * creates one.
     */
    public void close_booster_purchase_popup(View view)
    {
        purchase_popup.dismiss();
    }

    /**
     * Assumes a question popup exists; the field is set only when a locked booster is tapped.
     */
    public void close_question_popup(View view)
    {
        question_popup.dismiss();
    }

    /**
     * Opens the in-app purchase screen when a network is up, or shows the no-internet popup
     * otherwise. This screen stays open underneath.
     */
    public void go_to_in_app_purchase(View view)
    {
        boolean internet = isInternetAvailable();

        if(!internet)   {

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            // A 0 dp offset gives 0 px, so the no-internet popup sits exactly at the window
            // center.
            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 0.0, getResources().getDisplayMetrics()));

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });




        }
        else    {
            // Starting the store leaves this activity paused but not finishing, so onPause keeps
            // the current booster selections and their lowered stored counts.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Counts a network that is still connecting as available. It returns false when there is no
     * active network.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Assumes the no-internet popup was shown at least once; the field is null until then.
     */
    public void close_internet_popup(View view)
    {
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen without a connectivity check. finishActivity(1) leaves this
     * screen in place.
     */
    public void gotostarexchange(View view)
    {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connectivity gate as the store button, but it starts the invite screen when online.
     */
    public void goto_gamerequest_activity(View view)
    {
        boolean internet = isInternetAvailable();

        if(!internet)   {

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);


            int popup_y = (applyDimension("COMPLEX_UNIT_DIP", 0.0, getResources().getDisplayMetrics()));

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
            scaleanimation.setDuration(400L);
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
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else    {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
}

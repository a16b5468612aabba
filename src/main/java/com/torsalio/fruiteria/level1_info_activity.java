/*
 * Runs the screen shown before level 1 starts. It builds a play button, shows six booster buttons
 * whose stock comes from shared preferences, and lets the player pick boosters before starting; a
 * locked booster opens an explanation popup instead. Picking or dropping a booster changes a
 * working count, commits it to preferences at once and mirrors the choice as a flag in the Globals
 * application object. Pressing play uploads the counts and levels crossed to a Google Play Games
 * snapshot on a background task, slides the button away and opens play_instruction_activity. If
 * the activity finishes without the level having started, onPause replays the clicks of the
 * selected boosters so their stock is handed back. onCreate must run before any click handler,
 * because it reads levels_crossed, seeds the working counts and sets g.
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
 * A pre-level screen that also takes the Google API client connection callbacks; the client itself
 * is the one held by the Globals application object, and every callback except onConnectionFailed
 * only logs.
 */
public class level1_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{


    /**
     * Read once from preferences in onCreate and never re-read, so a change to the sound setting
     * made elsewhere is not seen until this screen is created again; when true, every button and
     * popup sound here is skipped.
     */
    boolean issoundpaused;
    /**
     * Root RelativeLayout of activity_level1_info_activity; the play button is added to it in code
     * rather than declared in the layout.
     */
    RelativeLayout MyLayout;
    /**
     * Only assigned inside onResume's runnable; onCreate and the click handlers use their own
     * local Resources instead.
     */
    Resources r;

    /**
     * Built in onCreate, so it already exists when onResume starts its slide and pulse animations
     * on it.
     */
    Button play_button;
    /**
     * Booster 1 stock as read from preferences in onCreate, defaulting to 2 when nothing is
     * stored. Clicks never change it; it only decides the locked-case byte in getData and whether
     * the purchase popup appears.
     */
    int booster1_counts;
    /**
     * Shows booster 1's working count, or "+" when the screen opened with no stock.
     */
    Button booster1_count_view;

    /**
     * Boosters 2 to 6 each use the same pair as booster 1: a stock read in onCreate and a badge
     * button that shows the working count.
     */
    int booster2_counts;
    Button booster2_count_view;

    int booster3_counts;
    Button booster3_count_view;

    int booster4_counts;
    Button booster4_count_view;

    int booster5_counts;
    Button booster5_count_view;

    int booster6_counts;
    Button booster6_count_view;


    /**
     * Whether each booster is currently picked for the coming level. The boosterN_click handlers
     * flip them, and onPause checks them to hand picked boosters back when the screen finishes
     * without playing.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play click, so onPause no longer returns the picked boosters once the level is
     * under way.
     */
    boolean level_started = false;

    boolean question_booster_clicked = false;
    /**
     * Working counts that picking decrements and dropping increments, each change also committed
     * to preferences. onCreate only seeds them for unlocked boosters, so a locked booster keeps
     * the int default of 0 here.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;
    /**
     * Each reference is kept so that showing a new popup of the same kind first dismisses the old
     * one, and so the close_ handlers can dismiss the one on screen.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;


    /**
     * Completed levels read from preferences in onCreate, 0 when absent. At least 1 unlocks
     * boosters 1 to 3, and at least 3 unlocks boosters 4 to 6; the click handlers test the same
     * bounds.
     */
    int levels_crossed;

    /**
     * Application object shared with other screens. onCreate assigns it only inside an unlocked
     * booster's block, which is also the only path where the click handlers use it, and it carries
     * the picked-booster flags.
     */
    Globals g;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /* RequestCode for resolutions involving sign-in */
    private static final int RC_SIGN_IN = 9001;

    /* RequestCode for saved games UI */
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /* Client for Google API */
    private GoogleApiClient mGoogleApiClient;

    // Should we start the flow to sign the user in?
    private boolean mAutoStartSignIn = true;

    /* Is there a ConnectionResult resolution in progress? */
    private boolean mIsResolving = false;

    /* Was the sign-in flow started by the user? */
    private boolean mSignInClicked = false;
    public static final String TAG = "saved";

    private ProgressDialog mProgressDialog;

    /**
     * Passed to makeSnapshotName, which turns it into the snapshot name "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * The flags are OR-ed in, so each call sets them. If immersive mode is already on, it stays
     * on; the log lines report whether it was on before.
     */
    public void HideNavigationBar() {
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Sticky immersive counts as on when its bit is already present, because OR-ing the flag
        // into the value then leaves it unchanged; the result is used only for the log lines.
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

        // Sticky immersive mode: it only augments the behavior of HIDE_NAVIGATION and
        // FLAG_FULLSCREEN; all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // newUiOptions began as the current visibility, so any bits already set stay set and only
        // the hide, fullscreen and sticky bits are added.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Smallest screen side in dp, set in onCreate before any size is computed. applyDimension
     * reads it, and its default of 0 would mean no scaling at all.
     */
    float smallestWidth;

    /**
     * Turns a design size into a screen size by first scaling it up on larger screens: by 2 when
     * smallestWidth is above 720 dp, by 1.5 above 600, by 1.2 above 480, and by 1 otherwise. The
     * bounds are strict, so a smallest width of exactly 600 dp gets 1.2. "COMPLEX_UNIT_DIP" then
     * converts the scaled value to pixels with the display density, "COMPLEX_UNIT_SP" returns the
     * scaled value with no conversion, and any other unit string returns 0.
     */
    public int applyDimension(String complex_unit, double value) {
        Resources r = this.getResources();
        int returnvalue = 0;
        // The unit is matched with ==, which compares references; it holds for the string literals
        // every caller in this class passes, because Java interns equal literals, but a unit
        // string built at run time would fall through and return 0.
        if (complex_unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                value = value * 2;
            } else if (smallestWidth > 600) {
                value = value * 1.5;
            } else if (smallestWidth > 480) {
                value = value * 1.2;
            }


            // Example: a smallestWidth of 640 and a value of 150 give 225 dp, which at density 2.0
            // is 450.0 and is cast to 450 px. The cast cuts the fraction toward zero, so -85
            // scaled by 1.2 is -102 dp and becomes -153 px at density 1.5.
            returnvalue = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    (float) value, r.getDisplayMetrics()));
        } else if (complex_unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                value = value * 2;
            } else if (smallestWidth > 600) {
                value = value * 1.5;
            } else if (smallestWidth > 480) {
                value = value * 1.2;
            }


            // No density is applied on this branch: the result is the scaled number itself, with
            // its fraction cut off, so 14 on a 640 dp screen returns 21.
            returnvalue = (int) (value);
        }
        return returnvalue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);


        // The window size in pixels is converted to dp so that its smaller side can pick the scale
        // factor applyDimension uses for every size on this screen.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = width / scaleFactor;
        float heightDp = height / scaleFactor;

        // Example: 1080 x 1920 px at density 3.0 is 360 x 640 dp, so smallestWidth is 360 and
        // sizes stay unscaled; 1600 x 2560 px at density 2.0 is 800 x 1280 dp, so every size
        // doubles.
        smallestWidth = Math.min(widthDp, heightDp);

        // The same file name is used again in getData, so both read the
        // same stored values.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // One editor is kept for the whole activity; each booster handler puts one count into it
        // and commits straight away, so every write reaches storage before the handler returns.
        editor = settings.edit();


        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // Local copy captured by the runnable below; the field r stays unset until onResume.
        final Resources r = getResources();

        // onCreate already runs on the UI thread, and runOnUiThread runs the action immediately in
        // that case. play_button is therefore built before the booster setup below and before
        // onResume touches it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level1_info_activity.this);
                // 150 x 60 dp before screen scaling; on a 640 dp smallest-width screen that
                // becomes 225 x 90 dp.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150);
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60);

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);

                play_button.setId(R.id.play_button);

                // setBackground needs API 16; older releases take the same drawable through
                // setBackgroundDrawable. Every booster background change in this class repeats the
                // same split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(r, R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(r, R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);

                // The button starts at y = 750 dp (scaled), lower than the 500 dp resting place
                // that onResume slides it to.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750);
                play_button.setY(play_button_position_y);
                // The platform click sound is turned off because the touch listener plays its own
                // sounds from Globals.
                play_button.setSoundEffectsEnabled(false);

                // Plays one Globals player when the finger goes down and another when it lifts,
                // unless sound was paused when the screen opened; other touch actions play
                // nothing.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the button's normal
                        // press handling still runs and the click listener below still fires.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uploads the counts before anything else; it returns at once when the API
                        // client is missing or not connected, and otherwise the upload runs on a
                        // background task while the animation goes on.
                        savedGamesUpdate();
                        // Blocks repeat clicks while the exit animation runs, so a second tap
                        // cannot start a second upload and a second screen; onResume makes the
                        // button clickable again.
                        v.setClickable(false);
                        // Marks the picked boosters as used, so onPause will not hand them back
                        // when this screen later finishes.
                        level_started = true;
                        // Moves the button from its 500 dp rest to 650 dp (scaled); the anticipate
                        // interpolator first pulls it slightly the other way before it travels.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650);
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        // Because of the 1000 ms start delay, start() returns before the animation
                        // ends, so the listener added just after it still receives onAnimationEnd,
                        // about 1.8 s after the click.
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The next screen opens only once the slide has finished.
                                // finishActivity(1) ends an activity this one started for a result
                                // with request code 1, if any such exists; it does not finish this
                                // screen.
                                Intent intent = new Intent(level1_info_activity.this, play_instruction_activity.class);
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

        // Defaults to 0, so with no saved progress every booster stays locked and every booster
        // tap shows the explanation popup.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // The stored count is read even when the booster is locked, because getData writes this
        // value for a locked booster instead of the working count.
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Booster 1 unlocks after one completed level. The working count is seeded from the stored
        // count, and the Globals flag is set to false because nothing is picked yet when the
        // screen opens.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));

            booster1_counts_temp = booster1_counts;

            g = (Globals) getApplication();
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            // The count badge is made fully opaque only for unlocked boosters; a locked booster's
            // badge is left as the layout defines it.
            booster1_count_view.setAlpha(1);
            // 3 dp of bottom padding, scaled like every other size; on a screen above 720 dp
            // smallest width that is 6 dp.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // Zero stock shows "+" instead of a number, matching the purchase popup that a tap on
            // this booster then shows.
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

        // Booster 2 follows the booster 1 setup with its own preference key, drawable and Globals
        // flag, and the same one-level unlock.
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

            booster2_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));

            } else {
                booster2_count_view.setText("+");

            }

            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 3 repeats the same setup under the same one-level unlock.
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

            booster3_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        // Boosters 4 to 6 need three completed levels. Below that their _temp counts stay 0 and
        // their blocks leave g and the badges alone.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        // Booster 5 setup, under the same three-level unlock as booster 4.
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

            booster5_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        // Booster 6 setup, the last of the three boosters that unlock after three levels.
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

            booster6_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        // Takes the API client held by Globals; savedGamesUpdate checks it for null and for a live
        // connection before each use.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();
    }

    /**
     * Connection success only logs; no save or load is started from it.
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
     * Ignores the failure while a resolution is already running. Otherwise, if the user asked to
     * sign in or automatic sign-in is still allowed, it clears both flags and hands the failure to
     * BaseGameUtils.resolveConnectionFailure, keeping its boolean result in mIsResolving so that
     * later failures are ignored while that result is true.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign-in button was just clicked or if auto managed
        // auto sign-in is enabled, launch the sign-in flow.
        if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a later failure cannot launch a second
            // automatic sign-in flow.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // Attempt to resolve the connection failure using BaseGameUtils.
            mIsResolving =
                    BaseGameUtils.resolveConnectionFailure(this,
                            mGoogleApiClient,
                            connectionResult,
                            RC_SIGN_IN,
                            getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the seven bytes from getData into the snapshot named "Snapshot-0", creating it when
     * it does not exist. The bytes are built on the calling thread, so they hold the counts as
     * they were when play was pressed. The open and commit calls block on await() and therefore
     * run in doInBackground. A failed open or commit is only logged and returns false, which
     * onPostExecute ignores, so the player sees nothing different.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Open the snapshot, creating if necessary
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The true argument creates the snapshot when none with this name exists yet.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // Replaces the snapshot's contents with the new bytes; nothing stored before is
                // read or merged.
                snapshot.getSnapshotContents().writeBytes(data);

                // commitAndClose both saves the contents and closes the snapshot, so the snapshot
                // object must not be used after this call.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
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

        // execute() queues the task on AsyncTask's default serial executor, so the upload waits
        // behind any other AsyncTask started with execute() in the app.
        updateTask.execute();
    }

    /**
     * Example: key 0 gives "Snapshot-0", the only name this class uses.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Builds the byte array that savedGamesUpdate writes to the snapshot. A booster that is still
     * locked never had its _temp field assigned in onCreate, so its byte is the stored count read
     * in onCreate instead.
     */
    private byte[] getData(){
        // Reads levels_crossed again from preferences for the last byte, while the unlock tests
        // use the field read in onCreate; both come from the same key.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Seven bytes in a fixed order: boosters 1 to 6, then levels crossed. Each int is narrowed
        // to a byte and keeps only its low 8 bits, so 127 stays 127, 200 becomes -56 and 300
        // becomes 44.
        byte[] output = {(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),(byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),(byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),(byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte)levels_crossed};
        return output;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music pauses on every pause, finishing or not, and only if Globals holds a
        // player; onResume restarts it from the beginning.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player!=null){
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied again on each resume, since the system can clear these
        // visibility flags while the screen is away.
        HideNavigationBar();

        // The music setting is read on each resume, unlike the sound setting read once in
        // onCreate. seekTo(0) makes the forest track start over instead of continuing from where
        // it was paused.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }
        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on each resume and shared by the three labels.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        tx.setTypeface(custom_font);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target score is fixed text here, not read from preferences or from Globals.
        tx3.setText("5,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Runs immediately, as in onCreate, since onResume is already on the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("UI thread", "I am the UI thread");

                r = getResources();

                // slide play_button into place
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500);
                // Slides the button from wherever it is (750 dp on first show, 650 dp after a play
                // click) to 500 dp (scaled), overshooting slightly, after a 1000 ms delay.
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Re-enabled here because the play click disabled it; returning from
                // play_instruction_activity resumes this screen through this path.
                play_button.setClickable(true);

                // play button zoom - zoom out effect animation

                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Pulses the width only: x scales between 1.0 and 0.92 around the button's centre
                // while height stays at 1.0, and with INFINITE repeats in REVERSE mode each 800 ms
                // shrink is followed by an 800 ms grow.
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation replaces whatever animation a previous resume attached to the
                // button.
                play_button.setAnimation(play_button_scale_anim);
            }
        });

    }

    /**
     * Handles a tap on booster 1. While it is locked (no completed level) it only shows the
     * explanation popup. Once unlocked it toggles the pick: picking needs a working count above 0,
     * takes one from it, shows the tick, sets the Globals flag and commits the new count; dropping
     * does the reverse. Example: opened with 2, one tap stores 1 and a second tap stores 2 again;
     * with zero stock a tap picks nothing.
     */
    public void booster1_click(View view) {
        if (levels_crossed < 1) {
            // Inflated without a parent, so the popup takes its size from the inflated view's
            // wrap-content measurement.
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // Only one explanation popup is kept: one still on screen is dismissed before its
            // reference is replaced.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // The last argument makes the popup not focusable, so it does not take key focus from
            // the activity.
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50);
            // Centred on the screen and pushed 50 dp (scaled) down; on a 360 dp phone at density
            // 3.0 that is 150 px.
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Grows from nothing to full size over 400 ms; with no pivot given, it grows out of
            // the view's top-left corner.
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
                    // The popup sound plays when the grow animation ends, unless sound was paused
                    // when the screen opened.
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
        } else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Picking: the working count must be above 0, otherwise the tap changes nothing and
            // only the purchase check below runs.
            if (!booster1_click) {
                if (booster1_counts_temp > 0) {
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
                    // The count is committed as soon as the booster is picked, before play is
                    // pressed; onPause or a second tap is what gives it back.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else {
                // Dropping: the booster taken on the earlier pick is added back and committed, and
                // the tick is hidden again.
                if (booster1_click && booster1_counts_temp > -1) {
                    g.setBooster1(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    booster1_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();

                }
            }

            // Tests the stock read in onCreate, not the working count, so the purchase popup
            // appears on every tap only when the screen opened with zero stock. Opened with 1,
            // picking brings the working count to 0 but shows no popup.
            if(booster1_counts==0){
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            // Centred and lifted 85 dp (scaled) up, since the offset is negative; on a 640 dp
            // screen that is 127.5 dp before conversion.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85);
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
     * Same flow as booster1_click for booster 2, using its own preference key, drawables, tick
     * view and Globals flag; it unlocks after one completed level.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50);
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
        } else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);

            if (!booster2_click) {
                // As with booster 1, the pick needs at least one booster left in the working
                // count.
                if (booster2_counts_temp > 0) {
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
                    // Writes only booster 2's key; each booster keeps its own stored count.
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
                    booster_tick.setAlpha(0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();

                }
            }

            // Tests booster2_counts from onCreate, so this popup depends on the stock the screen
            // opened with.
            if(booster2_counts==0){
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85);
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
     * Same flow for booster 3, the last of the boosters that unlock after one completed level.
     */
    public void booster3_click(View view) {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50);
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
        } else {
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);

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
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // Booster 3's count is committed right away, like the others.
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
                    booster_tick.setAlpha(0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }

            // The purchase popup for booster 3 again depends on the stock read in onCreate.
            if(booster3_counts==0){
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85);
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
     * Same flow for booster 4, but it stays locked until three levels are completed, matching the
     * test in onCreate that seeds booster4_counts_temp.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50);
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
        } else {
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);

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
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // Booster 4's working count goes straight back to preferences under its own
                    // key.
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
                    booster_tick.setAlpha(0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }

            // The purchase popup shows only when the screen opened with no booster 4 stock.
            if(booster4_counts==0){
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85);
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
     * Same flow for booster 5 under the three-level unlock.
     */
    public void booster5_click(View view) {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50);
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
        } else {
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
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
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    // The new booster 5 count is committed before the handler returns.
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
                    booster_tick.setAlpha(0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }

            if(booster5_counts==0){
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85);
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
     * Same flow for booster 6 under the three-level unlock.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50);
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
        } else {
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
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
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    // The new booster 6 count is committed before the handler returns.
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
                    booster_tick.setAlpha(0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }

            if(booster6_counts==0){
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85);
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
     * Only valid after a purchase popup has been shown, because purchase_popup stays null until
     * then; it dismisses the most recent one only.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }

    /**
     * Only valid after an explanation popup has been shown, for the same reason as
     * close_booster_purchase_popup.
     */
    public void close_question_popup(View view){question_popup.dismiss();}

    /**
     * Opens the in-app purchase screen when a network is connected or connecting; otherwise it
     * shows the internet popup. finishActivity(1) does not finish this screen, so it stays
     * underneath and onPause keeps the picks, because the activity is not finishing.
     */
    public void go_to_in_app_purchase(View view) {
        boolean internet = isInternetAvailable();
        if(!internet){
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            // applyDimension of 0 is 0 on every screen, so this popup sits exactly at the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0);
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
        }else {
            // The purchase screen is started without a request code, so nothing comes back to this
            // screen when it closes.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * True when the active network is connected or still connecting. With no active network
     * getActiveNetworkInfo returns null and this returns false; a true result does not prove that
     * any server can be reached.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Only valid once the internet popup has been shown, since internet_popup starts null.
     */
    public void close_internet_popup(View view){internet_popup.dismiss();}

    /**
     * Opens the star exchange screen without a network check; this screen stays underneath it and
     * keeps its picks.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network check and popup as go_to_in_app_purchase, then opens firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();
        if(!internet){
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            Resources r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0);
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
        }else {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Only defers to the superclass; this screen neither connects nor disconnects the shared API
     * client.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Also only defers to the superclass; music is paused in onPause instead.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}

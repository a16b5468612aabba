/*
 * Runs the screen shown before a level. It reads booster stock and progress from
 * SharedPreferences, builds and animates a play button, and lets the player pick boosters,
 * recording each pick in Globals. onCreate loads stock into the count fields and unlocks boosters
 * by levels crossed. The boosterN_click methods toggle a pick, moving one unit between the stock
 * and the pick and committing the new stock at once. onResume clicks boosters 6 and 1 when they
 * have stock, onPause gives picks back when the screen finishes without the level starting, and
 * tapping play uploads the counts as a Play Games snapshot before sliding the button away and
 * opening level20_activity.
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
 * The activity keeps all its state in fields: stock and pick per booster, the open popups, and the
 * shared Play Games client. It implements the client's connection callbacks. The connect and
 * suspend callbacks only log, and a failure may start a sign-in resolution.
 */
public class level20_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag for the Play Games and snapshot messages. Other log calls in this class pass the
     * same text as a literal instead of this constant.
     */
    public final static String TAG = "saved";

    /**
     * Request code handed to the connection failure resolution in onConnectionFailed.
     */
    private final static int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key turned into the snapshot name by makeSnapshotName. Its value 0 gives "Snapshot-0", so
     * each upload from this screen writes to that one snapshot.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Shared client taken from Globals at the end of onCreate. savedGamesUpdate skips the upload
     * when it is null or not connected, and nothing in this class calls connect on it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Holds the result of the last resolution attempt. While it is true, onConnectionFailed
     * returns at its first check, so a second resolution is not started on top of the first.
     */
    private boolean mIsResolving = false;

    /**
     * onConnectionFailed goes on only if this flag or mAutoStartSignIn is true, and it clears both
     * before resolving.
     */
    private boolean mSignInClicked = false;

    /**
     * Starts true, so the first connection failure seen here may be resolved. onConnectionFailed
     * then sets it false, so later failures stop early unless mSignInClicked is true.
     */
    private boolean mAutoStartSignIn = true;

    /**
     * issoundpaused is read once in onCreate and gates every button and popup sound. Each
     * boosterN_click flag is true while that booster is picked on this screen. The toggle methods
     * flip it together with the Globals flag, and onPause and onResume test it so that a pick is
     * neither doubled nor left behind.
     */
    boolean issoundpaused, booster1_click = false, booster2_click = false, booster3_click = false, booster4_click = false, booster5_click = false, booster6_click = false,
            question_booster_clicked = false;
    /**
     * Set when play is tapped. onPause returns picked boosters only while this is false, so
     * boosters used to start the level stay spent.
     */
    boolean level_started = false;

    /**
     * boosterN_counts is the stock read in onCreate. boosterN_counts_temp is the running count
     * after toggles, and it is what getData sends. A _temp value stays 0 for a locked booster,
     * because onCreate only copies it inside the unlock branch, so getData sends the stock then.
     */
    int booster1_counts, booster2_counts, booster3_counts, booster4_counts, booster5_counts, booster6_counts, levels_crossed,
            booster1_counts_temp, booster2_counts_temp, booster3_counts_temp, booster4_counts_temp, booster5_counts_temp, booster6_counts_temp;


    /**
     * Set only inside onCreate's unlock branches. The toggle methods use it only in their unlocked
     * branch, whose threshold is one or three levels, so it has always been set by the time they
     * reach it.
     */
    Globals g;
    /**
     * play_button is built in code inside onCreate. The count views come from the layout and show
     * the running stock after each toggle.
     */
    Button play_button, booster1_count_view, booster2_count_view, booster3_count_view,
            booster4_count_view, booster5_count_view, booster6_count_view;

    /**
     * Both point at the same preferences file. The editor is made once and reused. Every toggle
     * calls commit, which writes synchronously, so the stored stock matches the _temp count after
     * each tap.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Root layout of the inflated screen. The play button is added to it in onCreate.
     */
    RelativeLayout MyLayout;

    /**
     * Each popup field holds only the latest popup of its kind. Before a new one is made the old
     * one is dismissed, and the close_ methods dismiss the one stored here.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;

    /**
     * Assigned in onResume's runnable. onCreate and applyDimension use their own local Resources
     * instead.
     */
    Resources r;
    /**
     * Shorter screen side in dp, set in onCreate and constant across rotation. applyDimension
     * scales sizes up by it. Before onCreate sets it, it is 0 and no scaling applies.
     */
    float smallestWidth;
    private ProgressDialog mProgressDialog;

    /**
     * Sets the navigation, fullscreen and immersive flags with OR. A call made while they are
     * already on keeps them on. onResume calls it on every resume.
     */
    public void HideNavigationBar(){

        // Starts from the current flags, so bits set elsewhere are kept. The new flags are ORed in
        // on top.
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();

        int newUiOptions = uiOptions;
        // ORing the flag in leaves the value unchanged exactly when the flag is already set, so
        // this tests that bit. The result only chooses which line is logged.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
        // Each flag is added behind its own SDK check, so an older device gets only the flags
        // whose check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }//end if


        // Applies the combined flags in one call.
        this.getWindow().getDecorView()
                .setSystemUiVisibility(newUiOptions);

    }//end HideNavigationBar

    /**
     * Scales a size for larger screens, then converts it. DIP values are multiplied by 2.0 above
     * 720 dp smallest width, 1.5 above 600, 1.2 above 480, or left unchanged, then turned into
     * pixels with the display density and truncated. SP values get the same factor but no
     * conversion. For 150 dip on a 640 dp, density 2.0 screen: 150 × 1.5 = 225 dp, then 225 × 2.0
     * = 450 px.
     */
    public int applyDimension(String unit, double val, DisplayMetrics m) {
        // Stays 0 when the unit matches neither branch. Callers in this class pass one of the two
        // unit names as literals.
        int val_int = 0;

        Resources r = getResources();

        // Thresholds are tested largest first, so only the first matching factor applies: 500 dp
        // takes 1.2, 700 dp takes 1.5, and 480 dp exactly takes none.
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720)
                val *= 2.0;

            else if (smallestWidth > 600)
                val *= 1.5;

            else if (smallestWidth > 480)
                val *= 1.2;
            // Negative sizes pass through the same way, and the cast truncates toward zero. For
            // example, -85 dip at density 2.0 with no scaling gives -170 px.
            val_int = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) val, r.getDisplayMetrics());
        }//end COMPLEX_UNIT_DIP if
        else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720)
                val *= 2.0;

            else if (smallestWidth > 600)
                val *= 1.5;

            else if (smallestWidth > 480)
                val *= 1.2;
            // Returns the scaled number directly, with no density applied. For example, 20 sp at
            // an 800 dp smallest width gives 40.
            val_int = (int) (val);
        }//end if COMPLEX_UNIT_SP


        return val_int;
    }

    /**
     * Builds the screen in a fixed order: screen size, preferences, the play button, each
     * booster's unlock state, and last the shared Play Games client. The booster blocks read
     * levels_crossed and smallestWidth, so both are loaded before them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_level1_info_activity. Every view found by id in this class must exist
        // in that layout.
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float density = metrics.density;
        // Pixels divided by density give dp. A 1080 × 1920 px screen at density 3.0 is 360 × 640
        // dp, so smallestWidth is 360 and applyDimension adds no scaling.
        float widthInDp = screenWidth / density;
        float heightInDp = screenHeight / density;

        // Determine smallest screen width from widthInDp and heightInDp.
        // Smallest screen width is the shortest of the two, and is constant regardless of screen
        // rotation.
        smallestWidth = Math.min(widthInDp, heightInDp);

        // getData and onResume read the same file and keys again.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // Read once here, so a sound setting changed while this screen is open takes effect only
        // when the screen is created again.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();

        // onCreate already runs on the UI thread, and runOnUiThread runs the task at once in that
        // case. So play_button exists before onResume's runnable animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level20_info_activity.this);
                // 150 × 60 dip before screen scaling. On a 640 dp screen both grow by 1.5, giving
                // 225 × 90 dp.
                int play_button_width = level20_info_activity.this.applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = level20_info_activity.this.applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // Gives the code-built button the play_button id, so
                // findViewById(R.id.play_button) returns it.
                play_button.setId(R.id.play_button);

                // setBackground needs Jelly Bean, so older versions use setBackgroundDrawable. The
                // same split recurs for every background change in this class.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));

                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // The button starts low, at 750 dip. onResume slides it up to 500, and a tap
                // slides it to 650 before the level opens.
                int play_button_position_y = level20_info_activity.this.applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // The platform click sound is off because the touch listener below plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Press and release each start a player from Globals unless sound is
                        // paused. Other actions, such as move, play nothing.
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN: {

                                if (!issoundpaused) {

                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the button still handles
                        // it and its click listener runs.
                        return false;
                    }//end onTouch
                });//end onTouch listener

                play_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Uploads the counts before anything else, so the snapshot holds the stock
                        // as the player leaves for the level.
                        savedGamesUpdate();
                        // Blocks a second tap while the animation runs. onResume makes the button
                        // clickable again.
                        v.setClickable(false);
                        // Marks the picks as spent, so onPause does not return them.
                        level_started = true;

                        // Slides to 650 dip with an anticipating motion, starting after 1000 ms
                        // and taking 800 ms. The level therefore opens about 1.8 s after the tap.
                        float py2 = level20_info_activity.this.applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", new float[]{py2});
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // The level opens only when the slide ends. finishActivity(1)
                                // finishes any activity this one started with request code 1; this
                                // screen itself is not finished here.
                                Intent intent = new Intent(level20_info_activity.this, level20_activity.class);
                                finishActivity(1);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });

                    }//end onClick
                });//end onClickListener
            }//end run
        });//end runOnUiThread

        // Progress gate: boosters 1 to 3 unlock at one level crossed, and boosters 4 to 6 at
        // three. With no saved value this is 0, so every booster stays locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // booster 1
        final Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Stock defaults to 2 when no value was saved. It is read for locked boosters too, so
        // getData can send it.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Unlocked: seeds the running count, pushes the current pick (still false here) into
        // Globals, and shows the normal image and the count. A stock of zero shows "+" instead of
        // 0. A locked booster keeps the layout's look and its _temp count stays 0.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            g.setBooster1(booster1_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));

            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha(1.0f);
            // 3 dip of bottom padding, scaled like the other sizes.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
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
        // booster 2
        final Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Same unlock steps as booster 1, at the same one-level threshold.
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));

            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());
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
        // booster 3
        final Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        // Booster 3 unlocks with the first level too, though onResume later dims it and blocks
        // taps on it.
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));

            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());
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
        // booster 4
        final Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // From booster 4 on, the threshold is three levels crossed. getData and the toggle methods
        // use the same split.
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));

            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());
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

        // booster 5
        final Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        // Booster 5 shares booster 4's three-level threshold.
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());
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

        // booster 6
        final Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        // Booster 6 shares the three-level threshold. It is also one of the two boosters onResume
        // clicks when it has stock.
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3.0, r.getDisplayMetrics());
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

        // Taken from Globals, so this screen uses the client the app already holds rather than
        // building its own.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();
    }//end onCreate

    /**
     * Only logs. The screen does no work of its own when the client connects.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    /**
     * Only logs the cause code.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }


    /**
     * Decides whether to try resolving a failed connection. It does not while a resolution is
     * running, and not unless a sign-in tap or auto start allows it. Both flags are cleared before
     * resolving, so one failure uses them up.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        if (!mSignInClicked && !mAutoStartSignIn) {
            return;
        }
        mSignInClicked = false;
        mAutoStartSignIn = false;

        Log.d(TAG, "onConnectionFailed: begin resolution.");
        // resolveConnectionFailure receives the activity, client, result, RC_SIGN_IN and an error
        // string. Its boolean is kept, so the next failure stops at the first check while it is
        // true.
        mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                mGoogleApiClient, connectionResult, RC_SIGN_IN,
                getString(R.string.signin_other_error));
    }

    /**
     * Uploads getData's bytes to the snapshot in the background. It returns at once without a
     * connected client, and the counts then live only in SharedPreferences. The bytes are taken on
     * the calling thread before the task starts, so they reflect the picks at the moment play is
     * tapped.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {

            return;
        } else

        {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            // The await calls block, so they run in doInBackground rather than on the UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Passing true asks Play Games to create the snapshot if it does not exist
                    // yet.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    } else

                    {
                        // The whole 7-byte payload replaces the contents, and EMPTY_CHANGE leaves
                        // the metadata as it was.
                        Snapshot snapshot = open.getSnapshot();
                        snapshot.getSnapshotContents().writeBytes(data);
                        Snapshots.CommitSnapshotResult commit =
                                Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                        SnapshotMetadataChange.EMPTY_CHANGE).await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        // Only the log shows which step failed. onPostExecute does not use the
                        // result.
                        if (!commit.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            return false;
                        } else {
                            return true;
                        }
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {

                }
            };

            // Returns before the upload finishes. The click handler goes on to start the slide
            // animation at once.
            updateTask.execute();
        }//end outermost outer if
    }

    /**
     * APP_STATE_KEY 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs 7 bytes. Indices 0 to 5 are boosters 1 to 6 from the _temp counts (the stock of a
     * locked booster), and index 6 is
     * levels_crossed read fresh from SharedPreferences. The byte cast keeps only the low 8 bits,
     * so 200 becomes -56 and 300 becomes 44. Values above 127 do not survive unchanged.
     */
    private byte[] getData() {
        SharedPreferences settings;
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // This local shadows the field. The booster bytes test this.levels_crossed, the value read
        // in onCreate, while the last byte uses this fresh read.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        byte[] booster_bytes = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),
                (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed};

        return booster_bytes;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // When the layout binds the toggle methods, performClick on a picked booster runs its
            // unpick branch. That adds the unit back, commits the stock and clears the pick, so
            // the stock is as it was before the screen picked it.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // Background music pauses on every pause, whether or not the screen finishes. onResume
        // restarts it.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null)
            background_player.pause();

    }

    /**
     * On each resume it re-hides the bars, restarts the music from the start unless it is muted,
     * fills the texts, slides the play button back in, and clicks boosters 6 and 1 when they have
     * stock. Booster 3 is then dimmed and blocked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();

        // Unlike issoundpaused, this setting is read on every resume.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) makes the track start over on each resume instead of carrying on from the
            // pause.
            background_player.seekTo(0);
            background_player.start();
        }


        TextView tx = (TextView) findViewById(R.id.timelevel);

        // The font is loaded from assets on every resume and set on the title, target and target
        // title texts.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);
        TextView tx2 = (TextView) findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.marathon_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // Fixed score target shown for this level.
        tx3.setText("100,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                r = getResources();


                // Slides up to 500 dip with an overshoot, starting after 1000 ms and taking 800
                // ms. If play was tapped before, the button sits at 650 and this brings it back.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", new float[]{py2});
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Undoes the setClickable(false) from the last tap, so play works again after
                // returning to this screen.
                play_button.setClickable(true);

                // Pulses the width between 100% and 92% around the button's centre, reversing
                // every 800 ms without end. The height stays fixed.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f,
                        1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
            }//end run
        });//end runOnUiThread

        // performClick runs whatever click handler the layout binds to the booster; with a toggle
        // handler, a booster that has stock gets selected and one is taken off. Because clicking
        // toggles, a booster already selected is not clicked again, so it stays selected.
        if (booster6_counts_temp > 0 && !booster6_click) {
            Button click_button1 = (Button) findViewById(R.id.booster6);
            click_button1.performClick();
        }
        if (booster1_counts_temp > 0 && !booster1_click) {
            Button click_button1 = (Button) findViewById(R.id.booster1);
            click_button1.performClick();
        }

        // Booster 3 is dimmed and blocked on every resume, after the automatic clicks, so taps
        // cannot pick it here. getData still sends its count.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);

    }//end onResume

    /**
     * Handles a tap on booster 1. Below one level crossed it only shows the question popup.
     * Otherwise it toggles the pick: picking needs stock above 0 and moves one unit out of the
     * running count, and unpicking moves it back. Each change updates the count view and tick,
     * flags Globals and commits the stock. Example: from stock 2, one tap gives 1 with a tick, and
     * a second tap gives 2 again. A purchase popup also shows whenever the stock read in onCreate
     * was 0.
     */
    public void booster1_click(View view) {

        if (levels_crossed < 1) {
            // Inflated with no parent because the PopupWindow hosts it.
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // Any older question popup is dismissed first so only one is open. The false argument
            // makes the new popup not focusable.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            // Shown 50 dip below centre, scaled by screen size. It grows from nothing to full size
            // over 400 ms, and the popup sound plays when the growth ends.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            final Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // changing the booster image
            if (!booster1_click) {
                // With no stock left, the tap does nothing to the pick; only the purchase popup
                // below may show.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Takes one unit out of the stock and commits it now, so the saved stock
                    // already counts the pick. onPause adds it back if the level is never started.
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }
                booster1_click = false;
                // Returns the unit and commits, restoring the value from before the pick.
                booster1_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }
            // Tests the stock from onCreate, which toggles never change. With 0 there, each tap
            // shows the purchase popup, and picking the last unit of a non-zero stock never shows
            // it.
            if (booster1_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        false
                );

                // -85 dip puts the popup above centre. At a 500 dp smallest width it is -102 dp
                // before the density conversion.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

                scaleanimation.setDuration(400);

                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) level20_info_activity.this.getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }//end outer else
    }


    /**
     * Booster 2 follows booster1_click step for step, with its own fields, views and preference
     * key, and is locked below one level crossed.
     */
    public void booster2_click(View view) {

        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            // The question popup sits 50 dip below centre, like booster 1's, replacing any
            // question popup already open.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            final Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            // Picking is refused at 0 stock, so the running count never goes below 0 through this
            // method.
            if (!booster2_click) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    // Example: from stock 3, a pick commits 2 and shows 2, and unpicking commits 3
                    // again.
                    booster2_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click && booster2_counts_temp > -1) {

                g.setBooster2(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }

                booster2_click = false;
                booster2_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }
            // Uses the onCreate stock, not the running count. Picking the last unit therefore does
            // not open the purchase popup on this visit.
            if (booster2_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        false
                );

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

                scaleanimation.setDuration(400);

                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) level20_info_activity.this.getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }//end outer else

    }

    /**
     * Toggles booster 3 like booster1_click, locked below one level crossed. onResume disables
     * taps on its button on every resume, so the unlocked branch runs only through calls that
     * bypass the clickable flag.
     */
    public void booster3_click(View view) {

        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            final Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            if (!booster3_click) {

                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    // Same bookkeeping as the other boosters: one unit out, committed under the
                    // booster3_counts key.
                    booster3_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click && booster3_counts_temp > -1) {

                // Clears the Globals flag before the image changes, matching the order used when
                // picking.
                g.setBooster3(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                } else {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                booster3_click = false;
                booster3_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }
            if (booster3_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        false
                );
                // Offset -85 dip, scaled by screen size like the other purchase popups.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

                scaleanimation.setDuration(400);

                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) level20_info_activity.this.getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }//end outer else
    }

    /**
     * Booster 4's toggle. The lock test uses three levels, matching onCreate, so a booster shown
     * as locked always answers with the question popup.
     */
    public void booster4_click(View view) {

        // With levels_crossed at 1 or 2, this branch runs for boosters 4 to 6 while boosters 1 to
        // 3 toggle.
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            final Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);

            if (!booster4_click) {

                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    // One unit out and committed. A stock of 1 becomes 0 and the view shows 0, not
                    // the "+" that onCreate shows for an empty stock.
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click && booster4_counts_temp > -1) {

                g.setBooster4(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                } else {
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                booster4_click = false;
                // Adds the unit back and commits, so unpicking restores the stored value exactly.
                booster4_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }
            // The purchase popup replaces any earlier purchase popup, including one opened from
            // another booster.
            if (booster4_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        false
                );

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

                scaleanimation.setDuration(400);

                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) level20_info_activity.this.getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }//end outer else
    }

    /**
     * Booster 5's toggle, the same as booster 4's, with booster 5's fields, tick view and
     * preference key.
     */
    public void booster5_click(View view) {

        // Locked below three levels crossed, the same gate onCreate uses to show booster 5.
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            final Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (!booster5_click) {

                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    // Example: from stock 1, picking commits 0. A further tap then unpicks rather
                    // than picking again, because the flag is checked before the count.
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click && booster5_counts_temp > -1) {

                g.setBooster5(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                } else {
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                booster5_click = false;
                booster5_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }
            // Stock from onCreate, so a booster that started at 0 shows the purchase popup on
            // every tap.
            if (booster5_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        false
                );

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

                scaleanimation.setDuration(400);

                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) level20_info_activity.this.getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }//end outer else
    }

    /**
     * Booster 6's toggle, with a three-level threshold. When the layout binds it, onResume's
     * performClick picks booster 6 on every resume where it has stock and is not already picked.
     */
    public void booster6_click(View view) {

        // While locked, onResume's performClick reaches this branch only if booster6_counts_temp
        // is above 0, which onCreate leaves at 0 for a locked booster.
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            final Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (!booster6_click) {


                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    // One unit out and committed under booster6_counts, the same key onCreate
                    // reads.
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click && booster6_counts_temp > -1) {

                g.setBooster6(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                } else {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                booster6_click = false;
                booster6_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }
            // The stock read in onCreate decides the purchase popup here too, independent of the
            // pick just made.
            if (booster6_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(
                        popUpView,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        false
                );

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

                scaleanimation.setDuration(400);

                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) level20_info_activity.this.getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }//end outer else
    }

    /**
     * purchase_popup must have been created by a booster tap first. A new one closes the earlier
     * first, so this dismisses the only one open.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    /**
     * question_popup exists only after a tap on a locked booster. This dismisses the latest one.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();

    }

    /**
     * Opens the purchase screen when a network is up. Otherwise it shows the internet popup at
     * centre, replacing any earlier one.
     */
    public void go_to_in_app_purchase(View view) {

        boolean internet = isInternetAvailable();
        if (!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            // 0 dip stays 0 at any scale, so the popup sits exactly at centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            // finishActivity(1) finishes any activity started from here with request code 1 before
            // the purchase screen opens.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * A missing active network gives false, and a network still connecting counts as available.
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
     * internet_popup exists only after an offline tap on the purchase or game request buttons.
     * This dismisses the latest one.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen with no network check, finishing any request-code-1 activity
     * first.
     */
    public void gotostarexchange(View view) {

        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Same check as go_to_in_app_purchase. Offline shows the internet popup, and online opens
     * firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view) {

        boolean internet = isInternetAvailable();
        if (!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    false
            );

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

            scaleanimation.setDuration(400);

            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) level20_info_activity.this.getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        } else {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }


}

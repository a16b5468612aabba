/*
 * Runs the screen shown before level9_activity starts: it shows the level target, lets the player
 * pick from six boosters, and starts the level from an animated play button. onCreate reads the
 * levels crossed and the booster stock from shared preferences, unlocks slots 1 to 3 at one level
 * crossed and slots 4 to 6 at three, and builds the play button in code. onResume restarts the
 * music, slides the button in and selects boosters 6 and 1 automatically when they have stock.
 * Each tap on an unlocked booster toggles its selection, moves one unit between stock and
 * selection, commits the new count to preferences and mirrors the choice into the shared Globals
 * object. Tapping play uploads the current counts to a Play Games snapshot before leaving, and
 * finishing without playing undoes the selections in onPause.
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

public class level9_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag used by the Play Games callbacks and the snapshot code; the other log calls in this
     * class pass the same literal directly.
     */
    public static final String TAG = "saved";
    RelativeLayout MyLayout;
    /**
     * Application object cast from getApplication. It is assigned in onCreate only inside the
     * blocks for unlocked slots, and the booster handlers use it only in their unlocked branch, so
     * it is already set whenever they reach it.
     */
    Globals g;
    /**
     * Stock per booster as read from preferences in onCreate, defaulting to 2 when the key is
     * absent. These values are not changed afterwards; they decide when the purchase popup appears
     * and what getData writes for slots that are still locked.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;
    /**
     * Working stock per booster. It starts as the stored count for unlocked slots and stays 0 for
     * locked ones. It drops by one when the booster is selected and rises by one when it is
     * deselected, and each change is committed to preferences at once.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;
    /**
     * Created in code inside onCreate rather than taken from the layout; it starts at 750 dp
     * (scaled) from the top and onResume slides it up.
     */
    Button play_button;
    /**
     * Badges over the boosters, showing the working stock, or "+" when the stock read at startup
     * was 0.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Each field holds the most recent popup of its kind. Opening a new one dismisses the previous
     * one first, and the matching close_ handler dismisses whatever the field holds.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;
    /**
     * Read once in onCreate; when true, the button and popup sounds are skipped.
     */
    boolean issoundpaused;
    /**
     * Editor created once in onCreate; every booster toggle puts the new count and commits
     * synchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Levels crossed as read in onCreate. A value of at least 1 unlocks boosters 1 to 3, and a
     * value of at least 3 unlocks boosters 4 to 6.
     */
    int levels_crossed;
    SharedPreferences settings;
    /**
     * Resources handle assigned inside the onResume runnable.
     */
    Resources r;
    /**
     * Client shared through Globals and fetched at the end of onCreate; savedGamesUpdate writes
     * only while it reports connected.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * mIsResolving blocks a second resolution while one is under way. mSignInClicked and
     * mAutoStartSignIn each allow one resolution attempt, and the first attempt clears both.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Shorter side of the screen in dp, computed in onCreate; applyDimension uses it to scale
     * sizes up on wider screens.
     */
    float smallestWidth;

    // request code to use when launching the resolution activity
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key that makeSnapshotName turns into the snapshot name, giving "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * True while the booster is selected on this screen. Only the booster handlers toggle it;
     * onPause reads it to refund, and onResume reads it to avoid selecting a booster twice.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set when play is tapped; onPause refunds the selections only while it is still false.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;


    /**
     * Each flag is set with OR. A second call therefore keeps the bars hidden, and any flag
     * already set stays set. Flags are applied only on the API levels that define
     * them: 14 for the navigation bar, 16 for the status bar, 18 for sticky immersive.
     */
    public void HideNavigationBar()
    {

        // Starts from the current flags so that bits set elsewhere are kept.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // This test only chooses the log text; the flags below are added whatever it finds.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

// Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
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


    /**
     * Scales a size by screen class and converts it. The value is multiplied by 2.0 when the
     * smallest width is over 720 dp, by 1.5 over 600 and by 1.2 over 480; otherwise it is left as
     * is. For example, 150 at a smallest width of 800 becomes 300 dp, which is 600 px at density
     * 2.0.
     */
    public int applyDimension(String unit,double dp,DisplayMetrics m)
    {
        int px=0;
        Resources r=getResources();
        // The unit is matched against the two literal names that the callers pass; when neither
        // branch matches, px stays 0.
        if (unit=="COMPLEX_UNIT_DIP") {

            // Thresholds are checked from the largest down, so only the first matching factor
            // applies: a width of 700 dp gets 1.5 and not also 1.2.
            if (smallestWidth > 720) {
                dp = dp * 2.0;
            }
            else if (smallestWidth >600) {
                dp = dp * 1.5;
            }
            else if (smallestWidth >480) {
                dp = dp * 1.2;
            }
            // The cast truncates. With no scaling, 150 dp at density 2.625 is 393.75 px, stored as
            // 393.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());

        }
        else if (unit=="COMPLEX_UNIT_SP")
        {

            if (smallestWidth > 720) {
                dp = dp * 2.0;
            }
            else if (smallestWidth >600) {
                dp = dp * 1.5;
            }
            else if (smallestWidth >480) {

                dp = dp * 1.2;

            }

            // This branch applies the same factor but returns the scaled number itself, truncated,
            // with no density conversion: 20 at a smallest width of 650 returns 30.
            px=(int)dp;
        }

        return px;
    }



    /**
     * Reads the screen size and saved progress, builds the play button and prepares each booster
     * slot. This must complete before onResume, which animates play_button and reads the working
     * counts set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // The default display gives the smallest side in dp. For example, 1080 x 1920 px at
        // density 3.0 is 360 x 640 dp, so smallestWidth is 360 and applyDimension adds no extra
        // factor.
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        float widthInDp = ((float) width) / metrics.density;
        float heightInDp = ((float) height) / metrics.density;

        smallestWidth = Math.min(widthInDp, heightInDp);

        // One preference file holds the sound flags, the levels crossed and the booster counts.
        // The editor is created here once and reused by every toggle.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor=settings.edit();

        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout=(RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // Final local so that the runnable and the click listener below can use it.
        final Resources r=getResources();

        // onCreate already runs on the UI thread, so runOnUiThread executes this at once and
        // play_button exists before onResume touches it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level9_info_activity.this);
                // The button is 150 x 60 dp, scaled by screen class.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);

                play_button.setId(R.id.play_button);

                // setBackground exists from API 16; older devices use setBackgroundDrawable with
                // the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                else play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));

                MyLayout.addView(play_button);
                // Starting position off to the lower part of the layout; onResume animates the
                // button from here to 500 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // The system click sound is turned off because the touch listener plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Press and release each start a different player taken from Globals,
                        // unless sound is paused.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused) {
                                    Globals g = (Globals)getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }

                                break;
                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = (Globals)getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }

                                break;
                        }

                        // Returning false leaves the event unconsumed, so the button still handles
                        // it and the click listener below fires.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Runs first so the snapshot gets the counts after this screen's
                        // selections. getData is read synchronously here, before the background
                        // upload begins.
                        savedGamesUpdate();

                        // Disabled for the 1.8 s of delay and slide so that a second tap cannot
                        // start the level twice; onResume enables it again.
                        v.setClickable(false);
                        // Marks the selections as used, so onPause keeps the deducted counts.
                        level_started = true;

                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());

                        // After a 1 s delay the button moves to 650 dp (scaled) over 800 ms,
                        // pulling back first because of the anticipate interpolator.
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        // The listener is added after start but still receives the end, because
                        // the animation only begins after its delay.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The level starts only when the slide ends. This activity is not
                                // finished, so the onPause that follows sees isFinishing false and
                                // does not refund.
                                Intent intent = new Intent(level9_info_activity.this, level9_activity.class);
                                // finishActivity closes an activity that this one started for a
                                // result with request code 1; it does not finish this screen.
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

        // Every booster block below compares against this value.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // Each slot follows the same steps: find the button and badge and read the stored count.
        // Only when the slot is unlocked does it copy that count into the working count, clear the
        // Globals flag, show the booster art and style the badge.
        final Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // An absent key defaults to 2, so a fresh install shows two of each booster.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Below the threshold the slot keeps its layout drawable and its working count stays 0.
        // That 0 also gates the auto-select in onResume; getData saves the stored count instead.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is still false here, so this clears the global selection for the
            // booster at startup.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            // The badge is made fully opaque only for unlocked slots.
            booster1_count_view.setAlpha(1.0f);
            // Bottom padding of 3 dp, scaled like the other sizes, lifts the digit inside the
            // badge.
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
            // A stored count of 0 shows "+" instead of a number.
            if (booster1_counts > 0) booster1_count_view.setText(Integer.toString(booster1_counts));
            else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        final Button booster2 = (Button)findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Booster 2 unlocks at the same threshold as booster 1.
        if (levels_crossed >= 1) {
        booster2_counts_temp = booster2_counts;
        g = (Globals) getApplication();
        // Clears the global selection for booster 2, since booster2_click is still false at this
        // point.
        g.setBooster2(booster2_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
        else
            booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
        booster2_count_view.setAlpha(1.0f);
        int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        // A count of 0 shows "+" here as well; the badge switches to digits once a toggle rewrites
        // it.
        if (booster2_counts > 0) booster2_count_view.setText(Integer.toString(booster2_counts));
        else {

            booster2_count_view.setText("+");

        }
        booster2_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        booster2_count_view.setPadding(0,0,0,pad);
        booster2_count_view.setTypeface(Typeface.SERIF);
        booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        final Button booster3 = (Button)findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        // Booster 3 is unlocked and styled here like the others, but onResume then dims it and
        // stops taps on it.
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            booster3_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) booster3_count_view.setText(Integer.toString(booster3_counts));
            else {

                booster3_count_view.setText("+");

            }
            booster3_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        final Button booster4 = (Button)findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters 4 to 6 need three levels crossed; at 1 or 2 levels they stay locked and their
        // working counts stay 0.
        if (levels_crossed>=3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            // booster4_click is false at this point, so the global flag starts cleared.
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            booster4_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) booster4_count_view.setText(Integer.toString(booster4_counts));
            else {

                booster4_count_view.setText("+");

            }
            booster4_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        final Button booster5 = (Button)findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);

        // Booster 5 shares the three-level threshold.
        if (levels_crossed>=3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            booster5_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) booster5_count_view.setText(Integer.toString(booster5_counts));
            else {

                booster5_count_view.setText("+");

            }
            booster5_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        final Button booster6 = (Button)findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        // Booster 6 shares the three-level threshold. Its working count set here is what lets
        // onResume select it automatically.
        if (levels_crossed>=3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            booster6_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3, r.getDisplayMetrics());
            booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) booster6_count_view.setText(Integer.toString(booster6_counts));
            else {

                booster6_count_view.setText("+");

            }
            booster6_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        // Taken from Globals rather than built here; this activity only reads its connection state
        // and uses it for the snapshot upload.
        mGoogleApiClient= ((Globals)getApplication()).getGoogleApiClient();

    }



    /**
     * The connection callbacks only log.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    /**
     * Starts a resolution only when none is under way and one of the permission flags is set. The
     * first such failure clears both flags and passes the result to BaseGameUtils with RC_SIGN_IN,
     * and mIsResolving keeps what that call returns. Once both flags are cleared, a later failure
     * starts no resolution and is only logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            // Attempt to resolve the connection failure using BaseGameUtils.
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    this.mGoogleApiClient,
                    result,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }


    /**
     * Uploads the seven bytes from getData to the snapshot "Snapshot-0", and does nothing unless
     * the shared client is connected. The open and commit calls block in await, so they run on an
     * AsyncTask background thread rather than on the UI thread.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // The name and data are fixed on the calling thread, so later taps do not change what
            // this task uploads.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask =
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {

                        boolean success;
                        // The true argument creates the snapshot when it does not exist yet.
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                                mGoogleApiClient, snapshotName, true).await();
                        // When the open fails, the task returns false and nothing is written.
                        if (!open.getStatus().isSuccess()) {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();

                        // Replaces the snapshot contents with the new seven-byte array.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // commitAndClose also releases the opened snapshot, and its status becomes
                        // the task's result.
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                                mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE)
                                .await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        success = commit.getStatus().isSuccess();
                        if (!success) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                        }
                        return success;
                    }

                    @Override
                    protected void onPostExecute(Boolean boolSuccess) {
                    }
                };
            // execute queues the task; the click handler goes on to its slide animation without
            // waiting for the upload.
            updateTask.execute();
        }
    }

    /**
     * Builds the snapshot name from the key; key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey){
        return "Snapshot-" + String.valueOf(appStateKey);

    }

    // Six booster counts followed by the number of levels crossed, one byte each
    private byte[] getData () {

        SharedPreferences settings;
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        // This local is read again from preferences for byte 6, while the conditions below use the
        // field read in onCreate to decide whether a slot was unlocked.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte[] data = new byte[7];
        // The working counts are written, not the counts read at startup, so boosters selected on
        // this screen are already deducted. A slot that is still locked keeps its working count at
        // 0, because that count is only set in onCreate once the level threshold is reached, so
        // the count read at startup is written for it.
        data[0] = (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        data[1] = (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        data[2] = (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        data[3] = (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        data[4] = (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        data[5] = (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        // Each value is narrowed to a byte, so values above 127 wrap: 200 becomes -56.
        data[6] = (byte)levels_crossed;


        return data;
    }


    /**
     * Runs when leaving for the level or another screen, or on going back. Only a finish without a
     * started level triggers the refund below.
     */
    @Override
    protected void onPause(){
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick on a selected booster takes its deselect branch, which adds the unit
            // back, clears the Globals flag and commits the restored count.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music pauses on every pause, whether or not the activity is finishing.
        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();

        if (background_player != null) background_player.pause();

    }




    /**
     * Runs on every return to this screen. It hides the system bars, restarts the music, sets the
     * texts, slides the play button in and selects boosters automatically, then dims booster 3.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        HideNavigationBar();

        // Read on each resume, unlike issoundpaused which is read only in onCreate, so a change to
        // the stored flag takes effect on the next resume.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // The music always restarts from the beginning rather than continuing.
            background_player.seekTo(0);
            background_player.start();

        }

        TextView tx=(TextView)findViewById(R.id.timelevel);
        // The custom font is loaded from assets on each resume and applied to the title, the
        // target and the target heading.
        Typeface custom_font=Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);
        TextView tx2=(TextView)findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.marathon_level_info);

        TextView tx3=(TextView)findViewById(R.id.target);
        // The score target is a fixed literal for this level.
        tx3.setText("75,000");
        tx3.setTypeface(custom_font);

        TextView tx4=(TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Already on the UI thread, so this runs immediately.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r=getResources();

                // Slides from the button's current position (750 dp on first display) to 500 dp
                // after a 1 s delay, overshooting slightly before settling.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Enabled again because a play tap disables it, so the button works when the
                // player comes back to this screen.
                play_button.setClickable(true);

                // Pulses the width between 100% and 92% around the centre while the height stays
                // fixed. REVERSE with INFINITE makes it shrink and grow every 800 ms.
                ScaleAnimation play_button_scale_anim=new ScaleAnimation(1.0f,0.92f,1.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
            }
        });

        // Boosters 6 and 1 are selected automatically when stock is available and they are not
        // selected yet. performClick runs the button's click handler, so a count is deducted and
        // saved exactly as for a user tap.
        if (booster6_counts_temp > 0 && !booster6_click) {

            // Locked slots have a working count of 0, so they are never selected here. For
            // example, with a booster 6 stock of 2, the first resume selects it and stores 1; a
            // later resume skips it because booster6_click is already true.
            Button click_button1 = (Button)findViewById(R.id.booster6);
            click_button1.performClick();

        }

        if (booster1_counts_temp > 0 && !booster1_click) {

            // Booster 1 is handled the same way, after booster 6.
            Button click_button1 = (Button)findViewById(R.id.booster1);
            click_button1.performClick();

        }

        final Button clock_booster_button = (Button)findViewById(R.id.booster3);

        // Booster 3 is dimmed and made unclickable on every resume, after the automatic
        // selections, so the player cannot pick it on this screen.
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);

    }

    /**
     * Handles a tap on booster 1. While it is locked, the tap shows the question popup. Once
     * unlocked, the tap toggles the selection: a stock of 2 becomes a working count of 1, stored
     * as 1, with the tick shown, and a second tap returns it to 2, stored as 2. Afterwards the
     * purchase popup also opens if the stock read at startup was 0.
     */
    public void booster1_click(View view) {
        if (levels_crossed < 1) {

            // The popup view is inflated again on every tap. The final false makes the PopupWindow
            // non-focusable.
            View popupview=getLayoutInflater().inflate(R.layout.question_popup,null);
            // Each tap dismisses the earlier popup and creates a new PopupWindow in the field, so
            // close_question_popup dismisses the only one shown.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // With CENTER gravity, a positive y offset places the popup 50 dp (scaled) below the
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            // Grows from zero to full size over 400 ms. No pivot is given, so it grows from the
            // view's top-left corner.
            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The popup sound plays when the grow animation ends, not when the popup first
                    // appears.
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
        else {
            Button booster1 = (Button) findViewById(R.id.booster1);

            // The tick overlay is shown at full alpha when the booster is selected and hidden at
            // alpha 0 when it is deselected.
            Button booster_tick=(Button)findViewById(R.id.booster1_tick);

            if (!booster1_click) {
                // With no working stock, a tap on an unselected booster changes nothing here; only
                // the purchase check below can react.
                if (booster1_counts_temp > 0) {
                    // The selection is mirrored in the shared Globals object.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    booster1_click = true;
                    booster1_counts_temp = booster1_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // The deduction is stored immediately. onPause refunds it if the player
                    // leaves without starting the level.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }

            } else if (booster1_click && booster1_counts_temp > -1) {
                // Deselecting restores the normal art, hides the tick and gives the unit back to
                // the working count.
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                else
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                booster1_click = false;
                booster1_counts_temp = booster1_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();

            }

            // This tests the count read at startup, not the working count. The purchase popup
            // therefore opens on every tap when the stock was 0 at startup, and never because a
            // count dropped to 0 on this screen.
            if (booster1_counts == 0) {

                View popupview=getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                // A negative offset places this popup 85 dp (scaled) above the centre.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popupview.setAnimation(scaleanimation);
                popupview.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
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
        }

    }

    /**
     * Same flow as booster 1 for booster 2: locked until one level is crossed, and stored under
     * its own booster2_counts key.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1) {

            // Shows the explanatory popup while no level has been crossed yet.
            View popupview=getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {
            Button booster2 = (Button) findViewById(R.id.booster2);

            Button booster_tick=(Button)findViewById(R.id.booster2_tick);

            if (!booster2_click) {
                // Selecting needs at least one unit left in the working count.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    booster2_click = true;
                    booster2_counts_temp = booster2_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    // Committed synchronously, so the stored count matches the badge straight
                    // after the tap.
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }

            } else if (booster2_click && booster2_counts_temp > -1) {
                // The deselect branch restores the stock and clears the global flag for booster 2.
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                else
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                booster2_click = false;
                booster2_counts_temp = booster2_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();

            }

            // The purchase prompt depends on the stock read at startup, as for booster 1.
            if (booster2_counts == 0) {

                View popupview=getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popupview.setAnimation(scaleanimation);
                popupview.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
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
        }

    }

    /**
     * Same toggle for booster 3. onResume makes this button unclickable, so once the screen has
     * resumed, this method is reached only through performClick.
     */
    public void booster3_click(View view) {

        if (levels_crossed < 1) {

            View popupview=getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {
            Button booster3 = (Button) findViewById(R.id.booster3);

            Button booster_tick=(Button)findViewById(R.id.booster3_tick);

            if (!booster3_click) {
                // A selection needs working stock; a locked or empty slot leaves everything
                // unchanged.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // The reduced count is committed at once; onPause gives it back if the level
                    // is not started.
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }

            } else if (booster3_click && booster3_counts_temp > -1) {
                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                else
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                booster3_click = false;
                // Returns the unit to the working count when the booster is deselected.
                booster3_counts_temp = booster3_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();

            }

            // Opens the purchase prompt when the booster 3 stock read at startup was 0.
            if (booster3_counts == 0) {

                View popupview=getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popupview.setAnimation(scaleanimation);
                popupview.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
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
        }

    }

    /**
     * Booster 4 needs three levels crossed. Below that it shows the question popup; otherwise it
     * toggles like booster 1 and commits booster4_counts.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3) {

            View popupview=getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {
            Button booster4 = (Button) findViewById(R.id.booster4);

            Button booster_tick=(Button)findViewById(R.id.booster4_tick);

            if (!booster4_click) {
                // Only an unselected booster with working stock can be selected.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    booster4_click = true;
                    booster4_counts_temp = booster4_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // Stores the reduced stock under booster 4's key.
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }

            } else if (booster4_click && booster4_counts_temp > -1) {
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                else
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                booster4_click = false;
                // Deselecting adds the unit back, and the restored count is committed below.
                booster4_counts_temp = booster4_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();

            }

            // The purchase prompt for booster 4 depends on its stock read at startup.
            if (booster4_counts == 0) {

                View popupview=getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popupview.setAnimation(scaleanimation);
                popupview.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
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
        }

    }

    /**
     * Booster 5 follows the same rules as booster 4, with its own key, drawables and tick.
     */
    public void booster5_click(View view) {

        // Locked while fewer than three levels have been crossed.
        if (levels_crossed < 3) {

            View popupview=getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {
            Button booster5 = (Button) findViewById(R.id.booster5);

            Button booster_tick=(Button)findViewById(R.id.booster5_tick);

            if (!booster5_click) {
                // Requires working stock before selecting.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    booster5_click = true;
                    booster5_counts_temp = booster5_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    // The stored count follows each change immediately.
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }

            } else if (booster5_click && booster5_counts_temp > -1) {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                else
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                booster5_click = false;
                booster5_counts_temp = booster5_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();

            }

            // The purchase prompt for booster 5 depends on its stock read at startup.
            if (booster5_counts == 0) {

                View popupview=getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popupview.setAnimation(scaleanimation);
                popupview.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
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
        }

    }

    /**
     * Booster 6 follows the same rules as booster 4. It is also selected automatically by onResume
     * through performClick, which enters this method exactly as a tap does.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3) {

            View popupview=getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {

            Button booster6 = (Button) findViewById(R.id.booster6);

            Button booster_tick=(Button)findViewById(R.id.booster6_tick);

            if (!booster6_click) {
                // The automatic selection in onResume checks the same working-count condition
                // before calling in.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    booster6_click = true;
                    booster6_counts_temp = booster6_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    // The reduced stock is stored at once; onPause restores it when the screen
                    // finishes without a started level.
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }

            } else if (booster6_click && booster6_counts_temp > -1) {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                else
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                booster6_click = false;
                // Deselecting, including the refund path in onPause, adds the unit back here.
                booster6_counts_temp = booster6_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();

            }

            // The purchase prompt for booster 6 depends on its stock read at startup.
            if (booster6_counts == 0) {

                View popupview=getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popupview.setAnimation(scaleanimation);
                popupview.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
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
        }

    }

    /**
     * Dismisses the purchase popup held in the field, which is always the most recently opened
     * one.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the most recently opened question popup.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }

    /**
     * Opens the purchase screen when a network is active or connecting, and otherwise shows the
     * internet popup.
     */
    public void go_to_in_app_purchase(View view) {

        boolean internet = isInternetAvailable();

        if (!internet) {
            View popupview=getLayoutInflater().inflate(R.layout.internet_popup,null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // An offset of 0 keeps the internet popup at the exact centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0, getResources().getDisplayMetrics());

            internet_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {
            // This screen is not finished here, so onPause sees isFinishing false and keeps the
            // current selections.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * Returns false when there is no active network, and true when the active network is connected
     * or still connecting.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Dismisses the most recently opened internet popup.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen without a network check; this screen stays open beneath it.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }


    /**
     * Uses the same network check as go_to_in_app_purchase, and starts firebase_app_invites when a
     * network is available.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();

        if (!internet) {
            View popupview=getLayoutInflater().inflate(R.layout.internet_popup,null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popupview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0, getResources().getDisplayMetrics());

            internet_popup.showAtLocation(popupview, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popupview.setAnimation(scaleanimation);
            popupview.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        else {

        Intent intent = new Intent(this, firebase_app_invites.class);
        // finishActivity closes only an activity started for a result with request code 1; this
        // screen stays open beneath.
        finishActivity(1);

        startActivity(intent);

        }

    }



    /**
     * Only calls the superclass; the shared client is neither connected nor disconnected here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls the superclass; the music is paused in onPause instead.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }


}

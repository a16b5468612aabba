/*
 * Runs the booster-selection screen before level 8 on the activity_level1_info_activity layout,
 * adding the Play button in code. onCreate reads levels_crossed and each booster count from
 * preferences, unlocks boosters 1–3 at one level crossed and 4–6 at three, and copies the counts
 * into _temp fields. The booster handlers spend and refund those _temp counts, commit each change
 * at once and mirror the selection into Globals. onResume slides Play in and auto-selects boosters
 * 6 and 5 when units remain. Play saves the counts to a Play Games snapshot on a background task
 * and starts level8_activity once its slide-out ends; onPause refunds selections if the screen
 * finishes unplayed.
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
 * Pre-level screen for level 8. It shows the target, lets the player pick boosters, and on Play
 * writes booster counts to a Play Games snapshot before opening level8_activity. Booster counts
 * live in SharedPreferences under "com.torsalio.fruiteria.boosterN_counts".
 */
public class level8_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * True while a sign-in resolution started by onConnectionFailed is under way; while it is set,
     * further connection failures only log and return.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true, so the first connection failure starts a resolution even without a sign-in
     * click; onConnectionFailed clears it together with mSignInClicked once it begins one.
     */
    private boolean mAutoStartSignIn = true;
    private GoogleApiClient mGoogleApiClient;
    /**
     * One editor is made in onCreate and reused by every booster handler; each put is followed by
     * commit, so preferences always hold the latest _temp count.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Passed to makeSnapshotName, so every save in this screen goes to the snapshot named
     * "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure when a sign-in resolution is
     * started.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Log tag for the Play Games and snapshot messages; the Log.i calls elsewhere use the same
     * string written out.
     */
    public static final String TAG = "saved";

    /**
     * True while booster 1 is selected on this screen. Each booster flag is flipped only by its
     * own handler and is read by onPause to refund, and by onResume (for 5 and 6) to avoid a
     * second auto-selection.
     */
    boolean booster1_click = false;
    boolean booster2_click=false;
    boolean booster3_click=false;
    boolean booster4_click=false;
    boolean booster5_click=false;
    boolean booster6_click=false;
    /**
     * Set when Play is clicked; once true, onPause no longer clicks selected boosters to refund
     * them.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Each popup field holds the most recent popup of its kind; a new one dismisses the old before
     * replacing it, and the close_ handlers dismiss whatever the field holds.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    /**
     * Built in code inside onCreate's runnable, then animated up by onResume and out again by its
     * own click listener.
     */
    Button play_button;
    /**
     * Root RelativeLayout of the inflated layout; the Play button is added to it as its last
     * child.
     */
    RelativeLayout MyLayout;
    /**
     * Assigned in onResume's runnable; onCreate works with its own local final copy instead.
     */
    Resources r;
    /**
     * Count label for booster 1; from onCreate on it shows the stored count, or "+" when that
     * count is 0, and after each toggle the new _temp value.
     */
    Button booster1_count_view;
    /**
     * Stored count read once in onCreate (default 2) and never changed afterwards; the handlers
     * compare it with 0 to decide on the purchase popup.
     */
    int booster1_counts;
    /**
     * Live count the handlers change: it starts equal to the stored count when the booster is
     * unlocked and stays 0 when locked. Example: stored 2 gives _temp 2; selecting makes it 1 and
     * commits 1, deselecting makes it 2 again and commits 2.
     */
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
     * Shorter screen side in dp, set in onCreate before the first applyDimension call;
     * applyDimension picks its scale tier from it.
     */
    float smallestWidth;
    /**
     * Read once in onCreate; while false, touches on Play and every popup play sounds from the
     * Globals media players.
     */
    boolean issoundpaused;
    private ProgressDialog mProgressDialog;
    /**
     * The Application cast to Globals. It is assigned only inside onCreate's unlock branches, and
     * the handlers use it only in their unlocked branches, which need the same or a higher
     * levels_crossed.
     */
    Globals g;
    /**
     * Levels crossed, read in onCreate with default 0; with 0 every booster stays locked and shows
     * the question popup, with 1 or 2 only boosters 1–3 work, with 3 or more all six.
     */
    int levels_crossed;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * OR sets each flag, so every call turns on hide-navigation, fullscreen and immersive-sticky
     * whatever the current visibility. A call made while they are already set keeps them. The
     * log line reports whether they were on before, judged by the sticky flag alone.
     */
    public void HideNavigationBar()       // hides the navigation bar at the bottom of the screen
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The OR leaves uiOptions unchanged only when the sticky bit is already in it, which makes
        // the comparison true.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        // This branch only logs; both branches continue to the same flag updates below.
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
        // Each flag is added only behind its own SDK check, so older releases simply get fewer of
        // the three bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // newUiOptions started as a copy of the current mask, so bits already set by other code
        // are kept and only the three flags are added.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Scales a size up for larger screens and returns it as an int. The factor is 2.0 above 720 dp
     * smallest width, 1.5 above 600 and 1.2 above 480, otherwise 1. DIP values are then converted
     * to pixels with the display density; SP values are only scaled, without conversion. Example:
     * 150 dp at 640 dp smallest width and density 3 gives 225 dp, then 675 px.
     */
    public int applyDimension(String unit, double dimension_size, DisplayMetrics metrics) {
        // A local that shadows the field r; the conversion below uses this copy's display metrics.
        Resources r = this.getResources();

        int sized = 0;

        // Units are matched with ==, that is by reference, so a caller must pass these exact
        // string literals; a unit that matches neither branch returns 0.
        if (unit == "COMPLEX_UNIT_DIP") {
            // The tiers use strict comparisons: exactly 720 dp gets 1.5, exactly 600 gets 1.2 and
            // exactly 480 stays at 1.0.
            if (smallestWidth > 720)
                dimension_size = dimension_size * 2.0;
            else if (smallestWidth > 600)
                dimension_size = dimension_size * 1.5;
            else if (smallestWidth > 480)
                dimension_size = dimension_size * 1.2;
            // The float-to-int cast truncates toward zero, for negative sizes too: -85 dp at
            // density 2.75 gives -233.75 px, which becomes -233.
            sized = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dimension_size, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720)
                dimension_size = dimension_size * 2.0;
            else if (smallestWidth > 600)
                dimension_size = dimension_size * 1.5;
            else if (smallestWidth > 480)
                dimension_size = dimension_size * 1.2;
            // No density conversion here: 20 at 640 dp smallest width returns 30. No caller in
            // this class passes this unit.
            sized = (int) dimension_size;
        }

        return sized;

    }

    /**
     * Measures the screen, loads preferences, builds the Play button, then sets up each booster's
     * label by its unlock level and takes the shared API client. The order matters: smallestWidth
     * must be set before any applyDimension call, and editor and settings before the booster
     * reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout used is activity_level1_info_activity; its root is looked up by that same id
        // below.
        setContentView(R.layout.activity_level1_info_activity);

        // getMetrics fills in the pixel size and density of the default display. Example:
        // 1080×1920 px at density 3 gives 360×640 dp, so smallestWidth is 360 and no scale tier
        // applies.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        float scaleFactor = metrics.density;

        float widthDp = deviceWidth / scaleFactor;
        float heightDp = deviceHeight / scaleFactor;
        // Taking the smaller side gives the same value in portrait and landscape.
        smallestWidth = Math.min(widthDp, heightDp);

        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        // The editor is created once here and used for every later commit from the booster
        // handlers.
        editor = settings.edit();

        // Read only here, so a change to this setting while the screen is alive has no effect
        // until it is created again.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause"
                , false);

        MyLayout= (RelativeLayout)findViewById(R.id.activity_level1_info_activity);
        // A final local so the anonymous Runnable below can capture it.
        final Resources r = getResources();

        // onCreate already runs on the UI thread, and runOnUiThread then runs the Runnable at
        // once, so play_button exists before onResume animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level8_info_activity.this);
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                // Example: at 360 dp smallest width and density 3 the button is 450×180 px.
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground exists from Jelly Bean on; older releases use
                // setBackgroundDrawable. The same check is repeated for every background change in
                // this class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                else
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));

                MyLayout.addView(play_button);

                // 750 dp (2250 px at density 3) places the button low on screen; onResume later
                // slides it up to 500 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());

                play_button.setY(play_button_position_y);
                // The system click sound is turned off, so only the Globals media players started
                // below make a sound.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // ACTION_DOWN starts the player from getButton_release_media_player and
                        // ACTION_UP the one from getButton_press_media_player; other actions,
                        // including cancel, play nothing.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (issoundpaused == false) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer button_release = g.getButton_release_media_player();
                                    button_release.start();
                                }

                                break;
                            case MotionEvent.ACTION_UP:
                                if (issoundpaused == false) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer button_release = g.getButton_press_media_player();
                                    button_release.start();
                                }

                                break;
                            default:
                                break;
                        }
                        // not consumed, so the click listener still runs
                        return false;
                    }

                });



                // Saves the booster counts, locks the button, marks the level as started and
                // slides Play to 650 dp; the level activity opens only when that slide ends, about
                // 1.8 s after the tap.
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Returns at once: it does nothing without a connected client, and
                        // otherwise hands the upload to a background task, so the level starts
                        // whether or not the save succeeds.
                        savedGamesUpdate();
                        // Blocks a second tap from starting another save and a second level;
                        // onResume makes the button clickable again.
                        v.setClickable(false);
                        // Set before the level activity opens, so the onPause that follows does
                        // not refund the boosters chosen here.
                        level_started = true;

                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());

                        // Animates the "y" property through setY, from the current position to 650
                        // dp (1950 px at density 3 with no tier).
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",  py2);

                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        // The listener is added after start() but still sees the end, because the
                        // animation cannot finish before this handler returns on the UI thread,
                        // and it also waits 1000 ms first.
                        slideanim2.start();

                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                Intent intent = new Intent(level8_info_activity.this, level8_activity.class);
                                // finishActivity(1) finishes only an activity this one started for
                                // result with request code 1; this screen stays on the back stack.
                                finishActivity(1);
                                // This screen is not finished, so its onPause sees isFinishing
                                // false and keeps the selection; coming back from the level runs
                                // onResume again.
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

        // With no saved value this is 0, which leaves all six boosters locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // Each booster reads its stored count with default 2, whether or not it is unlocked, since
        // getData packs that stored value for a locked booster.
        Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Boosters 1–3 unlock after 1 level crossed, and 4–6 after 3. A locked booster keeps its
        // _temp at 0, so onResume never auto-selects it and getData packs its stored count.
        if(levels_crossed >=1 ){
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            // The live count starts equal to the stored one and changes only through the booster
            // handlers.
            booster1_counts_temp = booster1_counts;
            g = ((Globals)getApplication());
            // booster1_click is still false at this point, so every unlocked booster passes false
            // to its Globals setter here.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            // Only unlocked boosters make their label fully opaque; locked ones keep the alpha and
            // text given by the layout.
            booster1_count_view.setAlpha((float) 1.0);
            // 3 dp of bottom padding, 9 px at density 3 with no tier.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button)findViewById(R.id.booster1_count_view);

            // A stored count of 0 shows "+" instead of a number, so the label invites a purchase;
            // after a toggle the handlers show the number even when it is 0.
            if (booster1_counts > 0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster2 = (Button)findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Same steps as booster 1, with the same threshold of one level crossed.
        if(levels_crossed >= 1 ) {
            booster2_counts_temp = booster2_counts;
            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            else
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            booster2_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);

            if (booster2_counts > 0)
                booster2_count_view.setText(Integer.toString(booster2_counts));
            else
                booster2_count_view.setText("+");
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster3 = (Button)findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        // Same steps again; onResume later greys booster 3 out and makes it unclickable on every
        // resume.
        if(levels_crossed >= 1 ) {
            booster3_counts_temp = booster3_counts;
            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            booster3_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0)
                booster3_count_view.setText(Integer.toString(booster3_counts));
            else
                booster3_count_view.setText("+");
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster4 = (Button)findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters 4–6 need three levels crossed; with one or two they stay locked and their _temp
        // counts remain 0.
        if(levels_crossed >=3 ) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            booster4_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);

            if (booster4_counts > 0)
                booster4_count_view.setText(Integer.toString(booster4_counts));
            else
                booster4_count_view.setText("+");
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster5 = (Button)findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);

        // Booster 5 follows the booster 4 steps; when its _temp is above 0, onResume selects it
        // automatically.
        if(levels_crossed >=3 ) {
            booster5_counts_temp = booster5_counts;
            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            booster5_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);

            if (booster5_counts > 0)
                booster5_count_view.setText(Integer.toString(booster5_counts));
            else
                booster5_count_view.setText("+");
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster6 = (Button)findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        // Booster 6 follows the same steps and is the first one onResume selects automatically.
        if(levels_crossed >=3 ) {
            booster6_counts_temp = booster6_counts;
            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            booster6_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);

            if (booster6_counts > 0)
                booster6_count_view.setText(Integer.toString(booster6_counts));
            else
                booster6_count_view.setText("+");
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The client comes from Globals; savedGamesUpdate checks it for null and for a live
        // connection before each use.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Only logs; nothing in this screen waits for the connection.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one sign-in resolution at a time. It returns while one is running, and
     * otherwise starts one only when a click or the initial auto flag asks for it. Both flags are
     * cleared first, so a later failure without a new click only logs.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Attempt to resolve the connection failure using BaseGameUtils.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }

    /**
     * Packs the counts with getData on the calling UI thread, then opens and overwrites the
     * snapshot in an AsyncTask, because await() blocks and the UI thread must not. The outcome is
     * only logged; callers go on at once.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()){
            return;
        }
        // APP_STATE_KEY 0 gives "Snapshot-0".
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // The bytes are taken before the task starts, so the background thread writes the counts
        // as they stood at the click, even if a field changes later.
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        class UpdateTask extends AsyncTask<Void, Void, Boolean> {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                // The third argument, true, creates the snapshot when it does not exist yet, so
                // the first save works too; await() blocks this background thread until Play Games
                // answers.
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName,
                        true).await();
                // A snapshot that cannot be opened is left untouched and the task ends with false.
                if (!result.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }
                // Change data but leave existing metadata
                Snapshot snapshot = result.getSnapshot();
                // Replaces the whole contents with the seven bytes from getData.
                snapshot.getSnapshotContents().writeBytes(data);
                // commitAndClose also closes the snapshot, so it must not be used again after this
                // call.
                Snapshots.CommitSnapshotResult commitResult = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                if (!commitResult.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }
                // No failures
                return true;
            }

            @Override
            protected void onPostExecute(Boolean Success) {
            }
        }

        UpdateTask updateTask = new UpdateTask();
        // Runs on AsyncTask's default executor, which on Honeycomb and later runs tasks one at a
        // time, so saves from repeated Play taps would be handled in order.
        updateTask.execute();
    }

    private String makeSnapshotName(int key) {
        // Key 0 yields "Snapshot-0"; the same key always maps to the same snapshot.
        return "Snapshot-" + String.valueOf(key);
    }

    /**
     * Byte layout: bytes 0–5 are booster 1–6 _temp counts (the stored count of a locked booster)
     * and byte 6 is levels_crossed, read fresh
     * from preferences rather than from the field. Each (byte) cast keeps the low 8 bits, so 130
     * becomes -126 and 256 becomes 0.
     */
    private byte[] getData() {

        // These locals shadow the fields, so byte 6 uses the value re-read from preferences while
        // the choice between _temp and stored counts uses this.levels_crossed from onCreate.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Example with three levels crossed, all stored counts 2 and boosters 6 and 5
        // auto-selected: {2, 2, 2, 2, 1, 1, 3}. With two levels crossed, bytes 3–5 carry the
        // stored counts of 2 instead.
        byte[] return_byte = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),
                (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),(byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed};


        return return_byte;

    }

    /**
     * Refunds selected boosters only when the screen is finishing without Play having been
     * pressed; going to another activity or to the background keeps the selection. Every pause,
     * finishing or not, pauses the shared background music.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started)
        {
            // performClick on a selected booster runs its deselect branch, which adds one to
            // _temp, commits it and clears the Globals flag. Example: _temp 1 after selection goes
            // back to 2 in preferences.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        Globals g = ((Globals) getApplication());
        MediaPlayer forest_background_music = g.getForest_media_player();

        // The music is paused only when Globals holds a player; pausing keeps its position, but
        // onResume restarts it from 0 anyway.
        if (forest_background_music != null)
            forest_background_music.pause();

    }

    /**
     * On every resume it hides the system bars, restarts the music unless it is muted, fills in
     * the title and target text, slides Play up and sets it pulsing, auto-selects boosters 6 and
     * 5, and disables booster 3.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so the navigation bar is hidden again each time the screen comes
        // back.
        HideNavigationBar();

        // Read on every resume, unlike the sound setting, which onCreate reads only once.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause"
                , false);
        if(isbackgroundmusicpaused == false) {

            Globals g = ((Globals) getApplication());
            MediaPlayer forest_background_music = g.getForest_media_player();
            // seekTo(0) makes the music start from the beginning on each resume instead of
            // continuing from where onPause stopped it.
            forest_background_music.seekTo(0);
            forest_background_music.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);

        // The font is loaded from the app's assets on each resume and applied to the title, the
        // target value and the target heading.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        final TextView tx2 = (TextView)findViewById(R.id.timelevelinfo);

        tx2.setText(R.string.hurdles_level_info);

        TextView tx3 = (TextView)findViewById(R.id.target);

        // The target is fixed text written here, not taken from a string resource.
        tx3.setText("40,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);

        tx4.setTypeface(custom_font);

        // Runs at once on the UI thread, and play_button already exists because onCreate's
        // runnable ran synchronously.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                r = getResources();

                // Example at density 3 with no tier: 500 dp is 1500 px, so from its 2250 px start
                // the button rises 750 px with an overshoot after a 1 s delay.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",  py2);

                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Undoes the setClickable(false) of the Play click, so coming back from the level
                // allows Play again.
                play_button.setClickable(true);

                // Scales only the width, from 100% to 92% around the button's centre; with REVERSE
                // and INFINITE it pulses 800 ms each way for as long as the view animation runs.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // This view animation changes only how the button is drawn, while the
                // ObjectAnimator above moves its actual y, so the two do not conflict.
                play_button.setAnimation(play_button_scale_anim);

            }
        });


        // Boosters 6 then 5 are auto-selected when units remain. performClick runs the button's
        // click handler, which toggles. An unselected booster becomes selected and spends and
        // commits one unit. One that is already selected is not clicked and stays selected.
        if(booster6_counts_temp > 0 && !booster6_click)
        {
            // Example on first entry with booster 6 stored at 2: the click selects it, _temp
            // becomes 1 and 1 is committed. After a return from the level the flag is still true,
            // so nothing is spent again.
            Button click_button1 = (Button)findViewById(R.id.booster6);
            click_button1.performClick();

        }

        if(booster5_counts_temp > 0 && !booster5_click)
        {
            Button click_button1 = (Button)findViewById(R.id.booster5);
            click_button1.performClick();

        }



        // Runs after the auto-selects on every resume: booster 3 is drawn at half opacity and made
        // unclickable, so the player cannot toggle it on this screen.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha((float) 0.5);
        clock_booster_button.setClickable(false);

    }

    /**
     * With no level crossed, shows the question popup and changes nothing. Otherwise it toggles
     * the selection: selecting needs _temp above 0 and spends one unit, deselecting returns one.
     * Both update Globals, the background, the tick and the label, then commit. Independently, a
     * stored count of 0 from onCreate brings up the purchase popup.
     */
    public void booster1_click(View view)
    {
        if(this.levels_crossed < 1)
        {
            // Each tap dismisses the earlier popup, then builds a new one and overwrites the
            // field, so close_question_popup dismisses the only one shown.
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // Created non-focusable with wrap-content size; it stays until close_question_popup
            // dismisses it or another locked tap replaces it.
            this.question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // Shown 50 dp below the screen centre, for example 100 px at density 2 with no tier.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            this.question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // No pivot is given, so the popup grows from 0 to full size out of its top-left corner
            // over 400 ms.
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            // The listener is set after the start, yet it still fires because the animation runs
            // on later frames; the popup sound plays once the popup is full size.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else
        {

            Button booster1 = (Button)findViewById(R.id.booster1);
            Button booster_tick = (Button)findViewById(R.id.booster1_tick);

            if(booster1_click == false)
            {
                // The guard keeps _temp from going below 0; a tap with 0 left changes nothing in
                // this branch.
                if(booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // commit() writes synchronously, so the spent unit is stored at once. onPause
                    // gives it back if the player leaves without pressing Play.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();

                }

            }
            else if(booster1_click == true && booster1_counts_temp > -1)
            {
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                else
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                booster1_click = false;
                // Returns the unit spent on selection. Example: stored 2, select gives 1, deselect
                // gives 2, and 2 is committed again.
                booster1_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();

            }

            // Uses the stored count from onCreate, not _temp, so with a stored 0 the purchase
            // popup appears on every tap; with a stored 1 selecting leaves the label at "0" and
            // shows no popup.
            if(booster1_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                this.purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                // -85 dp puts the purchase popup above the centre, for example 170 px at density
                // 2.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                this.purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);

                // start the animation
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_sound = g.getPopup_media_player();
                            popup_sound.start();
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
     * Same flow as booster1_click for booster 2: locked below one level crossed, otherwise it
     * toggles one unit of booster2_counts_temp, mirrors the state to Globals.setBooster2 and
     * commits the new count.
     */
    public void booster2_click(View view)
    {
        if(this.levels_crossed < 1)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            this.question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            this.question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else
        {

            Button booster2 = (Button)findViewById(R.id.booster2);
            Button booster_tick = (Button)findViewById(R.id.booster2_tick);

            if(booster2_click == false)
            {
                // Selecting spends a unit only while booster2_counts_temp is above 0.
                if(booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();

                }

            }
            else if(booster2_click == true && booster2_counts_temp > -1)
            {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                else
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                booster2_click = false;
                booster2_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();

            }

            // As with booster 1, this looks at the count stored at onCreate, not the live _temp
            // count.
            if(booster2_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                this.purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                this.purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);

                // start the animation
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_sound = g.getPopup_media_player();
                            popup_sound.start();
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
     * Booster 3 handler, same flow and the same one-level threshold as booster1_click. Because
     * onResume makes its button unclickable, a selection can only come from a programmatic click.
     */
    public void booster3_click(View view)
    {

        if(this.levels_crossed < 1)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            this.question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            this.question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else {
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button)findViewById(R.id.booster3_tick);

            if (booster3_click == false) {
                if(booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();

                }

            } else if (booster3_click == true && booster3_counts_temp > -1) {
                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                else
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                booster3_click = false;
                booster3_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();

            }

            // A stored count of 0 shows the purchase popup even though the button is disabled on
            // this screen.
            if (booster3_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                this.purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                this.purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);

                // start the animation
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_sound = g.getPopup_media_player();
                            popup_sound.start();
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
     * Booster 4 handler: the question popup appears below three levels crossed; otherwise it
     * follows the booster1_click toggle and commit steps for booster4_counts_temp.
     */
    public void booster4_click(View view)
    {
        if(this.levels_crossed < 3)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            this.question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            this.question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else
        {
            Button booster4 = (Button)findViewById(R.id.booster4);
            Button booster_tick = (Button)findViewById(R.id.booster4_tick);

            if(booster4_click == false)
            {
                if(booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();

                }

            }
            else if(booster4_click == true && booster4_counts_temp > -1)
            {
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                else
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                booster4_click = false;
                booster4_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();

            }

            // The purchase popup check again uses booster4_counts as read in onCreate.
            if(booster4_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                this.purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                this.purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);

                // start the animation
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_sound = g.getPopup_media_player();
                            popup_sound.start();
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
     * Booster 5 handler with the three-level threshold; onResume also calls it through
     * performClick when units remain and it is not selected.
     */
    public void booster5_click(View view)
    {
        if(this.levels_crossed < 3)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            this.question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            this.question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else
        {
            Button booster5 = (Button)findViewById(R.id.booster5);
            Button booster_tick = (Button)findViewById(R.id.booster5_tick);

            if(booster5_click == false)
            {
                // On the automatic first click from onResume, _temp is above 0 by that caller's
                // own check, so one unit is always spent there.
                if(booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();

                }

            }
            else if(booster5_click == true && booster5_counts_temp > -1)
            {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                else
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                booster5_click = false;
                booster5_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();

            }

            if(booster5_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                this.purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                this.purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);

                // start the animation
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_sound = g.getPopup_media_player();
                            popup_sound.start();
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
     * Booster 6 handler with the three-level threshold; onResume clicks it first, before booster
     * 5.
     */
    public void booster6_click(View view)
    {
        if(this.levels_crossed < 3)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            this.question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            this.question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else
        {
            Button booster6 = (Button)findViewById(R.id.booster6);
            Button booster_tick = (Button)findViewById(R.id.booster6_tick);

            if(booster6_click == false)
            {
                // One unit is spent and committed here, both for a user tap and for onResume's
                // automatic click.
                if(booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();

                }

            }
            else if(booster6_click == true && booster6_counts_temp > -1)
            {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                else
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                booster6_click = false;
                booster6_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();

            }

            // The purchase popup depends on the stored count from onCreate, not on what this tap
            // changed.
            if(booster6_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                this.purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                this.purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);

                // start the animation
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_sound = g.getPopup_media_player();
                            popup_sound.start();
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
     * Dismisses the purchase popup; a new one closes the earlier first, so only one is open.
     */
    public void close_booster_purchase_popup(View view)
    {
        // Needs a purchase popup to have been shown first, since the field is null until then;
        // dismissing one that is already closed does nothing.
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the question popup; a new one closes the earlier first, so only one is open.
     */
    public void close_question_popup(View view)
    {
        // Likewise needs a question popup from a locked booster tap; the field starts as null.
        question_popup.dismiss();
    }

    /**
     * Checks for a network first: without one it shows the internet popup and stays here, with one
     * it opens in_app_purchase and leaves this screen on the back stack.
     */
    public void go_to_in_app_purchase(View view)
    {
        boolean internet = isInternetAvailable();

        if(internet == false) {

            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            this.internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // 0 dp is 0 px at any tier, so the popup sits exactly at the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, this.getResources().getDisplayMetrics());
            this.internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else {
            // Not finishing this screen means its onPause keeps the current booster selection, and
            // coming back runs onResume again.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * True only when there is an active network that is connected or still connecting; with no
     * active network, as in airplane mode, it returns false. getActiveNetworkInfo requires the
     * ACCESS_NETWORK_STATE permission.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Dismisses the internet popup; a new one closes the earlier first, so only one is open.
     */
    public void close_internet_popup(View view)
    {
        // Needs an internet popup to have been shown, since the field starts as null.
        internet_popup.dismiss();
    }

    /**
     * Opens exchange_stars_activity without a network check, unlike the purchase and game request
     * paths.
     */
    public void gotostarexchange(View view)
    {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network check as go_to_in_app_purchase, opening firebase_app_invites when a network is
     * available and the internet popup otherwise.
     */
    public void goto_gamerequest_activity(View view)
    {
        boolean internet = isInternetAvailable();

        if(internet == false) {

            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            this.internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, this.getResources().getDisplayMetrics());
            this.internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);

            // start the animation
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_sound = g.getPopup_media_player();
                        popup_sound.start();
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
     * Only calls super; this screen neither connects nor disconnects the Play Games client here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls super; music is paused in onPause instead.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }

}

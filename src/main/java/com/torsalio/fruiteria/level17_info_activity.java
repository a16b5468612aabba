/*
 * Runs the screen shown before level 17: onCreate reads the shared preferences file, builds the
 * play button in code, and unlocks boosters 1 to 3 once at least one level is crossed and boosters
 * 4 to 6 once three are. Each booster has a stored count fixed at creation and a working count;
 * taps move one unit between available and selected, push the choice into the Globals application
 * object and commit the new count at once. onResume slides and pulses the play button and selects
 * boosters 3 and 5 by itself when they have counts left. A play tap packs the working counts into
 * seven bytes, writes them to a Play Games snapshot on a background thread and opens
 * level17_activity when the slide-out ends, while onPause clicks selected boosters again if the
 * screen finishes without play.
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
 * Pre-level screen for level 17. It shows six booster toggles and a play button, and saves booster
 * counts to a Google Play Games snapshot before opening level17_activity. Booster counts are kept
 * in the SharedPreferences file "com.torsalio.fruiteria", and each selection is written
 * there as soon as it is tapped.
 */
public class level17_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag used by every log call in this class, including the immersive-mode and snapshot
     * messages.
     */
    public static final String TAG = "saved";

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    private ProgressDialog mProgressDialog;

    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key passed to makeSnapshotName, so every save from this screen targets the snapshot named
     * "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Set from the return value of BaseGameUtils.resolveConnectionFailure; while it is true,
     * onConnectionFailed only logs, so a second failure cannot start a second resolution on top of
     * the first.
     */
    private boolean mIsResolving = false;
    /**
     * These two flags gate the start of a resolution in onConnectionFailed and are both cleared
     * there, so with no sign-in tap only the first failure after creation tries to resolve.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Taken from Globals at the end of onCreate rather than built here, so this screen shares the
     * app-wide connection; savedGamesUpdate skips saving when it is null or not connected.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Field assigned only in onResume's runnable; onCreate declares a local of the same name,
     * which its runnable, click handler and booster blocks capture instead.
     */
    Resources r;
    /**
     * Sets the immersive flags. OR sets each flag, so a call made while the flags are already on
     * keeps them on. onResume calls this on every resume.
     */
    public void HideNavigationBar(){


        // Example: if the current flags already include IMMERSIVE_STICKY, HIDE_NAVIGATION and
        // FULLSCREEN, all three stay set by the ORs below.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags so that bits other than the three added below stay as they
        // were.
        int newUiOptions = uiOptions;
        // True when IMMERSIVE_STICKY is already among the current flags, because OR-ing it in
        // changes nothing only if the bit was set. The result only picks which message is logged;
        // the flags added below are the same either way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled){
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }


        // Each flag is added only on an SDK level at or above its gate, so an older device gets a
        // subset of the three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Do this only if you are targeting Android 4.1 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // This snippet hides the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }


        // Writing the combined value replaces the decor view's visibility flags in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Root RelativeLayout of the layout; the play button is added to it in code in onCreate rather
     * than declared in XML.
     */
    RelativeLayout MyLayout;
    Button play_button;

    /**
     * Opened once in onCreate on the "com.torsalio.fruiteria" file. Every booster toggle reuses
     * the one editor and commits at once, so after a toggle the stored count equals the working
     * count.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Selection state of booster 1, pushed into Globals through setBooster1 on every toggle;
     * onPause and onResume read it to decide whether to click the button again.
     */
    boolean booster1_click = false;
    /**
     * Read from preferences in onCreate with a default of 2 and not changed afterwards; the click
     * handler compares it with 0 to show the purchase popup, and getData sends it while booster 1
     * is locked.
     */
    int booster1_counts;

    /**
     * Read once in onCreate; 1 or more unlocks boosters 1 to 3, and 3 or more unlocks boosters 4
     * to 6, both in onCreate and in the click handlers.
     */
    int levels_crossed;

    /**
     * Working count that goes down on select and up on deselect, and is written back to
     * preferences on each change. It stays 0 unless the unlock check in onCreate passed, and
     * getData sends it as-is once unlocked (the stored count while locked).
     */
    int booster1_counts_temp;





    boolean booster2_click = false;
    int booster2_counts;

    /**
     * Same role as booster1_counts_temp, for booster 2, with the same unlock threshold of 1.
     */
    int booster2_counts_temp;



    boolean booster3_click = false;
    int booster3_counts;
    int booster3_counts_temp;



    boolean booster4_click = false;
    int booster4_counts;
    /**
     * Boosters 4 to 6 follow the booster 1 pattern but need levels_crossed of 3 or more, so with 1
     * or 2 levels their working counts stay 0 and getData sends their stored counts instead.
     */
    int booster4_counts_temp;


    boolean booster5_click = false;
    int booster5_counts;
    int booster5_counts_temp;


    boolean booster6_click = false;
    /**
     * Set when the play button is tapped; onPause then leaves the selected boosters spent instead
     * of clicking them back.
     */
    boolean level_started = false;
    int booster6_counts;
    int booster6_counts_temp;


    /**
     * Buttons that show each booster's count; onCreate restyles them and makes them opaque only
     * when the booster is unlocked, otherwise they keep their layout appearance.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;


    boolean question_booster_clicked = false;


    /**
     * Assigned in onCreate only inside an unlocked booster branch. Each click handler uses it only
     * on its unlocked path, and each of those paths needs levels_crossed of at least 1, which also
     * ran the booster 1 assignment.
     */
    Globals g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the level 1 info layout; the text specific to this level, such as the target, is
        // set in onResume.
        setContentView(R.layout.activity_level1_info_activity);

        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor = settings.edit();

        // Read once here; every touch sound and popup sound on this screen checks this value, so a
        // change to the sound setting made elsewhere takes effect on the next creation.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // Local that shadows the field r; the anonymous classes below capture this one, so they
        // have resources before onResume assigns the field.
        Resources r = getResources();
        // Activity.runOnUiThread runs the action at once when called on the UI thread, as here in
        // onCreate, so play_button exists before onResume animates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level17_info_activity.this);

                // 150 by 60 dp converted to pixels and truncated by the int cast; at a density of
                // 2.0, for example, this gives 300 by 120 px.
                int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
                int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // A resource id lets layout rules and findViewById refer to the button as if it
                // were declared in XML.
                play_button.setId(R.id.play_button);

                // setBackground exists from JELLY_BEAN on; older versions take the deprecated
                // setBackgroundDrawable, which is why every background change in this class is
                // split the same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    play_button.setBackground (ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                else
                {
                    play_button.setBackgroundDrawable (ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);

                // Starts the button 750 dp down the layout; onResume slides it up to 500 dp, so it
                // enters from below.
                int play_button_position_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // System click sounds are turned off because the touch listener plays its own
                // sounds from Globals.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(
                        new View.OnTouchListener()
                        {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Down plays the player from getButton_release_media_player and up
                                // plays the one from getButton_press_media_player, each only while
                                // sound is not paused.
                                switch (event.getAction())
                                {
                                    case MotionEvent.ACTION_DOWN:

                                        if (!issoundpaused)
                                        {
                                            Globals g = (Globals) getApplication();
                                            MediaPlayer player = g.getButton_release_media_player();
                                            player.start();
                                        }

                                        break;
                                    case MotionEvent.ACTION_UP:

                                        if (!issoundpaused)
                                        {
                                            Globals g = (Globals) getApplication();
                                            MediaPlayer player = g.getButton_press_media_player();
                                            player.start();
                                        }

                                        break;
                                    default:
                                        break;
                                }
                                // Returning false leaves the event unconsumed, so the button's own
                                // click handling and the OnClickListener below still run.
                                return false;
                            }
                        }
                );

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Called first so that getData captures the working counts at the moment
                        // of the tap; the upload then runs on a background thread and does not
                        // hold up the level start.
                        savedGamesUpdate();

                        // Disabling the button stops a second tap from starting another save and
                        // another level; onResume makes it clickable again. level_started keeps
                        // onPause from giving the selected boosters back.
                        v.setClickable(false);
                        level_started = true;
                        //========================= Sliding up animation for the play button ===========================


                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());

                        // Moves the button from 500 dp to 650 dp after a 1000 ms delay; the
                        // anticipate interpolator first pulls it slightly the other way, then
                        // down, over 800 ms.
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800L);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000L);

                        // The listener below is attached after start() and still gets the end
                        // event, because the 1000 ms start delay means no animation frame has run
                        // yet on the UI thread.
                        slideanim2.start();

                        // Open level17_activity once the slide finishes
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {


                                // Built when the slide ends, about 1800 ms after the tap (1000 ms
                                // delay plus 800 ms duration).
                                Intent intent = new Intent(level17_info_activity.this, level17_activity.class);

                                // Start the new activity
                                finishActivity(1);
                                // finishActivity(1) above only closes an activity this one started
                                // for a result with request code 1; this activity stays on the
                                // stack, so its onPause runs with isFinishing false and the
                                // boosters stay spent.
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
        //==============================================================================================================

        //=========================================== BOOSTER BUTTONS =========================================

        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Logs the value that decides which boosters are unlocked below.
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        //========================================= booster 1 =================================================

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);

        // Defaults to 2 when the key is absent, so a fresh install starts with two of each
        // booster.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);


        // Booster 1 unlocks after one level. When it is locked none of this runs: the working
        // count stays 0, the button keeps its layout background and the count view keeps its
        // layout alpha.
        if (levels_crossed >= 1) {

            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));

            // Working copy that taps change; booster1_counts stays fixed for the purchase-popup
            // check and for the payload while locked.
            booster1_counts_temp = booster1_counts;

            g = (Globals) getApplication();
            // Pushes the initial selection, which is false at this point, so Globals starts each
            // visit to this screen with booster 1 off.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            booster1_count_view.setAlpha(1.0f);
            // 3 dp of bottom padding, in pixels, lifts the digit slightly inside the count view.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 shows "+" instead of a digit; a stored 0 shows "+" while a stored 2
            // shows "2".
            if (booster1_counts > 0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        //=============================================== booster 2 ========================================================================


        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);

        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Booster 2 uses the same unlock threshold, default count and display rules as booster 1.
        if (levels_crossed >= 1) {

            booster2_counts_temp = booster2_counts;

            g = (Globals) getApplication();
            g.setBooster2(booster2_click);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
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

        //==================================== booster 3 ============================================================================

        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);

        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        // Booster 3 also unlocks at 1; onResume may select it by itself right after this setup
        // when its working count is above 0.
        if (levels_crossed >= 1) {

            booster3_counts_temp = booster3_counts;

            g = (Globals) getApplication();
            g.setBooster3(booster3_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }

            booster3_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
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

        //================================= booster 4 ======================================================================================

        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);

        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters 4 to 6 unlock only at 3 levels crossed; with 1 or 2 levels, boosters 1 to 3 are
        // usable while these keep their locked look.
        if (levels_crossed >= 3) {

            booster4_counts_temp = booster4_counts;

            g = (Globals) getApplication();
            g.setBooster4(booster4_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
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

        //================================ booster 5 ==================================================================================

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);

        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);

        // Booster 5 is the other booster onResume selects by itself, which can only happen once
        // this branch has copied a count above 0 into its working count.
        if (levels_crossed >= 3) {

            booster5_counts_temp = booster5_counts;

            g = (Globals) getApplication();
            g.setBooster5(booster5_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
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

        //===================================== booster 6 =================================================

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);

        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        // Booster 6 shares the threshold of 3 with boosters 4 and 5 but is not selected by
        // onResume.
        if (levels_crossed >= 3) {

            booster6_counts_temp = booster6_counts;

            g = (Globals) getApplication();
            g.setBooster6(booster6_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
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

        //=======================================================================================================

        Globals g = (Globals) getApplication();
        // A new local g shadows the field; the client comes from the application object, so
        // savedGamesUpdate sees the connection state shared across screens.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle bundle) {
        // The connection callbacks only log; saving does not wait for onConnected but checks
        // isConnected at the moment of the play tap.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // A resolution already in progress makes this failure only log.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");

        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so a later failure, after this resolution
            // is over, does not start another one by itself.
            mSignInClicked = false;
            mAutoStartSignIn = false;


            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // The failure is resolved with request code RC_SIGN_IN and the signin_other_error
            // string as the fallback message; the returned boolean becomes the new resolving
            // state.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }

    /**
     * Saves the booster payload to the Play Games snapshot for APP_STATE_KEY. The payload is built
     * on the UI thread before the task starts, and the task opens, writes and commits the snapshot
     * off the UI thread.
     */
    private void savedGamesUpdate() {
        // With no client or no connection the save is skipped quietly; the level still starts and
        // the counts remain only in preferences.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Get the snapshot name
        String snapshotName = makeSnapshotName(APP_STATE_KEY);

        // Get the data payload to store
        final byte[] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        // The Snapshots calls use await(), which blocks until the result arrives, so they run in
        // doInBackground instead of on the UI thread.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the snapshot (create the snapshot if it doesn't exist),
                // update the data and commit the change

                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                // The true passed to open creates the snapshot when it does not exist yet; a
                // failed open returns false before anything is written.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but does not commit the change
                Snapshot snapshot = open.getSnapshot();
                // Writes the 7 bytes from getData captured before the task started, so taps made
                // while the task runs do not change what is saved.
                snapshot.getSnapshotContents().writeBytes(data);

                // Commit the operation
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");
                // EMPTY_CHANGE commits the new contents without changing the snapshot's metadata;
                // a failed commit returns false.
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

        // execute() returns at once, so the click handler goes on to the slide animation while the
        // save runs.
        updateTask.execute();
    }

    /**
     * For key 0 this returns "Snapshot-0"; a given key gives the same name each time, so repeated
     * saves open the same snapshot.
     */
    private String makeSnapshotName(int key) {
        return "Snapshot-" + String.valueOf(key);
    }

    /**
     * Layout: bytes 0 to 5 hold the working counts of boosters 1 to 6 (the stored count of a
     * locked booster) and byte 6 holds
     * levels_crossed. Any reader must use the same order.
     */
    private byte[] getData() {

        // This local, read fresh from preferences, shadows the field and supplies byte 6, while
        // the unlock tests below use this.levels_crossed from onCreate.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE)
                .getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte data[] = new byte[7];

        // Each (byte) cast keeps the low 8 bits, so counts 0 to 127 come through unchanged and
        // larger ones wrap; 200 becomes -56. Example: levels_crossed 2, booster 1 working count 1
        // and booster 4 stored count 2 put 1 in byte 0 and 2 in byte 3.
        data[0] = (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        data[1] = (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        data[2] = (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        data[3] = (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        data[4] = (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        data[5] = (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        data[6] = (byte) levels_crossed;

        return data;
    }

    //============================================ PAUSING AND RESUMING BACKGROUND MUSIC =====================================

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing is true only when this activity itself is finishing, such as on back;
            // being covered by another screen leaves the selections as they are. Each flag is
            // tested before its click, so boosters that are not selected are not toggled on.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // The music is paused, not stopped, and the null check lets this run even when Globals has
        // no player; onResume restarts it from the beginning.
        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null)
            background_player.pause();
    }

    //=========================================================================================================================

    boolean issoundpaused;

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, and because the method sets flags, the bars stay hidden whatever
        // flags are in effect at that moment.
        HideNavigationBar();

        // Unless the setting pauses it, the music plays from position 0 on each resume, not from
        // where onPause stopped it.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

//======================================= Changing the font of the timer =========================================================

        TextView tx = (TextView)findViewById(R.id.timelevel);
        // Loaded from assets on every resume and shared by the three text views below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        tx.setTypeface(custom_font);

//======================================== Changing the font of the target timer ==================================================

        TextView tx3 = (TextView)findViewById(R.id.target);

        // The target for this level is fixed text.
        tx3.setText("75,000");
        tx3.setTypeface(custom_font);


        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        //=========================================== ANIMATING THE PLAY BUTTON ===================================================

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // The field r is first assigned here, on the first resume.
                r = getResources();

                // Slides from the current position, 750 dp on first show or 650 dp after a play
                // tap, to 500 dp, overshooting briefly, after a 1000 ms delay.
                float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800L);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000L);
                slideanim2.start();
                // Made clickable again because a play tap disables it; coming back to this screen
                // lets the player tap play again.
                play_button.setClickable(true);

                // Scales the width from 100% to 92% around the center with the height fixed; with
                // REVERSE and INFINITE repeat it pulses in and out, 800 ms each way.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                play_button_scale_anim.setDuration(800L);
                play_button_scale_anim.setRepeatCount(ScaleAnimation.INFINITE);

                play_button_scale_anim.setRepeatMode(Animation.REVERSE);

                // setAnimation attaches the pulse to run from the view's next drawn frame; the
                // popups also call startAnimation.
                play_button.setAnimation(play_button_scale_anim);




            }

        });

        //==================================== BOOSTERS BACKGROUND CLICK ========================================================

        if (booster3_counts_temp > 0 && !booster3_click)
        {
            // performClick runs the button's click handling as if tapped. This selects booster 3
            // automatically while its working count is above 0 and it is not selected yet.
            Button click_button2 = (Button) findViewById(R.id.booster3);
            click_button2.performClick();
        }

        // Booster 5 is selected by itself the same way; with levels_crossed below 3 its working
        // count is 0, so nothing happens. For example, a stored 2 becomes a working 1 and is
        // committed before the player taps anything.
        if (booster5_counts_temp > 0 && !booster5_click)
        {
            Button click_button2 = (Button) findViewById(R.id.booster5);
            click_button2.performClick();
        }

        //=======================================================================================================================

    }

    /**
     * Holds the locked-booster popup; each new one dismisses the previous one first, and
     * close_question_popup closes the current one.
     */
    PopupWindow question_popup;

    /**
     * Holds the most recent purchase popup. A new tap dismisses the earlier one before it
     * overwrites the field, so the one shown can be closed through it.
     */
    PopupWindow purchase_popup;

    /**
     * Toggle handler for booster 1, taking the tapped View. Locked, it only shows the question
     * popup; unlocked, it selects when the working count is above 0 or deselects when already
     * selected, then shows the purchase popup if the stored count read in onCreate was 0.
     */
    public void booster1_click (View view)
    {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // Focusable is false, so taps outside the popup still reach the activity and the popup
            // stays until dismissed.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // The y offset with Gravity.CENTER places the popup 50 dp below the middle of the
            // screen.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            // The popup grows from nothing to full size in 400 ms; with no pivot given it scales
            // from its top-left corner.
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The popup sound plays when the growth ends, not when the popup appears, and
                    // only while sound is not paused.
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

            if (!booster1_click) {
                // A working count of 0 makes the select tap do nothing, so booster 1 cannot be
                // selected with none left.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: a stored 2 becomes 1 and is committed at once; leaving the screen
                    // without playing gives it back.
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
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

            // Tests the stored count fixed at creation, not the working count: a stored 0 shows
            // the purchase popup on each tap, while a stored 1 selected down to 0 shows none.
            if (booster1_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                // A negative offset places the purchase popup 85 dp above the middle of the
                // screen.
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                //================================= Creation of scale animation ================================================================

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //  Playing music after animation ends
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
     * Same handler as booster1_click, for booster 2, with the same unlock threshold of 1 and the
     * same two popups.
     */
    public void booster2_click (View view)
    {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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

            if (!booster2_click) {
                // Selecting needs a working count above 0; with a stored 0 the tap does nothing
                // here and only the purchase popup below appears.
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

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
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

                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }

            // Like booster 1, this tests the count read in onCreate, so the popup depends on what
            // was stored when the screen opened.
            if (booster2_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                //================================= Creation of scale animation ================================================================

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //  Playing music after animation ends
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
     * Same handler, for booster 3; onResume calls it through performClick to select booster 3 by
     * itself, so that first selection also commits a count one lower.
     */
    public void booster3_click (View view)
    {
        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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
                    booster_tick.setAlpha(1.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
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

                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }

            // A stored 0 means onResume's auto-select did not run for booster 3, and a tap shows
            // this popup.
            if (booster3_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                //================================= Creation of scale animation ================================================================

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //  Playing music after animation ends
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
     * Same handler, for booster 4, but the question popup shows until levels_crossed reaches 3,
     * matching the unlock test in onCreate.
     */
    public void booster4_click (View view)
    {
        // This threshold matches the one in onCreate, so the unlocked path only runs with a
        // working count that onCreate copied.
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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
                    booster_tick.setAlpha(1.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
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

                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

            if (booster4_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                //================================= Creation of scale animation ================================================================

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //  Playing music after animation ends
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
     * Same handler, for booster 5, with the threshold of 3; onResume also calls it through
     * performClick when booster 5 has a working count above 0.
     */
    public void booster5_click (View view)
    {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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
                    booster_tick.setAlpha(1.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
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

                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

            if (booster5_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                //================================= Creation of scale animation ================================================================

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //  Playing music after animation ends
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
     * Same handler, for booster 6, with the threshold of 3; unlike boosters 3 and 5, onResume
     * never selects it.
     */
    public void booster6_click (View view)
    {
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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
                    booster_tick.setAlpha(1.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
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

                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

            // Shows the purchase popup only when booster 6 had a stored count of 0 at creation.
            if (booster6_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                //================================= Creation of scale animation ================================================================

                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //  Playing music after animation ends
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
     * Closes the popup held in purchase_popup, which is the one most recently shown, because each
     * new purchase popup replaces the field after dismissing the previous one.
     */
    public void close_booster_purchase_popup (View view)
    {
        purchase_popup.dismiss();
    }

    /**
     * Closes the locked-booster popup held in question_popup.
     */
    public void close_question_popup (View view)
    {
        question_popup.dismiss();
    }

    /**
     * Holds the no-connection popup shown by the purchase and invite handlers; each new one
     * dismisses the previous one first.
     */
    PopupWindow internet_popup;

    /**
     * Opens the purchase screen when isInternetAvailable reports a network, and otherwise shows
     * the no-connection popup with the same grow animation and sound as the other popups.
     */
    public void go_to_in_app_purchase (View view)
    {
        boolean internet = isInternetAvailable();
        if (!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            Resources r = getResources();
            // An offset of 0 dp keeps this popup exactly centered.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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
            // With a connection it opens the purchase screen; this activity stays on the stack
            // under it.
            Intent intent = new Intent(this, in_app_purchase.class);

            // Start the new activity
            finishActivity(1);
            startActivity(intent);
        }
    }


    /**
     * Connecting counts as available, so a network still coming up lets the purchase and invite
     * screens open; with no active network this returns false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup (View view)
    {
        internet_popup.dismiss();
    }

    public void gotostarexchange (View view)
    {
        // Opens the star exchange screen without a connectivity check.
        Intent intent = new Intent(this, exchange_stars_activity.class);

        // Start the new activity
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connectivity gate as go_to_in_app_purchase, opening firebase_app_invites when a network
     * is available.
     */
    public void goto_gamerequest_activity (View view)
    {
        boolean internet = isInternetAvailable();
        if (!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            //================================= Creation of scale animation ================================================================

            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //  Playing music after animation ends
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

            // Start the new activity
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * onStart and onStop only call super; the shared client is neither connected nor disconnected
     * here.
     */
    @Override
    protected void onStart(){
        super.onStart();
    }


    @Override
    protected void onStop(){
        super.onStop();
    }

}

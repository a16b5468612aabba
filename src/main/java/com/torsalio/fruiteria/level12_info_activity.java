/*
 * Runs the screen shown before level12_activity starts. It loads progress and six booster counts
 * from one SharedPreferences file, unlocks boosters 1 to 3 once levels_crossed is at least 1 and
 * boosters 4 to 6 once it is at least 3, and lets the player toggle each unlocked booster; each
 * selection takes one unit from that booster's saved count and each deselection gives it back.
 * onCreate builds the play button and loads state, onResume slides the button in, starts music and
 * may click boosters 6 and 5 for the player, and onPause gives selections back when the screen
 * closes before the level starts. Tapping play writes a seven-byte snapshot of counts and progress
 * to Play Games saved games on a background task, then animates the button away and starts the
 * level. Locked boosters, empty counts and a missing network open small animated popups, each kind
 * held in one field so a new popup replaces the old one.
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
 * Implements the GoogleApiClient connection and failure callbacks so the activity can act as their
 * listener; onConnected and onConnectionSuspended only log, and onConnectionFailed may start one
 * sign-in resolution.
 */
public class level12_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private ProgressDialog mProgressDialog;

    /**
     * settings and editor both point at the private preferences file opened in onCreate. Every
     * booster tap writes through this one editor and calls commit(), which writes synchronously
     * before returning, so the stored count already matches the label when the tap handler ends.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Null until a locked booster is first tapped; each booster handler dismisses the popup held
     * here before storing a new one, so only the latest is ever referenced.
     */
    PopupWindow question_popup;
    /**
     * Assigned only in onResume; onCreate declares its own local final Resources r, which shadows
     * this field inside that method and its anonymous classes.
     */
    Resources r;

    /**
     * Root RelativeLayout of the layout; the play button built in code is added to it, so its
     * position rules are RelativeLayout rules.
     */
    RelativeLayout MyLayout;
    Button booster1_count_view;
    /**
     * booster1_counts is the count read from preferences in onCreate, 2 when the key is absent,
     * and is never changed afterwards. booster1_counts_temp starts equal to it only when the
     * booster is unlocked and is the working count that each tap lowers or raises and writes back
     * under the same key. Boosters 2 to 6 follow the same pairing with their own fields.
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
     * Set to the Application cast to Globals inside each unlock block of onCreate, so it is
     * assigned whenever levels_crossed is at least 1. The unlocked branches of the tap handlers,
     * which call g.setBoosterN, only run under that same gate or the stricter gate of 3, so they
     * never see it unassigned.
     */
    Globals g;
    /**
     * Read once in onCreate from the sound_pause key; it gates the button and popup sounds, and a
     * change to the preference while this screen is open is not picked up here.
     */
    boolean issoundpaused;

    // saved game specific definitions

    public static final String TAG = "saved";

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    // Request code used to invoke the saved game select UI
    private static final int RC_SELECT_SNAPSHOT = 9002;

    // Client used to interact with Google APIs.
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Automatically start the sign-in flow when the Activity starts
    private boolean mAutoStartSignIn = true;

    /**
     * Index passed to makeSnapshotName, so every update writes the snapshot named "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    // buttons click variables
    boolean booster1_click=false;
    /**
     * Each boosterN_click flag, booster1_click included, is true while that booster is selected on
     * this screen; the tap handlers flip it together with the image, the tick and the working
     * count, and onPause reads it to give selections back.
     */
    boolean booster2_click=false;
    boolean booster3_click=false;
    boolean booster4_click=false;
    boolean booster5_click=false;
    boolean booster6_click=false;
    /**
     * Set true by the play button's click listener and never cleared in this class; onPause checks
     * it so boosters chosen for a level that has started are not handed back.
     */
    boolean level_started=false;
    boolean question_booster_clicked=false;

    /**
     * Read once in onCreate with a default of 0. Both onCreate and the tap handlers compare it
     * with 1 for boosters 1 to 3 and with 3 for boosters 4 to 6, and getData uses it to choose
     * which count fields to save.
     */
    int levels_crossed;
    /**
     * Created in code inside onCreate's runnable rather than found in the layout; onResume's
     * runnable moves and re-enables it, which relies on onCreate having built it first.
     */
    Button play_button;
    //hide navigation bar
    public void HideNavigationBar(){
        // Reads the decor view's current system UI flags and logs whether the immersive bit is
        // already set; the log only reports that state and the flags are changed the same way in
        // both cases. It then ORs in hide-navigation from API 14, fullscreen from API 16 and
        // immersive from API 18, and writes the result back. Starting from the old value keeps any
        // flags already set. For example, with no flags set, an API 16 device ends with
        // HIDE_NAVIGATION | FULLSCREEN, and API 18 and above adds IMMERSIVE too.
        boolean isImmersiveModeEnabled =
                ((getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) == View.SYSTEM_UI_FLAG_IMMERSIVE);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Opens the preferences, builds the play button, then for each of the six boosters finds its
     * button and count label and loads its stored count. If that booster is unlocked, it copies
     * the count into the working field, passes the selection flag to g, swaps in the booster image
     * and styles the count label. Last, it takes the GoogleApiClient held by the Application,
     * which savedGamesUpdate needs to be connected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // Every preference key in this class lives in this one file.
        settings =  getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // The sound flag defaults to false, so sounds play unless the player has turned them off.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);

        MyLayout = (RelativeLayout)findViewById(R.id.activity_level1_info_activity);

        // A final local is needed because the anonymous Runnable and listeners below read it after
        // onCreate returns; it shadows the field r.
        final Resources r = getResources();

        // onCreate runs on the main thread, and runOnUiThread called from that thread runs the
        // Runnable at once instead of posting it, so play_button exists before onResume's own
        // runnable uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level12_info_activity.this);
                // Sizes are given in dp and converted to pixels for the current display: at a
                // density of 2.0, 150 by 60 dp becomes 300 by 120 pixels, and the int cast drops
                // any fraction.
                int play_button_width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150,r.getDisplayMetrics());
                int play_button_height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground exists from API 16; older devices take setBackgroundDrawable with
                // the same drawable. The same split recurs for every booster image in this class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));

                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }


                MyLayout.addView(play_button);

                // Places the button 750 dp down, 1500 pixels at density 2.0; onResume later slides
                // it up to 500 dp, so it starts well below its resting spot.
                int play_button_position_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // The platform click sound is turned off because the touch listener plays its own
                // sounds on press and release.
                play_button.setSoundEffectsEnabled(false);

                // Plays the player from getButton_release_media_player() on ACTION_DOWN and the
                // one from getButton_press_media_player() on ACTION_UP, each only while sound is
                // not paused; other actions play nothing.
                play_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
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
                        // Returning false leaves the touch unconsumed, so the button's own touch
                        // handling still runs and the click listener below fires on release.
                        return false;
                    }
                });


                // On tap, saves to Play Games, locks the button, marks the level as started, then
                // slides the button and opens the level once the slide ends.
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Saving comes first, so the snapshot holds the working counts at the
                        // moment of the tap, including boosters just selected.
                        savedGamesUpdate();

                        // Disabling clicks stops a second tap from saving again and queuing a
                        // second level start during the 1800 ms of delay and slide; onResume turns
                        // clicks back on.
                        v.setClickable(false);
                        // Marks the level as started so onPause will not give the selected
                        // boosters back when this screen closes.
                        level_started = true;
                        // Animates y to 650 dp after a 1000 ms delay over 800 ms; the anticipate
                        // interpolator first moves back past the start before heading to the
                        // target. The listener is added after start() but still gets the end
                        // event, which comes only after the delay and the duration.
                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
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

                                // Starts the level only when the slide has finished.
                                // finishActivity(1) acts on an activity this one started for a
                                // result with request code 1, not on this activity itself.
                                Intent intent = new Intent(level12_info_activity.this, level12_activity.class);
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


        // Progress defaults to 0, so a fresh install keeps every booster locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // Each booster's count defaults to 2 when its key has never been written.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);

        // Booster 1 unlocks after one level is crossed. While it is locked, booster1_counts_temp
        // keeps its default of 0, and the button and label keep the look the layout gives them.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;

            g = (Globals)getApplication();
            // booster1_click is still false when onCreate runs, so this always passes false to
            // g.setBooster1.
            g.setBooster1(booster1_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            // Makes the count label fully opaque only for unlocked boosters; locked ones keep
            // whatever alpha the layout sets.
            booster1_count_view.setAlpha(1);

            // Three dp of bottom padding, 6 pixels at density 2.0, nudges the number up inside the
            // label.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());

            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A stored count of 0 or less shows "+" here. After a tap, the label shows the working
            // count as a number, so "0" can appear in place of "+".
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }

        Button booster2 = (Button)findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);

        // Boosters 2 and 3 share booster 1's gate of one level crossed.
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

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());


            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));


        }

        Button booster3 = (Button)findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);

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

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());


            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }

        Button booster4 = (Button)findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);

        // Boosters 4, 5 and 6 need three levels crossed. At 1 or 2, they stay locked and their
        // _temp fields stay 0, which also keeps onResume from clicking boosters 5 and 6.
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

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());


            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));


        }

        Button booster5 = (Button)findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);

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

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());


            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));


        }

        Button booster6 = (Button)findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);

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

            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());


            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));


        }

        // This local g shadows the field. The client it returns may be null or not connected, and
        // savedGamesUpdate checks both before using it.
        Globals g = (Globals)getApplication();
        mGoogleApiClient = g.getGoogleApiClient();


    }

    // saved games specific functions
    @Override
    public void onConnected(Bundle bundle) {
        // Only logs; the activity starts no work when the connection comes up.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Starts at most one sign-in resolution. The first failure while mAutoStartSignIn is still
        // true, or one after mSignInClicked is set, clears both flags and passes the result to
        // BaseGameUtils.resolveConnectionFailure with RC_SIGN_IN as the request code. mIsResolving
        // takes that call's return value, and while it is true later failures return early. Once
        // both flags are false, further failures are only logged.
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));

        }
    }

    /**
     * Create a name for a saved game snapshot.
     *
     * @param appStateKey an index associated with the snapshot being created.
     * @return a formatted String representing the name of the saved game snapshot.
     */
    private String makeSnapshotName(int appStateKey) {
        // Appends the key to a fixed prefix: with APP_STATE_KEY 0 this gives "Snapshot-0", so
        // every save replaces the contents of the same snapshot.
        return "Snapshot-" + String.valueOf(appStateKey);
    }



    /**
     * Update the contents of the saved game snapshot.
     */
    private void savedGamesUpdate() {
        // Returns without saving and without telling the player when there is no client or it is
        // not connected, so the play button still starts the level.
        if ((mGoogleApiClient == null) || (!mGoogleApiClient.isConnected())) {
            return;
        }

        // Get name to use for creating new saved game
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);

        // Get data that should be saved to snapshot.
        final byte[] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");


        // Name and data are computed before the task is created, so the background work sees a
        // fixed seven-byte array even if counts change later. Both await() calls block until Play
        // Games answers, which is why they run in doInBackground; PendingResult.await is not
        // allowed on the main thread.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Stays false unless both the open and the commit report success.
                Boolean result = false;
                // Get the snapshot version of the saved game. If it does not exist then
                // create it.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                // The open call passes createIfMissing as true, so the first save creates the
                // snapshot. A failed open skips the write and the commit.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    result = false;
                } else {

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // writeBytes replaces the snapshot's contents with the seven bytes.
                    // commitAndClose with EMPTY_CHANGE keeps the description and other metadata as
                    // they were.
                    snapshot.getSnapshotContents().writeBytes(data);

                    Snapshots.CommitSnapshotResult commit =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                    SnapshotMetadataChange.EMPTY_CHANGE).await();

                    // This log line runs whether or not the commit succeeded; the status check
                    // below decides the result.
                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        result = false;
                    } else {
                        // No failures
                        result = true;
                    }
                }

                // Returns true only when the open and the commit both succeeded; every other path
                // returns false.
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }
        };

        // execute() queues the task and returns at once, so the click handler goes on to the slide
        // without waiting for the save.
        updateTask.execute();
    }


    /*
   * Generate byte array for saving: the six booster counts followed by the
   * number of levels crossed.
   */
    private byte[] getData() {

        // Reads levels_crossed again from preferences for the seventh byte, while the gates below
        // use the field loaded in onCreate; both come from the same key. The byte order is fixed:
        // boosters 1 to 6, then levels crossed, seven bytes in all. Example: with levels_crossed 3
        // and working counts 1, 2, 2, 0, 2, 2, the result is {1, 2, 2, 0, 2, 2, 3}.
        SharedPreferences settings;
        settings =  getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Each int keeps only its low 8 bits, so values above 127 wrap: 130 is stored as -126 and
        // 300 as 44. The _temp fields stay 0 for any booster whose level gate failed in onCreate,
        // so a locked booster is saved with the count loaded in onCreate instead.
        byte t1 = (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        byte t2 = (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        byte t3 = (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        byte t4 = (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        byte t5 = (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        byte t6 = (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        // The cast keeps only the low 8 bits here too, so a level count of 256 would be saved as
        // 0.
        byte t7 = (byte)levels_crossed;


        byte[] temp = {t1,t2,t3,t4,t5,t6,t7};


        return temp;
    }


    /**
     * Gives back boosters only while the activity is finishing, after Back or finish(), and not
     * when another activity merely covers it. performClick runs each selected booster view's click
     * handling; where that reaches the matching boosterN_click, the tap deselects the booster and
     * adds its unit back to the stored count. Music is paused on every pause.
     */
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
        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        // The player is paused, not stopped, and the null check skips pausing when the Application
        // holds no player.
        if (background_player != null) {
            background_player.pause();
        }
    }

    /**
     * Runs on each return to this screen. It hides the system bars, restarts the background music
     * unless muted, sets fonts and the target text, and slides the play button in and enables it.
     * It then clicks boosters 6 and 5 when they have units left and are not yet selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume and sets the flags, so the bars are hidden whatever flags the
        // window already has.
        HideNavigationBar();


        // When back_music_pause is true, the music stays silent; otherwise it restarts from
        // position 0 every time the screen resumes, since onPause only paused it.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals)getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();

        }
        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from the app's assets on every resume and shared by the three text
        // views below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);


        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target shown is the literal "20,000"; it is not read from preferences.
        tx3.setText("20,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        // onResume runs on the main thread, so this Runnable also runs at once; play_button was
        // built by onCreate's runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r=getResources();
                // Re-enables the button, which the click listener disabled, so the play button
                // works again after the player comes back to this screen.
                play_button.setClickable(true);

                // Slides to 500 dp, 1000 pixels at density 2.0, after 1 s over 800 ms; the
                // overshoot interpolator passes the target and settles back. On the first resume
                // it starts from 750 dp, and after a tap on play it starts from the 650 dp that
                // the click animation left.
                float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Scales the width between 1.0 and 0.92 around the button's centre, reversing
                // every 800 ms without end, while the height stays 1.0. setAnimation does not
                // start it at once; it begins when the view is next drawn.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);

            }
        });

        // This runs on every resume while the running count is above 0 and the booster is not
        // selected yet, with booster 6 clicked before booster 5.
        if (booster6_counts_temp > 0 && !booster6_click) {
            // The _temp fields for boosters 5 and 6 stay 0 while those boosters are locked, so
            // these clicks only happen once they are unlocked. Where the view's click handling
            // reaches booster6_click, the click selects booster 6 and lowers its working and
            // stored count by one, for example from 2 to 1.
            Button click_button2 = (Button) findViewById(R.id.booster6);
            click_button2.performClick();
        }

        if (booster5_counts_temp > 0 && !booster5_click) {
            Button click_button2 = (Button) findViewById(R.id.booster5);
            click_button2.performClick();
        }

    }

    /**
     * Toggles booster 1 once it is unlocked. Selecting needs a working count above 0; it takes one
     * unit, shows the pressed image and the tick, and writes the new count to preferences at once.
     * Deselecting reverses each step and adds the unit back. Example: stored 2, a tap gives label
     * "1" and stored 1, and a second tap gives 2 again. The view argument is not read; the views
     * are found by id.
     */
    public void booster1_click(View view) {


        // While booster 1 is locked, the question popup is shown instead of toggling. Each tap
        // closes the popup shown before and builds a new PopupWindow in question_popup.
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Gravity.CENTER with a y offset of 50 dp puts the popup 50 dp below the screen
            // centre, 100 pixels at density 2.0. The false argument makes the popup non-focusable.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            // Grows from zero to full size over 400 ms. The four-argument ScaleAnimation pivots at
            // the view's top-left corner, so the popup unfolds from there, and the popup sound
            // plays only when the growth ends.
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });
        }
        else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);

            if (!booster1_click) {
                // With a working count of 0, the tap changes nothing, so a booster with no units
                // left cannot be selected.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;

                    // The unit is taken the moment the booster is selected and committed below, so
                    // the saved count drops before the level is even started.
                    booster1_counts_temp--;

                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else {

                // booster1_click is already true in this branch, so only the count test matters,
                // and it passes for the 0 or more that a selection leaves behind.
                if (booster1_click && booster1_counts_temp > -1) {
                    g.setBooster1(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));

                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }

                    booster1_click = false;

                    // Adds the unit back, so a select followed by a deselect leaves the stored
                    // count where it started.
                    booster1_counts_temp++;

                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }

            // Tests the count loaded in onCreate, not the working count. A booster that started at
            // 0 shows the purchase popup on every tap, while one that reaches 0 through a
            // selection does not.
            if (booster1_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                // Closing the previous purchase popup before replacing the reference keeps only
                // one on screen.
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                // A negative offset of 85 dp puts the purchase popup above the centre, 170 pixels
                // at density 2.0, while question popups sit 50 dp below.
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation;
                scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }
        }


    }

    /**
     * Same toggle as booster1_click, for booster 2 with its own fields, views and preference key,
     * behind the same gate of one level crossed.
     */
    public void booster2_click(View view) {

        if (levels_crossed < 1) {

            // The new popup view is inflated before the old popup is dismissed; the order differs
            // from booster 1, but the result is the same.
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });

        }
        else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);

            if (!booster2_click) {
                // Selection needs at least one unit left, and taking it is written to preferences
                // at once.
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
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else {

                // Deselecting gives the unit back and writes the raised count, so the stored value
                // matches the label again.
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

            // Uses the count loaded in onCreate, so only a booster that started this screen at 0
            // opens the purchase popup.
            if (booster2_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation;
                scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });
            }


        }

    }

    /**
     * Same toggle as booster1_click, for booster 3, behind the gate of one level crossed.
     */
    public void booster3_click(View view) {


        if (levels_crossed < 1) {

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });
        }
        else {

            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);

            if (!booster3_click) {
                // A working count of 0 leaves the booster unselected and the tap has no effect on
                // state.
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
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else {

                // Reverses the selection above: it restores the plain image, hides the tick and
                // adds one to the working and stored count.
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

            // The purchase popup depends only on the count loaded in onCreate, whether or not the
            // tap above changed anything.
            if (booster3_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation;
                scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }



        }

    }

    /**
     * Same toggle as booster1_click, for booster 4, but the booster stays locked until three
     * levels are crossed.
     */
    public void booster4_click(View view) {


        // With levels_crossed at 1 or 2, boosters 1 to 3 toggle while this one still shows the
        // question popup.
        if (levels_crossed < 3) {

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });
        }
        else {

            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);

            if (!booster4_click) {
                // Selection takes one unit from the working count and commits it under the
                // booster4_counts key.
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
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else {
                // Deselecting restores the unit and commits the raised count.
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

            // Opens the purchase popup only when the count loaded in onCreate was 0.
            if (booster4_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation;
                scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }


        }

    }

    /**
     * Same toggle as booster1_click, for booster 5, behind the gate of three levels crossed;
     * onResume may call it through performClick when units are left.
     */
    public void booster5_click(View view) {

        if (levels_crossed < 3) {

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });
        }
        else {


            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);


            if (!booster5_click) {
                // When onResume triggers this for an unselected booster with units left, this
                // branch runs and takes one unit.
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
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else {

                // Deselecting, by the player or by onPause when the screen finishes early, gives
                // the unit back.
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

            // Opens the purchase popup only when the count loaded in onCreate was 0.
            if (booster5_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation;
                scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });
            }
        }

    }

    /**
     * Same toggle as booster1_click, for booster 6, behind the gate of three levels crossed;
     * onResume clicks it before booster 5.
     */
    public void booster6_click(View view) {

        if (levels_crossed < 3) {

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });
        }
        else {
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);


            if (!booster6_click) {
                // A working count above 0 is required, which is also the condition onResume checks
                // before clicking this booster.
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
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else {

                // Reverses the selection and writes the raised count, as the other boosters do.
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

            // Shows the purchase popup only when booster 6 started this screen with a count of 0.
            if (booster6_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation;
                scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }
                });

            }


        }

    }

    /**
     * Shared by all six booster handlers; it holds the last purchase popup shown and is null until
     * the first one appears.
     */
    PopupWindow purchase_popup;

    /**
     * This requires that a purchase popup has been shown, because purchase_popup is null until
     * then. A new one closes the earlier first, so this dismisses the only one open.
     */
    public void close_booster_purchase_popup(View view) {

        purchase_popup.dismiss();
    }

    /**
     * This requires that a question popup has been shown. A new one closes the earlier first, so
     * this dismisses the only one open.
     */
    public void close_question_popup(View view) {

        question_popup.dismiss();
    }

    /**
     * With no active network, shows the internet popup at the screen centre and stays on this
     * screen; with one, opens in_app_purchase. goto_gamerequest_activity uses the same check.
     */
    public void go_to_in_app_purchase(View view) {
        boolean internet = isInternetAvailable();

        if (!internet) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            // Closing the previous internet popup first keeps a single one on screen, whichever of
            // the two handlers opened it.
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            // An offset of 0 dp is 0 pixels at any density, so this popup sits exactly at the
            // centre.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network. It reports only the device's network state, so a connected network
     * without working internet still counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if ((activeNetwork != null) && (activeNetwork.isConnectedOrConnecting()))
            return true;
        return false;
    }

    /**
     * Holds the last internet popup; go_to_in_app_purchase and goto_gamerequest_activity share it,
     * and each dismisses the previous one first.
     */
    PopupWindow internet_popup;

    /**
     * This requires that an internet popup has been shown. A new one closes the earlier first, so
     * this dismisses the only one open.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens exchange_stars_activity at once, without the network check that the purchase and
     * invite handlers make.
     */
    public void gotostarexchange(View view) {

        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Uses the same network gate as go_to_in_app_purchase; when a network is available it opens
     * firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();
        if (!internet) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation;
            scaleanimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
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
     * Only calls super; the GoogleApiClient taken from the Application in onCreate is neither
     * connected nor disconnected in this lifecycle step.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Also only calls super; the background music is paused in onPause, not here.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}

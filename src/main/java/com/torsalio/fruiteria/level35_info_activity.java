/*
 * Shows the screen before level 35. It lays out a play button that slides in, six booster buttons
 * whose counts come from shared preferences, and the target score, then opens level35_activity
 * once the play button's exit animation ends. Each booster tap goes through its booster*_click
 * handler, which toggles a per-visit count, commits it to preferences at once and copies the
 * selection into the Globals application object. onCreate must run first: it sets settings,
 * editor, levels_crossed, the per-visit counts and g, which the handlers and getData read.
 * Pressing play also writes a seven-byte Google Play Games snapshot on a background thread when
 * the shared client is connected.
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
 * Registers as the Google API connection callback type. onConnected and onConnectionSuspended only
 * log, and onConnectionFailed may start one sign-in resolution. The client itself comes from
 * Globals in onCreate, not from this class.
 */
public class level35_info_activity extends AppCompatActivity implements  GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Preferences file "com.torsalio.fruiteria", opened privately in onCreate. It holds
     * levels_crossed, the six booster counts and the sound and music pause flags that this screen
     * reads.
     */
    SharedPreferences settings;
    /**
     * One editor, created in onCreate and reused by every booster handler. Each toggle calls
     * commit(), so the new count is written synchronously before the handler returns.
     */
    SharedPreferences.Editor editor;
    /**
     * The smaller of screen width and height in dp, set in onCreate. applyDimension picks its
     * scale band from it, so a call made before onCreate sets it sees 0 and applies no extra
     * scaling.
     */
    float smallestWidth;
    RelativeLayout MyLayout;
    /**
     * Assigned only in onResume's runnable. onCreate declares a local of the same name, and that
     * local is what onCreate's runnable and listeners capture.
     */
    Resources r;
    /**
     * Set in onCreate only inside the unlocked-booster branches. The click handlers use the same
     * thresholds (1 for boosters 1 to 3, 3 for boosters 4 to 6) before calling g.setBoosterN, so
     * whenever a handler reaches that call, g has already been set.
     */
    Globals g;
    /**
     * Built in code inside onCreate's runnable rather than taken from the layout. onResume
     * animates it, and the click listener disables it once play is pressed.
     */
    Button play_button;

    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure when a connection failure is
     * resolved.
     */
    private static final int RC_SIGN_IN = 9001;

    // Client used to interact with Google APIs.
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow on a connection failure.
    private boolean mAutoStartSignIn = true;

    /**
     * Small buttons over each booster. Once the booster is unlocked, each shows that booster's
     * remaining per-visit count, or "+" when the stored count read at open is 0.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    public static final String TAG = "saved";

    /**
     * Stored counts as read in onCreate, defaulting to 2 when no value is saved. The handlers
     * never change them. They decide whether the purchase popup appears (only at 0), and getData
     * uses them for boosters that are still locked.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Per-visit working counts. Each is copied from the stored count only when that booster is
     * unlocked, so a locked one stays 0. Selecting subtracts 1 and deselecting adds 1, and the
     * result is committed to preferences each time. Example: stored 2, select gives 1, deselect
     * gives 2 again.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * Whether each booster is selected on this visit. Only the matching handler toggles it.
     * onPause reads it to give selections back, and onResume reads it to avoid deselecting
     * boosters 4 and 5.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set when play is pressed. It stops onPause from refunding boosters that the level is about
     * to use.
     */
    boolean level_started = false;

    /**
     * Kept in fields so that a repeat tap dismisses the previous popup before a new one is shown,
     * and so that the close_* methods can reach them.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;

    boolean question_booster_clicked = false;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Read once in onCreate, defaulting to 0. Boosters 1 to 3 unlock at 1 or more and boosters 4
     * to 6 at 3 or more. Both onCreate and every handler compare against this same value.
     */
    int levels_crossed;

    PopupWindow internet_popup;

    /**
     * Read once in onCreate. Every button and popup sound on this screen checks it, so a change
     * made elsewhere while this screen is open is not picked up until it is created again.
     */
    boolean issoundpaused;

    private ProgressDialog mProgressDialog;
    /**
     * Key for the only snapshot this screen writes. makeSnapshotName turns 0 into "Snapshot-0".
     */
    private final static int APP_STATE_KEY = 0;

    /**
     * Each call sets hide-navigation, fullscreen and immersive-sticky on top of the current
     * visibility. Calling it again keeps them set. The log line reports whether the sticky flag
     * was already on.
     */
    public void HideNavigationBar() // sets the navigation bar, status bar and immersive sticky flags
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The test is true only when the sticky bit is already set, because OR-ing a bit into a
        // value leaves the value unchanged only when that bit is present.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
        // Each flag is set only on the API level where it exists; on older devices those bits
        // are left as they are.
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
     * Converts a layout size to pixels, first enlarging it by screen band: above 720 dp it is
     * doubled, above 600 multiplied by 1.5, above 480 by 1.2, otherwise left as is. The bands are
     * exclusive, so exactly 720 falls in the 1.5 band. Example: 150 dip with smallestWidth 650
     * becomes 225 dip, which at density 2.0 is 450 px.
     */
    public int applyDimension(String unit, double value, DisplayMetrics m) {
        Resources r = getResources();
        // Stays 0 when the unit matches neither branch, so any other unit string yields 0.
        int position=0;

        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                value*=2.0;
            }
            else if (smallestWidth > 600) {
                value*=1.5;
            }
            else if (smallestWidth > 480) {
                value*=1.2;
            }
            // The float result is truncated by the int cast, for example 337.5 px becomes 337.
            position = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                value*=2.0;
            }
            else if (smallestWidth > 600) {
                value*=1.5;
            }
            else if (smallestWidth > 480) {
                value*=1.2;
            }
            // The SP branch returns the band-scaled number truncated to int, without a pass
            // through the display metrics. Example: 14 with smallestWidth 650 gives 21.
            position = (int)value;
        }
        return position;
    }
    /**
     * Builds the screen in a fixed order. It computes smallestWidth first, since every
     * applyDimension call depends on it. Then it opens preferences, adds the play button, reads
     * progress, and sets up each booster from its stored count. The client is fetched last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        // Dividing pixels by density gives dp. Example: 1080 by 1920 px at density 3.0 is 360 by
        // 640 dp, so smallestWidth is 360 and applyDimension adds no extra scaling.
        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        smallestWidth = Math.min(widthDp, heightDp);

        // The same file name is opened again in getData. Both refer to one preferences store, so
        // values committed by the handlers are visible there.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);


        // Root RelativeLayout that the code-built play button is added to.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        Resources r = getResources();


        // onCreate already runs on the main thread, and runOnUiThread runs the action at once when
        // called from that thread. So play_button exists before onResume, whose animation uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on main thread
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level35_info_activity.this);
                // 150 by 60 dip before band scaling. On a 650 dp screen that becomes 225 by 90
                // dip.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150.0, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60.0, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // Gives the code-built button the resource id play_button, so it can be looked up
                // by that id.
                play_button.setId(R.id.play_button);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Start position is 750 dip, band-scaled. onResume slides the button from there up
                // to 500 dip.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750.0, r.getDisplayMetrics());

                play_button.setY(play_button_position_y);

                // The system click sound is turned off because the touch listener below plays its
                // own sounds.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        MediaPlayer player;

                        // Plays one Globals player on finger down and another on finger up, unless
                        // sound is paused. Other actions, such as move or cancel, play nothing.
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    player = g.getButton_release_media_player();
                                    player.start();
                                }

                                break;
                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    player = g.getButton_press_media_player();
                                    player.start();
                                }

                                break;
                        }
                        // Returning false leaves the event unconsumed, so the click listener below
                        // still runs. Returning true would stop play from working.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the snapshot before the level starts. The bytes reflect the
                        // per-visit counts after the player's selections.
                        savedGamesUpdate();

                        // Disabling the button stops a second tap from starting the exit animation
                        // and the level twice. onResume makes it clickable again.
                        v.setClickable(false);
                        // Marks the level as started, so onPause keeps the selected boosters spent
                        // instead of refunding them.
                        level_started = true;

                        //*********************PLAY BUTTON ANIMATION**********************
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650.0, r.getDisplayMetrics());
                        // Moves the button to 650 dip with an anticipate curve after a 1000 ms
                        // delay. The listener is attached after start(), but the delay means it is
                        // in place before the animation can end.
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
                                // Once the exit animation ends, opens the level screen.
                                // finishActivity(1) acts on an activity this one started for a
                                // result with request code 1, not on this screen.
                                Intent intent = new Intent(level35_info_activity.this, level35_activity.class);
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
                        //****************************************************************
                    }
                });
            }
        });


        // With no saved progress the value is 0, so all six boosters stay locked and keep their
        // layout appearance.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // Booster 1 needs at least one level crossed. A locked booster keeps its layout background
        // and count view, and its per-visit count stays 0.
        Button booster1 = (Button) this.findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);

        //********************booster number reading from phone's memory************************
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        //***************************************************************************************

        if (levels_crossed >= 1) {
            // Logs the stored count before it is copied into the per-visit count.
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));

            //********************this is for maintaining previously chosen number of boosters in this level execution**************
            booster1_counts_temp = booster1_counts;
            // g is taken from the application here. Passing the current flag, which is false in a
            // new instance, clears any booster 1 selection left in Globals from an earlier screen.
            g = (Globals) getApplication();
            g.setBooster1(booster1_click);
            //**************************************************************************************
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Only unlocked boosters get their count view raised to full opacity. Locked ones keep
            // whatever alpha the layout sets.
            booster1_count_view.setAlpha(1f);
            // 3 dip of bottom padding, band-scaled, used to centre the count text.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A positive count is shown as a number, and 0 shows "+". A negative stored value
            // would also show "+".
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }

            booster1_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 2 follows booster 1's steps with the same threshold of 1 and its own preference
        // key, defaulting to 2.
        Button booster2 = (Button) this.findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);

        //********************booster number reading from phone's memory************************
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        //***************************************************************************************

        if (levels_crossed >= 1) {
            //********************this is for maintaining previously chosen number of boosters in this level execution**************
            booster2_counts_temp = booster2_counts;
            // Passes the current flag (false in a new instance) to Globals, so booster 2 starts
            // unselected.
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            //**************************************************************************************
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {
                booster2_count_view.setText("+");
            }

            booster2_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 3 is set up like boosters 1 and 2 here. onResume later dims it and makes it
        // unclickable.
        Button booster3 = (Button) this.findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);

        //********************booster number reading from phone's memory************************
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        //***************************************************************************************

        if (levels_crossed >= 1) {
            //********************this is for maintaining previously chosen number of boosters in this level execution**************
            booster3_counts_temp = booster3_counts;
            // Passes the current flag (false in a new instance) to Globals, so booster 3 starts
            // unselected.
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            //**************************************************************************************
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }

            booster3_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 4 uses threshold 3, so levels_crossed of 0, 1 or 2 leaves it locked. onResume
        // auto-selects it when its per-visit count is positive.
        Button booster4 = (Button) this.findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);

        //********************booster number reading from phone's memory************************
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        //***************************************************************************************

        if (levels_crossed >= 3) { //booster locked till level 4
            //********************this is for maintaining previously chosen number of boosters in this level execution**************
            booster4_counts_temp = booster4_counts;
            // Passes the current flag (false in a new instance) to Globals, so booster 4 starts
            // unselected.
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            //**************************************************************************************
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }

            booster4_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 5 shares booster 4's threshold of 3 and is also auto-selected in onResume.
        Button booster5 = (Button) this.findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);

        //********************booster number reading from phone's memory************************
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        //***************************************************************************************

        if (levels_crossed >= 3) {
            //********************this is for maintaining previously chosen number of boosters in this level execution**************
            booster5_counts_temp = booster5_counts;
            // Passes the current flag (false in a new instance) to Globals, so booster 5 starts
            // unselected.
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            //**************************************************************************************
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }

            booster5_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 6 shares the threshold of 3 but, unlike 4 and 5, is not auto-selected.
        Button booster6 = (Button) this.findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);

        //********************booster number reading from phone's memory************************
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        //***************************************************************************************

        if (levels_crossed >= 3) {
            //********************this is for maintaining previously chosen number of boosters in this level execution**************
            booster6_counts_temp = booster6_counts;
            // Passes the current flag (false in a new instance) to Globals, so booster 6 starts
            // unselected.
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            //**************************************************************************************
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }

            booster6_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The client is shared through Globals rather than built here. savedGamesUpdate checks it
        // for null and for a live connection before using it.
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();

    }

    /**
     * Only logs. No save or load is started on connect.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d("saved", "onConnected");
    }

    /**
     * Only logs the suspension cause. No reconnect is attempted here.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("saved", "onConnectionSuspended: " + cause);

    }

    /**
     * Starts a resolution only when none is running and either auto start or a sign-in click
     * allows it. Both flags are cleared first, and this class sets neither back to true, so
     * resolution is attempted at most once per instance. Later failures only log.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("saved", "onConnectionFailed");

        if (mIsResolving) {
            Log.d("saved", "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d("saved", "onConnectionFailed: begin resolution.");
            // The helper's boolean result is kept. A failure that arrives while it is true takes
            // the already-resolving branch and is ignored.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));

        }
    }


    /**
     * Writes the current booster and progress bytes to the cloud snapshot. It does nothing when
     * the client is null or not connected, so a disconnected player simply skips the save.
     */
    private void savedGamesUpdate() {
        if ((mGoogleApiClient != null) && (mGoogleApiClient.isConnected())) {
            // Save state

            String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are built on the main thread before the task starts. The background work
            // writes this fixed array, so later selections on this screen cannot change what is
            // saved.
            byte[] data = getData();
            Log.d("saved", "/////////////////////// GETTING DATA in savedGamesUpdate");

            // The snapshot calls use await(), which blocks, so they run in doInBackground off the
            // main thread. The Boolean result is not acted on in onPostExecute, and failures show
            // only in the log.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The true argument creates the snapshot when it does not exist yet, so a
                    // player's first save works too.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d("saved", "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();

                    // Replaces the snapshot's contents with the seven bytes from getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE commits the new bytes without altering the snapshot's
                    // description or other metadata.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d("saved", "C////////////////************ snapshot commited!");

                    if (!commit.getStatus().isSuccess()) {
                        Log.d("saved", "Failed to commit Snapshot.");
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
    }


    /**
     * Builds the snapshot name from the key, for example 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int key) {
        return "Snapshot-" + String.valueOf(key);
    }

    /**
     * Packs the cloud save as seven bytes: booster 1 to 6 counts from the per-visit copies (the
     * stored counts for a locked booster, whose copy stays 0), then levels crossed. Whatever reads
     * the snapshot back must use the same order. Each int is narrowed to one byte, keeping only
     * its low 8 bits, so 300 would be stored as 44 and 200 as -56.
     */
    private byte[] getData() {
        // This local settings and the local levels_crossed below shadow the fields. The unlock
        // tests in the array use this.levels_crossed from onCreate, while the last byte comes from
        // the fresh read.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Example: with levels_crossed 2, bytes 0 to 2 come from the per-visit counts of boosters
        // 1 to 3, and bytes 3 to 5 come from the stored counts of boosters 4 to 6, since those are
        // locked.
        byte[] array = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),
                (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed};
        return array;
    }

    /**
     * Runs the refund only when the screen is finishing and play was not pressed. It pauses the
     * background track on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each call goes through the booster's toggle. Because the flag is set, the handler
            // clears the selection, adds one back to the per-visit count and commits it. Only
            // selected boosters are touched, so each is refunded once.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        Globals g = (Globals) getApplication();
        // The track is paused only when Globals returns a player. onResume restarts it from the
        // start.
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player!=null) background_player.pause();
    }

    /**
     * Hides the system bars and restarts music. It then fills the level texts, slides and pulses
     * the play button, auto-selects boosters 4 and 5 and disables booster 3. All of this runs on
     * every resume, not only the first.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the bars are hidden again whatever flags the window has at
        // that moment.
        HideNavigationBar();

        // Unless the music pause flag is set, seekTo(0) makes the track start from the beginning
        // each time the screen comes back, instead of resuming.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();

            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The custom font is loaded from assets on every resume and applied to the title, target
        // and target heading.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);


        TextView tx1 = (TextView) findViewById(R.id.timelevelinfo);
        tx1.setText(R.string.hurdles_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target score is set as a fixed string, so changing the goal shown here means
        // changing this text.
        tx3.setText("65,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on main thread
                Log.d("UI thread", "I am the UI thread");
                // Fills the field r, which onCreate left unset, before it is used for the slide
                // distance.
                r = getResources();
                //*********************PLAY BUTTON ANIMATION**********************
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500.0, r.getDisplayMetrics());
                // Slides the button from its 750 dip start to 500 dip with an overshoot after 1000
                // ms. On a later resume it animates from wherever it currently is.
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                //********************PLAY BUTTON SCALE ANIMATION************************
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1, 0.92f, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(ScaleAnimation.INFINITE);
                play_button_scale_anim.setRepeatMode(ScaleAnimation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Re-enables the button that the play click disabled, so the player can start
                // again after coming back.
                play_button.setClickable(true);
            }
        });

        // performClick goes through booster4_click, which toggles. On a fresh visit this selects
        // the booster and spends one. A booster that is already selected is skipped, so it stays
        // selected. While the booster is locked, the per-visit count stays 0, so no question
        // popup is triggered from here.
        if (booster4_counts_temp > 0 && !booster4_click) {
            // Selecting through performClick spends one and commits the new count, the same as a
            // tap.
            Button click_button1 = (Button) findViewById(R.id.booster4);
            click_button1.performClick();
        }
        // The same auto-select for booster 5, with the same skip when it is already selected.
        if (booster5_counts_temp > 0 && !booster5_click) {
            Button click_button1 = (Button) findViewById(R.id.booster5);
            click_button1.performClick();
        }

        // Booster 3 is dimmed to half opacity and made unclickable after onCreate may have given
        // it its unlocked picture, so it cannot be selected by touch on this screen.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);

    }

    /**
     * With levels_crossed below 1, shows the question popup. Otherwise it toggles the selection
     * and may show the purchase popup. Example: stored 2, tap selects and shows 1, tap again
     * deselects and shows 2. The purchase test reads the stored count from onCreate, not the
     * per-visit count, so stored 1 selected down to 0 shows no popup.
     */
    public void booster1_click(View view) {
        if (levels_crossed < 1) {
            // Dismissing the earlier question popup first stops repeated taps from stacking
            // popups.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // Not focusable, because the final argument is false. It is shown centred and offset
            // 50 dip (band-scaled) downward.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // Grows from zero to full size over 400 ms. With no pivot given, it grows from the
            // top-left corner. The popup sound plays only when the grow-in ends.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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
            Button booster1 = (Button) this.findViewById(R.id.booster1);
            Button booster_tick = (Button) this.findViewById(R.id.booster1_tick);

                if (!booster1_click) {
                    // Selecting needs a positive per-visit count. At 0 the tap changes nothing
                    // except the possible purchase popup below.
                    if (booster1_counts_temp > 0) {
                        g.setBooster1(true);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                        }
                        else {
                            booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                        }
                        booster1_click = true;
                        booster1_counts_temp = booster1_counts_temp - 1;
                        booster_tick.setAlpha(1f);
                        booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                        // The decremented count is committed right away. The stored value
                        // therefore already shows the booster as spent, and onPause's refund is
                        // what restores it when the player leaves without playing.
                        editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                        editor.commit();
                    }
                } else if (booster1_click && booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    booster1_counts_temp = booster1_counts_temp + 1;
                    booster_tick.setAlpha(0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }

            // Only a stored count of 0, read when the screen opened, shows the purchase popup. The
            // popup is offset 85 dip (band-scaled) above centre and grows in like the question
            // popup.
            if (booster1_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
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
     * Same flow as booster1_click for booster 2, with threshold 1 and its own key, tick view and
     * count view.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            // Grow-in runs for 400 ms from the top-left corner, and the sound plays at its end.
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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
            Button booster2 = (Button) this.findViewById(R.id.booster2);
            Button booster_tick = (Button) this.findViewById(R.id.booster2_tick);

            if (!booster2_click) {
                // Selection needs a positive per-visit count. Each toggle commits the new value
                // under the booster 2 key.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp = booster2_counts_temp - 1;
                    booster_tick.setAlpha(1f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click && booster2_counts_temp > -1) {
                g.setBooster2(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                booster2_click = false;
                booster2_counts_temp = booster2_counts_temp + 1;
                booster_tick.setAlpha(0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }

            // The purchase popup depends on the stored count read in onCreate, not on the
            // per-visit count after this tap.
            if (booster2_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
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
     * Same flow for booster 3, with threshold 1. Touch cannot reach it after onResume makes it
     * unclickable, but performClick from onPause or other code still runs this handler.
     */
    public void booster3_click(View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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
            Button booster3 = (Button) this.findViewById(R.id.booster3);
            Button booster_tick = (Button) this.findViewById(R.id.booster3_tick);

            if (!booster3_click) {
                // Selection needs a positive per-visit count. Each toggle commits under the
                // booster 3 key.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp - 1;
                    booster_tick.setAlpha(1f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click && booster3_counts_temp > -1) {
                g.setBooster3(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                else {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                booster3_click = false;
                booster3_counts_temp = booster3_counts_temp + 1;
                booster_tick.setAlpha(0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }

            // Shows the purchase popup only when booster 3's stored count was 0 at open.
            if (booster3_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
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
     * Same flow for booster 4, but locked while levels_crossed is below 3. onResume calls it
     * through performClick as well as on taps.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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
            Button booster4 = (Button) this.findViewById(R.id.booster4);
            Button booster_tick = (Button) this.findViewById(R.id.booster4_tick);

            if (!booster4_click) {
                // Selection needs a positive per-visit count. onResume's auto-select checks the
                // same condition before calling.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp = booster4_counts_temp - 1;
                    booster_tick.setAlpha(1f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click && booster4_counts_temp > -1) {
                g.setBooster4(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                else {
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                booster4_click = false;
                booster4_counts_temp = booster4_counts_temp + 1;
                booster_tick.setAlpha(0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

            // The purchase popup appears only when the stored count read at open was 0. It also
            // runs after onResume's auto-select, but only when that stored count is 0.
            if (booster4_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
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
     * Same flow for booster 5, with threshold 3, and also reached from onResume's auto-select.
     */
    public void booster5_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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
            Button booster5 = (Button) this.findViewById(R.id.booster5);
            Button booster_tick = (Button) this.findViewById(R.id.booster5_tick);

            if (!booster5_click) {
                // Selection needs a positive per-visit count. Each toggle commits under the
                // booster 5 key.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp = booster5_counts_temp - 1;

                    booster_tick.setAlpha(1f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click && booster5_counts_temp > -1) {
                g.setBooster5(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                else {
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                booster5_click = false;
                booster5_counts_temp = booster5_counts_temp + 1;
                booster_tick.setAlpha(0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

            // The purchase popup uses booster 5's stored count from onCreate.
            if (booster5_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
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
     * Same flow for booster 6, with threshold 3. Nothing here auto-selects it, so only taps and
     * onPause's refund reach it.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50.0, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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

            Button booster6 = (Button) this.findViewById(R.id.booster6);
            Button booster_tick = (Button) this.findViewById(R.id.booster6_tick);

            if (!booster6_click) {
                // Selection needs a positive per-visit count. Each toggle commits under the
                // booster 6 key.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp = booster6_counts_temp - 1;
                    booster_tick.setAlpha(1f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click && booster6_counts_temp > -1) {
                g.setBooster6(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                else {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                booster6_click = false;
                booster6_counts_temp = booster6_counts_temp + 1;
                booster_tick.setAlpha(0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

            // The purchase popup uses booster 6's stored count from onCreate.
            if (booster6_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85.0, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());

                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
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
     * Dismisses the purchase popup.
     */
    public void close_booster_purchase_popup(View view){
        // Runs only after a purchase popup has been shown, since the field starts null. The popup
        // is dismissed but the field keeps the reference.
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the question popup.
     */
    public void close_question_popup(View view){
        // Same precondition as the purchase popup: a question popup must already have been shown.
        question_popup.dismiss();
    }

    /**
     * Without a network, shows the internet popup centred with no offset. Otherwise it opens the
     * in-app purchase screen. finishActivity(1) acts on a child started with request code 1, not
     * on this screen.
     */
    public void go_to_in_app_purchase(View view){
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0.0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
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
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Counts a network that is connected or still connecting as available. No active network
     * returns false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup(View view){
        // Dismisses the internet popup, which must have been shown first because the field starts
        // null.
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen without a network check, unlike the purchase and invite
     * paths.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }


    /**
     * Follows go_to_in_app_purchase's pattern: the internet popup when offline, otherwise the
     * invites screen.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0.0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());

            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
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

    /**
     * onStart and onStop only call the superclass, so no connect or disconnect of the shared
     * client happens in this class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

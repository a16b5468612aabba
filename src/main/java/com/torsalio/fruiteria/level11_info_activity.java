/*
 * Runs the screen shown before level11_activity: an animated play button, the fixed target score
 * and six boosters whose counts are stored in SharedPreferences. Boosters 1 to 3 unlock after one
 * level crossed and 4 to 6 after three, and taps on locked ones show a question popup. Each tap on
 * an unlocked booster flips its flag, moves one unit between the working count and the stored
 * count, and mirrors the flag into Globals. Play sends the counts and levels crossed to a Play
 * Games snapshot in the background, then starts the level after a slide; finishing without playing
 * re-taps selected boosters in onPause.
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

public class level11_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Read once in onCreate with default 0 and not updated afterwards, so a level crossed while
     * this screen stays open unlocks nothing until the activity is created again. It gates
     * boosters 1 to 3 at one and boosters 4 to 6 at three, both in onCreate and in the click
     * handlers, and getData uses this field for its lock checks.
     */
    int levels_crossed;
    /**
     * Taken from Globals at the end of onCreate rather than built here; savedGamesUpdate checks it
     * for null and for a live connection before each use, and onConnectionFailed passes it on for
     * resolution.
     */
    private GoogleApiClient mGoogleApiClient;


    /**
     * Called from every onResume. The flags are combined with OR, so each call forces hide
     * navigation, fullscreen and immersive sticky on. If the decor view still carries them, a
     * call keeps them.
     */
    public void HideNavigationBar() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky immersive bit is already in the current flags; it only chooses
        // which log line is written and does not change the flags set below.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            // Logged before any flag changes; the flags written at the end are the same whether
            // this branch or the other one runs.
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each version check only adds bits to the flags read from the decor view, so flags
            // already present, such as layout flags set by other code, survive the final write.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Written back whether or not anything changed; on a device older than all three checks
        // the decor view simply receives its own flags again.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Root layout found in onCreate; the play button is built in code and added to it there,
     * positioned by its y value rather than by layout rules.
     */
    RelativeLayout MyLayout;
    /**
     * Built and added in onCreate's runnable; onResume and the click listener both animate its y
     * property, so it must exist before the first onResume, which the immediate runnable in
     * onCreate ensures.
     */
    Button play_button;
    /**
     * Single preferences file named "com.torsalio.fruiteria"; getData opens the same file again by
     * name to reread levels crossed at the moment of saving.
     */
    SharedPreferences settings;
    /**
     * One editor is made in onCreate and reused by every booster toggle; each toggle calls commit,
     * a synchronous write, so the stored count has changed before the handler returns.
     */
    SharedPreferences.Editor editor;
    /**
     * Assigned in onResume's runnable; onCreate declares its own final local of the same name, so
     * this field stays null until the first resume.
     */
    Resources r;
    /**
     * Filled from getApplication in onCreate only inside the unlocked booster blocks; the click
     * handlers use it only in their unlocked branch, which needs the same or a higher threshold,
     * so it is set whenever they reach it. Several listeners declare a local g that hides this
     * field.
     */
    Globals g;
    /**
     * Read once in onCreate; every button and popup sound in this screen checks it, and a change
     * made by another screen is only seen after this activity is created again.
     */
    boolean issoundpaused;
    /**
     * Log tag shared by the level, snapshot and connection messages in this class.
     */
    public static final String TAG ="saved";

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;


    /**
     * Its only use is makeSnapshotName, which turns it into the snapshot name "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;


    /**
     * Set from the result of the resolution call in onConnectionFailed; while it is true, later
     * failures only log and return.
     */
    private boolean mIsResolving = false;
    /**
     * No code in this class sets it to true, so within this class only mAutoStartSignIn can let a
     * failure start a resolution.
     */
    private boolean mSignInClicked = false;
    /**
     * Starts true and is cleared on the first failure that begins a resolution, so at most one
     * automatic resolution starts per instance of this screen.
     */
    private boolean mAutoStartSignIn = true;


    /**
     * Counts as read from preferences in onCreate, default 2 when the key is absent, and not
     * changed afterwards. The click handlers compare them with 0 to decide on the purchase popup,
     * and getData falls back to them for locked boosters.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Count labels found in onCreate; an unlocked one first shows the stored count, or "+" when it
     * is 0, and after each toggle it shows the working count as a number.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    /**
     * Selection flags, false on creation; onCreate copies these false values into Globals when a
     * booster unlocks, the click handlers flip them, and onResume and onPause read them to decide
     * which boosters to tap.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play click handler before the slide starts; once true, onPause no longer taps
     * selected boosters when the screen finishes.
     */
    boolean level_started = false;

    boolean question_booster_clicked = false;

    /**
     * Each holds the popup most recently shown by its kind of handler; the handlers dismiss the
     * old one before replacing it, and the close handlers dismiss whatever is held.
     */
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    PopupWindow question_popup;

    /**
     * Working counts. Taps change them, each change is written to preferences, and they are sent
     * to the saved game. They stay 0 while their booster is locked, and the saved game then gets
     * the stored count.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be in place before any findViewById below, including the root layout
        // the play button is added to.
        setContentView(R.layout.activity_level1_info_activity);

        // Every key in this file shares the
        // "com.torsalio.fruiteria." prefix.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        // Sound setting read once at creation; the default false means button and popup sounds
        // play when the key was never written.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // Final local so the runnable and the click listener can capture it; it hides the field r,
        // which is not touched in onCreate.
        final Resources r = getResources();
        // onCreate runs on the main thread, where runOnUiThread executes the runnable at once, so
        // play_button exists before the booster setup below and before onResume animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                //setting button width and height
                play_button = new Button(level11_info_activity.this);
                // 150 by 60 dp converted to pixels with the screen density; at density 2.0 the
                // button is 300 by 120 pixels.
                int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
                int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only horizontal centering comes from layout rules; the vertical place is set
                // through setY after the view is added.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);    //id
                //changing background based on sdk version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // setBackground needs API 16; older devices take the older setter with the
                    // same drawable, and the same split appears for every booster background in
                    // this class.
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);  //adding it to layout
                // Starts 750 dp down, 1500 pixels at density 2.0, and onResume slides it up to 500
                // dp, so the button enters from below the visible area on first show.
                int play_button_position_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);   //setting y position


                // The system click sound is turned off because the touch listener plays its own
                // sounds on press and release.
                play_button.setSoundEffectsEnabled(false);
                // Down and up each start a MediaPlayer held by Globals when sound is on; actions
                // such as move or cancel play nothing.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                //play sound on button press down only if sound option is turned on
                                if(!issoundpaused) {
                                    // Local g hides the field; the player comes from the
                                    // application object, so the same player is shared with other
                                    // screens.
                                    Globals g = (Globals)getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                //play sound on button release only if sound option is turned on
                                if(!issoundpaused) {
                                    Globals g = (Globals)getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        // Returning false leaves the touch unconsumed, so the click listener below
                        // still fires; returning true would stop the play click from ever running.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The snapshot is built and queued first, from the working counts as they
                        // stand at this tap, before the level starts.
                        savedGamesUpdate();
                        // Disabled until the next onResume re-enables it, so a second tap during
                        // the delay and slide cannot start the level twice or queue a second save.
                        v.setClickable(false);
                        // Must be set before this screen is finished later, or onPause would tap
                        // the selected boosters and give them back after they were taken into the
                        // level.
                        level_started = true;
                        //first animation
                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());
                        // Moves to 650 dp after a 1000 ms delay over 800 ms;
                        // AnticipateInterpolator first pulls the button back a little before it
                        // travels, and the level starts when the slide ends, about 1.8 seconds
                        // after the tap.
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is added after start, which still works because the 1000 ms
                        // start delay keeps the end of the animation well after this call.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // This screen is not finished here; it stays behind the level, and
                                // when the player returns, onResume slides the button back up from
                                // 650 dp.
                                final Intent intent = new Intent(level11_info_activity.this, level11_activity.class);
                                // finishActivity only closes an activity this one started with
                                // startActivityForResult and request code 1; this screen itself
                                // keeps running.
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

        //get number of levels crossed
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Logged once per creation; the value shown is the same one all lock checks in this screen
        // use.
        Log.i(TAG,"////////////////////**** levels crossed = "+ Integer.toString(levels_crossed));

        //////**********booster1, set button images , get booster counts
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Default 2 when nothing was stored, so a new player sees two of each booster; the read
        // happens even when the booster is locked, because getData and the purchase check need it.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // In the locked case all of this setup is skipped: the button keeps its layout background,
        // the label keeps its layout alpha and text, and booster1_counts_temp stays 0.
        if(levels_crossed >= 1){
            Log.i(TAG,"////////////////////**** booster1_counts = "+ Integer.toString(booster1_counts));
            // Working copy that taps change; it starts equal to the stored count and is the value
            // shown, committed and saved from then on.
            booster1_counts_temp = booster1_counts;
            //store data in global variable and set booster button image based on state
            g = (Globals) getApplication();
            // Writes the false start flag into Globals, replacing any value held there for booster
            // 1 before the player chooses.
            g.setBooster1(booster1_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster1, null));
            }
            //set booster count alpha to opaque
            booster1_count_view.setAlpha(1);
            //set padding for booster counts , image dependent
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            //text set, position set, font change
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            if(booster1_counts >0){
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }else{
                // A stored count of 0 shows "+" rather than "0"; once a tap changes the working
                // count, the label shows the number instead.
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            // 3 dp of bottom padding, 6 pixels at density 2.0, raises the label text inside its
            // button.
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            // White text with the serif face; the same styling is applied to each unlocked label
            // in this method.
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        //////**********booster2, set button images , get booster counts
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        // Same one-level gate as booster 1; with no level crossed the working count stays 0 and
        // getData saves the stored count instead.
        if(levels_crossed >= 1){
            booster2_counts_temp = booster2_counts;
            //store data in global variable and set booster button image based on state
            g = (Globals) getApplication();
            // Clears booster 2 in Globals to match the false flag this screen starts with.
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster2, null));
            }
            //set booster count alpha to opaque
            booster2_count_view.setAlpha(1);
            //set padding for booster counts , image dependent
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            //text set, position set, font change
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            // 0 shows "+", any positive stored count is shown as is, for example 2 shows "2".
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

        //////**********booster3, set button images , get booster counts
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        // Read outside the gate, like the other boosters, so the purchase check and getData have
        // the stored count even while booster 3 is locked.
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if(levels_crossed >= 1){
            // Working count starts at the stored count only when booster 3 is unlocked.
            booster3_counts_temp = booster3_counts;
            //store data in global variable and set booster button image based on state
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster3, null));
            }
            //set booster count alpha to opaque
            booster3_count_view.setAlpha(1);
            //set padding for booster counts , image dependent
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            //text set, position set, font change
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts >0){
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }else{
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        //////**********booster4, set button images , get booster counts
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 need three levels crossed; with 1 or 2 crossed their working counts stay
        // 0, their buttons keep the layout look, and their taps show the question popup.
        if(levels_crossed >= 3){
            booster4_counts_temp = booster4_counts;
            //store data in global variable and set booster button image based on state
            g = (Globals) getApplication();
            // Globals receives false for booster 4 only when it is unlocked; when it is locked
            // nothing is written for it here.
            g.setBooster4(booster4_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster4, null));
            }
            //set booster count alpha to opaque
            booster4_count_view.setAlpha(1);
            //set padding for booster counts , image dependent
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            //text set, position set, font change
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts >0){
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }else{
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        //////**********booster5, set button images , get booster counts
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        // Default 2 again; with three levels crossed this value becomes the working count, and
        // onResume then selects booster 5 at once if it is above 0.
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed >= 3){
            booster5_counts_temp = booster5_counts;
            //store data in global variable and set booster button image based on state
            g = (Globals) getApplication();
            // The false written here is overwritten if onResume selects booster 5 automatically.
            g.setBooster5(booster5_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster5, null));
            }
            //set booster count alpha to opaque
            booster5_count_view.setAlpha(1);
            //set padding for booster counts , image dependent
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            //text set, position set, font change
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            // A stored 0 shows "+", and onResume then leaves booster 5 unselected because its
            // working count is 0.
            if(booster5_counts >0){
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }else{
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        //////**********booster6, set button images , get booster counts
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        // Last of the three boosters gated at three levels crossed.
        if(levels_crossed >= 3){
            booster6_counts_temp = booster6_counts;
            //store data in global variable and set booster button image based on state
            g = (Globals) getApplication();
            // Clears booster 6 in Globals; onResume may select it right after creation if its
            // working count is above 0.
            g.setBooster6(booster6_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster6, null));
            }
            //set booster count alpha to opaque
            booster6_count_view.setAlpha(1);
            //set padding for booster counts , image dependent
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            //text set, position set, font change
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            // Label shows the stored count before any automatic selection; if onResume selects
            // booster 6, the label then shows one less.
            if(booster6_counts >0){
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }else{
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Local g hides the field; the client comes from Globals and may or may not be connected,
        // which savedGamesUpdate checks at each save.
        Globals g = (Globals) getApplication();
        mGoogleApiClient = g.getGoogleApiClient();


    }

    //********* start of saved games callbacks*******//

    /**
     * Google api callback methods
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Only logs; saving does not wait for this callback but tests isConnected at the moment
        // play is pressed.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logs the cause code; nothing is paused or retried here.
        Log.d(TAG, "onConnectionSuspended: " + i);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // Stops a second resolution from starting while one is already under way.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Both flags are cleared before resolving, so later failures after this one only log
        // unless one of them is set again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // BaseGameUtils gets RC_SIGN_IN as the request code and a message string for errors;
            // its boolean result becomes mIsResolving.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the current booster counts and levels crossed into the saved game snapshot
     * and commits it in a background task, if the api client is connected.
     */
    private void savedGamesUpdate() {

        // Without a client or a connection the method returns and nothing is sent; the level still
        // starts, since the play handler does not check the outcome.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Start a background task to make the updates
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Name and payload are fixed here on the main thread, so the background task reads no
            // fields that later taps could change.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                // await blocks the worker thread, not the main one; the true flag on open makes it
                // create "Snapshot-0" when no such snapshot exists yet.
                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Open the saved game using its name.
                    Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                            mGoogleApiClient,snapshotName, true).await();

                    // Check the result of the open operation
                    if (result.getStatus().isSuccess()) {
                        // writeBytes replaces the snapshot contents with the seven-byte array, and
                        // commitAndClose with EMPTY_CHANGE keeps the existing metadata.
                        Snapshot snapshot = result.getSnapshot();
                        //take a snap shot
                        snapshot.getSnapshotContents().writeBytes(data);

                        // Commit the operation without metadata changes
                        Snapshots.CommitSnapshotResult commitResult = Games.Snapshots.commitAndClose(
                                mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        // A failed commit, like a failed open, only logs and returns false;
                        // nothing retries the save.
                        if (!commitResult.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            return false;
                        }
                    } else {
                        // Reached when the open result is not a success, for example when the
                        // connection dropped after the isConnected check.
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }
                    return true;
                }
                @Override
                protected void onPostExecute(Boolean aBoolean) {

                }
            };
            // On API 11 and above AsyncTask runs tasks on one serial executor by default, so saves
            // started from this class run one after another.
            updateTask.execute();
        }

    }

    /**
     * Builds the name from the key; 0 gives "Snapshot-0", the one name this class reads or writes.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }


    /**
     * Builds the snapshot payload from the *_temp counts, which already include any boosters
     * selected on this screen. A booster whose unlock block in onCreate did not run keeps a temp
     * count of 0, so boosters 4 to 6 are saved with their counts read in onCreate while levels
     * crossed is below 3. Levels crossed is read again from preferences here instead of from the
     * field.
     */
    private byte[] getData() {
        // booster counts followed by levels crossed, one byte each
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // This local hides the field: the last byte comes from this fresh read, while the lock
        // checks below use the value read in onCreate.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Order is boosters 1 to 6, then levels crossed. The cast keeps the low 8 bits, so a count
        // of 300 is stored as 44. Example with two levels crossed, all counts 2 and booster 1
        // selected: {1, 2, 2, 2, 2, 2, 2}.
        byte[] data = {(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),(byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),
                        (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),(byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                        (byte)levels_crossed
        };

        // Always seven bytes, whatever the lock state of each booster.
        return data;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Only boosters whose flag is set get a performClick, which acts as a second tap on
            // them; boosters never selected keep their counts.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        //pause background music
        Globals g = (Globals)getApplication();
        // Music is paused, not stopped; onResume later seeks it to 0 and starts it again.
        MediaPlayer background_player = g.getForest_media_player();
        // Checked for null here before pausing.
        if(background_player!=null) {
            background_player.pause();
        }

    }






    /**
     * onStart and onStop only forward to the base class; the client's connection is not started or
     * stopped by this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    @Override
    protected void onResume() {
        // The navigation bar is hidden again on each resume, since returning from another screen
        // can bring the bars back.
        super.onResume();

        // Runs on every resume; see the note on HideNavigationBar.
        HideNavigationBar();

        //play background music
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        // The music setting is read fresh on each resume, unlike the sound setting held in
        // issoundpaused since creation.
        if(!isbackgroundmusicpaused) {
            final Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();

            // seekTo(0) restarts the track from its beginning on each resume instead of continuing
            // where onPause left it.
            background_player.seekTo(0);
            background_player.start();//play background music
        }

        //set customised time text view font
        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and shared by the three labels below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target text is fixed here, not read from preferences or Globals.
        tx3.setText("40,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Called on the main thread, so the runnable runs at once, after the button was created in
        // onCreate.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                //resources class, helps to get dimension applied based on device specifications
                r = getResources();
                //first animation
                float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());
                // Slides from wherever the button is, 750 dp on first show or 650 dp after
                // returning from the level, to 500 dp after a 1000 ms delay; the overshoot
                // interpolator passes 500 dp and settles back.
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Undoes the setClickable(false) from the play click so the player can start the
                // level again after returning.
                play_button.setClickable(true);
                //repeating horizontal pulse of the play button
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Scales width from 1.0 to 0.92 around the center over 800 ms and then back,
                // without end, so one pulse takes 1.6 seconds; height stays at 1.0.
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation attaches the pulse to the view so it runs from the next draw,
                // alongside the slide on the y property.
                play_button.setAnimation(play_button_scale_anim);
            }
        });




        //if booster6 or booster5 has counts left and is not selected yet, trigger button click
        if(booster6_counts_temp >0 && !booster6_click){
            // performClick acts as a tap on booster 6; the test on booster6_click keeps a later
            // resume from tapping it again while it is selected, and a locked booster has a
            // working count of 0, so it is never tapped here.
            Button click_button2 = (Button) findViewById(R.id.booster6);
            click_button2.performClick();
        }
        if(booster5_counts_temp >0 && !booster5_click){
            // Same rule for booster 5, tested after booster 6.
            Button click_button2 = (Button) findViewById(R.id.booster5);
            click_button2.performClick();
        }

    }



    /**
     * Toggles booster 1 for the next level. Selecting takes one from the count and deselecting
     * gives it back. Each change is committed to preferences at once, so starting the level with a
     * booster selected keeps it spent; leaving without starting gives it back.
     */
    public void booster1_click(View view) {
        // Locked until one level is crossed. A new popup is created on every tap and stored in
        // question_popup, after the earlier one is dismissed.
        if(levels_crossed < 1){
            //question popup
            LayoutInflater layoutinflater = getLayoutInflater();
            // A fresh popup view is inflated on each tap on a locked booster.
            View popUpView = layoutinflater.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                // Dismissing first keeps one question popup on screen even after repeated taps.
                question_popup.dismiss();
            }
            // Not focusable, so touches outside it still reach the screen beneath; it is closed
            // through close_question_popup or replaced by the next locked tap.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            //setting width and height not required
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
            // Centered horizontally and shifted 50 dp down from the center, 100 pixels at density
            // 2.0.
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            // No pivot is given, so the popup grows from its top-left corner over 400 ms with a
            // decelerating curve.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // The popup sound plays when the grow animation ends, about 400 ms after the popup
            // appears.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            // Both views are looked up on each tap; the tick's alpha, 1 or 0, marks the selection.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // With the flag clear and a working count of 0 nothing changes, and only the purchase
            // check below can react.
            if (booster1_click == false) {
                if (booster1_counts_temp > 0) {
                    // Globals is told first, so the flag the level reads matches the selection
                    // before the count changes.
                    g.setBooster1(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    booster1_click = true;
                    // Example: a count of 2 gives working count 1, label "1" and stored value 1; a
                    // second tap takes it back to 2.
                    booster1_counts_temp = booster1_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    // Committed on each tap, so the stored count already shows the spend before
                    // the level starts; onPause gives it back when the screen finishes without
                    // play.
                    editor.commit();
                }
            } else {
                // A selected booster always has a working count of 0 or more, since selection only
                // happens from above 0, so this test passes whenever the flag is set.
                if (booster1_click == true && booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    booster1_click = false;
                    // Example: a working count of 0 after selection goes back to 1, the label
                    // shows "1" and 1 is stored.
                    booster1_counts_temp = booster1_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }
            // Tests the count read in onCreate, not the working count, so a booster that opened at
            // 0 shows the popup on every tap, while one brought to 0 by selecting here does not.
            if(booster1_counts == 0){ //if user has no booster count
                //popup window creation
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                // Each tap dismisses the earlier popup and replaces purchase_popup, so
                // close_booster_purchase_popup closes the only one shown.
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                // Kept in the field so close_booster_purchase_popup can dismiss it.
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                //setting width and height not required
                int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,-85,getResources().getDisplayMetrics());
                // 85 dp above the center, 170 pixels at density 2.0, while the question popup sits
                // 50 dp below.
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                            player.start();//play popup sound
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
     * Mirrors booster1_click for booster 2: question popup below one level crossed, otherwise a
     * toggle that moves one unit between working and stored count and commits it, plus the
     * purchase popup when the count read in onCreate is 0.
     */
    public void booster2_click(View view) {
        if(levels_crossed < 1){
            //question popup
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // The same question_popup field is shared by all six boosters, so a locked tap on one
            // replaces the popup from another.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            //setting width and height not required
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else{
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    // Selection follows the same order as booster 1: Globals flag, background,
                    // local flag, count, tick, label, then commit.
                    g.setBooster2(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    booster2_click = true;
                    // Example: working count 3 becomes 2, and 2 is stored under the booster2 key.
                    booster2_counts_temp = booster2_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster2_click == true && booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    booster2_click = false;
                    // Giving back adds one; with a count of 0 after selection the label and stored
                    // value return to 1.
                    booster2_counts_temp = booster2_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }
            // Reads the onCreate count: a booster 2 that opened at 0 shows the purchase popup on
            // each tap, whether or not the toggle above did anything.
            if(booster2_counts == 0){
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                // Replaces the popup held by the shared purchase_popup field, which any of the six
                // boosters may have set.
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                //setting width and height not required
                int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                            player.start();//play popup sound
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
     * Booster 3 uses the same one-level gate and toggle as boosters 1 and 2.
     */
    public void booster3_click(View view) {
        // With no level crossed only the question popup appears; counts and flags are untouched.
        if(levels_crossed < 1){
            //question popup
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            //setting width and height not required
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }else {
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            if (booster3_click == false) {
                // Selection needs a working count above 0; the count read in onCreate plays no
                // part here.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // Committed at once under the booster3 key, so leaving and coming back reads
                    // the reduced count.
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster3_click == true && booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    booster3_click = false;
                    booster3_counts_temp = booster3_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // Committing here restores the stored count to what it was before the
                    // selection.
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            // The purchase popup appears independently of the toggle outcome, whenever booster 3
            // opened with a stored count of 0.
            if(booster3_counts == 0){
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                //setting width and height not required
                int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                            player.start();//play popup sound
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
     * Booster 4 uses the same toggle with a higher lock: levels_crossed below 3 shows the question
     * popup, so with one or two crossed it stays locked while boosters 1 to 3 are open.
     */
    public void booster4_click(View view) {
        // Same threshold as the one that set booster4_counts_temp in onCreate, so an unlocked tap
        // always works on an initialised working count.
        if(levels_crossed < 3){
            //question popup
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            //setting width and height not required
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }else {
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (booster4_click == false) {
                // A working count of 0 means this tap does not select; the purchase check below
                // then decides what the player sees.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    booster4_click = true;
                    // Example: working count 1 becomes 0 and the label reads "0", not "+".
                    booster4_counts_temp = booster4_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster4_click == true && booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    booster4_click = false;
                    booster4_counts_temp = booster4_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // The stored value is overwritten with the working count, not increased by
                    // one, so it matches what the label shows.
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }
            // Tests the count read in onCreate for booster 4, which stays the same for the life of
            // this screen.
            if(booster4_counts == 0){
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                //setting width and height not required
                int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                            player.start();//play popup sound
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
     * Booster 5: locked below three levels crossed; onResume also taps it when its working count
     * is above 0 and it is not selected.
     */
    public void booster5_click(View view) {
        // A locked booster 5 still has a working count of 0, so the automatic tap in onResume
        // never reaches this branch.
        if(levels_crossed < 3){
            //question popup
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            //setting width and height not required
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }else {
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (booster5_click == false) {
                // The automatic tap from onResume arrives here with a working count above 0, so it
                // always selects.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    booster5_click = true;
                    // Example: an automatic selection at count 2 leaves 1 and stores 1 before the
                    // player has tapped anything.
                    booster5_counts_temp = booster5_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else {
                // Deselecting returns the unit whether it was selected by a tap or by onResume.
                if (booster5_click == true && booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    booster5_click = false;
                    booster5_counts_temp = booster5_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }
            // A stored 0 shows the purchase popup here; onResume does not tap a booster whose
            // working count is 0.
            if(booster5_counts == 0){
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                //setting width and height not required
                int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                            player.start();//play popup sound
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
     * Booster 6: the same lock at three levels crossed as boosters 4 and 5, and the first booster
     * onResume taps automatically.
     */
    public void booster6_click(View view) {
        // Below three levels crossed only the question popup appears; the working count stays 0.
        if(levels_crossed < 3){
            //question popup
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            //setting width and height not required
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }else {
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (booster6_click == false) {
                // Reached by a player tap or by the automatic tap in onResume, which only happens
                // with a working count above 0.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    booster6_click = true;
                    // Example: count 1 becomes 0, the stored value becomes 0, and the next
                    // creation shows "+" for booster 6.
                    booster6_counts_temp = booster6_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster6_click == true && booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    booster6_click = false;
                    // Giving back after an automatic selection restores the count read at
                    // creation, for example 1 again.
                    booster6_counts_temp = booster6_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }
            // Uses the count from onCreate, so booster 6 brought to 0 on this screen shows no
            // purchase popup until the screen is created again.
            if(booster6_counts == 0){
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                //setting width and height not required
                int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                            player.start();//play popup sound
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
     * Precondition: a booster tap has shown a purchase popup, since this dismisses whatever
     * purchase_popup holds.
     */
    public void close_booster_purchase_popup(View view){
        //close popup
        purchase_popup.dismiss();
    }



    /**
     * Precondition: question_popup was set by a tap on a locked booster.
     */
    public void close_question_popup(View view){
        //close popup
        question_popup.dismiss();
    }



    /**
     * Checks connectivity first; without a network it shows the internet popup, otherwise it opens
     * in_app_purchase and leaves this screen running behind it.
     */
    public void go_to_in_app_purchase(View view){
        //check for internet availability
        boolean internet = isInternetAvailable();
        if(!internet){
            //display popup layout

            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            // Dismissing first keeps one internet popup on screen even after repeated taps on
            // either network-checked button.
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            Resources r = getResources();
            // Zero dp keeps the popup exactly centered.
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0,r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }else {//redirect to in-app purchase activity
            // Leaving this way does not finish this screen, so onPause does not give back selected
            // boosters and they stay selected when the player returns.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }


    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which the return line handles
        // first.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Precondition: internet_popup was set by one of the two network checks.
     */
    public void close_internet_popup(View view){
        //close popup
        internet_popup.dismiss();
    }


    /**
     * Opens the star exchange without a network check; like the other launches it leaves this
     * screen in place behind the new one.
     */
    public void gotostarexchange(View view){
        //redirect to star exchange activity
        Intent intent = new Intent(this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }


    /**
     * Same network check and popup as go_to_in_app_purchase, but a connected device goes to
     * firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view){
        //check for internet availability
        boolean internet = isInternetAvailable();
        if(!internet){
            //display popup layout
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView = layoutinflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            Resources r = getResources();
            int popup_y  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0,r.getDisplayMetrics());
            // Shares the internet_popup field with go_to_in_app_purchase, so close_internet_popup
            // closes whichever one was shown last.
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);  // Displaying popup

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);//scaling from 0 to 1 for width and height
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
                        player.start();//play popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }else {//redirect to app invites activity
            // As with the other launches, this screen stays in the back stack and its selected
            // boosters stay spent while the invite screen is open.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

}

/*
 * Runs the screen shown before level 36, with a play button, six booster buttons and popups for
 * locked boosters, empty stock and a missing network. onCreate reads levels_crossed and each
 * booster's stored count from shared preferences. Boosters 1 to 3 unlock from one crossed level
 * and 4 to 6 from three, and each unlocked count is copied into a working count. Every booster
 * handler toggles selection, moves one unit between the working count and its preference key, and
 * reports the state to the Globals application object. onResume preselects boosters 1, 4 and 5,
 * and onPause gives selections back when the screen finishes without play. Tapping play first
 * starts a background upload of a seven-byte Google Play Games snapshot of the working counts,
 * then slides the button away and starts level36_activity.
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
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * Silences warnings for the deprecated calls kept for older API levels, such as
 * setBackgroundDrawable and the NetworkInfo lookup in isInternetAvailable.
 */
@SuppressWarnings("deprecation")
public class level36_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the most recent no-network popup. Each new one dismisses the previous one before
     * replacing it, so close_internet_popup only ever has the latest to dismiss.
     */
    PopupWindow internet_popup;
    RelativeLayout MyLayout;
    /**
     * The application object cast to Globals. onCreate assigns it only inside an unlocked-booster
     * branch, and the handlers call its setters only past the same level threshold, so it is set
     * before they use it.
     */
    Globals g;
    /**
     * Assigned only inside onResume's runnable. onCreate uses its own local Resources, and the
     * handlers call getResources directly.
     */
    Resources r;
    /**
     * Selection state for each booster, all false at first. True means one unit has been taken
     * from that booster's working count and stored key for the coming level. onResume reads these
     * to avoid selecting twice, and onPause reads them to give units back.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play tap and never cleared for this instance. onPause returns selected boosters
     * only while it is still false.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Crossed-level count read once in onCreate. The unlock tests in onCreate, in every booster
     * handler and in getData all use this copy.
     */
    int levels_crossed;
    Button play_button;
    /**
     * Badges that show each unlocked booster's working count. At open they show "+" instead when
     * the stored count is 0 or less.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Stored counts as read in onCreate, 2 when the key is absent. Nothing here changes them
     * afterwards, so each handler's purchase-popup test sees the stock as it was when the screen
     * opened, even after taps change the stored key.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;
    /**
     * Working counts, copied from the stored counts only for unlocked boosters, so a locked
     * booster's stays at the int default 0. Selecting decrements and deselecting increments, and
     * each change is committed to the stored key right away.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;
    /**
     * The latest purchase offer and the latest locked-booster explanation. Each is replaced on the
     * next show after dismissing the old one, and is dismissed by its close handler.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    /**
     * One shared editor serves every commit the booster handlers make. It is created once in
     * onCreate.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate, so this instance keeps that value for all button and popup sounds.
     */
    boolean issoundpaused;
    /**
     * Smaller screen side in dp, set in onCreate before the first applyDimension call. Until it is
     * set, its value is 0, which falls below every scaling threshold.
     */
    float smallestWidth;

    /**
     * Sets the hide-navigation, fullscreen and immersive-sticky flags with OR, so each call turns
     * every flag on whatever its current state. Repeated calls keep the bars hidden. Each flag is
     * touched only from the API level that introduced it: 14, 16 and 18.
     */
    public void HideNavigationBar(){
        // Starts from the current flags, so any bits already set stay set and only the three below
        // are added.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // This value only feeds the log line. The flags below are set whether or not immersive
        // mode is currently on.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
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
     * Enlarges a dp or sp size on bigger screens, chosen by smallestWidth: above 720 doubles it,
     * above 600 multiplies it by 1.5, above 480 by 1.2, and 480 or less leaves it unchanged. Dip
     * values are then converted to pixels, while sp values are returned scaled but not converted.
     * Any other unit string returns 0.
     */
    public int applyDimension(String measure_unit, double value,DisplayMetrics m) {
        int return_value = 0;
        Resources r = getResources();
        // Compares references, not text. Every caller here passes a string literal, and equal
        // literals are one interned object, so the test matches them.
        if (measure_unit == "COMPLEX_UNIT_DIP") {
            // The thresholds are tested largest first, so only one factor applies: at 640 dp the
            // 720 test fails and 600 passes, giving 1.5.
            if ( (smallestWidth > 720 )) {
                value = value * 2;
            }
            else if ((smallestWidth > 600)) {
                value = value * 1.5;
            }
            else if ((smallestWidth > 480)) {
                value = value * 1.2;
            }
            // Worked example: at smallestWidth 640 and density 2.0, 150 dip becomes 225 dip and
            // then 450 px. The int cast truncates, so 2.25 px would become 2.
            return_value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) value,r.getDisplayMetrics());
        }
        else if (measure_unit == "COMPLEX_UNIT_SP") {
            if ( (smallestWidth > 720 )) {
                value = value * 2;
            }
            else if ((smallestWidth > 600)) {
                value = value * 1.5;
            }
            else if ((smallestWidth > 480)) {
                value = value * 1.2;
            }
            // No density conversion is done here: 20 sp on a 640 dp screen returns 30 whatever the
            // density.
            return_value = (int) value;
        }
        return return_value;
    }

    /**
     * Log tag shared by every log line in this activity except the UI-thread ones.
     */
    public final static String TAG = "saved";
    /**
     * Sign-in resolution state read only by onConnectionFailed. mAutoStartSignIn starts true,
     * which lets the first failure begin a resolution.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code handed to the resolution helper for the sign-in flow.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Slot number appended to the snapshot name, giving "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because every findViewById below, and MyLayout in particular,
        // needs the inflated view tree.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // Converts the display's pixel size to dp by dividing by density. Example: 1080 x 1920 px
        // at density 3.0 gives 360 x 640 dp, so smallestWidth is 360 and applyDimension adds no
        // scaling.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float heightDp= height/metrics.density;
        float widthDp= width/metrics.density;
        // Must be set before the runnable below calls applyDimension, or every size would go
        // unscaled.
        smallestWidth = Math.min(heightDp, widthDp);

        // Every key this activity reads or writes lives in this one file,
        // which getData also reads.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();
        // onCreate already runs on the UI thread, and runOnUiThread runs the action at once there.
        // The play button therefore exists before onCreate returns, which onResume's slide
        // animation needs.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level36_info_activity.this);
                // 150 x 60 dip before screen scaling, centred horizontally by the layout rule.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150,r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground exists only from API 16. Older systems take the deprecated
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Starts low, at 750 dip scaled, and onResume slides it up to 500.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // Turns off the platform click sound so only the media player clips below are
                // heard.
                play_button.setSoundEffectsEnabled(false);
                // Plays one shared clip from Globals on finger down and another on finger up. It
                // returns false so the button still handles the touch itself and fires its click
                // listener.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            { // button is down
                                // Sound is skipped when the pause setting read in onCreate is
                                // true.
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            {// button is up
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        return false;
                    }
                });

                // A play tap saves, locks the button, marks the level as started, animates the
                // button away and then opens the level, in that order.
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs first so the snapshot holds the working counts with this screen's
                        // selections. It returns at once when the Games client is missing or not
                        // connected, so play never waits on it.
                        savedGamesUpdate();
                        // Disabling the button stops a second tap from starting the level twice
                        // during the animation. onResume makes it clickable again.
                        v.setClickable(false);
                        // With this set, onPause keeps the selected boosters spent instead of
                        // returning them.
                        level_started = true;
                        // After a 1 s delay the button first pulls back (anticipate), then moves
                        // down to 650 dip over 0.8 s.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is added right after start. It still gets the end callback,
                        // because that can only come on a later frame after the 1 s delay.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The level starts only when the slide ends, so it opens about 1.8
                                // s after the tap.
                                Intent intent = new Intent(level36_info_activity.this,level36_activity.class);
                                // finishActivity(1) only finishes an activity this one started for
                                // result with request code 1. It does not finish this screen,
                                // which stays behind the level.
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

        // A missing key reads as 0, which leaves every booster locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));
        // Booster 1 block: read the stored count, and only if unlocked copy it to the working
        // count, tell Globals, swap in the booster image and style the badge.
        Button booster1 = (Button)findViewById(R.id.booster1);

        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Default 2 when this booster's count has never been stored.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Boosters 1 to 3 unlock after one crossed level. Below that, only the stored count is
        // read, and the button and badge keep whatever the layout gives them.
        if (levels_crossed >= 1 ) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = ((Globals) getApplication());
            // booster1_click is still false at this point, so Globals is told the booster starts
            // unselected.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Makes the badge fully visible. Locked boosters never reach this, so their badge
            // alpha stays as laid out.
            booster1_count_view.setAlpha((float) 1.0);

            // A 3 dip bottom padding, scaled like every other size, lifts the count text slightly
            // inside the badge.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A stored count of 0 or less shows "+" instead of a number, for example 0 gives "+"
            // and 3 gives "3".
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

        // Booster 2 follows the same steps as booster 1 and also unlocks after one crossed level.
        Button booster2 = (Button)findViewById(R.id.booster2);

        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        // Same default of 2, read from booster 2's own key.
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else{
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());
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

        // Booster 3 unlocks at one crossed level like booster 1, although onResume dims its button
        // and makes it unclickable.
        Button booster3 = (Button)findViewById(R.id.booster3);

        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
            }
            else{
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
            }
            booster3_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());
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

        // Booster 4 block: the same steps, but with a higher unlock level.
        Button booster4 = (Button)findViewById(R.id.booster4);

        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 need three crossed levels. With 1 or 2 crossed, boosters 1 to 3 are
        // unlocked while these stay locked with a working count of 0.
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else{
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());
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

        // Booster 5 unlocks with booster 4 at three crossed levels. onResume also preselects it.
        Button booster5 = (Button)findViewById(R.id.booster5);

        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else{
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());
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

        // Booster 6 unlocks at three crossed levels too, but onResume does not preselect it.
        Button booster6 = (Button)findViewById(R.id.booster6);

        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else{
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());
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
        // Taken from Globals. It may be null or disconnected here, and savedGamesUpdate checks
        // both before using it.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();
    }

    /**
     * Only logs. Nothing on this screen waits for a connection.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    /**
     * Starts at most one resolution, and only while the user asked to sign in or auto-start is
     * still allowed.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // While a resolution is in progress, further failures only log.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving. Nothing in this file sets them again, so a
            // later failure cannot enter this branch.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Whatever resolveConnectionFailure returns becomes mIsResolving. Nothing here sets it
            // back to false, so once it is true, every later failure just logs.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,mGoogleApiClient,connectionResult,RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the current booster payload to the single Play Games snapshot slot without blocking
     * the UI thread. Success and failure show only in the log.
     */
    private void savedGamesUpdate() {
        // With no client, or a client that is not connected, nothing is saved and the play tap
        // goes on as usual.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Get the snapshot name.
        final String new_snapshot_name = makeSnapshotName(APP_STATE_KEY);

        // Get the snapshot data.
        final byte[] snapshot_data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        // Save the snapshot.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                // The true flag creates the snapshot when it does not exist yet, so the first save
                // also works.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, new_snapshot_name, true).await();

                // A failed open ends the task with false, with no retry and no data written.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // Replaces the snapshot's contents with the 7 bytes from getData.
                snapshot.getSnapshotContents().writeBytes(snapshot_data);

                // EMPTY_CHANGE commits the new bytes while leaving the description and other
                // metadata as they were.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                // No failures
                return true;
            }

            // Neither result changes the UI. Only the log lines above record what happened.
            @Override
            protected void onPostExecute(Boolean result) {

            }
        };
        updateTask.execute();
    }

    /**
     * Appends the slot number, giving "Snapshot-0" for APP_STATE_KEY. Every save therefore
     * overwrites the same snapshot.
     */
    private String makeSnapshotName(int gameData) {
        return "Snapshot-" + String.valueOf(gameData);
    }


    /**
     * Builds the 7-byte save payload. Bytes 0 to 5 hold the six working booster counts in booster
     * order, and byte 6 holds levels_crossed, reread from preferences at call time. A booster
     * whose working count was never assigned in onCreate, because its level threshold was not
     * reached, is written with its stored count.
     */
    private byte[] getData() {
        int levels_crossed;
        // The local settings and levels_crossed hide the fields of the same names. The unlock
        // tests below use the field with this., and only byte 6 uses the fresh read.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Worked example: levels_crossed 2, every stored count 2 and booster 1 preselected. Bytes
        // 0 to 2 take working counts 1, 2, 2, bytes 3 to 5 take the stored counts 2, 2, 2, and
        // byte 6 is 2.
        byte[] appstatedata = new byte[7];
        // The byte cast keeps the low 8 bits: 127 stays 127, while 130 becomes -126.
        appstatedata[0] = (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        appstatedata[1] = (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        appstatedata[2] = (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        appstatedata[3] = (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        appstatedata[4] = (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        appstatedata[5] = (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        // Reread at call time, so it reflects any newer stored value rather than the one read in
        // onCreate.
        appstatedata[6] = (byte) levels_crossed;
        return appstatedata;
    }

    /**
     * Returns selections only when the screen is closing without play, and always pauses the
     * background music.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick on a selected booster runs its handler's deselect branch, which adds
            // the unit back and commits the stored key. Going to the level, the shop or the star
            // exchange through startActivity does not finish this screen, so selections survive
            // there.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // The music is paused, not released, so onResume can restart the same player.
        final Globals g = ((Globals)getApplication());
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null) {
            background_player.pause();
        }
    }

    /**
     * Reapplies the full-screen flags, restarts the music, fills in the level texts, slides the
     * play button in and preselects boosters, on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();
        MediaPlayer background_player;
        // Read fresh on each resume, unlike the sound-effects flag.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            background_player = g.getForest_media_player();
            // seekTo(0) makes the track start from the beginning on each resume instead of
            // continuing where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from the assets on every resume and applied to the title, the target
        // value and its heading.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);
        TextView tx2 = (TextView)findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.marathon_level_info);
        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target score is a fixed string, not a resource.
        tx3.setText("185,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // This also runs at once, because onResume is on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Slides the button from 750 dip (or from 650 after a play tap) to 500 dip,
                // overshooting before it settles, after a 1 s delay over 0.8 s.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Pulses only the width, from 100% to 92% and back around the button's centre, 0.8
                // s each way, without end.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the lock set by a play tap, so the level can start again after returning
                // here.
                play_button.setClickable(true);
            }
        });

        // performClick runs the button's click handling as a real tap would, so boosters 1, 4 and
        // 5 are preselected whenever their working count is positive and they are not already
        // selected. Locked boosters have a working count of 0, so they are never clicked here.
        if (booster1_counts_temp > 0 && !booster1_click) {
            // Example: with a stored count of 2 and nothing selected, the click lowers the working
            // count to 1, commits 1 and shows "1" on the badge.
            Button click_button1 = (Button)findViewById(R.id.booster1);
            click_button1.performClick();
        }
        // Booster 4 is preselected only once three levels are crossed, because before that its
        // working count is 0.
        if (booster4_counts_temp > 0 && !booster4_click) {
            Button click_button1 = (Button)findViewById(R.id.booster4);
            click_button1.performClick();
        }
        if (booster5_counts_temp > 0 && !booster5_click) {
            Button click_button1 = (Button)findViewById(R.id.booster5);
            click_button1.performClick();
        }
        // Booster 3 is dimmed to half opacity and made unclickable on every resume. This comes
        // after the preselection, which never selects booster 3.
        Button clock_booster_button = (Button)findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
    }

    /**
     * Shows the locked-booster popup below one crossed level. Otherwise it toggles booster 1's
     * selection and shows the purchase offer when the stock was empty at open.
     */
    public void booster1_click(final View view) {

        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.question_popup, null));
            // Every locked tap first dismisses the popup still shown, if any, then creates a new
            // one and stores it in question_popup, which close_question_popup dismisses.
            question_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            // With CENTER gravity a positive y offset moves the popup down, here 50 dip scaled
            // below the middle.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            // Grows from nothing to full size over 400 ms. With no pivot given it grows from its
            // top-left corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The pop sound plays only after the grow animation ends, and only while sound is
                // not paused.
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = ((Globals) getApplication());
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
            // Looked up on every tap. booster1_tick is the check mark shown while the booster is
            // selected.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);

            // Selecting needs a positive working count. With a count of 0 this branch does
            // nothing, and only the purchase test below can react.
            if (booster1_click == false) {
                if (booster1_counts_temp > 0) {
                    // Globals is told before the local state changes, so it marks the booster
                    // selected for the level.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                    }
                    else{
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                    }
                    booster1_click = true;
                    // Selection takes the unit right away: a stored 2 becomes 1 and is committed,
                    // so it is already spent if the app is stopped.
                    booster1_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click == true && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
                }
                else{
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
                }
                booster1_click = false;
                // Deselecting returns the unit: 1 goes back to 2 and is committed, so the stored
                // key follows every toggle.
                booster1_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }

            // Tests the stored count from when the screen opened, not the working count. A booster
            // that started at 0 shows the purchase offer on every tap, whatever its selection
            // state.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = (getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null));
                purchase_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                // A negative offset places the purchase popup 85 dip scaled above the middle of
                // the screen.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                            Globals g = ((Globals) getApplication());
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
     * Same flow as booster1_click for booster 2, with the same one-level unlock, its own tick and
     * badge, and its own stored key.
     */
    public void booster2_click(final View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.question_popup, null));
            question_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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

            // Example: a stored count of 1 gives working 1. A tap selects it and commits 0, and a
            // second tap commits 1 again.
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click,null));
                    }
                    else{
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click,null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if ((booster2_click == true && booster2_counts_temp > -1)) {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
                }
                else{
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
                }
                booster2_click = false;
                booster2_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }

            // Only a booster 2 stock of 0 at open brings up the purchase offer, even when a tap
            // brings the working count to 0.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = (getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null));
                purchase_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 3 with the one-level unlock. onResume makes the button unclickable on
     * every resume, so taps do not reach this on that button.
     */
    public void booster3_click(final View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.question_popup, null));
            question_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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
            // The same select and deselect pair as booster 1, committing to booster 3's key.
            if (booster3_click == false) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click,null));
                    }
                    else{
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click,null));
                    }
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if ((booster3_click == true && booster3_counts_temp > -1)) {
                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
                }
                else{
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
                }
                booster3_click = false;
                booster3_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }

            // Shows the purchase offer when booster 3's stored count was 0 at open.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = (getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null));
                purchase_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 4, but the popup branch covers fewer than three crossed levels,
     * matching onCreate's unlock test.
     */
    public void booster4_click(final View view) {
        // With 1 or 2 crossed levels this explains the lock even though boosters 1 to 3 are
        // usable.
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.question_popup, null));
            question_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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

            // onResume may already have selected booster 4, and then the first user tap lands in
            // the deselect branch and gives the unit back.
            if (booster4_click == false) {
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click,null));
                    }
                    else{
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click,null));
                    }

                    booster4_click = true;
                    // Example: stored 3 at open, so onResume's preselect commits 2, and a user tap
                    // then deselects and commits 3.
                    booster4_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if ((booster4_click == true && booster4_counts_temp > -1)) {
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
                }
                else{
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
                }
                booster4_click = false;
                booster4_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

            // Tests the count read in onCreate, so the offer appears only when booster 4 had no
            // stock when the screen opened.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = (getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null));
                purchase_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 5 with the three-level unlock. Like booster 4, it is preselected by
     * onResume when its working count is positive.
     */
    public void booster5_click(final View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.question_popup, null));
            question_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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

            // With a working count of 0, a tap neither selects nor changes the stored key.
            if (booster5_click == false) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click,null));
                    }
                    else{
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click,null));
                    }

                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }

            } else if ((booster5_click == true && booster5_counts_temp > -1)) {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
                }
                else{
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
                }
                booster5_click = false;
                booster5_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

            // Shows the purchase offer on every tap while booster 5's stock at open was 0.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = (getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null));
                purchase_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                            Globals g = ((Globals) getApplication());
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
     * Same flow for booster 6 with the three-level unlock. It is never preselected, so it is
     * selected only by a tap.
     */
    public void booster6_click(final View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.question_popup, null));
            question_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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

            // Example: stored 2 at open, the first tap commits 1 and shows "1", and leaving
            // without play later restores 2 through onPause.
            if (booster6_click == false) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click,null));
                    }
                    else{
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click,null));
                    }

                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }

            } else if ((booster6_click == true && booster6_counts_temp > -1)) {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
                }
                else{
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
                }
                booster6_click = false;
                booster6_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

            // The offer test uses the stock at open, as for the other boosters.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = (getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null));
                purchase_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                            Globals g = ((Globals) getApplication());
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
     * Requires that a purchase popup has been shown, and dismisses it.
     */
    public void close_booster_purchase_popup (View view) {
        // Dismisses only the popup stored last. Earlier ones were dismissed when they were
        // replaced.
        purchase_popup.dismiss();
    }

    /**
     * Requires that a question popup has been shown, and dismisses it.
     */
    public void close_question_popup (View view) {
        question_popup.dismiss();
    }

    /**
     * Opens the in_app_purchase screen when a network is available, and otherwise shows the
     * no-network popup.
     */
    public void go_to_in_app_purchase(View view) {
        boolean internet = isInternetAvailable();
        if (internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.internet_popup, null));
            internet_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            // applyDimension of 0 is 0 at any screen size, so this popup sits exactly in the
            // middle.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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
            Intent intent = new Intent(this, in_app_purchase.class);
            // This screen is not finished, so selected boosters stay spent while the shop is open.
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Requires that an internet popup has been shown, and dismisses it.
     */
    public void close_internet_popup (View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen without any network check. This screen stays open and the
     * selections stay spent.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Opens the invites screen only when a network is available, and otherwise shows the same
     * no-network popup as the purchase path.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();
        if (internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = (getLayoutInflater().inflate(R.layout.internet_popup, null));
            internet_popup = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
                        Globals g = ((Globals) getApplication());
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
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Only the base lifecycle runs here and in onStop. The Games client is neither connected nor
     * disconnected by this activity.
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

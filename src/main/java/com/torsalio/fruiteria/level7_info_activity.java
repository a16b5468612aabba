/*
 * Runs the screen shown before level 7. It builds a play button in code and shows six booster
 * toggles. On play it tries to save a small record to a Play Games snapshot, then opens
 * level7_activity. onCreate reads level progress and booster counts from private preferences,
 * unlocks boosters 1 to 3 once one level is crossed and boosters 4 to 6 once three are, and copies
 * each unlocked count into a working count. Each boosterN_click toggles a booster, moving one unit
 * between the working count and the preferences and mirroring the choice into the shared Globals
 * object; onResume preselects boosters 6 and 4, and onPause hands selections back if the screen
 * closes before play. Locked boosters, an empty loaded stock and missing connectivity each open a
 * small popup with a sound unless sound is paused, and all sizes go through applyDimension, which
 * scales by the screen's smallest width in dp.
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
 * Keeps all per-screen state in fields: loaded and working booster counts, selection flags, the
 * three popups and the play button. Lifecycle methods and click handlers touch them on the UI
 * thread; the only background work is the snapshot write, which uses a byte array built before the
 * task starts.
 */
public class level7_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Shared client taken from Globals at the end of onCreate. savedGamesUpdate does nothing while
     * it is null or not connected, and onConnectionFailed passes it to the resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;
    // Have we been requested to sign in?
    private boolean mSignInClicked = false;
    /**
     * Lets the first connection failure start a resolution even without a sign-in tap.
     * onConnectionFailed clears it together with mSignInClicked, so a later failure starts no new
     * resolution unless mSignInClicked is set again.
     */
    private boolean mAutoStartSignIn = true;
    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure for the sign-in resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private ProgressDialog mProgressDialog;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Log tag for the snapshot messages; the other log calls pass the same string directly.
     */
    public static final String TAG = "saved";

    /**
     * Snapshot slot number, which makeSnapshotName turns into the single name every save from this
     * screen writes to.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Root layout of the screen; the play button made in onCreate is added to it.
     */
    RelativeLayout MyLayout;
    Button play_button;
    /**
     * Assigned only in the onResume animation runnable; onCreate and the click listeners use a
     * local Resources instead.
     */
    Resources r;

    /**
     * Read once in onCreate from preferences. Every button and popup sound checks it, so a change
     * made elsewhere takes effect only when this activity is created again.
     */
    boolean issoundpaused;

    /**
     * Assigned only inside the unlocked branches of onCreate. The click handlers use it only in
     * their unlocked branches, which test the same level thresholds, so it is set whenever they
     * reach it.
     */
    Globals g;
    /**
     * Count labels on each booster, found in onCreate and rewritten by the click handlers after
     * each toggle.
     */
    Button booster1_count_view;
    Button  booster2_count_view;
    Button  booster3_count_view;
    Button  booster4_count_view;
    Button  booster5_count_view;
    Button  booster6_count_view;
    /**
     * Each popup is kept in a field so a later tap can dismiss the open one before making a new
     * one, and so the close methods can reach it. Each stays null until it is first shown.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    /**
     * One private preferences file holds progress, counts and sound settings. The single editor is
     * reused for every commit in the click handlers.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    // booster counts
    int booster1_counts;
    /**
     * Loaded counts, read once in onCreate and not changed afterwards. They decide whether the
     * purchase popup opens, and getData sends them for locked boosters.
     */
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Working copies of the booster counts. Only these change when a booster is toggled, and these
     * are what get saved and sent in the snapshot. They stay 0 for a booster that was locked in
     * onCreate, because only the unlocked branch copies the loaded count in; the snapshot then
     * gets the loaded count.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * Shorter screen side in dp, set in onCreate before the first applyDimension call. Until then
     * it is 0, which gives no scaling.
     */
    float smallestWidth;
    /**
     * Levels finished so far, read once in onCreate. Boosters 1 to 3 need at least 1 and boosters
     * 4 to 6 at least 3, both here and in the click handlers.
     */
    int levels_crossed;
    /**
     * Each flag is set with OR. If hide-navigation, fullscreen and sticky immersive are already
     * on, a call keeps them on. onResume calls this each time.
     */
    public void HideNavigationBar(){
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags so any set elsewhere are kept.
        int newUiOptions = uiOptions;
        // Used only to choose the log message. The flags set below do not depend on it.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode; it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN, so all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        }

        // Applies all added flags in one call.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Scales the value by screen class: a smallest width above 720 dp doubles it, above 600 dp
     * multiplies it by 1.5, above 480 dp by 1.2, otherwise it is left as is. "COMPLEX_UNIT_DIP" is
     * then converted to pixels, "COMPLEX_UNIT_SP" returns the scaled number unconverted, and any
     * other unit returns 0. Example: 150 dp at smallest width 600 takes the 1.2 branch, giving 180
     * dp, which is 360 px at density 2.
     */
    public int applyDimension(String unit,double value,DisplayMetrics m){
        Resources r=getResources();
        int returnval=0;
        if (unit == "COMPLEX_UNIT_DIP"){
            if (smallestWidth>720)
                value = value * 2;
            else if (smallestWidth>600)
                value = value * 1.5;
            else if (smallestWidth>480)
                value = value * 1.2;
            // The int cast drops any fraction. For example, 3 dp on a screen of 480 dp or less at
            // density 1.5 gives 4.5 px and returns 4.
            returnval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
        }

        else if(unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth>720)
                value = value * 2;
            else if (smallestWidth>600)
                value = value * 1.5;
            else if (smallestWidth>480)
                value = value * 1.2;
            // No density conversion here; the scaled number itself is returned, truncated.
            returnval = (int) value;
        }
        return returnval;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level1_info_activity);

        // Reads the full display size in pixels so the smallest width is known before anything
        // calls applyDimension.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;

        float dpWidth = width / density;
        float dpHeight = height / density;

        // Taking the smaller side gives the same result in both orientations. A 1080 by 1920 px
        // screen at density 3 is 360 by 640 dp, giving 360 and no scaling.
        smallestWidth = Math.min(dpWidth, dpHeight);

        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        // The editor is kept for the click handlers, each of which commits at once.
        editor = settings.edit();

        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();
        // onCreate already runs on the UI thread, so the runnable runs at once, before onCreate
        // continues. onResume relies on play_button having been set by then.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // create play button programmatically
                play_button = new Button(level7_info_activity.this);
                // Scaled size: 150 by 60 dp on a screen of 480 dp or less, 300 by 120 dp above 720
                // dp.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // A button made in code has no id until one is set here.
                play_button.setId(R.id.play_button);
                // setBackground exists from API 16; older devices use setBackgroundDrawable. The
                // booster code repeats this split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Starts 750 dp (scaled) from the top. onResume slides it up to 500 dp, and a tap
                // slides it down to 650 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());

                // setY takes pixels, which applyDimension has already produced.
                play_button.setY(play_button_position_y);
                // disable the default click sound
                play_button.setSoundEffectsEnabled(false);
                // play own sounds on press and release
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        MediaPlayer player;
                        switch (event.getAction()){
                            // A press starts the player Globals returns from
                            // getButton_release_media_player, and a release starts the one from
                            // getButton_press_media_player. Both are skipped while sound is
                            // paused.
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused){
                                    Globals g = ((Globals)getApplication());
                                    player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused){
                                    Globals g = ((Globals)getApplication());
                                    player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the button still handles
                        // it and the click listener below still fires.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // write data to save game
                        savedGamesUpdate();
                        // Stops a second tap from saving and launching again. onResume makes the
                        // button clickable once more.
                        v.setClickable(false);
                        // Marks the level as begun so onPause does not hand the selected boosters
                        // back.
                        level_started = true;
                        float py2 = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        // With the 1000 ms delay and the 800 ms run, the level opens about 1.8 s
                        // after the tap. The anticipate curve pulls the button back before it
                        // moves.
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // Added after start() but within the start delay, so onAnimationEnd is
                        // still delivered.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Opens the level once the slide ends. finishActivity(1) only ends
                                // an activity this one started for result with request code 1; it
                                // does not close this screen.
                                final Intent intent = new Intent(level7_info_activity.this,level7_activity.class);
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
        // booster buttons

        // levels crossed
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved","////////////////////**** levels crossed = "+Integer.toString(levels_crossed));
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // A booster with no saved count starts at 2.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        // Booster 1 unlocks after one level. A locked booster keeps its layout look, gets no label
        // text and keeps a working count of 0.
        if (levels_crossed >= 1){
            Log.i("saved","////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = ((Globals)getApplication());
            // booster1_click is still false here, so this clears the shared flag for booster 1
            // each time the screen is created.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            else{
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            // The label is made fully opaque only for an unlocked booster.
            booster1_count_view.setAlpha((float) 1.0);
            // set text in button
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of zero or less shows "+" instead of a number. Only onCreate does this; the
            // click handlers always write the number.
            if (booster1_counts > 0){
                booster1_count_view.setText(Integer.toString(booster1_counts));

            }else{
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }




        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        // The same one-level threshold as booster2_click, so the two places must change together.
        if (levels_crossed >= 1){
            booster2_counts_temp = booster2_counts;
            g = ((Globals)getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else{
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha((float) 1.0);
            // set text in button
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0){
                booster2_count_view.setText(Integer.toString(booster2_counts));

            }else{
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        if (levels_crossed >= 1){
            booster3_counts_temp = booster3_counts;
            g = ((Globals)getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            else{
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha((float) 1.0);
            // set text in button
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0){
                booster3_count_view.setText(Integer.toString(booster3_counts));

            }else{
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // Boosters 4 to 6 need three levels crossed, and booster4_click, booster5_click and
        // booster6_click test the same number.
        if (levels_crossed >= 3){
            // Below three levels this copy is skipped, so the working count stays 0 and onResume's
            // preselect test for booster 4 fails.
            booster4_counts_temp = booster4_counts;
            g = ((Globals)getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else{
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha((float) 1.0);
            // set text in button
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0){
                booster4_count_view.setText(Integer.toString(booster4_counts));

            }else{
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }




        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        if (levels_crossed >= 3){
            booster5_counts_temp = booster5_counts;
            g = ((Globals)getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else{
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha((float) 1.0);
            // set text in button
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0){
                booster5_count_view.setText(Integer.toString(booster5_counts));

            }else{
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }




        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        if (levels_crossed >= 3){
            booster6_counts_temp = booster6_counts;
            g = ((Globals)getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else{
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha((float) 1.0);
            // set text in button
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0){
                booster6_count_view.setText(Integer.toString(booster6_counts));

            }else{
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // Fetched last. It may be null or not connected, which savedGamesUpdate checks before use.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();
    }



    // play services connection callbacks
    @Override
    public void onConnected(Bundle bundle) {
        // Only logs; nothing here loads or saves a snapshot on connect.
        Log.d("saved", "onConnected");

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs the cause code; no reconnect is started here.
        Log.d("saved", "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("saved", "onConnectionFailed");

        // While a resolution is under way, further failures are ignored.
        if (mIsResolving) {
            Log.d("saved", "onConnectionFailed: already resolving");
            // Already resolving
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so this branch runs at most once unless
            // mSignInClicked is set again.
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d("saved", "onConnectionFailed: begin resolution.");
            // Keeps the helper's boolean result as mIsResolving and hands it RC_SIGN_IN and an
            // error message string.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    // google play services saved games
    private void savedGamesUpdate() {
        // Writes nothing when the client is missing or not connected, while the tap still goes on
        // to start the level.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // The name and bytes are built here on the UI thread, so toggles made after this call
            // do not reach the saved data.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d("saved","/////////////////////// GETTING DATA in savedGamesUpdate");
            // The open and commit calls block with await(), so they run in doInBackground off the
            // UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {

                    // true creates the snapshot when none of that name exists yet.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                    // An unsuccessful open ends the task with false and writes nothing.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    Snapshot snapshot = open.getSnapshot();
                    // The seven bytes replace the whole content.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE leaves the description and other metadata as they were.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient,
                            snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d("saved","C////////////////************ snapshot commited!");
                    if(!commit.getStatus().isSuccess()){
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                // The task's result is not used; success or failure only shows in the log.
                @Override
                protected void onPostExecute(Boolean result) {

                }
            };

            // Runs the task in the background; savedGamesUpdate returns before the snapshot is
            // written.
            updateTask.execute();
        }
    }
    /**
     * Appends the key to a fixed prefix, so key 0 gives "Snapshot-0" and every save from this
     * screen goes to that one slot.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Byte layout: index 0 to 5 hold the booster 1 to 6 working counts (the loaded count of a
     * locked booster), and index 6 holds
     * levels_crossed read fresh from preferences. Each cast keeps only the low 8 bits, so a count
     * of 130 is stored as -126 and 300 as 44.
     */
    private byte[] getData() {

        // Reads levels_crossed fresh for the last byte. This local hides the field of the same
        // name.
        SharedPreferences prefs = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        int temp = 0;
        int levels_crossed = prefs.getInt("com.torsalio.fruiteria.levels_crossed",temp);

        // Which count is sent depends on this.levels_crossed, the value read in onCreate, under
        // the same thresholds onCreate used. Example: with 2 levels crossed, every loaded count at
        // 2 and booster 1 selected, the bytes are 1, 2, 2, 2, 2, 2, 2.
        byte[] data = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),(byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),
                (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),(byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),
                (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),(byte) levels_crossed};

        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick on a selected booster runs its deselect branch, adding the unit back to
            // the working count and committing it; a count taken from 2 to 1 is stored as 2 again.
            // isFinishing is false when the screen is only covered or sent to the background, so
            // selections survive that.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Music pauses on every pause, finishing or not, and onResume restarts it from the
        // beginning.
        Globals g = ((Globals)getApplication());
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null){
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // start background music from the beginning
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (isbackgroundmusicpaused == false) {
            Globals g = ((Globals)getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) restarts the track instead of continuing from where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }
        // set fonts
        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and shared by the three text views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        // target
        TextView tx3 = (TextView) findViewById(R.id.target);
        // The score target shown for this level is fixed text.
        tx3.setText("45,000");
        tx3.setTypeface(custom_font);

        // target title
        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // start animation of play button
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Sets the field r, which nothing else assigns.
                r=getResources();


                // Slides the button up from its start at 750 dp to 500 dp (scaled) after 1 s. The
                // overshoot curve carries it a little past the end and back.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Undoes the setClickable(false) from the play click when the screen comes back.
                play_button.setClickable(true);
                // Scales the width only, from 100% to 92% about the button's center, with the
                // height fixed.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                play_button_scale_anim.setDuration(800);
                // An infinite repeat in reverse mode makes the width pulse in and out for as long
                // as the screen is shown.
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
            }
        });
        // performClick runs the booster's click handler, which toggles, so it runs only while the
        // booster is not selected. The working count is non-zero only for an unlocked booster, so
        // this never opens the locked popup.
        if (booster6_counts_temp > 0 && !booster6_click){
            Button click_button2 = (Button) findViewById(R.id.booster6);
            click_button2.performClick();
        }
        // Booster 6 is checked first, then booster 4. Boosters 1, 2, 3 and 5 are not preselected
        // here.
        if(booster4_counts_temp > 0 && !booster4_click){
            Button click_button2 = (Button) findViewById(R.id.booster4);
            click_button2.performClick();
        }
    }

    /// ***** button click functions ***//

    boolean booster1_click = false;
    /**
     * One selection flag per booster: true means a unit has been taken from the working count.
     * Each handler mirrors its flag into Globals, onPause reads the flags to refund, and onResume
     * reads them to preselect.
     */
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play click and never cleared here; it blocks the refund in onPause.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Handles a tap on booster 1. With no level crossed it shows the locked popup. Otherwise it
     * toggles: selecting needs a working count above 0 and takes one unit out, deselecting puts it
     * back, and each change is shown on the label, mirrored into Globals and committed to
     * preferences. Separately, when the loaded count is 0, every unlocked tap also opens the
     * purchase popup.
     */
    public void booster1_click(View v){
        if (levels_crossed < 1){
            // display popup
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            // focusable is false, so the popup does not take focus and stays until
            // close_question_popup or the next locked tap dismisses it.
            if (question_popup != null) {
                // Closes the popup from an earlier tap so only one locked popup is shown at a
                // time.
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // Shown 50 dp (scaled) below the screen center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            // With no pivot arguments the popup grows from its top-left corner, from nothing to
            // full size over 400 ms.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            // Set after startAnimation but before the first frame, so the sound still plays when
            // the grow ends.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false){
                        Globals g = ((Globals)getApplication());
                        player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Select path. With a working count of 0, nothing is selected and only the purchase
            // check below can react.
            if (booster1_click == false) {
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: a working count of 2 becomes 1, and the label shows 1.
                    booster1_counts_temp--;
                    // change alpha on booster tick image
                    booster_tick.setAlpha((float) 1.0);
                    // set text in booster to reduced values
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // save preferences
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    // commit writes at once, so the stored count drops before play. onPause gives
                    // the unit back only if the screen finishes without play.
                    editor.commit();
                }
            } else if (booster1_click == true && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }
                booster1_click = false;
                // Puts back the unit taken on select, for example 1 back to 2.
                booster1_counts_temp++;
                // change alpha to zero on booster tick image
                booster_tick.setAlpha((float) 0.0);
                // set text in booster to increased value
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                // save preferences
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }

            // Tested against the count loaded in onCreate, not the working count. With a loaded 0
            // every tap opens it, and taking the last unit of a loaded 1 does not.
            if (booster1_counts == 0) {
                // display popup
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                // Dismisses the last purchase popup first. All six boosters share this one field.
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                // Placed 85 dp (scaled) above the screen center, apart from the locked popup's
                // spot below it.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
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
                        MediaPlayer player;
                        // make sound
                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            player = g.getPopup_media_player();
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
     * Booster 2's version of booster1_click, with the same one-level threshold, the same toggle
     * and the same popups, applied to the booster 2 fields and preferences key.
     */
    public void booster2_click(View v){
        if (levels_crossed < 1){
            // display popup
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false){
                        Globals g = ((Globals)getApplication());
                        player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    // Mirrors the selection into Globals. g was set by the matching unlocked
                    // branch in onCreate.
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    // change alpha on booster tick image
                    booster_tick.setAlpha((float) 1.0);
                    // set text in booster to reduced values
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    // save preferences
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click == true && booster2_counts_temp > -1) {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                booster2_click = false;
                booster2_counts_temp++;
                // change alpha to zero on booster tick image
                booster_tick.setAlpha((float) 0.0);
                // set text in booster to increased value
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                // save preferences
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();

            }
            // Uses the loaded count again, so this popup follows the stock read when the screen
            // opened.
            if (booster2_counts == 0) {
                // display popup
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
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
                        MediaPlayer player;
                        // make sound
                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            player = g.getPopup_media_player();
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
     * Booster 3's version of booster1_click, with the same one-level threshold.
     */
    public void booster3_click(View v){
        if (levels_crossed < 1){
            // display popup
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false){
                        Globals g = ((Globals)getApplication());
                        player = g.getPopup_media_player();
                        player.start();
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
                // Needs stock left in the working count. The booster 3 preferences key is
                // overwritten with the new count.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp--;
                    // change alpha on booster tick image
                    booster_tick.setAlpha((float) 1.0);
                    // set text in booster to reduced values
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // save preferences
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click == true && booster3_counts_temp > -1) {
                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                } else {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                booster3_click = false;
                booster3_counts_temp++;
                // change alpha to zero on booster tick image
                booster_tick.setAlpha((float) 0.0);
                // set text in booster to increased value
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                // save preferences
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();

            }
            if (booster3_counts == 0) {
                // display popup
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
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
                        MediaPlayer player;
                        // make sound
                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            player = g.getPopup_media_player();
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
     * Booster 4's version of booster1_click, except that it stays locked until three levels are
     * crossed. onResume calls it through performClick to preselect booster 4 while stock remains.
     */
    public void booster4_click(View v){
        // Threshold 3 matches onCreate, where the working count and label for booster 4 are only
        // set up at three or more.
        if (levels_crossed < 3){
            // display popup
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false){
                        Globals g = ((Globals)getApplication());
                        player = g.getPopup_media_player();
                        player.start();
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
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    // Example: when preselected on resume with a loaded count of 2, the working
                    // count and saved count both drop to 1.
                    booster4_counts_temp--;
                    // change alpha on booster tick image
                    booster_tick.setAlpha((float) 1.0);
                    // set text in booster to reduced values
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // save preferences
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click == true && booster4_counts_temp > -1) {
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                } else {
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                booster4_click = false;
                // Deselecting also happens through onPause when the screen closes without play.
                booster4_counts_temp++;
                // change alpha to zero on booster tick image
                booster_tick.setAlpha((float) 0.0);
                // set text in booster to increased value
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                // save preferences
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();

            }
            if (booster4_counts == 0) {
                // display popup
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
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
                        MediaPlayer player;
                        // make sound
                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            player = g.getPopup_media_player();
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
     * Booster 5's version of booster1_click, locked until three levels are crossed. It is not
     * preselected on resume.
     */
    public void booster5_click(View v){
        if (levels_crossed < 3){
            // display popup
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false){
                        Globals g = ((Globals)getApplication());
                        player = g.getPopup_media_player();
                        player.start();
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
                // The same select rule applies: a unit is taken only while the working count is
                // above 0.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp--;
                    // change alpha on booster tick image
                    booster_tick.setAlpha((float) 1.0);
                    // set text in booster to reduced values
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    // save preferences
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click == true && booster5_counts_temp > -1) {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                } else {
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                booster5_click = false;
                booster5_counts_temp++;
                // change alpha to zero on booster tick image
                booster_tick.setAlpha((float) 0.0);
                // set text in booster to increased value
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                // save preferences
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();

            }
            if (booster5_counts == 0) {
                // display popup
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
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
                        MediaPlayer player;
                        // make sound
                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            player = g.getPopup_media_player();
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
     * Booster 6's version of booster1_click, locked until three levels are crossed. onResume
     * preselects it before booster 4.
     */
    public void booster6_click(View v){
        if (levels_crossed < 3){
            // display popup
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false){
                        Globals g = ((Globals)getApplication());
                        player = g.getPopup_media_player();
                        player.start();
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
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    // Example: a working count of 1 drops to 0, and the label shows 0, since only
                    // onCreate writes "+".
                    booster6_counts_temp--;
                    // change alpha on booster tick image
                    booster_tick.setAlpha((float) 1.0);
                    // set text in booster to reduced values
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    // save preferences
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click == true && booster6_counts_temp > -1) {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                } else {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                booster6_click = false;
                booster6_counts_temp++;
                // change alpha to zero on booster tick image
                booster_tick.setAlpha((float) 0.0);
                // set text in booster to increased value
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                // save preferences
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();

            }
            if (booster6_counts == 0) {
                // display popup
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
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
                        MediaPlayer player;
                        // make sound
                        if (issoundpaused == false) {
                            Globals g = ((Globals) getApplication());
                            player = g.getPopup_media_player();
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
     * Dismisses the purchase popup. The field is null until a purchase popup has been shown once,
     * so one must have been shown first.
     */
    public void close_booster_purchase_popup(View v){
        //close the popup window on button click
        purchase_popup.dismiss();
    }
    /**
     * Dismisses the locked-booster popup, which likewise must have been shown first.
     */
    public void close_question_popup(View v){
        question_popup.dismiss();
    }
    /**
     * Opens the in-app purchase screen when a network is up; otherwise shows the no-connection
     * popup.
     */
    public void go_to_in_app_purchase(View v){

        // A network that is still connecting counts as available here.
        boolean internet = isInternetAvailable();
        if(internet == false) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // Zero stays zero through applyDimension, so this popup sits at the screen center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{
            Intent intent = new Intent(this,in_app_purchase.class);
            // As at level start, finishActivity(1) only ends a child started for result with code
            // 1.
            finishActivity(1);
            startActivity(intent);
        }
    }
    /**
     * True when there is an active network that is connected or still connecting. No active
     * network gives false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }
    /**
     * Dismisses the no-connection popup opened by the purchase or invite paths; it must have been
     * shown first.
     */
    public void close_internet_popup(View v){
        internet_popup.dismiss();
    }
    /**
     * Goes straight to the star exchange screen, without the connectivity check that the purchase
     * and invite paths make.
     */
    public void gotostarexchange(View v){
        Intent intent = new Intent(this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }
    /**
     * The same network check and popup as go_to_in_app_purchase, then opens firebase_app_invites.
     */
    public void goto_gamerequest_activity(View v){
        boolean internet = isInternetAvailable();
        if(internet == false) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                    MediaPlayer player;
                    // make sound
                    if (issoundpaused == false) {
                        Globals g = ((Globals) getApplication());
                        player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{
            Intent intent = new Intent(this,firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
    /**
     * Only calls the superclass; this screen neither connects nor disconnects the shared client.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Only calls the superclass; music is already paused in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}

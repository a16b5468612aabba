/*
 * Runs the screen shown before a level: it loads booster counts and level progress from shared
 * preferences, lets the player pick among six boosters, and opens level13_activity when the play
 * button is pressed. onCreate builds the play button in code and sets up the booster buttons,
 * unlocking boosters 1–3 once at least one level is crossed and 4–6 once three are. onResume
 * slides the button in and selects boosters 5 and 6 when they have counts to spend. Each booster
 * tap toggles a working count that is written straight back to preferences and flagged on the
 * Globals application object. Pressing play uploads the counts and progress to a Play Games
 * saved-game snapshot on a background task, and leaving without playing hands selected boosters
 * back in onPause.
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
import android.view.LayoutInflater;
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
 * Implements the Google API connection callbacks; the client itself is taken from Globals in
 * onCreate, and of these callbacks only onConnectionFailed does more than log, by starting a
 * sign-in resolution.
 */
public class level13_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root layout from activity_level1_info_activity; the play button is created in code and added
     * to it, while the booster buttons, ticks and text views are looked up by id.
     */
    RelativeLayout MyLayout;
    /**
     * Each of the six boosters uses four fields: _click marks it selected on this screen,
     * _count_view shows its number, _counts is the stored count read once in onCreate and never
     * changed afterwards, and _counts_temp is the working count that taps change and persist.
     */
    boolean booster1_click=false;
    Button booster1_count_view;
    int booster1_counts;
    /**
     * Stays 0 while the booster is locked, because onCreate copies the stored count here only
     * inside the unlock check.
     */
    int booster1_counts_temp;
    boolean booster2_click=false;
    Button booster2_count_view;
    int booster2_counts;
    int booster2_counts_temp;

    boolean booster3_click=false;
    Button booster3_count_view;
    int booster3_counts;
    int booster3_counts_temp;

    boolean booster4_click=false;
    Button booster4_count_view;
    int booster4_counts;
    int booster4_counts_temp;

    boolean booster5_click=false;
    Button booster5_count_view;
    int booster5_counts;
    int booster5_counts_temp;

    boolean booster6_click=false;
    /**
     * Set when play is pressed; onPause hands selected boosters back only while it is false, so
     * boosters spent on a started level stay spent.
     */
    boolean level_started=false;
    Button booster6_count_view;
    int booster6_counts;
    int booster6_counts_temp;

    /**
     * Created in code inside onCreate's runnable rather than found by id, so it exists only after
     * that runnable has run; onResume and the play click both animate its y coordinate.
     */
    Button play_button;
    /**
     * Opened once in onCreate; every booster tap commits its new count through this editor.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; it decides which boosters are unlocked there and in the tap handlers,
     * and in getData whether a booster's working or stored count is saved.
     */
    int levels_crossed;

    /**
     * Each field holds the last popup of its kind; showing a new one dismisses the earlier one
     * and replaces the reference.
     */
    PopupWindow purchase_popup;
    /**
     * Shown when a locked booster is tapped; close_question_popup dismisses it.
     */
    PopupWindow question_popup;
    /**
     * Shown by the two handlers that need a network when none is available; close_internet_popup
     * dismisses it.
     */
    PopupWindow internet_popup;

    boolean question_booster_clicked=false;
    /**
     * Assigned inside onResume's runnable; onCreate and applyDimension use their own local
     * Resources.
     */
    Resources r;

    /**
     * Set in onCreate only inside the unlocked-booster blocks, so it stays null when no level has
     * been crossed; the tap handlers touch it only past the same levels_crossed checks.
     */
    Globals g;

    /**
     * Read once in onCreate, so this screen does not see a later change of the sound setting until
     * onCreate runs again.
     */
    boolean issoundpaused;

    /**
     * Smaller of the screen's width and height in dp, set in onCreate; applyDimension picks its
     * scale factor from it and would see 0, meaning factor 1, if called earlier.
     */
    float smallestWidth;

    /**
     * Shared client taken from Globals at the end of onCreate; savedGamesUpdate skips the upload
     * when it is null or not connected.
     */
    private GoogleApiClient mGoogleApiClient;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    // True while a sign-in resolution is in progress.
    private boolean mIsResolving = false;

    private boolean mSignInClicked = false;

    /**
     * Starts true so the first connection failure starts a resolution; onConnectionFailed clears
     * it together with mSignInClicked, so later failures only log.
     */
    private boolean mAutoStartSignIn = true;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Passed to makeSnapshotName, so the saved game lives in the snapshot named "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;

    // Tag used to log debugging information
    public static final String TAG = "saved";


    /**
     * Turns on immersive full-screen mode. Every flag is set with OR, so a second call keeps the
     * bars hidden; onResume calls this on each resume.
     */
    public void HideNavigationBar(){
        // Starts from the decor view's current flags so bits already set there are kept when the
        // new ones are ORed in.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when IMMERSIVE_STICKY is already set; it only chooses the log message.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Each flag is added only from the API level that defines it; below JELLY_BEAN_MR2 the
        // bars are hidden without the sticky mode, and below ICE_CREAM_SANDWICH nothing changes.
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
     * Scales a size by screen class, then converts it: with smallestWidth above 720, 600 or 480 dp
     * the value is multiplied by 2, 1.5 or 1.2, otherwise it is left as is. COMPLEX_UNIT_DIP then
     * turns the scaled dp into pixels with the device density; COMPLEX_UNIT_SP returns the scaled
     * number itself, truncated to int. Any other unit string gives 0.
     */
    public int applyDimension(String unit, double value, DisplayMetrics m) {
        int res=0;
        double new_value=0;

        Resources r = getResources();

        if(unit=="COMPLEX_UNIT_DIP"){
            if(smallestWidth>720)
                new_value=value*2;
            else if(smallestWidth>600)
                new_value=value*1.5;
            else if(smallestWidth>480)
                new_value=value*1.2;
            else
                new_value=value;

            // Example: a 360 dp wide phone at density 3 gives 150 → 150 dp → 450 px; an 800 dp
            // tablet at density 2 gives 150 → 300 dp → 600 px. The int cast drops any fraction of
            // a pixel.
            res= (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) new_value,
                    r.getDisplayMetrics()
            );
        }

        else if(unit=="COMPLEX_UNIT_SP"){
            if(smallestWidth>720)
                new_value=value*2;
            else if(smallestWidth>600)
                new_value=value*1.5;
            else if(smallestWidth>480)
                new_value=value*1.2;
            else
                new_value=value;

            // No density conversion here: 20 on a 700 dp screen becomes 30 and is returned as is.
            res = (int) new_value;
        }
        return res;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups find nothing.
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width    = metrics.widthPixels;
        int height   = metrics.heightPixels;
        float scaleFactor = metrics.density;

        // Pixels divided by density give dp; for example 1080×1920 px at density 3 gives 360×640
        // dp and a smallestWidth of 360, which selects factor 1 in applyDimension.
        float widthDp = width / scaleFactor;
        float heightDp = height / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        // The same file and key prefix hold sound, music, progress and
        // booster counts.
        settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor=settings.edit();
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        // Found before the runnable below, which adds the play button to it.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once, before
        // the booster setup; play_button is therefore set before onResume uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //this runs on the UI thread
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level13_info_activity.this);

                // 150×60 dp before screen scaling; on a 500 dp wide device both grow by 1.2, to
                // 180×72 dp, before conversion to pixels.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l= new RelativeLayout.LayoutParams(play_button_width, play_button_height);

                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                // setBackground exists from JELLY_BEAN on; older versions get the same drawable
                // through setBackgroundDrawable. Every background change in this class follows
                // this pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }

                else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);

                // Starts the button at 750 dp (scaled); onResume animates it up to 500 dp, and
                // pressing play moves it to 650 dp before the level opens.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // The system click sound is off; the touch listener below plays the game's own
                // sounds instead.
                play_button.setSoundEffectsEnabled(false);


                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // On finger down it starts the player from getButton_release_media_player,
                        // on finger up the one from getButton_press_media_player, both skipped
                        // while sound is paused.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if(issoundpaused==false) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }

                                break;

                            case MotionEvent.ACTION_UP:
                                if(issoundpaused==false) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }

                                break;
                        }

                        // Returning false leaves the event unconsumed, so the view's normal click
                        // handling and the click listener below still run.
                        return false;
                    }
                });


                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uploads before level_started is set, and getData is read at this moment,
                        // so the snapshot holds the working counts as they are when play is
                        // pressed, boosters chosen for this level already taken off.
                        savedGamesUpdate();

                        // Turned off against repeated taps while the button slides away; onResume
                        // makes it clickable again when the screen comes back.
                        v.setClickable(false);
                        level_started = true;

                        // Waits 1000 ms, then over 800 ms moves the button to 650 dp (scaled),
                        // with AnticipateInterpolator first pulling it back the other way before
                        // it goes.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);

                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();


                        // Registered right after start(); the end callback still arrives, since
                        // the animator only ends after its 1000 ms delay and 800 ms run.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                //nothing
                            }

                            @Override
                            //start the level activity once the button has slid away
                            public void onAnimationEnd(Animator animation) {

                                Intent intent = new Intent(level13_info_activity.this, level13_activity.class);
                                // finishActivity(1) acts only on an activity this one started for
                                // result with request code 1; it does not finish this screen.
                                finishActivity(1);
                                startActivity(intent);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                //nothing
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                //nothing
                            }
                        });


                    }
                });

            }
        });

        // Read before the booster setup, which depends on it; 0 when nothing is stored, which
        // leaves every booster locked.
        levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        //Extra Boosters
        Button booster1=(Button) findViewById(R.id.booster1);
        booster1_count_view=(Button) findViewById(R.id.booster1_count_view);

        // Defaults to 2 when no count has been stored yet; the same default holds for all six
        // boosters.
        booster1_counts=settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Boosters 1–3 unlock once at least one level is crossed; when locked, the button keeps
        // the background and count view it already had and booster1_counts_temp stays 0.
        if(levels_crossed>=1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp=booster1_counts;

            g = (Globals)getApplication();
            // booster1_click is still false here, so this resets the shared flag on Globals to
            // unselected.
            g.setBooster1(booster1_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }

            // Unlocked boosters show their count view at full opacity.
            booster1_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view=(Button) findViewById(R.id.booster1_count_view);

            // A count of 0 shows "+" instead of the number: a stored 0 displays "+", a stored 3
            // displays "3".
            if(booster1_counts>0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");

            booster1_count_view.setGravity(Gravity.CENTER);
            // Bottom padding of 3 dp (scaled) lifts the text slightly inside the count button.
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            int color = ContextCompat.getColor(this, R.color.white_color);
            booster1_count_view.setTextColor(color);
        }


        Button booster2=(Button) findViewById(R.id.booster2);
        booster2_count_view=(Button) findViewById(R.id.booster2_count_view);

        booster2_counts=settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Booster 2 uses the same unlock threshold of one crossed level as booster 1.
        if(levels_crossed>=1) {
            booster2_counts_temp=booster2_counts;

            g = (Globals)getApplication();
            // As for booster 1, the false _click state is written to the shared flag so the
            // booster starts unselected.
            g.setBooster2(booster2_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view=(Button) findViewById(R.id.booster2_count_view);

            if(booster2_counts>0)
                booster2_count_view.setText(Integer.toString(booster2_counts));
            else
                booster2_count_view.setText("+");

            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            int color = ContextCompat.getColor(this, R.color.white_color);
            booster2_count_view.setTextColor(color);
        }


        Button booster3=(Button) findViewById(R.id.booster3);
        booster3_count_view=(Button) findViewById(R.id.booster3_count_view);

        booster3_counts=settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        if(levels_crossed>=1) {
            booster3_counts_temp=booster3_counts;

            g = (Globals)getApplication();
            // Booster 3 is set up like the others here, though onResume then dims it and turns off
            // its clicks.
            g.setBooster3(booster3_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }

            else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }

            booster3_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view=(Button) findViewById(R.id.booster3_count_view);

            if(booster3_counts>0)
                booster3_count_view.setText(Integer.toString(booster3_counts));
            else
                booster3_count_view.setText("+");

            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            int color = ContextCompat.getColor(this, R.color.white_color);
            booster3_count_view.setTextColor(color);
        }


        Button booster4=(Button) findViewById(R.id.booster4);
        booster4_count_view=(Button) findViewById(R.id.booster4_count_view);

        booster4_counts=settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters 4–6 need at least three levels crossed; with one or two crossed, boosters 1–3
        // are open while these stay locked and keep a working count of 0.
        if(levels_crossed>=3) {
            booster4_counts_temp=booster4_counts;

            g = (Globals)getApplication();
            g.setBooster4(booster4_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view=(Button) findViewById(R.id.booster4_count_view);

            if(booster4_counts>0)
                booster4_count_view.setText(Integer.toString(booster4_counts));
            else
                booster4_count_view.setText("+");

            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            int color = ContextCompat.getColor(this, R.color.white_color);
            booster4_count_view.setTextColor(color);
        }

        Button booster5=(Button) findViewById(R.id.booster5);
        booster5_count_view=(Button) findViewById(R.id.booster5_count_view);

        booster5_counts=settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);

        if(levels_crossed>=3) {
            // With no stored count, booster 5 starts at the default 2; onResume then selects it,
            // leaving 1 shown and 1 stored.
            booster5_counts_temp=booster5_counts;

            g = (Globals)getApplication();
            g.setBooster5(booster5_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view=(Button) findViewById(R.id.booster5_count_view);

            if(booster5_counts>0)
                booster5_count_view.setText(Integer.toString(booster5_counts));
            else
                booster5_count_view.setText("+");

            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            int color = ContextCompat.getColor(this, R.color.white_color);
            booster5_count_view.setTextColor(color);
        }


        Button booster6=(Button) findViewById(R.id.booster6);
        booster6_count_view=(Button) findViewById(R.id.booster6_count_view);

        booster6_counts=settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        if(levels_crossed>=3) {
            // Booster 6 follows the same path: a default 2 becomes a selected booster with 1 shown
            // and stored once onResume runs.
            booster6_counts_temp=booster6_counts;

            g = (Globals)getApplication();
            g.setBooster6(booster6_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view=(Button) findViewById(R.id.booster6_count_view);

            if(booster6_counts>0)
                booster6_count_view.setText(Integer.toString(booster6_counts));
            else
                booster6_count_view.setText("+");

            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            int color = ContextCompat.getColor(this, R.color.white_color);
            booster6_count_view.setTextColor(color);
        }

        // Taken last, as nothing above needs the client; savedGamesUpdate checks it again when
        // play is pressed.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();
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
     * Only logs; no saved game is loaded or uploaded when the client connects.
     */
    @Override
    public void onConnected(Bundle bundle) {

        Log.d(TAG, "onConnected");


    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // A resolution already under way is left alone so a second sign-in prompt is not started
        // on top of it.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        }

        else if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so each allows at most one resolution
            // attempt.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // mIsResolving takes the result of BaseGameUtils.resolveConnectionFailure, which
            // receives RC_SIGN_IN as the request code and the signin_other_error text.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }



    // Execute an AsyncTask to update game state. This function opens
    // the snapshot with the given name and writes the current booster
    // counts and level progress into it.
    private void savedGamesUpdate() {
        // Only update the game if it is already connected.

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Name and payload are built on the UI thread before the task starts, so the background
        // work reads no booster fields.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data=getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The third argument true creates the snapshot when none has this name; await()
                // blocks until the result arrives, which is why this runs in doInBackground and
                // not on the UI thread.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient,
                        snapshotName,
                        true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    // A failed open ends the task with false and writes nothing; onPostExecute
                    // ignores the result either way.
                    return false;
                }

                Snapshot snapshot =
                    open.getSnapshot();

                // Set the data payload for the snapshot.
                snapshot.getSnapshotContents().writeBytes(data);


                // Create the change request

                SnapshotMetadataChange metadataChange;
                // EMPTY_CHANGE commits the new bytes without altering any of the snapshot's
                // metadata.
                metadataChange=SnapshotMetadataChange.EMPTY_CHANGE;

                // Commit the operation

                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,metadataChange).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            }
        };
        // execute() hands the task to AsyncTask's default background executor; the click handler
        // continues without waiting for the upload.
        updateTask.execute();
    }

    // ***
    // *** UTILITY FUNCTIONS BELOW ***
    // ***

    // Generate the snapshot name based on the app state key.
    private String makeSnapshotName(int appStateKey) {
        // Example: key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Builds the saved-game payload. Boosters that were locked when the screen opened contribute
     * their counts read in onCreate, because their _temp counts are only set once unlocked.
     */
    private byte[] getData(){
        // A fresh read from preferences: the last byte below uses this local value, while the
        // ternaries use the levels_crossed field read in onCreate.
        SharedPreferences settings=getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Seven bytes in order: boosters 1 to 6, then levels crossed. The (byte) cast keeps only
        // the low 8 bits, so a count of 130 is stored as -126 and 256 as 0.
        byte[] data={(byte) (this.levels_crossed>=1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed>=1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed>=1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed>=3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed>=3 ? booster5_counts_temp : booster5_counts), (byte)(this.levels_crossed>=3 ? booster6_counts_temp : booster6_counts), (byte)levels_crossed};
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each performClick goes through the booster's tap handler, which on a selected
            // booster adds the count back, persists it and clears the tick; isFinishing() keeps
            // this from happening when the screen is only hidden.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();

        // The shared background player is paused whenever this screen leaves the foreground;
        // onResume restarts it from the beginning.
        if(background_player!=null)
            background_player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();

        // Read on every resume, unlike the sound flag, which is read once in onCreate.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if(isbackgroundmusicpaused==false) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) restarts the track from its start each time the screen comes back.
            background_player.seekTo(0);

            background_player.start();
        }

        Typeface custom_font;

        TextView tx=(TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on each resume and applied to the title, the target and
        // the target title.
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        TextView tx2=(TextView) findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.hurdles_level_info);

        TextView tx3= (TextView) findViewById(R.id.target);
        // The target shown is fixed text, not taken from a string resource.
        tx3.setText("40,000");
        tx3.setTypeface(custom_font);

        TextView tx4= (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //this runs on the UI thread
                Log.d("UI thread", "I am the UI thread");
                // Fills the r field; like the runnable in onCreate, this one runs at once because
                // onResume is already on the UI thread.
                r = getResources();

                // Moves the button from where it is, 750 dp on first show, to 500 dp (scaled)
                // after a 1000 ms delay, with OvershootInterpolator passing the target and
                // settling back.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);

                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Re-enables clicks that the play click turned off, so a returning user can press
                // play again.
                play_button.setClickable(true);

                // Pulses the width between 100% and 92% around the button's centre, 800 ms each
                // way, repeating forever by reversing; the height stays unchanged.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(
                        1f, (float) 0.92, // Start and end values for the X axis scaling
                        1f, 1f, // Start and end values for the Y axis scaling
                        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                        Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
                play_button_scale_anim.setDuration(800); // animation duration
                play_button_scale_anim.setRepeatCount(ScaleAnimation.INFINITE); // animation repeat count
                play_button_scale_anim.setRepeatMode(ScaleAnimation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
            }
        });

        // performClick goes through booster6_click, which toggles, so it runs only while the
        // booster is not selected: the booster is selected and one count taken. Locked boosters
        // keep _temp at 0, so they are never clicked here.
        if(booster6_counts_temp>0 && !booster6_click){
            Button click_button1= (Button) findViewById(R.id.booster6);
            click_button1.performClick();
        }

        // Booster 5 follows the same rule; boosters 1 to 4 are only selected by the user's own
        // taps.
        if(booster5_counts_temp>0 && !booster5_click){
            Button click_button1= (Button) findViewById(R.id.booster5);
            click_button1.performClick();
        }

        Button clock_booster_button=(Button) findViewById(R.id.booster3);
        // Booster 3 is dimmed to half opacity and made unclickable on every resume, whether or not
        // it is unlocked.
        clock_booster_button.setAlpha((float) 0.5);
        clock_booster_button.setClickable(false);
    }


    //selecting booster buttons
    public void booster1_click(View view){

        // Locked below one crossed level: only the question popup is shown and no count changes.
        if(levels_crossed<1){
            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.question_popup, null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            // Shown 50 dp (scaled) below the window centre, for example 60 dp on a 500 dp wide
            // screen.
            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            // Grows from size 0 to full size from its top-left corner over 400 ms, easing out; the
            // same animation is used by every popup in this class.
            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The popup sound plays when the grow animation ends, and only if sound is not
                    // paused.
                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else {

            // g is non-null here: this branch needs at least one crossed level, and onCreate sets
            // g under the same condition.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);


            // Selecting takes one from the working count and persists it at once; deselecting
            // gives it back, as does leaving this screen without playing.
            if (booster1_click == false) {
                // Worked example: stored 2 gives temp 2; a tap selects and writes 1; a second tap
                // deselects and writes 2 again. At temp 0 the tap selects nothing.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;

                    booster1_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);

                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click == true) {
                // temp only reaches this branch after a decrement from a positive value, so it is
                // 0 or more and this check passes.
                if (booster1_counts_temp > -1) {
                    g.setBooster1(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;

                    booster1_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);

                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }

            // Compares the count read in onCreate, not the working count: a stored 0 shows the
            // purchase popup on every tap, while selecting the last of a stored 1 leaves temp at 0
            // without a popup.
            if (booster1_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                // -85 dp places the popup above the centre; on a 700 dp screen that is -127.5 dp
                // before conversion to pixels.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        //nothing
                    }
                });
            }
        }
    }


    public void booster2_click(View view){

        // Same flow as booster1_click with booster 2's fields, preference key, drawables and tick
        // view; locked below one crossed level.
        if(levels_crossed<1){
            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.question_popup, null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else {

            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);


            // A tap on an unselected booster 2 with counts left selects it and takes one; with
            // temp at 0 nothing changes.
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }

                    else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }

                    booster2_click = true;

                    booster2_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);

                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    // commit() writes synchronously and returns only after the new count is
                    // stored, so the preference matches the shown number at once.
                    editor.commit();
                }
            } else if (booster2_click == true) {
                if (booster2_counts_temp > -1) {
                    g.setBooster2(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }

                    booster2_click = false;

                    booster2_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);

                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }

            // As with booster 1, keyed on the stored count from onCreate, so the popup tracks what
            // the player had on arrival.
            if (booster2_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        //nothing
                    }
                });
            }
        }
    }

    public void booster3_click(View view){

        // Same flow for booster 3; after onResume the button is unclickable, so taps on it no
        // longer reach this method.
        if(levels_crossed<1){
            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.question_popup, null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else {

            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);


            if (booster3_click == false) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }

                    booster3_click = true;

                    booster3_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);

                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    // Stored under booster 3's own key, so each booster's count is kept apart from
                    // the others.
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click == true) {
                if (booster3_counts_temp > -1) {
                    g.setBooster3(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }

                    booster3_click = false;

                    booster3_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);

                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }

            // A stored 0 for booster 3 shows the purchase popup as for the other boosters.
            if (booster3_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        //nothing
                    }
                });
            }
        }
    }

    public void booster4_click(View view){

        // Boosters 4 to 6 ask for at least three crossed levels, matching the unlock check in
        // onCreate.
        if(levels_crossed<3){
            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.question_popup, null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else {

            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);


            if (booster4_click == false) {
                // temp was filled in onCreate under the same levels_crossed check, so past the
                // guard above it holds the stored count minus any selection made here.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }

                    booster4_click = true;

                    booster4_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);

                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click == true) {
                if (booster4_counts_temp > -1) {
                    g.setBooster4(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }

                    booster4_click = false;

                    booster4_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);

                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }

            // The purchase popup replaces any earlier one through the shared purchase_popup field.
            if (booster4_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        //nothing
                    }
                });
            }
        }
    }

    public void booster5_click(View view){

        // Same flow for booster 5; onResume may already have selected it, so a first tap here can
        // deselect it and give the count back.
        if(levels_crossed<3){
            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.question_popup, null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else {

            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);


            if (booster5_click == false) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }

                    booster5_click = true;

                    booster5_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);

                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click == true) {
                // On deselecting, the count goes back up and is stored, undoing the automatic
                // selection from onResume.
                if (booster5_counts_temp > -1) {
                    g.setBooster5(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }

                    booster5_click = false;

                    booster5_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);

                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }

            if (booster5_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        //nothing
                    }
                });
            }
        }
    }

    public void booster6_click(View view){

        // Same flow for booster 6, which onResume also selects when counts allow; three crossed
        // levels are needed.
        if(levels_crossed<3){
            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.question_popup, null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else {

            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);


            if (booster6_click == false) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }

                    else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }

                    booster6_click = true;

                    booster6_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);

                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    // The decremented count is stored at once; if play is never pressed, onPause
                    // gives it back on finish.
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click == true) {
                if (booster6_counts_temp > -1) {
                    g.setBooster6(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }

                    booster6_click = false;

                    booster6_counts_temp++;
                    booster_tick.setAlpha((float) 0.0);

                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }

            // Booster 6's purchase popup uses the same stored-count rule as the other boosters.
            if (booster6_counts == 0) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1f, 0, 1f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(issoundpaused==false) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                        //nothing
                    }
                });
            }
        }
    }

    public void close_booster_purchase_popup(View view){
        // Expects the purchase popup to have been shown first; the field stays null until a
        // booster with a stored count of 0 is tapped.
        purchase_popup.dismiss();
    }

    public void close_question_popup(View view){
        // Expects the question popup to have been shown first; the field stays null until a locked
        // booster is tapped.
        question_popup.dismiss();
    }

    public void go_to_in_app_purchase(View view)
    {
        // Without a network the offline popup is shown instead of opening the purchase screen.
        boolean internet = isInternetAvailable();

        if(internet==false){

            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.internet_popup, null);

            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            // An offset of 0 dp stays 0 after scaling, so the offline popup sits at the exact
            // centre.
            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else
        {
            Intent intent = new Intent(this, in_app_purchase.class);
            // As with the play button, finishActivity(1) targets only an activity started from
            // here for result with code 1, not this screen.
            finishActivity(1);
            startActivity(intent);
        }
    }



    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo gives null when there is no active network; a network that is still
        // connecting already counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup(View view){
        // Expects one of the two offline checks to have shown the popup; both share this one
        // internet_popup field.
        internet_popup.dismiss();
    }


    public void gotostarexchange(View view)
    {
        // Unlike the purchase and invite handlers, this one opens its screen without a
        // connectivity check.
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }


    public void goto_gamerequest_activity(View view)
    {

        // Same online check as go_to_in_app_purchase, leading to the invite screen instead.
        boolean internet = isInternetAvailable();

        if(internet==false){

            LayoutInflater layoutInflater= getLayoutInflater();
            View popUpView= layoutInflater.inflate(R.layout.internet_popup, null);

            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup= new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

            int popup_y=applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1f,0,1f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);


            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(issoundpaused==false) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    //nothing
                }
            });
        }

        else
        {
            // Online: opens firebase_app_invites the same way the other handlers open their
            // screens.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
}

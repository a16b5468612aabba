/*
 * Shows the pre-level screen where the player picks boosters, keeps booster counts in
 * SharedPreferences, and starts level2_activity when play is tapped. onCreate measures the screen,
 * builds the play button in code, and reads the stored counts and levels_crossed; boosters 1 to 3
 * unlock from levels_crossed 1 and boosters 4 to 6 from 3. Each boosterN_click toggles one
 * booster: selecting spends one from its _temp count and deselecting returns it, and both write
 * the count back at once. onResume and onPause drive those same handlers through performClick, so
 * selection and refunds follow a single path. Tapping play saves a 7-byte snapshot to Play Games
 * on a background task, then an animation ends by starting the level.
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
 * The connection callbacks below only log, except onConnectionFailed, which can start one sign-in
 * resolution through BaseGameUtils.
 */
public class level2_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tag for the Log.d calls; the Log.i calls elsewhere pass the same text "saved" as a literal.
     */
    public static final String TAG = "saved";
    /**
     * Read once in onCreate, with 0 when the key is absent. It decides which boosters are
     * unlocked, both when onCreate sets up the screen and in every click handler, so a change to
     * the stored value while this screen is open is not seen until the next onCreate.
     */
    int levels_crossed;
    /**
     * Both point at the "com.torsalio.fruiteria" preferences file. The editor is created once in
     * onCreate and reused by every booster handler, and each of those calls commit, which writes
     * synchronously.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    RelativeLayout MyLayout;
    Button play_button;
    Resources r;
    PopupWindow question_popup;
    Button booster1_count_view;
    /**
     * Read once in onCreate. It gates the button press and release sounds and the popup sound.
     */
    boolean issoundpaused;

    /**
     * Each flag is true while that booster is selected on this screen. They start false on every
     * new instance, so a recreated activity begins with nothing selected.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set when play is tapped. onPause reads it so that starting the level keeps the chosen
     * boosters spent.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;

    /**
     * The counts as read in onCreate, with 2 when a key was never saved. They are not changed
     * afterwards. The purchase-popup test in each handler uses them, and getData uses them for
     * locked boosters.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * The live counts for this screen. They drop by one on select and rise by one on deselect, and
     * each change is written back under the same key onCreate reads.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    /**
     * Each popup field holds the last popup of its kind. Every new popup of that kind dismisses
     * the previous one first, so each close_* handler acts on the only one open.
     */
    PopupWindow purchase_popup;
    PopupWindow internet_popup;

    // saved games

    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * makeSnapshotName turns this 0 into "Snapshot-0", the single saved-game slot that every save
     * here overwrites.
     */
    private static final int APP_STATE_KEY = 0;
    // Client used to interact with Google APIs
    private GoogleApiClient mGoogleApiClient;
    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;
    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;
    // Whether a connection failure should start the sign in flow automatically.
    private boolean mAutoStartSignIn = true;
    /**
     * Assigned only inside the unlocked setup branches of onCreate. The click handlers use g only
     * on their unlocked path, and every unlocked path needs levels_crossed of at least 1, so g has
     * been set by then.
     */
    Globals g;
    private ProgressDialog mProgressDialog;

    /**
     * Shortest screen side in dp, set in onCreate before any call to applyDimension.
     * applyDimension uses it to choose a size multiplier.
     */
    float smallestWidth;

    /**
     * Sets the hide-navigation, fullscreen and sticky-immersive flags, each combined with OR, so
     * flags already present stay set. onResume calls this on every resume.
     */
    public void HideNavigationBar() {
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        boolean isImmersiveModeEnabled ;
        // This check only chooses the log message; the flags below are set either way.
        isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
        // Each flag is added only on the API level that introduced it, so older devices get the
        // subset they understand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }
    /**
     * Scales a size by screen class and then turns it into an int. Above 720 dp the size is
     * doubled, above 600 it is multiplied by 1.5, above 480 by 1.2, and otherwise it is left as
     * is. A "COMPLEX_UNIT_DIP" value is converted to pixels with the display density; a
     * "COMPLEX_UNIT_SP" value is returned as the scaled number itself; any other unit returns 0.
     * Example: an 800x1280 px screen at density 2.0 is 400x640 dp, so smallestWidth is 400, there
     * is no multiplier, and 150 dp becomes 300 px.
     */
    public int applyDimension(String unit, double value,
                              DisplayMetrics metrics)
    {
        Resources r = getResources();
        int completed=0;
        // Every caller in this class passes the literal "COMPLEX_UNIT_DIP", so this is the branch
        // they reach.
        if(unit == "COMPLEX_UNIT_DIP")
        {
            // The limits are strict. Exactly 720 dp gets 1.5, exactly 600 gets 1.2, and exactly
            // 480 gets no change.
            if(smallestWidth>720){
                value=value*2;

            }else if(smallestWidth>600){
                value=value*1.5;
            }else if(smallestWidth>480){
                value=value*1.2;
            }
            // The int cast truncates toward zero. Example: 3 dp on a 500 dp screen becomes 3.6 dp,
            // and at density 2.0 that is 7.2 px, so 7. A negative input such as -85 dp at 500 dp
            // becomes -102 dp, and at density 1.5 that is -153 px.
            completed= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());

        }else if (unit == "COMPLEX_UNIT_SP"){
            if(smallestWidth>720){
                value=value*2;

            }else if(smallestWidth>600){
                value=value*1.5;
            }else if(smallestWidth>480){
                value=value*1.2;
            }
            // No density conversion on this branch. Example: 14 on a 650 dp screen gives 14 x 1.5
            // = 21.
            completed= (int) value;

        }
        return completed;

    }@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // Example: 1080x1920 px at density 3.0 is 360x640 dp, so smallestWidth is 360 and
        // applyDimension applies no multiplier.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        // The same file and keys are written by the booster handlers, so counts changed here are
        // what the next visit reads.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused  = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);

        MyLayout  = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);


        final Resources r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once, before
        // onCreate goes on. That is why play_button is not null when onResume animates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level2_info_activity.this);

                // Base size of 150 by 60 dp, scaled by screen class. Example: on a 650 dp tablet
                // this becomes 225 by 90 dp before the conversion to pixels.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

                // Only the horizontal centre comes from a layout rule; the vertical place is set
                // with setY after the button is added.
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);

                play_button.setLayoutParams(l);

                // Gives the button built in code the id R.id.play_button, the same as a view
                // declared in a layout would have.
                play_button.setId(R.id.play_button);
                // setBackground exists from API 16. Older devices use setBackgroundDrawable with
                // the same drawable.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_play,null));
                }

                MyLayout.addView(play_button);


                // Starts 750 dp (scaled) down, off its resting place. onResume slides it up to 500
                // dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // Turns off the system click sound because the touch listener plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN and ACTION_UP each start a player taken from Globals. MOVE,
                        // CANCEL and every other action play nothing.
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN: {
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }

                                break;
                            }
                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }

                                break;
                        }

                        // Returning false leaves the event unconsumed, so the button still handles
                        // the press itself and the click listener below still fires.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // The save starts before the animation. If the
                                                       // client is null or not connected it does nothing,
                                                       // and the level still starts.
                                                       savedGamesUpdate();
                                                       // Once the button is not clickable, further taps do
                                                       // not reach this listener while the 1.8 s delay and
                                                       // slide run. onResume makes the button clickable
                                                       // again.
                                                       v.setClickable(false);
                                                       level_started = true;
                                                       // Moves the button from its current y down to 650 dp
                                                       // after a 1000 ms delay, taking 800 ms. The
                                                       // anticipate interpolator first pulls it slightly
                                                       // the other way.
                                                       float py2 = (float) applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                                                       ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                                                       slideanim2.setDuration(800);
                                                       // speed of animation
                                                       slideanim2.setInterpolator(new AnticipateInterpolator());
                                                       slideanim2.setStartDelay(1000);
                                                       slideanim2.start();

                                                       // The listener is added just after start(), but the
                                                       // 1000 ms start delay means the animation cannot
                                                       // have ended yet, so onAnimationEnd still fires.
                                                       slideanim2.addListener(new Animator.AnimatorListener() {
                                                           @Override
                                                           public void onAnimationStart(Animator animation) {

                                                           }

                                                           @Override
                                                           public void onAnimationEnd(Animator animation) {
                                                               // start another activity
                                                               Intent intent = new Intent(level2_info_activity.this, level2_activity.class);
                                                               // finishActivity(1) finishes only an activity this
                                                               // one started for a result with request code 1; it
                                                               // does not finish this screen.
                                                               finishActivity(1);
                                                               // This activity stays on the back stack. Its onPause
                                                               // then sees isFinishing() false, so no refund runs,
                                                               // and coming back runs onResume again.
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
                                               }
                );
            }
        });

        // Must be read before the booster blocks below, which compare it against 1 and 3.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        Log.i("saved", "////////////////////**** levels crossed = "+ Integer.toString(levels_crossed));
        // For a locked booster only these lookups and the stored count happen. Its button keeps
        // the look from the layout and its _temp stays 0.
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // 2 is the starting count when the player has never saved this booster.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        if(levels_crossed >= 1) {

            Log.i("saved", "////////////////////**** booster1_counts = "+ Integer.toString(booster1_counts));

            // The _temp copies are set only for unlocked boosters. Locked ones stay 0, which is
            // what onResume tests; getData saves the stored count for them instead.
            booster1_counts_temp = booster1_counts;
            g = (Globals)getApplication();
            // On a fresh instance booster1_click is false, so this clears the Globals flag for
            // booster 1 until the player selects it.
            g.setBooster1(booster1_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }else{
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
            }
            booster1_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // An empty booster shows "+" instead of 0. Tapping it then opens the purchase popup.
            if(booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }
            else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            // Only bottom padding is set, 3 dp scaled, which nudges the text upward in the badge.
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }


        // Booster 2 unlocks at the same level as booster 1, levels_crossed 1.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals)getApplication();


            g.setBooster2(booster2_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }else{
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
            }
            booster2_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }
        // Booster 3 also unlocks at levels_crossed 1. onResume does not auto-select it.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals)getApplication();
            g.setBooster3(booster3_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }else{
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
            }
            booster3_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);

            if(booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }
            else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // Boosters 4 to 6 need levels_crossed of at least 3. Example: at 2, boosters 1 to 3 are
        // set up here while 4 to 6 stay locked with _temp 0.
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals)getApplication();
            g.setBooster4(booster4_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }else{
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
            }
            booster4_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);

            if(booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }
            else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        // Same threshold of 3 as booster 4.
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals)getApplication();
            g.setBooster5(booster5_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }else{
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
            }
            booster5_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);

            if(booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }
            else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        // Same threshold of 3 as boosters 4 and 5.
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals)getApplication();
            g.setBooster6(booster6_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }else{
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
            }
            booster6_count_view.setAlpha(1f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);

            if(booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }
            else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));

        }

        // The client is shared through Globals and can be null; savedGamesUpdate checks for that
        // before using it.
        mGoogleApiClient = ((Globals)this.getApplication()).getGoogleApiClient();



    }

    @Override
    public void onConnected(Bundle bundle) {
        // Nothing is loaded or saved on connect; saving happens only when play is tapped.
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // Stops a second resolution from starting while one is already in progress.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Should we start a flow to try to resolve the connection failure?
        // If not, just wait until the user performs an operation that would
        // benefit from the user being signed in.
        if (mSignInClicked || mAutoStartSignIn) {
            // We would like to attempt to resolve the connection failure.
            // Reset both of these flags for next time.
            mSignInClicked = false;
            // Both flags are cleared before the attempt, so at most one automatic resolution
            // starts unless mSignInClicked is set again.
            mAutoStartSignIn = false;

            // Attempt to resolve the failure.
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // RC_SIGN_IN tags the resolution request. The returned flag becomes mIsResolving,
            // which blocks further attempts through the check above.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));

        }
    }

    /**
     * Saves the booster counts and progress to the Play Games slot "Snapshot-0". It runs only when
     * the shared client exists and is connected; otherwise it returns without doing anything. The
     * data is built on the UI thread, and the blocking open and commit run on a background task.
     */
    private void savedGamesUpdate(){
        if (mGoogleApiClient!=null) {
            if (mGoogleApiClient.isConnected()) {

                final String snapshotName = makeSnapshotName(APP_STATE_KEY);
                // Taken at the moment of the tap, so later count changes are not part of this
                // save.
                final byte[] data = getData();
                Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
                // AsyncTask keeps the blocking await() calls off the UI thread.
                AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // The true argument creates the snapshot when none exists yet, so the
                        // first save works without setup.
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                        // There is no retry. onPostExecute does nothing with the result, so a
                        // failure shows only in the log.
                        if (!open.getStatus().isSuccess()) {
                            Log.d(TAG,"Could not open Snapshot for update.");
                            return false;
                        }

                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();
                        // writeBytes replaces the contents with the 7 bytes from getData.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // EMPTY_CHANGE keeps the existing metadata. commitAndClose also closes the
                        // snapshot opened above.
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                SnapshotMetadataChange.EMPTY_CHANGE).await();

                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        if (!commit.getStatus().isSuccess()) {
                            Log.d(TAG,"Failed to commit Snapshot.");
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
    }


    /**
     * Example: key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Fixed 7-byte layout: indices 0 to 5 hold the booster1 to booster6 counts (the _temp count
     * when unlocked, otherwise the stored count), and index 6
     * holds levels_crossed. Whatever reads the snapshot back has to use the same order.
     */
    private byte[] getData(){
        final SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // This local read supplies only the last byte. The unlock choices inside the array use the
        // field loaded in onCreate, written as this.levels_crossed.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // Each value is narrowed with a byte cast, so only the low 8 bits survive; a count of 200
        // would be stored as -56. Example: with levels_crossed 2, booster 1 selected from 2, and
        // every other count at 2, the array is {1,2,2,2,2,2,2}.
        byte[] data = new byte[]{
                (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts)
                ,(byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts)
                ,(byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts)
                ,(byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts)
                ,(byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts)
                ,(byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts)
                ,(byte) levels_crossed
        };

        return data;
    }


    @Override
    protected void onPause() {
        // Runs on every pause, including the move to the level and to other screens.
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick on a selected booster reaches its deselect branch, which adds one back
            // to _temp and commits it. Example: a count of 2, selected down to 1, is written back
            // as 2 when the player backs out.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Pauses the shared background player if Globals has one. onResume restarts it from the
        // start.
        Globals g = (Globals) getApplication();

        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null) {

            background_player.pause();

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume so the bars stay hidden after returning from another screen.
        HideNavigationBar();
        // Read on each resume, unlike issoundpaused, which is read once in onCreate. seekTo(0)
        // restarts the track from the beginning each time.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if(!isbackgroundmusicpaused){
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The custom font is loaded from assets on every resume and applied to the three labels.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target label is always set to 10,000 here.
        tx3.setText("10,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        // Already on the UI thread, so this block runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Slides from the current y to 500 dp after a 1 s delay over 800 ms; the overshoot
                // interpolator runs past the end and settles back. On first entry the start is 750
                // dp, and after play was tapped it is 650 dp.
                float py2 = (float) applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);

                slideanim2.setDuration(800);
                // speed of animation
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Undoes the setClickable(false) from the play click, so play works again after
                // returning.
                play_button.setClickable(true);



                // Squeezes the width to 92% around the centre while the height stays the same. It
                // runs 800 ms per leg, reverses and repeats without end, giving a steady pulse.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(
                        1f, 0.92f,    //float fromX, float toX,
                        1f, 1f,                       //float fromY, float toY
                        Animation.RELATIVE_TO_SELF, (float) 0.5,     //int pivotXType, float pivotXValue,
                        Animation.RELATIVE_TO_SELF, (float) 0.5 );

                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation attaches the animation without a set start time, so it begins when
                // the button is next drawn.
                play_button.setAnimation(play_button_scale_anim);

            }
        });

        // performClick runs the booster's click handling as a tap would, and only boosters 1 and 2
        // are auto-selected here. With a count above 0 and nothing selected, this selects the
        // booster and spends one. A booster still selected from before a pause is not clicked
        // again, so its selection stays. At 0 no click happens and the selection stays.
        if(booster1_counts_temp > 0 && !booster1_click){
            Button click_button1 = (Button) findViewById(R.id.booster1);
            click_button1.performClick();
        }
        if(booster2_counts_temp >0 && !booster2_click){
            Button click_button2 = (Button) findViewById(R.id.booster2);
            click_button2.performClick();
        }


    }

    /**
     * Click handler for booster 1; its View parameter lets it be used as an onClick handler, and
     * onResume and onPause drive it through performClick. When locked (levels_crossed below 1) it
     * only shows the question popup. When unlocked it toggles the selection, moves _temp and the
     * saved count by one, and then shows the purchase popup if the count read in onCreate was 0.
     */
    public void booster1_click(View view){
        if(levels_crossed < 1) {
            final LayoutInflater question_inflater = getLayoutInflater();
            final View popUpView = question_inflater.inflate(R.layout.question_popup, null);
            // Each tap closes the popup shown before and builds a new one, so close_question_popup
            // dismisses the only one open.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // The final false makes the popup not focusable. It is sized to its content.
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            // Placed 50 dp (scaled) below the centre of the screen.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Grows from nothing to full size over 400 ms around its top-left corner, the default
            // pivot, slowing at the end.
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // The popup sound plays when the grow finishes, unless sounds are off.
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

        }else {
            Button booster1   = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button)findViewById(R.id.booster1_tick);
            // With _temp at 0 nothing is selected and no count changes; the purchase check below
            // still runs.
            if(!booster1_click) {
                if (booster1_counts_temp > 0){
                    g.setBooster1(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }else{
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                    }
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // Saved under the same key onCreate reads, so the next visit starts from the
                    // spent count unless onPause refunds it first.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }else if(booster1_click && booster1_counts_temp > -1){
                g.setBooster1(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }else{
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
                }
                booster1_click = false;
                booster1_counts_temp++;
                booster_tick.setAlpha(0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }
            // Tests the count read in onCreate, not _temp. Example: a stored 1 is selected down to
            // 0 and shows no popup, while a stored 0 shows the popup on every tap until the
            // activity is recreated.
            if(booster1_counts == 0){
                final LayoutInflater  purchase_inflater = getLayoutInflater();
                final View popUpView = purchase_inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                // -85 dp (scaled) puts the popup above the centre, unlike the question popup,
                // which sits 50 dp below it.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y );
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
     * Same flow as booster1_click for booster 2, with the same unlock level of 1 and the
     * booster2_counts key. onResume selects it automatically when its _temp is above 0.
     */
    public void booster2_click(View view){
        if(levels_crossed < 1) {
            final LayoutInflater question_inflater = getLayoutInflater();
            final View popUpView = question_inflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Button booster2   = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button)findViewById(R.id.booster2_tick);
            if(!booster2_click) {
                // Example: stored 2, so tapping sets _temp to 1, shows the tick and saves 1.
                if (booster2_counts_temp > 0){
                    g.setBooster2(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                }else{
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click,null));
                }
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }else if(booster2_click && booster2_counts_temp > -1){
                g.setBooster2(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }else{
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
                }
                booster2_click = false;
                booster2_counts_temp++;
                booster_tick.setAlpha(0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }
            // Uses the count from onCreate, so a booster that reaches 0 on this screen does not
            // open the popup.
            if(booster2_counts == 0){

                final LayoutInflater  purchase_inflater = getLayoutInflater();
                final View popUpView = purchase_inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
     * Same flow for booster 3, unlocked from levels_crossed 1. It is selected only by a tap or
     * driven from onPause, never from onResume.
     */
    public void booster3_click(View view){
        if(levels_crossed < 1) {
            final LayoutInflater question_inflater = getLayoutInflater();
            final View popUpView = question_inflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Button booster3   = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button)findViewById(R.id.booster3_tick);
            if(!booster3_click) {
                // Example: stored 3, so the first tap leaves 2 and saves 2.
                if (booster3_counts_temp > 0){
                    g.setBooster3(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                }else{
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click,null));
                }
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }else if(booster3_click && booster3_counts_temp > -1){
                g.setBooster3(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }else{
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
                }
                booster3_click = false;
                booster3_counts_temp++;
                booster_tick.setAlpha(0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();

            }
            // Example: stored 0, so no selection happens and the purchase popup opens on each tap.
            if(booster3_counts == 0){

                final LayoutInflater  purchase_inflater = getLayoutInflater();
                final View popUpView = purchase_inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
     * Same flow for booster 4, but locked until levels_crossed reaches 3. Example: at 2 each tap
     * shows the question popup and changes no count.
     */
    public void booster4_click(View view){
        if(levels_crossed < 3) {
            final LayoutInflater question_inflater = getLayoutInflater();
            final View popUpView = question_inflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Button booster4   = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button)findViewById(R.id.booster4_tick);
            if(!booster4_click) {
                // Reached only with levels_crossed of at least 3, which is also the only case
                // where onCreate copied the stored count into _temp.
                if (booster4_counts_temp > 0){
                    g.setBooster4(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                }else{
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click,null));
                }
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }else if(booster4_click && booster4_counts_temp > -1){
                g.setBooster4(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }else{
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
                }
                booster4_click = false;
                booster4_counts_temp++;
                booster_tick.setAlpha(0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();

            }
            // The purchase popup sits 85 dp above the centre and replaces any purchase popup
            // already open.
            if(booster4_counts == 0){

                final LayoutInflater  purchase_inflater = getLayoutInflater();
                final View popUpView = purchase_inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
     * Same flow for booster 5, locked until levels_crossed reaches 3.
     */
    public void booster5_click(View view){
        if(levels_crossed < 3) {
            final LayoutInflater question_inflater = getLayoutInflater();
            final View popUpView = question_inflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else {
            Button booster5   = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button)findViewById(R.id.booster5_tick);
            if(!booster5_click) {
                // Example: stored 1, so tapping selects it, leaves _temp at 0 and saves 0; the
                // next tap deselects it and saves 1.
                if (booster5_counts_temp > 0){
                    g.setBooster5(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                }else{
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click,null));
                }
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }else if(booster5_click && booster5_counts_temp > -1){
                g.setBooster5(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }else{
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
                }
                booster5_click = false;
                booster5_counts_temp++;
                booster_tick.setAlpha(0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();

            }
            // With a stored 1 this popup never shows on this screen, even after the count is spent
            // to 0.
            if(booster5_counts == 0){

                final LayoutInflater  purchase_inflater = getLayoutInflater();
                final View popUpView = purchase_inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
     * Same flow for booster 6, locked until levels_crossed reaches 3. It is not auto-selected in
     * onResume.
     */
    public void booster6_click(View view){
        if(levels_crossed < 3) {
            final LayoutInflater question_inflater = getLayoutInflater();
            final View popUpView = question_inflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            Button booster6   = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button)findViewById(R.id.booster6_tick);
            if(!booster6_click) {
                // Spending follows the same rule: only a positive _temp can be selected.
                if (booster6_counts_temp > 0){
                    g.setBooster6(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }else{
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click,null));
                    }
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }else if(booster6_click && booster6_counts_temp > -1){
                g.setBooster6(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }else{
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
                }
                booster6_click = false;
                booster6_counts_temp++;
                booster_tick.setAlpha(0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();

            }
            // Uses the onCreate count; a stored 0 opens the purchase popup on each tap.
            if(booster6_counts == 0){

                final LayoutInflater  purchase_inflater = getLayoutInflater();
                final View popUpView = purchase_inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
     * Requires that a purchase popup was shown in this activity, or purchase_popup is null. A new
     * one closes the earlier first, so this dismisses the only one open.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }

    /**
     * Requires that a question popup was shown in this activity, or question_popup is null. A new
     * one closes the earlier first, so this dismisses the only one open.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();
    }


    /**
     * Opens the purchase screen only when a network is active or connecting. Otherwise it shows
     * the internet popup and stays on this screen.
     */
    public void go_to_in_app_purchase(View view){

        boolean internet = isInternetAvailable();
        if(!internet){
            final LayoutInflater internet_popup_inflater = getLayoutInflater();
            final View popUpView = internet_popup_inflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            // Scaling 0 gives 0 on every screen, so the internet popup is centred exactly.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation){

                }

                @Override
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else{
            // This activity is not finished, so backing out of the purchase screen returns here
            // and onResume runs again.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }


    }
    /**
     * Looks only at the active network. One that is still connecting counts as available, and no
     * active network returns false.
     */
    public boolean isInternetAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Check if wifi or mobile network is available or not. if any of them is available or connected then it will return true, otherwise false;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Requires that an internet popup was shown in this activity. A new one closes the earlier
     * first, so this dismisses the only one open.
     */
    public void close_internet_popup(View view){
        internet_popup.dismiss();

    }


    /**
     * Opens the star exchange screen without a connectivity check, unlike the purchase and invite
     * handlers.
     */
    public void gotostarexchange(View view){


        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);

    }



    /**
     * Gated the same way as go_to_in_app_purchase: with no network it shows the internet popup,
     * otherwise it opens the invites screen.
     */
    public void goto_gamerequest_activity(View view){
        boolean internet = isInternetAvailable();
        if(!internet){
            final LayoutInflater internet_popup_inflater = getLayoutInflater();
            final View popUpView = internet_popup_inflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation){

                }

                @Override
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else{

            // start the app invites activity
            Intent intent = new Intent(level2_info_activity.this, firebase_app_invites.class);

            // As elsewhere, finishActivity(1) affects only an activity started for result with
            // code 1, and this screen stays on the stack.
            finishActivity(1);
            startActivity(intent);

        }

    }

    /**
     * Only calls the superclass; the shared Google client is not connected here.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Only calls the superclass; the background music is paused in onPause, not here.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Runs the screen shown before level 10. It shows the score target, lets the player pick boosters,
 * animates a play button and then opens level10_activity. onCreate reads the levels crossed and
 * the booster counts from shared preferences, unlocks boosters 1 to 3 after one level and 4 to 6
 * after three, and copies each unlocked count into a _temp field. Each boosterN_click toggles one
 * booster, moving one unit between the stored count and the selection and committing the result.
 * Pressing play uploads the counts as a Play Games snapshot on a background task, and onPause
 * hands selections back when the screen finishes unstarted.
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
 * Implements the Play Games connection callbacks. Only onConnectionFailed acts; it uses
 * mIsResolving, mSignInClicked and mAutoStartSignIn to decide whether a sign-in resolution starts,
 * and the other two callbacks only log.
 */
public class level10_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Log tag used by most log calls here, including HideNavigationBar, the connection callbacks
     * and the snapshot upload.
     */
    public static final String TAG = "saved";
    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001,
            RC_SELECT_SNAPSHOT = 9002;
    /**
     * Read once in onCreate from the sound_pause preference. When true, button sounds and popup
     * sounds are skipped. It is not read again in onResume, so a change made on another screen
     * shows only after this activity is created anew.
     */
    boolean
            issoundpaused;
    /**
     * Shared preferences file com.torsalio.fruiteria, holding the levels crossed and the six
     * booster counts; getData opens the same file again by name.
     */
    SharedPreferences
            settings;
    /**
     * One editor kept for the activity's life. Each booster toggle puts the new count and calls
     * commit, which writes synchronously before returning, so the stored count already reflects a
     * selection by the time the level starts.
     */
    SharedPreferences.Editor
            editor;
    /**
     * Each field holds the popup of its kind now shown; a new one closes the earlier first.
     */
    PopupWindow
            question_popup,
            purchase_popup,
            internet_popup;
    // Client used to interact with Google APIs.
    private GoogleApiClient mGoogleApiClient;
    /**
     * Key passed to makeSnapshotName, giving the name Snapshot-0, so every save from this screen
     * goes to that one snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    // Is there a ConnectionResult resolution in progress?
    private boolean mIsResolving = false;
    // Should we automatically resolve ConnectionResults?
    private boolean mSignInClicked = false;
    /**
     * Starts true so the first connection failure starts a sign-in resolution without any click;
     * onConnectionFailed clears it, so later failures do not start one by themselves.
     */
    private boolean mAutoStartSignIn = true;
    private ProgressDialog mProgressDialog;
    /**
     * Set to getResources() inside the onResume runnable. onCreate declares its own local r, which
     * hides this field inside that method.
     */
    Resources r;
    /**
     * Play button built in code, not taken from the layout; onResume slides it into place and
     * restarts its pulse each time the screen shows.
     */
    Button
            play_button;
    /**
     * Root RelativeLayout of the inflated layout; the play button is added to it as a child.
     */
    RelativeLayout MyLayout;
    /**
     * Assigned the application object, cast to Globals, inside the unlocked branches of onCreate.
     * The boosterN_click handlers call it only in their unlocked branches, which test the same
     * levels_crossed gates, so it has been assigned by then.
     */
    Globals g;
    /**
     * Levels crossed, read once in onCreate with default 0. At least 1 unlocks boosters 1 to 3 and
     * at least 3 unlocks boosters 4 to 6, both in onCreate and in the click handlers.
     */
    int
            levels_crossed;
    /**
     * Count badges beside the boosters. After a toggle they show the live _temp count; at start
     * they show the stored count, or + when it is 0.
     */
    Button
            booster1_count_view,
            booster2_count_view,
            booster3_count_view,
            booster4_count_view,
            booster5_count_view,
            booster6_count_view;
    /**
     * Each plain count is the value read from preferences in onCreate, defaulting to 2, and is not
     * changed afterwards. Each _temp count is the live count: copied from the plain one only when
     * its booster is unlocked, left at 0 otherwise, lowered by one on selection and raised by one
     * on deselection.
     */
    int
            booster1_counts,
            booster2_counts,
            booster3_counts,
            booster4_counts,
            booster5_counts,
            booster6_counts,
            booster1_counts_temp,
            booster2_counts_temp,
            booster3_counts_temp,
            booster4_counts_temp,
            booster5_counts_temp,
            booster6_counts_temp;

    /**
     * Each boosterN_click flag is true while that booster is selected on this screen and picks
     * which half of the toggle runs. level_started turns true when play is pressed; onPause reads
     * it to decide whether to hand selections back.
     */
    boolean
            booster1_click = false,
            booster2_click = false,
            booster3_click = false,
            booster4_click = false,
            booster5_click = false,
            booster6_click = false,
            level_started = false,
            question_booster_clicked = false;
    /**
     * Sets the navigation bar, status bar and sticky immersive flags on the window's decor view.
     * Each flag is set with OR, so a flag that is already on stays on.
     * This runs on every onResume. The log only reports whether sticky immersive was on before the
     * call.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True only when the sticky bit is already set, because OR-ing a bit that is already on
        // leaves the value unchanged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if(isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets the bit: if the bar was already hidden, it stays hidden.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Adds the status bar flag to the navigation flag, so on Jelly Bean and later both
            // bars are hidden together.
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive lets a swipe show the bars for a moment without clearing the hide flags
        // set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // All flags go in one call, replacing the decor view's earlier value with the combined
        // one.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This layout supplies the root layout, the six booster buttons, their badges and ticks,
        // and the text views found later by id.
        setContentView(R.layout.activity_level1_info_activity);
        // Same preferences file that getData reopens; MODE_PRIVATE limits it to this app.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Defaults to false, so sounds play until the preference is set.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();
        // onCreate already runs on the UI thread, so runOnUiThread runs this body at once rather
        // than posting it; play_button therefore exists before the booster setup below and before
        // onResume animates it.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level10_info_activity.this);
                // dp values become pixels for the screen density and the int cast truncates. At
                // density 2.0, 150 dp gives a 300 px width and 60 dp a 120 px height.
                int
                        play_button_width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics())),
                        play_button_height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics()));
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only horizontal centring comes from the layout rule; the vertical place is set
                // with setY below.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // Giving the code-built view this resource id lets layout rules and lookups by
                // R.id.play_button find it.
                play_button.setId(R.id.play_button);
                // setBackground exists from Jelly Bean on; older versions get the same drawable
                // through setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                else
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                MyLayout.addView(play_button);
                int
                        play_button_position_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics()));
                // Starts 750 dp below the top of the layout; onResume then slides it to 500 dp, so
                // it enters from below.
                play_button.setY(play_button_position_y);
                // System click sounds are turned off because the touch listener plays the game's
                // own sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // ACTION_DOWN starts the player from getButton_release_media_player and
                        // ACTION_UP the one from getButton_press_media_player; moves, cancels and
                        // other actions play nothing.
                        switch (event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                            {
                                // Do something when your button is pressed
                                if (!issoundpaused)
                                {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            {
                                // Do something when your button is released
                                if (!issoundpaused)
                                {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the button keeps its
                        // normal press handling and the click listener below still fires.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        //******************************* saved games
                        savedGamesUpdate();
                        // The snapshot upload has just been started, ahead of everything else.
                        // Clicks are turned off so a second tap cannot start the level twice;
                        // onResume turns them back on.
                        v.setClickable(false);
                        // Marks the level as started so onPause does not hand the selected
                        // boosters back.
                        level_started = true;
                        // Target 650 dp: from the 500 dp rest position set in onResume the button
                        // moves down by 150 dp.
                        float
                                py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());

                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);//set duration
                        // The anticipate interpolator first pulls the button up a little, then
                        // sends it down. With the 1000 ms delay and 800 ms run, the level opens
                        // about 1.8 s after the tap.
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // Registered right after start, which is still in time because the end
                        // callback only comes after the delay and the run.
                        slideanim2.addListener(new ObjectAnimator.AnimatorListener()
                        {
                            @Override
                            public void onAnimationStart(Animator animation)
                            {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                // finishActivity(1) closes only an activity this one started with
                                // request code 1; this activity is not finished and stays in the
                                // back stack under level10_activity.
                                Intent intent = new Intent(level10_info_activity.this, level10_activity.class);
                                finishActivity(1);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation)
                            {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation)
                            {

                            }
                        });
                    }

                });
            }
        });

        //*************************** booster buttons code
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));
        // Each booster block finds its button and badge and reads the stored count, default 2 when
        // the key is missing, whether or not the booster is unlocked; the styling and the _temp
        // copy happen only inside the gate.
        Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Boosters 1 to 3 unlock after one crossed level. With 0 levels the button keeps its
        // layout look and booster1_counts_temp stays 0.
        if (levels_crossed >= 1)
        {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            // The live count starts from the stored one; the click handler changes only this copy
            // and writes it back.
            booster1_counts_temp = booster1_counts;
            g = (Globals)getApplication();
            // Passes booster1_click, which is still false at this point, so Globals is told
            // booster 1 is not selected.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            // The badge is made fully opaque only for unlocked boosters.
            booster1_count_view.setAlpha(1.0f);
            // A 3 dp bottom padding, 6 px at density 2.0, lifts the badge text slightly.
            int
                    pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)3, r.getDisplayMetrics()));
            // Looks up the same badge again, so the field ends up holding the view it already
            // held.
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // Example: a stored count of 2 shows 2, and a stored 0 shows + instead of a number.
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
        // Booster 2 shares the one-level gate of booster 1.
        if (levels_crossed >= 1)
        {
            // Only the unlocked case copies the count; while locked, booster2_counts_temp stays 0
            // and getData writes booster2_counts instead.
            booster2_counts_temp = booster2_counts;
            g = (Globals)getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            else
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            booster2_count_view.setAlpha(1.0f);
            int
                    pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)3, r.getDisplayMetrics()));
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
        // Booster 3 shares the one-level gate of boosters 1 and 2.
        if (levels_crossed >= 1)
        {
            booster3_counts_temp = booster3_counts;
            g = (Globals)getApplication();
            // Passes booster3_click, still false here, to setBooster3.
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            booster3_count_view.setAlpha(1.0f);
            int
                    pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)3, r.getDisplayMetrics()));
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
        // Boosters 4 to 6 need three crossed levels. With one or two, boosters 1 to 3 are set up
        // above while these stay locked and their taps show the question popup.
        if (levels_crossed >= 3)
        {
            booster4_counts_temp = booster4_counts;
            g = (Globals)getApplication();
            // Runs only when unlocked, so with fewer than three levels nothing here passes a value
            // for boosters 4 to 6 to Globals.
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            booster4_count_view.setAlpha(1.0f);
            int
                    pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)3, r.getDisplayMetrics()));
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
        if (levels_crossed >= 3)
        {
            // Booster 5 is one of the two that onResume may select by itself, and this copy
            // decides that: a positive count here leads onResume to click it.
            booster5_counts_temp = booster5_counts;
            g = (Globals)getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            booster5_count_view.setAlpha(1.0f);
            int
                    pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)3, r.getDisplayMetrics()));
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
        if (levels_crossed >= 3)
        {
            // Likewise for booster 6, which onResume clicks before booster 5.
            booster6_counts_temp = booster6_counts;
            g = (Globals)getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            booster6_count_view.setAlpha(1.0f);
            int
                    pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)3, r.getDisplayMetrics()));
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

        //*******************  Google api client
        Globals g = (Globals) getApplication();
        // The client comes from Globals; this activity neither builds nor connects it here, and
        // savedGamesUpdate skips the upload unless it is connected.
        mGoogleApiClient = g.getGoogleApiClient();
    }

    /**
     * Only logs the connection.
     */
    @Override
    public void onConnected(Bundle bundle)
    {
        Log.d(TAG, "onConnected");
    }

    /**
     * Only logs the cause code passed in.
     */
    @Override
    public void onConnectionSuspended(int i)
    {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Returns at once while a resolution is in progress; otherwise it starts one only when a click
     * or the auto-start flag asks for it.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.d(TAG, "onConnectionFailed");

        // Without this guard each repeated failure during an open resolution would start another
        // one on top of it.
        if (mIsResolving)
        {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Decide whether we should start resolution
        // based on whether the user has initiated the sign-in, or if
        // the property is set to start sign-in automatically
        if (mSignInClicked || mAutoStartSignIn)
        {
            // We need to reset these flags so any repeated calls to
            // onConnectionFailed do not invoke the startResolution method,
            // and we do not automatically repeat resolution attempts
            mSignInClicked = false;
            // Both flags are cleared before resolving. Example: on the first failure
            // mAutoStartSignIn is true, so resolution starts; a second failure then only logs
            // unless mSignInClicked is set again.
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // The helper's boolean result is kept as mIsResolving, so while it is true later
            // failures stop at the guard above; RC_SIGN_IN is the request code for the
            // resolution's result.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }
    /**
     * Uploads the booster counts and levels crossed as one snapshot when play is tapped. Nothing
     * is sent when the client is missing or not connected, and there is no retry; the counts stay
     * in the preferences either way.
     */
    private void savedGamesUpdate()
    {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
            // Generate the name of the appropriate snapshot.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // Get the data for this data.
            final byte[] data = getData();

            // The snapshot name and bytes were both built on the UI thread before the task starts,
            // so the background code works on a fixed copy taken at tap time and reads no activity
            // fields.
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // Start an update operation.
            AsyncTask<Void, Void, Boolean> updateTask =
                    new AsyncTask<Void, Void, Boolean>()
                    {
                        // Nothing is shown while saving; the level starts whatever the upload's
                        // outcome.
                        @Override
                        protected void onPreExecute()
                        {
                        }

                        // await() blocks until each call finishes, which is why open and commit
                        // run here instead of on the UI thread.
                        @Override
                        protected Boolean doInBackground(Void... params)
                        {
                            // Open the Snapshot for update.
                            Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                                    mGoogleApiClient, snapshotName, true).await();

                            // The true passed to open creates the snapshot when none has this
                            // name. A failed open returns false at once, so no write is tried.
                            if (!open.getStatus().isSuccess())
                            {
                                Log.d(TAG, "Could not open Snapshot for update.");
                                return false;
                            }

                            // Update the data in the Snapshot.
                            Snapshot snapshot = open.getSnapshot();
                            // writeBytes replaces the snapshot's contents with the 7-byte array
                            // from getData.
                            snapshot.getSnapshotContents().writeBytes(data);

                            // Save the Snapshot to the server.
                            Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                                    mGoogleApiClient, snapshot,
                                    SnapshotMetadataChange.EMPTY_CHANGE).await();

                            // EMPTY_CHANGE commits the data without changing the snapshot's
                            // metadata. This log line prints before the status is checked, so it
                            // appears even when the commit failed.
                            Log.d(TAG, "C////////////////************ snapshot commited!");

                            // A failed commit returns false; that value only reaches
                            // onPostExecute.
                            if (!commit.getStatus().isSuccess())
                            {
                                Log.d(TAG, "Failed to commit Snapshot.");
                                return false;
                            }

                            // No failures, snapshot committed
                            return true;
                        }

                        // Empty, so success or failure shows only in the log lines above.
                        @Override
                        protected void onPostExecute(Boolean success)
                        {
                        }
                    };
            // Runs doInBackground on AsyncTask's background executor and returns at once, so the
            // play animation starts without waiting for the upload.
            updateTask.execute();
        }
    }
    // Generate the name of the appropriate
    // snapshot.  If a snapshot with this name doesn't
    // already exist, it will be created.
    private String makeSnapshotName(int appStateKey)
    {
        // Example: appStateKey 0 gives Snapshot-0.
        return "Snapshot-" + String.valueOf(appStateKey);
    }
    /**
     * Builds the 7-byte save record: bytes 0 to 5 hold boosters 1 to 6 and byte 6 holds the levels
     * crossed. Example: levels crossed 4 with live counts 1, 2, 2, 0, 2, 2 gives {1, 2, 2, 0, 2,
     * 2, 4}.
     */
    private byte[] getData()
    {
        // Reads the preferences file again rather than using the settings field, so the last byte
        // carries the level count stored at call time.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        // This local hides the field of the same name; the gates below write this.levels_crossed
        // to read the value from onCreate, while the last byte uses this fresh local.
        int
                levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // The (byte) cast keeps only the low 8 bits, so each value must stay within -128..127 to
        // come back unchanged. For example, 300 is stored as 44 and -1 as 0xFF. The booster values
        // are the _temp fields, which stay 0 for any booster whose level gate was not passed in
        // onCreate. With fewer than three levels crossed, boosters 4 to 6 are therefore written
        // with the counts read in onCreate.
        byte[] array =
                {
                        (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),
                        (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),
                        (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),
                        (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),
                        (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),
                        (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                        (byte) levels_crossed
                };
        return array;
    }
    /**
     * Runs whenever the screen leaves the foreground, whether finishing or covered by another
     * activity.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started)
        {
            // Each performClick on a selected booster runs the deselect half of its toggle, adding
            // one back and committing it. Example: stored 2, selecting leaves 1, and pressing back
            // restores 2. When another screen opens without this one finishing, isFinishing is
            // false and selections stay taken.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music pauses every time the screen goes to the background; onResume restarts
        // it from the start unless it is muted.
        Globals g = (Globals)getApplication();
        MediaPlayer
                background_player = g.getForest_media_player();
        // The null check lets the pause step pass when Globals returns no player.
        if (background_player != null)
            background_player.pause();
    }
    @Override
    protected void onResume()
    {
        // Runs on first show and on every return. It hides the system bars again and restarts
        // background music from the start unless it is muted. It also sets fonts and the target
        // text, replays the play button's entrance, and may preselect boosters 6 and 5.
        super.onResume();
        // Reapplied on every resume, since the system can clear these flags while the screen is
        // away.
        HideNavigationBar();
        // Read on each resume, unlike the sound setting, so muting music elsewhere takes effect on
        // return.
        final boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (!isbackgroundmusicpaused)
        {
            Globals g = (Globals)getApplication();
            MediaPlayer
                    background_player = g.getForest_media_player();
            // seekTo(0) makes the music start over instead of carrying on from where onPause
            // stopped it.
            background_player.seekTo(0);
            background_player.start();
        }
        TextView
                tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from the assets on each resume and applied to three text views.
        Typeface
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView
                tx3 = (TextView)findViewById(R.id.target);
        // The target score for this level is fixed text, set on every resume.
        tx3.setText("45,000");
        tx3.setTypeface(custom_font);
        TextView
                tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Already on the UI thread, so this body runs at once as well.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Slides to 500 dp: from 750 dp on the first show, or from 650 dp after play was
                // tapped and the level left. The overshoot interpolator passes the target and
                // settles back.
                float
                        py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);//set duration
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Turns clicks back on after the play tap disabled them, so play works again on
                // return.
                play_button.setClickable(true);
                // Scales X from 1.0 to 0.92 with Y fixed and the pivot at the centre; REVERSE and
                // INFINITE make it shrink and grow back every 800 ms, a steady pulse in width
                // only.
                ScaleAnimation
                        play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation schedules the pulse to run when the view is next drawn, alongside
                // the slide.
                play_button.setAnimation(play_button_scale_anim);
            }
        });

        // performClick goes through the same toggle as a tap. When a count remains, the booster is
        // selected and its count is reduced and saved. A booster already selected is not clicked
        // again, so it stays selected. Booster 6 is handled before booster 5. Both tests use the
        // _temp fields, which stay 0 while these boosters are locked, so locked boosters are never
        // clicked from here.
        if (booster6_counts_temp > 0 && !booster6_click)
        {
            // The button is looked up by id and clicked; its handler, not this code, changes the
            // count and selection state.
            Button click_button = (Button) findViewById(R.id.booster6);
            click_button.performClick();
        }
        // Example: booster 5 with live count 2 and not yet selected is clicked, leaving 1 and
        // selected; on the next resume its flag is true, so nothing more is taken.
        if (booster5_counts_temp > 0 && !booster5_click)
        {
            Button click_button = (Button) findViewById(R.id.booster5);
            click_button.performClick();
        }

    }
    /**
     * Click handler for booster 1, run by a tap or by performClick from onPause. While locked it
     * only shows the question popup. Once unlocked it toggles the selection, keeping the _temp
     * count, badge, tick, Globals flag and stored preference in step. Last, it shows the purchase
     * popup when the count read in onCreate was 0.
     */
    public void booster1_click(View v)
    {
        // Locked while fewer than one level is crossed, the same gate as in onCreate.
        if (levels_crossed < 1)
        {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            // The popup is not focusable. The earlier popup is dismissed first and the field holds
            // the newest one, so close_question_popup dismisses the only one shown.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // Shown 50 dp below the screen centre: with CENTER gravity a positive y moves it down,
            // 100 px at density 2.0.
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // With no pivot given, the popup grows from nothing to full size around its top-left
            // corner.
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            // setAnimation attaches the animation and startAnimation begins it now, over 400 ms
            // with deceleration.
            popUpView.startAnimation(scaleanimation);
            // Attached right after the start; the end arrives 400 ms later, so it is still called.
            scaleanimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // The popup sound plays once the popup has fully grown, unless sounds are
                    // muted.
                    if (!issoundpaused)
                    {
                        Globals g = (Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
        }
        else
        {
            // The tick is a separate button from the layout; its alpha shows or hides the selected
            // mark.
            Button
                    booster1 = (Button) findViewById(R.id.booster1),
                    booster_tick = (Button) findViewById(R.id.booster1_tick);
            // The selection flag sets the direction: unselected takes one, selected gives one
            // back.
            if (!booster1_click)
            {
                // With a live count of 0 a select tap changes nothing, so no booster is taken
                // beyond what is stored.
                if (booster1_counts_temp > 0)
                {
                    // Tells Globals of the selection through setBooster1(true); g was assigned in
                    // onCreate under the same gate.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    booster1_click = true;
                    // Example: live count 2 becomes 1; the badge shows 1 and 1 is committed, so
                    // the stored count drops before the level starts.
                    booster1_counts_temp = booster1_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }
            else
            {
                // Inside this branch booster1_click is true, so the test passes whenever the live
                // count is 0 or more, as it is after a select.
                if (booster1_click && booster1_counts_temp > -1)
                {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    booster1_click = false;
                    // Example: live count 1 becomes 2 and 2 is committed, restoring the value from
                    // before the select.
                    booster1_counts_temp = booster1_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }
            // Uses booster1_counts, the value read in onCreate, not the live count. Example:
            // stored 0 shows the popup on every tap, while stored 1 does not, even after a select
            // drops the live count to 0.
            if (booster1_counts == 0)
            {
                {
                    View
                            popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                    // Dismissing the older purchase popup first keeps one on screen, so
                    // close_booster_purchase_popup closes the one shown.
                    if (purchase_popup != null) {
                        purchase_popup.dismiss();
                    }
                    purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                    // Shown 85 dp above the centre, since a negative y with CENTER gravity moves
                    // it up.
                    int
                            popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics()));
                    purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                    ScaleAnimation
                            scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                    scaleanimation.setDuration(400);
                    scaleanimation.setInterpolator(new DecelerateInterpolator());
                    popUpView.setAnimation(scaleanimation);
                    popUpView.startAnimation(scaleanimation);
                    scaleanimation.setAnimationListener(new Animation.AnimationListener()
                    {
                        @Override
                        public void onAnimationStart(Animation animation)
                        {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            if (!issoundpaused)
                            {
                                Globals g = (Globals) getApplication();
                                MediaPlayer player = g.getPopup_media_player();
                                player.start();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation)
                        {

                        }
                    });
                }
            }
        }
    }
    /**
     * Same flow as booster1_click with booster 2's fields, views, drawables and preference key,
     * under the same one-level gate.
     */
    public void booster2_click(View v)
    {
        // Locked while no level is crossed; the new question popup replaces any question popup
        // shown earlier.
        if (levels_crossed < 1) {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        } else {
            Button
                    booster2 = (Button) findViewById(R.id.booster2),
                    booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (!booster2_click) {
                // A select needs a live count above 0. Example: 1 becomes 0 and 0 is committed.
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
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else {
                // A deselect returns one. Example: 0 becomes 1 and 1 is committed.
                if (booster2_click && booster2_counts_temp > -1) {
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
            }
            // Purchase popup when booster2_counts, read in onCreate, is 0, whatever the toggle did
            // just above.
            if (booster2_counts == 0) {
                {
                    View
                            popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                    if (purchase_popup != null) {
                        purchase_popup.dismiss();
                    }
                    purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                    int
                            popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics()));
                    purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                    ScaleAnimation
                            scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
    }
    /**
     * Booster 3's copy of the flow, with the one-level gate and the key
     * com.torsalio.fruiteria.booster3_counts.
     */
    public void booster3_click(View v)
    {
        if (levels_crossed < 1) {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        } else {
            Button
                    booster3 = (Button) findViewById(R.id.booster3),
                    booster_tick = (Button) findViewById(R.id.booster3_tick);
            if (!booster3_click) {
                // Example: stored 2 at start, the first tap leaves 1 and selected, the second tap
                // returns it to 2.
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
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster3_click && booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    booster3_click = false;
                    booster3_counts_temp = booster3_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            // Checks the start-time count, so this popup follows what was stored when the screen
            // was created.
            if (booster3_counts == 0) {
                {
                    View
                            popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                    if (purchase_popup != null) {
                        purchase_popup.dismiss();
                    }
                    purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                    int
                            popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics()));
                    purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                    ScaleAnimation
                            scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
    }
    /**
     * Booster 4's copy of the flow, locked until three levels are crossed, matching the gate in
     * onCreate.
     */
    public void booster4_click(View v)
    {
        // With one or two levels crossed, booster 4 shows the question popup even though boosters
        // 1 to 3 already toggle.
        if (levels_crossed < 3) {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        } else {
            Button
                    booster4 = (Button) findViewById(R.id.booster4),
                    booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (!booster4_click) {
                // The live count is left at 0 in onCreate while locked, so a select can only take
                // a booster past the three-level gate.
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
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster4_click && booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    booster4_click = false;
                    booster4_counts_temp = booster4_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }
            // Same start-time test as the other boosters, on booster4_counts.
            if (booster4_counts == 0) {
                {
                    View
                            popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                    if (purchase_popup != null) {
                        purchase_popup.dismiss();
                    }
                    purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                    int
                            popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics()));
                    purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                    ScaleAnimation
                            scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
    }
    /**
     * Booster 5's copy with the three-level gate. onResume may call it through performClick, so it
     * also runs without a tap.
     */
    public void booster5_click(View v)
    {
        if (levels_crossed < 3) {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        } else {
            Button
                    booster5 = (Button) findViewById(R.id.booster5),
                    booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (!booster5_click) {
                // When onResume clicks it, this branch runs, since onResume only clicks when the
                // live count is above 0 and the booster is not selected.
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
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster5_click && booster5_counts_temp > -1) {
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
            }
            // onResume clicks only with a live count above 0, which a stored 0 never gives, so
            // this popup only follows a tap.
            if (booster5_counts == 0) {
                {
                    View
                            popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                    if (purchase_popup != null) {
                        purchase_popup.dismiss();
                    }
                    purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                    int
                            popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics()));
                    purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                    ScaleAnimation
                            scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
    }
    /**
     * Booster 6's copy with the three-level gate; onResume clicks it before booster 5.
     */
    public void booster6_click(View v)
    {
        if (levels_crossed < 3) {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        } else {
            Button
                    booster6 = (Button) findViewById(R.id.booster6),
                    booster_tick = (Button) findViewById(R.id.booster6_tick);
            // On a fresh screen booster6_click is false, so onResume's click takes this branch and
            // selects it when the live count allows.
            if (!booster6_click) {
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
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster6_click && booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    booster6_click = false;
                    booster6_counts_temp = booster6_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }
            if (booster6_counts == 0) {
                {
                    View
                            popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                    if (purchase_popup != null) {
                        purchase_popup.dismiss();
                    }
                    purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                    int
                            popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics()));
                    purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                    ScaleAnimation
                            scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
    }
    /**
     * Precondition: a purchase popup was shown first, since the field starts null. It closes the
     * one most recently shown.
     */
    public void close_booster_purchase_popup(View v)
    {
        purchase_popup.dismiss();
    }

    /**
     * Precondition: a question popup was shown first, since the field starts null.
     */
    public void close_question_popup(View v)
    {
        question_popup.dismiss();
    }

    /**
     * Opens in_app_purchase when a network is up or coming up; otherwise it shows the internet
     * popup, replacing any earlier one.
     */
    public void go_to_in_app_purchase(View v)
    {
        boolean
                internet = isInternetAvailable();
        if (!internet)
        {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            Resources r = getResources();
            // A 0 dp offset places the popup exactly at the centre of the screen.
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics()));
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        else
        {
            // finishActivity(1) leaves this screen open under the purchase screen.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * True when the default network is connected or still connecting; getActiveNetworkInfo returns
     * null when there is no default network, which counts as offline. It reports a network, not
     * that data gets through.
     */
    public boolean isInternetAvailable()
    {
        ConnectivityManager
                cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo
                activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Precondition: the internet popup was shown first, since the field starts null.
     */
    public void close_internet_popup(View v)
    {
        internet_popup.dismiss();
    }

    /**
     * Opens exchange_stars_activity at once, with no network check, and keeps this screen under
     * it.
     */
    public void gotostarexchange(View v)
    {
        Intent
                intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network check and popup as go_to_in_app_purchase; online, it opens firebase_app_invites
     * instead.
     */
    public void goto_gamerequest_activity(View v)
    {
        boolean
                internet = isInternetAvailable();
        if (!internet)
        {
            View
                    popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            Resources r = getResources();
            int
                    popup_y = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics()));
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation
                    scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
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
        else
        {
            Intent
                    intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
    /**
     * Only calls through to the superclass.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    /**
     * Only calls through to the superclass; music is paused in onPause, not here.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
    }

}

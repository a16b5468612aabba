/*
 * Runs the screen shown before level 14: a play button that slides in and, when tapped, saves
 * progress to a cloud snapshot and then opens level14_activity, plus six booster buttons the
 * player can select first. Booster counts live in one shared preferences file. onCreate loads
 * them, unlocks boosters 1 to 3 after one crossed level and 4 to 6 after three, and keeps a
 * working count per booster that each select or deselect changes and writes back at once.
 * Selections are also flagged on the shared Globals object, which supplies the sound players and
 * the Google API client too. onResume replays the entrance and preselects boosters 6 and 1, and
 * onPause gives selections back if the screen closes before the level starts.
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
import android.view.WindowManager;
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
 * Receives the Google API connection callbacks; only onConnectionFailed acts on them, while the
 * other two write a log line and return.
 */
public class level14_info_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root layout that the play button is added to in code; every other view is found by id in the
     * same content view.
     */
    RelativeLayout MyLayout;
    Button play_button;
    /**
     * Assigned only inside the onResume runnable; onCreate works with its own final local
     * Resources instead of this field.
     */
    Resources r;

    /**
     * Taken from Globals at the end of onCreate, so the client is shared with other screens and
     * may be null or not connected, which savedGamesUpdate checks before writing.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Keeps a second sign-in resolution from starting while one is in progress; set from the
     * helper's result in onConnectionFailed.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true, so the first connection failure seen here starts a resolution;
     * onConnectionFailed clears it together with mSignInClicked before trying.
     */
    private boolean mAutoStartSignIn = true;
    /**
     * Request code passed to BaseGameUtils.resolveConnectionFailure together with the sign-in
     * error text.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private ProgressDialog mProgressDialog;



    /**
     * Each flag is set with OR, so a decor view gets all three whatever its current visibility,
     * and repeated calls keep them set. The API checks keep each flag off releases that lack it.
     */
    public  void  HideNavigationBar(){
        // Reads the current flags first, so the new value keeps every bit already set and only
        // adds the hiding flags to it.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        int newUiOptions = uiOptions;
        // OR-ing a flag into a value leaves the value unchanged exactly when the flag is already
        // set, so this tests whether the sticky immersive bit is present. The result only picks
        // which message is logged; the steps after it run the same way in both cases.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Applying the combined value hides the navigation and status bars. With the sticky
        // immersive flag they reappear only briefly after a swipe from the edge and then hide
        // again.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Smallest screen side in dp, set in onCreate before any call to applyDimension. Until then it
     * is 0, and applyDimension applies no screen factor.
     */
    float smallestWidth;
    /**
     * Crossed-level count read once in onCreate. The unlock tests in onCreate, the booster click
     * methods and the unlock tests in getData all use this value.
     */
    int levels_crossed;
    /**
     * Scales a size up on wider screens, then converts it. For COMPLEX_UNIT_DIP the scaled dp
     * value becomes pixels using the metrics from getResources(); for COMPLEX_UNIT_SP the scaled
     * number is returned as is, with no pixel conversion; any other unit string returns 0.
     * Example: smallestWidth 800 doubles 150 to 300 dp, which is 600 px at density 2.0;
     * smallestWidth 360 leaves 150 dp, which is 450 px at density 3.0.
     */
    public int applyDimension(String unit, double value, DisplayMetrics m) {
        Resources r = getResources();
        int returnval = 0;
        // The thresholds are strict: a smallestWidth of exactly 720 gets 1.5, exactly 600 gets 1.2
        // and exactly 480 gets no factor at all.
        if(unit == "COMPLEX_UNIT_DIP") {
            // too look like same size in mdpi as in hdpi
            if (smallestWidth > 720)
                value = value*2.0;
            else if (smallestWidth > 600)
                value = value*1.5;
            else if (smallestWidth >480)
                value = value*1.2;
            // The int cast drops the fraction, so 150 dp at density 2.625 gives 393.75 px and the
            // method returns 393.
            returnval = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) value,r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720)
                value = value*2.0;
            else if (smallestWidth > 600)
                value = value*1.5;
            else if (smallestWidth >480)
                value = value*1.2;
            // Example: value 20 with smallestWidth 650 becomes 30 and is returned as 30; with
            // smallestWidth 400 it stays 20. The factor is applied but no pixel conversion
            // follows.
            returnval = (int)value;
        }
        // Stays 0 for an unknown unit. A negative input such as -85 is scaled and converted the
        // same way and comes back negative, which the purchase popup uses as an upward offset.
        return returnval;
    }


    /**
     * Order matters here: smallestWidth must be set before the first applyDimension call, the
     * preferences must be open before the sound flag and counts are read, and the play button must
     * exist before onResume animates it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below and in onResume, from the booster buttons to timelevel and
        // target, must exist in this layout.
        setContentView(R.layout.activity_level1_info_activity);

        //find screen size
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the current display size in pixels, so width and height swap with
        // orientation; taking the minimum below makes smallestWidth the same either way.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Example: 1080 x 1920 px at density 3.0 gives 360 x 640 dp, so smallestWidth is 360 and
        // applyDimension adds no factor on this screen.
        smallestWidth = Math.min(widthDp, heightDp);

        // One private preferences file holds the sound settings, the crossed-level count and all
        // six booster counts; the editor is kept in a field for the click methods to write counts
        // back.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Read once here, so the touch and popup sounds follow the value from the moment this
        // activity was created, not later changes to the setting.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        // A final local copy is needed to use the resources inside the anonymous runnable and
        // listeners; it is separate from the field r.
        final Resources r = getResources();
        // Called from onCreate, which runs on the main thread, runOnUiThread runs the action at
        // once instead of queueing it, so play_button is built by the time onCreate returns and
        // onResume animates it.
        runOnUiThread(new Runnable() {
            public void run() {

                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level14_info_activity.this);
                // 150 x 60 dp before screen scaling; on a 360 dp wide phone at density 3.0 that is
                // 450 x 180 px.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                android.widget.RelativeLayout.LayoutParams l = new android.widget.RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                // setBackground exists from Jelly Bean on; older releases take the same drawable
                // through setBackgroundDrawable. The booster code below uses the same split.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);
                // Starts the button 750 dp from the top, before scaling, so it sits low and the
                // slide in onResume can raise it to 500 dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // Turns off the system click sound; the touch listener plays the game's own sounds
                // instead.
                play_button.setSoundEffectsEnabled(false);


                // The listener only plays sounds, one player on press down and another on release,
                // and each is skipped while the sound setting is paused.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }

                                break;
                            case MotionEvent.ACTION_UP:

                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so normal click handling
                        // still runs and onClick fires after ACTION_UP.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        //update info in saved games
                        savedGamesUpdate();

                        //set button unclickable
                        v.setClickable(false);
                        // Together with the unclickable button, which keeps a second tap from
                        // saving and starting the level twice, this flag stops onPause from
                        // handing back the selected boosters when the screen goes away.
                        level_started = true;


                        //animate the button down
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        // Drops the button from 500 to 650 dp after a 1000 ms pause; the
                        // anticipate interpolator pulls it back slightly before the 800 ms move,
                        // so the next screen opens about 1.8 s after the tap.
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                //nothing to do
                            }

                            // The level opens only when this callback runs; an animator that is
                            // cancelled also reaches onAnimationEnd after onAnimationCancel, so a
                            // cancel would open the level as well.
                            @Override
                            public void onAnimationEnd(Animator animation) {

                                //start next activity
                                Intent intent = new Intent(level14_info_activity.this, level14_activity.class);

                                // finishActivity(1) ends an activity this one started with request
                                // code 1, if there is one; it does not close this screen.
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
        // Defaults to 0 when the key is missing, which keeps every booster locked and makes each
        // booster tap show the question popup.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = "+ Integer.toString(levels_crossed));


        //boosters Part
        //Find View and Set properties of Booster1
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // The default of 2 applies when the key has never been written; a locked booster still
        // reads its count so getData can store it.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        // Boosters 1 to 3 unlock after one level crossed; boosters 4 to 6 need three. While a
        // booster is locked its working count stays 0, so the snapshot stores its loaded count
        // instead, and its count view keeps the alpha from the layout.
        if(levels_crossed>= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = "+ Integer.toString(booster1_counts));


            // The working count starts equal to the loaded count; only the working count changes
            // when the player selects or deselects.
            booster1_counts_temp = booster1_counts;

            // g is assigned only inside these unlock blocks. The click methods use it only on
            // their unlocked branch, which needs the same or a higher crossed count, so it is set
            // there.
            g = (Globals) getApplication();
            // booster1_click is still false at this point, so this sets the Globals flag for
            // booster 1 to unselected.
            g.setBooster1(booster1_click);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha(1);
            int init_padding1 = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 shows a plus sign instead of a number; tapping that booster then opens
            // the purchase popup.
            if(booster1_counts>0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");


            booster1_count_view.setGravity(Gravity.CENTER);
            // Only bottom padding, 3 dp before scaling, which shifts the number upward inside the
            // view.
            booster1_count_view.setPadding(0, 0, 0, init_padding1);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));


        }

        //Find View and Set properties of Booster2
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        // Same steps and the same one-level unlock as booster 1, with booster 2's own key,
        // drawable and Globals flag.
        if(levels_crossed>= 1) {

            booster2_counts_temp = booster2_counts;

            g = (Globals) getApplication();
            g.setBooster2(booster2_click);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1);
            int init_padding2 = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts>0)
                booster2_count_view.setText(Integer.toString(booster2_counts));
            else
                booster2_count_view.setText("+");


            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, init_padding2);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        //Find View and Set properties of Booster3
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        // Same steps and one-level unlock as booster 1, for booster 3; onResume later dims this
        // button and makes it unclickable.
        if(levels_crossed>= 1) {

            booster3_counts_temp = booster3_counts;

            g = (Globals) getApplication();
            g.setBooster3(booster3_click);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1);
            int init_padding3 = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts>0)
                booster3_count_view.setText(Integer.toString(booster3_counts));
            else
                booster3_count_view.setText("+");


            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, init_padding3);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        //Find View and Set properties of Booster4
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // Boosters 4 to 6 need three crossed levels; apart from that the steps match booster 1.
        if(levels_crossed>=3) {

            booster4_counts_temp = booster4_counts;

            g = (Globals) getApplication();
            g.setBooster4(booster4_click);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1);
            int init_padding4 = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts>0)
                booster4_count_view.setText(Integer.toString(booster4_counts));
            else
                booster4_count_view.setText("+");


            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, init_padding4);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        //Find View and Set properties of Booster5
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        // Same three-level unlock as booster 4, with booster 5's own key, drawable and flag.
        if(levels_crossed>=3) {


            booster5_counts_temp = booster5_counts;

            g = (Globals) getApplication();
            g.setBooster5(booster5_click);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1);
            int init_padding5 = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if(booster5_counts>0)
                booster5_count_view.setText(Integer.toString(booster5_counts));
            else
                booster5_count_view.setText("+");


            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, init_padding5);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        //Find View and Set properties of Booster6
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        // Same three-level unlock as booster 4. Booster 6 is the one onResume clicks first.
        if(levels_crossed>=3) {

            booster6_counts_temp = booster6_counts;

            g = (Globals) getApplication();
            g.setBooster6(booster6_click);


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1);
            int init_padding6 = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if(booster6_counts>0)
                booster6_count_view.setText(Integer.toString(booster6_counts));
            else
                booster6_count_view.setText("+");


            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, init_padding6);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // get google api client from globals
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Connection events only write a log line here; nothing in this activity waits for them.
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one resolution per flag set: mAutoStartSignIn is true at first, both flags
     * are cleared before the attempt, and mIsResolving blocks a second attempt while one runs.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG,"onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG,"onConnectionFailed: begin resolution.");
            // The helper's result says whether a resolution started. If it is false, mIsResolving
            // stays false and both flags are cleared, so later failures here only log.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));

        }
    }

    // writes the booster counts and progress to the cloud snapshot in the background
    private void savedGamesUpdate() {
        // With no client or no connection nothing is written and nothing is retried; the level
        // still opens after the slide.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are built now on the main thread, so changes to the counts after this
            // point do not reach this save.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // A background task is needed because each await() blocks until the Games call
            // finishes, and that must not happen on the main thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The name is Snapshot-0, and the third argument true creates a snapshot with
                    // that name when none exists yet.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    Snapshot snapshot = open.getSnapshot();
                    // writeBytes replaces the snapshot's contents with the 7 bytes from getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE commits the new contents without changing the snapshot's
                    // metadata, such as its description.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    // The Boolean result only reaches onPostExecute, which does nothing with it,
                    // so a failed open or commit shows only in the log.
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
            updateTask.execute();
        }
    }

    private String makeSnapshotName(int appStateKey) {
        // Called only with APP_STATE_KEY, which is 0, so the name is always Snapshot-0 and every
        // save writes to the same snapshot.
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Layout is 7 bytes: the working counts of boosters 1 to 6 (the loaded count of a locked one),
     * then levels_crossed read fresh from preferences. Each byte cast keeps only the low 8 bits, so values up to 127 are kept as
     * they are, 200 becomes -56 and 256 becomes 0.
     */
    private byte[] getData() {
        // This local shadows the field: the unlock tests below use this.levels_crossed from
        // onCreate, while the last byte uses this fresh read.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE)
                .getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Example: with one crossed level, loaded counts of 2 each and booster 1 selected, the
        // bytes are 1, 2, 2, 2, 2, 2, 1, since boosters 4 to 6 are locked and contribute their
        // loaded 2.
        byte[] array = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),
                (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                (byte) levels_crossed};
        return array;
    }




    public final static String TAG = "saved";

    /**
     * Shared by onCreate, onResume and the click methods; each count change goes through the same
     * editor and is committed at once.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Sound-paused setting read once in onCreate; when it is true, the button and popup sounds are
     * skipped.
     */
    boolean issoundpaused;

    // Int value to save the state of the application at the cloud
    private static final int APP_STATE_KEY = 0;
    //booster buttons
    Button booster1_count_view,booster2_count_view,booster3_count_view,
            booster4_count_view,booster5_count_view,booster6_count_view;
    /**
     * Counts loaded from preferences in onCreate. They do not change afterwards; they decide
     * whether the purchase popup shows and what getData stores for a locked booster.
     */
    int booster1_counts,booster2_counts,booster3_counts,
            booster4_counts,booster5_counts,booster6_counts;
    /**
     * Working counts, changed by select and deselect and written back to preferences. They stay 0
     * for a locked booster, because only the unlock blocks set them.
     */
    int booster1_counts_temp,booster2_counts_temp,booster3_counts_temp,
            booster4_counts_temp,booster5_counts_temp,booster6_counts_temp;

    /**
     * True while a booster is selected; each click method flips its own flag, and onPause reads
     * them to hand selections back.
     */
    boolean booster1_click = false,booster2_click = false,booster3_click = false,
            booster4_click = false,booster5_click = false,booster6_click = false;
    /**
     * Set when the play button is tapped; once it is true, onPause skips handing boosters back.
     */
    boolean level_started = false;

    // Obtain the shared Globals object
    Globals g;

    boolean question_booster_clicked = false;

    /**
     * Works as a toggle. While booster 1 is locked, a tap only shows the question popup. Once it
     * is unlocked, a tap selects it when a working count is left, taking one and saving the new
     * count, and a tap on a selected booster deselects it and gives that one back. Example: from a
     * loaded 2, select shows and stores 1, and deselect brings both back to 2.
     */
    public void  booster1_click (View view){
        if (levels_crossed<1) {
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.question_popup, null); // inflating popup layout
            // Dismissing the previous window first keeps only one question popup open, because the
            // field holds only the latest.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // Sized to its content and not focusable, so the popup does not take key focus from
            // the activity.
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            // 50 dp before scaling, positive, so the window sits that far below the screen centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

            // Grows from zero to full size on both axes; with no pivot given, it grows out of the
            // top-left corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            // The popup sound plays when the 400 ms grow ends, unless sound is paused.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
        } else {


            // The button and its tick are looked up on each call; the tick's alpha marks
            // selection, 1 shown and 0 hidden.
            Button booster1 = (Button) findViewById(R.id.booster1);

            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            if (!booster1_click) {
                // Selecting needs a working count above 0; with 0 left the tap changes nothing
                // here, and only the purchase test below can act.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // commit writes synchronously, so the lowered count is stored before the level
                    // starts; a selected booster comes off the stored count at once.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();

                }

            } else {
                // After a select the working count is at least 0, so a selected booster always
                // passes this test.
                if (booster1_click == true && booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    // Giving the one back restores the count stored before the select, so the
                    // stored value ends where it began.
                    booster1_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();

                }

            }

            // Tests the count loaded in onCreate, not the working count, so the purchase popup
            // shows on every tap of a booster that started at 0, and never for one that only
            // reached 0 by being selected.
            if (booster1_counts == 0 ){

                //purchase popup
                LayoutInflater popLayout = getLayoutInflater();
                View popUpView = popLayout.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
                // -85 dp before scaling places this window above the centre, while the question
                // popup sits below it.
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

            }
        }

    }

    /**
     * Same toggle, popups and preference writes as booster1_click, with booster 2's own key, tick,
     * drawables and Globals flag, and the same one-level unlock.
     */
    public void  booster2_click (View view){
        if (levels_crossed<1) {
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {

            Button booster2 = (Button) findViewById(R.id.booster2);

            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (!booster2_click) {
                // A loaded count of 0 leaves the working count at 0, so this tap does nothing and
                // only the purchase popup below appears.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                if (booster2_click == true && booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

            if (booster2_counts == 0 ){

                //purchase popup
                LayoutInflater popLayout = getLayoutInflater();
                View popUpView = popLayout.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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

            }
        }
    }

    /**
     * Same as booster1_click, for booster 3. onResume dims this button and makes it unclickable,
     * so taps stop reaching it after each resume.
     */
    public void  booster3_click (View view){
        if (levels_crossed<1) {
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {

            Button booster3 = (Button) findViewById(R.id.booster3);

            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            if (!booster3_click) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                // Same deselect as booster 1: the one taken on select is added back and committed
                // under booster 3's key.
                if (booster3_click == true && booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

            if (booster3_counts == 0 ){

                //purchase popup
                LayoutInflater popLayout = getLayoutInflater();
                View popUpView = popLayout.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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

            }
        }
    }

    /**
     * Same toggle as booster1_click for booster 4, but the unlock needs three crossed levels,
     * matching the test in onCreate.
     */
    public void  booster4_click (View view){
        if (levels_crossed<3) {
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {

            Button booster4 = (Button) findViewById(R.id.booster4);

            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (!booster4_click) {
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                if (booster4_click == true && booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

            // booster4_counts was read in onCreate even while the booster was locked, but it is
            // only tested here on the unlocked branch.
            if (booster4_counts == 0 ){

                //purchase popup
                LayoutInflater popLayout = getLayoutInflater();
                View popUpView = popLayout.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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

            }



        }
    }

    /**
     * Same toggle as booster1_click for booster 5, with the three-level unlock used for boosters 4
     * to 6.
     */
    public void  booster5_click (View view){
        if (levels_crossed<3) {
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {

            Button booster5 = (Button) findViewById(R.id.booster5);

            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (!booster5_click) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                if (booster5_click == true && booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

            if (booster5_counts == 0 ){

                //purchase popup
                LayoutInflater popLayout = getLayoutInflater();
                View popUpView = popLayout.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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

            }



        }
    }

    /**
     * Same toggle as booster1_click for booster 6, with the three-level unlock; onResume clicks
     * this booster first, before booster 1, when a working count is left.
     */
    public void  booster6_click (View view){
        if (levels_crossed<3) {
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.question_popup, null); // inflating popup layout
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {

            Button booster6 = (Button) findViewById(R.id.booster6);

            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (!booster6_click) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
                if (booster6_click == true && booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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

            if (booster6_counts == 0 ){

                //purchase popup
                LayoutInflater popLayout = getLayoutInflater();
                View popUpView = popLayout.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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

            }



        }
    }


    /**
     * Holds only the latest question window; close_question_popup dismisses that one.
     */
    PopupWindow question_popup;
    /**
     * Needs a question popup to have been shown first, since the field starts null.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();
    }

    /**
     * Holds only the latest purchase window; it is set only when a booster with a loaded count of
     * 0 is tapped.
     */
    PopupWindow purchase_popup;
    /**
     * Needs a purchase popup to have been shown first, since the field starts null.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }

    /**
     * Opens the purchase screen only when a network is active or connecting; otherwise it shows
     * the internet popup at the centre, since a 0 offset stays 0 after any scaling.
     */
    public void go_to_in_app_purchase(View view){
        boolean internet = isInternetAvailable();
        if(internet==false){
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {
            Intent intent = new Intent(this, in_app_purchase.class);
            // As with the play button, this ends only an activity started with request code 1 and
            // leaves this screen open.
            finishActivity(1);
            startActivity(intent);
        }
    }

    PopupWindow internet_popup;

    /**
     * Returns false when getActiveNetworkInfo gives null, meaning no active network; a network
     * that is still connecting counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Needs an internet popup to have been shown by one of the two network checks, since the field
     * starts null.
     */
    public void close_internet_popup(View view){
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen with no network check, unlike the purchase and invite paths.
     */
    public void gotostarexchange(View view){
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }


    /**
     * Same network check and internet popup as go_to_in_app_purchase; when a network is up it
     * opens firebase_app_invites instead.
     */
    public void goto_gamerequest_activity(View view){
        boolean internet = isInternetAvailable();
        if(internet==false){
            LayoutInflater popLayout = getLayoutInflater();
            View popUpView = popLayout.inflate(R.layout.internet_popup, null); // inflating popup layout
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y); // Displaying popup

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
        }
        else {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick on a selected booster runs its deselect branch, which adds the one back
            // and commits it. isFinishing is true only while the activity is closing, so going to
            // another screen or to the background keeps the selection.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // A local Globals is fetched here instead of using the field, which is set only when at
        // least one booster was unlocked.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        // The null check lets this run when Globals holds no background player.
        if (background_player != null) {
            background_player.pause();
        }
    }

    /**
     * Runs on every return to this screen, so all of this repeats each time. The navigation bar
     * flags are set again and the music restarts. The texts and fonts are set, the play button
     * slides in, and boosters 6 and 1 are clicked when their counts allow.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Repeated on each resume so the bars are hidden again when the player comes back to this
        // screen.
        HideNavigationBar();

        // Getting the user sound settings
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        // When music is on it restarts from the beginning on each resume, not from the point where
        // onPause stopped it.
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);


        // Loaded from assets on each resume and applied to the title and target texts; the info
        // text keeps the font from the layout.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf"); // setting fonts

        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);



        TextView tx1 = (TextView) findViewById(R.id.timelevelinfo);
        tx1.setText(R.string.marathon_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target is a fixed text set here, not read from the layout or the string resources.
        tx3.setText("100,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        //play button animation
        runOnUiThread(new Runnable() {
            public void run() {

                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // From 750 dp on the first resume, or 650 dp after a tap, the button rises to 500
                // dp with a slight overshoot after a 1000 ms pause; on a 360 dp phone at density
                // 3.0 the target is 1500 px.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Makes the button tappable again after a tap turned it off, for when the player
                // comes back to this screen.
                play_button.setClickable(true);


                // Scales only the width, from 100% to 92%, about the button's centre; both height
                // factors are 1.
                final ScaleAnimation play_button_scale_anim = new ScaleAnimation(
                        1.0f, 0.92f,
                        1.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, .5f);

                play_button_scale_anim.setDuration(800);
                // Infinite repeats in reverse mode make the width pulse in and out, 800 ms each
                // way.
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);

            }
        });


        // performClick runs the button's click handling as if tapped, and only when the booster
        // is not yet selected and its working count is above 0. Booster 6 is clicked before
        // booster 1.
        if(booster6_counts_temp>0 && !booster6_click) {
            // Booster 6 needs three crossed levels; below that its working count stays 0 and this
            // test fails.
            Button click_button1 = (Button) findViewById(R.id.booster6);
            click_button1.performClick();
        }
        if(booster1_counts_temp>0 && !booster1_click) {
            // Example: booster 1 unlocked with a loaded 2 ends with a working and stored count of
            // 1 after this click. A locked booster keeps a working count of 0, so it is never
            // clicked here and no question popup appears.
            Button click_button1 = (Button) findViewById(R.id.booster1);
            click_button1.performClick();
        }
        //disabling booster 3
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        // Done after the automatic clicks. The button is dimmed to half alpha, and taps no longer
        // reach its click handling.
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
     }
}

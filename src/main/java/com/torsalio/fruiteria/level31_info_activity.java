/*
 * Runs the screen shown before a level starts, with the level title, target score, six booster
 * buttons and a Play button. In onCreate it reads levels_crossed and the stored booster counts
 * from private SharedPreferences. Boosters 1 to 3 unlock after one crossed level and boosters 4 to
 * 6 after three. Each booster tap toggles a selection, spends or returns one use and commits the
 * new count at once. onResume slides Play into view, selects boosters 4, 2 and 5 when they have
 * uses, and disables booster 3. Play first uploads the counts to a Play Games snapshot, then
 * animates away and opens level31_activity.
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
 * Implements the Play Games connection callbacks, but only the failure callback does more than
 * log. The client it uses is the shared one taken from the Globals application object at the end
 * of onCreate.
 */
public class level31_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    Resources r;
    Globals g;
    /**
     * Root RelativeLayout of the inflated layout. The Play button is built in code and added here,
     * so its vertical position comes from setY calls and animations, not from the XML.
     */
    RelativeLayout MyLayout;
    /**
     * Labels over each booster showing its remaining uses, or "+" when the loaded count is zero.
     * Only unlocked boosters get their text and styling in onCreate. The toggle handlers later
     * rewrite the text with the live count.
     */
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Created in code in onCreate rather than inflated. onResume animates it into view and makes
     * it clickable, and its click handler disables it while the exit animation runs.
     */
    Button play_button;
    /**
     * Each popup field holds only the window shown most recently. The handlers dismiss the held
     * window before creating a new one, so repeated taps replace a popup instead of stacking
     * several, and the close_* methods dismiss whatever is held.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    /**
     * Shared client taken from the Globals application object. savedGamesUpdate writes only when
     * it is non-null and connected.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /** Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Turned into the snapshot name by makeSnapshotName.
     */
    private static final int APP_STATE_KEY = 0;
    public  static final String TAG = "saved";
    /**
     * Sign-in flags read and cleared by onConnectionFailed. mAutoStartSignIn starts true, so a
     * failure can start a resolution without any user action.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    /**
     * Whether each booster is selected on this screen. The toggle handlers flip these flags.
     * onResume checks them so a returning player is not charged again, and onPause uses them to
     * return uses when leaving without playing.
     */
    boolean booster2_click = false;
    boolean booster1_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the Play click. onPause returns the spent uses of selected boosters only while this
     * is still false.
     */
    boolean level_started = false;

    boolean question_booster_clicked = false;

    /**
     * boosterN_counts holds the value loaded in onCreate and is not changed afterwards.
     * boosterN_counts_temp is the live count after selections; it is what gets committed and what
     * getData sends. A locked booster's temp stays 0, and getData sends its boosterN_counts
     * instead.
     */
    int booster1_counts;
    int booster1_counts_temp;
    int booster2_counts;
    int booster2_counts_temp;
    int booster3_counts;
    int booster3_counts_temp;
    int booster4_counts;
    int booster4_counts_temp;
    int booster5_counts;
    int booster5_counts_temp;
    int booster6_counts;
    int booster6_counts_temp;
    SharedPreferences.Editor editor;
    /**
     * Opened on the private preferences file in onCreate. onResume reads it again for the
     * background music flag.
     */
    SharedPreferences settings;

    /**
     * Read once in onCreate, and every button and popup sound here checks this copy. A change to
     * the sound setting made on another screen takes effect here only after this activity is
     * created again.
     */
    boolean issoundpaused;
    /**
     * Number of completed levels, loaded from preferences in onCreate. A value of 1 or more
     * unlocks boosters 1 to 3 and 3 or more unlocks boosters 4 to 6, both in onCreate and in the
     * click handlers.
     */
    int levels_crossed;

    /**
     * Smaller side of the screen in dp, set in onCreate before any call to applyDimension.
     * applyDimension uses it to choose a size multiplier.
     */
    float smallestWidth;


    /**
     * Loads the settings and counts, builds the Play button, styles each unlocked booster and
     * fetches the Play Games client last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // Pixel sizes are turned into dp by dividing by density. For example, 1080x1920 px at
        // density 3.0 gives 360x640 dp, so smallestWidth is 360 and applyDimension leaves sizes
        // unscaled.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float widthDp = width / displayMetrics.density;
        float heightDp = height / displayMetrics.density;
        smallestWidth = Math.min(widthDp,heightDp);

        // The editor is kept for the activity's lifetime and committed
        // after each booster toggle.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        // Default false, so sounds play when the key has never been written.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);


        // A final local copy is needed so the anonymous Runnable below can read it. It shadows the
        // field of the same name inside onCreate.
        final Resources r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread executes this Runnable
        // immediately. play_button therefore exists before onResume animates it.
        runOnUiThread(new Runnable(){
            public void run(){
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level31_info_activity.this);

                // The button is 150x60 dp before scaling. On a screen with a 650 dp smallest
                // width, applyDimension multiplies both sizes by 1.5 to 225x90 dp before
                // converting them to pixels.
                int width_dp = 150;
                int px = applyDimension("COMPLEX_UNIT_DIP",width_dp,r.getDisplayMetrics());
                int height_dp = 60;
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP",height_dp,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(px, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);


                // setBackground exists from JELLY_BEAN onward. Older versions get the same
                // drawable through setBackgroundDrawable, and every background change in this
                // class uses the same split.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }else{

                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }



                MyLayout.addView(play_button);

                // The button starts 750 dp (scaled) below the top of the layout. onResume slides
                // it up to 500 dp, and the Play click moves it to 650 dp.
                double my_dp = 750; // Size in dp units
                int y_position = applyDimension("COMPLEX_UNIT_DIP",my_dp,r.getDisplayMetrics());

                play_button.setY(y_position);

                // The platform click sound is turned off because the touch listener plays the
                // game's own sounds.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN and ACTION_UP each start one of the media players held by
                        // Globals, unless sound was paused when this activity was created.
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:

                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer button_release_mp = g.getButton_release_media_player();
                                    button_release_mp.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:

                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer button_press_mp = g.getButton_press_media_player();
                                    button_press_mp.start();
                                }
                                break;

                        }
                        // Returning false leaves the touch unconsumed, so the click listener below
                        // still receives the click.
                        return false;
                    }
                });


                play_button.setOnClickListener(new View.OnClickListener(){
                    public void onClick(final View v){

                        // The upload starts first, while the counts still reflect the boosters
                        // chosen here. getData runs on this thread before the background task
                        // starts.
                        savedGamesUpdate();
                        // Disabling the button stops a second tap from starting another upload and
                        // another level. onResume makes it clickable again.
                        v.setClickable(false);
                        level_started = true;

                        // Moves the button to 650 dp after a 1000 ms delay, over 800 ms.
                        // AnticipateInterpolator pulls it back a little before it moves, and the
                        // next screen opens only when this animation ends.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());

                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is added right after start(). Because of the 1000 ms start
                        // delay it is in place long before the animation can end.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // The level screen opens from onAnimationEnd, about 1.8 s after
                                // the tap (1000 ms delay plus 800 ms duration).
                                Intent intent = new Intent(level31_info_activity.this,level31_activity.class);

                                // finishActivity(1) targets an activity this one started for a
                                // result with request code 1. It does not finish this screen,
                                // which stays on the back stack, so isFinishing stays false in
                                // onPause.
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
        // Must be loaded before the booster blocks below, because each block's unlock test reads
        // it.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG,"////////////////////**** levels crossed = " + Integer.toString(levels_crossed));



        Button booster1_object = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Each block loads its stored count, with a default of 2 when the key is absent. The count
        // is loaded even for a locked booster, because getData sends the loaded value for locked
        // ones.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Below one crossed level the button and label keep their layout defaults and
        // booster1_counts_temp stays 0.
        if (levels_crossed >= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;

            g = ((Globals) getApplication());
            // Passes booster1_click, which is false here, to setBooster1 on the Globals
            // application object. The toggle handler passes true or false on each later change.
            g.setBooster1(booster1_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster1_object.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {

                booster1_object.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }


            // Full alpha makes the count label visible. A locked booster keeps whatever alpha the
            // layout gives it.
            booster1_count_view.setAlpha((float) 1.0);

            // Adds 3 dp of bottom padding, scaled like other sizes. For example, on a 500 dp
            // smallest-width screen it becomes 3.6 dp, then 5.4 px at density 1.5, truncated to 5.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A zero count shows "+" in place of the number.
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


        // Same pattern as booster 1, also unlocked after one crossed level, with its own
        // preference key.
        Button booster2_object = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        if (levels_crossed >= 1) {

            booster2_counts_temp = booster2_counts;

            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster2_object.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {

                booster2_object.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }


            booster2_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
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


        // Same pattern for booster 3, unlocked after one crossed level. onResume later greys this
        // button out and disables it on this level.
        Button booster3_object = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;

            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster3_object.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {

                booster3_object.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }


            booster3_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {

                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // Boosters 4 to 6 follow the same pattern but need at least three crossed levels. Below
        // that their live counts stay 0.
        Button booster4_object = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;

            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster4_object.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {

                booster4_object.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }


            booster4_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {

                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 5 also unlocks at three crossed levels. onResume selects it automatically when
        // it has uses.
        Button booster5_object = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;

            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster5_object.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {

                booster5_object.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }


            booster5_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {

                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 6 also unlocks at three crossed levels. Unlike 4, 2 and 5, it is never selected
        // automatically.
        Button booster6_object = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;

            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                booster6_object.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {

                booster6_object.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }


            booster6_count_view.setAlpha((float) 1.0);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {

                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }




        // Nothing in this class calls connect, so savedGamesUpdate writes only if the shared
        // client is already connected when Play is tapped.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();

    }

    /**
     * Only logs. The snapshot upload does not wait for this callback.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    /**
     * Makes at most one resolution attempt while the flags allow it. The first failure, with
     * mAutoStartSignIn still true, clears both flags and starts a resolution. Later failures reach
     * only the log lines, unless mSignInClicked has been set to true again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            // Attempt to resolve the connection failure using BaseGameUtils.
            // The R.string.signin_other_error value should reference a generic
            // error string in your strings.xml file, such as "There was
            // an issue with sign-in, please try again later."
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The boolean returned by BaseGameUtils.resolveConnectionFailure is stored in
            // mIsResolving, which sends later failures to the "already resolving" branch while it
            // is true. RC_SIGN_IN is the request code passed along for the sign-in result.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient,
                    connectionResult,
                    RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the booster counts and level progress to a Play Games snapshot from a background
     * AsyncTask. It returns at once, without writing, when the client is null or not connected,
     * and nothing reports the outcome to the player.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // The name and bytes are computed here on the UI thread and captured as finals, so toggles
        // made after this call do not change what the task writes.
        final String filename = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the saved game using its name.
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                        mGoogleApiClient, filename, true).await();

                // Check the result of the open operation
                if (!result.getStatus().isSuccess()) {
                    // A failed open ends the task without writing anything, and nothing retries.
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = result.getSnapshot();
                // Replaces the snapshot contents with the 7-byte array from getData.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE commits the new contents and keeps the existing description and
                // other metadata.
                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                SnapshotMetadataChange.EMPTY_CHANGE).await();

                Log.d(TAG, "C////////////////************ snapshot commited!");

                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                // No failures
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }
        };

        // execute() starts the task and returns at once, so the Play animation and navigation go
        // ahead without waiting for the commit.
        updateTask.execute();
    }

    /**
     * Joins the prefix and the key. Key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int key) {
        return "Snapshot-" + String.valueOf(key);
    }

    /**
     * Snapshot layout is fixed. Bytes 0-5 are the live counts of boosters 1 to 6 (the stored count
     * for a locked one, whose live count stays 0) and byte 6 is levels_crossed, so any reader must
     * use the same order. Each int is narrowed to a signed byte and keeps its value only in
     * 0..127; 130, for example, would be stored as -126.
     */
    private byte[] getData() {

        // Byte 6 uses this freshly read value, while the lock tests in the array use the field
        // loaded in onCreate. Both come from the same preference key.
        SharedPreferences settings;
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        byte[] bytearray;
        // For example, with levels_crossed 2, boosters 1 to 3 unlocked with live counts 1, 2 and
        // 0, and boosters 4 to 6 locked with loaded counts 2, 2 and 2, the array is {1, 2, 0, 2,
        // 2, 2, 2}.
        bytearray = new byte[]{(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed};
        return bytearray;

    }


    /**
     * super.onPause runs first. The refund runs only when isFinishing() is true, so switching to
     * another app keeps the selections and their spent uses.
     */
    protected void onPause(){
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick runs whatever click handler is attached to each selected button, which
            // turns the selection off and commits the returned use.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // The music player from Globals is checked for null before pausing. The pause happens
        // whether or not the activity is finishing.
        Globals g = ((Globals)getApplication());
        MediaPlayer back_music_mp = g.getForest_media_player();
        if(back_music_mp != null) {
            back_music_mp.pause();
        }

    }

    /**
     * Runs on every return to this screen. It hides the system bars, restarts the music, sets the
     * texts, animates Play in and then selects boosters automatically.
     */
    protected void onResume(){
        super.onResume();

        HideNavigationBar();

        // Unlike issoundpaused, this flag is read fresh on each resume. When music is not paused,
        // the track restarts from position 0 instead of continuing.
        Boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused){
            Globals g = ((Globals)getApplication());
            MediaPlayer back_music_mp = g.getForest_media_player();
            back_music_mp.seekTo(0);
            back_music_mp.start();
        }

        // The custom font is loaded from assets on each resume and applied to the title, the
        // target and the target title.
        TextView tx = (TextView)findViewById(R.id.timelevel);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        // The title and info text come from string resources, so they follow the device language.
        // The target value below is a fixed string.
        tx.setText(R.string.marathon_level);

        TextView tx2 = (TextView)findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.marathon_level_info);


        TextView tx3 = (TextView)findViewById(R.id.target);
        tx3.setText("175,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);



        // Also called on the UI thread, so it runs at once. It depends on play_button having been
        // created in onCreate.
        runOnUiThread(new Runnable(){
            public void run(){
                Log.d("UI thread", "I am the UI thread");

                r = getResources();

                // Slides the button from its current position to 500 dp after a 1 s delay.
                // OvershootInterpolator carries it past the target briefly before it settles back.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Scales the width between 100% and 92% around the centre while the height stays
                // fixed. It repeats forever and reverses every 800 ms cycle, so the button pulses.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f,1.0f,1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(ScaleAnimation.INFINITE);
                play_button_scale_anim.setRepeatMode(ScaleAnimation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
                // Undoes the disable done by the Play click, so coming back from the level allows
                // another start.
                play_button.setClickable(true);


            }
        });


        // Boosters 4, 2 and 5 are pre-selected in that order when they have uses left and are not
        // already selected. This goes through the same handler as a tap, so each spends one use
        // and commits the new count.
        if(booster4_counts_temp > 0 && !booster4_click) {
            // For example, with booster4_counts_temp at 2 and not selected, the click selects it,
            // leaves 1 and stores 1. On the next resume booster4_click is already true, so no
            // second use is spent. A locked booster has a live count of 0 and is skipped.
            Button click_button1 = (Button)findViewById(R.id.booster4);
            click_button1.performClick();
        }
        if(booster2_counts_temp > 0 && !booster2_click) {
            Button click_button1 = (Button)findViewById(R.id.booster2);
            click_button1.performClick();
        }
        if(booster5_counts_temp > 0 && !booster5_click) {
            Button click_button1 = (Button)findViewById(R.id.booster5);
            click_button1.performClick();
        }

        // Booster 3 is set to half alpha and made unclickable on each resume, after the automatic
        // selections above, so ordinary taps cannot select it on this level.
        Button clock_booster_button = (Button)findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);



    }

    /**
     * Flags are set with OR on top of the current visibility, so any flag already present stays
     * set. The log text reflects which case was detected through the sticky flag.
     */
    public void HideNavigationBar(){
        // Starts from the decor view's current flags, so the steps below only add to them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The OR test is true only when the sticky bit is already set, since ORing in a bit that
        // is present leaves the value unchanged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each flag is added only when SDK_INT reaches the version tested above it, so older
            // devices get fewer of the three flags.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Writes the combined value back in one call, on every onResume.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * Scales a size by screen class and then converts it. A smallest width above 720 dp doubles
     * the size, above 600 multiplies it by 1.5, above 480 by 1.2, and otherwise leaves it
     * unchanged. For example, 60 dp on a 700 dp screen becomes 90 dp, then 180 px at density 2.0.
     */
    public int applyDimension(String mode,double dp,DisplayMetrics displayMetrics){

        // A mode that matches neither branch leaves this at 0 and returns 0.
        int units = 0;
        Resources r = getResources();

        if(mode == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp = dp * 2.0;
            } else if (smallestWidth > 600) {
                dp = dp * 1.5;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // The float result is truncated by the int cast. For example, 3.6 dp at density 1.5
            // gives 5.4 px and returns 5.
            units = (int )TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp,r.getDisplayMetrics());


        }
        else if(mode == "COMPLEX_UNIT_SP") {

            if (smallestWidth > 720) {
                dp = dp * 2.0;
            } else if (smallestWidth > 600) {
                dp = dp * 1.5;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // This branch applies the same multiplier but returns the scaled number itself, with
            // no density conversion. For example, 20 on a 650 dp screen returns 30.
            units = (int)dp;

        }


        return units;
    }

    /**
     * Handles a tap on booster 1. Below one crossed level it only shows the info popup. Otherwise
     * it toggles the booster: selecting needs a live count above 0 and spends one use, deselecting
     * returns that use, and each change is committed to preferences at once. After the toggle, if
     * the count loaded in onCreate was 0, the purchase popup is shown as well.
     */
    public void booster1_click(View view) {

        if(levels_crossed < 1){
            // Dismissing the held popup first keeps a single info popup on screen when the locked
            // button is tapped repeatedly.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // Places the popup 50 dp (scaled) below the centre of the screen.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Grows from zero to full size over 400 ms. With the default pivot of 0,0, the growth
            // starts from the popup's top-left corner.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                // The popup sound plays when the grow animation ends, and only if sound was not
                // paused when this activity was created.
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else {


            Button booster1 = (Button) findViewById(R.id.booster1);

            // The tick overlay is shown at full alpha while the booster is selected and hidden at
            // alpha 0 when it is deselected.
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            if (!booster1_click) {

                // With no uses left this branch does nothing. The purchase popup check below still
                // runs.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));

                    } else {

                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }

                    booster1_click = true;

                    // For example, a loaded count of 2 gives a live count of 2. The first tap
                    // leaves 1, shows the tick and the label "1", and stores 1.
                    booster1_counts_temp -= 1;

                    booster_tick.setAlpha((float) 1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // commit() writes synchronously, so the spent use is saved at once. onPause
                    // refunds it if the level is left before Play.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();

                }


            } else if (booster1_click) {

                // Deselecting returns the spent use, for example 1 becomes 2 again. It hides the
                // tick and stores 2.
                if (booster1_counts_temp > -1) {

                    g.setBooster1(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {

                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));

                    }

                    booster1_click = false;

                    booster1_counts_temp += 1;

                    booster_tick.setAlpha((float) 0.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }


            }

            // This tests the count loaded in onCreate, not the live one. A booster that started
            // empty shows the purchase popup on every tap, while one spent down to 0 on this
            // screen does not.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                // Inflating with a null parent means the XML root's layout parameters are not
                // applied. The window is sized by the WRAP_CONTENT values passed to PopupWindow.
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                // The false argument makes the popup non-focusable, so the buttons behind it still
                // take taps.
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                // The negative offset places the purchase popup above the centre of the screen. On
                // a 500 dp smallest-width screen, -85 becomes -102 dp before conversion.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_mp = g.getPopup_media_player();
                            popup_mp.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    /**
     * Same flow as booster1_click for booster 2, with the same one-level unlock and its own
     * preference key and tick view.
     */
    public void booster2_click(View view) {

        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else {


            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);

            if (!booster2_click) {

                // onResume may already have lowered this count by one when it selected booster 2
                // automatically, so a player's tap here normally deselects it and returns the use.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));

                    } else {

                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }

                    booster2_click = true;

                    booster2_counts_temp -= 1;

                    booster_tick.setAlpha((float) 1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();

                }


            } else if (booster2_click) {

                if (booster2_counts_temp > -1) {
                    g.setBooster2(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {

                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));

                    }

                    booster2_click = false;

                    booster2_counts_temp += 1;

                    booster_tick.setAlpha((float) 0.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }


            }

            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_mp = g.getPopup_media_player();
                            popup_mp.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    /**
     * Same flow for booster 3. onResume makes its button unclickable, so ordinary taps do not
     * reach this handler on this level.
     */
    public void booster3_click(View view) {

        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else {



            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);

            if (!booster3_click) {

                // The live count equals the loaded count when booster 3 is unlocked and stays 0
                // when it is locked.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));

                    } else {

                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }

                    booster3_click = true;

                    booster3_counts_temp -= 1;

                    booster_tick.setAlpha((float) 1.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();

                }


            } else if (booster3_click) {

                if (booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));

                    } else {

                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));

                    }

                    booster3_click = false;

                    booster3_counts_temp += 1;

                    booster_tick.setAlpha((float) 0.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }


            }

            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_mp = g.getPopup_media_player();
                            popup_mp.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    /**
     * Same flow for booster 4, but locked until three levels are crossed. onResume's automatic
     * selection clicks this button first when it has uses.
     */
    public void booster4_click(View view) {

        // The threshold of 3 matches the test in onCreate. With fewer crossed levels only the info
        // popup appears.
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else {


            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (!booster4_click) {

                // After resume this booster is normally already selected, so the player's first
                // tap deselects it and returns its use.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {

                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }

                    booster4_click = true;

                    booster4_counts_temp -= 1;

                    booster_tick.setAlpha((float) 1.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();

                }


            } else if (booster4_click) {

                if (booster4_counts_temp > -1) {

                    g.setBooster4(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));

                    } else {

                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));

                    }

                    booster4_click = false;

                    booster4_counts_temp += 1;

                    booster_tick.setAlpha((float) 0.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }


            }


            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_mp = g.getPopup_media_player();
                            popup_mp.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    /**
     * Same flow for booster 5, locked below three crossed levels. It is the last of the three
     * boosters selected automatically in onResume.
     */
    public void booster5_click(View view) {

        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else {


            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (!booster5_click) {

                // As with booster 4, an automatic selection on resume usually means the player's
                // first tap here takes the deselect branch.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {

                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }

                    booster5_click = true;

                    booster5_counts_temp -= 1;

                    booster_tick.setAlpha((float) 1.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();

                }


            } else if (booster5_click) {

                if (booster5_counts_temp > -1) {

                    g.setBooster5(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

                    } else {

                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

                    }

                    booster5_click = false;

                    booster5_counts_temp += 1;

                    booster_tick.setAlpha((float) 0.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }


            }

            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_mp = g.getPopup_media_player();
                            popup_mp.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    /**
     * Same flow for booster 6, locked below three crossed levels.
     */
    public void booster6_click(View view) {

        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else {


            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (!booster6_click) {

                // Booster 6 is never selected automatically, so its uses are spent only when the
                // player taps it.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {

                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }

                    booster6_click = true;

                    booster6_counts_temp -= 1;

                    booster_tick.setAlpha((float) 1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();

                }


            } else if (booster6_click) {

                if (booster6_counts_temp > -1) {
                    g.setBooster6(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

                    } else {

                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

                    }

                    booster6_click = false;

                    booster6_counts_temp += 1;

                    booster_tick.setAlpha((float) 0.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }


            }

            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }

                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml


                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_mp = g.getPopup_media_player();
                            popup_mp.start();
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

    }

    /**
     * Dismisses the purchase popup, so one must have been created first or
     * the field is null.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the info popup, so one must have been created first or the
     * field is null.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();
    }

    /**
     * Opens the in-app purchase screen when a network is active or connecting. Otherwise it shows
     * the internet popup at the centre of the screen, replacing any earlier one.
     */
    public void go_to_in_app_purchase(View view){

        boolean internet = isInternetAvailable();

        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView_internet = layoutInflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView_internet, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            // applyDimension returns 0 for 0 on any screen, so this popup sits exactly at the
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView_internet, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView_internet.setAnimation(scaleanimation);
            popUpView_internet.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }else{

            // As on the Play path, this screen is not finished, so Back returns to it with the
            // selections and spent uses as they were.
            Intent intent = new Intent(this,in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available, so a request made right after this can still fail.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Dismisses the internet popup, so one must have been created first or
     * the field is null.
     */
    public void close_internet_popup(View view){

        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen directly, without the network check that the purchase and
     * invite paths make.
     */
    public void gotostarexchange(View view){

        Intent intent = new Intent(this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Uses the same network check and internet popup as go_to_in_app_purchase, then opens
     * firebase_app_invites when a network is available.
     */
    public void goto_gamerequest_activity(View view){

        boolean internet = isInternetAvailable();

        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView_internet = layoutInflater.inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView_internet, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); //Creation of popup
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView_internet, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView_internet.setAnimation(scaleanimation);
            popUpView_internet.startAnimation(scaleanimation); // popUpView is the root layout which contains your all views in your popup layout xml

            scaleanimation.setAnimationListener(new Animation.AnimationListener(){
                public void onAnimationStart(Animation animation){

                }
                public void onAnimationEnd(Animation animation){
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_mp = g.getPopup_media_player();
                        popup_mp.start();
                    }
                }
                public void onAnimationRepeat(Animation animation){}
            });
        }else{

            // This screen stays on the back stack here too, so its booster state is kept while the
            // invite screen is open.
            Intent intent = new Intent(this,firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * Only calls through to the superclass. All setup happens in onCreate and onResume.
     */
    protected void onStart(){
        super.onStart();



    }

    /**
     * Only calls through to the superclass. Pausing the music and returning booster uses happen in
     * onPause.
     */
    protected void onStop(){
        super.onStop();


    }

}

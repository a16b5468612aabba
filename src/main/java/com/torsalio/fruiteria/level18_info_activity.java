/*
 * Prepares level 18 before it starts. onCreate reads levels_crossed and the booster counts from
 * SharedPreferences, then unlocks boosters 1 to 3 after one crossed level and 4 to 6 after three.
 * Each booster handler toggles a selection and moves one unit between the working temp count and
 * the stored count. Tapping play writes seven bytes from getData to a Play Games snapshot in the
 * background, then slides the button away and opens level18_activity. onResume restarts the music,
 * slides the button in and preselects boosters 2 and 6. onPause gives back selected boosters when
 * the screen finishes before the level starts.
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
 * Receives the Google API client's connection callbacks. The client is not built here: it is taken
 * from the Application object at the end of onCreate. Of the three callbacks, only
 * onConnectionFailed acts; the other two just log.
 */
public class level18_info_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Tag for the connection and snapshot log messages. onCreate writes its count logs under the
     * same literal string.
     */
    public static final String TAG = "saved";
    /**
     * makeSnapshotName turns this key into the snapshot name. With 0 the name is "Snapshot-0", so
     * every save from this screen opens and overwrites that same snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the result of BaseGameUtils.resolveConnectionFailure. While it is true,
     * onConnectionFailed returns at once, so a second resolution is not started on top of one
     * already in progress.
     */
    private boolean mIsResolving = false;
    // request codes we use when invoking an external activity

    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Read once in onCreate from the sound_pause preference. Every button and popup sound checks
     * it before starting its player, so a change to that setting takes effect here only when the
     * activity is created again.
     */
    boolean issoundpaused;
    Button play_button;
    /**
     * Together with mAutoStartSignIn, this gates the resolution in onConnectionFailed, which runs
     * only if either flag is true. Both are cleared when it runs, so with auto start on, only the
     * first failure is resolved unless one of the flags is set again.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Editor of the same preferences file. The booster handlers put the new count and commit it
     * right away, so the stored count tracks every selection.
     */
    SharedPreferences.Editor editor;
    SharedPreferences settings;
    RelativeLayout MyLayout;
    Resources r;
    /**
     * Stored counts and levels_crossed as read in onCreate. Toggling a booster does not change
     * them, so the purchase popup test and getData's fallback for locked boosters both see the
     * values from creation time.
     */
    int booster1_counts, booster2_counts, booster3_counts, booster4_counts,
            booster5_counts, booster6_counts, levels_crossed;
    /**
     * Labels on each booster showing its temp count, or "+" when the count read in onCreate was 0.
     */
    Button booster1_count_view, booster2_count_view, booster3_count_view,
            booster4_count_view, booster5_count_view, booster6_count_view;
    /**
     * Working counts that are shown and toggled on this screen. Each is copied from its stored
     * count only when its booster is unlocked; otherwise it stays 0, so the temp-count tests in
     * the handlers and in onResume never select a locked booster.
     */
    int booster1_counts_temp, booster2_counts_temp, booster3_counts_temp,
            booster4_counts_temp, booster5_counts_temp, booster6_counts_temp;

    /**
     * Before a new popup is shown, the old one held here is dismissed and the field is replaced.
     * This leaves at most one live popup per field, and the close handlers dismiss whatever the
     * field last held.
     */
    PopupWindow purchase_popup, question_popup;
    PopupWindow internet_popup;

    /**
     * The Application object. It is assigned in onCreate only inside the unlock branches, and the
     * booster handlers use it only when the same unlock test passes, so it is always set by then.
     */
    Globals g;
    /**
     * Selection state of each booster on this screen. True means one unit has been taken from the
     * temp count and from preferences. onPause reads these flags to give units back.
     */
    boolean booster1_click = false,booster2_click = false,booster3_click = false
            ,booster4_click = false,booster5_click = false,booster6_click = false,
            question_booster_clicked = false;
    /**
     * Set when play is tapped, so that onPause skips the refund and the chosen boosters stay
     * spent.
     */
    boolean level_started = false;
    /**
     * Sets the hide-navigation, fullscreen and immersive-sticky flags, each only on the API level
     * that has it. Because |= sets them, calling this while the flags are already set keeps them.
     * isImmersiveModeEnabled only chooses which message is logged.
     */
    public void HideNavigationBar() {
        //-- Hide navigation bar
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode lets the bars reappear briefly after a swipe from the edge and
        // then hide again without changing these flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Writes the combined flags back. onResume calls this each time the screen returns to the
        // front.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the layout named for level 1. Its root view, looked up below, becomes the parent of
        // the play button that is built in code.
        setContentView(R.layout.activity_level1_info_activity);

        // The same preferences file holds the sound flags, levels_crossed and every booster count
        // used here. MODE_PRIVATE limits access to this app.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();
        // onCreate runs on the main thread, so runOnUiThread runs this Runnable at once. The play
        // button therefore exists before onResume animates it and before onPause or onResume touch
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // task to be performed on the UI Thread
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level18_info_activity.this);
                // The size is given in dp and converted to pixels for the current display. For
                // example, at density 2.0 the button is 300 by 120 pixels. The cast truncates the
                // float that applyDimension returns.
                int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
                int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // The button starts 750dp from the top. onResume slides it to 500dp, and a tap
                // moves it to 650dp before the level opens. At density 2.0 these are 1500, 1000
                // and 1300 pixels.
                int play_button_position_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                play_button.setSoundEffectsEnabled(false);
                // Plays a sound on press and another on release unless sounds are paused.
                // Returning false leaves the touch unconsumed, so the button still performs the
                // click below.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){

                            case MotionEvent.ACTION_DOWN:{

                                if(issoundpaused != true){
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:{

                                if(issoundpaused != true){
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
                // The order matters. The snapshot bytes are taken first, while the temp counts
                // still reflect the selections. Clicks are then disabled so a second tap during
                // the 1.8 seconds of delay and slide cannot start the level twice. Finally
                // level_started stops onPause from refunding the boosters.
                play_button.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v){

                        // Returns at once when the client is missing or not connected, so play
                        // still works offline; the save itself runs in the background.
                        savedGamesUpdate();

                        v.setClickable(false);
                        level_started = true;
                        // Moves to 650dp after a 1000 ms delay, over 800 ms.
                        // AnticipateInterpolator first pulls the button back a little before it
                        // moves toward the target.
                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is added after start but still receives the end callback,
                        // because the one-second start delay means the animation cannot end before
                        // this handler returns.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // The level opens only when the slide ends. finishActivity(1)
                                // finishes an activity that this one started for result with
                                // request code 1, if one exists; it does not finish this activity
                                // itself.
                                Intent intent = new Intent(level18_info_activity.this, level18_activity.class);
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


        // Defaults to 0 when nothing is stored, which leaves every booster locked with a temp
        // count of 0.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " +Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // A missing count key reads as 2, so a player with no stored count starts with two of this
        // booster.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Booster 1 unlocks after one crossed level. Only then are its temp count, its Globals
        // flag, its image and its count label set up; a locked booster keeps what the layout gives
        // it.
        if(levels_crossed >= 1){
            Log.i("saved", "////////////////////**** booster1_counts = " +Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = ((Globals) getApplication());
            // booster1_click is still false at this point, so this stores an unselected state in
            // Globals when the screen opens.
            g.setBooster1(booster1_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            else{
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Made fully opaque so the count label shows; for a locked booster the label keeps the
            // layout's alpha.
            booster1_count_view.setAlpha(1);
            int pady = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A stored count of 0 shows "+". The handlers later overwrite the label with the temp
            // number, so selecting the last unit shows "0".
            if (booster1_counts > 0){
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }
            else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0,0,0,pady);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Set up like booster 1, with the same unlock at one crossed level.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if(levels_crossed >= 1){
            booster2_counts_temp = booster2_counts;
            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else{
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1);
            int pady = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0){
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pady);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Set up like booster 1, with the same unlock at one crossed level.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if(levels_crossed >= 1){
            booster3_counts_temp = booster3_counts;
            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            else{
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1);
            int pady = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0){
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }
            else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0,0,0,pady);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Boosters 4 to 6 unlock only after three crossed levels; otherwise they are set up like
        // booster 1. With levels_crossed at 1 or 2, their temp counts stay 0.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        if(levels_crossed >= 3){
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else{
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1);
            int pady = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0){
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }
            else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pady);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed >= 3){
            booster5_counts_temp = booster5_counts;
            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else{
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1);
            int pady = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0){
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }
            else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pady);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed >= 3){
            booster6_counts_temp = booster6_counts;
            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else{
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1);
            int pady = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0){
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }
            else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pady);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // This local g shadows the field, which keeps the value from the unlock branches. The
        // client is shared through the Application object, and savedGamesUpdate checks it for null
        // and for a connection before each use.
        Globals g = ((Globals) getApplication());
        mGoogleApiClient = g.getGoogleApiClient();

    }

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

        // Failures reported while a resolution is already running are ignored, so a second
        // resolution does not start over the first.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // A resolution is tried only if the user asked to sign in or auto start is still allowed.
        // Both flags are cleared first, so a later failure is not resolved again unless one is set
        // anew.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The returned flag becomes mIsResolving. RC_SIGN_IN is the request code passed for
            // the resolution.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }


    /**
     * Saves the booster and level state to the Play Games snapshot named from APP_STATE_KEY.
     * Nothing is saved without a connected client, and the caller learns nothing of the outcome
     * because onPostExecute ignores the result.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);

        // getData runs here on the main thread, so the bytes reflect the counts at the moment of
        // the tap, even though the write happens later on a background thread.
        final byte[] data =  getData();
    Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
        // await() blocks until each call finishes, so open and commit must run off the main
        // thread; doInBackground provides that.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... args) {
                // Open the saved game using its name.
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                // Check the result of the open operation
                if (!result.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = result.getSnapshot();
                // Replaces the whole snapshot contents with the seven bytes. The true passed to
                // open creates the snapshot when none has that name yet, so the first save
                // succeeds too.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE commits the new bytes and leaves the description, cover image and
                // played time as they were.
                Snapshots.CommitSnapshotResult committed = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG,"C////////////////************ snapshot commited!");

                // A failed open or commit is only logged and returns false. Nothing retries, so
                // that save is lost until the next tap on play.
                if (!committed.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            }
        };

        // execute the task
        updateTask.execute();
    }

    /**
     * Appends the key in decimal to the fixed prefix; for example, key 12 would give
     * "Snapshot-12".
     */
    private String makeSnapshotName(final int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    private byte[] getData(){

        // The local levels_crossed, read fresh, fills the last byte. The unlock tests below use
        // this.levels_crossed from onCreate, so they match the branches that filled the temp
        // counts. Example: levels_crossed is 5, every count is 2, and onResume has preselected
        // boosters 2 and 6, giving data {2, 1, 2, 2, 2, 1, 5}.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Builds seven bytes in a fixed order: the six booster temp counts as they stand after any
        // selections on this screen, then levels_crossed read fresh from preferences. Each int is
        // narrowed to a byte, so a value above 127 wraps, e.g. 130 is stored as -126. A booster
        // not yet unlocked keeps a temp count of 0 and is saved with the count read in onCreate.
        byte[] data = {(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),(byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts)
                ,(byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),(byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                (byte) levels_crossed};
        return data;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing is false when another screen only covers this one, so only a real exit
            // gives units back. performClick runs the booster's handler, which sees its flag set,
            // restores the image, adds one and commits it. For example, a stored 1 after selection
            // becomes 2 again.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // The background player is paused on every pause, finishing or not. When music is on,
        // onResume seeks it back to 0 before playing again.
        Globals g = (Globals)this.getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player != null){
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the immersive flags each time the screen comes back, for example after a
        // dialog or another activity.
        HideNavigationBar();

        // This setting is read fresh on each resume, unlike the sound flag, which is read once in
        // onCreate. When music is on, the track restarts from the beginning rather than
        // continuing.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused){
            Globals g = (Globals)this.getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }
        TextView tx = (TextView)findViewById(R.id.timelevel);
        // Loads the custom font from assets on each resume and applies it to the level title, the
        // target title and the target value. The target value is a fixed text for this level.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        tx.setTypeface(custom_font);
        TextView tx3 = (TextView)findViewById(R.id.target);
        tx3.setText("85,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

            // onResume runs on the main thread, so this Runnable runs at once, after the play
            // button built in onCreate exists.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // task to be performed on the UI Thread
                    Log.d("UI thread", "I am the UI thread");
                    r=getResources();
                    // Slides the button from wherever it is to 500dp after one second.
                    // OvershootInterpolator carries it past that point and then settles it back.
                    float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, r.getDisplayMetrics());
                    ObjectAnimator  slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                    slideanim2.setDuration(800);
                    slideanim2.setInterpolator(new OvershootInterpolator());
                    slideanim2.setStartDelay(1000);
                    slideanim2.start();
                    // The play tap leaves the button unclickable, so coming back to this screen
                    // must enable it again.
                    play_button.setClickable(true);
                    // Pulses the width between 100% and 92% around the centre, 800 ms each way,
                    // without end; the height scale stays at 1. setAnimation schedules the
                    // animation for the next draw rather than starting it at this instant.
                    ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
                    play_button_scale_anim.setDuration(800);
                    play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                    play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                    play_button.setAnimation(play_button_scale_anim);
                }
            });

        // performClick runs booster 2's click handler as if tapped, so it is selected when a count
        // is left and it is not selected yet. booster2_counts_temp stays 0 unless onCreate found
        // the booster unlocked, so a locked booster is never clicked here.
        if(booster2_counts_temp > 0 && !booster2_click) {
            Button click_button2 = (Button) findViewById(R.id.booster2);
            click_button2.performClick();
        }
        // Booster 6 is preselected the same way, so it needs three crossed levels. Both checks
        // repeat on every resume, so a booster deselected here is chosen again after a pause and
        // resume while units remain.
        if(booster6_counts_temp > 0 && !booster6_click) {
            Button click_button2 = (Button) findViewById(R.id.booster6);
            click_button2.performClick();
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


    /**
     * Toggles booster 1. While it is locked, a tap only shows the question popup. Otherwise a tap
     * on an unselected booster with units left selects it and stores the reduced count at once,
     * and a tap on a selected booster gives the unit back the same way. Example: a stored 2
     * becomes 1 on selection and 2 again on deselection.
     */
    public void booster1_click(View view){

        if(levels_crossed < 1){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // The earlier question popup is dismissed before its reference is replaced; otherwise
            // it would stay on screen with nothing left able to close it.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // The popup is not focusable because the last argument is false. It is shown centred,
            // 50dp below the middle.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Grows from zero to full size over 400 ms. With no pivot given, it grows from the
            // top-left corner. The popup sound plays when the growth ends.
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

                    if(issoundpaused != true){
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
        else{
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Selecting needs a unit left. With a temp count of 0, the tap changes nothing here
            // but may still show the purchase popup below.
            if(booster1_click != true) {
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click, null));
                    }
                    else{
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp = booster1_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    // commit writes synchronously, so the spent booster is stored before this
                    // returns; leaving the screen without starting the level gives it back.
                    editor.commit();
                }
            }
            else if(booster1_click == true) {
                // A selected booster has always taken one unit and left the temp count at 0 or
                // more, so this branch restores it. For example, a temp count of 0 becomes 1, and
                // 1 is stored.
                if(booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    booster1_counts_temp = booster1_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }

            // This tests the count read in onCreate, not the temp count. The purchase popup
            // therefore appears on each tap only when the screen opened with none; using up the
            // last unit here does not bring it up.
            if (booster1_counts == 0){
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                // The -85dp offset places the popup above the centre. Any earlier purchase popup
                // was dismissed first, for the same reason as the question popup.
                int popup_y= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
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
                        if(issoundpaused != true){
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
     * Same toggle and popups as booster1_click, for booster 2, which unlocks after one crossed
     * level.
     */
    public void booster2_click(View view){

        if(levels_crossed < 1){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
        else{
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if(booster2_click != true) {
                // Taking a unit here writes the lower count to preferences at once. If the level
                // then starts, the unit stays spent because onPause skips the refund.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click, null));
                    }
                    else{
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp = booster2_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }
            else if(booster2_click == true) {
                if(booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }
                    booster2_click = false;
                    booster2_counts_temp = booster2_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }

            // As with booster 1, this looks at the count from onCreate, so the popup depends on
            // how many units the screen opened with.
            if (booster2_counts == 0){
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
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
                        if(issoundpaused != true){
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
     * Same toggle and popups as booster1_click, for booster 3, which unlocks after one crossed
     * level.
     */
    public void booster3_click(View view){

        if(levels_crossed < 1){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
        else{
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            if(booster3_click != true) {
                // Selection takes one unit only when the temp count is above 0; the temp count
                // stays 0 while booster 3 is locked.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click, null));
                    }
                    else{
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            else if(booster3_click == true) {
                if(booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }
                    booster3_click = false;
                    booster3_counts_temp = booster3_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }

            if (booster3_counts == 0){
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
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
                        if(issoundpaused != true){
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
     * Same toggle and popups as booster1_click, for booster 4. It stays locked, showing only the
     * question popup, until three levels are crossed.
     */
    public void booster4_click(View view){

        if(levels_crossed < 3){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
        else{
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if(booster4_click != true) {
                // With levels_crossed at 3 or more, onCreate has copied the stored count into this
                // temp count, so the test sees the real number of units.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click, null));
                    }
                    else{
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp = booster4_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }
            else if(booster4_click == true) {
                if(booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }
                    booster4_click = false;
                    booster4_counts_temp = booster4_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }

            if (booster4_counts == 0){
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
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
                        if(issoundpaused != true){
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
     * Same toggle and popups as booster1_click, for booster 5, which also needs three crossed
     * levels.
     */
    public void booster5_click(View view){

        if(levels_crossed < 3){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
        else{
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if(booster5_click != true) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click, null));
                    }
                    else{
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp = booster5_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }
            else if(booster5_click == true) {
                if(booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }
                    booster5_click = false;
                    booster5_counts_temp = booster5_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }

            // Tests the count from onCreate; a stored count of 0 brings up the purchase popup on
            // every tap.
            if (booster5_counts == 0){
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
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
                        if(issoundpaused != true){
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
     * Same toggle and popups as booster1_click, for booster 6, which needs three crossed levels.
     * onResume also selects it when units remain.
     */
    public void booster6_click(View view){

        if(levels_crossed < 3){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
        else{
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if(booster6_click != true) {
                // onResume's preselection goes through this branch, so each entry into the screen
                // with booster 6 available takes one unit and stores it.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click, null));
                    }
                    else{
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp = booster6_counts_temp - 1;
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }
            else if(booster6_click == true) {
                if(booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }
                    booster6_click = false;
                    booster6_counts_temp = booster6_counts_temp + 1;
                    booster_tick.setAlpha(0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }

            if (booster6_counts == 0){
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, getResources().getDisplayMetrics());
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
                        if(issoundpaused != true){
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
     * Closes the popup most recently made by a booster handler; earlier ones were dismissed when
     * it replaced them.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();

    }
    /**
     * Closes the popup most recently made for a locked booster; earlier ones were dismissed when
     * it replaced them.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();

    }

    /**
     * Opens the purchase screen only when a network is reported. Otherwise it shows the internet
     * popup, replacing any earlier one.
     */
    public void go_to_in_app_purchase(View view){
        boolean internet = isInternetAvailable();
        if(internet == false){
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            // A 0dp offset converts to 0 pixels, so the internet popup sits exactly at the centre.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
            // This activity is not finished here, so onPause sees isFinishing as false and keeps
            // any selected boosters spent while the purchase screen is open.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }
    /**
     * A network that is still connecting counts as available. getActiveNetworkInfo returns null
     * when there is no default network, which gives false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }
    /**
     * Closes the internet popup last shown by either network-checked handler.
     */
    public void close_internet_popup(View view){
        internet_popup.dismiss();

    }
    /**
     * Opens the star exchange screen without a network check. As with the other screens started
     * here, this activity is not finished, so no refund runs.
     */
    public void gotostarexchange(View view){

        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }
    /**
     * Same network check and popup as go_to_in_app_purchase. When a network is reported, it opens
     * firebase_app_invites instead of the purchase screen.
     */
    public void goto_gamerequest_activity(View view){

        boolean internet = isInternetAvailable();
        if(internet == false){
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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

                    if(issoundpaused != true){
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
        else{
            //call the google firebase app invites here

            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

}

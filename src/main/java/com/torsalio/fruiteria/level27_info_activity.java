/*
 * Runs the briefing screen shown before level 27: it shows the score target, lets the player pick
 * boosters from stock kept in SharedPreferences, and starts level27_activity from an animated play
 * button. onCreate reads the stored counts and the levels-crossed value, builds the play button in
 * code, and styles only the boosters unlocked at 1 or 3 levels crossed. onResume slides the button
 * into view and auto-picks boosters 5 and 3. Each booster tap flips that booster's selection,
 * writes the new count to preferences and mirrors the choice into the Globals application object.
 * Leaving without playing returns the picked units in onPause, while pressing play first uploads a
 * seven-byte snapshot of counts and progress to Google Play Games.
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
 * Receives Google API client connection callbacks; the client object itself comes from Globals in
 * onCreate, and only onConnectionFailed acts beyond logging.
 */
public class level27_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Preferences file "com.torsalio.fruiteria", opened in onCreate; editor is its one shared
     * Editor, used by every booster tap to commit counts.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate, so a sound setting changed while this screen is alive does not take
     * effect until it is created again.
     */
    boolean issoundpaused;
    /**
     * Shorter screen side in dp, set in onCreate; applyDimension scales sizes by it, so it must be
     * set before any layout math runs.
     */
    float smallestWidth;

    RelativeLayout MyLayout;

    /**
     * Assigned in onCreate only when at least one booster is unlocked; the booster tap methods use
     * it only in their unlocked branch, whose threshold implies it was set.
     */
    Globals g;
    Resources r;

    /**
     * Each booster has a stored count (the value read from preferences in onCreate, default 2) and
     * a _temp running count that taps move by one and that is written back to preferences.
     */
    int booster1_counts, booster1_counts_temp;
    int booster2_counts, booster2_counts_temp;
    int booster3_counts, booster3_counts_temp;
    int booster4_counts, booster4_counts_temp;
    int booster5_counts, booster5_counts_temp;
    int booster6_counts, booster6_counts_temp;

    /**
     * Levels finished so far, read from preferences; 1 unlocks boosters 1 to 3 and 3 unlocks
     * boosters 4 to 6.
     */
    int levels_crossed;
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    Button play_button;

    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;


    /**
     * Selection flags, true while a booster is picked for the coming level; onPause and onResume
     * read them to decide which boosters to tap in code.
     */
    boolean booster1_click=false;
    boolean booster2_click=false;
    boolean booster3_click=false;
    boolean booster4_click=false;
    boolean booster5_click=false;
    boolean booster6_click=false;
    /**
     * Set when play is pressed so onPause does not give the picked boosters back.
     */
    boolean level_started=false;
    boolean question_booster_clicked=false;

    //for saved games

    private ProgressDialog mProgressDialog;
    /**
     * Request code passed to the sign-in resolution, so its result can be told apart in activity
     * results.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a sign-in resolution screen is open, so further connection failures do not start
     * a second one.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Lets the first connection failure start sign-in without a tap; cleared after one attempt.
     */
    private boolean mAutoStartSignIn = true;
    public static final String TAG = "saved";
    /**
     * Slot number fed to makeSnapshotName, giving the single snapshot name "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    //for hidenavigation bar
    public void HideNavigationBar() {
        // Sets the navigation, fullscreen and sticky-immersive flags with OR on the SDK levels
        // checked below. Calling it on a window that already has a flag set keeps that flag.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        // This is true exactly when the sticky bit is already set. It only picks the log message
        // and does not change the flags that get set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if(isImmersiveModeEnabled){
            Log.i(TAG, "Turning immersive mode mode off. ");
        }else{
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // set the navigation, fullscreen and immersive flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Called from onResume, so the flags are set again each time the screen comes back, after
        // the system may have shown the bars.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    /**
     * Turns a size into pixels, grown on larger screens: above 720 dp ×2, above 600 ×1.5, above
     * 480 ×1.2. For DIP, 150 on a 650 dp screen becomes 225 dp, and at density 2.0 that is 450 px.
     * For SP the scaled number is returned as is, not converted to pixels, so 20 on a 500 dp
     * screen gives 24. Any other unit string returns 0.
     */
    public int applyDimension(String unit, double value, DisplayMetrics m){
        Resources r = this.getResources();
        int ans=0;
        if(unit == "COMPLEX_UNIT_DIP"){
            // Thresholds are strict: a screen of exactly 600 dp falls to the 1.2 tier.
            if(smallestWidth>720) value = 2.0*value;
            else if(smallestWidth>600) value = 1.5*value;
            else if(smallestWidth>480) value = 1.2*value;
            // The cast truncates, so 1.5 × 3 dp at density 1.0 gives 4 px, not 5.
            ans = (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP"){
            if(smallestWidth>720) ans = (int)(2.0*value);
            else if(smallestWidth>600) ans = (int)(1.5*value);
            else if(smallestWidth>480) ans = (int)(1.2*value);
            else ans=(int)value;
        }

        return ans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view tree comes from the level1 layout resource; every findViewById below, including
        // the booster ids, looks up ids inside it.
        setContentView(R.layout.activity_level1_info_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Pixels divided by density give dp; a 1080×1920 screen at density 3.0 is 360×640 dp, so
        // smallestWidth is 360 and no scaling tier applies.
        float heightDp= height/metrics.density;
        float widthDp= width/metrics.density;
        smallestWidth = Math.min(widthDp, heightDp);
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout)findViewById(R.id.activity_level1_info_activity);

        final Resources r = this.getResources();

        //generate play button dynamically
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level27_info_activity.this);

                // On a screen below 480 dp the button is 150×60 dp; on a 700 dp tablet it grows to
                // 225×90 dp.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // The fixed id lets layout rules and lookups find this button even though it is
                // built in code.
                play_button.setId(R.id.play_button);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN ) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }else play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                MyLayout.addView(play_button);
                int play_button_position_y;
                // Starts far down the layout, 750 dp scaled, so onResume can slide it up into
                // view.
                play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                play_button.setSoundEffectsEnabled(false); // disabling the normal button sound


                // Plays the release sound on touch down and the press sound on touch up when sound
                // is on. Returning false leaves the event unconsumed, so the click listener still
                // fires.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer plunk_player = g.getButton_release_media_player();
                                    plunk_player.start();
                                }

                                break;

                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer plunk_player = g.getButton_press_media_player();
                                    plunk_player.start();
                                }
                                break;
                        }
                        return false;
                    }
                });


                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The snapshot is built before anything else changes, so it holds the
                        // running counts as chosen on this screen.
                        savedGamesUpdate();

                        // Blocks a second tap while the exit animation runs; onResume makes it
                        // clickable again if the player comes back.
                        v.setClickable(false);
                        level_started = true;

                        float py2;
                        // Moves the button to 650 dp after a one-second wait; the anticipate curve
                        // first pulls it back, then drives it to the target.
                        py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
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

                                // The level is started only when the slide ends, so the button's
                                // exit is always seen first.
                                Intent intent = new Intent(level27_info_activity.this, level27_activity.class);
                                // finishActivity(1) closes any activity this one started for a
                                // result with request code 1; it does not close this screen.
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


        // Defaults to 0, which leaves every booster locked on a fresh install.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = "+Integer.toString(levels_crossed));



        //initialise boosters if levels crossed is at least 1 or 3
        Button booster1 = (Button) findViewById(R.id.booster1);
        // The count view and stored count are fetched even when locked, so getData can fall back
        // to the stored count.
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Default of 2 gives each booster two free units until the first write.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        if(levels_crossed >=1) {
            Log.i(TAG, "////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;


            // Seeds the Globals flag with false, since no booster is picked yet when the screen
            // opens.
            g = (Globals) getApplication();
            g.setBooster1(booster1_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));

            // Full opacity shows the count badge only for unlocked boosters; locked ones keep the
            // look set in the layout.
            booster1_count_view.setAlpha(1);

            // About 3 dp of bottom padding; at density 2.0 on a small screen that is 6 px.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // An empty stock shows "+" instead of 0.
            if(booster1_counts>0)booster1_count_view.setText(Integer.toString(booster1_counts));
            else booster1_count_view.setText("+");
            booster1_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        // Boosters 2 and 3 share booster 1's unlock level of one level crossed.
        if(levels_crossed >=1) {
            booster2_counts_temp = booster2_counts;

            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));

            booster2_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0) booster2_count_view.setText(Integer.toString(booster2_counts));
            else booster2_count_view.setText("+");
            booster2_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }



        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if(levels_crossed >=1) {
            booster3_counts_temp = booster3_counts;

            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));

            booster3_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts > 0) booster3_count_view.setText(Integer.toString(booster3_counts));
            else booster3_count_view.setText("+");
            booster3_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 need three levels crossed; below that their running counts stay 0 and
        // onResume skips booster 5.
        if(levels_crossed >=3) {
            booster4_counts_temp = booster4_counts;

            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));

            booster4_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts > 0)booster4_count_view.setText(Integer.toString(booster4_counts));
            else booster4_count_view.setText("+");
            booster4_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed >=3) {
            booster5_counts_temp = booster5_counts;

            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

            booster5_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if(booster5_counts > 0)booster5_count_view.setText(Integer.toString(booster5_counts));
            else booster5_count_view.setText("+");
            booster5_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed >=3) {
            booster6_counts_temp = booster6_counts;

            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

            booster6_count_view.setAlpha(1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if(booster6_counts > 0) booster6_count_view.setText(Integer.toString(booster6_counts));
            else booster6_count_view.setText("+");
            booster6_count_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // The client is shared through Globals; this screen never connects it, and
        // savedGamesUpdate checks the connection before use.
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();

    }
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Tries one sign-in resolution when the user asked for sign-in or the auto attempt is still
     * pending. Both flags are cleared first, so later failures only log until a new tap sets
     * mSignInClicked.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, so a resolution screen that did open
            // blocks repeat attempts.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }


    /**
     * Writes the current booster counts and progress to the Google Play Games snapshot
     * "Snapshot-0". It does nothing when the client is missing or not connected, so playing
     * offline skips the upload without error.
     */
    private void savedGamesUpdate() {

        if(mGoogleApiClient==null)return;
        if(!mGoogleApiClient.isConnected())return;

        final String snapshotName = makeSnapshotName(APP_STATE_KEY);


        // The payload is packed here on the UI thread, before the task starts, so later taps
        // cannot change what is sent.
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");



        // await() blocks until the Games call returns, so open and commit must run off the main
        // thread; AsyncTask runs doInBackground on a worker thread.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the snapshot for writing by name, creating it if missing
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient,
                        snapshotName, true).await();

                // A failed open ends the task with false before any write.
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                Snapshot snapshot = open.getSnapshot();

                // Write the byte[] to the snapshot's contents
                snapshot.getSnapshotContents().writeBytes(data);

                // Commit the snapshot without changing its metadata
                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(
                                mGoogleApiClient,
                                snapshot,
                                SnapshotMetadataChange.EMPTY_CHANGE).await();


                Log.d(TAG, "C////////////////************ snapshot commited!");

                // The result is only logged and returned; onPostExecute ignores it, so a failed
                // upload is not retried or shown.
                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }

                // No failures
                return true;
            }

            @Override
            protected void onPostExecute(Boolean success) {
            }
        };

        // execute the async task
        updateTask.execute();
    }

    /**
     * Builds the snapshot name from a slot number: 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int i) {
        return "Snapshot-" + String.valueOf(i);
    }


    private byte[] getData(){
        // The last byte reads levels_crossed again from preferences, not the field, so it reflects
        // the value stored when the upload starts.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Packs the 7-byte save payload in a fixed order: the six booster counts, then
        // levels_crossed. Each int is cast to byte, which keeps only its low 8 bits, so 130
        // becomes -126 and 256 becomes 0. A booster that was locked in onCreate never had its
        // _temp field set, so its stored count is saved instead.
        byte[] data = { (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts) ,(byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),(byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),(byte)levels_crossed};
        // Example: levels crossed 3, running counts 1,2,2,0,1,2 give bytes 1,2,2,0,1,2,3.
        return data;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each tap deselects a picked booster, which adds one back to its running count and
            // commits it, restoring the stock that selection took.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music pauses every time the screen leaves the foreground, finishing or not.
        Globals g = (Globals) getApplication();
        MediaPlayer back_player = g.getForest_media_player();
        if (back_player != null) {
            back_player.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //Hide Navigation bar
        HideNavigationBar();

        // Read on each resume, so a music setting changed on another screen applies when the
        // player comes back.
        boolean background_music_setting = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if (!background_music_setting) {
            Globals g = (Globals) getApplication();
            MediaPlayer back_player = g.getForest_media_player();
            // seekTo(0) makes the track start from its beginning on each resume instead of where
            // it paused.
            back_player.seekTo(0);
            back_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and applied to the three labels.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // Fixed score target for this level.
        tx3.setText("75,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        //animating play_button
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Fills the r field here; the local r from onCreate is not visible in this method.
                r = getResources();
                float py2;
                // Slides the button up from 750 dp to 500 dp after one second; the overshoot curve
                // passes the target and settles back.
                py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();


                // Squeezes the width to 92% and back around the center, forever, with height
                // fixed, making the button pulse.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1, 0.92f, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation attaches the pulse so it runs when the button is next drawn, rather
                // than starting it directly.
                play_button.setAnimation(play_button_scale_anim);
                // Re-enables the button that a play tap disabled, for when the player returns to
                // this screen.
                play_button.setClickable(true);



            }
        });




        // Auto-selects booster5 on each resume while its running count is above zero and it is
        // not already selected. The call goes through booster5_click, so the same unlock check,
        // toggle and persistence rules apply. A locked booster has a count of 0 and is skipped, so
        // the question popup never appears on resume.
        if (booster5_counts_temp>0 && !booster5_click) {
            final Button click_button2 = (Button) findViewById(R.id.booster5);
            click_button2.performClick();
        }
        if (booster3_counts_temp>0 && !booster3_click) {
            final Button click_button2 = (Button) findViewById(R.id.booster3);
            click_button2.performClick();
        }
    }


    /**
     * Toggles booster 1, or shows the locked-booster popup when no level is crossed. Selecting
     * needs a running count above 0: it takes one unit, shows the tick and highlighted image, and
     * flags Globals. A second tap reverses all of that. Example: stock 2, tap gives 1 saved, tap
     * again gives 2 saved.
     */
    public void booster1_click(View v){
        if(levels_crossed<1) {
            // Only one question popup exists at a time; an earlier one is closed before the new
            // one is made.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.question_popup, null);
            // A non-focusable popup leaves taps on the screen behind it active.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // Shown 50 dp (scaled) below the screen center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Grows from zero size about the popup's top-left corner, since no pivot is given.
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The alert sound plays after the 400 ms grow, when sound is on.
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);


            if (!booster1_click) {
                // With a running count of 0 nothing is selected, so the tap only reaches the
                // purchase check below.
                if (booster1_counts_temp>0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // The reduced count is committed at once, not when the level starts. onPause
                    // gives that unit back if the screen is left without playing.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }

            } else {
                // After a selection the running count is at least 0, so this check passes whenever
                // the booster is picked.
                if (booster1_click&&booster1_counts_temp>-1) {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    booster1_click = false;
                    booster1_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }

            }
            // Uses the count read in onCreate, not the running one: opened with 0, every tap shows
            // the purchase popup; opened with 1, taking the last unit does not.
            if(booster1_counts==0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = this.getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                // Negative offset places this popup 85 dp (scaled) above center.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                            MediaPlayer alertplayer = g.getPopup_media_player();
                            alertplayer.start();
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
     * Same toggle rules as booster 1 with its own count, flag, tick view and preference key;
     * unlocked at one level crossed.
     */
    public void booster2_click(View v){
        if(levels_crossed<1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{

            Button booster2 = (Button)findViewById(R.id.booster2);
            Button booster_tick = (Button)findViewById(R.id.booster2_tick);


            if(!booster2_click){
                if(booster2_counts_temp>0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    // Selection and its stock change are committed at once, so the saved count
                    // drops before the level starts.
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();

                }

            }
            else{
                if(booster2_click&&booster2_counts_temp>-1){
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    booster2_click = false;
                    booster2_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }

            }
            // Checks the count from onCreate, so a stock emptied by taps here does not raise this
            // popup.
            if(booster2_counts==0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = this.getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                            MediaPlayer alertplayer = g.getPopup_media_player();
                            alertplayer.start();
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
     * Booster 3 toggle with booster 1's rules; onResume also taps it in code while its running
     * count is above 0.
     */
    public void booster3_click(View v){
        if(levels_crossed<1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{

            Button booster3 = (Button)findViewById(R.id.booster3);
            Button booster_tick = (Button)findViewById(R.id.booster3_tick);


            if(!booster3_click){
                // Selecting takes one unit; from 2 the badge shows 1 and 1 is committed under the
                // booster3 key.
                if(booster3_counts_temp>0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }

            }
            else{
                if(booster3_click&&booster3_counts_temp>-1){
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    booster3_click = false;
                    booster3_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    // Deselecting commits the count plus one, so pick then unpick leaves the
                    // stored value unchanged.
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }

            }
            if(booster3_counts==0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = this.getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                            MediaPlayer alertplayer = g.getPopup_media_player();
                            alertplayer.start();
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
     * Booster 4 toggle, locked until three levels are crossed; below that every tap shows the
     * question popup and no count changes.
     */
    public void booster4_click(View v){
        if(levels_crossed<3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{

            Button booster4 = (Button)findViewById(R.id.booster4);
            Button booster_tick = (Button)findViewById(R.id.booster4_tick);


            if(!booster4_click){
                // The running count was copied in onCreate under the same three-level check, so it
                // is valid once this branch is reached.
                if(booster4_counts_temp>0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }

            }
            else{
                if(booster4_click&&booster4_counts_temp>-1){
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    booster4_click = false;
                    booster4_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }

            }
            // Purchase popup shows when booster 4 was opened with an empty stock.
            if(booster4_counts==0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = this.getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                            MediaPlayer alertplayer = g.getPopup_media_player();
                            alertplayer.start();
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
     * Booster 5 toggle, locked below three levels crossed; onResume calls it in code when its
     * running count is above 0 and it is not picked.
     */
    public void booster5_click(View v){
        if(levels_crossed<3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{

            Button booster5 = (Button)findViewById(R.id.booster5);
            Button booster_tick = (Button)findViewById(R.id.booster5_tick);


            if(!booster5_click){
                if(booster5_counts_temp>0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    // Commits the reduced stock; onPause adds it back if the screen closes without
                    // play being pressed.
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }

            }
            else{
                if(booster5_click&&booster5_counts_temp>-1){
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    booster5_click = false;
                    booster5_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }

            }
            // Shows on each tap while the stock read at startup was 0.
            if(booster5_counts==0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = this.getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                            MediaPlayer alertplayer = g.getPopup_media_player();
                            alertplayer.start();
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
     * Booster 6 toggle with the three-level unlock; it is never picked in code, only by a tap.
     */
    public void booster6_click(View v){
        if(levels_crossed<3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, this.getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else{

            Button booster6 = (Button)findViewById(R.id.booster6);
            Button booster_tick = (Button)findViewById(R.id.booster6_tick);


            if(!booster6_click){
                if(booster6_counts_temp>0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    // Writes the running count under the booster6 key so the next open of any
                    // screen reads it.
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }

            }
            else{
                if(booster6_click&&booster6_counts_temp>-1){
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    booster6_click = false;
                    booster6_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }

            }
            // Raised only when booster 6 had no stock at screen open.
            if(booster6_counts==0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = this.getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, this.getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                            MediaPlayer alertplayer = g.getPopup_media_player();
                            alertplayer.start();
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
     * Expects the purchase popup to have been created by a booster tap before this handler runs.
     */
    public void close_booster_purchase_popup(View v){
        purchase_popup.dismiss();
    }
    /**
     * Closes the popup built by the latest locked-booster tap; a booster tap must have created it
     * first.
     */
    public void close_question_popup(View v){
        question_popup.dismiss();
    }

    /**
     * Opens the store screen only when a network is active or connecting; otherwise shows the
     * no-internet popup centered.
     */
    public void go_to_in_app_purchase(View v){

        boolean internet = isInternetAvailable();
        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // A zero offset stays zero under every scaling tier, so the popup sits exactly at
            // center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, this.getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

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
     * No active network gives false; a network still connecting counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Closes the popup from the latest failed connectivity check; that check must have run first.
     */
    public void close_internet_popup(View v){
        internet_popup.dismiss();
    }

    /**
     * Goes to the star exchange screen with no connectivity check.
     */
    public void gotostarexchange(View v){
        Intent intent = new Intent(this, exchange_stars_activity.class);

        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connectivity gate as the store, leading to the invites screen when online.
     */
    public void goto_gamerequest_activity(View v){

        boolean internet = isInternetAvailable();
        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = this.getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, this.getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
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
                        MediaPlayer alertplayer = g.getPopup_media_player();
                        alertplayer.start();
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
     * Only the base lifecycle work runs here; the Google client is not connected or released by
     * this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Stops with the base behavior only; music pausing already happened in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }
}

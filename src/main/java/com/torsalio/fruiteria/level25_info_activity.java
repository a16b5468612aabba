/*
 * Runs the screen shown before level25_activity starts. It shows a play button, six booster
 * buttons with their counts, and popups for locked boosters, purchases and lost connectivity.
 * onCreate reads the stored booster counts and levels crossed from shared preferences. It unlocks
 * boosters 1 to 3 once one level is crossed and boosters 4 to 6 at three, and it builds the play
 * button, which onResume slides in while preselecting boosters 6 and 1. Each booster tap toggles a
 * flag, moves a running count by one, writes that count back to preferences at once and mirrors
 * the flag into the Globals application object. Pressing play uploads a seven-byte saved-games
 * snapshot of the counts first, then slides the button away and starts the level; finishing the
 * screen without playing gives the selected boosters back.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
 * Implements the Play Games connection callbacks; of the three, only onConnectionFailed does more
 * than write a log line.
 */
public class level25_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    public static final String TAG = "saved";

    /**
     * Taken from Globals at the end of onCreate rather than built here; savedGamesUpdate skips the
     * upload when it is null or not connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a resolution started by onConnectionFailed is under way, so a second failure
     * callback returns early instead of starting another one.
     */
    private boolean mIsResolving = false;
    /**
     * Either this flag or mAutoStartSignIn lets onConnectionFailed begin a resolution, and that
     * method clears both before it does.
     */
    private boolean mSignInClicked = false;
    /**
     * Starts true, so the first connection failure tries one resolution; after that both flags are
     * false and later failures only reach the log.
     */
    private boolean mAutoStartSignIn = true;
    /**
     * Request code handed to the resolution helper so the result of that flow can be told apart
     * from other activity results.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private ProgressDialog mProgressDialog;
    /**
     * Root of the inflated layout; the play button is the only view added to it in code.
     */
    RelativeLayout MyLayout;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Stored counts, read once in onCreate with a default of 2 each. They choose between the
     * number and "+" on each label, decide whether a tap opens the purchase popup, and are what
     * getData saves for locked boosters.
     */
    int booster1_counts,booster2_counts,booster3_counts,booster4_counts,booster5_counts,booster6_counts;
    /**
     * Count labels drawn over the boosters; each unlock block in onCreate looks its label up
     * again, and every toggle rewrites its text with the running count.
     */
    Button booster2_count_view;
    Button booster1_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * Selection state for the coming level, all false at start; onPause reads them to undo
     * selections and onResume reads them so it does not select a booster twice.
     */
    boolean booster1_click =false;
    boolean booster2_click =false;
    boolean booster3_click =false;
    boolean booster4_click =false;
    boolean booster5_click =false;
    boolean booster6_click =false;
    /**
     * Set by the play button's click; once true, onPause no longer deselects boosters when the
     * screen finishes.
     */
    boolean level_started =false;
    /**
     * For each of the three popups, showing a new one first dismisses the one held in its field,
     * so at most one of each kind is open.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;
    /**
     * Created in code in onCreate rather than taken from the layout; onResume animates it in and
     * makes it clickable again.
     */
    Button play_button;
    /**
     * Assigned inside onResume's runnable; onCreate works with its own local r instead of this
     * field.
     */
    Resources r;
    int booster1_counts_temp,booster2_counts_temp,booster3_counts_temp,booster4_counts_temp,booster5_counts_temp,booster6_counts_temp;
    /**
     * Assigned only inside the unlock blocks of onCreate. Each booster handler uses it only in its
     * unlocked branch, which tests the same threshold, so it is set whenever it is used there.
     * With 0 levels crossed it stays null.
     */
    Globals g;
    /**
     * Read once in onCreate; the handlers and getData's choice of counts use this copy, while
     * getData reads a fresh value for its last byte.
     */
    int levels_crossed;
    boolean question_booster_clicked=false;
    /**
     * Shorter side of the screen in dp, computed in onCreate before the first applyDimension call,
     * which needs it to pick a scale factor.
     */
    float smallestWidth;

    /**
     * Turned into the snapshot name by makeSnapshotName; with 0 the name is "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Read once in onCreate, default false. When true, button and popup sounds are skipped;
     * background music is controlled separately by another preference that onResume reads.
     */
    boolean issoundpaused;

    /**
     * Turns on immersive mode by OR-ing in the hide-navigation, fullscreen and sticky flags, so a
     * second call keeps them set. Each flag is set only on the API levels tested below.
     */
    public void HideNavigationBar()
    {
        //this is the immersive mode section.....
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starting from the current bits keeps any flags already set by the system or by an
        // earlier call.
        int newUiOptions = uiOptions;
        // Only chooses which log line is written; the flags below are added whether or not sticky
        // immersive mode is already on.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // The navigation, fullscreen and sticky immersive flags are set together.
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
     * Scales a size to the screen. v is first enlarged by the smallest-width bucket: above 720dp
     * it doubles, above 600 it grows by 1.5, above 480 by 1.2, and otherwise it stays the same.
     * The bounds are strict, so exactly 720dp falls into the 1.5 bucket. The dip branch then
     * converts dp to pixels, and the sp branch truncates the scaled number to an int without
     * converting it. When neither branch runs, the result stays 0.
     */
    public int applyDimension(String string, double v, DisplayMetrics displaymetrics) {
        int j;
        Resources r = getResources();
        j = 0;

        // Example: at smallestWidth 650, v 150 becomes 225dp, which at density 2 is 450 pixels
        // after the cast. A 360dp phone keeps 150dp, or 300 pixels at density 2. Negative inputs
        // such as -85 scale the same way and stay negative.
        if(string == "COMPLEX_UNIT_DIP"){
            if(smallestWidth > 720)
                v *= 2;
            else if(smallestWidth > 600)
                v *= 1.5;
            else if(smallestWidth > 480)
                v *= 1.2;
            // The conversion reads this activity's own display metrics, not the
            // displaymetrics argument.
            j = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)v,
                    r.getDisplayMetrics()));

        }
        else if(string == "COMPLEX_UNIT_SP") {
            if(smallestWidth > 720)
                v *= 2;
            else if(smallestWidth > 600)
                v *= 1.5;
            else if(smallestWidth > 480)
                v *= 1.2;
            // The cast truncates toward zero: v 13 at smallestWidth 500 becomes 15.6 and is
            // returned as 15.
            j = (int)v;
        }

        return j;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up by id below comes from this layout resource; only the play button
        // is created in code.
        setContentView(R.layout.activity_level1_info_activity);


        // Dividing pixels by density gives dp, and keeping the smaller side makes the
        // applyDimension bucket the same in both orientations. Example: 1080 by 1920 pixels at
        // density 3 is 360 by 640dp, so smallestWidth is 360 and no scaling applies.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float wi = metrics.widthPixels;
        float hi = metrics.heightPixels;
        float dpscale = metrics.density;
        wi /= dpscale;
        hi /= dpscale;
        smallestWidth = Math.min(wi,hi);


        // Every preference read and write in this class goes through this one file, with keys
        // prefixed by the package name.
        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // The final local is what the runnable and click listener capture; it hides the field of
        // the same name for the rest of onCreate.
        final Resources r = getResources();
        // onCreate already runs on the UI thread, and runOnUiThread then runs the runnable at
        // once. That means play_button exists before onCreate continues and before onResume
        // animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level25_info_activity.this);
                // The base size is 150 by 60dp, so on larger screens the bucket factor enlarges
                // the button along with its positions.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // Gives the code-built button a fixed resource id so that it can be found by id
                // like the views from the layout.
                play_button.setId(R.id.play_button);


                // setBackground exists only from Jelly Bean on, so older devices use
                // setBackgroundDrawable; every background swap in this class uses the same split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                else
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));

                MyLayout.addView(play_button);

                // The button starts at 750dp after scaling; onResume slides it to 500dp, and the
                // click listener later moves it to 650dp.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);

                // The system click sound is turned off because the touch listener plays the game's
                // own sounds instead.
                play_button.setSoundEffectsEnabled(false);


                // Finger down starts the player returned by getButton_release_media_player and
                // finger up starts the one from getButton_press_media_player, unless sounds are
                // paused. Returning false leaves the event unconsumed, so the normal click
                // handling still runs and onClick fires.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                        }
                        return false;
                    }
                });



                // The order matters here. savedGamesUpdate copies the counts into bytes on this
                // thread before anything else changes. The button then stops taking clicks, so a
                // second tap cannot start the level twice. level_started then stops onPause from
                // undoing selections.
                play_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        savedGamesUpdate();

                        v.setClickable(false);
                        level_started = true;
                        //Trigger animation 1
                        int py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",new float[] {py2});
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

                                // The level opens only when the slide ends. finishActivity(1)
                                // affects only a child started for result with request code 1 and
                                // does not finish this screen.
                                Intent intent = new Intent(level25_info_activity.this, level25_activity.class);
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

        // The default of 0 keeps all six boosters locked, so no running count is copied and g is
        // not assigned.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        Log.i(TAG, "////////////////////**** levels crossed = "+Integer.toString(levels_crossed));


        // Each of the six blocks below follows one pattern. It finds the button and its label and
        // reads the stored count with a default of 2. Only when the booster is unlocked does it
        // copy that count into the running count, clear the Globals flag, swap in the booster
        // artwork and style the label. A locked booster keeps its look from the layout.
        Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        if(levels_crossed >= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            // counts keeps the value read here and is not changed afterwards. counts_temp is the
            // running value that selections move and that the snapshot saves. For a locked
            // booster, counts_temp stays 0 and the snapshot saves counts instead.
            booster1_counts_temp = booster1_counts;
            g = ((Globals) getApplication());
            // booster1_click is still false here, so Globals starts with this booster unselected.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));

            booster1_count_view.setAlpha(1);
            // A bottom padding of 3dp after scaling lifts the number slightly inside its label.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // An empty stock shows "+" instead of 0; after any toggle the label shows the plain
            // running count, which can be 0.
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
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        // Same threshold and steps as booster 1.
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            else
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));

            booster2_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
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
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        // Booster 3 is unlocked with the other two of the first group, although onResume later
        // greys out its button and stops it taking taps.
        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));

            booster3_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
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
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // Boosters 4 to 6 need at least three levels crossed. Example: with 2 levels crossed,
        // boosters 1 to 3 are unlocked here, while this block is skipped, booster4_counts_temp
        // stays 0 and its handler shows the locked popup.
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));

            booster4_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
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
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));

            booster5_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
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
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));

            booster6_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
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



        //To access the saved games api
        mGoogleApiClient = ((Globals)this.getApplication()).getGoogleApiClient();

    }


    /**
     * Only logs; this class starts no work when the client connects.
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
     * A resolution starts only while mIsResolving is false and one of the two flags is set. Both
     * flags are cleared first, so after one attempt every later failure is only logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value becomes mIsResolving, which keeps later callbacks from
            // starting another resolution while it is true.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }


    /**
     * Uploads the current counts to the saved-games snapshot in the background. It returns at once
     * when the client is null or not connected. onPostExecute is empty, so success or failure
     * shows up only in the log.
     */
    private void savedGamesUpdate(){

        if(mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // getData runs on the calling thread before the task starts, so the upload holds the
        // counts as they were at the tap; toggles made later do not change it.
        final byte [] data = getData();

        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        // Both snapshot calls use await, which blocks until the call completes, so they run in
        // doInBackground rather than on the UI thread.
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The true argument creates the snapshot when none exists under that name, so the
                // first upload also works.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // writeBytes replaces the stored contents with these seven bytes; nothing already
                // stored is merged in.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE commits the new bytes and leaves the metadata as it was;
                // commitAndClose also releases the open snapshot.
                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(
                                mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                // This line is logged before the status check, so it also appears when the commit
                // went on to fail.
                Log.d(TAG, "C////////////////************ snapshot commited!");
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

        // The task runs on the AsyncTask executor, and the level can start before it finishes.
        updateTask.execute();
    }

    /**
     * APP_STATE_KEY is the only argument passed here, so each upload writes the snapshot named
     * "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        // This will be the filename for the _shared_ state
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    private byte [] getData(){

        // This local hides the field. The last byte uses levels crossed as read from preferences
        // now, while the choice between running and stored counts below uses this.levels_crossed
        // from onCreate.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // This is a fixed 7-byte layout for the cloud snapshot. Bytes 0 to 5 hold the running
        // counts of boosters 1 to 6, and byte 6 holds levels crossed. Each value is narrowed to
        // one byte, so only its low 8 bits survive: 127 is kept, but 200 becomes -56. With levels
        // crossed below 3, boosters 4 to 6 are locked and their running counts stay 0, so their
        // stored counts are saved instead.
        byte [] data = new byte[7];
        data[0] = (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        data[1] = (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        data[2] = (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        data[3] = (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        data[4] = (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        data[5] = (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        data[6] = (byte)levels_crossed;

        return data;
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
     * Runs on every pause, but selections are undone only when the screen is finishing and the
     * level was not started.
     */
    @Override
    protected void onPause(){

        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing excludes plain pauses, such as another activity opening on top, so those
            // keep the selections. performClick runs each button's click handler as a real tap
            // would.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // The music pauses on every pause, finishing or not, and onResume later restarts it from
        // the beginning.
        Globals g = ((Globals)getApplication());
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player!= null)
            background_player.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // HideNavigationBar sets the flags, so each resume keeps immersive mode on.
        HideNavigationBar();

        // Music has its own preference key, separate from issoundpaused; unless that key is set,
        // each resume restarts the track at position 0.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        final TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from the assets again on each resume and applied to the title and
        // target texts.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);

        TextView tx2 = (TextView)findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.marathon_level_info);

        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target is a fixed literal here, not a string resource.
        tx3.setText("120,000");
        tx3.setTypeface(custom_font);


        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Like the one in onCreate, this runnable runs at once on the UI thread. play_button was
        // created in onCreate, so it is not null here.
        runOnUiThread(new Runnable() {
            public void run() {
                //Trigger animation 1
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Slides the button to 500dp after scaling, with an overshoot, after a 1000ms
                // delay. On a 360dp phone at density 2 that is y 1000 pixels.
                int py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",new float[] {py2});
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // The button's width pulses between full size and 92% around its centre, 800ms
                // each way, reversing forever; its height stays at full size.
                ScaleAnimation play_button_scaleanim = new ScaleAnimation((float)1,(float)0.92,(float)1,(float)1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                play_button_scaleanim.setDuration(800);
                play_button_scaleanim.setRepeatCount(Animation.INFINITE);
                play_button_scaleanim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scaleanim);
                // Makes the button clickable again, since a play tap turns clicks off; when the
                // screen is resumed the level can be started once more.
                play_button.setClickable(true);


            }
        });

        // On every resume, boosters 6 and then 1 are preselected when their running counts are
        // above 0 and they are not already selected, by running their normal tap through
        // performClick.
        if(booster6_counts_temp > 0 && !booster6_click){

            // Example: with a running count of 2 and no selection, the tap selects the booster,
            // lowers the count to 1 and writes 1 to preferences. On a later resume the flag is
            // already true, so no second unit is taken.
            Button clock_booster_button = (Button)findViewById(R.id.booster6);
            clock_booster_button.performClick();
        }

        if(booster1_counts_temp > 0 && !booster1_click){
            Button magnet_booster_button = (Button)findViewById(R.id.booster1);
            magnet_booster_button.performClick();

        }

        //disable the booster3 button
        Button clock_booster_button = (Button)findViewById(R.id.booster3);
        // Half alpha shows the booster as unavailable. setClickable(false) stops taps, but a
        // performClick call still runs the handler.
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);

    }

    /**
     * Tap handler for booster 1. While it is locked, the tap only opens the question popup. Once
     * unlocked, it toggles selection: selecting needs a running count above 0 and takes one unit,
     * and deselecting gives the unit back. Both write the running count to preferences and set the
     * Globals flag. Example: count 2, tap gives selected and stores 1; tap again gives unselected
     * and stores 2.
     */
    public void booster1_click(View view){

        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            //showing a popup regarding the current locked state of the booster
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup
            // The false argument makes the popup non-focusable, so it does not take key focus and
            // key presses such as back go to the activity.
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            // With Gravity.CENTER the offset is measured from the centre, so 50dp after scaling
            // places the popup below the middle of the screen.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // The popup grows from 0 to full size around its top-left corner, since no pivot is
            // given. The popup sound plays when the 400ms growth ends, unless sounds are paused.
            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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



        } else {

            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);

            // Selecting needs a running count above 0. With 0, this branch does nothing and only
            // the purchase check below can react to the tap.
            if(!booster1_click){
                if(booster1_counts_temp > 0){
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));

                    booster1_click = true;
                    // Preferences store the running count, which already has the selected unit
                    // taken out. If the level never starts, the deselect from onPause writes that
                    // unit back.
                    booster1_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                    editor.commit();
                }
            }
            else if(booster1_click && booster1_counts_temp > -1){
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
                else
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));

                booster1_click = false;
                booster1_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                editor.commit();
            }
            // Tests the stored count from onCreate, not the running one, so with none in stock
            // every tap opens the purchase popup. A count that reaches 0 by selecting does not
            // open it.
            if (booster1_counts == 0){
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                // The negative offset places the purchase popup 85dp, after scaling, above the
                // centre.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
     * Handles booster 2 with the same locked popup, toggle, preference write and purchase check as
     * booster1_click, and the same one-level threshold.
     */
    public void booster2_click(View view){


        // Example: with 0 levels crossed, any tap here ends in the question popup, which replaces
        // any question popup already open.
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            //showing a popup regarding the current locked state of the booster
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
        } else {

            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);

            // With running count 1, one tap selects the booster and stores 0, and the label then
            // shows 0 rather than "+".
            if (!booster2_click) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click,null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click,null));

                    booster2_click = true;
                    booster2_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click && booster2_counts_temp > -1) {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
                else
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));

                booster2_click = false;
                booster2_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                editor.commit();
            }
            // If the stored count was 0 at onCreate, the purchase popup opens on every tap,
            // whether or not the tap changed the selection.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
     * Handles booster 3 with the same logic and the same one-level threshold; onResume makes its
     * button unclickable, so taps do not reach it after that.
     */
    public void booster3_click(View view){

        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            //showing a popup regarding the current locked state of the booster
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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


        } else {

            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);

            // Selection moves the running count and the stored preference together, as for the
            // other boosters.
            if (!booster3_click) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click,null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click,null));

                    booster3_click = true;
                    booster3_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click && booster3_counts_temp > -1) {
                g.setBooster3(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
                else
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));

                booster3_click = false;
                booster3_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }
            // Uses the stored count read in onCreate, as booster 1 does.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
     * Handles booster 4 with the same logic as booster1_click, except that unlocking needs three
     * levels crossed.
     */
    public void booster4_click(View view){


        // Example: with 2 levels crossed, booster 1 toggles normally, while a tap on booster 4
        // opens the question popup.
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            //showing a popup regarding the current locked state of the booster
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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

        } else
        {
            Button booster4 = (Button)findViewById(R.id.booster4);
            Button booster_tick = (Button)findViewById(R.id.booster4_tick);

            if(!booster4_click){
                if(booster4_counts_temp > 0){
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click,null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click,null));

                    booster4_click = true;
                    // Each selection removes one unit from the running count and writes it at
                    // once, so the stored count changes even if the level is never played.
                    // onPause's deselect restores it only when the screen finishes.
                    booster4_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                    editor.commit();
                }
            }
            else if(booster4_click && booster4_counts_temp > -1){
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
                else
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));

                booster4_click = false;
                booster4_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                editor.commit();
            }
            // The purchase popup uses the same stored-count test as the first three boosters.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
     * Handles booster 5 with the same steps as booster 4, also locked below three levels crossed.
     */
    public void booster5_click(View view){

        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            //showing a popup regarding the current locked state of the booster
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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

        } else {


            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);

            // Unlike boosters 1 and 6, booster 5 is never preselected by onResume, so it is
            // selected only by a tap.
            if (!booster5_click) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click,null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click,null));

                    booster5_click = true;
                    booster5_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click && booster5_counts_temp > -1) {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
                else
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));

                booster5_click = false;
                booster5_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
     * Handles booster 6 with the same steps as booster 4; onResume also taps this one
     * automatically when its running count is above 0.
     */
    public void booster6_click(View view){


        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            //showing a popup regarding the current locked state of the booster
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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

        } else {

            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);


            // With running count 0 the booster cannot be selected, even by onResume, whose check
            // also needs a count above 0.
            if (!booster6_click) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click,null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click,null));

                    booster6_click = true;
                    booster6_counts_temp -= 1;
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click && booster6_counts_temp > -1) {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
                else
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));

                booster6_click = false;
                booster6_counts_temp += 1;
                booster_tick.setAlpha(0);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }
            // A stored count of 0 still opens the purchase popup, whether the tap came from the
            // player or from performClick.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
     * Dismisses the purchase popup. The field is null until one has been
     * shown.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }



    /**
     * Dismisses the question popup. The field is null until one has been
     * shown.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();
    }

    /**
     * Opens in_app_purchase only when a network is active; otherwise it shows the internet popup
     * with the same grow animation and sound used by the booster popups.
     */
    public void go_to_in_app_purchase(View view){


        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            //showing a popup regarding no internet connection
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            // applyDimension turns 0 into 0 at any scale, so the internet popup sits exactly at
            // the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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
            Intent intent = new Intent(level25_info_activity.this, in_app_purchase.class);
            // This screen is not finished, so onPause does not undo selections here; they are
            // still selected when the player returns, and onResume leaves them as they are.
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Returns true when a network is active and connected or still connecting, so a link that is
     * coming up counts as available; with no active network it returns false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null) && (activeNetwork.isConnectedOrConnecting());
    }


    /**
     * internet_popup is null until one of the two connectivity checks has shown the popup.
     */
    public void close_internet_popup(View view){internet_popup.dismiss();}


    /**
     * Opens the star exchange screen with no connectivity check; as with the other transitions,
     * this screen stays underneath with its selections kept.
     */
    public void gotostarexchange(View view){

        Intent intent = new Intent(level25_info_activity.this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);


    }

    /**
     * Uses the same connectivity check and popup as go_to_in_app_purchase, then opens
     * firebase_app_invites when a network is active.
     */
    public void goto_gamerequest_activity(View view){

        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            //showing a popup regarding no internet connection
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0,1,0,1);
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

            Intent intent = new Intent(level25_info_activity.this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }






}

/*
 * Shows the screen that comes before level39_activity: the level title, info text and 150,000
 * target, a play button built in code, and six boosters whose counts are kept in the app's
 * SharedPreferences. onCreate loads the levels-crossed value and the counts. It unlocks boosters 1
 * to 3 after one crossed level and 4 to 6 after three, and keeps a working copy of each count.
 * onResume slides the button in and picks boosters 1, 4 and 5 when they have stock. Each booster
 * tap toggles its selection, changes the working count by one, writes it to preferences at once
 * and mirrors the flag in Globals. The play button saves a seven-byte snapshot to Play Games when
 * connected, marks the level as started and opens the level after its slide-out, while onPause
 * hands back selected boosters if the screen is left without playing.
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
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public class level39_info_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Preferences file opened in onCreate. Every booster count, the levels-crossed value and the
     * sound and music switches are read from it.
     */
    SharedPreferences settings;
    /**
     * One editor is kept for the activity's life. Each booster toggle puts its working count and
     * commits straight away, so after any tap the stored count equals the working count.
     */
    SharedPreferences.Editor editor;
    /**
     * Shorter screen side in density-independent units, set in onCreate before the first
     * applyDimension call. applyDimension reads it to pick a scale factor; while it is still 0, no
     * factor applies.
     */
    float smallestWidth;
    /**
     * Loaded once in onCreate and never changed here. It decides which boosters are unlocked (at
     * least 1 for boosters 1 to 3, at least 3 for 4 to 6) and which branch each booster click
     * method takes.
     */
    int levels_crossed;
    RelativeLayout MyLayout;
    Button play_button;
    /**
     * Each field holds the last popup of its kind, so a new one can dismiss the old before
     * replacing it. The close methods dismiss whatever these hold.
     */
    PopupWindow purchase_popup, question_popup;
    PopupWindow internet_popup;

    /**
     * Whether each booster is selected on this screen. They start false with every new activity;
     * onResume checks them before auto-selecting, and onPause reads them to hand selections back.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play button before its slide-out. onPause checks it, so boosters taken into the
     * level are not returned.
     */
    boolean level_started = false;

    /**
     * For each booster, _counts is the value loaded from preferences in onCreate and is not
     * changed afterwards. _counts_temp is the working count that a selection lowers by one and a
     * deselection raises by one. _counts_temp is filled only for a booster unlocked at onCreate
     * and stays 0 otherwise.
     */
    int booster1_counts,booster1_counts_temp;
    Button booster1_count_view;
    int booster2_counts,booster2_counts_temp;
    Button booster2_count_view;
    int booster3_counts,booster3_counts_temp;
    Button booster3_count_view;
    int booster4_counts,booster4_counts_temp;
    Button booster4_count_view;
    int booster5_counts,booster5_counts_temp;
    Button booster5_count_view;
    int booster6_counts,booster6_counts_temp;
    Button booster6_count_view;

    /**
     * Application object, assigned inside each unlocked booster block of onCreate. The booster
     * click methods use it only on their unlocked branch, which needs the same threshold, so it
     * has been set by then.
     */
    Globals g;
    boolean question_booster_clicked = false;
    /**
     * Sign-in state for onConnectionFailed. mIsResolving holds off a second resolution, and the
     * two start flags together allow one resolution attempt.
     */
    private boolean mIsResolving = false;
    private GoogleApiClient mGoogleApiClient;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    public static final String TAG = "saved";
    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private ProgressDialog mProgressDialog;
    /**
     * Slot number that makeSnapshotName turns into the snapshot name.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Resources object set in onResume. onCreate declares a local of the same name and uses that
     * instead.
     */
    android.content.res.Resources r;
    /**
     * Read once in onCreate. When it is true, every button and popup sound in this activity is
     * skipped; a change made elsewhere is seen only when the activity is created again.
     */
    boolean issoundpaused;

    /**
     * Each flag is set with OR, so the bars stay hidden however often this runs. The log line only
     * reports whether sticky immersive was already set.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing a flag that is already present leaves the value unchanged, so equality here means
        // the sticky immersive bit is already set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

// Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive lets swiped-in bars show only briefly before they hide again. Here it
        // is gated on the JELLY_BEAN_MR2 check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // onResume calls this method, so the bars are hidden again every time the screen comes
        // back.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }


    /**
     * Turns a size into whole pixels and adds a step-up for larger screens. smallestWidth picks
     * the factor: above 720 doubles the size, above 600 multiplies by 1.5, above 480 by 1.2, and
     * otherwise leaves it unchanged. The DIP branch then converts with the density from
     * getResources, not from dm, and truncates. The SP branch returns the scaled number,
     * truncated, with no density step. Any other dptype returns 0. Example: smallestWidth 400 at
     * density 2.625 with dp 150 gives 393, and smallestWidth 800 at density 2 gives 300 and then
     * 600.
     */
    public int  applyDimension(String dptype, double dp,DisplayMetrics dm) {
        Resources r = getResources();
        int px = 0;
        if (dptype == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp = dp * 2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.5;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float) dp,
                    r.getDisplayMetrics());
        }else if (dptype == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dp = dp * 2;
            } else if (smallestWidth > 600) {
                dp = dp * 1.5;
            } else if (smallestWidth > 480) {
                dp = dp * 1.2;
            }
            // Example: 14 on a screen whose shorter side is 700 becomes 21, and 21 is returned as
            // it is.
            px = (int)dp;
        }

        return px;
    }

    /**
     * Loads preferences, builds the play button in code, and sets up the icon and count label of
     * each unlocked booster. It has to run before onResume, which animates play_button and
     * auto-clicks boosters using the fields filled here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);


        // Width and height are divided by density to get dp, so smallestWidth is the shorter side
        // in dp. For example, 1080 by 1920 at density 3 gives 360 by 640, so 360, and
        // applyDimension then adds no extra factor.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float dens = dm.density;
        float widthx = width / dens;
        float heightx = height / dens;
        smallestWidth = Math.min(widthx, heightx);

        // getData reads the same file and levels key again, so the names
        // must stay in step.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        // Root layout that the play button is added to; it is a RelativeLayout, so the
        // CENTER_HORIZONTAL rule below takes effect.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        // The Runnable below captures this local, not the field r, which stays null until
        // onResume.
        android.content.res.Resources r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once,
        // before onCreate goes on. play_button therefore exists by the time onResume and the
        // booster code use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button= new Button(level39_info_activity.this);
                // 150 by 60 dp before the screen factor. When the shorter side is between 600 and
                // 720 this becomes 225 by 90 dp, which is then converted to pixels.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150,r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);

                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }else
                {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);

                // The button starts low at 750 scaled dp. onResume slides it up to 500, and the
                // click handler moves it to 650 before leaving.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // The system click sound is turned off because the touch listener plays the game's
                // own sounds.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Press down starts the player from getButton_release_media_player and
                        // release starts the one from getButton_press_media_player. Each is
                        // fetched from Globals on every event, and both are skipped while sounds
                        // are paused.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if(!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer button_click_player = g.getButton_release_media_player();
                                    button_click_player.start();
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if(!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer button_click_player = g.getButton_press_media_player();
                                    button_click_player.start();
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the button still gets
                        // its normal press handling and the click listener below still fires.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The save comes first and uses the counts as they stand at the tap. It
                        // only happens when the Games client is connected.
                        savedGamesUpdate();
                        // Stops a second tap from saving again and starting another slide while
                        // this one runs. onResume makes the button clickable again.
                        view.setClickable(false);
                        // This has to be set before anything can reach onPause, so that leaving
                        // for the level keeps the chosen boosters spent.
                        level_started = true;
                        // After a one-second wait, the button pulls back and then moves to 650
                        // scaled dp over 800 ms, so the level opens about 1.8 seconds after the
                        // tap.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is added after start, which still works because the
                        // animation cannot end before its one-second start delay.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                Intent intent = new Intent(level39_info_activity.this, level39_activity.class);
                                // finishActivity(1) finishes an activity this one started with
                                // request code 1; it does not finish this screen itself.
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

        // Read before the booster blocks, all of which depend on it.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // A booster that has never been stored starts with 2.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Booster 1 counts as unlocked once one level has been crossed. Below that, the layout's
        // own look is left in place, and booster1_click shows the question popup instead.
        if (levels_crossed >= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            // The working copy starts equal to the stored count. Taps change only the copy and
            // then write it back.
            booster1_counts_temp = booster1_counts;
            g = ((Globals)getApplication());
            // booster1_click is always false at this point in onCreate, so this clears any booster
            // 1 flag left in Globals.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }else
            {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha(1.0f);
            // A 3 dp bottom padding, scaled like every other size here, nudges the centred number
            // upward in its badge.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
            // A stored count of 0 shows "+" instead of a number. The click handlers later write
            // plain numbers, so a booster spent down to nothing shows "0".
            if(booster1_counts > 0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster2 = (Button)findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        // Same set-up as booster 1, with the same one-level threshold and the same default of 2.
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = ((Globals)getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }else
            {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0)
                booster2_count_view.setText(Integer.toString(booster2_counts));
            else
                booster2_count_view.setText("+");
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster3 = (Button)findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        // Same set-up and threshold as boosters 1 and 2. onResume later dims this booster and
        // makes it unclickable.
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = ((Globals)getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }else
            {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
            if(booster3_counts > 0)
                booster3_count_view.setText(Integer.toString(booster3_counts));
            else
                booster3_count_view.setText("+");
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster4 = (Button)findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 unlock only after three levels are crossed. With one or two crossed,
        // their _temp fields stay 0, their badges are left untouched, and their taps show the
        // question popup.
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals)getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }else
            {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
            if(booster4_counts > 0)
                booster4_count_view.setText(Integer.toString(booster4_counts));
            else
                booster4_count_view.setText("+");
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster5 = (Button)findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = ((Globals)getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }else
            {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
            if(booster5_counts > 0)
                booster5_count_view.setText(Integer.toString(booster5_counts));
            else
                booster5_count_view.setText("+");
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster6 = (Button)findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        // Same set-up as boosters 4 and 5, but onResume never auto-selects booster 6.
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = ((Globals)getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }else
            {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
            if(booster6_counts > 0)
                booster6_count_view.setText(Integer.toString(booster6_counts));
            else
                booster6_count_view.setText("+");
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The client belongs to Globals; this activity only reads it. savedGamesUpdate checks it
        // for null and for a connection before using it.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();

    }

    /**
     * Only logs the event; no code here waits for the connection.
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
     * Starts at most one sign-in resolution. While one is under way, a failure is only logged.
     * Otherwise, if sign-in was asked for or auto sign-in is still on, both flags are cleared
     * first, so later failures are only logged. mIsResolving then takes the result of
     * BaseGameUtils.resolveConnectionFailure, called with request code RC_SIGN_IN and the sign-in
     * error string.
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
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the seven-byte save to the Play Games snapshot named from APP_STATE_KEY on a
     * background thread. It returns at once, saving nothing, when the client is null or not
     * connected. The bytes are packed on the calling thread before the task starts, so counts
     * changed after the call are not in this save. The result is not passed back: onPostExecute
     * leaves it unused.
     */
    private void savedGamesUpdate() {
        // Are we currently connected?
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;

        }
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask =
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Boolean doInBackground(
                            Void... params) {
                        // Open the the Snapshot (while not blocking the main thread)
                        Snapshots.OpenSnapshotResult result =
                                Games.Snapshots.open(mGoogleApiClient,
                                        snapshotName, true).await();

                        // open was called with createIfNotFound set to true, so the first save
                        // creates the snapshot. If the open fails, the task returns false without
                        // writing anything.
                        com.google.android.gms.common.api.Status status = result.getStatus();

                        if (status.isSuccess()) {
                            // writeBytes fills the snapshot contents with the whole array.
                            // EMPTY_CHANGE commits the contents and leaves the description and
                            // other metadata as they were.
                            Snapshot snapshot = result.getSnapshot();

                            // Fill with the current data.
                            snapshot.getSnapshotContents().writeBytes(
                                    data);

                            // Create the change operation.
                            SnapshotMetadataChange metadataChange =
                                    SnapshotMetadataChange.EMPTY_CHANGE;

                            // Commit the change operation (while not blocking the main thread)
                            Snapshots.CommitSnapshotResult commitResult =
                                    Games.Snapshots.commitAndClose(mGoogleApiClient,
                                            snapshot, metadataChange).await();
                            // This line is logged before the commit status is checked, so it
                            // appears whatever the outcome.
                            Log.d(TAG, "C////////////////************ snapshot commited!");
                            // status now holds the commit result, and the final return reports
                            // that instead of the open result.
                            status = commitResult.getStatus();
                            if (!status.isSuccess()) {
                                Log.d(TAG, "Failed to commit Snapshot.");
                            }
                        } else {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        return status.isSuccess();
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                    }

                };
        // On current platform versions, execute runs tasks one at a time on a shared serial
        // executor, so a second save waits for the first.
        updateTask.execute();
    }


    /**
     * Joins a fixed prefix and the key. APP_STATE_KEY 0 gives "Snapshot-0", so every save from
     * this activity goes to the same slot and replaces the last one.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs the save as seven bytes in a fixed order: the working counts of boosters 1 to 6 (the
     * stored count for a locked one), then levels crossed. Each value is cast to byte, which keeps
     * only its low 8 bits, so a count of 200 is stored as -56 and 256 as 0. Any reader has to use
     * the same order.
     */
    private byte[] getData() {
        // This local shadows the field. The conditions below use this.levels_crossed, loaded in
        // onCreate, and only the last byte uses this fresh read.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE).getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // For a booster unlocked at onCreate the working count is saved, otherwise the loaded
        // count. With two levels crossed, every count at 2 and booster 1 selected, the bytes are
        // 1,2,2,2,2,2,2.
        byte[] data = new byte[]{
                (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
        (byte)levels_crossed};
        return data;
    }


    /**
     * Runs whenever the screen leaves the foreground, including when the play button opens the
     * level.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing tells leaving for good apart from being covered by another screen.
            // performClick runs the same click handling a tap would, which takes the deselect
            // path, adds one back to the working count and commits it.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music pauses whenever this screen is paused, whether or not it is finishing.
        // A null player is skipped.
        Globals g = ((Globals) getApplication());
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null)
            background_player.pause();
    }

    /**
     * Runs on every return to the screen. It hides the bars, restarts the music, fills the level
     * texts, slides the play button in, then auto-selects some boosters and locks booster 3.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // Unless background music is switched off in preferences, the shared player is rewound and
        // started, so the track begins again on each return.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }



        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets on each resume and applied to the title, the target and
        // its heading. The info text keeps its default face.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);
        TextView tx1 = (TextView)findViewById(R.id.timelevelinfo);
        tx1.setText(R.string.marathon_level_info);
        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target is fixed text here and is not read from a resource.
        tx3.setText("150,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        // onResume already runs on the UI thread, so this runs at once. It uses play_button, which
        // onCreate made.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Undoes the setClickable(false) from the play click, so a player who comes back
                // from the level can tap again.
                play_button.setClickable(true);

                // Slides the button up from where it is to 500 scaled dp after one second, over
                // 800 ms, overshooting a little before it settles.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y",py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Pulses the width between 100% and 92% about the button's centre, 800 ms each
                // way, forever, and leaves the height unchanged.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(ObjectAnimator.INFINITE);
                play_button_scale_anim.setRepeatMode(ObjectAnimator.REVERSE);
                play_button.setAnimation(play_button_scale_anim);



            }
        });

        // Boosters 1, 4 and 5 are selected automatically when their working count is above 0 and
        // they are not already selected. A locked booster has a working count of 0, so it is
        // skipped. Example: booster 4 at 2 with three levels crossed ends the first resume
        // selected and showing 1; later resumes skip it because its flag is already true.
        if (booster1_counts_temp > 0 && !booster1_click) {
            Button click_button1 = (Button) findViewById(R.id.booster1);
            click_button1.performClick();
        }

        if (booster4_counts_temp > 0 && !booster4_click) {
            Button click_button1 = (Button) findViewById(R.id.booster4);
            click_button1.performClick();
        }
        if (booster5_counts_temp > 0 && !booster5_click) {
            Button click_button1 = (Button) findViewById(R.id.booster5);
            click_button1.performClick();
        }

        // Booster 3 is dimmed to half and taps on it stop reaching its handler. This happens after
        // the automatic picks and whatever its count is.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
    }

    /**
     * Handles a tap on booster 1. While it is locked (no level crossed) the question popup is
     * shown. Otherwise the tap toggles selection: selecting spends one from the working count and
     * deselecting returns it. Each change is written to preferences at once; onPause gives a
     * selected booster back if the screen is left before the level starts. Selecting needs a
     * working count above 0.
     */
    public void booster1_click(View view) {
        // The question popup replaces any earlier one and sits 50 scaled dp below the centre.
        if (levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }

            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0 ,popup_y);

            // Grows from nothing to full size from its top-left corner over 400 ms, slowing at the
            // end. The popup sound plays only when the growth finishes.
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
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Selecting needs a working count above 0. At 0 the tap changes no selection here, and
            // only the purchase check below can react.
            if (booster1_click == false) {
                if (booster1_counts_temp > 0) {
                    // The Globals flag is set together with the local one, and both are cleared
                    // together on deselect.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // The stored count is overwritten with the working count, so the next onCreate
                    // already reads the spent value, unless onPause gave it back.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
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
                booster1_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }
            // This check comes after the toggle and uses the count loaded in onCreate, not the
            // working one. When that was 0, every tap opens the purchase popup; a count that falls
            // to 0 through selection does not.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);


                // applyDimension keeps the sign, so -85 scaled dp places the purchase popup above
                // the centre.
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

                        if(!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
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
     * Booster 2 follows the rules of booster1_click, with its own preference key, tick view and
     * Globals setter, and is locked while no level is crossed. onResume never picks it, so it
     * starts unselected. Example: loaded at 2, a tap selects it and stores 1, and a second tap
     * deselects it and stores 2 again.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0 , popup_y);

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

                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            // Selection again needs a working count above 0; the stored value is rewritten on
            // every successful toggle.
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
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
                booster_tick.setAlpha(0.0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }
            // Uses the loaded count: a booster that started this screen at 0 opens the purchase
            // popup on every tap, even though the toggle above did nothing.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);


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

                        if(!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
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
     * Booster 3 follows the rules of booster1_click and is locked while no level is crossed.
     * onResume makes its view unclickable, so after the first resume taps on it no longer reach
     * this method on this screen.
     */
    public void booster3_click(View view) {
        if (levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0 , popup_y);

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
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            // Selection lowers the working count by one and commits it, exactly as for the other
            // boosters.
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
                    booster_tick.setAlpha(1.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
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
                booster_tick.setAlpha(0.0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }
            // As with the others, the purchase popup depends on the count loaded in onCreate being
            // 0.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);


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

                        if(!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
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
     * Booster 4 follows the rules of booster1_click but is locked below three crossed levels, so
     * with one or two crossed it shows the question popup. When it has stock, onResume has usually
     * selected it already, so the first tap deselects it and gives the unit back.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0 , popup_y);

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
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (booster4_click == false) {
                // Example: loaded at 1 and auto-selected down to 0, a tap deselects it back to 1,
                // and the next tap selects it again down to 0.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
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
                booster4_counts_temp++;
                booster_tick.setAlpha(0.0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }
            // A loaded count of 0 also means onResume did not select it, so each tap only reopens
            // the purchase popup.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);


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
                        if(!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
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
     * Booster 5 follows the same rules as booster 4: it is locked below three crossed levels and
     * auto-selected by onResume when its working count is above 0. Example: loaded at 2,
     * auto-selected to 1, one tap deselects it and stores 2, and another selects it and stores 1.
     */
    public void booster5_click(View view) {
        if (levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0 , popup_y);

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

                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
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
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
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
                booster_tick.setAlpha(0.0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }
            // Depends on the loaded count, like the other boosters, not on the count shown after
            // taps.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);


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

                        if(!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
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
     * Booster 6 follows the rules of booster1_click but is locked below three crossed levels.
     * Unlike 4 and 5, onResume never selects it, so it starts each visit unselected.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0 , popup_y);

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
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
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
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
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
                booster_tick.setAlpha(0.0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }
            // The purchase popup opens here only when booster 6 was loaded with 0, replacing any
            // purchase popup opened by another booster.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);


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

                        if(!issoundpaused) {
                            Globals g = ((Globals) getApplication());
                            MediaPlayer popup_media_player = g.getPopup_media_player();
                            popup_media_player.start();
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
     * Precondition: a purchase popup has been shown. It is dismissed.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }

    /**
     * Precondition: a question popup has been shown. It is dismissed.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();
    }

    /**
     * Opens the purchase screen only when isInternetAvailable reports a network. Otherwise it
     * shows the internet popup at the exact screen centre, replacing any earlier one, with the
     * same grow-in and sound as the other popups.
     */
    public void go_to_in_app_purchase(View view){
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Intent intent = new Intent(this, in_app_purchase.class);
            // As with the play button, finishActivity(1) targets an activity started with request
            // code 1, not this screen.
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * True when an active network exists and is connected or connecting. No active network gives
     * false. This reports the device's network state only and does not test that any server can be
     * reached.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Precondition: an internet popup has been shown. It is dismissed.
     */
    public void close_internet_popup(View view){
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen with no network check.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Uses the same network gate as go_to_in_app_purchase and opens firebase_app_invites when a
     * network is present.
     */
    public void goto_gamerequest_activity( View view) {
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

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
                    if(!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer popup_media_player = g.getPopup_media_player();
                        popup_media_player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else
        {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * onStart and onStop only call the superclass. The Games client is neither connected nor
     * disconnected in them.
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

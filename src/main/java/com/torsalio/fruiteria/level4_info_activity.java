/*
 * Runs the screen shown before level4_activity: it shows a title, info text and a fixed target of
 * 50,000, lets the player pick up to six boosters, and offers a play button that sends a save to
 * Google Play Games snapshots and opens the level after an animation. onCreate sizes views through
 * applyDimension and loads booster stock and progress from one shared preferences file. It unlocks
 * boosters one to three after one crossed level and four to six after three. Each booster handler
 * toggles a selection, changes a working count committed to preferences on every toggle and passes
 * the flag to the Globals application object; onPause hands selections back when the screen
 * finishes before the level starts. onResume relies on the play button onCreate builds, always
 * dims booster three and preselects booster six when it has stock, while popups explain locked
 * boosters, offer purchases and report missing connectivity.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
 * Implements the Google API client connection callbacks: onConnected and onConnectionSuspended
 * only log, while onConnectionFailed may start a sign-in resolution.
 */
public class level4_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Root layout of activity_level1_info_activity; the play button is created in code and added
     * to it, while the booster buttons, badges and ticks come from the inflated layout.
     */
    RelativeLayout MyLayout;

    /**
     * Log tag shared by the connection callbacks, the snapshot save and the immersive-mode
     * logging.
     */
    public static final String TAG = "saved";
    /* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 9001;

    /**
     * True once onConnectionFailed has started a resolution; while it is true, later failures
     * return early instead of starting another.
     */
    private boolean mIsResolving = false;

    /**
     * Together with mAutoStartSignIn this decides whether a connection failure starts a
     * resolution; both are cleared when one is attempted, so the automatic attempt happens at most
     * once per activity instance.
     */
    private boolean mSignInClicked = false;

    private boolean mAutoStartSignIn = true;

    /**
     * Preferences file holding booster counts, levels crossed and the sound and music pause flags;
     * editor is a single editor reused for every commit made by the booster handlers.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Built in onCreate's runnable rather than taken from the layout; onResume animates it and
     * assumes it exists, which holds because onCreate always runs first.
     */
    Button play_button;

    /**
     * Assigned in onResume's runnable; onCreate and its listeners use their own local Resources
     * instead.
     */
    Resources r;

    /**
     * Smallest screen side in dp, computed in onCreate before any applyDimension call;
     * applyDimension's size buckets read it, and a value of 480 or less means no scaling.
     */
    float smallestWidth;

    /**
     * Assigned in onCreate only when at least one booster unlocks; the booster handlers use it
     * only after their lock checks, whose thresholds match the unlock thresholds, so it is set
     * whenever they reach it.
     */
    Globals g;

    /**
     * Count badges beside each booster; they show the working count, or + when that count is zero
     * or less.
     */
    Button booster1_count_view, booster2_count_view, booster3_count_view, booster4_count_view, booster5_count_view, booster6_count_view;

    /**
     * Stock loaded from preferences in onCreate, 2 each when never written. These stay fixed while
     * the screen is open and only decide whether a tap shows the purchase popup.
     */
    int booster1_counts, booster2_counts, booster3_counts, booster4_counts, booster5_counts, booster6_counts;

    /**
     * Progress loaded once in onCreate: 1 or more unlocks boosters one to three, 3 or more also
     * unlocks four to six.
     */
    int levels_crossed;

    /**
     * Read once in onCreate; when true, the button and popup sounds are skipped.
     */
    boolean issoundpaused;

    /**
     * Selection flag per booster: true means the booster is chosen for the level and one unit has
     * been taken from its working count.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set when play is tapped so onPause does not hand back the chosen boosters.
     */
    boolean level_started = false;

    /**
     * Working counts: equal to the loaded stock for unlocked boosters and 0 for locked ones; they
     * drop by one on select and rise by one on deselect, and every change is committed to
     * preferences.
     */
    int booster1_counts_temp, booster2_counts_temp, booster3_counts_temp, booster4_counts_temp, booster5_counts_temp, booster6_counts_temp;

    /**
     * Latest purchase popup; a new one dismisses the previous before replacing it, and
     * close_booster_purchase_popup dismisses it.
     */
    PopupWindow purchase_popup;

    /**
     * Latest popup explaining a locked booster, replaced the same way and closed by
     * close_question_popup.
     */
    PopupWindow question_popup;

    boolean question_booster_clicked = false;

    /**
     * Latest no-connectivity popup from the purchase or invite buttons, closed by
     * close_internet_popup.
     */
    PopupWindow internet_popup;

    /**
     * Sets the hide flags on the current visibility, so calling this on a screen that is already
     * immersive keeps the bars hidden. Called on every onResume.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Immersive mode counts as on only when the sticky flag is already set, because OR-ing it
        // in leaves the value unchanged just then. The result only picks the log message; the
        // flags below are added either way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Navigation bar hiding:  Backwards compatible to ICS.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) { uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; }
        // Status bar hiding: Backwards compatible to Jellybean
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) { uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; }
        // Immersive mode: this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN, so all three flags are set together.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        }
        // Applies the combined flags in one call; on a screen already in this state it sets the
        // same value again.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Converts a size to pixels after enlarging it by the smallest width in dp: above 720 doubles
     * it, above 600 multiplies by 1.5, above 480 by 1.2, otherwise leaves it. For 150 dip on a 360
     * dp phone at density 3 the size stays 150 and gives 450 px; on an 800 dp tablet at density 2
     * it becomes 300 dip, 600 px. Any other unit string returns 0.
     */
    public int applyDimension(String unit, double size, DisplayMetrics m) {
        Resources r = getResources();
        int px = 0;
        // The unit is matched by reference, which works for the string literals every caller here
        // passes, since equal literals share one instance; callers must pass these exact literals.
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                size = size * 2;
            } else if (smallestWidth > 600) {
                size = size * 1.5;
            } else if (smallestWidth > 480) {
                size = size * 1.2;
            }
            // The cast truncates toward zero: 3 dip on a 500 dp screen becomes 3.6 dip, 5.4 px at
            // density 1.5, stored as 5. Negative sizes such as -85 truncate toward zero as well.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size, r.getDisplayMetrics());

        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                size = size * 2;
            } else if (smallestWidth > 600) {
                size = size * 1.5;
            } else if (smallestWidth > 480) {
                size = size * 1.2;
            }
            // The sp branch scales but does not convert by density, so the caller gets the scaled
            // number truncated: 20 on a 650 dp screen returns 30.
            px = (int) size;
        }


        return px;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen uses activity_level1_info_activity as its layout; every view id looked up
        // below comes from it.
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //get pixels
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        //screen density
        float dpi = metrics.density;

        //calculate width and height in dp
        float widthDP = width / dpi;
        // Example: 1080 × 1920 px at density 3 gives 360 × 640 dp, so smallestWidth is 360 and
        // applyDimension leaves every size unscaled.
        float heightDP = height / dpi;

        //smallest width
        smallestWidth = Math.min(widthDP, heightDP);

        // Same file and keys that getData reads and that the booster handlers write through
        // editor.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // Loaded only here, so a change made elsewhere while this screen is open is not seen until
        // it is created again.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);


        // Final local so the runnable and listeners below can use it.
        final Resources r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread runs this body at once, before
        // onCreate continues; play_button therefore exists before onResume animates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level4_info_activity.this);

                // 150 × 60 dip before screen scaling; at a smallest width of 650 dp that becomes
                // 225 × 90 dip.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());

                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);

                l.addRule(RelativeLayout.CENTER_HORIZONTAL);

                play_button.setLayoutParams(l);

                play_button.setId(R.id.play_button);

                // setBackground exists from Jelly Bean on; older versions use
                // setBackgroundDrawable with the same drawable. The booster blocks below repeat
                // this split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);

                // Starts at 750 dip; onResume then animates it up to 500 dip after a one second
                // delay, so the button rises into place.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());

                play_button.setY(play_button_position_y);

                // System click sounds are off because the touch listener plays its own.
                play_button.setSoundEffectsEnabled(false);

                // Plays sounds from media players held by Globals on press and release; returning
                // false leaves the event unconsumed so normal press handling and the click
                // listener still run.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer gameplayMediaPlayer = g.getButton_release_media_player();
                                    gameplayMediaPlayer.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {

                                if (!issoundpaused) {

                                    Globals g = (Globals) getApplication();
                                    MediaPlayer gameplayMediaPlayer = g.getButton_press_media_player();
                                    gameplayMediaPlayer.start();

                                }


                                break;
                            }
                        }

                        return false;
                    }
                });


                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The save goes first, so its bytes carry the working counts with the
                        // current selections already deducted.
                        savedGamesUpdate();

                        // Disabled until onResume enables it again, so repeated taps during the
                        // animation start no second save or level.
                        v.setClickable(false);
                        // Marks the level as started so onPause keeps the chosen boosters spent.
                        level_started = true;

                        // Moves the button down to 650 dip; the anticipate curve first pulls it
                        // slightly the other way before it travels.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());

                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);

                        slideanim2.setDuration(800);

                        slideanim2.setInterpolator(new AnticipateInterpolator());

                        // One second of delay plus 0.8 s of motion, so the level opens about 1.8 s
                        // after the tap.
                        slideanim2.setStartDelay(1000);

                        slideanim2.start();

                        // Attached after start, which is enough because of the start delay and
                        // because only onAnimationEnd acts.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Intent intent = new Intent(level4_info_activity.this, level4_activity.class);

                                // finishActivity(1) targets an activity this one started for a
                                // result with request code 1; it does not finish this activity, so
                                // this screen stays behind the level and onResume runs again on
                                // return.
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


        // 0 when never saved, which keeps all six boosters locked; the value decides the unlock
        // blocks below.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        Log.i("saved","////////////////////**** levels crossed = "+Integer.toString(levels_crossed));


        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // Stock defaults to 2 when the key has never been written.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);

        // Unlock block: copies the stock into the working count, clears the booster in Globals,
        // swaps in the active drawable and styles the badge. A locked booster keeps the look the
        // layout gives it and a working count of 0.
        if(levels_crossed >= 1) {
            Log.i("saved","////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is still false at this point, so Globals starts with booster one
            // unselected.
            g.setBooster1(booster1_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
        } else {
            booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
        }
        // Full opacity makes the badge visible for unlocked boosters; locked ones keep whatever
        // alpha the layout sets.
        booster1_count_view.setAlpha(1.0f);
            // 3 dip of bottom padding, scaled like other sizes: 6 px on a small phone at density
            // 2.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, getResources().getDisplayMetrics());
            booster1_count_view =  (Button)findViewById(R.id.booster1_count_view);
            // Zero or a negative count shows + instead of a number.
            if(booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }

            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0,0,0,pad);

            booster1_count_view.setTypeface(Typeface.SERIF);

            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }


        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);


        // Same unlock rule as booster one: one crossed level is enough.
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
        } else {
            booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
        }
            booster2_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, getResources().getDisplayMetrics());
            booster2_count_view =  (Button)findViewById(R.id.booster2_count_view);
            if(booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);

            booster2_count_view.setTypeface(Typeface.SERIF);


            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }



        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);


        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
        } else {
            booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
        }
            booster3_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, getResources().getDisplayMetrics());
            booster3_count_view =  (Button)findViewById(R.id.booster3_count_view);
            if(booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);


            booster3_count_view.setTypeface(Typeface.SERIF);


            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }



        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);


        // Boosters four to six need three crossed levels; with 1 or 2 only the first three unlock.
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
        } else {
            booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
        }
            booster4_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, getResources().getDisplayMetrics());
            booster4_count_view =  (Button)findViewById(R.id.booster4_count_view);
            if(booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pad);


            booster4_count_view.setTypeface(Typeface.SERIF);


            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }



        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);


        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
        } else {
            booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
        }
            booster5_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, getResources().getDisplayMetrics());
            booster5_count_view =  (Button)findViewById(R.id.booster5_count_view);
            if(booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pad);



            booster5_count_view.setTypeface(Typeface.SERIF);


            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);

        // When booster six unlocks with stock, onResume selects it automatically through
        // performClick.
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
        } else {
            booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
        }
            booster6_count_view.setAlpha(1.0f);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, getResources().getDisplayMetrics());
            booster6_count_view =  (Button)findViewById(R.id.booster6_count_view);
            if(booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pad);


            booster6_count_view.setTypeface(Typeface.SERIF);


            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));


        }



        // Uses the client held by the application object; savedGamesUpdate does nothing unless it
        // is non-null and connected.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();


    }

    /**
     * Only logs; a connection does not trigger a save by itself.
     */
    @Override
    public void onConnected(Bundle onBundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts a resolution only for the first automatic attempt or after a sign-in click, and never
     * while one is already running.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Both flags are cleared before resolving, so a later failure in the same instance starts
        // no new attempt unless mSignInClicked is set again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // BaseGameUtils reports whether a resolution began; storing that blocks re-entry
            // through the check above, and RC_SIGN_IN labels the result of that flow.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    // Request code used to select a snapshot.
    private static final int RC_SELECT_SNAPSHOT = 9002;

    // Google API Client object.
    private GoogleApiClient mGoogleApiClient;

    /**
     * Uploads the seven-byte save from getData to the snapshot named Snapshot-0. The name and
     * bytes are built on the calling thread, then open and commit run in an AsyncTask because
     * await blocks until the service answers. Returns silently when there is no connected client.
     */
    private void savedGamesUpdate () {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // APP_STATE_KEY 0 gives the name Snapshot-0, so each save overwrites the same
            // snapshot.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Built before the task starts, so the bytes reflect the counts at tap time even if a
            // booster is toggled while the upload runs.
            final byte[] data = getData();

            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the saved game using its name.
                    Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                            mGoogleApiClient,
                            snapshotName,
                            true).await();

                    // Check the result of the open operation
                    if (!result.getStatus().isSuccess()) {
                        // A failed open ends the task with false and nothing written.
                        Log.d(TAG,"Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = result.getSnapshot();
                    // Replaces the whole contents with the new bytes.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE commits the new contents while leaving the snapshot's metadata
                    // unchanged.
                    Snapshots.CommitSnapshotResult commitResult =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                    SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d(TAG,"C////////////////************ snapshot commited!");

                    // A failed commit also returns false; the result goes nowhere, since
                    // onPostExecute does nothing with it.
                    if (!commitResult.getStatus().isSuccess()) {
                        Log.d(TAG,"Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean bool) {

                }
            };

            // execute runs the task off the main thread; the caller does not wait for the upload
            // to finish.
            updateTask.execute();

        }

    }


    // Prefix of the snapshot name
    private static final String SNAPSHOT_NAME = "Snapshot";

    /**
     * The only key used; makeSnapshotName turns it into Snapshot-0.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Generates a snapshot name from its key.
     */


    private String makeSnapshotName(int key) {

        // For key 0 this gives Snapshot-0.
        return SNAPSHOT_NAME + "-" + String.valueOf(key);
    }



    private byte[] getData() {
        // The last byte takes levels crossed re-read from preferences here, while the unlock tests
        // below use the field loaded in onCreate; both match unless the stored value changed in
        // between.
        SharedPreferences settings = this.getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed_info = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // Packs the save as seven bytes: booster counts one to six in order, then levels crossed.
        // Each int is narrowed to a byte, so values above 127 read back negative and values above
        // 255 keep only their low eight bits; a count of 130 is stored as -126. Temp counts of
        // locked boosters are never assigned in onCreate, so their loaded counts are written.
        byte[] data = new byte[]{(byte) (levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte) levels_crossed_info};

        // The byte order is the save format: indexes 0 to 5 hold boosters one to six and index 6
        // holds progress.
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing is false when another screen only covers this one, so going to the
            // purchase or invite screens keeps selections. Each chosen booster gets one more
            // click, which runs its click handling with the flag still set, undoing the selection
            // as a tap on a chosen booster does.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // Background music is paused on every pause; the null check covers Globals returning no
        // player.
        Globals g = (Globals) getApplication();

        MediaPlayer forestMediaPlayer = g.getForest_media_player();

        if (forestMediaPlayer != null) {
            forestMediaPlayer.pause();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on each resume so immersive mode is restored every time the screen comes back.
        HideNavigationBar();

        // Music restarts from the beginning on each resume unless this preference is set; unlike
        // the sound flag, it is read fresh every time.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if(!isbackgroundmusicpaused){
            Globals g = (Globals) getApplication();
            MediaPlayer forestMediaPlayer = g.getForest_media_player();

            forestMediaPlayer.seekTo(0);
            forestMediaPlayer.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on each resume and used for the title, the target and its
        // heading.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);

        TextView tf = (TextView) findViewById(R.id.timelevelinfo);
        tf.setText(R.string.marathon_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        tx3.setText("50,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);



        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // Refreshes the field on each resume; the runnable reads it for the slide target
                // below.
                r = getResources();

                // The play tap disables the button, so returning from the level makes it tappable
                // again here.
                play_button.setClickable(true);

                // Slides the button to 500 dip after one second over 0.8 s; the overshoot curve
                // passes the target and settles back. It starts from 750 dip after onCreate and
                // from 650 dip after a play tap.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);

                slideanim2.setDuration(800);

                slideanim2.setInterpolator(new OvershootInterpolator());

                slideanim2.setStartDelay(1000);

                slideanim2.start();

                // Pulses only the width, from 100% to 92% around the button's center, reversing
                // forever at 0.8 s per half cycle; setAnimation attaches it to the view rather
                // than starting it directly.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
            }
        });

        // Whenever booster six has stock and is unselected, it is clicked programmatically on
        // resume. This runs the button's click handling as a tap would.
        if (booster6_counts_temp > 0 && !booster6_click) {

            // booster6_counts_temp stays 0 while booster six is locked, so the automatic selection
            // happens only after three crossed levels; a later resume skips it because the flag is
            // then true.
            Button click_button1 = (Button) findViewById(R.id.booster6);

            click_button1.performClick();

        }

        // Booster three is dimmed and made unclickable on every resume, whatever its unlock state
        // or stock; its working count is still set in onCreate.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);

        clock_booster_button.setAlpha(0.5f);

        clock_booster_button.setClickable(false);


    }

    /**
     * Handles a tap on booster one. While locked it only shows an explanation popup and returns.
     * Otherwise it toggles the selection: select takes one unit from the working count, deselect
     * gives it back, and each change is committed at once so the stored stock matches the working
     * count. A purchase popup follows whenever the stock loaded in onCreate was zero.
     */
    public void booster1_click (View view) {

        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // Dismissing the previous popup keeps repeated taps from stacking several; the field
            // then holds only the new one.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // Not focusable, as the last argument is false; it is closed through
            // close_question_popup.
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            // 50 dip below center, scaled: 100 px on a small phone at density 2.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

            // Grows from nothing to full size over 0.4 s from the top-left corner, the default
            // pivot, slowing toward the end.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // The popup sound plays once the grow animation ends, unless sounds are paused.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            return;
        }


        Button booster1 = (Button) findViewById(R.id.booster1);

        Button booster_tick = (Button) findViewById(R.id.booster1_tick);

        if(booster1_click == false){
            // With no working stock, a tap on an unselected booster changes nothing; the purchase
            // popup check below still runs.
            if(booster1_counts_temp > 0){
                // Passes the selection to Globals alongside the local flag.
                g.setBooster1(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                 booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                }
                booster1_click = true;
                // Example: stock 2 gives working count 1, the badge shows 1 and preferences hold 1
                // before the level starts.
                booster1_counts_temp = booster1_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                // commit writes synchronously, so the reduced count is stored even if the app
                // stops before play.
                editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                editor.commit();
            }

        } else if((booster1_click  == true) && (booster1_counts_temp > -1)){
            // Deselect: the working count rises by one and is committed, so a count of 1 goes back
            // to 2.
            g.setBooster1(false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_click = false;
            booster1_counts_temp = booster1_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster1_count_view.setText(Integer.toString(booster1_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
            editor.commit();
        }

        // Tests the loaded stock, not the working count: stock 0 shows the popup on every unlocked
        // tap, while stock 1 spent down to 0 shows none.
        if (booster1_counts == 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            // -85 dip places it above center; on a 700 dp tablet at density 2 that is -85 × 1.5 ×
            // 2 = -255 px.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * Same flow as booster1_click for booster two, with the same one-level lock and the same popup
     * offsets.
     */
    public void booster2_click (View view) {

        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            // Same 50 dip offset below center as the booster one explanation popup.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            return;
        }



        Button booster2 = (Button) findViewById(R.id.booster2);
        Button booster_tick = (Button) findViewById(R.id.booster2_tick);
        // Toggle and commit mirror booster one, using the key booster2_counts; selecting with
        // working count 0 does nothing.
        if (booster2_click == false) {

            if (booster2_counts_temp > 0) {
                g.setBooster2(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                }
                booster2_click = true;
                booster2_counts_temp = booster2_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                editor.commit();
            }

        } else if((booster2_click == true) && (booster2_counts_temp > -1)){
            g.setBooster2(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_click = false;
            booster2_counts_temp = booster2_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster2_count_view.setText(Integer.toString(booster2_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
            editor.commit();
        }

        // Purchase popup keyed on booster two's stock as loaded in onCreate.
        if (booster2_counts == 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }

    /**
     * Same flow for booster three with the one-level lock; onResume leaves this button dimmed and
     * unclickable.
     */
    public void booster3_click (View view) {

        if (levels_crossed < 1) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            return;
        }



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
                booster3_counts_temp = booster3_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                // Committed under booster3_counts, the key onCreate reads for this booster.
                editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                editor.commit();
            }

        } else if((booster3_click == true) && (booster3_counts_temp > -1)){
            g.setBooster3(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_click = false;
            booster3_counts_temp = booster3_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster3_count_view.setText(Integer.toString(booster3_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
            editor.commit();
        }

        // Purchase popup keyed on booster three's stock as loaded in onCreate.
        if (booster3_counts == 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }

    /**
     * Same flow for booster four, but locked until three levels are crossed, matching the onCreate
     * unlock test.
     */
    public void booster4_click (View view) {


        // Fewer than three crossed levels: explanation popup only, and the selection stays
        // untouched.
        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            return;
        }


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
                booster4_counts_temp = booster4_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                // Committed under booster4_counts; the working count moves by exactly one per
                // toggle.
                editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                editor.commit();
            }

        } else if((booster4_click == true) && (booster4_counts_temp > -1)){
            g.setBooster4(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_click = false;
            booster4_counts_temp = booster4_counts_temp + 1 ;
            booster_tick.setAlpha(0.0f);
            booster4_count_view.setText(Integer.toString(booster4_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
            editor.commit();
        }

        // Purchase popup keyed on booster four's stock as loaded in onCreate.
        if (booster4_counts == 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }


    /**
     * Same flow for booster five, with the three-level lock shared by boosters four to six.
     */
    public void booster5_click (View view) {

        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            return;
        }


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
                booster5_counts_temp = booster5_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                // Committed under booster5_counts, the key onCreate reads for this booster.
                editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                editor.commit();
            }

        } else if((booster5_click == true) && (booster5_counts_temp > -1)){
            g.setBooster5(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_click = false;
            booster5_counts_temp = booster5_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster5_count_view.setText(Integer.toString(booster5_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
            editor.commit();
        }

        // Purchase popup keyed on booster five's stock as loaded in onCreate.
        if (booster5_counts == 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }

    /**
     * Same flow for booster six; onResume also calls it through performClick to preselect the
     * booster when it has stock.
     */
    public void booster6_click (View view) {

        if (levels_crossed < 3) {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            return;
        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        Button booster_tick = (Button) findViewById(R.id.booster6_tick);
        if (booster6_click == false) {

            // The automatic click from onResume lands here, spending one unit and committing it
            // just as a tap would.
            if (booster6_counts_temp > 0) {
                g.setBooster6(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                } else {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                }
                booster6_click = true;
                booster6_counts_temp = booster6_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                editor.commit();
            }

        } else if((booster6_click == true) && (booster6_counts_temp > -1)){
            g.setBooster6(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_click = false;
            booster6_counts_temp = booster6_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster6_count_view.setText(Integer.toString(booster6_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
            editor.commit();
        }

        // Purchase popup keyed on booster six's stock as loaded in onCreate; an automatic
        // selection never shows it, because that needs stock above zero.
        if (booster6_counts == 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);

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
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }
    }

    /**
     * Expects purchase_popup to have been created by an earlier booster tap; only the latest popup
     * is dismissed.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();

    }

    /**
     * Expects question_popup to have been created by a tap on a locked booster; only the latest
     * popup is dismissed.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }

    /**
     * Opens the purchase screen when a network is connected or connecting; otherwise shows the
     * no-connectivity popup at the center.
     */
    public void go_to_in_app_purchase (View view) {
        boolean internet = isInternetAvailable();

        if(!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            // 0 dip scales to 0 px on every screen, so the popup sits exactly at center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Intent intent = new Intent(this, in_app_purchase.class);
            // This screen stays in the back stack; as it is not finishing, onPause keeps booster
            // selections.
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * False when there is no active network; a network that is still connecting counts as
     * available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Expects internet_popup to have been created by a purchase or invite tap without
     * connectivity.
     */
    public void close_internet_popup (View view) {

        internet_popup.dismiss();

    }

    /**
     * Opens the star exchange screen with no connectivity check, unlike the purchase and invite
     * buttons.
     */
    public void gotostarexchange (View view) {

        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);

        startActivity(intent);

    }

    /**
     * Same connectivity check and popup as go_to_in_app_purchase, then opens firebase_app_invites
     * when a network is available.
     */
    public void goto_gamerequest_activity (View view) {


        boolean internet = isInternetAvailable();

        if(!internet) {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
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

                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer gameplayMediaPlayer = g.getPopup_media_player();
                        gameplayMediaPlayer.start();

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }



    }


    /**
     * These lifecycle overrides only call through to the superclass.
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

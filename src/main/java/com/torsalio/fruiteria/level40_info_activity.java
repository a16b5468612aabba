/*
 * Runs the screen shown before level 40, where the player picks boosters and then taps a play
 * button that slides away and opens the level. onCreate measures the screen's smallest width in
 * dp, which applyDimension uses to scale every size. It then builds the play button in code and
 * reads the six booster counts from shared preferences, unlocking boosters 1 to 3 after one
 * crossed level and 4 to 6 after three. Each boosterN_click method moves one unit between a
 * booster's working count and its selection and writes the new count to preferences at once.
 * onResume starts the music and animations and preselects boosters 6, 4 and 5, while onPause hands
 * selections back when the screen closes without starting. A play tap uploads the counts and
 * progress to a saved-games snapshot on a background task.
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
 * Implements the Google API connection callbacks, but onConnected and onConnectionSuspended only
 * log. Only onConnectionFailed acts, by trying to resolve the failure once. The client itself is
 * not created here; onCreate takes the shared one from the Globals application object.
 */
public class level40_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = "saved";
    /**
     * Passed to makeSnapshotName, so every save from this screen goes to the single snapshot
     * "Snapshot-0" and overwrites the previous one.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Counts read from preferences in onCreate and left unchanged afterwards. getData uses these
     * for locked boosters. The boosterN_click methods test them to decide whether to show the
     * purchase popup.
     */
    int booster1_counts, booster2_counts, booster3_counts, booster4_counts, booster5_counts, booster6_counts;
    /**
     * Working counts that the boosterN_click methods raise and lower as boosters are selected and
     * deselected. Each is copied from its stored count only when that booster is unlocked.
     * Otherwise it keeps the int default 0, which is why onResume never auto-selects a locked
     * booster.
     */
    int booster1_counts_temp, booster2_counts_temp, booster3_counts_temp, booster4_counts_temp, booster5_counts_temp, booster6_counts_temp;
    /**
     * Small buttons that show each booster's remaining count, or "+" when the count is zero or
     * below. They are made visible (alpha 1) only for unlocked boosters.
     */
    Button booster1_count_view, booster2_count_view, booster3_count_view, booster4_count_view, booster5_count_view, booster6_count_view;
    RelativeLayout MyLayout;
    Globals g;
    /**
     * Set by onConnectionFailed while a sign-in resolution is under way, so that a second failure
     * does not start another one.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true so the first connection failure starts a resolution. onConnectionFailed clears
     * it with mSignInClicked, so later failures only log unless one of the flags is set again.
     */
    private boolean mAutoStartSignIn = true;
    private final static int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    PopupWindow question_popup;
    /**
     * Number of crossed levels, read once in onCreate. It gates which boosters are unlocked, both
     * in the onCreate set-up and in every boosterN_click method.
     */
    int levels_crossed;
    /**
     * Holds the preferences file for the whole activity. The editor is created once and reused by
     * every booster toggle, each of which commits right away.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    Button play_button;
    Resources r;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    /**
     * The boosterN_click flags record which boosters are selected now. level_started turns true
     * once play is tapped, which tells onPause not to hand the selections back.
     */
    boolean issoundpaused, booster1_click = false, booster2_click = false, booster3_click = false, booster4_click = false, booster5_click = false, booster6_click = false,
            level_started = false, question_booster_clicked = false;
    /**
     * Smaller of the screen's width and height in dp, set in onCreate before any call to
     * applyDimension. It picks the scale step used for every size on this screen.
     */
    float smallestWidth;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;

    /**
     * Hides the navigation and status bars and adds the immersive flag. Each flag is guarded by
     * the API level that introduced it, so older devices get only the flags they support. onResume
     * calls it every time, because the system can show the bars again while the activity is away.
     */
    public void HideNavigationBar() {
        int newUiOptions, uiOptions;
        boolean isImmersiveModeEnabled;
        uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        newUiOptions = uiOptions;
        // True only when the immersive bit is already set, since OR-ing a bit that is present
        // leaves the value unchanged. It only picks the log message below; the flags are OR-ed in
        // the same way either way.
        isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each flag. A call made while the flags are already set leaves them set,
            // so repeated calls keep the bars hidden.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Immersive mode: this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        // Applied to the window's decor view, so the flags affect the whole window and not a
        // single child view.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(newUiOptions);
    }

    /**
     * Scales a size up in steps for larger screens, chosen by smallestWidth: more than 720 dp
     * doubles it, more than 600 multiplies it by 1.5, more than 480 by 1.2, and anything else
     * leaves it as is. The metrics argument is not read; the conversion uses this activity's own
     * display metrics. An unit string that matches neither branch returns 0.
     */
    public int applyDimension(String TYPE_OF_UNIT, double dp, DisplayMetrics metrics) {
        Resources r = getResources();
        int pixels = 0;
        // The unit is compared with ==, which tests references; every call in this class passes
        // the same string literal, and equal literals share one interned instance, so this branch
        // is taken.
        if (TYPE_OF_UNIT == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp *= 2;
            } else if (smallestWidth > 600) {
                dp *= 1.5;
            } else if (smallestWidth > 480) {
                dp *= 1.2;
            }
            // Example: with smallestWidth 800 and density 2.0, 150 dp becomes 300 dp and then 600
            // px. At exactly 600 the test is not greater than 600, so the 1.2 step applies and 150
            // becomes 180 dp. The cast truncates toward zero, so negative offsets such as -85 also
            // lose their fraction toward zero.
            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        } else if (TYPE_OF_UNIT == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                dp *= 2;
            } else if (smallestWidth > 600) {
                dp *= 1.5;
            } else if (smallestWidth > 480) {
                dp *= 1.2;
            }
            // The SP branch applies the same step but returns the scaled number cut to an int,
            // with no conversion through the display metrics. For example, 20 with smallestWidth
            // 650 returns 30.
            pixels = (int) dp;
        }

        return pixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view id looked up later, such as the boosters, their ticks and count views, and
        // the text fields, must exist in this layout. The root RelativeLayout is where the play
        // button is added.
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // Example: a 1080 by 1920 px screen at density 3.0 is 360 by 640 dp, so smallestWidth is
        // 360 and applyDimension leaves dp sizes unscaled. This has to run before the play button
        // is built, because applyDimension reads the field.
        smallestWidth = Math.min(widthDp, heightDp);

        // The same file name is used again in getData, so both read the
        // same levels_crossed key.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // Read once here, so the sound setting for button presses and popups stays as it was when
        // the screen opened. onResume reads the separate background-music setting on every resume.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);


        final Resources r = getResources();
        // Called from onCreate, which already runs on the UI thread, so Android runs this block at
        // once rather than posting it. play_button therefore exists before onResume animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                int play_button_width, play_button_height, play_button_position_y;
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level40_info_activity.this);
                // The button is 150 by 60 dp, scaled by screen size and centred horizontally. Its
                // y position is set after it is added to the layout.
                play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Starts 750 dp down, scaled, so onResume can slide it up to 500 dp and the play
                // tap can move it to 650 dp. All three use the same scaling, so their relative
                // spacing holds on every screen.
                play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                play_button.setSoundEffectsEnabled(false);
                // Plays one sound on finger down and another on finger up, using media players
                // held by the Globals application object. Sounds are skipped when the setting read
                // in onCreate is on. setSoundEffectsEnabled(false) above keeps the system click
                // sound from playing along with them.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if (!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the button still gets
                        // its normal press handling and the click listener below still fires.
                        return false;
                    }
                });
                // A play tap saves progress, blocks further taps, marks the level as started and
                // animates the button before opening the level screen.
                play_button.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       float py2;
                       ObjectAnimator slideanim2;
                       // Runs before the animation and the screen change, while the booster counts
                       // still describe this screen. It returns at once when the client is missing
                       // or not connected, so the level still starts offline.
                       savedGamesUpdate();
                       // Stops a second tap from starting another save and another slide while the
                       // first is still running. onResume makes the button clickable again.
                       v.setClickable(false);
                       level_started = true;
                       // The target is 650 dp, lower than the 500 dp rest position set in
                       // onResume. With AnticipateInterpolator the button first pulls back the
                       // other way and then moves down.
                       py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                       slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                       slideanim2.setDuration(800);
                       slideanim2.setInterpolator(new AnticipateInterpolator());
                       slideanim2.setStartDelay(1000);
                       slideanim2.start();
                       // Attached just after start(), which is still in time because the 1000 ms
                       // start delay passes before the animation can end.
                       slideanim2.addListener(new Animator.AnimatorListener() {
                           @Override
                           public void onAnimationStart(Animator animation) {
                           }

                           @Override
                           public void onAnimationEnd(Animator animation) {
                               // The level screen opens only when the slide has ended, about 1.8 s
                               // after the tap (1000 ms delay plus 800 ms run). finishActivity(1)
                               // asks Android to finish any activity this one started with request
                               // code 1.
                               Intent intent = new Intent(level40_info_activity.this, level40_activity.class);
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

        // Defaults to 0 when nothing is stored yet, which keeps all six boosters locked.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));
        /*///***** button settings */
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // A missing key yields 2, so a first-time player sees two of each unlocked booster.
        // Boosters 2 to 6 use the same default below.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Booster 1 unlocks once at least one level is crossed. When it stays locked, the button
        // keeps its layout look, the count view keeps its layout alpha and booster1_counts_temp
        // stays 0.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is still false here, so this clears the shared Globals flag for
            // booster 1. A selection left over from an earlier screen is not carried into this
            // one.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Makes the count view visible. It is looked up again two lines down with the same id,
            // which returns the same view.
            booster1_count_view.setAlpha(1);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // Zero or a negative count shows "+" instead of a number. The booster's click method
            // then opens the purchase popup when the stored count is 0.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            // Only the bottom gets padding, 3 dp scaled, which lifts the text slightly inside the
            // small count button.
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        // Booster 2 uses the same set-up and the same threshold of one crossed level as booster 1.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1);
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


        // Booster 3 also unlocks after one crossed level. onResume dims it and makes it not
        // clickable on every resume, whatever its lock state.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if (levels_crossed >= 1) {

            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1);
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

        // Boosters 4 to 6 need at least three crossed levels. Below that their working counts stay
        // 0, so onResume's auto-selection passes over them.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1);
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


        // Same set-up as booster 4, with the same threshold of three crossed levels.
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1);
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

        // Booster 6 is the first one onResume tries to preselect, once it is unlocked and still
        // has stock.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1);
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
        /*/////////////////***** button settings ends*/
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("saved", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("saved", "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("saved", "onConnectionFailed");
        // Only one resolution runs at a time. A new one starts only if the player asked to sign in
        // or the one-time automatic attempt has not been used. Both flags are cleared first, so a
        // failed resolution does not start again by itself.
        if (mIsResolving) {
            Log.d("saved", "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d("saved", "onConnectionFailed: begin resolution.");
            // The returned value is stored as mIsResolving, so a true result blocks further
            // resolutions until the flag is cleared.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    private void savedGamesUpdate() {
        // With no client or no live connection, nothing is saved and no task is started.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // Always "Snapshot-0", because APP_STATE_KEY is 0.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        byte[] data;
        // The data is built on the UI thread before the task starts, so later taps do not change
        // what is uploaded.
        data = getData();
        Log.d("saved", "/////////////////////// GETTING DATA in savedGamesUpdate");


        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Boolean doInBackground(Void... params) {

                // Runs in doInBackground because await() blocks until the Play Games call
                // finishes. The true argument creates the snapshot when none exists under that
                // name.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.d("saved", "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();
                // Writing the whole 7-byte array replaces the snapshot's contents, so the newest
                // save always wins over the older one.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE commits the new bytes without changing the description or other
                // metadata. commitAndClose also closes the snapshot, so it must not be used after
                // this call.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient,
                        snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d("saved", "C////////////////************ snapshot commited!");
                if (!commit.getStatus().isSuccess()) {
                    Log.d("saved", "Failed to commit Snapshot.");
                    return false;
                }

                // No failures
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }
        };

        // execute() starts the background work and returns at once. The click handler moves on to
        // its animation without waiting for the upload, and the Boolean result is not used in
        // onPostExecute.
        updateTask.execute();
    }

    /**
     * Builds the snapshot name by adding the key to a fixed prefix, for example key 0 gives
     * "Snapshot-0".
     */
    private String makeSnapshotName(int key) {
        return "Snapshot-" + String.valueOf(key);
    }

    /**
     * Packs the progress into bytes for savedGamesUpdate. Unlocked boosters report their working
     * count and locked ones their stored count.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        // This local levels_crossed hides the field of the same name. The unlock checks below use
        // this.levels_crossed, read in onCreate, while the last byte stores the value just read
        // from preferences. Example: with a field value of 2, bytes 0 to 2 hold working counts and
        // bytes 3 to 5 hold stored counts.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // The layout is 7 bytes: boosters 1 to 6 (the stored count for a locked one), then
        // levels_crossed read fresh from preferences. Each int cast to byte keeps only its low 8
        // bits, so 300 is stored as 44 and 200 reads back as -56.
        byte[] data = {(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                (byte) levels_crossed};
        return data;
    }

    @Override
    protected void onPause() {
        Globals g;
        MediaPlayer background_player;

        // super.onPause() runs first, and the hand-back and music pause follow on every pause.
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // Background music is paused on every pause, whether or not the activity is finishing.
        // onResume decides whether to start it again.
        g = (Globals) getApplication();
        background_player = g.getForest_media_player();

        // The null check covers an application that has no background player set up.
        if (background_player != null) {
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, because leaving and coming back can show the bars again.
        HideNavigationBar();
        // When background music is on, the shared player restarts from the beginning on each
        // resume rather than going on from where onPause stopped it.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (isbackgroundmusicpaused == false) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font asset is loaded on each resume and applied to the title, target and
        // target-title text. The info text keeps the layout's typeface.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.marathon_level);
        tx = (TextView) findViewById(R.id.timelevelinfo);
        tx.setText(R.string.marathon_level_info);
        tx = (TextView) findViewById(R.id.target);
        // The target figure is set as fixed text, not from a resource, so only this screen shows
        // it.
        tx.setText("200,000");
        tx.setTypeface(custom_font);
        tx = (TextView) findViewById(R.id.target_title);
        tx.setTypeface(custom_font);
        // The slide and pulse run on every resume, including a return to this screen after a play
        // tap sent the button to 650 dp.
        runOnUiThread(new Runnable() {
            public void run() {
                float py2;
                ObjectAnimator slideanim2;
                ScaleAnimation play_button_scale_anim;
                Log.d("UI thread", "I am the UI thread");
                level40_info_activity.this.r = getResources();
                // Slides from the current position to 500 dp, scaled, after a 1 s delay.
                // OvershootInterpolator lets it pass the target briefly and settle back.
                py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Shrinks the width to 92 percent around the centre and back again, forever,
                // because REVERSE mode makes each repeat run the other way. The height is left at
                // full size.
                play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation attaches the pulse, which starts when the button is next drawn,
                // rather than starting it at once with startAnimation.
                play_button.setAnimation(play_button_scale_anim);
                // Undoes setClickable(false) from the play tap, so the button works again after
                // returning to this screen.
                play_button.setClickable(true);
            }
        });

        // On each resume, boosters 6, 4 and 5 are clicked in code when stock remains and they are
        // not yet selected, which runs each button's click handling as if tapped.
        if (booster6_counts_temp > 0 && !booster6_click) {
            Button click_button1;
            click_button1 = (Button) findViewById(R.id.booster6);
            click_button1.performClick();
        }
        if (booster4_counts_temp > 0 && !booster4_click) {
            Button click_button1;
            click_button1 = (Button) findViewById(R.id.booster4);
            click_button1.performClick();
        }
        if (booster5_counts_temp > 0 && !booster5_click) {
            Button click_button1;
            click_button1 = (Button) findViewById(R.id.booster5);
            click_button1.performClick();
        }

        Button clock_booster_button;
        // Booster 3 is dimmed to half alpha and made not clickable on every resume, so touch taps
        // on it fire no click on this screen.
        clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
    }

    /**
     * Toggles booster 1 when it is unlocked and shows the question popup when it is locked.
     * Selecting needs a working count above 0 and moves one unit from the count to the selection.
     * Deselecting moves it back. Each change is committed to preferences at once, so the stored
     * count always matches what the count view shows.
     */
    public void booster1_click(View view) {
        // Locked means no crossed level, the same test that left booster 1 unset in onCreate.
        if (levels_crossed < 1) {
            // Any question popup still open is dismissed before a new one is made, so repeated
            // taps do not stack popups and the field always points at the one on screen.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            // The popup sits 50 dp below centre, scaled, for example 100 px at density 2.0 on a
            // screen whose smallest width is 480 dp or less.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // Scales the popup up from nothing to full size over 400 ms, from its top-left corner
            // because no pivot is given.
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            // The popup sound plays when the grow animation ends, not when the popup appears. It
            // is skipped when sounds are paused.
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
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // g is safe to use here, because onCreate assigned it under the same unlock check that
            // this else branch has already passed.
            if (!booster1_click) {
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: a stored count of 2 gives a working count of 2. Selecting makes it
                    // 1, shows 1 and stores 1. Deselecting makes it 2 again and stores 2. With a
                    // working count of 0, a tap on an unselected booster changes nothing.
                    booster1_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    // commit() writes at once and waits, so the new count is already on disk if
                    // the app is killed right after the tap.
                    editor.commit();
                }

            } else if (booster1_click && booster1_counts_temp > -1) {
                // Selection only happens from a count above 0, so the working count is at least 0
                // here and the > -1 test holds on every deselect.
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
            // Tests the count read in onCreate, not the working count, so the purchase popup
            // appears on every tap when the booster started at 0. It does not appear just because
            // a selection brought the working count down to 0.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater inflater = getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
                // A negative offset places the popup above centre, for example -85 dp, which is
                // -170 px at density 2.0 without size scaling.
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

    ;


    /**
     * Same toggle and popup logic as booster1_click, applied to booster 2's fields, drawables and
     * preference key, with the same threshold of one crossed level.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup, null);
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

        } else {
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            // A tap on an unselected booster with no working count changes nothing apart from the
            // purchase popup check below.
            if (!booster2_click) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }

            } else if (booster2_click && booster2_counts_temp > -1) {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                booster2_click = false;
                booster2_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }
            // Like booster 1, this tests the count read in onCreate, so the popup follows the
            // stock at screen start and not later selections.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater inflater = getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);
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

    ;


    /**
     * Same toggle and popup logic for booster 3, unlocked after one crossed level. onResume makes
     * the button not clickable, so touch taps on it fire no click while that holds.
     */
    public void booster3_click(View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup, null);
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

        } else {
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            // The branch is chosen by the selection flag: an unselected booster is selected when
            // it has stock, and a selected one is deselected.
            if (!booster3_click) {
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
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }

            } else if (booster3_click && booster3_counts_temp > -1) {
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
            // The popup is replaced, not stacked: any earlier purchase popup is dismissed before
            // the new one is shown.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater inflater = getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);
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

    ;


    /**
     * Same toggle and popup logic for booster 4, but it needs three crossed levels, matching the
     * set-up in onCreate. onResume may click this booster in code to preselect it.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup, null);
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

        } else {
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            // When onResume preselects this booster, this branch runs without a user tap, lowers
            // the working count and commits it, just as a tap would.
            if (!booster4_click) {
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

            } else if (booster4_click && booster4_counts_temp > -1) {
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
            // Uses the stored count from onCreate, as the other boosters do.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater inflater = getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);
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

    ;


    /**
     * Same toggle and popup logic for booster 5, with the threshold of three crossed levels. It is
     * the last booster onResume preselects, after 6 and 4.
     */
    public void booster5_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup, null);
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

        } else {
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            // Each selection also sets the shared Globals flag, which carries the choice past this
            // activity.
            if (!booster5_click) {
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

            } else if (booster5_click && booster5_counts_temp > -1) {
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
            // The purchase popup check runs after the toggle on every unlocked tap, whether or not
            // the toggle changed anything.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater inflater = getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);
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


    ;
    /**
     * Same toggle and popup logic for booster 6, with the threshold of three crossed levels.
     * onResume tries to preselect it first.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup, null);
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

        } else {
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            // After onResume has preselected booster 6, a user tap takes the deselect branch and
            // gives the unit back.
            if (!booster6_click) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }

            } else if (booster6_click && booster6_counts_temp > -1) {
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
            // The popup appears on every tap while the stored count from onCreate is 0.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater inflater = getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);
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


    ;


    /**
     * Dismisses the purchase popup held in the field. Earlier ones were already dismissed when
     * each new one replaced them.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    ;


    /**
     * Dismisses the question popup currently in the field, the one most recently shown by a
     * boosterN_click method.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }

    ;


    /**
     * Opens the purchase screen only when a network is available or connecting. Otherwise it shows
     * the internet popup, replacing any that is already open.
     */
    public void go_to_in_app_purchase(View view) {
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            // applyDimension of 0 gives 0 at every screen size, so the internet popup sits exactly
            // at the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
        } else {
            // finishActivity(1) asks Android to finish any activity started with request code 1
            // before the purchase screen opens. This screen stays in the back stack.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    ;

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available, so a later network call can still fail.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Closes the internet popup shown by go_to_in_app_purchase or goto_gamerequest_activity,
     * whichever opened it last, since both write the same field.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    ;

    /**
     * Opens the star exchange screen with no network check, unlike the purchase and invite routes.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    ;


    /**
     * Uses the same network check and internet popup as go_to_in_app_purchase. It opens the invite
     * screen only when a network is available or connecting.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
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
        } else {
            // As with the other routes, finishActivity(1) runs before startActivity, and this
            // activity keeps running behind the new one.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    ;


    /**
     * onStart and onStop only call the superclass. No connection or listener work is done in them.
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

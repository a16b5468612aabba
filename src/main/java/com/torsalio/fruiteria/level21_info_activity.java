/*
 * Shows the pre-level screen for level 21. Players can pick up to six boosters here, and the play
 * button starts the level activity once its animation ends. onCreate reads the booster counts and
 * progress from SharedPreferences, unlocks boosters 1 to 3 after one level crossed and 4 to 6
 * after three, and builds the play button in code. Each booster handler toggles a selection in the
 * Globals application object, moves the working count down or up by one, and commits it to
 * preferences at once. onPause re-clicks selected boosters when the screen finishes without the
 * level starting. Pressing play writes a seven-byte snapshot to Play Games saved games on a
 * background task and then animates out.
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

public class level21_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag used by the connection and saved-game messages; some onCreate logs pass the same
     * text as a literal.
     */
    public static final String TAG = "saved";

    // Request codes we use when invoking an external activity
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    // Client used to interact with Google APIs
    private GoogleApiClient mGoogleApiClient;

    private ProgressDialog mProgressDialog;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    /**
     * Set together with mAutoStartSignIn to allow onConnectionFailed to start a resolution; both
     * are cleared as soon as one begins, so later failures in this instance only log.
     */
    private boolean mSignInClicked = false;

    /**
     * Starts true, so the first connection failure in this activity starts a resolution even
     * though the user pressed nothing.
     */
    private boolean mAutoStartSignIn = true;

    // The key we use to store the state in cloud (only one state)
    private static final int APP_STATE_KEY = 0;

    /**
     * Globals application object, assigned in onCreate only inside an unlocked booster branch. The
     * handlers call g only when levels_crossed is at least 1, which is the same condition that
     * assigned it.
     */
    Globals g;
    /**
     * Selection flags, one per booster. They start false, are flipped by the matching
     * boosterN_click handler, and are read by onPause to decide which boosters to click again.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play button before the activity finishes, so onPause can tell a level start apart
     * from backing out.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Created in code inside onCreate's runnable, then slid into place and pulsed by onResume.
     */
    Button play_button;
    /**
     * Each field holds the last popup shown of its kind, so the next tap can dismiss it before
     * showing a new one and the close handlers know which window to dismiss.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    /**
     * Smaller of the screen's width and height in dp, set in onCreate. It must be set before
     * applyDimension runs, since at its default of 0 every size falls into the smallest scale
     * bucket.
     */
    float smallestWidth;
    /**
     * Root RelativeLayout of the content view; the play button is added to it.
     */
    RelativeLayout MyLayout;
    /**
     * Preferences file shared with the rest of the app; the single editor below is reused by every
     * handler, each of which commits right after putting a count.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; a change to the sound setting made elsewhere is only seen when this
     * activity is created again.
     */
    boolean issoundpaused;
    Resources r;
    /**
     * Progress read once in onCreate. It is compared against 1 for boosters 1 to 3 and against 3
     * for boosters 4 to 6, in onCreate, in the click handlers and in getData.
     */
    int levels_crossed;
    PopupWindow internet_popup;
    /**
     * For each booster: the count label button, the count read from preferences at startup (not
     * changed afterwards), and the working count that taps move down and up and that is written
     * back to preferences.
     */
    Button booster1_count_view;
    int booster1_counts;
    int booster1_counts_temp;
    Button booster2_count_view;
    int booster2_counts;
    int booster2_counts_temp;
    Button booster3_count_view;
    int booster3_counts;
    int booster3_counts_temp;
    Button booster4_count_view;
    int booster4_counts;
    int booster4_counts_temp;
    Button booster5_count_view;
    int booster5_counts;
    int booster5_counts_temp;
    Button booster6_count_view;
    int booster6_counts;
    int booster6_counts_temp;


    /**
     * Each flag is set with OR, so every call hides the bars, also on a window that is already
     * immersive.
     */
    public void HideNavigationBar(){

        // Starts from the current flags so that any flags already on the decor view are kept and
        // only the hiding flags are added.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The window counts as immersive only if the sticky flag is already present. This test
        // only chooses the log message; it does not affect which flags are set.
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applied on each onResume, because the system can clear these flags while the activity is
        // in the background.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);



    }



    /**
     * Converts a size to pixels, enlarged on larger screens by buckets of smallestWidth: above 720
     * dp times 2, above 600 times 1.5, above 480 times 1.2, otherwise times 1. For example, 150
     * dip on a 640 dp screen at density 2.0 becomes 225 dp, which is 450 px. The int cast
     * truncates toward zero and negative offsets keep their sign. A unit matching neither string
     * returns 0.
     */
    public int applyDimension(String unit, double value) {

        // A local Resources that hides the field of the same name; only its display metrics are
        // used.
        Resources r = getResources();
        int unit_value = 0;

        // The bucket bounds are strict, so a screen exactly 720 dp wide gets the 1.5 factor and
        // one exactly 480 dp wide gets factor 1.
        if (unit == "COMPLEX_UNIT_DIP") {

            if (smallestWidth > 720) {
                unit_value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (value * 2.0), r.getDisplayMetrics());
            } else if (smallestWidth > 600) {
                unit_value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (value * 1.5), r.getDisplayMetrics());
            } else if (smallestWidth > 480) {
                unit_value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (value * 1.2), r.getDisplayMetrics());
            } else {
                unit_value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
            }

        }

        // This branch applies no density or font scaling, only the bucket factor, so 16 on a 700
        // dp screen returns 24. Every call in this class passes the DIP unit instead.
        if (unit == "COMPLEX_UNIT_SP") {

            if (smallestWidth > 720) {
                unit_value = (int) (value * 2.0);
            } else if (smallestWidth > 600) {
                unit_value = (int) (value * 1.5);
            } else if (smallestWidth > 480) {
                unit_value = (int) (value * 1.2);
            } else {
                unit_value = (int) value;
            }

        }


        return unit_value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the root RelativeLayout, the six booster buttons with their
        // count views and ticks, and the level text views that this class looks up by id.
        setContentView(R.layout.activity_level1_info_activity);
        // Finds the shortest screen side in dp. For example, 1080 by 1920 px at density 3.0 gives
        // 360 by 640 dp, so smallestWidth is 360 and applyDimension uses factor 1.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int widthPixels = metrics.widthPixels;
        final int heightPixels = metrics.heightPixels;
        final float scaleFactor = metrics.density;

        final float widthDp = widthPixels / scaleFactor;
        final float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        // All progress and booster counts are stored in this one preferences file under keys with
        // the package-name prefix.
        settings  = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        r = getResources();
        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once. That
        // means play_button exists before the booster setup below and before onResume animates it.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level21_info_activity.this);

                // A 150 by 60 dp base size, scaled by the screen bucket.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150);
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60);

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only horizontal centring comes from the layout rule; the vertical position is
                // set by hand through setY below.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);

                // Starts at 750 dp (scaled), lower than the 500 dp that onResume slides it to, so
                // the button enters from below.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750);
                play_button.setY(play_button_position_y);

                // Turns off the system click sound, since the touch listener plays the app's own
                // sounds on press and release.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Plays one media player from Globals when the finger goes down and
                        // another when it lifts, only while sound is not paused.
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
                        // Returning false leaves the event unconsumed, so the click listener below
                        // still fires on release.
                        return false;
                    }
                });


                play_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Starts the cloud save first, so the snapshot bytes are read while the
                        // working counts still show this screen's choices.
                        savedGamesUpdate();
                        // Blocks further taps so a second tap cannot start another save and
                        // another level launch during the 1.8 second animation.
                        v.setClickable(false);
                        // Must be set before finish() runs, otherwise onPause would treat leaving
                        // as backing out and click the chosen boosters again.
                        level_started = true;

                        // Slides the button from 500 dp to 650 dp after a one second delay. The
                        // anticipate curve first moves it slightly the other way and then flings
                        // it down, for a total of 1.8 seconds before the level opens.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650);
                        final ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is attached after start(), which works because the end
                        // event comes only after the delay and duration have passed.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // finish() is called before startActivity, so this screen is
                                // removed from the back stack; onPause then sees isFinishing()
                                // with level_started true and keeps the selections.
                                final Intent intent = new Intent(level21_info_activity.this, level21_activity.class);
                                level21_info_activity.this.finish();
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

        // A missing key yields 0, so on a fresh install every booster stays locked and shows the
        // question popup when tapped.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // Each booster falls back to 2 uses when its count has never been stored.
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Only unlocked boosters get their icon, a visible count label and a working count; a
        // locked one keeps the look given by the layout, and its _temp stays 0.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;

            g = (Globals) getApplication();
            // booster1_click is still false here, so this clears any selection left in Globals by
            // an earlier visit.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // The count label is made fully opaque only once the booster is unlocked.
            booster1_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of zero shows "+" instead of a number.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            // Bottom padding of 3 dp (scaled) sets how the digit sits vertically inside the label.
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        }

        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        // Same setup as booster 1 for the second booster, under the same one-level threshold.
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;

            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        // Same setup for the third booster, the last one that unlocks after a single level.
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;

            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 need three levels crossed, the same threshold that booster4_click to
        // booster6_click and getData check.
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;

            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        // Same three-level setup for the fifth booster.
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;

            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        // Same three-level setup for the sixth booster.
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;

            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha(1.0f);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3);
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

        // Uses the client held by Globals. No connection is started here, and savedGamesUpdate
        // uses the client only when it is already connected.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();

    }


    /**
     * Only logs; no work waits on the connection in this class.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * Starts at most one sign-in resolution, and only when the user asked for sign-in or auto
     * sign-in is still allowed. Both flags are cleared first so a second failure does not start
     * another resolution.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // While a resolution is in progress, further failures are logged and otherwise ignored.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's return value says whether a resolution started, and it becomes the new
            // mIsResolving. The sign-in request code and a fallback error string are passed to it.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }




    /**
     * Writes the booster counts and progress to one Play Games snapshot in the background. Nothing
     * happens when the client is missing or not connected, and the result of the write is not
     * shown to the player.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // Every save goes to the same slot, which is "Snapshot-0" for key 0.
            final String snapshotName=makeSnapshotName(APP_STATE_KEY);
            // The bytes are built on the UI thread before the task starts, so later taps cannot
            // change what is written.
            final byte[] data=getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            // The await() calls below block their thread, which is why the open and commit run in
            // doInBackground and not on the UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override protected void onPreExecute() {
                }

                @Override protected Boolean doInBackground(Void... params) {
                    // The true argument creates the snapshot if it does not exist yet, so the
                    // first save works without an earlier load.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();
                    // A failed open ends the task with false; onPostExecute ignores the result, so
                    // the failure only shows in the log.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    Snapshot snapshot = open.getSnapshot();
                    // Replaces the snapshot contents with the seven bytes from getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE commits the new bytes and leaves the snapshot's description and
                    // other metadata unchanged.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    // This log line runs before the status check, so it also appears when the
                    // commit failed.
                    Log.d(TAG, "C////////////////************ snapshot commited!");
                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                @Override protected void onPostExecute(Boolean result) {
                }
            };

            // Runs on the AsyncTask's default executor; the activity may already have finished
            // while the save is still going.
            updateTask.execute();
        }
    }



    /**
     * Builds the snapshot name from the state key, so key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }



    /**
     * The byte layout is read back positionally by whatever loads "Snapshot-0", so changing the
     * order or length changes the meaning of saved data. For example, progress 5 and working
     * counts 1, 2, 0, 2, 2, 3 give {1, 2, 0, 2, 2, 3, 5}.
     */
    private byte[] getData() {
        // This local hides the field. It is re-read from preferences and used only for the last
        // byte, while the unlock tests below use the field read in onCreate.
        int levels_crossed;
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // Packs seven bytes in a fixed order: the counts for boosters 1 to 6, then levels crossed.
        // Each int is narrowed to a byte, so only values from -128 to 127 survive unchanged; a
        // count of 200 would be stored as -56. The counts come from the _temp fields, which
        // onCreate fills only for unlocked boosters, so a locked booster is written with the
        // count read at startup.
        byte[] array = {(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte)levels_crossed};
        return array;

    }


    /**
     * Runs on every pause, including the pause caused by finishing to start the level.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each selected booster is clicked again through its view, which undoes the selection
            // and adds the use back to the stored count.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // Background music is paused on every pause, both when leaving for the level and when
        // backing out; onResume starts it again.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null) {
            background_player.pause();
        }
    }

    /**
     * Runs after onCreate and each time the screen returns, so the button slide, the pulse and the
     * music restart on every return.
     */
    protected void onResume() {

        super.onResume();

        // Hides the bars again, because they can come back while the activity is paused.
        HideNavigationBar();
        // Unlike issoundpaused, the music setting is read on every resume. When music is on, the
        // track is rewound to the start before it plays.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The custom font is loaded from assets on each resume and applied to the three level
        // texts.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The level's target score is a fixed text here and does not depend on stored data.
        tx3.setText("5,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);


        // Already on the UI thread, so this block runs at once. It depends on play_button, which
        // onCreate has already created.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                r = getResources();
                // After one second, slides the button from its start at 750 dp to 500 dp (scaled)
                // over 800 ms. The overshoot curve carries it slightly past 500 dp and then
                // settles it there.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500);
                final ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Shrinks only the width to 92 percent around the button's centre and back again,
                // 800 ms each way, repeating forever; the height stays at full size.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(
                        1.0f,
                        0.92f,
                        1.0f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // A view animation changes only how the button is drawn, so it runs alongside the
                // y property animation without changing the layout position.
                play_button.setAnimation(play_button_scale_anim);
            }
        });


    }



    /**
     * While the booster is locked, shows the question popup. Once it is unlocked, a tap selects it
     * if a use is left or deselects it, and the new working count is committed to preferences. For
     * example, with 2 uses: the first tap selects it and stores 1, and a second tap deselects it
     * and stores 2 again. With 0 uses and nothing selected, a tap changes nothing.
     */
    public void booster1_click(View v) {

        if (levels_crossed < 1) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.question_popup, null);
            // Each tap closes the popup shown before and creates a new one in the field, which
            // the close handler dismisses.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            // The popup is not focusable, so taps outside it go on to the screen below.
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            // Shown 50 dp (scaled) below the screen centre, because with CENTER gravity the y
            // offset moves the popup down from the middle.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50);
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            // The four-argument ScaleAnimation pivots on the view's top-left corner, so the popup
            // grows out of that corner over 400 ms.
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
                    // The popup sound plays only after the grow animation ends, and only when
                    // sound is not paused.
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
        if (!booster1_click) {
            // Selecting needs at least one use left; with a working count of 0 the tap leaves the
            // state as it is.
            if (booster1_counts_temp > 0) {
                // Records the selection in the Globals application object, where it stays after
                // this activity finishes.
                g.setBooster1(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                }
                booster1_click = true;
                booster1_counts_temp = booster1_counts_temp - 1;
                booster_tick.setAlpha(1.0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                // The reduced count is committed now, so if the app dies on this screen the
                // preference already holds it and the onPause refund never runs.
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
            // Deselecting gives back the use taken on selection and writes the restored count.
            booster1_counts_temp = booster1_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster1_count_view.setText(Integer.toString(booster1_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
            editor.commit();

        }

        // Tests the count read at startup, not the working count. A player who opened the screen
        // with 0 uses sees the purchase popup on every tap, while one who spends down to 0 during
        // this visit does not.
        if (booster1_counts == 0) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            // A negative offset places the purchase popup 85 dp (scaled) above the screen centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85);
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
     * Same flow as booster1_click for the second booster: unlocked from one level crossed, stored
     * under the booster2_counts key, with the purchase popup based on booster2_counts.
     */
    public void booster2_click(View v) {

        if (levels_crossed < 1) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50);
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
        if (!booster2_click) {
            // Selecting the second booster also needs at least one remaining use.
            if(booster2_counts_temp > 0) {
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
            booster2_counts_temp = booster2_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster2_count_view.setText(Integer.toString(booster2_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
            editor.commit();
        }

        // As with booster 1, the startup count decides whether the purchase popup appears.
        if (booster2_counts == 0) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85);
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
     * Same flow for the third booster, unlocked from one level crossed and stored under
     * booster3_counts.
     */
    public void booster3_click(View v) {

        if (levels_crossed < 1) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50);
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
        if (!booster3_click) {
            // The working count must be above zero before a selection is made and written.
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
            booster3_counts_temp = booster3_counts_temp + 1;
            booster_tick.setAlpha(0.0f);
            booster3_count_view.setText(Integer.toString(booster3_counts_temp));
            editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
            editor.commit();
        }

        // The purchase popup follows the third booster's startup count.
        if (booster3_counts == 0) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.booster_purchase_popup_layout, null);
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85);
            purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
     * Same flow for the fourth booster, but the question popup shows until three levels have been
     * crossed; the count is stored under booster4_counts.
     */
    public void booster4_click(View v) {

        if (levels_crossed < 3) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50);
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
            if (!booster4_click) {
                // At least one remaining use is needed to select the fourth booster.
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
                booster4_counts_temp = booster4_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

            // The purchase popup follows the fourth booster's startup count.
            if (booster4_counts == 0) {
                LayoutInflater popupInflater = getLayoutInflater();
                View popUpView = popupInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                r = getResources();
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85);
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
     * Same flow for the fifth booster, locked below three levels crossed and stored under
     * booster5_counts.
     */
    public void booster5_click(View v) {

        if (levels_crossed < 3) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50);
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
            if (!booster5_click) {
                // At least one remaining use is needed to select the fifth booster.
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
                booster5_counts_temp = booster5_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

            // The purchase popup follows the fifth booster's startup count.
            if (booster5_counts == 0) {
                LayoutInflater popupInflater = getLayoutInflater();
                View popUpView = popupInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                r = getResources();
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85);
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
     * Same flow for the sixth booster, locked below three levels crossed and stored under
     * booster6_counts.
     */
    public void booster6_click(View v) {

        if (levels_crossed < 3) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.question_popup, null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50);
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
            if (!booster6_click) {
                // At least one remaining use is needed to select the sixth booster.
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
                booster6_counts_temp = booster6_counts_temp + 1;
                booster_tick.setAlpha(0.0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

            // The purchase popup follows the sixth booster's startup count.
            if (booster6_counts == 0) {
                LayoutInflater popupInflater = getLayoutInflater();
                View popUpView = popupInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                r = getResources();
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85);
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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
     * Dismisses the last purchase popup shown, which is the one stored in the field by a booster
     * handler.
     */
    public void close_booster_purchase_popup(View v) {
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the last question popup shown by a locked-booster tap.
     */
    public void close_question_popup(View v) {
        question_popup.dismiss();
    }

    /**
     * Without a network, shows the internet popup in place of opening the purchase screen. With
     * one, opens the purchase screen and leaves this activity in the back stack.
     */
    public void go_to_in_app_purchase(View v) {

        boolean internet = isInternetAvailable();
        if (!internet) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            // An offset of 0 stays 0 after scaling, so this popup sits exactly at the screen
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0);
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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

        Intent intent = new Intent(this, in_app_purchase.class);
        // finishActivity(1) closes only a child activity started for result with request code 1,
        // if any; this activity itself stays open.
        level21_info_activity.this.finishActivity(1);
        startActivity(intent);
        }

    }

    /**
     * Reports whether the active network is connected or still connecting, so a network that is
     * still being set up already counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Dismisses the internet popup last shown by the purchase or invite handlers.
     */
    public void close_internet_popup(View v) {
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen without a network check, unlike the purchase and invite
     * handlers.
     */
    public void gotostarexchange(View v) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        level21_info_activity.this.finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network gate as go_to_in_app_purchase, but it opens the invite screen when a network is
     * present.
     */
    public void goto_gamerequest_activity(View v) {

        boolean internet = isInternetAvailable();
        if (!internet) {
            LayoutInflater popupInflater = getLayoutInflater();
            View popUpView = popupInflater.inflate(R.layout.internet_popup, null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            r = getResources();
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0);
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1.0f, 0.0f, 1.0f);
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

        Intent intent = new Intent(this, firebase_app_invites.class);
        level21_info_activity.this.finishActivity(1);
        startActivity(intent);
        }
    }


    /**
     * Only calls through to the superclass; the Google API client is not connected or disconnected
     * here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls through to the superclass; music is paused in onPause instead.
     */
    @Override
    protected void onStop() {
        super.onStop();


    }


}

/*
 * Runs the screen shown before a level starts. It builds a play button in code, shows six booster
 * buttons whose counts come from shared preferences, and lets the player pick boosters before
 * level6_activity opens. Boosters one to three unlock once levels_crossed reaches 1, and four to
 * six once it reaches 3. onCreate copies each unlocked count into a working _temp field, and the
 * boosterN_click handlers toggle selection, move that working count by one, commit it to
 * preferences and record the choice in the Globals application object. onResume slides the play
 * button into view and preselects boosters six and four, while onPause hands choices back when the
 * screen closes without play. Tapping play writes the counts and levels_crossed as a seven-byte
 * Google Play Games snapshot on a background task, then slides the button away and opens the level
 * when the slide ends.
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
 * The connection callbacks only log, except onConnectionFailed, which may begin a sign-in
 * resolution. The client is not built here: onCreate takes it from the Globals application object,
 * and this class uses it only for the snapshot upload and that resolution.
 */
public class level6_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Assigned only in onResume. onCreate and the popup handlers use their own local Resources
     * instead, so this field is null until the first resume.
     */
    Resources r;
    /**
     * Both are opened in onCreate on the app's private preferences file. The one editor is reused
     * by every booster toggle, and each toggle calls commit, so the new count is written
     * synchronously before the handler returns.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /** TAG for debugging. */
    public static final String TAG = "saved";

    /** Request code to use when launching the resolution activity. */
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    /** Client used to sign in with Google. */
    private GoogleApiClient mGoogleApiClient;

    /** True if we're in the process of resolving a ConnectionResult */
    private boolean mIsResolving = false;

    /**
     * Nothing in this class sets this to true, so in practice only mAutoStartSignIn lets
     * onConnectionFailed begin a resolution.
     */
    private boolean mSignInClicked = false;

    /** True if we're attempting to auto sign in. */
    private boolean mAutoStartSignIn = true;

    /** State key for the current game. */
    private static final int APP_STATE_KEY = 0;

    private ProgressDialog mProgressDialog;

    /**
     * Assigned in onCreate only inside the unlock blocks, so it is non-null whenever any booster
     * is unlocked. Each boosterN_click uses it only in its unlocked branch, which checks the same
     * threshold: 1 for boosters one to three and 3 for four to six, and 3 crossed levels implies
     * 1, so the field is always set there.
     */
    Globals g;
    /**
     * For each booster, the plain count is the value loaded from preferences in onCreate and is
     * not changed afterwards. The _temp count is the working value that each select and deselect
     * moves and writes back. They start equal only for unlocked boosters. A locked booster's _temp
     * stays at its default of 0.
     */
    int booster1_counts,booster1_counts_temp, booster2_counts,booster2_counts_temp, booster3_counts,booster3_counts_temp;
    /**
     * Count badges beside each booster. onCreate styles them for unlocked boosters, and every
     * toggle rewrites their text with the working count.
     */
    Button booster1_count_view,booster2_count_view,booster3_count_view;

    int booster4_counts,booster4_counts_temp, booster5_counts,booster5_counts_temp, booster6_counts,booster6_counts_temp;
    Button booster4_count_view,booster5_count_view,booster6_count_view;

    /**
     * True while that booster is selected on this screen. All start false, onResume and onPause
     * read them, and only the matching boosterN_click changes them.
     */
    boolean booster1_click = false,booster2_click = false,booster3_click = false;
    boolean booster4_click = false,booster5_click = false,booster6_click = false;
    /**
     * Set by the play button's click so that onPause does not hand back the boosters spent on the
     * level being started.
     */
    boolean level_started = false;

    RelativeLayout MyLayout ;
    Button play_button;
    boolean question_booster_clicked = false;
    /**
     * Read once in onCreate. Every button and popup sound checks it, so a change made on another
     * screen is not seen here until this screen is created again.
     */
    boolean issoundpaused;
    /**
     * Each popup field holds the latest popup of its kind. A new tap dismisses the old one before
     * replacing it, and the close_ handlers dismiss whatever is stored here, which is null until
     * the first popup of that kind has been shown.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;

    /**
     * Loaded once in onCreate. It decides which boosters are unlocked in onCreate, in each
     * boosterN_click and in the slot choice inside getData.
     */
    int levels_crossed;

    /**
     * This sets the hide-navigation, fullscreen and immersive-sticky flags. Each is ORed into the
     * current visibility, so a call made while they are already set keeps them. The immersive
     * check only chooses the log message.
     */
    public void HideNavigationBar() {

        // The check below is true exactly when the immersive-sticky bit is already set, because
        // OR-ing a flag into a value leaves that value unchanged only if the flag was present.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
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

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the booster buttons, their tick and count views, and the target
        // texts used in onResume. The play button is the one view built in code.
        setContentView(R.layout.activity_level1_info_activity);

        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        editor = settings.edit();

        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);

        // The root RelativeLayout of the layout. The play button built below is added to it with
        // RelativeLayout params.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        // A final local so the nested listeners below can capture it. It shadows the r field,
        // which onCreate never sets.
        final Resources r = getResources();

        // onCreate already runs on the UI thread, so runOnUiThread runs this body at once. That
        // guarantees play_button exists before onResume animates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These things must change the UI, and as such must be done on the
                // UI thread. That's why we are running them on the runOnUiThread method
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level6_info_activity.this);

                // At a density of 2.0, the 150 by 60 dp size becomes a 300 by 120 pixel button.
                // The casts to int drop any fraction.
                int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        150f, r.getDisplayMetrics());

                int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        60f, r.getDisplayMetrics());

                // The params match the RelativeLayout parent the button joins, which is why the
                // CENTER_HORIZONTAL rule takes effect and centers it across MyLayout.
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);

                l.addRule(RelativeLayout.CENTER_HORIZONTAL);

                play_button.setLayoutParams(l);

                play_button.setId(R.id.play_button);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                } else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.wood_plank_play, null));
                }

                MyLayout.addView(play_button);

                // The button starts 750 dp down, below the 500 dp spot onResume slides it to, so
                // it rises into view. At density 2.0 this is 1500 pixels.
                int play_button_position_y = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        750f, r.getDisplayMetrics());

                play_button.setY(play_button_position_y);

                // The system click sound is off because the touch listener below plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);

                // Returning false leaves the touch unconsumed, so normal press handling still runs
                // and the click listener below fires on release. The down event plays the Globals
                // release player and the up event plays the press player, and both are skipped
                // while sound effects are paused.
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
                            default:
                                break;
                        }
                        return false;
                    }
                });

                // The snapshot upload starts first, with the counts as they stand at this tap. It
                // returns at once when the Games client is absent or disconnected, and the level
                // still starts either way.
                play_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        savedGamesUpdate();
                        // Turning clicks off stops a second tap from starting another upload and
                        // slide. onResume turns them back on when this screen returns.
                        v.setClickable(false);
                        level_started = true;
                        // The button moves from its onResume spot at 500 dp down to 650 dp. The
                        // anticipate interpolator pulls it back first, after a 1000 ms delay and
                        // over 800 ms, so the level opens about 1.8 seconds after the tap.
                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                650f, r.getDisplayMetrics());

                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);

                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        // The listener is added just after start. This still catches the end,
                        // because the 1000 ms start delay means the animation cannot have finished
                        // yet.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // finishActivity(1) only asks to close an activity this one
                                // started for a result with request code 1. It does not finish
                                // this screen, which stays in the back stack, so onResume runs
                                // again when the player comes back.
                                Intent intent = new Intent(level6_info_activity.this, level6_activity.class);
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
            }});

        // Defaults to 0 when nothing is stored, which leaves every booster locked and every
        // working count at 0.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);

        // A booster with no stored count starts with 2. The same default is used for all six
        // boosters.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);

        // Boosters one to three unlock here once at least one level has been crossed. When this
        // block is skipped, the booster keeps whatever background and badge the layout gives it,
        // and its working count stays 0.
        if(levels_crossed >= 1) {

            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));

            // Copying the stored count into the working count gives the toggles, getData and the
            // onResume preselection a real value to work from.
            booster1_counts_temp = booster1_counts;

            g = (Globals) getApplication();
            // booster1_click is still false at this point, so this writes "not selected" into the
            // application-wide Globals object, replacing any selection left there by an earlier
            // screen.
            g.setBooster1(booster1_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster1, null));
            }

            // The badge is made fully opaque only for an unlocked booster. A locked one keeps the
            // alpha the layout gives it.
            booster1_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);

            // With a stored count of 3 the badge reads 3, and with 0 it reads +. In the zero case,
            // tapping the booster then opens the purchase popup, because booster1_click tests the
            // same loaded count.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }

            booster1_count_view.setGravity(Gravity.CENTER);
            // Bottom padding of 3 dp nudges the text upward, which is 6 pixels at density 2.0.
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);

        // Same unlock rule as booster one: one or more crossed levels.
        if(levels_crossed >= 1) {

            booster2_counts_temp = booster2_counts;

            // Each unlocked booster clears its own flag in Globals. After onCreate, every unlocked
            // booster reads as not selected there until a tap or the onResume preselection changes
            // it.
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if (booster2_counts > 0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            } else {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        if(levels_crossed >= 1) {

            // Nothing selects booster three automatically, so its working count stays at the
            // stored value until the player taps it.
            booster3_counts_temp = booster3_counts;

            g = (Globals) getApplication();
            g.setBooster3(booster3_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster3, null));
            }

            booster3_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if (booster3_counts > 0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            } else {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);

        // Boosters four to six need three crossed levels. With levels_crossed of 2, boosters one
        // to three are set up, but this block and the two after it are skipped, and these working
        // counts stay at 0.
        if(levels_crossed >= 3) {

            // This is the working count onResume checks before it preselects booster four.
            booster4_counts_temp = booster4_counts;

            g = (Globals) getApplication();
            g.setBooster4(booster4_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster4, null));
            }

            booster4_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if (booster4_counts > 0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            } else {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);

        // Booster five shares booster four's threshold of 3 but, unlike four and six, is never
        // preselected by onResume.
        if(levels_crossed >= 3) {

            booster5_counts_temp = booster5_counts;

            g = (Globals) getApplication();
            g.setBooster5(booster5_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster5, null));
            }

            booster5_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if (booster5_counts > 0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            } else {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

        if(levels_crossed >= 3) {

            // Set here so onResume can preselect booster six whenever this value is above 0.
            booster6_counts_temp = booster6_counts;

            g = (Globals) getApplication();
            g.setBooster6(booster6_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.booster6, null));
            }

            booster6_count_view.setAlpha(1.0f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if (booster6_counts > 0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            } else {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }


        // A local that shadows the g field. Unlike the field, it is assigned even when every
        // booster is locked.
        Globals g = (Globals) getApplication();

        // The Games client comes from the Globals object. This screen keeps a reference only for
        // the snapshot upload and for sign-in resolution.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    /**
     * Only the superclass work runs here. This screen does not connect or disconnect the shared
     * Games client in onStart or onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        // mIsResolving keeps whatever resolveConnectionFailure returned, and nothing in this class
        // resets it. Once a resolution has begun, every later failure on this instance only logs.
        if (mIsResolving) {
            // We're already resolving this error.
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Both flags are cleared before resolving, so they allow at most one attempt.
        // mAutoStartSignIn starts true, so the first failure reported to this instance is the one
        // that triggers it.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // RC_SIGN_IN and the signin_other_error text are passed on to BaseGameUtils, and its
            // boolean result becomes the new mIsResolving.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Uploads the current booster counts and progress to the cloud save slot. getData runs on the
     * UI thread before the task starts, so later taps do not change what is sent. Open, write and
     * commit then run in doInBackground, because each await blocks until its Games call finishes.
     * The outcome is never shown to the player: failures are only logged and onPostExecute does
     * nothing.
     */
    private void savedGamesUpdate() {
        // With no client or a dropped connection, nothing is saved or retried. The preferences
        // then remain the only record of the counts.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        // APP_STATE_KEY is 0, so every save uses the slot named Snapshot-0 and replaces what that
        // slot held.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the snapshot, creating if necessary
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                        mGoogleApiClient, snapshotName, true).await();
                // A failed open returns false before any bytes are written, so the cloud slot
                // keeps its previous contents.
                if (!result.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }
                // writeBytes sets the seven bytes as the slot's contents. Nothing reaches the
                // server until commitAndClose below.
                Snapshot snapshot = result.getSnapshot();
                snapshot.getSnapshotContents().writeBytes(data);
                // EMPTY_CHANGE leaves the slot's description and other metadata as they were and
                // sends only the new contents.
                Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                        mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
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
        // execute with no arguments runs doInBackground off the UI thread. The play button's slide
        // and the level start do not wait for the upload.
        updateTask.execute();
    }

    /**
     * For example, key 0 gives Snapshot-0.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs six booster counts and the crossed-level count into seven bytes, one value per byte.
     * The boosters come first in order, and levels_crossed comes last.
     */
    private byte[] getData() {

        // The level count for the last byte is read again from preferences into a local that
        // shadows the field. The booster slots still use the field, loaded in onCreate, to decide
        // which boosters are unlocked.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE)
                .getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Each value is narrowed to a signed byte. Counts from 0 to 127 keep their value, while
        // 200, for example, becomes -56.
        byte[] booster_data = new byte[7];
        // The _temp fields are filled in onCreate only for unlocked boosters. A locked booster
        // keeps its default of 0, so its slot is written with the count loaded in onCreate.
        booster_data[0] = (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        // With booster two unlocked, a stored count of 2 and booster two selected, this slot holds
        // 1, because selecting already took one off the working count.
        booster_data[1] = (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        booster_data[2] = (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        booster_data[3] = (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        booster_data[4] = (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        booster_data[5] = (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        // The last byte is the level count read just above, so 4 crossed levels store 4.
        booster_data[6] = (byte)levels_crossed;

        return booster_data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick fires each selected booster's click handler as if tapped, which runs
            // the deselect path. That path adds one back to the working count, commits it and
            // clears the Globals flag. Boosters that are not selected are left alone.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // The shared background player is paused every time the screen leaves the foreground.
        // onResume then seeks it back to 0, so the music restarts rather than continuing.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();

        if(background_player != null) {
            background_player.pause();
        }

    }

    @Override
    protected void onResume(){
        super.onResume();

        // This runs on every resume. Because the flags are set, the bars stay hidden whatever
        // visibility the decor view holds at that moment.
        HideNavigationBar();

        // This setting is read on every resume, unlike the sound-effect setting, which is read
        // once in onCreate.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);

        if(!isbackgroundmusicpaused)
        {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();

            // Seeking to 0 first means each return to this screen starts the track from the
            // beginning.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx=(TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and applied to the time-level, target and
        // target-title texts.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        TextView tx3=(TextView) findViewById(R.id.target);
        // The target is a fixed string set here. It is not read from preferences or Globals.
        tx3.setText("35,000");
        tx3.setTypeface(custom_font);

        TextView tx4=(TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // onResume also runs on the UI thread, so this body runs at once. It relies on onCreate
        // having already built play_button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These things must change the UI, and as such must be done on the
                // UI thread. That's why we are running them on the runOnUiThread method
                Log.d("UI thread", "I am the UI thread");

                // The only place the r field is set.
                r = getResources();

                // From 750 dp on the first visit, or 650 dp after a play tap, the button slides to
                // 500 dp. The move lasts 800 ms after a 1000 ms delay, overshooting a little
                // before it settles.
                float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        500f, r.getDisplayMetrics());

                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);

                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Clicks come back on here because the play handler turned them off. Without this,
                // a player returning from the level could not start it again.
                play_button.setClickable(true);

                // The scale shrinks the width to 92% and back again, repeating forever, centered
                // on the button with the height unchanged, which gives a steady pulse.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1f, 0.92f, 1f, 1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);

            }});

        // This taps booster6 and then booster4 in code whenever their working count is above 0
        // and they are not selected yet. Locked boosters keep a working count of 0, so they are
        // never tapped here. It runs on every resume, not only the first.
        if(booster6_counts_temp > 0 && !booster6_click)
        {
            // Each performClick takes the same path as a player's tap. For a working count of 2,
            // the booster becomes selected, its badge reads 1 and 1 is committed to preferences.
            Button click_button2 = (Button)findViewById(R.id.booster6);
            click_button2.performClick();
        }

        if(booster4_counts_temp > 0 && !booster4_click)
        {
            Button click_button2 = (Button)findViewById(R.id.booster4);
            click_button2.performClick();
        }

    }

    /**
     * Handles a tap on booster one. When the booster is locked, the method only shows the question
     * popup. When it is unlocked, it toggles selection and then, as a separate step, shows the
     * purchase popup if the count loaded in onCreate was 0.
     */
    public void booster1_click(View view) {

        // A levels_crossed of 0 keeps booster one locked. The same threshold gates its setup in
        // onCreate.
        if(levels_crossed < 1)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            // The popup is not focusable. Each call dismisses the earlier popup before it
            // overwrites question_popup, so close_question_popup closes the only one shown.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            // The question popup sits 50 dp below the screen center, which is 100 pixels at
            // density 2.0.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            // With no pivot given, the popup grows from nothing to full size out of its top-left
            // corner over 400 ms, slowing as it ends.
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
                    // The popup sound waits until the grow animation finishes and is skipped while
                    // sound effects are paused.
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
        else{

            // Both views are looked up on every tap. The tick is fully opaque while the booster is
            // selected and set to alpha 0 when it is not.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);

            // Selecting spends a booster at once: the working count drops by one and is committed
            // to preferences. Deselecting refunds it. For example, stored 2, select, 1 saved,
            // deselect, 2 saved. Leaving the screen without starting the level gives it back.
            if (!booster1_click) {
                // With a working count of 0, an unselected booster cannot be selected, so the tap
                // changes nothing in this branch.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp = booster1_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }

            } else if (booster1_click) {

                // booster1_click only becomes true through the select branch, which needs a count
                // above 0. The working count is therefore at least 0 here, and this check passes.
                if (booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    booster1_counts_temp = booster1_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }

            }

            // This tests the count loaded in onCreate, not the working count. With a stored 0,
            // every tap shows the purchase popup. With a stored 1 that is spent by selecting, the
            // badge shows 0 but no popup appears.
            if(booster1_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                // Each tap dismisses the earlier popup before it overwrites purchase_popup, so
                // close_booster_purchase_popup closes the only one shown.
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

                // -85 dp places the purchase popup above the center, which is 170 pixels up at
                // density 2.0.
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -85f, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // for the animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
     * Same flow as booster1_click, applied to booster two. It uses the same unlock threshold of 1
     * and keeps its count under the booster2_counts preference key.
     */
    public void booster2_click(View view) {

        if(levels_crossed < 1)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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

            // Select and deselect work as for booster one. A working count of 3 becomes 2 on
            // select and returns to 3 on deselect, and each value is committed at once.
            if (!booster2_click) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp = booster2_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click) {

                if (booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster2, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster2, null));
                    }
                    booster2_click = false;
                    booster2_counts_temp = booster2_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }

            if(booster2_counts == 0)
            {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -85f, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // for the animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
     * Booster three follows the same pattern with the booster3_counts key and unlocks together
     * with boosters one and two.
     */
    public void booster3_click(View view) {

        if(levels_crossed < 1)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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

                // Two taps in a row restore the starting state: select subtracts one and shows the
                // tick, then deselect adds it back and hides the tick.
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }

            } else if (booster3_click) {

                if (booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster3, null));
                    }
                    booster3_click = false;
                    booster3_counts_temp = booster3_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }

            if (booster3_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -85f, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // for the animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
     * Booster four needs three crossed levels. With fewer, it shows the question popup even when a
     * stored count exists. onResume preselects it whenever its working count is above 0, so in
     * that case the player's first tap deselects it and refunds one.
     */
    public void booster4_click(View view) {

        // For example, a levels_crossed of 2 lands here for boosters four to six but not for one
        // to three.
        if(levels_crossed < 3)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp = booster4_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }

            } else if (booster4_click) {

                if (booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster4, null));
                    }
                    booster4_click = false;
                    booster4_counts_temp = booster4_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }

            if (booster4_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -85f, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // for the animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
     * Booster five unlocks at three crossed levels like booster four. onResume does not preselect
     * it, so it becomes selected only through the player's own tap.
     */
    public void booster5_click(View view) {

        if(levels_crossed < 3)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp = booster5_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }

            } else if (booster5_click) {

                if (booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster5, null));
                    }
                    booster5_click = false;
                    booster5_counts_temp = booster5_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }

            if (booster5_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -85f, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // for the animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
     * Booster six unlocks at three crossed levels and is the first booster onResume preselects.
     * With a working count above 0 it is already selected when the screen appears, and a tap here
     * hands one back.
     */
    public void booster6_click(View view) {

        if(levels_crossed < 3)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, getResources().getDisplayMetrics());

            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp = booster6_counts_temp - 1;
                    booster_tick.setAlpha(1.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }

            } else if (booster6_click) {

                if (booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.booster6, null));
                    }
                    booster6_click = false;
                    booster6_counts_temp = booster6_counts_temp + 1;
                    booster_tick.setAlpha(0.0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }

            if (booster6_counts == 0) {
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -85f, getResources().getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // for the animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
     * Dismisses the latest purchase popup created by a booster tap. It expects one to exist, since
     * purchase_popup is null until the first such tap.
     */
    public void close_booster_purchase_popup(View view) {

        purchase_popup.dismiss();

    }

    /**
     * Dismisses the question popup last opened by tapping a locked booster.
     */
    public void close_question_popup(View view) {

        question_popup.dismiss();

    }

    /**
     * Opens in_app_purchase only when a network looks available. Otherwise it shows the internet
     * popup and the player stays on this screen.
     */
    public void go_to_in_app_purchase(View view) {

        boolean internet = isInternetAvailable();

        if(!internet)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout

            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            Resources r = getResources();

            // An offset of 0 dp keeps the internet popup exactly centered, unlike the question and
            // purchase popups.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    0f, r.getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
        else{
            // As with the play button, finishActivity(1) does not close this screen, so the
            // purchase screen opens on top of it.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * A network that is still connecting counts as available. With no active network at all, the
     * method returns false.
     */
    public boolean isInternetAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Dismisses the internet popup stored by the latest offline tap on either the purchase or the
     * invite path.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Unlike the purchase and invite paths, this opens exchange_stars_activity without a network
     * check.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Uses the same offline check and popup as go_to_in_app_purchase, and opens
     * firebase_app_invites when a network is available.
     */
    public void goto_gamerequest_activity(View view) {

        boolean internet = isInternetAvailable();

        if(!internet)
        {
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout

            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false); //Creation of popup

            Resources r = getResources();

            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    0f, r.getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // for the animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0f, 1f, 0f, 1f);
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
        else{
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }

    }


}

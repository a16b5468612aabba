/*
 * Shows the screen that comes before level38_activity starts: a play button built in code, six
 * booster buttons whose counts come from shared preferences, and popups for locked boosters, empty
 * boosters and missing connectivity. onCreate measures the screen's smallest width first, because
 * applyDimension uses it to scale every size. It then builds the play button and reads each
 * booster's stored count, unlocking boosters 1 to 3 after one crossed level and boosters 4 to 6
 * after three. Each boosterN_click handler toggles a selection and commits the changed working
 * count to preferences at once, and onPause undoes selections when the screen finishes without the
 * level starting. Pressing play saves the working counts and levels_crossed to a Google Play Games
 * snapshot in the background, then slides the button away and opens level38_activity.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
 * The Google API client callbacks implemented here only log or start a sign-in resolution; the
 * client itself is taken from the application object in onCreate.
 */
public class level38_info_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Request code handed to the sign-in resolution helper in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * One selection flag per booster, true while that booster is chosen on this screen; the click
     * handlers flip them and onPause reads them.
     */
    boolean booster1_click, booster2_click, booster3_click, booster4_click, booster5_click, booster6_click;
    /**
     * Set when play is tapped, so onPause knows not to give back the selected boosters.
     */
    boolean level_started = false;

    boolean question_booster_clicked = false;

    /**
     * Working counts for this screen: a copy of the stored count for unlocked boosters, left at 0
     * for locked ones. The click handlers move them by one, commit them to preferences, and
     * getData sends them to the snapshot.
     */
    int booster1_counts_temp, booster2_counts_temp, booster3_counts_temp, booster4_counts_temp, booster5_counts_temp, booster6_counts_temp;

    /**
     * Counts as stored when onCreate ran, with 2 as the default. Clicks change only the working
     * counts, so these keep their opening values and drive the purchase popup check.
     */
    int booster1_counts, booster2_counts, booster3_counts, booster4_counts, booster5_counts, booster6_counts;

    Resources r;

    /**
     * Smaller of the screen's width and height in dp, set in onCreate before any applyDimension
     * call reads it.
     */
    float smallestWidth;

    /**
     * Root RelativeLayout of the inflated layout; the play button built in code is added to it.
     */
    RelativeLayout MyLayout;

    Button play_button, booster1_count_view, booster2_count_view, booster3_count_view, booster4_count_view,
            booster5_count_view, booster6_count_view;

    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key used to build the snapshot name, so every save goes to "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Preferences file holding booster counts, levels_crossed and the sound and music pause
     * switches.
     */
    SharedPreferences settings;
    public static final String TAG = "saved";
    /**
     * One editor reused by every handler; each put is followed by commit, which writes
     * synchronously.
     */
    SharedPreferences.Editor editor;
    Globals g;
    /**
     * Read once in onCreate; the touch sounds and popup sounds test this field, so a change made
     * elsewhere is seen only when the screen is created again.
     */
    boolean issoundpaused;
    /**
     * Number of crossed levels read in onCreate; 1 or more unlocks boosters 1 to 3 and 3 or more
     * unlocks boosters 4 to 6.
     */
    int levels_crossed;
    /**
     * At most one of each popup is kept; every handler dismisses the previous one before replacing
     * it.
     */
    PopupWindow purchase_popup, internet_popup, question_popup;

    /**
     * Client shared through the application object; savedGamesUpdate checks that it is non-null
     * and connected before using it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * True while a sign-in resolution is under way, so further connection failures are ignored.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true, so the first connection failure tries a resolution even without a sign-in tap.
     */
    private boolean mAutoStartSignIn = true;

    private ProgressDialog mProgressDialog;

    /**
     * Each flag is set rather than XORed, so a call while the flags are on leaves them on.
     * onResume calls this on every resume.
     */
    public void HideNavigationBar() {

        // Starts from the decor view's current flags so any flag already set stays set; the new
        // ones are OR'd on top.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The check only picks which message is logged; it doesn't change which flags are applied
        // below.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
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

        // Immersive mode.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // All flags go in one call; below ICE_CREAM_SANDWICH none of the ORs run, so the current
        // value is written back unchanged.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * Scales a size for larger screens and returns it as an int. The multiplier comes from
     * smallestWidth: above 720 dp gives 2, above 600 gives 1.5, above 480 gives 1.2, anything else
     * gives 1; each bound is strict, so exactly 600 gets 1.2. The "COMPLEX_UNIT_DIP" branch turns
     * the scaled dp into pixels with the resource display metrics, the "COMPLEX_UNIT_SP" branch
     * returns the scaled number itself with no pixel conversion, and any other unit returns 0.
     */
    public int applyDimension(String unit, double val, DisplayMetrics dm) {
        Resources r = getResources();
        // Stays 0 when neither unit branch matches.
        int set = 0;
        if (unit == "COMPLEX_UNIT_DIP") {
            // Example: on a screen 800 dp wide at density 2.0, a 150 dp request becomes 300 dp and
            // then 600 px.
            if (smallestWidth > 720) {
                val *= 2;
            } else {
                if (smallestWidth > 600) {
                    val *= 1.5;
                } else {
                    if (smallestWidth > 480) {
                        val *= 1.2;
                    }
                }
            }
            // Example: at smallestWidth 360 and density 3.0, 150 stays 150 dp and gives 450 px.
            // Negative offsets keep their sign, so -85 at smallestWidth 540 and density 2.0
            // becomes -102 dp and -204 px; the cast truncates toward zero.
            set = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) val, r.getDisplayMetrics()));
        }
        else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                val *= 2;
            } else {
                if (smallestWidth > 600) {
                    val *= 1.5;
                } else {
                    if (smallestWidth > 480) {
                        val *= 1.2;
                    }
                }
            }
            // Example: 14 on a 700 dp screen returns 21 as a plain number, not converted to
            // pixels.
            set = (int) val;
        }
        return set;
    }

    /**
     * Work goes in a fixed order: screen metrics first, since every applyDimension call below
     * needs smallestWidth, then preferences, then the play button, then the six booster blocks,
     * and last the API client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics from the default display; these pixel sizes feed the dp conversion just
        // below.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int widthPixels = metrics.widthPixels;
        final int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Pixels divided by density give dp. Example: 1080 by 1920 px at density 3.0 is 360 by 640
        // dp, so smallestWidth becomes 360.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        // The same preferences file is opened again in getData and read in onResume.
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        editor = settings.edit();

        // Defaults to false, so sounds play unless the switch has been stored as true.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);

        final Resources r = getResources();

        // onCreate runs on the main thread, where runOnUiThread runs the Runnable at once instead
        // of queueing it, so play_button exists by the time onResume animates it.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level38_info_activity.this);
                // 150 by 60 dp before screen scaling; on a 700 dp screen that is 225 by 90 dp.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only horizontal centering comes from the layout rule; the vertical place is set
                // with setY below.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground needs API 16; older devices take the deprecated
                // setBackgroundDrawable with the same drawable. The booster blocks and handlers
                // repeat this split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Starts at 750 dp (scaled), below the 500 dp spot that onResume slides it up to.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // System click sounds are off for this button because the touch listener plays its
                // own sounds.
                play_button.setSoundEffectsEnabled(false);
                // Plays one sound on finger down and another on finger up, both skipped while
                // sound is paused.
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    // ACTION_DOWN starts the player from
                                    // getButton_release_media_player, and ACTION_UP the one from
                                    // getButton_press_media_player.
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (!issoundpaused) {
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the button's normal
                        // press handling, and through it the OnClickListener, still runs.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The snapshot is written first, with the working counts as they are at
                        // this tap; with no connected client nothing is saved.
                        savedGamesUpdate();

                        // Blocks a second tap during the 1000 ms delay plus 800 ms slide; onResume
                        // makes the button clickable again.
                        v.setClickable(false);
                        // Tells onPause that the level started, so selected boosters are kept, not
                        // given back.
                        level_started = true;
                        // Slides to 650 dp (scaled); AnticipateInterpolator first pulls the button
                        // back a little before the move.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The next screen opens only when the slide ends, about 1.8 s after the
                        // tap. In the Animator API a cancel is followed by onAnimationEnd too, so
                        // a cancelled slide also opens the level.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Intent intent = new Intent(level38_info_activity.this, level38_activity.class);
                                // finishActivity(1) only affects an activity this one started for
                                // a result with request code 1; this screen itself is not finished
                                // here, and since onPause then sees isFinishing false, selections
                                // stay committed.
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

        // Read once here; the same value gates these booster blocks, the click handlers and
        // getData's choice between working and stored counts.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // Defaults to 2 when no count has been stored, so each booster starts with two.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Unlocked branch: copies the stored count into the working count and shows the booster's
        // art and badge. A locked booster keeps its layout look and a working count of 0.
        if (levels_crossed >= 1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = ((Globals) getApplication());
            // booster1_click is still false during onCreate, so the application object's booster 1
            // flag starts cleared each time this screen is created.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Only unlocked boosters get a fully opaque count badge; locked ones keep whatever
            // alpha the layout gives them.
            booster1_count_view.setAlpha(1);
            // 3 dp bottom padding, scaled like every other size.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            // Looks up the same view again; it is the one already assigned above.
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 or less shows "+" instead of a number; a stored 0 therefore shows "+".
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

        // Booster 2 follows booster 1: same unlock threshold of one crossed level, same default of
        // 2, its own preference key.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = ((Globals) getApplication());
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
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 3 follows the same pattern with a threshold of one crossed level.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = ((Globals) getApplication());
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
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Boosters 4 to 6 need three crossed levels. Example: with levels_crossed 2, boosters 1 to
        // 3 are set up while boosters 4 to 6 stay locked with working counts of 0.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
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
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 5 uses the threshold of three like booster 4.
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = ((Globals) getApplication());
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
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Booster 6 uses the same threshold of three.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = ((Globals) getApplication());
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
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Taken from the application object; it may be null or not connected, which
        // savedGamesUpdate checks before saving.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();


    }

    @Override
    public void onConnected(Bundle bundle) {
        // Only logs; nothing here starts a load or save.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    /**
     * Starts at most one sign-in resolution: skipped while one is running and attempted only if a
     * sign-in was requested or auto-start is still on.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // Without this guard a second failure during a resolution would start another one.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // Both flags are cleared before trying, so later failures only log until mSignInClicked is
        // set true again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // mIsResolving takes the helper's return value, so the guard above stays on only when
            // it reports a resolution under way; RC_SIGN_IN is the request code passed along.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    /**
     * Writes getData's seven bytes into the saved game named "Snapshot-0" on a background
     * AsyncTask. Nothing happens when the client is null or not connected. The bytes are built
     * here on the main thread before the task starts, so taps made afterward don't change what is
     * written.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Retrieve the Saved Game ID to keep consistent between app restarts.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // Retrieve the Saved Game data as a byte[]
            final byte[] data = getData();

            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // The task's blocking await() calls must stay off the main thread, which is why the
            // open and commit run in doInBackground.
            class UpdateSnapshotTask extends AsyncTask<Void, Void, Boolean> {

                @Override
                protected void onPreExecute() {
                }

                /**
                 * Opens the snapshot with creation allowed, so the first save creates it; each
                 * await blocks until its call finishes. Returns false at the first failed status,
                 * true after a successful commit.
                 */
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the saved game using its name.
                    Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    // Check the status of the open operation
                    if (!result.getStatus().isSuccess()) {
                        // A failed open returns before anything is written.
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Set the data payload for the snapshot
                    Snapshot snapshotToWrite = result.getSnapshot();
                    // The whole payload is replaced by the seven bytes; nothing from the old
                    // contents is kept.
                    snapshotToWrite.getSnapshotContents().writeBytes(data);

                    // Commit the snapshot without metadata changes and close it.
                    SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;
                    // EMPTY_CHANGE leaves the metadata as it was; commitAndClose writes the
                    // contents and closes the snapshot in one call.
                    Snapshots.CommitSnapshotResult commitResult =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshotToWrite, metadataChange).await();
                    // Logged before the status check, so it also appears when the commit fails.
                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    if (! commitResult.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                /**
                 * The result is not acted on; a failed save leaves only the log lines.
                 */
                @Override
                protected void onPostExecute(Boolean successful) {
                }
            }

            // Execute the update Snapshot task
            UpdateSnapshotTask updateSnapshotTask = new UpdateSnapshotTask();
            // Must run after the class and its captured name and data are set up; execute hands
            // the task to AsyncTask's default executor.
            updateSnapshotTask.execute();
        }
    }

    /**
     * Prefixes the key with "Snapshot-"; key 0 gives "Snapshot-0", so every save overwrites the
     * same slot.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Byte layout: bytes 0 to 5 are the counts of boosters 1 to 6 (temp counts when unlocked,
     * stored counts when locked), and byte 6 is levels_crossed. Anything reading the snapshot
     * must use this order. Each int is narrowed to a byte, so only -128 to 127 survive; 300 would
     * be stored as 44.
     */
    private byte[] getData() {
        // A local copy of the preferences shadows the field; it opens the same file.
        SharedPreferences settings;
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);

        // levels_crossed is read fresh from preferences here, while unlocked booster counts come
        // from this screen's temp fields and locked ones from the counts read in onCreate.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Seven bytes in the fixed order the javadoc lists.
        byte[] b = new byte[7];

        b[0] = (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        b[1] = (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        b[2] = (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        b[3] = (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        b[4] = (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        b[5] = (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        // levels_crossed narrowed to a byte; for example 200 would be stored as -56.
        b[6] = (byte) levels_crossed;

        return b;
    }

    /**
     * Undoes selections when the screen is finishing without the level starting, then pauses the
     * shared background music.
     */
    @Override
    protected void onPause() {

        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick runs each selected booster's click handler again, which deselects it,
            // adds one back to the working count and commits that count. Leaving for another
            // screen with startActivity makes isFinishing false, so nothing is given back then.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // The background player comes from the application object and is paused only when
        // non-null; onResume restarts it from the beginning.
        Globals g = ((Globals) getApplication());

        MediaPlayer background_player = g.getForest_media_player();

        if (background_player != null) {
            background_player.pause();
        }
    }


    /**
     * Runs on every return to this screen: restores full screen, restarts music, sets texts and
     * fonts, slides the play button in, auto-selects boosters 4 and 5, and disables booster 3.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // Called on every resume because the system can clear the hidden bars while the screen is
        // away.
        HideNavigationBar();
        // Read fresh each resume, unlike the sound switch read once in onCreate.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);

        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) restarts the track from its start on every resume instead of continuing
            // where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets each resume and shared by the title, target and target
        // heading.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        TextView tx2 = (TextView) findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.hurdles_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target is fixed text, not read from preferences.
        tx3.setText("75,000");
        tx3.setTypeface(custom_font);


        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Runs at once on the main thread, after the play button was built in onCreate.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Slides the button to 500 dp (scaled) after a 1000 ms delay;
                // OvershootInterpolator passes the target and settles back. It starts from 750 dp
                // on first show or from 650 dp after returning from a level.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Scales only the width, from 1.0 to 0.92 around the button's center; height stays
                // at 1.0.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                play_button_scale_anim.setDuration(800);
                // Infinite repeats with REVERSE make the button pulse narrower and back, 800 ms
                // each way.
                play_button_scale_anim.setRepeatCount(ValueAnimator.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
                // Makes the button tappable again after a play tap disabled it.
                play_button.setClickable(true);

            }
        });

        // Selects boosters 4 and 5 through the button's click handler when any are left. This runs
        // on every resume; a booster that is already selected is left as it is.
        if (booster4_counts_temp>0 && !booster4_click) {
            Button click_button1 = (Button) findViewById(R.id.booster4);

            // Selecting here uses the same handler as a tap: one comes off the working count and
            // is committed, and onPause gives it back if the screen finishes without play.
            click_button1.performClick();
        }

        if (booster5_counts_temp>0 && !booster5_click) {
            Button click_button1 = (Button) findViewById(R.id.booster5);

            click_button1.performClick();
        }

        // On every resume booster 3 is drawn at half opacity and stops taking taps, after onCreate
        // may already have given it booster art.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
    }

    /**
     * Locked (fewer than one crossed level): shows only the info popup. Unlocked: toggles the
     * selection, moving one between the working count and preferences, and shows the purchase
     * popup when the count stored at screen open was 0. Example: stored 2, tap selects and leaves
     * 1; tap again deselects and restores 2.
     */
    public void booster1_click(View view) {

        // Below one crossed level the booster is locked and no count changes.
        if (levels_crossed<1){
            // Dismissing the previous question popup keeps only one on screen.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            // Sized to its content and not focusable, so the activity's views can still be tapped.
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            // A positive y with CENTER gravity places the popup 50 dp (scaled) below the center.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // Grows from 0 to full size over 400 ms; with no pivot given it grows from the
            // top-left corner.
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
                    // The popup sound plays once the grow animation has ended, and only while
                    // sound is not paused.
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

            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Not selected yet: select only if the working count is above 0; selected: deselect
            // and return one.
            if (!booster1_click) {
                // At a working count of 0 the tap leaves the selection unchanged.
                if (booster1_counts_temp > 0){
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: working count 2 becomes 1, the badge shows "1", and 1 is committed
                    // to preferences.
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    // commit writes synchronously, so the stored count is already lowered while
                    // the booster is selected; deselecting or onPause puts it back.
                    editor.commit();
                }
            } else {
                // After a selection the working count is at least 0, so this deselect branch runs
                // on the second tap.
                if (booster1_click && booster1_counts_temp > -1) {
                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    // Example: working count 1 becomes 2 again, and the tick is hidden.
                    booster1_counts_temp++;
                    booster_tick.setAlpha(0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
            }

        }

        // Tests the count read in onCreate, not the working count, so the purchase popup appears
        // on every tap of a booster that opened at 0, whether or not the selection changed.
        if (booster1_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            // -85 dp (scaled) places the purchase popup above the center, unlike the question
            // popup below it.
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
     * Same flow as booster1_click for booster 2: locked below one crossed level, its own
     * preference key, and the purchase popup when its stored count was 0 at screen open.
     */
    public void booster2_click(View view) {

        if (levels_crossed<1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
        }

        else {
            // Selection and deselection move one between the working count and the
            // "booster2_counts" key, committing each time.
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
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
                    booster_tick.setAlpha(1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster2_click && booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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

            // Checked after the toggle, with the count read in onCreate.
            if (booster2_counts == 0) {
            if (purchase_popup != null) {
                purchase_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
            purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
     * Same flow as booster1_click for booster 3 with a threshold of one crossed level; onResume
     * makes its button non-clickable, so taps on it don't reach here after the first resume.
     */
    public void booster3_click(View view) {

        if (levels_crossed<1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
        }

        else {

            // Selecting lowers the working count by one and commits it to "booster3_counts";
            // deselecting raises it by one.
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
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
                    booster_tick.setAlpha(1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            else {
                if (booster3_click && booster3_counts_temp>-1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Purchase popup on a stored count of 0 at screen open.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
     * Same flow for booster 4, but locked below three crossed levels; onResume also calls this
     * through performClick when booster 4 has any left and isn't selected.
     */
    public void booster4_click(View view) {

        // Below three crossed levels only the info popup shows, and the working count stays 0.
        if (levels_crossed<3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
        }

        else {

            // Toggle the same as booster 1, using the "booster4_counts" key.
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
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
                    booster_tick.setAlpha(1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster4_click && booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Purchase popup on a stored count of 0 at screen open.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
     * Same flow for booster 5 with the threshold of three; onResume also auto-selects it through
     * performClick when any are left.
     */
    public void booster5_click(View view) {

        if (levels_crossed<3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
        }

        else {

            // Toggle with the "booster5_counts" key.
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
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
                    booster_tick.setAlpha(1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster5_click && booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Purchase popup on a stored count of 0 at screen open.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
     * Same flow for booster 6 with the threshold of three; unlike boosters 4 and 5, onResume does
     * not auto-select it.
     */
    public void booster6_click(View view) {

        if (levels_crossed<3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null); // inflating popup layout
            question_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
        }

        else {

            // Toggle with the "booster6_counts" key.
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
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
                    booster_tick.setAlpha(1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster6_click && booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Purchase popup on a stored count of 0 at screen open.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null); // inflating popup layout
                purchase_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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
     * Relies on purchase_popup having been created by a booster handler before this is called.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    /**
     * Relies on question_popup having been created by a locked-booster tap.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }

    /**
     * Opens in_app_purchase only when a network is active; otherwise shows the internet popup.
     */
    public void go_to_in_app_purchase(View view) {

        boolean internet = isInternetAvailable();

        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
            // A 0 dp offset places the internet popup exactly at the center.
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

            // This screen is not finished, so onPause sees isFinishing false and selections stay
            // committed.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }


    }

    /**
     * Reports true when there is an active network that is connected or still connecting; with no
     * active network it is false. It says nothing about whether a server can be reached.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Relies on internet_popup having been created by one of the connectivity checks.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens exchange_stars_activity with no connectivity check.
     */
    public void gotostarexchange (View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connectivity check as the purchase path, opening firebase_app_invites when a network is
     * active.
     */
    public void goto_gamerequest_activity(View view) {

        boolean internet = isInternetAvailable();

        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null); // inflating popup layout
            internet_popup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false); // Creation of popup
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

            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * Only calls through to the superclass; no API client connect happens here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}

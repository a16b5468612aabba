/*
 * Runs the booster selection screen shown before level 33 and then starts level33_activity when
 * the play button is tapped. onCreate measures the screen, reads the levels-crossed count and six
 * booster counts from shared preferences, builds the play button and styles the boosters that are
 * unlocked. onResume restarts the music, slides the play button into view and pre-selects boosters
 * 4 and 5 when they have stock. Each boosterN_click method toggles one booster: it moves a unit
 * between the working count and the selection, writes the new count to preferences at once and
 * records the choice in the Globals application object. Tapping play saves the working counts and
 * levels crossed as seven bytes to a Play Games snapshot on a background task, and leaving without
 * playing deselects whatever was picked here.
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
 * Only onConnectionFailed does real work among the callbacks; the other two just log. The client
 * is fetched from the Globals application object at the end of onCreate, so this screen uses the
 * same GoogleApiClient instance Globals hands out.
 */
public class level33_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = "saved";
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Request code passed to BaseGameUtils.resolveConnectionFailure when onConnectionFailed starts
     * a sign-in resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Passed to makeSnapshotName, so each save from this screen targets the snapshot named
     * "Snapshot-0" and writes into that same slot.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * These three flags gate onConnectionFailed. mIsResolving blocks a second resolution while one
     * is in progress. A resolution starts only while mSignInClicked or mAutoStartSignIn is true,
     * and mAutoStartSignIn starts true, so the first failure after creation is resolved without a
     * tap.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Assigned from Globals at the end of onCreate; savedGamesUpdate checks it for null and for a
     * live connection before using it.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Assigned in onCreate only inside the unlocked branches (levels_crossed >= 1 or >= 3). Each
     * boosterN_click touches it only on its own unlocked branch, whose threshold is the same as or
     * higher than the one that assigned it, so it is set whenever it is used there.
     */
    Globals g;
    /**
     * Both refer to the preferences file "com.torsalio.fruiteria"; the single editor is created in
     * onCreate and reused by every booster toggle, each of which commits immediately.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate. Boosters 1 to 3 unlock at 1 and boosters 4 to 6 at 3, and every later
     * threshold check in this class reads this field, except the last byte of getData, which
     * rereads preferences.
     */
    int levels_crossed;
    /**
     * Smaller screen side in dp, set in onCreate before the first applyDimension call. While it is
     * still 0, no size bracket matches, so applyDimension leaves values unscaled.
     */
    float smallestWidth;
    /**
     * Read once in onCreate; when true, the button and popup sounds are skipped. Toggling the
     * preference elsewhere has no effect here until the activity is recreated.
     */
    boolean issoundpaused;
    /**
     * Each field holds the most recent popup of its kind, so a new one can dismiss the old one
     * first and the close_ handlers can dismiss the current one.
     */
    PopupWindow purchase_popup, question_popup, internet_popup;
    RelativeLayout MyLayout;
    Button booster1_count_view, booster2_count_view, booster3_count_view, booster4_count_view, booster5_count_view, booster6_count_view, play_button;
    Resources r;
    /**
     * A click flag is true while its booster is selected on this screen. level_started is set by
     * the play click and read in onPause to decide whether selections are given back.
     */
    boolean booster1_click = false, booster2_click = false, booster3_click = false, booster4_click = false, booster5_click = false, booster6_click = false, level_started = false, question_booster_clicked = false;
    /**
     * Counts as loaded from preferences in onCreate (default 2). They are not changed afterwards,
     * so boosterN_click's purchase-popup test compares against the count at screen entry, not the
     * live one.
     */
    int booster1_counts, booster2_counts, booster3_counts, booster4_counts, booster5_counts, booster6_counts;
    /**
     * Working counts. For unlocked boosters they start equal to the stored count. Locked boosters
     * keep the field default of 0, because only the unlocked branch in onCreate assigns them.
     * Selecting takes one unit and deselecting gives one back.
     */
    int booster1_counts_temp, booster2_counts_temp, booster3_counts_temp, booster4_counts_temp, booster5_counts_temp, booster6_counts_temp;

    /**
     * Reads the decor view's current system UI flags, logs whether sticky immersive is already on,
     * then ORs in hide-navigation, fullscreen and immersive-sticky as far as the running SDK
     * allows, and writes the result back.
     */
    public void HideNavigationBar() {

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing a flag into a value leaves it unchanged only if the bit is already present, so
        // this is true exactly when IMMERSIVE_STICKY is set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The flags are set with OR, so on a window that is already immersive this call
            // keeps hiding on. onResume calls it once per resume.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Nothing changes on screen until the combined flags are written back to the decor view;
        // the earlier steps only build the value.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Converts a size to pixels, enlarging it on wider screens. DIP values are scaled by
     * smallestWidth bracket and then converted with the display density. SP values are only scaled
     * and returned as the scaled number. Any other unit string returns 0.
     */
    public int applyDimension(String unit, double value, DisplayMetrics metrics) {
        int pixel = 0;
        Resources r = getResources();
        // Strings are compared with ==. The literal constants passed by the callers in this class
        // match because identical string literals are interned by Java.
        if (unit == "COMPLEX_UNIT_DIP") {

            // Brackets by smallest width in dp: above 720 gives x2, above 600 gives x1.5, above
            // 480 gives x1.2, and 480 or less stays x1. For example, 150 dip at smallestWidth 650
            // becomes 225 dp.
            if (smallestWidth > 720f) {
                value = value * 2;
            } else if (smallestWidth > 600f) {
                value = value * 1.5;
            } else if (smallestWidth > 480f) {
                value = value * 1.2;
            }

            // The float result is truncated by the int cast. For example, 3 dip at smallestWidth
            // 500 becomes 3.6 dp, which at density 1.5 gives 5.4 and then 5 px; at density 2, 225
            // dp gives 450 px.
            pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());

        } else if (unit == "COMPLEX_UNIT_SP") {

            if (smallestWidth > 720f) {
                value = value * 2;
            } else if (smallestWidth > 600f) {
                value = value * 1.5;
            } else if (smallestWidth > 480f) {
                value = value * 1.2;
            }

            pixel = (int) value;
        }
        return pixel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters in onCreate: smallestWidth is computed before any applyDimension call, and
        // settings is read before levels_crossed and the booster counts that depend on it.
        super.onCreate(savedInstanceState);
        // The root RelativeLayout, the six booster views, their count views and the tick views
        // used later are all looked up from this layout.
        setContentView(R.layout.activity_level1_info_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float dens = metrics.density;
        // Pixel sizes are divided by density to get dp. For example, 1080x1920 at density 3 gives
        // 360x640 dp, so smallestWidth is 360 and applyDimension leaves values unscaled on that
        // screen.
        float dpWidth = width / dens;
        float dpHeight = height / dens;
        smallestWidth = Math.min(dpWidth, dpHeight);
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        // Sound preference, read once here; the default is false, so sounds play unless the key is
        // set.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        // This local copy is final so the anonymous listeners below can capture it; it shadows the
        // field r, which onResume assigns separately.
        final Resources r = getResources();
        // onCreate already runs on the UI thread, and runOnUiThread runs the Runnable immediately
        // when called from the UI thread. As a result, play_button exists before onResume's
        // animation uses it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level33_info_activity.this);
                // At 150 x 60 dip before bracket scaling, a 650-dp screen gets a 225 x 90 dp
                // button.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Only horizontal centring comes from the layout rules; the vertical place is set
                // directly with setY after the button is added.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground exists from JELLY_BEAN on; older devices take the deprecated
                // setBackgroundDrawable call with the same drawable.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // Starts at 750 dip (scaled), and onResume animates it to 500 dip.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // Turns off the system click sound so the only sounds are the Globals media
                // players started in the touch listener.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Finger down starts the player returned by
                        // getButton_release_media_player, and finger up starts the one from
                        // getButton_press_media_player, each skipped when sound is paused.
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
                        // Returning false leaves the event unconsumed, so the button's normal
                        // handling runs and the click listener below still fires.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save runs first. getData is evaluated now on the UI thread, so the
                        // snapshot holds the working counts as selected at the moment of the tap,
                        // even though the upload finishes later.
                        savedGamesUpdate();
                        // Blocks further taps during the exit animation so the level is not
                        // launched twice; onResume turns clicking back on.
                        v.setClickable(false);
                        // Tells onPause that the level was started, so the booster selections are
                        // kept rather than given back when this screen goes away.
                        level_started = true;
                        // The exit animation moves the button to 650 dip with an anticipate curve
                        // after a 1000 ms delay over 800 ms, so the level opens about 1.8 s after
                        // the tap.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // The listener is attached after start(), which still works because the
                        // run takes at least the delay plus the duration before onAnimationEnd can
                        // fire.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // finishActivity(1) ends an activity this one started for result
                                // with request code 1. It does not finish this activity, which
                                // stays on the back stack under level33_activity.
                                Intent intent = new Intent(level33_info_activity.this, level33_activity.class);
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

        // With no key yet, the value is 0, so all six boosters are locked and none of the blocks
        // below runs its styled branch.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved", "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // Each of the six blocks repeats this pattern. It looks up the booster and its count view,
        // loads the stored count (default 2), and, when unlocked, copies it into the working
        // count, clears the booster's flag in Globals, shows the normal drawable, and styles the
        // count view.
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Locked boosters skip this branch, so their working count stays 0 and their count view
        // keeps whatever the layout gives it.
        if (levels_crossed >= 1) {
            Log.i("saved", "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is always false at this point, so this clears any booster-1 selection
            // Globals holds from an earlier screen.
            g.setBooster1(booster1_click);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Full opacity is set on the count view here and only for unlocked boosters.
            booster1_count_view.setAlpha(1.0f);
            // 3 dip of bottom padding (scaled); the count view is then looked up again from the
            // same id, giving the same view.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A positive count is shown as a number. Zero or a negative value shows "+", which is
            // the prompt the purchase popup in booster1_click pairs with.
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

        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        // Same steps as booster 1 with booster 2's view ids, preference key and Globals setter, at
        // the same unlock threshold of 1.
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if (levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1.0f);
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

        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        // Booster 3 follows booster 1 and 2 exactly, unlocking at levels_crossed >= 1.
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if (levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1.0f);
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

        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4 to 6 need levels_crossed >= 3. Below that, their working counts stay 0, which
        // keeps onResume from pre-selecting boosters 4 and 5.
        if (levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1.0f);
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

        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if (levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1.0f);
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

        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if (levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1.0f);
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

        // The client is obtained from the application object; this activity does not connect or
        // disconnect it in onStart or onStop.
        mGoogleApiClient = ((Globals)getApplication()).getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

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
            // The return value of resolveConnectionFailure becomes mIsResolving, so mIsResolving
            // reflects whether a resolution is now running.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }

    }

    /**
     * Uploads the current booster and progress bytes to the Play Games saved-games slot. It does
     * nothing when the client is missing or not connected, and no error reaches the user either
     * way.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
        } else {
            // Name and bytes are computed on the UI thread before the task starts, so the
            // background thread only reads these final locals and never touches activity fields.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            // The Snapshots calls block on await(), which is why the work runs in doInBackground
            // instead of on the UI thread. The Boolean result is not used, since onPostExecute is
            // empty.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Passing true creates the snapshot if "Snapshot-0" does not exist yet. If
                    // opening fails, the task returns false without writing anything.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }
                    Snapshot snapshot = open.getSnapshot();
                    // The seven bytes from getData are written into the snapshot contents and then
                    // committed and closed in one call.
                    snapshot.getSnapshotContents().writeBytes(data);
                    // EMPTY_CHANGE commits the data without changing the snapshot's description,
                    // cover image or played time.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");
                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                }
            };
            // Starts the task; the play-button animation and the launch of level33_activity go on
            // without waiting for the save to finish.
            updateTask.execute();
        }
    }

    /**
     * Builds the snapshot name from the key; key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int stateKey) {
        return "Snapshot-" + String.valueOf(stateKey);
    }

    /**
     * Packs seven bytes in this order: counts for boosters 1 to 6, then levels crossed. Each
     * booster uses its working count when unlocked, and its stored count otherwise, because the
     * working count of a locked booster is 0.
     */
    private byte[] getData() {
        // This local shadows the field and is reread from preferences; the ternaries below use
        // this.levels_crossed, the value from onCreate, while only the last byte uses the fresh
        // value.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE).getInt("com.torsalio.fruiteria.levels_crossed",0);
        // For example, with levels_crossed 2, every count at 2 and booster 1 selected, the result
        // is {1,2,2,2,2,2,2}. Booster 4 to 6 are still locked there, so their stored 2 is used.
        // Casting to byte keeps the low 8 bits, so a count of 200 is stored as -56.
        byte[] data = new byte[]{(byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),(byte) levels_crossed};
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each flag is checked before clicking, so only boosters selected here are clicked
            // again. A second click on a selected booster takes the deselect branch of
            // boosterN_click, adding one back to the working count and storing it.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // The background player is paused in every case; onResume decides whether it starts again.
        Globals g = (Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if (background_player != null) {
            background_player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();

        // If background music is not switched off, the forest player is rewound to 0 and started,
        // so each resume plays it from the beginning.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if (isbackgroundmusicpaused == false) {
            Globals g = (Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The custom font is loaded from assets on every resume and applied to the time label and
        // the target title and value.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target value shown is fixed text in this screen, not read from preferences.
        tx3.setText("50,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // Like in onCreate, this Runnable runs immediately on the UI thread, so play_button is
        // already created when it is animated.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // Slides the button up to 500 dip (scaled) with an overshoot after a 1000 ms delay
                // over 800 ms. Coming back after a play click, it starts from 650, where the exit
                // animation left it.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Horizontal pulse around the button centre: width goes from 100% to 92% and back
                // over 800 ms each way, forever, while the height stays unchanged.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Re-enables the button that the play click disabled, so returning to this screen
                // lets the player start the level again.
                play_button.setClickable(true);
            }
        });
        // Pre-selects boosters 5 and 4 when they have stock and are not already selected. Locked
        // boosters have working count 0 and never pass, and the flag check stops a later resume
        // from clicking them off again.
        if (booster5_counts_temp>0 && !booster5_click){
            Button click_button2 = (Button) findViewById(R.id.booster5);
            click_button2.performClick();
        }
        if (booster4_counts_temp>0 && !booster4_click){
            Button click_button2 = (Button) findViewById(R.id.booster4);
            click_button2.performClick();
        }
    }

    /**
     * Handles a tap on booster 1. While locked, it shows the question popup. Once unlocked, it
     * toggles the selection, moving one unit between working count and selection, and shows the
     * purchase popup when the stored count was 0 at screen entry.
     */
    public void booster1_click(final View view) {
        // Locked while fewer than 1 level is crossed; the locked branch shows a popup only and
        // changes no counts.
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.question_popup, null);
            // Any earlier popup was dismissed above, so close_question_popup dismisses this one.
            question_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // 50 dip (scaled) below the screen centre, since a positive y offset with CENTER
            // gravity moves the popup down.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            // Grows the popup from 0 to full size over 400 ms, pivoting on its top-left corner
            // since no pivot is given, and plays the popup sound when the growth ends unless sound
            // is paused.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            if (booster1_click == false) {
                // Selecting needs a working count above 0. At 0 the tap changes nothing here and
                // only the purchase check below can react.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1.0f);
                    // The count view shows the new number even when it reaches 0, for example 1
                    // becomes "0", whereas onCreate would show "+" for 0.
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    // The stored count changes on every toggle. Leaving the screen without starting
                    // the level gives that unit back in onPause.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click == true && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Tests the count loaded in onCreate, not the working count. A player who entered with
            // 0 gets the purchase popup on every tap, while one who entered with 1 and used it
            // does not.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView2 = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                // -85 dip (scaled) places the purchase popup above the screen centre, for example
                // -102 dp at smallestWidth 500.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView2.setAnimation(scaleanimation);
                popUpView2.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (issoundpaused == false) {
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
     * Same flow as booster1_click for booster 2, using its own views, flag, working count, Globals
     * setter and preference key; it is locked while levels_crossed is below 1.
     */
    public void booster2_click(View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            if (booster2_click == false) {
                // Selection needs stock; each toggle commits the new working count to the booster2
                // key right away.
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Purchase popup shown when booster 2 had 0 in preferences on entry, independent of
            // the toggle result above.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView2 = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView2.setAnimation(scaleanimation);
                popUpView2.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (issoundpaused == false) {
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
     * Booster 3 version of the same toggle, locked below 1 level crossed, writing to the booster3
     * preference key.
     */
    public void booster3_click(View view) {
        if (levels_crossed < 1) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            if (booster3_click == false) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // As with the other boosters, the stored entry count decides the purchase popup, so it
            // appears on every tap after entering with 0.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView2 = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView2.setAnimation(scaleanimation);
                popUpView2.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (issoundpaused == false) {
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
     * Booster 4 version of the toggle, locked while levels_crossed is below 3. onResume may
     * trigger this method through performClick to pre-select it.
     */
    public void booster4_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            if (booster4_click == false) {
                // Needs working stock above 0. Because onResume checks the same condition first,
                // the automatic pre-selection always takes this branch.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Stored count at entry of 0 shows the purchase popup, even when the click came from
            // onResume's pre-selection check.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView2 = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView2.setAnimation(scaleanimation);
                popUpView2.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (issoundpaused == false) {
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
     * Booster 5 version of the toggle, locked below 3 levels crossed; onResume pre-selects it,
     * like booster 4, when it has stock.
     */
    public void booster5_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            if (booster5_click == false) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Entry count of 0 opens the purchase popup on each tap.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView2 = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView2.setAnimation(scaleanimation);
                popUpView2.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (issoundpaused == false) {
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
     * Booster 6 version of the toggle, locked below 3 levels crossed. Unlike boosters 4 and 5, it
     * is never pre-selected by onResume.
     */
    public void booster6_click(View view) {
        if (levels_crossed < 3) {
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            if (booster6_click == false) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
            // Purchase popup when booster 6 had 0 stored on entry, placed -85 dip (scaled) from
            // the centre like the others.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutinflater = getLayoutInflater();
                View popUpView2 = layoutinflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView2.setAnimation(scaleanimation);
                popUpView2.startAnimation(scaleanimation);
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (issoundpaused == false) {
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
     * Dismisses the popup assigned to purchase_popup.
     */
    public void close_booster_purchase_popup(View view) {
        purchase_popup.dismiss();
    }

    /**
     * Expects a locked booster tap to have assigned question_popup first; the field is null until
     * then.
     */
    public void close_question_popup(View view) {
        question_popup.dismiss();
    }

    /**
     * Opens the in-app purchase screen only when a network is active or connecting; otherwise it
     * shows the internet popup and stays here.
     */
    public void go_to_in_app_purchase(View view) {
        boolean internet = isInternetAvailable();
        if (internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // applyDimension of 0 is 0 whatever the width bracket, so this popup sits exactly at
            // the screen centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            // finishActivity(1) does not end this screen, so the purchase screen opens on top and
            // this one remains beneath it.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Asks ConnectivityManager for the active network. A null network means no connection, and a
     * network still connecting already counts as available, so this reports a usable link rather
     * than a verified one.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Dismisses the internet popup last shown by one of the two network-gated handlers; the field
     * is null before either has shown one.
     */
    public void close_internet_popup(View view) {
        internet_popup.dismiss();
    }

    /**
     * Opens exchange_stars_activity without any network check, leaving this screen on the back
     * stack.
     */
    public void gotostarexchange(View view) {
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same network gate as go_to_in_app_purchase, but it opens firebase_app_invites when a
     * connection is available.
     */
    public void goto_gamerequest_activity(View view){
        boolean internet = isInternetAvailable();
        if (internet == false) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutinflater = getLayoutInflater();
            View popUpView2 = layoutinflater.inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView2, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView2.setAnimation(scaleanimation);
            popUpView2.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (issoundpaused == false) {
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
            // Reached only when isInternetAvailable returned true; the popup path above returns
            // without starting anything.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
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
}

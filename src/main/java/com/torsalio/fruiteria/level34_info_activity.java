/*
 * Shows the screen before level 34 starts: six booster buttons, a pulsing play button, and popups
 * for locked boosters, purchases and a missing network. onCreate reads levels crossed and booster
 * counts from SharedPreferences. It unlocks boosters 1 to 3 once at least one level is crossed and
 * boosters 4 to 6 at three, and it builds the play button in code. Each booster tap toggles a
 * selection, moves its live count by one, saves it, and mirrors the flag into the application's
 * Globals. onResume slides the play button in and preselects boosters 1 and 4. A play tap uploads
 * the counts to a Play Games snapshot, then opens level34_activity.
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

/**
 * Implements the Google API client callbacks. Only onConnectionFailed acts; the other two only
 * log. Fields below hold per-booster state in parallel sets of six: a count badge view, a stored
 * count, a live count and a selection flag.
 */
public class level34_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    /**
     * Log tag shared by the lifecycle, connection and saved-game messages in this class.
     */
    public static final String TAG = "saved";
    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure, so a sign-in result coming
     * back to this activity can be matched to that request.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key that makeSnapshotName turns into the snapshot name. With 0 the name is "Snapshot-0", so
     * every save from this screen writes the same snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Lets the first connection failure start a resolution without a sign-in click.
     * onConnectionFailed clears it when a resolution begins, so later failures only log.
     */
    private boolean mAutoStartSignIn = true;
    /**
     * Badge over booster 1 that shows its live count, or "+" when the count is zero or less.
     * onCreate and booster1_click both write its text.
     */
    Button booster1_count_view;
    /**
     * Resources set inside the onResume runnable. onCreate uses its own final local of the same
     * name instead, because its runnable needs a captured value.
     */
    Resources r;
    Button booster2_count_view;
    Button booster3_count_view;
    /**
     * Each flag is OR-ed, so every call forces it on. If the flags are already set, a call keeps
     * them set. onResume calls this on every resume.
     */
    public void HideNavigationBar(){
        // Starts from the decor view's current flags, so bits set elsewhere are kept and only the
        // bits below are added.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Copy that the SDK checks add to. uiOptions stays unchanged for the mode test.
        int newUiOptions = uiOptions;
        // Only picks the log message. The flags below are set whichever branch is taken.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        // Example: if IMMERSIVE_STICKY is already among the flags, OR-ing it gives back the same
        // value, so the "off" message is logged even though the flag stays set.
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each SDK check adds one more flag to set. On SDK 14 or 15 only the navigation bar
            // flag is set.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // From SDK 16 the status bar is hidden as well, through the fullscreen flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // From SDK 18 the sticky flag is added. Under it, a swipe shows the bars only briefly and
        // they hide again on their own.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // Writes the combined flags back in one call. Every flag that was set before stays set,
        // because only OR is used.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Client taken from the application's Globals at the end of onCreate. savedGamesUpdate reads
     * it and checks for null and a live connection before any snapshot call.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the result of resolveConnectionFailure. While it is true, onConnectionFailed logs and
     * returns without starting another resolution.
     */
    private boolean mIsResolving = false;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;
    /**
     * The most recent "locked booster" popup. Each locked tap dismisses the previous one before
     * creating a new one, so at most one of them is tracked here.
     */
    PopupWindow question_popup;
    /**
     * Assigned from getApplication() in onCreate, but only for an unlocked booster. The booster
     * click handlers call its setters only in their unlocked branch.
     */
    Globals g;
    /**
     * True while booster 1 is chosen on this screen. onPause reads it to give the booster back
     * when the screen closes without starting the level.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set by the play click. onPause then skips handing back the chosen boosters, because they are
     * being used in the level.
     */
    boolean level_started = false;
    /**
     * booster1_counts is the value read in onCreate and is not changed by toggles. The _temp value
     * starts equal to it only when the booster is unlocked, otherwise it stays 0, and each toggle
     * moves it by one. Example: a stored 2 gives temp 1 after a select and 2 again after a
     * deselect.
     */
    int booster1_counts,booster1_counts_temp;
    int booster2_counts,booster2_counts_temp;
    int booster3_counts,booster3_counts_temp;
    int booster4_counts,booster4_counts_temp;
    int booster5_counts,booster5_counts_temp;
    int booster6_counts,booster6_counts_temp;
    /**
     * The most recent purchase popup, replaced on each tap that shows one.
     * close_booster_purchase_popup dismisses whatever it holds.
     */
    PopupWindow purchase_popup;
    /**
     * Preference file "com.torsalio.fruiteria". It holds levels crossed, the six booster counts
     * and both sound switches.
     */
    SharedPreferences settings;
    /**
     * One editor, created in onCreate and reused by every booster toggle. Each toggle calls
     * commit, so the count is written synchronously before the handler returns.
     */
    SharedPreferences.Editor editor;
    boolean question_booster_clicked = false;
    /**
     * Checked together with mAutoStartSignIn in onConnectionFailed and cleared when a resolution
     * begins.
     */
    private boolean mSignInClicked = false;
    /**
     * Created in code in onCreate rather than taken from the layout. onResume and the click
     * listener move it by animating its y property.
     */
    Button play_button;
    /**
     * Root layout that the play button is added to. The booster buttons and popups are found or
     * shown independently of it.
     */
    RelativeLayout MyLayout;
    /**
     * Read once in onCreate with a default of 0. Boosters 1 to 3 need at least 1 and boosters 4 to
     * 6 need at least 3, both for unlocking and in the click handlers.
     */
    int levels_crossed;
    /**
     * Shorter screen side in dp, set in onCreate. applyDimension compares it with 480, 600 and 720
     * to pick a scale factor, so it must be set before any size is computed.
     */
    float smallestWidth;
    /**
     * Read once in onCreate. When true, the touch, popup and button sounds are skipped; background
     * music is governed by a separate preference in onResume.
     */
    boolean issoundpaused;
    /**
     * Most recent "no internet" popup, shared by go_to_in_app_purchase and
     * goto_gamerequest_activity. Either one dismisses the old popup before showing a new one.
     */
    PopupWindow internet_popup;
    /**
     * Scales a dp or sp size up on wider screens, then converts dp to pixels. The fractional part
     * is truncated by the int cast. The m argument does not affect the result, because metrics
     * come from getResources().
     */
    public int applyDimension(String unit,double value,DisplayMetrics m){
        // The m argument is not used; these metrics supply the density for the dp conversion
        // below.
        Resources r = getResources();
        // Stays 0 for any unit string other than the two handled, so callers get a zero size.
        int px = 0;
        // Example: smallestWidth 800 doubles 150 to 300 dp; at density 2.0 this becomes 600 px.
        // With smallestWidth 411 the value stays 150, and at density 2.625 it gives 393.75,
        // returned as 393.
        if (unit == "COMPLEX_UNIT_DIP") {
            // Bounds are strict: a smallestWidth of exactly 720 takes the 1.5 branch, and exactly
            // 480 gets no scaling.
            if (smallestWidth > 720) {
                value = value * 2;
            } else if (smallestWidth > 600) {
                value = value * 1.5;
            } else if (smallestWidth > 480) {
                value = value * 1.2;
            }
            // TypedValue multiplies the dp value by the display density; the cast then drops the
            // fraction.
            px =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP") {
            // Same three steps as the dp branch, so sp sizes grow with the screen in the same
            // proportion.
            if (smallestWidth > 720) {
                value = value*2;
            } else if (smallestWidth > 600) {
                value = value * 1.5;
            } else if (smallestWidth > 480) {
                value = value * 1.2;
            }
            // The scaled number is returned as it is, with no density step. Example: 20 at
            // smallestWidth 650 gives 30.
            px =(int) value;
        }
        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout supplies the booster buttons, badges, tick marks and text views that
        // the rest of the class finds by id.
        setContentView(R.layout.activity_level1_info_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics with the default display's size in pixels and its density, which the
        // dp math below needs.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float density = metrics.density;

        // Example: 1080 px wide at density 2.625 gives about 411 dp.
        float dpScreenWidth = screenWidth / density;
        float dpScreenHeight = screenHeight / density;

        // Taking the minimum gives the same value in portrait and landscape. It is set here, ahead
        // of the play button runnable, because applyDimension reads it.
        smallestWidth = Math.min(dpScreenWidth,dpScreenHeight);
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        // The editor is created once here and kept in a field, so every booster toggle writes
        // through it.
        editor = settings.edit();
        // Sound effects switch, false when never stored. It is read only here, so a change made
        // elsewhere is seen on the next onCreate.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        MyLayout = (RelativeLayout)findViewById(R.id.activity_level1_info_activity);
        // Final so the anonymous runnable and listeners below can capture it; it shadows the field
        // r.
        final Resources r = getResources();
        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once. The
        // play button therefore exists before onResume animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level34_info_activity.this);
                // The button is 150 by 60 dp, scaled by screen size. On a 411 dp wide screen at
                // density 2.625 that is 393 by 157 px.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                // Centred across the width; its vertical place comes from setY below, not from a
                // layout rule.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // Gives the code-built button a fixed resource id, the same way the layout's views
                // have ids.
                play_button.setId(R.id.play_button);
                // setBackground exists only from SDK 16, so older devices go through the older
                // setBackgroundDrawable with the same drawable.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                // Added to the root layout before setY, so the offset is measured inside that
                // layout.
                MyLayout.addView(play_button);
                // Starts 750 dp down, scaled. onResume slides it up to 500 dp, and a play tap
                // moves it to 650 dp before the level opens.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // Turns off the system click sound, so only the media players started in the touch
                // listener are heard.
                play_button.setSoundEffectsEnabled(false);
                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The press starts the player from getButton_release_media_player and the
                        // release starts the one from getButton_press_media_player. Both are
                        // skipped when sound is paused.
                        switch(event.getAction()){//contains ACTION_DOWN, etc.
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
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the button still handles
                        // it and the click listener below still fires.
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the snapshot upload before the exit animation. The upload runs in
                        // the background and is skipped when the client is not connected.
                        savedGamesUpdate();
                        // Blocks a second tap from starting another upload and animation. onResume
                        // makes the button clickable again.
                        v.setClickable(false);
                        // Set before the level opens, so onPause does not hand the chosen boosters
                        // back when this screen pauses.
                        level_started = true;
                        // Destination of 650 dp, scaled, a little below the 500 dp resting place
                        // set in onResume.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                        slideanim2.setDuration(800);
                        // The button first pulls back, then moves, after a 1000 ms delay and over
                        // 800 ms. The level therefore opens about 1.8 seconds after the tap.
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        // Added after start(), but the 1000 ms delay means the animator cannot
                        // have ended yet, so onAnimationEnd still arrives here.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The level starts only when the slide ends. If the animator is
                                // cancelled, onAnimationEnd still fires and the level still opens.
                                Intent intent = new Intent(level34_info_activity.this, level34_activity.class);
                                // finishActivity(1) finishes only an activity this one started for
                                // a result with request code 1. This screen itself is not
                                // finished.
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


        // Default 0, so with nothing stored every booster stays locked and tapping one shows the
        // question popup.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Logs the level count that gates the six boosters.
        Log.i(TAG,"////////////////////**** levels crossed = "+Integer.toString(levels_crossed));

        // Looked up even when locked. It is kept as a local because only the background change
        // below needs it here.
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // Default of 2 when the count was never stored. The count is read whether or not the
        // booster is unlocked.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        // The unlock branch is the only place _temp is set. For a locked booster it stays 0, which
        // onResume and getData depend on.
        if(levels_crossed >=1) {
            Log.i(TAG,"////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is still false here, so this clears any earlier selection held in the
            // application's Globals.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Switches to the unlocked image. A locked booster keeps whatever background the
                // layout gives it.
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            // Full opacity shows the count badge; a locked booster's badge keeps its layout
            // opacity.
            booster1_count_view.setAlpha((float) 1.0);
            // Bottom padding of 3 dp, scaled, which moves the badge text up a little inside its
            // circle.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());
            // Finds the same view again; the field already held it from the lookup above.
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // Example: a stored 2 shows "2". A stored 0 shows "+", which hints at buying more.
            if (booster1_counts > 0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            } else {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            // White text with a serif face, set in code for unlocked boosters only.
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }
        // Booster 2 follows the same steps as booster 1 and is also unlocked at one level crossed.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        // Same one-level gate as booster 1, so boosters 1 to 3 unlock together.
        if(levels_crossed >=1) {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            // Clears booster 2's flag in the application's Globals, since booster2_click starts
            // false.
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());

            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            // Badge shows the stored count, or "+" at zero or below.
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
        // Booster 3 repeats the pattern with its own preference key and drawable.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        // Last of the boosters unlocked after one level.
        if(levels_crossed >=1) {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
               booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());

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
        // Booster 4 needs three levels crossed instead of one.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // At 1 or 2 levels crossed this booster stays locked, so its _temp stays 0 and onResume
        // does not preselect it.
        if(levels_crossed >=3) {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            // Clears booster 4's flag in the application's Globals.
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());

            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            // Same badge rule: a positive count as a number, otherwise "+".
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
        // Booster 5 also needs three levels crossed.
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        // Same three-level gate as booster 4.
        if(levels_crossed >=3) {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());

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
        // Booster 6 is the last of the three-level group.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        // Same three-level gate; below it the booster keeps its locked look and handler.
        if(levels_crossed >=3) {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha((float) 1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3,r.getDisplayMetrics());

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
        // Reuses the application's client rather than building one here. savedGamesUpdate reads it
        // on the play tap.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Logs only; no snapshot work waits for a connection, because the upload is attempted only
        // when the play button is tapped.
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Logs the cause code passed in by the client.
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Handles a failure in three ways: log it while a resolution is already open, start a
        // resolution when a sign-in is pending or automatic sign-in is still allowed, and
        // otherwise only log it.
        Log.d(TAG, "onConnectionFailed");

        // Example: a second failure that arrives while the resolution UI is up reaches this branch
        // and only logs.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // resolveConnectionFailure returns whether a resolution was started. Its result
            // decides whether later failures are ignored. The error string is what it uses when it
            // cannot resolve.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }
    private void savedGamesUpdate() {
        // When the client is missing or not connected, nothing is uploaded and nothing tells the
        // caller.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Always "Snapshot-0", so each upload overwrites the same saved game.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are built on the UI thread before the task starts. Toggles made after this
            // point do not change what is uploaded.
            byte[] data =  getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            // The await() calls below block until the service answers, so they must run on this
            // background thread rather than the UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {}

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean response=false;
                /* Open the Snapshot for a write operation. */
                    Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                            mGoogleApiClient,
                            snapshotName, true).await();

                    // An open failure logs and returns false, and nothing is written.
                    if (!result.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                    } else {
                        Snapshot snapshot = result.getSnapshot();

                    /* Write the new data to the snapshot. */
                        snapshot.getSnapshotContents().writeBytes(data);
                    /* Create the change operation. */
                        SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;

                    /* Commit the operation. */
                        Snapshots.CommitSnapshotResult commit_result =
                                Games.Snapshots.commitAndClose(
                                        mGoogleApiClient, snapshot, metadataChange).await();
                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        if (!commit_result.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                        } else {
                            response = true;
                        }
                    }
                    // True only after a successful commit. onPostExecute does nothing with it, so
                    // the result is not shown to the player.
                    return response;
                }

                @Override
                protected void onPostExecute(Boolean result) {

                }
            };
            // Starts the task; the click handler returns at once while the upload continues.
            updateTask.execute();
        }
    }


    private String makeSnapshotName(int appStateKey) {
        // Example: key 0 gives "Snapshot-0".
        return  "Snapshot-" + String.valueOf(appStateKey);
    }

    private byte[] getData() {
        // Reads the preference file again instead of using the settings field, so the last byte
        // reflects what is stored at upload time.
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        // This local shadows the field. The last byte uses this stored value, while the
        // this.levels_crossed checks below use the value read in onCreate.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // Snapshot layout is seven bytes in this order: six booster counts, then levels crossed.
        // For example, counts 3,2,0,1,0,5 and 12 levels give {3,2,0,1,0,5,12}. The byte cast keeps
        // only the low 8 bits, so a stored 200 reads back as -56. A locked booster has a _temp
        // value of 0, so its stored count is written instead.
        byte[] array = { (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), ((byte) levels_crossed)};
        // Returns a new array on each call, so the background task owns its own copy of the bytes.
        return array;
    }

    @Override
    protected void onPause() {
        // The super call runs first, as Activity requires in onPause.
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick runs the button's click handling once. A selected booster is then
            // deselected and its count goes back up by one and is saved.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // The background player comes from the application's Globals and is shared with other
        // screens.
        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        // Only paused, not released, so onResume can restart it from the beginning.
        if(background_player != null)
            background_player.pause(); // Pause your music
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are applied again on every return to this screen.
        HideNavigationBar();
        // Read on every resume, unlike the sound effects switch, so a change made on another
        // screen takes effect here at once.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals)getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // Rewinds to the start, so the music begins from the top on each resume rather than
            // where it was paused.
            background_player.seekTo(0);
            background_player.start();
        }
        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The asset font is loaded again on each resume and applied to the three labels.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf");
        tx.setTypeface(custom_font);


        TextView tx3 = (TextView)findViewById(R.id.target);
        // Fixed target text for this level; nothing else in this class sets it.
        tx3.setText("60,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // onResume also runs on the UI thread, so this block runs at once. The play button already
        // exists because the onCreate runnable ran first.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Sets the field r, which only this runnable uses.
                r = getResources();
                // Slides the button from its current y to 500 dp, scaled. That start is 750 dp on
                // first entry, or 650 dp when coming back after a play tap.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                // The button goes past the target, then settles, after a 1 second delay and over
                // 800 ms.
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Scales X from 1.0 to 0.92 around the button's centre, with Y fixed. The button
                // narrows by 8 percent and widens back.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation((float) 1.0,(float)0.92,(float) 1.0,(float) 1.0, Animation.RELATIVE_TO_SELF,(float) 0.5,  Animation.RELATIVE_TO_SELF, (float) 0.5);
                play_button_scale_anim.setDuration(800);
                // Infinite repeats with REVERSE make the pulse go back and forth for as long as
                // the screen is shown.
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // Attached with setAnimation rather than startAnimation, so the pulse is left for
                // the view's drawing to start.
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) from the play click, so the button works again
                // when the player returns.
                play_button.setClickable(true);
            }
        });
        // Pre-selects booster 1 and booster 4 when any are available and they are not already
        // selected, which spends one and persists the new count. For a locked booster _temp is 0,
        // so no click is simulated and no popup appears.
        if(booster1_counts_temp > 0 && !booster1_click){
            // Runs the same click handling as a tap, which selects booster 1, lowers its count by
            // one and saves it.
            Button click_button2 = (Button)findViewById(R.id.booster1);
            click_button2.performClick();
        }
        if(booster4_counts_temp > 0 && !booster4_click){
            // Same preselect for booster 4, which only has a positive _temp once three levels are
            // crossed.
            Button click_button2 = (Button)findViewById(R.id.booster4);
            click_button2.performClick();
        }
    }

    public void booster1_click(View view){
        // Locked boosters show an explanation popup and never change counts or selection.
        if(levels_crossed < 1){
            // Dismissing the earlier popup first keeps repeated taps from stacking windows.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            // The false argument makes the popup not focusable, so keys and the back button keep
            // going to the activity.
            question_popup = new PopupWindow(popUpView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            // Shown 50 dp, scaled, below the screen centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);
            // The four-argument constructor pivots at the view's top-left, so the popup grows from
            // that corner to full size in 400 ms.
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            // Started directly on the popup's view, since the view is already attached by
            // showAtLocation.
            popUpView.startAnimation(scaleanimation);
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The popup sound plays once the grow animation ends, unless sound is paused.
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
            // Unlocked path: toggles the selection, keeps the Globals flag in step, and saves the
            // new count right away.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Selecting needs a live count above 0. At 0 the tap changes nothing here, and only
            // the purchase check below may react.
            if (!booster1_click) {
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: a live count of 2 becomes 1, the badge shows "1" and 1 is
                    // committed. Leaving without playing clicks again and restores 2.
                    booster1_counts_temp--;
                    booster_tick.setAlpha((float) 1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }
                booster1_click = false;
                // Hands the booster back. The count returns to its value before the select and is
                // committed again.
                booster1_counts_temp++;
                booster_tick.setAlpha((float) 0.0);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }
            // Tests the count read in onCreate, not the live one. A booster that was at 0 when the
            // screen opened shows the purchase popup on every tap. One that reaches 0 by selecting
            // here does not.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                // Not focusable, like the question popup; close_booster_purchase_popup dismisses
                // it through the purchase_popup field.
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                // A negative offset of 85 dp, scaled, places this popup above the screen centre.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation((float) 0.0, (float) 1.0, (float) 0.0, (float) 1.0);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                // Plays the popup sound after the grow animation, the same as for the question
                // popup.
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
     * Handler for booster 2. It works like booster1_click with booster 2's fields, key, drawables
     * and tick view, and the same one-level gate.
     */
    public void booster2_click(View view){
        // Below one level crossed, the question popup appears and nothing else changes.
        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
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

            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            // Selecting spends one from the live count and commits it. A live count of 0 leaves
            // the booster unselected.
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
            // Shows the purchase popup when the count read in onCreate was 0.
            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation((float) 0.0, (float) 1.0, (float) 0.0, (float) 1.0);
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
     * Handler for booster 3. It follows booster1_click step for step, using booster 3's state and
     * the one-level gate.
     */
    public void booster3_click(View view){
        // Locked path: shows the question popup only.
        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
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
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            // Toggles booster 3. A select needs a live count above 0, and each toggle writes the
            // new count through the shared editor.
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
            // Purchase popup shown when booster 3 opened the screen with a count of 0.
            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation((float) 0.0, (float) 1.0, (float) 0.0, (float) 1.0);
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
     * Handler for booster 4. It matches booster1_click except that the unlock gate is three levels
     * crossed.
     */
    public void booster4_click(View view){
        // At fewer than three levels the question popup is shown, even when boosters 1 to 3 are
        // already unlocked.
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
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
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            // Selecting spends one and commits. onResume calls this path through performClick when
            // booster 4 has a positive count.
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
            // The purchase popup depends on the count read in onCreate, as for the other boosters.
            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation((float) 0.0, (float) 1.0, (float) 0.0, (float) 1.0);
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
     * Handler for booster 5, with booster 5's fields and the three-level gate.
     */
    public void booster5_click(View view){
        // Locked path below three levels crossed.
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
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
            // Toggle for booster 5. A select lowers the live count by one, and a deselect raises
            // it by one; both are committed.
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
            // Shows the purchase popup when booster 5 had a count of 0 on opening.
            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation((float) 0.0, (float) 1.0, (float) 0.0, (float) 1.0);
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
     * Handler for booster 6, the last booster, with the three-level gate.
     */
    public void booster6_click(View view){
        // Locked path below three levels crossed.
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView = layoutInflater.inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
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
            // Toggle for booster 6, with the same counting and saving rules as the other five.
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
            // Purchase popup for a booster 6 count of 0 read in onCreate.
            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                LayoutInflater layoutInflater = getLayoutInflater();
                View popUpView = layoutInflater.inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation((float) 0.0, (float) 1.0, (float) 0.0, (float) 1.0);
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
     * Handler for the close control in the purchase popup layout; it takes the tapped view, which
     * is not used.
     */
    public void close_booster_purchase_popup(View view){
            // Dismisses the popup stored in purchase_popup. Each tap that shows a purchase popup
            // dismisses the one before and replaces this reference.
            purchase_popup.dismiss();
    }

    /**
     * Handler for the close control in the question popup layout.
     */
    public void close_question_popup(View view) {
        // Dismisses the question popup stored in question_popup.
        question_popup.dismiss();
    }
    /**
     * Goes to the purchase screen only when a network is up; otherwise it shows the internet popup
     * and stays here.
     */
    public void go_to_in_app_purchase(View view){
        boolean internet = isInternetAvailable();
        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView1 = layoutInflater.inflate(R.layout.internet_popup, null);
            internet_popup =
                    new PopupWindow(popUpView1,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            // applyDimension of 0 is 0 whatever the scale factor, so this popup sits at the exact
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView1, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView1.setAnimation(scaleanimation);
            popUpView1.startAnimation(scaleanimation);
            // Popup sound after the grow animation, skipped when sound is paused.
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
            // Opens the purchase screen; finishActivity(1) does not finish this activity.
            Intent intent = new Intent(level34_info_activity.this,in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }

    }

    /**
     * Uses ConnectivityManager's active network. A network that is still connecting counts as
     * available.
     */
    public boolean isInternetAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives a null here, which returns false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    }

    /**
     * Handler for the close control in the internet popup; both network-gated handlers store their
     * popup in this field.
     */
    public void close_internet_popup(View view){
        // Dismisses the popup stored in internet_popup.
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen directly, with no network check.
     */
    public void gotostarexchange(View view){
        Intent intent = new Intent(level34_info_activity.this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Opens the invite screen only when a network is available, and otherwise shows the internet
     * popup, as go_to_in_app_purchase does.
     */
    public void goto_gamerequest_activity(View view){
        boolean internet = isInternetAvailable();
        if(!internet){
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            View popUpView1 = layoutInflater.inflate(R.layout.internet_popup, null);
            internet_popup =
                    new PopupWindow(popUpView1,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,false);
            // Zero offset, so the popup is centred exactly.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView1, Gravity.CENTER, 0,popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation((float)0.0, (float)1.0, (float)0.0,(float)1.0);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView1.setAnimation(scaleanimation);
            popUpView1.startAnimation(scaleanimation);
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
            // Starts the invite activity while this screen stays on the back stack.
            Intent intent = new Intent(level34_info_activity.this,firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }

    }



    /**
     * Only calls through to Activity; the game client is not connected or disconnected here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only calls through to Activity; the background music was already paused in onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}

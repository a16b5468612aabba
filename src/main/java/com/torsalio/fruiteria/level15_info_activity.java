/*
 * Shows a start screen before level15_activity. It reads the number of levels crossed and six
 * booster counts from private shared preferences, lets the player select or deselect each booster
 * whose level gate is met, and slides in a play button that saves progress and then opens the
 * level. onCreate builds the play button and styles the unlocked booster buttons, and onResume
 * restarts the music, animates the button in and auto-selects boosters 6 and 5. Each
 * boosterN_click handler moves one unit between the working count and the stored preference with
 * an immediate commit. Pressing play sends a seven-byte record to a Play Games snapshot on a
 * background task when the shared GoogleApiClient is connected. The remaining handlers show
 * question, purchase and no-network popups or open the purchase, star exchange and invite screens.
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
 * Implements the three GoogleApiClient connection callbacks, but only onConnectionFailed acts. It
 * uses mSignInClicked, mAutoStartSignIn and mIsResolving to decide whether to begin a sign-in
 * resolution. Both start flags are cleared when a resolution begins, so a later failure starts
 * another one only if one of them has been set true again.
 */
public class level15_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Taken from Globals at the end of onCreate instead of being built here. savedGamesUpdate uses
     * it only when it is non-null and connected at the moment of the call, and onConnectionFailed
     * passes it to the resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to the sign-in resolution in onConnectionFailed, together with the error
     * text from resources.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Key that makeSnapshotName turns into the snapshot name. With 0 the name is "Snapshot-0", so
     * every save from this screen writes the same snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Root RelativeLayout found in onCreate. The play button, which is built in code, is added to
     * it, and its setY positions are measured from the top of this layout.
     */
    RelativeLayout MyLayout;
    /**
     * Assigned inside onResume's runnable before the 500 dp conversion. onCreate works with its
     * own local Resources instead, so this field stays unset until the first resume.
     */
    Resources r;
    private ProgressDialog mProgressDialog;
    /**
     * True while a sign-in resolution started by onConnectionFailed is pending. While it is true,
     * further failures only log.
     */
    private boolean mIsResolving = false;
    /**
     * Either this flag or mAutoStartSignIn lets onConnectionFailed begin a resolution.
     * mAutoStartSignIn starts true, so the first failure is resolved without any tap. Both flags
     * are cleared as soon as a resolution begins.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Log tag for the connection and snapshot callbacks. Several other log calls pass the same
     * literal directly.
     */
    public static final String TAG = "saved";
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Private preferences file holding the sound flags, the levels crossed and the six booster
     * counts. The editor is created once in onCreate and kept for the whole activity, and every
     * booster change is written through it with commit().
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * play_button is created in code in onCreate. The six count views come from the layout and
     * show each unlocked booster's working count, or "+" when the count loaded at entry is 0.
     */
    Button play_button,booster1_count_view,booster2_count_view,booster3_count_view,booster4_count_view,booster5_count_view,booster6_count_view;
    /**
     * Read once in onCreate with a default of 0. Boosters 1 to 3 need at least 1 and boosters 4 to
     * 6 need at least 3, both for styling the buttons in onCreate and for handling taps.
     */
    int levels_crossed;
    /**
     * Counts as loaded from preferences in onCreate, with a default of 2 when a key is absent.
     * Taps never change these fields. The handlers compare them with 0 to decide on the purchase
     * popup, and getData saves them for boosters whose gate is unmet.
     */
    int booster1_counts,booster2_counts,booster3_counts,booster4_counts,booster5_counts,booster6_counts;
    /**
     * Working counts, copied from the loaded ones only when the booster's gate is met and
     * otherwise left at 0. Selecting lowers one by 1 and deselecting raises it by 1. Each change
     * is committed to the same preference key the count was loaded from, so the stored value
     * tracks this field.
     */
    int booster1_counts_temp,booster2_counts_temp,booster3_counts_temp,booster4_counts_temp,booster5_counts_temp,booster6_counts_temp;
    /**
     * Whether each booster is currently selected on this screen. onResume's auto-taps, the six
     * handlers and onPause all read these flags, and only the handlers change them.
     */
    boolean booster1_click = false,booster2_click = false,booster3_click = false,booster4_click = false,booster5_click = false,booster6_click = false;
    /**
     * Set when play is tapped, so that onPause no longer hands back the selected boosters while
     * the level is starting.
     */
    boolean level_started = false;
    /**
     * Read once in onCreate. Every button and popup sound checks it, so a changed setting reaches
     * only a new instance of this activity.
     */
    boolean issoundpaused;
    /**
     * At most one popup of each kind is kept in these fields. Showing a new popup of a kind
     * dismisses the one stored before it.
     */
    PopupWindow question_popup,purchase_popup,internet_popup;
    boolean question_booster_clicked = false;
    /**
     * Assigned from getApplication() only inside the gated blocks of onCreate. Each handler uses
     * it only in the branch taken when the same gate is met, so it has been assigned by the time
     * it is used.
     */
    Globals g;

    /**
     * Each call ORs the three flags into the current visibility, so calling it again on a view
     * that still has them leaves them on.
     * isImmersiveModeEnabled only picks which log line to write; it does not decide what is
     * changed.
     */
    public void HideNavigationBar()
    {
        // hide navigation bar
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the flags already applied to the decor view, so bits set by earlier calls or
        // by other code stay set after the ORs below.
        int newUiOptions = uiOptions;

        boolean isImmersiveModeEnabled ;

        // True only when every bit of SYSTEM_UI_FLAG_IMMERSIVE_STICKY is already present, because
        // ORing it in then leaves the value unchanged.
        isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (isImmersiveModeEnabled){
            Log.i("saved", "Turning immersive mode mode off. ");
        } else{
            Log.i("saved", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets SYSTEM_UI_FLAG_HIDE_NAVIGATION whatever state is already applied to the
            // decor view.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Also hides the status bar on API 16 and above, in addition to the navigation bar.
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode requires API 18. On older devices only the navigation and
        // status-bar flags are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applies all the combined flags in one call. onResume calls this method on every return
        // to the screen.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout supplies the booster buttons, their tick and count views and the text views
        // that onResume styles. The play button is not taken from it but built in code below.
        setContentView(R.layout.activity_level1_info_activity);
        // The same private preferences file that getData later opens again by name to read the
        // levels crossed.
        settings = this.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Defaults to false, so sounds play unless the setting has been saved as paused.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        MyLayout = (RelativeLayout) this.findViewById(R.id.activity_level1_info_activity);

        // Local Resources used by the runnable and by the six booster blocks. The field r is not
        // touched here.
        final Resources r = getResources();

        // onCreate already runs on the UI thread, and runOnUiThread then runs the runnable at
        // once. That ordering ensures play_button exists before onResume animates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // The field is the target of both the entry slide in onResume and the exit slide
                // on tap.
                play_button = new Button(level15_info_activity.this);

                // The 150 x 60 dp size is converted to pixels for this screen's density. For
                // example, at a density of 2.0 that is 300 x 120 px.
                int play_button_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150, r.getDisplayMetrics());
                int play_button_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                // Centres the button horizontally only. Its vertical place is set with setY below
                // rather than by a layout rule.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);

                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground exists from API 16. Older devices use the deprecated
                // setBackgroundDrawable with the same drawable, and the booster blocks and
                // handlers below follow the same split.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }else{
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);
                // The starting position is 750 dp from the top of MyLayout. onResume slides the
                // button to 500 dp, and a tap sends it to 650 dp before the level opens.
                int play_button_position_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // Turns off the platform click sound, because the touch listener plays its own
                // sounds.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // ACTION_DOWN starts the player from getButton_release_media_player and
                        // ACTION_UP starts the one from getButton_press_media_player. Other
                        // actions, such as a cancel, play nothing.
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
                        // Returning false leaves the event unconsumed, so the button's own touch
                        // handling still runs and the click listener below still fires.
                        return false;
                    }
                });
                // A tap first saves progress, then disables the button and animates it away. The
                // level opens only when that animation ends.
                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //call savedGamesUpdate to update saved data
                        savedGamesUpdate();
                        // Disabling the button before the animation stops repeated taps from
                        // queuing more saves and more launches of the level activity. onResume
                        // enables it again when the player comes back to this screen.
                        v.setClickable(false);
                        // With this set, onPause no longer performs the refund clicks when the
                        // screen finishes.
                        level_started = true;

                        // The 650 dp target moves the button down 150 dp from onResume's 500 dp.
                        // AnticipateInterpolator first pulls it back up slightly before it drops.
                        float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,650, r.getDisplayMetrics());
                        // slide the play button
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        // The slide waits one second and then runs for 800 ms, so the level opens
                        // about 1.8 s after the tap.
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        // The listener is added after start(), which is still in time because the
                        // animation is in its start delay and cannot have ended yet.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Opens the level screen. This activity is not finished here, so
                                // it stays on the back stack behind the level.
                                final Intent intent = new Intent(level15_info_activity.this, level15_activity.class);
                                // finishActivity(1) only closes an activity that this one started
                                // with startActivityForResult and request code 1. It does not
                                // close this screen.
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

        // Defaults to 0, which leaves every booster gated and makes every booster tap show the
        // question popup.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i("saved","////////////////////**** levels crossed = "+Integer.toString(levels_crossed));

        // Each of the six blocks below loads a count. Only when its gate is met does it copy the
        // count to the temp field, pass the current selected flag (false at this point) to g, swap
        // in the booster drawable and show the count. For example, with levels_crossed 2, boosters
        // 1 to 3 are set up and boosters 4 to 6 keep their layout look.
        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // The default of 2 applies only when no count has been stored yet under this key.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        if(levels_crossed >= 1) {
            Log.i("saved","////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = ((Globals) getApplication());
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster1, null));
            }
            // Makes the count view fully opaque. When the gate is unmet, the view keeps whatever
            // alpha the layout gives it.
            booster1_count_view.setAlpha(1f);
            // 3 dp of bottom padding, converted to pixels for this density. For example, at a
            // density of 2.0 that is 6 px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 shows "+" instead of a number. A tap on such a booster cannot select it
            // and shows the purchase popup instead.
            if(booster1_counts>0) {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }else{
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The same steps as booster 1, using the booster2 drawable, count view and preference key,
        // and the same gate of 1 level crossed.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g = ((Globals) getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts>0) {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }else{
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The same steps for booster 3, with the gate of 1 level crossed.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g = ((Globals) getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts>0) {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }else{
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // Boosters 4 to 6 need at least 3 levels crossed, which matches the check in
        // booster4_click to booster6_click.
        Button booster4 = (Button) findViewById(R.id.booster4);
        booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g = ((Globals) getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts>0) {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }else{
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The same steps for booster 5. Its temp count set here is what onResume checks before
        // auto-selecting it.
        Button booster5 = (Button) findViewById(R.id.booster5);
        booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g = ((Globals) getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if(booster5_counts>0) {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }else{
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // The same steps for booster 6. Its temp count is the first one onResume's auto-select
        // checks.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g = ((Globals) getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1f);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if(booster6_counts>0) {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }else{
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        // get the shared GoogleApiClient from globals
        Globals g = ((Globals) getApplication());
        // A local variable named g shadows the field here. The client is fetched whether or not
        // any booster gate was met.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Only logs. Saving does not wait for this callback; it checks isConnected at the moment
        // play is tapped.
        Log.d(TAG, "onConnected");

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs the suspension cause and changes no state.
        Log.d(TAG, "onConnectionSuspended: " + cause);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // A pending resolution blocks starting another one.
        if (mIsResolving){
            Log.d(TAG, "onConnectionFailed: already resolving");
            // Already resolving
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        else if (mSignInClicked || mAutoStartSignIn){
            // Both flags are cleared before resolving. After this, a further failure starts a
            // resolution only if one of them becomes true again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");

            // mIsResolving takes the helper's boolean result. RC_SIGN_IN and the error text from
            // resources are passed along with the failed result.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(level15_info_activity.this,
                    mGoogleApiClient, connectionResult,RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    /**
     * Writes the current progress to the snapshot named "Snapshot-0" on a background AsyncTask. It
     * does nothing when the client is null or not connected, and the outcome is never shown to the
     * player.
     */
    private void savedGamesUpdate(){
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            // The name and the bytes are both built here on the UI thread, so the task writes the
            // counts as they stood at the tap, even if they change before the task runs.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data =  getData();

            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // await() blocks, which works here because doInBackground runs off the UI
                    // thread. The true argument creates the snapshot if none exists under that
                    // name.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                    // When the open fails, nothing is written and the task returns false.
                    if (!open.getStatus().isSuccess()) {
                        Log.d("saved", "Could not open Snapshot for update.");
                        return false;
                    }else{

                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();
                        // The seven bytes from getData replace the snapshot's contents.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // commitAndClose both commits the contents and closes the snapshot, and
                        // this call also blocks until it finishes.
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                        // This line is logged after the commit call returns, whichever status it
                        // carries.
                        Log.d("saved", "C////////////////************ snapshot commited!");

                        if (commit.getStatus().isSuccess()) {
                            // Successfully committed snapshot.
                            return true;
                        } else {
                            // Failed to commit snapshot.
                            Log.d("saved", "Failed to commit Snapshot.");
                            return false;
                        }
                    }

                }

                // The Boolean result of doInBackground is not used; this method is empty.
                @Override
                protected void onPostExecute(Boolean result) {
                }
            };

            // execute the async task
            updateTask.execute();
        }


    }

    /**
     * Builds the snapshot name for the given key.
     */
    private String makeSnapshotName(int appStateKey) {
        // For key 0 this returns "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Returns a new seven-byte array on each call. The gate checks use the levels_crossed field
     * read in onCreate, while the last byte comes from a fresh read of the preference.
     */
    private byte[] getData(){
        // This local variable shadows the field, and only the final byte uses it.
        int levels_crossed = getSharedPreferences("com.torsalio.fruiteria",Context.MODE_PRIVATE).getInt("com.torsalio.fruiteria.levels_crossed", 0);

        // Snapshot layout is seven bytes: the six booster temp counts in order 1 to 6, then levels
        // crossed. Each int is narrowed to a byte, so only values from -128 to 127 survive
        // unchanged; for example, 300 is stored as 44 and 200 reads back as -56 if read as a
        // signed byte. Boosters whose level gate was not met in onCreate keep their field default
        // of 0, so their loaded counts are saved instead.
        byte[] data = new byte[]{(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts),(byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),(byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),(byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),(byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),(byte)levels_crossed};

        // For example, with levels_crossed 2, booster 1 selected from 2, boosters 2 and 3 at 2 and
        // boosters 4 to 6 stored as 2, the array is 1,2,2,2,2,2,2.
        return data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // isFinishing() is false when another screen only covers this one, such as the
            // purchase or star exchange screen, so the selection stays in place then. When it is
            // true, performClick goes through the same handling as a tap on each selected booster.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        // get our background music from globals and pause it
        Globals g = ((Globals) getApplication());
        // The background player comes from Globals. It is paused whenever this screen pauses, and
        // onResume restarts it unless background music is turned off.
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player!=null)
            background_player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume.
        HideNavigationBar();
        // Read on every resume, unlike the sound flag read once in onCreate, so a change made on
        // another screen takes effect on return.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused){
            // start our background music from globals
            Globals g = ((Globals) getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) restarts the track from its beginning on each resume rather than
            // continuing from where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and applied to the three text views
        // below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target text is set here as a fixed string rather than coming from the layout or
        // preferences.
        tx3.setText("55,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);



        // Runs at once, because onResume is already on the UI thread, just like the runnable in
        // onCreate.
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                Log.d("UI thread", "I am the UI thread");
                // Assigns the field r, which the conversion on the next line uses.
                r = getResources();
                // From the 750 dp start set in onCreate, the 500 dp target slides the button up
                // 250 dp, overshooting a little before it settles.
                float py2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,500, r.getDisplayMetrics());
                // slide the play button
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Clickable is restored at once, before the delayed slide starts. This undoes the
                // disabling done by a play tap on an earlier visit.
                play_button.setClickable(true);

                //create zoom animation of play button
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f, 0.92f, 1.0f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                // setAnimation attaches the pulse so that it starts when the button is next drawn,
                // rather than calling startAnimation.
                play_button.setAnimation(play_button_scale_anim);


            }
        });

        // performClick fires the button's click handling as if the player had tapped it. Booster 6
        // is tried first, then booster 5, and each only when its temp count is above 0 and it is
        // not already selected. With a level gate unmet, the temp stays 0 and nothing is clicked.
        if(booster6_counts_temp>0 && !booster6_click){
            // On a first resume with booster 6 unlocked and a count of 2, this tap selects it,
            // shows 1 and commits 1 to preferences.
            Button click_button2 = (Button)findViewById(R.id.booster6);
            click_button2.performClick();
        }
        // The auto-tap is skipped while the booster is already selected, so a later resume does
        // not take the deselect path and refund the count.
        if(booster5_counts_temp>0 && !booster5_click){
            // The same auto-select for booster 5. Both boosters can end up selected after a single
            // resume.
            Button click_button2 = (Button)findViewById(R.id.booster5);
            click_button2.performClick();
        }
    }

    /**
     * Handles a tap on booster 1. With fewer than 1 level crossed it only shows the question
     * popup. Otherwise it toggles the selection and, when the count loaded in onCreate was 0, also
     * shows the purchase popup.
     */
    public void booster1_click(View view) {

        if(levels_crossed<1){
            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
            // given to the PopupWindow.
            View popUpView = inflater.inflate(R.layout.question_popup,null);

            // The false focusable flag means the popup does not take focus. Each tap closes the
            // popup shown before and stores the new one in the field.
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);

            //calculate the y value for the popup
            Resources r = getResources();
            // 50 dp below the centre of the window, because a positive y offset moves a
            // Gravity.CENTER popup down.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

            question_popup.showAtLocation(popUpView,Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            // Attaching and then starting the animation runs the grow at once. The popup sound
            // waits for it to end.
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
        }else{
            // This branch runs only when the gate is met, which is also when onCreate assigned g
            // and copied the temp count.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            // Selecting spends one booster at once. The temp count drops by 1 and is written to
            // preferences with commit() right away. Deselecting, or leaving the screen without
            // starting the level, refunds it the same way.
            if (booster1_click == false) {
                // With a temp count of 0, a tap selects nothing. A count that was already 0 at
                // entry leads to the purchase popup below instead.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    booster1_counts_temp--;
                    booster_tick.setAlpha(1f);
                    // The count view shows the new temp count. For example, selecting from 2 shows
                    // 1.
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else {
                // booster1_click is already true in this branch, and the temp count is at least 0
                // after a selection, so a deselect always goes through.
                if (booster1_click==true && booster1_counts_temp>-1) {
                    g.setBooster1(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster1, null));
                    }else{
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    // Deselecting from 1 shows 2 again and commits 2.
                    booster1_counts_temp++;
                    booster_tick.setAlpha(0f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }

            // Checks the count loaded in onCreate, not the temp count. A booster that was at 0 on
            // entry shows this popup on every tap, while one that reaches 0 through selection does
            // not.
            if(booster1_counts==0) {
                // inflate the layout of the popup window
                LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                //calculate the y value for the popup
                Resources r = getResources();
                // -85 dp places the purchase popup 85 dp above the centre of the window.
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, r.getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // create a scale animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());


                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                // attach listener to the animation
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // start popup sound when the animation ends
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
     * Handles a tap on booster 2 in the same way as booster1_click. It uses the gate of 1 level
     * crossed, the booster2 drawables, tick and count view, and the booster2_counts key.
     */
    public void booster2_click(View view) {

        if(levels_crossed<1){
            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup,null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);

            //calculate the y value for the popup
            Resources r = getResources();
            // 50 dp below the centre, the same place as the other question popups.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

            question_popup.showAtLocation(popUpView,Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
        }else{
            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            // Selecting spends one unit and commits it; deselecting gives the unit back and
            // commits again. For example, starting from 2, the sequence select, deselect leaves 2
            // stored.
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster2_click==true && booster2_counts_temp>-1) {
                    g.setBooster2(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster2, null));
                    }else{
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster2, null));
                    }
                    booster2_click = false;
                    booster2_counts_temp++;
                    booster_tick.setAlpha(0f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }
            // Uses the loaded booster2_counts, so the popup reflects the count at entry rather
            // than the current selection.
            if(booster2_counts==0) {
                // inflate the layout of the popup window
                LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                //calculate the y value for the popup
                Resources r = getResources();
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, r.getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // create a scale animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());


                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                // attach listener to the animation
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // start popup sound when the animation ends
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
     * Handles a tap on booster 3 in the same way as booster1_click, with the gate of 1 level
     * crossed and the booster3_counts key.
     */
    public void booster3_click(View view) {

        if(levels_crossed<1){
            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup,null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);

            //calculate the y value for the popup
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

            question_popup.showAtLocation(popUpView,Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
        }else{
            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            // A tap while unselected with a temp count above 0 selects the booster; a tap while
            // selected deselects it.
            if (booster3_click == false) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster3_click==true && booster3_counts_temp>-1) {
                    g.setBooster3(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster3, null));
                    }else{
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster3, null));
                    }
                    booster3_click = false;
                    booster3_counts_temp++;
                    booster_tick.setAlpha(0f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            // Shown on every tap when booster 3 was stored as 0 at entry.
            if(booster3_counts==0) {
                // inflate the layout of the popup window
                LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                //calculate the y value for the popup
                Resources r = getResources();
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, r.getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // create a scale animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());


                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                // attach listener to the animation
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // start popup sound when the animation ends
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
     * Handles a tap on booster 4 in the same way as booster1_click, but with a gate of 3 levels
     * crossed.
     */
    public void booster4_click(View view) {

        // Fewer than 3 levels crossed shows the question popup, which matches the gate used to
        // style booster 4 in onCreate.
        if(levels_crossed<3){
            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup,null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);

            //calculate the y value for the popup
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

            question_popup.showAtLocation(popUpView,Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
        }else{
            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (booster4_click == false) {
                // Booster 4 is not auto-selected in onResume, so it is selected only by a tap.
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster4_click==true && booster4_counts_temp>-1) {
                    g.setBooster4(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster4, null));
                    }else{
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster4, null));
                    }
                    booster4_click = false;
                    booster4_counts_temp++;
                    booster_tick.setAlpha(0f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }
            // Uses the count loaded at entry; the taps above do not change it.
            if(booster4_counts==0) {
                // inflate the layout of the popup window
                LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                //calculate the y value for the popup
                Resources r = getResources();
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, r.getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // create a scale animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());


                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                // attach listener to the animation
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // start popup sound when the animation ends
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
     * Handles a tap on booster 5 with the gate of 3 levels crossed. onResume's performClick also
     * arrives here when the gate is met.
     */
    public void booster5_click(View view) {

        // With fewer than 3 levels crossed, the temp count stays 0, so onResume never auto-taps
        // booster 5 and this branch is reached only by the player.
        if(levels_crossed<3){
            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup,null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);

            //calculate the y value for the popup
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

            question_popup.showAtLocation(popUpView,Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
        }else{
            Button booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick = (Button) findViewById(R.id.booster5_tick);
            if (booster5_click == false) {
                // On the auto-tap from onResume, this branch selects booster 5 and commits the
                // lowered count.
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster5_click==true && booster5_counts_temp>-1) {
                    g.setBooster5(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster5, null));
                    }else{
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster5, null));
                    }
                    booster5_click = false;
                    booster5_counts_temp++;
                    booster_tick.setAlpha(0f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }
            // Shown on every tap when booster 5 was stored as 0 at entry.
            if(booster5_counts==0) {
                // inflate the layout of the popup window
                LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                //calculate the y value for the popup
                Resources r = getResources();
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, r.getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // create a scale animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());


                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                // attach listener to the animation
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // start popup sound when the animation ends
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
     * Handles a tap on booster 6 with the gate of 3 levels crossed. It is the first booster
     * onResume tries to auto-select.
     */
    public void booster6_click(View view) {

        if(levels_crossed<3){
            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.question_popup,null);

            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);

            //calculate the y value for the popup
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());

            question_popup.showAtLocation(popUpView,Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
        }else{
            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (booster6_click == false) {
                // A count of 2 becomes 1 here, and the 1 is committed at once.
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp--;
                    booster_tick.setAlpha(1f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else {
                if (booster6_click==true && booster6_counts_temp>-1) {
                    g.setBooster6(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster6, null));
                    }else{
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.booster6, null));
                    }
                    booster6_click = false;
                    booster6_counts_temp++;
                    booster_tick.setAlpha(0f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    // update the database with updated count
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }
            // Shown on every tap when booster 6 was stored as 0 at entry.
            if(booster6_counts==0) {
                // inflate the layout of the popup window
                LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
                View popUpView = inflater.inflate(R.layout.booster_purchase_popup_layout, null);

                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

                //calculate the y value for the popup
                Resources r = getResources();
                int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -85, r.getDisplayMetrics());

                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                // create a scale animation
                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());


                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                // attach listener to the animation
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // start popup sound when the animation ends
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

    public void close_booster_purchase_popup(View view) {
        // This dismisses the purchase popup; a new one closes the earlier first, so only one is
        // open. The field is null until a purchase popup has been shown.
        purchase_popup.dismiss();
    }

    public void close_question_popup(View view) {
        // This dismisses the question popup; a new one closes the earlier first, so only one is
        // open. The field is null until a question popup has been shown.
        question_popup.dismiss();
    }

    /**
     * Opens the purchase screen when a network is connected or connecting. Otherwise it shows the
     * no-network popup centred in the window.
     */
    public void go_to_in_app_purchase(View view) {
        // check for connectivity
        boolean internet = isInternetAvailable();
        if (!internet) {

            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.internet_popup, null);

            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            //calculate the y value for the popup
            Resources r = getResources();
            // 0 dp converts to 0 px, so the popup sits exactly at the centre.
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
            // This activity is not finished, so isFinishing is false in onPause and the current
            // booster selection is kept.
            final Intent intent = new Intent(level15_info_activity.this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo returns null then.
     * It returns true while a network is connected or still connecting, so a true result does not
     * prove that the internet can be reached.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup(View view) {
        // This dismisses the internet popup; a new one closes the earlier first, so only one is
        // open. The field is null until an internet popup has been shown.
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen with no connectivity check, unlike the purchase and invite
     * handlers. This screen stays behind it unfinished.
     */
    public void gotostarexchange(View view){
        final Intent intent = new Intent(level15_info_activity.this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Uses the same connectivity check and popup as go_to_in_app_purchase, but on success opens
     * firebase_app_invites.
     */
    public void goto_gamerequest_activity(View view){
        // check for connectivity
        boolean internet = isInternetAvailable();
        if (!internet) {

            // inflate the layout of the popup window
            LayoutInflater inflater = level15_info_activity.this.getLayoutInflater();
            View popUpView = inflater.inflate(R.layout.internet_popup, null);

            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

            //calculate the y value for the popup
            Resources r = getResources();
            int popup_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());

            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // create a scale animation
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());


            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            // attach listener to the animation
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // start popup sound when the animation ends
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
            final Intent intent = new Intent(level15_info_activity.this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        // Adds nothing to the superclass behaviour.
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Adds nothing to the superclass behaviour. The music is paused in onPause instead.
        super.onStop();
    }
}

/*
 * Runs the screen shown before level30_activity starts. onCreate reads the number of levels
 * crossed and each booster count from shared preferences, builds the play button and sets up the
 * six booster buttons; onResume starts the music and the animations and selects boosters 6 and 1
 * when any are left. Each booster tap updates the in-memory _temp count, the matching Globals flag
 * and the stored count together. onCreate must run before anything else, because it sets
 * smallestWidth, play_button and the _temp counts that applyDimension, onResume and the click
 * handlers read. Tapping play saves the counts to a Google Play Games snapshot on a background
 * task, then opens the level; finishing without playing gives back the boosters chosen.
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
 * An AppCompatActivity that also takes Google API client connection callbacks; of these, only
 * onConnectionFailed changes any state, by starting a sign-in resolution.
 */
public class level30_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{


    /**
     * Holds the boolean that BaseGameUtils.resolveConnectionFailure returned. While it is true,
     * later connection failures return at once instead of starting another resolution.
     */
    private boolean mIsResolving = false;
    /**
     * Either this flag or mAutoStartSignIn lets onConnectionFailed start a resolution, and both
     * are cleared when it does, so the first failure triggers one attempt and later ones only log.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    /**
     * Log tag for every log call in this class except the two "UI thread" messages.
     */
    public static final String TAG = "saved";
    /**
     * Root RelativeLayout of the inflated layout; play_button is added to it in code rather than
     * declared in the layout.
     */
    RelativeLayout MyLayout;
    Button play_button;
    Resources r;
    /**
     * Smallest screen side in dp, set in onCreate. applyDimension scales every size by it, so
     * before onCreate runs it is 0 and no scaling step applies.
     */
    float smallestWidth;

    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Badges beside the booster buttons. onCreate shows the stored count or "+" when it is 0 or
     * less, while the click handlers always write the working count as a number.
     */
    Button booster1_count_view,booster2_count_view,booster3_count_view,booster4_count_view,
            booster5_count_view,booster6_count_view;
    /**
     * The plain counts are the stored values read in onCreate and are never changed afterwards;
     * the _temp counts are the working values that selecting lowers and deselecting raises. A
     * _temp value is copied from the stored one only when its booster is unlocked, so for a locked
     * booster it keeps the field default 0.
     */
    int booster1_counts, booster1_counts_temp;
    int booster2_counts, booster2_counts_temp;
    int booster3_counts, booster3_counts_temp;
    int booster4_counts, booster4_counts_temp;
    int booster5_counts, booster5_counts_temp;
    int booster6_counts, booster6_counts_temp;
    /**
     * Read from preferences in onCreate. It decides which boosters are unlocked, boosters 1 to 3
     * at 1 or more and 4 to 6 at 3 or more, and which bytes getData takes from the _temp counts.
     */
    int levels_crossed;

    /**
     * Application object cast to Globals. It is assigned in onCreate only inside an unlocked
     * booster block, and the click handlers use it only after passing the same unlock test, so it
     * is set whenever they reach it.
     */
    Globals g;
    /**
     * Sound-effect switch read once in onCreate. When it is true, button and popup sounds are
     * skipped; a change to the stored value takes effect only when the activity is created again.
     */
    boolean issoundpaused;
    /**
     * Each field holds the popup of its kind that was shown most recently. Showing a new popup
     * first dismisses the one held here, so repeated taps leave only one of each kind on screen,
     * and the close_* handlers dismiss the held one.
     */
    PopupWindow question_popup,purchase_popup,internet_popup;

    /**
     * Taken from Globals at the end of onCreate. No method of this activity connects it, so
     * savedGamesUpdate saves only when it is already connected.
     */
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;

    /**
     * Request code given to resolveConnectionFailure for the sign-in resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * The only key used here; savedGamesUpdate passes it to makeSnapshotName.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Each flag is ORed into the current visibility, so this sets the flags rather than
     * toggling them. Calling it while hide-navigation, fullscreen and sticky immersive are already
     * on leaves them on. onResume calls it on every resume.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // This check only picks which message is logged; the flags below are added whether or not
        // sticky immersive mode is already on.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode: this flag only augments the behavior of HIDE_NAVIGATION and
        // FLAG_FULLSCREEN; all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Scales a size up for larger screens by smallestWidth: above 720 it is doubled, above 600 it
     * is multiplied by 1.5, above 480 by 1.2, and otherwise it is left unchanged. For
     * "COMPLEX_UNIT_DIP" the scaled dp value is then converted to pixels with the resources'
     * display metrics; any other string returns 0. Example: size 150 at smallestWidth 640 becomes
     * 225 dp, which is 450 px at density 2.
     */
    public int applyDimension(String string_value, double size, DisplayMetrics metrics) {
        int renderedsize = 0;
        Resources r = getResources();
        if(string_value == "COMPLEX_UNIT_DIP"){
            if(smallestWidth > 720){
                size = size * 2;
            }else if(smallestWidth > 600){
                size = size * 1.5;
            }else if(smallestWidth > 480){
                size = size * 1.2;
            }
            // The int cast drops the fraction and truncates toward zero. For -85 dp at
            // smallestWidth 500 the size becomes -102 dp, which gives -204 px at density 2.
            renderedsize =  (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) size,
                    r.getDisplayMetrics());
        }
        else if(string_value == "COMPLEX_UNIT_SP"){
            if(smallestWidth > 720){
                size = size * 2;
            }else if(smallestWidth > 600){
                size = size * 1.5;
            }else if(smallestWidth > 480){
                size = size * 1.2;
            }
            // The SP branch applies only the screen scaling and returns the number without
            // converting it to pixels, so size 20 at smallestWidth 700 returns 30.
            renderedsize = (int) size;
        }
        return renderedsize;
    }

    /**
     * Whether each booster is selected on this screen. They start false; the click handlers flip
     * them, and onPause and onResume read them to decide which buttons to tap on the player's
     * behalf.
     */
    boolean booster1_click = false;
    boolean booster2_click = false;
    boolean booster3_click = false;
    boolean booster4_click = false;
    boolean booster5_click = false;
    boolean booster6_click = false;
    /**
     * Set when play is tapped, so onPause no longer gives back the chosen boosters when the
     * activity finishes.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        // Pixels divided by density give dp. For 1080 by 1920 pixels at density 3 this is 360 by
        // 640 dp, so smallestWidth is 360 and applyDimension leaves sizes unscaled.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // Taking the smaller side keeps the scaling the same in portrait and landscape.
        smallestWidth = Math.min(widthDp, heightDp);

        // This single editor is reused by every booster handler, and its
        // commit() writes synchronously.
        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);

        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity) ;
        final Resources r= getResources();

        // onCreate runs on the main thread, so runOnUiThread runs this Runnable at once, and
        // play_button exists before onResume animates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level30_info_activity.this);

                // 150 by 60 dp before screen scaling; at smallestWidth 360 and density 3 this is
                // 450 by 180 px.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP",
                        150, r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP",
                        60, r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    play_button.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.wood_plank_play, null));
                } else {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);

                // The button starts 750 scaled dp from the top of the layout, and onResume slides
                // it up to 500.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP", 750, r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                play_button.setSoundEffectsEnabled(false);

                // ACTION_DOWN starts the player that Globals returns from
                // getButton_release_media_player, and ACTION_UP starts the one from
                // getButton_press_media_player. Both are skipped while issoundpaused is true.
                play_button.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        switch (event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:   // Button pressed
                                if(!issoundpaused){
                                    Globals g =(Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();}
                                break;

                            case MotionEvent.ACTION_UP:     // Button released
                                if(!issoundpaused){
                                    Globals g =(Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();}
                                break;
                        }
                        return false;   // it return false so that OnClickListener works !
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This runs first, so the snapshot holds the boosters as chosen at the
                        // moment of the tap; getData reads them on the main thread inside this
                        // call.
                        savedGamesUpdate();

                        // Turning clicks off stops a second tap from starting the level twice
                        // while the animation runs; onResume turns them back on.
                        view.setClickable(false);
                        level_started = true;
                        // After a 1 second delay the button pulls back and then moves to 650
                        // scaled dp over 800 ms. The level opens only when this move ends, about
                        // 1.8 seconds after the tap.
                        float py2 = applyDimension("COMPLEX_UNIT_DIP", 650, r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button, "y", py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // finishActivity(1) finishes an activity that this one started for
                                // a result with request code 1, if there is one; it does not
                                // finish this activity.
                                Intent intent = new Intent(level30_info_activity.this, level30_activity.class);
                                finishActivity(1);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    }
                });
            }});

        // Defaults to 0 when nothing is stored, which leaves every booster locked.
        levels_crossed =  settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        Log.i(TAG,"////////////////////**** levels crossed = "+Integer.toString(levels_crossed));

        Button booster1 = (Button) findViewById(R.id.booster1);
        booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
        // A booster with no stored count starts with 2.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        // Boosters 1 to 3 unlock once at least one level has been crossed. A locked booster keeps
        // the background from the layout, and its count badge is not changed here.
        if(levels_crossed >= 1) {
            Log.i(TAG,"////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            // The working count starts equal to the stored count each time the activity is
            // created.
            booster1_counts_temp = booster1_counts;
            g =(Globals) getApplication();
            // booster1_click is still false at this point, so this resets the Globals flag for
            // booster 1 to false.
            g.setBooster1(booster1_click);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster1, null));
            } else {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha(1f);
            // 3 dp of bottom padding, scaled like every other size, lifts the count text slightly
            // within its badge.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());

            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 or less shows "+" instead of a number.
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

        // Booster 2 goes through the same steps as booster 1, with its own preference key and
        // drawables.
        Button booster2 = (Button) findViewById(R.id.booster2);
        booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if(levels_crossed >= 1) {
            booster2_counts_temp = booster2_counts;
            g =(Globals) getApplication();
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster2, null));
            } else {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster2, null));
            }
            booster2_count_view.setAlpha(1f);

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

        // Booster 3 unlocks at the same level as boosters 1 and 2; onResume later dims it and
        // turns off its clicks.
        Button booster3 = (Button) findViewById(R.id.booster3);
        booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);

        if(levels_crossed >= 1) {
            booster3_counts_temp = booster3_counts;
            g =(Globals) getApplication();
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster3, null));
            } else {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha(1f);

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
        // Boosters 4 to 6 need at least 3 crossed levels; with fewer, their _temp counts stay 0
        // and their badges keep the layout's look.
        if(levels_crossed >= 3) {
            booster4_counts_temp = booster4_counts;
            g =(Globals) getApplication();
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster4, null));
            } else {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha(1f);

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
        if(levels_crossed >= 3) {
            booster5_counts_temp = booster5_counts;
            g =(Globals) getApplication();
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster5, null));
            } else {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha(1f);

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

        // Booster 6 is one of the two boosters that onResume selects by itself when any are left.
        Button booster6 = (Button) findViewById(R.id.booster6);
        booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed >= 3) {
            booster6_counts_temp = booster6_counts;
            g =(Globals) getApplication();
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster6, null));
            } else {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                        getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha(1f);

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


        // Runs last in onCreate; savedGamesUpdate tests this client for null before using it.
        mGoogleApiClient = ((Globals) getApplication()).getGoogleApiClient();
    }

    /**
     * Connection and suspension are only logged and change no state here.
     */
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

        // Could not connect to Google Play Services.  The user needs to select an account,
        // grant permissions or resolve an error in order to sign in.

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The boolean result becomes mIsResolving, the guard checked at the top of this
            // method.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the seven bytes from getData to the Play Games snapshot named by makeSnapshotName. If
     * the client is null or not connected it does nothing, and the play click still goes on to
     * start the level.
     */
    private void savedGamesUpdate() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // The bytes are built on the main thread before the task starts, so taps made while
            // the task runs do not change what is saved.
            final  byte[] data = getData();

            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

            // await() blocks until each Games call returns, so the open and the commit both run in
            // doInBackground, away from the main thread. onPreExecute and onPostExecute do
            // nothing.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The third argument, true, creates the snapshot when none with that name
                    // exists yet. If the open fails, the task returns false without writing
                    // anything.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                            mGoogleApiClient, snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // writeBytes replaces the snapshot contents with the seven bytes taken before
                    // the task started.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // commitAndClose saves the new contents and closes the snapshot in one call;
                    // await() waits for its status.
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
                protected void onPostExecute(Boolean success) {

                }
            };
            updateTask.execute();
        }
    };
    /**
     * Builds the snapshot name from the key; key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return  "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs seven bytes: the counts of boosters 1 to 6 in order, then levels_crossed. Each (byte)
     * cast keeps only the low 8 bits, so a count of 130 is stored as -126 and a count of 256 as 0.
     */
    private byte[] getData() {

        SharedPreferences settings =getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);

        // levels_crossed is read again from preferences rather than taken from the field, so the
        // snapshot carries the latest stored value. The booster values come from the _temp fields.
        // These already have one subtracted for each booster selected on this screen. They stay 0
        // for boosters that are locked at the current level, so those save their stored counts.
        int levels_crossed =  settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        // The unlock tests read the field this.levels_crossed set in onCreate, while the last byte
        // uses the local value just read. With levels_crossed at 2, bytes 0 to 2 come from the
        // _temp counts and bytes 3 to 5 from the stored counts.
        byte[] data = new byte[] {(byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts),
        (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts),(byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts),
                (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts),(byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts),
                (byte)levels_crossed};

        return data;
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // As a tap would, this runs the booster's deselect branch while its flag is true, so
            // its working count goes back up by one and that value is committed to preferences.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // The background player is paused whether or not the activity is finishing, and onResume
        // restarts it.
        Globals g=(Globals) getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player != null) {
            background_player.pause();
        }
    }
    @Override
    protected void onResume(){
        super.onResume();

        HideNavigationBar();

        // back_music_pause is read again on every resume, unlike issoundpaused, so a change to it
        // takes effect the next time this screen resumes.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused){
            Globals g=(Globals) getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) before start means that each resume plays the music from the beginning
            // rather than from where onPause stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView) findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and then applied to the level title, the
        // target and the target title.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        tx.setText(R.string.marathon_level);
        ((TextView)findViewById(R.id.timelevelinfo)).setText(R.string.marathon_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        // The target score shown here is a fixed text on this screen.
        tx3.setText("150,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);



        // onResume also runs on the main thread, so this Runnable runs at once, after onCreate has
        // made play_button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = getResources();
                // After a 1 second delay the button moves from its current position to 500 scaled
                // dp over 800 ms, going a little past that point and settling back.
                float py2 = applyDimension("COMPLEX_UNIT_DIP", 500, r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Only the width changes, between 1 and 0.92 around the button's centre, and the
                // change reverses every 800 ms with no end; the height stays at 1.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(
                        1f, .92f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                );
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) from an earlier play tap, so the button works
                // again when this screen resumes.
                play_button.setClickable(true);



            }});

        // Boosters 6 and 1 are tapped on the player's behalf when any remain and they are not
        // already selected. performClick fires the button's click action as a real tap would, so
        // the count and stored value change exactly as for a manual tap. A locked booster keeps
        // counts_temp at 0 and is never tapped here.
        if(booster6_counts_temp > 0 && !booster6_click){
            Button click_button1 = (Button) findViewById(R.id.booster6);
            click_button1.performClick();
        }
        // A booster still selected from before keeps its flag set to true when the activity
        // resumes without being recreated, so it is not tapped again. Example: on a first visit
        // with 3 levels crossed and nothing stored, both counts start at 2, so these taps leave 1
        // of each shown and stored.
        if(booster1_counts_temp > 0 && !booster1_click){
            Button click_button1 = (Button) findViewById(R.id.booster1);
            click_button1.performClick();
        }

        // Booster 3 is dimmed and made non-clickable on every resume, after the automatic taps
        // above, whatever its unlock state or count.
        Button clock_booster_button = (Button) findViewById(R.id.booster3);
        clock_booster_button.setAlpha(0.5f);
        clock_booster_button.setClickable(false);
    }

    /**
     * Click handler for booster 1. Below its unlock level it only shows the question popup.
     * Otherwise it toggles selection: selecting takes one from counts_temp and deselecting gives
     * it back. Each change is committed to preferences at once, so a booster left selected stays
     * deducted in storage when the level starts.
     */
    public void booster1_click(View v){
        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // Each tap dismisses the popup still shown, if any, and creates a new one in
            // question_popup, which close_question_popup dismisses.
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            // The question popup sits 50 scaled dp below the screen centre, and the purchase popup
            // further down uses -85 to sit above the centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER ,0, popup_y);

            // No pivot is given, so the 0 to 1 scale grows from the popup's top-left corner over
            // 400 ms.
            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
                    // The popup sound starts when the grow animation ends, not when the popup
                    // first appears.
                    if(!issoundpaused){
                        Globals g =(Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {

            // g was set in onCreate under the same levels_crossed test, so it is not null on this
            // path.
            Button booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick = (Button) findViewById(R.id.booster1_tick);
            if (booster1_click == false) {
                // Selecting needs at least one booster left. At 0, a tap on an unselected booster
                // changes nothing here, though the purchase popup below may still show.
                if (booster1_counts_temp > 0) {
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Example: with 2 stored, selecting makes the working count 1 and commits 1,
                    // so the stored value drops as soon as the booster is picked.
                    booster1_counts_temp -= 1;
                    booster_tick.setAlpha(1f);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click == true && booster1_counts_temp > -1) {
                g.setBooster1(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster1.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster1, null));
                } else {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster1, null));
                }
                booster1_click = false;
                // Adding the one back and committing it returns the stored count to its value
                // before the booster was selected.
                booster1_counts_temp += 1;
                booster_tick.setAlpha(0f);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                editor.commit();
            }

            // The test uses booster1_counts, the value read in onCreate. The popup therefore shows
            // on every tap when the stored count was 0 at creation, and does not show when
            // selecting lowers the working count to 0.
            if (booster1_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(
                        (float) 0.0,
                        (float) 1.0,
                        (float) 0.0,
                        (float) 1.0
                );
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
     * Same toggle as booster1_click, but for booster 2: it unlocks at 1 crossed level and uses its
     * own tick view, drawables and preference key, together with the same question and purchase
     * popups.
     */
    public void booster2_click(View v){
        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER ,0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
                    if(!issoundpaused){
                        Globals g =(Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {

            Button booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick = (Button) findViewById(R.id.booster2_tick);
            if (booster2_click == false) {
                if (booster2_counts_temp > 0) {
                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp -= 1;
                    booster_tick.setAlpha(1f);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click == true && booster2_counts_temp > -1) {
                g.setBooster2(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster2.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster2, null));
                } else {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster2, null));
                }
                booster2_click = false;
                booster2_counts_temp += 1;
                booster_tick.setAlpha(0f);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                editor.commit();
            }

            if (booster2_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(
                        (float) 0.0,
                        (float) 1.0,
                        (float) 0.0,
                        (float) 1.0
                );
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
     * Same toggle as booster1_click, but for booster 3, which unlocks at 1 crossed level. Example:
     * with 1 stored, selecting shows 0 and commits 0, and deselecting shows and commits 1 again.
     */
    public void booster3_click(View v){
        if(levels_crossed < 1){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER ,0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
                    if(!issoundpaused){
                        Globals g =(Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {

            Button booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick = (Button) findViewById(R.id.booster3_tick);
            if (booster3_click == false) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp -= 1;
                    booster_tick.setAlpha(1f);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click == true && booster3_counts_temp > -1) {
                g.setBooster3(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster3.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster3, null));
                } else {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster3, null));
                }
                booster3_click = false;
                booster3_counts_temp += 1;
                booster_tick.setAlpha(0f);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                editor.commit();
            }

            if (booster3_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(
                        (float) 0.0,
                        (float) 1.0,
                        (float) 0.0,
                        (float) 1.0
                );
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
     * Same toggle as booster1_click, but for booster 4, which stays locked until levels_crossed is
     * 3 or more; with 1 or 2 levels crossed, a tap shows only the question popup.
     */
    public void booster4_click(View v){
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER ,0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
                    if(!issoundpaused){
                        Globals g =(Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {

            Button booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick = (Button) findViewById(R.id.booster4_tick);
            if (booster4_click == false) {
                if (booster4_counts_temp > 0) {
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    booster4_counts_temp -= 1;
                    booster_tick.setAlpha(1f);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click == true && booster4_counts_temp > -1) {
                g.setBooster4(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster4.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster4, null));
                } else {
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster4, null));
                }
                booster4_click = false;
                booster4_counts_temp += 1;
                booster_tick.setAlpha(0f);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                editor.commit();
            }

            if (booster4_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(
                        (float) 0.0,
                        (float) 1.0,
                        (float) 0.0,
                        (float) 1.0
                );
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
     * Same toggle as booster1_click, but for booster 5, which uses the same 3-level unlock test as
     * booster 4.
     */
    public void booster5_click(View v){
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER ,0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
                    if(!issoundpaused){
                        Globals g =(Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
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
                        booster5.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp -= 1;
                    booster_tick.setAlpha(1f);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click == true && booster5_counts_temp > -1) {
                g.setBooster5(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster5.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster5, null));
                } else {
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster5, null));
                }
                booster5_click = false;
                booster5_counts_temp += 1;
                booster_tick.setAlpha(0f);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                editor.commit();
            }

            if (booster5_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(
                        (float) 0.0,
                        (float) 1.0,
                        (float) 0.0,
                        (float) 1.0
                );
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
     * Same toggle as booster1_click, but for booster 6, which unlocks at 3 crossed levels;
     * onResume taps it by itself when it is unselected and has any left.
     */
    public void booster6_click(View v){
        if(levels_crossed < 3){
            if (question_popup != null) {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 50, getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER ,0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
                    if(!issoundpaused){
                        Globals g =(Globals) getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {

            Button booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick = (Button) findViewById(R.id.booster6_tick);
            if (booster6_click == false) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp -= 1;
                    booster_tick.setAlpha(1f);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click == true && booster6_counts_temp > -1) {
                g.setBooster6(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    booster6.setBackground(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster6, null));
                } else {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(
                            getResources(), R.drawable.booster6, null));
                }
                booster6_click = false;
                booster6_counts_temp += 1;
                booster_tick.setAlpha(0f);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                editor.commit();
            }

            if (booster6_counts == 0) {
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);

                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(
                        (float) 0.0,
                        (float) 1.0,
                        (float) 0.0,
                        (float) 1.0
                );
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
     * purchase_popup is assigned only when a purchase popup has been shown. This dismisses it.
     */
    public void close_booster_purchase_popup(View v){
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the question popup shown by the most recent tap on a locked booster, the only
     * place question_popup is assigned.
     */
    public void close_question_popup(View v){
        question_popup.dismiss();
    }

    /**
     * Opens the in-app purchase screen when a network is connected or connecting. Otherwise it
     * shows the internet popup and stays on this screen.
     */
    public void go_to_in_app_purchase(View v){
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            // An offset of 0 dp scales to 0 on every screen, so the popup sits at the exact
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
        }else {

            // As with play, finishActivity(1) does not finish this activity before the purchase
            // screen opens.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
    /**
     * A network that is still connecting counts as available, the same as a connected one.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Dismisses the internet popup most recently shown by go_to_in_app_purchase or
     * goto_gamerequest_activity.
     */
    public void close_internet_popup(View v){
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen at once, with no network check.
     */
    public void gotostarexchange(View v){
        Intent intent = new Intent(this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Uses the same network check and popup as go_to_in_app_purchase, but opens
     * firebase_app_invites when a network is available.
     */
    public void goto_gamerequest_activity(View v){
        boolean internet = isInternetAvailable();
        if (!internet) {
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);

            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(
                    (float) 0.0,
                    (float) 1.0,
                    (float) 0.0,
                    (float) 1.0
            );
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
        }else {

            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * onStart and onStop only call the superclass; the Google API client is neither connected nor
     * disconnected here.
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

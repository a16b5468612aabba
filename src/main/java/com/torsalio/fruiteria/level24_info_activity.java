/*
 * Runs the screen shown before level 24. It builds and animates a play button, shows six booster
 * buttons whose counts come from SharedPreferences, and launches level24_activity when the
 * button's exit animation ends. Boosters 1-3 unlock once levels_crossed reaches 1, and boosters
 * 4-6 once it reaches 3. A locked booster opens a question popup; an unlocked one toggles
 * selection, moving one unit between its _temp count and the selection and committing the new
 * count. Tapping play also uploads seven bytes of progress to a Play Games snapshot when the
 * shared client is connected. onCreate must run first, since it sets g, the _temp counts and
 * play_button.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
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
 * Implements the Google API connection callbacks, while the client itself is taken from Globals at
 * the end of onCreate. onConnected and onConnectionSuspended only log, and onConnectionFailed may
 * start one sign-in resolution. Each booster's state lives in a set of fields: a _click flag, a
 * stored count read once, a _temp working count and a count view.
 */
public class level24_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    RelativeLayout MyLayout;
    SharedPreferences settings; //to store application data
    /**
     * One editor is shared by every booster handler. Each toggle puts the new working count under
     * that booster's key and commits at once, so the preference already reflects a selection
     * before the level starts, and onPause can hand it back.
     */
    SharedPreferences.Editor editor;
    Resources r;
    Button play_button;
    /**
     * The smaller screen side in dp, computed in onCreate before any call to applyDimension. It
     * picks the scale tier there, so it has to be set before the layout runnable runs.
     */
    float smallestWidth;
    /**
     * issoundpaused is read once in onCreate and gates the button and popup sounds for the life of
     * the activity. A change to that preference made while this screen is open is not seen.
     */
    boolean issoundpaused,booster6_click;
    /**
     * Assigned only inside the unlock gates of onCreate. The unlocked branches of the booster
     * handlers call g.setBoosterN, and they are reached only when the same levels_crossed
     * threshold that assigned g has passed.
     */
    Globals g;
    /**
     * True while the booster is selected on this screen. Every change is mirrored to Globals
     * through setBoosterN, and onPause uses these flags to decide which selections to hand back.
     */
    boolean booster1_click =false,booster2_click = false,booster3_click = false;
    boolean booster4_click = false,booster5_click = false;
    /**
     * Set only when play is tapped. onPause checks it so that finishing the screen without playing
     * deselects the chosen boosters and returns their units.
     */
    boolean level_started = false;
    boolean question_booster_clicked = false;
    /**
     * Each popup field holds the most recently shown window. Showing a new one first dismisses the
     * old one, and the close handlers dismiss whatever the field holds.
     */
    PopupWindow question_popup;
    PopupWindow purchase_popup;
    PopupWindow internet_popup;
    Button booster1_count_view,booster2_count_view,booster3_count_view;
    Button booster4_count_view,booster5_count_view,booster6_count_view;
    /**
     * Counts read from preferences in onCreate, with a default of 2 when the key is missing. They
     * are not changed afterwards, so they keep their value from screen entry even after the
     * handlers rewrite the preference. The purchase-popup tests read these values, not the working
     * counts.
     */
    int booster1_counts,booster2_counts,booster3_counts;
    int booster4_counts,booster5_counts,booster6_counts;
    /**
     * Working counts. Each is copied from the stored count only when the matching booster is
     * unlocked. Selecting subtracts one and deselecting adds one, and each change is committed
     * under the same preference key the stored count came from.
     */
    int booster1_counts_temp,booster2_counts_temp,booster3_counts_temp ;
    int booster4_counts_temp,booster5_counts_temp,booster6_counts_temp;
    /**
     * The highest level passed, read from preferences in onCreate with a default of 0. It sets
     * both the unlock gates and which counts getData sends.
     */
    int levels_crossed;

    // Client used to interact with Google APIs.
    private GoogleApiClient mGoogleApiClient;
    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;
    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;
    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignIn = true;
    /**
     * Request code passed to BaseGameUtils.resolveConnectionFailure when a failed connection is
     * being resolved.
     */
    private static final int RC_SIGN_IN = 9001;


    public static final String TAG = "saved";
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private ProgressDialog mProgressDialog;
    /**
     * makeSnapshotName turns this key into a snapshot name, giving the single name Snapshot-0 for
     * every upload.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Each call ORs in the navigation, fullscreen and immersive flags. It hides the bars when
     * they are shown. If the flags are still set from an earlier call, they stay set. The
     * immersive check only decides which log line is written.
     */
    public void HideNavigationBar()
    {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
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

        // Immersive mode flag, set together with the two flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }


        // Writes back the old flags plus the added ones. onResume calls this every time, so the
        // bars are hidden again whenever the screen comes back.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Scales a base size by screen class, then converts it. A smallestWidth above 720 doubles the
     * value, above 600 multiplies it by 1.5, above 480 by 1.2, and otherwise leaves it unchanged.
     * For dip, the result goes through TypedValue with the current display metrics and is
     * truncated to int: 150 on a 540 dp device becomes 180 dp, which at density 2.0 gives 360 px.
     * For sp, the scaled number itself is truncated and returned. Any other unit returns 0. The
     * metrics argument is not read.
     */
    public int applyDimension(String unit,double value,DisplayMetrics metrics)
    {
        int dimension;
        Resources r = getResources();

        // The unit is matched with ==. Equal Java string literals are one shared instance, and
        // every call in this class passes the literal, so the branches are reached.
        if(unit == "COMPLEX_UNIT_DIP")
        {
            if(smallestWidth>720)
            {
                value = value*2;
            }
            else if(smallestWidth>600)
            {
                value = value*1.5;
            }
            else if(smallestWidth>480)
            {
                value = value*1.2;
            }
            // The int cast truncates toward zero, negative offsets included. For example, -85 with
            // the 1.2 tier is -102 dp, and at density 2.625 that is -267.75 px, stored as -267.
            dimension = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP")
        {
            if(smallestWidth>720)
            {
                value = value*2;
            }
            else if(smallestWidth>600)
            {
                value = value*1.5;
            }
            else if(smallestWidth>480)
            {
                value = value*1.2;
            }
            // Returns only the scaled number, with no density or font-scale conversion. For
            // example, 14 on a screen wider than 720 dp gives 28.
            dimension = (int)value;
        }
        else
        {
            dimension = 0;
        }

        return dimension;
    }

    /**
     * Measures the screen, reads preferences and builds the play button. It then sets up each
     * booster in a fixed order: the stored count is always read, while the icon, count text and
     * _temp copy are set only when that booster's unlock level has been reached. The Globals flags
     * are reset from the _click fields, which are still false in a new instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        //Getting display metrics
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Pixel sizes are turned into dp. For a 1080x1920 screen at density 3.0 this gives 360x640
        // dp, so smallestWidth is 360 and applyDimension applies no extra scale.
        float screenWidthDp = (screenWidth / metrics.density);
        float screenHeightDp = (screenHeight / metrics.density);
        smallestWidth = Math.min(screenWidthDp, screenHeightDp);

        //Reading shared preferences
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);

        // The play button is added to this layout in code. The booster buttons, tick views and
        // labels are found by id in the same content view.
        MyLayout = (RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        final Resources r = getResources();

        //Generating layout
        runOnUiThread(new Runnable() {

            // onCreate already runs on the UI thread, so runOnUiThread executes this runnable at
            // once, before onCreate continues. play_button therefore exists by the time onResume
            // animates it.
            @Override
            public void run() {

                // We are on the UI thread.
                Log.d("UI thread", "I am the UI thread");

                play_button = new Button(level24_info_activity.this);
                int play_button_width,play_button_height;
                // The button is 150x60 dp before the screen-class scale. On a device whose
                // smallestWidth is 720 dp, the 1.5 tier applies and this becomes 225x90 dp.
                play_button_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                play_button_height = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width, play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // The background setter is chosen by API level: setBackground exists from Jelly
                // Bean, and setBackgroundDrawable is used below it. The same split recurs for
                // every booster icon change.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                else
                {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_play, null));
                }
                MyLayout.addView(play_button);

                // Start position is 750 dp down, scaled and converted to pixels because setY takes
                // pixels. onResume slides the button up to 500 dp, and the play tap moves it to
                // 650 dp before the level opens.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());
                play_button.setY(py2);
                // The framework click sound is turned off because the touch listener plays its own
                // sounds from Globals.
                play_button.setSoundEffectsEnabled(false);

                play_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN and ACTION_UP each start a different Globals player unless
                        // sound is paused. Other actions, such as a move or a cancel, play
                        // nothing.
                        switch(event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                                if(!issoundpaused)
                                {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if(!issoundpaused)
                                {
                                    Globals g = (Globals) getApplication();
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();

                                }
                                break;
                        }

                        // Returning false leaves the event unconsumed, so the button's own
                        // handling still runs and the click listener below fires on release.
                        return false;
                    }
                });

                play_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Updating google saved games data
                        savedGamesUpdate();
                        // onResume makes the button clickable again. Until then a second tap
                        // cannot start a second update or a second level launch.
                        play_button.setClickable(false); //Restricting from multi-clicks
                        // Marks the level as chosen so that onPause does not hand the selected
                        // boosters back; their units stay spent in preferences.
                        level_started = true;
                        float py2;
                        // The exit target is 650 dp, reached after a 1000 ms start delay and an
                        // 800 ms anticipate curve that first pulls the button back before moving
                        // it. The level therefore opens about 1.8 s after the tap.
                        py2 = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",new float[]{py2});
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        //Starting level activity after animation completed
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Runs when the slide ends. finishActivity(1) closes any activity
                                // this one started for a result with request code 1. This activity
                                // is not finished here, so its onPause sees isFinishing as false.
                                Intent intent = new Intent(level24_info_activity.this,level24_activity.class);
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

        //Getting largest level crossed
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // levels_crossed was read just above and drives every unlock gate below. A value of 0
        // leaves all six boosters locked, 1 or 2 unlocks boosters 1-3, and 3 or more unlocks all
        // six.
        Log.i("saved","////////////////////**** levels crossed = "+Integer.toString(levels_crossed));


        //Setting boosters
        Button booster1 = (Button)findViewById(R.id.booster1);

        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);

        // Stored counts are read even for locked boosters. The default of 2 means a player whose
        // key was never written starts with 2 units once the booster unlocks.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);

        // Unlock gate for booster 1. When it fails, the button keeps its layout look, the count
        // view keeps its layout alpha and booster1_counts_temp stays 0.
        if(levels_crossed>=1)
        {
            Log.i("saved","////////////////////**** booster1_counts = "+Integer.toString(booster1_counts));
            booster1_counts_temp = booster1_counts;
            g = (Globals) getApplication();
            // booster1_click is false in a fresh instance, so this clears any Globals flag left
            // from a previous visit before a selection is made here.
            g.setBooster1(booster1_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            else
            {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            booster1_count_view.setAlpha((float)1.0);
            int pad;
            pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
            // A positive count is shown as a number. A count of 0 or less shows + instead, so a
            // stored count of 0 displays +.
            if(booster1_counts>0)
            {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }
            else
            {
                booster1_count_view.setText("+");
            }
            booster1_count_view.setGravity(Gravity.CENTER);
            // Bottom padding of 3 dp, scaled by applyDimension, lifts the text slightly. On a 360
            // dp phone at density 3 this is 9 px.
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster2 = (Button)findViewById(R.id.booster2);

        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);

        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);

        // Same gate and setup as booster 1, using booster 2's key, icon and views.
        if(levels_crossed>=1)
        {
            booster2_counts_temp = booster2_counts;
            g = (Globals) getApplication();
            g.setBooster2(booster2_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else
            {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }

            booster2_count_view.setAlpha((float)1.0);
            int pad;
            pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
            if(booster2_counts>0)
            {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else
            {
                booster2_count_view.setText("+");
            }
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster3 = (Button)findViewById(R.id.booster3);

        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);

        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);

        // Booster 3 is set up like the others, but onResume later dims it and makes it
        // unclickable, so taps cannot toggle it once the screen has resumed.
        if(levels_crossed>=1)
        {
            booster3_counts_temp = booster3_counts;
            g = (Globals) getApplication();
            g.setBooster3(booster3_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            else
            {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            booster3_count_view.setAlpha((float)1.0);
            int pad;
            pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
            if(booster3_counts>0)
            {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }
            else
            {
                booster3_count_view.setText("+");
            }
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster4 = (Button)findViewById(R.id.booster4);

        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);

        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);

        // Boosters 4 to 6 need three levels crossed instead of one; otherwise the setup matches
        // booster 1. With levels_crossed at 2, boosters 1-3 show counts while 4-6 stay locked and
        // their _temp counts stay 0.
        if(levels_crossed>=3)
        {
            booster4_counts_temp = booster4_counts;
            g = (Globals) getApplication();
            g.setBooster4(booster4_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else
            {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            booster4_count_view.setAlpha((float)1.0);
            int pad;
            pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
            if(booster4_counts>0)
            {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }
            else
            {
                booster4_count_view.setText("+");
            }
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        Button booster5 = (Button)findViewById(R.id.booster5);

        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);

        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);

        if(levels_crossed>=3)
        {
            booster5_counts_temp = booster5_counts;
            g = (Globals) getApplication();
            g.setBooster5(booster5_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else
            {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            booster5_count_view.setAlpha((float)1.0);
            int pad;
            pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
            if(booster5_counts>0)
            {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }
            else
            {
                booster5_count_view.setText("+");
            }
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }

        Button booster6 = (Button)findViewById(R.id.booster6);

        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);

        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);

        // Booster 6 setup. onResume auto-selects booster 6 and then booster 5 when their working
        // counts are positive, so these _temp copies decide what is preselected on entry.
        if(levels_crossed>=3)
        {
            booster6_counts_temp = booster6_counts;
            g = (Globals) getApplication();
            g.setBooster6(booster6_click);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else
            {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            booster6_count_view.setAlpha((float)1.0);
            int pad;
            pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
            if(booster6_counts>0)
            {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }
            else
            {
                booster6_count_view.setText("+");
            }
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        }


        // Getting the shared Google API Client from the application
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();
    }

    /**
     * Only logs. Nothing in this class waits for the connection, and savedGamesUpdate skips the
     * upload when the shared client is not connected at tap time.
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
     * Starts a resolution only when none is in progress and sign-in was requested or auto-start is
     * still on. Both request flags are cleared before resolving, so after the first attempt a
     * later failure only logs unless mSignInClicked is set again. mIsResolving takes the boolean
     * returned by BaseGameUtils.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }


    }


    // Updating saved games snapshot
    private void savedGamesUpdate()
    {


        // Uploads only when a shared client exists and reports itself connected; otherwise the tap
        // proceeds with no upload and no retry. The name and bytes are built here on the UI
        // thread, so the task writes the state as it was at the tap.
        if( (mGoogleApiClient!=null) && (mGoogleApiClient.isConnected()))
        {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");


            // The Snapshots calls use await(), which blocks, so they run in doInBackground, off
            // the main thread. onPreExecute and onPostExecute do nothing, so the Boolean result is
            // not shown to the user.
            AsyncTask<Void,Void,Boolean>updateTask = new AsyncTask<Void,Void,Boolean>() {

            @Override
            protected void onPreExecute() {
            }

            // Opens Snapshot-0, creating it if it is absent, writes the seven bytes, then commits
            // and closes with EMPTY_CHANGE so the description and other metadata stay as they
            // were. Returns false when either the open or the commit status fails; an open failure
            // returns before anything is written.
            @Override
            protected Boolean doInBackground(Void... params) {
                // Open the saved game using its name.
                Snapshots.OpenSnapshotResult result = Games.Snapshots.open(mGoogleApiClient,
                        snapshotName, true).await();

                // Check the result of the open operation
                if (!result.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = result.getSnapshot();
                // writeBytes replaces the snapshot's whole contents with data; earlier bytes are
                // not merged in.
                snapshot.getSnapshotContents().writeBytes(data);

                // Commit the new data and close the snapshot
                Snapshots.CommitSnapshotResult commit=null;
                commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,SnapshotMetadataChange.EMPTY_CHANGE).await();

                Log.d(TAG,"C////////////////************ snapshot commited!");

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
            // Started once per play tap. The tap handler also disables the button until onResume,
            // so one visit queues one upload.
            updateTask.execute();
        }



    }

    /**
     * Builds the snapshot name from the key: key 0 gives Snapshot-0.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }


    /**
     * Packs the sync payload as seven bytes in fixed order: booster1..booster6 working counts,
     * then levels_crossed. Any reader of the snapshot depends on this order. Each value keeps only
     * its low 8 bits, so a count of 130 is stored as -126 and 256 as 0. A booster that is still
     * locked contributes its stored count, because its _temp field is only set once the matching
     * unlock gate in onCreate passes.
     */
    private byte[] getData(){
        SharedPreferences settings;
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        // This local shadows the field and is read fresh for the seventh byte, while the gates on
        // the next lines use the field read in onCreate; both come from the same key. For example,
        // levels_crossed 2 with working counts 1, 2 and 0 for boosters 1-3 and stored counts of 2
        // for boosters 4-6 gives {1, 2, 0, 2, 2, 2, 2}.
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        Byte bb1 = (byte) (this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        Byte bb2 = (byte) (this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        Byte bb3 = (byte) (this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        Byte bb4 = (byte) (this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        Byte bb5 = (byte) (this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        Byte bb6 = (byte) (this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        Byte bb7 = (byte) levels_crossed;
        byte b[] = {bb1, bb2,bb3, bb4,bb5,bb6,bb7};
        return b;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started)
        {
            // performClick on a selected booster runs its handler's deselect branch, which adds
            // the unit back to _temp, hides the tick and commits the restored count. isFinishing
            // is false when another activity is started on top, as in gotostarexchange, so nothing
            // is handed back on that path.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        // The shared background player is paused on every pause, whether or not the activity is
        // finishing. onResume restarts it from the beginning unless background music is turned
        // off.
        Globals g = (Globals)getApplication();
        MediaPlayer background_player = g.getForest_media_player();
        if(background_player !=null)
        {
            background_player.pause();
        }
    }

    /**
     * Runs after onCreate and on every return to this screen. It hides the bars, restarts the
     * music, applies the custom font and texts, slides the play button in and re-enables it,
     * auto-selects boosters with units, and dims booster 3. Because onCreate runs only once per
     * instance, the play button's clickability and booster 3's state are reset here each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();

        // Read on each resume, unlike the sound flag that is read once in onCreate, so a change to
        // the music preference takes effect whenever this screen comes back.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        if(!isbackgroundmusicpaused)
        {
            //Start the background sound
            Globals g = (Globals)getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // seekTo(0) makes the track start from its beginning on every resume, instead of
            // continuing from where onPause stopped it.
            background_player.seekTo(0); //seek to 0 position
            background_player.start();
        }

        //Setting custom font to all text in activity
        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets on every resume and applied to the title, target value
        // and target label. The info text keeps its default typeface.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        TextView tx1 = (TextView)findViewById(R.id.timelevelinfo);
        tx1.setText(R.string.hurdles_level_info);

        TextView tx3 = (TextView) findViewById(R.id.target);
        tx3.setText("40,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView) findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        //Generating layout
        runOnUiThread(new Runnable() {

            // Executes immediately because onResume is on the UI thread. It slides play_button
            // from wherever it stands to 500 dp after a 1000 ms delay with an overshoot: from 750
            // dp on entry, or from 650 dp when the user returns after tapping play.
            @Override
            public void run() {

                // We are on the UI thread.
                Log.d("UI thread", "I am the UI thread");

                float py2;

                r = getResources();
                py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",new float[]{py2});
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                // Scales only the width, from 1.0 to 0.92 around the button's center. With
                // infinite reverse repeat, the button narrows over 800 ms and widens over the next
                // 800 ms, again and again.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);

                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);

                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) from the play tap, so after returning from the
                // level the button can start it again.
                play_button.setClickable(true);

            }
        });

        // performClick runs the button's click handler, which toggles selection. A booster with a
        // positive working count is selected automatically each time the screen resumes. A booster
        // that is already selected is left as it is. Locked boosters keep _temp at 0, so they
        // are never clicked here and never show the question popup.
        if(booster6_counts_temp>0 && !booster6_click)
        {
            Button click_button1 = (Button)findViewById(R.id.booster6);
            click_button1.performClick();
        }
        if(booster5_counts_temp>0 && !booster5_click)
        {
            Button click_button1 = (Button)findViewById(R.id.booster5);
            click_button1.performClick();
        }

        //disable clock booster
        Button clock_booster_button = (Button)findViewById(R.id.booster3);
        // Booster 3 is dimmed to half alpha and made unclickable after the auto-selection, so taps
        // on it no longer reach booster3_click. Its count view keeps what onCreate set.
        clock_booster_button.setAlpha((float) 0.5);
        clock_booster_button.setClickable(false);
    }

    //Boosters
    public void booster1_click(View view)
    {

        // Locked path: booster 1 needs levels_crossed of at least 1. This branch only explains the
        // lock with a popup and changes no counts or flags.
        if(levels_crossed<1)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            // A new popup is created on every tap and replaces the field, once any popup still
            // shown is dismissed. Passing false for focusable leaves the activity's views
            // responding to touch.
            question_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            // The popup sits 50 dp, after screen-class scaling, below the screen center. At
            // density 3 with no extra scale, that is 150 px.
            popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            // With no pivot arguments, the popup grows from 0 to full size about its top-left
            // corner over 400 ms, decelerating. The popup sound starts only in onAnimationEnd.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {
            Button booster1 = (Button)findViewById(R.id.booster1);
            Button booster_tick = (Button)findViewById(R.id.booster1_tick);

            // Unlocked path: a tap selects the booster when it is not selected and a unit is
            // available, or deselects it when it is selected. With booster1_counts_temp at 0 and
            // nothing selected, the tap changes nothing.
            if(!booster1_click)
            {
                if(booster1_counts_temp>0)
                {
                    g.setBooster1(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    else
                    {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }
                    booster1_click = true;
                    // Selecting spends one unit at once. With a working count of 2, the view shows
                    // 1 and the preference is committed as 1 before the level starts.
                    booster1_counts_temp = booster1_counts_temp-1;
                    booster_tick.setAlpha((float)1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                    editor.commit();
                }
            }
            else if(booster1_click && booster1_counts_temp>(-1))
            {
                g.setBooster1(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }
                else
                {
                    booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                }
                booster1_click = false;
                booster1_counts_temp = booster1_counts_temp + 1;
                booster_tick.setAlpha((float)0.0);
                booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                editor.commit();
            }

            // The purchase popup test uses the count read in onCreate, not the working count. A
            // stored 0 shows the popup on every tap, while a stored 1 spent down to 0 on this
            // screen does not. The test runs after the toggle, so a tap can both toggle and open
            // the popup.
            if(booster1_counts==0)
            {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                //initialize a pop up window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

                int popup_y;
                // At -85 dp, the purchase popup sits above the center, while the question popup
                // sits 50 dp below it.
                popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //Playing sound after animation completed
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(!issoundpaused)
                        {
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start(); //popup sound
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    public void booster2_click(View view)
    {

        // Works like booster1_click with booster 2's fields, views, icons and preference key. The
        // lock threshold is again one level crossed.
        if(levels_crossed<1)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            Button booster2 = (Button)findViewById(R.id.booster2);
            Button booster_tick = (Button)findViewById(R.id.booster2_tick);

            if(!booster2_click)
            {
                if(booster2_counts_temp>0)
                {
                    g.setBooster2(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    else
                    {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    booster2_counts_temp = booster2_counts_temp-1;
                    booster_tick.setAlpha((float)1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                    editor.commit();
                }
            }
            else if(booster2_click && booster2_counts_temp>(-1))
            {
                g.setBooster2(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                else
                {
                    booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                }
                booster2_click = false;
                booster2_counts_temp = booster2_counts_temp + 1;
                booster_tick.setAlpha((float)0.0);
                booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                editor.commit();

            }

            // Also keyed on the stored count from onCreate, so the purchase popup appears only
            // when booster 2 entered the screen with 0 units.
            if(booster2_counts==0)
            {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                //initialize a pop up window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

                int popup_y;
                popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //Playing sound after animation completed
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(!issoundpaused)
                        {
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start(); //popup sound
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    public void booster3_click(View view)
    {

        // Same as booster1_click, but for booster 3. Once onResume makes booster 3 unclickable,
        // taps no longer reach this handler.
        if (levels_crossed < 1)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            Button booster3 = (Button)findViewById(R.id.booster3);
            Button booster_tick = (Button)findViewById(R.id.booster3_tick);

            if(!booster3_click)
            {
                if(booster3_counts_temp>0)
                {
                    g.setBooster3(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    else
                    {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp-1;
                    booster_tick.setAlpha((float)1.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                    editor.commit();

                }
            }
            else if(booster3_click && booster3_counts_temp>(-1))
            {
                g.setBooster3(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                else
                {
                    booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                }
                booster3_click = false;
                booster3_counts_temp = booster3_counts_temp + 1;
                booster_tick.setAlpha((float)0.0);
                booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                editor.commit();
            }

            if(booster3_counts==0)
            {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                //initialize a pop up window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

                int popup_y;
                popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //Playing sound after animation completed
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(!issoundpaused)
                        {
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start(); //popup sound
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    public void booster4_click(View view)
    {

        // Booster 4 needs three levels crossed; below that, the question popup appears. The
        // unlocked path matches booster1_click.
        if(levels_crossed<3)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            Button booster4 = (Button)findViewById(R.id.booster4);
            Button booster_tick = (Button)findViewById(R.id.booster4_tick);

            if(!booster4_click)
            {
                if(booster4_counts_temp>0)
                {
                    g.setBooster4(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    else
                    {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    // With at least three levels crossed and a working count of 3, a tap selects
                    // the booster and commits 2; a second tap restores 3.
                    booster4_counts_temp = booster4_counts_temp-1;
                    booster_tick.setAlpha((float)1.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                    editor.commit();
                }
            }
            else if(booster4_click && booster4_counts_temp>(-1))
            {
                g.setBooster4(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                else
                {
                    booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                }
                booster4_click = false;
                booster4_counts_temp = booster4_counts_temp + 1;
                booster_tick.setAlpha((float)0.0);
                booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                editor.commit();

            }

            if(booster4_counts==0)
            {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                //initialize a pop up window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

                int popup_y;
                popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //Playing sound after animation completed
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(!issoundpaused)
                        {
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start(); //popup sound
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    public void booster5_click(View view)
    {

        // Same pattern, with a threshold of three. onResume also calls this through performClick
        // when booster5_counts_temp is positive and booster 5 is unselected, so entering the
        // screen can spend a unit without a tap.
        if(levels_crossed<3)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            Button booster5 = (Button)findViewById(R.id.booster5);
            Button booster_tick = (Button)findViewById(R.id.booster5_tick);

            if(!booster5_click)
            {
                if(booster5_counts_temp>0)
                {
                    g.setBooster5(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    else
                    {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    booster5_counts_temp = booster5_counts_temp-1;
                    booster_tick.setAlpha((float)1.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                    editor.commit();
                }
            }
            else if(booster5_click && booster5_counts_temp>(-1))
            {
                g.setBooster5(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                else
                {
                    booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                }
                booster5_click = false;
                booster5_counts_temp = booster5_counts_temp + 1;
                booster_tick.setAlpha((float)0.0);
                booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                editor.commit();

            }

            if(booster5_counts==0)
            {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                //initialize a pop up window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

                int popup_y;
                popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //Playing sound after animation completed
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(!issoundpaused)
                        {
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start(); //popup sound
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }


    public void booster6_click(View view)
    {

        // Same pattern for booster 6, with a threshold of three. onResume auto-selects it before
        // booster 5.
        if(levels_crossed<3)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            Button booster6 = (Button)findViewById(R.id.booster6);
            Button booster_tick = (Button)findViewById(R.id.booster6_tick);

            if(!booster6_click)
            {
                if(booster6_counts_temp>0)
                {
                    g.setBooster6(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    else
                    {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click = true;
                    booster6_counts_temp = booster6_counts_temp-1;
                    booster_tick.setAlpha((float)1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                    editor.commit();
                }
            }
            else if(booster6_click && booster6_counts_temp>(-1))
            {
                g.setBooster6(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                else
                {
                    booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                }
                booster6_click = false;
                booster6_counts_temp = booster6_counts_temp + 1;
                booster_tick.setAlpha((float)0.0);
                booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                editor.commit();

            }

            // The purchase popup depends on booster6_counts from onCreate. A booster 6 that
            // entered with units is already selected after onResume, so the first tap deselects it
            // and returns the unit.
            if(booster6_counts==0)
            {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                //initialize a pop up window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

                int popup_y;
                popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);

                //Playing sound after animation completed
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(!issoundpaused)
                        {
                            Globals g = (Globals)getApplication();
                            MediaPlayer player = g.getPopup_media_player();
                            player.start(); //popup sound
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    //Closing booster purchase popup
    public void close_booster_purchase_popup(View view)
    {
        // Dismisses the popup the field currently holds. The field is set only when a booster
        // handler shows a purchase popup.
        purchase_popup.dismiss();
    }

    //Closing question popup
    public void close_question_popup(View view)
    {
        // Dismisses the latest question popup, the only one kept, since each new popup replaces
        // the field after the old one is closed.
        question_popup.dismiss();
    }

    //Goto in app purchase activity
    public void go_to_in_app_purchase(View view)
    {
        // Checks connectivity first. With no active network, the internet popup is shown and
        // nothing starts; otherwise the purchase screen opens.
        boolean internet = isInternetAvailable();
        if(!internet)
        {
            if (internet_popup != null)
            {
                internet_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            // A base of 0 stays 0 in every scale tier, so the internet popup is centered.
            popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            // finishActivity(1) affects only an activity started for a result with request code 1.
            // This screen stays alive under the purchase screen, and its onPause sees isFinishing
            // as false, so selected boosters are not handed back.
            Intent intent = new Intent(level24_info_activity.this,in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    //Checking for active internet connection
    public boolean isInternetAvailable() {
        // Reads the active network from ConnectivityManager. Null means no network, and a network
        // that is still connecting already counts as available, so the popup is skipped while a
        // connection is being set up.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    //Closing internet pop up
    public void close_internet_popup(View view)
    {
        // Dismisses the latest internet popup. Both network-gated handlers replace this field each
        // time they show one.
        internet_popup.dismiss();
    }

    //Goto exchange stars activity
    public void gotostarexchange(View view)
    {

        // Opens the star exchange screen without a connectivity check, unlike the purchase and
        // game request paths.
        Intent intent = new Intent(level24_info_activity.this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    //Goto game request activity
    public void goto_gamerequest_activity(View view)
    {
        // Same network gate as go_to_in_app_purchase, opening firebase_app_invites when a network
        // is active.
        boolean internet = isInternetAvailable();
        if(!internet)
        {
            if (internet_popup != null)
            {
                internet_popup.dismiss();
            }
            //initialize a pop up window
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(popUpView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);

            int popup_y;
            popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);

            //Playing sound after animation completed
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if(!issoundpaused)
                    {
                        Globals g = (Globals)getApplication();
                        MediaPlayer player = g.getPopup_media_player();
                        player.start(); //popup sound
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
        {

            Intent intent = new Intent(level24_info_activity.this,firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }

    }


    /**
     * Only delegates to the superclass. The client from Globals is neither connected nor
     * disconnected in these callbacks, so savedGamesUpdate uploads only if the client is already
     * connected when play is tapped.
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

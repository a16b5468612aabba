/*
 * Runs the pre-level screen that leads into level26_activity. It offers a play button that slides
 * in and six booster toggles: boosters 1–3 unlock after one level crossed and 4–6 after three, and
 * there are popups for locked boosters, purchases and lost connectivity. onCreate reads levels
 * crossed, the sound flag and the stored booster counts from shared preferences, then builds the
 * play button and styles the unlocked boosters. Each booster tap spends or returns one count from
 * a working copy, commits it to preferences at once, and copies the selection into the Globals
 * application object. onResume slides the play button in and preselects boosters 6 and 4 when they
 * have counts. Pressing play pushes the counts to a Google Play Games snapshot on a background
 * task, then starts level26_activity once the button has slid away.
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
 * The three connection callbacks only log, except onConnectionFailed, which may start one sign-in
 * resolution. The Google API client itself comes from Globals at the end of onCreate.
 */
public class level26_info_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag used by every Log call in this class except the two UI-thread messages.
     */
    public static final String TAG = "saved";
    /**
     * Key number that makeSnapshotName turns into the snapshot name, so every save from this
     * screen goes to the same snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    /**
     * Request code handed to the sign-in resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    // Api client
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;

    private boolean mIsResolving = false; //is state resolution already in progress

    private boolean mSignInClicked = false; // user has clicked the sign in button

    private boolean mAutoStartSignIn = true; //set to true, indicating the Activity should attempt connect on start

    /**
     * Selection state of booster 1 on this screen. It is true after a tap has spent a count and
     * false after a second tap returns it. onPause and onResume read it to decide whether to tap
     * again.
     */
    boolean booster1_click=false;
    boolean booster2_click=false;
    boolean booster3_click=false;
    boolean booster4_click=false;
    boolean booster5_click=false;
    boolean booster6_click=false;
    /**
     * Set when play is pressed. onPause then knows the spent boosters belong to the level and must
     * not be handed back.
     */
    boolean level_started=false;

    /**
     * Root RelativeLayout of the inflated screen; the play button is added to it in code.
     */
    RelativeLayout MyLayout;
    /**
     * Count labels drawn over the booster buttons. They show the working count, or "+" when a
     * booster starts with none.
     */
    Button booster1_count_view,booster2_count_view,booster3_count_view,booster4_count_view,booster5_count_view,booster6_count_view;
    Button play_button;

    /**
     * Shorter screen side in dp, computed once in onCreate. applyDimension reads it to pick the
     * size multiplier, so it must be set before the first applyDimension call.
     */
    float smallestWidth;

    /**
     * Preference file that holds levels crossed, the sound flags and one count per booster.
     */
    SharedPreferences settings;
    /**
     * Single editor reused by every booster tap, each of which commits right after its put.
     */
    SharedPreferences.Editor editor;

    /**
     * Number of levels crossed, read once in onCreate. It gates boosters 1–3 at 1 or more and 4–6
     * at 3 or more, in onCreate, getData and the click handlers alike.
     */
    int levels_crossed;

    boolean question_booster_clicked=false;

    /**
     * Application object, cast to Globals. It is assigned only inside the unlocked-booster blocks
     * of onCreate, and the click handlers use it only behind the same level checks.
     */
    Globals g;
    /**
     * The question popup currently shown, if any. It is replaced on each locked-booster tap after
     * the earlier one is dismissed.
     */
    PopupWindow question_popup;

    /**
     * The purchase popup last shown. It is set only by a booster tap whose stored count was 0 at
     * creation.
     */
    PopupWindow purchase_popup;

    /**
     * The no-connection popup last shown by go_to_in_app_purchase or goto_gamerequest_activity.
     */
    PopupWindow internet_popup;

    /**
     * Sound-effects pause flag, read once in onCreate. Touch and popup sounds check it before
     * playing.
     */
    boolean issoundpaused;

    /**
     * Booster counts as read from preferences in onCreate, defaulting to 2. Taps never change
     * these. They only decide whether the purchase popup appears, and they feed getData for locked
     * boosters.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Working counts that taps decrease and increase, and that are committed back to preferences.
     * They are copied from the stored counts only for unlocked boosters, so a locked booster keeps
     * 0 here.
     */
    int booster1_counts_temp;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;

    /**
     * OR sets each flag whatever the current visibility, so repeated calls keep the bars hidden.
     */
    public void HideNavigationBar(){
        //Set up immersive mode
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Works on a copy of the current flags, so flags already set on the decor view stay set;
        // this method only adds flags.
        int newUiOptions = uiOptions;
        // This checks only the sticky flag, and only to pick the log message. It does not decide
        // which flags are set.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("saved", "Turning immersive mode mode off. ");
        } else {
            Log.i("saved", "Turning immersive mode mode on.");
        }
        // Each flag is set only on the API level that introduced it. The lowest level gets
        // navigation hiding only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        //Sets system UI visibility flags!
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Converts a size to pixels after enlarging it on wider screens, so layouts built in code grow
     * with the device. Only the two unit strings used below are handled, and any other string
     * returns 0.
     */
    public int applyDimension(String unit,double value,DisplayMetrics m) {
        int dp=0;
        Resources r = getResources();
        // Multipliers by smallestWidth: above 720 dp ×2, above 600 ×1.5, above 480 ×1.2, otherwise
        // unchanged. A value exactly at a boundary takes the lower multiplier.
        if(unit=="COMPLEX_UNIT_DIP") {
            if(smallestWidth>720)
                value=value*2;
            else if(smallestWidth>600)
                value=value*1.5;
            else if(smallestWidth>480)
                value=value*1.2;
            // Example: smallestWidth 600 is not above 600, so it takes ×1.2; 150 becomes 180 dp,
            // which at density 2 gives 360 px. The result is truncated to int. Negative inputs
            // stay negative, which the popups use for upward offsets.
            dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    (float) value, r.getDisplayMetrics());
        }
        else if(unit=="COMPLEX_UNIT_SP") {
            // Same multipliers as the DIP branch.
            if(smallestWidth>720)
                value=value*2;
            else if(smallestWidth>600)
                value=value*1.5;
            else if(smallestWidth>480)
                value=value*1.2;
            // No pixel conversion here: the scaled number itself is returned. For example, 20 at
            // smallestWidth 700 becomes 30.
            dp=(int)value;
        }
        return dp;
    }

    /**
     * Resources field assigned in onResume. onCreate declares a local of the same name, which
     * shadows this field there and is the one its play-button Runnable captures.
     */
    Resources r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The screen's views are looked up by id from this layout. The root must carry
        // activity_level1_info_activity as its id for MyLayout to be found.
        setContentView(R.layout.activity_level1_info_activity);

        // Reads the display size so that smallestWidth is ready before any applyDimension call
        // further down.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Example: 1080×1920 px at density 3.0 gives 360×640 dp, so smallestWidth is 360 and
        // applyDimension leaves values unscaled.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        // All state for this screen lives in this one private preference file, and the editor for
        // it is created once here.
        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        editor=settings.edit();
        // Read only here, so a change to the sound setting while this activity is alive is not
        // seen until it is recreated.
        issoundpaused=settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);

        // Root view that the play button is added to.
        MyLayout=(RelativeLayout) findViewById(R.id.activity_level1_info_activity);
        Resources r=getResources();

        // onCreate already runs on the UI thread, so runOnUiThread executes this Runnable at once.
        // play_button therefore exists before onCreate returns and before onResume animates it.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level26_info_activity.this);
                // At smallestWidth 360 and density 3 the button is 450×180 px; above 720 dp the dp
                // sizes double to 300×120 before conversion.
                int play_button_width=applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                int play_button_height=applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                RelativeLayout.LayoutParams l=new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                // Centred horizontally by the layout rule; its vertical place comes from setY
                // below and from the animations.
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                // A fixed id from resources, so other views or rules can refer to the button
                // created in code.
                play_button.setId(R.id.play_button);
                // setBackground exists from Jelly Bean on; older devices get the deprecated
                // setBackgroundDrawable with the same image.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_play,null));
                }
                else
                {
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_play,null));
                }
                MyLayout.addView(play_button);
                // Starting y is 750 scaled dp. onResume then animates it up to 500, and pressing
                // play moves it to 650.
                int play_button_position_y=applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                // Built-in click sound is off because the touch listener plays its own sounds.
                play_button.setSoundEffectsEnabled(false);

                // Down plays the player from getButton_release_media_player and up plays the one
                // from getButton_press_media_player, both skipped while sound is paused.
                play_button.setOnTouchListener(new View.OnTouchListener(){
                    public boolean onTouch(View v, MotionEvent event) {
                        MediaPlayer pr;
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    pr = g.getButton_release_media_player();
                                    pr.start();
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if(!issoundpaused) {
                                    Globals g = (Globals) getApplication();
                                    pr = g.getButton_press_media_player();
                                    pr.start();
                                }
                                break;

                        }
                        // Returning false leaves the event unconsumed, so the button still gets
                        // its click and the click listener below still runs.
                        return false;
                    }
                });

                //starting the level after sliding the play button away
                play_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The snapshot payload is built here on the UI thread, so it holds the
                        // working counts as they stand when play is pressed. Without a connected
                        // client the call does nothing.
                        savedGamesUpdate();
                        // Blocks a second press from starting the level twice. onResume sets the
                        // button clickable again.
                        v.setClickable(false);
                        // Must be set before this activity pauses, or onPause would treat the exit
                        // as leaving without playing.
                        level_started = true;

                        // 650 scaled dp. With the anticipate interpolator the button first moves
                        // back, then shoots to 650 after a 1000 ms delay, so the level starts
                        // about 1.8 s after the press.
                        float py2=applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                        ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                        slideanim2.setDuration(800);
                        slideanim2.setInterpolator(new AnticipateInterpolator());
                        slideanim2.setStartDelay(1000);
                        slideanim2.start();

                        // The listener is added after start() in the same UI-thread call, so it is
                        // in place long before the delayed animation ends.
                        slideanim2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The level screen starts only when the slide has finished.
                                Intent intent = new Intent(level26_info_activity.this, level26_activity.class);
                                // finishActivity(1) ends an activity this one started with request
                                // code 1. This activity itself is not finished and stays on the
                                // back stack.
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

        // Read before the booster blocks, since every block and every click handler branches on
        // it. It defaults to 0 when no level has been recorded.
        levels_crossed=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        //Enabling the performance booster buttons if a particular level is crossed

        Button booster1;
        // Booster views are looked up whether or not they are unlocked. Locked ones keep their
        // layout look, and their counts are still read for getData.
        booster1=(Button) findViewById(R.id.booster1);
        booster1_count_view=(Button) findViewById(R.id.booster1_count_view);
        // A player with no stored count starts with 2 of each booster.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        if(levels_crossed>=1) {
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            // Working copy that taps change; booster1_counts keeps the value read here.
            booster1_counts_temp=booster1_counts;
            // g is set in the first unlocked block; later blocks assign it again with the same
            // object.
            g=(Globals)getApplication();
            // booster1_click is still false at this point, so this clears any selection flag left
            // in Globals from an earlier screen.
            g.setBooster1(booster1_click);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
            }
            else
            {
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
            }
            booster1_count_view.setAlpha((float)1);

            // Bottom padding of 3 scaled dp lifts the number slightly inside the label.
            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster1_count_view = (Button) findViewById(R.id.booster1_count_view);
            // A count of 0 or below shows "+" instead of a number.
            if(booster1_counts>0)
            {
                booster1_count_view.setText(Integer.toString(booster1_counts));
            }
            else
            {
                booster1_count_view.setText("+");
            }

            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0, 0, 0, pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster2;
        booster2=(Button) findViewById(R.id.booster2);
        booster2_count_view=(Button) findViewById(R.id.booster2_count_view);
        // Same setup as booster 1, under its own key and views, unlocked from one level crossed.
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        if(levels_crossed>=1) {
            booster2_counts_temp=booster2_counts;
            g=(Globals)getApplication();
            g.setBooster2(booster2_click);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
            }
            else
            {
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
            }
            booster2_count_view.setAlpha((float)1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster2_count_view = (Button) findViewById(R.id.booster2_count_view);
            if(booster2_counts>0)
            {
                booster2_count_view.setText(Integer.toString(booster2_counts));
            }
            else
            {
                booster2_count_view.setText("+");
            }

            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0, 0, 0, pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster3;
        booster3=(Button) findViewById(R.id.booster3);
        booster3_count_view=(Button) findViewById(R.id.booster3_count_view);
        // Booster 3 follows the same rules as boosters 1 and 2, with the same threshold of one
        // level.
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        if(levels_crossed>=1) {
            booster3_counts_temp=booster3_counts;
            g=(Globals)getApplication();
            g.setBooster3(booster3_click);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
            }
            else
            {
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
            }
            booster3_count_view.setAlpha((float)1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster3_count_view = (Button) findViewById(R.id.booster3_count_view);
            if(booster3_counts>0)
            {
                booster3_count_view.setText(Integer.toString(booster3_counts));
            }
            else
            {
                booster3_count_view.setText("+");
            }

            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0, 0, 0, pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster4;
        booster4=(Button) findViewById(R.id.booster4);
        booster4_count_view=(Button) findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        // Boosters 4–6 need at least three levels crossed, so below that their working counts stay
        // 0.
        if(levels_crossed>=3) {
            booster4_counts_temp=booster4_counts;
            g=(Globals)getApplication();
            g.setBooster4(booster4_click);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
            }
            else
            {
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
            }
            booster4_count_view.setAlpha((float)1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster4_count_view = (Button) findViewById(R.id.booster4_count_view);
            if(booster4_counts>0)
            {
                booster4_count_view.setText(Integer.toString(booster4_counts));
            }
            else
            {
                booster4_count_view.setText("+");
            }

            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0, 0, 0, pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster5;
        booster5=(Button) findViewById(R.id.booster5);
        booster5_count_view=(Button) findViewById(R.id.booster5_count_view);
        // Same pattern as booster 4, including the three-level threshold.
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        if(levels_crossed>=3) {
            booster5_counts_temp=booster5_counts;
            g=(Globals)getApplication();
            g.setBooster5(booster5_click);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
            }
            else
            {
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
            }
            booster5_count_view.setAlpha((float)1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster5_count_view = (Button) findViewById(R.id.booster5_count_view);
            if(booster5_counts>0)
            {
                booster5_count_view.setText(Integer.toString(booster5_counts));
            }
            else
            {
                booster5_count_view.setText("+");
            }

            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0, 0, 0, pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster6;
        booster6=(Button) findViewById(R.id.booster6);
        booster6_count_view=(Button) findViewById(R.id.booster6_count_view);
        // Same pattern as booster 4. Booster 6's working count is also what onResume checks before
        // preselecting it.
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        if(levels_crossed>=3) {
            booster6_counts_temp=booster6_counts;
            g=(Globals)getApplication();
            g.setBooster6(booster6_click);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
            }
            else
            {
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
            }
            booster6_count_view.setAlpha((float)1);

            int pad = applyDimension("COMPLEX_UNIT_DIP", 3, r.getDisplayMetrics());
            booster6_count_view = (Button) findViewById(R.id.booster6_count_view);
            if(booster6_counts>0)
            {
                booster6_count_view.setText(Integer.toString(booster6_counts));
            }
            else
            {
                booster6_count_view.setText("+");
            }

            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0, 0, 0, pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        // The client is shared through Globals. savedGamesUpdate checks that it is non-null and
        // connected before each use.
        mGoogleApiClient=((Globals) this.getApplication()).getGoogleApiClient();

    }//end of onCreate()

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Runs only when a connection attempt fails.
        Log.d(TAG, "onConnectionFailed");

        //A client tried to make an API call but is not yet logged into Google Play Services
        if (mIsResolving){
            Log.d(TAG, "onConnectionFailed: already resolving");
        }
        else if(mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG,"onConnectionFailed: begin resolution.");

            // The helper's boolean result becomes mIsResolving; a true result makes later failures
            // take the already-resolving branch.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }

    }

    //Update the Saved Game
    private void savedGamesUpdate(){

        // Without a connected client nothing is saved, and the level still starts.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Always "Snapshot-0", so each press overwrites the same saved game.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // Captured before the task starts, so later taps on this screen cannot change what
            // gets written.
            final byte[] data = getData();
            Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void,Void,Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean result = false;
                    // The true argument creates the snapshot when it does not exist yet. await()
                    // blocks, which is why this runs in doInBackground and not on the UI thread.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG,"Could not open Snapshot for update.");
                        // On a failed open nothing is written and the result is false.
                        return false;
                    }

                    Snapshot snapshot = open.getSnapshot();

                    // Set the data payload for the snapshot.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // EMPTY_CHANGE leaves the snapshot's metadata as it was and replaces only the
                    // contents. commitAndClose also closes the snapshot opened above.
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                    // This message is logged before the commit status is checked, so it appears
                    // even when the commit failed.
                    Log.d(TAG,"C////////////////************ snapshot commited!");
                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG,"Failed to commit Snapshot.");
                        result = false;
                    } else {
                        // No failures
                        result = true;
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                }

            };

            // The Boolean result reaches onPostExecute, which is empty, so a failed save changes
            // nothing on screen.
            updateTask.execute();
        }
    }
    private String makeSnapshotName(int appStateKey) {
        // Example: key 0 gives "Snapshot-0".
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Builds the 7-byte saved-game payload. Bytes 0–5 hold the working counts of boosters 1–6 (the
     * stored count for a locked one), and byte 6 holds levels crossed.
     */
    private byte[] getData(){


        SharedPreferences settings;
        int levels_store;
        settings=this.getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        // Levels crossed is read again from preferences for byte 6, while the lock checks below
        // use the field loaded in onCreate; both come from the same key.
        levels_store=settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        byte buf[] = new byte[7];

        // The (byte) cast keeps only the low 8 bits, so a count above 127 wraps to a negative
        // value; for example, 130 becomes -126.
        buf[0]=(byte)(levels_crossed >= 1 ? booster1_counts_temp : booster1_counts);
        buf[1]=(byte)(levels_crossed >= 1 ? booster2_counts_temp : booster2_counts);
        buf[2]=(byte)(levels_crossed >= 1 ? booster3_counts_temp : booster3_counts);
        // Boosters 4–6 use the three-level threshold, as in onCreate, so a locked one writes its
        // stored count, which defaults to 2.
        buf[3]=(byte)(levels_crossed >= 3 ? booster4_counts_temp : booster4_counts);
        buf[4]=(byte)(levels_crossed >= 3 ? booster5_counts_temp : booster5_counts);
        buf[5]=(byte)(levels_crossed >= 3 ? booster6_counts_temp : booster6_counts);
        buf[6]=(byte)levels_store;

        return buf;
    }

    @Override
    protected void onPause() {
        // isFinishing is true only when this activity is being finished. Moving to another app or
        // starting another screen leaves the selections in place.
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // Each booster is tapped again only when it is still selected.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }

        //pausing the background music when paused
        Globals g=(Globals)this.getApplication();
        // The background player is shared through Globals and paused on every pause, whether or
        // not the activity is finishing.
        MediaPlayer background_player= g.getForest_media_player();
        if(background_player!=null)
        background_player.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Immersive flags are applied again each time the screen returns, since the system can
        // clear them while the activity is in the background.
        HideNavigationBar();

        // continuing the background music only if not paused
        boolean isbackgroundmusicpaused=settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) this.getApplication();
            MediaPlayer background_player = g.getForest_media_player();
            // Music restarts from the beginning on each resume instead of continuing where onPause
            // stopped it.
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The custom font is loaded from assets on every resume and applied to the three labels
        // below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);

        //Displaying the target score in the target score TextView
        TextView tx3 = (TextView)findViewById(R.id.target);
        // Fixed target score text for this level.
        tx3.setText("55,000");
        tx3.setTypeface(custom_font);
        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        // onResume runs on the UI thread, so this Runnable runs at once. play_button was created
        // in onCreate's Runnable, which has already run.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // This fills the Resources field, which the Runnable reads on its next line.
                r=getResources();
                //sliding the play button in
                float py2=applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                slideanim2.setInterpolator(new OvershootInterpolator());
                slideanim2.setStartDelay(1000);
                slideanim2.start();

                //scaling the play button back and forth
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1,(float)0.92,1,1, Animation.RELATIVE_TO_SELF,(float)0.5,Animation.RELATIVE_TO_SELF,(float)0.5);
                play_button_scale_anim.setDuration(800);
                // Infinite repeats in reverse mode make the width pulse back and forth, 800 ms
                // each way.
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
                // Undoes the setClickable(false) from the play click, so the button works again
                // after coming back to this screen.
                play_button.setClickable(true);
            }
        });

        // A locked booster 6 has working count 0, so it is never preselected. Example: stored
        // count 2 and unlocked, so the tap here selects it and commits 1.
        if(booster6_counts_temp>0 && !booster6_click)
        {
            Button click_button2;
            click_button2 =(Button) findViewById(R.id.booster6);
            // performClick toggles the booster, so a booster already selected on an earlier
            // resume is skipped above and stays selected.
            click_button2.performClick();
        }
        // Booster 4 gets the same preselection after booster 6, on the same working-count and
        // not-yet-selected conditions.
        if(booster4_counts_temp>0 && !booster4_click)
        {
            Button click_button2;
            click_button2 =(Button) findViewById(R.id.booster4);
            click_button2.performClick();
        }

    }

    /**
     * Nothing beyond the framework's own work happens on stop.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }

    //performance booster buttons are clicked
    public void booster1_click(View view)
    {
        // Locked case: boosters 1–3 need at least one level crossed. A tap then shows the question
        // popup and leaves every count unchanged.
        if(levels_crossed<1)
        {
            // Only one question popup is kept. An earlier one is dismissed before the field is
            // replaced, so repeated taps do not stack windows.
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup=new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // showAtLocation with Gravity.CENTER treats y as an offset from the screen centre, so
            // the popup sits 50 scaled dp below centre.
            int popup_y=applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);
            // Grows from 0 to full size in 400 ms. With no pivot given it grows out of the view's
            // top-left corner.
            ScaleAnimation scaleanimation=new ScaleAnimation(0,1,0,1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            // Set after startAnimation but well before the 400 ms end, so the popup sound plays
            // once the growth finishes, unless sound is paused.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!issoundpaused) {
                        Globals g=(Globals)getApplication();
                        MediaPlayer pr= g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        else {

            Button booster1;
            // Booster button, and the tick view whose alpha marks it as selected.
            booster1 = (Button) findViewById(R.id.booster1);
            Button booster_tick;
            booster_tick = (Button) findViewById(R.id.booster1_tick);

            // Select path. It runs only while a working count remains; at 0 the tap changes no
            // count and no flag.
            if (!booster1_click) {
                if (booster1_counts_temp > 0) {
                    // g was assigned in onCreate under the same level check this branch passed, so
                    // it is never unset here.
                    g.setBooster1(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1_click, null));
                    }

                    // Set in the same step as the decrement, so onPause and onResume see a
                    // selection only once a count has been spent.
                    booster1_click = true;
                    // The count is spent and committed to preferences at selection, not when the
                    // level starts. onPause gives it back if the screen is left without playing.
                    booster1_counts_temp--;

                    booster_tick.setAlpha((float) 1);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));

                    // commit() writes synchronously, so the preference file already holds the new
                    // count if the process ends right after the tap.
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            } else if (booster1_click) {
                // A selected booster has spent one count, so its working count is at least 0 and
                // this branch hands that count back.
                if (booster1_counts_temp > -1) {

                    g.setBooster1(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    } else {
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster1, null));
                    }
                    booster1_click = false;
                    // Example: stored 2, select gives 1, deselect gives 2 again. Each step is
                    // written under the same key.
                    booster1_counts_temp++;

                    booster_tick.setAlpha((float) 0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts_temp);
                    editor.commit();
                }
            }
            // This check uses the count read in onCreate, not the working count. Spending the last
            // booster here therefore does not open the popup, while a booster that started at 0
            // opens it on every tap.
            if(booster1_counts==0) {
                // As with the question popup, an earlier purchase popup is closed before a new one
                // replaces the field.
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                // -85 scaled dp puts the popup above centre; at smallestWidth 360 and density 3
                // that is -255 px.
                int popup_y = applyDimension("COMPLEX_UNIT_DIP", -85, getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
                ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
                scaleanimation.setDuration(400);
                scaleanimation.setInterpolator(new DecelerateInterpolator());
                popUpView.setAnimation(scaleanimation);
                popUpView.startAnimation(scaleanimation);
                // The popup sound waits for the 400 ms growth and respects the sound-effects pause
                // flag.
                scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!issoundpaused) {
                            Globals g = (Globals) getApplication();
                            MediaPlayer pr = g.getPopup_media_player();
                            pr.start();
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
        // Same flow as booster1_click with booster 2's key, count view, tick and Globals flag. The
        // question popup appears while no level has been crossed.
        if(levels_crossed<1)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup=new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // Same placement as the other question popups: 50 scaled dp below centre.
            int popup_y=applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0,1,0,1);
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
                        Globals g=(Globals)getApplication();
                        MediaPlayer pr= g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {

            Button booster2;
            booster2 = (Button) findViewById(R.id.booster2);
            Button booster_tick;
            booster_tick = (Button) findViewById(R.id.booster2_tick);
            // Toggle for booster 2: select spends one working count, deselect returns it, and both
            // commit under booster2_counts.
            if (!booster2_click) {
                if (booster2_counts_temp > 0) {

                    g.setBooster2(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    }
                    booster2_click = true;
                    // The working count drops only after the Globals flag and background have
                    // switched to the selected look.
                    booster2_counts_temp--;

                    booster_tick.setAlpha((float) 1);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            } else if (booster2_click) {
                // Reached only while selected, when the working count is at least 0.
                if (booster2_counts_temp > -1) {
                    g.setBooster2(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    } else {
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    }
                    booster2_click = false;
                    booster2_counts_temp++;

                    booster_tick.setAlpha((float) 0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts_temp);
                    editor.commit();
                }
            }
            // Keyed on the count read in onCreate, as for booster 1, so the popup appears only for
            // a booster that started this screen at 0.
            if(booster2_counts==0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
                // Same upward offset as the booster 1 purchase popup.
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
                            MediaPlayer pr = g.getPopup_media_player();
                            pr.start();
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
        // Booster 3 is locked on the same one-level rule as boosters 1 and 2.
        if(levels_crossed<1)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup=new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int popup_y=applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0,1,0,1);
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
                        Globals g=(Globals)getApplication();
                        MediaPlayer pr= g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster3;
            booster3 = (Button) findViewById(R.id.booster3);
            Button booster_tick;
            booster_tick = (Button) findViewById(R.id.booster3_tick);
            // Same select and deselect toggle as booster 1, under the booster3_counts key.
            if (!booster3_click) {
                if (booster3_counts_temp > 0) {
                    g.setBooster3(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    }
                    booster3_click = true;
                    // Example: stored 1 gives working count 0 after selecting, so a second select
                    // attempt after deselect and reselect is still allowed only while the count is
                    // above 0.
                    booster3_counts_temp--;

                    booster_tick.setAlpha((float) 1);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            } else if (booster3_click) {
                // The deselect check passes whenever the booster is selected, since selection left
                // the count at 0 or more.
                if (booster3_counts_temp > -1) {
                    g.setBooster3(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    } else {
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    }
                    booster3_click = false;
                    booster3_counts_temp++;

                    booster_tick.setAlpha((float) 0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts_temp);
                    editor.commit();
                }
            }
            // Popup shows only when booster 3 started this screen with 0 stored.
            if(booster3_counts==0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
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
                            MediaPlayer pr = g.getPopup_media_player();
                            pr.start();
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
        // Boosters 4–6 stay locked until three levels are crossed, matching the onCreate gate and
        // getData.
        if(levels_crossed<3)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup=new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // 50 scaled dp below centre, the same as every question popup.
            int popup_y=applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0,1,0,1);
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
                        Globals g=(Globals)getApplication();
                        MediaPlayer pr= g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster4;
            booster4 = (Button) findViewById(R.id.booster4);
            Button booster_tick;
            booster_tick = (Button) findViewById(R.id.booster4_tick);
            // Selection for booster 4. onResume may also reach this toggle through performClick
            // when a count is available.
            if (!booster4_click) {
                if (booster4_counts_temp > 0) {

                    // With three or more levels crossed, onCreate assigned g in the booster 1
                    // block as well, so it is set here.
                    g.setBooster4(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    }
                    booster4_click = true;
                    // Spends one count; a later onPause before play hands it back through the
                    // deselect branch.
                    booster4_counts_temp--;

                    booster_tick.setAlpha((float) 1);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            } else if (booster4_click) {
                // Deselect branch: returns the count and clears the tick and the Globals flag.
                if (booster4_counts_temp > -1) {
                    g.setBooster4(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    } else {
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    }
                    booster4_click = false;
                    booster4_counts_temp++;

                    booster_tick.setAlpha((float) 0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts_temp);
                    editor.commit();
                }
            }
            // As for the others, the popup depends on the count read at creation, not on the
            // working count.
            if(booster4_counts==0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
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
                            MediaPlayer pr = g.getPopup_media_player();
                            pr.start();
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
        // Booster 5 shares the three-level lock of boosters 4 and 6.
        if(levels_crossed<3)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup=new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int popup_y=applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0,1,0,1);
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
                        Globals g=(Globals)getApplication();
                        MediaPlayer pr= g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster5;
            booster5 = (Button) findViewById(R.id.booster5);
            Button booster_tick;
            booster_tick = (Button) findViewById(R.id.booster5_tick);
            // Same toggle as boosters 1–4, committed under booster5_counts.
            if (!booster5_click) {
                if (booster5_counts_temp > 0) {
                    g.setBooster5(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    }
                    booster5_click = true;
                    // Example: stored 2 gives working count 1 after select; the label and
                    // preferences both show 1.
                    booster5_counts_temp--;

                    booster_tick.setAlpha((float) 1);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            } else if (booster5_click) {
                // Working count is at least 0 while selected, so the returned count restores the
                // value from before the select.
                if (booster5_counts_temp > -1) {
                    g.setBooster5(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    } else {
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    }
                    booster5_click = false;
                    booster5_counts_temp++;

                    booster_tick.setAlpha((float) 0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts_temp);
                    editor.commit();
                }
            }
            // Purchase popup only when booster 5 started this screen with 0 stored.
            if(booster5_counts==0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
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
                            MediaPlayer pr = g.getPopup_media_player();
                            pr.start();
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
        // Booster 6 also needs three levels crossed before any count changes.
        if(levels_crossed<3)
        {
            if (question_popup != null)
            {
                question_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup, null);
            question_popup=new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            int popup_y=applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView, Gravity.CENTER,0,popup_y);
            ScaleAnimation scaleanimation=new ScaleAnimation(0,1,0,1);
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
                        Globals g=(Globals)getApplication();
                        MediaPlayer pr= g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            Button booster6;
            booster6 = (Button) findViewById(R.id.booster6);
            Button booster_tick;
            booster_tick = (Button) findViewById(R.id.booster6_tick);
            // Toggle for booster 6, the booster onResume preselects first when it has a count.
            if (!booster6_click) {
                if (booster6_counts_temp > 0) {
                    g.setBooster6(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    }
                    booster6_click= true;
                    // After onResume's preselection, a tap here takes the deselect branch and
                    // returns the count.
                    booster6_counts_temp--;

                    booster_tick.setAlpha((float) 1);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            } else if (booster6_click) {
                // Deselect branch; the working count after the earlier decrement is at least 0.
                if (booster6_counts_temp > -1) {
                    g.setBooster6(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    } else {
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    }
                    booster6_click = false;
                    booster6_counts_temp++;

                    booster_tick.setAlpha((float) 0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));

                    editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts_temp);
                    editor.commit();
                }
            }
            // Uses the creation-time count, so spending booster 6 down to 0 here does not show the
            // purchase popup.
            if(booster6_counts==0) {
                if (purchase_popup != null)
                {
                    purchase_popup.dismiss();
                }
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout, null);
                purchase_popup = new PopupWindow(
                        popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                );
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
                            MediaPlayer pr = g.getPopup_media_player();
                            pr.start();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    //these are the onclick listeners for buttons on the popups, close and go to in app purchase
    public void close_booster_purchase_popup(View view)
    {
        // Closes the purchase popup. It needs a purchase popup to have been shown first.
        purchase_popup.dismiss();
    }

    /**
     * Closes the question popup. The field is set only when a locked
     * booster was tapped.
     */
    public void close_question_popup(View view)
    {
        // Dismisses the question popup left by the last locked-booster tap.
        question_popup.dismiss();
    }

    //goes to the default in-app purchase activity
    public void go_to_in_app_purchase(View view)
    {
        // Only with a network present or connecting does the purchase screen open; otherwise the
        // no-connection popup is shown and the screen stays.
        boolean internet=isInternetAvailable();
        if(!internet)
        {
            // Any earlier no-connection popup is dismissed first, so only one is shown.
            if (internet_popup != null)
            {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // An offset of 0 stays 0 after scaling, so this popup sits exactly at the screen
            // centre.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP", 0, getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView, Gravity.CENTER, 0, popup_y);
            ScaleAnimation scaleanimation = new ScaleAnimation(0, 1, 0, 1);
            scaleanimation.setDuration(400);
            scaleanimation.setInterpolator(new DecelerateInterpolator());
            popUpView.setAnimation(scaleanimation);
            popUpView.startAnimation(scaleanimation);
            // Plays the popup sound when the 400 ms growth ends, unless sound is paused.
            scaleanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!issoundpaused) {
                        Globals g = (Globals) getApplication();
                        MediaPlayer pr = g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else {
            // This activity is not finished here; finishActivity(1) only ends an activity it
            // started with request code 1.
            Intent intent = new Intent(this,in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    //for checking Internet availability
    public boolean isInternetAvailable()
    {
        // Connectivity is checked on each call, not cached.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as unavailable.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void close_internet_popup(View view)
    {
        // Dismisses the no-connection popup left by the last failed navigation attempt.
        internet_popup.dismiss();
    }

    /**
     * Unlike the purchase and invite paths, this opens its screen without a connectivity check.
     */
    public void gotostarexchange(View view)
    {
        Intent intent = new Intent(this,exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }

    /**
     * Same connectivity gate and popup as go_to_in_app_purchase, but it opens firebase_app_invites
     * when a network is present.
     */
    public void goto_gamerequest_activity(View view) {
        boolean internet = isInternetAvailable();
        // Without a network the popup is shown and no screen is started.
        if (!internet) {
            if (internet_popup != null)
            {
                internet_popup.dismiss();
            }
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup, null);
            internet_popup = new PopupWindow(
                    popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            );
            // Centred popup: an offset of 0 scales to 0.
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
                        MediaPlayer pr = g.getPopup_media_player();
                        pr.start();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Started the same way as the purchase screen, after closing any activity started with
            // request code 1.
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
    //end of class
}

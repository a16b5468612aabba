/*
 * Runs the pre-level screen for level 19, where the player picks boosters and starts the level.
 * onCreate loads the crossed-level count and six booster counts from shared preferences, unlocks
 * boosters 1 to 3 after one crossed level and 4 to 6 after three, and builds the play button,
 * which onResume slides in. Each booster tap moves one unit between a working count and the
 * selected state, saves the working count at once and mirrors the choice into Globals. A play tap
 * saves counts and progress to a Play Games snapshot in the background, then opens
 * level19_activity. Leaving without playing gives the chosen boosters back in onPause.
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
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Of the three connection callbacks, only onConnectionFailed does more than log. Selection state
 * lives in two sets of fields, the booster*_click flags and the booster*_counts_temp working
 * counts. The click handlers, onResume, onPause and getData all read or change them, so a change
 * to one booster's rules has to be carried into each of those places.
 */
public class level19_info_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    /**
     * Tag for most of the log calls here, including the immersive-mode, booster-count and snapshot
     * messages; the two UI-thread messages use their own tag.
     */
    public static final String TAG = "saved";
    /**
     * Both refer to the "com.torsalio.fruiteria" preferences file opened in onCreate. The single
     * editor is reused by every booster handler, and each handler calls commit right after its
     * putInt, so every count change is written to disk synchronously on the UI thread.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    RelativeLayout MyLayout;
    /**
     * Number of levels the player has crossed, read once in onCreate. It decides which boosters
     * are unlocked (at least 1 for boosters 1 to 3, at least 3 for boosters 4 to 6) and which
     * count getData saves for each. It is not re-read in onResume, so progress changed elsewhere
     * shows only after the activity is recreated.
     */
    int levels_crossed;
    /**
     * Request code handed to the sign-in resolution started in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key turned into the snapshot name by makeSnapshotName; 0 gives "Snapshot-0", so every save
     * from this screen goes to that one snapshot.
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Counts as loaded from preferences in onCreate; nothing shown here changes them afterwards. A
     * loaded count of 0 makes a tap on the unlocked booster open the purchase popup, and getData
     * saves this loaded value for a locked booster.
     */
    int booster1_counts;
    int booster2_counts;
    int booster3_counts;
    int booster4_counts;
    int booster5_counts;
    int booster6_counts;

    /**
     * Working counts that the screen edits. They start equal to the loaded counts, but only for
     * unlocked boosters; selecting a booster lowers its count by one and deselecting raises it
     * again. Each change is committed at once, so the stored count already leaves out a selected
     * booster, even if the process dies before the level starts.
     */
    int booster1_counts_temp ;
    int booster2_counts_temp;
    int booster3_counts_temp;
    int booster4_counts_temp;
    int booster5_counts_temp;
    int booster6_counts_temp;
    /**
     * Application object, assigned only inside the unlocked-booster blocks of onCreate. The click
     * handlers use it only in their unlocked branch, and each branch's threshold implies that at
     * least the booster-1 block ran, so it is set whenever those branches reach it.
     */
    Globals g;
    /**
     * Smaller side of the screen in dp, computed in onCreate before any sizing call.
     * applyDimension picks its multiplier from it; while it is still 0 no multiplier applies.
     */
    float smallestWidth;

    private ProgressDialog mProgressDialog;
    // has the user clicked the sign-in button?
    private boolean mSignInClicked = false;
    // set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignIn = true;

    // boolean to store the state of sound
    boolean issoundpaused ;

    Button play_button;
    Button booster1_count_view;
    Button booster2_count_view;
    Button booster3_count_view;
    Button booster4_count_view;
    Button booster5_count_view;
    Button booster6_count_view;

    /**
     * Whether each booster is selected on this screen right now. Each flag changes together with
     * its working count and its Globals flag, and onPause reads them to give selections back when
     * the screen closes without a level start.
     */
    boolean booster1_click =  false;
    boolean booster2_click =  false;
    boolean booster3_click =  false;
    boolean booster4_click =  false;
    boolean booster5_click =  false;
    boolean booster6_click =  false;
    /**
     * Set by the play tap; once it is true, onPause keeps the chosen boosters instead of returning
     * them, because the level is being started with them.
     */
    boolean level_started =  false;

    boolean question_booster_clicked =  false;
    /**
     * Resources used by the onResume slide-in; it is assigned inside that runnable just before
     * use, while onCreate works with its own local copy.
     */
    Resources r;
    /**
     * Each popup field holds the most recent popup of its kind. The code that shows one dismisses
     * the previous popup first, so at most one of each kind is open, and the matching close_*
     * method dismisses it. All three stay null until their first popup is shown.
     */
    PopupWindow purchase_popup;
    PopupWindow question_popup;
    PopupWindow internet_popup;
    /**
     * Shared Games client taken from Globals at the end of onCreate; savedGamesUpdate skips the
     * save while it is null or not connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a sign-in resolution started by onConnectionFailed is under way; it keeps later
     * failures from starting a second one.
     */
    private boolean mIsResolving = false;

    /**
     * Hides the navigation and status bars and turns on sticky immersive mode, adding each flag
     * only on API levels that define it. The flags are ORed onto the window's current visibility,
     * so flags that are already set stay set. onResume calls it on every return so the bars are
     * hidden again whenever the screen comes back.
     */
    public void HideNavigationBar() {
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled=false;
        // The sticky-immersive test only chooses which log message is written; the flags below are
        // added in either case.
        if ( ( uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions) {
            isImmersiveModeEnabled= true ;
        }
        if(isImmersiveModeEnabled){
            Log.i(TAG, "Turning immersive mode mode off. ");
        }else{
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Each flag is set with OR. A second call therefore hides the bars again instead of giving
        // back the previous visibility state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Scales a size for larger screens and, for "COMPLEX_UNIT_DIP", converts it to pixels. The
     * size is doubled above 720 dp smallest width, multiplied by 1.5 above 600 and by 1.2 above
     * 480, and kept as is otherwise. The unit is compared with ==, so callers must pass these
     * exact literals; any other string falls through both branches and returns 0.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics metrics){
        Resources r = this.getResources();
        int temp=0;
        // Example: 150 dp at smallestWidth 640 and density 2.0 becomes 150 × 1.5 = 225 dp, then
        // 450 px. The int cast drops fractions, and a negative size such as -85 keeps its sign,
        // which the purchase popup uses to sit above the center.
        if(unit=="COMPLEX_UNIT_DIP"){
            if(smallestWidth>720){
                dp=dp*2;
            }
            else if(smallestWidth>600){
                dp=dp*1.5;
            }
            else if(smallestWidth>480){
                dp=dp*1.2;
            }
            temp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());
        }
        else if(unit=="COMPLEX_UNIT_SP"){
            if(smallestWidth>720){
                dp=dp*2;
            }
            else if(smallestWidth>600){
                dp=dp*1.5;
            }
            else if(smallestWidth>480){
                dp=dp*1.2;
            }
            temp = (int)dp;
        }
        return temp;
    }

    /**
     * Builds the whole screen in one pass: measures the display, loads preferences, creates the
     * play button, then sets up the six boosters in order. smallestWidth has to be computed before
     * the play-button block, because every size after it goes through applyDimension.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_info_activity);

        // Example: 1080 × 1920 px at density 3.0 is 360 × 640 dp, so smallestWidth is 360 and no
        // multiplier applies; 1600 × 2560 px at density 2.0 gives 800 and doubles every size.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;       // this will give you resolution of device
        int heightPixels = metrics.heightPixels;          //this is your full height and width
        float density = metrics.density;

        float dpWidth  = widthPixels / density;
        float dpHeight = heightPixels / density;
        smallestWidth = Math.min(dpWidth, dpHeight);

        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        editor = settings.edit();

        // The sound flag is read only here, so a change made while this screen exists is not seen
        // by the touch and popup sound callbacks below.
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        MyLayout  = (RelativeLayout)findViewById(R.id.activity_level1_info_activity);

        final Resources r = this.getResources();

        // onCreate already runs on the UI thread, and runOnUiThread then runs the action at once,
        // so play_button exists and is in the layout before onResume animates it.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                play_button = new Button(level19_info_activity.this);

                // Example: at smallestWidth 360 and density 3.0 the button is 150 × 60 dp, which
                // is 450 × 180 px.
                int play_button_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                int play_button_height = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());

                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(play_button_width,play_button_height);
                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                play_button.setLayoutParams(l);
                play_button.setId(R.id.play_button);
                // setBackground needs API 16; older devices get the same drawable through
                // setBackgroundDrawable. The booster blocks and handlers below use the same split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    play_button.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_play, null));
                else
                    play_button.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_play, null));
                MyLayout.addView(play_button);

                // The button starts at 750 dp (scaled) from the top of its parent. onResume slides
                // it up to 500, and the play tap drops it to 650 before the level opens.
                int play_button_position_y = applyDimension("COMPLEX_UNIT_DIP",750,r.getDisplayMetrics());
                play_button.setY(play_button_position_y);
                play_button.setSoundEffectsEnabled(false);
                // Plays the button sounds on press and on release unless sound is muted. Returning
                // false leaves the touch unconsumed, so the button still handles it and the click
                // listener below still fires.
                play_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                if(!issoundpaused){
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_release_media_player();
                                    player.start();
                                }

                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if(!issoundpaused){
                                    Globals g = ((Globals) getApplication());
                                    MediaPlayer player = g.getButton_press_media_player();
                                    player.start();
                                }
                                break;
                            }
                        }
                        return false;
                    }
                });
                play_button.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // The save reads the working counts here, on the UI
                                                       // thread and before the button is disabled, so it
                                                       // stores the counts in effect at the tap, with the
                                                       // selected boosters already taken off.
                                                       savedGamesUpdate();
                                                       // This blocks a second tap from queuing another
                                                       // save, another animation and a second start of
                                                       // level19_activity. onResume makes the button
                                                       // clickable again.
                                                       v.setClickable(false);
                                                       // Must be set before this screen pauses for the
                                                       // level; otherwise onPause would hand the chosen
                                                       // boosters back.
                                                       level_started = true;
                                                       float py2 = applyDimension("COMPLEX_UNIT_DIP",650,r.getDisplayMetrics());
                                                       // The anticipate interpolator pulls the button back
                                                       // before it moves to 650 dp. With the 1000 ms start
                                                       // delay and 800 ms duration, the level opens about
                                                       // 1.8 s after the tap.
                                                       ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                                                       slideanim2.setDuration(800);
                                                       AnticipateInterpolator interpolator2 = new AnticipateInterpolator();
                                                       slideanim2.setInterpolator(interpolator2);
                                                       slideanim2.setStartDelay(1000);
                                                       slideanim2.start();
                                                       // Adding the listener after start() is enough,
                                                       // because the end callback arrives later on the UI
                                                       // thread, after the delay and the run have both
                                                       // passed.
                                                       slideanim2.addListener(new Animator.AnimatorListener() {
                                                           @Override
                                                           public void onAnimationStart(Animator animation) {

                                                           }

                                                           @Override
                                                           public void onAnimationEnd(Animator animation) {
                                                               // finishActivity(1) ends only a child started for
                                                               // result with request code 1, not this activity, so
                                                               // this screen stays on the back stack under the
                                                               // level.
                                                               Intent intent = new Intent(level19_info_activity.this, level19_activity.class);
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
                                               }
                );
            }
        });

        // Read before the booster blocks, which compare it against 1 and 3.
        levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        Log.i(TAG, "////////////////////**** levels crossed = " + Integer.toString(levels_crossed));

        // Every booster follows the same steps: look up its button and count view, load its stored
        // count, and, when unlocked, show its icon, make the count view opaque, and label it with
        // the count, or "+" for zero. A locked booster keeps whatever look the layout gives it.
        Button booster1 = (Button)findViewById(R.id.booster1);
        booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
        // A missing preference key gives two of each booster. The working copy and the Globals
        // flag are set only when the booster is unlocked. For a locked booster the working count
        // stays 0, so the snapshot stores its loaded count and onResume never auto-selects it.
        booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        if(levels_crossed>=1){
            Log.i(TAG, "////////////////////**** booster1_counts = " + Integer.toString(booster1_counts));
            // The working copy starts equal to the stored count; from here on the handlers change
            // only the copy and write it back under the same preference key.
            booster1_counts_temp = booster1_counts;
            g = ((Globals) this.getApplication());
            // booster1_click is still false at this point, so this clears any booster-1 selection
            // left in Globals before the screen opened.
            g.setBooster1(booster1_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1, null));
            else
                booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1, null));
            booster1_count_view.setAlpha((float)1.0);
            // Bottom padding of 3 dp (scaled) pushes the centered number up inside its badge.
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster1_count_view = (Button)findViewById(R.id.booster1_count_view);
            // A loaded count of 0 shows "+" instead of a number; a tap on this booster then opens
            // the purchase popup.
            if(booster1_counts>0)
                booster1_count_view.setText(Integer.toString(booster1_counts));
            else
                booster1_count_view.setText("+");
            booster1_count_view.setGravity(Gravity.CENTER);
            booster1_count_view.setPadding(0,0,0,pad);
            booster1_count_view.setTypeface(Typeface.SERIF);
            booster1_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }

        Button booster2 = (Button)findViewById(R.id.booster2);
        booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
        // Booster 2 unlocks at the same crossed-level count as booster 1, and its block follows
        // the same steps with its own preference key and drawables.
        booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        if(levels_crossed>=1){
            booster2_counts_temp = booster2_counts;
            g = ((Globals) this.getApplication());
            g.setBooster2(booster2_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2, null));
            else
                booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2, null));
            booster2_count_view.setAlpha((float)1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster2_count_view = (Button)findViewById(R.id.booster2_count_view);
            if(booster2_counts>0)
                booster2_count_view.setText(Integer.toString(booster2_counts));
            else
                booster2_count_view.setText("+");
            booster2_count_view.setGravity(Gravity.CENTER);
            booster2_count_view.setPadding(0,0,0,pad);
            booster2_count_view.setTypeface(Typeface.SERIF);
            booster2_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }
        Button booster3 = (Button)findViewById(R.id.booster3);
        booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
        // Booster 3 is set up like the first two here, but onResume later dims it and makes it
        // unclickable.
        booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        if(levels_crossed>=1){
            booster3_counts_temp = booster3_counts;
            g = ((Globals) this.getApplication());
            g.setBooster3(booster3_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3, null));
            else
                booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3, null));
            booster3_count_view.setAlpha((float)1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster3_count_view = (Button)findViewById(R.id.booster3_count_view);
            if(booster3_counts>0)
                booster3_count_view.setText(Integer.toString(booster3_counts));
            else
                booster3_count_view.setText("+");
            booster3_count_view.setGravity(Gravity.CENTER);
            booster3_count_view.setPadding(0,0,0,pad);
            booster3_count_view.setTypeface(Typeface.SERIF);
            booster3_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }
        Button booster4 = (Button)findViewById(R.id.booster4);
        booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
        booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        // Boosters 4 to 6 need three crossed levels. Below that their working counts stay 0, their
        // Globals flags are left as they were, and getData saves their loaded counts.
        if(levels_crossed>=3){
            booster4_counts_temp = booster4_counts;
            g = ((Globals) this.getApplication());
            g.setBooster4(booster4_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4, null));
            else
                booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4, null));
            booster4_count_view.setAlpha((float)1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster4_count_view = (Button)findViewById(R.id.booster4_count_view);
            if(booster4_counts>0)
                booster4_count_view.setText(Integer.toString(booster4_counts));
            else
                booster4_count_view.setText("+");
            booster4_count_view.setGravity(Gravity.CENTER);
            booster4_count_view.setPadding(0,0,0,pad);
            booster4_count_view.setTypeface(Typeface.SERIF);
            booster4_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }
        Button booster5 = (Button)findViewById(R.id.booster5);
        booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
        booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        if(levels_crossed>=3){
            booster5_counts_temp = booster5_counts;
            g = ((Globals) this.getApplication());
            g.setBooster5(booster5_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5, null));
            else
                booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5, null));
            booster5_count_view.setAlpha((float)1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster5_count_view = (Button)findViewById(R.id.booster5_count_view);
            if(booster5_counts>0)
                booster5_count_view.setText(Integer.toString(booster5_counts));
            else
                booster5_count_view.setText("+");
            booster5_count_view.setGravity(Gravity.CENTER);
            booster5_count_view.setPadding(0,0,0,pad);
            booster5_count_view.setTypeface(Typeface.SERIF);
            booster5_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }
        Button booster6 = (Button)findViewById(R.id.booster6);
        booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
        booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        if(levels_crossed>=3){
            booster6_counts_temp = booster6_counts;
            g = ((Globals) this.getApplication());
            g.setBooster6(booster6_click);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6, null));
            else
                booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6, null));
            booster6_count_view.setAlpha((float)1.0);
            int pad = applyDimension("COMPLEX_UNIT_DIP",3,r.getDisplayMetrics());
            booster6_count_view = (Button)findViewById(R.id.booster6_count_view);
            if(booster6_counts>0)
                booster6_count_view.setText(Integer.toString(booster6_counts));
            else
                booster6_count_view.setText("+");
            booster6_count_view.setGravity(Gravity.CENTER);
            booster6_count_view.setPadding(0,0,0,pad);
            booster6_count_view.setTypeface(Typeface.SERIF);
            booster6_count_view.setTextColor(ContextCompat.getColor(this,R.color.white_color));
        }
        // Fetched last; a null client turns every later savedGamesUpdate call into a no-op.
        mGoogleApiClient = ((Globals) this.getApplication()).getGoogleApiClient();
    }

    /**
     * Only logs; a connection arriving later does not retry a save that was skipped.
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
     * Starts at most one sign-in resolution. The first failure that passes the checks clears both
     * start flags, so later failures are only logged. mIsResolving takes the helper's return
     * value, which blocks further attempts while it stays true.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            // Already resolving
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            // Attempt to resolve the connection failure using BaseGameUtils.
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the current booster counts and progress into the "Snapshot-0" saved game. It returns
     * at once, saving nothing, when the client is missing or not connected. The open and commit
     * calls block on await, so they run in an AsyncTask off the UI thread; the task's outcome is
     * only logged, and the empty pre and post steps leave the UI as it is.
     */
    private void savedGamesUpdate(){
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        // Name and bytes are fixed before the task starts, so taps made while it runs do not
        // change what this save writes.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        final byte[] data = getData();
        Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The true flag creates the snapshot when none exists; a failed open ends the task
                // with false before anything is written.
                Snapshots.OpenSnapshotResult open =
                        Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }
                Snapshot snapshot = open.getSnapshot();
                SnapshotContents data_content = snapshot.getSnapshotContents();
                // writeBytes replaces the snapshot contents with the 7-byte array, and
                // EMPTY_CHANGE leaves the description and other metadata as they were.
                data_content.writeBytes(data);
                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                Log.d(TAG, "C////////////////************ snapshot commited!");

                // A failed commit also returns false; in both failure cases the device preferences
                // still hold the counts the handlers committed.
                if (!commit.getStatus().isSuccess()) {
                    Log.d(TAG, "Failed to commit Snapshot.");
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            }
        };

        // execute() runs on the default serial executor, so two saves started back to back run in
        // the order they were started.
        updateTask.execute();
    }

    /**
     * Example: key 0 gives "Snapshot-0".
     */
    private String makeSnapshotName(int key) {
        return "Snapshot-" + String.valueOf(key);
    }

    /**
     * Packs the save as seven bytes: indexes 0 to 5 are boosters 1 to 6 and index 6 is the
     * crossed-level count. The unlock tests use the field read in onCreate, while index 6 comes
     * from a fresh read of preferences; the local variable shadows the field. For an unlocked
     * booster the working count is stored, so a selected booster is already taken off.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        // let's make an array containing 7 items;
        // A locked booster's working count stays 0, so its count read in onCreate is saved.
        byte[] dat = { (byte)(this.levels_crossed >= 1 ? booster1_counts_temp : booster1_counts), (byte)(this.levels_crossed >= 1 ? booster2_counts_temp : booster2_counts), (byte)(this.levels_crossed >= 1 ? booster3_counts_temp : booster3_counts), (byte)(this.levels_crossed >= 3 ? booster4_counts_temp : booster4_counts), (byte)(this.levels_crossed >= 3 ? booster5_counts_temp : booster5_counts), (byte)(this.levels_crossed >= 3 ? booster6_counts_temp : booster6_counts), (byte)levels_crossed};
        return dat;
    }

    /**
     * When the screen is closing and no level was started, each selected booster is clicked again,
     * which runs the same handling as a tap and so deselects it, raising its working count and
     * committing it. The background track is paused in every case, guarded against a missing
     * player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen without starting the level gives back the boosters chosen here.
        if (isFinishing() && !level_started) {
            // performClick runs the booster's click handling as a user tap would, so the order of
            // these six calls does not matter; each one touches only its own booster.
            if (booster1_click) findViewById(R.id.booster1).performClick();
            if (booster2_click) findViewById(R.id.booster2).performClick();
            if (booster3_click) findViewById(R.id.booster3).performClick();
            if (booster4_click) findViewById(R.id.booster4).performClick();
            if (booster5_click) findViewById(R.id.booster5).performClick();
            if (booster6_click) findViewById(R.id.booster6).performClick();
        }
        Globals g = ((Globals) this.getApplication());
        MediaPlayer background_player= g.getForest_media_player();
        if(background_player!=null){
            background_player.pause();
        }
    }

    /**
     * Runs on every return to the screen. It hides the system bars, restarts the background track
     * from the start unless it is muted, sets the level title, info and target texts with the
     * custom font, slides the play button in and enables it, preselects boosters 1 and 4, and dims
     * booster 3.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        // Unlike the sound flag, this preference is re-read on every resume, so muting the music
        // elsewhere takes effect when the user returns here.
        boolean isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        if(!isbackgroundmusicpaused){
            Globals g = ((Globals) this.getApplication());
            MediaPlayer background_player = g.getForest_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        TextView tx = (TextView)findViewById(R.id.timelevel);
        // The font is loaded from assets on each resume and applied to the title and both target
        // views; the info text keeps its own typeface.
        Typeface custom_font = Typeface.createFromAsset(this.getAssets(),  "fonts/myfont.ttf");
        tx.setTypeface(custom_font);
        tx.setText(R.string.hurdles_level);

        TextView tx2 = (TextView)findViewById(R.id.timelevelinfo);
        tx2.setText(R.string.hurdles_level_info);

        TextView tx3 = (TextView)findViewById(R.id.target);
        // The target score is fixed text for this level, not a string resource.
        tx3.setText("45,000");
        tx3.setTypeface(custom_font);

        TextView tx4 = (TextView)findViewById(R.id.target_title);
        tx4.setTypeface(custom_font);

        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                r = level19_info_activity.this.getResources();
                // The slide starts from wherever the button is now: 750 dp on the first resume, or
                // 650 dp after coming back from the level, since the play tap left it there. The
                // overshoot takes it past 500 before it settles.
                float py2 = applyDimension("COMPLEX_UNIT_DIP",500,r.getDisplayMetrics());
                ObjectAnimator slideanim2 = ObjectAnimator.ofFloat(play_button,"y",py2);
                slideanim2.setDuration(800);
                OvershootInterpolator interpolator2 = new OvershootInterpolator();
                slideanim2.setInterpolator(interpolator2);
                slideanim2.setStartDelay(1000);
                slideanim2.start();
                // Undoes the setClickable(false) done by the play tap, so the button works again
                // after the player comes back.
                play_button.setClickable(true);
                // The pulse squeezes the width to 92% and back around the center, 800 ms each way
                // with no end, while the height stays at full size.
                ScaleAnimation play_button_scale_anim = new ScaleAnimation(1.0f,0.92f,1.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                play_button_scale_anim.setDuration(800);
                play_button_scale_anim.setRepeatCount(Animation.INFINITE);
                play_button_scale_anim.setRepeatMode(Animation.REVERSE);
                play_button.setAnimation(play_button_scale_anim);
            }
        });

        // This runs on every resume, not only the first. Boosters 1 and 4 are clicked in code
        // whenever their working count is above zero and they are not selected yet, so a
        // selection made earlier is kept.
        if(booster1_counts_temp>0 && !booster1_click){
            Button click_button1 = (Button)findViewById(R.id.booster1);
            click_button1.performClick();
        }
        if(booster4_counts_temp>0 && !booster4_click){
            Button click_button1 = (Button)findViewById(R.id.booster4);
            click_button1.performClick();
        }
        // Booster 3 is set to half alpha and made unclickable on every resume, so a user tap on it
        // produces no click; its count badge is left as onCreate set it.
        Button clock_booster_button = (Button)findViewById(R.id.booster3);
        clock_booster_button.setAlpha((float)0.5);
        clock_booster_button.setClickable(false);
    }

    /**
     * Handles a tap on booster 1. While it is locked (no level crossed), it only shows the
     * question popup. Once unlocked, it toggles the selection, moving one unit between the working
     * count and the selection and committing the new count at once. When the count loaded in
     * onCreate was 0, it also shows the purchase popup.
     */
    public void booster1_click(View view){
        if(levels_crossed<1){

            // Every tap dismisses the earlier popup, then builds a new one in question_popup, so
            // close_question_popup dismisses the only one shown.
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            // Question popup sits 50 dp (scaled) below the screen center; it does not take focus,
            // so the screen behind it keeps receiving touches.
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            // Grows from nothing to full size over 400 ms, from its top-left corner since no pivot
            // is given, and slows down toward the end. The popup sound plays only when the growth
            // ends.
            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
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
            Button booster1 =(Button) findViewById(R.id.booster1);
            Button booster_tick =(Button) findViewById(R.id.booster1_tick);
            // Example: loaded count 2. The first tap selects: working count 1, badge "1", tick
            // shown, preference 1. A second tap deselects: back to 2. With a working count of 0
            // the first branch does nothing, so the booster cannot be selected.
            if(!booster1_click){
                if(booster1_counts_temp>0){
                    // Globals is set together with the local flag, so the two always agree after a
                    // tap.
                    g.setBooster1(true);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1_click,null));

                    booster1_click = true;
                    booster1_counts_temp = booster1_counts_temp - 1;
                    booster_tick.setAlpha((float)1.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                    editor.commit();
                }
            }
            else if(booster1_click){
                // This check passes for any working count of 0 or more, and working counts are
                // only lowered while above 0, so a selected booster can always be deselected.
                if(booster1_counts_temp>-1){
                    g.setBooster1(false);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
                    else
                        booster1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.booster1,null));
                    booster1_click = false;
                    booster1_counts_temp+=1;
                    booster_tick.setAlpha((float)0.0);
                    booster1_count_view.setText(Integer.toString(booster1_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster1_counts",booster1_counts_temp);
                    editor.commit();
                }
            }
            // Tests the loaded count, not the working one. Loading 1 and selecting it brings the
            // working count to 0 without showing the popup, while a loaded 0 shows the popup on
            // every tap, 85 dp (scaled) above the center.
            if(booster1_counts ==0){
                // inflate the layout of the popup window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                            Globals g = ((Globals) level19_info_activity.this.getApplication());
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
     * Same flow as booster 1, also unlocked after one crossed level, but with booster 2's flag,
     * working count, tick, drawables and preference key. onResume does not preselect it, so it
     * starts unselected on every visit.
     */
    public void booster2_click(View view){
        if(levels_crossed<1){

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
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
            Button booster2 =(Button) findViewById(R.id.booster2);
            Button booster_tick =(Button) findViewById(R.id.booster2_tick);
            // Selecting needs a working count above 0; at 0 the tap changes nothing except
            // possibly showing the purchase popup below.
            if(!booster2_click){
                if(booster2_counts_temp>0){
                    g.setBooster2(true);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2_click,null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2_click, null));
                    booster2_click = true;
                    booster2_counts_temp = booster2_counts_temp - 1;
                    booster_tick.setAlpha((float)1.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                    editor.commit();
                }
            }
            else if(booster2_click){
                if(booster2_counts_temp>-1){
                    g.setBooster2(false);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster2,null));
                    else
                        booster2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster2, null));
                    booster2_click = false;
                    booster2_counts_temp+=1;
                    booster_tick.setAlpha((float)0.0);
                    booster2_count_view.setText(Integer.toString(booster2_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster2_counts",booster2_counts_temp);
                    editor.commit();
                }
            }
            // The purchase popup depends only on the count loaded in onCreate, so selecting or
            // deselecting on this screen never makes it appear or go away.
            if(booster2_counts ==0){
                // inflate the layout of the popup window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                            Globals g = ((Globals) level19_info_activity.this.getApplication());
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
     * Same flow as booster 1 for booster 3, unlocked after one crossed level. After the first
     * resume its button is unclickable, so a user tap produces no click; it can still be
     * deselected through onPause's performClick.
     */
    public void booster3_click(View view){
        if(levels_crossed<1){

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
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
            Button booster3 =(Button) findViewById(R.id.booster3);
            Button booster_tick =(Button) findViewById(R.id.booster3_tick);
            if(!booster3_click){
                if(booster3_counts_temp>0){
                    g.setBooster3(true);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3_click,null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3_click, null));
                    booster3_click = true;
                    booster3_counts_temp = booster3_counts_temp - 1;
                    booster_tick.setAlpha((float)1.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                    editor.commit();
                }
            }
            else if(booster3_click){
                if(booster3_counts_temp>-1){
                    g.setBooster3(false);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster3,null));
                    else
                        booster3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster3, null));
                    booster3_click = false;
                    booster3_counts_temp+=1;
                    booster_tick.setAlpha((float)0.0);
                    booster3_count_view.setText(Integer.toString(booster3_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster3_counts",booster3_counts_temp);
                    editor.commit();
                }
            }
            // Booster 3's purchase popup follows the same loaded-count rule as the others.
            if(booster3_counts ==0){
                // inflate the layout of the popup window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                            Globals g = ((Globals) level19_info_activity.this.getApplication());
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
     * Same flow as booster 1 for booster 4, but the lock and the question popup last until three
     * levels are crossed. onResume preselects it whenever its working count is above 0, so a first
     * visit with the default count of 2 shows it selected with 1 left.
     */
    public void booster4_click(View view){
        if(levels_crossed<3){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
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
            Button booster4 =(Button) findViewById(R.id.booster4);
            Button booster_tick =(Button) findViewById(R.id.booster4_tick);
            if(!booster4_click){
                if(booster4_counts_temp>0){
                    g.setBooster4(true);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4_click,null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4_click, null));
                    booster4_click = true;
                    // After the automatic preselection, a tap here deselects booster 4 and gives
                    // its unit back, which is committed like a manual change.
                    booster4_counts_temp = booster4_counts_temp - 1;
                    booster_tick.setAlpha((float)1.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                    editor.commit();
                }
            }
            else if(booster4_click){
                if(booster4_counts_temp>-1){
                    g.setBooster4(false);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster4,null));
                    else
                        booster4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster4, null));
                    booster4_click = false;
                    booster4_counts_temp+=1;
                    booster_tick.setAlpha((float)0.0);
                    booster4_count_view.setText(Integer.toString(booster4_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster4_counts",booster4_counts_temp);
                    editor.commit();
                }
            }
            // Example: a loaded count of 0 leaves the working count at 0, so onResume skips the
            // preselection and each tap only shows this popup.
            if(booster4_counts ==0){
                // inflate the layout of the popup window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                            Globals g = ((Globals) level19_info_activity.this.getApplication());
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
     * Same flow as booster 4 for booster 5: locked until three levels are crossed, and not
     * preselected by onResume.
     */
    public void booster5_click(View view){
        if(levels_crossed<3){

            View popUpView = getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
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
            Button booster5 =(Button) findViewById(R.id.booster5);
            Button booster_tick =(Button) findViewById(R.id.booster5_tick);

            // Selection needs a working count above 0; once unlocked, that count starts at the
            // stored value, or 2 when no count was stored.
            if(!booster5_click){
                if(booster5_counts_temp>0){
                    g.setBooster5(true);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5_click,null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5_click, null));
                    booster5_click = true;
                    booster5_counts_temp = booster5_counts_temp - 1;
                    booster_tick.setAlpha((float)1.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                    editor.commit();
                }
            }
            else if(booster5_click){
                if(booster5_counts_temp>-1){
                    g.setBooster5(false);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster5,null));
                    else
                        booster5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster5, null));
                    booster5_click = false;
                    booster5_counts_temp+=1;
                    booster_tick.setAlpha((float)0.0);
                    booster5_count_view.setText(Integer.toString(booster5_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster5_counts",booster5_counts_temp);
                    editor.commit();
                }
            }
            // The popup offset of -85 dp is scaled too, so on large screens it sits further above
            // the center: -170 dp above 720 dp smallest width.
            if(booster5_counts ==0){
                // inflate the layout of the popup window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                            Globals g = ((Globals) level19_info_activity.this.getApplication());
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
     * Same flow as booster 4 for booster 6, locked until three levels are crossed and never
     * preselected.
     */
    public void booster6_click(View view){
        if(levels_crossed<3){
            View popUpView = getLayoutInflater().inflate(R.layout.question_popup,null);
            if (question_popup != null) {
                question_popup.dismiss();
            }
            question_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",50,getResources().getDisplayMetrics());
            question_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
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
            Button booster6 =(Button) findViewById(R.id.booster6);
            Button booster_tick =(Button) findViewById(R.id.booster6_tick);
            if(!booster6_click){
                if(booster6_counts_temp>0){
                    g.setBooster6(true);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6_click,null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6_click, null));
                    booster6_click = true;
                    // The new count is committed at once, so leaving the app here keeps the lower
                    // count unless onPause gives the booster back.
                    booster6_counts_temp = booster6_counts_temp - 1;
                    booster_tick.setAlpha((float)1.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                    editor.commit();
                }
            }
            else if(booster6_click){
                if(booster6_counts_temp>-1){
                    g.setBooster6(false);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                        booster6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.booster6,null));
                    else
                        booster6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.booster6, null));
                    booster6_click = false;
                    booster6_counts_temp+=1;
                    booster_tick.setAlpha((float)0.0);
                    booster6_count_view.setText(Integer.toString(booster6_counts_temp));
                    editor.putInt("com.torsalio.fruiteria.booster6_counts",booster6_counts_temp);
                    editor.commit();
                }
            }
            // As with the other boosters, the popup uses the loaded count, so it appears even when
            // this tap has just deselected the booster.
            if(booster6_counts ==0){
                // inflate the layout of the popup window
                View popUpView = getLayoutInflater().inflate(R.layout.booster_purchase_popup_layout,null);
                if (purchase_popup != null) {
                    purchase_popup.dismiss();
                }
                purchase_popup = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
                int popup_y = applyDimension("COMPLEX_UNIT_DIP",-85,getResources().getDisplayMetrics());
                purchase_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

                ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                            Globals g = ((Globals) level19_info_activity.this.getApplication());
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Dismisses the most recent purchase popup. It needs one to have been shown first, because the
     * field stays null until an unlocked booster with a loaded count of 0 is tapped.
     */
    public void close_booster_purchase_popup(View view){
        purchase_popup.dismiss();
    }

    /**
     * Dismisses the most recent question popup, which exists only after a locked booster was
     * tapped.
     */
    public void close_question_popup(View view){
        question_popup.dismiss();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens the purchase screen only when isInternetAvailable reports a network; otherwise it
     * shows the internet popup at the center, since applyDimension of 0 is 0 at any scale.
     */
    public void go_to_in_app_purchase(View v){
        boolean internet = isInternetAvailable();
        if(!internet){
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup,null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else{
            // finishActivity(1) leaves this screen on the back stack, so returning from the
            // purchase screen resumes it and runs onResume again.
            Intent intent = new Intent(this, in_app_purchase.class);
            finishActivity(1);
            startActivity(intent);
        }
    }

    /**
     * True only when there is an active network that is connected or still connecting, so a
     * network that is still being set up counts as available; with no active network the result is
     * false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Dismisses the internet popup, which is shown only after an offline tap on the purchase or
     * invite button.
     */
    public void close_internet_popup(View v){
        internet_popup.dismiss();
    }

    /**
     * Opens the star exchange screen without any network check; like the other navigation methods
     * it leaves this screen on the back stack.
     */
    public void gotostarexchange(View v){
        Intent intent = new Intent(this, exchange_stars_activity.class);
        finishActivity(1);
        startActivity(intent);
    }
    /**
     * Runs the same offline check and popup as the purchase button, but opens firebase_app_invites
     * when a network is available.
     */
    public void goto_gamerequest_activity(View view){
        boolean internet = isInternetAvailable();
        if(!internet){
            View popUpView = getLayoutInflater().inflate(R.layout.internet_popup,null);
            if (internet_popup != null) {
                internet_popup.dismiss();
            }
            internet_popup = new PopupWindow(popUpView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
            int popup_y = applyDimension("COMPLEX_UNIT_DIP",0,getResources().getDisplayMetrics());
            internet_popup.showAtLocation(popUpView,Gravity.CENTER,0,popup_y);

            ScaleAnimation scaleanimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f);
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
                        Globals g = ((Globals) level19_info_activity.this.getApplication());
                        MediaPlayer player = g.getPopup_media_player();
                        player.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }else{
            Intent intent = new Intent(this, firebase_app_invites.class);
            finishActivity(1);
            startActivity(intent);
        }
    }
}

/*
 * Runs one timed level of a lane-catching game: fruit and spike views fall down six lanes, and
 * each tap on the left or right half of the screen moves a slider one lane. onResume builds the
 * falling views and hands each ObjectAnimator to start_item_animation. That method's per-frame
 * update listener compares item and slider positions to score catches, apply booster pickups, or
 * end the level on a spike. createCountdownTimer drives the clock and star rating; once score_1
 * reaches target it stores progress in SharedPreferences and a Play Games snapshot before moving
 * on, while a spike hit, a timeout or stop_level leads to play_again_activity. The shared flags
 * level_won, level_failed and isactivityrunning stop respawning and scoring, and onPause ends the
 * animators and removes the views so onResume can rebuild them.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Implements the Play Games client callbacks; onConnected and onConnectionSuspended only log, and
 * onConnectionFailed starts at most one automatic sign-in resolution.
 */
public class level1_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{


    /**
     * Lane index of the slider, from 0 (leftmost) to 5. onTouchEvent moves it by one per tap and
     * clamps it to that range, and onResume resets it to 0 when it puts the slider back in the
     * first lane.
     */
    public int slider=0;
    /**
     * Timings are in milliseconds: each fall takes duration_of_animation, a regular item waits
     * 1000 to wait_for_next_animation - 1 ms before falling again, and the level clock runs
     * duration_of_game. counter_anim_update_item is one field shared by all falling items: the
     * first overlapping frame of a catch sets it to 1 so that catch is handled once, and an
     * animation's setup or end puts it back to 0.
     */
    int duration_of_animation=10000,wait_for_next_animation=12000,score_1=0,duration_of_game=60000,counter_anim_update_item;
    /**
     * The slider the player moves, plus three decorative clouds that drift across the sky in
     * endless loops.
     */
    View myslider,cloud1,cloud2,cloud3;
    /**
     * Six views per kind, one per lane; each is recreated in onResume with its own animator held
     * in the matching field below.
     */
    View myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6;
    View myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6;
    /**
     * Spike views: touching one costs the booster1 heart, is absorbed by the shield, or fails the
     * level.
     */
    View baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6;
    /**
     * Fall animators for the six item1 views; onPause ends them, which jumps each view to its end
     * position below the screen.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1;
    ObjectAnimator slideanim1_item2,slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2;
    ObjectAnimator slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem;
    /**
     * Cloud animators; onPause cancels these rather than ending them.
     */
    ObjectAnimator slideanim_cloud1,slideanim_cloud2,slideanim_cloud3;
    /**
     * Animators for the single-fall booster pickups, created in onResume only when the matching
     * booster is on.
     */
    ObjectAnimator slideanim1_ufo_item1,slideanim1_ufo_item2,slideanim1_clock,slideanim1_slow_meter,slideanim1_shield;
    RelativeLayout MyLayout;
    /**
     * Intent extra key under which the score is passed, as a decimal string, to
     * play_again_activity.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";
    TextView score_txt;
    Typeface custom_font;
    /**
     * level_won and level_failed stop scoring and respawning once set; isactivityrunning is true
     * between onResume and onPause; countdown_finished_paused records a timer that ran out while
     * paused; timelevel is set true in onCreate so the countdown is created.
     */
    boolean level_won=false,level_failed=false, isactivityrunning,timelevel,countdown_finished_paused;
    /**
     * heart shows the extra life of booster1; top_patch is the wooden bar behind the score, added
     * after the falling items so they pass beneath it.
     */
    View heart,top_patch;
    View ufo;
    View ufo_item1_view,ufo_item2_view,clock_view,slow_meter_view,shield_view;
    /**
     * Star rating that starts at 3, loses up to two stars as time runs out, and can be raised back
     * toward 3 by a five-in-a-row streak.
     */
    int score_stars=3;
    public float slider_position;
    /**
     * Screen size in pixels, read in onStart so it is ready before onResume places the slider and
     * sets the fall and cloud end positions.
     */
    public int width_of_screen;
    public int height_of_screen;
    /**
     * The running level clock; a clock pickup replaces it with a new timer, so any later cancel
     * reaches the current one.
     */
    CountDownTimer countdown_timer;
    TextView countdown;
    /**
     * background_player holds the shared music player from Globals while background music is
     * enabled, and is paused when the level ends or the activity pauses.
     */
    MediaPlayer background_player,mPlayer_slide,mPlayer;
    /**
     * Settings re-read on every onResume: music muted, sound effects muted, and vibration on
     * (default true).
     */
    boolean isbackgroundmusicpaused,issoundpaused,isvibrator_on;
    /**
     * Factor for the AccelerateInterpolator of regular falls, which follows t raised to twice the
     * factor: at 2 an item covers (0.5)^4, about 6%, of its path in the first half of the fall.
     * The slow-meter pickup lowers it by 1.5 to 0.5, making later falls linear.
     */
    double accelerateInterpolator_speed=2;
    /**
     * The glitter GIF view from the layout, parked off screen in onResume.
     */
    GifImageView mygliter;
    /**
     * Score needed to win; the countdown checks it on each tick, and items stop respawning once it
     * is reached.
     */
    int target=5000;
    /**
     * The game's SharedPreferences, opened in onCreate and read in onResume for the sound and
     * vibration settings.
     */
    SharedPreferences settings;
    public static final String TAG = "saved";
    /**
     * Request code passed to the sign-in resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key number used to build the snapshot name, giving "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * mIsResolving blocks a second resolution while one is under way; mSignInClicked and
     * mAutoStartSignIn allow a resolution and are both cleared when one starts, so automatic
     * sign-in is tried once.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Streak tracking: itemnumber_temp holds the kind of the last caught item (-1 before any
     * catch), and itemnumber_count holds the position in the current run of same-kind catches,
     * cycling 0 to 4.
     */
    int itemnumber_temp=-1,itemnumber_count=0;
    /**
     * Smaller screen side in dp, set in onCreate before the first applyDimension call, which
     * chooses its size multiplier from it.
     */
    float smallestWidth;
    /**
     * Application object holding the shared media players, the vibrator, the Play Games client and
     * the booster choices.
     */
    Globals g;
    /**
     * Each flag allows one star loss per timer: the first between a fifth and a third of the time
     * left, the second below a fifth. Both are re-armed while more than a third remains.
     */
    boolean decrease_sore_stars1=true,decrease_sore_stars2=true;

    /**
     * Booster choices copied from Globals in onCreate: 1 extra life, 2 UFO drop, 3 clock, 4 slow
     * meter, 5 big fruit, 6 shield. shieldon turns true once the shield pickup is caught and makes
     * spikes harmless for the rest of the level.
     */
    boolean booster1_activate,booster2_activate,booster3_activate,booster4_activate,booster5_activate,booster6_activate,shieldon;
    private AdView mAdView;
    private ProgressDialog mProgressDialog;
    /**
     * Points from the latest catch, shown in the floating "+ N" text.
     */
    int score_increment;








    /**
     * Turns on full-screen immersive mode. Each flag is set with OR, so calling this again keeps
     * it on. The sticky bit is read only to choose the log message.
     */
    public void HideNavigationBar() {

        // Starts from the current flags so that flags already set are kept.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR forces the flag on even if it is already set.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode: this flag only augments the behavior
        // of HIDE_NAVIGATION and FULLSCREEN, so all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // onResume calls this on every return, so the bars are hidden again after another activity
        // or the system showed them.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Sets up one falling item's animator and starts it. itemnumber is the item kind used for
     * streaks (1 or 2 for fruit, -2 for spikes, -10 for booster pickups), and isbaditem marks a
     * spike. The four booster flags mark pickups that fall once, after a longer delay, instead of
     * respawning. The end listener respawns regular items, and the update listener checks the
     * item's overlap with the slider on every frame. Each animator in this class is passed here
     * once, so its listeners are attached once.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar,final boolean isbaditem, final int itemnumber,final boolean isufoboosteritem,final boolean isclock, final boolean isslowmeter,final boolean isshieldon) {
        // runOnUiThread runs the block at once when already on the UI thread, as from onResume,
        // and otherwise posts it; animators and views must be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    Log.d("UI thread", "I am the UI thread");
                    // No new falls are set up once the level is over or while the activity is
                    // paused.
                    if(isactivityrunning && !level_failed && !level_won ) {
                         counter_anim_update_item = 0;

                        // Every fall lasts duration_of_animation, 10000 ms, whatever distance it
                        // covers.
                        item_animation.setDuration(duration_of_animation);

                        item_animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Full opacity at the start of every fall, whatever alpha the view
                                // had before.
                                myitemview.setAlpha(1);

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // end() in onPause and after a catch also lands here.
                                // isactivityrunning is already false during onPause, so paused
                                // items do not respawn, and no item respawns after the target
                                // score or a failure.
                                if (score_1 < target && !level_failed &&  isactivityrunning) {

                                    // Booster pickups fall once; the UFO items, clock, slow meter
                                    // and shield all skip the respawn.
                                    if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                        Random rand = new Random();
                                        // nextInt(11000) gives 0 to 10999, so with the default
                                        // 12000 the next fall starts 1000 to 11999 ms after this
                                        // one ends.
                                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                        item_animation.setStartDelay(randint);
                                        // A new interpolator is built each time, so a slow-meter
                                        // catch, which changes accelerateInterpolator_speed,
                                        // affects every later fall of regular items.
                                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                        item_animation.start();
                                        // This resets any 1.3 or 0.7 scale and any blink left by
                                        // the big-fruit effect of booster 5 before the object falls
                                        // again.
                                        myitemview.setScaleX(.97f);
                                        myitemview.setScaleY(.97f);
                                        myitemview.clearAnimation();
                                    }
                                    // Re-arms the shared catch guard, so the next overlap of any
                                    // item can count again.
                                    counter_anim_update_item = 0;
                                }

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {


                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });


                        // Runs on every animation frame while this item falls, and holds all the
                        // catch, booster and failure handling.
                        item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            Random rand = new Random();
                            // Chosen once when the listener is made, from 1 to 7. Values 1 and 2
                            // mark this view as a big fruit under booster5 on every fall, a 2-in-7
                            // chance per view.
                            final int scale_rand = rand.nextInt(7) + 1;

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {

                                float diff_x;
                                float diff_y, myitemview_y, myslider_y;
                                // getX and getY give top-left corners, so the distances below
                                // compare corners, not centres.
                                final float myitemview_x = myitemview.getX();
                                final float myslider_x = mysliderview.getX();
                                myitemview_y = myitemview.getY();
                                myslider_y = mysliderview.getY();
                                Resources r = getResources();
                                // Catch radius: 25 dp after applyDimension's screen multiplier. On
                                // a 360 dp wide phone at density 3 there is no multiplier, so it
                                // is 75 px.
                                float py = applyDimension("COMPLEX_UNIT_DIP", 25);
                                // These two if-blocks compute absolute differences, so the item
                                // can approach from either side.
                                if (myslider_y > myitemview_y) {
                                    diff_y = myslider_y - myitemview_y;
                                } else {
                                    diff_y = myitemview_y - myslider_y;

                                }
                                if (myslider_x > myitemview_x) {
                                    diff_x = myslider_x - myitemview_x;

                                } else {
                                    diff_x = myitemview_x - myslider_x;
                                }

                                // Within 180 dp vertically of the slider, a big fruit grows to 1.3
                                // and blinks, as a hint before it can be caught. The blink
                                // starts once and keeps running while it stays in range.
                                float py2 = applyDimension("COMPLEX_UNIT_DIP", 180);
                                if (booster5_activate == true && scale_rand < 3 && diff_y < py2) {
                                    myitemview.setScaleX(1.3f);
                                    myitemview.setScaleY(1.3f);
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE);
                                    if (myitemview.getAnimation() == null) {
                                        myitemview.startAnimation(blinkanimation);
                                    }
                                }

                                // A catch needs both differences under the radius. Item lanes sit
                                // 55 to 60 dp apart and the radius is 25 dp, so items in
                                // neighbouring lanes cannot both be within reach at one slider x.
                                if (diff_x < py && diff_y < py) {
                                    // The shared guard lets only the first overlapping frame act;
                                    // without it the item would score on every frame until end()
                                    // moves it away.
                                    if (counter_anim_update_item == 0) {
                                        counter_anim_update_item++;
                                        if (!level_failed && !level_won) {

                                            // A caught big fruit drops to 0.7 scale and its blink
                                            // stops; the end listener sets 0.97 before the next
                                            // fall.
                                            if (booster5_activate == true && scale_rand < 3) {

                                                myitemview.setScaleX(.7f);
                                                myitemview.setScaleY(.7f);
                                                myitemview.clearAnimation();

                                            }
                                            // Fruit and booster pickups take this branch; spikes
                                            // take the else branch further down.
                                            if (!isbaditem) {

                                                // Catching the clock replaces the timer: the old one
                                                // is cancelled and its text view removed, and
                                                // createCountdownTimer starts a full
                                                // duration_of_game countdown with a new view. Its
                                                // first tick, with more than a third of the time
                                                // left, also resets the star rating to 3.
                                                if(isclock) {
                                                   countdown_timer.cancel();
                                                    MyLayout.removeView(countdown);

                                                    createCountdownTimer();
                                                    // Shows a banner that scales in over 400 ms and then
                                                    // fades out over 5 s; the slow-meter and shield
                                                    // banners below use the same pattern.
                                                    final TextView timer_reset_view = new TextView(level1_activity.this);
                                                    String time_text = "Time Reset!";
                                                    timer_reset_view.setText(time_text);
                                                    timer_reset_view.setGravity(Gravity.CENTER);

                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.colorAccent));
                                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level1_activity.this, R.color.white_color));
                                                    int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);
                                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                    // Only the width and height of these params are
                                                    // used; the position comes from setX and setY after
                                                    // the view is added.
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);

                                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                    timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(5000);
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            // fillAfter keeps the banner at zero alpha once the
                                                            // fade ends; the view itself stays in the layout.
                                                            anim3.setFillAfter(true);
                                                            timer_reset_view.setAnimation(anim3);
                                                            timer_reset_view.startAnimation(anim3);



                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }

                                                if(isslowmeter) {

                                                    // From the starting 2 this gives 0.5, so later
                                                    // regular falls use t to the power 1, a steady
                                                    // speed, instead of t to the power 4. The new factor
                                                    // applies as each item next respawns.
                                                    accelerateInterpolator_speed=  accelerateInterpolator_speed-1.5;
                                                    final TextView timer_reset_view = new TextView(level1_activity.this);
                                                    String time_text = "Slowing Down...";
                                                    timer_reset_view.setText(time_text);
                                                    timer_reset_view.setGravity(Gravity.CENTER);

                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.colorAccent));
                                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level1_activity.this, R.color.white_color));
                                                    int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);
                                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);

                                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                    timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(5000);
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);
                                                            timer_reset_view.setAnimation(anim3);
                                                            timer_reset_view.startAnimation(anim3);



                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }

                                                // Turns on lasting spike protection: nothing in this
                                                // class sets shieldon back to false, and the spike
                                                // branch below checks it before failing the level.
                                                if(isshieldon ) {
                                                    shieldon=true;
                                                    // Small shield icon at 45 dp, 65 dp, beside the spot
                                                    // at 10 dp, 65 dp where the booster1 heart sits.
                                                    View myshield = new View(level1_activity.this);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                                        myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                    }else {
                                                        myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                                    }
                                                    int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25);
                                                    int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                                                    myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                                    MyLayout.addView(myshield);
                                                    int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45);
                                                    myshield.setX(px_myshield);
                                                    int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                    myshield.setY(py_myshield);

                                                    final TextView timer_reset_view = new TextView(level1_activity.this);
                                                    String time_text = "Shield on!";
                                                    timer_reset_view.setText(time_text);
                                                    timer_reset_view.setGravity(Gravity.CENTER);

                                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                    timer_reset_view.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.colorAccent));
                                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                                    timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level1_activity.this, R.color.white_color));
                                                    int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);
                                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                    MyLayout.addView(timer_reset_view);

                                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                                    timer_reset_view.setX(timer_reset_view_x);
                                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                    timer_reset_view.setY(timer_reset_view_y);
                                                    final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                    timer_reset_viewscaleanimation.setDuration(400);
                                                    timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                    timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_view.startAnimation(timer_reset_viewscaleanimation);
                                                    timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                            anim3.setDuration(5000);
                                                            anim3.setInterpolator(new DecelerateInterpolator());
                                                            anim3.setFillAfter(true);
                                                            timer_reset_view.setAnimation(anim3);
                                                            timer_reset_view.startAnimation(anim3);

                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });

                                                }
                                                // Streak scoring for consecutive catches of one
                                                // kind. The count runs 1, 2, 3, 4 and then wraps to
                                                // 0, and the points are (count + 1) times the base.
                                                // With base 200, after a first kind-1 catch taken by
                                                // the else branch (200, count 0), further kind-1
                                                // catches give 400, 600, 800, 1000, and then 200
                                                // again.
                                                if (itemnumber_temp == itemnumber) {
                                                    itemnumber_count++;
                                                    if (itemnumber_count > 4) {
                                                        itemnumber_count = 0;

                                                    }

                                                    if(isufoboosteritem){
                                                        // UFO items use a base of 500, so a catch at count 2
                                                        // gives 3 × 500 = 1500.
                                                        score_1 += (itemnumber_count+1)*500;
                                                        String myscore_title= getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+Integer.toString(score_1) +"/"+Integer.toString(target));
                                                        score_increment=(itemnumber_count+1)*500;
                                                    }else if(booster5_activate==true) {
                                                        // Big fruit under booster5 uses base 350; other
                                                        // fruit uses 200.
                                                        if (scale_rand < 3){
                                                            score_1 += (itemnumber_count+1)*350;
                                                            String myscore_title= getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " "+Integer.toString(score_1) +"/"+Integer.toString(target));
                                                            score_increment=(itemnumber_count+1)*350;
                                                        }else {
                                                            score_1 += (itemnumber_count+1)*200;
                                                            String myscore_title= getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " "+Integer.toString(score_1) +"/"+Integer.toString(target));
                                                            score_increment=(itemnumber_count+1)*200;
                                                        }
                                                    }else {
                                                        score_1 += (itemnumber_count+1)*200;
                                                        String myscore_title= getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+Integer.toString(score_1) +"/"+Integer.toString(target));
                                                        score_increment=(itemnumber_count+1)*200;
                                                    }

                                                    // Count 1, the second same-kind catch in a row,
                                                    // shows the "juicy" badge, which scales in and then
                                                    // fades over one second.
                                                    if(itemnumber_count==1 ){
                                                        final View juicy = new View(level1_activity.this);
                                                        int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                        int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88);
                                                        juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                                            juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        }else {
                                                            juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                        }
                                                        MyLayout.addView(juicy);
                                                        juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100));
                                                        juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150));
                                                        final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                        juicyscaleanimation.setDuration(400);
                                                        juicyscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                        juicy.setAnimation(juicyscaleanimation);
                                                        juicy.startAnimation(juicyscaleanimation);
                                                        juicyscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {

                                                                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                                anim3.setDuration(1000);
                                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                                anim3.setFillAfter(true);
                                                                juicy.setAnimation(anim3);
                                                                juicy.startAnimation(anim3);

                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });

                                                    }

                                                    // Count 2 shows the "luscious" badge in the same
                                                    // way.
                                                    if(itemnumber_count==2) {
                                                        final View lucious = new View(level1_activity.this);
                                                        int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234);
                                                        int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                        lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                                            lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                        }else {
                                                            lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                        }
                                                        MyLayout.addView(lucious);

                                                        int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60);
                                                        lucious.setX(lucious_x);
                                                        int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                        lucious.setY(lucious_y);
                                                        final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                        luciousscaleanimation.setDuration(400);
                                                        luciousscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                        lucious.setAnimation(luciousscaleanimation);
                                                        lucious.startAnimation(luciousscaleanimation);
                                                        luciousscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {

                                                                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                                anim3.setDuration(1000);
                                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                                anim3.setFillAfter(true);
                                                                lucious.setAnimation(anim3);
                                                                lucious.startAnimation(anim3);

                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    }
                                                    // Count 4, the fifth same-kind catch in a row, gives
                                                    // back one star up to the maximum of 3 and shows the
                                                    // "marvellous" badge.
                                                    if (itemnumber_count == 4) {

                                                        if (score_stars < 3) {
                                                            score_stars++;
                                                        }
                                                        final View marvellous = new View(level1_activity.this);
                                                        int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263);
                                                        int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                        marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                                            marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                        }else {
                                                            marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                        }
                                                        MyLayout.addView(marvellous);

                                                        int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                        marvellous.setX(marvellous_x);
                                                        int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                        marvellous.setY(marvellous_y);
                                                        final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                        marvellousscaleanimation.setDuration(400);
                                                        marvellousscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                        marvellous.setAnimation(marvellousscaleanimation);
                                                        marvellous.startAnimation(marvellousscaleanimation);
                                                        marvellousscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {

                                                                Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                                anim3.setDuration(1000);
                                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                                anim3.setFillAfter(true);
                                                                marvellous.setAnimation(anim3);
                                                                marvellous.startAnimation(anim3);

                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // The first catch after a different kind, or the
                                                    // first of the level, starts a new streak at count 0
                                                    // with only the base points. Booster pickups use
                                                    // kind -10, so they also score here (200, or 350 if
                                                    // booster5 marked them big) and break a fruit
                                                    // streak.
                                                    if(isufoboosteritem){
                                                        score_1 += 500;
                                                        String myscore_title= getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " "+Integer.toString(score_1) +"/"+Integer.toString(target));
                                                        score_increment=500;
                                                        // Vibration length marks the event: 200 ms here, 100
                                                        // ms for plain fruit, 500 ms for a spike.
                                                        if (isvibrator_on){
                                                            ((Globals) getApplication()).getVibrator().vibrate(200);
                                                        }


                                                    }else {
                                                        if (booster5_activate == true) {
                                                            if (scale_rand < 3) {
                                                                score_1 += 350;
                                                                String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                                score_increment = 350;

                                                            } else {
                                                                score_1 += 200;
                                                                String myscore_title = getString(R.string.score_title);
                                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                                score_increment = 200;
                                                            }
                                                        } else {
                                                            score_1 += 200;
                                                            String myscore_title = getString(R.string.score_title);
                                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                            score_increment = 200;
                                                        }
                                                       if (isvibrator_on){
                                                            ((Globals) getApplication()).getVibrator().vibrate(100);
                                                        }

                                                    }
                                                    // The new kind becomes the streak's reference, with
                                                    // count 0.
                                                    itemnumber_count = 0;
                                                    itemnumber_temp = itemnumber;
                                                    Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                                }
                                                // end() jumps the item to its final y below the
                                                // screen and fires onAnimationEnd, which schedules
                                                // the next fall for regular items; pickups stay
                                                // below the screen.
                                                item_animation.end();
                                                // Floating "+ N" text for the points just added,
                                                // shown at 50 dp, 50 dp.
                                                final TextView score_increment_view = new TextView(level1_activity.this);




                                                String score_increment_text = "+ "+Integer.toString(score_increment);
                                                score_increment_view.setText(score_increment_text);
                                                score_increment_view.setGravity(Gravity.CENTER);

                                                score_increment_view.setTypeface(custom_font);
                                                score_increment_view.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.white_color));
                                                int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20);
                                                score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                                int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                                MyLayout.addView(score_increment_view);

                                                int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                score_increment_view.setX(score_increment_view_x);
                                                int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                score_increment_view.setY(score_increment_view_y);
                                                final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                                                score_increment_viewscaleanimation.setDuration(400);
                                                score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                                score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                                score_increment_view.startAnimation(score_increment_viewscaleanimation);
                                                score_increment_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {

                                                        Animation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                                        anim3.setDuration(1000);
                                                        anim3.setInterpolator(new DecelerateInterpolator());
                                                        anim3.setFillAfter(true);
                                                        anim3.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation fade) {
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation fade) {
                                                                // The removal is posted to the layout's queue, so it
                                                                // runs after this animation callback returns rather
                                                                // than during it.
                                                                MyLayout.post(new Runnable() {
                                                                    public void run() {
                                                                        MyLayout.removeView(score_increment_view);
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation fade) {
                                                            }
                                                        });
                                                        score_increment_view.setAnimation(anim3);
                                                        score_increment_view.startAnimation(anim3);

                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });



                                                if (isstar) {
                                                    mygliter = (GifImageView) (findViewById(R.id.glitter));
                                                    float x = myslider_x + 30;
                                                    mygliter.setX(x);
                                                    float y = myslider_y - 40;
                                                    mygliter.setY(y);
                                                    final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                    blinkanimation.setDuration(1000);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(0);
                                                    mygliter.startAnimation(blinkanimation);
                                                    blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                            mygliter.setAlpha(1f);
                                                            if (issoundpaused == false) {
                                                                MediaPlayer glitter_player = g.getGlitter_media_player();
                                                                glitter_player.seekTo(0);
                                                                glitter_player.start();
                                                            }

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            if (!isbaditem) {
                                                                mygliter.setAlpha(0f);

                                                            }
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                } else if (!isstar) {
                                                    // Plays the catch sound from its start unless sound
                                                    // effects are muted.
                                                    if (issoundpaused == false) {
                                                        MediaPlayer fruit_in_basket_media_player;
                                                        fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                       fruit_in_basket_media_player.seekTo(0);
                                                        fruit_in_basket_media_player.start();
                                                    }
                                                }
                                            } else if (isbaditem) {
                                                // The spare life of booster1: the heart turns
                                                // broken, the slider blinks, and the booster is used
                                                // up when the blink ends, after four 100 ms passes
                                                // (about 400 ms).
                                                if (booster1_activate) {



                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                                        heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    }else {
                                                        heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                    }
                                                    if (isvibrator_on){
                                                        ((Globals) getApplication()).getVibrator().vibrate(500);
                                                    }

                                                    final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(3);
                                                    mysliderview.startAnimation(blinkanimation);
                                                    blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {

                                                            booster1_activate = false;

                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                }else if (!booster1_activate){
                                                    // With the shield on, a spike only causes vibration
                                                    // and a blink, and the shield stays active.
                                                    if (shieldon) {
                                                        if (isvibrator_on) {
                                                            ((Globals) getApplication()).getVibrator().vibrate(500);
                                                        }

                                                        final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
                                                        blinkanimation.setDuration(100);
                                                        blinkanimation.setInterpolator(new LinearInterpolator());
                                                        blinkanimation.setRepeatCount(3);
                                                        mysliderview.startAnimation(blinkanimation);
                                                    }else if (!shieldon) {
                                                        // level_failed is set before cancel() because
                                                        // cancelling also calls onAnimationEnd, whose
                                                        // respawn check reads this flag. Cancelling the
                                                        // timer keeps onFinish from starting a second
                                                        // failure sequence.
                                                        level_failed = true;
                                                        animation.cancel();
                                                        countdown_timer.cancel();
                                                        Globals g = ((Globals) level1_activity.this.getApplication());
                                                        // Records level 1 in Globals before the play-again
                                                        // screen opens.
                                                        g.setCurrentlevel(1);
                                                        final TextView level_failed_text = new TextView(level1_activity.this);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                                            level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }else {
                                                            level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                        }
                                                        int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                        level_failed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT, px_height));
                                                        level_failed_text.setText(R.string.level_failed);

                                                        level_failed_text.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.white_color));
                                                        level_failed_text.setTypeface(custom_font);

                                                        int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                                        level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                        level_failed_text.setGravity(Gravity.CENTER);
                                                        MyLayout.addView(level_failed_text);

                                                        // The banner starts 100 dp above the top and bounces
                                                        // down to half the screen width plus 70 dp; on a
                                                        // 1080 px wide screen at density 3 that is 540 + 210
                                                        // = 750 px.
                                                        int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                                                        level_failed_text.setY(margin);
                                                        int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                        ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2) + px_height_1);
                                                        slideanim.setDuration(800);
                                                        slideanim.setInterpolator(new BounceInterpolator());
                                                        slideanim.start();
                                                        slideanim.addListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {

                                                                // Background music stops once the banner lands.
                                                                if(background_player!= null) {
                                                                    background_player.pause();
                                                                }
                                                                // When background music is on, navigation waits for
                                                                // the failure jingle to finish; otherwise it happens
                                                                // at once. The sound-effects setting is not
                                                                // consulted here.
                                                                if (isbackgroundmusicpaused == false) {


                                                                    Globals g = ((Globals) level1_activity.this.getApplication());
                                                                    MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                    failure_music.seekTo(0);
                                                                    failure_music.start();

                                                                    // assigns an event listener to wait for media to finish
                                                                    failure_music.setOnCompletionListener(new OnCompletionListener() {
                                                                        @Override
                                                                        public void onCompletion(MediaPlayer mp) {



                                                                            Intent intent = new Intent(level1_activity.this, play_again_activity.class);
                                                                            // finish() closes this activity, so it does not stay
                                                                            // on the back stack.
                                                                            finish();
                                                                            // The score travels as a decimal string under
                                                                            // MYSCORE.
                                                                            intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                            startActivity(intent);

                                                                        }
                                                                    });
                                                                }else {
                                                                    Intent intent = new Intent(level1_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);


                                                                }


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



                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // First start delays differ by type. Regular items wait 1000 to 11999 ms,
                        // like respawns. The clock and the shield wait between a third and a half
                        // of duration_of_game (20000 to 29999 ms for 60000), and the slow meter
                        // between a fifth and a third (12000 to 19999 ms). UFO items match no
                        // branch and fall at once.
                        if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {

                            Random rand = new Random();
                            int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                            item_animation.setStartDelay(randint);
                            // Only regular items get the accelerate interpolator; pickups keep the
                            // animator's default.
                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                        }else if(isclock){

                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game/2) - (duration_of_game/3)) + (duration_of_game/3);
                            item_animation.setStartDelay(randint);

                        }else if(isslowmeter){

                            Random rand = new Random();
                                int randint = rand.nextInt((duration_of_game / 3) - (duration_of_game / 5)) + (duration_of_game / 5);
                                item_animation.setStartDelay(randint);

                        }else if(isshieldon){

                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }
                    // start() is reached for every type, including pickups with no delay set.
                    item_animation.start();

                    }
                }
        });

    }

    /**
     * Creates a new countdown text view and a CountDownTimer of duration_of_game with one-second
     * ticks, then starts it. onCreate calls it once, and a clock catch calls it again after
     * cancelling the old timer; the view is attached on the first tick.
     */
    void createCountdownTimer(){
        Resources r = getResources();
        countdown = new TextView(this);
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // Returns the scaled sp number, which setTextSize then reads as sp.
        int px_countdown_text_size = applyDimension("COMPLEX_UNIT_SP", 18);
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_countdown_text_size);

        // Placed near the top right: 220 dp across and 15 dp down, both scaled.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220);
        int  px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15);
        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);
        countdown.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT, px_countdown_position_x));

        // Loading Font Face
        countdown.setTypeface(custom_font);

        // The field is replaced here, so callers must cancel any previous timer first, as the
        // clock branch does.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {


            // Runs on the thread that created the timer, the main thread here, about once a second
            // with the time left; the first tick comes right after start.
            public void onTick(long millisUntilFinished) {
                String time_title= getString(R.string.time_title);
                // Shows whole seconds left, rounded down, so 59999 ms shows 59.
                countdown.setText(time_title +" "+ millisUntilFinished / 1000);
                // Removing first makes the add valid whether or not the view is attached, and
                // moves it to the end of the child list so it draws over views added since.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);
                // Stars follow the time left, with the default 60000 ms. At 20000 ms or more the
                // rating stays at 3 and both drops are re-armed; from 12000 to 19999 ms one star
                // drops once; below 12000 ms another drops once. Winning with 15 s left gives 2
                // stars and with 5 s left 1 star, unless a streak raised it.
                if (millisUntilFinished >= (duration_of_game/3)) {
                    decrease_sore_stars1=true;
                    decrease_sore_stars2=true;
                    score_stars = 3;
                } else if (millisUntilFinished < (duration_of_game/3) && millisUntilFinished >= (duration_of_game/5)) {
                    if (decrease_sore_stars1) {
                        score_stars -= 1;
                        decrease_sore_stars1=false;


                    }
                } else if (millisUntilFinished < (duration_of_game/5)) {
                    if(decrease_sore_stars2) {
                        score_stars -= 1;
                        decrease_sore_stars2=false;


                    }

                }
                // The win is detected on a tick, so up to one second after score_1 reaches target.
                if (score_1 >= target) {

                    // Setting level_won stops scoring in the update listeners and blocks the
                    // deferred-finish replay in onResume.
                    level_won = true;
                    countdown_timer.cancel();
                    Globals g = ((Globals) level1_activity.this.getApplication());
                    g.setScore_stars(score_stars);

                    // Same preferences file as the settings field.
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Read before the update below and kept final, so the slide-out listener can
                    // tell whether this is the first clear.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level1_stars",0);



                    // Only a better star rating replaces the stored one.
                    if(score_stars_stored<score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level1_stars", score_stars);
                    }
                        // Writes 1 only when nothing was crossed before; a higher stored value is
                        // left alone.
                        if(levels_crossed==0){
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 1);
                    }

                    // commit() writes synchronously, so getData inside savedGamesUpdate reads the
                    // updated values.
                    editor.commit();
                    // Copies progress to the cloud snapshot; the call returns at once when the
                    // Play Games client is missing or not connected.
                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level1_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);

                    level_completed_text.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    int levelcomp_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, levelcomp_text_size);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);
                    // The banner slides in as in the failure case; the listener below then slides
                    // it back out after 800 ms and leaves the level.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen / 2) + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    // Music pauses and the success jingle starts at once, without checking the
                    // music setting.
                    if(background_player!= null) {
                        background_player.pause();
                    }

                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {




                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Returns to -100 dp with an anticipating motion, 800 ms after
                            // landing.
                            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", margin);
                            slideanim.setDuration(800);
                            slideanim.setInterpolator(new AnticipateInterpolator());
                            slideanim.setStartDelay(800);
                            slideanim.start();
                            slideanim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                        Globals g = ((Globals) level1_activity.this.getApplication());
                                        // The score goes through Globals here, not through an
                                        // Intent extra as on failure.
                                        g.setCurrentscore(score_1);
                                        // A first clear opens booster_unlocked_activity; a repeat
                                        // clear opens game_score.
                                        if(levels_crossed==0) {
                                            Intent intent = new Intent(level1_activity.this, booster_unlocked_activity.class);
                                            finish();
                                            startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(level1_activity.this, game_score.class);
                                            finish();
                                            startActivity(intent);
                                        }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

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

            public void onFinish() {
                // The timer can still finish while paused. This guard defers the failure banner and
                // navigation to the next resume then.
                if (isactivityrunning) {

                    // Marks the failure so falling items stop scoring and respawning.
                    level_failed = true;
                    Globals g = ((Globals) level1_activity.this.getApplication());
                    g.setCurrentlevel(1);
                    String time_title= getString(R.string.time_title);
                    // Sets the display to 0 explicitly, as the last tick may have shown a higher
                    // value.
                    countdown.setText(time_title+" "+Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);

                    final TextView level_failed_text = new TextView(level1_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);

                    level_failed_text.setTextColor(ContextCompat.getColor(level1_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);

                    int levelcomp_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, levelcomp_text_size);
                    level_failed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_failed_text);


                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                    level_failed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);
                    // Same bounce-in banner as for a spike failure.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2) + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if(background_player!= null) {
                                background_player.pause();
                            }
                            if (isbackgroundmusicpaused == false) {


                                Globals g = ((Globals) level1_activity.this.getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();

                                failure_music.setOnCompletionListener(new OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        Intent intent = new Intent(level1_activity.this, play_again_activity.class);
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            }else {

                                Intent intent = new Intent(level1_activity.this, play_again_activity.class);
                                finish();
                                intent.putExtra(MYSCORE, Integer.toString(score_1));
                                startActivity(intent);


                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    // onResume replays onFinish when it sees this flag, so a timeout during a
                    // pause is shown on return.
                    countdown_finished_paused = true;
                }


            }
        }.start();
    }

    /**
     * Converts a size for this screen. The value is first multiplied by 2.2 when smallestWidth is
     * over 720 dp, by 1.7 over 600 dp, by 1.2 over 480 dp, and left as is otherwise. For
     * "COMPLEX_UNIT_DIP" the result is converted to whole pixels; for "COMPLEX_UNIT_SP" the scaled
     * number itself is returned, truncated, for callers that pass it to setTextSize in sp.
     * Example: 25 dp on a 600 dp screen at density 2 takes the 1.2 tier (600 is not over 600),
     * giving 30 dp = 60 px.
     */
    public int applyDimension (String unit,double dp){
        Resources r = getResources();
        // == compares references. Every call in this class passes a string literal, and equal
        // literals are one interned object, so they match; any other unit string gets 0.
        if(unit=="COMPLEX_UNIT_DIP"){
            if (smallestWidth>720){

                dp = dp * 2.2;

            }else
                if(smallestWidth>600){
                dp = dp * 1.7;

            }else
                if(smallestWidth>480){
                dp = dp * 1.2;

            }
            // The cast truncates, so 37.5 px becomes 37.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());

            return(px);
        }else if (unit=="COMPLEX_UNIT_SP"){
            if (smallestWidth>720){

                dp = dp * 2.2;

            }else
            if (smallestWidth>600){
                dp = dp * 1.7;

            }else
            if (smallestWidth>480){
                dp = dp * 1.2;

            }

            // No pixel conversion here: 18 sp on an 800 dp screen becomes 39 (18 × 2.2 = 39.6,
            // truncated).
            int sp = (int) dp;
            return (sp);
        }
        // Reached only for a unit string that matches neither branch.
        return (0);
    }


        @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        this.setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        // Sides in dp: 1080 × 1920 px at density 3 gives 360 × 640 dp, so smallestWidth is 360.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Must be set before the first applyDimension call, which createCountdownTimer makes
        // below.
        smallestWidth = Math.min(widthDp, heightDp);



        MyLayout =  (RelativeLayout)findViewById(R.id.level1_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
            timelevel = true;


        if(timelevel)   {
            // The clock starts here in onCreate, before onResume creates the falling items.
            createCountdownTimer();
        }
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loads a banner ad into the layout's AdView.
            mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        g= (Globals) this.getApplication();
            // The booster flags are copied once. onResume clears flags 2, 3, 4 and 6 after placing
            // their pickups, so a later onResume does not place them again.
            booster1_activate=g.getBooster1();
            booster2_activate=g.getBooster2();
            booster3_activate=g.getBooster3();
            booster4_activate=g.getBooster4();
            booster5_activate=g.getBooster5();
            booster6_activate=g.getBooster6();

        Globals g = (Globals) getApplication();
        // Uses the shared client kept in Globals; savedGamesUpdate checks it for null and for a
        // connection before use.
        mGoogleApiClient = g.getGoogleApiClient();


    }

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
        Log.d(TAG, "onConnectionFailed");

        // A resolution already under way is left to finish.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // A resolution is tried only after an explicit sign-in or on the first automatic attempt;
        // both flags are cleared, so later failures are only logged.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Stores whether a resolution started, which then blocks further attempts.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }

    /**
     * Uploads the seven-byte progress record from getData to the Play Games snapshot. The data is
     * read on the calling thread, and the blocking open and commit calls run in an AsyncTask. The
     * result is not reported back.
     */
    private void savedGamesUpdate() {


        // If we're connected, update the snapshot in the cloud
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // Reads the preferences before the task starts, so the background thread only handles the
        // byte array.
        final byte[] data = getData();
        Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Boolean doInBackground(Void... params) {



                // await() blocks, which is why this runs in doInBackground; true creates the
                // snapshot if it does not exist yet.
                Snapshots.OpenSnapshotResult open =
                        Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();
                if (!open.getStatus().isSuccess()) {
                    Log.d(TAG, "Could not open Snapshot for update.");
                    return false;
                }

                // Change data but leave existing metadata
                Snapshot snapshot = open.getSnapshot();

                // Replaces the snapshot's contents with the new bytes.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE leaves the description and other metadata untouched.
                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                SnapshotMetadataChange.EMPTY_CHANGE).await();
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
        updateTask.execute();


    }

    /**
     * For key 0 this gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return  "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs six booster counts (default 2 each) and the levels-crossed count (default 0) into
     * seven bytes, in that order. Each cast keeps only the low 8 bits, so values above 127 read
     * back as negative signed bytes, and 300 becomes 44.
     */
    private byte[] getData() {

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        //create the data as a byte[]
        byte[] array = new byte[] { (byte) booster1_counts, (byte) booster2_counts,(byte) booster3_counts,(byte) booster4_counts,(byte) booster5_counts,(byte) booster6_counts,(byte) levels_crossed};

        return array;
    }

    /**
     * Takes a View so it can serve as a click handler. The view is made unclickable first, so a
     * second tap cannot start another transition, and cancelling the timer keeps onFinish from
     * running the failure sequence afterwards.
     */
    public void stop_level(View view){

        view.setClickable(false);
        Globals g = ((Globals) level1_activity.this.getApplication());
        g.setCurrentlevel(1);

        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);



    }


    /**
     * onStart runs before onResume, so the screen size is known when onResume positions views;
     * getSize gives the usable display size in pixels.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    /**
     * Stops the level's moving parts and removes the views that onResume recreates; it expects
     * onResume to have built all of these fields.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cleared before the end() calls below, because end() fires onAnimationEnd, and the
        // respawn check there must see the activity as stopped.
        isactivityrunning = false;
        if (background_player!= null){
            background_player.pause();
        }
        // end() jumps each view to its final y and runs its end listener.
        slideanim1_item1.end();
        slideanim2_item1.end();
        slideanim3_item1.end();
        slideanim4_item1.end();
        slideanim5_item1.end();
        slideanim6_item1.end();

        slideanim1_item2.end();
        slideanim2_item2.end();
        slideanim3_item2.end();
        slideanim4_item2.end();
        slideanim5_item2.end();
        slideanim6_item2.end();

        slideanim1_baditem.end();
        slideanim2_baditem.end();
        slideanim3_baditem.end();
        slideanim4_baditem.end();
        slideanim5_baditem.end();
        slideanim6_baditem.end();

        // The clouds are cancelled; their views are removed below anyway.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();

       MyLayout.removeView(myitem1_view1);
        MyLayout.removeView(myitem1_view2);
        MyLayout.removeView(myitem1_view3);
        MyLayout.removeView(myitem1_view4);
        MyLayout.removeView(myitem1_view5);
        MyLayout.removeView(myitem1_view6);

        MyLayout.removeView(myitem2_view1);
        MyLayout.removeView(myitem2_view2);
        MyLayout.removeView(myitem2_view3);
        MyLayout.removeView(myitem2_view4);
        MyLayout.removeView(myitem2_view5);
        MyLayout.removeView(myitem2_view6);

        MyLayout.removeView(baditem_view1);
        MyLayout.removeView(baditem_view2);
        MyLayout.removeView(baditem_view3);
        MyLayout.removeView(baditem_view4);
        MyLayout.removeView(baditem_view5);
        MyLayout.removeView(baditem_view6);
        MyLayout.removeView(cloud1);
        MyLayout.removeView(cloud2);
        MyLayout.removeView(cloud3);
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        // The heart view is created in onResume only when booster1_activate is set, so it is
        // removed under the same flag.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();


    }


    /**
     * Rebuilds the whole scene on every resume: settings and music, clouds, slider, the 18 regular
     * falling views with their animators, the score bar and the booster extras. It then replays a
     * timeout that happened while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigationBar();
        isactivityrunning = true;
        // When the keys are absent, muting defaults to false and vibration to true.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        if(!isbackgroundmusicpaused) {
            Globals g = ((Globals) level1_activity.this.getApplication());
            background_player = g.getGame_media_player();
            // Music restarts from the beginning on every resume.
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();

        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10);

        // Lane x positions are 10, 65, 125, 185, 245 and 305 dp. px2 also serves as the distance
        // past the bottom where falls end and as the first cloud's y.
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10);
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65);
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125);
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185);
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245);
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305);

        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100);

        // Falling items start 65 dp above the top edge, out of sight.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65);







        cloud1 = new View(this);
        cloud2 = new View(this);
        cloud3 = new View(this);


        cloud1.setId(R.id.mycloud1);
        cloud2.setId(R.id.mycloud2);
        cloud3.setId(R.id.mycloud3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            cloud1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }else {
            cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
            cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
            cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
        }
        int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170);
        int px_cloud1_height = applyDimension("COMPLEX_UNIT_DIP", 80);
        int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150);
        int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60);
        int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110);
        int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40);

        cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
        cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
        cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));

        // Added smallest first, so the biggest cloud, added last, draws on top.
        MyLayout.addView(cloud3);
        MyLayout.addView(cloud2);
        MyLayout.addView(cloud1);

        // Clouds start 190 dp left of the screen and drift to 100 px past the right edge.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190);
        cloud1.setX(cloud_margin);
        cloud2.setX(cloud_margin);
        cloud3.setX(cloud_margin);

        cloud1.setY(px2);
        cloud2.setY(px3);
        cloud3.setY(px4);

        // Crossings of 20 s, 30 s and 40 s give the three clouds different speeds; each repeats
        // from its start.
        slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", width_of_screen + 100);
        slideanim_cloud1.setDuration(20000);
        slideanim_cloud1.start();
        slideanim_cloud1.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", width_of_screen + 100);
        slideanim_cloud2.setDuration(30000);
        slideanim_cloud2.start();
        slideanim_cloud2.setRepeatCount(ObjectAnimator.INFINITE);

        slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", width_of_screen + 100);
        slideanim_cloud3.setDuration(40000);
        slideanim_cloud3.start();
        slideanim_cloud3.setRepeatCount(ObjectAnimator.INFINITE);
        // Parks the glitter view off screen.
        GifImageView mygliter = (GifImageView)(findViewById(R.id.glitter));
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        myslider = findViewById(R.id.myslider);

        // The slider starts in the first lane at 10 dp, 100 dp below the vertical centre. The
        // slider field is reset to lane 0 to match, as onTouchEvent relies on.
        myslider.setX(pxc1);
        slider = 0;
        // Half the screen height plus 100 dp down.
        myslider.setY((height_of_screen / 2) + py_slider);



        myitem1_view1 = new View(this);
        myitem1_view2 = new View(this);
        myitem1_view3 = new View(this);
        myitem1_view4 = new View(this);
        myitem1_view5 = new View(this);
        myitem1_view6 = new View(this);


        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31);
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35);



        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));

        MyLayout.addView(myitem1_view1);
        MyLayout.addView(myitem1_view2);
        MyLayout.addView(myitem1_view3);
        MyLayout.addView(myitem1_view4);
        MyLayout.addView(myitem1_view5);
        MyLayout.addView(myitem1_view6);


        myitem1_view1.setX(px1);

        myitem1_view2.setX(px2);

        myitem1_view3.setX(px3);

        myitem1_view4.setX(px4);

        myitem1_view5.setX(px5);

        myitem1_view6.setX(px6);

        myitem1_view1.setY(py);

        myitem1_view2.setY(py);

        myitem1_view3.setY(py);

        myitem1_view4.setY(py);

        myitem1_view5.setY(py);

        myitem1_view6.setY(py);

        // With a single value, the animator starts from the view's current y, so each item falls
        // from -65 dp to 65 dp past the bottom. On a 1920 px tall screen at density 3 that is -195
        // to 2115 px over 10 s.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Kind 1 for these views, 2 for the item2 views and -2 for spikes; streaks count only
        // consecutive catches of one kind.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false,false,1,false,false, false, false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false,false,1,false,false, false, false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider,false,false,1,false,false, false, false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider,false,false,1,false,false, false, false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider,false,false,1,false,false, false, false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false,false,1,false,false, false, false);

        myitem2_view1 = new View(this);
        myitem2_view2 = new View(this);
        myitem2_view3 = new View(this);
        myitem2_view4 = new View(this);
        myitem2_view5 = new View(this);
        myitem2_view6 = new View(this);

        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 26);
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35);



        myitem2_view1.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view2.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view3.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view4.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view5.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));
        myitem2_view6.setLayoutParams(new ActionBar.LayoutParams(px_item2_width, px_item2_height));

        MyLayout.addView(myitem2_view1);
        MyLayout.addView(myitem2_view2);
        MyLayout.addView(myitem2_view3);
        MyLayout.addView(myitem2_view4);
        MyLayout.addView(myitem2_view5);
        MyLayout.addView(myitem2_view6);


        myitem2_view1.setX(px1);

        myitem2_view2.setX(px2);

        myitem2_view3.setX(px3);

        myitem2_view4.setX(px4);

        myitem2_view5.setX(px5);

        myitem2_view6.setX(px6);

        myitem2_view1.setY(py);

        myitem2_view2.setY(py);

        myitem2_view3.setY(py);

        myitem2_view4.setY(py);

        myitem2_view5.setY(py);

        myitem2_view6.setY(py);

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false,false,2,false,false, false, false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false,false,2,false,false, false, false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider,false,false,2,false,false, false, false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider,false,false,2,false,false, false, false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider,false,false,2,false,false, false, false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider,false,false,2,false,false, false, false);




        baditem_view1 = new View(this);
        baditem_view2 = new View(this);
        baditem_view3 = new View(this);
        baditem_view4 = new View(this);
        baditem_view5 = new View(this);
        baditem_view6 = new View(this);


        baditem_view1.setId(R.id.baditem_view1);
        baditem_view2.setId(R.id.baditem_view2);
        baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4);
        baditem_view5.setId(R.id.baditem_view5);
        baditem_view6.setId(R.id.baditem_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }else {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35);
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35);



        baditem_view1.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view2.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view3.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view4.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view5.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));
        baditem_view6.setLayoutParams(new ActionBar.LayoutParams(baditem_width, baditem_height));

        MyLayout.addView(baditem_view1);
        MyLayout.addView(baditem_view2);
        MyLayout.addView(baditem_view3);
        MyLayout.addView(baditem_view4);
        MyLayout.addView(baditem_view5);
        MyLayout.addView(baditem_view6);


        baditem_view1.setX(px1);

        baditem_view2.setX(px2);

        baditem_view3.setX(px3);

        baditem_view4.setX(px4);

        baditem_view5.setX(px5);

        baditem_view6.setX(px6);

        baditem_view1.setY(py);

        baditem_view2.setY(py);

        baditem_view3.setY(py);

        baditem_view4.setY(py);

        baditem_view5.setY(py);

        baditem_view6.setY(py);

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // isbaditem true sends an overlap to the spike branch.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false,true, -2,false,false, false, false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false,true,-2,false,false, false, false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider,false,true,-2,false,false, false, false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider,false,true,-2,false,false, false, false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider,false,true,-2,false,false, false, false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false,true,-2,false,false, false,false);





        // Added after all falling views, so items pass behind the bar as they enter.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50);
        top_patch.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5);
        top_patch.setY(py_top_patch);



        score_txt = new TextView(this);

        int px_score_txt_width = applyDimension("COMPLEX_UNIT_SP", 10);

        score_txt.setId(R.id.score);
        String myscore_title= getString(R.string.score_title);
        // The text is the score title followed by score and target, starting at 0/5000.
        score_txt.setText(myscore_title + " "+Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18);
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        // Shares the top bar's height.
        score_txt.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15);
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15);
        score_txt.setY(px_score_title_position);
        // Loading Font Face
        score_txt.setTypeface(custom_font);

        // Heart for the booster1 extra life at 10 dp, 65 dp; the spike branch swaps it for a
        // broken heart.
        if(booster1_activate) {
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25);
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25);
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10);
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65);
            heart.setY(py_heart);

        }

        // UFO booster: after a random 15 to 45 s the UFO flies in for 2 s, drops two items of one
        // random kind, and flies off. The flag is cleared so a later onResume does not send
        // another UFO.
        if(booster2_activate) {

            booster2_activate=false;
            final Random rand_num = new Random();
            // 1 or 2, the same kind for both items, so catching both in a row can extend a fruit
            // streak.
            final int itemnumber = rand_num.nextInt(2)+1;
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200);
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90);
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120);
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75);
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93);
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // nextInt(30000) + 15000 gives 15000 to 44999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            ufo_item1_view= new View(level1_activity.this);
            if (itemnumber==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22);
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }else if(itemnumber==2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 19);
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            // The items blink from creation; they are added to the layout only when the UFO
            // arrives.
            final AlphaAnimation blinkanimation = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);
            ufo_item1_view.startAnimation(blinkanimation);
            // The items sit 125 dp across, at 150 and 190 dp down, below where the UFO stops at 93
            // dp.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125);
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150);
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view= new View(level1_activity.this);
            if (itemnumber==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }else{
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22);
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }else if(itemnumber==2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 19);
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125);
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190);
            ufo_item2_view.setY(py_ufo_item2_view);




            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {



                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // On arrival the items are added and their falls start; as UFO items they have
                    // no start delay and do not respawn.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false,false,itemnumber,true,false, false, false);

                    slideanim1_ufo_item2= ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false,false,itemnumber,true,false, false, false);


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120);
            // Starts 2000 ms after the arrival delay, just as the arrival animation ends, and
            // exits past the right edge.
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
            slideanim1_ufo2.start();


        }
        // Clock pickup: falls once in a random lane after a delay, and resets the countdown when
        // caught.
        if(booster3_activate) {
            booster3_activate=false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36);
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35);
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            clock_view.startAnimation(blinkanimation2);

            final Random rand_num = new Random();
            // 1 to 6, mapped to the six lane x positions.
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1){
                clock_view.setX(px1);
            }else if(clock_position==2) {
                clock_view.setX(px2);
            }else if(clock_position==3) {
                clock_view.setX(px3);
            }else if(clock_position==4) {
                clock_view.setX(px4);
            }else if(clock_position==5) {
                clock_view.setX(px5);
            }else if(clock_position==6) {
                clock_view.setX(px6);
            }

            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // isclock true selects the 20 to 30 s start delay and the timer reset.
            start_item_animation(slideanim1_clock, clock_view, myslider, false,false,-10,false,true, false, false);


        }

        // Slow-meter pickup, placed like the clock; catching it makes later falls linear.
        if(booster4_activate) {
            booster4_activate=false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25);
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35);
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            slow_meter_view.startAnimation(blinkanimation2);

            final Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1){
                slow_meter_view.setX(px1);
            }else if(clock_position==2) {
                slow_meter_view.setX(px2);
            }else if(clock_position==3) {
                slow_meter_view.setX(px3);
            }else if(clock_position==4) {
                slow_meter_view.setX(px4);
            }else if(clock_position==5) {
                slow_meter_view.setX(px5);
            }else if(clock_position==6) {
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false,false,-10,false,false, true, false);


        }



        // Shield pickup, placed like the clock; catching it makes spikes harmless.
        if(booster6_activate) {
            booster6_activate=false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33);
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35);
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            final AlphaAnimation blinkanimation2 = new AlphaAnimation(1.0f, 0.0f);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);
            shield_view.startAnimation(blinkanimation2);

            final Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if(clock_position==1){
                shield_view.setX(px1);
            }else if(clock_position==2) {
                shield_view.setX(px2);
            }else if(clock_position==3) {
                shield_view.setX(px3);
            }else if(clock_position==4) {
                shield_view.setX(px4);
            }else if(clock_position==5) {
                shield_view.setX(px5);
            }else if(clock_position==6) {
                shield_view.setX(px6);
            }

            shield_view.setY(py);
            MyLayout.addView(shield_view);
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            start_item_animation(slideanim1_shield, shield_view, myslider, false,false,-10,false,false, false,true);


        }

        // A timeout that arrived during a pause is shown now. The flag is cleared first, and the
        // call is skipped when the level has already ended.
        if (countdown_finished_paused && !level_failed && !level_won) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }

    /**
     * Moves the slider one lane per touch: the left half of the screen moves it left, the right
     * half right. Each tap loads a fresh AnimatorSet from the translatex resource numbered by the
     * destination lane and targets the slider; at an edge the current lane's resource is loaded
     * again. The sound plays on every tap unless muted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only ACTION_DOWN is handled, so holding or dragging moves the slider once.
                float x = event.getX();

                if(issoundpaused==false){
                    Globals g= ((Globals) level1_activity.this.getApplication());

                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                // Reads the screen width on each tap to split left from right.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // The same slider view as the field, found again by id.
                View myslider = findViewById(R.id.myslider);
                if (x < width/2) {

                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }if (slider > 0) {
                        slider--;
                    }





                } else {
                    if (slider == 0 ) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2 ) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3 ) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // The lane index rises after the animation is chosen, up to 5.
                    if (slider < 5) {
                        slider++;
                    }

                }

            }
        }

        // Returns the default handling's result.
        return super.onTouchEvent(event);

    }

    /**
     * Only the default view state goes into the bundle; score, lane and timer live in fields.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState( outState );
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    }

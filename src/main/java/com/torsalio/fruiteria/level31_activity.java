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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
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

/**
 * Implements the Play Games connection callbacks. onConnected and onConnectionSuspended only log;
 * onConnectionFailed may start a sign-in resolution. The game state lives in the fields below and
 * is shared by the many anonymous listeners created in start_item_animation, createCountdownTimer
 * and onResume.
 */
public class level31_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Width of the screen in pixels
     */
    public int width_of_screen;
    /**
     * Height of the screen in pixels
     */
    public int height_of_screen;

    /**
     * Shows the score as "title score/target". It is created in onResume and rewritten on every
     * catch from score_1 and target.
     */
    TextView score_txt;
    View top_patch;
    TextView attempts_text;
    public float slider_position;

    /**
     * Smaller of the screen's width and height in dp, set in onCreate. applyDimension reads it to
     * choose its size tier, so it must be set before any size is computed.
     */
    float smallestWidth;

    /**
     * Current lane of the slider
     */
    public int slider = 0;

    /**
     * Score of the current run. On the first resume it is loaded from the saved temp score,
     * catches raise it, each countdown tick compares it with target, and it is passed as a string
     * extra when the activity leaves for the play-again screen.
     */
    int score_1 = 0;

    /**
     * Intent extra key under which the score string is handed to play_again_activity on failure or
     * stop.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Root RelativeLayout of the level. Every view built in code is added to it, and onPause
     * removes the falling views and the score bar from it again.
     */
    RelativeLayout MyLayout;

    GifImageView mygliter;
    /**
     * Animators for the six lanes of the first fruit kind. Each moves its view's y from above the
     * top edge to below the bottom edge; they are recreated in every onResume and ended in
     * onPause.
     */
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim6_item1;

    /**
     * Animators for the six lanes of the second fruit kind. They follow the same lifecycle as the
     * first kind's.
     */
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim6_item2;

    /**
     * Animators for the six lanes of the third fruit kind. They follow the same lifecycle as the
     * other fruit animators.
     */
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim6_item3;

    /**
     * Animators for the six bad-item lanes. A collision with one of these ends the run unless a
     * heart or shield absorbs it.
     */
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;

    /**
     * Animators for the booster pickups and the two UFO items. Each falls only once, because the
     * end listener restarts only regular items.
     */
    ObjectAnimator slideanim1_shield;
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;

    ObjectAnimator slideanim1_slow_meter;

    /**
     * The slider the player steers. Its current x and y are read every frame as the other side of
     * the collision test.
     */
    View myslider;
    /**
     * Heart icon that exists only when booster1 was active at resume. It turns into a broken heart
     * when it absorbs one bad item.
     */
    View heart;
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;

    View myitem2_view1;
    View myitem2_view2;
    View myitem2_view3;
    View myitem2_view4;
    View myitem2_view5;
    View myitem2_view6;

    View myitem3_view1;
    View myitem3_view2;
    View myitem3_view3;
    View myitem3_view4;
    View myitem3_view5;
    View myitem3_view6;

    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;

    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;

    View shield_view;
    View slow_meter_view;

    View clock_view;
    Typeface custom_font;
    /**
     * Current level timer. createCountdownTimer replaces it each time a run finishes, and a win, a
     * failure, a clock pickup and stop_level all cancel it.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer finishes while the activity is paused. onResume then calls onFinish so
     * that a fresh timer starts.
     */
    boolean countdown_finished_paused = false;
    /**
     * Makes the saved temp score load only on the first resume, so later resumes keep the
     * in-memory score.
     */
    boolean temp_score_loaded = false;
    MediaPlayer mPlayer;

    MediaPlayer background_player;

    MediaPlayer mPlayer_slide;

    TextView countdown;


    /**
     * Score needed to win. The win check in onTick uses >=, so reaching exactly 175000 counts.
     */
    int target = 175000;
    /**
     * Length of each countdown run in milliseconds. It is also the base for the booster delays:
     * with 90000 the clock and shield wait 30000 to 44999 ms, and the slow meter 18000 to 29999
     * ms.
     */
    int duration_of_game = 90000;
    /**
     * Fall time of an item in milliseconds. Each good catch lowers it by 100 while it is above
     * 5000, so it reaches its floor after 50 catches.
     */
    int duration_of_animation = 10000;
    /**
     * Upper bound of the random restart delay for regular items. It drops in step with the fall
     * time, from 10000 to 5000.
     */
    int wait_for_next_animation = 10000;

    boolean issoundpaused;
    boolean isbackgroundmusicpaused;
    /**
     * True between onResume and onPause. Both the setup and the restart of falling items depend on
     * it, so animators ended while paused stay stopped.
     */
    boolean isactivityrunning;
    boolean isvibrator_on;

    Globals g;

    /**
     * Factor of the AccelerateInterpolator given to regular items when they start or restart. Good
     * catches raise it by 0.05 up to about 7, and the slow meter lowers it.
     */
    double accelerateInterpolator_speed = 2.5;

    /**
     * Set by the countdown tick when the score reaches the target. Once set, the collision test
     * ignores any further items.
     */
    boolean level_won = false;
    /**
     * Stars earned on a win, worked out from the stored attempt count in onTick.
     */
    int score_stars = 3;

    boolean level_failed = false;

    /**
     * Shared catch lock for all falling items. The collision test acts only while it is 0 and then
     * sets it to 1; any item's end listener, or a new setup, puts it back to 0.
     */
    int counter_anim_update_item;

    /**
     * Item number of the last good catch. It starts at -1 so that the first catch never counts as
     * a combo.
     */
    int itemnumber_temp = -1;
    /**
     * Length of the current combo minus one. It cycles from 0 through 4 and sets the score
     * multiplier as count plus one.
     */
    int itemnumber_count = 0;

    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;

    /**
     * App preference store, opened in onCreate. Ticks and onResume read attempts, scores and sound
     * settings from it.
     */
    SharedPreferences settings;

    public static final String TAG = "saved";
    /**
     * Points from the latest catch. The "+ N" popup shows this value right after it is set.
     */
    int score_increment;
    private AdView mAdView;
    private ProgressDialog mProgressDialog;

    /**
     * Slot key for the saved game. makeSnapshotName turns 0 into the name "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * Request code used to invoke sign in user interactions.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final int RC_SELECT_SNAPSHOT = 9002;

    /**
     * Play Games client taken from Globals in onCreate. It may be absent or disconnected, and
     * savedGamesUpdate checks both before writing.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * True while a sign-in resolution runs, so that repeated connection failures return early
     * instead of starting a second one.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;

    // stores any booster activation
    boolean booster1_activate;
    /**
     * booster2, 3, 4 and 6 are set to false as soon as their pickup is spawned in onResume, so
     * each spawns at most once per activity instance. booster1 is cleared after the heart absorbs
     * a hit, and nothing here clears booster5.
     */
    boolean booster2_activate;
    boolean booster3_activate;
    boolean booster4_activate;
    boolean booster5_activate;
    boolean booster6_activate;

    /**
     * Set when a shield pickup is caught. Nothing in this class sets it back to false, so every
     * later bad-item hit only vibrates and blinks the slider.
     */
    boolean shieldon = false;

    /**
     * Starts the falling animation of an item and checks it for collision with the slider.
     * @param item_animation This is animation
     * @param myitemview This is item to animate
     * @param mysliderview This is slider on which collision take place
     * @param isstar This is if item to animate is star
     * @param isbaditem This is if item to animate is bad item
     * @param itemnumber This is item number in sequence
     * @param isufoboosteritem This is if item to animate is booster item
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon) {

        // Runs the setup on the UI thread, where the animator listeners also run, so all shared
        // fields are read and written from one thread. Calls from onResume are already on that
        // thread and run at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Items are armed only while the activity is showing and the level is still open.
                // If the run has already ended, the animator is left unstarted.
                if(isactivityrunning && !level_failed && !level_won) {
                    // Clears the shared catch lock so that a fresh set of items can score right
                    // away.
                    counter_anim_update_item = 0;
                    // Applies the current shared fall time. Later catches shorten it for the
                    // restarts of every item.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the view fully visible each time its fall starts, restarts
                            // included.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restarts only while the score is below target, the run has not
                            // failed and the activity is running. Animators ended in onPause, or
                            // cancelled on failure, therefore stay stopped.
                            if(score_1 < target && !level_failed && isactivityrunning) {


                                // Only regular items fall again. UFO items, the clock, the slow
                                // meter and the shield fall once.
                                if(!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                    Random rand = new Random();
                                    // Random delay before the next fall, from 1000 ms up to one
                                    // below wait_for_next_animation. With 10000 the delay is 1000
                                    // to 9999 ms; after 50 catches it is 1000 to 4999 ms.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator built from the current factor, so speed
                                    // changes made by catches or the slow meter take effect at
                                    // this restart.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Restarted items are set to 0.97 scale. This overrides the
                                    // 1.3 and 0.7 scales and the blink used for booster5 items.
                                    myitemview.setScaleX((float)0.97);
                                    myitemview.setScaleY((float)0.97);
                                    myitemview.clearAnimation();
                                    // Sets the current shared fall time on the animator again.
                                    item_animation.setDuration(duration_of_animation);

                                }

                                // Releases the shared catch lock once any item finishes its fall,
                                // even if that item does not restart.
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

                    // Called on every animation frame of this item. It tests for a catch against
                    // the slider and applies points, boosters and the outcome of a bad item.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        // Drawn once per listener from 1 to 7. Values 1 and 2, a 2 in 7 chance,
                        // mark the item as special under booster5. The listener lives as long as
                        // its animator, so the same view stays special across restarts until
                        // onResume builds new ones.
                        final int scale_rand = rand.nextInt(7)+1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            // Top-left corners of the item and the slider, read fresh each frame
                            // because both move.
                            final float myitemview_x = myitemview.getX();
                            final float myslider_x = mysliderview.getX();

                            final float myitemview_y = myitemview.getY();
                            final float myslider_y = mysliderview.getY();

                            Resources r = getResources();

                            // Catch radius of 25 scaled dp. At density 2 in the base tier this is
                            // 50 px, and in the top tier 110 px.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());

                            float diff_x, diff_y;

                            // Absolute vertical distance between the two top edges.
                            if(myslider_y > myitemview_y)
                                diff_y = myslider_y - myitemview_y;
                            else
                                diff_y = myitemview_y - myslider_y;


                            // Absolute horizontal distance between the two left edges.
                            if(myslider_x > myitemview_x) {

                                diff_x = myslider_x - myitemview_x;
                            }
                            else {

                                diff_x = myitemview_x - myslider_x;
                            }

                            // Vertical window of 180 scaled dp within which special booster5 items
                            // start to grow and blink.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());

                            // Any item may grow to 1.3 scale near the slider, bad items included,
                            // if booster5 is on and its scale_rand marks it special.
                            if(booster5_activate && scale_rand<3 && diff_y<py2) {
                                myitemview.setScaleX((float)1.3);
                                myitemview.setScaleY((float)1.3);

                                // This code runs every frame, so the blink is started only when no
                                // view animation is already attached; otherwise it would restart
                                // each frame.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }

                            }


                            // A catch needs both distances under the radius and an open shared
                            // lock. For example, with a 50 px radius, an item at y 900 over a
                            // slider at y 930 in the same lane counts. Because the lock is shared,
                            // no other item can score until some end listener reopens it.
                            if(diff_x<py && diff_y<py && counter_anim_update_item==0) {
                                // Closes the lock at once, so the following frames of this item
                                // cannot score again.
                                counter_anim_update_item+=1;

                                // The win or failure may already be set by another listener or the
                                // timer; after that, catches change nothing.
                                if(!level_failed && !level_won) {
                                    // A caught special item shrinks to 0.7 scale and stops
                                    // blinking until its restart resets the scale.
                                    if(booster5_activate && scale_rand<3) {

                                        myitemview.setScaleX((float)0.7);
                                        myitemview.setScaleY((float)0.7);
                                        myitemview.clearAnimation();

                                    }

                                    // Good catch. This branch covers fruit, UFO items and the
                                    // clock, slow-meter and shield pickups, since none of them is
                                    // a bad item.
                                    if(!isbaditem) {
                                        // Speeds up later falls by 0.05 per good catch. Starting
                                        // from 2.5, the factor passes 7 after about 90 catches.
                                        if(accelerateInterpolator_speed<7)
                                            accelerateInterpolator_speed+=0.05;

                                        // Shortens the fall and the restart window together, 100
                                        // ms per catch, until the fall time reaches 5000.
                                        if(duration_of_animation>5000) {
                                            duration_of_animation-=100;
                                            wait_for_next_animation-=100;
                                        }

                                        // The clock pickup restarts the countdown with its full
                                        // duration.
                                        if(isclock) {
                                            // The old timer is cancelled before the new one is
                                            // made, so that it cannot also finish and chain a
                                            // second timer.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();

                                            // Builds the "Time Reset!" banner: a 250 by 70 dp text
                                            // at (100 dp, 50 dp) that scales in and then fades
                                            // out.
                                            final TextView timer_reset_view = new TextView(level31_activity.this);

                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level31_activity.this, R.color.colorAccent));


                                            // Shadow radius of 6 scaled dp, drawn in the white
                                            // colour around the accent text.
                                            int shadow_radius =  applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());

                                            timer_reset_view.setShadowLayer(shadow_radius,0,0, ContextCompat.getColor(level31_activity.this,R.color.white_color));


                                            // A 30 sp size passed through the tier scale and then
                                            // set as sp. At a smallest width of 500 it becomes 36
                                            // sp.
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            // Grows the banner from zero to full size over 400 ms,
                                            // pivoting on its top-left corner, which is the
                                            // default pivot of this constructor.
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0,1  ,0,1);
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
                                                    // Fades the banner over 5 seconds. fillAfter keeps
                                                    // it invisible afterwards; the view stays in the
                                                    // layout.
                                                    Animation anim3 = new AlphaAnimation(1, 0);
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

                                        if(isslowmeter) {

                                            // Takes 3.5 off the shared acceleration factor, down to
                                            // no less than 1. The change shows only as each regular
                                            // item restarts its fall.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);

                                            // Same banner as the clock's, with the text "Slowing
                                            // Down...". It shows while the lowered factor waits
                                            // for the next restarts.
                                            final TextView timer_reset_view = new TextView(level31_activity.this);

                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level31_activity.this, R.color.colorAccent));


                                            int shadow_radius =  applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());

                                            timer_reset_view.setShadowLayer(shadow_radius,0,0, ContextCompat.getColor(level31_activity.this,R.color.white_color));


                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0,1  ,0,1);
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
                                                    Animation anim3 = new AlphaAnimation(1, 0);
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

                                        // Turns on the shield that protects against all later bad
                                        // items and shows its icon next to where the heart sits.
                                        if(isshieldon) {

                                            shieldon = true;

                                            // Static 25 by 25 dp shield icon at (45 dp, 65 dp), to
                                            // the right of the heart's spot at 10 dp.
                                            View myshield = new View(level31_activity.this);

                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }


                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));

                                            MyLayout.addView(myshield);

                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());

                                            myshield.setX(px_myshield);

                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            // Same banner as the clock's, with the text "Shield
                                            // on!".
                                            final TextView timer_reset_view = new TextView(level31_activity.this);

                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level31_activity.this, R.color.colorAccent));


                                            int shadow_radius =  applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());

                                            timer_reset_view.setShadowLayer(shadow_radius,0,0, ContextCompat.getColor(level31_activity.this,R.color.white_color));


                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());

                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);

                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(
                                                    0,1  ,0,1);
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
                                                    Animation anim3 = new AlphaAnimation(1, 0);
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

                                        // A combo: this catch has the same item number as the
                                        // previous good catch. For fruit of one kind caught in a
                                        // row, the points are 200, 400, 600, 800, 1000 and then
                                        // 200 again. The clock, slow meter and shield all use -10,
                                        // so catching two of them in a row also counts as a combo.
                                        if(itemnumber_temp == itemnumber) {
                                            itemnumber_count+=1;

                                            // Wraps the count after 4, so the multiplier cycles 2,
                                            // 3, 4, 5 and then drops back to 1.
                                            if(itemnumber_count>4) {
                                                itemnumber_count=0;

                                            }

                                            // UFO items score 500 per multiplier step. A second
                                            // UFO item of the same kind caught right after the
                                            // first gives 1000.
                                            if(isufoboosteritem) {
                                                score_1 = score_1+(itemnumber_count+1)*500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment = ((itemnumber_count+1)*500);
                                            }
                                            else {
                                                // Under booster5 a special item scores 350 per step;
                                                // other items keep the 200 base.
                                                if(booster5_activate) {
                                                    if(scale_rand<3) {

                                                        score_1 = score_1+(itemnumber_count+1)*350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));

                                                        score_increment = ((itemnumber_count+1)*350);

                                                    }
                                                    else {
                                                        score_1 = score_1+(itemnumber_count+1)*200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));

                                                        score_increment = ((itemnumber_count+1)*200);

                                                    }
                                                }
                                                else {
                                                    score_1 = score_1+(itemnumber_count+1)*200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));

                                                    score_increment = ((itemnumber_count+1)*200);
                                                }
                                            }



                                            // The second catch in a row shows the "juicy" image,
                                            // 150 by 88 dp at (100 dp, 150 dp), which scales in
                                            // over 400 ms and fades over 1 second.
                                            if(itemnumber_count==1) {
                                                final View juicy = new View(level31_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88,r.getDisplayMetrics());

                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width,juicy_height));

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                MyLayout.addView(juicy);

                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics()));
                                                int juicy_position_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                juicy.setY(juicy_position_y);

                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(
                                                        0,1  ,0,1);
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
                                                        Animation anim3 = new AlphaAnimation(1, 0);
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
                                            // The third catch in a row shows the wider "luscious"
                                            // image at (60 dp, 150 dp), with the same scale-in and
                                            // fade.
                                            if(itemnumber_count==2) {
                                                final View lucious = new View(level31_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234,r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width,lucious_height));

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }

                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());

                                                lucious.setX(lucious_x);

                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                lucious.setY(lucious_y);

                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(
                                                        0,1  ,0,1);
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
                                                        Animation anim3 = new AlphaAnimation(1, 0);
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
                                            // The fifth catch in a row, with count 4, shows the
                                            // "marvellous" image at (50 dp, 150 dp). Count 3 shows
                                            // no image.
                                            if(itemnumber_count==4) {
                                                final View marvellous = new View(level31_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263,r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width,marvellous_height));

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }

                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());

                                                marvellous.setX(marvellous_x);

                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);

                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(
                                                        0,1  ,0,1);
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
                                                        Animation anim3 = new AlphaAnimation(1, 0);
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

                                        }
                                        else {

                                            // Not a combo: this is the first catch, or the kind
                                            // differs from the previous catch. Base points are
                                            // used and the combo restarts from this item.
                                            if(isufoboosteritem) {


                                                score_1 = score_1 +500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment = 500;

                                                // UFO items vibrate for 200 ms and other good
                                                // catches for 100 ms, when vibration is enabled in
                                                // the preferences.
                                                if(isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();

                                                    v.vibrate(200);
                                                }
                                            }
                                            else {
                                                if(booster5_activate) {
                                                    if(scale_rand<3) {

                                                        score_1 = score_1+350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = 350;

                                                    }
                                                    else {
                                                        score_1 = score_1+200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                }
                                                else {
                                                    score_1 = score_1 +200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                if(isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();

                                                    v.vibrate(100);
                                                }
                                            }

                                            // Starts a new combo of length one and remembers this
                                            // item's number for the next catch.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity","///////////************ itemnumber_count : "+Integer.toString(itemnumber_count) );
                                        }
                                        // Ends this animator, which runs its end listener at once:
                                        // regular items restart with a new delay, and the shared
                                        // lock reopens.
                                        animation.end();


                                        // A "+ N" popup at (50 dp, 50 dp) showing the points just
                                        // added. It scales in, fades over 1 second and is then
                                        // removed from the layout.
                                        final TextView score_increment_view = new TextView(level31_activity.this);
                                        score_increment_view.setText("+ "+Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level31_activity.this, R.color.white_color));
                                        int score_increment_view_text_size =  applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);

                                        int score_increment_view_width  = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));

                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);

                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);

                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(
                                                0,1  ,0,1);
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
                                                Animation anim3 = new AlphaAnimation(1, 0);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                // Unlike the banners, the popup is removed after its
                                                // fade, so these frequent views do not pile up in
                                                // the layout.
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted rather than done inside the
                                                        // animation callback, so the view leaves the layout
                                                        // after the current drawing pass.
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

                                        // Star items move the glitter GIF near the slider and fade
                                        // it out once while the glitter sound plays.
                                        if(isstar) {

                                            mygliter = (GifImageView)findViewById(R.id.glitter);
                                            // Offsets of 30 and -40 raw pixels from the slider's
                                            // corner, not scaled by applyDimension.
                                            mygliter.setX(myslider_x+30);
                                            mygliter.setY(myslider_y-40);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0); // Play once

                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);

                                                    // Rewinds and plays the shared glitter player unless
                                                    // sounds are turned off.
                                                    if(!issoundpaused) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // Hides the glitter at the end unless the item was a
                                                    // bad one.
                                                    if(!isbaditem)
                                                        mygliter.setAlpha(0);

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });


                                        }
                                        else {
                                            if(!isstar) {
                                                // Rewinds and plays the shared catch sound unless
                                                // sounds are turned off.
                                                if (!issoundpaused) {
                                                    MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }
                                            }
                                        }

                                    }
                                    else {
                                        // A bad item reached the slider. The heart absorbs it
                                        // first, then the shield; otherwise the run fails.
                                        if(isbaditem) {

                                            // The heart absorbs one hit: it turns into a broken
                                            // heart, the phone vibrates for 500 ms, and the slider
                                            // blinks four times at 100 ms each. booster1 is
                                            // cleared only when the blink ends. This bad item is
                                            // not ended, so it keeps falling and the shared lock
                                            // stays closed until some fall finishes.
                                            if(booster1_activate) {

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                } else {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                                }

                                                if(isvibrator_on) {
                                                    Vibrator v = ((Globals) getApplication()).getVibrator();

                                                    v.vibrate(500);
                                                }


                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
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


                                            }
                                            else if(!booster1_activate){

                                                // With the shield on, a hit only vibrates and blinks
                                                // the slider; no state changes and the bad item
                                                // keeps falling.
                                                if(shieldon) {

                                                    if(isvibrator_on) {
                                                        Vibrator v = ((Globals) getApplication()).getVibrator();

                                                        v.vibrate(500);
                                                    }

                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                    blinkanimation.setRepeatCount(3);
                                                    mysliderview.startAnimation(blinkanimation);

                                                }
                                                else if(!shieldon) {

                                                    // The run is lost. Setting this first stops all
                                                    // other catches and restarts.
                                                    level_failed = true;


                                                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = settings.edit();
                                                    // Counts this failure and saves the current score,
                                                    // so that the next entry resumes from it while fewer
                                                    // than 3 attempts are stored. For example, a first
                                                    // failure at 42000 stores attempts 1 and temp score
                                                    // 42000, and the next run starts at 42000 showing
                                                    // "Tries : 1".
                                                    int attempts= settings.getInt("com.torsalio.fruiteria.level31_attempts",0)+1;

                                                    editor.putInt("com.torsalio.fruiteria.level31_temp_score",score_1);
                                                    editor.putInt("com.torsalio.fruiteria.level31_attempts",attempts);

                                                    editor.commit();

                                                    // Cancelling also runs the end listener, but
                                                    // level_failed is already set, so the item does not
                                                    // restart.
                                                    animation.cancel();
                                                    // Stops the timer so that no later tick can declare
                                                    // a win or start a new timer.
                                                    countdown_timer.cancel();

                                                    Globals g = ((Globals)getApplication());
                                                    // Records level 31 in Globals before leaving for the
                                                    // play-again screen.
                                                    g.setCurrentlevel(31);

                                                    // A "level failed" plank as wide as the parent and
                                                    // 70 dp tall, placed above the screen at -100 dp.
                                                    final TextView level_failed_text = new TextView(level31_activity.this);

                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }

                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level31_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);

                                                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                    level_failed_text.setGravity(Gravity.CENTER);

                                                    MyLayout.addView(level_failed_text);

                                                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                                                    level_failed_text.setY(margin);

                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                    // Drops the plank with a bounce over 800 ms to a y
                                                    // of half the screen width plus 70 scaled dp.
                                                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y",  width_of_screen/2 + px_height_1);
                                                    slideanim.setDuration(800);
                                                    slideanim.setInterpolator(new BounceInterpolator());
                                                    slideanim.start();

                                                    slideanim.addListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {

                                                            // Pauses the game music before the failure jingle.
                                                            if(background_player!=null) {
                                                                background_player.pause();
                                                            }

                                                            // With music enabled, the failure jingle plays and
                                                            // the activity leaves when it completes; with music
                                                            // off, it leaves as soon as the drop ends.
                                                            if(!isbackgroundmusicpaused) {
                                                                Globals g = (Globals) getApplication();
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();

                                                                failure_music.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {

                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        Intent intent = new Intent(level31_activity.this, play_again_activity.class);
                                                                        finish();

                                                                        // The score goes to the next screen as a string
                                                                        // under MYSCORE.
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent);
                                                                    }

                                                                });

                                                            }
                                                            else {
                                                                Intent intent = new Intent(level31_activity.this, play_again_activity.class);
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
                        })
                    ;


                    // First-start delay. Regular items use the same random window and interpolator
                    // as on restart. The clock and shield wait 30000 to 44999 ms and the slow
                    // meter 18000 to 29999 ms. UFO items start at once. Pickups without a set
                    // interpolator use the default ValueAnimator interpolator,
                    // AccelerateDecelerateInterpolator.
                    if(!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                        Random rand = new Random();
                        int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                    }
                    else if(isclock) {

                        Random rand = new Random();
                        // nextInt(45000 - 30000) + 30000 with the 90000 ms game length, so the
                        // clock falls 30 to 45 seconds in.
                        int randint = rand.nextInt((duration_of_game/2 - duration_of_game/3)) + duration_of_game/3;
                        item_animation.setStartDelay(randint);

                    }
                    else if(isslowmeter) {
                        Random rand = new Random();
                        // nextInt(30000 - 18000) + 18000, so the slow meter falls 18 to 30 seconds
                        // in.
                        int i = rand.nextInt((duration_of_game/3 - duration_of_game/5)) + duration_of_game/5;
                        item_animation.setStartDelay(i);

                    }
                    else if(isshieldon) {
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game/2 - duration_of_game/3)) + duration_of_game/3;
                        item_animation.setStartDelay(randint);

                    }
                    // Starts the fall; the start delay set above postpones the first frame.
                    item_animation.start();

                }
            }
        });




    }

    /**
     * This hides the navigation bar so the user enjoys a full screen experience.
     */
    public void HideNavigationBar() {
        boolean isImmersiveModeEnabled;
        // Current system UI flags of the decor view. The new flags are built on top of them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // OR-ing in the sticky flag leaves the value unchanged only when that flag is already set.
        // The result is used only for the log message.
        isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // OR sets each flag, so calling this while the flags are already set keeps them;
            // this method forces rather than toggles full screen.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Hides the status bar as well, on API 16 and above.
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 19 and above, sticky immersive mode lets a swipe show the bars for a moment
            // and hides them again by itself.
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Applies the flags. onResume calls this every time, so full screen is restored after each
        // return to the level.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * 1. Applies if score reaches target , game is won or level is passed.
     2. If score does not reach the target, game continued over the duration of game set.
     3. After countdown has finished, timer is reinstantiated.
     */
    void createCountdownTimer() {

        // Resources used to size the "level completed" plank.
        Resources r = getResources();


        // One run of 90000 ms with 1000 ms ticks, started at once and stored in the field so that
        // others can cancel it. The win check runs only on ticks, so a catch that reaches the
        // target is acted on at the next tick, up to a second later.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {


                // Win. The tick checks the score instead of the catch code, so every path that
                // raises the score is covered.
                if(score_1 >= target) {

                    // Setting this first stops the collision test from acting on any further
                    // items.
                    level_won = true;
                    countdown_timer.cancel();

                    // Stars from the stored failure count: 0 gives 3, 1 or 2 give 2, and 3 or more
                    // give 1.
                    int attempts= settings.getInt("com.torsalio.fruiteria.level31_attempts",0);

                    if(attempts == 0)
                        score_stars = 3;
                    else if(attempts == 1)
                        score_stars = 2;
                    else if(attempts == 2)
                        score_stars = 2;
                    else
                        score_stars = 1;

                    Globals g = (Globals)getApplication();
                    // Hands the stars to Globals for the screens that follow.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // Progress is read before the edit, so the value can decide both the unlock
                    // and the next screen.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    // Clears the saved score and attempts, so the next play of this level starts
                    // from zero with 3 tries.
                    editor.putInt("com.torsalio.fruiteria.level31_temp_score",0);
                    editor.putInt("com.torsalio.fruiteria.level31_attempts",0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level31_stars",0);

                    // Stars are only ever raised: a stored 2 with a new 3 becomes 3, while a
                    // stored 3 with a new 2 stays 3.
                    if(score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level31_stars",score_stars);
                    }

                    // Unlocks the next level only when exactly 30 levels were crossed. A value of
                    // 30 becomes 31, while 35 stays unchanged on a replay.
                    if(levels_crossed == 30)
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",31);

                    // Committed before savedGamesUpdate, because getData reads these same
                    // preferences to build the snapshot bytes.
                    editor.commit();
                    // Writes the cloud save in the background when the client is connected;
                    // otherwise it does nothing.
                    savedGamesUpdate();


                    // A "level completed" plank, built like the failure plank, that starts above
                    // the screen at -100 dp.
                    final TextView level_completed_text = new TextView(level31_activity.this);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));

                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level31_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);

                    int level_complete_text_size = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_complete_text_size);
                    level_completed_text.setGravity(Gravity.CENTER);

                    MyLayout.addView(level_completed_text);

                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // Drops the plank with a bounce over 800 ms to half the screen width plus 70
                    // scaled dp.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",  width_of_screen/2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Pauses the game music and plays the success jingle from the start.
                    if(background_player!=null) {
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

                            // After an 800 ms pause the plank swings back up to its start at -100
                            // dp with an anticipate motion.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", margin);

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

                                    Globals g = (Globals) getApplication();

                                    // Stores the final score in Globals for the next screen.
                                    g.setCurrentscore(score_1);

                                    // 30 here means this win has just unlocked the next level, so
                                    // the unlock screen follows; otherwise the score screen does.
                                    if(levels_crossed == 30) {
                                        Intent intent = new Intent(level31_activity.this, fruit_unlocked_activity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        Intent intent = new Intent(level31_activity.this, game_score.class);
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

            // A run ended without a win, and a new one is chained so that the level goes on until
            // a win, a failure or a stop.
            public void onFinish() {

                // While the activity is paused, the new timer is started on resume.
                if(isactivityrunning) {

                    createCountdownTimer();
                }
                else {
                    // The new timer is left to onResume, which sees this flag and calls onFinish
                    // again.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }


    /**
     * Turns a size into a value scaled by the screen tier. For "COMPLEX_UNIT_DIP" it returns
     * pixels; for "COMPLEX_UNIT_SP" it returns scaled sp. The metrics argument is not read; the
     * activity's own display metrics are used instead.
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m) {

        Resources r = getResources();

        int px = 0;

        // Units are compared with ==. This matches because every caller in this class passes the
        // same string literals, and equal literals are one interned object. Any other unit string
        // falls through and returns 0.
        if(unit=="COMPLEX_UNIT_DIP") {

            // Tier scale by smallest width, with strict bounds: above 720 the size is multiplied
            // by 2.2, above 600 by 1.7, above 480 by 1.2, and otherwise left as is. A width of
            // exactly 600 gets 1.2.
            if(smallestWidth > 720)
                dp = dp * 2.2;
            else if(smallestWidth > 600)
                dp = dp * 1.7;
            else if(smallestWidth > 480)
                dp = dp * 1.2;

            // Converts the scaled dp to pixels and truncates toward zero. For example, 25 dp at
            // width 800 becomes 55 dp, which is 110 px at density 2; -65 dp at width 360 and
            // density 2 becomes -130 px.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());

        }
        else if(unit=="COMPLEX_UNIT_SP") {
            // The same tiers apply to text, so labels grow with the rest of the layout.
            if(smallestWidth > 720)
                dp = dp * 2.2;
            else if(smallestWidth > 600)
                dp = dp * 1.7;
            else if(smallestWidth > 480)
                dp = dp * 1.2;

            // In the SP branch the result is the scaled number itself, still in sp, not pixels.
            // Callers pass it to setTextSize with TypedValue.COMPLEX_UNIT_SP, so
            // the platform applies density and the user's font scale. For example, 30 sp in the
            // top tier becomes 66 sp.
            px = (int) dp;
        }

        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before the superclass builds the window and before the layout is
        // inflated, so that it applies to both.
        setTheme(R.style.NoActionBar);

        super.onCreate(savedInstanceState);

        // The level's layout holds the root, the slider, the glitter view and the ad banner that
        // are looked up below.
        setContentView(R.layout.activity_level21_activity);


        // Display metrics are read only to work out the smallest width in dp.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // For example, 1080 by 1920 px at density 3 is 360 by 640 dp, giving 360 and the base
        // tier.
        smallestWidth = Math.min(widthDp, heightDp);

        MyLayout = (RelativeLayout)findViewById(R.id.level21_activity);


        // Font used for the score, popups, banners and planks.
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // The countdown starts here, so it runs from creation and not from the first resume.
        createCountdownTimer();

        // Loads an ad into the banner in the layout.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The field that ticks and onResume use; some methods open the same store again under a
        // local name.
        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);

        g = (Globals)getApplication();

        // Booster choices are copied from Globals once per activity instance. onResume then clears
        // the pickup boosters as it spawns them.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals)getApplication());
        // The Play Games client is shared through Globals instead of being built here.
        mGoogleApiClient = g.getGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Connection events only log; the save is written when a win calls savedGamesUpdate.
        Log.d(TAG, "onConnected");


    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);


    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Play Games could not connect. A sign-in resolution starts at most once unless the
        // sign-in flags are set again.
        Log.d(TAG, "onConnectionFailed");
        // Could not connect to Google Play Services.  The user needs to select an account,
        // grant permissions or resolve an error in order to sign in. Refer to the javadoc for
        // ConnectionResult to see possible error codes.


        // Already resolving
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared before resolving, so later failures do not start the flow
            // again by themselves.
            mSignInClicked = false;
            mAutoStartSignIn = false;


            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Keeps the helper's answer: true while a resolution is under way, which makes later
            // failures return early.
            mIsResolving =
                    BaseGameUtils.resolveConnectionFailure(this,
                            mGoogleApiClient, connectionResult,
                            RC_SIGN_IN, getString(R.string.signin_other_error));

        }



    }

    private void savedGamesUpdate() {


        // Skips the cloud save when there is no client or it is not connected; the preferences
        // still hold the progress.
        if(mGoogleApiClient!=null && mGoogleApiClient.isConnected()) {

            // Get save slot and data to write
            String snapshotName = makeSnapshotName(APP_STATE_KEY);

            // Read on the UI thread after the win commit, so the bytes include the updated
            // progress.
            byte[] data = getData();



            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");

            // The snapshot calls below block with await, so they run on an AsyncTask worker and
            // not on the UI thread.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {

                }

                // Opens the slot with createIfNotFound set to true, so the first save creates it.
                // Each await blocks this worker until that step is done.
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the saved game using its name.
                    Snapshots.OpenSnapshotResult result = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();

                    // Check the result of the open operation
                    if (result.getStatus().isSuccess()) {
                        // Replaces the snapshot contents with the 7 preference bytes and commits
                        // them with no metadata change.
                        Snapshot snapshotToWrite = result.getSnapshot();

                        // Write the new data to the snapshot
                        snapshotToWrite.getSnapshotContents().writeBytes(data);

                        // Create the change operation
                        SnapshotMetadataChange metadataChange = SnapshotMetadataChange.EMPTY_CHANGE;

                        // Commit the operation
                        Snapshots.CommitSnapshotResult commitResult = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshotToWrite,
                                metadataChange).await();
                        // Logged after the commit call whatever its status; the status check
                        // follows.
                        Log.d(TAG,"C////////////////************ snapshot commited!");

                        // The true or false result reaches onPostExecute, which does nothing with
                        // it.
                        if (commitResult.getStatus().isSuccess()) {

                            return true;
                        } else {

                            Log.d(TAG,"Failed to commit Snapshot.");
                            return false;

                        }
                    } else {

                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }


                }

                @Override
                protected void onPostExecute(Boolean result) {

                }
            };

            // Starts the background save and returns at once; the win flow does not wait for it.
            updateTask.execute();
        }
    }



    /**
     * Builds the slot name from the key, for example "Snapshot-0" for key 0.
     */
    private String makeSnapshotName(int appStateKey) {
        String fileNamePrefix = "Snapshot-";
        String fileNameSuffix = String.valueOf(appStateKey);
        return fileNamePrefix + fileNameSuffix;

    }

    /**
     * Packs six booster counts and the crossed-level count into 7 bytes in that order. Missing
     * counts default to 2 and missing progress to 0.
     */
    private byte[] getData() {

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);

        int booster1_counts= settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts= settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts= settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts= settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts= settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts= settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // Each cast keeps only the low 8 bits: 130 is stored as -126 and 300 as 44.
        byte[] data = {(byte)booster1_counts, (byte) booster2_counts,
                (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte)levels_crossed};

        return data;
    }

    /**
     * Leaves the level at the player's request through the given view. It records no attempt and
     * saves no temp score before opening the play-again screen.
     */
    public void stop_level(View view) {

        // Disables the view at once, so that a second tap cannot start the exit twice.
        view.setClickable(false);
        // Cancels the timer, so that its onFinish cannot chain a new one after the activity is
        // gone.
        countdown_timer.cancel();

        g.setCurrentlevel(31);
        Intent intent = new Intent(level31_activity.this, play_again_activity.class);
        finish();

        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Screen size in pixels. It is read here because onStart runs before onResume, which
        // positions the slider and the fall targets from these values.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first, so that the end listeners triggered by end() below do not restart their
        // items.
        isactivityrunning = false;

        // Pauses the shared game music while the level is hidden.
        if(background_player!=null) {
            background_player.pause();
        }
        // end() moves each regular item to its final y and runs its end listener, which now
        // declines to restart.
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

        slideanim1_item3.end();
        slideanim2_item3.end();
        slideanim3_item3.end();
        slideanim4_item3.end();
        slideanim5_item3.end();
        slideanim6_item3.end();

        slideanim1_baditem.end();
        slideanim2_baditem.end();
        slideanim3_baditem.end();
        slideanim4_baditem.end();
        slideanim5_baditem.end();
        slideanim6_baditem.end();

        // Removes the regular falling views, because onResume builds a fresh set each time and
        // would otherwise stack duplicates.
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

        MyLayout.removeView(myitem3_view1);
        MyLayout.removeView(myitem3_view2);
        MyLayout.removeView(myitem3_view3);
        MyLayout.removeView(myitem3_view4);
        MyLayout.removeView(myitem3_view5);
        MyLayout.removeView(myitem3_view6);

        MyLayout.removeView(baditem_view1);
        MyLayout.removeView(baditem_view2);
        MyLayout.removeView(baditem_view3);
        MyLayout.removeView(baditem_view4);
        MyLayout.removeView(baditem_view5);
        MyLayout.removeView(baditem_view6);
        // The wood bar, the score and the tries text are rebuilt in onResume too, so they are
        // removed here as well.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        MyLayout.removeView(attempts_text);
        // The heart is removed only while booster1 is still set. After it has absorbed a hit the
        // flag is false, this step is skipped, and no new heart is built on resume.
        if(booster1_activate) {
            MyLayout.removeView(heart);
        }



    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores full screen, since the system may have shown the bars while the activity was
        // away.
        HideNavigationBar();

        // Set before any item is armed, because start_item_animation starts nothing while this is
        // false.
        isactivityrunning = true;



        // Sound, music and vibration settings are read on every resume, so changes made elsewhere
        // take effect here.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // With music enabled, the shared game track restarts from the beginning on every resume.
        if(!isbackgroundmusicpaused) {
            g = (Globals)getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }


        //Slider and items create

        Resources r = getResources();


        // Animation and visuals
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());

        // position items initialisation
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        // Lane x positions of 10, 65, 125, 185, 245 and 305 dp, scaled by tier. At density 2 in
        // the base tier these are 20, 130, 250, 370, 490 and 610 px.
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());

        // The slider rests 100 scaled dp below the middle of the screen.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());

        // Start y of -65 scaled dp, which keeps every item above the top edge until it falls.
        int py = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());

        // Parks the glitter view off-screen at -190 scaled dp on both axes until a star moves it.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());
        GifImageView mygliter = (GifImageView)findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        // The slider starts in lane 0, matching the reset of slider to 0 that onTouchEvent relies
        // on.
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen/2 + py_slider);

        // Items
        myitem1_view1 = new View(this);
        myitem1_view2 = new View(this);
        myitem1_view3 = new View(this);
        myitem1_view4 = new View(this);
        myitem1_view5 = new View(this);
        myitem1_view6 = new View(this);

        // Gives each view a resource id.
        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        }else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
        }

        // The first fruit is 35 by 26 dp, scaled by tier.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",26,r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width,px_item1_height));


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

        // Each item falls to 65 scaled dp below the bottom edge. start_item_animation sets its
        // listeners, duration, random delay and interpolator.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y",  height_of_screen + px2);
        // Item number 1 identifies the first fruit kind for combos.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false,1, false, false, false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y",  height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false,1, false, false, false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y",  height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false,false,1, false, false, false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false,false,1, false, false, false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false,false,1, false, false, false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y",  height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false,false,1, false, false, false,false);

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
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",31,r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

        myitem2_view1.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view2.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view3.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view4.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view5.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,px_item2_height));
        myitem2_view6.setLayoutParams(new ActionBar.LayoutParams(px_item2_width,px_item2_height));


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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y",  height_of_screen + px2);
        // Item number 2 identifies the second fruit kind for combos.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false,false,2, false, false, false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y",  height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false,false,2, false, false, false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y",  height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false,false,2, false, false, false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false,false,2, false, false, false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y",  height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false,false,2, false, false, false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false,false,2, false, false, false,false);

        myitem3_view1 = new View(this);
        myitem3_view2 = new View(this);
        myitem3_view3 = new View(this);
        myitem3_view4 = new View(this);
        myitem3_view5 = new View(this);
        myitem3_view6 = new View(this);

        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
        }

        // The third fruit is 35 by 30 dp, scaled by tier.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",30,r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

        myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,px_item3_height));
        myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(px_item3_width,px_item3_height));


        MyLayout.addView(myitem3_view1);
        MyLayout.addView(myitem3_view2);
        MyLayout.addView(myitem3_view3);
        MyLayout.addView(myitem3_view4);
        MyLayout.addView(myitem3_view5);
        MyLayout.addView(myitem3_view6);


        myitem3_view1.setX(px1);
        myitem3_view2.setX(px2);
        myitem3_view3.setX(px3);
        myitem3_view4.setX(px4);
        myitem3_view5.setX(px5);
        myitem3_view6.setX(px6);

        myitem3_view1.setY(py);
        myitem3_view2.setY(py);
        myitem3_view3.setY(py);
        myitem3_view4.setY(py);
        myitem3_view5.setY(py);
        myitem3_view6.setY(py);

        // 1. Setup animation object.
        // 2. Setup listeners for animation.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y",  height_of_screen + px2);
        // Item number 3 identifies the third fruit kind for combos.
        start_item_animation(slideanim1_item3, myitem3_view1, myslider,false, false,3, false, false, false, false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y",  height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false,3, false, false, false, false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y",  height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false,3, false, false, false, false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false,3, false, false, false, false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y",  height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false,3, false, false, false, false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false,3, false, false, false, false);


        //Bad items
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

        // Bad items are 35 by 35 dp, scaled by tier.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

        baditem_view1.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view2.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view3.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view4.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view5.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));
        baditem_view6.setLayoutParams(new ActionBar.LayoutParams(baditem_width,baditem_height));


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

        // 1. Setup animation object.
        // 2. Setup listeners for animation.
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y",  height_of_screen + px2);
        // Bad items pass -2 and true for isbaditem, so they take the heart, shield or failure path
        // and never touch the combo counters.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true,-2, false, false, false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y",  height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true,-2, false, false, false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y",  height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true,-2, false, false, false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true,-2, false, false, false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y",  height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true,-2, false, false, false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y",  height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true,-2, false, false, false,false);


        // Top patch
        top_patch  = new View(this);

        // A 50 dp wood bar across the top at y 5 dp, behind the score and tries text.
        top_patch.setId(R.id.top_patch);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));

        MyLayout.addView(top_patch);

        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score text
        score_txt = new TextView(this);

        int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);

        // Localized prefix for the "title score/target" text.
        String myscore_title = getString(R.string.score_title);


        // Below 3 recorded failures the level resumes from the score saved at the last failure, on
        // the first resume only. At 3 the score and the attempt count start over.
        int temp_level_score = settings.getInt("com.torsalio.fruiteria.level31_temp_score",0);
        int attempts= settings.getInt("com.torsalio.fruiteria.level31_attempts",0);

        // Below 3 stored failures the level may continue from the saved score. At 3 or more, the
        // score and the stored attempt count both start over.
        if(attempts<3) {

            if(!temp_score_loaded)
                score_1 = temp_level_score;
        }
        else {
            score_1 = 0;
            attempts = 0;

            SharedPreferences.Editor editor = settings.edit();

            editor.putInt("com.torsalio.fruiteria.level31_attempts",attempts);

            editor.commit();
        }
        // From here on, resumes of this instance keep the score already in memory.
        temp_score_loaded = true;

        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));

        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        // An 18 sp score text, scaled by tier.
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);


        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_top_patch_height));

        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
         score_txt.setY(px_score_title_position);

        score_txt.setTypeface(custom_font);

        attempts_text = new TextView(this);

        attempts_text.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        int px_attempts_text_text_size =  applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_attempts_text_text_size);

        // Tries left are shown as 3 minus one more than the stored failures: 0 failures show 2, 1
        // shows 1, and 2 shows 0.
        attempts_text.setText("Tries : "+Integer.toString(3-(attempts+1)));
        int px_attempts_text_position_x = applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());

        int px_attempts_text_position_y = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());

        attempts_text.setX(px_attempts_text_position_x);
        attempts_text.setY(px_attempts_text_position_y);

        attempts_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_attempts_text_position_x));

        attempts_text.setTypeface(custom_font);

        MyLayout.addView(attempts_text);

        // booster1 shows a heart at (10 dp, 65 dp) that can absorb one bad item.
        if(booster1_activate) {

            heart = new View(this);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }



            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));

            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());

            heart.setY(py_heart);

        }

        // The UFO booster crosses the screen once, drops two copies of a random fruit kind that
        // score 500 each, and then leaves.
        if (booster2_activate) {

            booster2_activate = false;

            Random rand_num = new Random();

            // Fruit kind 1, 2 or 3. It sets both the drawable and the item number used for combos.
            final int itemnumber = rand_num.nextInt(3)+1;

            ufo = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }

            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());

            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());

            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));

            MyLayout.addView(ufo);
            // The UFO starts off the left edge at -120 dp, at a height of 75 dp.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());

            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            // Slides in to x 93 dp over 2 seconds.
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x",  px33);
            slideanim1_ufo.setDuration(2000);

            // The arrival is delayed by 15000 to 44999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);

            slideanim1_ufo.start();

            ufo_item1_view = new View(this);

            if(itemnumber==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                // The UFO items are smaller than the lane items: 25 by 18 dp, or 25 by 22 dp for
                // kind 2.
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));


            }
            else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }
            else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }
            // 1. Make alpha animation of the item booster.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            // The items blink without end while they fall, at 400 ms per fade.
            ufo_item1_view.startAnimation(blinkanimation);

            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            // The two items start at x 125 dp, at heights of 150 and 190 dp, below the UFO's final
            // spot.
            ufo_item1_view.setX(px_ufo_item1_view);

            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);


            ufo_item2_view = new View(this);

            if(itemnumber==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }
            else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }
            else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);

            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            // The items join the layout only when the UFO has arrived, so they cannot be caught
            // earlier.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {


                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y",  height_of_screen + px2);
                    // isufoboosteritem set to true means no start delay, the default interpolator,
                    // a single fall, and 500 points per multiplier step.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider,false, false,itemnumber, true, false, false, false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y",  height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider,false, false,itemnumber, true, false, false, false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            int px22 = applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            // A second slide carries the UFO off the right edge, to the screen width plus 120
            // scaled dp.
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x",  width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);

            // Its delay is the first slide's delay plus the first slide's 2 seconds, so it begins
            // when the UFO arrives.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);


            slideanim1_ufo2.start();

        }

        // The clock booster drops one blinking clock in a random lane. Catching it restarts the
        // countdown.
        if(booster3_activate) {

            booster3_activate = false;

            clock_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();

            // A lane from 1 to 6, matched to px1 through px6.
            int clock_position = rand_num.nextInt(6)+1;

            if(clock_position==1)
                clock_view.setX(px1);
            else if(clock_position==2)
                clock_view.setX(px2);
            else if(clock_position==3)
                clock_view.setX(px3);
            else if(clock_position==4)
                clock_view.setX(px4);
            else if(clock_position==5)
                clock_view.setX(px5);
            else if(clock_position==6)
                clock_view.setX(px6);

            clock_view.setY(py);
            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y",  height_of_screen + px2);
            // The item number -10 and isclock select a single fall, a delay of 30 to 45 seconds
            // and the timer restart on a catch.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false,-10, false, true, false, false);

        }

        // The slow-meter booster drops one blinking pickup in a random lane. Catching it lowers
        // the fall acceleration.
        if(booster4_activate) {

            booster4_activate = false;

            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();

            int clock_position = rand_num.nextInt(6)+1;

            if(clock_position==1)
                slow_meter_view.setX(px1);
            else if(clock_position==2)
                slow_meter_view.setX(px2);
            else if(clock_position==3)
                slow_meter_view.setX(px3);
            else if(clock_position==4)
                slow_meter_view.setX(px4);
            else if(clock_position==5)
                slow_meter_view.setX(px5);
            else if(clock_position==6)
                slow_meter_view.setX(px6);

            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y",  height_of_screen + px2);
            // isslowmeter selects a single fall after 18 to 30 seconds and the factor cut on a
            // catch.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false,-10, false, false, true, false);

        }

        // The shield booster drops one blinking shield in a random lane. Catching it protects
        // against every later bad item.
        if(booster6_activate) {

            booster6_activate = false;

            shield_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());

            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();

            int clock_position = rand_num.nextInt(6)+1;

            if(clock_position==1)
                shield_view.setX(px1);
            else if(clock_position==2)
                shield_view.setX(px2);
            else if(clock_position==3)
                shield_view.setX(px3);
            else if(clock_position==4)
                shield_view.setX(px4);
            else if(clock_position==5)
                shield_view.setX(px5);
            else if(clock_position==6)
                shield_view.setX(px6);

            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y",  height_of_screen + px2);
            // isshieldon selects a single fall after 30 to 45 seconds and sets shieldon on a
            // catch.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false,-10, false, false, false, true);

        }

        // If the timer ran out while paused, the next run is chained now that the activity is
        // running again.
        if(countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
    }



    /**
     * Moves the slider one lane left or right depending on which half of the screen is touched.
     *
     * @param event The motion event of the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only a touch down moves the slider; moves and lifts are ignored.
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:

                // The x of the touch decides the direction by comparing it with half the screen
                // width.
                float x = event.getX();

                // Plays the slide sound from the start on each tap unless sounds are turned off.
                if(!issoundpaused) {
                    g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();

                }
                // The screen width is read again on each tap.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                // The slider is looked up again under a local name that hides the field.
                View myslider = findViewById(R.id.myslider);

                // Left half: plays the animator resource for the current lane, then lowers the
                // lane. The slider's x comes from these resources, and the collision test reads it
                // back with getX. In lane 0 the translatex_0 animator plays and the lane stays 0.
                if(x < width/2) {
                    if(slider==0) {

                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Keeps the lane at 0 or above.
                    if(slider >0)
                        slider-=1;
                }
                else
                {

                    // Right half: plays the animator resource for the current lane, then raises
                    // the lane. Lanes 4 and 5 both use translatex_5, and in lane 5 the lane stays
                    // 5.
                    if(slider==0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if(slider==5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                                R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Keeps the lane at 5 or below, so slider stays within the six lanes 0 to 5.
                    if(slider<5)
                        slider+=1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returns the superclass result; this method only moves the slider.
        return super.onTouchEvent(event);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saves only the framework state. Score, lane and timers are kept in fields and
        // preferences instead.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

/*
 * Runs one timed level of a lane-catching game: fruit, spike balls and one-off booster items fall
 * down six lanes while each tap on the left or right half of the screen moves a slider one lane.
 * onResume builds every view and hands each falling item to start_item_animation, whose update
 * listener tests the item against the slider on each frame and applies scoring, streak bonuses,
 * booster effects or failure, and whose end listener reschedules ordinary items after a random
 * delay. createCountdownTimer drives the clock, the star rating and the once-per-second win check,
 * and on a win stores progress in SharedPreferences and, through savedGamesUpdate, in a Play Games
 * snapshot. onPause clears isactivityrunning before ending the ordinary item animators and
 * removing the views, so nothing reschedules itself, and the next onResume rebuilds everything
 * from scratch. A win, a failure and stop_level each end by finishing this activity and starting a
 * follow-up screen.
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

public class level2_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Taken from the application object in onCreate. savedGamesUpdate uses it only when it is
     * non-null and connected, and onConnectionFailed hands it to the resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the value returned by the last call to the resolution helper. While it is true,
     * onConnectionFailed returns at once, so a second resolution is not started over one already
     * in progress.
     */
    private boolean mIsResolving = false;
    /**
     * Together with mAutoStartSignIn, this decides whether onConnectionFailed may start a
     * resolution. Both are cleared when one starts, and mAutoStartSignIn starts out true, so only
     * the first failure is resolved without a sign-in request being set first.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Request code passed to the resolution helper; the result of the sign-in screen comes back
     * under this value.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Both flags are reread from preferences on each onResume. isbackgroundmusicpaused gates the
     * looping game music and the failure music; issoundpaused gates the slider, fruit and glitter
     * sounds.
     */
    boolean isbackgroundmusicpaused;
    boolean issoundpaused;
    /**
     * Extra key under which the final score is sent to play_again_activity, as a decimal string
     * built with Integer.toString.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    MediaPlayer background_player;
    /**
     * Reread on each onResume, default true when the preference is absent. It gates the 100, 200
     * and 500 ms vibrations for catches and spike-ball hits.
     */
    boolean isvibrator_on;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key number for the single cloud save; makeSnapshotName turns 0 into "Snapshot-0", so every
     * save of this level writes the same snapshot.
     */
    private static final int APP_STATE_KEY = 0x0;
    public static final String TAG = "saved";
    /**
     * Opened in onCreate. onResume reads the music, sound and vibration switches from it; the win
     * path and getData open the same file again by name.
     */
    SharedPreferences settings;
    Globals g;

    /**
     * True from onResume until onPause. start_item_animation will not schedule, the end listener
     * will not restart an item, and onFinish defers the failure screen while it is false.
     */
    boolean isactivityrunning;

    View myslider;
    /**
     * Lane index of the slider, 0 for the leftmost lane through 5 for the rightmost. onTouchEvent
     * keeps it in that range and picks the slide animator from it; onResume resets it to 0
     * together with the slider's x.
     */
    public int slider = 0;
    public float slider_position;

    /**
     * One view per lane for the first fruit kind; onResume places them at x 10, 65, 125, 185, 245
     * and 305 dp and they score under item number 1.
     */
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;

    /**
     * Second fruit kind, same six lanes, scoring under item number 2 so that alternating the two
     * kinds breaks a streak.
     */
    View myitem2_view1;
    View myitem2_view2;
    View myitem2_view3;
    View myitem2_view4;
    View myitem2_view5;
    View myitem2_view6;

    /**
     * Spike balls in the same six lanes. They pass item number -2 and isbaditem true, so they
     * never score; touching one fails the level unless a heart or a shield absorbs it.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;

    /**
     * The two items the ufo drops. They are added to the layout only once the ufo's entry
     * animation ends, and they fall once.
     */
    View ufo_item1_view;
    View ufo_item2_view;

    /**
     * Fall animators for the eighteen lane items, rebuilt in each onResume and ended in each
     * onPause. Each animates only the view's y toward a target below the screen.
     */
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim6_item1;

    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim6_item2;

    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;

    /**
     * Fall animators for the clock, slow meter and shield items. They are created only when the
     * matching booster is on, and their items fall once, after a start delay taken from
     * duration_of_game.
     */
    ObjectAnimator slideanim1_clock;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;

    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;

    View ufo;

    View clock_view;

    View slow_meter_view;

    View shield_view;

    /**
     * Set in onStart from the display size, so they are ready before onResume uses them. onResume
     * uses the height for the slider's y and the fall target; the result planks use
     * width_of_screen / 2 for their resting y.
     */
    public int width_of_screen;
    public int height_of_screen;

    /**
     * Running score. Each catch adds to it, each timer tick compares it with target, and it
     * travels to the follow-up screen.
     */
    int score_1 = 0;

    /**
     * Set true in onCreate; only while it is true does onCreate create the countdown.
     */
    boolean timelevel;
    /**
     * Level length in milliseconds (120 s). Its third (40 000) and fifth (24 000) are the star
     * thresholds in onTick and bound the start delays of the clock, slow meter and shield items.
     */
    int duration_of_game = 120000;

    RelativeLayout MyLayout;
    Typeface custom_font;
    TextView countdown;
    TextView score_txt;

    private AdView mAdView;

    View cloud1;
    View cloud2;
    View cloud3;
    ObjectAnimator slideanim_cloud1;
    ObjectAnimator slideanim_cloud2;
    ObjectAnimator slideanim_cloud3;

    /**
     * Reassigned from findViewById each time a star item is caught; onResume parks a local
     * reference to the same view off screen.
     */
    GifImageView mygliter;



    /**
     * The live countdown. A clock catch cancels it and replaces it with a new one, so this field
     * always points at the timer most recently created.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the timer expires while the activity is paused; the end of onResume clears it and
     * runs onFinish then.
     */
    boolean countdown_finished_paused = false;

    /**
     * Score that wins the level. At 200 points per plain catch this is 50 catches, and streaks get
     * there sooner.
     */
    int target = 10000;

    private ProgressDialog mProgressDialog;

    /**
     * Factor for the AccelerateInterpolator given to ordinary items when they are scheduled or
     * restarted. A slow-meter catch lowers it from 3.2 to 1.7, so only falls started after the
     * catch use the gentler curve.
     */
    double accelerateInterpolator_speed = 3.2;
    /**
     * Every item takes 10 s to fall; wait_for_next_animation bounds the random pause before an
     * ordinary item falls again, 1000 to 9999 ms.
     */
    int duration_of_animation = 10000;
    int wait_for_next_animation = 10000;

    /**
     * Shorter screen side in dp, computed in onCreate; applyDimension picks its scale factor from
     * it.
     */
    float smallestWidth;

    /**
     * level_won and level_failed each stop new scheduling, restarts and catch handling once either
     * result is reached.
     */
    boolean level_won = false;
    /**
     * Starts at 3. onTick takes one away below 40 s and another below 24 s; a five-catch streak
     * gives one back, never above 3.
     */
    int score_stars = 3;
    boolean level_failed = false;

    /**
     * Item number of the last scored catch, -1 before any. A catch with the same number extends
     * the streak; any other number restarts it.
     */
    int itemnumber_temp = -1;
    /**
     * Streak position, 0 for a first catch up to 4; the next repeat wraps it back to 0. Points for
     * a catch are (itemnumber_count + 1) times the base value.
     */
    int itemnumber_count = 0;

    /**
     * Each flag lets one star deduction happen once per timer run. Ticks with 40 s or more left
     * set both back to true, which is how a clock reset restores the stars.
     */
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;

    /**
     * Copied from the application object in onCreate. onResume clears booster2, 3, 4 and 6 once
     * their item is spawned, booster1 is cleared when the heart absorbs a hit, and booster5 stays
     * on for the level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    /**
     * Set when the shield item is caught. While it is true, a spike-ball hit only vibrates and
     * blinks the slider instead of failing the level.
     */
    boolean shieldon = false;

    /**
     * Sets up one falling item's animator and starts it. The flags choose the item kind: isbaditem
     * marks spike balls, and isufoboosteritem, isclock, isslowmeter and isshieldon mark one-off
     * items that are not restarted after they land. itemnumber groups catches for streaks: 1 or 2
     * for fruit, -2 for spike balls, -10 for clock, slow meter and shield. Each call adds another
     * end listener and update listener to the animator; onResume makes new animators on every
     * resume and calls this once for each.
     */
    void start_item_animation (final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon){
        // runOnUiThread runs the body at once when the caller is already on the UI thread, as
        // onResume and the ufo's end listener are, and posts it otherwise; views and animators are
        // only touched on that thread.
        runOnUiThread(new Runnable() {
            public void run() {

                Log.d("UI thread", "I am the UI thread");

                // Nothing is scheduled while paused or once the level is decided; the next
                // onResume creates fresh animators and calls this again.
                if (isactivityrunning && !level_failed && !level_won) {
                    // counter_anim_update_item is one field shared by all items. Clearing it here
                    // lets the item being scheduled be caught, and it also re-enables any other
                    // item that was blocked by an earlier catch.
                    counter_anim_update_item = 0;

                    // Every item falls for the same 10 s, so the interpolator and the start delay
                    // are what make falls differ.
                    item_animation.setDuration(duration_of_animation);

                    item_animation.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // An item is restarted only while the target is not reached, the level
                            // is not failed and the activity is running. onPause clears
                            // isactivityrunning before ending the animators, so the ends it causes
                            // fall through here without restarting anything.
                            if (score_1 < target && !level_failed && isactivityrunning) {

                                // Ufo, clock, slow-meter and shield items fall only once; only
                                // fruit and spike balls loop.
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                    Random rand = new Random();
                                    // Delay is 1000 to 9999 ms: nextInt(9000) gives 0 to 8999 and
                                    // 1000 is added, so no item restarts less than a second after
                                    // it lands.
                                    int randint = rand.nextInt((wait_for_next_animation - 1000)) + 1000;
                                    item_animation.setStartDelay(randint);

                                    // A new interpolator is built with the current factor, so a
                                    // slow-meter catch takes effect on each item's next restart.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Set after start(), so the item waits out its delay at 0.97
                                    // scale. This replaces the 1.3 or 0.7 scale and the blink a
                                    // booster5 special item may have been left with.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                }


                                // Any item ending while play continues clears the shared catch
                                // counter, including an item ended at once by a catch below, which
                                // makes the next overlap count again.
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

                    // Runs on each animation frame of this item; it holds the collision test and
                    // everything that follows a catch.
                    item_animation.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Picked once per listener, 1 to 7. Values 1 and 2 (two chances in seven)
                        // make this item a booster5 special for all its falls until the next
                        // resume builds a new listener.
                        final int scale_rand = rand.nextInt(7)+1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            // Positions are read fresh on each frame because the slider may be
                            // sliding between lanes while the item falls.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            getResources();
                            // Catch radius of 25 dp on each axis. On a 360-dp phone at density 3
                            // this is 75 px, so the item counts as caught when both its x and y
                            // lie within 75 px of the slider's.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25);


                            float diff_y;
                            // get the y difference between the slider and the item.
                            if (myslider_y > myitemview_y) {  // the y of mysliderview is more than y of myitemview. This is becuase the slider moves sometimes and the item doesn't but both are measured from the origin of the phone.
                                diff_y = myslider_y - myitemview_y;
                            }
                            else {
                                diff_y = myitemview_y - myslider_y;
                            }

                            // Same absolute difference along x: an item at x 185 px and a slider
                            // at 160 px give 25 px whichever is larger.
                            float diff_x;

                            if (myslider_x > myitemview_x) {
                                diff_x = myslider_x - myitemview_x;
                            }
                            else {
                                diff_x = myitemview_x - myslider_x;
                            }

                            // While booster5 is on, a special item is enlarged to 1.3 and blinks
                            // once it is within this vertical distance of the slider (180 dp
                            // before scaling). The blink is started once and keeps running while
                            // the item stays in range.
                            final float py2 = applyDimension("COMPLEX_UNIT_DIP", 180);


                            // Only a booster5 special item in range grows; the 1.3 scale stays
                            // until it is caught (0.7) or restarted (0.97).
                            if (booster5_activate && scale_rand < 3 && diff_y < py2){

                                myitemview.setScaleX (1.3f);
                                myitemview.setScaleY (1.3f);

                                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
                                blinkanimation2.setDuration(400);
                                blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

                                // A new blink is built on each frame in range, but it is started
                                // only while the view has no animation, so the running blink is
                                // not restarted 60 times a second.
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation2);
                                }

                            }



                            // The counter makes the catch fire once: later frames of the same
                            // overlap, and frames of other items, see a nonzero counter until an
                            // item ends or a new one is scheduled.
                            if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {
                                // Raised before animation.end() below, so if ending the animator
                                // reports a final update, that frame is not scored a second time.
                                counter_anim_update_item = counter_anim_update_item + 1;

                                // A timer tick or another item may have decided the level since
                                // this frame was queued, so the outcome is checked again.
                                if (!level_failed && !level_won) {

                                    // Shrinks the caught special item to 0.7 and stops its blink;
                                    // the restart in the end listener then sets it back to 0.97.
                                    if (booster5_activate && scale_rand < 3) {
                                        myitemview.setScaleX (0.7f);
                                        myitemview.setScaleY (0.7f);
                                        myitemview.clearAnimation();
                                    }

                                    // Fruit, ufo and booster items score; only spike balls take
                                    // the other branch.
                                    if (!isbaditem) {

                                        // Clock item: restarts the whole countdown from
                                        // duration_of_game, so a catch with 10 s left gives 120 s
                                        // again and the first new tick restores three stars.
                                        if (isclock){

                                            // Order matters: the old timer is cancelled so it
                                            // cannot still fire onTick or onFinish, and its text
                                            // view is removed because createCountdownTimer makes a
                                            // new one instead of reusing it.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();

                                            // Banner of 250 x 70 dp at (100, 50) dp. It scales up
                                            // from nothing over 400 ms, then fades over 5 s, and
                                            // fill-after keeps it transparent.
                                            TextView timer_reset_view = new TextView (level2_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.colorAccent));
                                            final int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level2_activity.this, R.color.white_color));
                                            // applyDimension with "COMPLEX_UNIT_SP" returns the
                                            // scaled number, not pixels: 30 stays 30 on a screen
                                            // under 480 dp and becomes 51 above 600 dp;
                                            // setTextSize then converts it as sp.
                                            final int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                            timer_reset_view.setY(timer_reset_view_y);


                                            // Scales from 0 to full size about the view's top-left
                                            // corner, since no pivot is given.
                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    // Starts once the scale-in ends, so the banner is
                                                    // shown fully before it fades.
                                                    Animation anim3 = new AlphaAnimation(1,0);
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

                                        // Slow-meter item: eases the acceleration of later falls
                                        // and shows a banner built like the clock's.
                                        if (isslowmeter){

                                            // 3.2 becomes 1.7. AccelerateInterpolator maps t to t
                                            // raised to twice the factor, so halfway through a
                                            // fall an item has covered about 1.2 % of its path at
                                            // 3.2 and about 9.5 % at 1.7; booster4 is cleared
                                            // after one slow meter is spawned.
                                            accelerateInterpolator_speed = accelerateInterpolator_speed - 1.5;

                                            TextView timer_reset_view = new TextView (level2_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.colorAccent));
                                            final int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level2_activity.this, R.color.white_color));
                                            final int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                            timer_reset_view.setY(timer_reset_view_y);


                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    Animation anim3 = new AlphaAnimation(1,0);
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

                                        // Shield item: sets shieldon for the rest of the level,
                                        // shows a shield icon and a banner.
                                        if (isshieldon){

                                            shieldon = true;

                                            // The icon is 25 x 25 dp at (45, 65) dp, beside the
                                            // heart that booster1 places at (10, 65) dp.
                                            View myshield = new View (level2_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }
                                            else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }
                                            final int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25);
                                            final int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                            MyLayout.addView(myshield);

                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45);
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65);
                                            myshield.setY(py_myshield);

                                            TextView timer_reset_view = new TextView (level2_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.colorAccent));
                                            final int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6);
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level2_activity.this, R.color.white_color));
                                            final int timer_reset_view_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_text_size);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250);
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);

                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100);
                                            timer_reset_view.setX(timer_reset_view_x);

                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                            timer_reset_view.setY(timer_reset_view_y);


                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    Animation anim3 = new AlphaAnimation(1,0);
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

                                        // Streak: the same item number as the last scored catch
                                        // extends it. Worked example with item 1: a first catch
                                        // gives 200 and count 0, then repeats give 400 (count 1),
                                        // 600, 800 and 1000 (count 4), and the sixth wraps to
                                        // count 0 for 200 again.
                                        if (itemnumber_temp == itemnumber){
                                            itemnumber_count++;

                                            // Wraps the streak after the fifth catch in a row, so
                                            // the multiplier runs from 1 to 5.
                                            if(itemnumber_count > 4){
                                                itemnumber_count = 0;
                                            }

                                            // Ufo items use a 500 base: a third ufo catch in a
                                            // streak (count 2) adds 1500.
                                            if (isufoboosteritem){
                                                score_1 = score_1 + ((itemnumber_count + 1) * 500);

                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                // Saved for the "+ points" popup built below, which
                                                // shows whichever branch set it.
                                                score_increment = (itemnumber_count + 1) * 500;
                                            }
                                            else if (booster5_activate){
                                                // A booster5 special item uses a 350 base instead of
                                                // 200, so its multiplier counts from 350.
                                                if (scale_rand < 3){
                                                    score_1 = score_1 + ((itemnumber_count + 1) * 350);

                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 350;
                                                }
                                                else {
                                                    score_1 = score_1 + ((itemnumber_count + 1) * 200);

                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;
                                                }
                                            }
                                            else {
                                                score_1 = score_1 + ((itemnumber_count + 1) * 200);

                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 200;
                                            }

                                            // Second catch in a row shows the juicy banner, the
                                            // third the luscious banner and the fifth the
                                            // marvellous banner; the fourth shows none.
                                            if (itemnumber_count == 1){

                                                View juicy = new View(level2_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88);
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams (juicy_width,juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);

                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150));

                                                final ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        Animation anim3 = new AlphaAnimation(1,0);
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

                                            if (itemnumber_count == 2){

                                                View lucious = new View(level2_activity.this);

                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234);
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams (lucious_width,lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);

                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60);
                                                lucious.setX(lucious_x);

                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                lucious.setY(lucious_y);

                                                final ScaleAnimation luciousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        Animation anim3 = new AlphaAnimation(1,0);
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

                                            if (itemnumber_count == 4){

                                                // The fifth catch in a row gives back one star, held
                                                // at most 3; the stars are read when onTick detects
                                                // the win.
                                                if (score_stars < 3){
                                                    score_stars = score_stars + 1;
                                                }

                                                View marvellous = new View(level2_activity.this);

                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263);
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65);
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams (marvellous_width,marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);

                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50);
                                                marvellous.setX(marvellous_x);

                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150);
                                                marvellous.setY(marvellous_y);

                                                final ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        Animation anim3 = new AlphaAnimation(1,0);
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

                                            // First catch of a new item number. Clock, slow-meter
                                            // and shield items pass -10, so catching one after
                                            // fruit lands here too and restarts the streak; spike
                                            // balls never reach this branch, so they leave the
                                            // streak as it was.
                                            if (isufoboosteritem){
                                                score_1 = score_1 + 500;

                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;

                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(200);
                                                }
                                            }
                                            else {
                                                // Without a streak the same bases apply singly: 350
                                                // for a booster5 special, otherwise 200.
                                                if (booster5_activate){
                                                    if (scale_rand < 3){
                                                        score_1 = score_1 + 350;

                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    }
                                                    else {
                                                        score_1 = score_1 + 200;

                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                }
                                                else {
                                                    score_1 = score_1 + 200;

                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }



                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(100);
                                                }
                                            }
                                            // The streak restarts at count 0 with this item as its
                                            // base, so a following catch of the same number scores
                                            // 400.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }


                                        // Ends the caught item at once: it jumps to its final y
                                        // off screen, and the end listener restarts an ordinary
                                        // item with a fresh random delay and clears the shared
                                        // catch counter.
                                        animation.end();

                                        //making text view appear with + points.
                                        // create a new textview
                                        TextView score_increment_view = new TextView (level2_activity.this);
                                        // Shows the points from the branch above, e.g. "+ 600" for
                                        // the third catch in a 200-point streak.
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.white_color));
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20);
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70);
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams (score_increment_view_width,score_increment_view_height));
                                        MyLayout.addView(score_increment_view);

                                        // The "+ points" popup sits at (50 dp, 50 dp), scales in
                                        // over 400 ms and fades over 1 s. Fill-after keeps it
                                        // hidden until it is removed.
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50);
                                        score_increment_view.setX(score_increment_view_x);

                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50);
                                        score_increment_view.setY(score_increment_view_y);


                                        final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                // The fade starts only after the 400 ms scale-in, so
                                                // the popup is visible for about 1.4 s in total.
                                                Animation anim3 = new AlphaAnimation(1,0);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted so it runs after this
                                                        // animation callback returns instead of while the
                                                        // layout is drawing the fading view.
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




                                        // Star items show the glitter view once at the slider;
                                        // other items only play the basket sound.
                                        if (isstar) {

                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            // Offsets of 30 and -40 are raw pixels, not scaled
                                            // through applyDimension, so the glitter sits
                                            // relatively closer to the slider on dense screens.
                                            mygliter.setX(myslider_x + 30);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0); // play once
                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);
                                                    // The shared player is rewound before each start, so
                                                    // glitter sounds close together each play from the
                                                    // beginning.
                                                    if (!issoundpaused) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // isbaditem is false in this branch, so the glitter
                                                    // is hidden once its blink finishes.
                                                    if (!isbaditem)
                                                        mygliter.setAlpha(0);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                        }
                                        else if (!isstar && !issoundpaused) {
                                            // Rewinding the shared player first lets quick
                                            // successive catches each replay the sound from its
                                            // start.
                                            MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }
                                    }
                                    else if (isbaditem) {
                                        // The heart from booster1 takes priority over the shield:
                                        // the heart is used up first, then the shield covers later
                                        // hits.
                                        if (booster1_activate) {

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                // The heart view built in onResume stays in place
                                                // and is shown broken.
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }
                                            else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if (isvibrator_on){
                                                ((Globals) getApplication()).getVibrator().vibrate(500);
                                            }

                                            // Four blinks of 100 ms: repeat count 3 plays the
                                            // animation four times, about 400 ms in all.
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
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
                                                    // booster1 is cleared only when the blink ends, so a
                                                    // second spike ball touched within those 400 ms is
                                                    // absorbed too.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                        }
                                        else if (!booster1_activate){
                                            // With the shield on, the hit only vibrates and
                                            // blinks; the spike ball keeps falling and shieldon
                                            // stays set.
                                            if (shieldon){

                                                if (isvibrator_on){
                                                    ((Globals) getApplication()).getVibrator().vibrate(500);
                                                }

                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);

                                                mysliderview.startAnimation(blinkanimation);

                                            }
                                            else if (!shieldon){

                                                //add a failed textview
                                                level_failed = true;
                                                // level_failed is set before the cancel because
                                                // cancel also runs onAnimationEnd, which would
                                                // otherwise restart this spike ball.
                                                animation.cancel();
                                                // Stops the ticks and onFinish, so neither the win
                                                // check nor the time-out failure can run after this
                                                // one.
                                                countdown_timer.cancel();

                                                Globals g = ((Globals)getApplication());
                                                // Passes 2 to the application object before the
                                                // play-again screen opens.
                                                g.setCurrentlevel(2);

                                                TextView level_failed_text = new TextView (level2_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                // The plank spans the layout width and is 70 dp
                                                // high, with the level-failed text centred on it.
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30);
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                                MyLayout.addView(level_failed_text);

                                                // Starts 100 dp above the top edge, off screen, then
                                                // drops in.
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                                                level_failed_text.setY(margin);

                                                int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);
                                                // Drops to width_of_screen / 2 + 70 dp with a bounce
                                                // over 800 ms: on a 1080-px-wide, density-3 phone
                                                // under 480 dp that is 540 + 210 = 750 px.
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", new float[]{width_of_screen / 2 + px_height_1});
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();

                                                slideanim.addListener(new Animator.AnimatorListener() {

                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {

                                                        // The game music is paused once the plank has
                                                        // landed, then the failure music plays if music is
                                                        // on.
                                                        if (background_player != null) {
                                                            background_player.pause();
                                                        }

                                                        // With music on, the next screen opens only when the
                                                        // failure music completes; with music off it opens
                                                        // at once.
                                                        if (!isbackgroundmusicpaused) {
                                                            Globals g = ((Globals) getApplication());
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();

                                                            // The listener is set on the shared failure player,
                                                            // so the next screen waits for the whole tune.
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {

                                                                    // go to the play again screen

                                                                    Intent intent = new Intent(level2_activity.this, play_again_activity.class);
                                                                    // finish() closes level2_activity itself.
                                                                    // The score travels as a string under MYSCORE.
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        }
                                                        else {
                                                            // go to the play again screen

                                                            Intent intent = new Intent(level2_activity.this, play_again_activity.class);
                                                            // Same hand-over as after the failure music, without
                                                            // waiting.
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
                    });


                    // Start delays by item kind: ordinary items wait 1000 to 9999 ms; shield and
                    // clock items wait 40 000 to 59 999 ms; the slow meter waits 24 000 to 39 999
                    // ms; ufo items get none.
                    if (!isufoboosteritem) {
                        if (!isclock) {
                            if (!isslowmeter) {
                                if (!isshieldon) {
                                    // The first fall of an ordinary item uses the same random
                                    // pause and interpolator as its later restarts.
                                    Random rand = new Random();
                                    int randint = rand.nextInt((wait_for_next_animation - 1000)) + 1000;
                                    item_animation.setStartDelay(randint);

                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                } else if (isshieldon) {
                                    // With a 120 s game, nextInt(60 000 - 40 000) + 40 000 gives
                                    // 40 000 to 59 999 ms, so the shield falls in the middle third
                                    // of the first timer run.
                                    Random rand = new Random();
                                    int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }
                            }
                            else if (isslowmeter){
                                // nextInt(40 000 - 24 000) + 24 000 gives 24 000 to 39 999 ms
                                // after the resume.
                                Random rand = new Random();
                                int randint = rand.nextInt((duration_of_game / 3 - duration_of_game / 5)) + duration_of_game / 5;
                                item_animation.setStartDelay(randint);
                            }
                        }
                        else if (isclock){
                            // Same window as the shield: 40 000 to 59 999 ms.
                            Random rand = new Random();
                            int randint = rand.nextInt((duration_of_game/2 - duration_of_game / 3)) + duration_of_game/3;
                            item_animation.setStartDelay(randint);
                        }
                    }
                    // Ufo items have no delay set and fall as soon as the ufo has arrived; other
                    // booster items keep the default linear-accelerate interpolator of their new
                    // animator.
                    item_animation.start();

                }

            }
        });
    }


    /**
     * The flags are set with OR against the current visibility. Each call sets hidden
     * navigation, fullscreen and sticky immersive, so repeated calls keep the bars hidden.
     * onResume calls this on every resume.
     */
    public void HideNavigationBar() {
        // Reads the current flags so the OR below adds to them instead of replacing them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True when the sticky immersive bit is already set; the value only chooses which message
        // is logged.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Each flag is set only when the SDK level is at or above its check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Applying the combined flags hides the navigation and status bars; the sticky flag lets a
        // swipe show them briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }



    /**
     * Shared catch counter for all items: 0 means the next overlap scores, 1 means a catch is
     * being handled. start_item_animation and the end listeners set it back to 0.
     */
    int counter_anim_update_item;
    /**
     * Points from the latest catch, set by each scoring branch and read by the popup text.
     */
    int score_increment;
    /**
     * Created only when booster1 is on; spike-ball hits swap its image to the broken heart.
     */
    View heart;
    /**
     * Wood plank across the top, 50 dp high; the score text is laid over it.
     */
    View top_patch;
    /**
     * Builds a new countdown text and a new CountDownTimer over the full duration_of_game, ticking
     * each second, and starts it. onCreate calls it once and a clock catch calls it again after
     * cancelling the old timer and removing its view. The new text view enters the layout on the
     * first tick.
     */
    void createCountdownTimer(){

        getResources();
        //create text overlay

        countdown = new TextView (this);
        // The view gets the same id each time, so after a clock reset the new countdown takes the
        // place of the removed one.
        countdown.setId(R.id.countdown);
        countdown.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // 18 scaled by the screen width: 18 on phones, 30 (18 × 1.7 truncated) above 600 dp.
        int px_countdown_text_size = applyDimension("COMPLEX_UNIT_SP", 18);
        countdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_countdown_text_size);

        // The countdown sits at (220, 15) dp, to the right of the score on the same plank.
        int px_countdown_position_x = applyDimension("COMPLEX_UNIT_DIP", 220);
        int px_countdown_position_y = applyDimension("COMPLEX_UNIT_DIP", 15);

        countdown.setX(px_countdown_position_x);
        countdown.setY(px_countdown_position_y);

        countdown.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_countdown_position_x));
        countdown.setTypeface(custom_font);

        // Ticks every 1000 ms; onTick updates the display, the stars and the win check, and
        // onFinish handles the time-out.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                String time_title = getString(R.string.time_title);
                // Integer division shows whole seconds: 119 999 ms left displays 119.
                countdown.setText(time_title + " " + millisUntilFinished / 1000);

                // removeView comes first because addView throws for a view that already has a
                // parent; re-adding makes the countdown the last child, drawn above views added
                // since, such as the top plank.
                MyLayout.removeView(countdown);
                MyLayout.addView(countdown);

                // Star thresholds for a 120 s game: 40 s or more left keeps 3 stars, 24 to 39.999
                // s takes one away, and under 24 s takes another, so a win with 30 s left keeps 2
                // unless a streak added one back.
                if (millisUntilFinished >= duration_of_game / 3){
                    decrease_sore_stars1 = true;
                    decrease_sore_stars2 = true;
                    score_stars = 3;
                }
                else if (millisUntilFinished < duration_of_game / 3 && millisUntilFinished >= duration_of_game / 5 ){
                    // The flag makes this deduction happen once even though every tick in the band
                    // lands here.
                    if (decrease_sore_stars1){
                        score_stars = score_stars - 1;
                        decrease_sore_stars1 = false;
                    }
                }
                else if (millisUntilFinished < duration_of_game / 5){
                    // Second and last deduction, again once per timer run.
                    if (decrease_sore_stars2){
                        score_stars = score_stars - 1;
                        decrease_sore_stars2 = false;
                    }
                }

                // The win is tested only on ticks, so a score that passes the target shows as a
                // win on the next tick, up to about a second later.
                if (score_1 >= target) {
                    level_won = true;

                    // Cancelled first so no further tick repeats this block and onFinish cannot
                    // follow.
                    countdown_timer.cancel();

                    Globals g = ((Globals) getApplication());
                    // Hands the final star count to the application object for the following
                    // screens.
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

                    SharedPreferences.Editor editor = settings.edit();

                    // Read before the update below and kept for the end of the exit animation,
                    // which uses the old value to choose the next screen.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);

                    // If the score stars have increased, it needs to be updated
                    final int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level2_stars", 0);
                    // Stored stars only rise: a replay earning 2 stars does not overwrite an
                    // earlier 3.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level2_stars", score_stars);
                    }

                    // Check if the level2 has been correctly played
                    // if previous score is n-1 then the level 2 is done correctly

                    if (levels_crossed == 1) {
                        // Advances progress only when level 1 was the last cleared, so a first
                        // clear of level 2 moves 1 to 2 and replays leave other values alone.
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 2);
                    }

                    // commit writes synchronously, so getData in savedGamesUpdate reads the new
                    // star and progress values.
                    editor.commit();

                    //saved games - write the backup to the cloud

                    savedGamesUpdate();

                    //add a level completed textview
                    final TextView level_completed_text = new TextView (level2_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    // The winning plank uses the same 70 dp height, -100 dp start and bounce drop
                    // as the failure plank.
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30));
                    level_completed_text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    MyLayout.addView(level_completed_text);

                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                    level_completed_text.setY(margin);

                    final int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);
                    // Drops to width_of_screen / 2 + 70 dp over 800 ms, the same spot as the
                    // failure plank.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", new float[]{width_of_screen/2 + px_height_1});
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Start fanfare
                    if (background_player != null){
                        // The game music is paused and the success tune restarted from 0 before
                        // the plank lands; this tune is not gated by the music or sound settings.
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

                            // After an 800 ms pause the plank slides back up to its -100 dp start,
                            // and the anticipate curve first dips it slightly further down.
                            final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", new float[]{margin});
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

                                    Globals g = ((Globals) getApplication());

                                    // The score is stored on the application object instead of as
                                    // an intent extra for the next screen.
                                    g.setCurrentscore(score_1);

                                    // levels_crossed is the value read before the commit: 1 means
                                    // this was the first clear of level 2, which opens
                                    // fruit_unlocked_activity; any other value opens game_score.
                                    if (levels_crossed == 1) {
                                        Intent intent = new Intent(level2_activity.this, fruit_unlocked_activity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(level2_activity.this, game_score.class);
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

            @Override
            public void onFinish() {

                // onFinish runs only if the timer was not cancelled. The timer keeps running while
                // the activity is paused. If it expires then, the failure is shown when the
                // activity resumes.
                if (isactivityrunning) {

                    // Set first so item end listeners stop restarting and no catch is handled
                    // while the failure plays.
                    level_failed = true;

                    ((Globals) getApplication()).setCurrentlevel(2);
                    // Shows 0 seconds instead of the last tick's value, then moves the countdown
                    // to the top of the drawing order again.
                    String time_title = getString(R.string.time_title);
                    countdown.setText(time_title + " " + Integer.toString(0));
                    MyLayout.removeView(countdown);
                    MyLayout.addView(countdown);


                    //add a failed textview
                    final TextView level_failed_text = new TextView(level2_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70);
                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_failed_text.setText(R.string.level_failed);
                    level_failed_text.setTextColor(ContextCompat.getColor(level2_activity.this, R.color.white_color));
                    level_failed_text.setTypeface(custom_font);
                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, applyDimension("COMPLEX_UNIT_SP", 30));
                    level_failed_text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    MyLayout.addView(level_failed_text);

                    final int margin = applyDimension("COMPLEX_UNIT_DIP", -100);
                    level_failed_text.setY(margin);

                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70);
                    // Same drop as the spike-ball failure: width_of_screen / 2 + 70 dp with a
                    // bounce over 800 ms.
                    final ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", new float[]{width_of_screen / 2 + px_height_1});
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();


                    slideanim.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (background_player != null) {
                                background_player.pause();
                            }

                            // Music on waits for the failure tune to complete before leaving;
                            // music off leaves as soon as the plank lands.
                            if (!isbackgroundmusicpaused) {
                                Globals g = ((Globals) getApplication());
                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                failure_music.seekTo(0);
                                failure_music.start();


                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        // go to the play again screen

                                        Intent intent = new Intent(level2_activity.this, play_again_activity.class);
                                        // finish() only marks this activity to close, so the
                                        // intent is still started from it afterwards.
                                        finish();
                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                        startActivity(intent);

                                    }
                                });
                            }
                            else {
                                // go to the play again screen

                                Intent intent = new Intent(level2_activity.this, play_again_activity.class);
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
                else {
                    // Deferred: the end of onResume sees this flag and calls onFinish then, unless
                    // the level was already decided.
                    countdown_finished_paused = true;
                }

            }

        }.start();
    }


    /**
     * Scales a size by the screen's smallest width, then, for "COMPLEX_UNIT_DIP", converts dp to
     * whole pixels. Callers pass the string literals "COMPLEX_UNIT_DIP" or "COMPLEX_UNIT_SP";
     * identical literals are one interned object, so == matches them, and any other string returns
     * 0. Negative inputs give negative results, e.g. -100 dp for off-screen start positions.
     */
    public int applyDimension (String unit, double number){

        Resources r = this.getResources();
        int dimension = 0;

        // Factor by smallest width: above 720 dp ×2.2, above 600 dp ×1.7, above 480 dp ×1.2,
        // otherwise 1. The bounds are strict, so exactly 600 dp gets 1.2.
        if (unit == "COMPLEX_UNIT_DIP"){

            // scale up on wider screens
            if (smallestWidth>720) {
                number = number * 2.2;

            }
            else if (smallestWidth>600) {
                number = number * 1.7;

            }
            else if (smallestWidth>480) {
                number = number * 1.2;

            }

            // Worked example: 25 dp on an 800-dp tablet at density 2 becomes 25 × 2.2 = 55 dp,
            // then 110 px; the cast truncates fractions toward zero.
            dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) number, r.getDisplayMetrics());
        }

        else if (unit == "COMPLEX_UNIT_SP"){

            if (smallestWidth>720) {
                number = number * 2.2;

            }
            else if (smallestWidth>600) {
                number = number * 1.7;

            }
            else if (smallestWidth>480) {
                number = number * 1.2;

            }

            // Returns the scaled number itself, truncated: 18 on a 650-dp screen gives 30 (from
            // 30.6). Callers pass it to setTextSize as sp, so the system applies the font scale.
            dimension = (int) number ;
        }

        return dimension;
    }


    /**
     * Reads screen metrics and the font, starts the countdown, loads the banner ad and copies the
     * booster choices from the application object. Game views are built later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is in force when the window and content view
            // are created.
            setTheme(R.style.NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_level1_activity);

            DisplayMetrics metrics = new DisplayMetrics();
            // Metrics come from the default display in pixels and are converted to dp below.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            float scaleFactor = metrics.density;

            // Dividing by density gives dp: 1080 × 1920 px at density 3 is 360 × 640 dp.
            float widthDp = widthPixels / scaleFactor;
            float heightDp = heightPixels / scaleFactor;

            // Uses the shorter side so the value does not depend on orientation; 360 dp falls
            // below every threshold in applyDimension, so sizes there are not scaled.
            smallestWidth = Math.min(widthDp, heightDp);


            // All dynamic views are added to this RelativeLayout, and the removals in onPause and
            // the popups work on it too.
            MyLayout = (RelativeLayout) findViewById(R.id.level1_activity);


            // Loaded once from the app's assets and reused for the score, countdown, popups and
            // result planks.
            custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
            timelevel = true;

            if (timelevel) {
                // The countdown starts here, at creation, not at onResume; time keeps running
                // while paused, and onFinish defers the failure screen then.
                createCountdownTimer();
            }

            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().
                    build();
            // Loads the banner in the layout's ad view with a default request.
            mAdView.loadAd(adRequest);

            settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

            g = ((Globals) getApplication());
            // Copied once per creation: a booster item spawned in onResume clears its local flag,
            // so it is not spawned again on a later resume of this instance.
            booster1_activate = g.getBooster1();
            booster2_activate = g.getBooster2();
            booster3_activate = g.getBooster3();
            booster4_activate = g.getBooster4();
            booster5_activate = g.getBooster5();
            booster6_activate = g.getBooster6();

            Globals g = ((Globals) getApplication());
            // The client is shared through the application object rather than built here.
            mGoogleApiClient = g.getGoogleApiClient();
        }


        @Override
        public void onConnected(Bundle connectionHint) {
            // Only logged; saving checks isConnected itself when a level is won.
            Log.d(TAG, "onConnected");
        }

        @Override
        public void onConnectionSuspended(int i) {
            Log.d(TAG, "onConnectionSuspended: " + i);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // Resolution is tried only when none is in progress and either a sign-in was requested
            // or automatic sign-in is still allowed.
            Log.d(TAG, "onConnectionFailed");

            if (mIsResolving) {
                Log.d(TAG, "onConnectionFailed: already resolving");
                return;
            }
            // Clears both flags before resolving so the next failure does not start another
            // automatic attempt.
            if (mSignInClicked || mAutoStartSignIn) {
                mSignInClicked = false;
                mAutoStartSignIn = false;

                Log.d(TAG, "onConnectionFailed: begin resolution.");
                // Passes RC_SIGN_IN and a fallback message from resources; the returned flag
                // becomes mIsResolving.
                mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult,
                        RC_SIGN_IN, getString(R.string.signin_other_error));
            }

        }

        /**
         * method for updating cloud data backup
         */

        private void savedGamesUpdate() {

            // Nothing is saved when there is no client or it is not connected; the win still
            // proceeds as normal.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                // Name and data are gathered on the UI thread before the task starts; getData
                // reads the preferences committed just before.
                final String snapshotName = makeSnapshotName(APP_STATE_KEY);
                final byte[] data = getData();
                Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
                // The Snapshots calls below use await(), which blocks, so they run in
                // doInBackground instead of on the UI thread.
                AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {


                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {

                        // The true argument creates the snapshot if it does not yet exist.
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                        // A failed open returns false without writing; the result is not acted on
                        // in onPostExecute.
                        if (!open.getStatus().isSuccess()) {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();
                        // The seven bytes from getData replace the snapshot's whole contents.
                        snapshot.getSnapshotContents().writeBytes(data);

                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();


                        Log.d(TAG, "C////////////////************ snapshot commited!");

                        // A failed commit only logs; nothing retries.
                        if (!commit.getStatus().isSuccess()) {
                            Log.d(TAG, "Failed to commit Snapshot.");
                            return false;
                        }

                        // No failures
                        return true;

                    }

                    // Nothing is done with the result, so success and failure look the same to the
                    // player.
                    @Override
                    protected void onPostExecute(Boolean result) {

                    }


                };

                // Runs the task once; a new task is built for each win.
                updateTask.execute();
            }
        }




        /**
         * Generates a Snapshot name based on the appStateKey.
         */
        private String makeSnapshotName(int appStateKey) {
            // For the key 0 this gives "Snapshot-0".
            return "Snapshot-" + String.valueOf(appStateKey);
        }

        /**
         * Packs the booster counts and the levels crossed into a byte array
         */
        private byte[] getData() {



            // Reads the same preference file the win path has just committed.
            SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

            // Each booster count defaults to 2 when no value is stored; progress defaults to 0.
            int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
            int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
            int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
            int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
            int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
            int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);

            // Load the state of the levels crossed.
            int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);


            // Seven bytes in a fixed order: boosters 1 to 6, then levels crossed. The byte cast
            // keeps the low 8 bits, so counts up to 127 keep their value and larger ones wrap,
            // e.g. 200 becomes -56.
            byte[] array = {(byte)booster1_counts, (byte)booster2_counts, (byte)booster3_counts, (byte)booster4_counts, (byte)booster5_counts, (byte)booster6_counts, (byte)levels_crossed};
            return array;


        }


        /**
         * Ends the level and opens the play again screen
         *
         */
        public void stop_level(View view) {
            // Called with the tapped view; making it unclickable keeps a second tap from starting
            // another play-again screen while this one opens.
            view.setClickable(false);

            ((Globals) getApplication()).setCurrentlevel(2);
            // Cancelled so the timer cannot later run the win check or onFinish for this level.
            countdown_timer.cancel();
            Intent intent = new Intent(this, play_again_activity.class);
            // The score goes to the play-again screen the same way as on a failure.
            finish();
            intent.putExtra(MYSCORE, Integer.toString(score_1));
            startActivity(intent);

        }

    /**
     * Measures the screen before onResume runs, since onResume positions the slider and fall
     * targets from these sizes.
     */
    @Override
    protected void onStart() {
        super.onStart();


        // getSize gives the usable display size in pixels; with immersive mode it may not include
        // the navigation bar.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;




    }

    /**
     * Tears down the running level: stops ordinary items and clouds and removes the views that
     * onResume rebuilds. The countdown timer is not cancelled here.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first: end() below jumps each item to its final y and runs its end listener,
        // which then sees the activity as not running and does not restart the item.
        isactivityrunning = false;

        if (background_player != null){
            background_player.pause();
        }

        // animations end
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

        // Clouds loop forever, so they are cancelled instead of ended.
        slideanim_cloud1.cancel();
        slideanim_cloud2.cancel();
        slideanim_cloud3.cancel();


        //removing views

        MyLayout.removeView(myitem1_view1);
        // onResume creates all of these views again, so each resume would otherwise stack another
        // set of items, clouds, plank and score text on the layout.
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
        // The heart exists only when booster1 was on at the last resume and is removed here only
        // while booster1 is still active.
        if (booster1_activate) {
            MyLayout.removeView(heart);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the whole level: settings, music, clouds, slider, eighteen lane items, plank, score
     * text and any booster items, then runs a failure that was deferred while paused. Score,
     * stars, streak and timer keep their values across a pause; only the views and animators are
     * new.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume because the system bars may show again while the activity is in the
        // background.
        HideNavigationBar();

        // Set before any start_item_animation call below, which would otherwise schedule nothing.
        isactivityrunning = true;



        // Settings are reread each resume, so changes made on another screen take effect here.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);


        if (!isbackgroundmusicpaused) {

            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            // The game music restarts from its beginning on each resume instead of where onPause
            // paused it.
            background_player.seekTo(0);
            background_player.start();
        }

        getResources();


            // Lane x positions in dp: 10, 65, 125, 185, 245 and 305. pxc1 and px1 are both 10 dp,
            // so the slider starts in lane 0.
            int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10);
            int px1 = applyDimension("COMPLEX_UNIT_DIP", 10);

            // px2 also serves as the cloud1 y and as the distance past the bottom edge that items
            // fall to.
            int px2 = applyDimension("COMPLEX_UNIT_DIP", 65);

            int px3 = applyDimension("COMPLEX_UNIT_DIP", 125);

            int px4 = applyDimension("COMPLEX_UNIT_DIP", 185);

            int px5 = applyDimension("COMPLEX_UNIT_DIP", 245);

            int px6 = applyDimension("COMPLEX_UNIT_DIP", 305);

            // The slider sits 100 dp below the middle of the screen.
            int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100);

            // Items start 65 dp above the top edge, hidden until they fall in.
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
            }
            else{
                cloud1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_1, null));
                cloud2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_2, null));
                cloud3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_3, null));
            }

            int px_cloud1_width = applyDimension("COMPLEX_UNIT_DIP", 170);
            int px_cloud1_height= applyDimension("COMPLEX_UNIT_DIP", 80);
            int px_cloud2_width = applyDimension("COMPLEX_UNIT_DIP", 150);
            int px_cloud2_height = applyDimension("COMPLEX_UNIT_DIP", 60);
            int px_cloud3_width = applyDimension("COMPLEX_UNIT_DIP", 110);
            int px_cloud3_height = applyDimension("COMPLEX_UNIT_DIP", 40);

            cloud1.setLayoutParams(new ActionBar.LayoutParams(px_cloud1_width, px_cloud1_height));
            cloud2.setLayoutParams(new ActionBar.LayoutParams(px_cloud2_width, px_cloud2_height));
            cloud3.setLayoutParams(new ActionBar.LayoutParams(px_cloud3_width, px_cloud3_height));

            // Added in reverse, so cloud1 is drawn above cloud2 and cloud2 above cloud3.
            MyLayout.addView(cloud3);
            MyLayout.addView(cloud2);
            MyLayout.addView(cloud1);

            // Clouds start 190 dp left of the screen edge, beyond the widest cloud (170 dp before
            // scaling).
            final int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190);
            cloud1.setX(cloud_margin);
            cloud2.setX(cloud_margin);
            cloud3.setX(cloud_margin);

            // Clouds use lane positions for their heights: 65, 125 and 185 dp.
            cloud1.setY(px2);
            cloud2.setY(px3);
            cloud3.setY(px4);

            // Each cloud drifts to 100 px past the right edge, taking 20, 30 and 40 s, so the
            // nearer clouds move faster.
            slideanim_cloud1 = ObjectAnimator.ofFloat(cloud1, "x", new float[]{width_of_screen+100});
            slideanim_cloud1.setDuration(20000);

            slideanim_cloud1.start();
            slideanim_cloud1.setRepeatCount(ValueAnimator.INFINITE);

            slideanim_cloud2 = ObjectAnimator.ofFloat(cloud2, "x", new float[]{width_of_screen+100});
            slideanim_cloud2.setDuration(30000);
            slideanim_cloud2.start();
            slideanim_cloud2.setRepeatCount(ValueAnimator.INFINITE);

            slideanim_cloud3 = ObjectAnimator.ofFloat(cloud3, "x", new float[]{width_of_screen+100});
            slideanim_cloud3.setDuration(40000);
            slideanim_cloud3.start();
            slideanim_cloud3.setRepeatCount(ValueAnimator.INFINITE);

            // The glitter view is parked off screen at (-190, -190) dp until a star item is
            // caught.
            GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
            mygliter.setX(cloud_margin);
            mygliter.setY(cloud_margin);


        myslider = findViewById(R.id.myslider);
        // Matches slider = 0 below: lane 0 is at 10 dp.
        myslider.setX(pxc1);
        slider = 0;
        // Placed 100 dp below mid-screen; the lane animators in onTouchEvent change only x.
        myslider.setY((height_of_screen/2 + py_slider));


        // first fruit items

        myitem1_view1 = new View(this);
        // All six views of a kind share one size and differ only in x, so each lane has its own
        // copy of the item.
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
        }
        else{
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
        }

        // Fruit sizes in dp: item 1 is 35 × 31, item 2 is 35 × 26, spike balls 35 × 35.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 31);
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35);

        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(px_item1_width, px_item1_height));

        // Added before the top plank, so the plank is drawn over them as they enter from above.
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

        // Every item starts 65 dp above the top edge; fall targets are 65 dp below the bottom
        // edge.
        myitem1_view1.setY(py);
        myitem1_view2.setY(py);
        myitem1_view3.setY(py);
        myitem1_view4.setY(py);
        myitem1_view5.setY(py);
        myitem1_view6.setY(py);


        // The single float is the end y; the animator takes the start from the view's current y,
        // the -65 dp set just above.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", new float[]{height_of_screen + px2});
        // Item number 1 for all six views, so catches of this kind in any lane extend one streak.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1, false,false, false, false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", new float[]{height_of_screen + px2});
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1, false, false, false, false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", new float[]{height_of_screen + px2});
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1, false,false, false, false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", new float[]{height_of_screen + px2});
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1, false,false, false, false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", new float[]{height_of_screen + px2});
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1, false,false, false, false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", new float[]{height_of_screen + px2});
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1, false,false, false, false);


            // second fruit items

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
            }
            else{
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

            slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", new float[]{height_of_screen + px2});
            // Item number 2: catching this kind after item 1 restarts the streak.
            start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2, false,false, false, false);

            slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2, false,false, false, false);

            slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2, false,false, false, false);

            slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2, false,false, false, false);

            slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2, false,false, false, false);

            slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2, false,false, false, false);


            // bad items

            baditem_view1 = new View(this);
            baditem_view2 = new View(this);
            baditem_view3 = new View(this);
            baditem_view4 = new View(this);
            baditem_view5 = new View(this);
            baditem_view6 = new View(this);

            // Ids from resources, so these views can be told apart in the layout.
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
            }
            else{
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

            slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", new float[]{height_of_screen + px2});
            // Spike balls pass isbaditem true and item number -2, so they go to the failure branch
            // and never touch the streak.
            start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false,false, false, false);

            slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2, false,false, false, false);

            slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2, false,false, false, false);

            slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false,false, false, false);

            slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false,false, false, false);

            slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", new float[]{height_of_screen + px2});
            start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false,false, false, false);




            // Added after the fruit and spike balls so it is drawn over them; booster items added
            // later are drawn above it.
            top_patch = new View(this);
            top_patch.setId(R.id.top_patch);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
            }
            else {
                top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
            }

            int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50);

            top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
            MyLayout.addView(top_patch);

            top_patch.setX(0);
            int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5);
            // The plank sits 5 dp from the top; the score text overlays it at 15 dp.
            top_patch.setY(py_top_patch);


        score_txt = new TextView(this);
        applyDimension("COMPLEX_UNIT_SP", 10);

        score_txt.setId(R.id.score);

        String myscore_title = getString(R.string.score_title);
        // Shows the score title resource, then "0/10000" at the start; each catch rewrites it the
        // same way.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));


        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));

        // 18 scaled for the screen, passed as sp like the countdown's size.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18);
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);

        // Same height as the top plank, across the full width.
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));

        MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15);
        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15);
        score_txt.setY(px_score_title_position);

        score_txt.setTypeface(custom_font);


        // With booster1 on, a heart icon at (10, 65) dp marks the one spike-ball hit that will be
        // absorbed.
        if (booster1_activate){

            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            final int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25);
            final int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25);
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10);
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65);
            heart.setY(py_heart);

        }


        // Ufo booster: a ufo slides in after a random pause, drops two blinking items of one fruit
        // kind, then slides away.
        if (booster2_activate) {

            // turn off the activation of booster
            booster2_activate = false;

            // booster2 is cleared before spawning, so a later resume of this instance does not
            // send another ufo.
            Random rand_num = new Random();
            // 1 or 2, matching a fruit kind, so the ufo's items can extend a streak of that kind.
            int itemnumber = rand_num.nextInt(2)+1;

            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200);
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90);
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);

            // The ufo starts 120 dp left of the screen, at 75 dp from the top.
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120);
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75);
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93);

            // Moves to 93 dp over 2 s, so the drop point lines up with the items at 125 dp.
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", new float[]{px33});
            slideanim1_ufo.setDuration(2000);
            // 15 000 to 44 999 ms after this resume.
            int ufo_anim_randum = rand_num.nextInt(30000)+15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();

            // Add the ufo beaming item now

            ufo_item1_view = new View(this);
            // Ufo items are smaller than lane fruit: 25 × 22 dp for item 1, 25 × 19 dp for item 2.
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22);
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

            }
            else if (itemnumber == 2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 19);
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }

            // The blink repeats until the view is cleared, so the item blinks for its whole fall.
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation2);

            // The two items are stacked at x 125 dp, at y 150 and 190 dp.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125);
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150);
            ufo_item1_view.setY(py_ufo_item1_view);



            ufo_item2_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item1, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22);
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

            }
            else if (itemnumber == 2){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item2, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 19);
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25);
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }

            AlphaAnimation blinkanimation22 = new AlphaAnimation(1, 0);
            blinkanimation22.setDuration(400);
            blinkanimation22.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation22.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation22);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125);
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190);
            ufo_item2_view.setY(py_ufo_item2_view);

            // The items join the layout only when the ufo has arrived, so they cannot be caught
            // before it appears.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    // They fall to the same target as lane items; start_item_animation does
                    // nothing here if the activity is paused or the level decided.
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", new float[]{height_of_screen + px2});
                    // isufoboosteritem true: 500-point base, a longer vibration, and no restart
                    // after landing.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true,false, false, false);

                    slideanim1_ufo_item2= ObjectAnimator.ofFloat(ufo_item2_view, "y", new float[]{height_of_screen + px2});
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true,false, false, false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            // The ufo leaves to 120 dp past the right edge.
            int px22 =  applyDimension("COMPLEX_UNIT_DIP", 120);
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", new float[]{width_of_screen+px22});
            slideanim1_ufo2.setDuration(2000);

            // Starts when the entry ends, as the items begin to fall; both animators move x, one
            // after the other.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();



        }

        // Clock booster: one blinking clock falls in a random lane 40 to 60 s after this resume
        // and resets the countdown when caught.
        if (booster3_activate) {

            booster3_activate = false;

            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }

            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36);
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35);

            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // nextInt(6) + 1 gives 1 to 6, so every branch below is reachable and the clock always
            // gets a lane.
            int clock_position = rand_num.nextInt(6)+1;
            if (clock_position == 1) {
                clock_view.setX((px1));
            } else if (clock_position == 2) {
                clock_view.setX((px2));
            } else if (clock_position == 3) {
                clock_view.setX((px3));
            } else if (clock_position == 4) {
                clock_view.setX((px4));
            } else if (clock_position == 5) {
                clock_view.setX((px5));
            } else if (clock_position == 6) {
                clock_view.setX((px6));
            }

            // Starts 65 dp above the top edge like the lane items.
            clock_view.setY(py);

            MyLayout.addView(clock_view);


            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", new float[]{height_of_screen + px2});
            // Item number -10 and isclock true: it scores like a first catch, resets the timer and
            // falls once.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false, false);

        }

        // Slow-meter booster: one blinking item in a random lane, 24 to 40 s after this resume;
        // catching it slows later falls.
        if (booster4_activate) {

            // turn off the activation of booster
            booster4_activate = false;



            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }

            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25);
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35);

            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if (clock_position == 1) {
                slow_meter_view.setX((px1));
            } else if (clock_position == 2) {
                slow_meter_view.setX((px2));
            } else if (clock_position == 3) {
                slow_meter_view.setX((px3));
            } else if (clock_position == 4) {
                slow_meter_view.setX((px4));
            } else if (clock_position == 5) {
                slow_meter_view.setX((px5));
            } else if (clock_position == 6) {
                slow_meter_view.setX((px6));
            }

            slow_meter_view.setY(py);

            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", new float[]{height_of_screen + px2});
            // isslowmeter true: a catch lowers accelerateInterpolator_speed by 1.5.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);


        }

        // Shield booster: one blinking shield in a random lane, 40 to 60 s after this resume;
        // catching it turns shieldon on.
        if (booster6_activate) {

            // turn off the activation of booster
            booster6_activate = false;



            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }

            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33);
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35);

            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
            if (clock_position == 1) {
                shield_view.setX((px1));
            } else if (clock_position == 2) {
                shield_view.setX((px2));
            } else if (clock_position == 3) {
                shield_view.setX((px3));
            } else if (clock_position == 4) {
                shield_view.setX((px4));
            } else if (clock_position == 5) {
                shield_view.setX((px5));
            } else if (clock_position == 6) {
                shield_view.setX((px6));
            }

            shield_view.setY(py);

            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", new float[]{height_of_screen + px2});
            // isshieldon true: a catch sets shieldon and shows the shield icon.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);


        }

        // Runs a time-out that happened while paused, now that the layout exists again, unless a
        // result was already reached.
        if (countdown_finished_paused && !level_failed && !level_won) {
            countdown_finished_paused = false;
            // Calls onFinish directly; isactivityrunning is now true, so the failure path runs
            // instead of deferring again.
            countdown_timer.onFinish();
        }

        }
        //End of on Resume






    @Override
    public boolean onTouchEvent(MotionEvent event) {

        AnimatorSet slide;

        // Only the initial press moves the slider; moves and releases fall through to the default
        // case.
        switch(event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // Touch x in this view's coordinates, compared below with half the display
                    // width.
                    float x = event.getX();

                    // The slide sound is rewound and replayed on each press when sounds are on.
                    if (!issoundpaused) {
                        Globals g = ((Globals) getApplication());
                        MediaPlayer slider_player = g.getSlider_media_player();
                        slider_player.seekTo(0);
                        slider_player.start();
                    }

                        // Display width is read on each press, so left and right follow the
                        // current orientation.
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        View myslider = findViewById(R.id.myslider);

                        // Left half moves one lane left, right half one lane right. Each animator
                        // resource is named for the destination lane: from lane 3 a left tap loads
                        // translatex1_2, and at lane 0 it reloads translatex1_0, so the slider
                        // stays put.
                        if (x<width/2) {

                            //move one lane to the left
                            if (slider == 0){
                                //You are at the left most position. Retain position
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 1){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 2){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 3){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 4){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 5){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                                slide.setTarget(myslider);
                                slide.start();
                            }

                            // Lane index is clamped at 0 after the animation starts, matching the
                            // reload of translatex1_0 at the left edge.
                            if (slider > 0) {
                                slider = slider - 1;
                            }

                        }

                        else {
                            //move one lane to the right

                            if (slider == 0){
                                // From lane k a right tap loads translatex1_(k + 1); lane 5
                                // reloads translatex1_5 and stays at the right edge.
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 1){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 2){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 3){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 4){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            else if (slider == 5){
                                slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_5);
                                slide.setTarget(myslider);
                                slide.start();
                            }
                            // Clamped at 5, the rightmost lane.
                            if (slider  < 5) {
                                slider = slider + 1;
                            }

                        }
                        break;
                default:
                    break;


            }
            // The event is still passed to the framework after handling the press.
            return super.onTouchEvent(event);
        }

        /**
         * Only the framework's default state is saved; score, lane, stars and timer are not put in
         * the bundle.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }

        /**
         * Restores only what the framework saved; the level itself is rebuilt by onResume.
         */
        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

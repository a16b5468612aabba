/*
 * Runs one level of a lane-based catch game in which items fall down six columns and a slider
 * below mid-screen catches them, moving one lane per tap. onResume builds every falling view and
 * hands each one to start_item_animation, whose per-frame update listener tests for a catch and
 * changes the shared score, speed and combo fields. The countdown built by createCountdownTimer
 * checks each second whether score_1 has reached target. A spike touched without a heart or shield
 * fails the level, while a win stores stars and progress in shared preferences, pushes them to a
 * Play Games snapshot and opens the score screen. onPause clears isactivityrunning before it ends
 * every animator and removes the views, so the end callbacks schedule no new fall, and onResume
 * rebuilds everything from scratch.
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

/**
 * Implements the Play Games connection callbacks. They only log, except onConnectionFailed, which
 * may start a sign-in resolution. The client itself comes from the application's Globals object in
 * onCreate.
 */
public class level35_activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // Request code to use when launching the resolution activity
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignIn = true;

    /**
     * Key for the single cloud save slot. makeSnapshotName turns this 0 into the name
     * "Snapshot-0", so every save of this level writes the same snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Glitter GIF view taken from the layout. onResume parks it off screen, and a star catch moves
     * it beside the slider and flashes it.
     */
    GifImageView mygliter;

    /**
     * Log tag shared by the immersive-mode, sign-in and snapshot messages.
     */
    public static final String TAG = "saved";
    /**
     * Intent extra key under which the score is passed to play_again_activity. The value is a
     * decimal string made with Integer.toString, not an int extra.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Screen size in pixels, read in onStart. onStart runs before onResume, so the fall targets
     * and the slider position computed in onResume see current values.
     */
    public int width_of_screen;
    public int height_of_screen;
    public float slider_position;
    /**
     * Lane index of the slider, 0 at the left to 5 at the right. onTouchEvent keeps it in that
     * range, and onResume resets it to 0 together with the slider's x so the two stay in step.
     */
    public int slider = 0 ;
    /**
     * Preferences file read in onResume for the music, sound and vibration switches.
     */
    SharedPreferences settings;

    Typeface custom_font;
    /**
     * The falling-item animators are kept in fields so that onPause can end them. onResume
     * replaces every one with a new ObjectAnimator on each resume, so listeners from an earlier
     * resume stay on the old objects.
     */
    ObjectAnimator slideanim1_item1 ,slideanim1_item2 ,slideanim1_item3;
    ObjectAnimator slideanim2_item1 ,slideanim2_item2 ,slideanim2_item3;
    ObjectAnimator slideanim3_item1 ,slideanim3_item2 ,slideanim3_item3 ;
    ObjectAnimator slideanim1_baditem,slideanim2_baditem,slideanim3_baditem;
    ObjectAnimator slideanim4_baditem,slideanim5_baditem,slideanim6_baditem;
    ObjectAnimator slideanim4_item1 ,slideanim4_item2 ,slideanim4_item3 ;
    ObjectAnimator slideanim5_item1 ,slideanim5_item2 ,slideanim5_item3 ;
    ObjectAnimator slideanim6_item1 ,slideanim6_item2 ,slideanim6_item3 ;
    /**
     * Animators for the booster items. onPause does not end these. Each booster is built at most
     * once per activity instance, because onResume clears its flag the first time it builds it.
     */
    ObjectAnimator slideanim1_ufo_item1, slideanim1_ufo_item2, slideanim1_clock,slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;

    /**
     * Background music player from Globals. It stays null until an onResume runs with background
     * music switched on, hence the null checks before each pause.
     */
    MediaPlayer background_player;
    /**
     * Score line in the top bar. The catch handler rewrites it as "<title> score/target" after
     * every award.
     */
    TextView score_txt;
    View top_patch;
    /**
     * score_1 is the running score, and the level is won once it reaches target (65000). The win
     * is detected in the timer's onTick, and onAnimationEnd stops restarting items once the target
     * is met.
     */
    int score_1=0,target=65000;
    /**
     * score_increment holds the last award for the "+N" popup. counter_anim_update_item is one
     * catch guard shared by all falling items: a catch registers only while it is 0 and sets it to
     * 1, and start_item_animation and every onAnimationEnd put it back to 0.
     */
    int score_increment,counter_anim_update_item;
    TextView countdown;

    /**
     * Smallest screen side in dp, set in onCreate. applyDimension uses it to pick a size
     * multiplier for wide screens.
     */
    float smallestWidth;
    /**
     * RelativeLayout from the level layout. Every item, banner, popup and booster view is added to
     * it and positioned with setX and setY.
     */
    RelativeLayout MyLayout;
    /**
     * duration_of_game is the countdown length in ms and the base for the booster drop delays.
     * duration_of_animation is the length of one fall, and wait_for_next_animation is the upper
     * bound of the random pause before a regular item falls again. Both drop by 100 per good catch
     * until the duration reaches 5000.
     */
    int duration_of_game = 90000,duration_of_animation = 10_000,wait_for_next_animation = 10_000;
    /**
     * Factor of the AccelerateInterpolator given to regular items. A higher factor makes a fall
     * start slower and finish faster. Good catches raise it by 0.05 up to about 7, and the slow
     * meter lowers it.
     */
    double accelerateInterpolator_speed = 2.8;
    View ufo_item1_view,ufo_item2_view;
    View myslider,heart,ufo,clock_view,slow_meter_view,shield_view;
    /**
     * Current countdown, replaced whenever createCountdownTimer runs. countdown_finished_paused
     * records that a timer ran out while the activity was not running, so that onResume can build
     * the next one.
     */
    CountDownTimer countdown_timer;
    boolean countdown_finished_paused = false;
    /**
     * isactivityrunning is true between onResume and onPause. It gates starting an item and every
     * restart of one.
     */
    boolean isactivityrunning,timelevel;
    /**
     * level_won and level_failed end play. Once either is set, start_item_animation starts nothing
     * and the catch test does no further work.
     */
    boolean level_won = false ;
    /**
     * Star rating stored on a win. Nothing in this class changes it from 3.
     */
    int score_stars=3;
    boolean level_failed=false;
    /**
     * itemnumber_temp is the item number of the last good catch, -1 before the first.
     * itemnumber_count is how many further same-number catches in a row have followed it, wrapping
     * from 4 back to 0.
     */
    int itemnumber_temp=-1,itemnumber_count = 0;
    MediaPlayer mPlayer,mPlayer_slide;
    boolean decrease_sore_stars1=true,decrease_sore_stars2=true;
    /**
     * Booster flags copied from Globals in onCreate. booster1 (heart) is cleared when it absorbs a
     * hit. booster2, 3, 4 and 6 are cleared when onResume builds their item. booster5 stays set
     * for the whole level.
     */
    boolean booster1_activate=false;
    boolean booster2_activate=false;
    boolean booster3_activate=false;
    boolean booster4_activate=false;
    boolean booster5_activate=false;
    boolean booster6_activate=false;
    /**
     * One spike, two more spikes and one good item per lane, six lanes each. onResume creates all
     * 24 and onPause removes them.
     */
    View baditem_view1,baditem_view2,baditem_view3,baditem_view4,baditem_view5,baditem_view6;
    View myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6;
    View myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6;
    View myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6;

    boolean issoundpaused,isbackgroundmusicpaused;
    /**
     * Set when the shield item is caught, and nothing in this class sets it back to false. From
     * then on a spike hit only vibrates and blinks the slider.
     */
    boolean shieldon = false;
    /**
     * Read from preferences in onResume; it is true when the key has never been written.
     */
    boolean isvibrator_on;
    private AdView mAdView;
    Globals g;




    /**
     * Prepares one falling item's animator and starts it. The flags choose the item's role:
     * isbaditem spikes hurt, isufoboosteritem, isclock, isslowmeter and isshieldon items fall
     * once, and every other item falls again after each landing. itemnumber links catches of the
     * same kind into a combo. Listeners are added on every call, so each ObjectAnimator should
     * pass through here once, and onResume builds new ones every time.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview
            , final  boolean isstar,final boolean isbaditem,final int itemnumber,final boolean isufoboosteritem
                            ,final boolean isclock,final boolean isslowmeter,final boolean isshieldon)
    {
        // runOnUiThread runs the body at once when called on the UI thread, as it is from onResume
        // and from the UFO animator callback, and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // Nothing starts once the level is over or while paused. An item skipped here
                // stays at its starting y above the screen.
                if(isactivityrunning && !level_failed && !level_won ) {

                    // Clears the shared catch guard so that this item, and any other, can register
                    // a catch.
                    counter_anim_update_item = 0;

                    // Reads the current fall length, which good catches shorten: 10000 ms at the
                    // start, 9000 ms after ten good catches.
                    item_animation.setDuration(duration_of_animation);
                    // The end listener decides what happens after each landing, and also after the
                    // end() and cancel() calls made by a catch, by onPause and by the failure
                    // path.
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            myitemview.setAlpha(1f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Restarts only while the target is unreached, the level has not
                            // failed and the activity is running. onPause clears isactivityrunning
                            // before ending every animator, and the failure path sets level_failed
                            // before cancel(), so neither end schedules another fall.
                            if(score_1 < target && !level_failed && isactivityrunning) {
                                // booster items fall only once, regular items restart
                                if (isufoboosteritem || isclock || isslowmeter || isshieldon) {

                                } else {
                                    Random rand = new Random();
                                    // Random pause before the next fall, in [1000,
                                    // wait_for_next_animation) ms: 1000 to 9999 at the start, and
                                    // 1000 to 4999 once wait_for_next_animation has dropped to
                                    // 5000.
                                    int randint = rand.nextInt((wait_for_next_animation - 1000)) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator picks up the current
                                    // accelerateInterpolator_speed, so catch speed-ups and the
                                    // slow meter take effect from each regular item's next fall.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // This resets the scale set by booster5: 1.3 while a special
                                    // item nears the slider, 0.7 after it is caught. Every item
                                    // starts its next fall at 0.97, without a blink.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                    item_animation.setDuration(duration_of_animation);
                                }
                                // Resets the shared catch guard after any landing that passed the
                                // check above, whether regular or booster.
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


                    // Runs on every animation frame of this item, and holds the catch test and all
                    // its effects.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Drawn once per listener, in 1 to 7, so an item keeps the same value for
                        // all its falls until onResume rebuilds it. Values 1 and 2, two chances in
                        // seven, make an item special under booster5.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            // getX and getY give the views' top-left corners, so the test below
                            // compares corners, not centres.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            float diff_y,diff_x;
                            Resources r = getResources();

                            // Catch radius: 25 dp, scaled up by applyDimension on wide screens,
                            // e.g. 75 px on a 360 dp phone at density 3.
                            float py = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());

                            // diff_y and diff_x are the absolute distances between item and slider
                            // on each axis, taken with if/else rather than Math.abs.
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

                            // Range at which a booster5 special item starts to grow and blink:
                            // within 180 dp, scaled, of the slider vertically.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP",180,r.getDisplayMetrics());

                            // Special items are drawn at 1.3 times their size while near. The null
                            // check keeps the infinite blink from being restarted on every frame,
                            // since getAnimation stays non-null while it runs.
                            if (booster5_activate && scale_rand < 3 && diff_y < py2) {
                                myitemview.setScaleX(1.3f);
                                myitemview.setScaleY(1.3f);
                                if (myitemview.getAnimation() == null) {
                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation.setRepeatCount((Animation.INFINITE)); // Repeat animation infinitely

                                myitemview.startAnimation(blinkanimation);
                                }

                            }


                            // A catch needs both distances under py at once. With py at 75 px, an
                            // item 60 px left and 30 px above the slider counts, while one 80 px
                            // off on either axis does not.
                            if ((diff_x<py && diff_y<py) &&
                                    counter_anim_update_item == 0 ) {
                                // Set before anything else, so later frames of this fall, and
                                // other items' frames, skip this block until the guard is reset.
                                counter_anim_update_item = counter_anim_update_item + 1;
                                // A catch that arrives after the level ended does nothing beyond
                                // consuming the guard.
                                if (level_failed || level_won) {
                                } else {

                                    // A caught special item shrinks to 0.7 times and stops
                                    // blinking, so the blink does not carry into its next fall.
                                    if (booster5_activate && scale_rand < 3) {
                                        myitemview.setScaleX(0.7f);
                                        myitemview.setScaleY(0.7f);
                                        myitemview.clearAnimation();
                                    }

                                    // Good catch: raise the difficulty, apply a booster's effect,
                                    // add points and show feedback. Spikes go to the branch
                                    // further down.
                                    if (!isbaditem) {


                                        // Adds 0.05 per good catch, so 2.8 becomes 3.3 after ten
                                        // catches. No more is added once the factor reaches 7.
                                        if (accelerateInterpolator_speed < 7) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                        }


                                        // Both timings fall by 100 ms per catch while the duration
                                        // is above 5000, so from 10000 it takes 50 good catches to
                                        // reach the floor. wait_for_next_animation then stays at
                                        // 5000, which keeps the nextInt bound for restarts at
                                        // 4000, above zero.
                                        if (duration_of_animation > 5_000) {
                                            duration_of_animation = duration_of_animation - 100;
                                            wait_for_next_animation = wait_for_next_animation - 100;
                                        }

                                        // The clock cancels the running countdown and starts a
                                        // fresh full-length one through createCountdownTimer. A
                                        // win is then again checked each second by the new timer.
                                        if(isclock) {
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);


                                            // The new timer starts with duration_of_game, 90000
                                            // ms, whatever time the old one had left.
                                            createCountdownTimer();

                                            // Banner text added at 100 dp, 50 dp. It scales in
                                            // over 400 ms and then fades over 5000 ms, and
                                            // fillAfter keeps it invisible afterwards, but nothing
                                            // removes it from MyLayout.
                                            final TextView timer_reset_view = new TextView(level35_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level35_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level35_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            // The size is the number returned by applyDimension's
                                            // SP branch, passed back as sp. For 30 that is 36 sp
                                            // on a screen whose smallest side is between 481 and
                                            // 600 dp.
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);



                                            final ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                            timer_reset_viewscaleanimation.setDuration(400);
                                            timer_reset_viewscaleanimation.setInterpolator(new DecelerateInterpolator());

                                            timer_reset_view.setAnimation(timer_reset_viewscaleanimation);
                                            timer_reset_view.startAnimation(timer_reset_viewscaleanimation);

                                            // The listener chains the long fade onto the end of
                                            // the 400 ms scale-in. Setting it just after
                                            // startAnimation is in time, because the animation
                                            // only begins on the next frame.
                                            timer_reset_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    Animation anim3 = new AlphaAnimation(1f,0f);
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
                                        // The slow meter lowers the acceleration factor by 3.5,
                                        // to no less than 1. Later good catches raise it again by
                                        // 0.05 each.
                                        if (isslowmeter) {
                                            // For example 5.3 becomes 1.8, while 4.0 would give
                                            // 0.5 and is held at 1.0. The new factor reaches each
                                            // regular item at its next fall, through the
                                            // interpolator set in onAnimationEnd.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);//change the speed

                                            final TextView timer_reset_view = new TextView(level35_activity.this);
                                            // Same banner layout and timing as the clock's, with
                                            // different text.
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level35_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level35_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                    Animation anim3 = new AlphaAnimation(1f,0f);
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

                                        // Catching the shield turns on shieldon and pins a small
                                        // shield icon at 45 dp, 65 dp, next to where the heart
                                        // sits at 10 dp, 65 dp. The icon is never removed in this
                                        // class.
                                        if (isshieldon){
                                            shieldon = true;

                                            final View myshield = new View(level35_activity.this);
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));

                                            }
                                            else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }
                                            int myshield_height  = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                            MyLayout.addView(myshield);

                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            // Third copy of the banner: 250 by 70 dp at 100 dp, 50
                                            // dp, scale in 400 ms, fade 5000 ms.
                                            final TextView timer_reset_view = new TextView(level35_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                                            timer_reset_view.setTypeface(custom_font,Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level35_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP",6,r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level35_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);

                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",250,r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width,timer_reset_view_height));

                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                    Animation anim3 = new AlphaAnimation(1f,0f);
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






                                        // A good catch with the same item number as the last one
                                        // continues the combo. After a fourth extra catch the
                                        // count wraps to 0, so the sixth same-kind catch in a row
                                        // scores like the first of a new chain.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count = itemnumber_count + 1;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            if (isufoboosteritem) {
                                                // UFO items earn 500 per combo step: 1000 for the
                                                // second same-kind catch in a row, 1500 for the
                                                // third. Regular items are numbered 3, so a UFO item
                                                // numbered 3 can continue a regular combo.
                                                score_1 = score_1 + ((itemnumber_count + 1) * 500);
                                                String myscore_title  = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment = ((itemnumber_count + 1) * 500);
                                            } else {
                                                // Special items under booster5 (scale_rand 1 or 2)
                                                // earn 350 per step, e.g. 700 as the second in a
                                                // row; other items earn 200 per step.
                                                if (booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 350);
                                                        String myscore_title  = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = ((itemnumber_count + 1) * 350);
                                                    } else {
                                                        score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                        String myscore_title  = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = ((itemnumber_count + 1) * 200);
                                                    }
                                                } else {
                                                    // Without booster5, a chain of item-3 catches earns
                                                    // 200, 400, 600, 800, 1000 and then 200 again after
                                                    // the wrap.
                                                    score_1 = score_1 + ((itemnumber_count + 1) * 200);
                                                    String myscore_title  = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment = ((itemnumber_count + 1) * 200);
                                                }
                                            }

                                            // Banners mark the combo: juicy at count 1, luscious
                                            // at count 2 and marvellous at count 4, while count 3
                                            // shows none. Each scales in over 400 ms, fades over
                                            // 1000 ms and stays in the layout, held invisible by
                                            // fillAfter.
                                            if (itemnumber_count == 1) {
                                                //display  juicy
                                                final View juicy = new View(level35_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP",88,r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width,juicy_height));

                                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.juicy,null));

                                                }
                                                else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy,null));

                                                }
                                                MyLayout.addView(juicy);
                                                // Juicy is 150 by 88 dp, placed at 100 dp, 150 dp.
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics()));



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
                                                        Animation anim3 = new AlphaAnimation(1f,0f);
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



                                                //display juicy
                                            }

                                            if (itemnumber_count == 2) {
                                                //display  luscious
                                                final View lucious = new View(level35_activity.this);

                                                // Luscious is 234 by 65 dp at 60 dp, 150 dp, shifted
                                                // left of juicy because it is wider.
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP",234,r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width,lucious_height));

                                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.luscious,null));

                                                }
                                                else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious,null));

                                                }
                                                MyLayout.addView(lucious);
                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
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
                                                        Animation anim3 = new AlphaAnimation(1f,0f);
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



                                                //display luscious
                                            }

                                            if (itemnumber_count == 4) {
                                                //display marvellous

                                                final View marvellous = new View(level35_activity.this);

                                                // Marvellous is 263 by 65 dp at 50 dp, 150 dp.
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP",263,r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width,marvellous_height));

                                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.marvellous,null));

                                                }
                                                else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous,null));

                                                }
                                                MyLayout.addView(marvellous);
                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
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
                                                        Animation anim3 = new AlphaAnimation(1f,0f);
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


                                                //display marvellous
                                            }

                                        } else {
                                            // First catch of a new kind, or any catch after a
                                            // different kind: a flat award and a vibration, and
                                            // this item becomes the base of a new combo. Combo
                                            // catches above do not vibrate.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title  = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                score_increment = (500);

                                                // UFO items vibrate for 200 ms, other items for 100
                                                // ms.
                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(200);
                                                }
                                            } else {
                                                if (booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + (350);
                                                        String myscore_title  = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = (350);
                                                    } else {
                                                        score_1 = score_1 + (200);
                                                        String myscore_title  = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                        score_increment = (200);
                                                    }
                                                } else {
                                                    score_1 = score_1 + (200);
                                                    String myscore_title  = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
                                                    score_increment = (200);
                                                }

                                                if (isvibrator_on) {
                                                    ((Globals) getApplication()).getVibrator().vibrate(100);
                                                }
                                            }

                                            // Clock, slow meter and shield pass -10 as their item
                                            // number, so catching one also breaks any combo. They
                                            // score like regular items too: 200, or 350 as a
                                            // booster5 special.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }
                                        // end() jumps the caught item to its end position below
                                        // the screen and fires onAnimationEnd, which resets the
                                        // catch guard and, for regular items, schedules the next
                                        // fall.
                                        animation.end();
                                        // The "+N" popup shows score_increment at 50 dp, 50 dp.
                                        // Unlike the banners, it is removed from the layout after
                                        // its fade.
                                        final TextView score_increment_view = new TextView(level35_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level35_activity.this, R.color.white_color));
                                        // 20 sp, scaled by the SP branch, e.g. 44 sp above 720 dp
                                        // smallest width.
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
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
                                                // One-second fade. fillAfter keeps the popup
                                                // invisible for the moment between the fade's end
                                                // and its removal.
                                                Animation anim3 = new AlphaAnimation(1f,0f);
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
                                                        // animation callback returns, rather than detaching
                                                        // the view while its own animation is still
                                                        // dispatching.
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





                                        // Star items move the glitter view 30 px right of and 40
                                        // px above the slider's corner, flash it once for 1000 ms
                                        // and play the glitter sound; other good items play the
                                        // basket sound.
                                        if (isstar) {
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(30f + myslider_x);
                                            mygliter.setY(myslider_y - 40f);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(0); // play once

                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    // Makes the glitter visible for the flash;
                                                    // onAnimationEnd sets alpha back to 0 for items that
                                                    // are not bad.
                                                    mygliter.setAlpha(1f);
                                                    if(!issoundpaused){
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if(!isbaditem) {
                                                        mygliter.setAlpha(0f);
                                                    }

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            });

                                        } else if (!isstar) {
                                            // The basket sound is rewound to 0 first, so rapid
                                            // catches restart it instead of waiting for it to
                                            // finish.
                                            if(!issoundpaused) {
                                                MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                                fruit_in_basket_media_player.seekTo(0);
                                                fruit_in_basket_media_player.start();
                                            }
                                        }
                                    }

                                    else if (isbaditem) {
                                        // A spike hit while the heart is unused: the heart image
                                        // turns broken, the phone vibrates 500 ms and the slider
                                        // blinks.
                                        if (booster1_activate) {
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));


                                            }
                                            else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.broken_heart,null));

                                            }
                                            if (isvibrator_on) {
                                                ((Globals) getApplication()).getVibrator().vibrate(500);
                                            }
                                            // Four 100 ms blinks, the first run plus repeat count
                                            // 3. booster1_activate is cleared only when they end,
                                            // about 400 ms later, so spikes touched during the
                                            // blink are absorbed too.
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            blinkanimation.setRepeatCount(3); // Repeat animation three times

                                            // The spike is not ended here, so it keeps falling,
                                            // and the shared catch guard stays at 1 until some
                                            // item's fall ends.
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


                                        } else if (!booster1_activate) {
                                            // With the shield on, a hit only vibrates and blinks
                                            // the slider. The shield stays on for the rest of the
                                            // level.
                                            if(shieldon){
                                                if(isvibrator_on) {
                                                    ((Globals)getApplication()).getVibrator().vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3); // Repeat animation three times

                                                mysliderview.startAnimation(blinkanimation);


                                            }
                                            else if(!shieldon) {


                                                // level_failed is set before cancel(). cancel()
                                                // fires onAnimationEnd, whose guard then skips the
                                                // restart, and every other item's catch test now
                                                // exits early.
                                                level_failed = true;
                                                animation.cancel();
                                                // Stops the countdown so no tick can declare a win
                                                // while the failure banner plays.
                                                countdown_timer.cancel();
                                                Globals g = ((Globals) getApplication());
                                                // Records 35 as the current level in Globals before
                                                // leaving for play_again_activity.
                                                g.setCurrentlevel(35);


                                                TextView level_failed_text = new TextView(level35_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));


                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level35_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                                MyLayout.addView(level_failed_text);
                                                // The banner starts 100 dp above the top edge and
                                                // bounces down over 800 ms to a y of half the screen
                                                // width plus 70 dp.
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());

                                                level_failed_text.setY(margin);
                                                int px_height1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", (width_of_screen / 2) + px_height1);
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();

                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {
                                                    }


                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // background_player stays null if music was off at
                                                        // every onResume so far, hence the check.
                                                        if (background_player != null) {
                                                            background_player.pause();
                                                        }
                                                        // With background music on, the failure tune plays
                                                        // from the start and the move to play_again_activity
                                                        // waits for it to complete; with music off the move
                                                        // is immediate. The sound-effects switch is not
                                                        // consulted here.
                                                        if (!isbackgroundmusicpaused) {
                                                            Globals g = ((Globals) getApplication());
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level35_activity.this, play_again_activity.class);
                                                                    // finish() closes this level, so back does not
                                                                    // return to it.
                                                                    finish();
                                                                    // The score travels as a string under MYSCORE.
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);

                                                                }

                                                            });

                                                        } else {

                                                            Intent intent = new Intent(level35_activity.this, play_again_activity.class);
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

                    // First-fall delays: none for UFO items, which drop when the UFO stops; 30000
                    // to 44999 ms for the clock and shield; 18000 to 29999 ms for the slow meter;
                    // and 1000 up to wait_for_next_animation for regular items. Only regular items
                    // get the AccelerateInterpolator, and the rest keep the animator's default.
                    if (isufoboosteritem) {
                    } else if (isclock) {
                        Random rand = new Random();
                        // With duration_of_game at 90000: nextInt(45000 - 30000) + 30000, so the
                        // clock falls 30 to 45 s after onResume.
                        int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                        item_animation.setStartDelay(randint);
                    } else if(isslowmeter) {
                        Random rand = new Random();
                        // nextInt(30000 - 18000) + 18000 gives 18000 to 29999 ms.
                        int i = rand.nextInt((duration_of_game / 3 - duration_of_game / 5)) + duration_of_game / 5;
                        item_animation.setStartDelay(i);
                    }else if(isshieldon){
                        Random rand = new Random();
                        int randint = rand.nextInt((duration_of_game / 2 - duration_of_game / 3)) + duration_of_game / 3;
                        item_animation.setStartDelay(randint);
                    }
                    else {
                        Random rand = new Random();
                        // Same range as the restarts in onAnimationEnd, read from the current
                        // wait_for_next_animation.
                        int randint = rand.nextInt((wait_for_next_animation - 1000)) + 1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                    }

                    item_animation.start();

                }
            }
        });
    }


    /**
     * HideNavigationBar sets the flags with OR rather than toggling them. A second call keeps
     * them set. onResume calls it every time.
     */
    public void HideNavigationBar(){

        int uiOptions = getWindow().
                getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // The check only chooses a log message. The flags below are added either way, so both
        // messages come before the same change.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Each flag is added only on the API level that introduced it, so older devices get
            // the subset they know.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    // Countdown timer that checks each second whether the target score is reached;
    // it restarts itself while the activity is running.
    void createCountdownTimer() {

        Resources r = getResources();

        // Runs 90000 ms with a tick every 1000 ms. Nothing happens between ticks, so a win is
        // noticed up to a second after the score reaches target.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {


                //level won section start
                if (score_1 >= target) {
                    // level_won stops all catch handling and item restarts, and cancel() stops
                    // further ticks so the win is handled once.
                    level_won = true;
                    countdown_timer.cancel();


                    Globals g = ((Globals) getApplication());
                    // Stars are handed to the score screen through Globals; score_stars is 3 here.
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level35_stars", 0);

                    // Stars are only raised: stored 2 and earned 3 writes 3, while stored 3 and
                    // earned 2 writes nothing.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level35_stars", score_stars);
                    }
                    // levels_crossed moves from 34 to 35 only on the first clear of this level. A
                    // higher count from later levels is left alone, and a count below 34 is not
                    // raised either.
                    if (levels_crossed == 34) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 35);
                    }
                    // commit() writes synchronously, so getData inside savedGamesUpdate reads the
                    // new levels_crossed.
                    editor.commit();
                    // Pushes booster counts and levels_crossed to the cloud save when the games
                    // client is connected; otherwise nothing is sent.
                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level35_activity.this);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    }else{
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());

                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level35_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    MyLayout.addView(level_completed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());

                    level_completed_text.setY(margin);
                    int px_height1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // Slides the banner from 100 dp above the top to half the screen width plus 70
                    // dp, bouncing, over 800 ms.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", (width_of_screen / 2)+ px_height1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    if (background_player != null) {
                        background_player.pause();
                    }

                    // The success tune plays regardless of the music and sound switches.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After the bounce it waits 800 ms, then slides back up to its
                            // starting y with an anticipate motion; the level closes only when
                            // that slide ends.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y",  margin);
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
                                    g.setCurrentscore(score_1);
                                    // Both branches open game_score the same way. The score goes
                                    // through Globals here rather than as an extra.
                                    if (levels_crossed == 34) {
                                        Intent intent = new Intent(level35_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(level35_activity.this, game_score.class);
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


                    //level won section end

                }

            }

            @Override
            public void onFinish() {

                // A new 90 s timer is built each time one finishes, while the activity is running,
                // or else when it resumes.
                if (isactivityrunning) {
                    createCountdownTimer();
                }
                else {
                    // onResume sees this flag and calls onFinish on this same timer object, which
                    // then builds the next one because isactivityrunning is true again.
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Converts a size for this game's layout. The value is first scaled by the smallest screen
     * side in dp: above 720 by 2.2, above 600 by 1.7, above 480 by 1.2, otherwise unchanged. For
     * DIP it is then turned into pixels with the display density and truncated, e.g. 25 dp with
     * smallest width 650 and density 2 gives 42.5 dp and 85 px. For SP the scaled number itself is
     * returned, truncated, and callers pass it to setTextSize as sp. Any other unit returns 0.
     */
    public int applyDimension(String unit, double dp,DisplayMetrics m)
    {
        Resources r = getResources();
        int px = 0;
        if(unit == "COMPLEX_UNIT_DIP")
        {
            // The bounds are exclusive: a smallest width of exactly 600 dp uses 1.2, and exactly
            // 480 dp is unscaled.
            if(smallestWidth>720){
                dp =2.2*dp;
            }
            else if(smallestWidth > 600)
            {
                dp =1.7*dp;
            }
            else if(smallestWidth > 480)
            {
                dp =1.2*dp;
            }


           // The cast truncates toward zero, so negative off-screen offsets such as -65 dp round
           // toward 0 as well.
           px  = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp,r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP")
        {
            if(smallestWidth>720){
                dp =2.2*dp;
            }
            else if(smallestWidth > 600){
                dp =1.7*dp;
            }
            else if(smallestWidth > 480){
                dp =1.2*dp;
            }


            // No density step here: 18 at smallest width 700 returns 30, which is later used as 30
            // sp.
            px  = (int)dp;
        }
        return  px;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before the layout is inflated into
        // the window.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        // Uses the level 21 layout; MyLayout is its RelativeLayout with id level21_activity, and
        // the glitter, slider and ad views come from it.
        setContentView(R.layout.activity_level21_activity);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        // Smallest screen side in dp, e.g. 1080 by 1920 px at density 3 gives 360 dp, which
        // applyDimension leaves unscaled.
        smallestWidth = Math.min(widthDp, heightDp);


        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");


        // The first countdown starts here, once per activity instance. onResume only replaces it
        // after one has run out while paused, and a caught clock replaces it as well.
        createCountdownTimer();



        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a banner ad into the adView from the layout with a default request.
        mAdView.loadAd(adRequest);


        settings = getSharedPreferences("com.torsalio.fruiteria",MODE_PRIVATE);

        g=((Globals)getApplication());
        // Booster choices are read once per instance; onResume then clears the ones it builds, so
        // a later resume does not read them again.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        Globals g = ((Globals) getApplication());
        // The games client is shared through Globals. savedGamesUpdate uses it only when it
        // reports being connected.
        mGoogleApiClient = g.getGoogleApiClient();
    }




    /**
     * Connection events are only logged.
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

        // Prevents a second resolution from starting while one is already in progress.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");

            return;
        }

        // Both flags are cleared before resolving, so an automatic attempt happens at most once
        // unless mSignInClicked is set again.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // mIsResolving keeps the outcome of the resolution attempt and decides whether later
            // failures are ignored.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }
    }



    //savedGamesUpdate functionalities start here
    private void savedGamesUpdate() {
        // Does nothing without a connected client, and the update is not retried later.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are read on the UI thread before the task starts, so the background work
            // only touches the snapshot.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");


            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // await() blocks until the result arrives, which is why it runs in
                    // doInBackground and not on the UI thread. The true argument creates the
                    // snapshot when none exists yet.
                    Snapshots.OpenSnapshotResult open = Games.Snapshots
                            .open(mGoogleApiClient, snapshotName, true).await();

                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Change data but leave existing metadata
                    Snapshot snapshot = open.getSnapshot();
                    // Replaces the whole contents with the seven bytes from getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    Snapshots.CommitSnapshotResult commit = Games.Snapshots
                            .commitAndClose(mGoogleApiClient, snapshot,
                                    SnapshotMetadataChange.EMPTY_CHANGE).await();
                    Log.d(TAG, "C////////////////************ snapshot commited!");

                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }

                    // No failures
                    return true;
                }

                // The result is discarded; a failed open or commit is only logged.
                @Override
                protected void onPostExecute(Boolean result) {
                }
            };

            updateTask.execute();
        }
    }


    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }


    /**
     * Packs seven values into one byte each: the six booster counts, 2 when a count was never
     * stored, then levels_crossed, 0 when absent. The byte cast keeps the low 8 bits, so 200 is
     * stored as -56 and 300 as 44.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
        byte[] array = {(byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts,(byte) levels_crossed};
        return array;
    }


    /**
     * Quits the level for play_again_activity with the current score. It takes the clicked View,
     * so it fits a layout click handler.
     */
    public void stop_level(View view)
    {
        // The view stops accepting clicks so that a second tap cannot start the exit twice.
        view.setClickable(false);
        // The countdown is cancelled here; the falling items are ended and removed by onPause,
        // which runs as the activity finishes.
        countdown_timer.cancel();
        Globals g = ((Globals) getApplication());
        g.setCurrentlevel(35);
        Intent intent = new Intent(this, play_again_activity.class);
        // finish() closes this level, so back does not return to it.
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }


    @Override
    protected void onStart() {
        super.onStart();


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the display size in pixels; onResume uses the height for the fall target
        // and the slider y.
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first: the end() calls below fire each animator's onAnimationEnd, and this flag
        // keeps them from scheduling another fall.
        isactivityrunning = false;
        if(background_player!=null) {
            background_player.pause();
        }




        // end() puts each item at its end position below the screen. The UFO, clock, slow meter
        // and shield animators are not ended here.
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

        // The views are removed because onResume creates new ones every time; otherwise each
        // resume would add another full set on top.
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
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        // The heart is removed only while it is unused. After a hit the broken heart stays in the
        // layout, and onResume does not build a new one since the flag is cleared.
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


        HideNavigationBar();
        // Set before any item is built, because start_item_animation starts nothing while it is
        // false.
        isactivityrunning = true;

        Resources r = getResources();

        // The switches are re-read on every resume, so a change made on another screen applies
        // when play returns here.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);

            // The background music restarts from the beginning on every resume.
            if(!isbackgroundmusicpaused) {
                Globals g = ((Globals) getApplication());
                background_player = g.getGame_media_player();
                background_player.seekTo(0);
                background_player.start();
            }

            // Lane x positions: 10, 65, 125, 185, 245 and 305 dp before scaling; every falling
            // item and booster drops down one of these six. py starts items 65 dp above the top
            // edge.
            int pxc1   = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            int px1   = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            int px2   = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            int px3   = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            int px4   = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
            int px5   = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
            int px6   = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());
            // The slider sits at half the screen height plus 100 dp, and this y is what the catch
            // test compares against.
            int py_slider   = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
            int py   = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());
            int cloud_margin   = applyDimension("COMPLEX_UNIT_DIP",-190,r.getDisplayMetrics());


            // Moves the glitter off screen, -190 dp on both axes, until a star catch brings it
            // back.
            GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
            mygliter.setX(cloud_margin);
            mygliter.setY(cloud_margin);


            myslider = findViewById(R.id.myslider);

            myslider.setX(pxc1);
            // Lane index and x are reset together so that onTouchEvent's index matches where the
            // slider is drawn.
            slider = 0;
            myslider.setY((height_of_screen / 2) + py_slider);

            //myitem3_view start

            myitem3_view1 = new View(this);
            myitem3_view2 = new View(this);
            myitem3_view3 = new View(this);
            myitem3_view4 = new View(this);
            myitem3_view5 = new View(this);
            myitem3_view6 = new View(this);

            // Six good items, one per lane, drawn with item9 and numbered 3; they are the only
            // regular items that score. The ids let each view be told apart in the layout.
            myitem3_view1.setId(R.id.myitem3_view1);
            myitem3_view2.setId(R.id.myitem3_view2);
            myitem3_view3.setId(R.id.myitem3_view3);
            myitem3_view4.setId(R.id.myitem3_view4);
            myitem3_view5.setId(R.id.myitem3_view5);
            myitem3_view6.setId(R.id.myitem3_view6);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));

            }
            else{
                myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));

            }
            int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
            int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());


            myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));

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


            // Each item falls to 65 dp below the bottom edge, height_of_screen plus px2, so it
            // leaves the screen before its fall ends.
            slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
            // Not a star, not bad, item number 3 and no booster role, so it falls again after
            // every landing.
            start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3, false, false, false,false);

            slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3, false, false, false,false);

            slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3, false, false, false,false);

            slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3, false, false, false,false);

            slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3, false, false, false,false);

            slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3, false, false, false,false);

            //myitem3_view end

            //myitem1_view start

            myitem1_view1 = new View(this);
            myitem1_view2 = new View(this);
            myitem1_view3 = new View(this);
            myitem1_view4 = new View(this);
            myitem1_view5 = new View(this);
            myitem1_view6 = new View(this);

            // Two more sets of six use the spikeball image and are marked bad, numbered 1 and 2.
            // Touching any of them without the heart or shield fails the level.
            myitem1_view1.setId(R.id.myitem1_view1);
            myitem1_view2.setId(R.id.myitem1_view2);
            myitem1_view3.setId(R.id.myitem1_view3);
            myitem1_view4.setId(R.id.myitem1_view4);
            myitem1_view5.setId(R.id.myitem1_view5);
            myitem1_view6.setId(R.id.myitem1_view6);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

            }
            else{
                myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

            }

            int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            int px_item1_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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


            slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
            // isbaditem is true, so a touch goes to the heart, shield or failure path instead of
            // scoring.
            start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, true, 1, false, false, false,false);

            slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, true, 1, false, false, false,false);

            slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, true, 1, false, false, false,false);

            slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, true, 1, false, false, false,false);

            slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, true, 1, false, false, false,false);

            slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, true, 1, false, false, false,false);

            //myitem1_view end

            //myitem2_view start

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

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

            }
            else{
                myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

            }

            int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            int px_item2_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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
            start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, true, 2, false, false, false,false);

            slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, true, 2, false, false, false,false);

            slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, true, 2, false, false, false,false);

            slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, true, 2, false, false, false,false);

            slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, true, 2, false, false, false,false);

            slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, true, 2, false, false, false,false);

            //myitem2_view end

            //baditem_view  start

            baditem_view1 = new View(this);
            baditem_view2 = new View(this);
            baditem_view3 = new View(this);
            baditem_view4 = new View(this);
            baditem_view5 = new View(this);
            baditem_view6 = new View(this);

            // The last set of six spikes is numbered -2. With it every lane holds one good item
            // and three spikes, each on its own random delay.
            baditem_view1.setId(R.id.baditem_view1);
            baditem_view2.setId(R.id.baditem_view2);
            baditem_view3.setId(R.id.baditem_view3);
            baditem_view4.setId(R.id.baditem_view4);
            baditem_view5.setId(R.id.baditem_view5);
            baditem_view6.setId(R.id.baditem_view6);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

            }
            else{
                baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));
                baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball,null));

            }

            int baditem_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            int baditem_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());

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


            // All four sets fall to the same target, and their random delays spread them out in
            // time.
            slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
            start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2, false, false, false,false);

            slideanim2_baditem  = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true,  -2, false, false, false,false);

            slideanim3_baditem  = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true,  -2, false, false, false,false);

            slideanim4_baditem  = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2, false, false, false,false);

            slideanim5_baditem  = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2, false, false, false,false);

            slideanim6_baditem  = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2, false, false, false,false);

            //baditem_view  end



        int px_top_patch_height;

        // Wooden bar 50 dp high at 5 dp from the top. It is added after the items, so it is drawn
        // over them as they enter from above.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
        }
        px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0f);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        int text_size_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics()); //convert sp to px
        score_txt.setId(R.id.score);
        String myscore_title  = getString(R.string.score_title);
        // Starts as "<title> 0/65000", the same format the catch handler rewrites after every
        // award.
        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        // 18 sp scaled by the SP branch of applyDimension, e.g. 30 sp above 600 dp smallest width.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);


        score_txt.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));


        MyLayout.addView(score_txt);


        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);

        score_txt.setTypeface(custom_font);


        // The heart icon shows that one spike hit will be absorbed; it sits at 10 dp, 65 dp.
        if(booster1_activate) {
            heart = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));

            }
            else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.heart,null));

            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);

            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            heart.setY(py_heart);

        }

        if(booster2_activate){



            // Cleared at once, so later resumes do not send another UFO.
            booster2_activate = false;



            Random rand_num = new Random();
            // One item kind, 1 to 3, for both UFO drops. It picks the image (item6, item7 or
            // item8) and is passed as their item number, so catching both in a row forms a combo.
            final int itemnumber = rand_num.nextInt(3) +1 ;

            ufo = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));

            }
            else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo,null));

            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);

            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);


            int px33 = applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // The UFO flies in after 15000 to 44999 ms, taking 2000 ms to move from -120 dp to 93
            // dp.
            final int ufo_anim_randum = rand_num.nextInt(30000 ) + 15_000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            //ufo_item1_view  start
            ufo_item1_view= new View(this);

            if(itemnumber==1) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6,null));

                }
                else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources()   , R.drawable.item6,null));

                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
            }
            else if(itemnumber==2)
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources()   , R.drawable.item7,null));

                }
                else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources()   , R.drawable.item7,null));

                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));


            }
            else if(itemnumber == 3)
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources()   , R.drawable.item8,null));


                }
                else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources()   , R.drawable.item8,null));

                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));

            }

            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount((Animation.INFINITE)); // Repeat animation infinitely

            // The blink is attached now, but the item views only enter MyLayout when the UFO
            // arrives.
            ufo_item1_view.startAnimation(blinkanimation);


            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            //ufo_item1_view  end

            //ufo_item2_view start
            ufo_item2_view= new View(this);


            if (itemnumber == 1) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));

                }
                else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));

                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));

            } else if (itemnumber == 2) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));

                }
                else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));

                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));

            } else if (itemnumber == 3) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));

                }
                else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));

                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));

            }

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount((Animation.INFINITE)); // Repeat animation infinitely

            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);

            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190   ,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);

            //ufo_item2_view end



            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // When the UFO stops, its two items are added under it, at x 125 dp and y 150
                    // and 190 dp, and dropped at once as one-time UFO items worth 500 per combo
                    // step.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);

                    slideanim1_ufo_item1  = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    // No start delay and no custom interpolator: UFO items fall with the current
                    // duration and the animator's default curve.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true, false, false,false);

                    slideanim1_ufo_item2  = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true, false, false,false);



                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });




            int px22 = applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            // Starts exactly when the first slide ends, at delay plus 2000 ms, and carries the UFO
            // off past the right edge by 120 dp.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }

        if(booster3_activate)
        {

            booster3_activate = false;

            clock_view= new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.clock,null));

            }
            else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources()   , R.drawable.clock,null));

            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP",36,r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));


            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount((Animation.INFINITE)); // Repeat animation infinitely

            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Random lane 1 to 6; each case sets x to that lane's position.
            int  clock_position = rand_num.nextInt(6)+1;
            if(clock_position == 1){
                clock_view.setX(px1);
            }
            else if(clock_position == 2){
                clock_view.setX(px2);
            }
            else if(clock_position == 3){
                clock_view.setX(px3);
            }
            else if(clock_position == 4){
                clock_view.setX(px4);
            }
            else if(clock_position == 5){
                clock_view.setX(px5);
            }
            else if(clock_position == 6){
                clock_view.setX(px6);
            }

            clock_view.setY(py);

            MyLayout.addView(clock_view);



            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // Number -10 with isclock: it falls once, 30 to 45 s after onResume, and resets the
            // countdown if caught.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false, true, false,false);

        }

        if(booster4_activate)
        {

            booster4_activate = false;

            slow_meter_view= new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter,null));

            }
            else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat .getDrawable(getResources()   , R.drawable.slow_meter,null));

            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width,slow_meter_view_height));


            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount((Animation.INFINITE)); // Repeat animation infinitely

            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // Same lane draw as the clock; the local name is reused.
            int  clock_position = rand_num.nextInt(6)+1;
            if(clock_position == 1){
                slow_meter_view.setX(px1);
            }
            else if(clock_position == 2){
                slow_meter_view.setX(px2);
            }
            else if(clock_position == 3){
                slow_meter_view.setX(px3);
            }
            else if(clock_position == 4){
                slow_meter_view.setX(px4);
            }
            else if(clock_position == 5){
                slow_meter_view.setX(px5);
            }
            else if(clock_position == 6){
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);

            MyLayout.addView(slow_meter_view);



            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // Number -10 with isslowmeter: it falls once, 18 to 30 s after onResume, and lowers
            // the acceleration factor if caught.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true,false);

        }


        if(booster6_activate)
        {

            booster6_activate = false;

            shield_view = new View(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield,null));

            }
            else {
                shield_view.setBackgroundDrawable(ResourcesCompat .getDrawable(getResources()   , R.drawable.shield,null));

            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP",33,r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width,shield_view_height));


            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount((Animation.INFINITE)); // Repeat animation infinitely

            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int  clock_position = rand_num.nextInt(6)+1;
            if(clock_position == 1){
                shield_view.setX(px1);
            }
            else if(clock_position == 2){
                shield_view.setX(px2);
            }
            else if(clock_position == 3){
                shield_view.setX(px3);
            }
            else if(clock_position == 4){
                shield_view.setX(px4);
            }
            else if(clock_position == 5){
                shield_view.setX(px5);
            }
            else if(clock_position == 6){
                shield_view.setX(px6);
            }

            shield_view.setY(py);

            MyLayout.addView(shield_view);



            slideanim1_shield  = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // Number -10 with isshieldon: it falls once, 30 to 45 s after onResume, and turns on
            // shieldon if caught.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false,true);

        }

        // A timer that ran out while paused is replaced now. onFinish is called directly on the
        // old object, and since isactivityrunning is already true it builds the next timer.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN moves the slider, one lane per tap: the left half of the screen moves
        // it left and the right half moves it right.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                if(!issoundpaused) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // The slider is looked up again here rather than read from the myslider field;
                // both refer to the same layout view.
                View myslider = findViewById(R.id.myslider);

                // Each branch loads the animator resource numbered for the lane the slider ends
                // in. From lane 3 a left tap plays translatex_2 and a right tap translatex_4, and
                // at lane 0 or 5 the same lane's animator replays.
                if (x < width / 2) {
                    if (slider == 0) {
                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 1) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 2) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 3) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 4) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 5) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    // Clamps the index to 0 to 5, so repeated taps at an edge keep it there.
                    if(slider>0) {
                        slider--;
                    }

                } else {
                    if (slider == 0) {
                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 2) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 3) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 4) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();

                    } else if (slider == 5) {

                        AnimatorSet slide=(AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();

                    }
                    if(slider<5) {
                        slider++;
                    }
                }
                break;


        }


        // The slider has already moved; the default handling still decides the return value.
        return super.onTouchEvent(event);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default view state is saved. Score, lane and timers are not put in the bundle,
        // so a recreated activity starts the level again with fresh fields.
        super.onSaveInstanceState(outState);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }
}

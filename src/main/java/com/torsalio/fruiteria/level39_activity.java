/*
 * Runs one level of a catch game in which items fall down six columns and the player moves a
 * slider between lanes to catch them. onCreate starts a countdown that restarts itself, and copies
 * the booster flags and the shared GoogleApiClient from the application object. onResume rebuilds
 * every falling view and hands each view's ObjectAnimator to start_item_animation. There, ordinary
 * items fall again after a random delay, and every animation frame tests the item against the
 * slider to add points, apply a booster or fail the level. Countdown ticks compare the shared
 * score with the target and run the win sequence, while onPause ends all item animators and
 * removes the views so onResume must rebuild them.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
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
 * Implements the GoogleApiClient callbacks so it can react to the client taken from Globals.
 * onConnected and onConnectionSuspended only log. onConnectionFailed may start a sign-in
 * resolution through BaseGameUtils.
 */
public class level39_activity extends AppCompatActivity  implements
        GoogleApiClient.ConnectionCallbacks,  GoogleApiClient.OnConnectionFailedListener{
    /**
     * Assigned from Globals in onCreate, not built here. savedGamesUpdate uses it only while it is
     * non-null and connected, and onConnectionFailed passes it to BaseGameUtils.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code handed to BaseGameUtils.resolveConnectionFailure when a failed connection is
     * resolved.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Sign-in resolution flags read by onConnectionFailed. A failure starts a resolution only
     * while mIsResolving is false and either mSignInClicked or mAutoStartSignIn is true. Because
     * mAutoStartSignIn starts true, the first failure is resolved, and both request flags are
     * cleared as soon as that happens.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Shorter screen side in dp, set in onCreate. applyDimension picks its extra scale factor from
     * it, so it must be set before the first sizing call. onCreate sets it before anything is
     * measured.
     */
    float smallestWidth;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Index that makeSnapshotName turns into the snapshot name, here "Snapshot-0".
     * savedGamesUpdate always writes to that one snapshot.
     */
    private static final int APP_STATE_KEY = 0;
    private ProgressDialog mProgressDialog;
    private AdView mAdView;
    /**
     * Slider view that catches items, looked up again in onResume. Every item's update listener
     * compares its own position with this view on each frame.
     */
    View myslider;
    /**
     * Current lane of the slider, from 0 at the left column to 5 at the right. onTouchEvent moves
     * it by one per tap and clamps it at both ends, and onResume resets it to 0 together with the
     * slider position.
     */
    public int slider = 0;
    public float slider_position;

    /**
     * Intent extra key under which the score is sent, as a decimal string, to play_again_activity.
     * The failure path and stop_level both use it.
     */
    public static final String MYSCORE =
            "com.torsalio.fruiteria.SCORE";
    /**
     * Six views per kind, one per column, for three fruit kinds and the bad item. onResume creates
     * and adds them on every resume, and onPause removes them again.
     */
    View myitem1_view1 ; View myitem1_view2 ; View myitem1_view3 ; View myitem1_view4 ; View myitem1_view5 ; View myitem1_view6;
    View myitem2_view1 ; View myitem2_view2 ; View myitem2_view3 ; View myitem2_view4 ; View myitem2_view5 ; View myitem2_view6;
    View myitem3_view1 ; View myitem3_view2 ; View myitem3_view3 ; View myitem3_view4 ; View myitem3_view5 ; View myitem3_view6;
    View baditem_view1 ; View baditem_view2 ; View baditem_view3 ; View baditem_view4 ; View baditem_view5 ; View baditem_view6;
    /**
     * One animator per view above, each moving its view's y from above the screen to 65 scaled dp
     * below the bottom. They are recreated in every onResume and ended in onPause.
     */
    ObjectAnimator slideanim1_item1; ObjectAnimator slideanim2_item1 ; ObjectAnimator slideanim3_item1 ; ObjectAnimator slideanim4_item1; ObjectAnimator slideanim5_item1; ObjectAnimator slideanim6_item1;
    ObjectAnimator slideanim1_item2; ObjectAnimator slideanim2_item2 ; ObjectAnimator slideanim3_item2 ; ObjectAnimator slideanim4_item2; ObjectAnimator slideanim5_item2; ObjectAnimator slideanim6_item2;
    ObjectAnimator slideanim1_item3; ObjectAnimator slideanim2_item3 ; ObjectAnimator slideanim3_item3 ; ObjectAnimator slideanim4_item3; ObjectAnimator slideanim5_item3; ObjectAnimator slideanim6_item3;
    ObjectAnimator slideanim1_baditem; ObjectAnimator slideanim2_baditem ; ObjectAnimator slideanim3_baditem ; ObjectAnimator slideanim4_baditem; ObjectAnimator slideanim5_baditem; ObjectAnimator slideanim6_baditem;
    TextView score_txt ; MediaPlayer background_player;
    /**
     * score_increment holds the points given by the most recent catch. The floating "+ N" text
     * reads it right after the scoring branch sets it.
     */
    MediaPlayer mPlayer; MediaPlayer mPlayer_slide; int score_increment;
    /**
     * duration_of_game is the countdown length in milliseconds. It is also the base for booster
     * start delays, for example 90000 / 3 = 30000 ms as the earliest clock or shield drop.
     */
    TextView countdown; CountDownTimer countdown_timer; int duration_of_game = 90000;
    /**
     * Set when the countdown finishes while the activity is not running. onResume then calls
     * onFinish once the activity is back, which starts a new timer.
     */
    boolean countdown_finished_paused = false;
    /**
     * score_1 is written by every item's update listener and read by each countdown tick. Reaching
     * target, 150000, is noticed on the next tick, which wins the level.
     */
    int score_1 = 0; int target = 150000; RelativeLayout MyLayout; Typeface custom_font;
    /**
     * duration_of_animation is each fall's length and wait_for_next_animation the upper end of the
     * restart delay, both in ms. Each good catch takes 100 off both while the length is above
     * 5000. accelerateInterpolator_speed is the factor given to each restart's
     * AccelerateInterpolator and grows by 0.05 per catch while it is below 7.
     */
    int duration_of_animation = 10000; int wait_for_next_animation = 10000; SharedPreferences settings; double accelerateInterpolator_speed = 2.5;
    /**
     * Once level_won or level_failed is set, no new fall starts and no further catch scores.
     * score_stars is picked from the stored attempts count when the level is won.
     */
    boolean level_won = false; int score_stars = 3; Globals g; boolean timelevel;
    GifImageView mygliter; boolean level_failed = false; boolean isactivityrunning; boolean isbackgroundmusicpaused;
    /**
     * itemnumber_temp is the kind caught last, -1 before any catch. itemnumber_count is the
     * position in the current streak of that kind, from 0 to 4.
     */
    boolean issoundpaused; boolean isvibrator_on; int itemnumber_temp = -1; int itemnumber_count = 0; View heart;
    /**
     * counter_anim_update_item is a single field shared by all items. A collision counts only
     * while it is 0 and sets it to 1. It returns to 0 when start_item_animation runs or when any
     * item's fall ends while the level is still being played.
     */
    boolean decrease_sore_stars1 = true; boolean decrease_sore_stars2 = true; boolean booster1_activate = false; int counter_anim_update_item;
    boolean booster2_activate = false;  boolean booster3_activate = false; public int width_of_screen; public int height_of_screen;
    boolean booster4_activate = false; boolean booster5_activate = false; boolean booster6_activate = false; View ufo; View ufo_item1_view;
    View ufo_item2_view; ObjectAnimator slideanim1_ufo_item1; ObjectAnimator slideanim1_ufo_item2; View clock_view;
    ObjectAnimator slideanim1_clock; View slow_meter_view; ObjectAnimator slideanim1_slow_meter; View shield_view;
    /**
     * shieldon becomes true when the shield item is caught. While it is true, a bad item only
     * makes the slider blink and the device vibrate, instead of failing the level.
     */
    ObjectAnimator slideanim1_shield; boolean shieldon = false; public static final String TAG = "saved";
    /**
     * Makes onResume read the saved partial score only on the first resume of this activity
     * instance.
     */
    View top_patch; TextView attempts_text; boolean temp_score_loaded = false;

    /**
     * Each flag is set with OR. A call while the bars are hidden keeps them hidden.
     */
    public void HideNavigationBar() {
        int uiOptions = this.getWindow().getDecorView().getSystemUiVisibility();

        // Navigation bar hiding:  Backwards compatible to ICS.
        int newUiOptions = uiOptions;
        // The check only decides which message is logged. The flags below are added whichever
        // message was written.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Each flag is added only from the API level checked for it, so older devices get just the
        // subset they support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Writing the combined value applies every added flag to the window's decor view in one
        // call.
        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);


    }

    /**
     * Sets up and starts one item's fall. The arguments are the animator, the falling view, the
     * slider, whether the item is a star, whether it is bad, its kind number, and whether it is a
     * UFO item, the clock, the slow meter or the shield. Ordinary and bad items fall again and
     * again while the level runs, while booster items fall once. Each call attaches a new end
     * listener and update listener, so it is meant to be called once per animator.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock,
                              final boolean isslowmeter, final boolean isshieldon){
        // The work is posted to the UI thread because it starts animators, and its listeners add
        // and remove views in MyLayout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Nothing starts after the activity is paused or the level is over, and the
                // animator is then left unstarted.
                if (isactivityrunning && !level_failed && !level_won) {
                    // Opens the shared collision gate so this new fall can count a catch.
                    counter_anim_update_item = 0;
                    // Applies the current fall length, which earlier catches may have shortened
                    // from 10000 toward 5000 ms.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Makes the view fully opaque whenever a fall begins, whatever alpha
                            // it was left with.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Falls restart only while the target is unreached and the level is
                            // neither failed nor paused. onPause clears isactivityrunning before
                            // ending every animator, so this check stops those forced ends from
                            // scheduling new falls.
                            if (score_1 < target && !level_failed && isactivityrunning) {
                                if (!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                    Random rand = new Random();
                                    // The restart delay lies between 1000 and
                                    // wait_for_next_animation - 1 ms. That is 1000 to 9999 ms at
                                    // first and 1000 to 4999 ms once the speed-up stops at 5000.
                                    // nextInt needs a positive bound, so wait_for_next_animation
                                    // must stay above 1000.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new AccelerateInterpolator is built from the current
                                    // factor, so falls accelerate harder after many catches.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Restarted items are drawn at 97% size. This also resets the
                                    // 1.3 or 0.7 scale and stops the blink left by the booster 5
                                    // effect.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();
                                    item_animation.setDuration(duration_of_animation);
                                }
                                // Reopens the collision gate for all items whenever a fall ends
                                // during play. Booster items reach this line too, even though they
                                // do not fall again, and so does animation.end() after a catch.
                                counter_anim_update_item = 0;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        // Drawn once per listener, so each item keeps a fixed value from 1 to 7
                        // for the life of its animator. Values 1 and 2, two chances in seven, mark
                        // the item as special while booster 5 is active.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // getX and getY give the views' top-left corners, so the test compares
                            // corners rather than centres.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();

                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();

                            Resources r = getResources();
                            // The catch distance is 25 dp after applyDimension's screen scaling.
                            // An item counts as caught only when both the horizontal and the
                            // vertical gap are below it.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());

                            float diff_y; float diff_x;
                            // These if/else pairs compute absolute gaps. For example, a slider at
                            // y 900 and an item at y 880 give diff_y = 20 either way round.
                            if( myslider_y > myitemview_y)
                                diff_y = myslider_y - myitemview_y;
                            else
                                diff_y = myitemview_y - myslider_y;
                            if( myslider_x > myitemview_x)
                                diff_x = myslider_x - myitemview_x;
                            else
                                diff_x = myitemview_x - myslider_x;


                            // Under booster 5, a special item grows to 1.3 times and starts an
                            // endless 400 ms blink once it is within 180 scaled dp of the slider
                            // vertically. The getAnimation check stops the blink from restarting
                            // on every frame.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180,  r.getDisplayMetrics());
                            if(booster5_activate &&  scale_rand < 3 && diff_y < py2 ){
                                myitemview.setScaleX((float)1.3);
                                myitemview.setScaleY((float)1.3);
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(Animation.INFINITE);  // repeat infinite no. of times ...
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }


                            // The gate lets only one collision count until some fall ends and
                            // reopens it. Without it, the same overlap would score again on each
                            // frame while the two views touch.
                            if ((diff_x < py) && (diff_y < py) && counter_anim_update_item == 0) {
                                counter_anim_update_item++;

                                // Frames keep arriving after a win or a failure, so scoring is
                                // skipped here once either flag is set.
                                if (!level_failed && !level_won) {

                                    // A caught special item shrinks to 0.7 and loses its blink.
                                    // The restart in the end listener then sets 0.97 again.
                                    if(booster5_activate && scale_rand < 3) {
                                        myitemview.setScaleX((float)0.7);
                                        myitemview.setScaleY((float)0.7);
                                        myitemview.clearAnimation();
                                    }


                                    if (!isbaditem) {


                                        // Every good catch, booster items included, speeds up
                                        // later falls. The factor rises by 0.05 while below 7, so
                                        // it takes 90 catches to go from 2.5 to 7. Fall length and
                                        // restart window shrink by 100 ms while the length is
                                        // above 5000, so 50 catches take 10000 down to the 5000
                                        // floor.
                                        if(accelerateInterpolator_speed < 7)
                                            accelerateInterpolator_speed += 0.05;
                                        if (duration_of_animation > 5000) {
                                            duration_of_animation = duration_of_animation - 100;
                                            wait_for_next_animation = wait_for_next_animation - 100;
                                        }

                                        // Catching the clock replaces the countdown with a new
                                        // full-length one. It also shows a "Time Reset!" banner
                                        // that scales in over 400 ms and then fades over 5
                                        // seconds.
                                        if(isclock)
                                        {
                                            // The running timer is cancelled before
                                            // createCountdownTimer assigns a new one to the same
                                            // field, so only one timer keeps ticking.
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            final TextView timer_reset_view;
                                            timer_reset_view = new TextView(level39_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.colorAccent));
                                            // Accent-coloured bold text with a white 6 scaled dp
                                            // glow. The slow meter and shield banners below use
                                            // the same style, size and position.
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6,  r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level39_activity.this, R.color.white_color));
                                            // The SP branch of applyDimension returns the scaled
                                            // number, not pixels, so 30 becomes 36 on a screen
                                            // whose smallest width is between 480 and 600 dp.
                                            // setTextSize then treats that number as sp.
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30,  r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250,  r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100,  r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            final ScaleAnimation timer_reset_viewscaleanimation;
                                            // ScaleAnimation(0, 1, 0, 1) grows the banner from
                                            // zero to full size about its top-left corner, which
                                            // is the default pivot.
                                            timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    // setFillAfter keeps the faded alpha of 0 after the
                                                    // 5 second fade, so the banner stays invisible.
                                                    anim3.setFillAfter(true);
                                                    timer_reset_view.setAnimation(anim3);
                                                    timer_reset_view.startAnimation(anim3);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }

                                        if(isslowmeter)
                                        {
                                            // The slow meter lowers the acceleration factor by 3.5
                                            // in one step, down to no less than 1. Later catches
                                            // raise it again by 0.05 each.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                            // Same banner layout as the clock's, reading "Slowing
                                            // Down...": 250 by 70 scaled dp at 100, 50 scaled dp,
                                            // scaling in and then fading over 5 seconds.
                                            final TextView timer_reset_view;
                                            timer_reset_view = new TextView(level39_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6,  r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level39_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30,  r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250,  r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100,  r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            final ScaleAnimation timer_reset_viewscaleanimation;
                                            timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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



                                        // Catching the shield sets shieldon and draws a 25 dp
                                        // shield icon at 45, 65 scaled dp, to the right of where
                                        // the heart icon sits, then shows a "Shield on!" banner.
                                        if(isshieldon)
                                        {
                                            shieldon = true;
                                            final View myshield;
                                            myshield = new View(level39_activity.this);

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }
                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45,  r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65,  r.getDisplayMetrics());
                                            myshield.setY(py_myshield);
                                            final TextView timer_reset_view;
                                            timer_reset_view = new TextView(level39_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6,  r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level39_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30,  r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250,  r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100,  r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            final ScaleAnimation timer_reset_viewscaleanimation;
                                            timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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



                                        // A catch of the same kind as the previous catch extends
                                        // the streak: the count runs 1 to 4 and then wraps to 0,
                                        // and points are the base times count + 1. Catching kind 1
                                        // six times in a row from a fresh start gives 200, 400,
                                        // 600, 800, 1000 and then 200 again.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count++;
                                            if (itemnumber_count > 4)
                                                itemnumber_count = 0;

                                            // UFO items use a base of 500 and carry the number of
                                            // the fruit kind they copy, so they can extend or
                                            // continue a streak of that fruit.
                                            if(isufoboosteritem)
                                            {
                                                //////////////////// Adding Increment Score
                                                score_1 = score_1 + 500 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500 * (itemnumber_count + 1);
                                            }

                                            else if(booster5_activate) {
                                                // With booster 5, special items (scale_rand 1 or 2)
                                                // use a base of 350 and all other items use 200.
                                                if (scale_rand < 3) {
                                                    score_1 = score_1 + 350 * (itemnumber_count + 1);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 350 * (itemnumber_count + 1);
                                                }
                                                else {
                                                    score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200 * (itemnumber_count + 1);
                                                }
                                            }

                                            else {
                                                score_1 = score_1 + 200 * (itemnumber_count + 1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200 * (itemnumber_count + 1);
                                            }
                                            // Shows the "juicy" picture on the second catch in a
                                            // row, "luscious" on the third and "marvellous" on the
                                            // fifth. The fourth catch gets no picture, and each
                                            // picture scales in over 400 ms and fades over 1
                                            // second.
                                            if (itemnumber_count == 1) {// second consecutive fruit chosen
                                                final View juicy;
                                                juicy = new View(level39_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150,  r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88,  r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height) );
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }
                                                MyLayout.addView(juicy);
                                                int juicy_position_x = applyDimension("COMPLEX_UNIT_DIP", 100,  r.getDisplayMetrics());
                                                juicy.setX(juicy_position_x);
                                                int juicy_position_y = applyDimension("COMPLEX_UNIT_DIP", 150,  r.getDisplayMetrics());
                                                juicy.setY(juicy_position_y);
                                                final ScaleAnimation juicyscaleanimation;
                                                juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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

                                            if (itemnumber_count == 2) {// third time consecutive chosen
                                                final View lucious;
                                                lucious = new View(level39_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234,  r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65,  r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }
                                                MyLayout.addView(lucious);
                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60,  r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150,  r.getDisplayMetrics());
                                                lucious.setY(lucious_y);
                                                final ScaleAnimation luciousscaleanimation;
                                                luciousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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

                                            if (itemnumber_count == 4) {// fifth time consecutive chosen
                                                final View marvellous;
                                                marvellous = new View(level39_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263,  r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65,  r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }
                                                MyLayout.addView(marvellous);
                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150,  r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);
                                                final ScaleAnimation marvellousscaleanimation;
                                                marvellousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                        } else {
                                            // Different itemnumber was chosen

                                            if(isufoboosteritem)
                                            {
                                                //////////////////// Adding Increment Score
                                                score_1 = score_1 + 500 ;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500 ;
                                                // UFO items that start a new streak vibrate for 200
                                                // ms and other new-streak catches for 100 ms, when
                                                // vibration is on. Catches that extend a streak do
                                                // not vibrate.
                                                if(isvibrator_on) {
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            }

                                            else {
                                                if (booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    } else {
                                                        score_1 = score_1 + 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }
                                                } else {
                                                    score_1 = score_1 + 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }
                                                if(isvibrator_on) {
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }
                                            // Any other kind, including the -10 used by the clock,
                                            // slow meter and shield, starts a new streak at 0 and
                                            // becomes the kind the next catch is compared with.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;

                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));

                                        }
                                        // Ending the animator jumps the view to its end position
                                        // below the screen and runs onAnimationEnd. That reopens
                                        // the collision gate and, for ordinary items, schedules
                                        // the next fall.
                                        animation.end();
                                        // The "+ N" popup shows score_increment as set by the
                                        // branch above. It appears at 50, 50 scaled dp, scales in
                                        // for 400 ms, fades for 1 second and is then removed from
                                        // the layout.
                                        final TextView score_increment_view;
                                        score_increment_view = new TextView(level39_activity.this);
                                        /////// Adding score increment text
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.white_color));
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20,  r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);
                                        final ScaleAnimation score_increment_viewscaleanimation;
                                        score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                        score_increment_viewscaleanimation.setDuration(400);
                                        score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());

                                        ///////Add animation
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
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted to the layout's queue so it
                                                        // runs after this animation callback has returned.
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

                                        // A star catch moves the glitter GIF next to the slider,
                                        // fades it over 1 second and plays the glitter sound when
                                        // sound is on. Other good catches play the basket sound
                                        // instead when sound is on.
                                        if (isstar) {
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(myslider_x + 30);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator());
                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1);
                                                    if (!issoundpaused) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    if (!isbaditem)
                                                        mygliter.setAlpha(0);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                        }
                                        else if (!isstar && !issoundpaused) {
                                            MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }
                                    }

                                    else if (isbaditem) {

                                        // With the heart booster, the first bad item is absorbed.
                                        // The heart turns into the broken heart, the device
                                        // vibrates for 500 ms, and the slider blinks four times
                                        // because the repeat count of 3 gives 4 runs of 100 ms.
                                        if (booster1_activate) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable( ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }
                                            if(isvibrator_on) {
                                                Vibrator v = g.getVibrator();
                                                v.vibrate(500);
                                            }
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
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
                                                    // Cleared only when the blink ends, so any other bad
                                                    // item caught during those 400 ms is absorbed as
                                                    // well.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }
                                        else {
                                            if (!booster1_activate) {
                                                // With a shield caught, a bad item only causes a 500
                                                // ms vibration and a slider blink. shieldon is not
                                                // cleared here, so later bad items are absorbed the
                                                // same way.
                                                if(shieldon){
                                                    if(isvibrator_on) {
                                                        Vibrator v = g.getVibrator();
                                                        v.vibrate(500);
                                                    }
                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                                    blinkanimation.setRepeatCount(3);
                                                    mysliderview.startAnimation(blinkanimation);
                                                }
                                                else if(!shieldon)
                                                {
                                                    // Failing stops the countdown, counts one more
                                                    // attempt and stores the current score as this
                                                    // level's partial score. onResume reloads that score
                                                    // while attempts stay below 3.
                                                    level_failed = true;
                                                    countdown_timer.cancel();
                                                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = settings.edit();
                                                    int attempts = settings.getInt("com.torsalio.fruiteria.level39_attempts", 0);
                                                    attempts = attempts + 1;
                                                    editor.putInt("com.torsalio.fruiteria.level39_temp_score", score_1);
                                                    editor.putInt("com.torsalio.fruiteria.level39_attempts", attempts);
                                                    editor.commit();
                                                    // cancel() also runs onAnimationEnd, but
                                                    // level_failed is already set, so the item is not
                                                    // scheduled to fall again.
                                                    animation.cancel();
                                                    Globals g = ((Globals) getApplication());
                                                    // Records level 39 as the current level in Globals
                                                    // before play_again_activity is opened.
                                                    g.setCurrentlevel(39);
                                                    final TextView level_failed_text;
                                                    level_failed_text = new TextView(level39_activity.this);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    }
                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, px_height) );
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);
                                                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30,  r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                    level_failed_text.setGravity(Gravity.CENTER);
                                                    MyLayout.addView(level_failed_text);
                                                    // The "level failed" plank starts 100 scaled dp
                                                    // above the top and bounces down over 800 ms to half
                                                    // of width_of_screen plus 70 scaled dp.
                                                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100,  r.getDisplayMetrics());
                                                    level_failed_text.setY(margin);
                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                                                    final ObjectAnimator slideanim;
                                                    slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                    slideanim.setDuration(800);
                                                    slideanim.setInterpolator(new BounceInterpolator( ));
                                                    slideanim.start();

                                                    slideanim.addListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {

                                                            // Background music is paused first. When background
                                                            // music is switched on, the failure tune plays and
                                                            // the next screen opens only when it completes; when
                                                            // it is switched off, the next screen opens at once.
                                                            if(background_player != null)
                                                                background_player.pause();
                                                            if(!isbackgroundmusicpaused) {
                                                                Globals g = (Globals) getApplication();
                                                                final MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();
                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        Intent intent = new Intent(level39_activity.this, play_again_activity.class);
                                                                        // finish() only marks this activity to end, so the
                                                                        // intent is still started afterwards, carrying the
                                                                        // score as a string under MYSCORE.
                                                                        finish();
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent);

                                                                    }
                                                                });
                                                            }
                                                            else{
                                                                Intent intent = new Intent(level39_activity.this, play_again_activity.class);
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
                    // The start delay depends on the kind. Ordinary and bad items wait 1000 to
                    // wait_for_next_animation - 1 ms with the current acceleration, and the clock
                    // and shield wait 30000 to 44999 ms. The slow meter waits 18000 to 29999 ms,
                    // and UFO items start at once with the animator's default interpolator.
                    if (!isufoboosteritem) {
                        if (!isclock) {
                            if (!isslowmeter) {
                                if (!isshieldon) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));

                                } else if (isshieldon) {
                                    Random rand = new Random();
                                    int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                                    item_animation.setStartDelay(randint);
                                }
                            } else if (isslowmeter) {
                                Random rand = new Random();
                                int delay = rand.nextInt(duration_of_game / 3 - duration_of_game / 5) + duration_of_game / 5;
                                item_animation.setStartDelay(delay);
                            }
                        } else if (isclock) {
                            Random rand = new Random();
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);

                        }
                    }
                    // The animator starts only after both listeners are attached, so its first
                    // frame and its end are both handled.
                    item_animation.start();
                }
            }
        });

    }

    /**
     * Builds and starts a countdown of duration_of_game (90000 ms) with one-second ticks and
     * stores it in countdown_timer. Each tick checks whether the score has reached the target and,
     * if so, runs the win sequence. A finish while the activity runs starts a new timer, so
     * reaching zero never ends the level.
     */
    void createCountdownTimer()
    {
        Resources r = getResources();
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {
                // Only ticks check the score, so a win is noticed up to one second after the score
                // reaches the target.
                if(score_1 >= target) {
                    level_won = true;
                    // Cancelling inside the tick stops later ticks and onFinish, so the win
                    // sequence runs only once.
                    countdown_timer.cancel();
                    // Stars depend on the failures recorded before this win: none gives 3, one or
                    // two give 2, and three or more give 1. This reads the settings field assigned
                    // in onCreate.
                    int attempts = settings.getInt("com.torsalio.fruiteria.level39_attempts", 0);
                    if (attempts == 0)
                        score_stars = 3;
                    else if (attempts == 1)
                        score_stars = 2;
                    else if (attempts == 2)
                        score_stars = 2;
                    else
                        score_stars = 1;
                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // levels_crossed is read before the writes below, so this local keeps the old
                    // value for the check that follows.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    // A win clears the partial score and the attempts. It stores the stars only
                    // when they beat the stored count, and raises levels_crossed to 39 only when
                    // it was exactly 38, so progress already past this level is left as it is.
                    editor.putInt("com.torsalio.fruiteria.level39_temp_score", 0);
                    editor.putInt("com.torsalio.fruiteria.level39_attempts", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level39_stars",0);
                    if(score_stars_stored < score_stars)
                        editor.putInt("com.torsalio.fruiteria.level39_stars", score_stars);
                    if(levels_crossed == 38)
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 39);
                    editor.commit();
                    // Runs after the commit, so getData reads the new levels_crossed value and
                    // booster counts when it builds the snapshot bytes.
                    savedGamesUpdate();

                    final TextView level_completed_text;
                    level_completed_text = new TextView(level39_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams( ActionBar.LayoutParams.MATCH_PARENT, px_height) );
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            applyDimension("COMPLEX_UNIT_SP", 30,  r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100,  r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70,  r.getDisplayMetrics());
                    final ObjectAnimator slideanim;
                    // The "level completed" plank drops in over 800 ms with a bounce. The end
                    // listener then lifts it back out before game_score opens.
                    slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator( ));
                    slideanim.start();
                    if(background_player != null)
                        background_player.pause();
                    // Uses the field g from onCreate. The success tune starts at the same time as
                    // the plank drops, after the background music has been paused.
                    MediaPlayer success_music = g.getSuccess_level_media_player();
                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The lift-out returns the plank to margin, the same -100 scaled dp
                            // start, after an 800 ms pause and with an AnticipateInterpolator.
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
                                    Globals g = ((Globals) getApplication());
                                    // Stores the final score in Globals before this activity
                                    // finishes and game_score is started.
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 39) {
                                        Intent intent = new Intent(level39_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level39_activity.this, game_score.class);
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
                // The level has no time limit: the timer restarts while the activity runs, and
                // onResume runs this again if it ended while paused
                if(isactivityrunning) {
                    createCountdownTimer();
                } else {
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Turns a size into a device value, with an extra scale for larger screens. A smallest width
     * above 720 dp multiplies by 2.2, above 600 by 1.7, above 480 by 1.2, and otherwise by 1.
     * "COMPLEX_UNIT_DIP" returns pixels, "COMPLEX_UNIT_SP" returns the scaled number still in sp,
     * and any other unit returns 0. The m argument is not read; the display metrics come from
     * getResources().
     */
    public int applyDimension(String unit, double dp, DisplayMetrics m){
        Resources r = getResources();
        int result = 0;
        if(unit == "COMPLEX_UNIT_DIP") {
            if(smallestWidth > 720)
                dp = dp*2.2;
            else if(smallestWidth > 600)
                dp = dp*1.7;
            else if(smallestWidth > 480)
                dp = dp*1.2;
            // For example, 25 dp on a screen with a 500 dp smallest width becomes 30 dp, and at
            // density 2.0 that is 60 px. The int cast drops any fraction, and negative inputs such
            // as -65 give negative offsets.
            result = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());
        }
        else if(unit == "COMPLEX_UNIT_SP") {
            if(smallestWidth > 720)
                dp = dp*2.2;
            else if(smallestWidth > 600)
                dp = dp*1.7;
            else if(smallestWidth > 480)
                dp = dp*1.2;
            // No conversion to pixels happens here: 30 on a 650 dp screen returns 51. Callers pass
            // the result to setTextSize with COMPLEX_UNIT_SP.
            result = (int) dp ;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the window is built
        // with the no-action-bar style.
        this.setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // smallestWidth is the shorter side in dp. For example, 1080 by 1920 px at density 3 gives
        // 360 by 640 dp, so 360 and no extra scaling in applyDimension.
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        // The countdown starts before settings is assigned below. CountDownTimer posts its ticks
        // through a Handler on this thread, so the first onTick, which reads settings, runs only
        // after onCreate has returned.
        createCountdownTimer();
        // Loads a banner ad into the layout's AdView with a plain request built without extra
        // options.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        g = (Globals)getApplication();
        // The booster choices are copied once per activity instance. onResume clears boosters 2,
        // 3, 4 and 6 after spawning their items, booster 1 is cleared when it absorbs a bad item,
        // and booster 5 stays on.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();
      // This local g shadows the field but refers to the same application object, so the client is
      // the one Globals hands out.
      Globals g = (Globals) getApplication();
        mGoogleApiClient = g.getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG ,"onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG ,"onConnectionFailed: already resolving");
            // We are already resolving this result so we ignore it

        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both request flags are cleared first, so a later failure starts another resolution
            // only if something sets one of them again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG ,"onConnectionFailed: begin resolution.");

            // mIsResolving takes BaseGameUtils' result, so once a resolution has started, further
            // failures are only logged.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));

        }
    }
    /**
     * Writes getData's seven bytes to the snapshot named by APP_STATE_KEY on a background
     * AsyncTask. It does nothing when the client is null or not connected. The task's result goes
     * to an empty onPostExecute, so failures show up only in the log.
     */
    private void savedGamesUpdate() {
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            // The bytes are read on the calling thread before the task starts, so they reflect the
            // preferences as they are at this call.
            final byte[] data = getData();
            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {



                }

                // await() blocks until each call completes, which is why the open and the commit
                // run in doInBackground and not on the UI thread.
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the Snapshot for update ...
                    Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                            snapshotName, true).await();

                    // open() with true creates the snapshot when none has this name yet, so only a
                    // failed status stops the write.
                    if (!open.getStatus().isSuccess()) {
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Otherwise, we can write the data to the snapshot
                    Snapshot snapshot = open.getSnapshot();
                    // writeBytes replaces the snapshot's contents with the seven bytes from
                    // getData.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // Finalize writing and commit the snapshot
                    Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                            mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG ,"C////////////////************ snapshot commited!");

                    // The commit used EMPTY_CHANGE, so the snapshot's metadata stays as it was.
                    // Only the commit status decides the task's result.
                    if (!commit.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                }
            };

            // execute() returns at once, and the open, write and commit finish later in the
            // background.
            updateTask.execute();
        }
    }
    private String makeSnapshotName(int i) {
        return "Snapshot-" + String.valueOf(i);
    }
    /**
     * Packs seven preference values into bytes in a fixed order: six booster counts, each 2 when
     * unset, then levels_crossed, 0 when unset. Each cast keeps only the low 8 bits, so 39 stays
     * 39 but 200 would be stored as -56. Any reader must use the same order.
     */
    private byte[] getData() {
        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
        byte[] array = {(byte) booster1_counts,(byte) booster2_counts,(byte) booster3_counts,(byte) booster4_counts, (byte) booster5_counts,
                (byte) booster6_counts,(byte) levels_crossed};
        return array;
    }
    /**
     * Leaves the level for play_again_activity with the current score, without counting an attempt
     * or saving the partial score. The tapped view is made unclickable first so a second tap
     * during the switch does nothing. The countdown is cancelled so no later tick can start the
     * win sequence.
     */
    public void stop_level (View view){
        view.setClickable(false);
        ((Globals) getApplication()).setCurrentlevel(39);
        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen size is read here because onStart runs before onResume, which uses
        // width_of_screen and height_of_screen to place the slider and set where falls end.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the animators are ended so that their end listeners, which run during
        // end(), treat the activity as stopped and do not schedule new falls.
        isactivityrunning = false;

        if(background_player != null)
            background_player.pause();
        ///////////// Ending all animations
        slideanim1_item1.end(); slideanim2_item1.end(); slideanim3_item1.end(); slideanim4_item1.end(); slideanim5_item1.end(); slideanim6_item1.end();
        // end() sends each item to its end position below the screen. onResume then builds new
        // views and animators instead of resuming these ones.
        slideanim1_item2.end(); slideanim2_item2.end(); slideanim3_item2.end(); slideanim4_item2.end(); slideanim5_item2.end(); slideanim6_item2.end();
        slideanim1_item3.end(); slideanim2_item3.end(); slideanim3_item3.end(); slideanim4_item3.end(); slideanim5_item3.end(); slideanim6_item3.end();
        slideanim1_baditem.end(); slideanim2_baditem.end(); slideanim3_baditem.end(); slideanim4_baditem.end(); slideanim5_baditem.end(); slideanim6_baditem.end();


        ///////////////// Removing all views
        MyLayout.removeView(myitem1_view1);  MyLayout.removeView(myitem1_view2);  MyLayout.removeView(myitem1_view3);
        // onResume adds a complete new set of these views, so the old set is removed here to leave
        // one set in the layout.
        MyLayout.removeView(myitem1_view4);  MyLayout.removeView(myitem1_view5);  MyLayout.removeView(myitem1_view6);
        MyLayout.removeView(myitem2_view1);  MyLayout.removeView(myitem2_view2);  MyLayout.removeView(myitem2_view3);
        MyLayout.removeView(myitem2_view4);  MyLayout.removeView(myitem2_view5);  MyLayout.removeView(myitem2_view6);
        MyLayout.removeView(myitem3_view1);  MyLayout.removeView(myitem3_view2);  MyLayout.removeView(myitem3_view3);
        MyLayout.removeView(myitem3_view4);  MyLayout.removeView(myitem3_view5);  MyLayout.removeView(myitem3_view6);
        MyLayout.removeView(baditem_view1);  MyLayout.removeView(baditem_view2);  MyLayout.removeView(baditem_view3);
        MyLayout.removeView(baditem_view4);  MyLayout.removeView(baditem_view5);  MyLayout.removeView(baditem_view6);
        MyLayout.removeView(top_patch);  MyLayout.removeView(score_txt);  MyLayout.removeView(attempts_text);
        if(booster1_activate)
            MyLayout.removeView(heart);


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume. It sets the flags, so the bars stay hidden.
        HideNavigationBar();
        ////////////// Initialse the variables
        isactivityrunning = true;
        // Music, sound and vibration settings are reread on every resume, so changes made on
        // another screen apply when play continues. Vibration is on when the setting is absent.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);

        // Background music restarts from the beginning on every resume when it is switched on.
        if(!isbackgroundmusicpaused) {
            Globals g = (Globals) getApplication();
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();
        // Lane x positions are 10, 65, 125, 185, 245 and 305 dp, scaled by applyDimension. px2 is
        // also reused as the 65 dp distance below the bottom edge where falls end. py, -65 dp,
        // starts items above the top edge, and cloud_margin parks the glitter off screen.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10,  r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10,  r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65,  r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125,  r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185,  r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245,  r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305,  r.getDisplayMetrics());
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100,  r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65,  r.getDisplayMetrics());
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190,  r.getDisplayMetrics());

        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // The slider returns to lane 0 on every resume, at the left column and half the screen
        // height plus 100 scaled dp down, so slider must be reset to match.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        slider = 0;
        myslider.setY(height_of_screen / 2 + py_slider);

        /////////////// Initializing / adding views //////////////////////////////////////////////////////////
        myitem1_view1 = new View(this); myitem1_view2 = new View(this); myitem1_view3 = new View(this);
        myitem1_view4 = new View(this); myitem1_view5 = new View(this); myitem1_view6 = new View(this);
        myitem1_view1.setId(R.id.myitem1_view1); myitem1_view2.setId(R.id.myitem1_view2); myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4); myitem1_view5.setId(R.id.myitem1_view5); myitem1_view6.setId(R.id.myitem1_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
        } else {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
        }
        // Kind 1 views are 35 by 26 scaled dp. The other kinds use their own heights but share the
        // 35 dp width, so every kind fits the same six columns.
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 26,  r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams( px_item1_width, px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams( px_item1_width, px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams( px_item1_width, px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams( px_item1_width, px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams( px_item1_width, px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams( px_item1_width, px_item1_height));
        MyLayout.addView(myitem1_view1); MyLayout.addView(myitem1_view2); MyLayout.addView(myitem1_view3);
        MyLayout.addView(myitem1_view4); MyLayout.addView(myitem1_view5); MyLayout.addView(myitem1_view6);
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
        ///////////////// Transition for first item
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        // Each view falls from py to the screen height plus 65 scaled dp. Kind 1 views pass
        // itemnumber 1, the value the streak logic compares between catches.
        start_item_animation(slideanim1_item1, myitem1_view1, myslider, false, false, 1,false, false, false, false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider, false, false, 1,false, false, false, false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider, false, false, 1,false, false, false, false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider, false, false, 1,false, false, false, false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider, false, false, 1,false, false, false, false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider, false, false, 1,false, false, false, false);

        /////////////// Initializing / adding views //////////////////////////////////////////////////////////
        myitem2_view1 = new View(this); myitem2_view2 = new View(this); myitem2_view3 = new View(this);
        myitem2_view4 = new View(this); myitem2_view5 = new View(this); myitem2_view6 = new View(this);
        myitem2_view1.setId(R.id.myitem2_view1); myitem2_view2.setId(R.id.myitem2_view2); myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4); myitem2_view5.setId(R.id.myitem2_view5); myitem2_view6.setId(R.id.myitem2_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
        } else {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 31,  r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
        myitem2_view1.setLayoutParams(new ActionBar.LayoutParams( px_item2_width, px_item2_height));
        myitem2_view2.setLayoutParams(new ActionBar.LayoutParams( px_item2_width, px_item2_height));
        myitem2_view3.setLayoutParams(new ActionBar.LayoutParams( px_item2_width, px_item2_height));
        myitem2_view4.setLayoutParams(new ActionBar.LayoutParams( px_item2_width, px_item2_height));
        myitem2_view5.setLayoutParams(new ActionBar.LayoutParams( px_item2_width, px_item2_height));
        myitem2_view6.setLayoutParams(new ActionBar.LayoutParams( px_item2_width, px_item2_height));
        MyLayout.addView(myitem2_view1); MyLayout.addView(myitem2_view2); MyLayout.addView(myitem2_view3);
        MyLayout.addView(myitem2_view4); MyLayout.addView(myitem2_view5); MyLayout.addView(myitem2_view6);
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
        /////////////// Transition for 2nd item
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        // Kind 2 views pass itemnumber 2, so catching kinds 1 and 2 alternately starts a new
        // streak at every catch.
        start_item_animation(slideanim1_item2, myitem2_view1, myslider, false, false, 2,false, false, false, false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider, false, false, 2,false, false, false, false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider, false, false, 2,false, false, false, false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider, false, false, 2,false, false, false, false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider, false, false, 2,false, false, false, false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider, false, false, 2,false, false, false, false);


        /////////////// Initializing / adding views //////////////////////////////////////////////////////////
        myitem3_view1 = new View(this); myitem3_view2 = new View(this); myitem3_view3 = new View(this);
        myitem3_view4 = new View(this); myitem3_view5 = new View(this); myitem3_view6 = new View(this);
        myitem3_view1.setId(R.id.myitem3_view1); myitem3_view2.setId(R.id.myitem3_view2); myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4); myitem3_view5.setId(R.id.myitem3_view5); myitem3_view6.setId(R.id.myitem3_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
        } else {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item9, null));
        }
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 30,  r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
        myitem3_view1.setLayoutParams(new ActionBar.LayoutParams( px_item3_width, px_item3_height));
        myitem3_view2.setLayoutParams(new ActionBar.LayoutParams( px_item3_width, px_item3_height));
        myitem3_view3.setLayoutParams(new ActionBar.LayoutParams( px_item3_width, px_item3_height));
        myitem3_view4.setLayoutParams(new ActionBar.LayoutParams( px_item3_width, px_item3_height));
        myitem3_view5.setLayoutParams(new ActionBar.LayoutParams( px_item3_width, px_item3_height));
        myitem3_view6.setLayoutParams(new ActionBar.LayoutParams( px_item3_width, px_item3_height));
        MyLayout.addView(myitem3_view1); MyLayout.addView(myitem3_view2); MyLayout.addView(myitem3_view3);
        MyLayout.addView(myitem3_view4); MyLayout.addView(myitem3_view5); MyLayout.addView(myitem3_view6);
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

        /////////////// Transition for 3rd item
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3, myitem3_view1, myslider, false, false, 3,false, false, false, false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider, false, false, 3,false, false, false, false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider, false, false, 3,false, false, false, false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider, false, false, 3,false, false, false, false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider, false, false, 3,false, false, false, false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider, false, false, 3,false, false, false, false);

        /////////////// Initializing / adding views //////////////////////////////////////////////////////////
        baditem_view1 = new View(this); baditem_view2 = new View(this); baditem_view3 = new View(this);
        baditem_view4 = new View(this); baditem_view5 = new View(this); baditem_view6 = new View(this);
        baditem_view1.setId(R.id.baditem_view1); baditem_view2.setId(R.id.baditem_view2); baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4); baditem_view5.setId(R.id.baditem_view5); baditem_view6.setId(R.id.baditem_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
        } else {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
        }
        // Bad items are 35 by 35 scaled dp, the same width as the fruits, and use the same six
        // columns.
        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
        baditem_view1.setLayoutParams(new ActionBar.LayoutParams( baditem_width, baditem_height));
        baditem_view2.setLayoutParams(new ActionBar.LayoutParams( baditem_width, baditem_height));
        baditem_view3.setLayoutParams(new ActionBar.LayoutParams( baditem_width, baditem_height));
        baditem_view4.setLayoutParams(new ActionBar.LayoutParams( baditem_width, baditem_height));
        baditem_view5.setLayoutParams(new ActionBar.LayoutParams( baditem_width, baditem_height));
        baditem_view6.setLayoutParams(new ActionBar.LayoutParams( baditem_width, baditem_height));
        MyLayout.addView(baditem_view1); MyLayout.addView(baditem_view2); MyLayout.addView(baditem_view3);
        MyLayout.addView(baditem_view4); MyLayout.addView(baditem_view5); MyLayout.addView(baditem_view6);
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
        ///////////////// Transition for bad item
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // Bad items pass true for isbaditem and -2 as their kind. The bad-item branch does not
        // read the kind, so they never reach the streak code.
        start_item_animation(slideanim1_baditem, baditem_view1, myslider, false, true, -2,false, false, false, false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider, false, true, -2,false, false, false, false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider, false, true, -2,false, false, false, false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider, false, true, -2,false, false, false, false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider, false, true, -2,false, false, false, false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider, false, true, -2,false, false, false, false);
        // A 50 scaled dp wooden plank behind the score line. It is added after the items, so it is
        // drawn over them near the top edge.
        top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        } else {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        }
        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50,  r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams( ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height)  );
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5,  r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        score_txt = new TextView(this);
        int score_txt_size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        int temp_level_score = settings.getInt("com.torsalio.fruiteria.level39_temp_score", 0);
        int attempts =  settings.getInt("com.torsalio.fruiteria.level39_attempts", 0);
        // Up to three failed attempts keep the accumulated score, taken on the first resume only so
        // a pause keeps this run's points. At three or more, the score and attempts are reset and
        // the reset is stored.
        if(attempts < 3) {
            if(!temp_score_loaded)
                score_1 = temp_level_score;
        }
        else {
            score_1 = 0; attempts = 0;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("com.torsalio.fruiteria.level39_attempts", 0);
            editor.commit();
        }
        temp_score_loaded = true;
        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.white_color));
        int px_score_text_size =  applyDimension("COMPLEX_UNIT_SP", 18,  r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams( ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height) );
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15,  r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15,  r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);
        attempts_text = new TextView(this);
        attempts_text.setTextColor(ContextCompat.getColor(level39_activity.this, R.color.white_color));
        int px_attempts_text_text_size =  applyDimension("COMPLEX_UNIT_SP", 18,  r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_attempts_text_text_size);
        // Remaining tries are shown as 3 - (attempts + 1): 2 with no failures, 1 after one and 0
        // after two. A third failure brings attempts to 3, which the next resume resets to 0.
        attempts_text.setText("Tries : " + Integer.toString(3 - (attempts + 1)));
        int px_attempts_text_position_x = applyDimension("COMPLEX_UNIT_DIP", 220,  r.getDisplayMetrics());
        int px_attempts_text_position_y = applyDimension("COMPLEX_UNIT_DIP", 15,  r.getDisplayMetrics());
        attempts_text.setX(px_attempts_text_position_x);
        attempts_text.setY(px_attempts_text_position_y);
        attempts_text.setLayoutParams(new ActionBar.LayoutParams( ActionBar.LayoutParams.MATCH_PARENT,  px_attempts_text_position_x));
        attempts_text.setTypeface(custom_font);
        MyLayout.addView(attempts_text);

        // The heart icon at 10, 65 scaled dp marks that booster 1 is still unused. The bad-item
        // handler swaps it for the broken heart when the booster absorbs a hit.
        if(booster1_activate) {
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            } else {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
            }
            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams( heart_width, heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10,  r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65,  r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // The UFO booster runs once per activity, because its flag is cleared at once and later
        // resumes do not spawn another UFO.
        if(booster2_activate)
        {
            booster2_activate = false;
            final Random rand_num = new Random();
            // One random fruit kind from 1 to 3 decides both carried items' picture and the
            // itemnumber they pass, so catching them can extend a streak of that kind.
            final int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            } else {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
            }
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200,  r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90,  r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams( ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120,  r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75,  r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93,  r.getDisplayMetrics());
            // The UFO flies in from -120 to 93 scaled dp over 2 seconds, after a random delay of
            // 15000 to 44999 ms.
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            final int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();


            ufo_item1_view = new View(this);
            if(itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18,  r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams( ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22,  r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams( ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18,  r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams( ufo_item1_view_width, ufo_item1_view_height));
            }
            // The carried items blink endlessly with a 400 ms fade but are added to the layout
            // only when the fly-in ends.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator());
            blinkanimation.setRepeatCount(Animation.INFINITE);  // repeat infinite no. of times ...
            ufo_item1_view.startAnimation(blinkanimation);
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125,  r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150,  r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);

            ufo_item2_view = new View(this);
            if(itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18,  r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams( ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22,  r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams( ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18,  r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams( ufo_item2_view_width, ufo_item2_view_height));
            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);  // repeat infinite no. of times ...
            ufo_item2_view.startAnimation(blinkanimation2);
            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125,  r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190,  r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);
            // When the fly-in ends, both items drop at once from 150 and 190 scaled dp with
            // isufoboosteritem true. They therefore get no start delay and do not fall again after
            // landing.
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber,true, false, false, false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber,true, false, false, false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120,  r.getDisplayMetrics());
            // The fly-out starts 2000 ms after the fly-in's delay, exactly when the 2 second
            // fly-in ends, and moves the UFO 120 scaled dp past the right edge.
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }

        // The clock, slow meter and shield each drop once per activity. Each starts blinking above
        // the screen in a random column with kind -10, and its flag is cleared so later resumes do
        // not repeat it.
        if(booster3_activate)
        {
            booster3_activate = false;
            clock_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            } else {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36,  r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams( clock_view_width, clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);  // repeat infinite no. of times ...
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // nextInt(6) + 1 gives 1 to 6, one value for each of the lane positions px1 to px6.
            int clock_position = rand_num.nextInt(6) + 1;
            if(clock_position == 1)
                clock_view.setX(px1);
            else if(clock_position == 2)
                clock_view.setX(px2);
            else if(clock_position == 3)
                clock_view.setX(px3);
            else if(clock_position == 4)
                clock_view.setX(px4);
            else if(clock_position == 5)
                clock_view.setX(px5);
            else if(clock_position == 6)
                clock_view.setX(px6);
            clock_view.setY(py);
            MyLayout.addView(clock_view);
            slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
            // isclock true gives this fall a start delay of 30000 to 44999 ms, and catching it
            // resets the countdown.
            start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10,false, true, false, false);



        }

        if(booster4_activate)
        {
            booster4_activate = false;
            slow_meter_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25,  r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams( slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);  // repeat infinite no. of times ...
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if(clock_position == 1)
                slow_meter_view.setX(px1);
            else if(clock_position == 2)
                slow_meter_view.setX(px2);
            else if(clock_position == 3)
                slow_meter_view.setX(px3);
            else if(clock_position == 4)
                slow_meter_view.setX(px4);
            else if(clock_position == 5)
                slow_meter_view.setX(px5);
            else if(clock_position == 6)
                slow_meter_view.setX(px6);
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);
            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // isslowmeter true gives a start delay of 18000 to 29999 ms, and catching it lowers
            // the acceleration factor.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10,false, false, true, false);

        }

        if(booster6_activate)
        {
            booster6_activate = false;
            shield_view = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33,  r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35,  r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams( shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator());
            blinkanimation2.setRepeatCount(Animation.INFINITE);  // repeat infinite no. of times ...
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;
            if(clock_position == 1)
                shield_view.setX(px1);
            else if(clock_position == 2)
                shield_view.setX(px2);
            else if(clock_position == 3)
                shield_view.setX(px3);
            else if(clock_position == 4)
                shield_view.setX(px4);
            else if(clock_position == 5)
                shield_view.setX(px5);
            else if(clock_position == 6)
                shield_view.setX(px6);
            shield_view.setY(py);
            MyLayout.addView(shield_view);
            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // The last argument marks the shield, which gets a start delay of 30000 to 44999 ms
            // and sets shieldon when caught.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10,false, false, false, true);
        }
        // A countdown that ran out while paused is finished now. Because isactivityrunning is
        // already true, onFinish creates a new timer. After a win or a failure, nothing is
        // restarted.
        if(countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled. Each touch plays the slider sound when sound is on and
        // moves the slider one lane toward the half of the screen that was touched.
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                ////// Adding slider sound
                if(!issoundpaused) {
                    Globals g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The width is read on every touch, so the left and right halves follow the
                // current display size.
                int width = size.x;

                View myslider = findViewById(R.id.myslider);
                // A touch on the left half plays the animator for the lane to the left and lowers
                // slider, stopping at 0. For example, at lane 3 a left tap plays translatex1_2 and
                // leaves slider at 2. At lane 0, translatex_0 plays and slider stays 0.
                if(x < width/2) {
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    if(slider>0)
                        slider--;
                }
                else {
                    // The right half mirrors this up to lane 5. At lane 2 a right tap plays
                    // translatex1_3 and slider becomes 3. At lane 5, translatex_5 plays again and
                    // slider stays 5.
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                        slide.setTarget(myslider);
                        slide.start();
                    }

                    if(slider<5)
                        slider++;
                }
                break;
        }

        return super.onTouchEvent(event);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {


        // No game fields are added to the bundle. The views are rebuilt in onResume, and the
        // partial score and attempts come back only through SharedPreferences.
        super.onSaveInstanceState(outState);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }
}

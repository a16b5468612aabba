/*
 * Runs one level of a catch game. A slider that taps move between six lanes catches items falling
 * from the top. Good catches add points, and a bad item ends the level unless a heart or a shield
 * absorbs it. onResume builds every falling view and passes each drop's ObjectAnimator to
 * start_item_animation: its update listener tests for a hit against the slider, and its end
 * listener restarts regular drops after a random pause. onPause ends those animators and removes
 * the views, so each resume rebuilds them while the score, combo and timer carry on. A
 * CountDownTimer created in onCreate checks the score once a second; on reaching target it records
 * stars and progress in SharedPreferences and a saved-game snapshot, and it restarts itself when
 * it runs out. Shared fields such as isactivityrunning, level_won, level_failed, the booster flags
 * and the combo counters tie these paths together.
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
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * Registers as the GoogleApiClient connection and failure callbacks. onConnected and
 * onConnectionSuspended only log, and onConnectionFailed may start a sign-in resolution. Play
 * itself needs no connection: savedGamesUpdate skips the cloud save when the client from Globals
 * is null or not connected.
 */
public class level24_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Application-wide Globals, assigned in onCreate. It supplies the shared media players used
     * for the glitter and success sounds. Several methods fetch the same object again through
     * getApplication() into locals that shadow this field.
     */
    Globals g;
    /**
     * True from onResume until onPause. It decides whether start_item_animation starts a drop at
     * all, whether an ended drop is restarted, and whether an expired countdown restarts at once
     * or waits for the next resume through countdown_finished_paused.
     */
    boolean isactivityrunning;
    public float slider_position;
    /**
     * Intent extra key under which the failure path and stop_level pass score_1, as a decimal
     * string, to play_again_activity.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * The 24 lane views (myitem1, myitem2, myitem3 and baditem, six lanes each), top_patch and
     * score_txt are created anew on every onResume and removed in onPause. heart, ufo, the two ufo
     * items, clock_view, slow_meter_view and shield_view exist only when their booster was active.
     */
    View myslider,myitem1_view1,myitem1_view2,myitem1_view3,myitem1_view4,myitem1_view5,myitem1_view6,
            myitem2_view1,myitem2_view2,myitem2_view3,myitem2_view4,myitem2_view5,myitem2_view6,
            myitem3_view1,myitem3_view2,myitem3_view3,myitem3_view4,myitem3_view5,myitem3_view6,baditem_view1,baditem_view2,
            baditem_view3,baditem_view4,baditem_view5,baditem_view6,ufo_item1_view,ufo_item2_view,
            heart,ufo,clock_view,slow_meter_view,shield_view,top_patch;
    TextView score_txt;
    GifImageView mygliter;
    /**
     * One y-axis drop animator per falling view, paired by name with the view it moves. onResume
     * replaces them on each resume, and onPause ends the 24 lane animators before removing their
     * views.
     */
    ObjectAnimator slideanim1_item1,slideanim2_item1,slideanim3_item1,slideanim4_item1,slideanim5_item1,slideanim6_item1,slideanim1_item2,
            slideanim2_item2,slideanim3_item2,slideanim4_item2,slideanim5_item2,slideanim6_item2,slideanim1_item3,slideanim2_item3,slideanim3_item3,slideanim4_item3,slideanim5_item3,
    slideanim6_item3,slideanim1_baditem,slideanim2_baditem,slideanim3_baditem,slideanim4_baditem,slideanim5_baditem,slideanim6_baditem,slideanim1_ufo_item1,slideanim1_ufo_item2,slideanim1_clock,
    slideanim1_slow_meter, slideanim1_shield;

    /**
     * Lane index of the slider, from 0 at the left to 5 at the right. onTouchEvent moves it by one
     * per tap, and onResume resets it to 0 together with the slider's x.
     */
    public int slider = 0;
    /**
     * score_1 counts toward target (40 000 points, checked once per timer tick). duration_of_game
     * is the countdown length in ms. duration_of_animation is how long one drop takes, and
     * wait_for_next_animation is the upper bound of the random pause before a drop. Each good
     * catch takes 100 ms off both until the drop time reaches 5000 ms, which happens after exactly
     * 50 good catches.
     */
    int score_1 = 0,target = 40000,duration_of_game = 90000,duration_of_animation=10000,wait_for_next_animation=10000;
    public int height_of_screen,width_of_screen;
    /**
     * Factor given to the AccelerateInterpolator of each regular drop: a larger value gives a
     * slower start and a faster finish. Good catches raise it by 0.05 while it is below 7, which
     * takes about 84 catches from 2.8. The slow meter lowers it.
     */
    double accelerateInterpolator_speed = 2.8;
    /**
     * Set by the countdown tick once score_1 reaches target. Together with level_failed it stops
     * new drops and further hit handling, and it keeps onResume from restarting an expired timer.
     */
    boolean level_won = false;
    /**
     * Star count stored on a win. Nothing in this class changes it from 3, so a win puts 3 into
     * Globals, and into the level24_stars preference when the stored value is lower.
     */
    int score_stars = 3;
    private AdView mAdView;
    TextView countdown;
    public static final String TAG = "saved";
    /**
     * Set when a bad item hits with neither the heart nor a shield in effect. It stops further
     * drops and hit scoring, and the timer is cancelled with it so no win can follow.
     */
    boolean level_failed = false;
    /**
     * Root RelativeLayout of the screen. Every view made at runtime (drops, popups, badges,
     * banners, planks) is added to it.
     */
    RelativeLayout MyLayout;
    /**
     * The running countdown. createCountdownTimer replaces this reference on each call, so a later
     * cancel() reaches the newest timer; a clock catch cancels it and creates a fresh one.
     */
    CountDownTimer countdown_timer;
    /**
     * Records that the countdown ran out while the activity was paused, so that onResume can run
     * onFinish then and start a fresh timer.
     */
    boolean countdown_finished_paused = false;
    /**
     * Combo state. itemnumber_temp holds the code of the item that began the current run of
     * identical catches (-1 before any catch), and itemnumber_count holds how many repeats have
     * followed it, wrapping back to 0 after 4.
     */
    int itemnumber_temp = -1;
    int itemnumber_count = 0;
    SharedPreferences settings;
    MediaPlayer mPlayer,mPlayer_slide,background_player;
    /**
     * Hit latch shared by every drop's update listener. The first frame that detects a hit sets it
     * to 1, so no drop scores again until it is back at 0. It returns to 0 when
     * start_item_animation runs, or when any drop ends while the level is still going and the
     * activity is running.
     */
    int counter_anim_update_item;
    boolean  decrease_sore_stars1 = true,decrease_sore_stars2 = true;
    Typeface custom_font;
    /**
     * Sound, music and vibration settings, reread from preferences on each onResume, so a change
     * made elsewhere applies after returning to the level.
     */
    boolean isbackgroundmusicpaused,issoundpaused,isvibrator_on;
    /**
     * Booster choices copied from Globals in onCreate. onResume clears 2, 3, 4 and 6 once their
     * objects exist, so those appear once per activity instance. Booster 1 is cleared when the
     * heart absorbs a hit, and nothing in this class clears booster 5.
     */
    boolean booster1_activate = false,booster2_activate = false,booster3_activate = false,booster4_activate = false,booster5_activate = false,booster6_activate = false;
    /**
     * Points added by the latest catch. Each scoring branch writes it, and the "+N" popup shown
     * right after reads it.
     */
    int score_increment;
    private GoogleApiClient mGoogleApiClient;
    /**
     * mIsResolving blocks a second resolution while one is under way. mSignInClicked and
     * mAutoStartSignIn decide whether a connection failure starts one at all.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    private static final int APP_STATE_KEY = 0;
    boolean timelevel;
    /**
     * Set by catching the shield item. From then on every bad-item hit is absorbed, because
     * nothing in this class sets it back to false.
     */
    boolean shieldon = false;
    private ProgressDialog mProgressDialog;

    // Converts a size to pixels, enlarging it on wider screens
    public int applyDimension(String unit,double dp,DisplayMetrics metrics) {
        // Stays 0 for any unit string other than the two handled below.
        int px = 0;
        Resources r = getResources();
        // Screens wider than 480 dp get larger sizes, chosen from smallestWidth: above 720 dp
        // times 2.2, above 600 dp times 1.7, above 480 dp times 1.2, and otherwise unchanged. The
        // limits are exclusive, so exactly 600 dp gets 1.2. Example: 25 dp on a 640 dp device
        // becomes 42.5 dp, which converts to 85 px at density 2.
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                dp = dp*2.2;
            }
            else     if (smallestWidth > 600) {
                dp = dp*1.7;
            }
            else     if (smallestWidth > 480) {
                dp = dp*1.2;
            }
            // The float result is truncated toward zero, so 42.7 px becomes 42, and a negative
            // size such as -100 dp stays negative for placing views above the screen.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());

        }

        else if(unit == "COMPLEX_UNIT_SP")
        {
            // Text sizes get the same width scaling but no pixel conversion. The scaled number is
            // returned truncated, and callers pass it to setTextSize with COMPLEX_UNIT_SP so the
            // platform does the conversion. Example: 30 sp on an 800 dp wide device gives 66.
            if (smallestWidth > 720) {
                dp = dp*2.2;
            }
            else     if (smallestWidth > 600) {
                dp = dp*1.7;
            }
            else     if (smallestWidth > 480) {
                dp = dp*1.2;
            }
            // Returns sp, not px. Callers that treated it as pixels would get text sized to the
            // wrong unit.
            px = (int) dp;
        }
        return px;
    }

    /**
     * Smaller of the screen's width and height in dp, set in onCreate. Until then it is 0, and
     * applyDimension applies no scaling.
     */
    float smallestWidth;
    /**
     * Configures and starts one drop. isbaditem marks spikeballs. itemnumber is the combo code: 3
     * for the regular good item, 1, 2 or -2 for spikeballs, 1 to 3 for UFO items, and -10 for the
     * clock, slow meter and shield. The last four flags mark a booster item, which drops once
     * instead of repeating. The listeners added here stay on the animator, so every restart of
     * this drop reuses them.
     */
    void start_item_animation(final ObjectAnimator item_animation,final View myitemview,final View mysliderview,final boolean isstar,final boolean isbaditem,final int itemnumber
    ,final boolean isufoboosteritem,final boolean isclock,final boolean isslowmeter,final boolean isshieldon)
    {
        // The runnable runs at once when called on the UI thread, as it is from onResume and from
        // the UFO's animator listener. View and animator calls need that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // No drop starts while the activity is paused or after the level has been won or
                // lost.
                if (isactivityrunning && !level_failed && !level_won)
                {
                    // Clears the shared hit latch so that a hit still pending from another drop
                    // does not block this one.
                    counter_anim_update_item = 0;
                    // Uses the current drop time, which good catches may already have lowered from
                    // 10 000 ms.
                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the item fully opaque at the start of each drop.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A drop ends either by reaching the bottom or through animation.end()
                            // after a catch. It is restarted only while the target is not reached,
                            // the level is not lost and the activity is running. For this reason
                            // onPause sets isactivityrunning to false before ending the animators.
                            if (score_1 <target && !level_failed  && isactivityrunning)
                            {
                                // Booster items (UFO, clock, slow meter, shield) skip this block
                                // and are not restarted, so each of them drops once.
                                if(!isufoboosteritem && !isclock && !isslowmeter && !isshieldon) {
                                    Random rand = new Random();
                                    // Pause before the next drop, from 1000 ms up to
                                    // wait_for_next_animation - 1 ms: 1000 to 9999 ms at first,
                                    // and 1000 to 4999 ms once catches have lowered the wait to
                                    // 5000. nextInt needs a positive bound, which holds because
                                    // the wait stops falling at 5000.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator is built from the current factor, so
                                    // speed-ups earned since the last drop apply to this one.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    // Given a single target value, ObjectAnimator reads the start
                                    // y from the view the first time it starts and reuses it
                                    // later. The item therefore drops again from the top row even
                                    // though it ended below the screen.
                                    item_animation.start();
                                    // This resets any 1.3 enlargement or 0.7 shrink and any blink
                                    // that booster 5 left on the view during the last drop.
                                    myitemview.setScaleX((float) 0.97);
                                    myitemview.setScaleY((float) 0.97);
                                    myitemview.clearAnimation();
                                    // Reapplies duration_of_animation, which catches may have
                                    // reduced in 100 ms steps since this drop was last set up.
                                    item_animation.setDuration(duration_of_animation);
                                }
                                // Reopens the shared hit latch for every drop now that this one
                                // has ended.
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
                    // Runs on every animation frame of the drop. It measures the distance between
                    // item and slider, handles the booster-5 enlargement, and on a hit applies the
                    // item's effect and score.
                    item_animation.addUpdateListener(new ObjectAnimator.AnimatorUpdateListener() {
                        Random rand = new Random();
                        // Drawn once per listener, from 1 to 7. Because the listener is reused on
                        // every restart, a view keeps the same value until onResume builds new
                        // animators. The values 1 and 2, two chances in seven, mark the view as a
                        // booster-5 bonus item.
                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // getX and getY give the top-left corners of the item and the slider
                            // with translation included, so the slider's lane animation counts.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = level24_activity.this.getResources();
                            // Hit tolerance in px: 25 dp scaled by applyDimension. On a 360 dp
                            // phone at density 3 this is 75 px, so a hit needs the two corners
                            // within 75 px both horizontally and vertically.
                            float py = level24_activity.this.applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_x, diff_y;
                            // Absolute vertical and horizontal distances between the two corners,
                            // whichever of the two is further along.
                            if(myslider_y > myitemview_y) {
                                diff_y = myslider_y - myitemview_y;
                            }
                            else
                            {
                                diff_y = myitemview_y - myslider_y;
                            }
                            if(myslider_x > myitemview_x) {
                                diff_x = myslider_x - myitemview_x;
                            }
                            else
                            {
                                diff_x = myitemview_x - myslider_x;
                            }
                            // Enlargement zone: within 180 dp (scaled) vertically of the slider,
                            // which is 540 px on that phone.
                            float py2 = level24_activity.this.applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            // With booster 5 on, a bonus view grows to 1.3 times its size and
                            // blinks while within the zone. This check has no isbaditem condition,
                            // so a spikeball whose scale_rand is 1 or 2 also grows and blinks.
                            if(booster5_activate && (scale_rand < 3)  && (diff_y < py2)) {
                                myitemview.setScaleX((float) 1.3);
                                myitemview.setScaleY((float) 1.3);
                                // Starts the blink only if none is running, so it is not restarted
                                // on every frame.
                                if (myitemview.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                    blinkanimation.setDuration(400);
                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                    myitemview.startAnimation(blinkanimation);
                                }
                            }
                            // A hit needs the item within the tolerance on both axes and the
                            // shared latch open. The latch closes at once, so neither the
                            // following frames of this drop nor other drops can score before it
                            // reopens.
                            if ((diff_x < py) && (diff_y < py) && (counter_anim_update_item == 0)) {
                                counter_anim_update_item++;
                                // A hit after the level is won or lost does nothing beyond closing
                                // the latch.
                                if (!level_failed && !level_won) {
                                    // A caught bonus item shrinks to 0.7 and stops blinking. For a
                                    // regular item, the end listener sets 0.97 before its next
                                    // drop.
                                    if(booster5_activate && (scale_rand < 3)) {
                                        myitemview.setScaleX((float) 0.7);
                                        myitemview.setScaleY((float) 0.7);
                                        myitemview.clearAnimation();
                                    }
                                    // Every catch that is not a spikeball (regular good item, UFO
                                    // item, clock, slow meter or shield) speeds the game up,
                                    // applies its booster effect, and then scores.
                                    if (!isbaditem) {
                                        // Each good catch makes drops accelerate harder, from 2.8
                                        // to about 7 after 84 catches, and the factor is not
                                        // raised past that.
                                        if (accelerateInterpolator_speed < 7) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                        }
                                        // Shortens drops and their pauses by 100 ms each per good
                                        // catch, down to 5000 ms after 50 catches. Each drop picks
                                        // the new values up when it is next restarted.
                                        if (duration_of_animation > 5000) {
                                            duration_of_animation = duration_of_animation - 100;
                                            wait_for_next_animation = wait_for_next_animation - 100;
                                        }
                                        // Clock: the running countdown is cancelled and a fresh 90
                                        // 000 ms timer is started, so the catch restores the full
                                        // game time. A "Time Reset!" banner follows.
                                        if(isclock) {
                                            countdown_timer.cancel();
                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // Banner: a 250 by 70 dp label at (100, 50) dp that
                                            // grows from nothing over 400 ms and then fades over
                                            // 5000 ms. setFillAfter keeps it transparent after the
                                            // fade, but the view itself stays in the layout.
                                            TextView timer_reset_view = new TextView(level24_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL
                                                    | Gravity.CENTER);

                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level24_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level24_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    // Second stage, started when the grow animation
                                                    // ends: the 5000 ms fade-out.
                                                    Animation anim3 = (Animation) new AlphaAnimation(1, 0);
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

                                        // The slow meter lowers the acceleration factor by 3.5, not below 1,
                                        // the same as 70 catch steps of 0.05. The +0.05 step above
                                        // has already run for this catch.
                                        if(isslowmeter) {
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                            // Same banner as for the clock, with the text "Slowing
                                            // Down...".
                                            TextView timer_reset_view = new TextView(level24_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL
                                                    | Gravity.CENTER);


                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level24_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level24_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    Animation anim3 = (Animation) new AlphaAnimation(1, 0);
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

                                        if(isshieldon) {
                                            // The flag stays set for the rest of this activity
                                            // instance. Bad-item hits check it before ending the
                                            // level.
                                            shieldon = true;
                                            // A 25 dp shield icon at (45, 65) dp marks the active
                                            // shield, next to where the heart icon sits at (10,
                                            // 65).
                                            View myshield = new View(level24_activity.this);

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.shield, null));
                                            else
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.shield, null));
                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);
                                            // "Shield on!" banner, the same grow-then-fade label
                                            // as for the clock.
                                            TextView timer_reset_view = new TextView(level24_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER_HORIZONTAL
                                                    | Gravity.CENTER);


                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level24_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level24_activity.this, R.color.white_color));
                                            int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                            timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                            int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());
                                            int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                            timer_reset_view.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                            MyLayout.addView(timer_reset_view);
                                            int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                            timer_reset_view.setX(timer_reset_view_x);
                                            int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                            timer_reset_view.setY(timer_reset_view_y);
                                            ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                    Animation anim3 = (Animation) new AlphaAnimation(1, 0);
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
                                        // Combo: catching the same code as the item that began the
                                        // run adds (repeat count + 1) times the base points.
                                        // Example with the regular good item (code 3, base 200):
                                        // the first catch gives +200, then +400, +600, +800 and
                                        // +1000; the sixth repeat wraps the count to 0 and gives
                                        // +200 again. The clock, slow meter and shield share code
                                        // -10, so any of them continues a run begun by another.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count++;
                                            // After 4 repeats the count wraps to 0, which caps the
                                            // multiplier at 5.
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }
                                            // UFO items use base 500, so repeats give +1000, +1500
                                            // and so on. Their codes are 1 to 3, so a UFO item
                                            // with code 3 continues a run of regular good items.
                                            if(isufoboosteritem) {
                                                score_1 = score_1 + (itemnumber_count + 1) * 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 500;
                                            }
                                            else {
                                                // With booster 5, a bonus view (scale_rand 1 or 2)
                                                // uses base 350 instead of 200. Example: its second
                                                // catch in a run gives (1 + 1) * 350 = 700.
                                                if (booster5_activate) {
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 350;
                                                    }
                                                    else {
                                                        score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = (itemnumber_count + 1) * 200;
                                                    }

                                                } else {
                                                    score_1 = score_1 + (itemnumber_count + 1) * 200;
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 200;
                                                }
                                            }
                                            // Repeat counts 1, 2 and 4 each show a badge image
                                            // that grows in over 400 ms and fades out over 1000
                                            // ms; counts 0 and 3 show none. Like the banners, the
                                            // badges stay in the layout after fading.
                                            if (itemnumber_count == 1) {
                                                View juicy = new View(level24_activity.this);
                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.juicy, null));
                                                else
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.juicy, null));
                                                MyLayout.addView(juicy);
                                                juicy.setX(applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics()));
                                                juicy.setY(applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics()));
                                                ScaleAnimation juicyscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        Animation anim3 = (Animation) new AlphaAnimation(1, 0);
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
                                            // Second badge, 234 by 65 dp at (60, 150) dp, for the
                                            // second repeat.
                                            if (itemnumber_count == 2) {
                                                View lucious = new View(level24_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.luscious, null));
                                                else
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.luscious, null));
                                                MyLayout.addView(lucious);
                                                int lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                lucious.setY(lucious_y);
                                                ScaleAnimation luciousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        Animation anim3 = (Animation) new AlphaAnimation(1, 0);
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
                                            // Third badge, 263 by 65 dp at (50, 150) dp, for the
                                            // fourth repeat, which carries the highest multiplier.
                                            if (itemnumber_count == 4) {
                                                View marvellous = new View(level24_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.marvellous, null));
                                                else
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.marvellous, null));
                                                MyLayout.addView(marvellous);
                                                int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                marvellous.setY(marvellous_y);
                                                ScaleAnimation marvellousscaleanimation = new ScaleAnimation(0, 1, 0, 1);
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
                                                        Animation anim3 = (Animation) new AlphaAnimation(1, 0);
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
                                            // A catch whose code differs from the run's code
                                            // scores the base points and begins a new run. Only
                                            // this branch vibrates, when vibration is on: 200 ms
                                            // for UFO items and 100 ms for the others.
                                            if(isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on){
                                                    Globals g= ((Globals)getApplication());
                                                    Vibrator mvib = g.getVibrator();
                                                    mvib.vibrate(200);
                                                }
                                            } else {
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
                                                if (isvibrator_on) {
                                                    Globals g = ((Globals) getApplication());
                                                    Vibrator mvib = g.getVibrator();
                                                    mvib.vibrate(100);
                                                }
                                            }
                                            // The caught item becomes the start of the new run,
                                            // with no repeats yet.
                                            itemnumber_count = 0;
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ "+"itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }
                                        // Ends this drop at once. The item jumps to its end
                                        // position below the screen, and the end listener runs; it
                                        // reopens the latch and, for a regular item, schedules the
                                        // next drop.
                                        animation.end();
                                        // "+N" popup showing score_increment, a 70 dp square at
                                        // (50, 50) dp. It grows in over 400 ms, fades over 1000
                                        // ms, and is then taken out of the layout, unlike the
                                        // banners and badges.
                                        TextView score_increment_view = new TextView(level24_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));
                                        score_increment_view.setGravity(Gravity.CENTER_HORIZONTAL
                                                | Gravity.CENTER);


                                        score_increment_view.setTypeface(custom_font);
                                        score_increment_view.setTextColor(ContextCompat.getColor(level24_activity.this, R.color.white_color));
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new android.support.v4.widget.DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);
                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setY(score_increment_view_y);
                                        ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0, 1, 0, 1);
                                        score_increment_viewscaleanimation.setDuration(400);
                                        score_increment_viewscaleanimation.setInterpolator(new DecelerateInterpolator());
                                        score_increment_view.setAnimation(score_increment_viewscaleanimation);
                                        score_increment_view.startAnimation(score_increment_viewscaleanimation);

                                        // When the grow ends, the fade starts, and the end of the
                                        // fade removes the view.
                                        score_increment_viewscaleanimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                Animation anim3 = (Animation) new AlphaAnimation(1, 0);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted to the layout's queue so
                                                        // that it runs after the current animation callback,
                                                        // rather than while the view's own animation is
                                                        // still being processed during drawing.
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
                                        if(isstar) {
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            mygliter.setX(30 + myslider_x);
                                            mygliter.setY(myslider_y - 40);
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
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
                                                    if(!isbaditem) {
                                                        mygliter.setAlpha(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else if(!isstar && !issoundpaused) {
                                            // Every good catch that is not a star plays the basket
                                            // sound from its beginning when sound is on. seekTo(0)
                                            // restarts the sound if it is still playing from an
                                            // earlier catch.
                                            MediaPlayer fruit_in_basket_media_player = ((Globals) getApplication()).getFruit_in_basket_media_player();
                                            fruit_in_basket_media_player.seekTo(0);
                                            fruit_in_basket_media_player.start();
                                        }

                                    }

                                    else if(isbaditem) {

                                        // Spikeball hit while the heart booster is unused: the
                                        // heart becomes a broken heart, the device vibrates for
                                        // 500 ms if allowed, and the slider blinks. The level goes
                                        // on, and the spikeball keeps falling because its drop is
                                        // not ended.
                                        if (booster1_activate) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.broken_heart, null));
                                            else
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                        R.drawable.broken_heart, null));
                                            if (isvibrator_on) {
                                                Globals g = ((Globals) getApplication());
                                                Vibrator mvib = g.getVibrator();
                                                mvib.vibrate(500);
                                            }
                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(100);
                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                            // A repeat count of 3 means four passes of 100 ms, so
                                            // the blink lasts about 400 ms.
                                            blinkanimation.setRepeatCount(3);
                                            mysliderview.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // The heart is used up only when the blink ends,
                                                    // about 400 ms after the hit. The broken-heart image
                                                    // stays where it is.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else if(!booster1_activate) {
                                            // With the shield on, a spikeball hit costs nothing:
                                            // the same vibration and 400 ms slider blink follow,
                                            // and the shield stays active for later hits.
                                            if (shieldon) {
                                                if (isvibrator_on) {
                                                    Globals g = ((Globals) getApplication());
                                                    Vibrator mvib = g.getVibrator();
                                                    mvib.vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                            } else if(!shieldon){
                                                // Without a heart or shield the level is lost. The
                                                // flag blocks further drops and hits, the countdown
                                                // is cancelled so it cannot record a win, and the
                                                // drop is cancelled. Its end listener then sees
                                                // level_failed and does not restart it.
                                                level_failed = true;
                                                countdown_timer.cancel();

                                                animation.cancel();

                                                Globals g = ((Globals) getApplication());
                                                // Stores level 24 in Globals before the play-again
                                                // screen opens.
                                                g.setCurrentlevel(24);
                                                TextView level_failed_text = new TextView(level24_activity.this);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.wood_plank_1, null));
                                                else
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                                            R.drawable.wood_plank_1, null));
                                                // Failure plank: full width, 70 dp high, showing the
                                                // level-failed text in the custom font.
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level24_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                                                MyLayout.addView(level_failed_text);
                                                // It starts 100 dp (scaled) above the top edge.
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);
                                                int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                // The plank bounces down to half the screen width
                                                // plus 70 dp. On a 1080 px wide, 360 dp phone at
                                                // density 3, that is 540 + 210 = 750 px.
                                                ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                slideanim.setDuration(800);
                                                slideanim.setInterpolator(new BounceInterpolator());
                                                slideanim.start();
                                                slideanim.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // Once the plank has landed, the background music
                                                        // pauses. The player is still null if music was off
                                                        // at every resume so far.
                                                        if (background_player != null) {
                                                            background_player.pause();
                                                        }
                                                        // With music on, the failure tune plays from its
                                                        // beginning and the play-again screen opens when it
                                                        // completes. With music off, that screen opens at
                                                        // once. Both paths pass score_1 under MYSCORE.
                                                        if (!isbackgroundmusicpaused) {
                                                            Globals g = ((Globals) getApplication());
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level24_activity.this, play_again_activity.class);
                                                                    // finish() only schedules this activity to close, so
                                                                    // the extra and startActivity that follow still run.
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        } else {
                                                            Intent intent = new Intent(level24_activity.this, play_again_activity.class);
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
                    // Start delays. Regular items wait a random 1000 ms to wait_for_next_animation
                    // - 1 ms and use the current acceleration. The clock and the shield wait 30
                    // 000 to 44 999 ms, a third to half of duration_of_game. The slow meter waits
                    // 18 000 to 29 999 ms, a fifth to a third. UFO items get no delay and keep the
                    // animator's default interpolator, so they drop as soon as the UFO has arrived.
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
                                int randint = rand.nextInt(duration_of_game / 3 - duration_of_game / 5) + duration_of_game / 5;
                                item_animation.setStartDelay(randint);
                            }
                        } else if (isclock) {
                            Random rand = new Random();
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        }
                    }
                    item_animation.start();
                }
            }
        });
    }

    /**
     * Sets the hide-navigation, fullscreen and immersive-sticky flags on the API levels that have
     * them. Flags that are already set stay set.
     * onResume calls it on every resume.
     */
    public void HideNavigationBar() {
        // Reads the decor view's current system UI flags so that the new flags are added to them.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // The sticky bit is already set exactly when OR-ing it in leaves uiOptions unchanged. The
        // result only picks the log message.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Set the navigation, fullscreen and immersive sticky flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // Applying the combined flags hides the navigation and status bars on the versions that
        // support them.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Starts a new countdown of duration_of_game ms that ticks once a second. Each tick checks for
     * a win, and expiry leads to another timer rather than ending play. It is called from
     * onCreate, from a clock catch, and from onFinish.
     */
    void createCountdownTimer()
    {
        Resources r = level24_activity.this.getResources();
        // A CountDownTimer also ticks right after it starts, so a reached target is noticed within
        // about a second.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Win check. Reaching target during a catch does not end the level by itself; the
                // next tick does.
                if (score_1 >= target) {
                    // Setting level_won and cancelling first stops later ticks, drops and hits
                    // from running this flow again.
                    level_won = true;
                    countdown_timer.cancel();

                    Globals g = ((Globals)getApplication());
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Progress lives in the "com.torsalio.fruiteria" preferences, where missing
                    // keys read as 0.
                    int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level24_stars", 0);
                    // Replaying can raise the stored star count but never lower it.
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level24_stars", score_stars);
                    }
                    // levels_crossed moves from 23 to 24 only when this level is the furthest
                    // reached. A player who is further along keeps their higher value.
                    if (levels_crossed == 23)
                    {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 24);
                    }
                    // commit() writes synchronously, so getData, reached through savedGamesUpdate
                    // right after, reads the updated levels_crossed.
                    editor.commit();
                    // Copies booster counts and progress to the cloud snapshot when the Games
                    // client is connected.
                    savedGamesUpdate();

                    // Win plank, built like the failure plank: full width, 70 dp high, starting
                    // 100 dp above the screen and bouncing to half the screen width plus 70 dp.
                    final View level_completed_text = new TextView(level24_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.wood_plank_1, null));
                    else
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.wood_plank_1, null));
                    int px_height = level24_activity.this.applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,px_height));
                    ((TextView)level_completed_text).setText(R.string.level_completed );
                    ((TextView)level_completed_text).setTextColor(ContextCompat.getColor(level24_activity.this, R.color.white_color));
                    ((TextView)level_completed_text).setTypeface(custom_font);
                    ((TextView)level_completed_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, level24_activity.this.applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics()));
                    ((TextView)level_completed_text).setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                    MyLayout.addView(level_completed_text);
                    int margin = level24_activity.this.applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    px_height = level24_activity.this.applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text,"y", width_of_screen/2+px_height);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    // The background music pauses, and the success tune plays from its beginning
                    // while the plank drops.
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
                            // After landing, the plank waits 800 ms and slides back up to its
                            // starting position with an anticipating motion. The end of that slide
                            // opens game_score.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text,"y", margin);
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
                                    // The final score goes to the next screen through Globals
                                    // rather than as an intent extra.
                                    g.setCurrentscore(score_1);
                                    if (levels_crossed == 23) {
                                        Intent intent = new Intent(level24_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(level24_activity.this, game_score.class);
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
                // Running out of time does not end the level. While the activity is running, a new
                // 90 000 ms timer starts, so play ends only on reaching the target, on an
                // unabsorbed bad hit, or through stop_level. When paused, onResume runs this again.
                if(isactivityrunning) {
                    createCountdownTimer();
                } else {
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built without an action bar.
        setTheme(R.style.NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);
        // smallestWidth in dp from the display metrics. Example: 1080 by 1920 px at density 3 is
        // 360 by 640 dp, which gives 360 and no size scaling.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
        // Custom font from assets, used by the score line, banners, popups and planks.
        custom_font=Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // The countdown starts at creation, not at resume, and keeps running while the activity is
        // paused. If it runs out then, onFinish sets countdown_finished_paused.
        createCountdownTimer();
        mAdView = (AdView) findViewById(R.id.adView);
        // Requests a banner ad for the layout's AdView.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Preferences handle that onResume uses to read the sound, music and vibration settings.
        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
        g = ((Globals)getApplication());
        // The boosters chosen for this level are read once here, and onResume uses and clears
        // them.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();
        Globals g = ((Globals)getApplication());
        // Shared Games client from Globals. If it is null or disconnected when the level is won,
        // the cloud save is skipped.
        mGoogleApiClient = g.getGoogleApiClient();

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");

        // A failure that arrives while a resolution is running is ignored.
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
            return;
        }

        // if the sign-in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignIn) {
            // Both flags are cleared first, so a further failure starts no new resolution unless
            // mSignInClicked is set again, which nothing in this class does.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // Whether the helper began a resolution is kept in mIsResolving, which the check above
            // reads on the next failure.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }

    }
    /**
     * Saves the seven bytes from getData to the "Snapshot-0" saved game, running the blocking
     * calls on a background thread. It does nothing without a connected client, and the outcome is
     * not shown to the player.
     */
    private void savedGamesUpdate() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {

                String snapshotName = makeSnapshotName(APP_STATE_KEY);
                // The bytes are read on the calling thread before the task starts, so they reflect
                // the preferences committed just before.
                final byte[] data = getData();
                Log.d(TAG,"/////////////////////// GETTING DATA in savedGamesUpdate");

                // Games.Snapshots calls followed by await() block until they finish, so they run
                // in doInBackground.
                AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // true asks the service to create the snapshot if none exists under this
                        // name yet.
                        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                                mGoogleApiClient, snapshotName, true).await();

                        if (!open.getStatus().isSuccess()) {
                            Log.d(TAG, "Could not open Snapshot for update.");
                            return false;
                        }

                        // Change data but leave existing metadata
                        Snapshot snapshot = open.getSnapshot();
                        // The new bytes replace the snapshot's contents.
                        snapshot.getSnapshotContents().writeBytes(data);

                        // commitAndClose with EMPTY_CHANGE saves the contents and leaves the
                        // metadata as it is. It is awaited as well.
                        Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(
                                mGoogleApiClient, snapshot , SnapshotMetadataChange.EMPTY_CHANGE).await();
                        Log.d(TAG,"C////////////////************ snapshot commited!");
                        // A failed open or commit is logged and ends the task with false.
                        // onPostExecute does nothing with the result, so the game carries on
                        // either way.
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
        }
    }

    /**
     * With APP_STATE_KEY 0 this gives "Snapshot-0".
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-" + String.valueOf(appStateKey);
    }

    /**
     * Packs progress into 7 bytes. Indexes 0 to 5 hold the counts of boosters 1 to 6 (each
     * defaulting to 2), and index 6 holds levels_crossed (defaulting to 0).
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
        // Each int is narrowed to a byte, which keeps its low 8 bits. 24 stays 24, but 300 becomes
        // 44, and 200 reads back as -56 when treated as signed.
        byte[] data = new byte[7];
        data[0] = (byte) booster1_counts;
        data[1] = (byte) booster2_counts;
        data[2] = (byte) booster3_counts;
        data[3] = (byte) booster4_counts;
        data[4] = (byte) booster5_counts;
        data[5] = (byte) booster6_counts;
        data[6] = (byte) levels_crossed;

        return data;
    }

    public void stop_level(View v)
    {
        // Disabling the view stops a second tap from starting play_again_activity twice. Level 24
        // and the score go to the play-again screen, and this activity finishes.
        v.setClickable(false);
        Globals g = ((Globals)getApplication());
        g.setCurrentlevel(24);
        // Cancelling the countdown stops its ticks, so no win can be recorded after leaving.
        countdown_timer.cancel();
        Intent intent = new Intent(this, play_again_activity.class);
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen size in px is read on every start, before onResume uses it to place the slider
        // and to set the drop end points.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the animators are ended, so their end listeners do not schedule new
        // drops.
        isactivityrunning = false;
        // The player is null if music was off at every resume so far.
        if (background_player != null)
            background_player.pause();
        // end() moves each drop to its final value and runs its end listener at once. Because
        // isactivityrunning is already false, no drop restarts.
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
        // The views are removed because onResume creates and adds new ones. score_1, the timer,
        // the speed values and the combo state survive the pause.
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
        // The heart is removed only while its booster is unused, and onResume then adds a new one.
        // Once the heart has been used, the broken heart stays in the layout and no new heart is
        // added.
        if (booster1_activate)
            MyLayout.removeView(heart);



    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Applied on each resume so the full-screen mode returns after the user comes back to the
        // level.
        HideNavigationBar();
        isactivityrunning = true;
        // The music and sound flags default to false, meaning not paused, and vibration defaults
        // to on.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
        // With music on, the shared game player restarts from its beginning on every resume.
        if (!isbackgroundmusicpaused) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }
        Resources r = this.getResources();
        // Six lane x positions at 10, 65, 125, 185, 245 and 305 dp (scaled). Every lane item and
        // every booster item uses one of them, and the slider starts in the first.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());
        // The slider sits 100 dp below the middle of the screen: on a 1920 px tall screen at
        // density 3, 960 + 300 = 1260 px.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        // Items wait 65 dp above the top edge, out of sight until they drop.
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());
        // The glitter image is parked 190 dp up and to the left, off screen.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190, r.getDisplayMetrics());
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // The lane index and the slider's x are reset together, so onTouchEvent's lane numbers
        // match where the slider stands.
        slider = 0;
        myslider.setY(height_of_screen/2+py_slider);
        // Regular good items: six views, one per lane, with combo code 3 and isbaditem false.
        myitem3_view1= new View(this);
        myitem3_view2= new View(this);
        myitem3_view3= new View(this);
        myitem3_view4= new View(this);
        myitem3_view5= new View(this);
        myitem3_view6= new View(this);
        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);
        // setBackground exists from API 16 (Jelly Bean) on; older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        }

        else
        {
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
        }

        // Good items are 35 by 25 dp; the spikeballs below are 35 by 35 dp.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(px_item3_width, px_item3_height));
        // Views added later draw over earlier ones, so the spikeballs added below overlap good
        // items, and the plank and score line cover the lane drops.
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
        // Each drop ends 65 dp below the bottom edge, fully out of sight. Its first start takes
        // the begin value from the view's y of 65 dp above the top.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1,"y", height_of_screen+px2);
        // Each call schedules the lane's first drop after its own random pause, so the six lanes
        // start out of step.
        start_item_animation(slideanim1_item3, myitem3_view1, myslider ,false, false, 3, false,false,false,false);
        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2,"y", height_of_screen+px2);
        start_item_animation(slideanim2_item3, myitem3_view2, myslider ,false, false, 3, false,false,false,false);
        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3,"y", height_of_screen+px2);
        start_item_animation(slideanim3_item3, myitem3_view3, myslider ,false, false, 3, false,false,false,false);
        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4,"y", height_of_screen+px2);
        start_item_animation(slideanim4_item3, myitem3_view4, myslider ,false, false, 3, false,false,false,false);
        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5,"y", height_of_screen+px2);
        start_item_animation(slideanim5_item3, myitem3_view5, myslider ,false, false, 3, false,false,false,false);
        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6,"y", height_of_screen+px2);
        start_item_animation(slideanim6_item3, myitem3_view6, myslider ,false, false, 3, false,false,false,false);

        // First spikeball group: six bad items with code 1.
        myitem1_view1= new View(this);
        myitem1_view2= new View(this);
        myitem1_view3= new View(this);
        myitem1_view4= new View(this);
        myitem1_view5= new View(this);
        myitem1_view6= new View(this);
        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        else
        {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1,"y", height_of_screen+px2);
        start_item_animation(slideanim1_item1, myitem1_view1, myslider ,false, true, 1, false,false,false,false);
        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2,"y", height_of_screen+px2);
        start_item_animation(slideanim2_item1, myitem1_view2, myslider ,false, true, 1, false,false,false,false);
        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3,"y", height_of_screen+px2);
        start_item_animation(slideanim3_item1, myitem1_view3, myslider ,false, true, 1, false,false,false,false);
        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4,"y", height_of_screen+px2);
        start_item_animation(slideanim4_item1, myitem1_view4, myslider ,false, true, 1, false,false,false,false);
        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5,"y", height_of_screen+px2);
        start_item_animation(slideanim5_item1, myitem1_view5, myslider ,false, true, 1, false,false,false,false);
        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6,"y", height_of_screen+px2);
        start_item_animation(slideanim6_item1, myitem1_view6, myslider ,false, true, 1, false,false,false,false);

        // Second spikeball group, code 2.
        myitem2_view1= new View(this);
        myitem2_view2= new View(this);
        myitem2_view3= new View(this);
        myitem2_view4= new View(this);
        myitem2_view5= new View(this);
        myitem2_view6= new View(this);
        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        else
        {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1,"y", height_of_screen+px2);
        start_item_animation(slideanim1_item2, myitem2_view1, myslider ,false, true, 2, false,false,false,false);
        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2,"y", height_of_screen+px2);
        start_item_animation(slideanim2_item2, myitem2_view2, myslider ,false, true, 2, false,false,false,false);
        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3,"y", height_of_screen+px2);
        start_item_animation(slideanim3_item2, myitem2_view3, myslider ,false, true, 2, false,false,false,false);
        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4,"y", height_of_screen+px2);
        start_item_animation(slideanim4_item2, myitem2_view4, myslider ,false, true, 2, false,false,false,false);
        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5,"y", height_of_screen+px2);
        start_item_animation(slideanim5_item2, myitem2_view5, myslider ,false, true, 2, false,false,false,false);
        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6,"y", height_of_screen+px2);
        start_item_animation(slideanim6_item2, myitem2_view6, myslider ,false, true, 2, false,false,false,false);

        // Third spikeball group, code -2. With 18 spikeballs against 6 good items, three of every
        // four lane views are bad.
        baditem_view1= new View(this);
        baditem_view2= new View(this);
        baditem_view3= new View(this);
        baditem_view4= new View(this);
        baditem_view5= new View(this);
        baditem_view6= new View(this);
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

        else
        {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
        }

        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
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
        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1,"y", height_of_screen+px2);
        start_item_animation(slideanim1_baditem, baditem_view1, myslider ,false, true, -2, false,false,false,false);
        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2,"y", height_of_screen+px2);
        start_item_animation(slideanim2_baditem, baditem_view2, myslider ,false, true, -2, false,false,false,false);
        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3,"y", height_of_screen+px2);
        start_item_animation(slideanim3_baditem, baditem_view3, myslider ,false, true, -2, false,false,false,false);
        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4,"y", height_of_screen+px2);
        start_item_animation(slideanim4_baditem, baditem_view4, myslider ,false, true, -2, false,false,false,false);
        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5,"y", height_of_screen+px2);
        start_item_animation(slideanim5_baditem, baditem_view5, myslider ,false, true, -2, false,false,false,false);
        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6,"y", height_of_screen+px2);
        start_item_animation(slideanim6_baditem, baditem_view6, myslider ,false, true, -2, false,false,false,false);

        // Top plank, 50 dp tall at y 5 dp, added after the lane drops so it covers items as they
        // enter.
        top_patch= new View(this);
        top_patch.setId(R.id.top_patch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.wood_plank_1, null));
        else
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.wood_plank_1, null));

        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,px_top_patch_height));

        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", 5, r.getDisplayMetrics());
        top_patch.setY(py_top_patch);
        // Score line "title score/target" at (15, 15) dp over the plank. Each scoring branch
        // rewrites it in the same format.
        score_txt = new TextView(level24_activity.this);
        int score_text_sp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,r.getDisplayMetrics());
        score_txt.setId(R.id.score);
        String myscore_title = getString(R.string.score_title);
        score_txt.setText(myscore_title + " " + Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(level24_activity.this, R.color.white_color));
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", 18, r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", 15, r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);
        // Heart booster: a 25 dp heart at (10, 65) dp, which becomes a broken heart when it
        // absorbs a hit.
        if (booster1_activate) {
            heart = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                heart.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.heart, null));
            else
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.heart, null));
            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
            heart.setY(py_heart);
        }
        // UFO booster, used once per activity instance: a UFO slides in, drops two blinking items
        // of one random kind, and leaves.
        if (booster2_activate) {
            booster2_activate = false;
            Random rand_num = new Random();
            // Kind code from 1 to 3, shared by both UFO items, so catching both continues a single
            // combo.
            int itemnumber = rand_num.nextInt(3) + 1;
            ufo = new View(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ufo, null));
            else
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ufo, null));
            // The UFO is 90 dp wide and 200 dp tall, and starts 120 dp left of the screen at y 75
            // dp.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
            ufo.setY(py_ufo);
            int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
            // Arrival slide to x 93 dp over 2000 ms.
            final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // The arrival waits 15 000 to 44 999 ms.
            int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);
            slideanim1_ufo.start();
            ufo_item1_view = new View(this);
            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item6, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item6, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item7, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item7, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item8, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item8, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            } else if (itemnumber == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item4, null));
                else
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item4, null));
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            // The UFO items blink every 400 ms without end. They are added to the layout only when
            // the UFO arrives.
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);
            // Both items sit at x 125 dp, within the arrived UFO's span of 93 to 183 dp, at y 150
            // and 190 dp.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);
            ufo_item2_view = new View(this);

            if (itemnumber == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item6, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item6, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item7, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item7, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item8, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item8, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            } else if (itemnumber == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item4, null));
                else
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.item4, null));
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 27, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the arrival slide ends, both items appear and start dropping at once,
                    // without a start delay.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen+px2);
                    // Both items carry the UFO flag and the same code, so each scores as a UFO
                    // item and drops only once.
                    start_item_animation(slideanim1_ufo_item1, ufo_item1_view, myslider, false, false, itemnumber, true,false,false,false);

                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item2, ufo_item2_view, myslider, false, false, itemnumber, true,false,false,false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
            // Departure slide to 120 dp past the right edge.
            final ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen+px22);
            slideanim1_ufo2.setDuration(2000);
            // Its delay is 2000 ms longer than the arrival's, so it begins as the 2000 ms arrival
            // slide finishes.
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();
        }

        // Clock booster, once per activity instance: one blinking clock in a random lane with code
        // -10, dropping after 30 to 45 s.
        if (booster3_activate) {
            booster3_activate = false;
            clock_view = new View(this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    clock_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.clock, null));
                else
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.clock, null));
                int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
                int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
                clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                blinkanimation2.setDuration(400);
                blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                clock_view.startAnimation(blinkanimation2);
                Random rand_num = new Random();
                // nextInt(6) + 1 gives lanes 1 to 6, each equally likely.
                int clock_position = rand_num.nextInt(6)+1;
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
              start_item_animation(slideanim1_clock, clock_view, myslider, false, false, -10, false,true,false,false);

        }


        // Slow-meter booster, once per activity instance: a blinking 35 by 25 dp item in a random
        // lane.
        if (booster4_activate) {
            booster4_activate = false;
            slow_meter_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.slow_meter, null));
            else
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.slow_meter, null));
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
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
            // Code -10 with the slow-meter flag. It drops once after 18 to 30 s, and a catch
            // lowers the acceleration factor.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false,false,true,false);

        }

        // Shield booster, once per activity instance: a blinking 35 by 33 dp item in a random lane
        // with code -10, dropping after 30 to 45 s. Catching it turns on shieldon.
        if (booster6_activate) {
            booster6_activate = false;
            shield_view = new View(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.shield, null));
            else
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.shield, null));
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);
            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6)+1;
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
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false,false,false,true);

        }
        // If the countdown ran out during the pause, its onFinish runs now. With isactivityrunning
        // true, that starts a new timer.
        if (countdown_finished_paused && !level_won && !level_failed) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger going down acts, so each tap moves the slider one lane; holding or
        // dragging moves it no further.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                // x is compared with half the display width: on a 1080 px wide screen, taps left
                // of 540 px move the slider left.
                float x = event.getX();
                // The slide sound restarts from its beginning on every tap when sound is on.
                if (!issoundpaused) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);
                // Touching the left half moves the slider one lane left, the right half one lane right
                if (x < width / 2) {
                    // Left: the animator numbered one below the current lane is loaded, so lane 3
                    // loads translatex_2. At lane 0, translatex_0 plays again and the lane stays
                    // 0.
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Keeps the lane index within 0 to 5.
                    if (slider > 0) {
                        slider--;
                    }
                    // break keeps a left tap from also running the right-hand code below.
                    break;
                }
                // Right: the animator numbered one above the current lane is loaded, so lane 2
                // loads translatex_3. At lane 5, translatex_5 plays again and the lane stays 5.
                if (slider == 0) {
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                    slide.setTarget(myslider);
                    slide.start();
                } else if (slider == 1) {
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                    slide.setTarget(myslider);
                    slide.start();
                } else if (slider == 2) {
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                    slide.setTarget(myslider);
                    slide.start();
                } else if (slider == 3) {
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                    slide.setTarget(myslider);
                    slide.start();
                } else if (slider == 4) {
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                    slide.setTarget(myslider);
                    slide.start();
                } else if (slider == 5) {
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                    slide.setTarget(myslider);
                    slide.start();
                }
                if (slider < 5) {
                    slider++;
                }
                break;
            }
            default:
                break;
        }
        // The event is also passed to the base class, and its result is returned.
        return super.onTouchEvent(event);
    }

    /**
     * Only the default state is saved. The score, timer and combo live in fields and are not put
     * into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}

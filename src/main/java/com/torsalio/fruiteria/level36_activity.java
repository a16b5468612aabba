/*
 * Runs one level of a falling-item catch game: items of three scoring kinds and one hazard kind
 * drop down six lanes, and each tap on the left or right half of the screen moves a slider one
 * lane. onCreate measures the screen and starts a 90 s countdown, and onResume builds the item
 * views and their animators and passes each to start_item_animation. That method's per-frame
 * listener detects hits against the slider and then scores, applies power-ups or fails the level.
 * The countdown's tick watches for the target score and handles the win by storing stars and
 * progress in SharedPreferences, writing a saved-game snapshot and opening the next screen. Every
 * listener runs on the UI thread and shares the score, speed, combo and lifecycle fields; onPause
 * ends the regular animators and removes their views, so onResume must build them again.
 */
package com.torsalio.fruiteria;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
 * Also acts as the games client's connection callbacks. Of these, only onConnectionFailed does
 * more than log: it can start a sign-in resolution.
 */
public class level36_activity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Intent extra key for the score, sent as a decimal string to the play-again screen when the
     * level is failed or quit.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Request code passed to resolveConnectionFailure, so the sign-in result can be matched to
     * this request.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * mIsResolving blocks a second resolution while one is under way; mAutoStartSignIn lets the
     * first failure start a resolution without a tap, and mSignInClicked does the same after a
     * sign-in tap.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Built anew in each onResume and removed in onPause, like attempts_text and top_patch. Every
     * score change rewrites it as the title, the score, a slash and the target.
     */
    TextView score_txt;
    TextView attempts_text;
    View top_patch;
    /**
     * Display size in pixels, filled in onStart. onStart runs before onResume, which derives the
     * slider's height and the end point of every fall from these values.
     */
    public int height_of_screen;
    public int width_of_screen;
    View slow_meter_view;
    View shield_view;
    View ufo;
    View ufo_item1_view;
    View ufo_item2_view;
    View heart;
    public float slider_position;
    /**
     * Shared player taken from the application object. It is started from the beginning in
     * onResume when music is on, and paused on pause, on a win and on a failure.
     */
    MediaPlayer background_player;
    boolean issoundpaused;
    boolean isvibrator_on;
    /**
     * One counter shared by every falling item. A hit sets it to 1, and no further hit counts
     * until it goes back to 0, either when some item's animation ends or when another item
     * animation is armed.
     */
    int counter_anim_update_item;
    /**
     * Six animators per regular kind, one per lane, created in onResume and ended in onPause. The
     * leading digit in each name is the lane and the item suffix is the kind.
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
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim6_item3;
    /**
     * Hazard animators, one per lane. A hit by one of these fails the level unless the heart or
     * the shield absorbs it.
     */
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;
    /**
     * Animators for power-up items. They fall once, are not restarted when they end, and onPause
     * does not end them.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    ObjectAnimator slideanim1_slow_meter;
    ObjectAnimator slideanim1_shield;
    ObjectAnimator slideanim1_clock;

    /**
     * True from onResume until onPause. The listeners and start_item_animation check it, so no
     * item starts or restarts while the screen is hidden.
     */
    boolean isactivityrunning;
    /**
     * Holds the stored music-mute preference. Besides the background music, it decides whether the
     * failure tune plays before the play-again screen opens.
     */
    boolean isbackgroundmusicpaused;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    /**
     * Lane index of the slider, from 0 at the left to 5 at the right. onTouchEvent keeps it in
     * that range and onResume resets it to 0.
     */
    public int slider = 0;
    /**
     * Running score. onResume restores it from the saved partial score, hits raise it, and each
     * countdown tick and each item end compare it with target.
     */
    int score_1 = 0;
    /**
     * Score needed to win. A hit that reaches it stops item restarts at once, but the win itself
     * is handled only on the next one-second countdown tick.
     */
    int target = 185000;
    /**
     * Each call to createCountdownTimer replaces this reference, so any timer still running has to
     * be cancelled first, as a clock hit does.
     */
    CountDownTimer countdown_timer;
    /**
     * Set when the countdown finishes while the screen is paused. onResume then calls onFinish,
     * which starts a fresh timer.
     */
    boolean countdown_finished_paused = false;
    /**
     * Stops onResume from reloading the saved partial score on later resumes of this instance,
     * which would wipe points gained since.
     */
    boolean temp_score_loaded = false;
    /**
     * Countdown length in ms, 90 s. It also sets the power-up spawn windows: a clock, for example,
     * waits between 90000/3 = 30000 and 90000/2 = 45000 ms.
     */
    int duration_of_game = 90000;
    /**
     * Fall time of an item in ms, read each time an animator is armed or restarted. Each good hit
     * takes 100 off while it is above 5000, so it reaches 5000 after 50 hits.
     */
    int duration_of_animation = 10000;
    /**
     * Upper bound of the random start delay in ms, lowered together with duration_of_animation
     * from 10000 to 5000. The delay is drawn from 1000 up to one less than this value, so this
     * must stay above 1000 or nextInt gets a bound that is not positive.
     */
    int wait_for_next_animation = 10000;
    /**
     * Factor for the AccelerateInterpolator of regular items and hazards. Each good hit raises it
     * by 0.05 while it is below 7, which takes about 90 hits from 2.5; the slow meter lowers it.
     */
    double accelerateInterpolator_speed = 2.5;
    /**
     * Set by the tick that finds the target reached. Together with level_failed it blocks new item
     * animations and hit handling.
     */
    boolean level_won = false;
    /**
     * Stars for a win, taken from the stored attempts on the winning tick: 3 on the first try, 2
     * on the second or third, 1 after that.
     */
    int score_stars = 3;
    TextView countdown;
    boolean timelevel;
    /**
     * Set when a hazard hits without protection. It blocks hit handling, item restarts and the
     * countdown restart on resume.
     */
    boolean level_failed = false;
    /**
     * Kind of the last hit that started a combo run. It is -1 until the first hit; no item passes
     * -1, so the first hit never continues a run.
     */
    int itemnumber_temp = -1;
    /**
     * Combo step, from 0 to 4. A hit of the same kind as itemnumber_temp raises it, wrapping from
     * 5 back to 0, and that hit's points are multiplied by step + 1.
     */
    int itemnumber_count = 0;
    /**
     * Points of the most recent hit, shown in the '+ n' popup right after scoring.
     */
    int score_increment;
    /**
     * Root layout of the level; every view the level creates at run time is added to it.
     */
    RelativeLayout MyLayout;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;
    /**
     * Booster flags, copied from the application object in onCreate. Booster 1 gives one protected
     * hazard hit, booster 2 the UFO, 3 the clock, 4 the slow meter, 5 enlarged bonus items and 6
     * the shield. onResume clears 2, 3, 4 and 6 after spawning them, so a later resume does not
     * spawn them again.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;
    /**
     * Set when the shield item is caught. Nothing in this class clears it, so every later hazard
     * hit in this activity is absorbed.
     */
    boolean shieldon = false;
    GifImageView mygliter;
    Typeface custom_font;
    SharedPreferences settings;
    /**
     * The application object, cast to Globals wherever the shared players, the vibrator, the
     * booster flags or the games client are needed.
     */
    Globals g;
    /**
     * Log tag for the immersive-mode and games-client messages.
     */
    public static final String TAG = "saved";
    /**
     * Item views, created and added in onResume and removed in onPause. The numeric suffix is the
     * lane, from 1 at the left to 6.
     */
    View myslider, myitem1_view1, myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6;
    View myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6;
    View myitem3_view1, myitem3_view2,myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6;
    View baditem_view1, baditem_view2,baditem_view3, baditem_view4, baditem_view5, baditem_view6;
    View clock_view;
    /**
     * Smaller of the screen's width and height in dp, set in onCreate. applyDimension chooses its
     * scale tier from it, so it must be set before the first size is computed.
     */
    float smallestWidth;
    private AdView mAdView;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;


    /**
     * Arms one item's animator and starts it. An end listener restarts regular items and hazards
     * with a fresh delay and acceleration, and an update listener runs the hit test every frame.
     * The flags give the item's role: isbaditem marks hazards, and isufoboosteritem, isclock,
     * isslowmeter and isshieldon mark items that fall once. itemnumber is the kind used for
     * combos: 1 to 3 for regular and UFO items, -2 for hazards, -10 for the other power-ups. Each
     * call adds two more listeners, so passing one animator twice would double its handling.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview,
                              final View mysliderview, final boolean isstar, final boolean isbaditem,
                              final int itemnumber, final boolean isufoboosteritem, final boolean isclock,
                              final boolean isslowmeter, final boolean isshieldon)
    {
        // runOnUiThread runs the body at once when the caller is already on the UI thread, as
        // onResume and the UFO listener are, and posts it otherwise.
        runOnUiThread(new Runnable()
        {
            @SuppressLint("LongLogTag")
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Nothing is armed while the screen is paused or after the level has ended; the
                // next onResume builds fresh animators instead.
                if (!isactivityrunning) {
                    return;
                }
                if (level_failed||level_won) {
                    return;
                }
                // Reopens the shared hit latch, so the next contact by any item counts.
                counter_anim_update_item =0;
                // The duration is read when the animator is armed, so items armed after several
                // hits fall faster than the first ones did.
                item_animation.setDuration(duration_of_animation);
                item_animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        myitemview.setAlpha(1f);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reaching the target stops all restarts at once, before the next tick
                        // declares the win. Failure and a paused screen stop them too, which is
                        // why onPause clears isactivityrunning before it ends the animators.
                        if ((score_1 >= target) || level_failed || !isactivityrunning) {
                            return;
                        }
                        // Only regular items and hazards come back. UFO items and power-ups fall
                        // once and then stay at the end of their fall.
                        if (!isufoboosteritem&&!isclock&&!isslowmeter&&!isshieldon) {
                            Random rand = new Random();
                            // Start delay from 1000 to wait_for_next_animation - 1 ms: 1000 to
                            // 9999 at first, and 1000 to 4999 once 50 good hits have cut the wait
                            // to 5000.
                            int ran = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                            item_animation.setStartDelay(ran);
                            // A new interpolator is built on each restart, so changes to the
                            // acceleration reach each item at its next fall, not during the
                            // current one.
                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                            item_animation.start();
                            // Shrinks the view to 0.97 and stops any blink left by the booster 5
                            // enlargement on the previous fall.
                            myitemview.setScaleX(0.97f);
                            myitemview.setScaleY(0.97f);
                            myitemview.clearAnimation();
                            item_animation.setDuration(duration_of_animation);
                        }

                        // Reopens the shared hit latch for every item, including hazards that were
                        // absorbed and kept falling.
                        counter_anim_update_item =0;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });


                // Runs on every frame of this item's fall and compares its position with the
                // slider's.
                item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    Random rand = new Random();
                    // Drawn once per listener, so an item keeps its bonus status for the life of
                    // this animator. Under booster 5, the values 1 and 2 out of 1 to 7 mark a
                    // bonus item, a chance of 2 in 7.
                    final int scale_rand = rand.nextInt(7) + 1;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        // getX and getY give top-left corners, so the test compares corners, not
                        // centres; items of different sizes line up with the slider at slightly
                        // different points.
                        float myitemview_x = myitemview.getX();
                        float myslider_x = mysliderview.getX();
                        float myitemview_y = myitemview.getY();
                        float myslider_y = mysliderview.getY();
                        Resources r = getResources();
                        // Half-size of the hit box: 25 dp, tier-scaled. On a 360 dp wide screen
                        // with density 3 that is 75 px, and a hit needs both the horizontal and
                        // the vertical gap under it.
                        float py = applyDimension("COMPLEX_UNIT_DIP",(double) 25, r.getDisplayMetrics());
                        float diff_y;
                        // Absolute vertical gap. For example, an item at y 900 and the slider at y
                        // 960 give 60, which is inside the 75 px box of the example above.
                        if (myslider_y>myitemview_y){
                            diff_y = myslider_y - myitemview_y;
                        }
                        else {
                            diff_y = myitemview_y- myslider_y;
                        }
                        float diff_x;
                        if (myslider_x>myitemview_x){
                            diff_x = myslider_x - myitemview_x;
                        }
                        else {
                            diff_x = myitemview_x- myslider_x;
                        }
                        // Scaling item
                        float py2 = applyDimension("COMPLEX_UNIT_DIP",(double) 180, r.getDisplayMetrics());
                        // Under booster 5, bonus items grow to 1.3× and blink once they are within
                        // 180 dp (tier-scaled) of the slider vertically. This runs on every
                        // animation frame, but the blink is started only while the item has none.
                        if (booster5_activate&&(scale_rand < 3)&&(diff_y < py2)) {
                            myitemview.setScaleX(1.3f);
                            myitemview.setScaleY(1.3f);
                            if (myitemview.getAnimation() == null) {
                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator());
                                blinkanimation.setRepeatCount(Animation.INFINITE);
                                myitemview.startAnimation(blinkanimation);
                            }
                        }

                        // A hit needs both gaps inside the box and the shared latch open. The
                        // latch closes at once, so later frames of this fall, and other items
                        // touching the slider, do not score again until it reopens.
                        if ( (diff_x < py) && ( diff_y < py) && (counter_anim_update_item ==0) ) {
                            counter_anim_update_item++;
                            // A hit after the level has been decided is ignored, although the
                            // latch is already closed.
                            if ((level_failed == true)||level_won) {
                                return;
                            }
                                // A caught bonus item shrinks to 0.7 and stops blinking before its
                                // animator is ended below.
                                if (booster5_activate&&(scale_rand < 3)) {
                                    myitemview.setScaleX(0.7f);
                                    myitemview.setScaleY(0.7f);
                                    myitemview.clearAnimation();

                                }
                            // Every item that is not a hazard, power-ups included, speeds the game
                            // up, scores, and shows the '+ n' popup; hazards take the else branch
                            // further down.
                            if (!isbaditem) {
                                // Speed-up per good hit: +0.05 acceleration and -100 ms fall time.
                                // After 10 hits from the start, the factor is 3.0 and a fall takes
                                // 9000 ms.
                                if (accelerateInterpolator_speed < 7) {
                                    accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                }
                                if (duration_of_animation > 5000){
                                    duration_of_animation = duration_of_animation - 100;
                                    wait_for_next_animation = wait_for_next_animation - 100;
                                }
                                // Clock: replaces the running countdown with a new full 90 s one
                                // and shows a 'Time Reset!' label that grows in and then fades.
                                if (isclock){
                                    // The old timer must be cancelled before createCountdownTimer
                                    // overwrites the field. Otherwise it would keep ticking and
                                    // its onFinish would start yet another timer.
                                    countdown_timer.cancel();
                                    MyLayout.removeView(countdown);
                                    createCountdownTimer();
                                    // The label is 250×70 dp at 100,50 dp. It grows from zero over
                                    // 400 ms, then its end listener fades it out over 5 s and
                                    // fillAfter holds it invisible.
                                    final TextView timer_reset_view  =  new TextView(level36_activity.this);
                                    timer_reset_view.setText("Time Reset!");
                                    timer_reset_view.setGravity(Gravity.CENTER);
                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                    timer_reset_view.setTextColor(ContextCompat.getColor(level36_activity.this,R.color.colorAccent));
                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", (double)6, r.getDisplayMetrics());
                                    timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level36_activity.this, R.color.white_color));
                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", (double) 30, r.getDisplayMetrics());
                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);
                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",(double)250, r.getDisplayMetrics());
                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",(double)70, r.getDisplayMetrics());
                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                    MyLayout.addView(timer_reset_view);
                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",(double)100, r.getDisplayMetrics());
                                    timer_reset_view.setX(timer_reset_view_x);
                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",(double)50, r.getDisplayMetrics());
                                    timer_reset_view.setY(timer_reset_view_y);
                                    ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0 , (float) 1);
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
                                            AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                // Slow meter: besides the acceleration cut, it shows a 'Slowing
                                // Down...' label with the same size, place and animation as the
                                // clock's label.
                                if (isslowmeter){
                                    // The slow meter lowers the acceleration factor by 3.5, for
                                    // example from 5.0 to 1.5, but not below 1. Each item picks up
                                    // the new factor only when it is next restarted, because the
                                    // interpolator is built only at first start and in
                                    // onAnimationEnd.
                                    accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                    final TextView timer_reset_view  =  new TextView(level36_activity.this);
                                    timer_reset_view.setText("Slowing Down...");
                                    timer_reset_view.setGravity(Gravity.CENTER);
                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                    timer_reset_view.setTextColor(ContextCompat.getColor(level36_activity.this,R.color.colorAccent));
                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", (double)6, r.getDisplayMetrics());
                                    timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level36_activity.this, R.color.white_color));
                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", (double) 30, r.getDisplayMetrics());
                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);
                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",(double)250, r.getDisplayMetrics());
                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",(double)70, r.getDisplayMetrics());
                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                    MyLayout.addView(timer_reset_view);
                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",(double)100, r.getDisplayMetrics());
                                    timer_reset_view.setX(timer_reset_view_x);
                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",(double)50, r.getDisplayMetrics());
                                    timer_reset_view.setY(timer_reset_view_y);
                                    ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0 , (float) 1);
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
                                            AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                // Shield: sets shieldon and adds a 25 dp shield icon at 45,65 dp,
                                // beside the spot where the heart sits, then shows a 'Shield on!'
                                // label like the other power-ups.
                                if (isshieldon){
                                    shieldon=true;
                                    final View myshield = new View(level36_activity.this);

                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                                    } else {
                                        myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                                    }
                                    int myshield_height = applyDimension("COMPLEX_UNIT_DIP", (double)25, r.getDisplayMetrics());
                                    int myshield_width = applyDimension("COMPLEX_UNIT_DIP", (double)25, r.getDisplayMetrics());
                                    myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                    MyLayout.addView(myshield);
                                    int px_myshield = applyDimension("COMPLEX_UNIT_DIP", (double)45, r.getDisplayMetrics());
                                    myshield.setX(px_myshield);
                                    int py_myshield = applyDimension("COMPLEX_UNIT_DIP", (double)65, r.getDisplayMetrics());
                                    myshield.setY(py_myshield);
                                    final TextView timer_reset_view  =  new TextView(level36_activity.this);
                                    timer_reset_view.setText("Shield on!");
                                    timer_reset_view.setGravity(Gravity.CENTER);
                                    timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                    timer_reset_view.setTextColor(ContextCompat.getColor(level36_activity.this,R.color.colorAccent));
                                    int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", (double)6, r.getDisplayMetrics());
                                    timer_reset_view.setShadowLayer(shadow_radius, 0.0f, 0.0f, ContextCompat.getColor(level36_activity.this, R.color.white_color));
                                    int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", (double) 30, r.getDisplayMetrics());
                                    timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,timer_reset_view_textsize);
                                    int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP",(double)250, r.getDisplayMetrics());
                                    int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP",(double)70, r.getDisplayMetrics());
                                    timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                    MyLayout.addView(timer_reset_view);
                                    int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP",(double)100, r.getDisplayMetrics());
                                    timer_reset_view.setX(timer_reset_view_x);
                                    int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP",(double)50, r.getDisplayMetrics());
                                    timer_reset_view.setY(timer_reset_view_y);
                                    ScaleAnimation timer_reset_viewscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0 , (float) 1);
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
                                            AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                // Combo: a hit of the same kind as the run's first hit raises the
                                // step. Kind 2 caught five times in a row scores 200, 400, 600,
                                // 800 and 1000; a sixth wraps the step to 0 and scores 200 again.
                                // Absorbed hazard hits never reach this code, so they do not break
                                // a run.
                                if (itemnumber_temp == itemnumber) {
                                    itemnumber_count++;
                                    if (itemnumber_count > 4) {
                                        itemnumber_count = 0;
                                    }
                                    // UFO items score 500 per step, so a UFO item that continues a
                                    // run at step 2 gives 500 × 3 = 1500.
                                    if (isufoboosteritem) {
                                        score_1 = score_1 + 500*(itemnumber_count+1);
                                        String myscore_title = getString(R.string.score_title);
                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                        score_increment = 500*(itemnumber_count+1);
                                    }
                                    else {
                                        // Under booster 5, bonus items score 350 per step and the
                                        // rest 200; for example, a bonus item at step 1 gives 700.
                                        if (booster5_activate){
                                            if (scale_rand < 3) {
                                                score_1 = score_1 + 350*(itemnumber_count+1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 350*(itemnumber_count+1);
                                            }
                                            else {
                                                score_1 = score_1 + 200*(itemnumber_count+1);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 200*(itemnumber_count+1);
                                            }
                                        }
                                        else {
                                            score_1 = score_1 + 200*(itemnumber_count+1);
                                            String myscore_title = getString(R.string.score_title);
                                            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                            score_increment = 200*(itemnumber_count+1);
                                        }
                                    }
                                    // Praise images for steps 1, 2 and 4 grow in at 150 dp from
                                    // the top, each centred by its own x offset, and fade out over
                                    // 1 s. Step 3 has no image.
                                    if (itemnumber_count == 1){
                                        final View juicy = new View(level36_activity.this);
                                        int juicy_width = applyDimension("COMPLEX_UNIT_DIP", (double)150, r.getDisplayMetrics());
                                        int juicy_height = applyDimension("COMPLEX_UNIT_DIP", (double)88, r.getDisplayMetrics());
                                        juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width,juicy_height));
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                            juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy,null));
                                        } else {
                                            juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy,null));
                                        }
                                        MyLayout.addView(juicy);
                                        juicy.setX(applyDimension("COMPLEX_UNIT_DIP", (double)100, r.getDisplayMetrics()));
                                        int juicy_position_y = applyDimension("COMPLEX_UNIT_DIP", (double)150, r.getDisplayMetrics());
                                        juicy.setY(juicy_position_y);
                                        ScaleAnimation juicyscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0 , (float) 1);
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
                                                AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                        final View lucious = new View(level36_activity.this);
                                        int lucious_width = applyDimension("COMPLEX_UNIT_DIP", (double)234, r.getDisplayMetrics());
                                        int lucious_height = applyDimension("COMPLEX_UNIT_DIP", (double)65, r.getDisplayMetrics());
                                        lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width,lucious_height));
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                            lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious,null));
                                        } else {
                                            lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious,null));
                                        }
                                        MyLayout.addView(lucious);
                                        int lucious_x = applyDimension("COMPLEX_UNIT_DIP", (double)60, r.getDisplayMetrics());
                                        lucious.setX(lucious_x);
                                        int lucious_y = applyDimension("COMPLEX_UNIT_DIP", (double)150, r.getDisplayMetrics());
                                        lucious.setY(lucious_y);
                                        ScaleAnimation luciousscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0 , (float) 1);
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
                                                AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                        final View marvellous = new View(level36_activity.this);
                                        int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", (double)263, r.getDisplayMetrics());
                                        int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", (double)65, r.getDisplayMetrics());
                                        marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width,marvellous_height));
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                            marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous,null));
                                        } else {
                                            marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous,null));
                                        }
                                        MyLayout.addView(marvellous);
                                        int marvellous_x = applyDimension("COMPLEX_UNIT_DIP", (double)50, r.getDisplayMetrics());
                                        marvellous.setX(marvellous_x);
                                        int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", (double)150, r.getDisplayMetrics());
                                        marvellous.setY(marvellous_y);
                                        ScaleAnimation marvellousscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0 , (float) 1);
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
                                                AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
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
                                    // The run starts here, on the first hit or on a change of
                                    // kind: flat points with no multiplier and a short vibration,
                                    // 200 ms for UFO items and 100 ms for the rest. Hits that
                                    // continue a run do not vibrate.
                                    if (isufoboosteritem) {
                                        score_1 = score_1 + 500;
                                        String myscore_title = getString(R.string.score_title);
                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                        score_increment = 500;
                                        if (isvibrator_on) {
                                            g = (Globals) getApplication();
                                            Vibrator v = g.getVibrator();
                                            v.vibrate(200);
                                        }
                                    }
                                    else {
                                        if (booster5_activate){
                                            // Bonus item under booster 5: 350 instead of 200 for
                                            // the first hit of a run.
                                            if (scale_rand < 3) {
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
                                            g = (Globals) getApplication();
                                            Vibrator v = g.getVibrator();
                                            v.vibrate(100);
                                        }
                                    }
                                    // Makes this kind the reference for the new run, so the next
                                    // hit of the same kind counts as step 1.
                                    itemnumber_count = 0;
                                    itemnumber_temp = itemnumber;
                                    Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                }
                                // Ending the animator fires onAnimationEnd, which restarts regular
                                // items with a new delay, while for one-shot items the fall simply
                                // stops. end() moves the view to the end value of its fall, below
                                // the screen.
                                animation.end();
                                // Shows score_increment as a '+ n' popup at 50,50 dp. It grows in
                                // over 400 ms, fades over 1 s and is then removed from the layout.
                                final TextView score_increment_view = new TextView(level36_activity.this);
                                score_increment_view.setText("+ " + Integer.toString(score_increment));
                                score_increment_view.setGravity(Gravity.CENTER);
                                score_increment_view.setTypeface(custom_font);
                                score_increment_view.setTextColor(ContextCompat.getColor(level36_activity.this, R.color.white_color));
                                int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", (double) 20, r.getDisplayMetrics());
                                score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 70, r.getDisplayMetrics());
                                int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",(double)70, r.getDisplayMetrics());
                                score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                MyLayout.addView(score_increment_view);
                                int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", (double) 50, r.getDisplayMetrics());
                                score_increment_view.setX(score_increment_view_x);
                                int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", (double) 50, r.getDisplayMetrics());
                                score_increment_view.setY(score_increment_view_y);
                                ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation((float) 0, (float) 1, (float) 0, (float) 1);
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
                                        AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.0f);
                                        anim3.setDuration(1000);
                                        anim3.setInterpolator(new DecelerateInterpolator());
                                        anim3.setFillAfter(true);
                                        // fillAfter keeps the faded popup transparent until it
                                        // is removed from the layout.
                                        anim3.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation fade) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation fade) {
                                                // The removal is posted to run after this callback
                                                // returns, outside the drawing pass that delivers
                                                // view animation end events.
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
                                // A star hit puts the glitter image just above the slider, fades
                                // it over 1 s and plays the glitter sound; any other item plays
                                // the catch sound instead. Both sounds obey the sound-mute
                                // preference.
                                if (isstar == true) {
                                    mygliter = (GifImageView) findViewById(R.id.glitter);
                                    mygliter.setX(30 + myslider_x);
                                    mygliter.setY(myslider_y - 40);
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                    blinkanimation.setDuration(1000);
                                    blinkanimation.setInterpolator(new LinearInterpolator());
                                    blinkanimation.setRepeatCount(0);
                                    mygliter.startAnimation(blinkanimation);
                                    blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            mygliter.setAlpha(1.0f);
                                            if (!issoundpaused) {
                                                g = (Globals) getApplication();
                                                MediaPlayer glitter_player = g.getGlitter_media_player();
                                                // seekTo(0) replays the shared player from the
                                                // start, even if the previous sound has not
                                                // finished.
                                                glitter_player.seekTo(0);
                                                glitter_player.start();
                                            }
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (!isbaditem) {
                                                mygliter.setAlpha(0.0f);
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                } else if (!isstar) {
                                    if (!issoundpaused) {
                                        g = (Globals) getApplication();
                                        MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                        fruit_in_basket_media_player.seekTo(0);
                                        fruit_in_basket_media_player.start();
                                    }
                                }
                            } else {
                                    // Hazard hit. The heart booster absorbs the first one, and
                                    // after it the shield absorbs all of them; with neither, the
                                    // level fails. An absorbed hazard is not ended, so it keeps
                                    // falling through the slider.
                                    if (isbaditem) {
                                        if (booster1_activate) {
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                // The heart turns into a broken heart.
                                                // booster1_activate is cleared only when the
                                                // slider's blink finishes, after four 100 ms plays,
                                                // so hits inside that 400 ms are covered too.
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart,null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart,null));
                                            }
                                            if (isvibrator_on) {
                                                g = (Globals) getApplication();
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
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else if (!booster1_activate) {
                                            // With the shield on, a hazard hit only vibrates for
                                            // 500 ms and blinks the slider; nothing is cleared.
                                            if (shieldon){
                                                if (isvibrator_on) {
                                                    g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator());
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                            }
                                            else if (!shieldon){
                                                // The flag is set first so that every listener stops
                                                // handling hits. The try is then counted and the
                                                // partial score stored, so the next visit starts
                                                // from this score while fewer than 3 failures are
                                                // stored.
                                                level_failed = true;
                                                settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = settings.edit();
                                                int attempts = settings.getInt("com.torsalio.fruiteria.level36_attempts", 0);
                                                attempts++;
                                                editor.putInt("com.torsalio.fruiteria.level36_temp_score", score_1);
                                                editor.putInt("com.torsalio.fruiteria.level36_attempts", attempts);
                                                editor.commit();
                                                // Cancelling this hazard's animator also fires its
                                                // end listener, which returns at once because
                                                // level_failed is already set.
                                                animation.cancel();
                                                // Stopping the countdown keeps onTick and onFinish
                                                // from running behind the failure banner.
                                                countdown_timer.cancel();
                                                g = (Globals) getApplication();
                                                g.setCurrentlevel(36);
                                                TextView level_failed_text = new TextView(level36_activity.this);
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                                    level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                                                } else {
                                                    level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                                                }
                                                int px_height = applyDimension("COMPLEX_UNIT_DIP", (double) 70, r.getDisplayMetrics());
                                                level_failed_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_height));
                                                level_failed_text.setText(R.string.level_failed);
                                                level_failed_text.setTextColor(ContextCompat.getColor(level36_activity.this, R.color.white_color));
                                                level_failed_text.setTypeface(custom_font);
                                                int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", (double) 30, r.getDisplayMetrics());
                                                level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                level_failed_text.setGravity(Gravity.CENTER);
                                                MyLayout.addView(level_failed_text);
                                                // The banner starts 100 dp above the top and bounces
                                                // down over 800 ms to half the screen width plus 70
                                                // dp.
                                                int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                level_failed_text.setY(margin);
                                                int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", (double) 70, r.getDisplayMetrics());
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
                                                        // The background music is paused only when the
                                                        // banner has landed.
                                                        if (background_player != null) {
                                                            background_player.pause();
                                                        }
                                                        // With music on, the failure tune plays to its end
                                                        // before the play-again screen opens; with music
                                                        // off, that screen opens at once. In both cases
                                                        // finish() comes before startActivity, and the score
                                                        // travels as a string extra.
                                                        if (!isbackgroundmusicpaused) {
                                                            g = (Globals) getApplication();
                                                            MediaPlayer failure_music = g.getFailed_level_media_player();
                                                            failure_music.seekTo(0);
                                                            failure_music.start();
                                                            failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                @Override
                                                                public void onCompletion(MediaPlayer mp) {
                                                                    Intent intent = new Intent(level36_activity.this, play_again_activity.class);
                                                                    finish();
                                                                    intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                        } else {
                                                            Intent intent = new Intent(level36_activity.this, play_again_activity.class);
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
                // Start delay by role. Regular items and hazards wait 1000 to
                // wait_for_next_animation - 1 ms and use the current acceleration. The clock and
                // the shield wait 30000 to 44999 ms and the slow meter 18000 to 29999 ms. UFO
                // items start at once with the animator's default interpolator.
                if (!isufoboosteritem&&!isclock&&!isslowmeter&&!isshieldon) {
                    Random rand = new Random();
                    int ran = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                    item_animation.setStartDelay(ran);
                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                }
                else if (isclock){
                    Random rand = new Random();
                    int ran = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                    item_animation.setStartDelay(ran);
                }
                else if (isslowmeter){
                    Random rand = new Random();
                    int ran = rand.nextInt(duration_of_game/3 - duration_of_game/5) + duration_of_game/5;
                    item_animation.setStartDelay(ran);
                }
                else if (isshieldon){
                    Random rand = new Random();
                    int ran = rand.nextInt(duration_of_game/2 - duration_of_game/3) + duration_of_game/3;
                    item_animation.setStartDelay(ran);
                }
                // For regular items this first fall begins 1 to 10 s after the call at the
                // starting wait.
                item_animation.start();
            }
        });
    }

    /**
     * Sets the immersive flags with OR, starting from the current visibility. A call while they
     * are already set keeps them set; the log states whether they were. Each flag is set only on
     * API levels that define it: 14, 16 and 18.
     */
    public void HideNavigationBar() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();

        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Starts a new 90 s countdown that ticks once a second and stores it in countdown_timer. The
     * tick only watches for the win, and the finish restarts the countdown. Because the field is
     * overwritten, a caller with a running timer has to cancel it first.
     */
    void createCountdownTimer() {
        final Resources r = getResources();
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {
            public void onTick(long millisUntilFinished) {
                // The win check runs once a second, so a hit that reaches the target is handled up
                // to 1 s later. Items stop restarting meanwhile, because their end listener
                // compares score and target itself.
                if (score_1 >= target) {
                    level_won = true;
                    // Cancelled first so that no later tick repeats the win handling.
                    countdown_timer.cancel();
                    // The try count stored by earlier failures sets the stars. It is read here
                    // because it is reset to 0 below.
                    int attempts = settings.getInt("com.torsalio.fruiteria.level36_attempts", 0);
                    if (attempts == 0) {
                        score_stars = 3;
                    } else if (attempts == 1) {
                        score_stars = 2;
                    } else if (attempts == 2) {
                        score_stars = 2;
                    } else {
                        score_stars = 1;
                    }
                    g = (Globals) getApplication();
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // Equals 35 only when levels up to 35 are cleared and this one is not. A
                    // replay after clearing sees a higher value, leaves progress alone and goes to
                    // the score screen afterwards.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed", 0);
                    // A win clears the stored partial score and tries, so the next visit starts at
                    // 0 with 2 tries shown.
                    editor.putInt("com.torsalio.fruiteria.level36_temp_score", 0);
                    editor.putInt("com.torsalio.fruiteria.level36_attempts", 0);

                    // Stars are stored only when they beat the stored value; a 2-star replay of a
                    // 3-star level keeps 3.
                    int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level36_stars", 0);
                    if (score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level36_stars", score_stars);
                    }
                    if (levels_crossed == 35) {
                        editor.putInt("com.torsalio.fruiteria.levels_crossed", 36);
                    }
                    // Committed before savedGamesUpdate because getData reads levels_crossed back
                    // from these preferences, and commit writes synchronously.
                    editor.commit();
                    savedGamesUpdate();

                    final TextView level_completed_text = new TextView(level36_activity.this);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",(double)70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level36_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,applyDimension("COMPLEX_UNIT_SP",(double)30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    // The banner drops in from 100 dp above the top with a bounce, stays 800 ms,
                    // then rises back with an anticipate curve; the next screen opens only when
                    // that rise ends.
                    final int margin = applyDimension("COMPLEX_UNIT_DIP",-100, r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",(double)70, r.getDisplayMetrics());
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();
                    if (background_player != null) {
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
                                    // On a win the score goes to the application object, not into
                                    // an intent extra as on the failure and quit paths.
                                    g = (Globals) getApplication();
                                    g.setCurrentscore(score_1);
                                    // A first clear opens the unlock screen and any other win
                                    // opens the score screen; finish() comes before startActivity
                                    // in both.
                                    if (levels_crossed == 35) {
                                        Intent intent = new Intent(level36_activity.this, fruit_unlocked_activity.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(level36_activity.this, game_score.class);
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

            // Running out of time does not end the level. While the screen is active, the finished
            // timer is just recreated with the full duration, or else on resume, so in this class
            // time never fails the level.
            public void onFinish () {
                if (isactivityrunning) {
                    createCountdownTimer();
                }
                else {
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }
    /**
     * Scales a size by a tier factor taken from the smallest screen width in dp, then converts it.
     * Above 720 dp the factor is 2.2, above 600 it is 1.7, above 480 it is 1.2, otherwise 1. For
     * "COMPLEX_UNIT_DIP" the result is whole pixels, truncated toward zero: 25 on a 600 dp wide
     * screen of density 2.0 becomes 25 × 1.2 = 30 dp = 60 px. For "COMPLEX_UNIT_SP" the value
     * stays in sp and is only scaled and truncated, so 30 on an 800 dp screen gives 66. Callers
     * pass that to setTextSize with TypedValue.COMPLEX_UNIT_SP. Negative inputs
     * such as -100 give negative offsets. Before onCreate sets smallestWidth it is 0 and no tier
     * applies.
     */
    public int applyDimension(String unit,double dp, DisplayMetrics m){
        Resources r = getResources();
        if (unit == "COMPLEX_UNIT_DIP"){
            if (smallestWidth > 720) {
                dp = dp*2.2;
            }
            else if (smallestWidth > 600) {
                dp = dp*1.7;
            }
            else if (smallestWidth > 480) {
                dp = dp*1.2;
            }
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());
        }
        else if (unit == "COMPLEX_UNIT_SP"){
            if (smallestWidth > 720) {
                dp = dp*2.2;
            }
            else if (smallestWidth > 600) {
                dp = dp*1.7;
            }
            else if (smallestWidth > 480) {
                dp = dp*1.2;
            }
            return (int) dp;
        }
        // Any unit string other than the two handled above gives 0.
        return 0;
    }

        /**
         * Order matters here: smallestWidth must be set before any applyDimension call, and the
         * font before the views that use it. The countdown starts here, before onResume, so its 90
         * s include the time until the screen first shows, and it keeps running while paused,
         * since onPause does not cancel it.
         */
        @Override
        protected void onCreate (Bundle savedInstanceState){
            // The theme is set before setContentView, so the inflated views use it.
            setTheme(R.style.NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_level21_activity);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int widthPixels = metrics.widthPixels;

            int heightPixels = metrics.heightPixels;

            float scaleFactor = metrics.density;

            float widthDp = widthPixels / scaleFactor;
            float heightDp = heightPixels / scaleFactor;

            // Smaller side in dp, whatever the orientation. For 1080×1920 px at density 3 it is
            // 360 dp, which is in no tier, so sizes are not scaled.
            smallestWidth = Math.min(widthDp, heightDp);
            MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);
            // Loaded once and shared by every label the level creates.
            custom_font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
            createCountdownTimer();
            mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
            g = (Globals) getApplication();
            // The flags are copied once. onResume clears the one-shot ones on this copy, and those
            // changes are not written back to the application object.
            booster1_activate = g.getBooster1();
            booster2_activate = g.getBooster2();
            booster3_activate = g.getBooster3();
            booster4_activate = g.getBooster4();
            booster5_activate = g.getBooster5();
            booster6_activate = g.getBooster6();
            g = (Globals) getApplication();
            // The client comes from the application object, and this activity never connects it;
            // savedGamesUpdate writes only if it is already connected.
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

    /**
     * Starts at most one sign-in resolution. Nothing starts while one is under way, and a
     * resolution starts only on the first automatic failure or after a sign-in tap. Both triggers
     * are cleared first, so later failures only log.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;
            Log.d(TAG, "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }


        private static final int RC_SELECT_SNAPSHOT = 9002;
        /**
         * Writes the booster counts and progress to the saved-game snapshot named Snapshot-0,
         * creating it if it is absent, and skips silently without a connected client. The bytes
         * are read on the UI thread. The blocking open and commit calls run on an AsyncTask
         * worker, because await() may not be called on the main thread.
         */
        private void savedGamesUpdate() {
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    final String snapshotName = makeSnapshotName(APP_STATE_KEY);
                    // Captured before the task starts, so the snapshot holds the preference values
                    // as of this call.
                    final byte[] data = getData();
                    Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
                    AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected void onPreExecute() {

                        }

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            boolean success = false;
                            // true creates the snapshot if none exists; await blocks this worker
                            // until the open completes.
                            Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                            // When the open does not succeed, nothing is written and the task
                            // reports false.
                            if (!open.getStatus().isSuccess()) {
                                Log.d(TAG, "Could not open Snapshot for update.");
                                return false;
                            }

                            // Change data but leave existing metadata
                            Snapshot snapshot = open.getSnapshot();
                            // Replaces the snapshot's contents with the 7-byte array.
                            snapshot.getSnapshotContents().writeBytes(data);
                            Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
                            Log.d(TAG, "C////////////////************ snapshot commited!");
                            if (!commit.getStatus().isSuccess()) {
                                Log.d(TAG, "Failed to commit Snapshot.");
                            } else {
                                success = true;
                            }

                            // The result goes to onPostExecute, which takes no action on it, so a
                            // failed write leaves no trace beyond the log.
                            return success;
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {

                        }
                    };
                    // The activity does not wait for the task; the write finishes in the
                    // background while the win banner plays.
                    updateTask.execute();
                }
            }
        }
    private static final int APP_STATE_KEY = 0;
    /**
     * Builds the snapshot name from a key: 0 gives Snapshot-0, the only name used in this class.
     */
    private String makeSnapshotName(int appStateKey) {

            return "Snapshot-" + String.valueOf(appStateKey);

    }

        /**
         * Packs seven preference values into one byte each: the counts of boosters 1 to 6 (default
         * 2), then levels_crossed (default 0). The cast keeps the low 8 bits, so 200 is stored as
         * -56 and 300 as 44; values survive only from 0 to 255, read back with & 0xFF.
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
            byte datum[] = new byte[]{
                    (byte) booster1_counts, (byte) booster2_counts, (byte) booster3_counts, (byte) booster4_counts, (byte) booster5_counts, (byte) booster6_counts, (byte) levels_crossed
            };
            return datum;
        }
        /**
         * Leaves the level at the player's request: it cancels the countdown and opens the
         * play-again screen with the score. Unlike a failure, it neither counts a try nor stores
         * the partial score. The tapped view is made unclickable first, so a second tap before the
         * activity finishes sends no more click events.
         */
        public void stop_level (View view){
            view.setClickable(false);
            countdown_timer.cancel();
            g = (Globals) getApplication();
            g.setCurrentlevel(36);
            Intent intent = new Intent(this, play_again_activity.class);
            finish();
            intent.putExtra(MYSCORE, Integer.toString(score_1));
            startActivity(intent);
        }


        /**
         * Runs before onResume on every return to the screen, so the size is current when onResume
         * places the slider and sets the end points of the falls.
         */
        @Override
        protected void onStart () {
            super.onStart();
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width_of_screen = size.x;
            height_of_screen = size.y;
        }

        @Override
        protected void onPause () {
            super.onPause();
            // Cleared before the animators are ended: end() fires each end listener, and this flag
            // makes them return instead of restarting the items.
            isactivityrunning = false;
            if (background_player != null) {
                background_player.pause();
            }
            // Only the 24 regular item animators are ended. Their views and the top bar, score and
            // tries views are removed, and the heart while booster 1 is on. onResume builds new
            // views and animators on every resume, and these fields are always set there first.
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
            // The removed views are discarded; onResume adds new ones, so items that were mid-fall
            // start over from the top.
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
            MyLayout.removeView(attempts_text);
            if (booster1_activate) {
                MyLayout.removeView(heart);
            }
        }

        @Override
        protected void onStop () {
            super.onStop();
        }

        /**
         * Rebuilds the play field on every resume: it reads the sound settings, restarts the
         * music, and creates the 24 regular items, the score bar, the tries label, the heart and
         * any pending one-shot power-ups. Then it restarts a countdown that finished while away.
         * It needs smallestWidth, MyLayout and settings from onCreate, and the screen size from
         * onStart.
         */
        @Override
        protected void onResume () {
            super.onResume();
            HideNavigationBar();
            // Set before any start_item_animation call, which would otherwise return without
            // starting anything.
            isactivityrunning = true;
            // Re-read on each resume, so changes made on other screens apply when play continues.
            // Vibration defaults to on and both mutes to off.
            isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
            issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
            isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on", true);
            // The music restarts from the beginning on each resume rather than continuing where it
            // paused.
            if (!isbackgroundmusicpaused) {
                g = (Globals) getApplication();
                background_player = g.getGame_media_player();
                background_player.seekTo(0);
                background_player.start();
            }

            Resources r = getResources();
            // Lane x positions: 10, 65, 125, 185, 245 and 305 dp, tier-scaled, so in the 1.2 tier
            // 65 dp becomes 78 dp. pxc1 equals px1 and puts the slider in lane 0.
            final int pxc1 = applyDimension("COMPLEX_UNIT_DIP",(double) 10, r.getDisplayMetrics());
            final int px1 = applyDimension("COMPLEX_UNIT_DIP",(double) 10, r.getDisplayMetrics());
            final int px2 = applyDimension("COMPLEX_UNIT_DIP",(double) 65, r.getDisplayMetrics());
            final int px3 = applyDimension("COMPLEX_UNIT_DIP",(double) 125, r.getDisplayMetrics());
            final int px4 = applyDimension("COMPLEX_UNIT_DIP",(double) 185, r.getDisplayMetrics());
            final int px5 = applyDimension("COMPLEX_UNIT_DIP",(double) 245, r.getDisplayMetrics());
            final int px6 = applyDimension("COMPLEX_UNIT_DIP",(double) 305, r.getDisplayMetrics());
            // The slider sits 100 dp below the middle of the screen, and items start 65 dp above
            // its top edge.
            final int py_slider = applyDimension("COMPLEX_UNIT_DIP",(double) 100, r.getDisplayMetrics());
            final int py = applyDimension("COMPLEX_UNIT_DIP",(double) -65, r.getDisplayMetrics());
            // The glitter image is parked 190 dp off the top-left corner until a star hit moves
            // it.
            int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", (double) -190, r.getDisplayMetrics());
            GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
            mygliter.setX(cloud_margin);
            mygliter.setY(cloud_margin);
            myslider = findViewById(R.id.myslider);
            myslider.setX(pxc1);
            slider = 0;
            myslider.setY(height_of_screen/2 + py_slider);
            myitem1_view1 = new View(level36_activity.this);
            myitem1_view2 = new View(level36_activity.this);
            myitem1_view3 = new View(level36_activity.this);
            myitem1_view4 = new View(level36_activity.this);
            myitem1_view5 = new View(level36_activity.this);
            myitem1_view6 = new View(level36_activity.this);

            myitem1_view1.setId(R.id.myitem1_view1);
            myitem1_view2.setId(R.id.myitem1_view2);
            myitem1_view3.setId(R.id.myitem1_view3);
            myitem1_view4.setId(R.id.myitem1_view4);
            myitem1_view5.setId(R.id.myitem1_view5);
            myitem1_view6.setId(R.id.myitem1_view6);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            } else {
                myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
            }
            // Item sizes differ by kind: 35×26 dp here, 35×31 dp for kind 2, 35×30 dp for kind 3
            // and 35×35 dp for hazards, all tier-scaled.
            int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", (double) 26, r.getDisplayMetrics());
            int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            myitem1_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
            myitem1_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
            myitem1_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
            myitem1_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
            myitem1_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
            myitem1_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item1_width, px_item1_height));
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
            // All six start at the same height above the screen; their random start delays spread
            // them out.
            myitem1_view1.setY(py);
            myitem1_view2.setY(py);
            myitem1_view3.setY(py);
            myitem1_view4.setY(py);
            myitem1_view5.setY(py);
            myitem1_view6.setY(py);
            // The animator has one end value, so the first fall starts from the y just set. It
            // runs to 65 dp below the bottom edge, reusing px2, the 65 dp lane offset, as that
            // overshoot.
            slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
            // Each animator is armed as soon as it is created and passes kind 1 for combo
            // tracking; the other kinds below follow the same steps.
            start_item_animation(slideanim1_item1,myitem1_view1,myslider,false,false,1,false,false,false,false);
            slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item1,myitem1_view2,myslider,false,false,1,false,false,false,false);
            slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item1,myitem1_view3,myslider,false,false,1,false,false,false,false);
            slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,false,1,false,false,false,false);
            slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,false,1,false,false,false,false);
            slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,false,1,false,false,false,false);
            myitem2_view1 = new View(level36_activity.this);
            myitem2_view2 = new View(level36_activity.this);
            myitem2_view3 = new View(level36_activity.this);
            myitem2_view4 = new View(level36_activity.this);
            myitem2_view5 = new View(level36_activity.this);
            myitem2_view6 = new View(level36_activity.this);

            myitem2_view1.setId(R.id.myitem2_view1);
            myitem2_view2.setId(R.id.myitem2_view2);
            myitem2_view3.setId(R.id.myitem2_view3);
            myitem2_view4.setId(R.id.myitem2_view4);
            myitem2_view5.setId(R.id.myitem2_view5);
            myitem2_view6.setId(R.id.myitem2_view6);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            } else {
                myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
            }
            int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", (double) 31, r.getDisplayMetrics());
            int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            myitem2_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
            myitem2_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
            myitem2_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
            myitem2_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
            myitem2_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
            myitem2_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item2_width, px_item2_height));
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
            start_item_animation(slideanim1_item2,myitem2_view1,myslider,false,false,2,false,false,false,false);
            slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item2,myitem2_view2,myslider,false,false,2,false,false,false,false);
            slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item2,myitem2_view3,myslider,false,false,2,false,false,false,false);
            slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,false,2,false,false,false,false);
            slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,false,2,false,false,false,false);
            slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,false,2,false,false,false,false);
            myitem3_view1 = new View(level36_activity.this);
            myitem3_view2 = new View(level36_activity.this);
            myitem3_view3 = new View(level36_activity.this);
            myitem3_view4 = new View(level36_activity.this);
            myitem3_view5 = new View(level36_activity.this);
            myitem3_view6 = new View(level36_activity.this);

            myitem3_view1.setId(R.id.myitem3_view1);
            myitem3_view2.setId(R.id.myitem3_view2);
            myitem3_view3.setId(R.id.myitem3_view3);
            myitem3_view4.setId(R.id.myitem3_view4);
            myitem3_view5.setId(R.id.myitem3_view5);
            myitem3_view6.setId(R.id.myitem3_view6);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
            } else {
                myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
            }
            int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", (double) 30, r.getDisplayMetrics());
            int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            myitem3_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
            myitem3_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(px_item3_width, px_item3_height));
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
            slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
            start_item_animation(slideanim1_item3,myitem3_view1,myslider,false,false,3,false,false,false,false);
            slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_item3,myitem3_view2,myslider,false,false,3,false,false,false,false);
            slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_item3,myitem3_view3,myslider,false,false,3,false,false,false,false);
            slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false);
            slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false);
            slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false);
            baditem_view1 = new View(level36_activity.this);
            baditem_view2 = new View(level36_activity.this);
            baditem_view3 = new View(level36_activity.this);
            baditem_view4 = new View(level36_activity.this);
            baditem_view5 = new View(level36_activity.this);
            baditem_view6 = new View(level36_activity.this);

            baditem_view1.setId(R.id.baditem_view1);
            baditem_view2.setId(R.id.baditem_view2);
            baditem_view3.setId(R.id.baditem_view3);
            baditem_view4.setId(R.id.baditem_view4);
            baditem_view5.setId(R.id.baditem_view5);
            baditem_view6.setId(R.id.baditem_view6);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            } else {
                baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
                baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball,null));
            }
            int baditem_height = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            int baditem_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
            baditem_view1.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
            baditem_view2.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
            baditem_view3.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
            baditem_view4.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
            baditem_view5.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
            baditem_view6.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(baditem_width, baditem_height));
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
            // Hazards pass isbaditem true and kind -2. They take the failure branch of the hit
            // test and never touch the combo fields.
            start_item_animation(slideanim1_baditem,baditem_view1,myslider,false,true,-2,false,false,false,false);
            slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
            start_item_animation(slideanim2_baditem,baditem_view2,myslider,false,true,-2,false,false,false,false);
            slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
            start_item_animation(slideanim3_baditem,baditem_view3,myslider,false,true,-2,false,false,false,false);
            slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
            start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false);
            slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
            start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false);
            slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
            start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false);
            // Wooden bar behind the score and tries labels, 50 dp high and 5 dp from the top; it
            // is rebuilt on every resume and removed in onPause.
            top_patch = new View(level36_activity.this);
            top_patch.setId(R.id.top_patch);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
            } else {
                top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1,null));
            }
            int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP", (double) 50, r.getDisplayMetrics());
            top_patch.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
            MyLayout.addView(top_patch);
            top_patch.setX(0);
            int py_top_patch = applyDimension("COMPLEX_UNIT_DIP", (double) 5, r.getDisplayMetrics());
            top_patch.setY(py_top_patch);
            score_txt = new TextView(level36_activity.this);
            int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
            score_txt.setId(R.id.score);
            String myscore_title = getString(R.string.score_title);
            int temp_level_score = settings.getInt("com.torsalio.fruiteria.level36_temp_score", 0);
            int attempts = settings.getInt("com.torsalio.fruiteria.level36_attempts", 0);
            // A partial score survives up to two failures, and is taken on the first resume only.
            // After the third failure, attempts is 3, and the next visit starts over at 0 with
            // attempts reset.
            if (attempts < 3) {
                if (!temp_score_loaded) {
                    score_1 = temp_level_score;
                }
            } else {
                attempts = 0;
                score_1 = 0;
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("com.torsalio.fruiteria.level36_attempts", 0);
                editor.commit();
            }
            // Set after the first resume whichever branch ran, so later resumes keep the score
            // that is in memory.
            temp_score_loaded = true;
            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));

            score_txt.setTextColor(ContextCompat.getColor(level36_activity.this, R.color.white_color));
            int px_score_text_size = applyDimension("COMPLEX_UNIT_SP", (double) 18, r.getDisplayMetrics());
            // For COMPLEX_UNIT_SP, applyDimension returns the tier-scaled sp value itself, so 18
            // becomes 18, 21, 30 or 39 sp depending on the tier.
            score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_text_size);
            score_txt.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_top_patch_height));
            MyLayout.addView(score_txt);
            int px_score_position = applyDimension("COMPLEX_UNIT_DIP", (double) 15, r.getDisplayMetrics());
            score_txt.setX(px_score_position);
            int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP", (double) 15, r.getDisplayMetrics());
            score_txt.setY(px_score_title_position);
            score_txt.setTypeface(custom_font);
            attempts_text = new TextView(level36_activity.this);
            attempts_text.setTextColor(ContextCompat.getColor(level36_activity.this, R.color.white_color));
            int px_attempts_text_text_size = applyDimension("COMPLEX_UNIT_SP", (double) 18, r.getDisplayMetrics());
            attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_attempts_text_text_size);
            // Tries left: 2 with no failure stored, 1 after one failure, 0 after two.
            attempts_text.setText("Tries : " + Integer.toString(3 - (attempts + 1)));
            int px_attempts_text_position_x = applyDimension("COMPLEX_UNIT_DIP", (double) 220, r.getDisplayMetrics());
            int px_attempts_text_position_y = applyDimension("COMPLEX_UNIT_DIP", (double) 15, r.getDisplayMetrics());
            attempts_text.setX(px_attempts_text_position_x);
            attempts_text.setY(px_attempts_text_position_y);
            attempts_text.setLayoutParams(new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, px_attempts_text_position_x));
            attempts_text.setTypeface(custom_font);
            MyLayout.addView(attempts_text);
            // The heart icon at 10,65 dp marks booster 1. A protected hazard hit swaps it for the
            // broken heart.
            if (booster1_activate) {
                heart = new View(level36_activity.this);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart,null));
                } else {
                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart,null));
                }
                int heart_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                int heart_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
                MyLayout.addView(heart);
                int px_heart = applyDimension("COMPLEX_UNIT_DIP", (double) 10, r.getDisplayMetrics());
                heart.setX(px_heart);
                int py_heart = applyDimension("COMPLEX_UNIT_DIP", (double) 65, r.getDisplayMetrics());
                heart.setY(py_heart);
            }

            // UFO power-up, spawned once. One random kind from 1 to 3 is chosen for both of its
            // items, so each scores 500 per step and can continue a combo with regular items of
            // that kind.
            if (booster2_activate) {
                booster2_activate = false;
                Random rand_num = new Random();
                final int itemnumber = rand_num.nextInt(3) + 1;
                ufo = new View(level36_activity.this);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo,null));
                } else {
                    ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo,null));
                }
                int ufo_height = applyDimension("COMPLEX_UNIT_DIP", (double) 200, r.getDisplayMetrics());
                int ufo_width = applyDimension("COMPLEX_UNIT_DIP", (double) 90, r.getDisplayMetrics());
                ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
                MyLayout.addView(ufo);
                int px_ufo = applyDimension("COMPLEX_UNIT_DIP", (double) -120, r.getDisplayMetrics());
                ufo.setX(px_ufo);
                int py_ufo = applyDimension("COMPLEX_UNIT_DIP", (double) 75, r.getDisplayMetrics());
                ufo.setY(py_ufo);
                int px33 = applyDimension("COMPLEX_UNIT_DIP", (double) 93, r.getDisplayMetrics());
                // The UFO flies in from 120 dp left of the screen to 93 dp over 2 s, after a
                // random wait of 15000 to 44999 ms.
                final ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
                slideanim1_ufo.setDuration(2000);
                int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
                slideanim1_ufo.setStartDelay(ufo_anim_randum);
                slideanim1_ufo.start();
                // Both items are prepared now but added to the layout only when the fly-in ends,
                // 125 dp from the left, at 150 and 190 dp from the top.
                ufo_item1_view = new View(level36_activity.this);
                if (itemnumber == 1) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                } else if (itemnumber == 2) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 22, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                } else if (itemnumber == 3) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                }
                // The UFO items blink every 400 ms until a hit or the end of the fall stops it.
                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
                blinkanimation.setDuration(400);
                blinkanimation.setInterpolator(new LinearInterpolator());
                blinkanimation.setRepeatCount(Animation.INFINITE);
                ufo_item1_view.startAnimation(blinkanimation);
                int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", (double) 125, r.getDisplayMetrics());
                ufo_item1_view.setX(px_ufo_item1_view);
                int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", (double) 150, r.getDisplayMetrics());
                ufo_item1_view.setY(py_ufo_item1_view);
                ufo_item2_view = new View(level36_activity.this);
                if (itemnumber == 1) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8,null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                } else if (itemnumber == 2) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7,null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 22, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                } else if (itemnumber == 3) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9,null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 18, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                }
                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
                blinkanimation2.setDuration(400);
                blinkanimation2.setInterpolator(new LinearInterpolator());
                blinkanimation2.setRepeatCount(Animation.INFINITE);
                ufo_item2_view.startAnimation(blinkanimation2);
                int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", (double) 125, r.getDisplayMetrics());
                ufo_item2_view.setX(px_ufo_item2_view);
                int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", (double) 190, r.getDisplayMetrics());
                ufo_item2_view.setY(py_ufo_item2_view);
                slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The items appear as the fly-in ends and start falling at once, armed as
                        // one-shot UFO items.
                        MyLayout.addView(ufo_item1_view);
                        MyLayout.addView(ufo_item2_view);
                        slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                        start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false);
                        slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                        start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                int px22 = applyDimension("COMPLEX_UNIT_DIP", (double) 120, r.getDisplayMetrics());
                // The fly-out to 120 dp past the right edge starts 2000 ms after the fly-in's
                // delay, which is when the 2 s fly-in ends.
                ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
                slideanim1_ufo2.setDuration(2000);
                slideanim1_ufo2.setStartDelay(ufo_anim_randum+2000);
                slideanim1_ufo2.start();
            }
            // Clock power-up, spawned once in a random lane and dropped after 30 to 45 s; catching
            // it restarts the countdown at 90 s.
            if (booster3_activate){
                booster3_activate = false;
                clock_view = new View(level36_activity.this);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock,null));
                } else {
                    clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock,null));
                }
                int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 36, r.getDisplayMetrics());
                int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
                blinkanimation2.setDuration(400);
                blinkanimation2.setInterpolator(new LinearInterpolator());
                blinkanimation2.setRepeatCount(Animation.INFINITE);
                clock_view.startAnimation(blinkanimation2);
                Random rand_num = new Random();
                // nextInt(6) + 1 picks lane 1 to 6, each with a chance of 1 in 6.
                int clock_position = rand_num.nextInt(6) + 1;
                if (clock_position == 1){
                    clock_view.setX(px1);
                }
                else if (clock_position == 2){
                    clock_view.setX(px2);
                }
                else if (clock_position == 3){
                    clock_view.setX(px3);
                }
                else if (clock_position == 4){
                    clock_view.setX(px4);
                }
                else if (clock_position == 5){
                    clock_view.setX(px5);
                }
                else if (clock_position == 6){
                    clock_view.setX(px6);
                }
                clock_view.setY(py);
                MyLayout.addView(clock_view);
                slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
                start_item_animation(slideanim1_clock,clock_view,myslider,false,false,-10,false,true,false,false);
            }
            // Slow meter, spawned once in a random lane and dropped after 18 to 30 s; catching it
            // lowers the acceleration.
            if (booster4_activate){
                booster4_activate = false;
                slow_meter_view = new View(level36_activity.this);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter,null));
                } else {
                    slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter,null));
                }
                int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 25, r.getDisplayMetrics());
                int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
                blinkanimation2.setDuration(400);
                blinkanimation2.setInterpolator(new LinearInterpolator());
                blinkanimation2.setRepeatCount(Animation.INFINITE);
                slow_meter_view.startAnimation(blinkanimation2);
                Random rand_num = new Random();
                int clock_position = rand_num.nextInt(6) + 1;
                if (clock_position == 1){
                    slow_meter_view.setX(px1);
                }
                else if (clock_position == 2){
                    slow_meter_view.setX(px2);
                }
                else if (clock_position == 3){
                    slow_meter_view.setX(px3);
                }
                else if (clock_position == 4){
                    slow_meter_view.setX(px4);
                }
                else if (clock_position == 5){
                    slow_meter_view.setX(px5);
                }
                else if (clock_position == 6){
                    slow_meter_view.setX(px6);
                }
                slow_meter_view.setY(py);
                MyLayout.addView(slow_meter_view);
                slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
                start_item_animation(slideanim1_slow_meter,slow_meter_view,myslider,false,false,-10,false,false,true,false);
            }
            // Shield, spawned once in a random lane and dropped after 30 to 45 s; catching it
            // protects from every later hazard hit.
            if (booster6_activate){
                booster6_activate = false;
                shield_view = new View(level36_activity.this);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                } else {
                    shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield,null));
                }
                int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", (double) 33, r.getDisplayMetrics());
                int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", (double) 35, r.getDisplayMetrics());
                shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0);
                blinkanimation2.setDuration(400);
                blinkanimation2.setInterpolator(new LinearInterpolator());
                blinkanimation2.setRepeatCount(Animation.INFINITE);
                shield_view.startAnimation(blinkanimation2);
                Random rand_num = new Random();
                int clock_position = rand_num.nextInt(6) + 1;
                if (clock_position == 1){
                    shield_view.setX(px1);
                }
                else if (clock_position == 2){
                    shield_view.setX(px2);
                }
                else if (clock_position == 3){
                    shield_view.setX(px3);
                }
                else if (clock_position == 4){
                    shield_view.setX(px4);
                }
                else if (clock_position == 5){
                    shield_view.setX(px5);
                }
                else if (clock_position == 6){
                    shield_view.setX(px6);
                }
                shield_view.setY(py);
                MyLayout.addView(shield_view);
                slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
                start_item_animation(slideanim1_shield,shield_view,myslider,false,false,-10,false,false,false,true);
            }
            // A countdown that ended while the screen was away restarts here through onFinish,
            // which now sees isactivityrunning true; it is left alone once the level is decided.
            if (countdown_finished_paused && !level_won && !level_failed) {
                countdown_finished_paused = false;
                countdown_timer.onFinish();
            }
        }
    /**
     * Moves the slider one lane per press: the left half of the screen steps left and the right
     * half steps right, each move played by an animator resource chosen by the current lane. Only
     * ACTION_DOWN is handled, so holding or dragging does nothing more. At lane 0 a left press,
     * and at lane 5 a right press, still play an animator but leave the index unchanged.
     */
    @Override
    public boolean onTouchEvent (MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                if (!issoundpaused) {
                    g = (Globals) getApplication();
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The width is read on every press, so the split between halves follows the
                // current display size.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                final View myslider = findViewById(R.id.myslider);
                if (x < width / 2) {
                    if (slider == 0) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 1) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_0);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 2) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_1);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 3) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_2);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 4) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_3);
                        slide.setTarget(myslider);
                        slide.start();
                    } else if (slider == 5) {
                        AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex1_4);
                        slide.setTarget(myslider);
                        slide.start();
                    }
                    // Lowered only above 0, so the index stays at 0 or more; the animator was
                    // chosen from the old value.
                    if (slider > 0) {
                        slider--;
                    }
                } else {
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
                    // Raised only below 5, so the index never passes the last lane.
                    if (slider < 5) {
                        slider++;
                    }
                }

                break;
        }
        // The activity's default handling decides the return value.
        return super.onTouchEvent(event);
    }
    /**
     * Only framework state is saved. The score and progress are not put in the bundle; onResume
     * rebuilds the field from fields and preferences.
     */
    @Override
    protected void onSaveInstanceState (Bundle outState){
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
    }
}

/*
 * Runs one timed level of a catching game. Items fall down six lanes, and the player taps the left
 * or right half of the screen to step a slider between lanes. A good item that overlaps the slider
 * scores, and a bad item fails the level unless a booster absorbs it. onResume builds every
 * falling view and hands each animator to start_item_animation, whose per-frame listener does the
 * hit test and updates the shared score, speed and streak fields, while its end listener restarts
 * regular items after a random delay. createCountdownTimer checks score_1 against target once a
 * second; on a win it records stars and progress in SharedPreferences, pushes a saved-game
 * snapshot through savedGamesUpdate and moves to the score screen.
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
 * The activity also serves as the Google API connection callbacks. onConnected and
 * onConnectionSuspended only log, and onConnectionFailed may start a sign-in resolution with the
 * client taken from Globals.
 */
public class level38_activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Key of the Intent extra that carries score_1, written as a decimal string, to
     * play_again_activity on a failure or when the player stops the level.
     */
    public static final String MYSCORE = "com.torsalio.fruiteria.SCORE";
    /**
     * Root layout found in onCreate. Every falling item, banner, popup and booster icon is added
     * to it, and onPause removes the lane items, the top patch, the score label and the heart from
     * it.
     */
    RelativeLayout MyLayout;
    /**
     * Each item group has six animators, one per lane, created in onResume to move its view's y
     * from above the top edge to past the bottom edge. onPause ends all twenty-four lane animators
     * of the four groups.
     */
    ObjectAnimator slideanim1_item1;
    ObjectAnimator slideanim2_item1;
    ObjectAnimator slideanim3_item1;
    ObjectAnimator slideanim4_item1;
    ObjectAnimator slideanim5_item1;
    ObjectAnimator slideanim6_item1;

    /**
     * Lane animators for the second group, whose views are passed to start_item_animation as bad
     * items numbered 2.
     */
    ObjectAnimator slideanim1_item2;
    ObjectAnimator slideanim2_item2;
    ObjectAnimator slideanim3_item2;
    ObjectAnimator slideanim4_item2;
    ObjectAnimator slideanim5_item2;
    ObjectAnimator slideanim6_item2;

    /**
     * Lane animators for the third group, the only lane group passed as good items, numbered 3.
     */
    ObjectAnimator slideanim1_item3;
    ObjectAnimator slideanim2_item3;
    ObjectAnimator slideanim3_item3;
    ObjectAnimator slideanim4_item3;
    ObjectAnimator slideanim5_item3;
    ObjectAnimator slideanim6_item3;

    /**
     * Lane animators for the fourth group, numbered -2 and handled as bad items exactly like the
     * first two groups.
     */
    ObjectAnimator slideanim1_baditem;
    ObjectAnimator slideanim2_baditem;
    ObjectAnimator slideanim3_baditem;
    ObjectAnimator slideanim4_baditem;
    ObjectAnimator slideanim5_baditem;
    ObjectAnimator slideanim6_baditem;

    /**
     * Created only when the UFO finishes flying in. Both drops carry the same random number from 1
     * to 3, and neither is restarted after it falls.
     */
    ObjectAnimator slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;

    /**
     * Animators for the clock, slow meter and shield boosters. Each one falls once in a random
     * lane after a long start delay chosen in start_item_animation.
     */
    ObjectAnimator slideanim1_clock;

    ObjectAnimator slideanim1_slow_meter;

    ObjectAnimator slideanim1_shield;
    /**
     * Glitter GIF from the layout. onResume parks it off screen, and a star catch moves it next to
     * the slider and fades it out.
     */
    GifImageView mygliter;

    /**
     * Score label built in onResume and rewritten after each good catch with the score title, a
     * space, score_1, a slash and target.
     */
    TextView score_txt;
    /**
     * Slider view found by id in onResume. The hit test reads its X and Y on every frame of every
     * falling item.
     */
    View myslider;

    /**
     * Hit latch shared by all items. A hit is handled only while it is 0, and the handler sets it
     * to 1. It returns to 0 when start_item_animation runs, or when any animator ends while the
     * level is still open and the activity runs. While it is 1, overlaps of every item are
     * ignored, so a bad item that keeps falling through the slider counts only once.
     */
    int counter_anim_update_item;
    /**
     * Lane views of the first group, rebuilt in each onResume with the spikeball drawable and
     * passed as bad items numbered 1.
     */
    View myitem1_view1;
    View myitem1_view2;
    View myitem1_view3;
    View myitem1_view4;
    View myitem1_view5;
    View myitem1_view6;

    /**
     * Lane views of the second group, also spikeballs, passed as bad items numbered 2.
     */
    View myitem2_view1;
    View myitem2_view2;
    View myitem2_view3;
    View myitem2_view4;
    View myitem2_view5;
    View myitem2_view6;

    /**
     * Lane views of the third group, drawn with item8 and passed as good items numbered 3. Their
     * catches feed the scoring streak.
     */
    View myitem3_view1;
    View myitem3_view2;
    View myitem3_view3;
    View myitem3_view4;
    View myitem3_view5;
    View myitem3_view6;
    /**
     * Lane views of the fourth group, spikeballs passed as bad items numbered -2.
     */
    View baditem_view1;
    View baditem_view2;
    View baditem_view3;
    View baditem_view4;
    View baditem_view5;
    View baditem_view6;
    /**
     * Two UFO drops that share one drawable, chosen by the random item number. They join MyLayout
     * only when the UFO's fly-in ends.
     */
    View ufo_item1_view;
    View ufo_item2_view;
    /**
     * UFO body, created in onResume when booster2 is on. It slides in from beyond the left edge,
     * waits, then slides off past the right edge.
     */
    View ufo;
    /**
     * Booster item views. Each is created by onResume for its own flag and falls once in a lane
     * picked with nextInt(6)+1.
     */
    View clock_view;
    View slow_meter_view;
    View shield_view;
    /**
     * Life icon placed at 10 dp, 65 dp, and created only when booster1 is on. The first bad hit
     * swaps its drawable for the broken heart.
     */
    View heart;
    /**
     * Text view that a clock catch removes from MyLayout just before the countdown timer is
     * rebuilt.
     */
    TextView countdown;

    /**
     * Level timer. createCountdownTimer replaces it. It is cancelled on a win, on a failure, on a
     * clock catch before rebuilding, and in stop_level.
     */
    CountDownTimer countdown_timer;

    /**
     * Font loaded once from assets in onCreate and applied to the score label, popups and banners.
     */
    Typeface custom_font;
    /**
     * Display height in pixels, set in onStart. onStart runs before onResume, which reads this
     * value to place the slider at half height plus 100 dp and to end every fall 65 dp below the
     * bottom edge.
     */
    public int height_of_screen;
    /**
     * Display width in pixels, also set in onStart. The UFO exits to this width plus 120 dp, and
     * the win and failure banners drop to half of it plus 70 dp.
     */
    public int width_of_screen;
    MediaPlayer mPlayer;
    MediaPlayer mPlayer_slide;
    /**
     * Game music taken from Globals and started from position 0 in each onResume unless music is
     * off. It is paused in onPause, on a win and on a failure; the null checks cover a run where
     * music was off and the field was never assigned.
     */
    MediaPlayer  background_player;
    /**
     * Application preferences, opened in onCreate so that onResume can read the sound, music and
     * vibration switches.
     */
    SharedPreferences settings;
    /**
     * True when sound effects are off. It is refreshed in every onResume and checked before the
     * slider, catch and glitter sounds.
     */
    boolean issoundpaused;
    /**
     * True when music is off. It gates the game music and the failure tune, but not the success
     * tune.
     */
    boolean isbackgroundmusicpaused;
    /**
     * Vibration switch, read with default true in onResume. Bad hits absorbed by booster1 or the
     * shield vibrate 500 ms; good catches that start a new streak vibrate 100 ms, or 200 ms for
     * UFO drops.
     */
    boolean isvibrator_on;
    /**
     * Log tag for the navigation, connection and snapshot messages.
     */
    public static final String TAG = "saved";

    /**
     * Client shared through Globals. savedGamesUpdate writes a snapshot only while it is non-null
     * and connected, and onConnectionFailed passes it to the resolution helper.
     */
    private GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mIsResolving = false;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignIn = true;

    /**
     * Request code handed to the sign-in resolution in onConnectionFailed.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;

    private ProgressDialog mProgressDialog;

    /**
     * Key that makeSnapshotName turns into the snapshot name, so this level always writes the
     * snapshot named "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;

    /**
     * True from onResume until onPause. start_item_animation and the end listeners check it before
     * starting any fall, and the timer's onFinish checks it before building a new timer.
     */
    boolean isactivityrunning;

    /**
     * Slider lane index, from 0 for the leftmost lane to 5. onResume resets it to 0 together with
     * the slider's X, and onTouchEvent keeps every step inside that range.
     */
    public int slider =0;
    /**
     * Running score. Only good catches add to it. On a win it is copied to Globals; on a failure
     * or a stop it is sent as an Intent extra.
     */
    int score_1 = 0;
    /**
     * Score to reach. onTick compares score_1 with it once a second, so a win is noticed up to a
     * second after the catch that reaches it.
     */
    int target = 75000;

    boolean timelevel ;
    /**
     * Length of one timer run in milliseconds, 90 seconds. It is also the base of the booster
     * delays: 30 to 45 seconds for the clock and shield, 18 to 30 seconds for the slow meter.
     */
    int duration_of_game=90000;
    /**
     * Fall time of each newly started animation in milliseconds. Every good catch takes 100 off
     * while it is above 5000, so 50 good catches bring it from 10000 down to its floor of 5000.
     */
    int duration_of_animation = 10000;
    /**
     * Exclusive upper bound of the random start delay of regular items, to which 1000 is added as
     * the lower bound. It shrinks along with the fall time, so the delay range goes from 1000–9999
     * ms down to 1000–4999 ms.
     */
    int wait_for_next_animation=10000;
    /**
     * The starting acceleration factor. Good catches add 0.05 up to 7, and the slow meter
     * subtracts 3.5, stopping at 1.
     */
    double accelerateInterpolator_speed = 2.8;

    /**
     * Set by onTick when the target is reached. Once true, no new item starts, no ended item
     * restarts and no hit is handled.
     */
    boolean level_won=false;
    /**
     * Stars reported for the level. It starts at 3 and no line in this class lowers it. On a win
     * it is passed to Globals and replaces the stored count only when it is larger.
     */
    int score_stars = 3;

    /**
     * Application object assigned in onCreate. It supplies the booster flags, the media players,
     * the vibrator and the games client.
     */
    Globals g;
    /**
     * Set when a bad item hits with neither booster1 nor the shield. It blocks further hits and
     * restarts while the failure banner runs.
     */
    boolean level_failed = false;
    /**
     * Records that the timer reached zero while the activity was paused, so that onResume can run
     * onFinish and start a new timer.
     */
    boolean countdown_finished_paused = false;
    /**
     * Item number of the most recent catch that started a streak. It is -1 before any catch, so
     * the first good catch always starts a new streak.
     */
    int itemnumber_temp=-1;
    /**
     * Streak count beyond the first catch of the same number, from 0 to 4; an increment past 4
     * wraps it to 0. Each streak catch scores (itemnumber_count+1) times the base points.
     */
    int itemnumber_count=0;
    /**
     * Smaller of the display width and height in dp, computed in onCreate. applyDimension uses it
     * to scale every size.
     */
    float smallestWidth;
    /**
     * Points added by the latest good catch, shown in the "+ N" popup.
     */
    int score_increment;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2=true;

    public float slider_position;
    /**
     * Extra life copied from Globals. The first bad hit breaks the heart instead of failing the
     * level, and the flag clears once the slider stops blinking.
     */
    boolean booster1_activate = false;
    /**
     * Spawns the UFO and its two drops in onResume, then is cleared so that a later onResume does
     * not spawn them again.
     */
    boolean booster2_activate = false;
    /**
     * Spawns one falling clock in onResume, then is cleared the same way.
     */
    boolean booster3_activate = false;
    /**
     * Spawns one falling slow meter in onResume, then is cleared the same way.
     */
    boolean booster4_activate = false;
    /**
     * Bonus mode copied from Globals; no line in this class clears it. While it is on, roughly two
     * in seven items grow and blink near the slider and score 350 base points instead of 200.
     */
    boolean booster5_activate = false;
    /**
     * Spawns one falling shield in onResume, then is cleared the same way.
     */
    boolean booster6_activate = false;
    /**
     * Set when the shield item is caught. From then on, a bad hit with no booster1 only blinks the
     * slider, and no line in this class sets the flag back to false.
     */
    boolean shieldon=false;
    /**
     * Banner ad from the layout, loaded once in onCreate with a default request.
     */
    private AdView mAdView;


    /**
     * Starts one falling-item animator and attaches the listeners that run the level. The update
     * listener checks on every frame whether the item overlaps the slider and applies the catch or
     * hit; the end listener restarts regular items. The flags select the behaviour: isbaditem
     * marks items that fail the level or use up a booster, itemnumber keys the scoring streak, and
     * the UFO, clock, slow-meter and shield flags mark items that fall once with their own delays.
     * Each call adds new listeners, so each animator gets exactly one call, and onResume builds
     * fresh animators every time.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview, final View mysliderview, final boolean isstar, final boolean isbaditem, final int itemnumber, final boolean isufoboosteritem, final boolean isclock, final boolean isslowmeter, final boolean isshieldon)
    {
        // Animators and views must be handled on the UI thread. When the caller is already on it,
        // as onResume and animator callbacks are, the Runnable runs at once.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("UI thread", "I am the UI thread");

                // Nothing starts while the activity is paused or once the level is decided, so an
                // item handed in late, such as a UFO drop after a failure, never falls.
                if(isactivityrunning==true&&level_failed==false&&level_won==false)
                {
                    // Clears the shared hit latch so that the new item can register a hit even if
                    // an earlier hit left the latch at 1.
                    counter_anim_update_item = 0 ;

                    // The fall time is read here, so items started later in the level fall faster
                    // once good catches have shortened it.
                    item_animation.setDuration(duration_of_animation);

                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The item may be faded from an earlier pass, so every start makes it
                            // fully opaque again.
                            myitemview.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restarts happen only while the target is unmet, the level has not
                            // failed and the activity is running. Because onPause clears
                            // isactivityrunning before ending the animators, none of them restart
                            // from here.
                            if (score_1 < target && level_failed==false && isactivityrunning==true) {
                                // Regular items fall again after a random delay
                                if (isufoboosteritem == false && isclock == false && isslowmeter == false && isshieldon == false) {
                                    Random rand = new Random();
                                    // Picks the next start delay. With wait_for_next_animation at
                                    // 10000, nextInt(9000)+1000 gives 1000 to 9999 ms; at 6000 it
                                    // gives 1000 to 5999 ms.
                                    int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);

                                    // A new interpolator captures the current factor, so speed
                                    // gained from catches or lost to the slow meter takes effect
                                    // from this restart on.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // Undoes the 1.3 or 0.7 scale and the blink from the booster5
                                    // path, giving every restarted item the same slightly reduced
                                    // size.
                                    myitemview.setScaleX(0.97f);
                                    myitemview.setScaleY(0.97f);
                                    myitemview.clearAnimation();
                                    item_animation.setDuration(duration_of_animation);
                                }
                                // Reopens the shared hit latch whenever an animator ends in an
                                // open level, including boosters and UFO drops that are not
                                // restarted.
                                counter_anim_update_item=0;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                    // Runs on every animation frame of this item; this is where catches and hits
                    // are decided.
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        Random rand = new Random();
                        // Drawn once per item when the listener is built, a value from 1 to 7. A
                        // value of 1 or 2 makes the item a bonus item while booster5 is on, for
                        // every fall until the next onResume builds a new listener.
                        final int scale_rand=rand.nextInt(7)+1;
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // These are the views' X and Y, their top-left corners, so the test
                            // compares corners rather than centres.
                            float myitemview_x = myitemview.getX();
                            float myslider_x = mysliderview.getX();
                            float myitemview_y = myitemview.getY();
                            float myslider_y = mysliderview.getY();
                            Resources r = getResources();
                            // Hit distance of 25 dp, scaled by applyDimension. On a 411 dp wide
                            // phone at density 2.625 that is 65 px on each axis.
                            float py = Float.valueOf(applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics()));

                            float diff_y;
                            // The two if-else blocks compute the absolute gaps on y and on x.
                            if(myslider_y > myitemview_y)
                            {
                                diff_y = myslider_y - myitemview_y;
                            }
                            else
                            {
                                diff_y = myitemview_y - myslider_y;
                            }
                            float diff_x;
                            if(myslider_x > myitemview_x)
                            {
                                diff_x = myslider_x - myitemview_x;
                            }
                            else
                            {
                                diff_x = myitemview_x - myslider_x;
                            }

                            // Bonus items start to grow and blink once they are within 180 dp of
                            // the slider on y, about 472 px on the same phone.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            // This runs on every frame inside that range and sets the 1.3 scale
                            // each time; the x gap is not checked here.
                            if(booster5_activate == true && scale_rand<3 && diff_y<py2) {

                            myitemview.setScaleX(1.3f);
                            myitemview.setScaleY(1.3f);


                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                blinkanimation.setDuration(400);
                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                                // startAnimation runs only when no view animation is attached, so
                                // the blink is not restarted every frame. A catch or a restart
                                // detaches it with clearAnimation.
                                if (myitemview.getAnimation() == null) {
                                    myitemview.startAnimation(blinkanimation);
                                }

                            }


                            // A hit needs both gaps under the 25 dp distance at the same time.
                            if (diff_x < py && diff_y < py) {
                                // Both views are within about 25 dp of each other on x and y
                                if(counter_anim_update_item==0)
                                {
                                    // Only the first overlapping frame counts. The latch stays at
                                    // 1 until some animator ends in an open level, so later frames
                                    // of the same overlap are skipped.
                                    counter_anim_update_item=counter_anim_update_item+1;

                                    // The level may have been won or failed since this item
                                    // started falling; a decided level ignores hits.
                                    if (level_failed == false && level_won == false) {

                                        // A caught bonus item shrinks to 0.7 at once and loses its
                                        // blink. The end listener later sets its scale back to
                                        // 0.97.
                                        if(booster5_activate == true && scale_rand<3) {
                                            myitemview.setScaleX(0.7f);
                                            myitemview.setScaleY(0.7f);
                                            myitemview.clearAnimation();
                                        }
                                        // Every item not marked bad scores and speeds up the
                                        // level, including UFO drops and the clock, slow meter and
                                        // shield.
                                        if (isbaditem == false) {

                                            // The factor rises by 0.05 per good catch while it is
                                            // below 7. Starting from 2.8, ten catches give 3.3,
                                            // and it stops growing once it is no longer below 7.
                                            if (accelerateInterpolator_speed < 7) {
                                                accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                            }
                                            // The fall time and the wait bound start equal and
                                            // shrink together by 100 ms, so they stay equal until
                                            // the fall time reaches 5000.
                                            if (duration_of_animation > 5000) {
                                                duration_of_animation = duration_of_animation - 100;
                                                wait_for_next_animation = wait_for_next_animation - 100;
                                            }

                                            // Clock catch: the running timer is cancelled and
                                            // replaced, giving the player a fresh 90 seconds, and
                                            // a "Time Reset!" popup scales in.
                                            if(isclock == true)
                                            {


                                                // The old timer is cancelled before the new one is
                                                // built so that two timers never tick and check the
                                                // target at once.
                                                countdown_timer.cancel();
                                                MyLayout.removeView(countdown);
                                                createCountdownTimer();
                                                // Popup 250 by 70 dp placed at 100 dp, 50 dp. It
                                                // scales in over 400 ms and then fades over 5 s.
                                                final TextView timer_reset_view = new TextView(level38_activity.this);
                                                timer_reset_view.setText("Time Reset!");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level38_activity.this, R.color.colorAccent));
                                                int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level38_activity.this, R.color.white_color));

                                                // In its SP branch, applyDimension returns the
                                                // scaled number itself rather than pixels, and
                                                // setTextSize treats it as sp. So 30 stays 30 sp on
                                                // a phone and becomes 51 sp when the smallest width
                                                // is above 600 dp and at most 720 dp.
                                                int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());

                                                int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
                                                MyLayout.addView(timer_reset_view);
                                                int timer_reset_view_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                timer_reset_view.setX(timer_reset_view_x);
                                                int timer_reset_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                timer_reset_view.setY(timer_reset_view_y);

                                                // No pivot is given, so the popup grows from nothing
                                                // to full size around its top-left corner.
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
                                                        // setFillAfter keeps the popup at alpha 0 after the
                                                        // fade ends; the view itself stays in MyLayout.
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

                                            // Slow meter catch: besides the usual score, it lowers
                                            // the speed factor and shows a "Slowing Down..."
                                            // popup. For example, a factor of 4.0 drops to 1.0,
                                            // and 6.0 drops to 2.5.
                                            if(isslowmeter == true)
                                            {


                                                // Lowers the factor read by regular items at their
                                                // next restart. Items already falling keep the
                                                // interpolator they started with.
                                                // The factor stops at 1, the interpolator's default,
                                                // so it always stays positive.
                                                accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);
                                                // Uses the same size and place as the clock popup,
                                                // so the two popups overlap if both items are caught
                                                // within a few seconds.
                                                final TextView timer_reset_view = new TextView(level38_activity.this);
                                                timer_reset_view.setText("Slowing Down...");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level38_activity.this, R.color.colorAccent));
                                                int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level38_activity.this, R.color.white_color));

                                                int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());

                                                int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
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



                                            // Shield catch: shieldon is turned on for the rest of
                                            // the visit, and a small shield icon is pinned at 45
                                            // dp, 65 dp, to the right of where the heart sits.
                                            if(isshieldon == true)
                                            {


                                                shieldon = true;
                                                View myshield = new View(level38_activity.this);

                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                {
                                                    myshield.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
                                                }else
                                                {
                                                    myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
                                                }

                                                int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                                myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width,myshield_height));
                                                MyLayout.addView(myshield);
                                                int px_myshield = applyDimension("COMPLEX_UNIT_DIP",45,r.getDisplayMetrics());
                                                myshield.setX(px_myshield);
                                                int py_myshield = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
                                                myshield.setY(py_myshield);

                                                // Same popup layout as the clock and slow-meter
                                                // branches, with the text "Shield on!".
                                                final TextView timer_reset_view = new TextView(level38_activity.this);
                                                timer_reset_view.setText("Shield on!");
                                                timer_reset_view.setGravity(Gravity.CENTER);
                                                timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                                timer_reset_view.setTextColor(ContextCompat.getColor(level38_activity.this, R.color.colorAccent));
                                                int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                                timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level38_activity.this, R.color.white_color));

                                                int timer_reset_view_textsize = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                timer_reset_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, timer_reset_view_textsize);
                                                int timer_reset_view_width = applyDimension("COMPLEX_UNIT_DIP", 250, r.getDisplayMetrics());

                                                int timer_reset_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                timer_reset_view.setLayoutParams(new DrawerLayout.LayoutParams(timer_reset_view_width, timer_reset_view_height));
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

                                            // Same number as the previous streak-starting catch,
                                            // so the streak grows. For lane items numbered 3
                                            // without bonus mode, six catches in a row add 200,
                                            // 400, 600, 800, 1000 and then 200 again.
                                            if (itemnumber_temp == itemnumber) {
                                                itemnumber_count = itemnumber_count+1;
                                                // Wraps 5 back to 0, so the multiplier runs from 2
                                                // to 5 and then drops to 1 while the streak number
                                                // stays the same.
                                                if(itemnumber_count>4)
                                                {
                                                    itemnumber_count=0;
                                                }
                                                // UFO drops use 500 base points, so a matching drop
                                                // adds (itemnumber_count+1)*500. Bonus items use 350
                                                // and all other items 200.
                                                if (isufoboosteritem == true) {
                                                    score_1 = score_1 + ((itemnumber_count+1) * 500);
                                                    final String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = ((itemnumber_count+1)*500);
                                                }

                                                else if(booster5_activate == true)
                                                {
                                                    // scale_rand matters only while booster5 is on;
                                                    // items that are not bonus items then score the
                                                    // plain 200 base.
                                                    if(scale_rand<3) {
                                                        score_1 = score_1 + ((itemnumber_count+1) * 350);
                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = ((itemnumber_count+1)*350);
                                                    }
                                                    else
                                                    {
                                                        score_1 = score_1 + ((itemnumber_count+1) * 200);
                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = ((itemnumber_count+1)*200);
                                                    }
                                                }

                                                else {
                                                    score_1 = score_1 + ((itemnumber_count+1) * 200);
                                                    final String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = ((itemnumber_count+1)*200);
                                                }
                                                // Streak banners appear when the count reaches 1, 2
                                                // and 4, that is on the second, third and fifth
                                                // catch in a row; a count of 3 shows none.
                                                if(itemnumber_count==1) {
                                                    // Banner 150 by 88 dp placed at 100 dp, 150 dp. It
                                                    // scales in over 400 ms and fades over 1 s;
                                                    // fillAfter leaves it invisible in MyLayout.
                                                    final View juicy = new View(level38_activity.this);
                                                    int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                    int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                    juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));
                                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                                                        juicy.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.juicy, null));
                                                    }
                                                    else
                                                    {
                                                        juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.juicy, null));
                                                    }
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
                                                // Same pattern with a 234 by 65 dp image placed at
                                                // 60 dp, 150 dp.
                                                if(itemnumber_count==2) {
                                                    final View lucious = new View(level38_activity.this);
                                                    int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                    int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                    lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                                                        lucious.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.luscious, null));
                                                    }
                                                    else
                                                    {
                                                        lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.luscious, null));
                                                    }
                                                    MyLayout.addView(lucious);
                                                    int lucious_x = applyDimension("COMPLEX_UNIT_DIP",60,r.getDisplayMetrics());
                                                    lucious.setX(lucious_x);
                                                    int lucious_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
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
                                                // Same pattern with a 263 by 65 dp image placed at
                                                // 50 dp, 150 dp, shown when the streak reaches its
                                                // top multiplier of 5.
                                                if(itemnumber_count==4) {
                                                    final View marvellous = new View(level38_activity.this);
                                                    int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                    int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                    marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                                                        marvellous.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.marvellous, null));
                                                    }else
                                                    {
                                                        marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.marvellous, null));
                                                    }
                                                    MyLayout.addView(marvellous);
                                                    int marvellous_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                                    marvellous.setX(marvellous_x);

                                                    int marvellous_y = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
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


                                                // The number differs from the previous
                                                // streak-starting catch, so the item scores the
                                                // plain base points and starts a new streak keyed on
                                                // its own number. The first clock, slow meter or
                                                // shield catch normally lands here, because their
                                                // number -10 differs from every lane and UFO number;
                                                // it scores 200, or 350 as a bonus item.
                                                if (isufoboosteritem == true) {
                                                    score_1 = score_1 + 500;
                                                    final String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 500;
                                                }

                                                else if(booster5_activate == true)
                                                {
                                                    if(scale_rand<3) {
                                                        score_1 = score_1 + 350;
                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    }
                                                    else
                                                    {
                                                        score_1 = score_1 + 200;
                                                        final String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 200;
                                                    }

                                                }

                                                else {
                                                    score_1 = score_1 + 200;
                                                    final String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = 200;
                                                }

                                                // Vibration happens only on this branch, so catches
                                                // that extend a streak do not vibrate.
                                                if(isvibrator_on==true) {
                                                    if (isufoboosteritem == true)
                                                        g.getVibrator().vibrate(200);
                                                    else
                                                        g.getVibrator().vibrate(100);
                                                }
                                                // Restarts the streak at count 0 with this item's
                                                // number, so the next matching catch scores twice
                                                // the base.
                                                itemnumber_count = 0;
                                                itemnumber_temp = itemnumber;
                                                Log.d("level_1_activity", "///////////************ itemnumber_count : "+Integer.toString(itemnumber_count));

                                            }
                                            // end() fires the end listener at once. That listener
                                            // reopens the hit latch and, for regular items,
                                            // schedules the next fall with a fresh random delay.
                                            animation.end();
                                            // "+ N" popup showing score_increment, 70 by 70 dp,
                                            // placed at 50 dp, 50 dp. It scales in, fades over 1
                                            // s, and is then removed.
                                            final TextView score_increment_view = new TextView(level38_activity.this);
                                            score_increment_view.setText("+ "+Integer.toString(score_increment));
                                            score_increment_view.setGravity(Gravity.CENTER);
                                            score_increment_view.setTypeface(custom_font);
                                            score_increment_view.setTextColor(ContextCompat.getColor(level38_activity.this, R.color.white_color));
                                            int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP",20,r.getDisplayMetrics());
                                            score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP,score_increment_view_text_size);

                                            int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                            score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width,score_increment_view_height));
                                            MyLayout.addView(score_increment_view);
                                            int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            score_increment_view.setX(score_increment_view_x);
                                            int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
                                            score_increment_view.setY(score_increment_view_y);

                                            final ScaleAnimation score_increment_viewscaleanimation = new ScaleAnimation(0,1,0, 1);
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
                                                            // Posting defers the removal until the current
                                                            // animation callback has returned.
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
                                            // A star catch moves the glitter GIF onto the slider,
                                            // shifted 30 px right and 40 px up without screen
                                            // scaling, and fades it once over 1 s with the glitter
                                            // sound. Other good items play the basket sound
                                            // instead.
                                            if (isstar == true) {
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
                                                        // Makes the GIF visible for the fade; the end
                                                        // callback sets its alpha back to 0.
                                                        mygliter.setAlpha(1);

                                                        if(issoundpaused==false) {

                                                            // The shared player is rewound, so a catch during an
                                                            // earlier glitter sound restarts it from the
                                                            // beginning.
                                                            MediaPlayer glitter_player = g.getGlitter_media_player();

                                                            glitter_player.seekTo(0);
                                                            glitter_player.start();

                                                        }
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        if (isbaditem == false)
                                                            mygliter.setAlpha(0);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            } else if (isstar == false)
                                            {


                                                if(issoundpaused==false) {
                                                    // Rewound before each start, so rapid catches each
                                                    // replay the basket sound from its beginning.
                                                    MediaPlayer fruit_in_basket_media_player  = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();

                                                }

                                            }
                                        }
                                        // Bad-item hit: booster1 is used first, then the shield,
                                        // and only with neither does the level fail.
                                        if (isbaditem == true) {
                                            // Extra life: the heart becomes the broken heart, the
                                            // phone vibrates 500 ms and the slider blinks four
                                            // times over 400 ms. The bad item keeps falling.
                                            if(booster1_activate == true)
                                            {
                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                {
                                                    heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.broken_heart, null));
                                                }else
                                                {
                                                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.broken_heart, null));
                                                }

                                                if(isvibrator_on==true) {
                                                    g.getVibrator().vibrate(500);
                                                }
                                                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                blinkanimation.setDuration(100);
                                                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                blinkanimation.setRepeatCount(3);
                                                mysliderview.startAnimation(blinkanimation);
                                                blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation Animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        // The flag clears only when the blink ends, so
                                                        // another bad hit within those 400 ms also takes
                                                        // this branch instead of failing the level.
                                                        booster1_activate = false;

                                                    }


                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });


                                            }

                                            else if(booster1_activate == false) {
                                                // With the shield on, a bad hit costs nothing: the
                                                // phone vibrates, the slider blinks, and the shield
                                                // stays on.
                                                if(shieldon == true)
                                                {
                                                    if(isvibrator_on==true) {
                                                        g.getVibrator().vibrate(500);
                                                    }
                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(100);
                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                                                    blinkanimation.setRepeatCount(3);
                                                    mysliderview.startAnimation(blinkanimation);

                                                }

                                                else if(shieldon == false)
                                                {

                                                    // Failure: the level is flagged, the timer is
                                                    // stopped so that no tick can declare a win, and
                                                    // this item's animator is cancelled.
                                                    level_failed = true;
                                                    countdown_timer.cancel();
                                                    // cancel also fires the end listener, but
                                                    // level_failed is already true, so the item is not
                                                    // restarted and the latch stays at 1, which blocks
                                                    // any later hit.
                                                    animation.cancel();
                                                    Globals g = ((Globals) getApplication());
                                                    // Records 38 as the current level in Globals before
                                                    // the activity leaves for play_again_activity.
                                                    g.setCurrentlevel(38);
                                                    // Failure banner, as wide as the layout and 70 dp
                                                    // tall. It drops from -100 dp with a bounce over 800
                                                    // ms.
                                                    final TextView level_failed_text = new TextView(level38_activity.this);
                                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                                                    {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                                                    }else
                                                    {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                                                    }
                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_height));
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level38_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);
                                                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,level_failed_text_size);
                                                    level_failed_text.setGravity(Gravity.CENTER);
                                                    MyLayout.addView(level_failed_text);
                                                    // level_failed: Place view above border for animation
                                                    int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                                                    level_failed_text.setY(margin);
                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                                                    // The banner's target y is half the screen width
                                                    // plus 70 dp; for example 540 + 183 = 723 px on a
                                                    // 1080 px wide display at density 2.625.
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
                                                            // When the drop ends, the game music pauses before
                                                            // the failure tune plays.
                                                            if(background_player != null)
                                                                background_player.pause();

                                                            // The failure tune follows the music switch rather
                                                            // than the sound switch. With music off, the next
                                                            // screen opens at once.
                                                            if(isbackgroundmusicpaused==false) {
                                                                Globals g = ((Globals) getApplication());
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();
                                                                // The screen changes only after the tune has
                                                                // finished playing.
                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        Intent intent = new Intent(level38_activity.this, play_again_activity.class);
                                                                        // finish() closes this level, so back does not
                                                                        // return to it.
                                                                        finish();
                                                                        // The score travels as a string extra under MYSCORE.
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));
                                                                        startActivity(intent);
                                                                    }
                                                                });
                                                            }
                                                            else
                                                            {
                                                                Intent intent = new Intent(level38_activity.this, play_again_activity.class);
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



                    // Start delays depend on the item kind. UFO drops match none of these
                    // branches, so they start with no delay.
                    if(isufoboosteritem == false && isclock == false && isslowmeter == false)
                    {
                        if (isshieldon == false) {

                            Random rand = new Random();
                            int randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                            item_animation.setStartDelay(randint);
                            // The first fall uses the current speed factor; later falls get a
                            // fresh interpolator in the end listener.
                            item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));


                        }

                        else if (isshieldon == true) {

                            Random rand = new Random();
                            // nextInt(45000 - 30000) + 30000 gives 30000 to 44999 ms, so the
                            // shield appears between 30 and 45 seconds after it is started.
                            int randint = rand.nextInt(duration_of_game / 2 - duration_of_game/3)+duration_of_game/3;
                            item_animation.setStartDelay(randint);
                        }
                    }

                    else if(isclock == true)
                    {
                        Random rand = new Random();
                        // Same range as the shield: the clock starts 30000 to 44999 ms after it is
                        // started.
                        int randint = rand.nextInt(duration_of_game / 2 - duration_of_game/3)+duration_of_game/3;
                        item_animation.setStartDelay(randint);
                    }

                    else if(isslowmeter == true)
                    {
                        Random rand = new Random();
                        // nextInt(30000 - 18000) + 18000 gives 18000 to 29999 ms for the slow
                        // meter.
                        int i = rand.nextInt(duration_of_game / 3 - duration_of_game/5)+duration_of_game/5;
                        item_animation.setStartDelay(i);


                    }


                    // Starts the fall after whatever delay was set above; the runs stop here if
                    // the guard at the top failed.
                    item_animation.start();

                }

            }
        });

    }

    /**
     * Each flag is set with OR. A call on a window that already has them leaves them on, and
     * onResume calls this every time. Each flag is applied only from the
     * API level that introduced it (14, 16, 18).
     */
    public void HideNavigationBar() {
        // The UI options currently enabled are represented by a bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Starts from the current flags, so any flags already set stay on.
        int newUiOptions = uiOptions;
        // True when the sticky immersive bit is already set. It only decides which log line is
        // written; the flags below are added either way.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }


        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode; all three flags are set together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Writes the combined flags back to the window's decor view.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Builds and starts a 90-second CountDownTimer with one-second ticks. Each tick checks for a
     * win, and the finish callback replaces the timer with a new one. The field is overwritten on
     * each call, which is why the clock catch cancels the old timer before calling this.
     */
    void createCountdownTimer()

    {
        // Resources captured for the banner sizes computed inside the tick.
        final Resources r = getResources();
        // Uses duration_of_game for every new timer, so each rebuild gives a full 90 seconds.
        countdown_timer = new CountDownTimer(duration_of_game, 1000)
        {
            // Called about once a second; its only work is the win check.
            public void onTick(long millisUntilFinished) {

                // Because the win check sits in the tick, the level ends within one second of
                // reaching the target, even while items are falling.
                if (score_1 >= target) {
                    level_won=true;
                    // Cancelling first stops further ticks and the onFinish rebuild for this
                    // timer.
                    countdown_timer.cancel();
                    // A local that shadows the field but refers to the same application object;
                    // the slide listener later uses its own copy.
                    final Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE); // 0 - for private mode
                    SharedPreferences.Editor editor = settings.edit();

                    // Held in a final local, so the slide listener later sees the value from
                    // before this win: still 37 after the commit below has stored 38.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);
                    final int score_stars_stored = settings.getInt("com.torsalio.fruiteria.level38_stars",0);
                    // Keeps the best result: a stored 2 is replaced by 3, and a stored 3 stays as
                    // it is.
                    if(score_stars_stored < score_stars)
                    {
                        editor.putInt("com.torsalio.fruiteria.level38_stars",score_stars);
                    }

                    // Progress advances only when this is the next level: 37 becomes 38, while a
                    // player who has crossed 40 keeps 40.
                    if(levels_crossed==37)
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",38);

                    // commit writes synchronously, so the snapshot that savedGamesUpdate builds
                    // next from getData already includes the new progress.
                    editor.commit(); // commit the values

                   //Store user setting upto level in cloud

                    savedGamesUpdate();


                    // Win banner, laid out like the failure banner and dropped from -100 dp to
                    // half the screen width plus 70 dp.
                    final TextView level_completed_text = new TextView(level38_activity.this);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                    }else
                    {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
                    }
                    int px_height = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level38_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    int level_completed_text_size = applyDimension("COMPLEX_UNIT_SP",30,r.getDisplayMetrics());
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,level_completed_text_size);
                    level_completed_text.setGravity(Gravity.CENTER);
                    MyLayout.addView(level_completed_text);
                    // level_completed: Place view above border for animation
                    final int margin = applyDimension("COMPLEX_UNIT_DIP",-100,r.getDisplayMetrics());
                    level_completed_text.setY(margin);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP",70,r.getDisplayMetrics());
                    // Same target y as the failure banner; the bounce lasts 800 ms.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();


                    // The game music pauses while the banner drops.
                    if(background_player != null)
                        background_player.pause();

                    // The success tune plays from its beginning without checking the sound or
                    // music switches.
                    MediaPlayer success_music = g.getSuccess_level_media_player();

                    success_music.seekTo(0);
                    success_music.start();

                    slideanim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            // After the drop and an 800 ms pause, the banner rises back to -100 dp
                            // with an anticipate motion; only when that rise ends does the level
                            // close.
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
                                public void onAnimationEnd(final Animator animation) {

                                    final Globals g = ((Globals) getApplication());

                                    // The final score goes to Globals; game_score receives no
                                    // Intent extra.
                                    g.setCurrentscore(score_1);
                                    // Both branches finish this activity and open game_score in
                                    // the same way.
                                    if(levels_crossed==37)
                                    {
                                        Intent intent = new Intent(level38_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        Intent intent = new Intent(level38_activity.this,game_score.class);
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

            // Reaching zero neither wins nor fails the level. While the activity runs, a fresh
            // 90-second timer replaces this one, so the level ends only by reaching the target, by
            // a failing bad hit, or through stop_level.
            public void onFinish() {

               // After onPause, no new timer is created here; it is marked, and onResume runs
               // this again.
               if (isactivityrunning == true) {
                   createCountdownTimer();
               } else {
                   countdown_finished_paused = true;
               }

                }
        }.start();
    }
    /**
     * Converts a size to pixels after scaling it for larger screens: by 2.2 above 720 dp smallest
     * width, by 1.7 above 600, by 1.2 above 480, and unchanged otherwise. For "COMPLEX_UNIT_DIP"
     * it returns the scaled dp converted to pixels and truncated toward zero; 25 gives 65 on a 411
     * dp phone at density 2.625 and 110 on an 800 dp tablet at density 2. For "COMPLEX_UNIT_SP" it
     * returns the scaled number itself. The unit is compared with ==, which matches the literal
     * strings passed in this class. The DisplayMetrics argument is not read.
     */
    public int applyDimension(String unit,double dp,DisplayMetrics m)
    {
        final Resources r = getResources();
        int px_item_layout_width=0;
        // Sizes are scaled up on larger screens
        if (unit=="COMPLEX_UNIT_DIP")
        {
            // The thresholds are strict: exactly 600 dp gets the 1.2 factor, and exactly 720 dp
            // gets 1.7.
            if(smallestWidth>720)
            {
                dp = dp*2.2;
            }
            else if(smallestWidth>600)
            {
                dp = dp*1.7;
            }
            else if(smallestWidth>480)
            {
                dp=dp*1.2;
            }
            // The int cast truncates toward zero, so a negative offset such as -100 dp also loses
            // its fraction toward zero.
            px_item_layout_width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)dp,r.getDisplayMetrics());
        }else if (unit=="COMPLEX_UNIT_SP")
        {
            if(smallestWidth>720)
            {
                dp = dp*2.2;
            }
            else if(smallestWidth>600)
            {
                dp = dp*1.7;
            }
            else if(smallestWidth>480)
            {
                dp=dp*1.2;
            }
            // No pixel conversion here; callers pass the result to setTextSize as an sp value.
            px_item_layout_width = (int)dp;
        }
        // Returns 0 when the unit matches neither branch.
        return px_item_layout_width;
    }

    /**
     * Sets up what lasts for the whole activity: the screen size class, root layout, font, first
     * timer, ad, preferences, booster flags and games client. The playing board itself is built in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that the theme applies to the window and to the layout
        // inflated next.
        setTheme(R.style.NoActionBar);

        super.onCreate(savedInstanceState);
        // This level uses the level 21 layout, whose root has the id level21_activity.
        setContentView(R.layout.activity_level21_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // For example, a 1080 by 2160 px display at density 2.625 measures 411.4 by 822.9 dp, so
        // smallestWidth is 411.4 and applyDimension leaves sizes unscaled.
        smallestWidth = Math.min(widthDp, heightDp);

        // Must come before any applyDimension call or view is added, since everything later is
        // placed in this layout.
        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);


        // Read once here; every text view in the level reuses this typeface.
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // The timer starts here, before the board exists, and onPause does not cancel it.
        createCountdownTimer();

        // Requests a banner ad once; the request has no targeting options set.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE); // 0 - for private mode

        // Kept in a field for use in listeners that run long after onCreate.
        g = ((Globals) getApplication());

        // The booster flags are copied once. onResume clears booster2 to booster4 and booster6
        // after spawning their items, so a later onResume does not spawn them again.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

        // This local g shadows the field but refers to the same application object.
        Globals g = (Globals) getApplication();
        mGoogleApiClient = g.getGoogleApiClient();


    }


    /**
     * Only logs; no game state depends on the connection.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");

    }

    /**
     * Only logs the suspension cause.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
    }

    /**
     * At most one resolution runs at a time, and one starts only when sign-in was requested or
     * auto sign-in is still allowed.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Could not connect to Google Play Services.  The user needs to select an account,
        // grant permissions or resolve an error in order to sign in.
        Log.d(TAG, "onConnectionFailed");

        if (mIsResolving) {
            Log.d(TAG, "onConnectionFailed: already resolving");
        } else if (mSignInClicked || mAutoStartSignIn) {
            // Both triggers are cleared before the attempt, so later failures start no new
            // resolution unless one of them is set again.
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d(TAG, "onConnectionFailed: begin resolution.");
            // The helper's boolean result is kept in mIsResolving, which makes later failures only
            // log.
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error));
        }

    }


    /**
     * Writes the seven bytes from getData to the snapshot named by APP_STATE_KEY on a background
     * AsyncTask. The snapshot is opened with create-if-missing and committed with no metadata
     * change. Nothing happens when the client is null or not connected, and the outcome is only
     * logged.
     */
    private void savedGamesUpdate() {

        if(mGoogleApiClient !=null && mGoogleApiClient.isConnected()) {

            // The name and the payload are computed on the UI thread before the task starts, so
            // the background thread reads only these finals and the client.
            final String snapshotName = makeSnapshotName(APP_STATE_KEY);
            final byte[] data = getData();

            Log.d(TAG, "/////////////////////// GETTING DATA in savedGamesUpdate");
            // An anonymous AsyncTask created for this single write; it is executed once below.
            AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                // await blocks until the Games call returns, which is why this runs in
                // doInBackground and not on the UI thread.
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Open the saved game using its name.
                    Snapshots.OpenSnapshotResult result =
                            Games.Snapshots.open(mGoogleApiClient, snapshotName, true).await();

                    // Check the result of the open operation
                    if (!result.getStatus().isSuccess()) {
                        // A failed open ends the task with false and skips the write.
                        Log.d(TAG, "Could not open Snapshot for update.");
                        return false;
                    }

                    // Get the Snapshot from the result
                    Snapshot snapshot = result.getSnapshot();

                    // Set the data payload for the snapshot.
                    snapshot.getSnapshotContents().writeBytes(data);
                    // commitAndClose writes the bytes set above and releases the snapshot;
                    // EMPTY_CHANGE leaves the description and other metadata unchanged.
                    Snapshots.CommitSnapshotResult commitResult =
                            Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

                    Log.d(TAG, "C////////////////************ snapshot commited!");
                    // A failed commit also returns false; the two failures differ only in their
                    // log lines.
                    if (!commitResult.getStatus().isSuccess()) {
                        Log.d(TAG, "Failed to commit Snapshot.");
                        return false;
                    }
                    // No failures

                    return true;
                }

                // The result is not used; success and failure look the same to the player.
                @Override
                protected void onPostExecute(Boolean success) {
                }
            };

            // Starts the task; the save does not delay the win banner or the screen change.
            updateTask.execute();


        }
        return;
    }
    /**
     * Joins "Snapshot-" and the key, giving "Snapshot-0" for key 0.
     */
    private String makeSnapshotName(int appStateKey) {
        return "Snapshot-"+String.valueOf(appStateKey);
    }

    /**
     * Packs cloud progress as seven bytes in a fixed order: the six booster counts, then
     * levels_crossed. They are read from preferences with defaults of 2 for each booster and 0 for
     * levels.
     */
    private byte[] getData() {

        SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE); // 0 - for private mode
        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);


        // Each cast keeps the low 8 bits, so values from 0 to 127 pass through unchanged, while
        // 200 would become -56.
        byte[] array ={(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};

        return array;
    }

    /**
     * Leaves the level at once for play_again_activity with the current score, with no banner. The
     * View parameter is the tapped view.
     */
    public void stop_level(View view) {
        // The tapped view is made unclickable so a second tap cannot start the next screen twice.
        view.setClickable(false);
        // Stops the timer so that no tick can declare a win after the level has been left.
        countdown_timer.cancel();

       ((Globals) getApplication()).setCurrentlevel(38);
        Intent intent = new Intent(level38_activity.this,play_again_activity.class);
        // As on failure, this level finishes before the next screen starts.
        finish();
        intent.putExtra(MYSCORE, Integer.toString(score_1));
        startActivity(intent);

    }


    /**
     * Measures the display each time the activity becomes visible. This runs before onResume,
     * which positions the slider and the fall end points from these values.
     */
    protected void onStart() {
        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // getSize reports the display area available to the app, which can be smaller than the
        // physical panel.
        display.getSize(size);

        // Both values are in pixels and are read later without conversion.
        width_of_screen = size.x;
        height_of_screen = size.y;

    }


    /**
     * Tears down the lane board; onResume recreates every lane view and animator.
     */
    protected void onPause()
    {

        super.onPause();
        // Cleared before the animators are ended, because end() runs each end listener at once,
        // and those listeners restart items only while this is true.
        isactivityrunning = false;

        // The null check covers a visit where music was off and no player was ever assigned.
        if(background_player!=null)
            background_player.pause();

        // end() jumps each animator to its final value and fires its listeners. With
        // isactivityrunning false nothing restarts, and the hit latch stays as it is until
        // start_item_animation resets it on resume.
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

        // The views are removed because onResume adds new ones with the same ids.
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
        // The top patch is looked up by id because onResume keeps it only in a local variable.
        MyLayout.removeView(findViewById(R.id.top_patch));
        MyLayout.removeView(score_txt);
        // The heart view is created only when booster1 is on.
        if(booster1_activate == true)
        {
            MyLayout.removeView(heart);
        }

    }

    /**
     * Nothing beyond the default stop handling.
     */
    protected void onStop() {
        super.onStop();
    }


    /**
     * Rebuilds the board on every visit. It reads the switches, restarts the music, places the
     * slider, creates the four lane groups and their animators, adds the top patch, score label
     * and heart, spawns any unspent boosters, and handles a timer that ran out while paused.
     * Score, speed and streak fields survive the pause, so a resumed level keeps them.
     */
    protected void onResume() {
        super.onResume();

        // Hides the system bars again each time the activity comes back.
        HideNavigationBar();
        isactivityrunning = true;
        // The three switches are read on every resume, so changes made on another screen take
        // effect on return.
        isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause",false);
        issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause",false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);
        // The music restarts from its beginning on every resume instead of continuing where it
        // stopped.
        if(isbackgroundmusicpaused==false) {
            final Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        Resources r = getResources();

        // X positions of the six lanes
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        // pxc1 and px1 are both 10 dp, so the slider starts over the first lane. The lanes sit at
        // 10, 65, 125, 185, 245 and 305 dp, 55 dp apart for the first pair and 60 dp after that.
        int px1 = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
        int px2 = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP",125,r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP",185,r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP",245,r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP",305,r.getDisplayMetrics());

        // The slider sits at half the screen height plus 100 dp.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP",100,r.getDisplayMetrics());
        // Items start 65 dp above the top edge, out of sight.
        int py = applyDimension("COMPLEX_UNIT_DIP",-65,r.getDisplayMetrics());

        // The glitter GIF is parked 190 dp up and to the left, off screen, until a star catch
        // moves it.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP", -190,r.getDisplayMetrics());
        GifImageView mygliter = (GifImageView) findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        // Kept in a field because every update listener reads its position.
        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // The lane index and the slider's X are reset together so that onTouchEvent's index
        // matches the view.
        slider = 0;
        myslider.setY(height_of_screen/2+py_slider);

        // Third group first: six good items numbered 3, one per lane.
        myitem3_view1 = new View(this);
        myitem3_view2 = new View(this);
        myitem3_view3 = new View(this);
        myitem3_view4 = new View(this);
        myitem3_view5 = new View(this);
        myitem3_view6 = new View(this);

        // Fixed ids, so each resume reuses the same ids after onPause has removed the old views.
        myitem3_view1.setId(R.id.myitem3_view1);
        myitem3_view2.setId(R.id.myitem3_view2);
        myitem3_view3.setId(R.id.myitem3_view3);
        myitem3_view4.setId(R.id.myitem3_view4);
        myitem3_view5.setId(R.id.myitem3_view5);
        myitem3_view6.setId(R.id.myitem3_view6);

        // setBackground needs API 16, and older versions use setBackgroundDrawable; the same split
        // recurs for every drawable in this class.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem3_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem3_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem3_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem3_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem3_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
            myitem3_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item8, null));
        }
        else{
            myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
            myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));

        }
        // 26 dp tall and 35 dp wide, so these items are wider than they are tall.
        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP",26,r.getDisplayMetrics());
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

        // Each fall ends at the screen height plus px2; the 65 dp second-lane offset doubles as
        // the distance past the bottom edge.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen+px2);
        // Argument order: not a star, not bad, number 3, and none of the four special kinds. Every
        // lane call follows this pattern with its own group's values.
        start_item_animation(slideanim1_item3,myitem3_view1,myslider, false,false,3,false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_item3,myitem3_view2,myslider, false,false,3,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_item3,myitem3_view3,myslider, false,false,3,false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_item3,myitem3_view4,myslider,false,false,3,false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_item3,myitem3_view5,myslider,false,false,3,false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_item3,myitem3_view6,myslider,false,false,3,false,false,false,false);

        // First group: six spikeball views of 35 by 35 dp, passed as bad items numbered 1.
        myitem1_view1 = new View(this);
        myitem1_view2 = new View(this);
        myitem1_view3 = new View(this);
        myitem1_view4 = new View(this);
        myitem1_view5 = new View(this);
        myitem1_view6 = new  View(this);
        myitem1_view1.setId(R.id.myitem1_view1);
        myitem1_view2.setId(R.id.myitem1_view2);
        myitem1_view3.setId(R.id.myitem1_view3);
        myitem1_view4.setId(R.id.myitem1_view4);
        myitem1_view5.setId(R.id.myitem1_view5);
        myitem1_view6.setId(R.id.myitem1_view6);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
        else
        {
            myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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

        // Falls the same distance as the third group and gets its own random start delay.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item1,myitem1_view1,myslider, false,true,1,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_item1,myitem1_view2,myslider, false,true,1,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_item1,myitem1_view3,myslider, false,true,1,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_item1,myitem1_view4,myslider,false,true,1,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_item1,myitem1_view5,myslider,false,true,1,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_item1,myitem1_view6,myslider,false,true,1,false,false,false,false);

        // Second group, built like the first but numbered 2.
        myitem2_view1 = new View(this);
        myitem2_view2 = new View(this);
        myitem2_view3 = new View(this);
        myitem2_view4 = new View(this);
        myitem2_view5 = new View(this);
        myitem2_view6 = new  View(this);
        myitem2_view1.setId(R.id.myitem2_view1);
        myitem2_view2.setId(R.id.myitem2_view2);
        myitem2_view3.setId(R.id.myitem2_view3);
        myitem2_view4.setId(R.id.myitem2_view4);
        myitem2_view5.setId(R.id.myitem2_view5);
        myitem2_view6.setId(R.id.myitem2_view6);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            myitem2_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
        else
        {
            myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP",35,r.getDisplayMetrics());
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

        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_item2,myitem2_view1,myslider, false,true,2,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_item2,myitem2_view2,myslider, false,true,2,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_item2,myitem2_view3,myslider, false,true,2,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_item2,myitem2_view4,myslider,false,true,2,false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_item2,myitem2_view5,myslider,false,true,2,false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_item2,myitem2_view6,myslider,false,true,2,false,false,false,false);

        // Fourth group, built the same way and numbered -2, so three of the four groups in every
        // lane are bad items.
        baditem_view1 = new View(this);
        baditem_view2 = new View(this);
        baditem_view3 = new View(this);
        baditem_view4 = new View(this);
        baditem_view5 = new View(this);
        baditem_view6 = new  View(this);
        baditem_view1.setId(R.id.baditem_view1);
        baditem_view2.setId(R.id.baditem_view2);
        baditem_view3.setId(R.id.baditem_view3);
        baditem_view4.setId(R.id.baditem_view4);
        baditem_view5.setId(R.id.baditem_view5);
        baditem_view6.setId(R.id.baditem_view6);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            baditem_view1.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
        else
        {
            baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));
            baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.spikeball, null));

        }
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

        slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen+px2);
        start_item_animation(slideanim1_baditem,baditem_view1,myslider, false,true,-2,false,false,false,false);

        slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2,"y",height_of_screen+px2);
        start_item_animation(slideanim2_baditem,baditem_view2,myslider, false,true,-2,false,false,false,false);

        slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3,"y",height_of_screen+px2);
        start_item_animation(slideanim3_baditem,baditem_view3,myslider, false,true,-2,false,false,false,false);

        slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4,"y",height_of_screen+px2);
        start_item_animation(slideanim4_baditem,baditem_view4,myslider,false,true,-2,false,false,false,false);

        slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5,"y",height_of_screen+px2);
        start_item_animation(slideanim5_baditem,baditem_view5,myslider,false,true,-2,false,false,false,false);

        slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6,"y",height_of_screen+px2);
        start_item_animation(slideanim6_baditem,baditem_view6,myslider,false,true,-2,false,false,false,false);


        // Wooden strip 50 dp tall, spanning the width and placed 5 dp down. It is added before the
        // score label, so the label draws over it.
        View top_patch = new View(this);
        top_patch.setId(R.id.top_patch);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            top_patch.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));
        }
        else
        {
            top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.wood_plank_1, null));

        }


        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50,r.getDisplayMetrics());
        top_patch.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(top_patch);
        top_patch.setX(0);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5,r.getDisplayMetrics());
        top_patch.setY(py_top_patch);

        // Score label 15 dp in from the left and top, as tall as the top patch.
        score_txt = new TextView(this);
        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10, r.getDisplayMetrics());

        score_txt.setId(R.id.score);

        final String myscore_title = getString(R.string.score_title);
        // The label starts as "<title> <score_1>/75000". Catches rewrite it in the same format.
        score_txt.setText(myscore_title+" "+Integer.toString(score_1)+"/"+Integer.toString(target));
        score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color ));
        // 18 is scaled by applyDimension's SP branch and then applied as sp.
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_score_text_size);
        score_txt.setLayoutParams(new ActionBar.LayoutParams(MATCH_PARENT,px_top_patch_height));
        MyLayout.addView(score_txt);
        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setX(px_score_position);

        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
        score_txt.setY(px_score_title_position);
        score_txt.setTypeface(custom_font);

        // The heart appears only with booster1 on, 10 dp from the left and 65 dp down.
        if(booster1_activate == true)
        {
            heart = new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                heart.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.heart, null));
            }else
            {
                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.heart, null));
            }

            int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width,heart_height));
            MyLayout.addView(heart);
            int px_heart = applyDimension("COMPLEX_UNIT_DIP",10,r.getDisplayMetrics());
            heart.setX(px_heart);
            int py_heart = applyDimension("COMPLEX_UNIT_DIP",65,r.getDisplayMetrics());
            heart.setY(py_heart);
        }

        // UFO booster: the flag is cleared at once so the UFO spawns only on this resume.
        if(booster2_activate==true)
        {
            booster2_activate = false;
            Random rand_num = new Random();


               // One random number from 1 to 3 chooses the drawable of both drops and becomes
               // their streak number.
               int itemnumber =  rand_num.nextInt(3)+1;


            ufo = new View(this);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                ufo.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo, null));
            }
            else
            {
                ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ufo, null));
            }
            // Body 90 dp wide and 200 dp tall, starting 120 dp left of the screen edge and 75 dp
            // down.
            int ufo_height = applyDimension("COMPLEX_UNIT_DIP",200,r.getDisplayMetrics());
            int ufo_width = applyDimension("COMPLEX_UNIT_DIP",90,r.getDisplayMetrics());
            ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width,ufo_height));
            MyLayout.addView(ufo);
            int px_ufo = applyDimension("COMPLEX_UNIT_DIP",-120,r.getDisplayMetrics());
            ufo.setX(px_ufo);
            int py_ufo = applyDimension("COMPLEX_UNIT_DIP",75,r.getDisplayMetrics());
            ufo.setY(py_ufo);

            int px33 = applyDimension("COMPLEX_UNIT_DIP",93,r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
            slideanim1_ufo.setDuration(2000);
            // The UFO waits 15 to 45 seconds: nextInt(30000) gives 0 to 29999, to which 15000 is
            // added.
            int ufo_anim_randum =  rand_num.nextInt(30000) + 15000;
            slideanim1_ufo.setStartDelay(ufo_anim_randum);

            // After that delay, the fly-in to 93 dp from the left takes 2 s.
            slideanim1_ufo.start();

            ufo_item1_view = new View(this);
            // Number 1 uses item8, the good lane drawable, at 25 by 18 dp; number 2 uses item7 at
            // 25 by 22 dp; number 3 uses item6 at 25 by 18 dp.
            if(itemnumber == 1) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
            }
            else if(itemnumber == 2){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
                } else if(itemnumber == 3){

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6, null));
                }
                else
                {
                    ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6, null));
                }
                int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width,ufo_item1_view_height));
                }
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(400);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item1_view.startAnimation(blinkanimation);
            // Both drops sit 125 dp from the left, at 150 and 190 dp down, within the UFO's stop
            // position, but they are added only when it arrives.
            int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item1_view.setX(px_ufo_item1_view);
            int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP",150,r.getDisplayMetrics());
            ufo_item1_view.setY(py_ufo_item1_view);


            ufo_item2_view = new View(this);
            if(itemnumber == 1) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                } else {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item8, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
            }
            else if(itemnumber == 2){
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item7, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",22,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            } else if(itemnumber == 3){

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.item6, null));
                }
                else
                {
                    ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.item6, null));
                }
                int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP",18,r.getDisplayMetrics());
                int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP",25,r.getDisplayMetrics());
                ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width,ufo_item2_view_height));
            }
            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            ufo_item2_view.startAnimation(blinkanimation2);

            int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
            ufo_item2_view.setX(px_ufo_item2_view);
            int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP",190,r.getDisplayMetrics());
            ufo_item2_view.setY(py_ufo_item2_view);
            // Once the UFO has flown in, it drops its two items
            slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Added only now, when the fly-in ends, so the drops never appear before the
                    // UFO.
                    MyLayout.addView(ufo_item1_view);
                    MyLayout.addView(ufo_item2_view);
                    slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view,"y", height_of_screen+px2);
                    // Passed as UFO items with the shared random number: 500 base points, no start
                    // delay, and no restart.
                    start_item_animation(slideanim1_ufo_item1,ufo_item1_view,myslider, false,false,itemnumber,true,false,false,false);
                    slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view,"y", height_of_screen+px2);
                    start_item_animation(slideanim1_ufo_item2,ufo_item2_view,myslider, false,false,itemnumber,true,false,false,false);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The exit delay adds the 2 s fly-in time, so the exit begins the moment the fly-in
            // ends and carries the UFO 120 dp past the right edge.
            int px22 = applyDimension("COMPLEX_UNIT_DIP",120,r.getDisplayMetrics());
            ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
            slideanim1_ufo2.setDuration(2000);
            slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);
            slideanim1_ufo2.start();

        }


        // Clock booster: used once per resume, like the UFO.
        if(booster3_activate==true)
        {
            booster3_activate = false;
            clock_view = new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                clock_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.clock, null));
            }
            else
            {
                clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.clock, null));
            }
            int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
            int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width,clock_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            clock_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            // A value from 1 to 6 picks one of the six lanes; the chain below covers every value.
            int clock_position =  rand_num.nextInt(6)+1;

            if(clock_position==1)
            {
                clock_view.setX(px1);
            }
            else if(clock_position==2)
            {
                clock_view.setX(px2);
            }
            else if(clock_position==3)
            {
                clock_view.setX(px3);
            }
            else if(clock_position==4)
            {
                clock_view.setX(px4);
            }
            else if(clock_position==5)
            {
                clock_view.setX(px5);
            }
            else if(clock_position==6)
            {
                clock_view.setX(px6);
            }

            // Starts at the same height as the lane items.
            clock_view.setY(py);

            MyLayout.addView(clock_view);

            slideanim1_clock = ObjectAnimator.ofFloat(clock_view,"y",height_of_screen+px2);
            // Number -10 with isclock set: start_item_animation delays it 30 to 45 s and never
            // restarts it.
            start_item_animation(slideanim1_clock,clock_view,myslider, false,false,-10,false,true,false,false);
        }

        // Slow-meter booster: built the same way, in its own random lane.
        if(booster4_activate==true) {
            booster4_activate = false;
            slow_meter_view = new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter, null));
            }
            else
            {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if (clock_position == 1) {
                slow_meter_view.setX(px1);
            } else if (clock_position == 2) {
                slow_meter_view.setX(px2);
            } else if (clock_position == 3) {
                slow_meter_view.setX(px3);
            } else if (clock_position == 4) {
                slow_meter_view.setX(px4);
            } else if (clock_position == 5) {
                slow_meter_view.setX(px5);
            } else if (clock_position == 6) {
                slow_meter_view.setX(px6);
            }

            slow_meter_view.setY(py);

            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // isslowmeter set: it falls once after 18 to 30 s.
            start_item_animation(slideanim1_slow_meter, slow_meter_view, myslider, false, false, -10, false, false, true, false);
        }

        // Shield booster: built the same way, in its own random lane.
        if(booster6_activate==true) {
            booster6_activate = false;
            shield_view = new View(this);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
            }
            else
            {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);
            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();
            int clock_position = rand_num.nextInt(6) + 1;

            if (clock_position == 1) {
                shield_view.setX(px1);
            } else if (clock_position == 2) {
                shield_view.setX(px2);
            } else if (clock_position == 3) {
                shield_view.setX(px3);
            } else if (clock_position == 4) {
                shield_view.setX(px4);
            } else if (clock_position == 5) {
                shield_view.setX(px5);
            } else if (clock_position == 6) {
                shield_view.setX(px6);
            }

            shield_view.setY(py);

            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // isshieldon set: it falls once after 30 to 45 s.
            start_item_animation(slideanim1_shield, shield_view, myslider, false, false, -10, false, false, false, true);
        }

        // If the timer ran out during the pause and the level is still open, onFinish runs now and
        // builds a new timer, since isactivityrunning is already true.
        if (countdown_finished_paused == true && level_won == false && level_failed == false) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }

    }

    /**
     * Moves the slider one lane per touch-down: a touch left of the middle steps it left, any
     * other touch steps it right, clamped to lanes 0 to 5. Each step loads the animator resource
     * whose suffix is the new lane number, so tapping toward an edge the slider has already
     * reached replays that lane's animator.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The slider sound plays on every touch-down, even when the slider cannot move
                // further.
                if(issoundpaused==false) {
                    Globals g = ((Globals) getApplication());
                    MediaPlayer slider_player = g.getSlider_media_player();
                    slider_player.seekTo(0);
                    slider_player.start();
                }
                // The display is measured again on each touch, so the midpoint always matches the
                // current size.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                View myslider = findViewById(R.id.myslider);
                // A tap on the left half moves the slider one lane left, on the right half one lane right
                if (x < width / 2) {
                    // Moving left loads translatex_N, where N is one less than the current lane,
                    // or 0 when already at lane 0.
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
                    // The lane index changes after the animation starts and never goes below 0.
                    if (slider > 0) {
                        slider--;
                    }
                    break;
                }
                // Reached only when x is at or past the middle, because the left case breaks out
                // of the switch.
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
                    // At lane 5, translatex_5 is replayed and the index stays at 5.
                    AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                    slide.setTarget(myslider);
                    slide.start();
                }
                // The index never goes above 5.
                if (slider < 5) {
                    slider++;
                }
                break;
            default:
                break;
        }
        // The event is passed on to the default handling, whose result is returned.
        return super.onTouchEvent(event);
    }

    /**
     * Saves only what the default handling saves; score and board live in fields that are not
     * stored here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores only the default state; onResume rebuilds the board regardless.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}

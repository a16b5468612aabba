/*
 * Runs one timed level of a catching game: fruit and spike-ball views fall down six columns, and
 * each tap on the left or right half of the screen steps a basket slider one column that way.
 * onResume builds every falling view and hands it to start_item_animation, whose per-frame
 * listener tests overlap with the slider, scores catches, applies boosters and ends the level on
 * an unprotected spike ball. A CountDownTimer, restarted every 90 s, checks each second whether
 * score_1 has reached target, then records stars and progress. Shared fields such as
 * isactivityrunning, level_won, level_failed and score_1 coordinate these callbacks, and onPause
 * ends the animators and removes the views onResume added.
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
 * Implements the games API connection callbacks so that a failed connection can start a sign-in
 * resolution; the client itself comes from the application object in onCreate. The animator,
 * timer, touch and runOnUiThread callbacks that change the level state all run on the main thread.
 */
public class level30_activity  extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private AdView mAdView;
    Typeface custom_font;
    TextView score_txt, attempts_text;
    View top_patch;
    TextView countdown;
    /**
     * The app's private preferences file, assigned in onCreate. onResume reads the sound, music,
     * vibration, attempt and carried-score keys from it, and onTick reads the attempt count from
     * it on a win.
     */
    SharedPreferences settings;
    /**
     * Application object cast to Globals, assigned in onCreate. The glitter branch plays its sound
     * through this field, while most other code fetches getApplication() again into a local.
     */
    Globals g;
    /**
     * Hit latch shared by every falling item. A collision counts only while it is 0, a hit sets it
     * to 1, and it returns to 0 when any item's fall is set up or ends while the level is open.
     * Without it the update listener, which fires every frame while an item overlaps the slider,
     * would register the same item many times.
     */
    int counter_anim_update_item;
    /**
     * Points added by the latest catch, set in the scoring branches and shown in the "+N" popup
     * built right after them.
     */
    int score_increment;
    /**
     * One animator per falling view: six per fruit kind and six spike balls, one for each column,
     * plus single ones for the clock, slow meter, shield and the two UFO drops. onResume recreates
     * all of them on every resume, and onPause ends the 24 column animators.
     */
    ObjectAnimator slideanim1_item1, slideanim2_item1, slideanim3_item1, slideanim4_item1, slideanim5_item1, slideanim6_item1, slideanim1_item2, slideanim2_item2, slideanim3_item2, slideanim4_item2;
    ObjectAnimator slideanim5_item2, slideanim6_item2, slideanim1_item3, slideanim2_item3, slideanim3_item3, slideanim4_item3, slideanim5_item3, slideanim6_item3, slideanim1_baditem, slideanim2_baditem;
    ObjectAnimator slideanim3_baditem, slideanim4_baditem, slideanim5_baditem, slideanim6_baditem, slideanim1_shield, slideanim1_clock, slideanim1_slow_meter, slideanim1_ufo_item1;
    ObjectAnimator slideanim1_ufo_item2;
    /**
     * Views the animators move. myslider is the basket taken from the layout and looked up again
     * in onResume and onTouchEvent; the item views are created in code on each resume.
     */
    View myslider, myitem1_view1, myitem1_view2, myitem1_view3, myitem1_view4, myitem1_view5, myitem1_view6, myitem2_view1, myitem2_view2, myitem2_view3, myitem2_view4, myitem2_view5, myitem2_view6;
    View myitem3_view1, myitem3_view2, myitem3_view3, myitem3_view4, myitem3_view5, myitem3_view6, baditem_view1, baditem_view2, baditem_view3, baditem_view4, baditem_view5, baditem_view6, heart, ufo_item1_view, ufo_item2_view;
    View clock_view, slow_meter_view, shield_view, ufo;
    /**
     * Settings flags refreshed from preferences on each resume, plus isactivityrunning, which
     * onResume sets and onPause clears. The item listeners stop relaunching falls while it is
     * false.
     */
    boolean issoundpaused, isbackgroundmusicpaused, isvibrator_on, isactivityrunning;
    RelativeLayout MyLayout;
    public int height_of_screen;
    public int width_of_screen;
    /**
     * Column index of the basket, 0 at the left to 5 at the right. onTouchEvent moves it by one
     * per tap, and onResume puts it back to 0 along with the slider's x.
     */
    public int slider = 0;
    int score_1 = 0;
    /**
     * Score that wins the level. onTick compares score_1 to it each second, and the item end
     * listener stops relaunching falls once it is reached.
     */
    int target = 150000;
    /**
     * Length in ms of one countdown period, also the basis for booster start delays: 90000 gives
     * the clock and the shield a delay of 30000 to 44999 ms and the slow meter one of 18000 to
     * 29999 ms.
     */
    int duration_of_game = 90000;
    /**
     * Fall time in ms of each item. Every non-spike catch cuts it by 100 while it is above 5000,
     * so 50 catches take it from 10000 to 5000; a fall picks up the value current when its
     * animator is set up or relaunched.
     */
    int duration_of_animation = 10000;
    /**
     * Upper bound in ms for the random wait before a regular item falls again, lowered together
     * with duration_of_animation. The wait is drawn from 1000 up to one less than this value, so
     * the value must stay above 1000 for nextInt to get a positive bound.
     */
    int wait_for_next_animation = 10000;
    /**
     * Factor of the AccelerateInterpolator given to each regular fall, so a larger value keeps an
     * item slow at the top and fast near the bottom. Each non-spike catch adds 0.05 while it is
     * below 7, and the slow meter subtracts 3.5 down to a floor of 1.0.
     */
    double accelerateInterpolator_speed = 2.5;
    /**
     * level_won and level_failed are one-way end flags. Once either is true, no further hit is
     * handled and start_item_animation starts nothing.
     */
    boolean level_won = false;
    public float slider_position;
    /**
     * Smallest screen side in dp, computed in onCreate. applyDimension uses it to pick the extra
     * size factor for larger screens.
     */
    float smallestWidth;
    /**
     * Stars awarded on a win, chosen in onTick from the stored failure count.
     */
    int score_stars = 3;
    boolean level_failed = false;
    /**
     * Combo state: itemnumber_temp holds the kind number of the item that started the current run
     * (-1 before any catch), and itemnumber_count counts repeat catches of that kind, wrapping
     * from 4 back to 0.
     */
    int itemnumber_temp = -1, itemnumber_count = 0;
    boolean timelevel;
    /**
     * Current 90 s timer. createCountdownTimer replaces it at the end of each period and on a
     * clock catch; it is cancelled on a win, on a failure and when the level is stopped.
     */
    CountDownTimer countdown_timer;
    /**
     * Set by onFinish when a period ends while the activity is paused, so that onResume can start
     * the next period.
     */
    boolean countdown_finished_paused = false;
    /**
     * Makes onResume load the carried-over score into score_1 only on the first resume of this
     * activity; later resumes keep the running score.
     */
    boolean temp_score_loaded = false;
    MediaPlayer mPlayer;
    MediaPlayer background_player, mPlayer_slide;
    GifImageView mygliter;
    boolean decrease_sore_stars1 = true;
    boolean decrease_sore_stars2 = true;

    /**
     * Booster flags copied from Globals in onCreate. onResume spends boosters 2, 3, 4 and 6 by
     * clearing them after placing their item, so a later resume does not add them again; booster 1
     * clears after it absorbs a spike ball, and booster 5 stays on for the whole level.
     */
    boolean booster1_activate = false;
    boolean booster2_activate = false;
    boolean booster3_activate = false;
    boolean booster4_activate = false;
    boolean booster5_activate = false;
    boolean booster6_activate = false;

    /**
     * Set when the shield item is caught. While it is true, every spike-ball catch only vibrates
     * and blinks the slider, and nothing in this class sets it back to false.
     */
    boolean shieldon = false;

    /**
     * Log tag used by HideNavigationBar.
     */
    public final static String TAG = "saved";

    /**
     * Intent extra key under which the score is handed, as a decimal string, to the play-again
     * screen.
     */
    public final static String MYSCORE = "com.torsalio.fruiteria.SCORE";

    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog mProgressDialog;
    /**
     * mIsResolving blocks a second sign-in resolution while one is running. mSignInClicked and
     * mAutoStartSignIn are both cleared by the first failure handled, and nothing in this class
     * sets either back to true, so later failures are only logged.
     */
    private boolean mIsResolving = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignIn = true;
    /**
     * Request code passed along with the sign-in resolution.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SELECT_SNAPSHOT = 9002;
    /**
     * Key that makeSnapshotName turns into the saved-game name "Snapshot-0".
     */
    private static final int APP_STATE_KEY = 0;



    /**
     * Arms one falling item: sets its fall time, attaches an end listener that relaunches regular
     * items and an update listener that does all collision handling, then starts it after a delay
     * that depends on the item type. The flags mark a star, a spike ball, a UFO drop, the clock,
     * the slow meter or the shield; itemnumber is the kind used for combos. Each call adds new
     * listeners, so each animator is passed here once, and onResume builds fresh animators on
     * every resume.
     */
    void start_item_animation(final ObjectAnimator item_animation, final View myitemview1,
                                  final View mysliderview1, final boolean isstar, final boolean isbaditem,
                                  final int itemnumber,final boolean isufoboosteritem, final boolean isclock,
                                  final boolean isslowmeter, final boolean isshieldon){
        // Keeps all view and field changes on the main thread. Calls from onResume or from an
        // animator callback already run there, and runOnUiThread then executes the body at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stuff that updates the UI
                Log.d("UI thread", "I am the UI thread");

                // Does nothing once the level has ended or while the activity is paused, so an
                // item set up late, such as a UFO drop arriving after a failure, never starts.
                if(isactivityrunning == false || level_failed || level_won){
                }
                else {

                    // Clears the shared hit latch, so a hit left over from another item does not
                    // block this one.
                    counter_anim_update_item = 0;

                    item_animation.setDuration(duration_of_animation);
                    item_animation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the item fully opaque whenever its animator starts.
                            myitemview1.setAlpha(1.0f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // After a fall ends, whether at the bottom or through end() after a
                            // catch, the item is relaunched only while the level is open. Once
                            // target is reached, after a failure, or while paused (onPause clears
                            // isactivityrunning before ending every animator), it is not
                            // relaunched.
                            if (score_1 >= target || level_failed == true || isactivityrunning == false) {
                            } else {
                                // Booster and UFO items fall once and are never relaunched.
                                if (isufoboosteritem || isclock || isslowmeter || isshieldon){

                                }
                                else{
                                    Random rand = new Random();
                                    int randint;
                                    // Random wait before the next fall, 1000 up to
                                    // wait_for_next_animation - 1 ms: with the starting value
                                    // 10000 that is 1000 to 9999 ms, and after 50 catches 1000 to
                                    // 4999 ms.
                                    randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                                    item_animation.setStartDelay(randint);
                                    // A new interpolator on every relaunch, so each fall uses the
                                    // accelerateInterpolator_speed current at that moment,
                                    // including a cut from the slow meter.
                                    item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                                    item_animation.start();
                                    // This resets any 1.3 or 0.7 scale and any blink left by the
                                    // booster 5 highlight, so a reused view starts at a uniform size.
                                    myitemview1.setScaleX((float) 0.97);
                                    myitemview1.setScaleY((float) 0.97);
                                    myitemview1.clearAnimation();

                                    item_animation.setDuration(duration_of_animation);
                                }

                                // Reopens the hit latch for every item. Because end() runs this
                                // listener right after a catch, the next catch by any item can
                                // count at once.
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
                    item_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // Random and scale_rand are created once per listener, so each animator
                        // keeps the same draw, 1 to 7, for the whole level. Values 1 and 2, two
                        // chances in seven, make it a highlighted item while booster 5 is on.
                        Random rand = new Random();

                        final int scale_rand = rand.nextInt(7) + 1;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {


                            // Positions are the top-left corners that View.getX and getY report,
                            // which include the translation the tap animators give the slider.
                            float myitemview_x = myitemview1.getX();
                            float myslider_x = mysliderview1.getX();
                            float myitemview_y = myitemview1.getY();
                            float myslider_y = mysliderview1.getY();

                            final Resources r = getResources();
                            // Half-size of the hit box: 25 dp scaled by applyDimension. On a
                            // 360-dp phone at density 3 that is 75 px, so an item counts as caught
                            // when its corner lies within 75 px of the slider's corner on both
                            // axes.
                            float py = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                            float diff_y, diff_x;
                            // Absolute distance on each axis, computed without Math.abs.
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

                            // Highlight range: with booster 5 on, a highlighted item within 180
                            // scaled dp above or below the slider grows to 1.3 times its size and
                            // starts blinking.
                            float py2 = applyDimension("COMPLEX_UNIT_DIP", 180, r.getDisplayMetrics());
                            if(booster5_activate) {
                                if (scale_rand < 3 && diff_y < py2) {
                                    myitemview1.setScaleX((float) 1.3);
                                    myitemview1.setScaleY((float) 1.3);

                                    // Starts the blink only once; later frames find the running
                                    // animation and skip this.
                                    if (myitemview1.getAnimation() == null) {
                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                    blinkanimation.setDuration(400);

                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                    // animation rate

                                    blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation
                                    // infinitely
                                    myitemview1.startAnimation(blinkanimation);
                                    }
                                }
                            }

                            // Collision test: both distances under the 25-dp box and the shared
                            // latch still open. The latch is set at once, so later frames of the
                            // same overlap are ignored.
                            if (diff_x < py && diff_y < py && counter_anim_update_item == 0) {
                                counter_anim_update_item++;

                                // A hit after a win or a failure changes nothing, though the latch
                                // stays set.
                                if(level_failed || level_won) {

                                }
                                else {

                                    // A caught highlighted item shrinks to 0.7 and stops blinking;
                                    // the end listener then sets it back to 0.97 when it is
                                    // relaunched.
                                    if(booster5_activate){
                                        if (scale_rand < 3) {
                                            myitemview1.setScaleX((float) 0.7);
                                            myitemview1.setScaleY((float) 0.7);
                                            myitemview1.clearAnimation();
                                        }
                                    }

                                    // Spike ball: booster 1 absorbs it; without it the shield
                                    // does; without either the level fails.
                                    if (isbaditem) {

                                        // Heart booster: the heart icon becomes a broken heart,
                                        // the phone vibrates if allowed, and the slider blinks
                                        // four times at 100 ms each. The booster clears only when
                                        // the blink ends, about 400 ms later, so spike balls
                                        // caught during the blink are absorbed as well.
                                        if (booster1_activate) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            } else {
                                                heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.broken_heart, null));
                                            }

                                            if (isvibrator_on) {
                                                Globals g = (Globals) getApplication();
                                                Vibrator v = g.getVibrator();
                                                v.vibrate(500);
                                            }

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(100);

                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                            // animation rate

                                            blinkanimation.setRepeatCount(3); // Repeat animation
                                            // three  times
                                            mysliderview1.startAnimation(blinkanimation);
                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // From here on the next unshielded spike ball fails
                                                    // the level, while the broken heart stays on screen.
                                                    booster1_activate = false;
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        } else {
                                            if (booster1_activate == false) {

                                                // The shield absorbs the hit with the same vibration
                                                // and slider blink, and stays on afterwards.
                                                if (shieldon) {
                                                    if (isvibrator_on) {
                                                        Globals g = (Globals) getApplication();
                                                        Vibrator v = g.getVibrator();
                                                        v.vibrate(500);
                                                    }

                                                    AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                                    blinkanimation.setDuration(100);

                                                    blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                                    // animation rate

                                                    blinkanimation.setRepeatCount(3); // Repeat animation
                                                    // three  times
                                                    mysliderview1.startAnimation(blinkanimation);
                                                } else if (shieldon == false) {
                                                    // Marks the level over before anything else, so no
                                                    // later frame handles another hit, no item is
                                                    // relaunched and start_item_animation starts nothing
                                                    // new.
                                                    level_failed = true;
                                                    //fail condition

                                                    final SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = settings.edit();
                                                    // Records the failed try and saves the score
                                                    // reached. onResume carries that score into the next
                                                    // try while fewer than three failures are stored:
                                                    // failing at 12000 on a first try stores attempts 1
                                                    // and temp score 12000, so the next try starts at
                                                    // 12000.
                                                    int attempts = settings.getInt("com.torsalio.fruiteria.level30_attempts", 0);
                                                    attempts++;
                                                    editor.putInt("com.torsalio.fruiteria.level30_temp_score", score_1);
                                                    editor.putInt("com.torsalio.fruiteria.level30_attempts", attempts);
                                                    // commit writes synchronously, so both values are
                                                    // stored before the banner and the screen change
                                                    // begin.
                                                    editor.commit();

                                                    // Cancelling this item's animator also runs its end
                                                    // listener, which does nothing because level_failed
                                                    // is set. The countdown is stopped so that no win
                                                    // check and no new period follow.
                                                    animation.cancel();
                                                    countdown_timer.cancel();

                                                    Globals g = ((Globals) getApplication());
                                                    // Records in the shared application state which
                                                    // level the play-again screen should offer.
                                                    g.setCurrentlevel(30);


                                                    final TextView level_failed_text = new TextView(level30_activity.this);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        level_failed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                                                    } else {
                                                        level_failed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                                                    }

                                                    // The banner spans the parent's width, is 70 scaled
                                                    // dp tall and starts 100 scaled dp above the top
                                                    // edge.
                                                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                                    level_failed_text.setLayoutParams(new ActionBar.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            px_height));
                                                    level_failed_text.setText(R.string.level_failed);
                                                    level_failed_text.setTextColor(ContextCompat.getColor(level30_activity.this, R.color.white_color));
                                                    level_failed_text.setTypeface(custom_font);
                                                    int level_failed_text_size = applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics());
                                                    level_failed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, level_failed_text_size);
                                                    level_failed_text.setGravity(Gravity.CENTER);


                                                    MyLayout.addView(level_failed_text);
                                                    int margin = applyDimension("COMPLEX_UNIT_DIP", -100, r.getDisplayMetrics());
                                                    level_failed_text.setY(margin);
                                                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());

                                                    //called when game is stopped and will play failure music...
                                                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_failed_text, "y", width_of_screen / 2 + px_height_1);
                                                    // The banner drops with a bounce to half the screen
                                                    // width plus 70 scaled dp; on a 1080-px-wide phone
                                                    // at density 3 with a 360-dp smallest width that is
                                                    // 540 + 210 = 750 px from the top.
                                                    slideanim.setDuration(800);
                                                    slideanim.setInterpolator(new BounceInterpolator());
                                                    slideanim.start();

                                                    // The listener is attached after start(); it still
                                                    // gets the end callback, which comes 800 ms later.
                                                    slideanim.addListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {


                                                            // After the drop, background music pauses. Unless
                                                            // music is turned off, the failure tune plays from
                                                            // its start and the level closes only when it
                                                            // completes; with music off it closes at once.
                                                            if (background_player != null) {
                                                                background_player.pause();
                                                            }

                                                            if (isbackgroundmusicpaused == false) {
                                                                Globals g = ((Globals) getApplication());
                                                                MediaPlayer failure_music = g.getFailed_level_media_player();
                                                                failure_music.seekTo(0);
                                                                failure_music.start();
                                                                failure_music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                                    @Override
                                                                    public void onCompletion(MediaPlayer mp) {
                                                                        Intent intent = new Intent(level30_activity.this, play_again_activity.class);
                                                                        // finish() closes this level, so back does not
                                                                        // return to it.
                                                                        finish();
                                                                        // The score travels as a string extra under MYSCORE.
                                                                        intent.putExtra(MYSCORE, Integer.toString(score_1));

                                                                        startActivity(intent);
                                                                    }
                                                                });
                                                            } else {
                                                                Intent intent = new Intent(level30_activity.this, play_again_activity.class);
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

                                    } else {
                                        // Every non-spike catch, boosters included, makes later
                                        // falls harder: stronger acceleration and, down to 5000
                                        // ms, shorter falls and shorter waits.
                                        if (accelerateInterpolator_speed < 7) {
                                            accelerateInterpolator_speed = accelerateInterpolator_speed + 0.05;
                                        }

                                        if (duration_of_animation > 5000) {
                                            duration_of_animation = duration_of_animation - 100;
                                            wait_for_next_animation = wait_for_next_animation - 100;
                                        }

                                        // Clock: cancels the running period and starts a fresh 90
                                        // s one in its place, then shows a popup.
                                        if (isclock) {
                                            countdown_timer.cancel();

                                            MyLayout.removeView(countdown);
                                            createCountdownTimer();
                                            // The popup sits at 100,50 scaled dp, grows over 400
                                            // ms, then fades over 5 s; fill-after keeps it
                                            // invisible afterwards, but it stays in the layout.
                                            final TextView timer_reset_view = new TextView(level30_activity.this);
                                            timer_reset_view.setText("Time Reset!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level30_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level30_activity.this, R.color.white_color));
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
                                            // A ScaleAnimation built from only the four scale
                                            // values pivots on the view's top-left corner, so the
                                            // text grows out from there.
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

                                                    final Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        if (isslowmeter) {
                                            // This runs after the +0.05 above. For example, a
                                            // factor of 4.0 becomes 1.0, the lowest it goes. Only
                                            // falls started after this catch use the new factor.
                                            accelerateInterpolator_speed = Math.max(accelerateInterpolator_speed - 3.5, 1.0);

                                            // Same popup pattern as the clock's, with its own
                                            // text.
                                            final TextView timer_reset_view = new TextView(level30_activity.this);
                                            timer_reset_view.setText("Slowing Down...");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level30_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level30_activity.this, R.color.white_color));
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

                                                    final Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        // Shield: turns shieldon on for the rest of the level and
                                        // draws a shield icon at 45,65 scaled dp, to the right of
                                        // where the heart sits.
                                        if (isshieldon) {
                                            shieldon = true;
                                            View myshield = new View(level30_activity.this);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                myshield.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            } else {
                                                myshield.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
                                            }

                                            int myshield_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            int myshield_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                                            myshield.setLayoutParams(new RelativeLayout.LayoutParams(myshield_width, myshield_height));
                                            MyLayout.addView(myshield);
                                            int px_myshield = applyDimension("COMPLEX_UNIT_DIP", 45, r.getDisplayMetrics());
                                            myshield.setX(px_myshield);
                                            int py_myshield = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                            myshield.setY(py_myshield);

                                            final TextView timer_reset_view = new TextView(level30_activity.this);
                                            timer_reset_view.setText("Shield on!");
                                            timer_reset_view.setGravity(Gravity.CENTER);
                                            timer_reset_view.setTypeface(custom_font, Typeface.BOLD);
                                            timer_reset_view.setTextColor(ContextCompat.getColor(level30_activity.this, R.color.colorAccent));
                                            int shadow_radius = applyDimension("COMPLEX_UNIT_DIP", 6, r.getDisplayMetrics());
                                            timer_reset_view.setShadowLayer(shadow_radius, 0, 0, ContextCompat.getColor(level30_activity.this, R.color.white_color));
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

                                                    final Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                        // Combo: another catch of the last kind raises the
                                        // multiplier. After a first kind-1 catch (+200), further
                                        // kind-1 catches give +400, +600, +800 and +1000; the
                                        // sixth in a row wraps back to +200, and a catch of
                                        // another kind starts a new run at +200.
                                        if (itemnumber_temp == itemnumber) {
                                            itemnumber_count++;
                                            if (itemnumber_count > 4) {
                                                itemnumber_count = 0;
                                            }

                                            // Base points per catch: 500 for UFO drops, 350 for a
                                            // highlighted item under booster 5, otherwise 200,
                                            // each multiplied by itemnumber_count + 1.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + ((itemnumber_count + 1) * 500);
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = (itemnumber_count + 1) * 500;
                                            } else if(booster5_activate){
                                                if (scale_rand < 3) {
                                                    score_1 = score_1 + ((itemnumber_count + 1) * 350);
                                                    String myscore_title = getString(R.string.score_title);
                                                    score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                    score_increment = (itemnumber_count + 1) * 350;
                                                }
                                                else{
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

                                            // Praise banners appear on the second, third and fifth
                                            // catch in a row (count 1, 2 and 4); the fourth shows
                                            // none.
                                            if (itemnumber_count == 1) {
                                                final View juicy = new View(level30_activity.this);

                                                int juicy_width = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                int juicy_height = applyDimension("COMPLEX_UNIT_DIP", 88, r.getDisplayMetrics());
                                                juicy.setLayoutParams(new DrawerLayout.LayoutParams(juicy_width, juicy_height));

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    juicy.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                } else {
                                                    juicy.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.juicy, null));
                                                }

                                                MyLayout.addView(juicy);
                                                float juicy_position_x = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
                                                juicy.setX(juicy_position_x);
                                                int juicy_position_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                                                juicy.setY(juicy_position_y);

                                                // Each banner grows from its top-left corner over
                                                // 400 ms and fades over 1 s; fill-after leaves it
                                                // invisible in the layout.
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

                                                        final Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                            if (itemnumber_count == 2) {
                                                final View lucious = new View(level30_activity.this);
                                                int lucious_width = applyDimension("COMPLEX_UNIT_DIP", 234, r.getDisplayMetrics());
                                                int lucious_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                lucious.setLayoutParams(new DrawerLayout.LayoutParams(lucious_width, lucious_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    lucious.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                } else {
                                                    lucious.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.luscious, null));
                                                }

                                                MyLayout.addView(lucious);
                                                float lucious_x = applyDimension("COMPLEX_UNIT_DIP", 60, r.getDisplayMetrics());
                                                lucious.setX(lucious_x);
                                                int lucious_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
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

                                                        final Animation anim3 = new AlphaAnimation(1f, 0f);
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

                                            if (itemnumber_count == 4) {
                                                final View marvellous = new View(level30_activity.this);
                                                int marvellous_width = applyDimension("COMPLEX_UNIT_DIP", 263, r.getDisplayMetrics());
                                                int marvellous_height = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                                                marvellous.setLayoutParams(new DrawerLayout.LayoutParams(marvellous_width, marvellous_height));
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    marvellous.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                } else {
                                                    marvellous.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.marvellous, null));
                                                }

                                                MyLayout.addView(marvellous);
                                                float marvellous_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                                marvellous.setX(marvellous_x);
                                                int marvellous_y = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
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

                                                        final Animation anim3 = new AlphaAnimation(1f, 0f);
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
                                            // First catch of a run: base points only, a short
                                            // vibration if allowed (200 ms for UFO drops, 100 ms
                                            // otherwise), and this kind becomes the one a combo
                                            // must repeat.
                                            if (isufoboosteritem) {
                                                score_1 = score_1 + 500;
                                                String myscore_title = getString(R.string.score_title);
                                                score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                score_increment = 500;
                                                if (isvibrator_on) {
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(200);
                                                }
                                            } else {
                                                if(booster5_activate){
                                                    if (scale_rand < 3) {
                                                        score_1 = score_1 + 350;
                                                        String myscore_title = getString(R.string.score_title);
                                                        score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
                                                        score_increment = 350;
                                                    }
                                                    else{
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
                                                    Globals g = (Globals) getApplication();
                                                    Vibrator v = g.getVibrator();
                                                    v.vibrate(100);
                                                }
                                            }

                                            itemnumber_count = 0;
                                            // Booster items pass kind -10 and take this path too,
                                            // so catching the clock after a fruit scores 200 (350
                                            // if highlighted) and starts a new run.
                                            itemnumber_temp = itemnumber;
                                            Log.d("level_1_activity", "///////////************ itemnumber_count : " + Integer.toString(itemnumber_count));
                                        }

                                        // end() jumps the item to its end below the screen and
                                        // runs its end listener now, which reopens the hit latch
                                        // and, for regular items, schedules the next fall; the
                                        // popup code below still runs afterwards.
                                        animation.end();

                                        // Popup showing the points just added, for example "+ 600"
                                        // for a third catch in a row.
                                        final TextView score_increment_view = new TextView(level30_activity.this);
                                        score_increment_view.setText("+ " + Integer.toString(score_increment));

                                        score_increment_view.setGravity(Gravity.CENTER);
                                        score_increment_view.setTypeface(custom_font);

                                        score_increment_view.setTextColor(ContextCompat.getColor(level30_activity.this, R.color.white_color));
                                        int score_increment_view_text_size = applyDimension("COMPLEX_UNIT_SP", 20, r.getDisplayMetrics());
                                        score_increment_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, score_increment_view_text_size);
                                        int score_increment_view_width = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        int score_increment_view_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                                        score_increment_view.setLayoutParams(new DrawerLayout.LayoutParams(score_increment_view_width, score_increment_view_height));
                                        MyLayout.addView(score_increment_view);

                                        int score_increment_view_x = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
                                        score_increment_view.setX(score_increment_view_x);
                                        int score_increment_view_y = applyDimension("COMPLEX_UNIT_DIP", 50, r.getDisplayMetrics());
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

                                                final Animation anim3 = new AlphaAnimation(1f, 0f);
                                                anim3.setDuration(1000);
                                                anim3.setInterpolator(new DecelerateInterpolator());
                                                anim3.setFillAfter(true);
                                                anim3.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation fade) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation fade) {
                                                        // The removal is posted, so it runs after this
                                                        // animation callback returns rather than during it.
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

                                        //glitter button clicked sound

                                        if (isstar == true) {

                                            // Star path: the glitter GIF from the layout moves to
                                            // 30 px right of and 40 px above the slider, in raw
                                            // pixels not scaled by applyDimension, and fades over
                                            // 1 s, with the glitter sound when the fade starts.
                                            mygliter = (GifImageView) findViewById(R.id.glitter);
                                            float px_mygliter = 30;

                                            float px_level_gliter = px_mygliter + myslider_x;
                                            mygliter.setX(px_level_gliter);
                                            float py_slider = 40;
                                            float py_level_gliter = myslider_y - py_slider;
                                            mygliter.setY(py_level_gliter);

                                            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                                            blinkanimation.setDuration(1000);

                                            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                                            // animation rate

                                            blinkanimation.setRepeatCount(0);
                                            mygliter.startAnimation(blinkanimation);

                                            blinkanimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    mygliter.setAlpha(1.0f);
                                                    if (issoundpaused == false) {
                                                        MediaPlayer glitter_player = g.getGlitter_media_player();
                                                        glitter_player.seekTo(0);
                                                        glitter_player.start();
                                                    }
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // After the fade the glitter is set fully
                                                    // transparent unless the item was a spike ball.
                                                    if (isbaditem == false) {
                                                        mygliter.setAlpha(0);
                                                    } else {

                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                        } else {
                                            if (isstar == false) {

                                                // Other catches play the basket sound from its
                                                // beginning, unless sounds are turned off.
                                                if (issoundpaused == false) {
                                                    Globals g = ((Globals) getApplication());
                                                    MediaPlayer fruit_in_basket_media_player = g.getFruit_in_basket_media_player();
                                                    fruit_in_basket_media_player.seekTo(0);
                                                    fruit_in_basket_media_player.start();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    // Start delay by item type: UFO drops fall at once, the clock and the shield
                    // after 30000 to 44999 ms and the slow meter after 18000 to 29999 ms, all with
                    // the animator's default interpolator; regular items wait 1000 up to
                    // wait_for_next_animation - 1 ms and accelerate.
                    if(isufoboosteritem || isclock || isslowmeter || isshieldon) {
                        if (isufoboosteritem) {
                        } else if (isclock) {
                            Random rand = new Random();
                            int randint = 0;
                            // With duration_of_game 90000: nextInt(45000 - 30000) + 30000 gives
                            // 30000 to 44999 ms.
                            randint = rand.nextInt(duration_of_game / 2 - duration_of_game / 3) + duration_of_game / 3;
                            item_animation.setStartDelay(randint);
                        } else if (isslowmeter) {
                            Random rand = new Random();
                            int randint = 0;
                            randint = rand.nextInt((duration_of_game / 3) - (duration_of_game / 5)) + (duration_of_game / 5);
                            item_animation.setStartDelay(randint);
                        } else if(isshieldon) {
                            Random rand = new Random();
                            int randint = 0;
                            randint = rand.nextInt((duration_of_game / 2) - (duration_of_game / 3)) + (duration_of_game / 3);
                            item_animation.setStartDelay(randint);
                        }
                    }
                    else {
                        Random rand = new Random();
                        int randint = 0;
                        randint = rand.nextInt(wait_for_next_animation - 1000) + 1000;
                        item_animation.setStartDelay(randint);
                        item_animation.setInterpolator(new AccelerateInterpolator((float) accelerateInterpolator_speed));
                    }
                    item_animation.start();
                }
            }
        });
    }

    /**
     * Each flag is set with OR. This hides the navigation and status bars in sticky immersive
     * mode, and calling it again while they are set keeps them set. onResume calls it on every
     * resume.
     */
    public void HideNavigationBar(){


        // The current flags are the starting point, so bits set elsewhere are kept and only the
        // hiding bits are added.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // The log text reflects only the current state of the sticky flag, read before anything is
        // set.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The version checks decide which flags exist to set. Below API 18 there is no sticky
            // mode, and below 16 only the navigation bar is affected.
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode: this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // The system clears the hide-navigation and fullscreen bits when the user swipes the bars
        // into view; with the sticky bit they hide again by themselves, and onResume reapplies all
        // of them on every resume.
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    /**
     * Starts a 90 s period with 1 s ticks and stores it in countdown_timer. The tick is where a
     * win is detected: within about a second of score_1 reaching target it stops the timer, awards
     * stars, saves progress to preferences and to the saved game, then plays the completion banner
     * and opens the score screen. Each call makes a new timer, so the callers that may still have
     * one running cancel it first.
     */
    void createCountdownTimer(){

        final Resources r = getResources();

        // Ticks and onFinish arrive on the thread that created the timer, which for every call
        // here is the main thread.
        countdown_timer = new CountDownTimer(duration_of_game, 1000) {

            public void onTick(long millisUntilFinished) {
                // Checked once per tick. Meanwhile items stop being relaunched as soon as score_1
                // reaches target, so the field empties while the win waits for the next tick.
                if(score_1 >= target){

                    //level mission completed
                    level_won = true;

                    // Cancelling at once stops further ticks and onFinish, so the win is handled
                    // only once.
                    countdown_timer.cancel();

                    int score_stars_stored;

                    // Read from the field assigned in onCreate; the local settings declared below
                    // shadows it for the writes.
                    final int attempts = settings.getInt("com.torsalio.fruiteria.level30_attempts", 0);

                    // Fewer stored failures give more stars: 0 gives 3, 1 or 2 give 2, 3 or more
                    // give 1.
                    if (attempts == 0) {
                        score_stars = 3;
                    } else if (attempts == 1) {
                        score_stars = 2;
                    } else if (attempts == 2) {
                        score_stars = 2;
                    } else {
                        score_stars = 1;
                    }

                    //set score_stars in the global variable
                    Globals g = ((Globals) getApplication());
                    g.setScore_stars(score_stars);

                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

                    final SharedPreferences.Editor editor = settings.edit();
                    // Read before any edit, so the check below and the later screen branch see the
                    // value from before this win.
                    final int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

                    // A win clears the carried score and the failure count, so the next play of
                    // this level starts fresh.
                    editor.putInt("com.torsalio.fruiteria.level30_temp_score", 0);
                    editor.putInt("com.torsalio.fruiteria.level30_attempts", 0);

                    score_stars_stored = settings.getInt("com.torsalio.fruiteria.level30_stars", 0);


                    // Stars are only ever raised: a stored 3 stays 3 after a 2-star win.
                    if(score_stars_stored < score_stars) {
                        editor.putInt("com.torsalio.fruiteria.level30_stars", score_stars);
                    }

                    // Progress advances only when this is the next level in line, with 29 levels
                    // already crossed; replaying with any other count leaves it unchanged.
                    if(levels_crossed == 29){
                        editor.putInt("com.torsalio.fruiteria.levels_crossed",30);
                    }


                    // commit before savedGamesUpdate matters: getData reads these preferences, so
                    // the saved game includes the new levels_crossed.
                    editor.commit();

                    // Returns at once when the client is not connected; otherwise the upload runs
                    // in the background while the banner plays.
                    savedGamesUpdate();

                    // create text view
                    final TextView level_completed_text = new TextView(level30_activity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        level_completed_text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
                    } else {
                        level_completed_text.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

                    }

                    int px_height = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    level_completed_text.setLayoutParams(new ActionBar.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            px_height));
                    level_completed_text.setText(R.string.level_completed);
                    level_completed_text.setTextColor(ContextCompat.getColor(level30_activity.this, R.color.white_color));
                    level_completed_text.setTypeface(custom_font);
                    level_completed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,applyDimension("COMPLEX_UNIT_SP", 30, r.getDisplayMetrics()));
                    level_completed_text.setGravity(Gravity.CENTER);


                    MyLayout.addView(level_completed_text);
                    final int mycomplete_string_py = applyDimension("COMPLEX_UNIT_DIP",-100, r.getDisplayMetrics());
                    level_completed_text.setY(mycomplete_string_py);
                    int px_height_1 = applyDimension("COMPLEX_UNIT_DIP", 70, r.getDisplayMetrics());
                    // Drops the banner to half the screen width plus 70 scaled dp, as on failure,
                    // while the success tune starts from its beginning.
                    ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", width_of_screen / 2 + px_height_1);
                    slideanim.setDuration(800);
                    slideanim.setInterpolator(new BounceInterpolator());
                    slideanim.start();

                    // Background music pauses before the success tune starts.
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

                            // After the bounce, the banner waits 800 ms and flies back up to its
                            // start above the screen; only when that ends is the score handed to
                            // Globals and the score screen opened.
                            ObjectAnimator slideanim = ObjectAnimator.ofFloat(level_completed_text, "y", mycomplete_string_py);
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
                                    // Stores the final score in the shared application state
                                    // before the score screen starts.
                                    g.setCurrentscore(score_1);

                                    if (levels_crossed == 29) {
                                        //levels are over...
                                        Intent intent = new Intent(level30_activity.this, game_score.class);
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(level30_activity.this, game_score.class);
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

            // When the 90 s period runs out while the activity is in front, a fresh timer starts.
            // Otherwise it is marked, and onResume runs this again.
            // The only level end reached from the timer is the win check in onTick, and that check
            // keeps running across periods.
            public void onFinish() {
                if(isactivityrunning == true){
                    createCountdownTimer();
                }
                else{
                    countdown_finished_paused = true;
                }
            }
        }.start();
    }

    /**
     * Converts a size in dp or sp into what the caller needs, after a factor from smallestWidth:
     * above 720 dp times 2.2, above 600 times 1.7, above 480 times 1.2, otherwise unchanged. A dp
     * size comes back in pixels through TypedValue with the current display metrics, truncated
     * toward zero; an sp size comes back as scaled sp for setTextSize. Any other unit gives 0.
     * Example: 25 dp on an 800-dp tablet at density 2 becomes 55 dp, then 110 px.
     */
    public int applyDimension(String unit,double dp, DisplayMetrics m){

        Resources r = getResources();
        if(unit == "COMPLEX_UNIT_DIP"){


            // The bounds are strict: a screen exactly 600 dp wide gets the 1.2 factor, not 1.7.
            if(smallestWidth > 720){
                dp = dp*2.2;
            }
            else{
                if (smallestWidth > 600) {
                    dp = dp * 1.7;
                }
                else {
                    if (smallestWidth > 480) {
                        dp = dp * 1.2;

                    }
                }
            }

            // The cast drops the fraction: 25 dp at density 2.625 is 65.625 px and gives 65; a
            // negative size such as -100 dp truncates toward zero as well.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, r.getDisplayMetrics());
        }
        else{
            if(unit == "COMPLEX_UNIT_SP"){

                if(smallestWidth > 720){
                    dp = dp*2.2;
                }
                else{
                    if (smallestWidth > 600) {
                        dp = dp * 1.7;
                    }
                    else{
                        if (smallestWidth > 480) {
                            dp = dp * 1.2;

                        }
                    }
                }

                // scaled sp value, passed on to setTextSize with COMPLEX_UNIT_SP
                return (int) dp;
            }
            else{
                return 0;
            }
        }
    }


    /**
     * Sets the theme, the layout and the screen-size factor, starts the first countdown period,
     * loads a banner ad and copies the booster choices and the games API client from Globals; the
     * falling items are built later in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //NoActionBar means that it wont show top black bar and status bar from this activity itself...
        setTheme(R.style.NoActionBar);
        // The theme has to be set before the window is built, so setTheme comes before
        // super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level21_activity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Smallest side in dp: a 1080 x 1920 px screen at density 3 is 360 x 640 dp, so 360 and no
        // extra factor; a 1600 x 2560 px screen at density 2 gives 800 and the 2.2 factor.
        smallestWidth = Math.min(widthDp, heightDp);


        MyLayout = (RelativeLayout) findViewById(R.id.level21_activity);

         custom_font = Typeface.createFromAsset(getAssets(),  "fonts/myfont.ttf");

        // The timer starts before settings is assigned below; its callbacks come through the main
        // thread's message queue, so none runs until onCreate has returned.
        createCountdownTimer();


        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);


        g = ((Globals) getApplication());
        // Booster choices are read once here; onResume spends some of them on its first run.
        booster1_activate = g.getBooster1();
        booster2_activate = g.getBooster2();
        booster3_activate = g.getBooster3();
        booster4_activate = g.getBooster4();
        booster5_activate = g.getBooster5();
        booster6_activate = g.getBooster6();

            Globals g = ((Globals) getApplication());
            // Uses the client held by the application object; nothing here builds or connects it.
            mGoogleApiClient = g.getGoogleApiClient();

    }


    /**
     * The connection callbacks only log; nothing in the level waits for them.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d("saved", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("saved", "onConnectionSuspended: " + cause);
    }

    /**
     * Starts at most one sign-in resolution. It returns while one is running and clears both start
     * flags before resolving, so any later failure is only logged; the helper's boolean result is
     * kept in mIsResolving.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("saved", "onConnectionFailed");

        if (mIsResolving) {
            Log.d("saved", "onConnectionFailed: already resolving");
            return;
        }

        // Only a sign-in the user asked for, or the first automatic attempt, gets a resolution.
        if (mSignInClicked || mAutoStartSignIn) {
            mSignInClicked = false;
            mAutoStartSignIn = false;

            Log.d("saved", "onConnectionFailed: begin resolution.");
            mIsResolving = BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                    connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
        }
    }

    /**
     * Writes the seven-byte progress record from getData into the saved game "Snapshot-0",
     * creating it on first use, and does nothing when the client is missing or not connected. The
     * bytes are gathered on the calling thread before the task starts; the blocking open and
     * commit calls, each finished with await(), run in doInBackground, off the main thread, and
     * failures are only logged.
     */
    private void savedGamesUpdate() {

        // Accessing the saved game via the snapshot API is asynchronous.

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }

        // The snapshot name is hardcoded.
        final String snapshotName = makeSnapshotName(APP_STATE_KEY);
        // Built now, on the main thread, so the task writes the state just committed to
        // preferences.
        final byte[] data = getData();

        Log.d("saved", "/////////////////////// GETTING DATA in savedGamesUpdate");

        AsyncTask<Void, Void, Boolean> updateTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Boolean doInBackground(Void... params) {

                // Open the snapshot, creating it if it doesn't exist yet.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
                        snapshotName, /* createIfNotFound */ true).await();

                // A failed open ends the task with false and writes nothing.
                if (!open.getStatus().isSuccess()) {
                    Log.d("saved", "Could not open Snapshot for update.");
                    return false;
                }

                Snapshot snapshot = open.getSnapshot();
                // writeBytes replaces the snapshot's contents with the new record.
                snapshot.getSnapshotContents().writeBytes(data);

                // EMPTY_CHANGE commits the data while leaving the snapshot's metadata unchanged.
                Snapshots.CommitSnapshotResult commit =
                        Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                                SnapshotMetadataChange.EMPTY_CHANGE).await();

                Log.d("saved", "C////////////////************ snapshot commited!");

                if (!commit.getStatus().isSuccess()) {
                    Log.d("saved", "Failed to commit Snapshot.");
                    return false;
                }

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
    private String makeSnapshotName(int stateKey) {
        return "Snapshot-" + String.valueOf(stateKey);
    }

    /**
     * Packs progress into seven bytes in fixed order: the counts of boosters 1 to 6, each 2 when
     * unset, then levels_crossed, 0 when unset.
     */
    private byte[] getData() {

        final SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", MODE_PRIVATE);

        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts",2);
        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts",2);
        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts",2);
        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts",2);
        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts",2);
        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts",2);
        int levels_crossed = settings.getInt("com.torsalio.fruiteria.levels_crossed",0);

        // Each int is cast to byte, so only its low 8 bits are kept: 30 stays 30, 200 becomes -56
        // and 300 becomes 44.
        byte[] data = new byte[]{(byte)booster1_counts,(byte)booster2_counts,(byte)booster3_counts,(byte)booster4_counts,(byte)booster5_counts,(byte)booster6_counts,(byte)levels_crossed};

        return data;

    }
        /**
         * Quits the level to the play-again screen with the current score. Unlike a failure, it
         * neither counts an attempt nor saves a carried score. The clicked view is made
         * unclickable first, so a quick second tap on it does nothing, and the timer is cancelled
         * so no tick or period restart follows.
         */
        public void stop_level(View view){
            view.setClickable(false);
            countdown_timer.cancel();
            Globals g = ((Globals) getApplication());
            g.setCurrentlevel(30);
            Intent intent = new Intent(this, play_again_activity.class);
            finish();
            intent.putExtra(MYSCORE, Integer.toString(score_1));

            startActivity(intent);
        }

    /**
     * Reads the display size in pixels. onStart always runs before onResume, so the slider
     * position and fall targets computed there use fresh values.
     */
    @Override
    protected  void onStart(){
        super.onStart();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_of_screen = size.x;
        height_of_screen = size.y;

    }
    /**
     * Freezes the level when it leaves the foreground and takes down the column items and the
     * score row that onResume adds.
     */
    @Override
    protected void onPause(){
        super.onPause();


        // Cleared before the end() calls below: each end() runs the item's end listener at once,
        // and with this false the listener schedules no new fall.
        isactivityrunning = false;


        if(background_player!= null) {
            background_player.pause();
        }


        // end() moves each column item to its end below the screen. Only the 24 column animators
        // are ended here; the booster and UFO animators are not touched.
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


        // These are the same views onResume recreates, so a resume never stacks duplicates.
        // Booster, UFO and message views added elsewhere are not removed here.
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
        // The score bar, score text and tries text are rebuilt by onResume too, so they are
        // removed with the items.
        MyLayout.removeView(top_patch);
        MyLayout.removeView(score_txt);
        MyLayout.removeView(attempts_text);
        // The heart is removed only while booster 1 is unspent, the same case in which onResume
        // draws it again; a broken heart stays in the layout.
        if (booster1_activate == true) {
            MyLayout.removeView(heart);
        }

    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    /**
     * Rebuilds the playing field on every resume: applies immersive mode, reloads the settings,
     * restarts background music, creates the 24 column items, the score bar and the tries counter,
     * and places any booster items still to be spent. It also loads the carried-over score on the
     * first resume and starts the next countdown period if one ended while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HideNavigationBar();

        isactivityrunning = true;

         // Music and sounds count as on when never set, and vibration defaults to on.
         isbackgroundmusicpaused = settings.getBoolean("com.torsalio.fruiteria.back_music_pause", false);
         issoundpaused = settings.getBoolean("com.torsalio.fruiteria.sound_pause", false);
        isvibrator_on = settings.getBoolean("com.torsalio.fruiteria.vibrator_on",true);

        // Background music restarts from its beginning on every resume.
        if(isbackgroundmusicpaused == false) {
            Globals g = ((Globals) getApplication());
            background_player = g.getGame_media_player();
            background_player.seekTo(0);
            background_player.start();
        }

        final Resources r = getResources();
        // Column x positions before scaling: 10, 65, 125, 185, 245 and 305 dp. px2 also sets how
        // far below the bottom edge every fall ends.
        int pxc1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        int px1 = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
        final int px2 = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
        int px3 = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
        int px4 = applyDimension("COMPLEX_UNIT_DIP", 185, r.getDisplayMetrics());
        int px5 = applyDimension("COMPLEX_UNIT_DIP", 245, r.getDisplayMetrics());
        int px6 = applyDimension("COMPLEX_UNIT_DIP", 305, r.getDisplayMetrics());

        // py, at -65 dp, places every item above the top edge before it falls; py_slider puts the
        // slider 100 dp below mid-height.
        int py_slider = applyDimension("COMPLEX_UNIT_DIP", 100, r.getDisplayMetrics());
        int py = applyDimension("COMPLEX_UNIT_DIP", -65, r.getDisplayMetrics());

        // Parks the glitter GIF 190 dp off the top-left corner until a star needs it.
        int cloud_margin = applyDimension("COMPLEX_UNIT_DIP",-190, r.getDisplayMetrics());
        GifImageView mygliter = (GifImageView)findViewById(R.id.glitter);
        mygliter.setX(cloud_margin);
        mygliter.setY(cloud_margin);

        myslider = findViewById(R.id.myslider);
        myslider.setX(pxc1);
        // The index goes back to 0 to match the slider's reset to the leftmost column.
        slider = 0;

        myslider.setY(height_of_screen/2 + py_slider);





            // First fruit kind, number 1: one view per column, each with its own id and
            // background, 35 dp wide and 25 dp tall, all starting above the top edge.
            myitem1_view1 = new View(level30_activity.this);
            myitem1_view2 = new View(level30_activity.this);
            myitem1_view3 = new View(level30_activity.this);
            myitem1_view4 = new View(level30_activity.this);
            myitem1_view5 = new View(level30_activity.this);
            myitem1_view6 = new View(level30_activity.this);

            myitem1_view1.setId(R.id.myitem1_view1);
            myitem1_view2.setId(R.id.myitem1_view2);
            myitem1_view3.setId(R.id.myitem1_view3);
            myitem1_view4.setId(R.id.myitem1_view4);
            myitem1_view5.setId(R.id.myitem1_view5);
            myitem1_view6.setId(R.id.myitem1_view6);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                myitem1_view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view2.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view3.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view4.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view5.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view6.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            } else {
                myitem1_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                myitem1_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
            }


        int px_item1_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
        int px_item1_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

        myitem1_view1.setLayoutParams(new ActionBar.LayoutParams(
                    px_item1_width,
                    px_item1_height));
        myitem1_view2.setLayoutParams(new ActionBar.LayoutParams(
                    px_item1_width,
                    px_item1_height));
        myitem1_view3.setLayoutParams(new ActionBar.LayoutParams(
                    px_item1_width,
                    px_item1_height));
        myitem1_view4.setLayoutParams(new ActionBar.LayoutParams(
                    px_item1_width,
                    px_item1_height));
        myitem1_view5.setLayoutParams(new ActionBar.LayoutParams(
                    px_item1_width,
                    px_item1_height));
        myitem1_view6.setLayoutParams(new ActionBar.LayoutParams(
                    px_item1_width,
                    px_item1_height));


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


        // Each fall ends at the screen height plus 65 dp, below the bottom edge, and starts as
        // kind 1 with no flags set.
        slideanim1_item1 = ObjectAnimator.ofFloat(myitem1_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item1, myitem1_view1,myslider,false,false,1,false,false,false,false);

        slideanim2_item1 = ObjectAnimator.ofFloat(myitem1_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item1, myitem1_view2,myslider,false,false,1,false,false,false,false);

        slideanim3_item1 = ObjectAnimator.ofFloat(myitem1_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item1, myitem1_view3,myslider,false,false,1,false,false,false,false);

        slideanim4_item1 = ObjectAnimator.ofFloat(myitem1_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item1, myitem1_view4,myslider,false,false,1,false,false,false,false);

        slideanim5_item1 = ObjectAnimator.ofFloat(myitem1_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item1, myitem1_view5,myslider,false,false,1,false,false,false,false);

        slideanim6_item1 = ObjectAnimator.ofFloat(myitem1_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item1, myitem1_view6,myslider,false,false,1,false,false,false,false);







            // Second fruit kind, number 2, with the same pattern at 35 x 31 dp.
            myitem2_view1 = new View(level30_activity.this);
            myitem2_view2 = new View(level30_activity.this);
            myitem2_view3 = new View(level30_activity.this);
            myitem2_view4 = new View(level30_activity.this);
            myitem2_view5 = new View(level30_activity.this);
            myitem2_view6 = new View(level30_activity.this);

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
            } else {
                myitem2_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                myitem2_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                myitem2_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                myitem2_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                myitem2_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                myitem2_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
            }

        int px_item2_height = applyDimension("COMPLEX_UNIT_DIP", 31, r.getDisplayMetrics());
        int px_item2_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());

            myitem2_view1.setLayoutParams(new ActionBar.LayoutParams(
                    px_item2_width,
                    px_item2_height));
            myitem2_view2.setLayoutParams(new ActionBar.LayoutParams(
                    px_item2_width,
                    px_item2_height));
            myitem2_view3.setLayoutParams(new ActionBar.LayoutParams(
                    px_item2_width,
                    px_item2_height));
            myitem2_view4.setLayoutParams(new ActionBar.LayoutParams(
                    px_item2_width,
                    px_item2_height));
            myitem2_view5.setLayoutParams(new ActionBar.LayoutParams(
                    px_item2_width,
                    px_item2_height));
            myitem2_view6.setLayoutParams(new ActionBar.LayoutParams(
                    px_item2_width,
                    px_item2_height));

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


        // Kind 2 falls, set up like kind 1's.
        slideanim1_item2 = ObjectAnimator.ofFloat(myitem2_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item2, myitem2_view1,myslider,false,false,2,false,false,false,false);

        slideanim2_item2 = ObjectAnimator.ofFloat(myitem2_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item2, myitem2_view2,myslider,false,false,2,false,false,false,false);

        slideanim3_item2 = ObjectAnimator.ofFloat(myitem2_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item2, myitem2_view3,myslider,false,false,2,false,false,false,false);

        slideanim4_item2 = ObjectAnimator.ofFloat(myitem2_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item2, myitem2_view4,myslider,false,false,2,false,false,false,false);

        slideanim5_item2 = ObjectAnimator.ofFloat(myitem2_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item2, myitem2_view5,myslider,false,false,2,false,false,false,false);

        slideanim6_item2 = ObjectAnimator.ofFloat(myitem2_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item2, myitem2_view6,myslider,false,false,2,false,false,false,false);




            // Third fruit kind, number 3, with the same pattern at 35 x 30 dp.
            myitem3_view1 = new View(level30_activity.this);
            myitem3_view2 = new View(level30_activity.this);
            myitem3_view3 = new View(level30_activity.this);
            myitem3_view4 = new View(level30_activity.this);
            myitem3_view5 = new View(level30_activity.this);
            myitem3_view6 = new View(level30_activity.this);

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

            } else {
                myitem3_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                myitem3_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));

            }

        int px_item3_height = applyDimension("COMPLEX_UNIT_DIP", 30, r.getDisplayMetrics());
        int px_item3_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            myitem3_view1.setLayoutParams(new ActionBar.LayoutParams(
                    px_item3_width,
                    px_item3_height));
            myitem3_view2.setLayoutParams(new ActionBar.LayoutParams(
                    px_item3_width,
                    px_item3_height));
            myitem3_view3.setLayoutParams(new ActionBar.LayoutParams(
                    px_item3_width,
                    px_item3_height));
            myitem3_view4.setLayoutParams(new ActionBar.LayoutParams(
                    px_item3_width,
                    px_item3_height));
            myitem3_view5.setLayoutParams(new ActionBar.LayoutParams(
                    px_item3_width,
                    px_item3_height));
            myitem3_view6.setLayoutParams(new ActionBar.LayoutParams(
                    px_item3_width,
                    px_item3_height));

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


        // Kind 3 falls, set up like kind 1's.
        slideanim1_item3 = ObjectAnimator.ofFloat(myitem3_view1, "y", height_of_screen + px2);
        start_item_animation(slideanim1_item3, myitem3_view1,myslider,false,false,3,false,false,false,false);

        slideanim2_item3 = ObjectAnimator.ofFloat(myitem3_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_item3, myitem3_view2,myslider,false,false,3,false,false,false,false);

        slideanim3_item3 = ObjectAnimator.ofFloat(myitem3_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_item3, myitem3_view3,myslider,false,false,3,false,false,false,false);

        slideanim4_item3 = ObjectAnimator.ofFloat(myitem3_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_item3, myitem3_view4,myslider,false,false,3,false,false,false,false);

        slideanim5_item3 = ObjectAnimator.ofFloat(myitem3_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_item3, myitem3_view5,myslider,false,false,3,false,false,false,false);

        slideanim6_item3 = ObjectAnimator.ofFloat(myitem3_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_item3, myitem3_view6,myslider,false,false,3,false,false,false,false);


            // Spike balls, 35 x 35 dp, one per column.
            baditem_view1 = new View(level30_activity.this);
            baditem_view2 = new View(level30_activity.this);
            baditem_view3 = new View(level30_activity.this);
            baditem_view4 = new View(level30_activity.this);
            baditem_view5 = new View(level30_activity.this);
            baditem_view6 = new View(level30_activity.this);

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
            } else {
                baditem_view1.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
                baditem_view2.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
                baditem_view3.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
                baditem_view4.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
                baditem_view5.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
                baditem_view6.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.spikeball, null));
            }


        int baditem_height = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
        int baditem_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());


            baditem_view1.setLayoutParams(new ActionBar.LayoutParams(
                    baditem_width,
                    baditem_height));
            baditem_view2.setLayoutParams(new ActionBar.LayoutParams(
                    baditem_width,
                    baditem_height));
            baditem_view3.setLayoutParams(new ActionBar.LayoutParams(
                    baditem_width,
                    baditem_height));
            baditem_view4.setLayoutParams(new ActionBar.LayoutParams(
                    baditem_width,
                    baditem_height));
            baditem_view5.setLayoutParams(new ActionBar.LayoutParams(
                    baditem_width,
                    baditem_height));
            baditem_view6.setLayoutParams(new ActionBar.LayoutParams(
                    baditem_width,
                    baditem_height));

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

        //fire bad_animations
            slideanim1_baditem = ObjectAnimator.ofFloat(baditem_view1, "y", height_of_screen + px2);
        // Kind -2 with the bad-item flag: catching one without the heart or the shield ends the
        // level.
        start_item_animation(slideanim1_baditem, baditem_view1,myslider,false,true,-2,false,false,false,false);

            slideanim2_baditem = ObjectAnimator.ofFloat(baditem_view2, "y", height_of_screen + px2);
        start_item_animation(slideanim2_baditem, baditem_view2,myslider,false,true,-2,false,false,false,false);

             slideanim3_baditem = ObjectAnimator.ofFloat(baditem_view3, "y", height_of_screen + px2);
        start_item_animation(slideanim3_baditem, baditem_view3,myslider,false,true,-2,false,false,false,false);

             slideanim4_baditem = ObjectAnimator.ofFloat(baditem_view4, "y", height_of_screen + px2);
        start_item_animation(slideanim4_baditem, baditem_view4,myslider,false,true,-2,false,false,false,false);

            slideanim5_baditem = ObjectAnimator.ofFloat(baditem_view5, "y", height_of_screen + px2);
        start_item_animation(slideanim5_baditem, baditem_view5,myslider,false,true,-2,false,false,false,false);

            slideanim6_baditem = ObjectAnimator.ofFloat(baditem_view6, "y", height_of_screen + px2);
        start_item_animation(slideanim6_baditem, baditem_view6,myslider,false,true,-2,false,false,false,false);


            // Wooden bar behind the score row, full width and 50 dp tall at 5 dp from the top. It
            // is added after the items, so it is drawn over them as they enter.
            top_patch = new View(level30_activity.this);
            top_patch.setId(R.id.top_patch);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                top_patch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));
            } else {
                top_patch.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wood_plank_1, null));

            }



        int px_top_patch_height = applyDimension("COMPLEX_UNIT_DIP",50, r.getDisplayMetrics());

            top_patch.setLayoutParams(new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    px_top_patch_height));
            MyLayout.addView(top_patch);

            float px_top_patch = 0;
            top_patch.setX(px_top_patch);
        int py_top_patch = applyDimension("COMPLEX_UNIT_DIP",5, r.getDisplayMetrics());

            top_patch.setY(py_top_patch);

        //Shared prefrence
            score_txt = new TextView(level30_activity.this);
            int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());



            score_txt.setId(R.id.score);
            String myscore_title = getString(R.string.score_title);
            //After retriving the score we must update the preference file....
        int temp_level_score = settings.getInt("com.torsalio.fruiteria.level30_temp_score", 0);
        int attempts = settings.getInt("com.torsalio.fruiteria.level30_attempts", 0);

        // With fewer than three stored failures, the score saved at the last failure carries over
        // into this try, on its first resume only. From the third failure on, the run restarts at
        // 0 and the failure count is cleared.
        if(attempts < 3) {
                if (temp_score_loaded == false) {
                    score_1 = temp_level_score;
                }
            }
            else{
                score_1 = 0;
                attempts = 0;
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("com.torsalio.fruiteria.level30_attempts",0);
                editor.commit();
            }
            // Set after the first resume so later resumes keep the live score.
            temp_score_loaded = true;

            // The row shows the score title, the score, a slash and the target, for example
            // 12000/150000 after a carried score.
            score_txt.setText(myscore_title + " " + Integer.toString(score_1) + "/" + Integer.toString(target));
            score_txt.setTextColor(ContextCompat.getColor(this, R.color.white_color));
        int px_score_text_size = applyDimension("COMPLEX_UNIT_SP",18, r.getDisplayMetrics());
            score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, px_score_text_size);
            score_txt.setLayoutParams(new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    px_top_patch_height));

            MyLayout.addView(score_txt);

        int px_score_position = applyDimension("COMPLEX_UNIT_DIP",15, r.getDisplayMetrics());
            score_txt.setX(px_score_position);
        int px_score_title_position = applyDimension("COMPLEX_UNIT_DIP",15, r.getDisplayMetrics());
            score_txt.setY(px_score_title_position);

            score_txt.setTypeface(custom_font);

            attempts_text = new TextView(level30_activity.this);
            attempts_text.setTextColor(ContextCompat.getColor(level30_activity.this,R.color.white_color));
        int px_attempts_text_text_size = applyDimension("COMPLEX_UNIT_SP",18,r.getDisplayMetrics());
        attempts_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,px_attempts_text_text_size);
            // Remaining tries shown as 3 - (attempts + 1): 0 stored failures show 2, 1 shows 1, 2
            // shows 0.
            attempts_text.setText("Tries : "+Integer.toString(3-(attempts+1)));
        int px_attempts_text_position_x = applyDimension("COMPLEX_UNIT_DIP",220,r.getDisplayMetrics());
        int px_attempts_text_position_y = applyDimension("COMPLEX_UNIT_DIP",15,r.getDisplayMetrics());
            attempts_text.setX(px_attempts_text_position_x);
            attempts_text.setY(px_attempts_text_position_y);
            attempts_text.setLayoutParams(new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    px_attempts_text_position_x));

            attempts_text.setTypeface(custom_font);
            MyLayout.addView(attempts_text);


            // Heart icon at 10,65 scaled dp while booster 1 is unspent; a spike-ball hit turns it
            // into the broken heart.
            if (booster1_activate == true) {

                heart = new View(level30_activity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    heart.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
                } else {
                    heart.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.heart, null));
                }
                int heart_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                int heart_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                heart.setLayoutParams(new RelativeLayout.LayoutParams(heart_width, heart_height));
                MyLayout.addView(heart);
                int px_heart = applyDimension("COMPLEX_UNIT_DIP", 10, r.getDisplayMetrics());
                heart.setX(px_heart);
                int py_heart = applyDimension("COMPLEX_UNIT_DIP", 65, r.getDisplayMetrics());
                heart.setY(py_heart);
            }

            //BOOSTER 2 CODE
            if (booster2_activate == true) {
                // Cleared at once, so the UFO appears only on the first resume.
                booster2_activate = false;

                Random rand_num = new Random();
                // One kind, 1 to 3, for both UFO drops; they share the combo run with regular
                // items of that kind.
                final int itemnumber = rand_num.nextInt(3) + 1;

                ufo = new View(level30_activity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ufo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
                } else {
                    ufo.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ufo, null));
                }
                int ufo_height = applyDimension("COMPLEX_UNIT_DIP", 200, r.getDisplayMetrics());
                int ufo_width = applyDimension("COMPLEX_UNIT_DIP", 90, r.getDisplayMetrics());
                ufo.setLayoutParams(new RelativeLayout.LayoutParams(ufo_width, ufo_height));
                MyLayout.addView(ufo);
                // The UFO starts 120 dp left of the screen and, after the random delay below,
                // slides in to x 93 dp over 2 s.
                int px_ufo = applyDimension("COMPLEX_UNIT_DIP", -120, r.getDisplayMetrics());
                ufo.setX(px_ufo);
                int py_ufo = applyDimension("COMPLEX_UNIT_DIP", 75, r.getDisplayMetrics());
                ufo.setY(py_ufo);
                int px33 = applyDimension("COMPLEX_UNIT_DIP", 93, r.getDisplayMetrics());
                ObjectAnimator slideanim1_ufo = ObjectAnimator.ofFloat(ufo, "x", px33);
                slideanim1_ufo.setDuration(2000);


                // nextInt(30000) + 15000 gives 15000 to 44999 ms.
                int ufo_anim_randum = rand_num.nextInt(30000) + 15000;
                slideanim1_ufo.setStartDelay(ufo_anim_randum);

                slideanim1_ufo.start();


                // Both drops are built and set blinking now, but join the layout only when the UFO
                // has arrived.
                ufo_item1_view = new View(level30_activity.this);

                if (itemnumber == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));

                } else if (itemnumber == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                } else if (itemnumber == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item1_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                    } else {
                        ufo_item1_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                    }
                    int ufo_item1_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                    int ufo_item1_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                    ufo_item1_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item1_view_width, ufo_item1_view_height));
                }


                AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                blinkanimation.setDuration(400);

                blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter
                // animation rate

                blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation
                // infinitely
                ufo_item1_view.startAnimation(blinkanimation);
                int px_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
                // The drops sit at x 125 dp, at y 150 and 190 dp.
                ufo_item1_view.setX(px_ufo_item1_view);
                int py_ufo_item1_view = applyDimension("COMPLEX_UNIT_DIP", 150, r.getDisplayMetrics());
                ufo_item1_view.setY(py_ufo_item1_view);

                ufo_item2_view = new View(level30_activity.this);


                if (itemnumber == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item6, null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));

                } else if (itemnumber == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item7, null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 22, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                } else if (itemnumber == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ufo_item2_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                    } else {
                        ufo_item2_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.item9, null));
                    }
                    int ufo_item2_view_height = applyDimension("COMPLEX_UNIT_DIP", 18, r.getDisplayMetrics());
                    int ufo_item2_view_width = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
                    ufo_item2_view.setLayoutParams(new RelativeLayout.LayoutParams(ufo_item2_view_width, ufo_item2_view_height));
                }


                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                blinkanimation2.setDuration(400);

                blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
                // animation rate

                blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation
                // infinitely
                ufo_item2_view.startAnimation(blinkanimation2);
                int px_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 125, r.getDisplayMetrics());
                ufo_item2_view.setX(px_ufo_item2_view);
                int py_ufo_item2_view = applyDimension("COMPLEX_UNIT_DIP", 190, r.getDisplayMetrics());
                ufo_item2_view.setY(py_ufo_item2_view);

                //LISTENERS WILL GET ATTATCHED OVER HERE

                slideanim1_ufo.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // On arrival both drops join the layout and fall at once with the UFO
                        // flag: 500 base points each, never relaunched.
                        MyLayout.addView(ufo_item1_view);
                        MyLayout.addView(ufo_item2_view);

                        slideanim1_ufo_item1 = ObjectAnimator.ofFloat(ufo_item1_view, "y", height_of_screen + px2);
                        start_item_animation(slideanim1_ufo_item1, ufo_item1_view,myslider,false,false,itemnumber,true,false,false,false);

                        slideanim1_ufo_item2 = ObjectAnimator.ofFloat(ufo_item2_view, "y", height_of_screen + px2);
                        start_item_animation(slideanim1_ufo_item2, ufo_item2_view,myslider,false,false,itemnumber,true,false,false,false);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                int px22 = applyDimension("COMPLEX_UNIT_DIP", 120, r.getDisplayMetrics());
                // The second slide starts 2000 ms after the first one's delay, just as the first
                // finishes, and carries the UFO off the right edge, 120 dp past the screen width.
                ObjectAnimator slideanim1_ufo2 = ObjectAnimator.ofFloat(ufo, "x", width_of_screen + px22);
                slideanim1_ufo2.setDuration(2000);
                slideanim1_ufo2.setStartDelay(ufo_anim_randum + 2000);

                slideanim1_ufo2.start();

            }

        //booster3 variables and code
            if (booster3_activate == true) {
                // Clock booster: one clock in a random column, falling once after 30 to 45 s;
                // catching it restarts the countdown.
                booster3_activate = false;

                clock_view = new View(level30_activity.this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    clock_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
                } else {
                    clock_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.clock, null));
                }
                int clock_view_height = applyDimension("COMPLEX_UNIT_DIP", 36, r.getDisplayMetrics());
                int clock_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
                clock_view.setLayoutParams(new RelativeLayout.LayoutParams(clock_view_width, clock_view_height));
                //blink animatiosn code

                AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                blinkanimation2.setDuration(400);

                blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
                // animation rate

                blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation
                // infinitely
                clock_view.startAnimation(blinkanimation2);

                Random rand_num = new Random();

                // nextInt(6) + 1 picks column 1 to 6 with equal chance.
                int clock_position = rand_num.nextInt(6)+1;

                if(clock_position == 1){
                    clock_view.setX(px1);
                }
                else{
                    if(clock_position == 2){
                        clock_view.setX(px2);
                    }
                    else{
                        if(clock_position == 3){
                            clock_view.setX(px3);
                        }
                        else{
                            if(clock_position == 4){
                                clock_view.setX(px4);
                            }
                            else{
                                if(clock_position == 5){
                                    clock_view.setX(px5);
                                }
                                else{
                                    if(clock_position == 6){
                                        clock_view.setX(px6);
                                    }
                                }
                            }
                        }
                    }
                }


                clock_view.setY(py);
                // The clock is added to the layout before its fall is set up, like the column
                // items.
                MyLayout.addView(clock_view);

                slideanim1_clock = ObjectAnimator.ofFloat(clock_view, "y", height_of_screen + px2);
                start_item_animation(slideanim1_clock, clock_view,myslider,false,false,-10,false,true,false,false);
            }

        if (booster4_activate == true) {
            booster4_activate = false;
            // Slow meter booster: placed and set blinking like the clock, in its own random
            // column.
            slow_meter_view = new View(level30_activity.this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slow_meter_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            } else {
                slow_meter_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.slow_meter, null));
            }
            int slow_meter_view_height = applyDimension("COMPLEX_UNIT_DIP", 25, r.getDisplayMetrics());
            int slow_meter_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            slow_meter_view.setLayoutParams(new RelativeLayout.LayoutParams(slow_meter_view_width, slow_meter_view_height));
            //blink animatiosn code

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);

            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
            // animation rate

            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation
            // infinitely
            slow_meter_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();

            int clock_position = rand_num.nextInt(6)+1;

            if(clock_position == 1){
                slow_meter_view.setX(px1);
            }
            else{
                if(clock_position == 2){
                    slow_meter_view.setX(px2);
                }
                else{
                    if(clock_position == 3){
                        slow_meter_view.setX(px3);
                    }
                    else{
                        if(clock_position == 4){
                            slow_meter_view.setX(px4);
                        }
                        else{
                            if(clock_position == 5){
                                slow_meter_view.setX(px5);
                            }
                            else{
                                if(clock_position == 6){
                                    slow_meter_view.setX(px6);
                                }
                            }
                        }
                    }
                }
            }
            slow_meter_view.setY(py);
            MyLayout.addView(slow_meter_view);

            slideanim1_slow_meter = ObjectAnimator.ofFloat(slow_meter_view, "y", height_of_screen + px2);
            // isslowmeter gives this item the random 18000..29999 ms delay and makes it fall once.
            start_item_animation(slideanim1_slow_meter, slow_meter_view,myslider,false,false,-10,false,false,true,false);
        }

        if (booster6_activate == true) {
            // Shield booster: placed like the clock; catching it turns shieldon on.
            booster6_activate = false;
            shield_view = new View(level30_activity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                shield_view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            } else {
                shield_view.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shield, null));
            }
            int shield_view_height = applyDimension("COMPLEX_UNIT_DIP", 33, r.getDisplayMetrics());
            int shield_view_width = applyDimension("COMPLEX_UNIT_DIP", 35, r.getDisplayMetrics());
            shield_view.setLayoutParams(new RelativeLayout.LayoutParams(shield_view_width, shield_view_height));
            //blink animatiosn code

            AlphaAnimation blinkanimation2 = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation2.setDuration(400);

            blinkanimation2.setInterpolator(new LinearInterpolator()); // do not alter
            // animation rate

            blinkanimation2.setRepeatCount(Animation.INFINITE); // Repeat animation
            // infinitely
            shield_view.startAnimation(blinkanimation2);

            Random rand_num = new Random();

            int clock_position = rand_num.nextInt(6)+1;

            if(clock_position == 1){
                shield_view.setX(px1);
            }
            else{
                if(clock_position == 2){
                    shield_view.setX(px2);
                }
                else{
                    if(clock_position == 3){
                        shield_view.setX(px3);
                    }
                    else{
                        if(clock_position == 4){
                            shield_view.setX(px4);
                        }
                        else{
                            if(clock_position == 5){
                                shield_view.setX(px5);
                            }
                            else{
                                if(clock_position == 6){
                                    shield_view.setX(px6);
                                }
                            }
                        }
                    }
                }
            }
            shield_view.setY(py);
            MyLayout.addView(shield_view);

            slideanim1_shield = ObjectAnimator.ofFloat(shield_view, "y", height_of_screen + px2);
            // Kind -10 with the shield flag, so it falls once after 30000 to 44999 ms.
            start_item_animation(slideanim1_shield, shield_view,myslider,false,false,-10,false,false,false,true);
        }

        // A period that ended while paused continues here: onFinish now sees isactivityrunning
        // true and starts a new timer. This is skipped after a win or a failure.
        if (countdown_finished_paused == true && level_won == false && level_failed == false) {
            countdown_finished_paused = false;
            countdown_timer.onFinish();
        }
        }

    /**
     * Moves the slider one column per touch: a press on the left half steps left and a press on
     * the right half steps right, with the index kept within 0 to 5. Only ACTION_DOWN is handled,
     * so a long press or drag moves it once, and every press plays the slider sound unless sounds
     * are off. The event then goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch(event.getAction()) {

            case MotionEvent.ACTION_DOWN :
            {

                float x = event.getX();

                if(issoundpaused==false) {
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

                // Each branch loads the animator numbered with the index the slider holds after
                // the update below: index 3 and a left tap load translatex_2 and leave slider at
                // 2. At an edge the animator numbered with the current index is loaded again and
                // the index stays put.
                if(x < width/2) {
                        if(slider == 0){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                        else if(slider == 1){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_0);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                        else if(slider == 2){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                            slide.setTarget(myslider);
                            slide.start();
                        }
                        else if(slider == 3){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 4){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 5){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        // Decremented after the animator is chosen, never below 0.
                        if(slider > 0)
                        {
                            slider--;
                        }
                }
                    else {
                        if(slider == 0){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_1);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 1){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_2);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 2){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_3);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 3){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_4);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 4){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        else if(slider == 5){
                            AnimatorSet slide = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.translatex_5);
                            slide.setTarget(myslider);
                            slide.start();

                        }
                        // Never above 5, the rightmost column.
                        if(slider < 5)
                        {
                            slider++;
                        }
                    }
                }

        }

        return super.onTouchEvent(event);
    }

    /**
     * Only the default state is saved; none of the level fields are put in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

}
